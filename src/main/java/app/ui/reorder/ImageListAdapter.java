/*
 * Shows a reorderable list of ImageModel entries, each row holding an image loaded by Glide and
 * the file name taken from the image path. Pressing an image asks the DragStartListener to start a
 * drag. ItemTouchCallback then reports moves, selection and release through onItemMove,
 * onItemSelected and onItemClear. The list is kept by reference, so moves and removals change the
 * caller's list in place. Clicks on a row's card go to the context, cast to ItemClickListener.
 */
package app.ui.reorder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.quarofen.app.R;
import com.quarofen.app.objectivetestsries.imagePicker.ImageModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageListAdapter extends RecyclerView.Adapter <ImageListAdapter.ImageViewHolder> implements ItemTouchCallback.ItemTouchAdapter {

    private ArrayList<ImageModel> arrayList;
    private Context context;
    /**
     * Kept so that removeItem can hide the whole list once it is empty.
     */
    public RecyclerView recyclerView;
    private final DragStartListener mStartDragListener;
    /**
     * Reassigned from the context on every card click, so any value set from outside is replaced
     * before it is used.
     */
    public ItemClickListener itemClickListener;

    public ImageListAdapter(Context context, ArrayList<ImageModel> arrayList, RecyclerView recyclerView, DragStartListener dragStartListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
        this.mStartDragListener = dragStartListener;
    }

    /**
     * Called when a drag ends; resets the file-name background that onItemSelected changed.
     */
    @Override
    public void onItemClear(ImageViewHolder imageViewHolder) {
        imageViewHolder.fileNameView.setBackgroundColor(-1);
    }

    /**
     * Called when a drag starts; gives the file-name background a different color to mark the row
     * being dragged.
     */
    @Override
    public void onItemSelected(ImageViewHolder imageViewHolder) {
        imageViewHolder.fileNameView.setBackgroundColor(-3355444);
    }

    @Override
    public void onItemMove(int fromPosition ,  int toPosition) {
        // Moves the item by swapping neighbours one step at a time, so each item in between shifts
        // by one. E.g. moving [A,B,C,D] from 1 to 3 swaps (1,2) and then (2,3), giving [A,C,D,B];
        // equal positions run no swaps.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.arrayList, i , i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.arrayList, i ,i - 1);
            }
        }
        // Tells RecyclerView to animate this single move instead of rebinding the whole list.
        notifyItemMoved(fromPosition , toPosition);
        // No rebind is needed: the click listener reads the holder's current adapter position.
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup , int i) {
        View view = AppHelpers.inflateView(viewGroup, R.layout.list_items,viewGroup,false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    public void removeItem(int i) {
        this.arrayList.remove(i);
        notifyItemRemoved(i);
        // Rows from i onward have shifted up one place, so they are rebound.
        notifyItemRangeChanged(i , this.arrayList.size());
        // 0 is View.VISIBLE and 8 is View.GONE, so the list hides once its last item is removed.
        this.recyclerView.setVisibility(this.arrayList.size() != 0 ? 0 : 8);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, final int i) {
        String image = this.arrayList.get(i).getImage();
        // The shown name is the last path segment, e.g. "photos/a.jpg" gives "a.jpg".
        String name = new File(image).getName();
        // Glide shows the codeGray color while loading and on error, draws a half-size thumbnail
        // first, and then cross-fades to the full image over 500 ms.
        Glide.with(this.context).load(image).apply(new RequestOptions().placeholder(R.color.codeGray).error(R.color.codeGray)).thumbnail(0.5f).transition(DrawableTransitionOptions.withCrossFade(500)).into(imageViewHolder.imageView);
        imageViewHolder.fileNameView.setText(name);
        imageViewHolder.logoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the hosting context handles the item clicks
                ImageListAdapter.this.itemClickListener = (ItemClickListener) ImageListAdapter.getContext(ImageListAdapter.this);
                int position = imageViewHolder.getAdapterPosition();
                if (ImageListAdapter.this.itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // position is read from the holder at click time, so it follows moves and removals.
                    ImageListAdapter.this.itemClickListener.onItemClick(position , ImageListAdapter.this.recyclerView);
                }
            }
        });
        imageViewHolder.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // start dragging as soon as the image is pressed
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ImageListAdapter.getDragStartListener(ImageListAdapter.this).onStartDrag(imageViewHolder);
                    // Returning false in both branches leaves the touch unconsumed, so the view's
                    // other handlers still receive it.
                    return false;
                }
                return false;
            }
        });
    }

   public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView logoButton;
        public TextView fileNameView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imageView);
            this.logoButton = (CardView) view.findViewById(R.id.logo_btn);
            this.fileNameView = (TextView) view.findViewById(R.id.file_name);
        }
    }

    /**
     * Static accessors that let the anonymous listeners in onBindViewHolder reach the adapter's
     * private fields.
     */
    public static Context getContext(ImageListAdapter imageListAdapter) {
        return imageListAdapter.context;
    }

    public static DragStartListener getDragStartListener(ImageListAdapter imageListAdapter) {
        return imageListAdapter.mStartDragListener;
    }

}
