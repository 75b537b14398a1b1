/*
 * Wraps a private SharedPreferences file, reading and writing a first-launch flag and a
 * navigation-app choice. The file and one shared editor are opened when the object is first
 * accessed. BeansApplication.context must already be set by then, or the init block throws.
 */
package ai.beans.consumer.application

import ai.beans.common.application.BeansApplication
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

object ApplicationPrefs {
	private var sharedPreferences: SharedPreferences? = null
	private var editor: SharedPreferences.Editor? = null
	private lateinit var gson: Gson
	
	init{
		sharedPreferences = BeansApplication.context!!.getSharedPreferences("ApplicationPrefs", Context.MODE_PRIVATE)
		editor = sharedPreferences?.edit()
		gson = Gson()
	}
	
	fun isAppStartedForTheFirstTime(): Boolean {
		// Defaults to true when the key was never written, so a fresh install reads as a first
		// launch.
		return sharedPreferences!!.getBoolean("first_time_launch", true)
	}
	
	fun setAppFirstTimeLaunchFlag(flag: Boolean) {
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor?.putBoolean("first_time_launch", flag)?.commit()
	}
	
	fun setGoogleMapsForNavigation(flag:Boolean){
		editor?.putBoolean("use_google_maps_for_navigation", flag)?.commit()
	}
	fun useGoogleMapsForNavigation(): Boolean{
		// Defaults to true, so Google Maps is used unless this was set to false.
		return sharedPreferences!!.getBoolean("use_google_maps_for_navigation", true)
	}
}
