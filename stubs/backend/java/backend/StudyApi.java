package backend;

import static backend.CourseApi.fail;
import static backend.CourseApi.message;
import static backend.CourseApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

/**
 * Study, practice and test series: the course home (get_basic_data: the course from
 * seed "courses" with the tiles of seed "study"), the three exam-prep layers, objective tests
 * (questions, saving answers, scoring within the test's date window, results), subjective tests
 * (papers, submitted answer sheets, checked copies from seed "checked_copies" with their marks and
 * solutions, bookmarks), course feedback and admit cards. Locked content of a course (each layer-3
 * row names its course_id) is only served to users enrolled in it; attempts and uploads live in State.
 */
final class StudyApi {
    private StudyApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        // the copies a teacher has checked (state "2", with marks and solutions)
        for (java.util.Map.Entry<String, JsonElement> checked : seed(s).getAsJsonObject("checked_copies").entrySet()) {
            s.subjective.put(checked.getKey(), checked.getValue().getAsJsonObject().deepCopy());
        }
        b.route("courses/exam/get_basic_data", c -> {
            JsonObject course = CourseApi.course(s, c.str("id"));
            if (course == null) {
                return fail("Course not found");
            }
            JsonObject data = new JsonObject();
            JsonObject basic = CourseApi.listItem(s, c.str("user_id"), course);
            basic.add("stream_wise_detail", new JsonArray());
            data.add("basic", basic);
            data.add("tiles", seed(s).get("tiles"));
            data.addProperty("is_purchased", basic.get("is_purchased").getAsString());
            data.addProperty("is_admit_card", course.get("is_admit_card").getAsString());
            data.addProperty("is_admit_required", course.get("is_admit_card").getAsString());
            data.addProperty("admit_card_message", "Upload your admit card");
            data.add("questions", new JsonArray());
            return ok(data);
        });
        b.route("courses/exam_new/get_master_data", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("layer", c.str("layer"));
            data.addProperty("percentage", progress(s, c.str("user_id")));
            switch (c.str("layer")) {
                case "1":
                    // the cards of the course the request names (its id)
                    JsonObject course = orEmptyObject(seed(s).getAsJsonObject("layer1").get(c.str("id")));
                    data.add("list", counted(s, orEmpty(course == null ? null : course.get(c.str("type")))));
                    break;
                case "2":
                    data.add("list", counted(s, orEmpty(seed(s).getAsJsonObject("layer2").get(first(c, "main_id", "subject_id")))));
                    break;
                default:
                    JsonArray items = new JsonArray();
                    for (JsonElement e : orEmpty(seed(s).getAsJsonObject("layer3").get(first(c, "main_id", "topic_id")))) {
                        JsonObject item = e.getAsJsonObject().deepCopy();
                        if (!locked(s, c.str("user_id"), item)) {
                            item.addProperty("is_locked", "0");
                        }
                        if (item.has("test_series_name")) {
                            item.addProperty("state", testState(s, c.str("user_id"), item));
                            JsonObject copy = s.subjective.get(c.str("user_id") + ":" + item.get("id").getAsString());
                            if (copy != null && copy.has("marks")) {
                                item.add("marks", copy.get("marks"));
                            }
                        }
                        items.add(item);
                    }
                    data.add("list", items);
            }
            return ok(data);
        });
        b.route("courses/test_series/get_test_series_with_id", c -> {
            // a topic's practice names its test as practice_id
            JsonObject test = test(s, first(c, "test_series_id", "practice_id"));
            if (test == null) {
                return fail("Test not found");
            }
            if (locked(s, c.str("user_id"), test)) {
                return fail("Buy the course to take this test");
            }
            JsonObject info = test.deepCopy();
            info.addProperty("state", testState(s, c.str("user_id"), test));
            JsonObject data = new JsonObject();
            data.add("basic_info", info);
            JsonObject attempt = s.attempts.get(c.str("user_id") + ":" + test.get("id").getAsString());
            JsonArray bank = new JsonArray();
            for (JsonElement q : orEmpty(seed(s).getAsJsonObject("questions").get(test.get("id").getAsString()))) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                if (attempt == null) {
                    question.remove("answer");
                } else {
                    JsonElement given = attempt.getAsJsonObject("answers").get(question.get("id").getAsString());
                    question.addProperty("user_answer", given == null ? "" : given.getAsString());
                    question.addProperty("answered", given != null);
                }
                bank.add(question);
            }
            data.add("question_bank", bank);
            if (attempt != null) {
                data.add("result", attempt.get("result"));
            }
            return ok(data);
        });
        b.route("courses/test_series/save_test_series", c -> {
            JsonObject test = test(s, c.str("test_series_id"));
            if (test == null) {
                return fail("Test not found");
            }
            String key = c.str("user_id") + ":" + test.get("id").getAsString();
            long now = System.currentTimeMillis();
            if (now < Long.parseLong(test.get("start_date").getAsString()) || now > Long.parseLong(test.get("end_date").getAsString())) {
                return fail("This test is not open now");
            }
            if (s.attempts.containsKey(key)) {
                return fail("You have already given this test");
            }
            JsonObject answers = new JsonObject();
            for (JsonElement e : JsonParser.parseString(c.str("answers").isEmpty() ? "[]" : c.str("answers")).getAsJsonArray()) {
                answers.add(e.getAsJsonObject().get("question_id").getAsString(), e.getAsJsonObject().get("answer"));
            }
            int right = 0, wrong = 0, total = 0;
            for (JsonElement q : orEmpty(seed(s).getAsJsonObject("questions").get(test.get("id").getAsString()))) {
                total++;
                JsonElement given = answers.get(q.getAsJsonObject().get("id").getAsString());
                if (given != null) {
                    if (given.getAsString().equals(q.getAsJsonObject().get("answer").getAsString())) {
                        right++;
                    } else {
                        wrong++;
                    }
                }
            }
            double marks = right * Double.parseDouble(test.get("marks_per_question").getAsString())
                    - wrong * Double.parseDouble(test.get("negative_marking").getAsString());
            JsonObject result = new JsonObject();
            result.addProperty("test_series_id", test.get("id").getAsString());
            result.addProperty("test_series_name", test.get("test_series_name").getAsString());
            result.addProperty("marks", marks == Math.rint(marks) ? String.valueOf((long) marks) : String.valueOf(marks));
            result.addProperty("total_marks", test.get("total_marks").getAsString());
            result.addProperty("correct_count", String.valueOf(right));
            result.addProperty("incorrect_count", String.valueOf(wrong));
            result.addProperty("non_attempt", String.valueOf(total - right - wrong));
            result.addProperty("creation_time", String.valueOf(now));
            JsonObject attempt = new JsonObject();
            attempt.add("answers", answers);
            attempt.add("result", result);
            attempt.addProperty("time_spent", c.str("time_spent"));
            s.attempts.put(key, attempt);
            return ok(result);
        });
        b.route("courses/test_series/retrieve_subjective_copies", c -> {
            JsonObject paper = orEmptyObject(seed(s).getAsJsonObject("subjective").get(c.str("test_id")));
            if (paper == null) {
                return fail("Test not found");
            }
            JsonObject data = new JsonObject();
            data.add("question_set", paper.get("question_set"));
            JsonArray questions = new JsonArray();
            for (JsonElement q : paper.getAsJsonArray("questions")) {
                JsonObject question = new JsonObject();
                String config = q.getAsJsonObject().get("id").getAsString();
                question.addProperty("config_id", config);
                question.addProperty("question_1", q.getAsJsonObject().get("question").getAsString());
                question.addProperty("question_2", "");
                // "0" when not bookmarked, else the bookmark's id
                String mark = "0";
                for (String saved : s.questionBookmarks) {
                    if (saved.startsWith(c.str("user_id") + ":" + config + ":")) {
                        mark = saved.substring(saved.lastIndexOf(':') + 1);
                    }
                }
                question.addProperty("is_bookmaked", mark);
                questions.add(question);
            }
            data.add("questions", questions);
            JsonObject copy = s.subjective.get(c.str("user_id") + ":" + c.str("test_id"));
            JsonObject result = new JsonObject();
            result.add("answers", copy == null ? new JsonArray() : copy.get("answers"));
            result.addProperty("created", copy == null ? "" : copy.get("created").getAsString());
            result.add("solutions", copy == null || !copy.has("solutions") ? new JsonArray() : copy.get("solutions"));
            if (copy != null && copy.has("marks")) {
                result.add("marks", copy.get("marks"));
            }
            data.add("test_result", result);
            return ok(data);
        });
        b.route("courses/test_series/submit_subjective_copies", c -> {
            if (orEmptyObject(seed(s).getAsJsonObject("subjective").get(c.str("test_id"))) == null) {
                return fail("Test not found");
            }
            JsonArray answers = JsonParser.parseString(c.str("answers").isEmpty() ? "[]" : c.str("answers")).getAsJsonArray();
            if (answers.size() == 0) {
                return fail("Add your answer sheet first");
            }
            JsonObject copy = new JsonObject();
            copy.add("answers", answers);
            copy.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
            copy.addProperty("state", "0");
            s.subjective.put(c.str("user_id") + ":" + c.str("test_id"), copy);
            return message("Answer sheet submitted");
        });
        b.route("courses/test_series/bookmark_question", c -> {
            String prefix = c.str("user_id") + ":" + c.str("config_id") + ":";
            if ("0".equals(c.str("bookmark_id")) || c.str("bookmark_id").isEmpty()) {
                String id = s.newCourseId();
                s.questionBookmarks.add(prefix + id);
                JsonObject data = new JsonObject();
                data.addProperty("bookmark_id", id);
                JsonObject answer = ok(data);
                answer.addProperty("message", "Bookmarked");
                return answer;
            }
            return s.questionBookmarks.remove(prefix + c.str("bookmark_id")) ? message("Bookmark removed") : fail("No such bookmark");
        });
        b.route("feedback/course_feedback_data", c -> {
            JsonObject answer = new JsonObject();
            String user = c.str("user_id").isEmpty() ? c.userId : c.str("user_id");
            boolean given = false;
            for (JsonObject f : s.feedbackReplies) {
                given |= f.has("user_id") && f.get("user_id").getAsString().equals(user) && "course".equals(f.get("entity_type").getAsString())
                        && f.get("entity_id").getAsString().equals(c.str("entity_id"));
            }
            // an enrolled learner who has not answered gets the course's feedback form
            boolean due = !given && s.enrolments.contains(user + ":" + c.str("entity_id"));
            answer.addProperty("status", given ? "2" : due ? "1" : "0");
            answer.addProperty("message", given ? "Feedback already given" : due ? "Rate this course" : "No feedback due");
            if (due) {
                answer.add("data", seed(s).get("feedback"));
            }
            return answer;
        });
        b.plainRoute("courses/exam/video_feedback", c -> {
            if (!c.str("point").matches("[123]") || c.str("id").isEmpty()) {
                return fail("Choose how the video was");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("user_id", c.str("user_id"));
            reply.addProperty("entity_type", "video");
            reply.addProperty("entity_id", c.str("id"));
            reply.addProperty("rating", c.str("point"));
            reply.addProperty("main_id", c.str("main_id"));
            s.feedbackReplies.add(reply);
            return message("Thanks for rating this video");
        });
        b.route("courses/exam/campaign_management", c -> {
            if (!s.enrolments.contains(c.str("user_id") + ":" + c.str("course_id"))) {
                return fail("Buy the course first");
            }
            s.admitCards.add(c.fields.deepCopy());
            return message("0".equals(c.str("type")) ? "Admit card submitted" : "Your answer is saved");
        });
        b.route("courses/Course/get_course_topic_v2", c -> {
            JsonObject course = CourseApi.course(s, c.str("course_id"));
            JsonArray topics = new JsonArray();
            if (course != null && course.has("curriculum")) {
                topics.add(course.get("curriculum"));
            }
            return topics.size() == 0 ? fail("No topics found") : ok(topics);
        });
        b.route("courses/Course/get_topic_detail_v2", c -> {
            JsonObject course = CourseApi.course(s, c.str("course_id"));
            JsonArray topics = new JsonArray();
            if (course != null && course.has("curriculum") && course.getAsJsonObject("curriculum").get("title").getAsString().equals(c.str("topic"))) {
                topics.add(course.get("curriculum"));
            }
            return topics.size() == 0 ? fail("Topic not found") : ok(topics);
        });
        b.route("courses/Test_series/get_practice_status", c -> {
            int total = orEmpty(seed(s).getAsJsonObject("questions").get(c.str("practice_id"))).size();
            JsonObject attempt = s.attempts.get(c.str("user_id") + ":" + c.str("practice_id"));
            int given = attempt == null ? 0 : attempt.getAsJsonObject("answers").size();
            JsonObject data = new JsonObject();
            data.addProperty("attempt", String.valueOf(given));
            data.addProperty("total_questions", String.valueOf(total));
            data.addProperty("percentage", String.valueOf(total == 0 ? 0 : given * 100 / total));
            return ok(data);
        });
        b.route("courses/test_series/get_test_state", c -> {
            JsonObject test = test(s, c.str("test_series_id"));
            if (test == null) {
                return fail("Test not found");
            }
            JsonObject data = new JsonObject();
            data.addProperty("state", testState(s, c.str("user_id"), test));
            JsonObject attempt = s.attempts.get(c.str("user_id") + ":" + c.str("test_series_id"));
            data.addProperty("quiz_attempt", attempt == null ? "0" : "1");
            // the coins a given test earns are its marks
            data.addProperty("quiz_coins", attempt == null ? "0" : attempt.getAsJsonObject("result").get("marks").getAsString());
            return ok(data);
        });
        b.route("courses/course/complete_element", c -> {
            s.completedTopics.add(c.str("user_id") + ":" + c.str("course_id") + ":" + c.str("topic"));
            return message("Marked as seen");
        });
        b.route("courses/course/get_landing_page_data_exam", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed(s).getAsJsonObject("practice").getAsJsonArray("categories")) {
                JsonObject category = e.getAsJsonObject();
                if (category.get("main_cat").getAsString().equals(c.str("main_cat")) && category.get("course_type").getAsString().equals(c.str("course_type"))) {
                    JsonObject info = new JsonObject();
                    info.add("id", category.get("id"));
                    info.add("name", category.get("name"));
                    JsonObject row = new JsonObject();
                    row.add("category_info", info);
                    row.add("course_list", practiceCourses(s, c, category.get("id").getAsString(), null));
                    out.add(row);
                }
            }
            return out.size() == 0 ? fail("No Exam Found.") : ok(out);
        });
        b.route("courses/course/get_all_category_data_exam", c -> ok(practiceCourses(s, c, c.str("sub_cat"), null)));
        b.plainRoute("courses/Course/search_course_exam", c -> ok(practiceCourses(s, c, null, c.str("search_content"))));
    }

    private static JsonObject seed(State s) {
        return s.seed.getAsJsonObject("study");
    }

    /** Cards or topics, each total counting the layer-3 rows under it. */
    private static JsonArray counted(State s, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            for (JsonElement total : item.getAsJsonArray("total")) {
                total.getAsJsonObject().addProperty("count", String.valueOf(rows(s, item.get("id").getAsString())));
            }
            out.add(item);
        }
        return out;
    }

    /** The layer-3 rows of a topic, or of all topics of a card. */
    private static int rows(State s, String id) {
        JsonElement topics = seed(s).getAsJsonObject("layer2").get(id);
        if (topics == null) {
            return orEmpty(seed(s).getAsJsonObject("layer3").get(id)).size();
        }
        int count = 0;
        for (JsonElement topic : topics.getAsJsonArray()) {
            count += rows(s, topic.getAsJsonObject().get("id").getAsString());
        }
        return count;
    }

    private static JsonArray practiceCourses(State s, Call c, String category, String search) {
        JsonArray out = new JsonArray();
        for (JsonElement e : CourseApi.seed(s).getAsJsonArray("list")) {
            JsonObject course = e.getAsJsonObject();
            boolean inCategory = category == null;
            for (JsonElement p : seed(s).getAsJsonObject("practice").getAsJsonArray("categories")) {
                inCategory |= p.getAsJsonObject().get("id").getAsString().equals(category) && p.getAsJsonObject().getAsJsonArray("courses").contains(course.get("id"));
            }
            boolean found = search == null || course.get("title").getAsString().toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
            if (inCategory && found) {
                out.add(CourseApi.listItem(s, c.str("user_id"), course));
            }
        }
        return out;
    }

    private static JsonObject test(State s, String id) {
        JsonObject row = row(s, "id", id);
        return row != null && row.has("test_series_name") ? row : null;
    }

    /** The layer-3 row (test, video or document) whose field has this value, or null. */
    static JsonObject row(State s, String field, String value) {
        for (java.util.Map.Entry<String, JsonElement> list : seed(s).getAsJsonObject("layer3").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A locked row is open only to a user enrolled in its own course (whichever course the caller names). */
    static boolean locked(State s, String userId, JsonObject row) {
        return "1".equals(row.get("is_locked").getAsString()) && !s.enrolments.contains(userId + ":" + row.get("course_id").getAsString());
    }

    /** "" not given, "1" given (objective); "0" answer sheet submitted (subjective). */
    private static String testState(State s, String userId, JsonObject test) {
        String key = userId + ":" + test.get("id").getAsString();
        if (s.attempts.containsKey(key)) {
            return "1";
        }
        return s.subjective.containsKey(key) ? s.subjective.get(key).get("state").getAsString() : "";
    }

    private static float progress(State s, String userId) {
        int given = 0;
        for (String key : s.attempts.keySet()) {
            given += key.startsWith(userId + ":") ? 1 : 0;
        }
        return Math.min(100f, given * 25f);
    }

    private static String first(Call c, String a, String b) {
        return c.str(a).isEmpty() ? c.str(b) : c.str(a);
    }

    private static JsonArray orEmpty(JsonElement e) {
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonObject orEmptyObject(JsonElement e) {
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }
}
