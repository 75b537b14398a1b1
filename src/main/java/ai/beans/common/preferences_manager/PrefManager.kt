/*
 * Reads and writes two values in the private "welcome" SharedPreferences file: marker data as a
 * Gson JSON string and a first-launch flag. The init block opens the file and one shared editor,
 * and each setter writes through that editor and commits synchronously.
 */
package ai.beans.common.preferences_manager

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

class PrefManager(cntx: Context) {

    var pref: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var context: Context? = null

    var PRIVATE_MODE = Context.MODE_PRIVATE
    val MARKER_DATA = "Marker_Data"
    private val PREF_NAME: String = "welcome"
    private val IS_FIRST_TIME_LAUNCH: String = "IsFirstTimeLaunch"

    /**
     * This is an ordinary method, not a constructor; it only replaces context and does not reopen
     * pref or editor.
     */
    fun PrefManager(context: Context) {
        this.context = context
    }
    init {
        this.context = cntx
        this.pref =
            context?.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        this.editor = pref?.edit()
    }

    fun saveMarkerData(markerData:MarkerDataWrapper?){
        val json = Gson().toJson(markerData)
        editor!!.putString(MARKER_DATA, json)
        editor!!.commit()
    }

    fun getMarkerData():MarkerDataWrapper?{
        return Gson().fromJson(pref!!.getString(MARKER_DATA, ""), MarkerDataWrapper::class.java)
    }

    fun setFirstTimeLaunch(isFirstTime: Boolean) {
        editor!!.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime)
        editor!!.commit()
    }

    fun isFirstTimeLaunch(): Boolean {
        // Returns true until setFirstTimeLaunch(false) has been stored.
        return pref!!.getBoolean(IS_FIRST_TIME_LAUNCH, true)
    }

}
