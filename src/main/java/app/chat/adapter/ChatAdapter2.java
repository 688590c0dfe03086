/*
 * Renders a list of chat message records in a RecyclerView, choosing per row between a layout for
 * other users' messages and one for own messages by comparing each record's id with
 * Helper.getUserID(). Each bind shows the text, image, pdf or audio panel that matches the
 * record's message_type; when the record carries an original with a non-null profile picture, it
 * also shows a reply layout that pairs the reply with the quoted original. Long presses copy the
 * chosen message into the static sharedMessage and lastMessageType, then write a reply preview
 * into static views of ChatActivity when viewMode is 1, or of LiveAwsActivity otherwise. Audio
 * uses one MediaPlayer and one Timer shared by every row: play and pause handlers flip each
 * record's isplaying flag, track playingPosition and call notifyItemChanged, so the next bind
 * swaps the play and pause buttons. Pdf downloads first run a storage-permission check on the
 * hosting activity, then either download the file or store the request.
 */
package app.chat.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Layout;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.activity.ChatActivity;
import com.quarofen.app.chat.activity.StudentChat;
import com.quarofen.app.chat.model.GetChatPersons;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;
import com.quarofen.app.model.PostFile;
import com.quarofen.app.video.model.Original;

import app.util.AppHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;

public class ChatAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
    private static final String TAG = "LiveAdapter";
    /**
     * Static, so every adapter instance and every row share one value. Each long-press handler
     * overwrites it. The plain text, image, pdf and audio handlers write their fixed word, while
     * the reply-row handlers copy the record's message_type as is, which may be null. In chat mode
     * the reply-row handler reads it straight back to decide whether the copy button shows, so the
     * value seen there is always the one just written.
     */
    public static String lastMessageType = "";
    /**
     * One static Original shared by all adapters and rows. Long-press handlers never replace the
     * object; they overwrite its id, message, name, profile picture and type in place. Any code
     * holding this reference therefore sees the most recent selection rather than a snapshot of an
     * earlier one.
     */
    public static Original sharedMessage = new Original();
    /** The text of the reply preview; cleared when the preview is dismissed. */
    public static String overlayText = "";
    /**
     * Rebuilt on each tap of an own text message with ClipData.newPlainText, labelled "text" and
     * holding the trimmed message, then handed to clipboardManager as the primary clip.
     */
    public ClipData clipData;
    /**
     * Fetched again from the context at the end of every onBindViewHolder. The copy listener reads
     * it only when tapped, and a row can only be tapped after at least one bind has finished, so
     * the field is set by then.
     */
    public ClipboardManager clipboardManager;
    /**
     * Adapter position of the row whose audio was started last; it starts at 0. Play handlers use
     * it to clear that row's isplaying flag and refresh that row before another row takes over the
     * shared player.
     */
    public int playingPosition;
    /**
     * Holds the Timer last started by startSenderProgress or startReceiverProgress. Play handlers
     * call cancelProgressTimer before releasing the old player, and pause handlers call it as
     * well, so a timer started for one row stops when that row's playback is paused or replaced.
     */
    public Timer progressTimer;
    /**
     * Single player shared by every row of this adapter. A play press always releases the existing
     * instance and creates a fresh one from the pressed row's message, so pressing play after a
     * pause starts the audio again from its beginning rather than resuming.
     */
    public MediaPlayer mediaPlayer;
    public int mediaIndex;
    /**
     * Set by the constructor, then replaced by parent.getContext() each time onCreateViewHolder
     * runs. The download methods cast it to ChatActivity or LiveAwsActivity, and the image dialog
     * casts it to Activity, so it must be the hosting activity when those run.
     */
    public Context context;
    /**
     * The list the adapter shows and also mutates: play and pause handlers flip isplaying on its
     * records and write them back with set, which keeps the same object at the same index while
     * marking the change.
     */
    public ArrayList<chatpojovod> messages;
    public String chatTitle;
    /**
     * chatArray and chatArraySize are kept only when viewMode is 1; startChatWithUser forwards
     * them as the arrChatvod and arrChatvod_size extras of the new chat screen. In every other
     * mode both stay null.
     */
    public String chatArray;
    public String chatArraySize;
    /**
     * Assigned only on the constructor's viewMode 1 path. It is the lifecycle owner handed to
     * every Glide.with call in the binders and dialogs, and the activity that startChatWithUser
     * finishes after opening a new chat.
     */
    public Activity activity;
    /**
     * Besides chat versus live, it decides which activity's static reply views a long press writes
     * into and whether a pdf download button calls downloadPdfInChat or downloadPdfInLive.
     */
    public int viewMode; //1 for chat, otherwise live streaming
    /**
     * Compared case-insensitively with "0" in startChatWithUser; any other value, or null, makes a
     * tap on a sender's name or panel do nothing.
     */
    public String chatType;

    /**
     * Leaves every field at its default: messages and context are null and viewMode is 0, so at
     * least messages must be assigned before RecyclerView calls getItemCount, and activity before
     * any bind loads an image.
     */
    public ChatAdapter2() {
    }

    /**
     * Stores the caller's list by reference, so later changes made by the caller show up here once
     * the caller sends the matching notify call.
     */
    public ChatAdapter2(Context context, String chatTitle, ArrayList<chatpojovod> messages, int viewMode, String chatType, String chatArray, String chatArraySize) {
        this.context = context;
        this.messages = messages;
        this.chatTitle = chatTitle;
        // Only chat mode keeps the chat extras and resolves activity; for every other mode
        // chatArray, chatArraySize and activity remain null.
        if (viewMode == 1) {
            this.chatArray = chatArray;
            this.chatArraySize = chatArraySize;
            // Every branch of the instanceof chain produces the same value, the context viewed as
            // an Activity; the chain only changes the static type used in the cast.
            try {
                if (context instanceof LiveAwsActivity) {
                    this.activity = (LiveAwsActivity) context;
                } else if (context instanceof ChatActivity) {
                    this.activity = (ChatActivity) context;
                } else if (context instanceof StudentChat)
                    this.activity = (StudentChat) context;
                else
                    this.activity = (Activity) context;
            } catch (Exception e) {
                this.activity = (Activity) this.context;
            }
        }
        this.viewMode = viewMode;
        this.chatType = chatType;
    }

    /**
     * Binds a row from another user in three passes. First, if the record quotes an original, the
     * reply layout is shown: the outer message_type test picks which reply2 panel shows the reply
     * itself, and the inner tests on the original's type pick which panel shows the quoted
     * message. Next the play and pause buttons follow the isplaying flag and long-press and tap
     * listeners are attached. Last, the plain panel is chosen by message_type. Example: a record
     * of type "image" quoting a "pdf" shows reply2ImageLayout and replyPdfLayout and hides the
     * other six reply panels.
     */
    private void bindReceiverMessage(ReceiverViewHolder holder, int position) {
        // Reused by every image load below; each branch assigns it right before its into call,
        // either a URL request with the grey placeholder applied or a request for the placeholder
        // drawable alone.
        RequestBuilder<Drawable> avatarBuilder;
        // A reply is recognised by an original whose profile picture is non-null, even when that
        // picture is an empty string. Without it, the else branch at the end of this block hides
        // the reply layout and shows the normal one.
        if (messages.get(position).getOriginal() != null && messages.get(position).getOriginal().getProfile_picture() != null) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.normalLayout.setVisibility(View.GONE);
            // A null forward flag leaves the label as the recycled view last had it. "0", in any
            // letter case, hides the forwarded label; every other value shows it.
            if (messages.get(position).getForward() != null) {
                if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                    holder.replyForwardedLabel.setVisibility(View.GONE);
                } else {
                    holder.replyForwardedLabel.setVisibility(View.VISIBLE);
                }
            }
            // Text reply: the reply's own sender name and text fill the reply2 text panel, and the
            // reply2 image, pdf and audio panels are hidden so only the text panel remains.
            if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("text")) {
                holder.reply2ReceiverName.setText(messages.get(position).getName());
                holder.reply2Message.setText(messages.get(position).getMessage());
                // The negated helper result picks between loading the record's profile picture
                // with the grey placeholder and loading the placeholder alone. The URL always
                // comes from the reply's own record, not from the original, for every avatar load
                // in these reply panels.
                if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                // Glide's into on a view clears any earlier request aimed at that same view, so a
                // recycled row does not later receive the previous record's avatar when an older
                // load completes.
                avatarBuilder.into(holder.receiverImage);
                holder.reply2ReceiverLayout.setVisibility(View.VISIBLE);
                holder.reply2ImageLayout.setVisibility(View.GONE);
                holder.reply2PdfLayout.setVisibility(View.GONE);
                holder.reply2AudioLayout.setVisibility(View.GONE);
                //original
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "text")) {
                    // The four checks on the original's type are separate ifs rather than an
                    // else-if chain. Each matching branch sets the visibility of all four
                    // quoted-message panels itself, so when none matches, the panels keep whatever
                    // visibility the row's previous bind left.
                    holder.message.setText(messages.get(position).getOriginal().getMessage());
                    AppHelpers.setOriginalName(messages.get(position), holder.receiverName);
                    // Unlike most avatar loads in these branches, this one tests the record's
                    // picture directly with equals, so that picture must be non-null when this
                    // branch runs.
                    if (!messages.get(position).getProfile_picture().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.reply2ReceiverImage);
                    holder.receiverLayout.setVisibility(View.VISIBLE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                // Image original: the quoted picture's location is read from the original's
                // message field and loaded into replyImage, while the avatar goes to
                // replyUserImage3 and the name through AppHelpers.setOriginalName.
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "image")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName3);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage3);

                    // An empty original message loads the grey placeholder into the quoted-image
                    // slot instead of attempting a URL.
                    if (!messages.get(position).getOriginal().getMessage().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getOriginal().getMessage();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyImage);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.VISIBLE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                // Pdf original: the quoted panel gets the name and avatar, and its download button
                // is wired to the original's message, which is used as the file link.
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "pdf")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyPdfUserName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyPdfUserImage);
                    // The listener captures position as it was at bind time. If the list changes
                    // without this row being rebound, a tap reads whichever record now sits at
                    // that index.
                    holder.replyPdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // viewMode is read when the button is tapped; chat mode downloads
                            // through ChatActivity's permission list, every other mode through
                            // LiveAwsActivity's.
                            if (viewMode == 1) {
                                downloadPdfInChat(messages.get(position).getOriginal().getMessage());
                            } else {
                                downloadPdfInLive(messages.get(position).getOriginal().getMessage());
                            }
                        }
                    });
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.VISIBLE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                // Audio original: only the quoted name and avatar are filled; no player listener
                // is attached to the quoted audio panel in this branch.
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "audio")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName2);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage2);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.VISIBLE);
                }

            }
            //image type
            else if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
                // Image reply: the reply's own picture, read from its message field, goes into
                // reply2Image, and the sender avatar goes into replyAvatar; replyAvatar looks up
                // the same id as replyUserImage3, so an image, pdf or audio original handled below
                // may load into that same view.
                holder.reply2UserName3.setText(messages.get(position).getName());

                // An empty message loads the grey placeholder into reply2Image instead of
                // attempting a URL.
                if (!messages.get(position).getMessage().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getMessage();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.reply2Image);

                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.replyAvatar);

                // Only the reply2 image panel stays visible for an image reply; the
                // quoted-original panels are set separately below.
                holder.reply2ReceiverLayout.setVisibility(View.GONE);
                holder.reply2ImageLayout.setVisibility(View.VISIBLE);
                holder.reply2PdfLayout.setVisibility(View.GONE);
                holder.reply2AudioLayout.setVisibility(View.GONE);
                //original
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "text")) {
                    // Same four independent checks on the original's type as in the text branch,
                    // touching the same panels and attaching the same download listener for a pdf
                    // original.
                    holder.message.setText(messages.get(position).getOriginal().getMessage());
                    AppHelpers.setOriginalName(messages.get(position), holder.receiverName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                        avatarBuilder.into(holder.reply2ReceiverImage);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                        avatarBuilder.into(holder.reply2ReceiverImage);
                    }
                    holder.receiverLayout.setVisibility(View.VISIBLE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "image")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName3);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage3);

                    if (!messages.get(position).getOriginal().getMessage().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getOriginal().getMessage();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyImage);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.VISIBLE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "pdf")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyPdfUserName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyPdfUserImage);
                    holder.replyPdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (viewMode == 1) {
                                downloadPdfInChat(messages.get(position).getOriginal().getMessage());
                            } else {
                                downloadPdfInLive(messages.get(position).getOriginal().getMessage());
                            }
                        }
                    });
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.VISIBLE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }

                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "audio")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName2);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage2);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.VISIBLE);
                }

            }
            //pdf type
            else if (messages.get(position).getMessage_type() != null &&
                    messages.get(position).getMessage_type().equalsIgnoreCase("pdf")) {
                // Pdf reply: reply2Download is wired to the reply's own message as the file link,
                // not to the original's; viewMode is read when tapped.
                holder.reply2Download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewMode == 1) {
                            downloadPdfInChat(messages.get(position).getMessage());
                        } else {
                            downloadPdfInLive(messages.get(position).getMessage());
                        }

                    }
                });
                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.reply2PdfUserImage);
                // The reply's sender name fills the reply2 pdf panel, and the reply2 text, image
                // and audio panels are hidden.
                holder.reply2PdfUserName.setText(messages.get(position).getName());
                holder.reply2ReceiverLayout.setVisibility(View.GONE);
                holder.reply2ImageLayout.setVisibility(View.GONE);
                holder.reply2PdfLayout.setVisibility(View.VISIBLE);
                holder.reply2AudioLayout.setVisibility(View.GONE);
                //original
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "text")) {
                    // As in the text branch, each matching original type sets all four quoted
                    // panels and loads the reply record's avatar.
                    holder.message.setText(messages.get(position).getOriginal().getMessage());
                    AppHelpers.setOriginalName(messages.get(position), holder.receiverName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.reply2ReceiverImage);
                    holder.receiverLayout.setVisibility(View.VISIBLE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "image")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName3);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage3);
                    if (!messages.get(position).getOriginal().getMessage().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getOriginal().getMessage();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyImage);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.VISIBLE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "pdf")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyPdfUserName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyPdfUserImage);
                    holder.replyPdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (viewMode == 1) {
                                downloadPdfInChat(messages.get(position).getOriginal().getMessage());
                            } else {
                                downloadPdfInLive(messages.get(position).getOriginal().getMessage());
                            }
                        }
                    });
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.VISIBLE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "audio")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName2);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage2);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.VISIBLE);
                }
            }
            //audio type
            else if (messages.get(position).getMessage_type() != null &&
                    messages.get(position).getMessage_type().equalsIgnoreCase("audio")) {
                // Audio reply: only the reply2 audio panel stays visible, with the sender name and
                // avatar; its play and pause buttons are wired after this chain, once for every
                // reply row.
                holder.reply2ReceiverLayout.setVisibility(View.GONE);
                holder.reply2ImageLayout.setVisibility(View.GONE);
                holder.reply2PdfLayout.setVisibility(View.GONE);
                holder.reply2AudioLayout.setVisibility(View.VISIBLE);
                holder.userName4.setText(messages.get(position).getName());
                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.userImage4);
                //original
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "text")) {
                    holder.message.setText(messages.get(position).getOriginal().getMessage());
                    AppHelpers.setOriginalName(messages.get(position), holder.receiverName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.reply2ReceiverImage);
                    holder.receiverLayout.setVisibility(View.VISIBLE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "image")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName3);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage3);
                    if (!messages.get(position).getOriginal().getMessage().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getOriginal().getMessage();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyImage);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.VISIBLE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "pdf")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyPdfUserName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyPdfUserImage);
                    holder.replyPdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (viewMode == 1) {
                                downloadPdfInChat(messages.get(position).getOriginal().getMessage());
                            } else {
                                downloadPdfInLive(messages.get(position).getOriginal().getMessage());
                            }
                        }
                    });
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.VISIBLE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "audio")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName2);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage2);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.VISIBLE);
                }
            }
            //audio play
            holder.audioPlayButton4.setOnClickListener(new View.OnClickListener() {
                // This listener is attached on every reply row whatever its message_type, and
                // always plays the reply record's own message as an audio URI.
                @Override
                public void onClick(View view) {
                    // Only a player that is currently playing is paused, and only then is its
                    // row's flag cleared. Any existing player is released, with its timer
                    // cancelled, before it is replaced below.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            cancelProgressTimer();
                            // notifyItemChanged only schedules a rebind for a later layout pass,
                            // so clearing the flag just after it still reaches that rebind, and
                            // the old row shows its play button again.
                            notifyItemChanged(playingPosition);
                            chatpojovod lastModel = messages.get(playingPosition);
                            lastModel.setIsplaying(false);
                            messages.set(playingPosition, lastModel);
                        }
                    }

                    // Example: row 3 is playing and row 7's play is pressed. Row 3 is paused, its
                    // timer cancelled and its flag cleared; row 7 gets isplaying true,
                    // playingPosition becomes 7 and row 7 is refreshed; then the old player is
                    // released and a new one is created from row 7's message.
                    chatpojovod model = messages.get(position);
                    model.setIsplaying(true);
                    messages.set(position, model);
                    playingPosition = position;
                    notifyItemChanged(playingPosition);
                    if (mediaPlayer != null) {
                        cancelProgressTimer();
                        mediaPlayer.release();
                    }
                    // MediaPlayer.create prepares the player before it returns, on the calling UI
                    // thread, and returns null when the source cannot be opened or prepared.
                    mediaPlayer = MediaPlayer.create(context, Uri.parse(messages.get(position).getMessage()));
                    // On failure the row's flag is reset and the row refreshed so it shows play
                    // again; mediaPlayer stays null, so the next press skips the pause and release
                    // steps.
                    if (mediaPlayer == null) {
                        model.setIsplaying(false);
                        notifyItemChanged(position);
                        return;
                    }
                    // startReceiverProgress replaces progressTimer with a new Timer that runs once
                    // at once and then every second for this position.
                    mediaPlayer.start();
                    startReceiverProgress(holder, holder.audioPauseButton4, holder.audioPlayButton4, position);
                }
            });
            //audio pause
            holder.audioPauseButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pause cancels the timer first, then clears the flag and refreshes the row.
                    // The player is paused, not released, and stays in mediaPlayer until the next
                    // play press releases it and creates a new one.
                    cancelProgressTimer();
                    chatpojovod model = messages.get(position);
                    model.setIsplaying(false);
                    messages.set(position, model);
                    notifyItemChanged(position);
                    mediaPlayer.pause();
                }
            });
            //reply option on long press
            holder.replyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Copies the reply record's id, message, name, picture and raw message_type
                    // into the shared selection; here the type is not normalised to the fixed
                    // words the plain-panel long-press handlers use.
                    sharedMessage.setId(messages.get(position).getId());
                    sharedMessage.setMessage(messages.get(position).getMessage());
                    sharedMessage.setName(messages.get(position).getName());
                    sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                    sharedMessage.setType(messages.get(position).getMessage_type());

                    // In chat mode an image shows "Photo" as the preview label and any other type
                    // shows its raw type string. The copy button appears only for text. Received
                    // rows hide the delete button here, while the matching handler for own rows
                    // shows it.
                    if (viewMode == 1) {
                        // If message_type is null, lastMessageType becomes null and its
                        // equalsIgnoreCase call throws; the empty catch swallows that, leaving
                        // copy, delete and reply buttons as they were, while the statements after
                        // the try still open the preview.
                        try {
                            if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
                                ChatActivity.replyType.setText("Photo");
                                lastMessageType = messages.get(position).getMessage_type();
                            } else {
                                lastMessageType = messages.get(position).getMessage_type();
                                ChatActivity.replyType.setText(lastMessageType);
                            }
                            if (lastMessageType.equalsIgnoreCase("text")) {
                                ChatActivity.copyButton.setVisibility(View.VISIBLE);
                            } else {
                                ChatActivity.copyButton.setVisibility(View.GONE);
                            }
                            ChatActivity.deleteChatButton.setVisibility(View.GONE);
                            ChatActivity.replyButton.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        // ChatActivity keeps the selected row as a String built from the adapter
                        // position, not as an int.
                        ChatActivity.selectedPosition = String.valueOf(position);
                        ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                        ChatActivity.replyUsername.setText(messages.get(position).getName());
                        ChatActivity.repliedImage.setVisibility(View.GONE);
                    } else {
                        // Live mode writes the same "Photo"-or-raw-type label choice into
                        // LiveAwsActivity's overlay, with no copy, delete or reply buttons and no
                        // try around it.
                        if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
                            LiveAwsActivity.sharedTextView.setText("Photo");
                            lastMessageType = messages.get(position).getMessage_type();
                        } else {
                            lastMessageType = messages.get(position).getMessage_type();
                            LiveAwsActivity.sharedTextView.setText(lastMessageType);
                        }
                        LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                        LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                        LiveAwsActivity.repliedImageView.setVisibility(View.GONE);
                    }
                    // Returning true consumes the long press, so the view's click listener does
                    // not also fire for the same touch.
                    return true;
                }
            });
        } else {
            // Non-reply rows hide the reply layout, so a recycled view that last showed a reply
            // does not keep showing it.
            holder.replyLayout.setVisibility(View.GONE);
            holder.normalLayout.setVisibility(View.VISIBLE);
        }
        // Runs for every message type, not only audio. Reply rows toggle the audioPlayButton4 pair
        // and rows without an original toggle the plain pair; a row whose original has a null
        // picture changes neither pair, so its buttons keep the recycled state.
        if (messages.get(position).isIsplaying()) {
            if (messages.get(position).getOriginal() != null) {
                if (messages.get(position).getOriginal().getProfile_picture() != null) {
                    holder.audioPauseButton4.setVisibility(View.VISIBLE);
                    holder.audioPlayButton4.setVisibility(View.GONE);
                }
            } else {
                holder.audioPauseButton.setVisibility(View.VISIBLE);
                holder.audioPlayButton.setVisibility(View.GONE);
            }
        } else {
            if (messages.get(position).getOriginal() != null) {
                if (messages.get(position).getOriginal().getProfile_picture() != null) {
                    holder.audioPauseButton4.setVisibility(View.GONE);
                    holder.audioPlayButton4.setVisibility(View.VISIBLE);
                }
            } else {
                holder.audioPauseButton.setVisibility(View.GONE);
                holder.audioPlayButton.setVisibility(View.VISIBLE);
            }
        }
        //reply listeners
        //text
        holder.adminLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Text long press in a received row: the preview shows the message text itself
                // rather than a type label, the copy button shows, and delete is made INVISIBLE,
                // which hides it while keeping its space in the layout.
                Toast.makeText(context, "send reply of this message", Toast.LENGTH_SHORT).show();
                sharedMessage.setId(messages.get(position).getId());
                sharedMessage.setMessage(messages.get(position).getMessage());
                sharedMessage.setName(messages.get(position).getName());
                sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                // The selection type is fixed by which panel was pressed, not read from the
                // record, and lastMessageType is set to the same word.
                sharedMessage.setType("text");
                lastMessageType = "text";
                if (viewMode == 1) {
                    ChatActivity.copyButton.setVisibility(View.VISIBLE);
                    ChatActivity.deleteChatButton.setVisibility(View.INVISIBLE);
                    ChatActivity.replyButton.setVisibility(View.VISIBLE);
                    ChatActivity.selectedPosition = String.valueOf(position);
                    ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                    ChatActivity.replyUsername.setText(messages.get(position).getName());
                    ChatActivity.replyType.setText(messages.get(position).getMessage());
                    ChatActivity.repliedImage.setVisibility(View.GONE);
                } else {
                    LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                    LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                    LiveAwsActivity.sharedTextView.setText(messages.get(position).getMessage());
                    LiveAwsActivity.repliedImageView.setVisibility(View.GONE);
                }
                return true;
            }
        });

        //image
        holder.imageCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(context, "send reply of this message", Toast.LENGTH_SHORT).show();
                sharedMessage.setId(messages.get(position).getId());
                sharedMessage.setMessage(messages.get(position).getMessage());
                sharedMessage.setName(messages.get(position).getName());
                sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                sharedMessage.setType("image");
                lastMessageType = "image";
                if (viewMode == 1) {
                    // Image selections hide copy, keep delete invisible and show the replied-image
                    // slot; "Photo" is the preview label in both modes.
                    ChatActivity.copyButton.setVisibility(View.INVISIBLE);
                    ChatActivity.deleteChatButton.setVisibility(View.INVISIBLE);
                    ChatActivity.replyButton.setVisibility(View.VISIBLE);
                    ChatActivity.selectedPosition = String.valueOf(position);
                    ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                    ChatActivity.repliedImage.setVisibility(View.VISIBLE);
                    ChatActivity.replyUsername.setText(messages.get(position).getName());
                    ChatActivity.replyType.setText("Photo");
                } else {
                    LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                    LiveAwsActivity.repliedImageView.setVisibility(View.VISIBLE);
                    LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                    LiveAwsActivity.sharedTextView.setText("Photo");
                }
                // The image message's location is loaded into the reply preview of the current
                // screen. Any exception from this load is printed, and the long press is still
                // consumed.
                if (!messages.get(position).getMessage().equals("")) {
                    try {
                        Glide.with(activity)
                                .load(messages.get(position).getMessage())
                                .apply(new RequestOptions().placeholder(R.drawable.profile_grey))
                                .into(viewMode == 1 ? ChatActivity.repliedImage : LiveAwsActivity.repliedImageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity)
                            .load(R.drawable.profile_grey)
                            .into(holder.adminImage);
                }
                return true;
            }
        });
        //pdf
        holder.pdfLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Pdf selections use "Document" as the preview label and hide the replied-image
                // slot in both modes.
                Toast.makeText(context, "send reply of this message", Toast.LENGTH_SHORT).show();
                sharedMessage.setId(messages.get(position).getId());
                sharedMessage.setMessage(messages.get(position).getMessage());
                sharedMessage.setName(messages.get(position).getName());
                sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                sharedMessage.setType("pdf");
                lastMessageType = "pdf";
                if (viewMode == 1) {
                    ChatActivity.copyButton.setVisibility(View.INVISIBLE);
                    ChatActivity.deleteChatButton.setVisibility(View.INVISIBLE);
                    ChatActivity.replyButton.setVisibility(View.VISIBLE);
                    ChatActivity.selectedPosition = String.valueOf(position);
                    ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                    ChatActivity.replyUsername.setText(messages.get(position).getName());
                    ChatActivity.replyType.setText("Document");
                    ChatActivity.repliedImage.setVisibility(View.GONE);
                } else {
                    LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                    LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                    LiveAwsActivity.sharedTextView.setText("Document");
                    LiveAwsActivity.repliedImageView.setVisibility(View.GONE);
                }
                return true;
            }
        });
        //audio
        holder.audioCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Audio selections use "Voice message" as the preview label; the record's message,
                // the audio link, is what goes into sharedMessage.
                Toast.makeText(context, "send reply of this message", Toast.LENGTH_SHORT).show();
                sharedMessage.setId(messages.get(position).getId());
                sharedMessage.setMessage(messages.get(position).getMessage());
                sharedMessage.setName(messages.get(position).getName());
                sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                sharedMessage.setType("audio");
                lastMessageType = "audio";
                if (viewMode == 1) {
                    ChatActivity.copyButton.setVisibility(View.INVISIBLE);
                    ChatActivity.deleteChatButton.setVisibility(View.INVISIBLE);
                    ChatActivity.replyButton.setVisibility(View.VISIBLE);
                    ChatActivity.selectedPosition = String.valueOf(position);
                    ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                    ChatActivity.replyUsername.setText(messages.get(position).getName());
                    ChatActivity.replyType.setText("Voice message");
                    ChatActivity.repliedImage.setVisibility(View.GONE);
                } else {
                    LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                    LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                    LiveAwsActivity.sharedTextView.setText("Voice message");
                    LiveAwsActivity.repliedImageView.setVisibility(View.GONE);
                }
                return true;
            }
        });
        //replying ends
        if (viewMode == 1) {
            //click listeners open a chat with the sender
            holder.userLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startChatWithUser refuses senders whose type is admin and acts only when
                    // chatType is "0", so these taps may do nothing.
                    startChatWithUser(position);
                }
            });
            // adminLayout also carries a long-press listener, so a short tap opens a chat with the
            // sender while a long press starts a reply.
            holder.adminLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatWithUser(position);
                }
            });
            holder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatWithUser(position);
                }
            });
            holder.pdfUserNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatWithUser(position);
                }
            });
        }
        //receiver
        if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("text")) {
            // Plain layout for a text row: only adminLayout stays visible. In this branch the
            // forward flag is read without a null check, so it must be non-null for text rows.
            holder.imageLayout.setVisibility(View.GONE);
            holder.adminLayout.setVisibility(View.VISIBLE);
            holder.audioCard.setVisibility(View.GONE);
            holder.pdfFileLayout.setVisibility(View.GONE);

            // A forward value of "0" hides the forwarded label; any other value shows it.
            if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                holder.textForward.setVisibility(View.GONE);
            } else {
                holder.textForward.setVisibility(View.VISIBLE);
            }

            // The avatar comes from the record itself; an empty picture loads the grey
            // placeholder.
            if (!messages.get(position).getProfile_picture().equals("")) {
                RequestManager imageLoader = Glide.with(activity);
                RequestOptions requestOptions = new RequestOptions();
                String avatar = messages.get(position).getProfile_picture();
                requestOptions.placeholder(R.drawable.profile_grey);
                avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
            } else {
                avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
            }
            avatarBuilder.into(holder.adminImage);
            holder.adminLayout.setVisibility(View.VISIBLE);
            holder.adminName.setText(messages.get(position).getMessage());
            // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in
            // the text into tappable links; it runs after setText because it scans the text the
            // view already holds.
            Linkify.addLinks(holder.adminName, Linkify.ALL);
            holder.userName.setText(messages.get(position).getName());
            holder.time.setText(messages.get(position).getDate());
        } else if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
            // Image row: only the image panel stays visible, and a tap on the card opens the full
            // picture in a dialog.
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.adminLayout.setVisibility(View.GONE);
            holder.audioCard.setVisibility(View.GONE);
            holder.pdfFileLayout.setVisibility(View.GONE);

            if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                holder.imageForward.setVisibility(View.GONE);
            } else {
                holder.imageForward.setVisibility(View.VISIBLE);
            }
            holder.imageCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog uses the CustomAlertDialog style and inflates image_layout
                    // through the context cast to Activity, so context must be an Activity when
                    // the tap happens.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
                    View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.image_layout, null);
                    dialog.setView(layout);
                    ImageView image = layout.findViewById(R.id.image);
                    ImageView cancel = layout.findViewById(R.id.cancel);
                    if (!messages.get(position).getMessage().equals("")) {
                        // replaceAll treats the single space as a regex that matches only a space,
                        // so "my photo.jpg" becomes "my%20photo.jpg"; every other character is
                        // left unchanged.
                        String imageUrl = messages.get(position).getMessage().replaceAll(" ", "%20");
                        Glide.with(activity)
                                .load(imageUrl)
                                .apply(new RequestOptions().placeholder(R.drawable.profile_grey))
                                .into(image);
                    } else {
                        Glide.with(activity)
                                .load(R.drawable.profile_grey)
                                .into(image);
                    }
                    // show returns the dialog it created, which the cancel icon dismisses; the
                    // cancel listener is attached after the dialog is already showing.
                    AlertDialog alertDialog = dialog.show();
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });

            if (!messages.get(position).getProfile_picture().equals("")) {
                RequestManager imageLoader = Glide.with(activity);
                RequestOptions requestOptions = new RequestOptions();
                String avatar = messages.get(position).getProfile_picture();
                requestOptions.placeholder(R.drawable.profile_grey);
                avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                avatarBuilder.into(holder.userImage2);
            } else {
                avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                avatarBuilder.into(holder.userImage2);
            }
            holder.userName3.setText(messages.get(position).getName());
            holder.time3.setText(messages.get(position).getDate());
            // Same space encoding as in the dialog, so the thumbnail and the full view request the
            // same address.
            if (!messages.get(position).getMessage().equals("")) {
                String imageUrl = messages.get(position).getMessage().replaceAll(" ", "%20");
                avatarBuilder = Glide.with(activity)
                        .load(imageUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.profile_grey));
            } else {
                avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
            }
            avatarBuilder.into(holder.getImage);
        }
        // This audio test starts a new if rather than continuing the text and image chain, and the
        // pdf branch hangs off it, so text and image rows also evaluate the pdf test, which calls
        // equalsIgnoreCase on message_type and so needs it non-null.
        if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("audio")) {
            holder.imageLayout.setVisibility(View.GONE);
            holder.adminLayout.setVisibility(View.GONE);
            holder.audioCard.setVisibility(View.VISIBLE);
            holder.pdfFileLayout.setVisibility(View.GONE);

            // The audio branch tolerates a null forward flag, leaving the label's visibility
            // unchanged in that case.
            if (messages.get(position).getForward() != null) {
                if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                    holder.audioForward.setVisibility(View.GONE);
                } else {
                    holder.audioForward.setVisibility(View.VISIBLE);
                }
            }
            holder.userName2.setText(messages.get(position).getName());
            // Same play sequence as the reply panel's button, using the plain play and pause pair
            // and startReceiverProgress for the timer.
            holder.audioPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            cancelProgressTimer();
                            notifyItemChanged(playingPosition);
                            chatpojovod lastModel = messages.get(playingPosition);
                            lastModel.setIsplaying(false);
                            messages.set(playingPosition, lastModel);
                        }
                    }

                    chatpojovod model = messages.get(position);
                    model.setIsplaying(true);
                    messages.set(position, model);
                    playingPosition = position;
                    notifyItemChanged(playingPosition);
                    if (mediaPlayer != null) {
                        cancelProgressTimer();
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(context, Uri.parse(messages.get(position).getMessage()));
                    if (mediaPlayer == null) {
                        model.setIsplaying(false);
                        notifyItemChanged(position);
                        return;
                    }
                    mediaPlayer.start();
                    startReceiverProgress(holder, holder.audioPauseButton, holder.audioPlayButton, position);
                }
            });
            // Pause leaves the player allocated; a later play press releases it and starts the
            // file again from its beginning.
            holder.audioPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelProgressTimer();
                    chatpojovod model = messages.get(position);
                    model.setIsplaying(false);
                    messages.set(position, model);
                    notifyItemChanged(position);
                    mediaPlayer.pause();
                }
            });
        } else if (messages.get(position).getMessage_type().equalsIgnoreCase("pdf")) {
            // Pdf row: only the pdf panel shows; a tap on it opens the document and the download
            // button follows viewMode.
            holder.imageLayout.setVisibility(View.GONE);
            holder.adminLayout.setVisibility(View.GONE);
            holder.audioCard.setVisibility(View.GONE);
            holder.pdfFileLayout.setVisibility(View.VISIBLE);

            if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                holder.pdfForward.setVisibility(View.GONE);
            } else {
                holder.pdfForward.setVisibility(View.VISIBLE);
            }
            holder.pdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the sender name, the message as the document link, and false to
                    // Helper.GoToWebViewPDFActivity.
                    Helper.GoToWebViewPDFActivity(context, messages.get(position).getName(), messages.get(position).getMessage(), false);
                }
            });
            // The mode is checked once at bind time here and chooses which listener is attached,
            // whereas the reply download buttons read viewMode at click time.
            if (viewMode == 1) {
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downloadPdfInChat(messages.get(position).getMessage());
                    }
                });
            } else {
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downloadPdfInLive(messages.get(position).getMessage());
                    }
                });
            }
            holder.pdfUserName.setText(messages.get(position).getName());
            if (!messages.get(position).getProfile_picture().equals("")) {
                RequestManager imageLoader = Glide.with(activity);
                RequestOptions requestOptions = new RequestOptions();
                String avatar = messages.get(position).getProfile_picture();
                requestOptions.placeholder(R.drawable.profile_grey);
                avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
            } else {
                avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
            }
            avatarBuilder.into(holder.pdfUserImage);
        }
    }

    /**
     * Stops the shared player only while it is playing. It neither releases the player nor cancels
     * the progress timer nor clears any row's isplaying flag, so a caller that needs those must
     * call cancelProgressTimer and refresh the rows itself.
     */
    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Null-safe and idempotent: the timer is cancelled once and the field cleared, so a second
     * call does nothing. Timer.cancel discards every scheduled run and lets a run already in
     * progress finish.
     */
    public void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * The count is read straight from the list, so any add or remove must be followed by the
     * matching notify call before the next layout pass.
     */
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override //1 for messages of other users, 0 for own messages
    public int getItemViewType(int position) {
        // Each record's id is compared with Helper.getUserID(). Example: with a user id of "42", a
        // record id "42" gives 0 and the sender layout, while "17" gives 1 and the receiver
        // layout. The comparison calls equals on the record's id, so every record needs a non-null
        // id.
        if (!messages.get(position).getId().equals(Helper.getUserID())) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The casts match because onCreateViewHolder built each holder from the same view type this
     * method recomputes. The clipboard service is fetched after every bind, so a copy listener
     * attached during any bind finds a manager.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindReceiverMessage((ReceiverViewHolder) holder, position);
        } else {
            bindSenderMessage((SenderViewHolder) holder, position);
        }
        clipboardManager = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the one given to the constructor, so later casts in
        // downloads and dialogs use the context of the RecyclerView's host.
        context = parent.getContext();

        // View type 1 gets the recycler_image layout and ReceiverViewHolder; every other value, 0
        // from getItemViewType, gets recycler_chat_layout2 and SenderViewHolder.
        if (viewType == 1) {
            View view = AppHelpers.inflateView(parent, R.layout.recycler_image, parent, false);
            return new ReceiverViewHolder(view);
        }
        View view = AppHelpers.inflateView(parent, R.layout.recycler_chat_layout2, parent, false);
        return new SenderViewHolder(view);
    }

    /**
     * Opens a direct chat with the row's sender. A record of type "admin", in any letter case,
     * only shows a toast. Otherwise, and only when chatType is "0", the sender's id, type,
     * picture, name, date and token are copied into a GetChatPersons, passed with the chat extras
     * to a new ChatActivity, and the current activity is finished. A null or other chatType does
     * nothing.
     */
    public void startChatWithUser(int position) {
        if (messages.get(position).getType().equalsIgnoreCase("admin")) {
            Toast.makeText(context, "You can not send message to a teacher", Toast.LENGTH_SHORT).show();
        } else {
            if (chatType != null) {
                if (chatType.equalsIgnoreCase("0")) {
                    GetChatPersons receiver = new GetChatPersons();
                    receiver.setId(messages.get(position).getId());
                    receiver.setType(messages.get(position).getType());
                    receiver.setProfile_picture(messages.get(position).getProfile_picture());
                    receiver.setName(messages.get(position).getName());
                    receiver.setDate(messages.get(position).getDate());
                    receiver.setErp_token(messages.get(position).getErp_token());

                    // The receiver object travels as the receiverid extra, together with checkuser
                    // "1", checkfirsttime true and the two chat extras held since construction.
                    Intent chat = new Intent(context, ChatActivity.class);
                    chat.putExtra("receiverid", receiver);
                    chat.putExtra("checkuser", "1");
                    chat.putExtra("checkfirsttime", true);
                    chat.putExtra("arrChatvod", chatArray);
                    chat.putExtra("arrChatvod_size", chatArraySize);
                    context.startActivity(chat);
                    // finish is called on the activity resolved in the constructor, which is only
                    // set in chat mode; the new ChatActivity has already been started at this
                    // point.
                    activity.finish();
                }
            }
        }
    }

    /**
     * Builds a PostFile from the link and hands it to the live screen's permission flow. file_info
     * is the text after the last slash: "files/2/notes.pdf" gives "notes.pdf", a link with no
     * slash gives the whole link, and "files/2/" gives "2" because split drops trailing empty
     * strings.
     */
    public void downloadPdfInLive(String link) {
        PostFile pdf = new PostFile();
        pdf.setLink(link);
        pdf.setFile_type("pdf");
        pdf.setFile_info(link.split("/")[link.split("/").length - 1]);
        // Any exception in this block, including a ClassCastException when context is not a
        // LiveAwsActivity, is printed and no download or stored record happens.
        try {
            ((LiveAwsActivity) context).permissionList = new ArrayList<>();
            ((LiveAwsActivity) context).permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
            ((LiveAwsActivity) context).permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
            // The activity's permission list is rebuilt on every call with read and write external
            // storage, then checked with request code 123.
            if (AppPermissionsRunTime.checkPermission((LiveAwsActivity) context, ((LiveAwsActivity) context).permissionList, 123)) {
                // With permission granted, the current link is downloaded. A pdf stored by an
                // earlier denied attempt has its record deleted.
                Helper.DownloadfilefromURL((LiveAwsActivity) context, pdf);
                Helper.getStorageInstance(context).deleteRecord("pdf");
            } else {
                // Without permission, the current pdf is stored under the key "pdf".
                Helper.getStorageInstance(context).addRecordStore("pdf", pdf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as downloadPdfInLive but against ChatActivity's permission list; a context that is
     * not a ChatActivity ends in the printed exception and no download.
     */
    public void downloadPdfInChat(String link) {
        PostFile pdf = new PostFile();
        pdf.setLink(link);
        pdf.setFile_type("pdf");
        pdf.setFile_info(link.split("/")[link.split("/").length - 1]);
        try {
            ((ChatActivity) context).permissionList = new ArrayList<>();
            ((ChatActivity) context).permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_READ_EXTERNAL_STORAGE);
            ((ChatActivity) context).permissionList.add(AppPermissionsRunTime.MyPermissionConstants.PERMISSION_WRITE_EXTERNAL_STORAGE);
            // When permission is granted the file is downloaded at once and any stored "pdf"
            // record is deleted; otherwise the PostFile is stored under the key "pdf".
            if (AppPermissionsRunTime.checkPermission((ChatActivity) context, ((ChatActivity) context).permissionList, 123)) {
                Helper.DownloadfilefromURL((ChatActivity) context, pdf);
                Helper.getStorageInstance(context).deleteRecord("pdf");
            } else {
                Helper.getStorageInstance(context).addRecordStore("pdf", pdf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a row whose id equals Helper.getUserID() with the same reply-panel logic as
     * bindReceiverMessage, then attaches long-press listeners that also show the delete button in
     * chat mode, and finally picks the plain text, image, audio or pdf panel. That last pass has
     * two forms: one for reply records, which returns early when the original's type is null, and
     * one for all other records. Tapping own text copies it to the clipboard.
     */
    public void bindSenderMessage(SenderViewHolder holder, int position) {
        RequestBuilder<Drawable> avatarBuilder;
        // Same reply test as the received-row binder: a non-null original whose profile picture is
        // non-null, empty strings included.
        if (messages.get(position).getOriginal() != null && messages.get(position).getOriginal() != null && messages.get(position).getOriginal().getProfile_picture() != null) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.normalLayout.setVisibility(View.GONE);
            // A null forward flag leaves the reply's forwarded label unchanged; "0" hides it and
            // any other value shows it.
            if (messages.get(position).getForward() != null) {
                if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                    holder.replyForward.setVisibility(View.GONE);
                } else {
                    holder.replyForward.setVisibility(View.VISIBLE);
                }
            }

            // Text reply in an own row: the reply's name and text fill the reply2 text panel, and
            // the four original-type checks below then set the quoted panels.
            if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("text")) {
                holder.reply2ReceiverName.setText(messages.get(position).getName());
                holder.reply2Message.setText(messages.get(position).getMessage());
                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.receiverImage);
                holder.reply2ReceiverLayout.setVisibility(View.VISIBLE);
                holder.reply2ImageLayout.setVisibility(View.GONE);
                holder.reply2PdfLayout.setVisibility(View.GONE);
                holder.reply2AudioLayout.setVisibility(View.GONE);
                //original
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "text")) {
                    holder.message.setText(messages.get(position).getOriginal().getMessage());
                    AppHelpers.setOriginalName(messages.get(position), holder.receiverName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.reply2ReceiverImage);
                    holder.receiverLayout.setVisibility(View.VISIBLE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "image")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName3);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage3);
                    if (!messages.get(position).getOriginal().getMessage().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getOriginal().getMessage();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyImage);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.VISIBLE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "pdf")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyPdfUserName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyPdfUserImage);
                    holder.replyPdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (viewMode == 1) {
                                downloadPdfInChat(messages.get(position).getOriginal().getMessage());
                            } else {
                                downloadPdfInLive(messages.get(position).getOriginal().getMessage());
                            }
                        }
                    });
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.VISIBLE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "audio")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName2);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    // Own rows load the audio original's avatar into replyUserAvatar2, which looks
                    // up the same id as the received-row holder's replyUserImage2.
                    avatarBuilder.into(holder.replyUserAvatar2);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.VISIBLE);
                }
            } else if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
                // Image reply in an own row: the reply's picture comes from its message field and
                // the avatar goes into replyAvatar, as in the received-row binder.
                holder.reply2UserName3.setText(messages.get(position).getName());
                if (!messages.get(position).getMessage().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getMessage();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.reply2Image);
                // Here the avatar choice uses the helper check, whereas the received-row image
                // branch compares the picture with equals.
                if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.replyAvatar);
                holder.reply2ReceiverLayout.setVisibility(View.GONE);
                holder.reply2ImageLayout.setVisibility(View.VISIBLE);
                holder.reply2PdfLayout.setVisibility(View.GONE);
                holder.reply2AudioLayout.setVisibility(View.GONE);
                //original
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "text")) {
                    holder.message.setText(messages.get(position).getOriginal().getMessage());
                    AppHelpers.setOriginalName(messages.get(position), holder.receiverName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        String avatar = messages.get(position).getProfile_picture();
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.reply2ReceiverImage);
                    holder.receiverLayout.setVisibility(View.VISIBLE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "image")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName3);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage3);
                    if (!messages.get(position).getOriginal().getMessage().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getOriginal().getMessage();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyImage);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.VISIBLE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "pdf")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyPdfUserName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyPdfUserImage);
                    holder.replyPdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (viewMode == 1) {
                                downloadPdfInChat(messages.get(position).getOriginal().getMessage());
                            } else {
                                downloadPdfInLive(messages.get(position).getOriginal().getMessage());
                            }
                        }
                    });
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.VISIBLE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "audio")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName2);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserAvatar2);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.VISIBLE);
                }
            } else if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("pdf")) {
                // Pdf reply in an own row: reply2Download uses the reply's own message as the
                // link, with viewMode read when tapped.
                holder.reply2Download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewMode == 1) {
                            downloadPdfInChat(messages.get(position).getMessage());
                        } else {
                            downloadPdfInLive(messages.get(position).getMessage());
                        }
                    }
                });
                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.reply2PdfUserImage);
                holder.reply2PdfUserName.setText(messages.get(position).getName());
                holder.reply2ReceiverLayout.setVisibility(View.GONE);
                holder.reply2ImageLayout.setVisibility(View.GONE);
                holder.reply2PdfLayout.setVisibility(View.VISIBLE);
                holder.reply2AudioLayout.setVisibility(View.GONE);
                //original
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "text")) {
                    holder.message.setText(messages.get(position).getOriginal().getMessage());
                    AppHelpers.setOriginalName(messages.get(position), holder.receiverName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.reply2ReceiverImage);
                    holder.receiverLayout.setVisibility(View.VISIBLE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "image")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName3);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage3);
                    if (!messages.get(position).getOriginal().getMessage().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getOriginal().getMessage();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyImage);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.VISIBLE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "pdf")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyPdfUserName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyPdfUserImage);
                    holder.replyPdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (viewMode == 1) {
                                downloadPdfInChat(messages.get(position).getOriginal().getMessage());
                            } else {
                                downloadPdfInLive(messages.get(position).getOriginal().getMessage());
                            }
                        }
                    });
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.VISIBLE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "audio")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName2);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserAvatar2);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.VISIBLE);
                }
            } else if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("audio")) {
                // Audio reply in an own row: the avatar's into call sits inside each branch, which
                // loads the same view as a shared into after the branches would.
                holder.reply2ReceiverLayout.setVisibility(View.GONE);
                holder.reply2ImageLayout.setVisibility(View.GONE);
                holder.reply2PdfLayout.setVisibility(View.GONE);
                holder.reply2AudioLayout.setVisibility(View.VISIBLE);
                holder.userName4.setText(messages.get(position).getName());
                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    avatarBuilder.into(holder.userImage4);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    avatarBuilder.into(holder.userImage4);
                }
                //original
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "text")) {
                    holder.message.setText(messages.get(position).getOriginal().getMessage());
                    AppHelpers.setOriginalName(messages.get(position), holder.receiverName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.reply2ReceiverImage);
                    holder.receiverLayout.setVisibility(View.VISIBLE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "image")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName3);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserImage3);
                    if (!messages.get(position).getOriginal().getMessage().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getOriginal().getMessage();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyImage);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.VISIBLE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "pdf")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyPdfUserName);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyPdfUserImage);
                    holder.replyPdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (viewMode == 1) {
                                downloadPdfInChat(messages.get(position).getOriginal().getMessage());
                            } else {
                                downloadPdfInLive(messages.get(position).getOriginal().getMessage());
                            }
                        }
                    });
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.VISIBLE);
                    holder.replyAudioLayout.setVisibility(View.GONE);
                }
                if (messages.get(position).getOriginal().getType() != null && AppHelpers.typeEqualsIgnoreCase(messages.get(position), "audio")) {
                    AppHelpers.setOriginalName(messages.get(position), holder.replyUserName2);
                    if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.replyUserAvatar2);
                    holder.receiverLayout.setVisibility(View.GONE);
                    holder.replyImageLayout.setVisibility(View.GONE);
                    holder.replyPdfLayout.setVisibility(View.GONE);
                    holder.replyAudioLayout.setVisibility(View.VISIBLE);
                }
            }
            //audio play
            holder.audioPlayButton4.setOnClickListener(new View.OnClickListener() {
                // Same sequence as the received row's reply play button: pause and clear the
                // previous row, mark this one, release and recreate the player, then call
                // startSenderProgress instead of startReceiverProgress.
                @Override
                public void onClick(View view) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            cancelProgressTimer();
                            notifyItemChanged(playingPosition);
                            chatpojovod lastModel = messages.get(playingPosition);
                            lastModel.setIsplaying(false);
                            messages.set(playingPosition, lastModel);
                        }
                    }
                    chatpojovod model = messages.get(position);
                    model.setIsplaying(true);
                    messages.set(position, model);
                    playingPosition = position;
                    notifyItemChanged(playingPosition);
                    if (mediaPlayer != null) {
                        cancelProgressTimer();
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(context, Uri.parse(messages.get(position).getMessage()));
                    if (mediaPlayer == null) {
                        model.setIsplaying(false);
                        notifyItemChanged(position);
                        return;
                    }
                    mediaPlayer.start();
                    startSenderProgress(holder, holder.audioPauseButton4, holder.audioPlayButton4, position);
                }
            });
            //audio pause
            holder.audioPauseButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelProgressTimer();
                    chatpojovod model = messages.get(position);
                    model.setIsplaying(false);
                    messages.set(position, model);
                    notifyItemChanged(position);
                    mediaPlayer.pause();
                }
            });
            //reply option on long press
            holder.replyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Own reply rows copy the same five fields into sharedMessage; unlike received
                    // rows, chat mode below makes the delete button visible.
                    sharedMessage.setId(messages.get(position).getId());
                    sharedMessage.setMessage(messages.get(position).getMessage());
                    sharedMessage.setName(messages.get(position).getName());
                    sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                    sharedMessage.setType(messages.get(position).getMessage_type());

                    if (viewMode == 1) {
                        try {
                            if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
                                ChatActivity.replyType.setText("Photo");
                                lastMessageType = messages.get(position).getMessage_type();
                            } else {
                                lastMessageType = messages.get(position).getMessage_type();
                                ChatActivity.replyType.setText(lastMessageType);
                            }
                            if (lastMessageType.equalsIgnoreCase("text")) {
                                ChatActivity.copyButton.setVisibility(View.VISIBLE);
                            } else {
                                ChatActivity.copyButton.setVisibility(View.GONE);
                            }
                            // Rows reach this binder only when their id equals Helper.getUserID(),
                            // and for them delete is shown along with reply.
                            ChatActivity.deleteChatButton.setVisibility(View.VISIBLE);
                            ChatActivity.replyButton.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        ChatActivity.selectedPosition = String.valueOf(position);
                        ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                        ChatActivity.replyUsername.setText(messages.get(position).getName());
                        ChatActivity.repliedImage.setVisibility(View.GONE);
                    } else {
                        if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
                            LiveAwsActivity.sharedTextView.setText("Photo");
                            lastMessageType = messages.get(position).getMessage_type();
                        } else {
                            lastMessageType = messages.get(position).getMessage_type();
                            LiveAwsActivity.sharedTextView.setText(lastMessageType);
                        }
                        LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                        LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                        LiveAwsActivity.repliedImageView.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
        } else {
            holder.replyLayout.setVisibility(View.GONE);
            holder.normalLayout.setVisibility(View.VISIBLE);
        }
        // Same reply-pair toggle as the received-row binder: reply rows use the audioPlayButton4
        // pair, others the plain pair.
        if (messages.get(position).isIsplaying()) {
            if (messages.get(position).getOriginal() != null) {
                if (messages.get(position).getOriginal().getProfile_picture() != null) {
                    holder.audioPauseButton4.setVisibility(View.VISIBLE);
                    holder.audioPlayButton4.setVisibility(View.GONE);
                }
            } else {
                holder.audioPauseButton.setVisibility(View.VISIBLE);
                holder.audioPlayButton.setVisibility(View.GONE);
            }
        } else {
            if (messages.get(position).getOriginal() != null) {
                if (messages.get(position).getOriginal().getProfile_picture() != null) {
                    holder.audioPauseButton4.setVisibility(View.GONE);
                    holder.audioPlayButton4.setVisibility(View.VISIBLE);
                }
            } else {
                holder.audioPauseButton.setVisibility(View.GONE);
                holder.audioPlayButton.setVisibility(View.VISIBLE);
            }
        }
        // adminLayout is hidden for every own row, then the plain play and pause pair is set from
        // isplaying a second time, for reply rows too, so the plain pair always matches the flag
        // whatever the branch above did.
        holder.adminLayout.setVisibility(View.GONE);
        if (messages.get(position).isIsplaying()) {
            holder.audioPauseButton.setVisibility(View.VISIBLE);
            holder.audioPlayButton.setVisibility(View.GONE);
        } else {
            holder.audioPauseButton.setVisibility(View.GONE);
            holder.audioPlayButton.setVisibility(View.VISIBLE);
        }

        //text
        holder.userLabel.setOnLongClickListener(new View.OnLongClickListener() {
            // Long press on the own text label selects it as "text"; in chat mode copy, delete and
            // reply buttons are shown inside a try whose exceptions are swallowed, and the preview
            // still opens afterwards.
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(context, "send reply of this message", Toast.LENGTH_SHORT).show();
                sharedMessage.setId(messages.get(position).getId());
                sharedMessage.setMessage(messages.get(position).getMessage());
                sharedMessage.setName(messages.get(position).getName());
                sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                sharedMessage.setType("text");
                lastMessageType = "text";
                if (viewMode == 1) {
                    try {
                        ChatActivity.copyButton.setVisibility(View.VISIBLE);
                        ChatActivity.deleteChatButton.setVisibility(View.VISIBLE);
                        ChatActivity.replyButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                    ChatActivity.selectedPosition = String.valueOf(position);
                    ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                    ChatActivity.replyUsername.setText(messages.get(position).getName());
                    // The preview label shows the full message text, matching the received-row
                    // text handler.
                    ChatActivity.replyType.setText(messages.get(position).getMessage());
                    ChatActivity.repliedImage.setVisibility(View.GONE);
                } else {
                    LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                    LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                    LiveAwsActivity.sharedTextView.setText(messages.get(position).getMessage());
                    LiveAwsActivity.repliedImageView.setVisibility(View.GONE);
                }
                return true;
            }
        });
        //image
        holder.imageCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(context, "send reply of this message", Toast.LENGTH_SHORT).show();
                sharedMessage.setId(messages.get(position).getId());
                sharedMessage.setMessage(messages.get(position).getMessage());
                sharedMessage.setName(messages.get(position).getName());
                sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                sharedMessage.setType("image");
                lastMessageType = "image";
                // These ChatActivity buttons are set before the mode test, so they change even in
                // live mode; any exception they raise is swallowed and the handler continues.
                try {
                    ChatActivity.deleteChatButton.setVisibility(View.VISIBLE);
                    ChatActivity.copyButton.setVisibility(View.GONE);
                    ChatActivity.replyButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
                if (viewMode == 1) {
                    ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                    ChatActivity.repliedImage.setVisibility(View.VISIBLE);
                    ChatActivity.replyUsername.setText(messages.get(position).getName());
                    ChatActivity.replyType.setText("Photo");
                    ChatActivity.deleteChatButton.setVisibility(View.VISIBLE);
                    ChatActivity.selectedPosition = String.valueOf(position);
                    if (!messages.get(position).getMessage().equals("")) {
                        // Helper.setThumbnailImage receives the context, the image message, the
                        // grey drawable and the chat preview slot; the live branch below passes
                        // the overlay's image view instead.
                        Helper.setThumbnailImage(context, messages.get(position).getMessage(), context.getResources().getDrawable(R.drawable.profile_grey), ChatActivity.repliedImage);
                    } else {
                        holder.adminImage.setImageResource(R.drawable.profile_grey);
                    }
                } else {
                    LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                    LiveAwsActivity.repliedImageView.setVisibility(View.VISIBLE);
                    LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                    LiveAwsActivity.sharedTextView.setText("Photo");
                    if (!messages.get(position).getMessage().equals("")) {
                        Helper.setThumbnailImage(context, messages.get(position).getMessage(), context.getResources().getDrawable(R.drawable.profile_grey), LiveAwsActivity.repliedImageView);
                    } else {
                        holder.adminImage.setImageResource(R.drawable.profile_grey);
                    }
                }
                return true;
            }
        });
        //pdf
        holder.pdfLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(context, "send reply of this message", Toast.LENGTH_SHORT).show();
                sharedMessage.setId(messages.get(position).getId());
                sharedMessage.setMessage(messages.get(position).getMessage());
                sharedMessage.setName(messages.get(position).getName());
                sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                sharedMessage.setType("pdf");
                lastMessageType = "pdf";
                // Mode 0 touches ChatActivity's delete and copy buttons inside a try, then writes
                // the live overlay; every other mode, not only 1, writes the chat preview and
                // shows delete and reply.
                if (viewMode == 0) {
                    try {
                        ChatActivity.deleteChatButton.setVisibility(View.VISIBLE);
                        ChatActivity.copyButton.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                    LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                    LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                    LiveAwsActivity.sharedTextView.setText("Document");
                    LiveAwsActivity.repliedImageView.setVisibility(View.GONE);
                } else {
                    ChatActivity.deleteChatButton.setVisibility(View.VISIBLE);
                    ChatActivity.selectedPosition = String.valueOf(position);
                    ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                    ChatActivity.replyUsername.setText(messages.get(position).getName());
                    ChatActivity.replyType.setText("Document");
                    ChatActivity.replyButton.setVisibility(View.VISIBLE);
                    ChatActivity.repliedImage.setVisibility(View.GONE);
                }
                return true;
            }
        });
        //audio
        holder.audioCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(context, "send reply of this message", Toast.LENGTH_SHORT).show();
                sharedMessage.setId(messages.get(position).getId());
                sharedMessage.setMessage(messages.get(position).getMessage());
                sharedMessage.setName(messages.get(position).getName());
                sharedMessage.setProfile_picture(messages.get(position).getProfile_picture());
                sharedMessage.setType("audio");
                lastMessageType = "audio";
                // Own audio selections show delete and reply and hide copy in chat mode, with
                // "Voice message" as the label in both modes.
                if (viewMode == 1) {
                    try {
                        ChatActivity.deleteChatButton.setVisibility(View.VISIBLE);
                        ChatActivity.copyButton.setVisibility(View.GONE);
                        ChatActivity.replyButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                    ChatActivity.selectedPosition = String.valueOf(position);
                    ChatActivity.replyLayout.setVisibility(View.VISIBLE);
                    ChatActivity.replyUsername.setText(messages.get(position).getName());
                    ChatActivity.replyType.setText("Voice message");
                    ChatActivity.repliedImage.setVisibility(View.GONE);
                } else {
                    LiveAwsActivity.overlayLayout.setVisibility(View.VISIBLE);
                    LiveAwsActivity.msgUsernameView.setText(messages.get(position).getName());
                    LiveAwsActivity.sharedTextView.setText("Voice message");
                    LiveAwsActivity.repliedImageView.setVisibility(View.GONE);
                }
                return true;
            }
        });
        //replying ends
        if (viewMode == 1) {
            //click listeners open a chat with the sender
            holder.userName2.setOnClickListener(new View.OnClickListener() {
                // Own rows also open a chat from the name and user panels; startChatWithUser
                // applies its admin and chatType rules before anything happens.
                @Override
                public void onClick(View v) {
                    startChatWithUser(position);
                }
            });
            holder.userLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatWithUser(position);
                }
            });
            holder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatWithUser(position);
                }
            });
            holder.pdfUserNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChatWithUser(position);
                }
            });
        }
        // Second pass for reply records, choosing the plain panel. replyLinearLayout is hidden
        // here and in the else branch, so it never shows for own rows, although the quoted name,
        // message and avatar are still written into it.
        if (messages.get(position).getOriginal() != null && messages.get(position).getOriginal().getProfile_picture() != null) {
            holder.replyLinearLayout.setVisibility(View.GONE);
            AppHelpers.setOriginalName(messages.get(position), holder.replyUserName);
            holder.replyTime.setText("");
            holder.replyMessage.setText(messages.get(position).getOriginal().getMessage());
            if (!AppHelpers.profilePictureEquals(messages.get(position), "")) {
                RequestManager imageLoader = Glide.with(activity);
                RequestOptions requestOptions = new RequestOptions();
                String avatar = messages.get(position).getProfile_picture();
                requestOptions.placeholder(R.drawable.profile_grey);
                avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
            } else {
                avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
            }
            avatarBuilder.into(holder.replyUserImage2);
            // A reply whose original has no type stops the bind here, so no plain panel visibility
            // or plain-panel listeners are set for that row and the recycled state stays.
            if (messages.get(position).getOriginal().getType() == null) {
                return;
            }
            // Own text in a reply record: the label shows the trimmed message with links, and the
            // avatar comes from the getLoggedInUser() record in SharedPreference rather than from
            // the message record.
            if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("text")) {
                holder.imageLayout.setVisibility(View.GONE);
                holder.audioCard.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.VISIBLE);
                holder.userLabel.setVisibility(View.VISIBLE);
                holder.pdfFileLayout.setVisibility(View.GONE);

                if (messages.get(position).getId().equals(Helper.getUserID())) {
                    holder.userLabel.setText(messages.get(position).getMessage().trim());
                    Linkify.addLinks(holder.userLabel, Linkify.ALL);
                    holder.userName1.setText(messages.get(position).getName());
                    holder.time1.setText(messages.get(position).getDate());
                    // The stored user's picture is compared with equals, so getLoggedInUser() and
                    // its picture must be non-null whenever an own text or image row is bound.
                    if (!SharedPreference.getInstance().getLoggedInUser().getProfile_picture().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = SharedPreference.getInstance().getLoggedInUser().getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.userImage);
                } else {
                    if (!messages.get(position).getProfile_picture().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.adminImage);
                    holder.userLabel.setVisibility(View.GONE);
                    holder.adminLayout.setVisibility(View.VISIBLE);
                    holder.adminMessage.setText(messages.get(position).getMessage().trim());
                    holder.userName.setText(messages.get(position).getName());
                    holder.time.setText(messages.get(position).getDate());
                }
            } else if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
                // Own image in a reply record: the stored user's picture fills the avatar, the
                // space-encoded message fills sendImage, and only the image panel stays visible.
                holder.userName3.setText(messages.get(position).getName());
                holder.time3.setText(messages.get(position).getDate());
                if (!SharedPreference.getInstance().getLoggedInUser().getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = SharedPreference.getInstance().getLoggedInUser().getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    avatarBuilder.into(holder.userImage3);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    avatarBuilder.into(holder.userImage3);
                }
                if (!messages.get(position).getMessage().equals("")) {
                    String imageUrl = messages.get(position).getMessage().replaceAll(" ", "%20");
                    avatarBuilder = Glide.with(activity)
                            .load(imageUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.profile_grey));
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }

                avatarBuilder.into(holder.sendImage);

                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.audioCard.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                holder.adminLayout.setVisibility(View.GONE);
                holder.userLabel.setVisibility(View.GONE);
                holder.pdfFileLayout.setVisibility(View.GONE);

                // Same full-screen dialog as the received image row: the encoded image or the
                // placeholder, dismissed by the cancel icon.
                holder.imageCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
                        View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.image_layout, null);
                        dialog.setView(layout);
                        ImageView image = layout.findViewById(R.id.image);
                        ImageView cancel = layout.findViewById(R.id.cancel);
                        if (!messages.get(position).getMessage().equals("")) {
                            String imageUrl = messages.get(position).getMessage().replaceAll(" ", "%20");
                            Glide.with(activity)
                                    .load(imageUrl)
                                    .apply(new RequestOptions().placeholder(R.drawable.profile_grey))
                                    .into(image);
                        } else {
                            Glide.with(activity)
                                    .load(R.drawable.profile_grey)
                                    .into(image);
                        }
                        AlertDialog alertDialog = dialog.show();
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
            }
            // Audio reply records hide every plain panel, audioCard included, so the plain player
            // is not visible for them, although its buttons still receive listeners.
            if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("audio")) {
                holder.imageLayout.setVisibility(View.GONE);
                holder.adminLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                holder.audioCard.setVisibility(View.GONE);
                holder.userLabel.setVisibility(View.GONE);
                holder.pdfFileLayout.setVisibility(View.GONE);
                holder.userName2.setText(messages.get(position).getName());

                chatpojovod currentModel = messages.get(position);
                // Unlike the received-row version, this handler checks first whether an existing
                // player is idle. Example: after row 4 was paused, pressing play on row 9 takes
                // the idle branch; row 4's flag was already cleared by its pause handler, so only
                // row 9 is marked before the player is recreated.
                holder.audioPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            chatpojovod model = messages.get(position);
                            model.setIsplaying(true);
                            messages.set(position, model);
                            notifyItemChanged(position);
                            playingPosition = position;
                        } else {
                            if (mediaPlayer != null) {
                                mediaPlayer.pause();
                                cancelProgressTimer();
                                notifyItemChanged(playingPosition);
                                chatpojovod lastModel = messages.get(playingPosition);
                                lastModel.setIsplaying(false);
                                messages.set(playingPosition, lastModel);
                            }
                            chatpojovod model = messages.get(position);
                            model.setIsplaying(true);
                            messages.set(position, model);
                            playingPosition = position;
                            notifyItemChanged(playingPosition);
                        }
                        // Any previous player is released, then a new one is created
                        // synchronously from the message URL.
                        if (mediaPlayer != null) {
                            cancelProgressTimer();
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(context, Uri.parse(messages.get(position).getMessage()));
                        // A null from create clears the flag directly on the record and refreshes
                        // the row, leaving mediaPlayer null for the next press.
                        if (mediaPlayer == null) {
                            messages.get(position).setIsplaying(false);
                            notifyItemChanged(position);
                            return;
                        }
                        mediaPlayer.start();
                        startSenderProgress(holder, holder.audioPauseButton, holder.audioPlayButton, position);
                    }
                });
                holder.audioPauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pause cancels the timer, clears the flag, refreshes the row and pauses
                        // the player, which stays allocated until the next play press.
                        cancelProgressTimer();
                        chatpojovod model = messages.get(position);
                        model.setIsplaying(false);
                        messages.set(position, model);
                        notifyItemChanged(position);
                        mediaPlayer.pause();
                    }
                });
            } else if (messages.get(position).getMessage_type().equalsIgnoreCase("pdf")) {
                // Pdf in a reply record: only the pdf panel shows; a tap opens the document and
                // the download listener is chosen by viewMode at bind time.
                holder.imageLayout.setVisibility(View.GONE);
                holder.adminLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                holder.audioCard.setVisibility(View.GONE);
                holder.userLabel.setVisibility(View.GONE);
                holder.pdfFileLayout.setVisibility(View.VISIBLE);
                // Passes the sender name, the message as the link, and false to the pdf viewer
                // helper, as in the received-row binder.
                holder.pdfLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.GoToWebViewPDFActivity(context, messages.get(position).getName(), messages.get(position).getMessage(), false);
                    }
                });
                if (viewMode == 1) {
                    holder.pdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            downloadPdfInChat(messages.get(position).getMessage());
                        }
                    });
                } else {
                    holder.pdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            downloadPdfInLive(messages.get(position).getMessage());
                        }
                    });
                }

                holder.pdfUserName.setText(messages.get(position).getName());
                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.pdfUserImage);
            }
        } else {
            // Records without a quoted original: the reply strip stays hidden and the plain panel
            // is chosen by message_type.
            holder.replyLinearLayout.setVisibility(View.GONE);
            if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("text")) {
                holder.imageLayout.setVisibility(View.GONE);
                holder.audioCard.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.VISIBLE);
                holder.userLabel.setVisibility(View.VISIBLE);
                holder.pdfFileLayout.setVisibility(View.GONE);

                // A null forward flag leaves the text row's forwarded label unchanged; "0" hides
                // it and any other value shows it.
                if (messages.get(position).getForward() != null) {
                    if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                        holder.textForward.setVisibility(View.GONE);
                    } else {
                        holder.textForward.setVisibility(View.VISIBLE);
                    }
                }

                if (messages.get(position).getId().equals(Helper.getUserID())) {
                    holder.userLabel.setText(messages.get(position).getMessage().trim());

                    Linkify.addLinks(holder.userLabel, Linkify.ALL);
                    //tapping own text copies it to the clipboard
                    holder.userLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The message is trimmed before copying, so leading and trailing
                            // spaces and newlines are not copied; the clip label is "text" and a
                            // "Copied" toast confirms.
                            String copiedText = messages.get(position).getMessage().trim();
                            clipData = ClipData.newPlainText("text", copiedText);
                            clipboardManager.setPrimaryClip(clipData);
                            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                        }
                    });

                    holder.userName1.setText(messages.get(position).getName());
                    holder.time1.setText(messages.get(position).getDate());
                    // The avatar for own text comes from the stored getLoggedInUser() record, so
                    // it follows the stored picture rather than the message's.
                    if (!SharedPreference.getInstance().getLoggedInUser().getProfile_picture().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = SharedPreference.getInstance().getLoggedInUser().getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.userImage);
                } else {
                    if (!messages.get(position).getProfile_picture().equals("")) {
                        RequestManager imageLoader = Glide.with(activity);
                        RequestOptions requestOptions = new RequestOptions();
                        String avatar = messages.get(position).getProfile_picture();
                        requestOptions.placeholder(R.drawable.profile_grey);
                        avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                    } else {
                        avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                    }
                    avatarBuilder.into(holder.adminImage);
                    holder.userLabel.setVisibility(View.GONE);
                    holder.adminLayout.setVisibility(View.VISIBLE);
                    holder.adminMessage.setText(messages.get(position).getMessage().trim());
                    holder.userName.setText(messages.get(position).getName());
                    holder.time.setText(messages.get(position).getDate());
                }
            } else if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("image")) {
                holder.userName3.setText(messages.get(position).getName());
                holder.time3.setText(messages.get(position).getDate());
                // Own image rows hide or show the forwarded label by the same "0" rule, skipping
                // it when the flag is null.
                if (messages.get(position).getForward() != null) {
                    if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                        holder.imageForward.setVisibility(View.GONE);
                    } else {
                        holder.imageForward.setVisibility(View.VISIBLE);
                    }
                }
                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.replyAvatar);
                // The message address has each space replaced by %20 before loading, the same
                // encoding the tap dialog uses.
                if (!messages.get(position).getMessage().equals("")) {
                    String imageUrl = messages.get(position).getMessage().replaceAll(" ", "%20");
                    avatarBuilder = Glide.with(activity)
                            .load(imageUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.profile_grey));
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.sendImage);

                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.audioCard.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                holder.adminLayout.setVisibility(View.GONE);
                holder.userLabel.setVisibility(View.GONE);
                holder.pdfFileLayout.setVisibility(View.GONE);

                holder.imageCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
                        View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.image_layout, null);
                        dialog.setView(layout);
                        ImageView image = layout.findViewById(R.id.image);
                        ImageView cancel = layout.findViewById(R.id.cancel);
                        if (!messages.get(position).getMessage().equals("")) {
                            String imageUrl = messages.get(position).getMessage().replaceAll(" ", "%20");
                            Glide.with(activity)
                                    .load(imageUrl)
                                    .apply(new RequestOptions().placeholder(R.drawable.profile_grey))
                                    .into(image);
                        } else {
                            Glide.with(activity)
                                    .load(R.drawable.profile_grey)
                                    .into(image);
                        }
                        AlertDialog alertDialog = dialog.show();
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
            }
            // Own audio without a quote: only audioCard shows, with the forwarded label following
            // the flag and the sender name in userName2.
            if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("audio")) {
                holder.imageLayout.setVisibility(View.GONE);
                holder.adminLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                holder.audioCard.setVisibility(View.VISIBLE);
                holder.userLabel.setVisibility(View.GONE);
                holder.pdfFileLayout.setVisibility(View.GONE);
                if (messages.get(position).getForward() != null) {
                    if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                        holder.audioForward.setVisibility(View.GONE);
                    } else {
                        holder.audioForward.setVisibility(View.VISIBLE);
                    }
                }
                holder.userName2.setText(messages.get(position).getName());

                chatpojovod currentModel = messages.get(position);
                // Same idle-or-playing split as the reply-record version, but the new row is
                // refreshed once after the split, so the idle branch also gets its refresh and
                // playingPosition is set in both paths.
                holder.audioPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            chatpojovod model = messages.get(position);
                            model.setIsplaying(true);
                            messages.set(position, model);
                            playingPosition = position;
                        } else {
                            // Here the old row is refreshed before its timer is cancelled; the
                            // refresh only runs on a later layout pass, so the flag cleared below
                            // still reaches it.
                            if (mediaPlayer != null) {
                                mediaPlayer.pause();
                                notifyItemChanged(playingPosition);
                                cancelProgressTimer();
                                chatpojovod lastModel = messages.get(playingPosition);
                                lastModel.setIsplaying(false);
                                messages.set(playingPosition, lastModel);
                            }
                            chatpojovod model = messages.get(position);
                            model.setIsplaying(true);
                            messages.set(position, model);
                        }
                        playingPosition = position;
                        notifyItemChanged(playingPosition);
                        if (mediaPlayer != null) {
                            cancelProgressTimer();
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(context, Uri.parse(messages.get(position).getMessage()));
                        if (mediaPlayer == null) {
                            messages.get(position).setIsplaying(false);
                            notifyItemChanged(position);
                            return;
                        }
                        mediaPlayer.start();
                        startSenderProgress(holder, holder.audioPauseButton, holder.audioPlayButton, position);
                    }
                });
                holder.audioPauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelProgressTimer();
                        chatpojovod model = messages.get(position);
                        model.setIsplaying(false);
                        messages.set(position, model);
                        notifyItemChanged(position);
                        mediaPlayer.pause();
                    }
                });
            } else if (messages.get(position).getMessage_type() != null && messages.get(position).getMessage_type().equalsIgnoreCase("pdf")) {
                // Own pdf without a quote: only the pdf panel shows, with its forwarded label, a
                // tap that opens the document, and a download button chosen by viewMode.
                holder.imageLayout.setVisibility(View.GONE);
                holder.adminLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.GONE);
                holder.audioCard.setVisibility(View.GONE);
                holder.userLabel.setVisibility(View.GONE);
                holder.pdfFileLayout.setVisibility(View.VISIBLE);


                // A null forward flag leaves the pdf row's forwarded label unchanged; "0" hides it
                // and any other value shows it.
                if (messages.get(position).getForward() != null) {
                    if (messages.get(position).getForward().equalsIgnoreCase("0")) {
                        holder.pdfForward.setVisibility(View.GONE);
                    } else {
                        holder.pdfForward.setVisibility(View.VISIBLE);
                    }
                }

                holder.pdfLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.GoToWebViewPDFActivity(context, messages.get(position).getName(), messages.get(position).getMessage(), false);
                    }
                });
                if (viewMode == 1) {
                    holder.pdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            downloadPdfInChat(messages.get(position).getMessage());
                        }
                    });
                } else {
                    holder.pdfDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            downloadPdfInLive(messages.get(position).getMessage());
                        }
                    });
                }


                // The sender name and avatar come from the message record; an empty picture loads
                // the grey placeholder.
                holder.pdfUserName.setText(messages.get(position).getName());
                if (!messages.get(position).getProfile_picture().equals("")) {
                    RequestManager imageLoader = Glide.with(activity);
                    RequestOptions requestOptions = new RequestOptions();
                    String avatar = messages.get(position).getProfile_picture();
                    requestOptions.placeholder(R.drawable.profile_grey);
                    avatarBuilder = imageLoader.load(avatar).apply(requestOptions);
                } else {
                    avatarBuilder = Glide.with(activity).load(R.drawable.profile_grey);
                }
                avatarBuilder.into(holder.pdfUserImage);
            }
        }
    }

    //sender play progress
    public void startSenderProgress(SenderViewHolder holder, Button pause, Button tick, int position) {
        // Starts a new java.util.Timer thread that runs AudioStateTimerTask for this position at
        // once and then every 1000 ms until cancelProgressTimer cancels it. Timer tasks run on
        // that timer thread, so any view change they make has to be posted to the main thread.
        progressTimer = new Timer();
        progressTimer.schedule(new AudioStateTimerTask(this, position), 0, 1000);
    }

    //receiver play progress
    public void startReceiverProgress(ReceiverViewHolder holder, Button pause, Button tick, int position) {
        // Same schedule as startSenderProgress but with AudioStateSyncTask; the received-row play
        // buttons call this one.
        progressTimer = new Timer();
        progressTimer.schedule(new AudioStateSyncTask(this, position), 0, 1000);
    }

    /**
     * Caches the views of the received-message layout, recycler_image, so each bind reads fields
     * instead of looking views up again. replyUserImage3 and replyAvatar look up the same id, so
     * both fields reference one view.
     */
    public static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public ImageView replyUserImage3;
        /**
         * Forwarded label on the reply layout, shown unless the record's forward flag is "0".
         */
        public TextView replyForwardedLabel;
        public TextView textForward;
        public TextView imageForward;
        public TextView audioForward;
        public TextView pdfForward;
        public ImageView userImage4;
        public TextView userName4;
        public TextView replyUserName2;
        public ImageView replyUserImage2;
        public ImageView replyPdfDownload;
        public ImageView replyPdfUserImage;
        public TextView replyPdfUserName;
        public ImageView reply2Download;
        public ImageView reply2PdfUserImage;
        public TextView reply2PdfUserName;
        public ImageView reply2Image;
        public TextView reply2UserName3;
        public ImageView replyAvatar;
        public ImageView replyImage;
        public TextView replyUserName3;
        public LinearLayout reply2ReceiverLayout;
        public ImageView reply2ReceiverImage;
        public TextView reply2ReceiverName;
        /**
         * Text of the reply itself in the reply2 text panel; message holds the quoted original's
         * text.
         */
        public TextView reply2Message;
        /**
         * Receives the quoted original's message in the text-original panel.
         */
        public TextView message;
        public TextView receiverName;
        public LinearLayout reply2ImageLayout;
        public LinearLayout reply2PdfLayout;
        public LinearLayout reply2AudioLayout;
        public LinearLayout receiverLayout;
        public LinearLayout replyImageLayout;
        public LinearLayout replyPdfLayout;
        public LinearLayout replyAudioLayout;
        /**
         * Play and pause pair on the reply audio panel; which one shows follows the record's
         * isplaying flag on reply rows.
         */
        public Button audioPlayButton4;
        public Button audioPauseButton4;
        public TextView userName;
        public LinearLayout replyLayout;
        public LinearLayout normalLayout;
        public ImageView receiverImage;
        /**
         * Download icon of the plain pdf panel, wired to downloadPdfInChat or downloadPdfInLive by
         * viewMode at bind time.
         */
        public ImageView downloadButton;
        public LinearLayout userLayout2;
        public CardView imageCard;
        public LinearLayout userLayout;
        public LinearLayout pdfLayout;
        public ImageView pdfUserImage;
        public TextView pdfUserName;
        public LinearLayout pdfUserNameLayout;
        public LinearLayout pdfFileLayout;
        public TextView userName3;
        public TextView userName2;
        /**
         * Play button of the plain audio card; it swaps with audioPauseButton according to
         * isplaying on rows without an original.
         */
        public Button audioPlayButton;
        public TextView time3;
        public ImageView userImage2;
        public LinearLayout imageLayout;
        public TextView time;
        public TextView time1;
        public TextView time2;
        /**
         * Shows the received image, loaded from the space-encoded message address.
         */
        public ImageView getImage;
        public ImageView adminImage;
        /**
         * Holds the message text of a received text row, with links added, not a name.
         */
        public TextView adminName;
        public LinearLayout adminLayout;
        public CardView audioCard;
        public Button audioPauseButton;

        /**
         * findViewById returns null for any id the inflated layout lacks, and that field then
         * stays null; the binders use these fields without null checks, so each id must exist in
         * recycler_image.
         */
        public ReceiverViewHolder(View itemView) {
            super(itemView);
            replyUserImage3 = itemView.findViewById(R.id.replyiv_user3);
            replyForwardedLabel = itemView.findViewById(R.id.replyforwarded);
            textForward = itemView.findViewById(R.id.textforward);
            imageForward = itemView.findViewById(R.id.imageforward);
            imageForward = itemView.findViewById(R.id.imageforward);
            audioForward = itemView.findViewById(R.id.audioforward);
            pdfForward = itemView.findViewById(R.id.pdfforward);
            userImage4 = itemView.findViewById(R.id.iv_user4);
            userName4 = itemView.findViewById(R.id.tv_username4);
            replyUserName2 = itemView.findViewById(R.id.replytv_username2);
            replyUserImage2 = itemView.findViewById(R.id.replyiv_user2);
            //pdf
            replyPdfDownload = itemView.findViewById(R.id.replypdfFiledownload);
            replyPdfUserImage = itemView.findViewById(R.id.replypdfFilepdfImage_user);
            replyPdfUserName = itemView.findViewById(R.id.replypdfFilepdfText_username);

            reply2Download = itemView.findViewById(R.id.reply2download);
            reply2PdfUserImage = itemView.findViewById(R.id.reply2pdfImage_user);
            reply2PdfUserName = itemView.findViewById(R.id.reply2pdfText_username);

            reply2Image = itemView.findViewById(R.id.reply2getimage);
            reply2UserName3 = itemView.findViewById(R.id.reply2tv_username3);
            replyAvatar = itemView.findViewById(R.id.replyiv_user3);
            replyImage = itemView.findViewById(R.id.replygetimage);
            replyUserName3 = itemView.findViewById(R.id.replytv_username3);

            reply2ReceiverLayout = itemView.findViewById(R.id.reply2receiverLayout);
            reply2ReceiverImage = itemView.findViewById(R.id.reply2receiverimage);
            reply2ReceiverName = itemView.findViewById(R.id.reply2reeivername1);
            reply2Message = itemView.findViewById(R.id.reply2testmessage);
            message = itemView.findViewById(R.id.testmessage);
            receiverName = itemView.findViewById(R.id.reeivername);
            reply2ImageLayout = itemView.findViewById(R.id.reply2liimage);
            reply2PdfLayout = itemView.findViewById(R.id.reply2pdfFile);
            reply2AudioLayout = itemView.findViewById(R.id.reply2audiolayout);
            receiverLayout = itemView.findViewById(R.id.receiverLayout);
            replyImageLayout = itemView.findViewById(R.id.replyliimage);
            replyPdfLayout = itemView.findViewById(R.id.replypdfFile);
            replyAudioLayout = itemView.findViewById(R.id.lauoutreplyaudio);
            audioPlayButton4 = itemView.findViewById(R.id.audioplay4);
            audioPauseButton4 = itemView.findViewById(R.id.audiopause4);
            userName = itemView.findViewById(R.id.tv_username);
            replyLayout = itemView.findViewById(R.id.replylayout);
            normalLayout = itemView.findViewById(R.id.normallayout);
            receiverImage = itemView.findViewById(R.id.receiverimage);
            downloadButton = itemView.findViewById(R.id.download);
            userLayout2 = itemView.findViewById(R.id.ll_username2);
            imageCard = itemView.findViewById(R.id.imagecard);
            userLayout = itemView.findViewById(R.id.ll_username);
            pdfLayout = itemView.findViewById(R.id.pdflayout);
            pdfUserImage = itemView.findViewById(R.id.pdfImage_user);
            pdfUserName = itemView.findViewById(R.id.pdfText_username);
            pdfUserNameLayout = itemView.findViewById(R.id.pdf_username);
            pdfFileLayout = itemView.findViewById(R.id.pdfFile);
            userName3 = itemView.findViewById(R.id.tv_username3);
            userName2 = itemView.findViewById(R.id.tv_username2);
            audioPlayButton = itemView.findViewById(R.id.audioplay);
            time3 = itemView.findViewById(R.id.tv_time3);
            userImage2 = itemView.findViewById(R.id.iv_user2);
            imageLayout = itemView.findViewById(R.id.liimage);
            time = itemView.findViewById(R.id.tv_time);
            time1 = itemView.findViewById(R.id.tv_time1);
            time2 = itemView.findViewById(R.id.tv_time2);
            getImage = itemView.findViewById(R.id.getimage);
            adminImage = itemView.findViewById(R.id.iv_admin);
            adminName = itemView.findViewById(R.id.tv_admin);
            adminLayout = itemView.findViewById(R.id.ll_admin);
            audioCard = itemView.findViewById(R.id.audiol);
            audioPauseButton = itemView.findViewById(R.id.audiopause);
        }
    }

    /**
     * Caches the views of the own-message layout, recycler_chat_layout2. It looks up many of the
     * same ids as ReceiverViewHolder, such as every reply panel, so both binders share the reply
     * logic field for field; it adds views used only by own rows, such as sendImage, userLabel,
     * replyLinearLayout and pdfDownload.
     */
    public static class SenderViewHolder extends RecyclerView.ViewHolder {
        public Layout messageLayout;
        public TextView replyForward;
        public TextView textForward;
        public TextView imageForward;
        public TextView audioForward;
        public TextView pdfForward;
        public ImageView replyUserImage3;
        public ImageView userImage4;
        public TextView userName4;
        public TextView replyUserName2;
        public ImageView replyPdfDownload;
        public ImageView replyPdfUserImage;
        public TextView replyPdfUserName;
        public ImageView reply2Download;
        public ImageView reply2PdfUserImage;
        public TextView reply2PdfUserName;
        public ImageView reply2Image;
        public TextView reply2UserName3;
        public ImageView replyAvatar;
        public ImageView replyImage;
        public TextView replyUserName3;
        public LinearLayout reply2ReceiverLayout;
        public ImageView reply2ReceiverImage;
        public TextView reply2ReceiverName;
        public TextView reply2Message;
        public TextView message;
        public TextView receiverName;
        public LinearLayout reply2ImageLayout;
        public LinearLayout reply2PdfLayout;
        public LinearLayout reply2AudioLayout;
        public LinearLayout receiverLayout;
        public LinearLayout replyImageLayout;
        public LinearLayout replyPdfLayout;
        public LinearLayout replyAudioLayout;
        public ImageView pdfUserImage;
        public LinearLayout replyLayout;
        public LinearLayout normalLayout;
        /**
         * Download icon of the own pdf panel, wired per viewMode in bindSenderMessage.
         */
        public ImageView pdfDownload;
        public LinearLayout userLayout2;
        public CardView imageCard;
        public LinearLayout pdfLayout;
        public LinearLayout pdfUserNameLayout;
        public TextView pdfUserName;
        public LinearLayout pdfFileLayout;
        public TextView userName1;
        public ImageView replyUserImage2;
        /**
         * Quoted message text inside replyLinearLayout, which the binder keeps hidden for own
         * rows.
         */
        public TextView replyMessage;
        public TextView replyTime;
        public TextView replyUserName;
        /**
         * Reply strip for own rows; it is filled for reply records but hidden in both branches of
         * the plain pass.
         */
        public LinearLayout replyLinearLayout;
        public ImageView userImage3;
        public TextView userName2;
        public TextView userName3;
        public Button audioPlayButton;
        public Button audioPlayButton4;
        public TextView userName;
        public TextView time;
        /**
         * Shows the own image message, loaded from the space-encoded message address.
         */
        public ImageView sendImage;
        public ImageView getImage;
        public TextView time1;
        public TextView time3;
        public ImageView userImage;
        public ImageView adminImage;
        public CardView audioCard;
        /**
         * Own text message view: a tap copies the trimmed text, and a long press selects it for a
         * reply.
         */
        public TextView userLabel;
        public TextView adminName;
        public LinearLayout imageLayout;
        public LinearLayout userLayout;
        public LinearLayout adminLayout;
        /**
         * Shows the message text when an own-row bind takes the branch for an id that differs from
         * Helper.getUserID().
         */
        public TextView adminMessage;
        public Button audioPauseButton;
        public Button audioPauseButton4;
        public ImageView receiverImage;
        public ImageView downloadButton;
        public ImageView replyUserAvatar2;

        /**
         * Same lookup rule as the received-row holder: each id must exist in
         * recycler_chat_layout2, or the matching field is null when a binder uses it.
         */
        public SenderViewHolder(View itemView) {
            super(itemView);
            replyForward = itemView.findViewById(R.id.replyforward);
            textForward = itemView.findViewById(R.id.textforward);
            imageForward = itemView.findViewById(R.id.imageforward);
            imageForward = itemView.findViewById(R.id.imageforward);
            audioForward = itemView.findViewById(R.id.audioforward);
            pdfForward = itemView.findViewById(R.id.pdfforward);
            replyUserImage3 = itemView.findViewById(R.id.replyiv_user3);
            userImage4 = itemView.findViewById(R.id.iv_user4);
            userName4 = itemView.findViewById(R.id.tv_username4);
            replyUserImage3 = itemView.findViewById(R.id.replyiv_user3);

            replyUserName2 = itemView.findViewById(R.id.replytv_username2);
            //pdf
            replyPdfDownload = itemView.findViewById(R.id.replypdfFiledownload);
            replyPdfUserImage = itemView.findViewById(R.id.replypdfFilepdfImage_user);
            replyPdfUserName = itemView.findViewById(R.id.replypdfFilepdfText_username);

            reply2Download = itemView.findViewById(R.id.reply2download);
            reply2PdfUserImage = itemView.findViewById(R.id.reply2pdfImage_user);
            reply2PdfUserName = itemView.findViewById(R.id.reply2pdfText_username);

            reply2Image = itemView.findViewById(R.id.reply2getimage);
            reply2UserName3 = itemView.findViewById(R.id.reply2tv_username3);
            replyAvatar = itemView.findViewById(R.id.replyiv_user3);
            replyImage = itemView.findViewById(R.id.replygetimage);
            replyUserName3 = itemView.findViewById(R.id.replytv_username3);

            reply2ReceiverLayout = itemView.findViewById(R.id.reply2receiverLayout);
            reply2ReceiverImage = itemView.findViewById(R.id.reply2receiverimage);
            reply2ReceiverName = itemView.findViewById(R.id.reply2reeivername1);
            reply2Message = itemView.findViewById(R.id.reply2testmessage);
            message = itemView.findViewById(R.id.testmessage);
            receiverName = itemView.findViewById(R.id.reeivername);
            reply2ImageLayout = itemView.findViewById(R.id.reply2liimage);
            reply2PdfLayout = itemView.findViewById(R.id.reply2pdfFile);
            reply2AudioLayout = itemView.findViewById(R.id.reply2audiolayout);
            receiverLayout = itemView.findViewById(R.id.receiverLayout);

            replyImageLayout = itemView.findViewById(R.id.replyliimage);
            replyPdfLayout = itemView.findViewById(R.id.replypdfFile);
            replyAudioLayout = itemView.findViewById(R.id.lauoutreplyaudio);
            pdfUserImage = itemView.findViewById(R.id.pdfImage_user);
            replyLayout = itemView.findViewById(R.id.replylayout);
            normalLayout = itemView.findViewById(R.id.normallayout);
            pdfDownload = itemView.findViewById(R.id.pdfdownload);
            userLayout2 = itemView.findViewById(R.id.ll_user2);
            imageCard = itemView.findViewById(R.id.imagecard);
            pdfLayout = itemView.findViewById(R.id.pdflayout);
            pdfUserNameLayout = itemView.findViewById(R.id.pdf_username);
            pdfUserName = itemView.findViewById(R.id.pdfText_username);
            pdfFileLayout = itemView.findViewById(R.id.pdfFile);
            userName1 = itemView.findViewById(R.id.tv_username1);
            replyUserImage2 = itemView.findViewById(R.id.replyuserimage2);
            replyMessage = itemView.findViewById(R.id.replymessage);
            replyTime = itemView.findViewById(R.id.replytime);
            replyUserName = itemView.findViewById(R.id.replyusername);
            replyLinearLayout = itemView.findViewById(R.id.replylinear_layout);
            userImage3 = itemView.findViewById(R.id.iv_user3);
            userName2 = itemView.findViewById(R.id.tv_username2);
            userName3 = itemView.findViewById(R.id.tv_username3);
            audioPlayButton = itemView.findViewById(R.id.audioplay);
            audioPlayButton4 = itemView.findViewById(R.id.audioplay4);
            userName = itemView.findViewById(R.id.tv_username);
            time = itemView.findViewById(R.id.tv_time);
            sendImage = itemView.findViewById(R.id.sendimage);
            getImage = itemView.findViewById(R.id.getimage);
            time1 = itemView.findViewById(R.id.tv_time1);
            time3 = itemView.findViewById(R.id.tv_time3);
            userImage = itemView.findViewById(R.id.iv_user);
            adminImage = itemView.findViewById(R.id.iv_admin);
            audioCard = itemView.findViewById(R.id.audiol);
            userLabel = itemView.findViewById(R.id.tv_user);
            adminName = itemView.findViewById(R.id.tv_admin);
            imageLayout = itemView.findViewById(R.id.liimage);
            userLayout = itemView.findViewById(R.id.ll_user);
            adminLayout = itemView.findViewById(R.id.ll_admin);
            adminMessage = itemView.findViewById(R.id.messageAdminTextView);
            audioPauseButton = itemView.findViewById(R.id.audiopause);
            audioPauseButton4 = itemView.findViewById(R.id.audiopause4);
            receiverImage = itemView.findViewById(R.id.receiverimage);
            downloadButton = itemView.findViewById(R.id.download);
            replyUserAvatar2 = itemView.findViewById(R.id.replyiv_user2);
        }
    }
}
