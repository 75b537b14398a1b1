/*
 * Stores onboarding, map-provider, routing, unit, voice and marker settings in a private
 * preferences file named "welcome". Each instance opens the file from its Context and reuses one
 * editor, and every setter calls commit, which writes synchronously. The two map flags are linked:
 * enabling one provider clears the other, but disabling one leaves the other as it is. Marker data
 * is saved as Gson JSON under one key.
 */
package ai.beans.consumer.utils;

import ai.beans.consumer.pojo.MarkerDataWrapper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PrefManager {
    public static final String MARKER_DATA = "Marker_Data";
    public static final String MARKER_DATA_TIMESTAMP = "Marker_Data_Timestamp";

    private static final String GOOGLE_MAPS_SETTING = "GoogleMaps";
    private static final String HERE_MAPS_SETTING = "HereMaps";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String PREF_NAME = "welcome";
    private static final String VOICE_SKIN_ID = "VoiceSkinId";
    private static final String ROUTING_MODE = "RoutingMode";
    private static final String ENABLE_METRIC_SYSTEM = "EnableMetricSystem";
    Context context;
    SharedPreferences pref;
    /**
     * Created once in the constructor and reused by every setter.
     */
    SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Example: true stores Google=true and Here=false; false stores only Google=false, so with the
     * Here default of false both flags then read false.
     */
    public void enableGoogleMaps(boolean enableGoogle){
        if(enableGoogle) {
            editor.putBoolean(HERE_MAPS_SETTING, !enableGoogle);
            editor.putBoolean(GOOGLE_MAPS_SETTING, enableGoogle);
        } else{
            editor.putBoolean(GOOGLE_MAPS_SETTING, enableGoogle);
        }
        // commit returns whether the write succeeded, and that result is dropped here.
        editor.commit();
    }

    /**
     * Mirror of enableGoogleMaps with the two keys swapped.
     */
    public void enableHereMaps(boolean enableHere){
        if(enableHere) {
            editor.putBoolean(HERE_MAPS_SETTING, enableHere);
            editor.putBoolean(GOOGLE_MAPS_SETTING, !enableHere);
        } else{
            editor.putBoolean(HERE_MAPS_SETTING, enableHere);
        }
        editor.commit();
    }

    /**
     * Reads true until setFirstTimeLaunch(false) is stored.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public boolean isGoogleMapsEnabled() {
        return pref.getBoolean(GOOGLE_MAPS_SETTING, true);
    }

    public boolean isHereMapsEnabled() {
        return pref.getBoolean(HERE_MAPS_SETTING, false);
    }

    public MarkerDataWrapper getMarkerData() {
        Gson gson = new Gson();
        String json = pref.getString(MARKER_DATA, "");
        // With nothing saved, json is "" and Gson returns null, so callers must handle a null
        // wrapper.
        return gson.fromJson(json, MarkerDataWrapper.class);
    }

    public String getRoutingMode() { return pref.getString(ROUTING_MODE, "TRUCK"); }

    public boolean getIsMetricSystem() {
        return pref.getBoolean(ENABLE_METRIC_SYSTEM, false);
    }

    /**
     * -1 stands for "never set" and separates that case from any stored id.
     */
    public long getVoiceSkinId() {
        return pref.getLong(VOICE_SKIN_ID, -1);
    }

    public void saveMarkerData(MarkerDataWrapper markerData) {
        Gson gson = new Gson();
        // A null wrapper is serialised as "null", which getMarkerData reads back as null.
        String json = gson.toJson(markerData);
        editor.putString(MARKER_DATA, json);
        editor.commit();
    }

    public void setEnableMetricSystem(boolean enableMetricSystem){
        editor.putBoolean(ENABLE_METRIC_SYSTEM, enableMetricSystem);
        editor.commit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public void setRoutingMode(String routingMode) {
        editor.putString(ROUTING_MODE, routingMode);
        editor.commit();
    }

    public void setVoiceSkinId(long voiceSkinId) {
        editor.putLong(VOICE_SKIN_ID, voiceSkinId);
        editor.commit();
    }
}
