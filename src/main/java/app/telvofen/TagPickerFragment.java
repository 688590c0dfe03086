package app.telvofen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.quarofen.app.R;
import com.quarofen.app.model.Tags;

import java.util.ArrayList;

/**
 * Picks one tag of the list it is given; the host (a TagListener) shows it.
 */
public class TagPickerFragment extends DialogFragment {

    public interface TagListener {
        void showTag(Tags tag);
    }

    public static TagPickerFragment newInstance(ArrayList<Tags> tags) {
        TagPickerFragment fragment = new TagPickerFragment();
        Bundle args = new Bundle();
        args.putSerializable("tags", tags);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<Tags> tags = (ArrayList<Tags>) getArguments().getSerializable("tags");
        String[] names = new String[tags.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = tags.get(i).getText();
        }
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.choose_tag)
                .setItems(names, (dialog, which) -> ((TagListener) getActivity()).showTag(tags.get(which))).create();
    }
}
