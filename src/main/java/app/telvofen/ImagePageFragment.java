/*
 * Shows one image, given by URL, as a page of a ViewPager. newInstance stores the URL in the
 * fragment arguments under "image", onCreate reads it back, and onViewCreated loads it into a
 * TouchImageView.
 */
package app.telvofen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.customviews.TouchImageView;

public class ImagePageFragment extends Fragment {

    public String imageUrl;
    public TouchImageView imageView;
    public ViewPager pager;

    /**
     * Fragment arguments are kept by the framework when the fragment is recreated, so the URL
     * survives a configuration change, unlike a constructor parameter.
     */
    public static ImagePageFragment newInstance(String imageUrl) {
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle args = new Bundle();
        args.putString("image", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments imageUrl stays null, and the image load receives null.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("image");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the container to be a ViewPager or null; any other parent type throws
        // ClassCastException.
        pager = (ViewPager) container;
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (TouchImageView) view.findViewById(R.id.imageIV);
        // Passes the default_pic mipmap as the default drawable for the image URL.
        Helper.setThumbnailImage(getActivity(), imageUrl, getActivity().getResources().getDrawable(R.mipmap.default_pic), imageView);
    }
}
