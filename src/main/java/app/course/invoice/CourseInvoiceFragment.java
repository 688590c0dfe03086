/*
 * Shows a price breakdown for one course and starts its purchase. The fragment takes either a
 * course-home study model or a course-detail model, and onCreate turns the second into the first.
 * Once the view exists, bindViews wires the widgets, fills in the course details and price rows,
 * and requests the user's reward points. The coupon, reward-redemption and GST steps all read and
 * overwrite shared fields, chiefly coursePrice, basicPriceText, basePrice and discountAmount, so
 * the grand total shown and the amount sent to payment come from whichever step ran last.
 * Proceeding either records a free course, asks for a mobile number first, or sends an encrypted
 * initialize request and opens the payment activity with the returned pre-transaction id.
 */
package app.course.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.Courses.SingleCourseData;
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.MyRewardPoints;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.payment.CCavenueActivity;
import com.rilixtech.CountryCodePicker;

import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;
import app.util.AppHelpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As the click listener, one onClick serves every clickable view and dialog button and tells them
 * apart by view id. As MyNetworkCallBack, it builds feed requests in getAPIB and handles their
 * results in SuccessCallBack and ErrorCallBack, keyed by endpoint path.
 */
public class CourseInvoiceFragment extends BaseFragment implements View.OnClickListener, NetworkCall.MyNetworkCallBack {
    public Activity activity;
    public Button proceedButton, redeemCoinsButton;
    public RelativeLayout couponRow,termsRow;
    public TableRow gstRow;
    public TextView couponStatusValueTV,couponStatusTV, couponAppliedTV, termsTV, priceTV, durationTV,
            priceValueTV, learnerValueTV, totalValueTV, discountValueTV, serviceTaxValueTV, serviceTaxTV,
            grandTotalTV, courseNameTV,ratingTV,mrpCutTV,validityTV;
    public ImageView thumbnailImage;
    public RatingBar ratingBar;
    public CheckBox termsCheckBox;

    /**
     * coursePrice is the payable amount as a string, rewritten by the breakdown, coupon and
     * redemption steps and sent to payment. The exact value "0" selects the free-course request.
     * couponId and couponCode go back to "" when a coupon is removed. couponDiscount stays null
     * until calculatePriceWithDiscount sets it. basicPriceText holds the undiscounted price that
     * coupons start from.
     */
    public String  couponId = "", couponValue = "", coursePrice = "", couponDiscount, couponCode = "",
            redeemedPoints = "0", extraText = "", preTransactionId, fragType = "", discountAmount = "",
            basicPriceText = "", infoText;
    /**
     * Despite its name, updatePriceBreakdown and the coupon paths leave the 18% tax amount here.
     * calculatePriceWithDiscount briefly stores the pre-tax price here before overwriting it with
     * the tax.
     */
    public float basePrice ;
    /**
     * pointsUsed is set only when the whole reward balance fits inside the price, and it is reset
     * to 0 when points are unredeemed.
     */
    public int discountRate = 0, pointsUsed = 0;
    private boolean isDisableExitConfirmation = false;
    public SingleCourseData courseData ;
    private SinglestudyModel singleStudy;
    public LinearLayout containerLayout;
    /**
     * The pattern always prints two fraction digits, so 1062 becomes "1062.00". roundPrice splits
     * that output on the dot to decide whether the decimals can be dropped.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.00");
    public ImageView leftIcon, rightIcon;
    /**
     * Stays null until the get_user_rewards response is parsed, and both the redeem and unredeem
     * branches read it.
     */
    private MyRewardPoints rewardPoints;
    public TextView coinsTextTV, coinRedeemTV, coinRedeemValueTV;
    public TableRow coinsRedeemRow;
    /**
     * Holds "points,rupees" from calculateRedeemPoints. Unredeeming adds the rupee part back to
     * the total, so this field must survive between the two taps.
     */
    public String redeemResult = "";
    /**
     * The mobile-number sheet sets these just before the OTP request, and getAPIB and the OTP
     * success branch read them.
     */
    private String countryCode,mobileNumber;
    public com.google.android.material.bottomsheet.BottomSheetDialog mobileDialog;

    public CourseInvoiceFragment() {
        // Required empty public constructor
    }

    /**
     * The course-detail model goes under "course_des". onCreate later converts it into the study
     * shape that the rest of the fragment reads.
     */
    public static CourseInvoiceFragment newInstance(SingleCourseData mSingleCourseData) {
        CourseInvoiceFragment fragment = new CourseInvoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("course_des",mSingleCourseData);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * A study model passed here is used as-is, with no conversion.
     */
    public static CourseInvoiceFragment newInstanceFromStudy(SinglestudyModel singlestudy) {
        CourseInvoiceFragment fragment = new CourseInvoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("single_study", singlestudy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_invoice, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }


    /**
     * bindCourseDetails needs singleStudy, so one of the two arguments must be present. A supplied
     * study model wins, and a detail model is converted only when no study model was given.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragType = getArguments().getString("frag_type");
            courseData = (SingleCourseData) getArguments().getSerializable("course_des");
            singleStudy = (SinglestudyModel) getArguments().getSerializable("single_study");
            if (singleStudy == null && courseData != null) {
                singleStudy = studyOf(courseData);
            }
        }
        // Every later UI step and network callback uses this cached activity for resources, toasts
        // and intents.
        activity = getActivity();
    }

    /**
     * The checkout reads a course as the course home has it. From the course detail it gets the
     * detail's data instead: its id, title, picture and purchase state, and as selling price the
     * member or non-member price, as the course lists show it (GST included).
     */
    private static SinglestudyModel studyOf(SingleCourseData course) {
        // The JSON tree uses the field names of SinglestudyModel, so Gson fills a "basic" object
        // plus is_purchased without a hand-written mapping.
        com.google.gson.JsonObject basic = new com.google.gson.JsonObject();
        basic.addProperty("id", course.getId());
        basic.addProperty("title", course.getTitle());
        basic.addProperty("mrp", course.getMrp());
        // The user counts as a member only when someone is logged in and that user's
        // getDams_tokken value is non-empty. That choice picks the for_dams price over the
        // non_dams price.
        boolean member = SharedPreference.getInstance().getLoggedInUser() != null
                && !TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getDams_tokken());
        basic.addProperty("course_sp", member ? course.getFor_dams() : course.getNon_dams());
        // A "0" flag makes updateMrpAndPrice and updatePriceBreakdown treat the selling price as
        // already including 18% GST, and the tax is then backed out of it for display.
        basic.addProperty("gst_include", "0");
        // Empty validity makes bindCourseDetails hide the validity text. Empty course_attribute
        // leaves the duration line blank.
        basic.addProperty("validity", "");
        basic.addProperty("course_attribute", "");
        basic.addProperty("image_icon", course.getDesc_header_image());
        com.google.gson.JsonObject study = new com.google.gson.JsonObject();
        study.add("basic", basic);
        study.addProperty("is_purchased", course.getIs_purchased());
        return new Gson().fromJson(study, SinglestudyModel.class);
    }

    /**
     * Every view is looked up before bindCourseDetails writes to them. The reward request goes out
     * afterwards, and its response fills coinsTextTV.
     */
    private void bindViews(View view) {
        couponStatusValueTV  = (TextView) view.findViewById(R.id.txtCoupon_Status);
        couponStatusTV = view.findViewById(R.id.txtCouponStatus);
        couponAppliedTV = (TextView) view.findViewById(R.id.txtCoupon);
        gstRow = (TableRow) view.findViewById(R.id.gst_TB);
        priceValueTV = (TextView) view.findViewById(R.id.txtPriceValue);
        learnerValueTV = (TextView) view.findViewById(R.id.txtLearnerValue);
        totalValueTV = (TextView) view.findViewById(R.id.txtTotalValue);
        discountValueTV = (TextView) view.findViewById(R.id.txtDiscountValue);
        serviceTaxValueTV = (TextView) view.findViewById(R.id.txtServiceTaxValue);
        serviceTaxTV = (TextView) view.findViewById(R.id.txtServiceTax);
        termsTV = view.findViewById(R.id.termandcondition);
        grandTotalTV = (TextView) view.findViewById(R.id.txtGrandTotalValue);
        courseNameTV = view.findViewById(R.id.coursenameTV);
        ratingTV = view.findViewById(R.id.ratingTV);
        ratingBar = view.findViewById(R.id.ratingRB);
        thumbnailImage = (ImageView) view.findViewById(R.id.imageIV);
        proceedButton = (Button) view.findViewById(R.id.btn_proceed);
        coinsRedeemRow = (TableRow) view.findViewById(R.id.coinsRedeemTB);
        coinsTextTV = (TextView) view.findViewById(R.id.coinsTextTV);
        redeemCoinsButton = (Button) view.findViewById(R.id.reddemCoinsBtn);
        coinRedeemValueTV = (TextView) view.findViewById(R.id.coinRedeemValue);
        coinRedeemTV = (TextView) view.findViewById(R.id.coinRedeemTV);
        validityTV = view.findViewById(R.id.validityTextTV);
        mrpCutTV = view.findViewById(R.id.mrpCutTV);
        priceTV = (TextView) view.findViewById(R.id.priceTV);
        durationTV = (TextView) view.findViewById(R.id.ibt_single_vd_tv_day);
        termsCheckBox = (CheckBox) view.findViewById(R.id.termsCardcheckbox);
        bindCourseDetails();
        // The endpoint path doubles as the response tag, so SuccessCallBack has a matching case
        // for it. Any tag without a case there throws IllegalStateException.
        requestApi("user/user_reward/get_user_rewards", "", false, false, false);
        // The coupon row, proceed button, applied-coupon label, redeem button and terms link all
        // route to this fragment's onClick.
        couponStatusTV.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        couponAppliedTV.setOnClickListener(this);
        redeemCoinsButton.setOnClickListener(this);
        termsTV.setOnClickListener(this);
    }

    private void bindCourseDetails() {
            courseNameTV.setText(singleStudy.getBasic().getTitle());
        String courseAttr = singleStudy.getBasic().getCourse_attribute();
        // Each comma in the attribute list becomes the blackdot string padded by spaces, so "A,B"
        // is shown as A, the separator, then B. trim() only removes outer whitespace.
        String separator = new StringBuilder(" ").append(activity.getResources().getString(R.string.blackdot)).append(" ").toString();
        String test = courseAttr.trim().replace(",", separator);
        durationTV.setText(test);
        Helper.setThumbnailImage(activity, singleStudy.getBasic().getImage_icon(),
                activity.getResources().getDrawable(R.mipmap.thumbnail_placeholder), thumbnailImage);

        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift for
        // courses without a validity.
        if(TextUtils.isEmpty(singleStudy.getBasic().getValidity())){
            validityTV.setVisibility(View.INVISIBLE);
        }else{
            validityTV.setVisibility(View.VISIBLE);
            validityTV.setText(activity.getResources().getString(R.string.validity) + " " + singleStudy.getBasic().getValidity());
        }
        singleStudy.getBasic().getCourse_sp().equalsIgnoreCase("0");
        // This fills the MRP and price labels and runs the first price breakdown, which sets
        // basicPriceText and coursePrice.
        updateMrpAndPrice();
    }
    /**
     * Runs after a coupon is removed. An empty coin-redeem value shows the plain selling price.
     * Otherwise the GST breakdown is recomputed from the undiscounted basicPriceText.
     */
    private void resetCouponPrice() {
        if (TextUtils.isEmpty(coinRedeemValueTV.getText())) {
            grandTotalTV.setText(String.format("%s %s",
                    getString(R.string.rs),
                    singleStudy.getBasic().getCourse_sp()));
        } else {
            updatePriceBreakdown(basicPriceText);
        }
    }
    private void refreshPriceDetails() {
        updateMrpAndPrice();
    }
    /**
     * The breakdown runs on a fixed base of 1000. With the flag "1" that gives a tax of 180 and a
     * total of 1180. With "0" it gives a base of 847, a tax of 153 and a total of 1000.
     */
    private void showSamplePriceBreakdown() {
        updatePriceBreakdown("1000");
    }
    private void setPaymentDetails(String first, String second) {
    }
    /**
     * A non-empty GST flag takes the breakdown path, and an empty flag shows the selling price
     * directly with no tax row. Both paths compare prices with Integer.parseInt, so mrp and
     * course_sp must be whole-number strings.
     */
    private void updateMrpAndPrice(){
        if(!TextUtils.isEmpty(singleStudy.getBasic().getGst_include())){
            gstRow.setVisibility(View.VISIBLE);
            // An MRP of "0" marks the course free and hides the struck-out MRP.
            if (singleStudy.getBasic().getMrp().equals("0")) {
                mrpCutTV.setVisibility(View.GONE);
                priceTV.setText(activity.getResources().getString(R.string.free));
            }else {
                // The MRP is struck out only when a non-zero selling price is below it. For
                // example, mrp 5000 and sp 3999 shows both, while sp 0 or sp 5000 shows only the
                // MRP.
                if(Integer.parseInt(singleStudy.getBasic().getCourse_sp()) < Integer.parseInt(singleStudy.getBasic().getMrp())
                        && !singleStudy.getBasic().getCourse_sp().equalsIgnoreCase("0")){
                    mrpCutTV.setVisibility(View.VISIBLE);
                    if (singleStudy.getBasic().getGst_include().equals("0")) {
                            mrpCutTV.setText(activity.getResources().getString(R.string.rs) + " " + singleStudy.getBasic().getMrp() + " /-", TextView.BufferType.SPANNABLE);
                            priceTV.setText(activity.getResources().getString(R.string.rs) + " " + singleStudy.getBasic().getCourse_sp() + " " + activity.getString(R.string.inclusive_gst) + "");
                    }else if (singleStudy.getBasic().getGst_include().equals("1")) {
                            mrpCutTV.setText(activity.getResources().getString(R.string.rs) + " " + singleStudy.getBasic().getMrp() + "/-", TextView.BufferType.SPANNABLE);
                            priceTV.setText(activity.getResources().getString(R.string.rs) + " " + singleStudy.getBasic().getCourse_sp() +"+GST");
                            priceTV.setText(activity.getResources().getString(R.string.rs) + " " + singleStudy.getBasic().getCourse_sp() + "/-");
                    }
                }else {
                    mrpCutTV.setVisibility(View.GONE);
                    if (singleStudy.getBasic().getGst_include().equals("0")) {
                        priceTV.setText(activity.getResources().getString(R.string.rs) + " " + singleStudy.getBasic().getMrp()+" "+  activity.getString(R.string.inclusive_gst) + "");
                    }else if (singleStudy.getBasic().getGst_include().equals("1")) {
                        priceTV.setText(activity.getResources().getString(R.string.rs) + " " + singleStudy.getBasic().getMrp() + "+GST");
                    }
                }
            }
            // basicPriceText is the value every later coupon calculation starts from. With mrp
            // 5000 and sp 3999 it becomes "3999". With sp "0" or sp equal to the MRP it becomes
            // "5000".
            if (Integer.parseInt(singleStudy.getBasic().getCourse_sp()) < Integer.parseInt(singleStudy.getBasic().getMrp())
                    && !singleStudy.getBasic().getCourse_sp().equals("0")) {
                basicPriceText = singleStudy.getBasic().getCourse_sp() ;
            } else {
                basicPriceText = singleStudy.getBasic().getMrp();
            }
            updatePriceBreakdown(basicPriceText);
        }else {
            // Without a GST flag no tax row is shown, and coursePrice is set to the raw selling
            // price.
            gstRow.setVisibility(View.GONE);
            if (singleStudy.getBasic().getCourse_sp().equals("0")) {
                priceTV.setText(activity.getResources().getString(R.string.free));
                mrpCutTV.setVisibility(View.INVISIBLE);
            }else if (singleStudy.getBasic().getCourse_sp().equalsIgnoreCase(singleStudy.getBasic().getMrp())) {
                mrpCutTV.setVisibility(View.INVISIBLE);
                priceTV.setText(activity.getResources().getString(R.string.rs) + singleStudy.getBasic().getMrp() + "/-");
            } else {
                priceTV.setText(String.format("%s %s %s", activity.getResources().getString(R.string.rs), singleStudy.getBasic().getCourse_sp(), "/-"));
                mrpCutTV.setText(String.format("%s %s %s", activity.getResources().getString(R.string.rs), singleStudy.getBasic().getMrp(), "/-"), TextView.BufferType.SPANNABLE);

                // The span starts at index 2, just past the currency string and its following
                // space, and covers as many characters as the MRP has. It hits exactly the digits
                // when R.string.rs is one character, as in "x 5000 /-" with 5000 at 2..6.
                StrikethroughSpan span = new StrikethroughSpan();
                Spannable spannable = (Spannable) mrpCutTV.getText();
                mrpCutTV.setVisibility(View.VISIBLE);
                spannable.setSpan(span, 2, 2 + singleStudy.getBasic().getMrp().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The item price is rounded to whole rupees, but the grand total and coursePrice keep
            // the selling-price string unchanged.
            priceValueTV.setText(String.format("%s %s %s", getString(R.string.rs),
                    Math.round(Float.parseFloat(singleStudy.getBasic().getCourse_sp())), "/-"));
            grandTotalTV.setText(String.format("%s %s %s", getString(R.string.rs), singleStudy.getBasic().getCourse_sp(), "/-"));
            coursePrice = singleStudy.getBasic().getCourse_sp();
        }
    }

    /**
     * The parameter shadows the float field of the same name, so this.basePrice is the field,
     * which receives the tax. discountAmount becomes the tax in two-decimal form and is sent later
     * as the payment's tax. Flags other than "0" and "1" leave everything as it was.
     */
    private void updatePriceBreakdown(String basePrice) {
        singleStudy.getBasic().getGst_include();
            // Flag "0" means the price already contains GST. For 1180, getPriceWithoutGst gives
            // 1000, the tax is 180, and the total 1000 + 180 is rounded to 1180, so coursePrice
            // becomes "1180.00".
            if (singleStudy.getBasic().getGst_include().equals("0")) {
                try {
                    float taxAmount = calculateTaxAmount(String.valueOf((getPriceWithoutGst(basePrice))));
                    this.basePrice = taxAmount;
                    discountAmount = decimalFormat.format(taxAmount);
                    float finalPrice = Math.round(addTaxToPrice(String.valueOf((getPriceWithoutGst(basePrice))), taxAmount));

                    // Both branches end in a whole-rupee figure through Math.round. The "00" test
                    // only decides whether the integer part or the full two-decimal text is parsed
                    // first.
                    if (roundPrice(this.basePrice)[1].equals("00")) {
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(roundPrice(this.basePrice)[0])) +" /-");
                    }else {
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(decimalFormat.format(this.basePrice))) +" /-");
                    }

                    if (roundPrice(getPriceWithoutGst(basePrice))[1].equals("00")) {
                        priceValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(roundPrice(getPriceWithoutGst(basePrice))[0])) +" /-");
                    }else {
                        priceValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(decimalFormat.format(getPriceWithoutGst(basePrice)))) +" /-");
                    }

                   if (roundPrice(finalPrice)[1].equals("00")) {
                       grandTotalTV.setText(getString(R.string.rs) +" "+roundPrice(finalPrice)[0] +" /-");
                    }else {
                        grandTotalTV.setText(getString(R.string.rs) +" "+decimalFormat.format(finalPrice) +" /-");
                    }
                    coursePrice =decimalFormat.format(finalPrice);
                }catch (Exception e){
                    // malformed prices leave the breakdown as it is
                }
            }else if (singleStudy.getBasic().getGst_include().equals("1")) {
            try {
                float taxAmount = calculateTaxAmount(basePrice);
                this.basePrice = taxAmount;
                discountAmount = decimalFormat.format(taxAmount);
                float finalPrice = Math.round(addTaxToPrice(basePrice, taxAmount));

                    priceValueTV.setText(getString(R.string.rs) + " "+ Math.round(Float.parseFloat(basePrice)) +" /-");
                if (roundPrice(this.basePrice)[1].equals("00")) {
                    serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(roundPrice(this.basePrice)[0])) +" /-");
                }else {
                    serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(decimalFormat.format(this.basePrice))) +" /-");
                }

                if (roundPrice(finalPrice)[1].equals("00")) {
                    grandTotalTV.setText(getString(R.string.rs) +" "+roundPrice(finalPrice)[0] +" /-");
                }else {
                    grandTotalTV.setText(getString(R.string.rs) +" "+decimalFormat.format(finalPrice) +" /-");
                }
                coursePrice = decimalFormat.format(finalPrice);
            }catch (Exception e){
                // malformed prices leave the breakdown as it is
            }
        }
    }
    /**
     * The dialog and its layout are stored on the submit button under two tag keys, so the shared
     * onClick can read the typed code and dismiss the right dialog. The cancel button gets the
     * dialog as its plain tag.
     */
    private void showCouponDialog() {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = layoutInflaterAndroid.inflate(R.layout.dialog_coupon, null, false);

        Dialog dialog = new Dialog(activity,R.style.CustomAlertDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(layoutView);

        dialog.show();

        final EditText writeCouponET = layoutView.findViewById(R.id.writeCouponET);
        Button nextBtn = layoutView.findViewById(R.id.btn_submit);
        Button cancelButton = layoutView.findViewById(R.id.btn_cancel);

        // R.id.questions and R.id.optionsAns serve only as tag keys here. btn_submit in onClick
        // reads the tags back with the same keys.
        nextBtn.setTag(R.id.questions, dialog);
        nextBtn.setTag(R.id.optionsAns, layoutView);

        cancelButton.setTag(dialog);
        nextBtn.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    /**
     * A string containing a dot is parsed as a float and any other string as an int, so "900" and
     * "900.0" both work. The tax value is then added, for example "900" plus 162 gives 1062.0.
     */
    public float addTaxToPrice(String basicPrice, float value) {
        return (basicPrice.contains(".")? Float.parseFloat(basicPrice) : Integer
                .parseInt(basicPrice)) + value;
    }
    /**
     * The rate is fixed at 18%. For example "999" gives 179.82 and "1000" gives 180.
     */
    public float calculateTaxAmount(String amount) {
        int taxRate = 18;
        double basePrice = ((amount.contains(".")? (double) Float
                .parseFloat(amount) : Integer.parseInt(amount)));
        float taxAmount = (float) (basePrice / 100.0 * taxRate);
        return taxAmount;
    }
    /**
     * This removes an 18% tax already included in the price by dividing by 118 and multiplying by
     * 100. For example "1180" gives 1000.0 and "999" gives about 846.61.
     */
    private float getPriceWithoutGst(String p) {
        int taxRate = 18;
        float amount = (float) ((p.contains(".") ? (double) Float.parseFloat(p) : Integer.parseInt(p)) / (100.00 + taxRate) * 100.00);
        return amount;
    }
    @Override
    public void onClick(View v) {
        Toast tost ;
        switch (v.getId()) {
            // The terms box must be ticked. Only the exact string "0", as written by a full coupon
            // discount or a zero selling price, takes the free-course request. Every other value
            // goes through proceedPayment.
            case R.id.btn_proceed:
                if (termsCheckBox.isChecked()) {
                    if (!coursePrice.equals("0")) {
                        proceedPayment();
                    } else {
                        requestApi("courses/Course/free_course_transaction","", true,false,false);
                    }
                } else {
                     tost = Toast.makeText(activity, "Please select terms and conditions", Toast.LENGTH_SHORT);
                    tost.show();
                }
                break;

            // The label contains "(" only after showCouponApplied(true) appended " (code)", so a
            // tap here counts as removing an applied coupon. The removal clears the code and id,
            // restores the prompt and recomputes the total.
            case R.id.txtCoupon:
                if (couponAppliedTV.getText().toString().contains("(")) {
                    showCouponApplied(false);
                    couponStatusTV.setVisibility(View.VISIBLE);
                    couponStatusValueTV.setVisibility(View.GONE);
                    couponStatusTV.setClickable(true);
                    couponCode = "";
                    couponId = "";
                    discountValueTV.setText("");
                    couponStatusTV.setText(getString(R.string.have_a_coupon));
                    resetCouponPrice();
                }
                break;

            case R.id.termandcondition:
                try {
                    Helper.GoToWebViewActivityWithtitle(activity, "https://www.coachingapp.example/index.php/website/home/privacy_policy", "Terms & Condition");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // This clears only the code and the discount text. couponId keeps its value on this
            // path.
            case R.id.txtCoupon_Status:
                if (couponStatusValueTV.getVisibility() == View.VISIBLE) {
                    couponStatusValueTV.setVisibility(View.GONE);
                    couponStatusTV.setVisibility(View.VISIBLE);
                    couponCode = "";
                    discountValueTV.setText("");
                    resetCouponPrice();
                }
                break;
            case R.id.reddemCoinsBtn:
                // The button's own text decides the mode, and that text switches between the
                // redeem and unredeem strings after each successful toggle.
                if (redeemCoinsButton.getText().toString().equalsIgnoreCase(getString(R.string.redeem))) {
                    if (!coursePrice.equals("0")) {
                        redeemResult = calculateRedeemPoints();
                        // A rupee part of "0" means the balance is below one conversion unit, so
                        // the row stays hidden and a toast is shown instead.
                        if (!redeemResult.split(",")[1].equals("0")) {
                            if (redeemResult.contains(",")) {
                                coinsRedeemRow.setVisibility(View.VISIBLE);
                                coinRedeemTV.setText(String.format("%s (%s)", getString(R.string.coins_redeemed), redeemResult.split(",")[0]));
                                coinRedeemValueTV.setText(String.format("- %s %s", getString(R.string.rs), redeemResult.split(",")[1]));

                                // Integer.parseInt needs coursePrice to be a whole number here.
                                // For example, a price of 1062 and a result of "500,50" give 1012.
                                int currentPrice = Integer.parseInt(coursePrice);
                                int updatedPrice = currentPrice - Integer.parseInt(redeemResult.split(",")[1]);

                                coursePrice = String.valueOf(updatedPrice);
                                grandTotalTV.setText(String.format("%s %s", getString(R.string.rs), coursePrice));

                                redeemedPoints = redeemResult.split(",")[0];
                                redeemCoinsButton.setText(R.string.unredeem);
                            }
                        }else {
                            coinsRedeemRow.setVisibility(View.GONE);
                            tost = Toast.makeText(activity, "You don't have enough Points to redeem", Toast.LENGTH_SHORT);
                            tost.show();
                        }
                    } else {
                        tost =  Toast.makeText(activity, "Course have already at the lower Price", Toast.LENGTH_SHORT);
                        tost.show();
                    }
                } else {
                    coinsRedeemRow.setVisibility(View.GONE);
                    // The rupee value saved in redeemResult is added back, and the points text
                    // returns to the full balance from rewardPoints. For example, 1012 plus 50
                    // restores 1062.
                    String coinsUsed = redeemResult.split(",")[1];
                    redeemCoinsButton.setText(R.string.redeem);
                    coinsTextTV.setText(String.format("You currently have %s points\n(%s points = 1 %s)", rewardPoints.getReward_points(), rewardPoints.getConversion_rate(), getString(R.string.rs)));
                    int updatedPrice = Integer.parseInt(coursePrice) + Integer.parseInt(redeemResult.split(",")[1]);
                    coursePrice = String.valueOf(updatedPrice);
                    grandTotalTV.setText(String.format("%s %s", getString(R.string.rs), coursePrice));
                    pointsUsed = 0;
                }
                break;
            case R.id.txtCouponStatus:
                // The coupon dialog opens only for a non-zero price while the "have a coupon"
                // prompt is showing.
                if (!coursePrice.equalsIgnoreCase("0")) {
                    if (couponStatusTV.getVisibility() == View.VISIBLE) {
                        showCouponDialog();
                    } else {
                        couponStatusValueTV.setVisibility(View.GONE);
                        couponStatusTV.setVisibility(View.VISIBLE);
                        couponCode = "";
                    }
                } else {
                     tost = Toast.makeText(activity, "Course have already at the lower Price", Toast.LENGTH_SHORT);
                    tost.show();
                }
                break;
            case R.id.btn_cancel:
                ((Dialog) v.getTag()).dismiss();
                break;
            // The dialog closes right after applyCoupon queues the request, before any response,
            // so errors arrive as toasts over the invoice.
            case R.id.btn_submit:

                final Dialog couponDialog = (Dialog) v.getTag(R.id.questions);
                final View view = (View) v.getTag(R.id.optionsAns);
                if (!TextUtils.isEmpty(((EditText) view.findViewById(R.id.writeCouponET)).getText().toString())) {
                    couponCode = ((EditText) view.findViewById(R.id.writeCouponET)).getText().toString();
                    applyCoupon();
                    couponDialog.dismiss();
                } else {
                     tost = Toast.makeText(activity, "Enter coupon code to get Discount", Toast.LENGTH_SHORT);
                    tost.show();
                }
                break;
        }
    }
    /**
     * The user id, course id and typed code go to the coupon endpoint. When status is "true", data
     * gives coupon_value, coupon_type and id. Type "1" is a fixed rupee amount and any other type
     * is a percentage.
     */
    private void applyCoupon() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            String selectedCategory = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");
            WebInterface retrofitInitializationCall = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = retrofitInitializationCall.API_APPLY_COUPON_CODE(Helper.getUserID(),
                    singleStudy.getBasic().getId(), couponCode);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (AppHelpers.getResponseBody(response) != null) {
                        JsonObject apiResponse = response.body();
                        JSONObject jsonObject = null;
                        try {
                            // The Gson JsonObject is re-parsed into an org.json JSONObject so the
                            // optString and getJSONObject lookups below can be used.
                            jsonObject = new JSONObject(apiResponse.toString());
                            jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            if (jsonObject.optString("status").equals("true")) {
                                hideProgress();
                                couponStatusTV.setVisibility(View.GONE);
                                if(couponStatusValueTV.getVisibility() == View.GONE){
                                    couponStatusValueTV.setVisibility(View.VISIBLE);
                                }
                                showCouponApplied(true);
                                try {
                                    couponValue = jsonObject.getJSONObject("data").getString("coupon_value");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // calculatePriceWithDiscount must run before couponDiscount is
                                // read on the following line, because it is the call that sets
                                // couponDiscount.
                                if (jsonObject.getJSONObject("data").getString("coupon_type").equals("1")) {
                                    couponId = jsonObject.getJSONObject("data").getString("id");
                                    discountValueTV.setText(String.format("%s %s", getString(R.string.rs), couponValue));
                                    grandTotalTV.setText(String.format("%s %s", getString(R.string.rs),
                                            calculatePriceWithDiscount(true, couponValue)) + " /-");
                                    couponStatusTV.setText(String.format("- %s %s", getString(R.string.rs), Math.round(Float.parseFloat(couponDiscount))));
                                    couponStatusValueTV.setText(couponStatusTV.getText().toString().trim()+" /-");
                                    couponStatusTV.setClickable(false);
                                 } else {
                                    couponId = jsonObject.getJSONObject("data").getString("id");
                                    discountValueTV.setText(couponValue+"%");
                                    grandTotalTV.setText(String.format("%s %s", getString(R.string.rs), calculatePriceWithDiscount(false, couponValue)) + " /-");
                                    couponStatusTV.setText(String.format("- %s %s", getString(R.string.rs), Math.round(Float.parseFloat(couponDiscount))) + " (" + couponValue + "%)");
                                    couponStatusValueTV.setText(couponStatusTV.getText().toString().trim() + " /-");
                                    couponStatusTV.setClickable(false);

                                }
                            } else {
                                // A status other than "true" hides the progress and shows the
                                // server's message.
                                try {
                                    hideProgress();
                                     Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    Toast toast = Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        } else {
            Toast toast = Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG);
            toast.show();
        }
    }
    /**
     * The calculation always starts from basicPriceText rather than the current coursePrice, so
     * applying a new coupon replaces the old discount instead of adding to it. It sets
     * coursePrice, couponDiscount, discountAmount and the tax row, and returns the new payable
     * amount.
     */
    private String calculatePriceWithDiscount(boolean isFixedDiscount, String discountValue) {
        if (isFixedDiscount) {
            // The local int shadows the field and truncates any decimals, so "999.50" becomes 999.
            int basePrice = (int) Double.parseDouble(basicPriceText);
            int discount = Integer.parseInt(discountValue);

            // With GST included, the discount comes off the pre-tax base and tax is added again.
            // For 1180 and a discount of 100, the base is 1000, then 900, the tax is 162, and the
            // total 1062 is stored as "1062".
            if (singleStudy.getBasic().getGst_include().equalsIgnoreCase("0")) {
                if (basePrice - discount != 0 && discount <= basePrice) {
                    this.basePrice = getPriceWithoutGst(basicPriceText);
                    coursePrice = String.valueOf(this.basePrice - discount);
                    couponDiscount = String.valueOf(discount);
                    this.basePrice = calculateTaxAmount((coursePrice));
                    discountAmount = decimalFormat.format(this.basePrice);
                    float newPrice = Math.round(addTaxToPrice(coursePrice, calculateTaxAmount((coursePrice))));
                    if (roundPrice(newPrice)[1].equals("00")){
                        coursePrice = roundPrice(newPrice)[0];
                    }else {
                        coursePrice = String.valueOf(decimalFormat.format(newPrice));
                    }
                    if (roundPrice(this.basePrice)[1].equals("00")){
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(roundPrice(this.basePrice)[0])) +" /-");
                    }else {
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(decimalFormat.format(this.basePrice))) +" /-");
                    }
                }else {
                    coursePrice = String.valueOf(0);
                    couponDiscount = String.valueOf(basePrice);
                    serviceTaxValueTV.setText(getString(R.string.rs) +" 0 /-");
                }
            } else if (singleStudy.getBasic().getGst_include().equalsIgnoreCase("1")) {
                int priceAfterDiscount = basePrice - discount;
                if (priceAfterDiscount != 0 && discount <= basePrice) {
                    coursePrice = String.valueOf(priceAfterDiscount);
                    couponDiscount = String.valueOf(discount);
                    this.basePrice = calculateTaxAmount(String.valueOf(coursePrice));
                    discountAmount = decimalFormat.format(this.basePrice);
                    float newPrice = Math.round(addTaxToPrice((coursePrice), calculateTaxAmount((coursePrice))));
                    if (roundPrice(newPrice)[1].equals("00")){
                        coursePrice = roundPrice(newPrice)[0];
                    }else {
                        coursePrice = String.valueOf(decimalFormat.format(newPrice));
                    }
                    if (roundPrice(this.basePrice)[1].equals("00")){
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(roundPrice(this.basePrice)[0])) +" /-");
                    }else {
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(decimalFormat.format(this.basePrice))) +" /-");
                    }
                }else {
                    coursePrice = String.valueOf(0);
                    couponDiscount = String.valueOf(basePrice);
                    serviceTaxValueTV.setText(getString(R.string.rs) +" 0 /-");
                }

            } else {
                // For any other GST flag, nothing is recalculated and the current coursePrice is
                // returned as it is.
                return coursePrice;
            }
        } else {
            int basePrice = (int) Double.parseDouble(basicPriceText);
            int discountPercentage = Integer.parseInt(discountValue);

            if (singleStudy.getBasic().getGst_include().equalsIgnoreCase("0")) {

                // Percentages below 100 keep a price. For 1180 at 10%, the base is 1000, the
                // discount is 100, the result is 900 plus a tax of 162, giving 1062. A value of
                // 100 or more makes the course free.
                if (discountPercentage != 100 && discountPercentage <= 100) {
                    this.basePrice = getPriceWithoutGst(basicPriceText);
                    coursePrice = String.valueOf(this.basePrice - (this.basePrice * discountPercentage / 100.0f));
                    couponDiscount = String.valueOf((this.basePrice * discountPercentage) / 100.0f);
                    this.basePrice = calculateTaxAmount(String.valueOf(coursePrice));
                    discountAmount = decimalFormat.format(this.basePrice);
                    float newPrice = Math.round(addTaxToPrice(coursePrice, calculateTaxAmount((coursePrice))));

                    if (roundPrice(newPrice)[1].equals("00")){
                        coursePrice = roundPrice(newPrice)[0];
                    }else {
                        coursePrice = String.valueOf(decimalFormat.format(newPrice));
                    }

                    if (roundPrice(this.basePrice)[1].equals("00")){

                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(roundPrice(this.basePrice)[0])) +" /-");
                    }else {
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(decimalFormat.format(this.basePrice))) +" /-");
                    }
                }else {
                    coursePrice = String.valueOf(0);
                    // The discount shown uses integer arithmetic, so 999 at 15% shows 149 because
                    // 14985 / 100 is truncated.
                    couponDiscount = String.valueOf((basePrice * discountPercentage) / 100);
                    serviceTaxValueTV.setText(getString(R.string.rs) +" 0 /-");
                }

            }else {
                // Any flag other than "0" lands here. For 1000 at 10%, the discount is 100, the
                // result is 900, the tax is 162 and the total is 1062.
                if (discountPercentage != 100 && discountPercentage <= 100) {
                    float percentDiscount = (basePrice * discountPercentage) / 100.0f;
                    float discountedPrice = basePrice - percentDiscount;
                    coursePrice = String.valueOf(discountedPrice);
                    couponDiscount = String.valueOf((basePrice * discountPercentage) / 100);
                    this.basePrice = calculateTaxAmount(String.valueOf(coursePrice));
                    discountAmount = decimalFormat.format(this.basePrice);
                    float newPrice = Math.round(addTaxToPrice((coursePrice), calculateTaxAmount((coursePrice))));

                    if (roundPrice(newPrice)[1].equals("00")){
                        coursePrice = roundPrice(newPrice)[0];
                    }else {
                        coursePrice = String.valueOf(decimalFormat.format(newPrice));
                    }
                    if (roundPrice(this.basePrice)[1].equals("00")){
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(roundPrice(this.basePrice)[0])) +" /-");
                    }else {
                        serviceTaxValueTV.setText(getString(R.string.rs) + " "+Math.round(Float.parseFloat(decimalFormat.format(this.basePrice))) +" /-");
                    }
                }else {
                    coursePrice = String.valueOf(0);
                    couponDiscount = String.valueOf((basePrice * discountPercentage) / 100);
                    serviceTaxValueTV.setText(getString(R.string.rs) +" 0 /-");
                }
            }
        }

        return coursePrice;
    }
    /**
     * TextUtils.split takes a regex, hence the escaped dot. The two-decimal format means 1062.0
     * splits into "1062" and "00".
     */
    private String[] roundPrice(float price) {
        return TextUtils.split(decimalFormat.format(price), "\\.");
    }
    /**
     * Whole rupees equal points divided by the rate. A balance larger than the price is capped at
     * the price. Otherwise the points spent are rounded down to a multiple of the rate. With 1234
     * points at rate 10 and a price of 1062, the result is 123 rupees for 1230 points, with 4
     * left. With a price of 100 it is 100 rupees for 1000 points, with 234 left.
     */
    private String calculateRedeemPoints() {
        int conversionRate = Integer.parseInt(rewardPoints.getConversion_rate());
        int R_value = rewardPoints != null ? Integer.parseInt(rewardPoints.getReward_points()) : 0;
        int rewardPointsVal = R_value / conversionRate;

        int Amount_R;
        if (rewardPointsVal > Integer.parseInt(coursePrice)) {
            rewardPointsVal = Integer.parseInt(coursePrice);
            Amount_R = Integer.parseInt(coursePrice) * conversionRate;
        } else {
            pointsUsed = rewardPointsVal;
            Amount_R = R_value - R_value % conversionRate;
        }
        // The points text shows the balance that would remain after this redemption, not the full
        // balance.
        coinsTextTV.setText(String.format("You currently have %s points\n(%s points = 1 %s)",R_value - Amount_R, rewardPoints.getConversion_rate(),
                getString(R.string.rs)));
        // Returns "points,rupees", which onClick splits on the comma and keeps in redeemResult for
        // unredeeming.
        return String.valueOf(Amount_R) + "," + String.valueOf(rewardPointsVal);
    }
    private void proceedPayment() {
        // A logged-in user without a mobile number must give one before paying. The bottom sheet
        // sends an OTP request instead of starting the payment.
        if (TextUtils.isEmpty(SharedPreference.getInstance().getLoggedInUser().getMobile().trim())) {
            mobileDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
            mobileDialog.setContentView(R.layout.dialog_change_mobile_number);
            EditText mobileET=mobileDialog.findViewById(R.id.mobileET);
            Button verifyButton = mobileDialog.findViewById(R.id.verifyBtn);
            Button cancelButton = mobileDialog.findViewById(R.id.cancelBtn);
            CountryCodePicker ccp = mobileDialog.findViewById(R.id.ccp);

            verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exactly ten characters are required, whatever country code is chosen in the
                    // picker.
                    if(!TextUtils.isEmpty(mobileET.getText()) && mobileET.getText().toString().length()== 10){

                        countryCode = ccp.getSelectedCountryCode();
                        mobileNumber = mobileET.getText().toString();
                        // The country code and number are stored in fields first because getAPIB
                        // reads them when it builds this request.
                        requestApi("user/mobile_auth/send_otp_for_mobile_change", "", true, false, false);
                        mobileDialog.dismiss();
                    }else {
                        AppHelpers.showToast(activity, R.string.mobileverification_verificationmessage, activity, Toast.LENGTH_SHORT);
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mobileDialog.dismiss();
                }
            });
            mobileDialog.show();
        }else {
            initiatePayment();
        }
    }
    /**
     * The payment model is built from the current coursePrice, discountAmount as tax and couponId.
     * It is turned into JSON with Gson, encrypted with AES using a key and vector both derived
     * from Constent.tokenFromJNI(), and sent as a JSON body. The reply is decrypted with the same
     * key and vector.
     */
    private void initiatePayment() {
        if (Helper.isNetworkConnected(getActivity())) {
            String selectedCategory = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");
            WebInterface retrofitInitializationCall = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userModel = new UserEncryptionModel();
            userModel.setUser_id(Helper.getUserID());
            userModel.setCourse_id(singleStudy.getBasic().getId());
            // The points fields are sent empty on this path, even when points were redeemed into
            // the price.
            userModel.setPoints_rate("");
            userModel.setTax(discountAmount);
            userModel.setPay_via("CCAVENUE");
            userModel.setPoints_used("");
            userModel.setCourse_price(coursePrice);
            userModel.setCoupon_applied(couponId);
            Gson gson = new Gson();
            String params=gson.toJson(userModel);
            Call<ResponseBody> call = retrofitInitializationCall.API_INITIALIZE_COURSE_PAYMENT(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()),
                    AES.generateVector(Constent.tokenFromJNI()),params)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (AppHelpers.getResponseBody(response) != null) {
                        JSONObject jsonObject = null;
                        try {

                            jsonObject = new JSONObject(AES.decrypt(response.body().string(), AES
                                    .generatekey(Constent.tokenFromJNI()), AES
                                    .generateVector(Constent.tokenFromJNI())));
                            activity.getLocalClassName();
                            jsonObject.toString();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // jsonObject stays null when decryption or parsing fails, and the security
                        // toast is shown instead of starting payment.
                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }

                        // On success, the pre-transaction id is saved in shared preferences and in
                        // the field, then handed to the payment activity. The coupon travels only
                        // in the encrypted request, so the coupon_id extra is empty here.
                        if (jsonObject.optString("status").equals("true")) {
                            JSONObject object = null;
                            try {
                                object = jsonObject.getJSONObject("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                SharedPreference.getInstance().putString("pre_transaction_id", object.getString("pre_transaction_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                preTransactionId = object.getString("pre_transaction_id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Intent mIntent = new Intent(activity, CCavenueActivity.class);
                            mIntent.putExtra("pre_transaction_id", object.optString("pre_transaction_id"));
                            mIntent.putExtra("amount", coursePrice);
                            mIntent.putExtra("course_id", singleStudy.getBasic().getId());
                            mIntent.putExtra("coupon_id", "");
                            mIntent.putExtra("language_id", "");
                            startActivity(mIntent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast toast = Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        } else {
            Toast toast = Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG);
            toast.show();
        }
    }
    /**
     * The text is built as the black "applied" label, then " (code)  " in the primary colour. The
     * last character, the second trailing space, is replaced by the cross image, which keeps a gap
     * before the icon. The "(" is what the txtCoupon tap looks for.
     */
    private void showCouponApplied(boolean isApplied) {
        if (isApplied) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableString appliedLabel = new SpannableString(getString(R.string.coupon_applied));
            appliedLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0,
                    appliedLabel.length(), 0);
            sb.append(appliedLabel);

            SpannableString couponCodeLabel =new SpannableString( AppHelpers.appendTwo(new StringBuilder(" ("),couponCode,")  "));
            couponCodeLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0,
                    couponCodeLabel.length(), 0);
            sb.append(couponCodeLabel);

            BitmapFactory.decodeResource(getResources(), R.drawable.blue_cross);
            sb.setSpan(new ImageSpan(activity, R.drawable.blue_cross, ImageSpan.ALIGN_BASELINE), sb.length() - 1, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            couponAppliedTV.setText(sb, TextView.BufferType.SPANNABLE);
        } else {
            couponAppliedTV.setText(getString(R.string.coupon_applied));
        }
    }
    /**
     * NetworkCall calls this to build each feed request. Every body carries the user id. The
     * free-course request adds the course id, the OTP request adds the country code and mobile
     * number, and the reward request sends only the user id. The body is AES-encrypted the same
     * way as in initiatePayment.
     */
    @Override
    public Call<ResponseBody> getAPIB(String API,String API_URL,WebInterface retrofitInitializationCall) {
        UserEncryptionModel model = new UserEncryptionModel();
        model.setUser_id(Helper.getUserID());
        switch (API) {
            case "courses/Course/free_course_transaction":
                model.setCourse_id(singleStudy.getBasic().getId());
                break;
            case "user/mobile_auth/send_otp_for_mobile_change":
                model.setC_code(countryCode);
                model.setMobile(mobileNumber);
                break;
        }
        return retrofitInitializationCall.API_FEED_CALL(API, RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), new Gson().toJson(model))));
    }
    /**
     * Results are dispatched by tag, which is the endpoint path given to requestApi. A boolean
     * status of true first clears the error layout for that tag.
     */
    @Override
    public void SuccessCallBack(JSONObject response, String tag, String API, boolean isViaParams) throws JSONException {
        if (response.optBoolean("status")) {
            Helper.showErrorLayoutForNoNav(tag, activity, 0, 0);
        }
        Intent mIntent;
        switch (tag){
            // The pre-transaction id is saved and the payment activity is opened with the current
            // coursePrice and couponId.
            case "courses/Course/initialize_course_transaction":
                if (response.optString("status").equals("true")) {
                    JSONObject object = response.getJSONObject("data");
                    SharedPreference.getInstance().putString("pre_transaction_id", object.getString("pre_transaction_id"));
                    preTransactionId = object.getString("pre_transaction_id");


                    Intent mIntent1 = new Intent(activity, CCavenueActivity.class);
                    mIntent1.putExtra("pre_transaction_id", object.optString("pre_transaction_id"));
                    mIntent1.putExtra("amount", coursePrice);
                    mIntent1.putExtra("course_id", singleStudy.getBasic().getId());
                    mIntent1.putExtra("coupon_id", couponId);
                    mIntent1.putExtra("language_id", "");
                    startActivity(mIntent1);

                } else {
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                }
                break;
            case "Paytm/generateChecksum.php?SERVER=%s":
                if(response.has("CHECKSUMHASH")){
                    SharedPreference.getInstance().putString("checksumhash", response.getString("CHECKSUMHASH"));
                }else {
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                }
                break;
            // A successful free enrolment or completed transaction opens the course screen on "My
            // Courses", sets the payment-done preference and global purchase flag, and finishes
            // this activity so Back does not return to the invoice.
            case "courses/Course/free_course_transaction":
                if (response.optString("status").equals("true")) {

                    mIntent = new Intent(activity, CourseActivity.class);
                    mIntent.putExtra("frag_type","My Courses");
                    SharedPreference.getInstance().putBoolean("is_payment_done", true);
                    startActivity(mIntent);
                    AppConstants.coursePurchased = "true";
                    activity.finish();
                } else {
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                }
                break;
            case "courses/Course/complete_course_transaction":
                if (response.optString("status").equals("true")) {
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    mIntent = new Intent(activity, CourseActivity.class);
                    mIntent.putExtra("frag_type","My Courses");
                    SharedPreference.getInstance().putBoolean("is_payment_done", true);
                    startActivity(mIntent);
                    AppConstants.coursePurchased = "true";
                    activity.finish();
                } else {
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                }
                break;

            // The data object is parsed into rewardPoints, which the redeem and unredeem branches
            // need. The points text is filled from the redeem_point format string.
            case "user/user_reward/get_user_rewards":
                if (response.optBoolean("status")) {
                    Helper.showErrorLayoutForNoNav(tag, activity, 0, 0);
                    rewardPoints = AppHelpers.parseJsonObjectField(response, "data", new Gson(), MyRewardPoints.class);
                    coinsTextTV.setText(String.format(getContext().getString(R.string.redeem_point), rewardPoints.getReward_points(), rewardPoints.getConversion_rate(), getString(R.string.rs)));
                }else if (response.optBoolean("status")) {
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                } else {
                    coinsTextTV.setText(String.format(getContext().getString(R.string.redeem_point), "0", rewardPoints.getConversion_rate(), getString(R.string.rs)));
                }
                break;
            // The number is stored in AppConstants and the OTP screen opens with the server's
            // otp_code and the current study model, so checkout can resume after verification.
            case "user/mobile_auth/send_otp_for_mobile_change":
                if (response.optString("status").equals("true")) {
                    SinglestudyModel studyData;
                    SharedPreference.getInstance().getLoggedInUser();
                    AppConstants.countryCode = countryCode;
                    AppConstants.mobileNumber = mobileNumber;
                    JSONObject jsonObject = response.getJSONObject("data");
                    String otpCode = jsonObject.getString("otp_code");
                    studyData = singleStudy;
                    Helper.GoToOtpVerificationActivity1(activity, otpCode, 5, "otpverification", false, studyData);
                } else {
                    RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
                }
                break;
            // Any tag not listed here throws, so each new requestApi endpoint needs a case in this
            // switch.
            default:
                throw new IllegalStateException("Unexpected value: " + tag);
        }
    }
    /**
     * Only the OTP request shows the message as a toast. Every error then shows the error layout
     * for its tag with the flags 1 and 0, and an internet error first shows it with 1 and 1.
     */
    @Override
    public void ErrorCallBack(String message, String tag, String API_URL) {
        switch (tag) {
            case "user/mobile_auth/send_otp_for_mobile_change":
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
        }
        if (message.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            Helper.showErrorLayoutForNoNav(tag, activity, 1, 1);
        }
        if (message.equalsIgnoreCase(getResources().getString(R.string.exception_api_error_message))) {
            Helper.showErrorLayoutForNoNav(tag, activity, 1, 0);
        } else {
            Helper.showErrorLayoutForNoNav(tag, activity, 1, 0);
        }
    }
    /**
     * Hashes the input's bytes in the platform default charset with SHA-512 and returns lowercase
     * hex, two characters per byte. A byte such as 0x0a gets a leading zero to become "0a", so the
     * result is 128 characters long.
     */
    public static String sha512(final String input) {
        final byte[] b = input.getBytes();
        final StringBuilder sb = new StringBuilder();
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-512");
            md.reset();
            md.update(b);
            final byte[] digest = md.digest();
            for (final byte aDigest : digest) {
                final String hex = Integer.toHexString(0xff & aDigest);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        } catch (final NoSuchAlgorithmException e) {
        }
        return sb.toString();
    }

}
