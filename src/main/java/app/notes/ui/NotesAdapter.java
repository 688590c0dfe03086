/*
 * Binds a list of Notes to rows that show each note's title, with a click listener set on a
 * download icon. The item count doubles as an empty-list check that toasts "No Notes available"
 * once each time the list becomes empty.
 */
package app.notes.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.NotePad.Model.Notes;
import com.quarofen.app.R;

import app.core.ContextHolder;

import app.util.AppHelpers;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
    /**
     * The list must not be null, because getItemCount calls size() without a check.
     */
    public List<Notes> notes;
    public Context context;
    /**
     * Set once the empty toast has been shown, and cleared as soon as the list has items again.
     */
    private boolean emptyNoticeShown;

    public NotesAdapter(List<Notes> notes, Context context) {
        this.notes = notes;
        this.context = context;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = AppHelpers.inflateView(parent, R.layout.custom_notes_list,parent,false);
        return new NoteViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Notes note = notes.get(position);
        holder.titleView.setText(note.getNotes_title());
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount many times during each layout, so the flag stops the
        // toast from repeating. Over sizes 0, 0, 3, 0, the toast appears on the first and fourth
        // calls only.
        if(notes.size()==0){
            if(!emptyNoticeShown){
                emptyNoticeShown=true;
                // The toast uses the context from ContextHolder, not the context passed to the
                // constructor.
                Toast.makeText(ContextHolder.getContext(),"No Notes available",Toast.LENGTH_SHORT).show();
            }

        }else{
            emptyNoticeShown=false;
        }
        return notes.size();
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView downloadButton;

        public NoteViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            titleView = itemLayoutView.findViewById(R.id.title);
            downloadButton = itemLayoutView.findViewById(R.id.download_button);
        }
    }
}
