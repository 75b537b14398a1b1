/*
 * Keeps the app's login, profile and deep-link values in a private preferences file named
 * "LoginDetails" and gives one shared Volley request queue. onCreate stores the instance, the
 * preferences and one editor in static fields, so the static getters and setters work without a
 * Context. Every static accessor therefore needs onCreate to have run first, or it dereferences a
 * null field. Each setter writes one key and calls apply, which saves in the background. Getters
 * fall back to "", 0 or false when a key is absent.
 */
package ai.beans.consumer.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class AIBEANS extends Application {
    public static final String TAG = AIBEANS.class.getSimpleName();
    public static final String Token = "TOKEN";
    public static final String Email = "EMAIL";
    public static final String Name = "NAME";
    public static final String Phone = "PHONE";
    public static final String ActivationCode = "ACTIVATION_CODE";
    public static final String LastSigninEpoch = "LAST_SIGNIN_EPOCH";
    public static final String ContentBox = "CBOX";
    public static final String IsWhitelisted="IS_WHITELISTED";
    public static final String DeepLinkApt = "DEEPLINK_APT";
    public static final String DeepLinkAddress = "DEEPLINK_ADDRESS";
    private static AIBEANS mInstance;
    /**
     * One editor shared by every setter, so pending puts from any caller go out together on the
     * next apply.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreferences;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    public static String getToken() {
        return sharedPreferences.getString(Token, "");
    }

    public static void setToken(String token) {
        editor.putString(Token, token);
        editor.apply();
    }

    public static String getEmail() {
        return sharedPreferences.getString(Email, "");
    }

    public static void setEmail(String email) {
        editor.putString(Email, email);
        editor.apply();
    }

    public static String getName() {
        return sharedPreferences.getString(Name, "");
    }

    public static void setName(String name) {
        editor.putString(Name, name);
        editor.apply();
    }

    public static String getPhone() {
        return sharedPreferences.getString(Phone, "");
    }

    public static void setPhone(String phone) {
        editor.putString(Phone, phone);
        editor.apply();
    }

    public static String getActivationCode()
    {return sharedPreferences.getString(ActivationCode,"");}

    public static void setActivationCode(String activationCode)
    {
        editor.putString(ActivationCode, activationCode);
        editor.apply();
    }

    /**
     * The stored long is boxed; a key never written reads as 0, not null.
     */
    public static Long getLastSigninEpoch()
    {return sharedPreferences.getLong(LastSigninEpoch,0);}

    /**
     * A null argument fails with a NullPointerException when it is unboxed for putLong.
     */
    public static void setLastSigninEpoch(Long lastSigninEpoch)
    {
        editor.putLong(LastSigninEpoch, lastSigninEpoch);
        editor.apply();
    }

    public static String getContentBox()
    {return sharedPreferences.getString(ContentBox,"");}

    public static void setContentBox(String contentBox)
    {
        editor.putString(ContentBox, contentBox);
        editor.apply();
    }

    public static Boolean getIsWhitelisted()
    {return sharedPreferences.getBoolean(IsWhitelisted,false);}

    public static void setIsWhitelisted(Boolean isWhitelisted)
    {
        editor.putBoolean(IsWhitelisted, isWhitelisted);
        editor.apply();
    }

    /**
     * The caller picks the key, so it shares one namespace with the constants above; reading a key
     * that holds a string, such as "TOKEN", throws ClassCastException.
     */
    public static Boolean getProfilePreferences(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key,defaultValue);
    }

    /**
     * A null value fails on unboxing, the same as setLastSigninEpoch.
     */
    public static void setProfilePreferences(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getDeepLinkApt() {
        return sharedPreferences.getString(DeepLinkApt, "");
    }

    public static void setDeepLinkApt(String deepLinkApt) {
        editor.putString(DeepLinkApt, deepLinkApt);
        editor.apply();
    }

    public static String getDeepLinkAddress() {
        return sharedPreferences.getString(DeepLinkAddress, "");
    }

    public static void setDeepLinkAddress(String deepLinkAddress) {
        editor.putString(DeepLinkAddress, deepLinkAddress);
        editor.apply();
    }

    /**
     * Returns null until onCreate has assigned mInstance.
     */
    public static synchronized AIBEANS getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Must run before edit(), because the editor is taken from this preferences object.
        sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Built on first use and reused after that. The application context keeps the queue from
     * holding any shorter-lived context.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Requests tagged here share the tag with those given an empty tag, so
        // cancelPendingRequests(TAG) cancels both groups.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued there is nothing to cancel, and this avoids creating a
        // queue only to cancel it.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
