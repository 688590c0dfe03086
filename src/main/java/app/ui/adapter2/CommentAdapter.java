/*
 * Displays a video's comments in a RecyclerView and lets the comment's author or a moderator edit
 * or delete one through a popup menu. Each row holder binds a Comment in bindComment, sends taps
 * on the name, avatar, reply link and reply count to the profile or thread screens, and acts as
 * its own network callback. Opening the options menu stores that row's comment in the holder's
 * comment field. Edit and delete then send requests whose body getAPIB builds from that comment,
 * editedText and the tag-change strings. SuccessCallBack updates or removes the entry in the
 * shared comments list and notifies the adapter. The edit and delete paths cast the activity to
 * Video_Detail_IBT to toggle its comment input and editing flag.
 */
package app.ui.adapter2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;
import app.telvofen.TagPeopleDialogFragment;
import app.video.list.VideoListFragment;

import com.nex3z.flowlayout.FlowLayout;
import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.Comment;
import com.quarofen.app.model.People;
import com.quarofen.app.model.Video;
import com.quarofen.app.video.Activity.Video_Detail_IBT;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Context for every view, dialog and network call. The edit and delete paths cast it to
     * Video_Detail_IBT and the tag dialog casts it to FragmentActivity, so those paths need an
     * activity of those types.
     */
    public Activity activity;
    /**
     * Shared list that supplies the item count and is changed in place by the update and delete
     * callbacks.
     */
    public List<Comment> comments;
    public Fragment fragment;
    /**
     * Supplies the video id sent with each request, and is passed whole to the thread screen.
     */
    public Video video;
    /**
     * Holder whose options button was last tapped, read back from that button's tag.
     */
    public CommentViewHolder lastHolder;


    /**
     * The list reference is stored as given, not copied, so changes made here and by the caller
     * are seen by both.
     */
    public CommentAdapter(List<Comment> comments, Activity mActivity, Video vdata) {
        this.comments = comments;
        activity = mActivity;
        this.video = vdata;
    }


    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        holder.bindComment(comments.get(position));
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches rows itself.
        View v = AppHelpers.inflateView(parent, R.layout.single_row_comment ,parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    public class CommentViewHolder extends RecyclerView.ViewHolder implements NetworkCall.MyNetworkCallBack {

        public TextView nameText, dateText, commentText, replyText, commentCountText;
        public ImageView imageView, imageTextView, moreOptionView, postCommentButton;
        public EditText writeCommentEdit;
        public RelativeLayout imageLayout, commentCountLayout;
        public LinearLayout showCommentLayout, writeCommentLayout, taggedPeopleLayout, addUserTagLayout;
        public FlowLayout taggedPeopleFlow, taggedPeopleCommentFlow;
        /**
         * Sent to the tag dialog as the already tagged people; reset to null when edit mode
         * starts.
         */
        public ArrayList<People> taggedPeople;

        /**
         * Compared in updateComment to work out which user ids were added or removed.
         */
        public ArrayList<String> originalTags, currentTags;
        public Comment comment;
        /**
         * Filled by updateComment and read by getAPIB when the request body is built, so they must
         * be set before the network call starts.
         */
        public String addedTags, removedTags, editedText;
        /**
         * Created when the holder is constructed, which happens after the adapter constructor has
         * set activity, so the outer field is already set here.
         */
        public NetworkCall networkCall = new NetworkCall(this, activity);

        public CommentViewHolder(final View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.nameTV);
            dateText = (TextView) v.findViewById(R.id.dateTV);
            commentText = (TextView) v.findViewById(R.id.commentTV);
            replyText = (TextView) v.findViewById(R.id.replyTV);
            commentCountText = (TextView) v.findViewById(R.id.commentcountTV);
            imageView = (ImageView) v.findViewById(R.id.imageIV);
            imageTextView = (ImageView) v.findViewById(R.id.ImageIVText);
            moreOptionView = (ImageView) v.findViewById(R.id.moreoptionIV);
            postCommentButton = (ImageView) v.findViewById(R.id.postcommentIBtn);
            showCommentLayout = (LinearLayout) v.findViewById(R.id.showcommentLL);
            writeCommentLayout = (LinearLayout) v.findViewById(R.id.writecommentLL);
            taggedPeopleLayout = (LinearLayout) v.findViewById(R.id.taggedpeopleclistLL);
            addUserTagLayout = (LinearLayout) v.findViewById(R.id.addusertagcommentlistLL);
            taggedPeopleFlow = (FlowLayout) v.findViewById(R.id.taggedpeopleclistFL);
            taggedPeopleCommentFlow = (FlowLayout) v.findViewById(R.id.taggedpeoplecommentlistFL);
            imageLayout = (RelativeLayout) v.findViewById(R.id.imageRL);
            commentCountLayout = (RelativeLayout) v.findViewById(R.id.commentcountRL);
            writeCommentEdit = (EditText) v.findViewById(R.id.writecommentET);
            Helper.CaptializeFirstLetter(writeCommentEdit);

            addUserTagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the tag picker with the people already tagged on this row, attached to
                    // the activity's support fragment manager.
                    TagPeopleDialogFragment dialogFragment = (TagPeopleDialogFragment) TagPeopleDialogFragment.instantiate(activity, TagPeopleDialogFragment.class.getName());
                    Bundle args = new Bundle();
                    args.putSerializable("already_tagged_people", taggedPeople);
                    dialogFragment.setArguments(args);
                    dialogFragment.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "dialog");
                }
            });

            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row can be mid-change or removed, in which case there is no position and
                    // the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Tapping the name and tapping the avatar both open the profile of the
                    // comment's user.
                    Helper.GoToProfileActivity(activity, comments.get(position).getUser_id(), false);

                }
            });

            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Helper.GoToProfileActivity(activity, comments.get(position).getUser_id(), false);

                }
            });

            replyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Opens the reply thread: the comment's id goes as parent_id, together with
                    // the video and its id, in comment_list mode.
                    Intent threadIntent = new Intent(activity, Video_Detail_IBT.class);
                    threadIntent.putExtra("type", "comment_list");
                    threadIntent.putExtra("video_id", video.getId());
                    threadIntent.putExtra("data", video);
                    threadIntent.putExtra("parent_id", comments.get(position).getId());
                    activity.startActivity(threadIntent);
                }
            });

            commentCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent threadIntent = new Intent(activity, Video_Detail_IBT.class);
                    threadIntent.putExtra("type", "comment_list");
                    threadIntent.putExtra("video_id", video.getId());
                    threadIntent.putExtra("data", video);
                    threadIntent.putExtra("parent_id", comments.get(position).getId());
                    activity.startActivity(threadIntent);
                    // Unlike the reply tap, this also closes the current screen after starting the
                    // thread.
                    activity.finish();
                }
            });
        }

        /**
         * Swaps the row into an inline editor and hides the activity's own comment input while the
         * edit is open. It relies on the comment field having been set by the options button.
         */
        public void showEditMode() {
            taggedPeople = null;
            taggedPeopleCommentFlow.removeAllViews();
            ((Video_Detail_IBT) activity).commentInputLayout.setVisibility(View.GONE);
            ((Video_Detail_IBT) activity).isEditingComment = true;

            moreOptionView.setVisibility(View.GONE);
            writeCommentLayout.setVisibility(View.VISIBLE);
            showCommentLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            addUserTagLayout.setVisibility(View.GONE);


            writeCommentEdit.setText(comment.getComment());
            // Puts the cursor after the last character; for "hello" the selection is 5.
            writeCommentEdit.setSelection(comment.getComment().length());

            postCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection only a toast is shown, and the row stays in edit mode.
                    if (Helper.isConnected(activity)) {
                        updateComment();

                    } else {
                        Toast.makeText(activity, R.string.internet_error_message, Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        /**
         * Builds comma-separated id lists of tag changes. For example, original [1,2] and current
         * [2,3] give removedTags "1" and addedTags "3". Both strings are holder fields and are
         * cleared, then appended to here.
         */
        public void updateComment() {
            editedText = Helper.GetText(writeCommentEdit);
            addedTags = null;
            removedTags = null;

            if (originalTags != null && originalTags.size() > 0) {
                for (String user_id : originalTags) {
                    // An id present before but absent now counts as removed. currentTags must be
                    // non-null whenever originalTags has entries.
                    if (!currentTags.contains(user_id)) {
                        // The first id is taken alone and later ones follow a comma, so "1" then
                        // becomes "1,4".
                        removedTags = TextUtils.isEmpty(removedTags) ? user_id : AppHelpers.appendThreeBuild(new StringBuilder(), removedTags, ",", user_id);
                    }
                }
            }
            if (currentTags != null && currentTags.size() > 0) {
                for (String user_id : currentTags) {
                    // With no original tags, every current tag counts as added.
                    if (originalTags == null || !originalTags.contains(user_id)) {
                        addedTags = TextUtils.isEmpty(addedTags) ? user_id : AppHelpers.appendThreeBuild(new StringBuilder(), addedTags, ",", user_id);
                    }
                }
            }

            // Non-empty text always sends the request; empty text sends it only when
            // Helper.DataNotValid returns true.
            if (TextUtils.isEmpty(editedText) ? Helper.DataNotValid(activity, writeCommentEdit) : true) {
                // The local copy changes only on success, where it is replaced by the server's
                // version.
                networkCall.NetworkAPICall("video/video_comment/update_comment", "", true);

            }
        }


        public void showDeleteDialog() {
            // Asks for confirmation. Only the positive button sends the delete request, which
            // reuses the holder's comment and the same request body.
            new AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                    .setTitle("Delete")
                    .setMessage("Do you really want to Delete?")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog2Wrapper, int which) {
                            networkCall.NetworkAPICall("video/video_comment/delete_comment", "", true);
                        }

                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2Wrapper, int which) {
                    dialog2Wrapper.dismiss();

                }
            }).show();
        }

        @Override
        public void SuccessCallBack(JSONObject jsonObject, String methodType, String message, boolean network_boolean) throws JSONException {
            // The endpoint path that started the request also selects the branch here.
            switch (methodType) {
                case "video/video_comment/update_comment":
                    if (jsonObject.optString("status").equals("true")) {
                        comment.setComment(editedText);
                        // The edited text is written to the old object, and its index is found by
                        // that object before it is replaced. The parsed server copy in data is a
                        // new instance.
                        int index = comments.indexOf(comment);
                        comment = AppHelpers.parseJsonObjectField(jsonObject, "data", new com.google.gson.Gson(), Comment.class);
                        comments.set(index, comment);
                        // Passes the new comment as a payload for the changed row.
                        notifyItemChanged(index, comment);
                        imageLayout.setVisibility(View.VISIBLE);
                        commentText.setText(comment.getComment());

                        ((Video_Detail_IBT) activity).commentInputLayout.setVisibility(View.VISIBLE);
                        ((Video_Detail_IBT) activity).isEditingComment = false;

                    } else {
                        // Hands the response's auth_code and message to
                        // RetrofitResponse.GetApiData.
                        RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));

                    }
                    break;
                case "video/video_comment/delete_comment":
                    if (jsonObject.optString("status").equals("true")) {
                        // Removes the entry that the options menu last targeted.
                        int index = comments.indexOf(comment);
                        comments.remove(index);
                        // When the last comment is gone, the video is saved through
                        // SharedPreference and the activity reloads its comments and updates its
                        // count.
                        if (comments.size() == 0) {
                            SharedPreference.getInstance().setCommentUpdate(video);
                            ((Video_Detail_IBT) activity).reloadComments();
                            ((Video_Detail_IBT) activity).updateCommentCount();
                        }
                        // Notified after the list removal, so the adapter's item count already
                        // matches.
                        notifyItemRemoved(index);

                        RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        if (((Video_Detail_IBT) activity).type.equalsIgnoreCase("comment_list")) {
                            // Set only when the screen was opened in comment_list mode.
                            VideoListFragment.sharedFlagThree = true;
                        }
                    } else {
                        RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                    }
                    break;

            }

        }

        @Override
        public void ErrorCallBack(String errorMessage, String methodType, String message) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            // Only a failed update restores the row's display views and the activity's input; a
            // failed delete just shows the toast.
            if ("video/video_comment/update_comment".equals(methodType)) {
                writeCommentLayout.setVisibility(View.GONE);
                showCommentLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
                moreOptionView.setVisibility(View.VISIBLE);
                ((Video_Detail_IBT) activity).commentInputLayout.setVisibility(View.VISIBLE);
                ((Video_Detail_IBT) activity).isEditingComment = false;
            }
        }

        @Override
        public Call<ResponseBody> getAPIB(String methodType, String pageNumber, WebInterface webInterface) {
            Objects.requireNonNull(methodType);
            // methodType is the endpoint path, and update and delete send the same fields. The
            // comment id comes from the holder's comment field, and editedText and the tag strings
            // come from the last updateComment call.
            return webInterface.API_FEED_CALL(methodType, ApiBody.of("user_id", Helper.getUserID(), "video_id", video.getId(), "comment_id", comment.getId(),
                    "comment", editedText, "tagged_people", addedTags, "removed_tagged_people", removedTags));
        }

        public void bindComment(Comment comment) {
            // Resets the row to display mode, since a recycled holder may have been left in edit
            // mode.
            writeCommentLayout.setVisibility(View.GONE);
            showCommentLayout.setVisibility(View.VISIBLE);
            // The capitalized name is written back into the model as well as shown.
            comment.setName(Helper.CapitalizeText(comment.getName()));
            String name = AppHelpers.newBuilderOf("<b>").append(comment.getName()).append("</b>").toString();
            nameText.setText(Html.fromHtml(name));
            commentText.setText(comment.getComment());
            // getTime must hold epoch milliseconds as digits; any other text makes Long.parseLong
            // throw NumberFormatException.
            CharSequence commentTime = DateUtils.getRelativeTimeSpanString(Long.parseLong(comment.getTime()));
            // When the formatted span reads "0 minutes ago", the row shows "Just Now" instead.
            if (commentTime.equals("0 minutes ago")) {
                commentTime = "Just Now";
            } else {
                commentTime = DateUtils.getRelativeTimeSpanString(Long.parseLong(comment.getTime()));
            }
            dateText.setText(commentTime);
            final String commentCount = comment.getSub_comment_count();
            // A parent_id of "0" marks a top-level comment, and only those offer a reply link.
            if (comment.getParent_id().equals("0")) {
                replyText.setVisibility(View.VISIBLE);
            } else {
                replyText.setVisibility(View.GONE);
            }
            // A count of "1" gives "See 1 previous reply" and "3" gives "See 3 previous replies".
            // An empty count or "0" hides the row.
            if (!TextUtils.isEmpty(commentCount) && !commentCount.equals("0")) {
                commentCountLayout.setVisibility(View.VISIBLE);
                if (commentCount.equals("1")) {
                    commentCountText.setText(AppHelpers.newBuilderConcatTwo("See ", commentCount).append(" previous reply").toString());
                } else {
                    commentCountText.setText(AppHelpers.newBuilderConcatTwo("See ", commentCount).append(" previous replies").toString());
                }
            } else {
                commentCountLayout.setVisibility(View.GONE);
            }
            // Avatar order: the profile picture URL first, then a text drawable from
            // Helper.GetDrawable, then the default picture if that returns null.
            if (!TextUtils.isEmpty(comment.getProfile_picture())) {
                imageView.setVisibility(View.VISIBLE);
                imageTextView.setVisibility(View.GONE);
                Helper.setThumbnailImage(activity, comment.getProfile_picture(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), imageView);
            } else {
                com.amulyakhare.textdrawable.TextDrawable img = Helper.GetDrawable(comment.getName(), activity, comment.getUser_id());
                if (img != null) {
                    imageView.setVisibility(View.GONE);
                    imageTextView.setVisibility(View.VISIBLE);
                    imageTextView.setImageDrawable(img);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageTextView.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.default_pic);
                }
            }

            if (comment.getTagged_people() == null || comment.getTagged_people().size() <= 0) {
                taggedPeopleLayout.setVisibility(View.GONE);
            } else {
                taggedPeopleLayout.setVisibility(View.VISIBLE);
                // Clears chips left from a recycled row.
                if (taggedPeopleFlow.getChildCount() > 0) {
                    taggedPeopleFlow.removeAllViews();
                }
            }
            // options are shown to the comment's author and to moderators
            if (comment.getUser_id().equals(Helper.getUserID()) || (!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getIs_moderate()) && SharedPreference.getInstance().getLoggedInUser().getIs_moderate().equalsIgnoreCase("1"))) {
                moreOptionView.setVisibility(View.VISIBLE);
            } else {
                moreOptionView.setVisibility(View.GONE);
            }
            // The holder is stored on the button so the click handler can read it back as
            // lastHolder.
            moreOptionView.setTag(this);

            moreOptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the only place the holder's comment field is assigned, so edit and
                    // delete act on the comment whose menu was opened last.
                    CommentViewHolder.this.comment = comment;
                    lastHolder = (CommentViewHolder) view.getTag();
                    // Author adds 1 and moderator adds 2, so an author who is also a moderator
                    // gives 3.
                    int show = 0;
                    if (comment.getUser_id().equals(Helper.getUserID())) {
                        show = 1;
                    }
                    if(!TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getIs_moderate()) && SharedPreference.getInstance().getLoggedInUser().getIs_moderate().equals("1")){
                        show = show+2;
                    }
                    showPopupMenu(view, show);

                }
            });


        }

        public void showPopupMenu(View view, int showUserOption) {
            PopupMenu popup = new PopupMenu(activity, view);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.deleteIM:
                            showDeleteDialog();
                            return true;
                        case R.id.editIM:
                            showEditMode();
                            return true;

                        default:
                            return false;
                    }
                }
            });
            popup.inflate(R.menu.comment_menu);
            Menu showMenuOptions = popup.getMenu();
            // Any nonzero value shows both edit and delete; the exact value is not used.
            showMenuOptions.findItem(R.id.editIM).setVisible(showUserOption != 0);
            showMenuOptions.findItem(R.id.deleteIM).setVisible(showUserOption != 0);
            popup.show();
        }

    }
}
