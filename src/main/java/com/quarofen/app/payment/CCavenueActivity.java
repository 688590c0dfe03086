/*
 * Runs a course payment through a hosted payment page inside a WebView. onCreate reads the order
 * data from the intent, and fetchRsaKey posts the pre-transaction id to the server to get an RSA
 * key. A usable key starts PaymentRequestTask, which encrypts amount and currency in the
 * background and then posts the gateway form. When the WebView reaches the status URL, its HTML
 * comes back through a JavaScript bridge; on success the tracking id and bank reference are parsed
 * out and completeCoursePayment sends them, AES-encrypted, to the server. The fields rsaResponse,
 * encRequest, postTransactionId and bankref carry state from one step to the next.
 */
package com.quarofen.app.payment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.MadeEasyApplication;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.model.UserEncryptionModel;

import app.course.curriculum.view.ProgressDialog2;
import app.util3.CommonUtils;
import app.util3.RsaEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CCavenueActivity extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {

    /**
     * Both values are read once when the activity object is created, and later go URL-encoded into
     * the gateway form.
     */
    public String accessCode = Constent.accesscodeccavenueFromJNI();
    public String merchantId = Constent.midccavenueFromJNI();
    public String amount;
    public String preTransactionId;
    public String courseId;
    /**
     * Set by fetchRsaKey and read by PaymentRequestTask. It stays null if the key response cannot
     * be parsed.
     */
    public String rsaResponse;
    /**
     * Stays null unless PaymentRequestTask encrypts successfully; onPostExecute uses the null
     * check to decide between posting the form and fetching the key again.
     */
    public String encRequest;
    public NetworkCall networkCall;
    public ProgressDialog2 progressDialog;
    private String streamId = "", language = "", couponid = "", postTransactionId = "", bankref="";
    private String json_payment="";
    /**
     * Filled in a fixed order (course title, pre-transaction id, post-transaction id, creation
     * time) from the completion response, and passed whole as a string array extra.
     */
    private final String []paymentDetail = new String[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window styling is kept in its own try so that a failure there still lets the layout
        // below be set.
        try {
            Helper.disableScreenShot(this);
            Helper.disableScreenShot(this);
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_primary));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_web_view);

        networkCall = new NetworkCall(this, this);

        progressDialog = new ProgressDialog2(this);
        // Not cancelable, so the user cannot dismiss it while the key request or the encryption is
        // still running.
        progressDialog.setCancelable(false);
        preTransactionId = getIntent().getStringExtra("pre_transaction_id");
        amount = getIntent().getStringExtra("amount");
        courseId=getIntent().getStringExtra("course_id");
        streamId=getIntent().getStringExtra("stream_id");
        language=getIntent().getStringExtra("language_id");
        couponid=getIntent().getStringExtra("coupon_id");
        // With no pre-transaction id nothing is requested and the WebView is never loaded.
        if (preTransactionId != null) {
            fetchRsaKey(preTransactionId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog still showing does not outlive the activity's window.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    /**
     * Posts order_id as a form field with the JWT and device headers. The JSON field "data" of the
     * reply is taken as the RSA key. A network error only hides the dialog; an empty, unparsable
     * or error reply opens the error dialog, whose OK ends the activity.
     */
    public void fetchRsaKey(final String orderId) {
        progressDialog.show();

        Request<String> request = new StringRequest(Request.Method.POST, Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "payment_request/get_rsa", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                String errorMessage = "No response";
                // A null or empty body, or a body whose "data" cannot be read while rsaResponse is
                // still null, falls through to the dialog with "No response".
                if (response != null && !response.equals("")) {
                    try {
                        JSONObject responseToJSON = new JSONObject(response);
                        rsaResponse = responseToJSON.getString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (rsaResponse != null) {
                        // A key reply such as "!ERROR! invalid order" is shown as the dialog
                        // message rather than used as a key.
                        if (!rsaResponse.contains("!ERROR!")) {
                            new PaymentRequestTask().execute();
                            return;
                        } else {
                            errorMessage = rsaResponse;
                        }
                    }
                }
                showErrorDialog(errorMessage);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("order_id", orderId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Jwt", SharedPreference.getInstance().getString("jwt"));
                headers.put("Authorization", "Bearer YOUR_API_TOKEN");
                headers.put("device_type", "1");
                headers.put("version", String.valueOf(Helper.getVersionCode(MadeEasyApplication.getAppContext())));
                return headers;
            }
        };
        // Gives a 30 s timeout and one retry; with multiplier 1 Volley grows the timeout by 100 %,
        // so the retry waits 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        // A new request queue is created for each call.
        Volley.newRequestQueue(this).add(request);

    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showErrorDialog(String messageToShow) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).create();
        alertDialog.setTitle("Error!!!");
        // The regex \n removes every line break, so "Bad\nkey" is shown as "Badkey".
        if (messageToShow.contains("\n")) {
            String temp = messageToShow.replaceAll("\\n", "");
            messageToShow = temp;
        }
        alertDialog.setMessage(messageToShow);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, Html.fromHtml("<font color='#000000'>Ok</font>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Any error shown here ends the payment screen.
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public void SuccessCallBack(JSONObject readerObj, String TAG, String from, boolean fromCache) throws JSONException {
        switch (TAG) {
            case "courses/Course/complete_course_transaction":
                if (readerObj.optString("status").equals("true")) {
                    RetrofitResponse.GetApiData(this, readerObj.optString("auth_code"), readerObj.optString("message"));
                    Intent intent = new Intent(this, CourseActivity.class);
                    intent.putExtra("frag_type", "My Courses");
                    SharedPreference.getInstance().putBoolean("is_payment_done", true);
                    startActivity(intent);
                    finish();
                } else {
                    RetrofitResponse.GetApiData(this, readerObj.optString("auth_code"), readerObj.optString("message"));
                }
                break;
        }
    }

    @Override
    public void ErrorCallBack(String error, String TAG, String from) {
        switch (TAG) {
            case "courses/Course/complete_course_transaction":
                Toast.makeText(this, "eeroaife", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String TAG, String from, WebInterface webInterface) {
        switch (TAG) {

        }
        return null;
    }

    /**
     * Sends user, course, both transaction ids, the bank reference and type "1" as Gson JSON,
     * AES-encrypted with a key and a vector that both come from the same token. The reply is
     * decrypted the same way. Status "true" opens the payment success screen with paymentDetail,
     * another status shows the server message, and a reply that cannot be decrypted shows the
     * security toast.
     */
    private void completeCoursePayment() {
        if (Helper.isNetworkConnected(this)) {
            final  android.app.ProgressDialog pd = new android.app.ProgressDialog(this);
            pd.setCancelable(false);
            pd.setMessage("Payment Done ...");
            pd.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            pd.show();

            WebInterface api = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            model.setCourse_id(courseId);
            model.setPre_transaction_id(preTransactionId);
            model.setPost_transaction_id(postTransactionId);
            model.setBank_ref(bankref);
            model.setType("1");
            Gson gson = new Gson();
            String data = gson.toJson(model);
            // The encrypted string itself is the request body, sent with a JSON media type.
            Call<ResponseBody> call = api.API_COMPLETE_COURSE_PAYMENT(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), data)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            // Failures in decryption or JSON parsing are caught inside, leaving
                            // jsonObject null, so they reach the security-toast branch below
                            // instead of the outer catch.
                            JSONObject jsonObject = null;
                            try {
                                String responseToString = response.body().string();
                                try {
                                    jsonObject = new JSONObject(AES.decrypt(responseToString, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                    jsonObject.toString();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (jsonObject != null) {
                                if (jsonObject.optString("status").equals("true")) {
                                    JSONObject data1 = jsonObject.optJSONObject("data");
                                    paymentDetail[0]=data1.optString("course_title");
                                    paymentDetail[1]=data1.optString("pre_transaction_id");
                                    paymentDetail[2]=data1.optString("post_transaction_id");
                                    paymentDetail[3]=data1.optString("creation_time");
                                    startActivity(new Intent(CCavenueActivity.this, CourseActivity.class).putExtra("frag_type", "payment").putExtra("payment_capture", "payment_successful").putExtra("Successful_payment_detail", paymentDetail));
                                } else {
                                    RetrofitResponse.GetApiData(CCavenueActivity.this, jsonObject.optString("auth_code"),
                                            jsonObject.optString("message"));
                                }
                            } else {
                                Helper.showToastSecurity(CCavenueActivity.this);
                                pd.dismiss();
                                // Returns after the dismiss so that the closing dismiss and cancel
                                // below are skipped on this path.
                                return;
                            }
                        } catch (Exception e) {
                            pd.dismiss();
                            pd.cancel();
                            e.printStackTrace();
                        }
                    }
                    // Reached on every other path, including a null body, so the spinner never
                    // stays up after a response.
                    pd.dismiss();
                    pd.cancel();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pd.dismiss();
                    pd.cancel();
                    Toast.makeText(CCavenueActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Does the RSA encryption off the main thread, then wires up and loads the WebView back on the
     * main thread.
     */
    private class PaymentRequestTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Checks again, more broadly than fetchRsaKey, that the key is non-empty and contains
            // no "ERROR" at all; when it does, encRequest stays null and onPostExecute fetches the
            // key again.
            if (!CommonUtils.orEmpty(rsaResponse).equals("") && CommonUtils.orEmpty(rsaResponse).toString().indexOf("ERROR") == -1) {
                String amount = CCavenueActivity.this.amount;
                String currency = "INR";
                StringBuffer vEncVal = new StringBuffer();
                vEncVal.append(CommonUtils.buildParam("amount", amount));
                vEncVal.append(CommonUtils.buildParam("currency", currency));
                // Only amount and the fixed currency INR are encrypted. The last character of the
                // built string is dropped before encryption.
                encRequest = RsaEncryptor.encrypt(vEncVal.substring(0, vEncVal.length() - 1), rsaResponse);
            }
            return null;
        }

        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            final WebView webView = (WebView) findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);

            // Its processHTML is called from page JavaScript, which Android runs on a WebView
            // thread and not on the main thread.
            @SuppressLint("JavascriptInterface") class MyJavaScriptInterface {
                @android.webkit.JavascriptInterface
                public void processHTML(String html) {
                    // The whole status page HTML is saved under the post_transaction_id preference
                    // key, before any outcome is decided.
                    SharedPreference.getInstance().putString("post_transaction_id", html);
                    // Failure is checked first, so a page that contains both words counts as
                    // failed. A page with neither Success nor Aborted closes the activity, while
                    // an Aborted page leaves it open.
                    if (html.contains("Failure")) {
                        finish();
                        startActivity(new Intent(CCavenueActivity.this, CourseActivity.class).putExtra("frag_type", "payment").putExtra("payment_capture", "payment_failed"));
                    } else if (html.contains("Success")) {
                        try {
                            org.jsoup.nodes.Document doc = Jsoup.parse(html);
                            // Expects the first table to have a label cell and a value cell in row
                            // 1 (tracking_id) and in row 2 (bank_ref_no); a row with cells
                            // "tracking_id" and "123" sets postTransactionId to "123". A missing
                            // table or row throws into the catch, so completeCoursePayment is not
                            // called.
                            ArrayList<Element> rows = doc.select("table").get(0).select("tr");
                            ArrayList<Element> cols = rows.get(1).select("td");
                            if(cols.get(0).text().equals("tracking_id")){
                                String tracking_id = cols.get(1).text();
                                postTransactionId = tracking_id;
                            }

                            ArrayList<Element> cols2 = rows.get(2).select("td");
                            if(cols2.get(0).text().equals("bank_ref_no")){
                                String bank_ref_no = cols2.get(1).text();
                                bankref = bank_ref_no;
                            }

                            json_payment = Jsoup.parse(html).text();

                            dismissProgress();
                            // Runs only after both ids have been read, because
                            // completeCoursePayment sends postTransactionId and bankref.
                            completeCoursePayment();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (!html.contains("Aborted")) {
                        finish();
                    }
                }
            }
            // The name HTMLOUT must match the window.HTMLOUT call that onPageFinished injects.
            webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webView.setWebViewClient(new WebViewClient() {
                // Fires for every page the WebView loads. Both redirect_url and cancel_url below
                // point to process_status, so either outcome reaches the bridge.
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webView, url);
                    // Hand the status page's HTML to processHTML once the gateway redirects back
                    if (url.indexOf("/process_status") != -1) {
                        webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
            try {
                if (CCavenueActivity.this.encRequest != null) {
                    // Every value is URL-encoded as UTF-8, so the form body is plain ASCII and
                    // getBytes gives the same bytes under any default charset.
                    String postData = "access_code=" + URLEncoder.encode(CCavenueActivity.this.accessCode, "UTF-8") + "&merchant_id=" + URLEncoder.encode(CCavenueActivity.this.merchantId, "UTF-8") + "&order_id=" + URLEncoder.encode(CCavenueActivity.this.preTransactionId, "UTF-8") + "&redirect_url=" + URLEncoder.encode(Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "payment_request/process_status", "UTF-8") + "&cancel_url=" + URLEncoder.encode(Constent.baseUrlFromJNI() + Constent.mainUrlFromJNI() + "payment_request/process_status", "UTF-8") + "&enc_val=" + URLEncoder.encode(CCavenueActivity.this.encRequest, "UTF-8");



                    webView.postUrl(Constent.ccavenueurlFromJNI(), postData.getBytes());
                } else {
                    progressDialog.dismiss();
                    if (CCavenueActivity.this.preTransactionId != null) {
                        fetchRsaKey(CCavenueActivity.this.preTransactionId);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
