// Stand-in for the meeting SDK's internal BaseRecyclerViewAdapter (SDK not available): a RecyclerView
// adapter over a list of items (mData) with the context it was made with.
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {
    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** A holder; one made without a view gets an empty one. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView != null ? itemView : new View(VideoBoxApplication.getGlobalContext()));
        }
    }
}
