/*
 * Lists the sub-categories of one exam category in one of two modes, chosen by the arguments. A
 * map of sub-category to checked flag gives checkbox rows and a Done button, and a plain list
 * gives tappable cards. Checkbox changes and the Done step write straight into the ChooseCatToPost
 * host's selectedSubCategories and searchText. A card tap stores the host's selectedSubStream and
 * opens ChooseSubjectFragment on the back stack. Arguments must be read before rows are built, and
 * views bound before that, so onViewCreated fixes this order.
 */
package app.telvofen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.quarofen.app.R;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.feeds.activity.ChooseCatToPost;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ChooseSubExamFragment extends Fragment {
    public Context attachedContext;
    public Button doneButton;
    public LinearLayout subCatContainer;
    public ArrayList<SubStreamResponse> subCatList;
    public LinkedHashMap<SubStreamResponse, Boolean> subCatMap;
    public String examCatName;
    public StreamResponse examCategory;
    public ImageView backButton;
    public TextView titleView, selectAllView;
    /**
     * Reads the factory arguments. When both keys exist, "sub_cat" wins and subCatList stays null,
     * so map mode takes priority. The bundle is dereferenced directly, so arguments must have been
     * set.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        examCategory = (StreamResponse) bundle.getSerializable("examcategory");
        examCatName = bundle.getString("exam_cat_name");
        if (bundle.containsKey("sub_cat"))
            subCatMap = (LinkedHashMap<SubStreamResponse, Boolean>) bundle.getSerializable("sub_cat");
        else if (bundle.containsKey("sub_cat_list"))
            subCatList = (ArrayList<SubStreamResponse>) bundle.getSerializable("sub_cat_list");
    }

    /**
     * Sets up card-list mode: only "sub_cat_list" is stored, so readArguments leaves subCatMap
     * null and populateSubCats takes its second branch.
     */
    public static ChooseSubExamFragment newInstanceWithList(StreamResponse examCategory, String examCatName, ArrayList<SubStreamResponse> subCatList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("examcategory", examCategory);
        bundle.putString("exam_cat_name", examCatName);
        bundle.putSerializable("sub_cat_list", subCatList);
        ChooseSubExamFragment fragment = new ChooseSubExamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up checkbox mode: only "sub_cat" is stored, so populateSubCats takes its first branch.
     */
    public static ChooseSubExamFragment newInstanceWithMap(StreamResponse examCategory, String examCatName, LinkedHashMap<SubStreamResponse, Boolean> subCatMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("examcategory", examCategory);
        bundle.putString("exam_cat_name", examCatName);
        bundle.putSerializable("sub_cat", subCatMap);
        ChooseSubExamFragment fragment = new ChooseSubExamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root drops the layout root's layout_* attributes, because there is
        // no parent to build layout params from.
        return inflater.inflate(R.layout.ibt_fragment_choose_sub_exam, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments and then initView must run before setupTitle, because populateSubCats
        // reads the mode fields and the bound doneButton and subCatContainer.
        readArguments();
        initView(view);
        setupTitle();
        setupClickListeners();
    }

    /**
     * Besides setting the heading, this fills the row container; calling it a second time would
     * append every row again.
     */
    private void setupTitle() {
        titleView.setText(getString(R.string.selectexam));
        populateSubCats(getLayoutInflater());
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Append the ids of all checked sub-categories to the host activity's text, as a
                // comma-separated list
                for (SubStreamResponse key : ((ChooseCatToPost) attachedContext).selectedSubCategories.get(examCategory).keySet()) {
                    // Reads the host's map for examCategory, not subCatMap, and unboxes each flag,
                    // so that map must exist and hold no null values. Example: with searchText
                    // empty and ids 4 and 7 checked, it becomes "4,7"; starting from "2", it
                    // becomes "2,4,7".
                    if (((ChooseCatToPost) attachedContext).selectedSubCategories.get(examCategory).get(key))
                        ((ChooseCatToPost) attachedContext).searchText = TextUtils.isEmpty(((ChooseCatToPost) attachedContext).searchText) ? key.getId() : ((ChooseCatToPost) attachedContext).searchText + "," + key.getId();
                }
                // Leaves through the activity's back handling once the ids are recorded.
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * When neither source has entries, no rows are added and the Done button keeps the visibility
     * it has in the layout.
     */
    private void populateSubCats(LayoutInflater inflater) {
        // Map mode builds one checkbox row per key, in the LinkedHashMap's insertion order.
        if (subCatMap != null && subCatMap.size() > 0) {
            doneButton.setVisibility(View.VISIBLE);
            Iterator it = subCatMap.keySet().iterator();
            while (it.hasNext()) {
                SubStreamResponse subStreamResponse = (SubStreamResponse) it.next();
                View itemView = inflater.inflate(R.layout.ibt_sub_cat_with_check_box, null);
                itemView.setTag(subStreamResponse);
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.sub_cat_cb);
                // Rows share one id, so checked state is set from subCatMap, not restored.
                checkBox.setSaveEnabled(false);
                checkBox.setText(subStreamResponse.getText_name());
                checkBox.setTag(subStreamResponse);
                // The initial state comes from the argument map; the Boolean is unboxed, so a null
                // flag throws NullPointerException.
                if (subCatMap.get(subStreamResponse))
                    checkBox.setChecked(true);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the new state into the host's map under examCategory rather than
                        // into subCatMap, so the host must already hold a map for that key; Done
                        // later reads the same map.
                        if (checkBox.isChecked())
                            ((ChooseCatToPost) attachedContext).selectedSubCategories.get(examCategory).put((SubStreamResponse) checkBox.getTag(), true);
                        else
                            ((ChooseCatToPost) attachedContext).selectedSubCategories.get(examCategory).put((SubStreamResponse) checkBox.getTag(), false);
                    }
                });
                subCatContainer.addView(itemView);
            }
        } else if (subCatList != null && subCatList.size() > 0) {
            // List mode has no multi-select, so Done is hidden and each card acts on its own.
            doneButton.setVisibility(View.GONE);
            for (final SubStreamResponse subStreamResponse : subCatList) {
                View viewItem = inflater.inflate(R.layout.ibt_course_selection_single_item, null);
                viewItem.setTag(subStreamResponse);
                CircleImageView imageView = (CircleImageView) viewItem.findViewById(R.id.profileImage);
                CircleImageView bgImageView = (CircleImageView) viewItem.findViewById(R.id.profileImageBG);
                TextView titleTV = (TextView) viewItem.findViewById(R.id.examsCategoryTitleTV);
                TextView subTV = (TextView) viewItem.findViewById(R.id.examsCategorySubtitleTV);
                LinearLayout itemMainLL = (LinearLayout) viewItem.findViewById(R.id.examsCategoryMainLL);
                titleTV.setText(subStreamResponse.getText_name());
                // A blank image path falls back to the placeholder without starting a load.
                if (!TextUtils.isEmpty(subStreamResponse.getImage())) {
                    Helper.setThumbnailImage(attachedContext, subStreamResponse.getImage(), attachedContext.getResources().getDrawable(R.mipmap.thumbnail_placeholder), imageView);
                } else {
                    imageView.setImageResource(R.mipmap.thumbnail_placeholder);
                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the value must be a form such as "#RRGGBB".
                if (!TextUtils.isEmpty(subStreamResponse.getColor())) {
                    bgImageView.setImageDrawable(new ColorDrawable(Color.parseColor(subStreamResponse.getColor())));
                }
                itemMainLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChooseCatToPost)attachedContext).selectedSubStream = subStreamResponse;
                        // The sub-stream is stored on the host first, because
                        // ChooseSubjectFragment later puts it into the activity result.
                        FragmentTransaction fragmentTransaction = ((ChooseCatToPost)attachedContext).getSupportFragmentManager().beginTransaction();
                        // Replacing under back-stack name "subject" lets back navigation return to
                        // this list.
                        fragmentTransaction.replace(R.id.container_fragment_FL, ChooseSubjectFragment.newInstance(subStreamResponse, subStreamResponse.getText_name())).addToBackStack("subject").commit();
                    }
                });
                subCatContainer.addView(viewItem);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the ChooseCatToPost casts and image loading; if the host is any other activity,
        // those casts throw ClassCastException.
        attachedContext = context;
    }

    private void initView(View view) {
        doneButton = (Button) view.findViewById(R.id.btn_done);
        subCatContainer = (LinearLayout) view.findViewById(R.id.ibt_frag_choose_sub_exam_LL);
        backButton = (ImageView) view.findViewById(R.id.back);
        titleView = (TextView) view.findViewById(R.id.title);
        selectAllView = (TextView) view.findViewById(R.id.select_all_exams);
        // This screen offers no select-all, so the shared layout's select-all view is hidden.
        selectAllView.setVisibility(View.GONE);
    }
}
