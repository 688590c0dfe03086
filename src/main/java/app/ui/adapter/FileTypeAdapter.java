package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;

import java.util.ArrayList;

/** The file types a curriculum holds (pdf, video …), one chip each, in the order given. */
public class FileTypeAdapter extends RecyclerView.Adapter<FileTypeAdapter.TypeHolder> {
    private final ArrayList<String> fileTypes;
    private final Context context;

    public FileTypeAdapter(ArrayList<String> fileTypes, Context context) {
        this.fileTypes = fileTypes;
        this.context = context;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeHolder(LayoutInflater.from(context).inflate(R.layout.single_row_file_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.typeTV.setText(fileTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return fileTypes.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final TextView typeTV;

        TypeHolder(View view) {
            super(view);
            typeTV = view.findViewById(R.id.fileTypeNameTV);
        }
    }
}
