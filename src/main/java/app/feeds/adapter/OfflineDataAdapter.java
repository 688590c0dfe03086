/*
 * Shows each string as a checkbox row and keeps the texts of ticked rows in selected, matched by
 * text. bind detaches the old listener, restores the checked state from selected and then attaches
 * a new listener, so recycled rows keep the right state. The constructor requires the activity to
 * be a BaseABNavActivity and looks up the fragment in its fragment_container.
 */
package app.feeds.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.common.BaseABNavActivity;

import java.util.ArrayList;

public class OfflineDataAdapter extends RecyclerView.Adapter<OfflineDataAdapter.OfflineDataViewHolder> {

    public Activity activity;
    /**
     * findFragmentById returns null when no fragment sits in fragment_container.
     */
    public Fragment fragment;
    public ArrayList<String> items;
    /**
     * Matched by equals, so two rows with the same text show the same checked state.
     */
    public ArrayList<String> selected = new ArrayList<>();

    public OfflineDataAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
        // The cast throws ClassCastException unless the activity is a BaseABNavActivity.
        fragment = ((BaseABNavActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineDataViewHolder holder, int i) {
        holder.bind(items.get(i));
    }

    @NonNull
    @Override
    public OfflineDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root's layout attributes are
        // applied.
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_delete_offline_data, viewGroup, false);
        return new OfflineDataViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OfflineDataViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public LinearLayout mainLayout;

        public OfflineDataViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.optionCB);
            mainLayout = itemView.findViewById(R.id.mainLL);
        }

        public void bind(final String item) {
            checkBox.setText(item);
            // Removed first: otherwise setChecked on a recycled row would fire the previous row's
            // listener and add or remove the wrong text.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selected.contains(item));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        // The button text equals item here because setText ran before the
                        // listener was attached.
                        selected.add(compoundButton.getText().toString());
                    } else {
                        // remove(Object) drops only the first equal entry.
                        selected.remove(compoundButton.getText().toString());
                    }
                }
            });
        }
    }
}
