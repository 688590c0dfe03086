/*
 * Handles a choice in the language popup menu by copying the item's title onto the anchor view,
 * which must be a TextView. It sets the adapter's languageId to 2 when the title matches
 * R.string.hindi and to 1 when it matches R.string.english. Any other title leaves languageId
 * unchanged.
 */
package app.course.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.quarofen.app.R;

import java.util.Objects;

public final class LanguageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ExamPrepLayer3Adapter owner;
    public final View anchor;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Objects.requireNonNull(owner);
        ((TextView) anchor).setText(menuItem.getTitle().toString());
        if (menuItem.getTitle().toString().equals(owner.activity.getString(R.string.hindi))) {
            owner.languageId = 2;
        } else if (menuItem.getTitle().toString().equals(owner.activity.getString(R.string.english))) {
            owner.languageId = 1;
        }
        String.valueOf(owner.languageId);
        // Returning false reports the menu click as not consumed.
        return false;
    }

    public LanguageMenuListener(ExamPrepLayer3Adapter examPrepLayer3Adapter, View view) {
        this.owner = examPrepLayer3Adapter;
        this.anchor = view;
    }
}
