/*
 * Shows the sub-streams of one stream as a list of checkboxes and writes the checked ones back
 * into the host ChooseCoursesActivity's streamSubStreams map when Done is tapped. The stream, its
 * display name and the full sub-stream list arrive as arguments from newInstance and are read in
 * onViewCreated. Views are then bound, rows are built and pre-checked from the host map, and
 * listeners are attached last. The scbb map and its size, compared with subCatItems, drive both
 * the flag field and the select-all label.
 */
package app.signup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.login.activity.ChooseCoursesActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChooseSubExamFragment extends Fragment {


    public StreamResponse examCatgeory;
    public String examCatName;


    public ArrayList<SubStreamResponse> subCats;
    public ArrayList<SubStreamResponse> subCatItems;

    /**
     * Holds only checked sub-streams, each mapped to true. Unchecking removes the entry instead of
     * storing false, so its size is the number of checked rows.
     */
    public LinkedHashMap<SubStreamResponse, Boolean> scbb;

    public LinearLayout subCatContainer;


    public Button doneBtn;

    public ImageView backBt;

    public TextView Title;

    public TextView selectAll;

    /**
     * Incremented on every checked-change event from any row, including those fired by the
     * select-all loop.
     */
    private int checkNum = 0;

    /**
     * True while the select-all control is in its "unselect all" state. The select-all tap applies
     * this value to every row.
     */
    private boolean flag;
    private boolean selectAllClicked = false;

    public ChooseSubExamFragment() {
    }

    /**
     * Requires the three keys that newInstance stores, so the fragment must be built through
     * newInstance. filterSubCats runs last because it needs both subCats and examCatgeory.
     */
    private void readArguments() {

        Bundle extras = getArguments();

        examCatgeory = (StreamResponse) extras.getSerializable("examcategory");
        examCatName = extras.getString("exam_cat_name");
        subCats = (ArrayList<SubStreamResponse>) extras.getSerializable("sub_cat");


        filterSubCats();
    }




    /**
     * Matches parent_id to the stream id case-insensitively. For example, 5 sub-streams with 3
     * matching give a size of 3. That size is the "all checked" total used by the label logic.
     */
    private void filterSubCats(){
        subCatItems = new ArrayList<SubStreamResponse>();

        //add the subcats that belong to the exam
        for(SubStreamResponse s: subCats){
            if(s.getParent_id().equalsIgnoreCase(examCatgeory.getId())){
                subCatItems.add(s);
            }
        }
    }


    /**
     * Putting the values in the arguments Bundle lets the fragment rebuild them after recreation.
     * This is why the lists and the stream must be Serializable.
     */
    public static ChooseSubExamFragment newInstance(StreamResponse categoryItem, String examcatName, ArrayList<SubStreamResponse> subCatList) {

        ChooseSubExamFragment exam_fragment = new ChooseSubExamFragment();
        Bundle args = new Bundle();

        args.putSerializable("examcategory", categoryItem);
        args.putString("exam_cat_name", examcatName);

        args.putSerializable("sub_cat", subCatList);
        exam_fragment.setArguments(args);
        return exam_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ibt_fragment_choose_sub_exam, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Order matters: addSubCatViews needs subCatItems from readArguments, and setUpState
        // writes to Title and selectAll, which initView binds.
        readArguments();

        initView(view);

        setUpState();

        setListeners();
    }


    private void setUpState() {
        flag = false;

        // Starts empty on each view creation, so checked state is rebuilt from the host map rather
        // than kept from an earlier view.
        scbb = new LinkedHashMap<SubStreamResponse, Boolean>();


        Title.setText(examCatName);

        LayoutInflater inflater = getLayoutInflater();

        addSubCatViews(inflater);


    }

    private void setListeners() {

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ArrayList<SubStreamResponse> zz;

                boolean contains = false;

                zz = new ArrayList<SubStreamResponse>();


                // Keeps only entries marked true, in the order they were inserted into the
                // LinkedHashMap.
                for (SubStreamResponse ss : scbb.keySet())
                {
                    if (scbb.get(ss) == true) {
                        zz.add(ss);
                    }
                }


                if (!zz.isEmpty()) {
                    // Matches by id rather than by object, so an existing entry for this stream
                    // has its list replaced instead of gaining a second key for the same stream.
                    for (StreamResponse c : ((ChooseCoursesActivity) getActivity()).streamSubStreams.keySet()) {
                        if (c.getId().equals(examCatgeory.getId())) {

                            ((ChooseCoursesActivity) getActivity()).streamSubStreams.put(c, zz);
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {

                        ((ChooseCoursesActivity) getActivity()).streamSubStreams.put(examCatgeory, zz);

                    }


                } else {

                    // With nothing checked, the stream's entry is dropped. Breaking right after
                    // remove stops iteration over the key set that was just modified, which would
                    // otherwise throw ConcurrentModificationException.
                    for (StreamResponse c : ((ChooseCoursesActivity) getActivity()).streamSubStreams.keySet()) {
                        if (c.getId().equals(examCatgeory.getId())) {
                            ((ChooseCoursesActivity) getActivity()).streamSubStreams.remove(c);
                            break;
                        }
                    }

                }

               // Leaves the screen only after the host map is updated.
               getActivity().onBackPressed();

            }
        });

        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllClicked = true;


                if (flag) {

                    flag = false;
                    selectAll.setText(getResources().getString(R.string.selectAll));

                }

                //clicked on select all
                else {
                    flag = true;

                    selectAll.setText(getResources().getString(R.string.unselect_all));

                }
                // setChecked fires a row's listener only when its state actually changes, so rows
                // already in the target state leave scbb and checkNum untouched.
                for (int j = 0; j < subCatContainer.getChildCount(); j++) {
                    CheckBox cb = subCatContainer.getChildAt(j).findViewById(R.id.sub_cat_cb);
                    cb.setChecked(flag);
                }

            }
        });

    }


    private void addSubCatViews(LayoutInflater inflater) {

        View rowView;

        CheckBox cb;

        CircleImageView verImgThin;

        CircleImageView verImBdThin;


        if (!subCats.isEmpty()) {

            for (SubStreamResponse s : subCats) {

                // Uses the same filter as filterSubCats, so the rows added here correspond
                // one-to-one with subCatItems.
                if (s.getParent_id().equalsIgnoreCase(examCatgeory.getId())) {

                    rowView = inflater.inflate(R.layout.ibt_sub_cat_with_check_box, null);


                    rowView.setTag(s);

                    cb = rowView.findViewById(R.id.sub_cat_cb);
                    // Rows share one id, so checked state is rebuilt from the host, not restored.
                    cb.setSaveEnabled(false);

                    verImgThin = rowView.findViewById(R.id.profileImage);
                    verImBdThin = rowView.findViewById(R.id.profileImageBG);

                    boolean contains = false;


                    try {
                        // pre-check sub-categories already chosen for this stream
                        for (StreamResponse c : ((ChooseCoursesActivity) getActivity()).streamSubStreams.keySet()) {
                            // Looks for the host entry with this stream's id, then searches its
                            // list for this sub-stream's id. The outer loop stops as soon as a
                            // match is found.
                            if (c.getId().equals(examCatgeory.getId())) {
                                if (((ChooseCoursesActivity) getActivity()).streamSubStreams.get(c) != null && !((ChooseCoursesActivity) getActivity()).streamSubStreams.get(c).isEmpty()) {

                                    for (StreamResponse su : ((ChooseCoursesActivity) getActivity()).streamSubStreams.get(c)) {
                                        if (s.getId().equals(su.getId())) {
                                            contains = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (contains) {
                                break;
                            }
                        }


                        if (contains) {
                            // The row's listener is attached further down, so this setChecked does
                            // not fire it. That is why scbb is filled directly here.
                            scbb.put(s, true);
                            cb.setChecked(true);


                        }

                        // Runs after each row. For example, with 3 items all pre-checked, scbb
                        // reaches size 3 on the third row, which sets flag and shows "unselect
                        // all".
                        if (scbb.size() == subCatItems.size()) {
                            flag = true;
                            selectAll.setText(getResources().getString(R.string.unselect_all));

                        } else {
                            selectAll.setText(getResources().getString(R.string.selectAll));
                        }


                    } catch (Exception e) {

                    }


                    // Uses the placeholder when the item has no image URL.
                    if (!TextUtils.isEmpty(s.getImage()))
                        Helper.setThumbnailImage(getActivity(), s.getImage(), getActivity().getResources().getDrawable(R.mipmap.thumbnail_placeholder), verImgThin);
                    else
                        verImgThin.setImageResource(R.mipmap.thumbnail_placeholder);

                    // The background circle is coloured from the item's colour string, and left as
                    // the layout defines it when that string is empty.
                    if (!TextUtils.isEmpty(s.getColor()))
                        verImBdThin.setImageDrawable(new ColorDrawable(Color.parseColor(s.getColor())));

                    cb.setText(s.getText_name());



                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isCheckedSub) {
                            checkNum++;
                            if (isCheckedSub) {

                                scbb.put(s, isCheckedSub);
                                scbb.put(s, isCheckedSub);

                            } else {
                                // Any uncheck clears the select-all state, so the next select-all
                                // tap checks every row.
                                flag = false;
                                scbb.remove(s);

                            }


                            // Recomputes the label from the checked count. For example, with 4
                            // items and 3 checked, the label shows "select all".
                            if (scbb.size() == subCatItems.size()) {

                                flag = true;

                                selectAll.setText(getResources().getString(R.string.unselect_all));

                            } else {
                                selectAll.setText(getResources().getString(R.string.selectAll));
                            }


                            // Only runs once enough events have accumulated. With 4 items, that is
                            // from the third event onward, since checkNum must reach 3.
                            if (checkNum >= (subCatItems.size() - 1)) {


                                // count the leading checked boxes
                                int leadingChecked = 0;

                                // Stops at the first unchecked row. For rows checked, checked,
                                // unchecked, checked, leadingChecked is 2.
                                for (int j = 0; j < subCatContainer.getChildCount(); j++) {
                                    // Reads live checkbox state from the container, not from scbb.
                                    CheckBox cb = subCatContainer.getChildAt(j).findViewById(R.id.sub_cat_cb);
                                    if (cb.isChecked()) {
                                        leadingChecked++;
                                    } else {
                                        break;
                                    }

                                }


                                // After a select-all tap, the label is reset from flag when
                                // exactly size-1 leading rows are checked or when there is only
                                // one item. Clearing selectAllClicked afterwards means only the
                                // first qualifying event after a tap takes this branch.
                                if (selectAllClicked) {
                                    if (leadingChecked == (subCatItems.size() - 1) || subCatItems.size() == 1) {
                                        if (flag) {

                                            selectAll.setText(getResources().getString(R.string.unselect_all));
                                        } else {

                                            selectAll.setText(getResources().getString(R.string.selectAll));
                                        }
                                    }
                                }
                                selectAllClicked = false;
                            }


                        }
                    });

                    // Rows are added in subCats order, so child indexes follow that order in the
                    // loops that read the container.
                    subCatContainer.addView(rowView);


                }
            }
        }

    }



    /**
     * Must run before setUpState and setListeners, both of which use these views.
     */
    private void initView(View view) {

        doneBtn = view.findViewById(R.id.btn_done);
        subCatContainer = view.findViewById(R.id.ibt_frag_choose_sub_exam_LL);
        backBt=view.findViewById(R.id.back);
        Title=view.findViewById(R.id.title);

        selectAll = view.findViewById(R.id.select_all_exams);



    }

}
