/*
 * Lists PDF entries as rows with a name and a checkbox, and keeps at most one entry selected. The
 * selection lives in each Pdf object's selected flag, not in the views. A checkbox click rewrites
 * every flag in the shared list, then rebinds all rows. getSelectedPath reads those flags back.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.chat.model.Pdf;

import java.util.ArrayList;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.PdfViewHolder> {
    public ArrayList<Pdf> pdfs;
    public Context context;

    public PdfAdapter(Context context, ArrayList<Pdf> pdfs) {
        this.context = context;
        this.pdfs = pdfs;
    }

    /**
     * Returns the path of the first selected entry, or null when none is selected or the list is
     * empty. The click handler leaves at most one selected.
     */
    public String getSelectedPath() {
        for (int i = 0; i < pdfs.size(); i++) {
            if (pdfs.get(i).isSelected()) {
                return pdfs.get(i).getPath();
            }
        }
        return null;
    }

    public class PdfViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText;
        public CheckBox checkBox;


        public PdfViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_FileName);
            checkBox = itemView.findViewById(R.id.doc_checkbox);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative when the row has no current position, for example
            // while it is being removed, so such clicks change nothing.
            int pos = getAdapterPosition();
            if (pos >= 0) {

                // Example with entries 0, 1, 2 and entry 1 selected: tapping 2 selects 2 and
                // clears 1. Tapping 2 again clears it, so nothing is selected.
                for (int i = 0; i < pdfs.size(); i++) {
                    if (pos == i) {//clicked item: toggle its selection
                        if (!pdfs.get(pos).isSelected()) {//item is not selected
                            pdfs.get(pos).setSelected(true);
                        } else {
                            pdfs.get(pos).setSelected(false);
                        }
                    } else {
                        pdfs.get(i).setSelected(false);//unselect the other items so only one stays selected
                    }
                }

                // A full refresh is needed because clearing other entries can change any row's
                // checkbox, not just the clicked one.
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onBindViewHolder(PdfViewHolder holder, int position) {
        holder.nameText.setText(pdfs.get(position).getName());
        holder.checkBox.setChecked(pdfs.get(position).isSelected());
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.document_adapter_layout, parent, false);
        return new PdfViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return pdfs.size();
    }
}
