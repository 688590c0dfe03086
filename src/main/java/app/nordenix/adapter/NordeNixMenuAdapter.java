package app.nordenix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.Courses.NordeNixMenu;
import com.quarofen.app.nordenix.activity.NordeNix;

import java.util.ArrayList;

/**
 * The daily-dose tiles. A tile opens NordeNix on its screen type (quiz, current_affair,
 * review_of_day, vocab, user_post_type_article, video_lecture) with its title and dose id.
 */
public class NordeNixMenuAdapter extends RecyclerView.Adapter<NordeNixMenuAdapter.MenuViewHolder> {

    public Activity activity;
    public ArrayList<NordeNixMenu> menus;

    public NordeNixMenuAdapter(Activity activity, ArrayList<NordeNixMenu> menus) {
        this.activity = activity;
        this.menus = menus;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_daily_dose_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        final NordeNixMenu menu = menus.get(position);
        holder.titleText.setText(menu.getTitle());
        if (!TextUtils.isEmpty(menu.getImage())) {
            Helper.setThumbnailImage(activity, menu.getImage(), activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), holder.iconImage);
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, NordeNix.class);
            intent.putExtra("frag_type", menu.getType());
            intent.putExtra("title", menu.getTitle());
            intent.putExtra("dose_id", menu.getId());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconImage;

        public MenuViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.menuTitleTV);
            iconImage = v.findViewById(R.id.menuIconIV);
        }
    }
}
