package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Locale;

/**
 * Courses, checkout and my courses: the catalogue (seed "courses"), course detail,
 * reviews, instructors, FAQ, coupons, free enrolment and the paid route (initialize → the
 * payment page → complete). Enrolments, reviews and payments live in State. The payment page is
 * a stand-in: an order is paid only when a test's own call puts it in State.paidOrders.
 */
public final class CourseApi {
    private static KeyPair gatewayKeys;

    private CourseApi() {
    }

    static void install(Backend b) {
        State s = b.state;
        for (JsonElement r : seed(s).getAsJsonArray("reviews")) {
            s.courseReviews.add(r.getAsJsonObject().deepCopy());
        }
        for (JsonElement r : seed(s).getAsJsonArray("instructor_reviews")) {
            s.instructorReviews.add(r.getAsJsonObject().deepCopy());
        }
        b.plainRoute("courses/course/get_landing_page_data", c -> {
            JsonArray sections = new JsonArray();
            for (JsonElement cat : seed(s).getAsJsonArray("categories")) {
                JsonObject section = new JsonObject();
                section.add("category_info", cat);
                section.add("course_list", coursesOf(s, c.str("user_id"), cat.getAsJsonObject().get("id").getAsString(), null));
                sections.add(section);
            }
            return ok("data", sections);
        });
        b.plainRoute("courses/course/get_all_category_data", c -> ok("course_list", coursesOf(s, c.str("user_id"), c.str("cat_id"), null)));
        b.plainRoute("courses/Course/search_course", c -> ok("data", coursesOf(s, c.str("user_id"), null, c.str("search_content"))));
        b.plainRoute("courses/Course/get_faq", c -> {
            JsonArray faq = new JsonArray();
            for (JsonElement f : seed(s).getAsJsonArray("faq")) {
                if (f.getAsJsonObject().get("course_id").getAsString().equals(c.str("course_id"))) {
                    faq.add(f);
                }
            }
            return ok("course_list", faq);
        });
        b.route("courses/my_courses/get_list_of_my_courses", c -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : seed(s).getAsJsonArray("list")) {
                if (s.enrolments.contains(c.str("user_id") + ":" + e.getAsJsonObject().get("id").getAsString())) {
                    mine.add(listItem(s, c.str("user_id"), e.getAsJsonObject()));
                }
            }
            return ok("course_list", mine);
        });
        b.plainRoute("courses/Test_series/get_user_given_test_series", c -> {
            JsonArray given = new JsonArray();
            for (String key : s.attempts.keySet()) {
                if (key.startsWith(c.str("user_id") + ":")) {
                    given.add(s.attempts.get(key).getAsJsonObject("result"));
                }
            }
            return ok("course_list", given);
        });
        b.plainRoute("courses/course/get_single_course_info_raw", c -> {
            JsonObject course = course(s, c.str("course_id"));
            if (course == null) {
                return fail("Course not found");
            }
            JsonObject data = listItem(s, c.str("user_id"), course);
            data.add("instructor_data", instructor(s, course.get("instructor_id").getAsString()));
            data.add("curriculam", course.has("curriculum") ? course.get("curriculum") : null);
            JsonArray related = new JsonArray();
            for (JsonElement e : coursesOf(s, c.str("user_id"), course.get("cat_id").getAsString(), null)) {
                if (!e.getAsJsonObject().get("id").getAsString().equals(course.get("id").getAsString()) && related.size() < 3) {
                    related.add(e);
                }
            }
            data.add("related_course", related);
            JsonArray reviews = reviewsOf(s.courseReviews, "course_id", course.get("id").getAsString());
            data.add("reviews", reviews);
            data.addProperty("review_count", String.valueOf(reviews.size()));
            data.add("review", own(s.courseReviews, "course_id", course.get("id").getAsString(), c.str("user_id")));
            return ok(data);
        });
        b.plainRoute("courses/Instructor/get_instructor_profile", c -> {
            JsonObject data = instructor(s, c.str("instructor_id"));
            if (data == null) {
                return fail("Instructor not found");
            }
            JsonArray courses = new JsonArray();
            for (JsonElement e : seed(s).getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("instructor_id").getAsString().equals(c.str("instructor_id"))) {
                    courses.add(listItem(s, c.str("user_id"), e.getAsJsonObject()));
                }
            }
            data.add("course_list", courses);
            JsonArray reviews = reviewsOf(s.instructorReviews, "instructor_id", c.str("instructor_id"));
            data.add("reviews", reviews);
            data.addProperty("review", String.valueOf(reviews.size()));
            data.add("user_given_review", own(s.instructorReviews, "instructor_id", c.str("instructor_id"), c.str("user_id")));
            return ok(data);
        });
        b.plainRoute("courses/Course_rating_reviews/get_list_of_reviews", c -> ok(reviewsOf(s.courseReviews, "course_id", c.str("course_id"))));
        b.plainRoute("courses/course_instructor_reviews/get_list_of_reviews", c -> ok(reviewsOf(s.instructorReviews, "instructor_id", c.str("instructor_id"))));
        reviewRoutes(b, s, "courses/Course_rating_reviews/", "course", s.courseReviews, "course_id");
        reviewRoutes(b, s, "courses/course_instructor_reviews/", "instructor", s.instructorReviews, "instructor_id");
        b.plainRoute("courses/course/apply_coupon_code", c -> {
            for (JsonElement e : seed(s).getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (coupon.get("coupon_code").getAsString().equalsIgnoreCase(c.str("coupon_code").trim())
                        && coupon.get("course_id").getAsString().equals(c.str("course_id"))) {
                    JsonObject answer = ok(coupon.deepCopy());
                    answer.addProperty("message", "Coupon applied");
                    return answer;
                }
            }
            return fail("Invalid coupon code");
        });
        b.plainRoute("courses/Course/free_course_transaction", c -> {
            JsonObject course = course(s, c.str("course_id"));
            if (course == null) {
                return fail("Course not found");
            }
            if (!"0".equals(course.get("mrp").getAsString()) && !"0".equals(course.get("course_sp").getAsString())) {
                return fail("This course is not free");
            }
            s.enrolments.add(c.str("user_id") + ":" + c.str("course_id"));
            JsonObject answer = ok(new JsonObject());
            answer.addProperty("message", "Course added to My Courses");
            return answer;
        });
        b.route("courses/Course/initialize_course_transaction", c -> {
            JsonObject course = course(s, c.str("course_id"));
            if (course == null) {
                return fail("Course not found");
            }
            if (s.enrolments.contains(c.str("user_id") + ":" + c.str("course_id"))) {
                return fail("You have already bought this course");
            }
            String id = "PT" + s.newCourseId();
            JsonObject payment = new JsonObject();
            for (String k : new String[]{"user_id", "course_id", "course_price", "tax", "coupon_applied", "pay_via", "points_used"}) {
                payment.addProperty(k, c.str(k));
            }
            payment.addProperty("status", "initialized");
            s.payments.put(id, payment);
            JsonObject data = new JsonObject();
            data.addProperty("pre_transaction_id", id);
            return ok(data);
        });
        b.plainRoute("payment_request/get_rsa", c -> {
            if (!s.payments.containsKey(c.str("order_id"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("data", "!ERROR!Unknown order");
                return answer;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("data", Base64.getEncoder().encodeToString(keys().getPublic().getEncoded()));
            return answer;
        });
        b.route("courses/Course/complete_course_transaction", c -> {
            JsonObject payment = s.payments.get(c.str("pre_transaction_id"));
            if (payment == null || !payment.get("user_id").getAsString().equals(c.str("user_id"))) {
                return fail("Unknown transaction");
            }
            if (!s.paidOrders.contains(c.str("pre_transaction_id"))) {
                payment.addProperty("status", "failed");
                return fail("Payment not received");
            }
            payment.addProperty("status", "paid");
            payment.addProperty("post_transaction_id", c.str("post_transaction_id"));
            s.enrolments.add(c.str("user_id") + ":" + payment.get("course_id").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("course_title", course(s, payment.get("course_id").getAsString()).get("title").getAsString());
            data.addProperty("pre_transaction_id", c.str("pre_transaction_id"));
            data.addProperty("post_transaction_id", c.str("post_transaction_id"));
            data.addProperty("creation_time", String.valueOf(System.currentTimeMillis()));
            return ok(data);
        });
    }

    /**
     * The payment page's status page for an order, as the gateway would show it after the user
     * pays or leaves: a table with tracking_id and bank_ref_no and the order status ("Success"
     * only for an order a test marked paid, else "Failure").
     */
    public static String statusPage(State s, String orderId) {
        boolean paid = s.paidOrders.contains(orderId);
        return "<head></head><body><table><tr><td>order_id</td><td>" + orderId + "</td></tr>"
                + "<tr><td>tracking_id</td><td>TRK" + orderId + "</td></tr>"
                + "<tr><td>bank_ref_no</td><td>BNK" + orderId + "</td></tr>"
                + "<tr><td>order_status</td><td>" + (paid ? "Success" : "Failure") + "</td></tr></table></body>";
    }

    private static void reviewRoutes(Backend b, State s, String base, String what, java.util.List<JsonObject> reviews, String key) {
        b.plainRoute(base + "add_review_to_" + what, c -> {
            if ("course".equals(what) && !s.enrolments.contains(c.str("user_id") + ":" + c.str(key))) {
                return fail("Buy the course to review it");
            }
            if (own(reviews, key, c.str(key), c.str("user_id")) != null) {
                return fail("You have already reviewed this " + what);
            }
            JsonObject review = new JsonObject();
            review.addProperty("id", s.newCourseId());
            review.addProperty(key, c.str(key));
            review.addProperty("user_id", c.str("user_id"));
            review.addProperty("name", "User " + c.str("user_id"));
            review.addProperty("text", c.str("text"));
            review.addProperty("rating", c.str("rating"));
            review.addProperty("creation_time", String.valueOf(System.currentTimeMillis()));
            reviews.add(review);
            return message("Review added");
        });
        b.plainRoute(base + "edit_review_to_" + what, c -> {
            JsonObject review = own(reviews, key, c.str(key), c.str("user_id"));
            if (review == null) {
                return fail("No review to edit");
            }
            review.addProperty("text", c.str("text"));
            review.addProperty("rating", c.str("rating"));
            return message("Review updated");
        });
        b.plainRoute(base + "delete_review_from_" + what, c -> {
            JsonObject review = own(reviews, key, c.str(key), c.str("user_id"));
            if (review == null) {
                return fail("No review to delete");
            }
            reviews.remove(review);
            return message("Review deleted");
        });
    }

    static JsonObject seed(State s) {
        return s.seed.getAsJsonObject("courses");
    }

    static JsonObject course(State s, String id) {
        for (JsonElement e : seed(s).getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A course as the lists and the detail read it, with the user's purchase state. */
    static JsonObject listItem(State s, String userId, JsonObject course) {
        JsonObject item = course.deepCopy();
        item.remove("curriculum");
        item.addProperty("is_purchased", s.enrolments.contains(userId + ":" + course.get("id").getAsString()) ? "1" : "0");
        return item;
    }

    private static JsonArray coursesOf(State s, String userId, String catId, String search) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed(s).getAsJsonArray("list")) {
            JsonObject c = e.getAsJsonObject();
            if ((catId == null || c.get("cat_id").getAsString().equals(catId))
                    && (search == null || c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT)))) {
                out.add(listItem(s, userId, c));
            }
        }
        return out;
    }

    private static JsonObject instructor(State s, String id) {
        for (JsonElement e : seed(s).getAsJsonArray("instructors")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static JsonArray reviewsOf(java.util.List<JsonObject> reviews, String key, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject r : reviews) {
            if (r.get(key).getAsString().equals(id)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject own(java.util.List<JsonObject> reviews, String key, String id, String userId) {
        for (JsonObject r : reviews) {
            if (r.get(key).getAsString().equals(id) && r.get("user_id").getAsString().equals(userId)) {
                return r;
            }
        }
        return null;
    }

    private static synchronized KeyPair keys() throws Exception {
        if (gatewayKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            gatewayKeys = generator.generateKeyPair();
        }
        return gatewayKeys;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("message", "");
        o.add("data", data);
        return o;
    }

    /** {"status":"true","data":{name: value}}. */
    static JsonObject ok(String name, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(name, value);
        return ok(data);
    }

    static JsonObject message(String text) {
        JsonObject o = ok(new JsonObject());
        o.addProperty("message", text);
        return o;
    }

    static JsonObject fail(String text) {
        return AccountApi.fail(text);
    }
}
