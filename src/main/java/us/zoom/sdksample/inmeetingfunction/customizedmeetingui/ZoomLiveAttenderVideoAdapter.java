package us.zoom.sdksample.inmeetingfunction.customizedmeetingui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;
import us.zoom.sdk.MobileRTCVideoView;

/**
 * The strip of participant videos, one tile a quarter of the screen wide per user. A tap selects
 * the user and tells the listener.
 */
public class ZoomLiveAttenderVideoAdapter extends RecyclerView.Adapter<ZoomLiveAttenderVideoAdapter.VideoHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position, long userId);
    }

    private final Context context;
    private final int itemSize;
    private final ItemClickListener listener;
    private final List<Long> userList = new ArrayList<>();
    private long selectedUserId = -1;

    public ZoomLiveAttenderVideoAdapter(Context context, int width, ItemClickListener listener) {
        this.context = context;
        this.itemSize = width / 4;
        this.listener = listener;
    }

    public void setUserList(List<Long> users) {
        userList.clear();
        if (users != null) {
            userList.addAll(users);
        }
    }

    public void addUserList(List<Long> users) {
        for (Long id : users) {
            if (!userList.contains(id)) {
                userList.add(id);
                notifyItemInserted(userList.size() - 1);
            }
        }
    }

    public void removeUserList(List<Long> users) {
        if (users == null) {
            return;
        }
        for (Long id : users) {
            int index = userList.indexOf(id);
            if (index >= 0) {
                userList.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    public long getSelectedUserId() {
        return selectedUserId;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MobileRTCVideoView view = new MobileRTCVideoView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final long userId = userList.get(position);
        holder.videoView.getVideoViewManager().removeAllVideoUnits();
        holder.videoView.getVideoViewManager().addAttendeeVideoUnit(userId, new MobileRTCVideoUnitRenderInfo(0, 0, 100, 100));
        holder.videoView.setSelected(userId == selectedUserId);
        holder.videoView.setOnClickListener(v -> {
            selectedUserId = userId;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition(), userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final MobileRTCVideoView videoView;

        VideoHolder(MobileRTCVideoView itemView) {
            super(itemView);
            videoView = itemView;
        }
    }
}
