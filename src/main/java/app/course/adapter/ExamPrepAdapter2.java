/*
 * Shows a course screen as one RecyclerView: row 0 is a course header with tappable tiles. When
 * contentType is "book", the only other row is a WebView holding the course description. Otherwise
 * there is one row per entry of the exam-prep list. Header tiles update the shared contentType,
 * mark the tapped tile and notify the CardClickListener. Tapping a list row stores the selection
 * in SharedPreference and opens CourseActivity with extras that depend on the item's layer, or
 * first fetches concept files over an encrypted Retrofit call. contentType, examPrepItem and
 * itemViews are shared by all holders, so contentType must be set before the RecyclerView asks for
 * counts. Links tapped in the WebView go through handleUrl, which blocks navigation until the
 * stored upcoming date has passed.
 */
package app.course.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.DateConverter;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.activity.TeacherChat;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.customviews.NonScrollRecyclerView;
import com.quarofen.app.customviews.feedback.model.FeedbackID;
import com.quarofen.app.model.Courses.Cards;
import com.quarofen.app.model.Courses.CourseCategory;
import com.quarofen.app.model.Courses.ExamPrepItem;
import com.quarofen.app.model.Courses.Lists;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.FileMeta;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;

import com.google.gson.Gson;
import app.util.AppHelpers;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for study subject card list
 */

public class ExamPrepAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Host activity: used for inflating, starting activities, showing toasts and checking the
     * network.
     */
    public Activity activity;
    /**
     * Course shown by the header and WebView rows. Its basic title is also passed as an extra and
     * stored under "course_name".
     */
    public SinglestudyModel courseModel;
    /**
     * Its list supplies rows 1..n, and its layer ("1", "2" or anything else) decides what tapping
     * a row opens. It is set only by the four-argument constructor or by setExamPrepItem.
     */
    public ExamPrepItem examPrepItem;
    public  User user =null;
    public CardClickListener listener;
    /**
     * Current content kind, read by getItemCount, getItemViewType and createTileView, so it must
     * be non-null before binding. Tile clicks rewrite it, and both "book" and "pdf" tiles set it
     * to "pdf".
     */
    public String contentType;
    /**
     * Every tile view built by createTileView is appended here, and tileClickListener finds the
     * tapped tile by reference. Only setExamPrepItem clears it, so each header rebind adds new
     * tiles after the earlier ones.
     */
    public ArrayList<View> itemViews= new ArrayList<>();
    /**
     * Filled by fetchConceptData from the response's list and sent to CourseActivity as
     * "study_concept".
     */
    public ArrayList<FileMeta> fileList;
    private TextView tv_stream_select;
    /**
     * Category cache filled by fetchCourseCategories. While it stays empty, every tile click
     * starts another fetch.
     */
    private ArrayList<CourseCategory> courseCategoryArrayList = new ArrayList<>();
    public CourseCategory courseCategory;
    /**
     * Column count of the grid in each row's nested list.
     */
    public  int  spanCount = 2;
    public String status ="";
    public int offset;
    /**
     * Image address loaded into the header thumbnail, used only when the course's own image_icon
     * is non-empty.
     */
    private  String imageFooter;

    /**
     * Lets the host react to a header tile tap; it receives the Cards object the tile was built
     * from.
     */
    public interface CardClickListener {
        void onCardClick(Cards tile);

    }

    /**
     * Four-argument constructor. contentType is not set here and still has to be assigned before
     * the list is laid out.
     */
    public ExamPrepAdapter2(Activity activity, SinglestudyModel singleStudy, ExamPrepItem examPrepItem, CardClickListener listener) {
        this.courseModel = singleStudy;
        this.activity = activity;
        this.examPrepItem= examPrepItem;
        this.listener = listener;
    }

    /**
     * Leaves examPrepItem null. That is enough for "book" content, where getItemCount never reads
     * it; any other type needs setExamPrepItem before binding.
     */
    public ExamPrepAdapter2(Activity activity, SinglestudyModel singleStudy,  CardClickListener listener) {
        this.courseModel = singleStudy;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Swapping the data clears itemViews so the tile lookup starts fresh. The caller still has to
     * notify the adapter of the change.
     */
    public void setExamPrepItem(ExamPrepItem examPrepItem) {
        this.examPrepItem = examPrepItem;
        itemViews.clear();
    }

    /**
     * Stores the address the header binds into its thumbnail; it takes effect on the next header
     * bind.
     */
    public void setImageFooter(String imageFile) {
        this.imageFooter= imageFile;
    }

    @Override
    public int getItemCount() {
        // "book" gives exactly two rows, header and WebView. Otherwise the count is list size plus
        // one for the header. For example, a list of 3 gives 4 rows, and positions 1..3 map to
        // list indexes 0..2.
        if (contentType.equalsIgnoreCase("book"))
        {
            return 2;
        }else {
            return examPrepItem.getList().size()+1;
        }

    }

    @Override
    public int getItemViewType(int position)
    {
        // Row 0 is always the header (type 0). Later rows are type 2 (WebView) for "book" and type
        // 1 (list entry) otherwise; onCreateViewHolder builds a holder for each type.
        if (position==0) {
            return 0;
        } else {
            if (contentType.equalsIgnoreCase("book")) {
                return 2;
            } else {
                return 1;
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder having built the holder class that matches the same
        // view type.
        if (getItemViewType(position) == 0)
        {
            CourseHeaderHolder headerHolder =(CourseHeaderHolder )holder;
            headerHolder.bindCourse(courseModel);
        }else if (getItemViewType(position) == 1)
        {
            ExamPrepItemHolder itemHolder =(ExamPrepItemHolder )holder;
            // The adapter position is passed unchanged; bindItem subtracts one to skip the header.
            itemHolder.bindItem(examPrepItem.getList(),position);
        }else if (getItemViewType(position) ==2)
        {
            WebViewHolder webHolder =(WebViewHolder )holder;
            webHolder.bindWebContent(courseModel);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Each layout is inflated without a parent, so the root's layout_* attributes from the XML
        // are not applied against the RecyclerView.
        if (type==0)
        {
            View v = LayoutInflater.from(activity).inflate(R.layout.exam_prep_header,null);
            return new CourseHeaderHolder(v);
        }else if (type ==1 )
        {
            View v = LayoutInflater.from(activity).inflate(R.layout.exam_prep_single_row_item,null);
            return new ExamPrepItemHolder(v);
        } else {
                View v = LayoutInflater.from(activity).inflate(R.layout.item_webview, null);
                return new WebViewHolder(v);

        }
    }


       /**
        * Row shown only for "book" content; renders the course description as HTML.
        */
       public class WebViewHolder extends RecyclerView.ViewHolder {
        public WebView webView;

        public WebViewHolder(@NonNull View itemView) {
            super(itemView);
            webView=itemView.findViewById(R.id.webView);


        }

        /**
         * JavaScript is enabled and both clients are installed, so link taps go through handleUrl
         * instead of loading in place. The description is wrapped in a justified 22px paragraph
         * that uses a font from the app's assets.
         */
        public void bindWebContent(SinglestudyModel course) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setPadding(0,0,0,0);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.setWebViewClient(new CourseWebViewClient());
            webView.setWebChromeClient(new CourseChromeClient());
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // The second mixed-content call is the one in effect, so the WebView runs in
            // compatibility mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // The description is concatenated into the markup as is, so any HTML it contains is
            // rendered rather than shown as text.
            String courseContent="<html><style type='text/css'>@font-face { font-family: spqr; src: url('fonts/nunito_bold.ttf'); } body p {font-family: spqr;}</style><body ><p align=\"justify\" style=\"font-size: 22px; font-family: spqr;\">"+course.getBasic().getTitle_description()+"</p> </body></html>";
            String plainDescription =course.getBasic().getTitle_description() ;
            // The asset base URL lets the relative 'fonts/nunito_bold.ttf' in the style resolve to
            // a file in the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset/", courseContent, "text/html", "UTF-8", null);


        }
    }





    /**
     * Row for one exam-prep list entry: icon, title, a nested grid of its totals, and a click that
     * navigates.
     */
    public class ExamPrepItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout parentLayout;
         public RelativeLayout singleItemLayout,imageLayout;
         public ImageView profileImage,chatButton,liveIcon;
         public TextView titleView;
         public NonScrollRecyclerView subItemList;

        public ExamPrepItemHolder(@NonNull View itemView) {
            super(itemView);
            chatButton = itemView.findViewById(R.id.chat);
            liveIcon =itemView.findViewById(R.id.liveIV);
            imageLayout = itemView.findViewById(R.id.imageRL);
            parentLayout = itemView.findViewById(R.id.parentLL);
            singleItemLayout = itemView.findViewById(R.id.study_single_itemLL);
            profileImage = itemView.findViewById(R.id.profileImage);
            titleView = itemView.findViewById(R.id.examPrepTitleTV);
            subItemList = itemView.findViewById(R.id.subItemRV);
        }





        /**
         * The entry is read at position-1 because row 0 is the header. The live icon shows only
         * when is_live is exactly "1"; null or any other value hides it.
         */
        public void bindItem(final ArrayList<Lists> lists, final int position) {
            if(lists.get(position-1).getIs_live() != null && lists.get(position-1).getIs_live().equals("1"))
            {
                liveIcon.setVisibility(View.VISIBLE);
            }
            else  {
                liveIcon.setVisibility(View.GONE);
            }

            // The background is tinted with the entry's c_code, or black when that is empty. A
            // non-empty code that Color.parseColor cannot read throws.
            imageLayout.setBackground(tintDrawable(imageLayout. getBackground(), !TextUtils.isEmpty(lists.get(position - 1).getC_code()) ? lists.get(position - 1).getC_code() : ""));
            // With no icon address, the placeholder mipmap is set directly instead of being
            // loaded.
            if (!TextUtils.isEmpty(lists.get(position - 1).getImage_icon())) {
                Helper.setThumbnailImage(activity, lists.get(position - 1).getImage_icon(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), profileImage);
            } else {
                profileImage.setImageResource(R.mipmap.thumbnail_placeholder);
            }
            titleView.setText(lists.get(position - 1).getTitle());

            // A new grid manager and TotalAdapter are made on every bind, so a recycled row never
            // keeps the previous entry's totals.
            subItemList.setLayoutManager(new GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false));

            TotalAdapter optionAdapter = new TotalAdapter(activity, lists.get(position - 1).getTotal());

            subItemList.setAdapter(optionAdapter);

            // Freezing the nested grid stops it from scrolling or re-laying out by itself inside
            // the row.
            subItemList.setLayoutFrozen(true);
            // The logged-in user is reloaded into the adapter-wide user field on every bind.
            user = SharedPreference.getInstance().getLoggedInUser();
            if ((user == null || user.getIs_expert() == null || !user.getIs_expert().equalsIgnoreCase("0")) && !contentType.equals("book")) {
                contentType.equals("pdf");
            }
            // The chat button is always hidden. Its listener would store Helper.Subjectname and
            // "main_id" and then open TeacherChat.
            chatButton.setVisibility(View.GONE);
            chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.Subjectname= lists.get(position-1).getId();

                    SharedPreference.getInstance().putString("main_id",examPrepItem.getList().get(position-1).getId());
                    Intent intent = new Intent(activity, TeacherChat.class);
                    activity.startActivity(intent);
                }
            });
            singleItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The names are stored inside a try so a failure reading them does not stop
                    // the navigation below.
                    try {
                        SharedPreference.getInstance().putString("course_name",courseModel.getBasic().getTitle());
                        SharedPreference.getInstance().putString("subject_name",examPrepItem.getList().get(position-1).getTitle());
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    Intent intent;
                    // Layer "1" records the entry as the feedback subject and "subject_id". It
                    // then opens CourseActivity in "examprep" mode with the whole item, the course
                    // and the chosen entry.
                    if (examPrepItem.getLayer().equals("1")) {
                        String id = lists.get(position - 1).getId();
                        saveFeedbackSubject(lists.get(position-1).getId());
                        SharedPreference.getInstance().putString("subject_id", lists.get(position - 1).getId());
                        intent = new Intent(activity, CourseActivity.class);
                        intent.putExtra("examprep", examPrepItem);
                        intent.putExtra("frag_type", "examprep");
                        intent.putExtra("content_type", contentType);
                        intent.putExtra("title", courseModel.getBasic().getTitle());
                        intent.putExtra("single_study", courseModel);
                        intent.putExtra("list", (Serializable) lists.get(position - 1));
                    } else if (examPrepItem.getLayer().equals("2")) {
                        if (lists.get(position - 1).getTotal().size() == 1) {
                            // For a concept entry, fetchConceptData starts the activity itself
                            // once the response arrives. The return skips the startActivity below,
                            // because no intent was built on this path.
                            if (contentType.equals("concept")) {
                                fetchConceptData(position - 1);
                                return;
                            } else {
                                saveFeedbackSubject(examPrepItem.getList().get(position-1).getId());
                                intent = new Intent(activity, CourseActivity.class);
                                intent.putExtra("examprep", examPrepItem);
                                intent.putExtra("frag_type", "exampreplast");
                                intent.putExtra("title", examPrepItem.getList().get(position - 1).getTitle());
                                intent.putExtra("content_type", contentType);
                                intent.putExtra("test_type", (Serializable) examPrepItem.getList().get(position - 1).getTotal().get(0));
                                intent.putExtra("list", (Serializable) examPrepItem.getList().get(position - 1));
                                intent.putExtra("single_study", courseModel);
                                SharedPreference.getInstance().putString("main_id",examPrepItem.getList().get(position-1).getId());
                            }
                        } else {
                            intent = new Intent(activity, CourseActivity.class);
                            intent.putExtra("examprep", examPrepItem);
                            intent.putExtra("frag_type", "examprep");
                            intent.putExtra("test_third", true);
                            intent.putExtra("title", examPrepItem.getList().get(position - 1).getTitle());
                            intent.putExtra("content_type", contentType);
                            intent.putExtra("list", (Serializable) lists.get(position - 1));
                            SharedPreference.getInstance().putString("main_id",examPrepItem.getList().get(position - 1).getId());
                        }
                    } else {
                        // Any other layer value does nothing on tap.
                        return;
                    }
                    // Reached only on paths that assigned an intent.
                    activity.startActivity(intent);
                }
            });
        }

        /**
         * Reads the FeedbackID JSON under "feedback_id"; Gson returns null when nothing is stored,
         * and then a new object is made. Only subject_id is replaced, so other fields of a stored
         * object are written back unchanged.
         */
        private void saveFeedbackSubject(String subject_id) {
            FeedbackID feedbackID = new Gson().fromJson(SharedPreference.getInstance().getString("feedback_id"), FeedbackID.class);
            if (feedbackID == null) {
                feedbackID = new FeedbackID();
                feedbackID.setSubject_id(subject_id);
                SharedPreference.getInstance().putString("feedback_id", new Gson().toJson(feedbackID));
            } else {
                feedbackID.setSubject_id(subject_id);
                SharedPreference.getInstance().putString("feedback_id", new Gson().toJson(feedbackID));
            }
        }

    }


    /**
     * Header row: course title, colour, count text, thumbnail and one tile per Cards entry.
     */
    public class CourseHeaderHolder extends RecyclerView.ViewHolder {

        public TextView upperTitleView,videosCountView,testCountView;
        public RelativeLayout imageLayout;
        public ImageView courseImageView;
        public LinearLayout coursePanel;


        public CourseHeaderHolder(View view) {
            super(view);
            coursePanel = itemView.findViewById(R.id.coursePanelLL);
            imageLayout = itemView.findViewById(R.id.imageRL);
            videosCountView = itemView.findViewById(R.id.videosCount);
            testCountView = itemView.findViewById(R.id.testCount);
            upperTitleView = itemView.findViewById(R.id.upperTitle);
            courseImageView = itemView.findViewById(R.id.courseImageIcon);
        }

        /**
         * Builds one tile with weight 1.0. With the panel's weightSum equal to the tile count, the
         * tiles share the width evenly, e.g. three tiles each take a third.
         */
        private LinearLayout createTileView(final Cards cards) {
            LinearLayout tilesLinear = (LinearLayout) View.inflate(activity, R.layout.single_item_tiles, null);
            TextView tilesText = (TextView) tilesLinear.findViewById(R.id.tilesTextTv);
            View tilesView = tilesLinear.findViewById(R.id.tilesView);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            params.setMargins(5, 0, 5, 0);
            tilesText.setText(cards.getTile_name());
            // All tiles get the same fixed blue tint; only the entry colour codes vary elsewhere.
            tilesLinear.setBackground(tintDrawable(tilesLinear.getBackground(), "#026fcb"));
            // The indicator is only ever turned on here, for the tile whose type matches
            // contentType; otherwise the inflated layout's default stays.
            if (contentType.equals(cards.getType())) {
                tilesView.setVisibility(View.VISIBLE);
            }
            // The tag carries the Cards object back to tileClickListener, and the view is
            // registered in itemViews for the reference match.
            tilesLinear.setTag(cards);
            tilesLinear.setLayoutParams(params);
            tilesLinear.setGravity(Gravity.CENTER);
            tilesLinear.setPadding(2, 2, 2, 10);
            itemViews.add(tilesLinear);
            tilesLinear.setOnClickListener(tileClickListener);
            return tilesLinear;

        }

        /**
         * Shared by every tile. It finds the tapped view in itemViews by identity, shows its
         * indicator, notifies the listener and updates contentType. Types not in the switch are
         * ignored.
         */
        public View.OnClickListener tileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(courseCategoryArrayList.size()==0)
                {
                    // Starts an asynchronous category fetch; its result is not used by this click.
                    fetchCourseCategories();
                }
                long date = SharedPreference.getInstance().getLong("upcoming_date");
                long currentDate = DateConverter.convertCurrentDate();

                // The stored upcoming date is multiplied by 1000 before the comparison, e.g.
                // 1,700,000,000 becomes 1,700,000,000,000.
                final long expireDate = (date* 1000L);
                for (int i = 0; i < itemViews.size(); i++) {
                    if(v == itemViews.get(i)) {
                        Cards tiles = (Cards) v.getTag();

                        switch (tiles.getType()) {
                            case "test":
                            case "video":
                            case "practice":
                            case "demo_video":
                            case "concept":
                                    itemViews.get(i).findViewById(R.id.tilesView).setVisibility(View.VISIBLE);
                                    listener.onCardClick(tiles);
                                // contentType is updated after the listener runs, so the listener
                                // still sees the previous value through this adapter.
                                contentType = tiles.getType();
                                break;

                            case "book":
                            case "pdf": {
                                itemViews.get(i).findViewById(R.id.tilesView).setVisibility(View.VISIBLE);
                                listener.onCardClick(tiles);
                                // Both "book" and "pdf" become "pdf". After the refresh,
                                // getItemCount counts list entries again instead of returning 2.
                                contentType="pdf";
                                notifyDataSetChanged();

                                break;

                            }

                        }

                    }
                }
                // the course is not live until the upcoming date has passed
                if (currentDate > expireDate) {

                } else {
                    // The toast appears after the listener has already been notified, so a tile
                    // tap is not blocked before the date, only flagged.
                    AppHelpers.showToast(activity, R.string.course_not_yet_live, activity, Toast.LENGTH_SHORT);
                }
            }


        };
        /**
         * Fills the header from the course. It then clears and rebuilds the tile panel, so tiles
         * on screen never duplicate across rebinds.
         */
        public void bindCourse(SinglestudyModel course) {

            upperTitleView.setText(course.getBasic().getTitle());
            imageLayout.setBackground(tintDrawable(imageLayout. getBackground(), !TextUtils.isEmpty(course.getBasic().getColor_code()) ? course.getBasic().getColor_code() : ""));
            testCountView.setText(course.getBasic().getR_text());
            // The raw colour code is passed on; an empty one tints the count background black.
            testCountView.setBackground(tintDrawable(testCountView.getBackground(), course.getBasic().getColor_code()));
            if (!TextUtils.isEmpty(course.getBasic().getImage_icon())){
                // The presence of the course's image_icon decides the branch, but the image loaded
                // is imageFooter.
                Helper.setThumbnailImage(activity,imageFooter,activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder),courseImageView);
            }else{
                courseImageView.setImageResource(R.mipmap.thumbnail_placeholder);
            }
            coursePanel.removeAllViews();
            // The weight sum equals the tile count, matching the weight of 1.0 each tile gets in
            // createTileView.
            coursePanel.setWeightSum(course.getTiles().size());
            for (Cards tiles : course.getTiles()) {
                coursePanel.setGravity(Gravity.CENTER);
                coursePanel.addView(createTileView(tiles));
            }
        }
    }

    /**
     * Requests the concept files for the topic at index in the exam prep list and opens them
     */
    private void fetchConceptData(int index) {
        // Builds a request with the user id, the stored "id", layer "3" and the chosen entry's id
        // as topic. The body is serialized with Gson, AES-encrypted with a key and vector derived
        // from Constent.tokenFromJNI, and sent as JSON.
        if (Helper.isNetworkConnected(activity)) {
            final WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            model.setId(SharedPreference.getInstance().getString("id"));
            model.setLayer("3");
            model.setTopic_id(examPrepItem.getList().get(index).getId());
            Gson mapper = new Gson();
            String data = mapper.toJson(model);
            Call<ResponseBody> call = webInterface.API_GET_CONCEPT_DATA_FIRST(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), data)));
            // Retrofit on Android delivers these callbacks on the main thread, so starting an
            // activity and showing toasts here is allowed.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject data = null;
                            try {
                                // The response is decrypted with the same key and vector. Any
                                // failure while decrypting or parsing leaves data null, which
                                // leads to the security toast.
                                data = new JSONObject(AES.decrypt(response.body().string(),
                                        AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                data.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (data == null) {
                                Helper.showToastSecurity(activity);
                                return;
                            }
                            // Only a status of exactly "true" counts as success. Each element of
                            // data.list becomes a FileMeta, and the list opens CourseActivity in
                            // "concepts" mode.
                            if (data.optString("status").equals("true")) {
                                fileList = new ArrayList<>();
                                JSONObject jsonObject = data.getJSONObject("data");
                                for (int k = 0; k < jsonObject.optJSONArray("list").length(); k++) {
                                    FileMeta fileMeta = mapper.fromJson(jsonObject.optJSONArray("list").get(k).toString(), FileMeta.class);
                                    fileList.add(fileMeta);
                                }
                                Intent intent = new Intent(activity, CourseActivity.class);
                                intent.putExtra("study_concept", fileList);
                                intent.putExtra("frag_type", "concepts");
                                activity.startActivity(intent);
                            } else {
                                // On failure, auth_code and message go to
                                // RetrofitResponse.GetApiData for handling.
                                RetrofitResponse.GetApiData(activity, data.optString("auth_code"), data.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network or transport failures only show a short toast.
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no connection, nothing is sent and a long toast asks the user to retry.
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    public void ErrorCallBack(String checkbox, String message, String showMessage) {

    }

    /**
     * Sends the course id the same encrypted way. On success it fills courseCategoryArrayList,
     * which tileClickListener checks to decide whether to fetch again.
     */
    private void fetchCourseCategories() {
        if (Helper.isNetworkConnected(activity)) {
            final WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setCourse_id(courseModel.getBasic().getId());
            Gson mapper = new Gson();
            String data = mapper.toJson(model);
            Call<ResponseBody> call = webInterface.API_GET_COURSE_CATEGORY(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), data)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject data = null;
                            try {
                                data = new JSONObject(AES.decrypt(response.body().string(),
                                        AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                data.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (data == null) {
                                Helper.showToastSecurity(activity);
                                return;
                            }
                            Gson mapper = new Gson();
                            if (data.optString("status").equals("true")) {
                                JSONArray jsonArray = data.optJSONArray("data");
                                // The cache is replaced only when the array is non-empty, so an
                                // empty response keeps earlier contents. courseCategory ends up
                                // holding the last element parsed.
                                if (jsonArray.length() != 0) {
                                    courseCategoryArrayList.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        courseCategory = mapper.fromJson(jsonArray.optJSONObject(i).toString(), CourseCategory.class);
                                        courseCategoryArrayList.add(courseCategory);
                                    }
                                }

                            } else {
                                RetrofitResponse.GetApiData(activity, data.optString("auth_code"), data.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

        /**
         * mutate() gives this view its own drawable state, so tinting does not recolour other
         * views that share the resource. SRC_IN keeps the drawable's shape but fills it with the
         * colour, falling back to black when cCode is empty.
         */
        private Drawable tintDrawable(Drawable drawable, String cCode) {
        drawable.mutate();
        drawable.setColorFilter(!TextUtils.isEmpty(cCode) ? Color.parseColor(cCode) : Color.BLACK, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Opens the URL through a chooser titled "Open with". Nothing happens when no installed app
     * can handle the view intent.
     */
    private static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Intent shareIntent = Intent.createChooser(intent, "Open with");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(shareIntent);
        }
    }

    /**
     * Applies the same upcoming-date gate as the tiles, then routes the link by form. Because
     * ".pdf" is checked first, an http(s) PDF goes to a PDF viewer rather than the browser.
     */
    private void handleUrl(WebView view, String url) {

        long date = SharedPreference.getInstance().getLong("upcoming_date");
        final long expireDate = date * 1000L;
        long currentDate = DateConverter.convertCurrentDate();
        // Uses <=, so navigation stays blocked at the exact stored time.
        if (currentDate <= expireDate) {
            AppHelpers.showToast(activity, R.string.course_not_yet_live, activity, Toast.LENGTH_SHORT);
            return;
        }

        if (url.endsWith(".pdf")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            // With no PDF app available, the WebView loads the file through an online viewer
            // address prefixed to the PDF URL.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                url = AppHelpers.concatTwo("https://docs.google.com/viewer?url=", url);
                view.loadUrl(url);
            }
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            openInBrowser(activity, url);
        } else if (url.startsWith("mailto:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            Intent shareIntent = Intent.createChooser(intent, "Send Email");
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(shareIntent);
            }
        } else {
            // Any other scheme is loaded in the same WebView.
            view.loadUrl(url);
        }
    }

    /**
     * Routes every link through handleUrl. Returning true stops the WebView from loading the URL
     * itself, so handleUrl alone decides what happens.
     */
    public class CourseWebViewClient extends WebViewClient {

        /**
         * This overload is used on API 21 and later; the String overload below serves older
         * versions.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            handleUrl(view, url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            handleUrl(view,url);
            return true;
        }

        /**
         * The page-start, page-finish and error overrides only delegate to WebViewClient and add
         * no behaviour.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Progress updates are ignored, and titles are passed to WebChromeClient unchanged.
     */
    public class CourseChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

}
