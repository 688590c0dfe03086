package app.telvofen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.curriculum.view.ItemListAdapter;

import com.quarofen.app.R;

/**
 * A dialog over a searchable list. The subclass names its layout (getLayoutId, with a searchET
 * box and a listRV list), builds the adapter (createAdapter) and loads the data (loadData);
 * typing filters an ItemListAdapter through its loadItems.
 */
public abstract class ListBaseFragment extends DialogFragment {

    public RecyclerView listView;
    public EditText searchText;
    public RecyclerView.Adapter adapter;

    public abstract int getLayoutId();

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.listRV);
        searchText = view.findViewById(R.id.searchET);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        listView.setAdapter(adapter);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter instanceof ItemListAdapter) {
                    ItemListAdapter<?> list = (ItemListAdapter<?>) adapter;
                    list.searchQuery = s.toString();
                    filter(list, s.toString());
                }
            }
        });
        loadData();
    }

    private static <T> void filter(ItemListAdapter<T> list, String query) {
        list.updateItems(list.loadItems(query));
    }
}
