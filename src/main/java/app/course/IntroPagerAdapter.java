/*
 * Supplies the three intro pages to a ViewPager. When the pager asks for a page, the next layout
 * in layoutIds is inflated, added to the container and returned as its own key. Because the key is
 * the view itself, isViewFromObject can compare by identity and destroyItem can remove it
 * directly. Only the first page receives the title passed in.
 */
package app.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.quarofen.app.R;

public class IntroPagerAdapter extends PagerAdapter {
    public Context context;
    public String title;
    /**
     * Page order and count both come from this array, so adding a layout here adds a page.
     */
    public int[] layoutIds = {R.layout.ibt_intro_bluelayout1, R.layout.ibt_intro_orangelayout2, R.layout.ibt_intro_purplelayout3};

    public IntroPagerAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(layoutIds[position], collection, false);

        if (position == 0) {
            TextView titleText = (TextView) layout.findViewById(R.id.firstTitle);
            titleText.setText(title);
        }
        collection.addView(layout);
        return layout;
    }

}
