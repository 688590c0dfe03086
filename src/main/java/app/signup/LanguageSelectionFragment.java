/*
 * Lets the user choose Hindi or English before course selection. Tapping a language row recolors
 * both rows and flips the radio images, then simulates a click on the inner option. That option's
 * handler sets the icon borders, records selectedLanguage and writes the language and app_lang
 * preferences. The continue buttons apply the saved app_lang and open ChooseCoursesActivity on
 * course selection, but only once a choice has been made. All listeners are attached in initView
 * and dispatched through one onClick switch on view id.
 */
package app.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.ChooseCoursesActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class LanguageSelectionFragment extends Fragment implements View.OnClickListener {

    private Button continuee;
    private ImageView hindiSelector, englishSelector;
    public TextView hindiText;
    public RelativeLayout englishLayout, hindiLayout;
    public TextView englishText;
    public ImageView hindiIcon;
    public ImageView englishIcon;
    public TextView continueTextNew;
    public Activity activity;
    public String type = "";
    /**
     * 0 means nothing chosen yet, 1 Hindi and 2 English; continue checks only for 0.
     */
    public int selectedLanguage = 0;
    public LinearLayout hindiOption, englishOption;


    /**
     * The int is kept in the arguments so it survives recreation. onCreate turns it into a string,
     * and type stays empty when no arguments were set.
     */
    public static LanguageSelectionFragment newInstance(int type) {
        LanguageSelectionFragment courseSelectionFragment = new LanguageSelectionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        courseSelectionFragment.setArguments(args);
        return courseSelectionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = String.valueOf(getArguments().getInt("type"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ibt_fragment_choose_language, null);

        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity is only assigned here, and clicks arrive after the view exists, so onClick can
        // use it. The stored category record is cleared each time the view is created.
        activity = getActivity();

        Helper.getStorageInstance(activity).deleteRecord("category");
    }

    private void initView(View view) {
        hindiText = view.findViewById(R.id.ibt_choose_lang_tv_hindi);
        hindiOption = view.findViewById(R.id.hindiLL);
        englishOption = view.findViewById(R.id.englishLL);
        englishText = view.findViewById(R.id.ibt_choose_lang_tv_eng);
        continuee = view.findViewById(R.id.ibt_choose_lang_tv_continue);

        continueTextNew = view.findViewById(R.id.ibt_choose_lang_tv_continue_new);
        englishIcon = view.findViewById(R.id.englishIV);
        hindiIcon = view.findViewById(R.id.hindiIV);

        englishLayout = view.findViewById(R.id.englishRL);
        hindiLayout = view.findViewById(R.id.hindiRL);

        hindiSelector = view.findViewById(R.id.img_hindi_selector);
        englishSelector = view.findViewById(R.id.img_englishselector);

        hindiOption.setOnClickListener(this);
        englishOption.setOnClickListener(this);
        continuee.setOnClickListener(this);
        continueTextNew.setOnClickListener(this);
        englishLayout.setOnClickListener(this);
        hindiLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_choose_lang_tv_continue:
            case R.id.ibt_choose_lang_tv_continue_new:

                if (selectedLanguage != 0) {
                    // The second read passes the first result as its default, so it yields the
                    // same value. With nothing stored the value is empty, but selectedLanguage !=
                    // 0 means an option handler has already written en or hi.
                    String language = SharedPreference.getInstance().getString("app_lang", "");
                    language = SharedPreference.getInstance().getString("app_lang", language);
                    Helper.changeLang(language, activity);

                    Intent iEducation = new Intent(getActivity(), ChooseCoursesActivity.class);
                    iEducation.putExtra("frag_type", "course_selection");
                    iEducation.putExtra("flag", 1);

                    activity.startActivity(iEducation);

                } else {
                    Helper.showSnackBar(getView(), "Please choose a language");
                }

                break;

            case R.id.englishRL:

                hindiLayout.setBackgroundColor((getResources().getColor(R.color.white)));
                englishLayout.setBackgroundColor(getResources().getColor(R.color.english_active));

                hindiSelector.setImageResource(R.drawable.radio_off);
                englishSelector.setImageResource(R.drawable.radio_on);

                // performClick routes into the englishLL case below, so tapping the row both
                // updates the visuals and records the choice. Tapping englishOption directly
                // records the choice without changing the backgrounds or radios.
                englishOption.performClick();
                break;

            // Both icons are cast to CircleImageView, so the layout must declare them as that
            // type. The chosen language's icon gets a dp3 border and the other gets none.
            case R.id.englishLL:
                ((CircleImageView) hindiIcon).setBorderWidth(0);
                selectedLanguage = 2;
                // The stored language number is the reverse of selectedLanguage: English is 2 here
                // but 1 in preferences, and Hindi is 1 here but 2 in preferences.
                SharedPreference.getInstance().putInt("language", 1);
                SharedPreference.getInstance().putString("app_lang", "en");
                ((CircleImageView) englishIcon).setBorderWidth((int) getResources().getDimension(R.dimen.dp3));
                break;

            case R.id.hindiRL:

                hindiLayout.setBackgroundColor((getResources().getColor(R.color.hindi_active)));
                englishLayout.setBackgroundColor(getResources().getColor(R.color.white));

                hindiSelector.setImageResource(R.drawable.radio_on);
                englishSelector.setImageResource(R.drawable.radio_off);


                hindiOption.performClick();


                break;

            case R.id.hindiLL:
                ((CircleImageView) hindiIcon).setBorderWidth((int) getResources().getDimension(R.dimen.dp3));
                ((CircleImageView) englishIcon).setBorderWidth(0);
                selectedLanguage = 1;
                SharedPreference.getInstance().putInt("language", 2);
                SharedPreference.getInstance().putString("app_lang", "hi");
                break;
        }
    }
}
