package app.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.activity.ChatActivity;
import com.quarofen.app.chat.activity.TeacherChat;
import com.quarofen.app.chat.model.GetChatPersons;
import de.hdodenhof.circleimageview.CircleImageView;

import app.selection.ItemSelectListener;
import com.bumptech.glide.Glide;
import app.util.AppHelpers;

import java.util.ArrayList;

public class ChatPersonsAdapter extends RecyclerView.Adapter<ChatPersonsAdapter.ChatPersonViewHolder> implements Filterable {
    public ArrayList<GetChatPersons> persons;
    public ArrayList<GetChatPersons> allPersons;
    public String searchQuery="";
    public ArrayList<String> selectedIds;
    private DatabaseReference mFirebaseDatabaseReferenceNotification = null;
    private Activity context;
    public int unreadTotal = 0;
    private ItemSelectListener selectUser;


    public ChatPersonsAdapter(Activity context, ArrayList<GetChatPersons> persons, ItemSelectListener select, String searchQuery) {
        this.context = context;
        this.persons = persons;
        this.allPersons = persons;
        this.searchQuery = searchQuery;
        this.selectUser = select;
        selectedIds = new ArrayList<>();
    }

    public class ChatPersonViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, countText;
        public CircleImageView profileImage, profileImageBackground, itemImage;
        public LinearLayout tileLayout;
        public CheckBox selectCheckBox;

        public ChatPersonViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.itemTextTV);
            countText = itemView.findViewById(R.id.count);
            profileImage = itemView.findViewById(R.id.profileImage);
            profileImageBackground = itemView.findViewById(R.id.profileImageBG);
            itemImage = itemView.findViewById(R.id.itemIV);
            tileLayout = itemView.findViewById(R.id.subjectTileLL);
            selectCheckBox = itemView.findViewById(R.id.seclect_user);
        }
    }

    @Override
    public ChatPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = AppHelpers.inflateView(parent, R.layout.category_subwise_item, parent, false);
        return new ChatPersonViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ChatPersonViewHolder holder, int position) {

        if (searchQuery == null || searchQuery.equalsIgnoreCase("")) {


            if (persons.get(position).getName() != null)
                holder.titleText.setText(persons.get(position).getName());
            else
                holder.titleText.setText("");
        } else {

            holder.selectCheckBox.setVisibility(View.VISIBLE);
            if (persons.get(position).getName() != null)
                holder.titleText.setText(persons.get(position).getName());
            else
                holder.titleText.setText("");
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }


        // for count
        if (position > 0) {

            if (Integer.parseInt(persons.get(position).getCount()) > 0) {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(persons.get(position).getCount());
            } else {
                holder.countText.setVisibility(View.GONE);
            }

        }
        // the first row shows the total unread count
        if (position == 0) {

            if (TeacherChat.unreadNotificationTotal > 0) {
                holder.countText.setVisibility(View.VISIBLE);

                holder.countText.setText(String.valueOf(TeacherChat.unreadNotificationTotal));
            } else {
                holder.countText.setVisibility(View.GONE);
            }

        }

        if (!TextUtils.isEmpty(persons.get(position).getProfile_picture())) {
            AppHelpers.applyRequestSize(R.mipmap.thumbnail_placeholder, Glide.with(context).load(persons.get(position).getProfile_picture())).into(holder.profileImage);
        } else {
            Glide.with(context).load(R.mipmap.thumbnail_placeholder).into(holder.profileImage);
        }


        holder.tileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (searchQuery == null || searchQuery.equalsIgnoreCase("")) {

                        if (position != 0) {
                            markNotificationRead(persons.get(position).getId(), position);
                        } else if (position == 0) {
                            for (int i = 1; i < persons.size(); i++) {
                                if (Integer.parseInt(persons.get(i).getCount()) > 0)
                                    markNotificationRead(persons.get(i).getId(), i);
                            }
                        }
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("receiverid", persons.get(position));
                        intent.putExtra("checkuser", "" + position);
                        intent.putExtra("checkfirsttime", true);
                        intent.putExtra("arrChatvod", "" + persons.get(position).getName());
                        intent.putExtra("arrChatvod_size", "" + persons.size());
                        context.startActivity(intent);
                    }

                } catch (Exception e) {

                }


            }
        });

        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (selectUser != null) {
                    selectUser.onItemSelected(position, persons.get(holder.getAdapterPosition()).getId(), isChecked);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    private void markNotificationRead(String id, int position) {


        mFirebaseDatabaseReferenceNotification = FirebaseDatabase.getInstance().getReference().child("Notificationcount/").child(SharedPreference.getInstance().getString("main_id")).child(Helper.getUserID()).child(id);

        mFirebaseDatabaseReferenceNotification.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.getValue() != null) {
                    mFirebaseDatabaseReferenceNotification.child("count").setValue(0);
                    TeacherChat.unreadNotificationTotal = TeacherChat.unreadNotificationTotal - Integer.parseInt(persons.get(position).getCount());
                    GetChatPersons resetPerson = new GetChatPersons();
                    resetPerson.setCount("0");
                    resetPerson.setId(persons.get(position).getId());
                    resetPerson.setName(persons.get(position).getName());
                    resetPerson.setType(persons.get(position).getType());
                    resetPerson.setMessage(persons.get(position).getMessage());
                    resetPerson.setProfile_picture(persons.get(position).getProfile_picture());
                    persons.set(position, resetPerson);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    persons = allPersons;
                } else {
                    ArrayList<GetChatPersons> filteredList = new ArrayList<>();
                    for (GetChatPersons row : allPersons) {

                        // case-insensitive name match
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    persons = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = persons;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                persons = (ArrayList<GetChatPersons>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
