/*
 * Shows a list of strings as clickable rows and passes the tapped row's string to onTitleClick.
 * Each bound row stores its string as the view's tag, and the click handler reads that tag back
 * rather than the list position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.quarofen.app.R;

import java.util.ArrayList;

public class TitleListAdapter extends RecyclerView.Adapter<TitleListAdapter.TitleViewHolder> {


    public Context context;
    /**
     * Display order follows this list's order; the adapter keeps the caller's list reference.
     */
    private ArrayList<String> ListTitle;



    public TitleListAdapter(ArrayList<String> ListTitle, Context context){
        this.ListTitle = ListTitle;

        this.context=context;
    }

    @Override
    public int getItemCount() {
        return ListTitle.size();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        View view = AppHelpers.inflateView(parent, R.layout.single_row_list_item, parent, false);

        return new TitleViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final TitleViewHolder holder, int position) {
        final String title = ListTitle.get(position);
        // The click handler reads the title from this tag, so it always matches the text last
        // bound to the row.
        holder.titleView.setTag(title);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.titleView.setText(title.toString());
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleClick((String) view.getTag());
            }
        });

    }

    /**
     * Has an empty body, so a tap has an effect only when a subclass overrides this method.
     */
    public void onTitleClick(String title){

    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;


        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.listItem);

        }
    }


}
