package com.quarofen.app.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarofen.app.R;

/**
 * A screen with a toolbar (back button when the subclass asks for one), an optional search box
 * and one fragment: initViews reads the intent, then getFragment's fragment is added to
 * fragment_container and kept in mFragment.
 */
public abstract class BaseABNoNavActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public View searchView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Fragment mFragment;
    /** The "type" extra of the screens that read one (CourseActivity). */
    public String type;

    public abstract Fragment getFragment();

    public abstract void initViews();

    public abstract boolean addBackButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_no_nav);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        searchView = findViewById(R.id.searchView);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(addBackButton());
        initViews();
        if (savedInstanceState == null) {
            mFragment = getFragment();
            if (mFragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
            }
        } else {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
