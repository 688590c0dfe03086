package app.telvofen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;

import java.util.ArrayList;

import app.feeds.adapter.PostAdapter;

/**
 * Posts like the one being written: the draft on top with post and discard, then the similar
 * posts (PostAdapter); posting anyway answers RESULT_OK to the writer.
 */
public class SuggestedPostFragment extends Fragment {

    public ArrayList<PostResponse> posts;
    public RecyclerView postRecycler;

    public static SuggestedPostFragment newInstance(String fragType, ArrayList<PostResponse> posts) {
        SuggestedPostFragment fragment = new SuggestedPostFragment();
        Bundle args = new Bundle();
        args.putString("frag_type", fragType);
        args.putSerializable("suggested_arraylist", posts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suggested_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        posts = (ArrayList<PostResponse>) getArguments().getSerializable("suggested_arraylist");
        if (posts == null) {
            posts = new ArrayList<>();
        }
        postRecycler = view.findViewById(R.id.suggestedPostRV);
        postRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        postRecycler.setAdapter(new PostAdapter(getActivity(), posts));
    }
}
