package com.belrozo.videobox.view.sip.voicemail.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.BaseEncryptVoicemailItem;
import us.zoom.proguard.BaseRecyclerViewAdapter;
import us.zoom.proguard.EncryptDataFingerPrintItem;
import us.zoom.proguard.EncryptVoicemailIdentityItem;
import us.zoom.proguard.EncryptVoicemailTitleItem;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ZMEncryptDataAdapterTest {
    @Test
    public void rowsBindByTypeAndIdentityTapsToggleWhileSelectable() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        ZMEncryptDataAdapter adapter = new ZMEncryptDataAdapter(activity);
        EncryptVoicemailIdentityItem phone = new EncryptVoicemailIdentityItem(R.drawable.zm_ic_encrypt_identity, "Pixel", null, false);
        EncryptVoicemailIdentityItem fixed = new EncryptVoicemailIdentityItem(R.drawable.zm_ic_encrypt_identity, "Desk", "office", null);
        List<BaseEncryptVoicemailItem> items = Arrays.asList(new EncryptVoicemailTitleItem("Devices"), phone, fixed,
                new EncryptDataFingerPrintItem("AB:CD"));
        adapter.setData(items);

        List<View> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            BaseRecyclerViewAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        assertEquals("Devices", ((TextView) rows.get(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Fingerprint: AB:CD", ((TextView) rows.get(3).findViewById(R.id.tvFingerPrint)).getText().toString());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.gpSubTitle).getVisibility());
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.checkBox).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.gpSubTitle).getVisibility());

        List<String> changes = new ArrayList<>();
        adapter.setOnItemCheckedChangeListener((item, checked) -> {
            changes.add(item.getTitle() + "=" + checked);
            return kotlin.Unit.INSTANCE;
        });
        rows.get(1).performClick();
        assertTrue(((CheckBox) rows.get(1).findViewById(R.id.checkBox)).isChecked());
        assertEquals(Boolean.TRUE, phone.getChecked());
        adapter.setSelectable(false);
        rows.get(1).performClick();
        assertEquals(Arrays.asList("Pixel=true"), changes);
        assertFalse(rows.get(2).hasOnClickListeners());

        BaseRecyclerViewAdapter.BaseViewHolder unknown = adapter.onCreateViewHolder(parent, 12345);
        adapter.onBindViewHolder(unknown, 0);
        assertFalse(unknown instanceof ZMEncryptDataAdapter.BaseEncryptVoicemailViewHolder);
    }
}
