/*
 * Lists the topics of an exam prep item as numbered rows, each with its title and a count taken
 * from the row's first Total entry. What a row does depends on the hosting CourseActivity's
 * contentType. For "concept", a tap stores the row in selectedPosition, and loadConcepts then
 * sends an encrypted request for that topic, decrypts the reply and opens CourseActivity with the
 * returned file list. For any other type, a tap opens CourseActivity directly with the item, the
 * row and its first Total. The adapter must be built with a CourseActivity, since every bind and
 * tap casts activity to it.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.Practice.Fragment.ExamPrepLayer1;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Const;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.ExamPrepItem;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.Courses.Total;
import com.quarofen.app.model.FileMeta;
import com.quarofen.app.model.UserEncryptionModel;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConceptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NetworkCall.MyNetworkCallBack {

    public Activity activity;
    public ExamPrepItem examPrepItem;
    public ExamPrepLayer1 examPrepLayer;
    /**
     * Index of the row last tapped in "concept" mode. The click listener writes it just before
     * loadConcepts reads it to pick the topic id, so the two steps must stay in that order.
     */
    public int selectedPosition;
    /**
     * Rebuilt as a new list on each successful concept response rather than appended to, so
     * repeated taps never mix the files of different topics before the list is put into the
     * Intent.
     */
    public ArrayList<FileMeta> studyConcepts;
    /**
     * Forwarded unchanged as the "single_study" extra when a non-concept row is tapped; read
     * through getSingleStudy.
     */
    private SinglestudyModel singlestudyModel;

    public ConceptAdapter(Activity activity, ExamPrepItem exampItem, ExamPrepLayer1 examPrepLayer1, SinglestudyModel singlestudyModel){
        examPrepItem=exampItem;
        this.activity=activity;
        examPrepLayer=examPrepLayer1;
        this.singlestudyModel = singlestudyModel;
    }

    @Override
    public int getItemCount() {
        ((CourseActivity)activity).contentType.equals("concept");

        // Every index bound later also indexes this same list, both for the title and for the
        // Total entries.
        return examPrepItem.getList().size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((ConceptViewHolder)holder).bind(examPrepItem.getList().get(position).getTotal(),position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView does not apply the layout params
        // declared on the layout's root.
        View view = LayoutInflater.from(activity).inflate(R.layout.study_single_item, null);
        return new ConceptViewHolder(view);
    }

    public class ConceptViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView countText;
        public TextView subtitleText;
        public CircleImageView circleImage;
        public RelativeLayout containerLayout;
        public ImageView forwardImage;
        public ImageView logoImage;

        public ConceptViewHolder(View itemView) {
            super(itemView);


            logoImage=itemView.findViewById(R.id.study_item_logoIV);
            forwardImage=itemView.findViewById(R.id.forwardIV);
            titleText=itemView.findViewById(R.id.study_item_titleTV);
            countText=itemView.findViewById(R.id.countTextTV);
            containerLayout=itemView.findViewById(R.id.study_single_itemLL);

            // Set once per holder, so every row shows the count line and hides the forward arrow,
            // whatever the content type.
            countText.setVisibility(View.VISIBLE);
            forwardImage.setVisibility(View.GONE);
        }

        /**
         * In "concept" mode the count line is "<count> <text>" from the first Total, so count 12
         * and text "Concepts" give "12 Concepts". For "pdf" it is "<count> PDF", and otherwise
         * just the count. Every branch reads index 0, so each row needs at least one Total.
         */
        public void bind(final ArrayList<Total> total,final int position) {

            if (((CourseActivity)activity).contentType.equals("concept")) {
                titleText.setText(examPrepItem.getList().get(position).getTitle());
                countText.setText(String.format("%s %s",examPrepItem.getList().get(position).getTotal().get(0).getCount(),examPrepItem.getList().get(position).getTotal().get(0).getText()));
            }else{
                titleText.setText(examPrepItem.getList().get(position).getTitle());
                if(((CourseActivity) activity).contentType.equals("pdf")){
                    countText.setText(total.get(0).getCount() + " " + "PDF");
                }else{
                    countText.setText(total.get(0).getCount());
                }
            }

            // Round badge showing the row number in a randomly picked palette colour.
            final TextDrawable numberDrawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(activity.getResources().getColor(R.color.white))
                    .endConfig()
                    .buildRound(String.valueOf(position+1),Const.color[1 + new Random().nextInt(6)]);

            // The colour index is 1 plus nextInt(6), which gives 1 to 6, so Const.color needs at
            // least seven entries. The colour is picked again on each bind, so a row may change
            // colour when it is rebound.
            logoImage.setImageDrawable(numberDrawable);

            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CourseActivity)activity).contentType.equals("concept")) {
                        // Reads the holder's current adapter position at tap time instead of the
                        // position captured at bind, so the topic matches where the row sits now.
                        selectedPosition = getAdapterPosition();
                        refreshConcepts(ConceptAdapter.this);
                    }else{
                        Intent inti;
                        // Opens the next level directly, passing the whole item, the tapped row
                        // and its first Total; position here is the value captured when the row
                        // was bound.
                        inti = new Intent(activity, CourseActivity.class);
                        inti.putExtra("examprep",examPrepItem);
                        inti.putExtra("frag_type", "exampreplast");
                        inti.putExtra("title",  ((CourseActivity)activity).lists.getTitle());
                        inti.putExtra("content_type",  ((CourseActivity)activity).contentType);
                        inti.putExtra("single_study", getSingleStudy(ConceptAdapter.this));
                        inti.putExtra("test_type",(Serializable)total.get(0));
                        inti.putExtra("list",(Serializable)examPrepItem.getList().get(position ));
                        activity.startActivity(inti);
                    }
                }
            });
        }
    }

    /**
     * Static route into the private loadConcepts of the given adapter; the row click listener
     * calls it with the enclosing adapter.
     */
    public static void refreshConcepts(ConceptAdapter conceptAdapter) {
        conceptAdapter.loadConcepts();
    }

    // Requests the concept files of the selected topic (encrypted payload) and opens them in CourseActivity.
    private void loadConcepts() {

        // Without a connection nothing is sent and only the retry toast is shown.
        if(Helper.isNetworkConnected(activity)){
            final WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            final UserEncryptionModel mod=new UserEncryptionModel();
            mod.setUser_id(Helper.getUserID());
            mod.setId(SharedPreference.getInstance().getString("id"));
            mod.setLayer("3");
            // Layer "3" together with the tapped row's id selects the topic, while the user id and
            // the stored "id" preference identify the caller.
            mod.setTopic_id(examPrepItem.getList().get(selectedPosition).getId());
            Gson j=new Gson();
            String requestJson=j.toJson(mod);
            // The request JSON is AES-encrypted with a key and a vector, both derived from the
            // same native token, and sent as a JSON body; the reply is decrypted with the same
            // pair.
            final Call<ResponseBody> call = webInterface.API_GET_CONCEPT_DATA_FIRST(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(com.quarofen.app.Constent.tokenFromJNI()), AES.generateVector(com.quarofen.app.Constent.tokenFromJNI()), requestJson)));
            // Sent asynchronously, so the Intent and toasts below come from this callback and not
            // from loadConcepts itself.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A null body, which Retrofit returns for a non-success HTTP status, ends the
                    // call without any message.
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(com.quarofen.app.Constent.tokenFromJNI()), AES.generateVector(com.quarofen.app.Constent.tokenFromJNI())));
                            jsonObject.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // Only the exact string "true" counts as success. Anything else,
                                // including a missing status, is passed to RetrofitResponse with
                                // the auth code and message.
                                if (jsonObject.optString("status").equals("true")) {
                                    studyConcepts=new ArrayList<>();
                                    JSONObject data=jsonObject.getJSONObject("data");
                                    // Each element of data.list is turned back into JSON text and
                                    // mapped onto FileMeta by Gson. A missing data object throws
                                    // JSONException, which is caught below, so nothing opens.
                                    for(int i=0;i<data.optJSONArray("list").length();i++){
                                        FileMeta fm=j.fromJson(data.optJSONArray("list").get(i).toString(),FileMeta.class);
                                        studyConcepts.add(fm);
                                    }
                                    Intent inti;
                                    inti = new Intent(activity, CourseActivity.class);
                                    inti.putExtra("study_concept",studyConcepts);
                                    inti.putExtra("frag_type", "concepts");
                                    activity.startActivity(inti);
                                } else {
                                    RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Helper.showToastSecurity(activity);
                        }

                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached when no response arrives at all, for example a transport error, and
                    // ends with a short load-failed toast.
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        }else{
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String ErrorJSON, String MessageId, boolean hasResult) throws JSONException {

    }

    @Override
    public Call<ResponseBody> getAPIB(String interfaceName, String params, WebInterface webInterface) {
        return null;
    }

    @Override
    public void ErrorCallBack(String ErrorJSON, String TAG, String MessageId) {

    }


    /**
     * Static accessor the click listener uses to forward singlestudyModel.
     */
    public static SinglestudyModel getSingleStudy(ConceptAdapter data){
        return data.singlestudyModel;
    }

}
