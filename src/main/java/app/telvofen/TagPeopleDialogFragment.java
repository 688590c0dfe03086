/*
 * Lets the user pick one person to tag from the people they follow, in a searchable dialog list.
 * On attach the host must implement TagSelectionListener; onCreate then takes the cached list from
 * the host PostActivity and the already tagged people from the arguments. loadData shows that
 * cache minus tagged people or, when it is empty, requests the following list, whose
 * SuccessCallBack builds People entries, stores them back on the activity and fills the adapter.
 * Tapping a row reports the person to the listener and closes the dialog.
 */
package app.telvofen;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.course.curriculum.view.ItemListAdapter;
import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.FollowResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.People;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TagPeopleDialogFragment extends ListBaseFragment implements  NetworkCall.MyNetworkCallBack {

    /**
     * Candidates shown in the dialog; getUntaggedPeople may replace it with a filtered copy, while
     * the activity keeps the full list.
     */
    public ArrayList<People> people;
    public NetworkCall networkCall;
    public ArrayList<People> alreadyTagged;
    private PeopleAdapter mAdapter;

    /**
     * Set in onAttach, which throws when the host does not implement the interface, so it is
     * non-null after attach.
     */
    private TagSelectionListener selectionListener;

    @Override
    public void ErrorCallBack(String errorMessage, String api, String callBack) {
        // Errors only show the message as a short toast; the list stays as it was.
        Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SuccessCallBack(JSONObject response, String api, String callBack, boolean status) throws JSONException {
        Gson jsonMapper = new Gson();
        switch (api){
            case "user/user_follow/following_list":
                if (response.optString("status").equals("true")) {
                    // Starts a fresh list so a repeated response does not add to earlier entries;
                    // an empty data array leaves it empty and the adapter untouched.
                    people = new ArrayList<>();
                    JSONArray jsonArray = response.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FollowResponse followResponse= AppHelpers.parseJsonArrayItem(jsonArray, i, jsonMapper, FollowResponse.class);
                            People followedPerson=new People();
                            // Name and picture come from the followed user's viewable_user block,
                            // while the id comes from the response's user_id.
                            followedPerson.setName(followResponse.getViewable_user().getName());
                            followedPerson.setProfile_picture( followResponse.getViewable_user().getProfile_picture());
                            followedPerson.setId(followResponse.getUser_id());
                            people.add(followedPerson);
                        }
                        PostActivity activity = (PostActivity) getActivity();
                        // The full list is cached on the activity before filtering, so later
                        // dialogs opened from the same activity can skip the request in loadData.
                        activity.allPeople=people;
                        mAdapter.addItems(getUntaggedPeople());
                     }
                } else {
                    // A status other than "true" hands the response's auth_code and message to the
                    // shared response handler.
                    RetrofitResponse.GetApiData(getActivity(),response.optString("auth_code"),response.optString("message"));
                }
                break;
        }
    }

    @Override
    public void loadData() {
        // A non-empty cache avoids the network; an empty one triggers the following-list request,
        // answered in SuccessCallBack.
        if (people.size()>0){
            mAdapter.addItems(getUntaggedPeople());
        }else {
            networkCall.NetworkAPICall("user/user_follow/following_list","",false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tag_selection;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        mAdapter = new PeopleAdapter();
        return mAdapter;
    }

    public interface TagSelectionListener {
        void onPersonSelected(People person);
    }

    // Leaves out everyone who is already tagged
    public ArrayList<People> getUntaggedPeople() {
        ArrayList<People> peopleArrayList = new ArrayList<>();

       // With no tagged list, the same people list is returned, not a copy.
       if (alreadyTagged==null){
           return people;
       }

       peopleArrayList.addAll(people);
       // Every candidate whose id equals a tagged person's id is removed, so duplicates by id all
       // go; for example people A, B, C with B tagged gives A, C.
       for (People taggedPerson : alreadyTagged) {
           for (People candidate : people) {
               if (taggedPerson.getId().equals(candidate.getId())) {
                    peopleArrayList.remove(candidate);
               }
           }
       }
       // The field now holds only untagged people; the list stored on PostActivity is a separate
       // object and keeps everyone.
       people=peopleArrayList;
        return peopleArrayList;
    }

    @Override
    public void onAttach(Activity activity) {
        // Gives the field an empty list before onCreate replaces it with the activity's cache.
        people=new ArrayList<>();
        super.onAttach(activity);
        if (activity instanceof TagSelectionListener) {
            selectionListener = (TagSelectionListener) activity;
        } else {
            throw new IllegalArgumentException(activity.getLocalClassName() + " must implement ITagSelectionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkCall = new NetworkCall(this, getContext());
         PostActivity activity = (PostActivity) getActivity();
         people=activity.allPeople;
        if (getArguments() != null) {
            // Read as a serializable ArrayList under already_tagged_people; without arguments it
            // stays null and getUntaggedPeople filters nothing.
            alreadyTagged = (ArrayList<People>) getArguments().getSerializable("already_tagged_people");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setTitle("Choose People To Tag");
    }

    public class PeopleAdapter extends ItemListAdapter<People> {

        private PeopleAdapter() {
        }

        @Override
        public List<People> loadItems(final String query) {
            final List<People> peopleList;
            // A null or blank query returns the full item list itself; otherwise names are matched
            // case-insensitively by substring, so "an" keeps both "Anita" and "Dan".
            if (query == null || query.trim().length() == 0) {
                peopleList = items;
            } else {
                peopleList = new ArrayList<>();

                for (int i = 0,ilen=items.size(); i < ilen; i++) {
                    if (items.get(i).getName().toLowerCase().contains(query.toLowerCase())){
                        peopleList.add(items.get(i));
                    }
                }
            }
            return peopleList;
        }

        @Override
        public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View rowView = AppHelpers.inflateView(parent, R.layout.single_row_people_tag, parent, false);
            return new PeopleViewHolder(rowView);
        }

        @Override
        public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
            ((PeopleViewHolder) holder).bindPerson(getItem(position));
        }

        public class PeopleViewHolder extends RecyclerView.ViewHolder {
            public People person;
            public TextView nameText;
            public ImageView photoImage;
            public ImageView initialsImage;

            public PeopleViewHolder(View itemView) {
                super(itemView);

                nameText = (TextView) itemView.findViewById(R.id.nameTV);
                photoImage = (ImageView) itemView.findViewById(R.id.imageIV);
                initialsImage = (ImageView) itemView.findViewById(R.id.imageIVText);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is told only when a person is bound, but the dialog is
                        // dismissed on every tap.
                        if (selectionListener!=null) {
                            if (person!=null) {
                                selectionListener.onPersonSelected(person);
                            }
                        }

                        dismiss();
                    }
                });
            }

            public void bindPerson(People person) {
                this.person = person;
                // The name is capitalised on the People object itself, so the change persists in
                // the shared list.
                person.setName(Helper.CapitalizeText(person.getName()));
                if (searchQuery != null && searchQuery.trim().length() > 0) {
                    SpannableString highlightedName = new SpannableString(person.getName());
                    // Highlights the first case-insensitive match over the query's length: name
                    // "Anita" with query "nit" gives pos 1 and spans characters 1 to 4 in blue
                    // bold; no match leaves plain text.
                    int pos = person.getName().toLowerCase().indexOf(searchQuery.toLowerCase());
                    if (pos >= 0) {
                        highlightedName.setSpan(new ForegroundColorSpan(Color.BLUE), pos, pos + searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        highlightedName.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    nameText.setText(highlightedName);
                } else nameText.setText(person.getName());
                // Without a picture URL, an initials image built from the name and id is shown
                // instead, and the other view is hidden so recycled rows do not show both.
                if (!TextUtils.isEmpty(person.getProfile_picture())) {
                    photoImage.setVisibility(View.VISIBLE);
                    initialsImage.setVisibility(View.GONE);
                    Helper.setThumbnailImage(photoImage.getContext(), person.getProfile_picture(),
                            photoImage.getContext().getResources().getDrawable(R.mipmap.thumbnail_placeholder), photoImage);
                } else {
                    photoImage.setVisibility(View.GONE);
                    initialsImage.setVisibility(View.VISIBLE);
                    initialsImage.setImageDrawable(Helper.GetDrawable(person.getName(), getContext(), person.getId()));
                }
            }
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String api, String apiMethod, WebInterface webRequest) {
        Objects.requireNonNull(api);
        // the people the user follows
        return webRequest.API_FEED_CALL(api, ApiBody.of("user_id", Helper.getUserID(), "profile_id", Helper.getUserID()));
    }
}
