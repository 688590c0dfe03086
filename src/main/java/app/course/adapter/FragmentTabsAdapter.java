/*
 * Supplies a ViewPager with fragments and tab titles taken from parallel lists at the same index.
 * The page count is the separate count argument rather than either list's size, so count must not
 * exceed the number of fragments or getItem will fail.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabsAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public FragmentManager fragmentManager;
    public Context context;
    public int count;
    private Fragment mCurrentFragment;

    public FragmentTabsAdapter(FragmentManager manager, Activity context, ArrayList<Fragment> fragments, ArrayList<String> titles, int count) {
        super(manager);
        this.fragmentManager = manager;
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.count = count;
    }

    @Override
    public int getCount() {
        // Returned as given; neither list's size is checked against it.
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Any failure, such as a position beyond the titles list, is printed and turned into a
        // null title instead of being thrown.
        try {
            return titles.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
