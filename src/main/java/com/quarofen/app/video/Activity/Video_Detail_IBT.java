package com.quarofen.app.video.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.model.Comment;
import com.quarofen.app.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter2.CommentAdapter;
import app.video.list.VideoListFragment;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A channel video's page ("data": the Video; "type": "video", "notification" or "comment_list"):
 * its title, description and counts, a tap on the picture plays it, and its comments (the replies
 * under "parent_id" in "comment_list" mode) with the box that adds one. CommentAdapter's rows edit
 * and delete comments through this screen.
 */
public class Video_Detail_IBT extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {

    public View commentInputLayout;
    public boolean isEditingComment;
    public String type;
    private Video video;
    private String videoId, parentId, commentText;
    private List<Comment> comments = new ArrayList<>();
    private RecyclerView commentList;
    private TextView noComment, commentCount;
    private EditText writeComment;
    private NetworkCall networkCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_description);
        type = getIntent().getStringExtra("type");
        video = (Video) getIntent().getSerializableExtra("data");
        if (video == null) {
            // a notification names only the link
            video = new Video();
            video.setId("");
            video.setURL(getIntent().getStringExtra("url"));
        }
        videoId = TextUtils.isEmpty(getIntent().getStringExtra("video_id")) ? video.getId() : getIntent().getStringExtra("video_id");
        parentId = TextUtils.isEmpty(getIntent().getStringExtra("parent_id")) ? "0" : getIntent().getStringExtra("parent_id");
        networkCall = new NetworkCall(this, this);

        ((TextView) findViewById(R.id.ibt_frag_watch_title)).setText(video.getVideo_title());
        ((TextView) findViewById(R.id.ibt_frag_watch_desc)).setText(video.getVideo_desc());
        ((TextView) findViewById(R.id.likeTV)).setText(video.getLikes());
        ((TextView) findViewById(R.id.viewTV)).setText(video.getViews());
        ImageView picture = findViewById(R.id.video_image);
        Helper.setThumbnailImage(this, video.getThumbnail_url(), getResources().getDrawable(R.mipmap.thumbnail_placeholder), picture);
        picture.setOnClickListener(v -> Helper.GoToVideoActivity(video, this, video.getURL(), "", false));
        // the thread of replies shows no video
        findViewById(R.id.videoparentRL).setVisibility("comment_list".equalsIgnoreCase(type) ? View.GONE : View.VISIBLE);

        commentInputLayout = findViewById(R.id.writecommentLL);
        writeComment = findViewById(R.id.writecommentET);
        noComment = findViewById(R.id.no_comment);
        commentCount = findViewById(R.id.comment_count);
        commentList = findViewById(R.id.recycler_view);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.postcommentIBtn).setOnClickListener(v -> {
            commentText = writeComment.getText().toString().trim();
            if (!Helper.DataNotValid(this, writeComment)) {
                networkCall.NetworkAPICall("video/video_comment/add_comment", "", true);
            }
        });
        reloadComments();
    }

    /** Loads the comments again from the first. */
    public void reloadComments() {
        networkCall.NetworkAPICall("video/video_comment/get_video_comment", "", false);
    }

    /** Shows how many comments the list holds. */
    public void updateCommentCount() {
        commentCount.setText(getResources().getQuantityString(R.plurals.comment_count, comments.size(), comments.size()));
        noComment.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String serviceName, boolean showprogress) throws JSONException {
        if (!response.optBoolean("status")) {
            RetrofitResponse.GetApiData(this, response.optString("auth_code"), response.optString("message"));
            return;
        }
        if (apiName.equals("video/video_comment/get_video_comment")) {
            comments = new ArrayList<>();
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                comments.add(new Gson().fromJson(data.getJSONObject(i).toString(), Comment.class));
            }
            commentList.setAdapter(new CommentAdapter(comments, this, video));
            updateCommentCount();
        } else if (apiName.equals("video/video_comment/add_comment")) {
            writeComment.setText("");
            if ("comment_list".equalsIgnoreCase(type)) {
                VideoListFragment.sharedFlagThree = true;
            }
            reloadComments();
        }
    }

    @Override
    public void ErrorCallBack(String errordata, String apiName, String serviceName) {
        if (apiName.equals("video/video_comment/get_video_comment")) {
            noComment.setText(errordata);
            noComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String apiName, String response, WebInterface webInterface) {
        return webInterface.API_FEED_CALL(apiName, ApiBody.of("user_id", Helper.getUserID(), "video_id", videoId,
                "parent_id", parentId, "comment", commentText));
    }
}
