/*
 * Sends HTTP requests through Volley on behalf of one activity and hands the replies to a single
 * registered Response callback. Each request method builds a StringRequest carrying a token header
 * from SPreferences, optionally shows a spinning TransparentProgressDialog, clears the shared
 * queue's cache, and adds the request to one static queue. Success bodies that pass
 * Validations.isJSONValid reach the callback. Failures become toasts, and in some variants an
 * error body holding a message field is also passed on. registerListener must be called before a
 * reply can arrive, because the callbacks call listener directly, and the progressDialog field is
 * replaced by every call, so a callback dismisses whichever dialog the latest call on this client
 * created.
 */
package com.dorreren.Server;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebServiceClient  {

    /**
     * Used for dialogs, toasts and token lookup, and for its application context when the queue is
     * first made.
     */
    AppCompatActivity mActivity;

    Response listener;

    String Message = "Please wait...";

    /**
     * Volley form-encodes this map as the request body for methods that carry one; the raw-body
     * methods override getBody instead and never read it.
     */
    Map<String,String> jsonParam;

    /**
     * Shared by all calls on this client and read by the callbacks when the reply comes, not when
     * the request is sent.
     */
    TransparentProgressDialog progressDialog;

    /** One request queue for the whole app: every queue starts dispatcher threads that run on. */
    static RequestQueue requestQueue;

    /**
     * Builds the queue on first use from the application context, so the static field does not
     * keep that first activity alive.
     */
    static RequestQueue getRequestQueue(AppCompatActivity mActivity) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mActivity.getApplicationContext());
        }
        return requestQueue;
    }

    public WebServiceClient(AppCompatActivity mActivity, Map<String, String> jsonParam) {
        this.mActivity = mActivity;
        this.jsonParam = jsonParam;
    }


    /**
     * Form-parameter request authorized with getToken, shown with a spinner, timing out after 50
     * seconds.
     */
    public void getWebService(int method, String urlString) {

        progressDialog = new TransparentProgressDialog(mActivity, R.drawable.apiprogrss);

        // Clearing empties the cache for every user of the shared queue, so earlier stored replies
        // are dropped before this request runs.
        getRequestQueue(mActivity).getCache().clear();

         // Shown before queuing, so the callbacks always have a visible dialog to dismiss.
         progressDialog.show();

        final StringRequest stringRequest = new StringRequest(method, urlString,

                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                         // Dismissed first so the spinner goes away on every outcome below.
                         progressDialog.dismiss();

                        Validations val = new Validations();

                        // Only bodies accepted by Validations.isJSONValid reach the callback; a
                        // literal null or empty body gets the timeout toast instead.
                        if (val.isJSONValid(response)) {

                            if (response != null && !response.equalsIgnoreCase("null") && !response.equalsIgnoreCase("")) {


                                listener.gotoGetResponse(response);

                            } else {

                                Toast.makeText(mActivity, "Oops. Timeout error!", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            Toast.makeText(mActivity, "Oops. JSON format is not valid!", Toast.LENGTH_LONG).show();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed before any branch, so the spinner closes on every error.
                progressDialog.dismiss();

                // Matches the exact class, so a subclass of TimeoutError falls through to the
                // other branches.
                if (error.getClass().equals(TimeoutError.class)) {

                    Toast.makeText(mActivity, "Oops. Timeout error!", Toast.LENGTH_LONG).show();

                } else  if (error.networkResponse != null && error.networkResponse.data != null) {

                    try {
                        NetworkResponse response = error.networkResponse;

                        // Decoded with the platform default charset.
                        String json = new String(response.data);
                        JSONTokener tokener = new JSONTokener(json);

                        // A body that is not a JSON object fails the cast, and one without a
                        // message field fails getString. Both land in the catch, which shows the
                        // connection toast and skips the callback.
                        JSONObject finalResult = (JSONObject) tokener.nextValue();
                        String message = finalResult.getString("message");
                        Toast.makeText(mActivity, "" + message, Toast.LENGTH_LONG).show();
                        // The callback gets the raw error JSON too, so it must tell error bodies
                        // from success bodies itself.
                        listener.gotoGetResponse(json);

                    } catch (JSONException | ClassCastException e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, "Oops. error in connection!", Toast.LENGTH_SHORT).show();
                    }

                } else {


                    // Covers errors with no response at all, such as a failed connection, and
                    // responses that carry no data.
                    Toast.makeText(mActivity, "Oops. error in connection!", Toast.LENGTH_SHORT).show();

                }
            }
        }) {
            @Override
             public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // String concatenation turns a null token into the text null instead of throwing.
                headers.put("token", ""+SPreferences.getinstance().getToken(mActivity));
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {

                 // Returns the constructor's map; a null or empty map sends no form body.
                 return jsonParam;
            }
        };

        // The first attempt times out at 50000 ms. With Volley's defaults of one retry and
        // multiplier 1, the retry waits 100000 ms, so a failure can take about 150 seconds to
        // reach the error callback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued last, so the retry policy is in place before the queue dispatches the request.
        getRequestQueue(mActivity).add(stringRequest);

    }


    /**
     * Replaces any earlier callback; every later reply on this client goes to the newest one.
     */
    public void registerListener(Response listener){
        this.listener = listener;
    }

    /**
     * Raw JSON body request authorized with getToken, with a 30 second timeout. The dialog is made
     * here but not shown, and the callbacks still dismiss it.
     */
    public void getRowService(int method, String urlString, final String body) {
        progressDialog = new TransparentProgressDialog(mActivity, R.drawable.apiprogrss);
        getRequestQueue(mActivity).getCache().clear();
        StringRequest stringRequest = new StringRequest(method, urlString, createMyReqSuccessListener(), createMyReqErrorListener()) {
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                // body must not be null; it is encoded with the platform default charset.
                return body.getBytes();
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", ""+SPreferences.getinstance().getToken(mActivity));
                return headers;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue(mActivity).add(stringRequest);

    }

    /**
     * Success handling shared by the four raw-body methods; it reads progressDialog and listener
     * when the reply arrives, with the same outcomes as the inline listener in getWebService.
     */
    private com.android.volley.Response.Listener<String> createMyReqSuccessListener() {
        return new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                Validations val = new Validations();

                if (val.isJSONValid(response)) {

                    if (response != null && !response.equalsIgnoreCase("null") && !response.equalsIgnoreCase("")) {

                        listener.gotoGetResponse(response);

                    } else {

                        Toast.makeText(mActivity, "Oops. Timeout error!", Toast.LENGTH_LONG).show();
                    }
                } else {

                    Toast.makeText(mActivity, "Oops. JSON format is not valid!", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * Error handling for the raw-body methods. An error body with a response field is only
     * toasted, while one with just a message field is toasted and forwarded to the callback.
     */
    private com.android.volley.Response.ErrorListener createMyReqErrorListener() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();

                if (error.getClass().equals(TimeoutError.class)) {
                    Toast.makeText(mActivity, "Oops. Timeout error!", Toast.LENGTH_LONG).show();
                } else

                if (error.networkResponse != null && error.networkResponse.data != null) {

                    try {

                        NetworkResponse response = error.networkResponse;
                        String json = new String(response.data);
                        JSONTokener tokener = new JSONTokener(json);
                        JSONObject finalResult = (JSONObject) tokener.nextValue();
                        // response takes precedence: when it is present, message is not read and
                        // the callback is not called.
                        if (finalResult.has("response")) {
                            String res = finalResult.getString("response");
                            Toast.makeText(mActivity, "" + res, Toast.LENGTH_LONG).show();
                        } else {
                            String message = finalResult.getString("message");
                            Toast.makeText(mActivity, "" + message, Toast.LENGTH_LONG).show();
                            listener.gotoGetResponse(json);
                        }

                    } catch (JSONException | ClassCastException e) {

                        e.printStackTrace();
                        Toast.makeText(mActivity, "Oops. error in connection!", Toast.LENGTH_LONG).show();
                    }

                } else {

                    Toast.makeText(mActivity, "Oops. error in connection!", Toast.LENGTH_LONG).show();

                }
            }
        };
    }
    /**
     * Form variant that titles its dialog, takes its header from getUsertoken, times out after 30
     * seconds and never forwards error bodies to the callback.
     */
    public void getWebServicenot(int method, String urlString) {

        // The third argument becomes the dialog's window title.
        progressDialog = new TransparentProgressDialog(mActivity, R.drawable.apiprogrss,"not");

        getRequestQueue(mActivity).getCache().clear();

        progressDialog.show();

        final StringRequest stringRequest = new StringRequest(method, urlString,

                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();

                        Validations val = new Validations();

                        if (val.isJSONValid(response)) {

                            if (response != null && !response.equalsIgnoreCase("null") && !response.equalsIgnoreCase("")) {


                                listener.gotoGetResponse(response);

                            } else {

                                Toast.makeText(mActivity, "Oops. Timeout error!", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            Toast.makeText(mActivity, "Oops. JSON format is not valid!", Toast.LENGTH_LONG).show();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                if (error.getClass().equals(TimeoutError.class)) {

                    Toast.makeText(mActivity, "Oops. Timeout error!", Toast.LENGTH_LONG).show();

                } else  if (error.networkResponse != null && error.networkResponse.data != null) {

                    NetworkResponse response = error.networkResponse;
                    String json = new String(response.data);
                    JSONTokener tokener = new JSONTokener(json);

                    try {
                        JSONObject finalResult = (JSONObject) tokener.nextValue();
                        String message = finalResult.getString("message");
                        Toast.makeText(mActivity, "" + message, Toast.LENGTH_LONG).show();

                    } catch (JSONException | ClassCastException e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, "Oops. error in connection!", Toast.LENGTH_SHORT).show();
                    }


                } else {


                    Toast.makeText(mActivity, "Oops. error in connection!", Toast.LENGTH_SHORT).show();

                }
            }
        }) {
            @Override
             public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Reads getUsertoken here, where getWebService reads getToken.
                headers.put("token", ""+SPreferences.getinstance().getUsertoken(mActivity));
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {

                return jsonParam;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue(mActivity).add(stringRequest);

    }
    /**
     * Raw-body variant that shows its dialog and sends the getToken value under both the token and
     * authorization headers.
     */
    public void getRowServicenew(int method, String urlString, final String body) {

        progressDialog = new TransparentProgressDialog(mActivity, R.drawable.apiprogrss);
        progressDialog.show();
        getRequestQueue(mActivity).getCache().clear();
        StringRequest stringRequest = new StringRequest(method, urlString, createMyReqSuccessListener(), createMyReqErrorListener()) {
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                return body.getBytes();
            }
            @Override
             public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", ""+SPreferences.getinstance().getToken(mActivity));
                headers.put("authorization", ""+SPreferences.getinstance().getToken(mActivity));
                return headers;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue(mActivity).add(stringRequest);

    }


    /**
     * Raw-body variant that shows its dialog and sends only the getUsertoken value as its token
     * header.
     */
    public void getRowServicelogin(int method, String urlString, final String body) {

        progressDialog = new TransparentProgressDialog(mActivity, R.drawable.apiprogrss);
        progressDialog.show();
        getRequestQueue(mActivity).getCache().clear();
        StringRequest stringRequest = new StringRequest(method, urlString, createMyReqSuccessListener(), createMyReqErrorListener()) {
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                return body.getBytes();
            }
            @Override
             public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", ""+SPreferences.getinstance().getUsertoken(mActivity));
                return headers;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue(mActivity).add(stringRequest);

    }

    /**
     * Same request as getRowServicelogin, except the dialog is created without being shown.
     */
    public void getRowServicelogindialog(int method, String urlString, final String body) {
        progressDialog = new TransparentProgressDialog(mActivity, R.drawable.apiprogrss);
        getRequestQueue(mActivity).getCache().clear();
        StringRequest stringRequest = new StringRequest(method, urlString, createMyReqSuccessListener(), createMyReqErrorListener()) {
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                return body.getBytes();
            }
            @Override
             public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", ""+SPreferences.getinstance().getUsertoken(mActivity));
                return headers;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue(mActivity).add(stringRequest);

    }

}
