/*
 * Applies the choices held in a TrackSelectionDialog to a DefaultTrackSelector when a dialog
 * button is pressed; the button index is ignored. It starts from the parameters captured at
 * construction and visits every renderer in mappedTrackInfo. For each renderer it resets the
 * overrides, sets the disabled flag from the dialog and sets at most one override. Only then does
 * it push the result to the selector.
 */
package app.ui.live;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.List;

public final class TrackSelectionClickListener implements DialogInterface.OnClickListener {

    public final DefaultTrackSelector.Parameters parameters;
    public final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    public final TrackSelectionDialog trackSelectionDialog;
    public final DefaultTrackSelector trackSelector;

    public TrackSelectionClickListener(DefaultTrackSelector.Parameters parameters, MappingTrackSelector.MappedTrackInfo mappedTrackInfo, TrackSelectionDialog trackSelectionDialog, DefaultTrackSelector defaultTrackSelector) {
        this.parameters = parameters;
        this.mappedTrackInfo = mappedTrackInfo;
        this.trackSelectionDialog = trackSelectionDialog;
        this.trackSelector = defaultTrackSelector;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Copies the captured parameters, so settings the dialog does not touch are kept.
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        // Apply each renderer's disabled state and first selection override
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            // Clearing first means a renderer with no override in the dialog ends with none and
            // falls back to default selection.
            builder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, trackSelectionDialog.isRendererDisabled(rendererIndex));
            List<DefaultTrackSelector.SelectionOverride> overrides = trackSelectionDialog.getOverrides(rendererIndex);
            if (!overrides.isEmpty()) {
                // The override is tied to this renderer's track groups from mappedTrackInfo. With
                // two overrides in the dialog, only the first is applied.
                builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), overrides.get(0));
            }
        }
        // Applies the builder in one call, after all renderers have been set.
        trackSelector.setParameters(builder);
    }
}
