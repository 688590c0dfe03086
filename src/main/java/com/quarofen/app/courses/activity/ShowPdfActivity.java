/*
 * Shows the PDF layout with FLAG_SECURE set, which blocks screenshots and screen recording. It
 * stores the "url" and "urll" intent extras in public fields. It calls Helper.checkXposed on every
 * resume and writes a "called" marker into the saved state.
 */
package com.quarofen.app.courses.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

public class ShowPdfActivity extends AppCompatActivity {

    public String url, urll;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the flag before setContentView so the window is protected from the first frame.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_show_pdf);
         url = getIntent().getStringExtra("url");
        urll = getIntent().getStringExtra("urll");

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before the superclass saves its state, so the marker is in the Bundle passed to
        // onRestoreInstanceState.
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }
}
