package app.feeds.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.Comment;
import com.quarofen.app.model.People;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.telvofen.TagPeopleDialogFragment;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The comments of a post. The writer of a comment can edit it (and tag people in it, through the
 * post screen's tag dialog) or delete it.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    public List<Comment> comments;
    public Activity activity;
    /** Tags of the comment being edited. */
    public TaggingAdapter taggingAdapter;

    public CommentAdapter(List<Comment> comments, Activity activity) {
        this.comments = comments;
        this.activity = activity;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_post_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /** The people tagged while a comment is edited, shown under its edit box. */
    public class TaggingAdapter {
        public ArrayList<People> people = new ArrayList<>();
        public TextView peopleText;

        public void addPerson(People person) {
            people.add(person);
            StringBuilder names = new StringBuilder();
            for (People p : people) {
                names.append(names.length() == 0 ? "" : ", ").append(p.getName());
            }
            peopleText.setVisibility(View.VISIBLE);
            peopleText.setText(names.toString());
        }

        public String ids() {
            StringBuilder ids = new StringBuilder();
            for (People p : people) {
                ids.append(ids.length() == 0 ? "" : ",").append(p.getId());
            }
            return ids.toString();
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {
        public TextView nameText, timeText, commentText, taggedText, tagView, saveView;
        public ImageView imageView, optionView;
        public EditText editText;
        public View editLayout;
        public Comment comment;
        private TaggingAdapter tagging;
        public NetworkCall networkCall = new NetworkCall(this, activity);

        public CommentHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.commentNameTV);
            timeText = v.findViewById(R.id.commentTimeTV);
            commentText = v.findViewById(R.id.commentTextTV);
            imageView = v.findViewById(R.id.commentImageIV);
            optionView = v.findViewById(R.id.commentOptionIV);
            editLayout = v.findViewById(R.id.commentEditLL);
            editText = v.findViewById(R.id.commentEditET);
            taggedText = v.findViewById(R.id.commentTaggedTV);
            tagView = v.findViewById(R.id.commentTagTV);
            saveView = v.findViewById(R.id.commentSaveTV);
            optionView.setOnClickListener(view -> {
                PopupMenu menu = new PopupMenu(activity, optionView);
                menu.getMenu().add(R.string.edit);
                menu.getMenu().add(R.string.delete);
                menu.setOnMenuItemClickListener(item -> {
                    if (item.getTitle().toString().equals(activity.getString(R.string.edit))) {
                        showEditMode();
                    } else {
                        networkCall.NetworkAPICall("user/post_comment/delete_comment", "", true);
                    }
                    return true;
                });
                menu.show();
            });
            tagView.setOnClickListener(view -> {
                ((PostActivity) activity).isCommonPeopleMode = true;
                taggingAdapter = tagging;
                TagPeopleDialogFragment dialog = new TagPeopleDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("already_tagged_people", taggingAdapter.people);
                dialog.setArguments(args);
                dialog.show(((PostActivity) activity).getSupportFragmentManager(), "dialog");
            });
            saveView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    networkCall.NetworkAPICall("user/post_comment/update_comment", "", true);
                }
            });
        }

        public void bind(Comment comment) {
            this.comment = comment;
            nameText.setText(Helper.CapitalizeText(comment.getName()));
            commentText.setText(comment.getComment());
            timeText.setText(TextUtils.isEmpty(comment.getTime()) ? "" : DateUtils.getRelativeTimeSpanString(Long.parseLong(comment.getTime())));
            if (!TextUtils.isEmpty(comment.getProfile_picture())) {
                Helper.setThumbnailImage(activity, comment.getProfile_picture(), activity.getResources().getDrawable(R.mipmap.default_pic), imageView);
            } else {
                imageView.setImageDrawable(Helper.GetDrawable(comment.getName(), activity, comment.getUser_id()));
            }
            optionView.setVisibility(Helper.getUserID().equals(comment.getUser_id()) ? View.VISIBLE : View.GONE);
            editLayout.setVisibility(View.GONE);
            commentText.setVisibility(View.VISIBLE);
        }

        public void showEditMode() {
            tagging = taggingAdapter = new TaggingAdapter();
            tagging.peopleText = taggedText;
            taggedText.setVisibility(View.GONE);
            editText.setText(comment.getComment());
            editLayout.setVisibility(View.VISIBLE);
            commentText.setVisibility(View.GONE);
        }

        @Override
        public Call<ResponseBody> getAPIB(String url, String payload, WebInterface webInterface) {
            return webInterface.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "comment_id", comment.getId(), "post_id", comment.getPost_id(),
                    "comment", editText.getText().toString().trim(), "tagged_people", tagging == null ? "" : tagging.ids()));
        }

        @Override
        public void SuccessCallBack(JSONObject response, String apiName, String payload, boolean showprogress) throws JSONException {
            if (!response.optString("status").equals("true")) {
                RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                return;
            }
            int position = comments.indexOf(comment);
            if (apiName.equals("user/post_comment/delete_comment")) {
                comments.remove(comment);
                notifyItemRemoved(position);
            } else {
                comment.setComment(editText.getText().toString().trim());
                ((PostActivity) activity).isCommonPeopleMode = false;
                notifyItemChanged(position);
            }
        }

        @Override
        public void ErrorCallBack(String errordata, String apiName, String payload) {
            Toast.makeText(activity, errordata, Toast.LENGTH_SHORT).show();
        }
    }
}
