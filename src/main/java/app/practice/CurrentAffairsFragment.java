/*
 * Shows a list of courses handed in at creation in a vertical RecyclerView, under a search toolbar
 * whose back button goes back through the host activity. newInstance stores the list in the
 * arguments Bundle under "course_data", and onViewCreated reads it back from there, so the
 * fragment must be built with newInstance or given that same key. The fragment also registers
 * itself as the host's current fragment and hides the host's toolbar, so the host must be a
 * BaseABNavActivity.
 */
package app.practice;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.quarofen.app.R;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.model.Courselist;

import app.course.adapter.CourseListAdapter2;
import app.ui.base.BaseFragment;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CurrentAffairsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public LinearLayout searchToolbar;
    public ImageView backButton;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<Courselist> courses;
    public CourseListAdapter2 adapter;

    public CurrentAffairsFragment() {

    }

    /**
     * The list goes into the arguments so it is still there if the fragment is recreated;
     * ArrayList is Serializable, so it can be stored directly.
     */
    public static CurrentAffairsFragment newInstance(ArrayList<Courselist> courses){
        Bundle bundle = new Bundle();
        bundle.putSerializable("course_data", courses);
        CurrentAffairsFragment currentAffairsFragment = new CurrentAffairsFragment();
        currentAffairsFragment.setArguments(bundle);
        return currentAffairsFragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras instead of the defaults a fragment would build from its
        // arguments and activity.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the base setup, the host is cast to BaseABNavActivity and given this fragment as
        // its current one; any other host type throws ClassCastException here.
        super.onCreate(savedInstanceState);
        ((BaseABNavActivity) activity).currentFragment = this;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are ignored and the view
        // is not attached here.
        View view = inflater.inflate(R.layout.ibt_fragment_daily_dose_current_affair, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's own search toolbar is shown and the host's toolbar is hidden further down,
        // so only one header is visible.
        searchToolbar =  view.findViewById(R.id.search_toolbar);
        searchToolbar.setVisibility(View.VISIBLE);
        backButton = view.findViewById(R.id.back_search);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        ((BaseABNavActivity) activity).toolbar.setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.ibt_daily_dose_RV);
        // Unchecked cast of the list stored by newInstance; without arguments, getArguments() is
        // null and this line throws.
        courses = (ArrayList<Courselist>) getArguments().getSerializable("course_data");
        adapter = new CourseListAdapter2(activity, courses, true, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns null because the list comes from the arguments and this screen makes no request.
     */
    @Override
    public Call<ResponseBody> getAPIB(String url, String type, WebInterface webInterface) {
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject response, String msg, String requestType, boolean isCache) throws JSONException {

    }

    @Override
    public void ErrorCallBack(String msg, String requestType, String auth_code) {

    }

}
