package com.quarofen.app.feeds.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarofen.app.R;
import com.quarofen.app.model.PostFile;

import java.util.ArrayList;

import app.telvofen.ImagePageFragment;

/**
 * A post's pictures full screen, one a page, from the "images" extra, opened at the "position"
 * extra; each picture zooms and pans.
 */
public class ImageViewActivity extends AppCompatActivity {
    public ViewPager pager;
    public ArrayList<PostFile> images;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        images = (ArrayList<PostFile>) getIntent().getSerializableExtra("images");
        pager = findViewById(R.id.imagePager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return ImagePageFragment.newInstance(images.get(position).getLink());
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
