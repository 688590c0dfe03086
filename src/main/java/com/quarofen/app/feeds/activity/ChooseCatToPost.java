/*
 * Lets the user pick a stream and sub-stream from a map read from storage under "category",
 * showing one fragment at a time in a single container. With more than one stream the course
 * selection fragment opens first; with exactly one, the activity goes straight to the sub-exam
 * list for that stream and pushes it on the back stack as "sub_cat". The public fields hold the
 * selection state for the activity's lifetime, starting from index 0, empty search text and blank
 * stream and sub-stream objects. Back presses cancel and close the activity whenever the visible
 * screen is the first one the user saw.
 */
package com.quarofen.app.feeds.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.Course_subject_master;

import app.telvofen.ChooseSubExamFragment;
import app.telvofen.CourseSelectionFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChooseCatToPost extends AppCompatActivity {
    public LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> categoryMap;
    public ArrayList<StreamResponse> streamList;
    public ArrayList<SubStreamResponse> subStreamList;
    public int selectedIndex = 0;
    public String searchText = "";
    public StreamResponse selectedStream = new StreamResponse();
    public SubStreamResponse selectedSubStream = new SubStreamResponse();
    public Course_subject_master subjectMaster;
    public String selectedTitle;

    /**
     * Starts empty on every onCreate and keeps an insertion-ordered map of chosen sub-streams per
     * stream.
     */
    public LinkedHashMap<StreamResponse, LinkedHashMap<SubStreamResponse, Boolean>> selectedSubCategories;

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_fragment_FL);
        // The first screen is the course picker, or the sub-exam list when there is a single
        // stream; from either one the activity ends with RESULT_CANCELED, and from any other
        // screen the fragment back stack pops instead.
        if (fragment instanceof CourseSelectionFragment || (fragment instanceof ChooseSubExamFragment && categoryMap.keySet().size() == 1)) {
            setResult(RESULT_CANCELED);
            finish();
        } else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.container_activity);
        // Unchecked cast: the stored record must be a LinkedHashMap of streams to sub-stream
        // lists, and its insertion order decides which stream counts as first.
        categoryMap = (LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>>) Helper.getStorageInstance(this).getRecordObject("category");
        selectedSubCategories = new LinkedHashMap<>();
        FragmentTransaction transaction;
        streamList = new ArrayList<>();
        if (categoryMap.keySet().size() > 1) {
            transaction = getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_fragment_FL, CourseSelectionFragment.newInstance());
        } else {
            // Fills streamList so the single stream can be read at index 0.
            copyCategoryKeys();
            transaction = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_fragment_FL, ChooseSubExamFragment.newInstanceWithList(streamList.get(0), streamList.get(0).getText_name(), categoryMap.get(streamList.get(0))))
                    .addToBackStack("sub_cat");
        }
        // After recreation the fragment manager restores its fragments itself, so the built
        // transaction is dropped rather than committed a second time.
        if (savedInstanceState == null) transaction.commit();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies keys in map order into the list that onCreate has just created, so no key appears
     * twice.
     */
    private void copyCategoryKeys() {
        for (StreamResponse streamResponse : categoryMap.keySet()) {
            streamList.add(streamResponse);
        }
    }
}
