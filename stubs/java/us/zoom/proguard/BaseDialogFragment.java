// Stand-in for the meeting SDK's internal BaseDialogFragment (SDK not available): a fragment shown as a
// dialog on tablets or as the content of its own activity on phones; finishing closes whichever.
package us.zoom.proguard;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {
    public void finishFragment(boolean animated) {
        if (getShowsDialog() && getDialog() != null) {
            dismiss();
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The manager new dialogs of this screen go to: the host activity's (type 1) or this fragment's. */
    public FragmentManager getFragmentManagerByType(int type) {
        if (type == 1 && getActivity() != null) {
            return getActivity().getSupportFragmentManager();
        }
        return getChildFragmentManager();
    }
}
