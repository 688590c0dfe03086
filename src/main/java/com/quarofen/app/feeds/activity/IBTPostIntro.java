/*
 * Shows a five-step introduction to posting, one image per step, and advances a step each time the
 * text under the image is tapped. After the last step, the next tap records a "first_post" flag in
 * SharedPreference and closes the screen. introImages and introBackgrounds are parallel arrays
 * indexed by currentPage, and the field holds the only state shared between taps.
 */
package com.quarofen.app.feeds.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;

public class IBTPostIntro extends AppCompatActivity {
    /**
     * Both arrays need at least five entries, since currentPage reaches index 4. Only the last
     * background differs, marking the final step.
     */
    public int[] introImages={R.mipmap.post_query, R.mipmap.share_mcq, R.mipmap.share_info, R.mipmap.share_experience, R.mipmap.upload_videos};
    public int[] introBackgrounds={R.drawable.post_query_btn_bg, R.drawable.post_query_btn_bg, R.drawable.post_query_btn_bg, R.drawable.post_query_btn_bg, R.drawable.post_query_btn_filled_bg};
    public Context context;
    public ImageView introImage;
    public TextView introText;
    public com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    /**
     * Index of the step shown. It starts at 0 and is raised before use on each tap, so the first
     * tap shows index 1.
     */
    public int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.ibt_fragment_post_query_info);

        introImage = findViewById(R.id.ibt_post_query_info_iv);
        introText = findViewById(R.id.ibt_post_query_info_tv);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.bs_post_a_query_LL:
                        Helper.GoToPostActivity(IBTPostIntro.this, null, "post_frag");
                        break;
                    case R.id.bs_share_mcq_LL:
                        Helper.GoToPostActivity(IBTPostIntro.this, null, "post_frag", 1);
                        break;
                    case R.id.bs_share_info_LL:
                    case R.id.bs_share_exam_exp_LL:
                        Helper.GoToPostActivity(IBTPostIntro.this, null, "post_frag");
                        break;
                    case R.id.bs_upload_videos_LL:
                        Helper.GoToPostActivity(IBTPostIntro.this, null, "post_frag", 2);
                        break;
                }
                dialog.dismiss();
                finish();
            }
        };

        introText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPage++;
                // Taps one to four show steps 1 to 4. The fifth tap makes currentPage 5, which
                // fails this test and takes the else branch.
                if (currentPage <=4){
                    introImage.setImageResource(introImages[currentPage]);
                    introText.setBackground(getResources().getDrawable(introBackgrounds[currentPage]));
                    // On the final step only, the text turns pink and reads "Start Posting",
                    // telling the user the next tap ends the introduction.
                    if(currentPage==4){
                        introText.setTextColor(getResources().getColor(R.color.pink));
                        introText.setText("Start Posting");
                    }
                }else {
                    // The flag is stored before finish(), so it is set whenever the walkthrough is
                    // completed by tapping through every step.
                    SharedPreference.getInstance().putBoolean("first_post",true);
                    finish();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("called", "1");
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface apiInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }
}
