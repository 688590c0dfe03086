/*
 * Lets the user pick a course stream from the host ChooseCatToPost screen and search the list by
 * name. The streams come from the host's categoryMap keys and are copied into the host's
 * streamList, which the list adapter reads. A search swaps in an adapter over a filtered copy of
 * those lists, and closing the search swaps back to one over the full lists. The next button
 * returns the host's searchText to the caller as an activity result. The fragment has to be
 * attached to a ChooseCatToPost, because onAttach casts its context to that type.
 */
package app.telvofen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feeds.adapter.StreamAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.feeds.activity.ChooseCatToPost;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CourseSelectionFragment extends Fragment {

    /**
     * Host activity that owns streamList, categoryMap and searchText; set in onAttach before any
     * view callback runs.
     */
    private ChooseCatToPost activity;
    public Context context;
    public RecyclerView recyclerView;
    public Button nextButton;
    private MasterRegistrationResponse masterRegistrationResponse = new MasterRegistrationResponse();
    /**
     * Adapter currently shown by the list; it is replaced on each search that finds matches and on
     * each close of the search.
     */
    private StreamAdapter adapter;

    public RelativeLayout helloLayout;
    public RelativeLayout searchLayout;
    public EditText searchEditText;
    public ImageView closeSearchButton;
    public ImageView backButton;

    /**
     * Passes an empty argument bundle, so the fragment takes no parameters and gets all of its
     * data from the host activity.
     */
    public static CourseSelectionFragment newInstance() {
        Bundle args = new Bundle();
        CourseSelectionFragment fragment = new CourseSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the inflated layout to contain every id looked up here, since the listeners in
     * onViewCreated use these views without null checks.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.ibt_course_selection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        nextButton = view.findViewById(R.id.course_selection_btn_next);
        backButton = view.findViewById(R.id.back);
        helloLayout = view.findViewById(R.id.helloRL);
        searchLayout = view.findViewById(R.id.searchRL);
        searchEditText = view.findViewById(R.id.ibt_course_selection_et);
        closeSearchButton = view.findViewById(R.id.close_search);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the fragment is placed in any activity other than
        // ChooseCatToPost.
        activity = (ChooseCatToPost) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so layout parameters on the root of the layout file are not
        // applied from a container.
        View view = inflater.inflate(R.layout.ibt_fragment_course_selection_, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current adapter, so changes made to the host's shared lists while the
        // fragment was paused become visible; it is skipped before onViewCreated has built an
        // adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The next button starts hidden; its click handler below only runs once something else
        // makes it visible.
        nextButton.setVisibility(View.GONE);
        // Clears the host's list before refilling it, because collectStreams only appends and
        // would otherwise add every stream again each time the view is recreated.
        activity.streamList.clear();
        collectStreams();
        adapter = new StreamAdapter(activity, activity.streamList, activity.categoryMap);
        recyclerView.setAdapter(adapter);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is read from the host's searchText rather than from this fragment,
                // so it may have been set by the adapter or another screen; null or empty text
                // shows a warning instead.
                if (!TextUtils.isEmpty(((ChooseCatToPost) context).searchText)) {
                    Intent intent = new Intent();

                    // The caller receives the selection under the "subCatsPrefs" extra together
                    // with RESULT_OK, and the host then finishes.
                    intent.putExtra("subCatsPrefs", ((ChooseCatToPost) context).searchText);
                    getChooseActivity(CourseSelectionFragment.this).setResult(Activity.RESULT_OK, intent);
                    getChooseActivity(CourseSelectionFragment.this).finish();
                } else {
                    Snackbar.make(view, getString(R.string.select_cat_warn), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        closeSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.closeKeyboard(getChooseActivity(CourseSelectionFragment.this));
                searchEditText.getText().clear();
                // With a non-null list, the full unfiltered streamList and categoryMap go back
                // into a fresh adapter, which undoes any search filter.
                if (getChooseActivity(CourseSelectionFragment.this).streamList != null) {
                    setCourseAdapter(CourseSelectionFragment.this, new StreamAdapter(getChooseActivity(CourseSelectionFragment.this), getChooseActivity(CourseSelectionFragment.this).streamList, getChooseActivity(CourseSelectionFragment.this).categoryMap));
                } else {
                    recollectStreams(CourseSelectionFragment.this);
                    setCourseAdapter(CourseSelectionFragment.this, new StreamAdapter(getChooseActivity(CourseSelectionFragment.this), getChooseActivity(CourseSelectionFragment.this).streamList, getChooseActivity(CourseSelectionFragment.this).categoryMap));
                }

                // Attaches whichever adapter the branch above stored, so the list always shows the
                // full data after a close.
                recyclerView.setAdapter(getCourseAdapter(CourseSelectionFragment.this));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action filters; any other editor action does nothing
                // here, but the method still returns true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ArrayList<StreamResponse> streamResponseList = new ArrayList<>();
                    ArrayList<SubStreamResponse> subStreamResponseArrayList = new ArrayList<>();
                    LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> cardHashMap = new LinkedHashMap<>();
                    for (StreamResponse stream : getChooseActivity(CourseSelectionFragment.this).streamList) {
                        // The match is case-insensitive and by substring. For example, the query
                        // "sci" matches both "Science" and "Computer Science", because each
                        // lowercased name contains "sci".
                        if (stream.getText_name().toLowerCase().contains(textView.getText().toString().toLowerCase()) || stream.getText_name().equalsIgnoreCase(textView.getText().toString())) {
                            streamResponseList.add(stream);
                            // Each matched stream gets its own new list, so the sub-streams of one
                            // stream never appear under another in cardHashMap.
                            subStreamResponseArrayList = new ArrayList<>();
                            // Reads the sub-streams the host stored for this stream and keeps only
                            // those whose parent_id equals the stream's id.
                            for (SubStreamResponse subStream : getChooseActivity(CourseSelectionFragment.this).categoryMap.get(stream)) {
                                if (subStream.getParent_id().equals(stream.getId())) {
                                    subStreamResponseArrayList.add(subStream);
                                }
                            }
                            // LinkedHashMap keeps the matched streams in the same order as
                            // streamList, so the filtered list shows them in their original order.
                            cardHashMap.put(stream, subStreamResponseArrayList);
                        }
                    }

                    // When nothing matches, the current adapter stays in place and the keyboard
                    // stays open, so the previous list remains on screen.
                    if (!streamResponseList.isEmpty()) {

                        setCourseAdapter(CourseSelectionFragment.this, new StreamAdapter(getChooseActivity(CourseSelectionFragment.this), streamResponseList, cardHashMap));
                        recyclerView.setAdapter(getCourseAdapter(CourseSelectionFragment.this));
                        Helper.closeKeyboard(getChooseActivity(CourseSelectionFragment.this));
                    }
                }
                // Returning true consumes the editor action, so the IME does not go on to its
                // default handling.
                return true;
            }
        });

    }

    private void collectStreams() {
        // Fills streamList in the iteration order of categoryMap's keys, so the list order follows
        // whatever order that map keeps.
        for (StreamResponse stream : activity.categoryMap.keySet()) {
            activity.streamList.add(stream);
        }
    }

    /**
     * These static helpers let the anonymous listeners read and replace the fragment's private
     * activity and adapter fields.
     */
    public static ChooseCatToPost getChooseActivity(CourseSelectionFragment courseSelectionFragment) {
        return courseSelectionFragment.activity;
    }

    public static void recollectStreams(CourseSelectionFragment courseSelectionFragment) {
        courseSelectionFragment.collectStreams();
    }

    public static StreamAdapter getCourseAdapter(CourseSelectionFragment courseSelectionFragment) {
        return courseSelectionFragment.adapter;
    }

    public static StreamAdapter setCourseAdapter(CourseSelectionFragment courseSelectionFragment, StreamAdapter adapter) {
        // Returns the adapter just stored, so the new adapter can be assigned and used in one
        // expression.
        return courseSelectionFragment.adapter = adapter;
    }


}
