/*
 * Full-screen, translucent progress overlay built from progress_layout that the back key cannot
 * close. Its show, hide and dismiss wrap the Dialog versions and swallow any exception they throw,
 * so those calls never propagate an error.
 */
package app.course.curriculum.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.quarofen.app.R;

public class ProgressDialog2  extends Dialog {

    public ProgressDialog2(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.progress_layout);
        // Only code can close it, by dismiss or hide.
        setCancelable(false);

    }


    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void hide() {
        try {
            super.hide();
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
            e.getMessage();
        }
    }
}
