/*
 * Lets the user pick metric units and the navigation app, saving each change as soon as it is
 * made. The layout is inflated by hand and wrapped in the generated binding implementation.
 * onViewCreated loads the stored values into the switch and radio buttons before attaching
 * listeners, so setting the initial state saves nothing. The binding is dropped in onDestroyView.
 */
package ai.beans.consumer.fragment

import ai.beans.common.ui.core.BeansFragment
import ai.beans.consumer.R
import ai.beans.consumer.application.ApplicationPrefs
import ai.beans.consumer.databinding.FragmentSettingsBinding
import ai.beans.consumer.databinding.FragmentSettingsBindingImpl
import ai.beans.consumer.events.SetNavPreferences
import ai.beans.consumer.utils.PrefManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import org.greenrobot.eventbus.EventBus

/**
 * Settings: metric units (PrefManager) and the app that navigation opens, Google Maps or CoPilot
 * (ApplicationPrefs). Each change is saved at once.
 */
class SettingsFragment : BeansFragment() {

    var binding: FragmentSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        binding = FragmentSettingsBindingImpl(null, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without setup when the view was not bound.
        val b = binding ?: return
        b.toolbar.title?.text = "Settings"
        b.toolbar.setLeftBackButton { mainActivity?.onBackPressed() }

        val prefs = PrefManager(requireContext())
        // The stored state is set before the listener is attached; in the other order, each
        // opening would write the stored value back.
        b.enableMetricSystem.isChecked = prefs.getIsMetricSystem()
        b.enableMetricSystem.setOnCheckedChangeListener { _, isChecked ->
            prefs.setEnableMetricSystem(isChecked)
        }

        // The radio views are found by tag inside navAppContainer, so the layout must carry these
        // tags, or findViewWithTag returns null and the lines below fail.
        val navApp = b.navAppContainer.findViewWithTag<RadioGroup>("navApp")
        val google = b.navAppContainer.findViewWithTag<RadioButton>("googleMaps")
        val copilot = b.navAppContainer.findViewWithTag<RadioButton>("copilot")
        if (ApplicationPrefs.useGoogleMapsForNavigation()) google.isChecked = true else copilot.isChecked = true
        // The saved choice is worked out from the maps button alone, so any other checked button
        // selects the other app. SetNavPreferences is posted after saving, so subscribers read the
        // new value.
        navApp.setOnCheckedChangeListener { _, _ ->
            ApplicationPrefs.setGoogleMapsForNavigation(google.isChecked)
            EventBus.getDefault().post(SetNavPreferences())
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setScreenName() {
        setScreenName("settings")
    }
}
