package com.quarofen.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SwipeListener;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.feeds.activity.ProfileActivity;

import java.util.Arrays;
import java.util.HashMap;

import app.dashboard.screens.HomeFragment;
import app.dashboard.screens.MoreFragment;
import app.dashboard.screens.MyCornerFragment;
import app.feeds.adapter.NavigationMenuAdapter;
import app.nordenix.affairs.NordeNixFragment;
import app.practice.IBTPracticeFragment;
import app.telvofen.FeedFragment;

/**
 * The app's main shell: a toolbar whose title area opens the screen's own chooser (feed type,
 * stream), a bottom bar whose tabs swap Home, Study, Feed, Daily Dose, My Corner and More into
 * fragment_container, a post button, a side drawer of NavigationMenuAdapter rows and a pull to
 * refresh around the content. The subclass gives the study screen (getFragment) and reads its
 * intent (setupContent).
 */
public abstract class BaseABNavActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView toolbarTitle, toolbarSubtitle, subtitleText, feedTypeTitle;
    public View feedTypeHeader, titleLayout, contentLayout, mainLayout, bottomBar, postFabIcon, searchView;
    public FloatingActionButton floatingButton;
    public ImageView downArrow, navImage, headerImage;
    public ShimmerFrameLayout shimmerView;
    public SwipeRefreshLayout swipeRefresh;
    public AppBarLayout appBarLayout;
    public Fragment currentFragment;
    public int tabIndex;

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public NavigationMenuAdapter navigationAdapter;
    /** Video lists per speciality tag, as the video list screen last loaded them. */
    private final HashMap<String, String> videoTables = new HashMap<>();

    public abstract void setupContent();

    public abstract Fragment getFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_nav);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarSubtitle = findViewById(R.id.toolbarSubtitle);
        subtitleText = findViewById(R.id.subtitleText);
        feedTypeTitle = findViewById(R.id.feedTypeTitle);
        feedTypeHeader = findViewById(R.id.feedTypeHeader);
        titleLayout = findViewById(R.id.titleLayout);
        contentLayout = findViewById(R.id.contentLayout);
        mainLayout = findViewById(R.id.mainLayout);
        bottomBar = findViewById(R.id.bottomBar);
        postFabIcon = findViewById(R.id.postFabIcon);
        searchView = findViewById(R.id.searchView);
        floatingButton = findViewById(R.id.floatingButton);
        downArrow = findViewById(R.id.downArrow);
        navImage = findViewById(R.id.navImage);
        headerImage = findViewById(R.id.headerImage);
        shimmerView = findViewById(R.id.shimmerView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        appBarLayout = findViewById(R.id.appBarLayout);
        drawerLayout = findViewById(R.id.drawerLayout);
        setupActionBar();
        setupDrawer();
        contentLayout.setOnClickListener(v -> titleLayout.performClick());
        navImage.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        postFabIcon.setOnClickListener(v -> Helper.GoToPostActivity(this, null, "post_frag"));
        ((TextView) searchView).setOnEditorActionListener((v, actionId, event) -> {
            if (currentFragment instanceof IBTPracticeFragment && !TextUtils.isEmpty(v.getText().toString().trim())) {
                ((IBTPracticeFragment) currentFragment).search(v.getText().toString().trim());
            }
            return true;
        });
        bindTab(R.id.tabHome, HomeFragment::new);
        bindTab(R.id.tabStudy, this::getFragment);
        bindTab(R.id.tabFeed, FeedFragment::newInstance);
        bindTab(R.id.tabDailyDose, NordeNixFragment::newInstance);
        bindTab(R.id.tabMyCorner, MyCornerFragment::new);
        bindTab(R.id.tabMore, MoreFragment::new);
        setupContent();
        if (savedInstanceState == null) {
            showFragment(getFragment());
        } else {
            // The fragment manager put back the shown fragment; showing it again binds the pull
            // and the search to it.
            showFragment(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        }
    }

    private interface FragmentMaker {
        Fragment make();
    }

    private void bindTab(int id, FragmentMaker maker) {
        findViewById(id).setOnClickListener(v -> {
            feedTypeHeader.setVisibility(View.GONE);
            toolbarSubtitle.setVisibility(View.GONE);
            downArrow.setVisibility(View.GONE);
            titleLayout.setOnClickListener(null);
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh.setRefreshing(false);
            showFragment(maker.make());
        });
    }

    /** Puts the fragment into the content area in place of the one shown. */
    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        currentFragment = fragment;
        // The study tab reloads on a pull and searches its courses for the typed text.
        if (fragment instanceof SwipeListener) {
            swipeRefresh.setOnRefreshListener(() -> {
                swipeRefresh.setRefreshing(false);
                ((SwipeListener) fragment).onPulldownRefresh();
            });
        }
        searchView.setVisibility(fragment instanceof IBTPracticeFragment ? View.VISIBLE : View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public void setupActionBar() {
        setSupportActionBar(toolbar);
    }

    private void setupDrawer() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        String[] titles = getResources().getStringArray(R.array.navigation_menu_titles);
        navigationAdapter = new NavigationMenuAdapter(this, Arrays.asList(titles), null) {
            @Override
            public void onItemSelected(String title, int opoId) {
                drawerLayout.closeDrawer(GravityCompat.START);
                handleDrawerItem(title);
            }
        };
        ((ListView) findViewById(R.id.navigationList)).setAdapter(navigationAdapter);
    }

    /** The drawer's toggle gives way to the screen's own toolbar (the feed has no drawer icon). */
    public void disableDrawerIndicator() {
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    /** Opens what a drawer row (or a "see all" link naming one) stands for. */
    public void handleDrawerItem(String title) {
        Intent intent;
        switch (title) {
            case "Home":
                findViewById(R.id.tabHome).performClick();
                break;
            case "Specialities":
            case "Videos":
                findViewById(R.id.tabFeed).performClick();
                break;
            case "Courses":
            case "My Courses":
                findViewById(R.id.tabMyCorner).performClick();
                break;
            case "Profile":
                Helper.GoToProfileActivity(this, Helper.getUserID(), true);
                break;
            case "Announcement":
                intent = new Intent(this, PostActivity.class);
                intent.putExtra("frag_type", "notification");
                startActivity(intent);
                break;
            case "Rate Us":
                Helper.rateapp(this);
                break;
            case "Notes":
                startActivity(new Intent(this, com.quarofen.app.NotePad.NotesList.class));
                break;
            case "Saved Notes":
                startActivity(new Intent(this, com.quarofen.app.MyProfile.MyNotes.class));
                break;
            case "Feedback":
                startActivity(new Intent(this, com.quarofen.app.feeds.activity.Help.class));
                break;
            case "Terms And Condition":
                startActivity(new Intent(this, com.quarofen.app.dashboard.TermAndCondition.class)
                        .putExtra("url", "https://www.coachingportal.example/Terms-and-conditions").putExtra("Head", "Term's & conditions"));
                break;
            case "App Settings":
                startActivity(new Intent(this, com.quarofen.app.feeds.activity.AppSettingsActivity.class));
                break;
            case "Reward Points":
                startActivity(new Intent(this, com.quarofen.app.Profile.RewardPoints.RewardPointsActivity.class));
                break;
            case "Support":
                startActivity(new Intent(this, com.quarofen.app.Profile.ChatSupport.MainActivityStartChat.class));
                break;
            case "Logout":
                Helper.SignOutUser(this);
                break;
            case "Exit":
                finish();
                break;
            default:
                break;
        }
    }

    /** The video table stored for a tag ("{}" when the list was never loaded). */
    public String getVideoJson(String tagId) {
        String json = videoTables.get(tagId);
        return json == null ? "{}" : json;
    }

    public void updateVideos(java.util.ArrayList<com.quarofen.app.model.Video> videos, String tagId) {
        com.google.gson.JsonObject table = new com.google.gson.JsonObject();
        table.add("videos", new com.google.gson.Gson().toJsonTree(videos));
        table.addProperty("tag_id", tagId);
        videoTables.put(tagId, table.toString());
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
