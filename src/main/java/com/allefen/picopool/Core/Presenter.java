/*
 * Sends JSON HTTP requests through a Volley queue and passes the parsed replies to IView
 * callbacks. OnCreate has to run before any request: it builds the queue, using a custom TLS
 * socket factory on API 16–19, and stores the base URL and the bearer key that every request
 * reuses. PostAction, PostActionForPay and GetAction build the address as base + Controller + "/"
 * + Action, plus "/" + SubAction when one is given. They attach Authorization, Content-Type and
 * Version headers, record the raw reply through setResponse, and then let Jackson map it to the
 * requested class. The two crash helpers reuse PostAction to send a CrashRequest describing the
 * current fragment to report/crash, and they ignore the outcome.
 */
package com.allefen.picopool.Core;

import android.content.Context;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.allefen.picopool.Core.Get.CrashRequest;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.TLSSocketFactory;
import com.allefen.picopool.Setting.nValue;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

//klase Presenter ke ertebat ba Api dar an anjam mishe
public class Presenter {

    //instance va shenase zakhire presenter
    private static Presenter _global;
    /**
     * Created only in OnCreate, and every request method adds to it, so OnCreate must have run on
     * this instance first.
     */
    RequestQueue QUEUE;
    /**
     * Controller is appended directly to this value, so it has to end with a slash: a base ending
     * in "/" plus "report" and "crash" gives base + "report/crash".
     */
    String URL;
    /**
     * Holds the whole Authorization header value, already prefixed with "Bearer " by OnCreate or
     * setSERVER_KEY.
     */
    String SERVER_KEY = "";

    //method ke un varible shenase ra return mikone
    public static Presenter get_global() {
        // Returns the shared instance if there is one. Otherwise it builds a new one, which the
        // constructor registers; that new instance has no queue or URL until OnCreate is called on
        // it.
        return _global != null ? _global : new Presenter();
    }

    //sazande class presenter
    public Presenter() {
        // Each construction replaces the shared instance, so get_global returns whichever
        // Presenter was built last.
        _global = this;
    }

    //method ke baraye araye halte avalie set mishe
    public void OnCreate(
            Context mContext, String CustomUrl, String tServerKey
    ) {
        //ezafe karadane gavahinameh baray ertebat dame nvs va api haye ghadimi(baray server haye paen)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // API 16–19 get a HurlStack with a custom TLS socket factory. If building that factory
            // throws either key or algorithm exception, a plain HurlStack is used instead.
            HttpStack stack = null;
            try {
                stack = new HurlStack(null, new TLSSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
                stack = new HurlStack();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                stack = new HurlStack();
            }
            this.QUEUE = Volley.newRequestQueue(mContext, stack);
        } else {
            this.QUEUE = Volley.newRequestQueue(mContext);
        }

        this.URL = CustomUrl;
        // The prefix is added here, so a key "abc" makes getSERVER_KEY return "Bearer abc".
        this.SERVER_KEY = "Bearer " + tServerKey;
    }

    //POST //global
    public <T, U> void PostAction(
            IView view,
            String Controller,
            String Action,
            String SubAction,
            U obj,
            Class<T> tClass
    ) {
        //serialize kardan ertebat ba server
        ObjectMapper mapper = new ObjectMapper();
        // Unknown properties are told not to fail, although this mapper only writes the body.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String body;
        try {
            //estefade az method vojod dar ObjectMapper baray Serialize biroon giri ha
            body = mapper.writeValueAsString(obj);
        } catch (Exception e) {
            e.printStackTrace();
            //baz kardan view baray hande kardane Expetitone
            view.OnError("خطا در تشخیص نوع ورودی", 505);
            // Returning here means no request is queued when the body cannot be serialized, and
            // the view gets code 505 instead.
            return;
        }


        //khande sub Action(dovomin rah be piche api)
        if (!SubAction.isEmpty())
            Action = Action + "/" + SubAction;

        JsonRequest<String> request;
        // A copy is needed because Action is reassigned above and the lambda may capture only
        // effectively final locals. For example, Action "list" with SubAction "2" gives "list/2".
        String finalAction = Action;
        request =
                new JsonRequest<String>(
                        Request.Method.POST,
                        URL + Controller + "/" + Action,
                        body,
                        response -> {
                            ObjectMapper maper = new ObjectMapper();
                            maper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                            // The raw text is recorded before parsing, so it is kept even when
                            // mapping to tClass fails.
                            setResponse(response);

                            T parsed;
                            try {
                                // If the body does not map to tClass, the view gets code 506,
                                // onErrorSerialize receives the endpoint and raw body, and
                                // OnSucceed is skipped.
                                parsed = maper.readValue(response, tClass);
                            } catch (IOException e) {
                                e.printStackTrace();
                                view.OnError("خطا در تشخیص داده دریافتی", 506);
                                onErrorSerialize(Controller, finalAction, response, e);
                                return;
                            }

                            view.OnSucceed(parsed);
                        },
                        error -> {
                            //dar sorate error avortie chaap shode va view be hamraa error monaseb miad
                            error.printStackTrace();
                            try {
                                // With no HTTP reply at all, such as a timeout or no connection,
                                // Volley leaves networkResponse null. This access then throws, and
                                // the catch below reports code 0 with the same message.
                                view.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", error.networkResponse.statusCode);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                view.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", 0);
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        // The headers are built each time Volley asks for them, so a key changed
                        // through setSERVER_KEY applies to requests sent afterwards.
                        params.put("Authorization", SERVER_KEY);
                        params.put("Content-Type", "application/json");
                        params.put("Version", Setting.getVersionName());
                        return params;
                    }

                    //motevahash mishe ke utf 8 darbare be araaby nime error mishe
                    @Override
                    protected Response<String> parseNetworkResponse(NetworkResponse response) {
                        // Decodes the bytes as UTF-8 on API 19 and above, and with the platform
                        // default charset below that, ignoring any charset named in the response
                        // headers.
                        String parsed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                                new String(response.data, StandardCharsets.UTF_8) :
                                new String(response.data);
                        // Cache metadata comes from the response headers, so the queue's cache can
                        // reuse the reply.
                        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                    }
                };

        //set kardane zaman maholat baray ertebat
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //amadei kardan Api baraye anjam
        QUEUE.add(request);
    }

    //POST //global
    public <T, U> void PostActionForPay(
            IView view,
            String Controller,
            String Action,
            String SubAction,
            U obj,
            Class<T> tClass
    ) {
        //serialize kardan ertebat ba server
        ObjectMapper mapper = new ObjectMapper();
        // Follows the same flow as PostAction, with the same headers, UTF-8 decoding and error
        // codes 505 and 506. Only the timeout below differs.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String body;
        try {
            //estefade az method vojod dar ObjectMapper baray Serialize biroon giri ha
            body = mapper.writeValueAsString(obj);
        } catch (Exception e) {
            e.printStackTrace();
            //baz kardan view baray hande kardane Expetitone
            view.OnError("خطا در تشخیص نوع ورودی", 505);
            return;
        }


        //khande sub Action(dovomin rah be piche api)
        if (!SubAction.isEmpty())
            Action = Action + "/" + SubAction;

        JsonRequest<String> request;
        String finalAction = Action;
        request =
                new JsonRequest<String>(
                        Request.Method.POST,
                        URL + Controller + "/" + Action,
                        body,
                        response -> {
                            ObjectMapper maper = new ObjectMapper();
                            maper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                            setResponse(response);

                            T parsed;
                            try {
                                parsed = maper.readValue(response, tClass);
                            } catch (IOException e) {
                                e.printStackTrace();
                                view.OnError("خطا در تشخیص داده دریافتی", 506);
                                onErrorSerialize(Controller, finalAction, response, e);
                                return;
                            }

                            view.OnSucceed(parsed);
                        },
                        error -> {
                            //dar sorate error avortie chaap shode va view be hamraa error monaseb miad
                            error.printStackTrace();
                            try {
                                view.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", error.networkResponse.statusCode);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                view.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", 0);
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("Authorization", SERVER_KEY);
                        params.put("Content-Type", "application/json");
                        params.put("Version", Setting.getVersionName());
                        return params;
                    }

                    //motevahash mishe ke utf 8 darbare be araaby nime error mishe
                    @Override
                    protected Response<String> parseNetworkResponse(NetworkResponse response) {
                        String parsed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                                new String(response.data, StandardCharsets.UTF_8) :
                                new String(response.data);
                        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                    }
                };

        //set kardane zaman maholat baray ertebat
        request.setRetryPolicy(new DefaultRetryPolicy(7000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //amadei kardan Api baraye anjam
        QUEUE.add(request);
    }

    //GET //global
    public <T> void GetAction(
            IView view,
            String Controller,
            String Action,
            String SubAction,
            Class<T> tClass
    ) {
        // SubAction must not be null. An empty string leaves the path ending at Action.
        if (!SubAction.isEmpty())
            Action = Action + "/" + SubAction;
        String finalAction = Action;

        StringRequest request;
        // A GET carries no body, yet the Content-Type header below is still sent with the others.
        request = new StringRequest(Request.Method.GET, URL + Controller + "/" + Action, response -> {

                    ObjectMapper maper = new ObjectMapper();
                    maper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                    setResponse(response);

                    T parsed;
                    try {
                        parsed = maper.readValue(response, tClass);
                    } catch (IOException e) {
                        e.printStackTrace();
                        view.OnError("خطا در تشخیص داده دریافتی", 506);
                        onErrorSerialize(Controller, finalAction, response, e);
                        return;
                    }

                    view.OnSucceed(parsed);
                },
                error -> {
                    //dar sorate error avortie chaap shode va view be hamraa error monaseb miad
                    error.printStackTrace();
                    try {
                        view.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", error.networkResponse.statusCode);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", 0);

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", SERVER_KEY);
                params.put("Content-Type", "application/json");
                params.put("Version", Setting.getVersionName());
                return params;
            }
        };

        //set kardane zaman maholat baray ertebat
        // The 15000 ms timeout with 0 retries means one slow reply goes straight to OnError.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        QUEUE.add(request);
    }

    /**
     * Applies to every later request, because getHeaders reads this field at send time rather than
     * when the request is built.
     */
    public void setSERVER_KEY(String tSERVER_KEY) {
        SERVER_KEY = "Bearer " + tSERVER_KEY;
    }

    /**
     * Returns the value with its "Bearer " prefix, not the raw key.
     */
    public String getSERVER_KEY() {
        return SERVER_KEY;
    }

    //OOM
    public void onErrorOOM(String url, int QuestionNumber) {
        // This relies on MainActivity having a current fragment. For example,
        // "com.allefen.picopool.Ui.Home" becomes "Ui_Home".
        String Path = MainActivity.getGlobal().getCurrentFragment().getClass().getName().replace("com.allefen.picopool.", "");
        Path = Path.replace(".", "_");
        // The arguments are the message with the image URL and question number, the fragment's
        // full class name, the shortened path, and two empty strings.
        CrashRequest request = new CrashRequest(
                "خطای بارگذاری تصویر ، OOM آدرس تصویر : \n" + url + "\n شماره سوال : " + QuestionNumber,
                MainActivity.getGlobal().getCurrentFragment().getClass().getName(),
                Path,
                "",
                ""
        );

        // Sent through the shared instance with callbacks that do nothing, so a failed report
        // leaves no trace. String.class means the reply must be a JSON string to reach OnSucceed.
        get_global().PostAction(new IView<String>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(String s) {

            }

            @Override
            public void OnError(String tMessage, int ErrorCode) {

            }
        }, "report", "crash", "", request, String.class);
    }

    //Crash Detector
    public void onErrorLoadImage(String url, String type) {
        // Derives the path the same way as onErrorOOM, with the same dependence on a current
        // fragment in MainActivity.
        String Path = MainActivity.getGlobal().getCurrentFragment().getClass().getName().replace("com.allefen.picopool.", "");
        Path = Path.replace(".", "_");
        // The type tag is appended after the path, and "res" fills the last two arguments, where
        // onErrorOOM passes empty strings.
        CrashRequest request = new CrashRequest(
                "خطای دانلود تصویر : \n" + url,
                MainActivity.getGlobal().getCurrentFragment().getClass().getName(),
                Path + "  tag :" + type,
                "res",
                "res"
        );

        get_global().PostAction(new IView<String>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(String s) {

            }

            @Override
            public void OnError(String tMessage, int ErrorCode) {

            }
        }, "report", "crash", "", request, String.class);
    }

    /**
     * Called from each request's response handler after parsing fails, with the endpoint, the raw
     * body and the exception. Its body does nothing.
     */
    private void onErrorSerialize(
            String Controller, String Action, String body, IOException error
    ) {
    }

    /**
     * Keeps raw reply text in two slots on nValue's shared instance. Each request method calls
     * this before parsing.
     */
    public void setResponse(String response) {
        // The first reply fills the first slot while it is empty. After that, the second branch
        // matches every non-empty first slot, so each later reply overwrites the second slot.
        // Replies A, B, C leave first = A and second = C.
        if (nValue.getGlobal().getFirstResponseData().equals("")) {
            nValue.getGlobal().setFirstResponseData(response);
        } else if (!nValue.getGlobal().getFirstResponseData().equals("")) {
            nValue.getGlobal().setSecondResponseData(response);
        } else if (nValue.getGlobal().getSecondResponseData().equals("")) {
            nValue.getGlobal().setSecondResponseData(response);
        } else {
            nValue.getGlobal().setFirstResponseData(response);
        }
    }
}
