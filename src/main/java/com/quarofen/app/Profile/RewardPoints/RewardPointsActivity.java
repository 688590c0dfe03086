/*
 * Hosts the wallet fragment under a toolbar whose navigation button closes the activity. The
 * fragment is added only on a fresh start; after recreation the fragment manager restores the
 * existing one, so adding it again would stack a second copy in the container. On save, the bundle
 * gets a "called" entry before the superclass stores its own state.
 */
package com.quarofen.app.Profile.RewardPoints;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

import app.telvofen.WalletFragment;

public class RewardPointsActivity extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_study);

        toolbar = (Toolbar) findViewById(R.id.study_activity_toolbar);
        toolbar.setTitle(R.string.my_wallet);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes this activity and returns to whatever sits beneath it in the back stack.
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_study, WalletFragment.newInstance()).commit();
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface retrofitInterface = AppController.getRetrofitInstance(WebInterface.class);

    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        outState.putString("called","1");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

}
