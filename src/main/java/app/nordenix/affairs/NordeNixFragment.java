/*
 * Shows the daily-dose menu grid for one stream chosen from the toolbar. The streams come from the
 * stored "category" map. The selected stream is remembered through the "subtitle" preference and
 * the stored "daily_dose_title" record. onViewCreated calls loadCategories to settle
 * mainCategoryId, then shows the cached "daily_dose_home" menu or requests it. SuccessCallBack
 * parses, caches and displays the reply. getAPIB sends mainCategoryId with every request, so it
 * must be set before any requestApi call. Choosing another stream in the popup, pulling to
 * refresh, or returning after a preference change each issues a fresh request.
 */
package app.nordenix.affairs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.widget.PopupMenu;

import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.BaseABNavActivity;
import com.quarofen.app.nordenix.activity.NordeNix;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.model.Courses.NordeNixMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.nordenix.adapter.NordeNixMenuAdapter;
import app.ui.base.BaseFragment;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import com.google.gson.Gson;

public class NordeNixFragment extends BaseFragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public RecyclerView nordeNixRecycler;

    public SwipeRefreshLayout refreshLayout;

    public TextView currentAffairView;
    public TextView quizView;
    public TextView reviewOfDayView;
    public TextView articleView;
    public TextView vocabView;
    private MasterRegistrationResponse masterRegistrationResponse;
    public ArrayList<NordeNixMenu> menus;
    public ArrayList<StreamResponse> categories;
    public ArrayList<SubStreamResponse> subStreams;
    /**
     * Sent as main_category_id by getAPIB. loadCategories, a popup choice and the reset in
     * onResume all rewrite it.
     */
    public String mainCategoryId;
    public StreamResponse selectedStream;
    /**
     * Set when the preferences entry is picked. onResume then rebuilds everything and clears it.
     */
    public boolean prefsChanged = false;
    /**
     * Its key order, as stored, becomes the order of categories, and so the order of the popup
     * entries and which stream counts as first.
     */
    public LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> categoryMap;
    public TextView courseSwitchView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ibt_fragment_daily_dose, null);
        // The host's post button is hidden while this screen shows.
        if (((BaseABNavActivity) activity).postFabIcon.getVisibility() == View.VISIBLE) {
            ((BaseABNavActivity) activity).postFabIcon.setVisibility(View.GONE);
        }
        // New lists are made each time the view is created, so loadCategories starts from empty
        // lists rather than appending to old ones.
        categories = new ArrayList<>();
        subStreams = new ArrayList<>();
        menus = new ArrayList<>();

        initViews(v);
        return v;
    }

    private void loadCategories() {
        // Expects the "category" record to exist. Each key becomes a category, and all of its
        // sub-streams are merged into one flat list.
        categoryMap = (LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>>) Helper.getStorageInstance(activity).getRecordObject("category");
        for (StreamResponse key : categoryMap.keySet()) {
            //this is to fill two lists
            categories.add(key);//categories list
            subStreams.addAll(categoryMap.get(key));//entire substreams list
        }

        // Whatever the branches below pick, the final block sets mainCategoryId from
        // selectedStream when one is known, else from the first category. For example, with
        // subtitle "B" but no stored "daily_dose_title", selectedStream stays null, so the first
        // category's id and name win and "subtitle" is rewritten to that name.
        if (!SharedPreference.getInstance().getString("subtitle").isEmpty()) {
            selectedStream = (StreamResponse) Helper.getStorageInstance(activity).getRecordObject("daily_dose_title");
            if (selectedStream != null) {
                mainCategoryId = selectedStream.getId();
            }
            for (int i = 0; i < categories.size(); i++) {
                if (SharedPreference.getInstance().getString("subtitle").equals(categories.get(i).getText_name())) {
                    mainCategoryId = categories.get(i).getId();
                    break;
                }
            }
        } else {
            // Needs at least one category, otherwise get(0) throws IndexOutOfBoundsException.
            mainCategoryId = categories.get(0).getId();
            selectedStream = categories.get(0);
        }
        if (selectedStream != null) {
            ((BaseABNavActivity) activity).toolbarSubtitle.setText(selectedStream.getText_name());
            // Saving the name means the next loadCategories, and the subtitle shown in
            // onViewCreated, follow this choice.
            SharedPreference.getInstance().putString("subtitle", String.format("%s", selectedStream.getText_name()));
            mainCategoryId = selectedStream.getId();
        } else {
            ((BaseABNavActivity) activity).toolbarSubtitle.setText(categories.get(0).getText_name());
            SharedPreference.getInstance().putString("subtitle", String.format("%s", categories.get(0).getText_name()));
            mainCategoryId = categories.get(0).getId();
        }
    }

    private void setupAdapter() {
        // The chosen category id is saved each time a menu is shown, and a new adapter is built
        // over the current menus list.
        SharedPreference.getInstance().putString("main_cat_id", mainCategoryId);
        NordeNixMenuAdapter adapter = new NordeNixMenuAdapter(activity, menus);
        nordeNixRecycler.setAdapter(adapter);
    }

    private void initViews(View v) {
        nordeNixRecycler = v.findViewById(R.id.nordeNixRV);
        refreshLayout = v.findViewById(R.id.frag_studySRL);
        // The menu items are laid out three per row.
        nordeNixRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
    }

    public static NordeNixFragment newInstance() {
        Bundle args = new Bundle();
        NordeNixFragment fragment = new NordeNixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseABNavActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((BaseABNavActivity) activity).toolbar.setTitle("Daily Dose");
        ((BaseABNavActivity) activity).toolbar.setVisibility(View.VISIBLE);
        loadCategories();
        // The stream picker is only enabled when there is at least one category to choose from.
        if (!categories.isEmpty()) {
            ((BaseABNavActivity) activity).downArrow.setVisibility(View.VISIBLE);
            ((BaseABNavActivity) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
            if (SharedPreference.getInstance().getString("subtitle").isEmpty()) {
                ((BaseABNavActivity) activity).toolbarSubtitle.setText(categories.get(0).getText_name());
            } else {
                ((BaseABNavActivity) activity).toolbarSubtitle.setText(SharedPreference.getInstance().getString("subtitle"));
            }
            ((BaseABNavActivity) activity).titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guests get no picker, so a tap on the title does nothing for them.
                    if (!SharedPreference.getInstance().isGuest()) {
                        PopupMenu streamMenu = new PopupMenu(activity, ((BaseABNavActivity) activity).toolbarSubtitle, Gravity.LEFT);
                        for (int i = 0; i < categories.size(); i++) {
                            streamMenu.getMenu().add(categories.get(i).getText_name());
                        }
                        // The preferences entry is added last and is told apart from streams only
                        // by its title in onMenuItemClick.
                        streamMenu.getMenu().add(getResources().getString(R.string.my_preferences));
                        streamMenu.setOnMenuItemClickListener(NordeNixFragment.this);
                        streamMenu.show();
                    }
                }
            });
        }

        // A cached menu avoids the network call. The cache is filled by SuccessCallBack and
        // removed on refresh or a preference reset.
        if (Helper.getStorageInstance(activity).getRecordObject("daily_dose_home") != null) {
            // reuse the cached menu when one is stored
            menus = (ArrayList<NordeNixMenu>) Helper.getStorageInstance(activity).getRecordObject("daily_dose_home");
            setupAdapter();
        } else {
            requestApi("fanwall/master_hit/daily_dose_menu", "", true, false, false);
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removing the cache first means a failed refresh leaves no stale menu to reuse,
                // while a successful one stores the new reply.
                Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                requestApi("fanwall/master_hit/daily_dose_menu", "", true, false, false);
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Views are matched by identity, and "frag_type" tells NordeNix which screen to open. The
        // course switch view only forwards a click to the host's contentLayout. Any other view
        // does nothing.
        if (v == currentAffairView) {
            intent = new Intent(activity, NordeNix.class);
            intent.putExtra("frag_type", "current_affair");
        } else if (v == quizView) {
            intent = new Intent(activity, NordeNix.class);
            intent.putExtra("frag_type", "quiz");
        } else if (v == reviewOfDayView) {
            intent = new Intent(activity, NordeNix.class);
            intent.putExtra("frag_type", "review_of_day");
        } else if (v == courseSwitchView) {
            ((BaseABNavActivity) activity).contentLayout.performClick();
            return;
        } else if (v == vocabView) {
            intent = new Intent(activity, NordeNix.class);
            intent.putExtra("frag_type", "vocab");
        } else if (v == articleView) {
            intent = new Intent(activity, NordeNix.class);
            intent.putExtra("frag_type", "user_post_type_article");
        } else {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void ErrorCallBack(String tag, String url, String output) {
        // The spinner is stopped for errors too. The toast shows the tag, which here is the
        // endpoint path.
        refreshLayout.setRefreshing(false);
        Toast.makeText(activity, tag, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SuccessCallBack(JSONObject json, String tag, String url, boolean needAuth) throws JSONException {
        refreshLayout.setRefreshing(false);
        // MAIN_CAT is saved on every successful reply, whatever its status.
        SharedPreference.getInstance().putString("MAIN_CAT", mainCategoryId);
        Gson mapper = new Gson();
        switch (tag) {

            case "fanwall/master_hit/daily_dose_menu":
                String status = json.optString("status");
                // Only status "true" updates the menu. The "data" array must be present, and each
                // element is converted back to JSON text and parsed by Gson in array order,
                // replacing any previous menu.
                if (status.equals("true")) {
                    JSONArray menuData = json.optJSONArray("data");
                    NordeNixMenu menu;
                    if (menus.size() > 0) {
                        menus.clear();
                    }
                    for (int i = 0; i < menuData.length(); i++) {
                        Object item = menuData.opt(i);
                        menu = mapper.fromJson(item.toString(), NordeNixMenu.class);
                        menus.add(menu);
                    }
                    // Both the menu and the stream it belongs to are cached. loadCategories later
                    // reads "daily_dose_title" back as the selected stream.
                    Helper.getStorageInstance(activity).addRecordStore("daily_dose_home", menus);
                    Helper.getStorageInstance(activity).addRecordStore("daily_dose_title", selectedStream);
                    setupAdapter();
                }
                break;
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String url, String tag, WebInterface web) {
        // the menu of the stream chosen in the toolbar
        return web.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "main_category_id", mainCategoryId));
    }


    @Override
    public void onResume() {
        super.onResume();
        ((BaseABNavActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((BaseABNavActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((BaseABNavActivity) activity).toolbar.setNavigationIcon(null);
        ((BaseABNavActivity) activity).toolbar.setTitle("Daily Dose");
        ((BaseABNavActivity) activity).toolbar.setVisibility(View.VISIBLE);
        // Runs after a return from the preferences screen, either through this fragment's flag or
        // through the "is_pref" preference. With "daily_dose_title" deleted, loadCategories finds
        // no stored stream and falls back to the first category, even if "subtitle" still names
        // another one.
        if (prefsChanged || SharedPreference.getInstance().getBoolean("is_pref")) {
            SharedPreference.getInstance().putBoolean("is_pref", false);
            mainCategoryId = "";
            selectedStream = null;
            prefsChanged = false;
            if (categories.size() > 0)
                categories.clear();
            Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
            Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
            Helper.getStorageInstance(activity).deleteRecord("study_title");
            Helper.getStorageInstance(activity).deleteRecord("slider");
            Helper.getStorageInstance(activity).deleteRecord("study");
            loadCategories();
            requestApi("fanwall/master_hit/daily_dose_menu", "", true, false, false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Streams are matched by their title text. The loop does not stop at the first match, so
        // two streams with the same name would each send a request, and the last one's id would
        // stay in mainCategoryId.
        if (!item.getTitle().equals(getResources().getString(R.string.my_preferences))) {
            if (!categories.isEmpty()) {
                for (int i = 0; i < categories.size(); i++) {
                    if (item.getTitle().equals(categories.get(i).getText_name())) {

                        SharedPreference.getInstance().putString("subtitle", String.format("%s", item.getTitle()));
                        String subtitle = SharedPreference.getInstance().getString("subtitle");
                        ((BaseABNavActivity) activity).toolbarSubtitle.setVisibility(View.VISIBLE);
                        ((BaseABNavActivity) activity).toolbarSubtitle.setText(subtitle);
                        mainCategoryId = categories.get(i).getId();
                        selectedStream = categories.get(i);
                        requestApi("fanwall/master_hit/daily_dose_menu", "", true, false, false);
                    }
                }
            }
        } else {
            // The flag makes onResume reload categories and the menu once the user comes back from
            // ChooseCoursesActivity.
            prefsChanged = true;
            startActivity(new Intent(activity, ChooseCoursesActivity.class));
        }

        // The value returned comes from the fragment's onOptionsItemSelected for this item, not
        // from whether a stream matched.
        return super.onOptionsItemSelected(item);
    }
}
