/*
 * Lists concept items in a RecyclerView below a fixed header row, drawing each item's HTML
 * description in a web view and letting the user toggle a bookmark on it. It runs in one of two
 * modes chosen by the constructor: a list of curriculum File_meta objects with string bookmark
 * flags "1"/"0", or a list of FileMeta objects with boolean flags. A bookmark tap records the
 * tapped id, adapter position and view holder in shared fields, then issues an add or remove call
 * through NetworkCall. SuccessCallBack later uses those fields through updateBookmark to change
 * the icon and the stored flag, so only the most recent tap is tracked.
 */
package app.courses.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.common.CustomWebView;
import com.quarofen.app.model.Courses.Curriculam;
import com.quarofen.app.model.FileMeta;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ConceptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NetworkCall.MyNetworkCallBack{
    /**
     * Exactly one of curriculumFiles and fileMetas is set, depending on the constructor; fileMetas
     * != null is the test used throughout to pick the mode.
     */
    public ArrayList<Curriculam.File_meta> curriculumFiles;
    public ArrayList<FileMeta> fileMetas;
    public NetworkCall networkCall;
    /**
     * selectedId, selectedPosition and selectedHolder are written on a bookmark tap and read when
     * the network reply arrives; a second tap before the reply overwrites them.
     */
    public String selectedId;
    public int selectedPosition;
    public ConceptViewHolder selectedHolder;
    private String title;


    /**
     * View type codes returned by getItemViewType; position 0 always gets VIEW_TYPE_FIRST_ITEM,
     * every other position VIEW_TYPE_ITEM.
     */
    private int VIEW_TYPE_ITEM = 2;
    private int VIEW_TYPE_FIRST_ITEM = 0;

    public Context context;
    public Activity activity;

    /**
     * Curriculum mode; context must be an Activity or the cast below throws ClassCastException,
     * and title, when valid, is shown on every item row.
     */
    public ConceptAdapter(Context context, ArrayList<Curriculam.File_meta> curriculumFiles, String title) {
        this.context = context;
        this.title = title;
        this.curriculumFiles = curriculumFiles;
        this.activity = (Activity)context;
        networkCall = new NetworkCall(this, context);
    }

    /**
     * FileMeta mode; title and context stay unset, so item rows are inflated with the activity and
     * show each file's own title.
     */
    public ConceptAdapter(Activity activity, ArrayList<FileMeta> fileMetas){
        this.activity = activity;
        this.fileMetas = fileMetas;
        networkCall = new NetworkCall(this, activity);
    }

    @Override
    public int getItemCount() {
        // Both modes add the header row, so three files give four rows.
        if(fileMetas != null)
            return fileMetas.size()+1;
        return curriculumFiles.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only the two codes from getItemViewType reach here, so the final branch is not taken.
        if(viewType == VIEW_TYPE_FIRST_ITEM){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conceptupper,parent, false);
            return new HeaderViewHolder(view);
        }
        else if(viewType == VIEW_TYPE_ITEM){
            // context is null in FileMeta mode, so that mode inflates with the activity instead.
            if(fileMetas != null)
                return new ConceptViewHolder(View.inflate(activity,R.layout.ibt_single_item_study_concept,null));
            else
                return new ConceptViewHolder(View.inflate(context,R.layout.ibt_single_item_study_concept,null));
        }
        else{
           return null;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if(position == 0)
            return VIEW_TYPE_FIRST_ITEM;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof HeaderViewHolder){
            ((HeaderViewHolder)holder).backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        else if(holder instanceof ConceptViewHolder){
            final ConceptViewHolder conceptViewHolder = ((ConceptViewHolder)holder);
            // In FileMeta mode this text is replaced a few lines below by the file's own title.
            if(Helper.isStringValid(title)){
                conceptViewHolder.title.setText(title);
            }
            if(fileMetas != null){
                try {
                    conceptViewHolder.heading.setVisibility(View.GONE);

                    // Rows are offset by the header: adapter position 1 shows fileMetas[0], and
                    // the number label shows the adapter position itself, so the first file reads
                    // 1.
                    conceptViewHolder.webView.loadDataWithBaseURL(null, fileMetas.get(position - 1).getDescription(), "text/html", "utf-8", null);
                    conceptViewHolder.title.setText(fileMetas.get(position - 1).getTitle());
                    conceptViewHolder.number.setText(String.valueOf(position));

                    // The holder is stored on the bookmark view so the click listener can recover
                    // it via getTag when the tap happens.
                    conceptViewHolder.bookmark.setTag(conceptViewHolder);

                    if (fileMetas.get(position - 1).getIs_bookmarked()) {
                        conceptViewHolder.bookmark.setImageResource(R.mipmap.yellowbookmarked);
                    } else {
                        conceptViewHolder.bookmark.setImageResource(R.drawable.ibt_bookmark);
                    }

                    conceptViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedId = fileMetas.get(position - 1).getId();
                            // adapter position; updateBookmark subtracts the header row
                            selectedPosition = position;
                            selectedHolder = (ConceptViewHolder) view.getTag();

                            // The flag is read at tap time, so the call removes a bookmark the
                            // list already marks as set and adds one otherwise; icon and flag
                            // change only after the reply.
                            if (fileMetas.get(position - 1).getIs_bookmarked()) {
                                networkCall.NetworkAPICall("user/post_bookmarks/remove_from_bookmarks", "", true);
                            } else {
                                networkCall.NetworkAPICall("user/post_bookmarks/add_to_bookmarks", "", true);
                            }
                        }
                    });
                }
                catch (Exception e){

                }
            }
            else{
                // bind receives the list index, position minus one, and turns it back into a
                // 1-based number label.
                conceptViewHolder.bind(curriculumFiles.get(position-1),position-1);

                // Setting the tag after bind is enough, because bind's listener only reads it when
                // tapped.
                conceptViewHolder.bookmark.setTag(conceptViewHolder);


            }

        }
    }

    /**
     * Mode 1 marks the last tapped item bookmarked and any other value marks it not bookmarked,
     * updating both that holder's icon and the flag in whichever list is active. selectedHolder
     * must already be set by a tap, and selectedPosition is an adapter position, so tapping the
     * third file (position 3) updates list index 2.
     */
    public void updateBookmark(int mode) {
        if (mode == 1) {
            selectedHolder.bookmark.setImageResource(R.mipmap.yellowbookmarked);
            if(fileMetas != null)
                fileMetas.get(selectedPosition - 1).setIs_bookmarked(true);
            else
                curriculumFiles.get(selectedPosition - 1).setIs_bookmarked("1");
        } else {
            selectedHolder.bookmark.setImageResource(R.drawable.ibt_bookmark);
            if(fileMetas != null)
                fileMetas.get(selectedPosition - 1).setIs_bookmarked(false);
            else
                curriculumFiles.get(selectedPosition - 1).setIs_bookmarked("0");

        }
    }

    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String auth, boolean is_cache) throws JSONException {
        // Replies are routed by the same endpoint string that was passed to NetworkAPICall.
        switch (apiName) {
            case "user/post_bookmarks/remove_from_bookmarks":
                // A successful removal clears the icon and flag; a failed one leaves them as they
                // were and passes the auth code and message to RetrofitResponse.GetApiData.
                if (response.optString("status").equals("true")) {
                    updateBookmark(0);
                    Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                }
                break;
            case "user/post_bookmarks/add_to_bookmarks":
                // After an add, success sets the bookmark and failure explicitly clears it; the
                // server message is toasted in both cases.
                if (response.optString("status").equals("true")) {
                    updateBookmark(1);
                } else {
                    updateBookmark(0);
                }
                Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void ErrorCallBack(String apiName, String response, String auth_code) {

    }

    @Override
    public Call<ResponseBody> getAPIB(String endPoint, String jsonParams, WebInterface webInterface) {
        Objects.requireNonNull(endPoint);
        return null;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        public ImageView backImage;
        public TextView title;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            backImage = itemView.findViewById(R.id.backIV);
            title = itemView.findViewById(R.id.titleTV);
        }
    }

    public class ConceptViewHolder extends RecyclerView.ViewHolder{

        public TextView heading;
        public CustomWebView webView;
        public ImageView bookmark;
        public TextView title;
        public LinearLayout upperLayout;
        public TextView number;

        public ConceptViewHolder(@NonNull View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.concept_heading_TV);
            webView = itemView.findViewById(R.id.concept_single_item_TV);
            bookmark = itemView.findViewById(R.id.ibt_single_vd_iv_bookmark);
            title = itemView.findViewById(R.id.titleTV);
            upperLayout = itemView.findViewById(R.id.upperLL);
            number = itemView.findViewById(R.id.numTV);
        }


        /**
         * Used only in curriculum mode; pos is the list index, so the label shows pos + 1, and
         * bookmark state is compared against the string "1".
         */
        public void bind(final Curriculam.File_meta fileMeta,int pos){
            title.setText(fileMeta.getTitle());


            webView.loadDataWithBaseURL(null, fileMeta.getDescription(),"text/html", "UTF-8", null);

            heading.setVisibility(View.GONE);

            number.setText(String.valueOf(pos + 1));

            if(fileMeta.isIs_bookmarked().equals("1")){
                bookmark.setImageResource(R.mipmap.yellowbookmarked);
            }
            else {
                bookmark.setImageResource(R.drawable.ibt_bookmark);
            }

            bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedId = fileMeta.getId();
                    // getAdapterPosition includes the header row, matching the minus-one lookup in
                    // updateBookmark, and is read at tap time so it reflects the row's current
                    // place in the list.
                    outerAdapter().selectedPosition = getAdapterPosition();
                    selectedHolder = (ConceptViewHolder) view.getTag();

                    if(fileMeta.isIs_bookmarked().equals("1")){
                        networkCall.NetworkAPICall("user/post_bookmarks/remove_from_bookmarks","",true);
                    }
                    else {
                        networkCall.NetworkAPICall("user/post_bookmarks/add_to_bookmarks","",true);
                    }

                }
            });
        }

        /**
         * Gives the inner holder an explicit handle on the enclosing adapter instance.
         */
        final ConceptAdapter outerAdapter() {
            return ConceptAdapter.this;
        }
    }
}
