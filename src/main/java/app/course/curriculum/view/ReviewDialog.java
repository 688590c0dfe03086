/*
 * Dialog that collects a star rating and review text for a CourseReviewsFragment. Views are looked
 * up in onCreate, so the view fields stay null until the dialog is first shown. Submit refuses a
 * zero rating with a toast and keeps the dialog open. Otherwise it passes the rating to the
 * listener and closes. Cancel closes and asks the listener to clear its input.
 */
package app.course.curriculum.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;

import app.course.invoice.CourseReviewsFragment;

import com.quarofen.app.R;

public class ReviewDialog extends Dialog {

    public AppCompatRatingBar ratingBar;
    public TextView ratingText;
    public EditText reviewEditText;
    public Button submitButton;
    public Button cancelButton;
    public Context context;
    public Float rating;
    public String reviewText;
    public CourseReviewsFragment listener;

    public ReviewDialog(@NonNull Context context, CourseReviewsFragment listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_review);
        setCancelable(true);

        ratingBar = findViewById(R.id.ratingBar);
        ratingText = findViewById(R.id.ratingtextTV);
        reviewEditText = findViewById(R.id.writereviewET);
        submitButton = findViewById(R.id.btn_submit);
        cancelButton = findViewById(R.id.btn_cancel);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rating = ratingBar.getRating();
                // The text is not passed to the listener; it is kept only in the public reviewText
                // field.
                reviewText = reviewEditText.getText().toString();
                // A rating of 0 means no star was chosen; the Float is unboxed for this
                // comparison.
                if(rating == 0){
                    Toast.makeText(context, "Please choose rating", Toast.LENGTH_SHORT).show();
                }else {
                    listener.onRatingChanged(rating);
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses first, then the listener clears its review input.
                dismiss();
                listener.clearReviewInput();
            }
        });

    }

}
