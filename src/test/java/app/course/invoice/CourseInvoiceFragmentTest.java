package app.course.invoice;

import static com.quarofen.app.courses.CourseTesting.await;
import static com.quarofen.app.courses.CourseTesting.course;
import static com.quarofen.app.courses.CourseTesting.detail;
import static com.quarofen.app.courses.CourseTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.WebFragActivity;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.payment.CCavenueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.util3.SuccessfulPaymentFragment;
import backend.Backend;
import backend.CourseApi;

/** The checkout (CourseActivity "course_invoice" with the course detail's course, as "Buy now" opens it). */
@RunWith(RobolectricTestRunner.class)
public class CourseInvoiceFragmentTest {
    private static CourseActivity open(Backend backend, String userId) {
        CourseTesting.logIn(userId);
        return start(course("course_invoice").putExtra("course_des", detail(backend, 0, false)));
    }

    private static String total(CourseActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtGrandTotalValue)).getText().toString();
    }

    private static void coupon(CourseActivity activity, String code) {
        activity.findViewById(R.id.txtCouponStatus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.writeCouponET)).setText(code);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void aBadCouponIsRefusedAGoodOneAndRewardPointsLowerTheTotal() throws Exception {
        Backend backend = Backend.start();
        backend.state.reward("4001", "1000", "quiz");
        CourseActivity activity = open(backend, "4001");
        assertEquals("₹ 1500 /-", total(activity));

        coupon(activity, "NOPE10");
        await(() -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("₹ 1500 /-", total(activity));

        coupon(activity, "FLAT200");
        // 200 off the price before GST (1271.19), then 18% GST
        await(() -> !total(activity).contains("1500"));
        assertEquals("₹ 1264 /-", total(activity));

        // 1000 points at 10 a rupee take 100 off
        activity.findViewById(R.id.reddemCoinsBtn).performClick();
        assertEquals("₹ 1164", total(activity));
    }

    @Test
    public void aPaidOrderGoesThroughThePaymentPageToTheSuccessScreen() throws Exception {
        Backend backend = Backend.start();
        CCavenueActivity gateway = pay(backend, "4002");
        String order = gateway.preTransactionId;
        assertEquals("1500.00", backend.state.payments.get(order).get("course_price").getAsString());

        backend.state.paidOrders.add(order);
        statusPage(gateway, order);
        await(() -> backend.state.enrolments.contains("4002:101"));
        await(() -> shadowOf(gateway).peekNextStartedActivity() != null);
        CourseActivity done = start(shadowOf(gateway).getNextStartedActivity());
        assertTrue(done.mFragment instanceof SuccessfulPaymentFragment);
        assertTrue(Screen.texts(done.findViewById(R.id.fragment_container)).contains("Physics Foundation"));
        assertEquals("paid", backend.state.payments.get(order).get("status").getAsString());
    }

    @Test
    public void anUnpaidOrderEndsOnTheFailureScreenWithoutEnrolment() throws Exception {
        Backend backend = Backend.start();
        CCavenueActivity gateway = pay(backend, "4003");
        statusPage(gateway, gateway.preTransactionId);
        Intent failed = shadowOf(gateway).getNextStartedActivity();
        assertEquals("payment_failed", failed.getStringExtra("payment_capture"));
        assertTrue(gateway.isFinishing());
        assertEquals(View.VISIBLE, start(failed).findViewById(R.id.paymentStatusTV).getVisibility());
        assertFalse(backend.state.enrolments.contains("4003:101"));
    }

    @Test
    public void aUserWithoutAMobileNumberVerifiesOneBeforePaying() throws Exception {
        Backend backend = Backend.start();
        JsonObject account = new JsonObject();
        account.addProperty("id", "4004");
        account.addProperty("name", "No Phone");
        account.addProperty("email", "nophone@example.com");
        account.addProperty("jwt", "jwt-4004");
        backend.state.users.add(account);
        CourseActivity activity = open(backend, "4004");
        SharedPreference.getInstance().putString("user_logged_in", "{\"id\":\"4004\",\"name\":\"No Phone\",\"email\":\"nophone@example.com\",\"mobile\":\"\"}");
        ((CheckBox) activity.findViewById(R.id.termsCardcheckbox)).setChecked(true);
        activity.findViewById(R.id.btn_proceed).performClick();
        Dialog mobile = ShadowDialog.getLatestDialog();
        ((EditText) mobile.findViewById(R.id.mobileET)).setText("9123456780");
        mobile.findViewById(R.id.verifyBtn).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent otp = shadowOf(activity).getNextStartedActivity();
        assertEquals("otpverification", otp.getStringExtra("frag_type"));
        assertEquals(backend.state.otps.get("change:9123456780"), otp.getStringExtra("otp"));
        assertFalse(backend.state.payments.values().stream().anyMatch(p -> p.get("user_id").getAsString().equals("4004")));

        // the number changes only with the code that was sent
        LoginCatActivity otpHost = Robolectric.buildActivity(LoginCatActivity.class, otp).setup().get();
        String sent = otp.getStringExtra("otp");
        typeOtp(otpHost, sent.equals("0000") ? "1111" : "0000");
        Flow.pause(300);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(account.has("mobile"));
        typeOtp(otpHost, sent);
        await(() -> account.has("mobile"));
        assertEquals("9123456780", account.get("mobile").getAsString());
    }

    private static void typeOtp(LoginCatActivity otpHost, String code) {
        int[] boxes = {R.id.OPT1ET, R.id.OPT2ET, R.id.OPT3ET, R.id.OPT4ET};
        for (int i = 0; i < 4; i++) ((EditText) otpHost.findViewById(boxes[i])).setText(String.valueOf(code.charAt(i)));
        otpHost.findViewById(R.id.verifyBtn).performClick();
    }

    @Test
    public void theTermsLinkOpensItsPage() throws Exception {
        CourseActivity activity = open(Backend.start(), "4001");
        activity.findViewById(R.id.termandcondition).performClick();
        WebFragActivity page = Robolectric.buildActivity(WebFragActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("https://www.coachingapp.example/index.php/website/home/privacy_policy", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Terms & Condition", page.titleText.getText().toString());
    }

    /** Accepts the terms, proceeds, and opens the payment page the checkout starts. */
    private static CCavenueActivity pay(Backend backend, String userId) throws Exception {
        CourseActivity activity = open(backend, userId);
        ((CheckBox) activity.findViewById(R.id.termsCardcheckbox)).setChecked(true);
        activity.findViewById(R.id.btn_proceed).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCavenueActivity.class.getName(), payment.getComponent().getClassName());
        CCavenueActivity gateway = Robolectric.buildActivity(CCavenueActivity.class, payment).setup().get();
        WebView page = gateway.findViewById(R.id.webView);
        // the gateway's key fetched and the order posted to the gateway page
        await(() -> shadowOf(page).getLastLoadedUrl() != null || gateway.encRequest != null && shadowOf(page).getJavascriptInterface("HTMLOUT") != null);
        return gateway;
    }

    /** The gateway's redirect to the status page: the page hands its HTML to the app. */
    private static void statusPage(CCavenueActivity gateway, String order) throws Exception {
        Object htmlOut = shadowOf((WebView) gateway.findViewById(R.id.webView)).getJavascriptInterface("HTMLOUT");
        Method processHtml = htmlOut.getClass().getMethod("processHTML", String.class);
        processHtml.setAccessible(true);
        processHtml.invoke(htmlOut, "<head>" + CourseApi.statusPage(Backend.start().state, order) + "</head>");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
