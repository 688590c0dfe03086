package app.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The players' quality dialog: one list of the video renderer's tracks ("Auto" first). OK applies
 * the choice to the track selector through {@link TrackSelectionClickListener} (disabled state and
 * override per renderer); Cancel leaves the selection as it was. The dismiss listener is told when
 * the dialog goes away.
 */
public final class TrackSelectionDialog extends DialogFragment {

    public static final int DEFAULT_TAB = 0;

    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;
    private final List<String> labels = new ArrayList<>();
    private final List<int[]> choices = new ArrayList<>();
    private int videoRenderer = -1;
    private int checked;

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    public static TrackSelectionDialog newInstance(DefaultTrackSelector trackSelector,
                                                   DialogInterface.OnDismissListener onDismissListener) {
        return createForTrackSelector(trackSelector, onDismissListener);
    }

    public boolean isRendererDisabled(int rendererIndex) {
        return trackSelector.getParameters().getRendererDisabled(rendererIndex);
    }

    public List<DefaultTrackSelector.SelectionOverride> getOverrides(int rendererIndex) {
        if (rendererIndex != videoRenderer || checked == 0) {
            return Collections.emptyList();
        }
        int[] choice = choices.get(checked);
        return Collections.singletonList(new DefaultTrackSelector.SelectionOverride(choice[0], choice[1]));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        labels.add("Auto");
        choices.add(new int[]{-1, -1});
        for (int r = 0; info != null && r < info.getRendererCount(); r++) {
            if (info.getRendererType(r) == C.TRACK_TYPE_VIDEO && info.getTrackGroups(r).length > 0) {
                videoRenderer = r;
                TrackGroupArray groups = info.getTrackGroups(r);
                DefaultTrackSelector.SelectionOverride current = parameters.getSelectionOverride(r, groups);
                for (int g = 0; g < groups.length; g++) {
                    TrackGroup group = groups.get(g);
                    for (int t = 0; t < group.length; t++) {
                        Format f = group.getFormat(t);
                        labels.add(f.height > 0 ? f.height + "p" : f.bitrate > 0 ? f.bitrate / 1000 + " kbps" : "Track " + (t + 1));
                        choices.add(new int[]{g, t});
                        if (current != null && current.groupIndex == g && current.containsTrack(t)) {
                            checked = choices.size() - 1;
                        }
                    }
                }
                break;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Quality")
                .setSingleChoiceItems(labels.toArray(new CharSequence[0]), checked, (d, which) -> checked = which)
                .setPositiveButton(android.R.string.ok, new TrackSelectionClickListener(parameters, info, this, trackSelector))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
