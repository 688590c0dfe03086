package app.util3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarofen.app.R;
import com.quarofen.app.courses.activity.CourseActivity;

/**
 * The end of the paid route, shown by CourseActivity "payment". "payment_successful" shows the
 * course and both transaction ids (course_title, pre_transaction_id, post_transaction_id,
 * creation_time, as the gateway screen passes them) and leads to My Courses; anything else is a
 * failed or cancelled payment, whose button goes back to the checkout.
 */
public class SuccessfulPaymentFragment extends Fragment {
    private static final String CAPTURE = "payment_capture";
    private static final String DETAIL = "Successful_payment_detail";

    public static SuccessfulPaymentFragment newInstance(String paymentCapture, String[] paymentDetail) {
        SuccessfulPaymentFragment fragment = new SuccessfulPaymentFragment();
        Bundle args = new Bundle();
        args.putString(CAPTURE, paymentCapture);
        args.putStringArray(DETAIL, paymentDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_successful_payment, container, false);
        final Activity activity = getActivity();
        boolean paid = "payment_successful".equals(getArguments().getString(CAPTURE));
        String[] detail = getArguments().getStringArray(DETAIL);
        ImageView statusIV = view.findViewById(R.id.paymentStatusIV);
        TextView statusTV = view.findViewById(R.id.paymentStatusTV);
        TextView courseTV = view.findViewById(R.id.paymentCourseTV);
        TextView preTxnTV = view.findViewById(R.id.paymentPreTxnTV);
        TextView postTxnTV = view.findViewById(R.id.paymentPostTxnTV);
        TextView timeTV = view.findViewById(R.id.paymentTimeTV);
        Button doneBtn = view.findViewById(R.id.paymentDoneBtn);
        statusIV.setImageResource(paid ? R.drawable.payment_success : R.drawable.payment_failed);
        statusTV.setText(paid ? R.string.payment_successful : R.string.payment_failed);
        if (paid && detail != null && detail.length == 4) {
            courseTV.setText(detail[0]);
            preTxnTV.setText(getString(R.string.payment_order_id, detail[1]));
            postTxnTV.setText(getString(R.string.payment_tracking_id, detail[2]));
            timeTV.setText(detail[3]);
        } else {
            courseTV.setVisibility(View.GONE);
            preTxnTV.setVisibility(View.GONE);
            postTxnTV.setVisibility(View.GONE);
            timeTV.setVisibility(View.GONE);
        }
        doneBtn.setText(paid ? R.string.go_to_my_courses : R.string.payment_back_to_course);
        doneBtn.setOnClickListener(v -> {
            if (paid) {
                startActivity(new Intent(activity, CourseActivity.class).putExtra("frag_type", "My Courses"));
            }
            activity.finish();
        });
        return view;
    }
}
