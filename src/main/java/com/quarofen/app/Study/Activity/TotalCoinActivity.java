/*
 * Shows a total-coins screen whose only wired control is a back image inside a custom toolbar
 * layout, and tapping it finishes the activity. Screenshots are blocked on create,
 * Helper.checkXposed runs on every resume, the Retrofit instance is requested after state
 * restoration and a "called" marker is stored when state is saved.
 */
package com.quarofen.app.Study.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

public class TotalCoinActivity extends AppCompatActivity {

    public RelativeLayout toolbarLayout;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);

        setContentView(R.layout.ibt_fragment_total_coins);

        toolbarLayout = findViewById(R.id.ibt_fragment_total_coins_toolbar);
        // The back image is looked up inside the toolbar layout, so it must be a child of
        // ibt_fragment_total_coins_toolbar, or the listener call below fails on null.
        backButton = toolbarLayout.findViewById(R.id.ibt_toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }
}
