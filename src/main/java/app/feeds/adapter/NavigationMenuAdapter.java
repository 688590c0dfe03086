/*
 * Builds the rows of a navigation menu from a list of title strings and picks each row's icon by
 * matching its exact title. The "Specialities" and "Courses" rows become expandable groups, each
 * holding a nested RecyclerView of tags or course titles. getView rebuilds the nested adapter on
 * every bind and restores each group's open or closed state from specialitiesExpanded and
 * coursesExpanded, which the toggle methods flip. A click on a group's "+"/"-" text goes through
 * onGroupClick to the matching toggle. Clicks on a row body or on a nested item are passed to
 * onItemSelected as a title and a number.
 */
package app.feeds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TitleListAdapter;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.Tags;

import java.util.ArrayList;
import java.util.List;

public class NavigationMenuAdapter extends BaseAdapter {

    /**
     * Tags listed under Specialities; getView replaces null with an empty list and gives each new
     * TagListAdapter a copy made by copyTags rather than this list itself.
     */
    public ArrayList<Tags>  specialities;
    public ArrayList<String>  courseTitles;
    /**
     * Assigned by getView when the Courses row is bound, and refreshed by toggleCourses when it
     * opens, so that row must have been bound before the toggle runs.
     */
    public TitleListAdapter courseAdapter;
    public TagListAdapter specialityAdapter;

    /**
     * Group open states, read on every bind so a rebound or recycled row shows the same state;
     * Specialities starts open and Courses starts closed.
     */
    public boolean specialitiesExpanded = true;
    public boolean coursesExpanded = false;

    private Context context;
    private List<String> expandableListTitle;
    /**
     * Holds the nested list of whichever row getView bound last, and is overwritten on each call,
     * so it does not belong to one particular group.
     */
    public RecyclerView nestedList;


    public NavigationMenuAdapter(Context context, List<String> expandableListTitle, ArrayList<Tags> specialities) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.specialities = specialities;
    }


    /**
     * myView must be the whole inflated group row, which getView stores as a tag. Each call hides
     * or shows its nested list and swaps the sign text. The course adapter is refreshed only when
     * opening, so the list is current at the moment it becomes visible.
     */
    public void toggleCourses(View myView) {
        if (coursesExpanded) {
            myView.findViewById(R.id.navRV).setVisibility(View.GONE);
            ((TextView) myView.findViewById(R.id.iconadd)).setText("+");
            coursesExpanded = false;
        } else {
            myView.findViewById(R.id.navRV).setVisibility(View.VISIBLE);
            ((TextView) myView.findViewById(R.id.iconadd)).setText("-");
            courseAdapter.notifyDataSetChanged();
            coursesExpanded = true;
        }
    }
    /**
     * Same steps as toggleCourses, but driven by specialitiesExpanded and refreshing
     * specialityAdapter.
     */
    public void toggleSpecialities(View myView) {
        if (specialitiesExpanded) {
            myView.findViewById(R.id.navRV).setVisibility(View.GONE);
            ((TextView) myView.findViewById(R.id.iconadd)).setText("+");
            specialitiesExpanded = false;
        } else {
            myView.findViewById(R.id.navRV).setVisibility(View.VISIBLE);
            ((TextView) myView.findViewById(R.id.iconadd)).setText("-");
            specialityAdapter.notifyDataSetChanged();
            specialitiesExpanded = true;
        }
    }
    public void onGroupClick(View v) {

        // v is the clicked sign, and its tag holds the row; the row's title picks the group to
        // toggle, and any other title falls through the switch and changes nothing.
        View myView = (View) v.getTag();
        String listtitle = ((TextView) myView.findViewById(R.id.listTitle)).getText().toString();
        switch (listtitle) {
            case "Specialities":
                toggleSpecialities(myView);
                break;
            case "Courses":
                toggleCourses(myView);
                break;

        }
    }

    /**
     * Returns a new list holding the same Tags objects in the same order; an empty input gives an
     * empty list, and a null input throws on size().
     */
    public ArrayList<Tags> copyTags(ArrayList<Tags> tail){

        ArrayList<Tags> head = new ArrayList<>();
        if(tail.size()>0) {
            for (int a = 0; a < tail.size(); a++) {
                head.add(tail.get(a));
            }
        }
        return head;
    }

    /**
     * Called with the title and 1 when a Specialities tag is clicked, and with 0 for a course
     * title or a click on a row body.
     */
    public void onItemSelected(String title,int opoId){

    }

    @Override
    public int getCount() {
        return this.expandableListTitle.size();
    }


    @Override
    public Object getItem(int position) {
        return this.expandableListTitle.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int listPosition, View convertView, ViewGroup parent) {
        String listTitle = this.expandableListTitle.get(listPosition);

        // Inflation happens only when no recycled row is given, so the steps below must reset
        // whatever an earlier title left behind: visibility, sign text, adapter and click
        // handlers.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.single_row_list_group, null);
        }
        RelativeLayout expandableLayout = (RelativeLayout)convertView.findViewById(R.id.RL1);
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.listTitle);
        ImageView iconView = (ImageView) convertView
                .findViewById(R.id.icon);
        TextView iconAdd = (TextView) convertView
                .findViewById(R.id.iconadd);
        listTitleTextView.setText(listTitle);
        // Every bind starts collapsed with "+", and the group branches below reopen the list only
        // when their flag is set.
        nestedList = convertView.findViewById(R.id.navRV);
        nestedList.setLayoutManager(new LinearLayoutManager(context));
        nestedList.setVisibility(View.GONE);
        iconAdd.setText("+");
        if (listTitle.equals("Specialities")) {
            if (specialities==null) {
                 specialities = new ArrayList<>();
            }
            // A fresh adapter is built on each bind, replacing the one toggleSpecialities
            // refreshes; after storing the clicked tag, it reports the choice with the number 1.
            specialityAdapter = new TagListAdapter(copyTags(specialities),context) {
                @Override
                public void onTagClicked(Tags tags) {
                    // Stores the result of com.google.gson.Gson().A for the clicked tag under "subtitle".
                    SharedPreference.getInstance().putString("subtitle",new com.google.gson.Gson().toJson(tags,Tags.class));
                    onItemSelected("Specialities",1);
                }
            };


            nestedList.setNestedScrollingEnabled(false);
            nestedList.setAdapter(specialityAdapter);

            if (specialitiesExpanded) {
                nestedList.setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.iconadd)).setText("-");
            }


        }

        if (listTitle.equals("Courses")) {
            if (courseTitles == null) {
                courseTitles = new ArrayList<>();
            }

            // The course list is fetched again through Helper.getcourseSubList on each bind. A
            // clicked title is saved under "subtitlecourse" and reported with the number 0.
            courseAdapter = new TitleListAdapter(Helper.getcourseSubList(context),context) {
                @Override
                public void onTitleClick(String title) {
                    SharedPreference.getInstance().putString("subtitlecourse",title);
                    onItemSelected(title,0);
                }
            };
            nestedList.setNestedScrollingEnabled(false);
            nestedList.setAdapter(courseAdapter);

            if (coursesExpanded) {
                nestedList.setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.iconadd)).setText("-");
            }

        }

        // The row itself is stored as the tag of both the body and the sign, so each click handler
        // can reach the title and the nested list from whichever view was clicked.
        expandableLayout.setTag(convertView);
        // Only the two expandable groups get a sign handler; for any other title the sign is
        // hidden a few lines below.
        if ((listTitle.equals("Courses") || listTitle.equals("Specialities"))) {
            iconAdd.setTag(convertView);
            iconAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupClick(v);
                }
             });
        }
        expandableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A body click on Specialities, matched here ignoring case, puts null under
                // "subtitle" before the selection is reported.
                View myView = (View) v.getTag();
                TextView title = (TextView) myView.findViewById(R.id.listTitle);
                if (title.getText().toString().equalsIgnoreCase("Specialities"))
                    SharedPreference.getInstance().putString("subtitle",null);
                onItemSelected(title.getText().toString(),0);


            }
        });

        // The sign is hidden by default and shown again only by the two group cases. Every matched
        // case sets drawableId, and the default case returns early, so setImageResource never
        // receives 0.
        iconAdd.setVisibility(View.GONE);
        int drawableId = 0;

        switch (listTitle) {
            case "Specialities":
                drawableId = R.mipmap.feed_blue;
                iconAdd.setVisibility(View.VISIBLE);
                break;
            case "Courses":
                drawableId = R.mipmap.courses_icon_active;
                iconAdd.setVisibility(View.VISIBLE);
                break;
            case "Profile":  drawableId = R.mipmap.sidemenu_previous_lectures;

                break;
            case "Rate Us": drawableId = R.mipmap.rate_blue;

                break;
            case "Notes":    drawableId = R.mipmap.web_icon;

                break;
            case "Saved Notes":  drawableId = R.mipmap.saved_notes_blue;

                break;
            case "Feedback": drawableId = R.mipmap.help_blue;

                break;
            case "Terms And Condition":  drawableId = R.mipmap.terms_condition;

                break;
            case "Privacy Policy":   drawableId = R.mipmap.privacy_policy;
                break;
            case "App Settings":  drawableId = R.mipmap.settings_blue;

                break;
            case "Previous Lectures":  drawableId = R.mipmap.sidemenu_previous_lectures;

                break;
            case "Downloads": drawableId = R.mipmap.sidemenu_downloads;

                break;
            case "Reward Points": drawableId = R.mipmap.refer_earn_blue;

                break;
            case "Website":    drawableId = R.mipmap.web_icon;

                break;
            case "My Courses": drawableId = R.mipmap.sidemenu_live_videos;

                break;
            case "Support": drawableId = R.mipmap.support;

                break;
            case "Logout":
            case "Exit": drawableId = R.mipmap.sidemenu_logout;

                break;
            case "Videos":  drawableId = R.mipmap.video_blue;
                break;
            case "Home":    drawableId = R.mipmap.side_menu_home;

                break;
            case "Announcement": drawableId = R.mipmap.sidemenu_announcement;

                break;
            default:
                // Unknown titles keep their current icon
                return convertView;

        }
        iconView.setImageResource(drawableId);
        return convertView;
    }


}
