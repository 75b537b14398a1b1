/*
 * Runs a search header with three modes: a compact launcher showing the committed address and
 * unit, a full-screen address autocomplete, and a full-screen unit picker. Picks in progress are
 * kept in the temp fields. They are copied into the committed fields only when a search is fired,
 * so backing out never changes what the launcher shows. Choosing an address starts a background
 * unit lookup on the IO dispatcher that decides whether the unit picker opens or the search fires
 * at once. Every committed choice posts FireSearch on the default EventBus. Drawer, card and map
 * changes are also posted there.
 */
package ai.beans.consumer.fragment.search

import ai.beans.common.analytics.fireEvent
import ai.beans.common.location.LocationHolder
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.widgets.autocomplete.AutocompleteWidgetListener
import ai.beans.common.widgets.autocomplete.BeansAutocompleteWidget
import ai.beans.consumer.R
import ai.beans.consumer.analytics.AnalyticsEvents
import ai.beans.consumer.application.ConsumerApplication
import ai.beans.consumer.events.ClearMap
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.events.HideCard
import ai.beans.consumer.events.ShowCard
import ai.beans.consumer.events.ToggleDrawer
import ai.beans.consumer.networking.getUnitsForAddress
import ai.beans.consumer.pojo.AutocompleteSuggestion

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class SearchFragment : BeansFragment() {

    /**
     * Committed address and unit, the ones the launcher shows and FireSearch is sent with; both
     * are null until a first pick or after clearing.
     */
    var currentSelectedAddress: String? = null
    var currentSelectedUnit: String? = null
    /**
     * Whether the committed address was treated as having units; showLauncherPanel uses it to
     * decide whether the unit sub-panel is shown.
     */
    var hasUnits: Boolean = false
    /**
     * In-progress address while a search panel is open; it is compared with currentSelectedAddress
     * to decide where back leads from the unit picker.
     */
    var tempSelectedAddress: String? = null


    var launcherContainerPanel: ConstraintLayout? = null
    var searchWidgetPanel: RelativeLayout? = null
    var unitSelectionPanel: RelativeLayout? = null
    var currentSelectionTextView: TextView? = null
    var clearSelectionButton: RelativeLayout? = null
    var selectedUnitSubPanel: RelativeLayout? = null


    var autoCompleteWidget: BeansAutocompleteWidget? = null
    var unitCompleteWidget: BeansAutocompleteWidget? = null
    var leftArrow: ImageView? = null
    var unitSelectionBackButton: ImageView? = null
    var drawerButton: ImageView? = null
    var addressSearchAdapter: ConsumerAutoCompleteAdapter? = null
    var unitSearchAdapter: UnitListAdapter? = null
    var locationHolder: LocationHolder? = null

    var unitPanelAddressTextView1: TextView? = null
    var unitPanelAddressTextView2: TextView? = null

    var goToAddressButton: ImageView? = null
    var selectedUnit: TextView? = null

    /**
     * Drives handleBack and setFocusOnPanel, so every panel switch sets it alongside the matching
     * show call.
     */
    var currentMode = MODE.LAUNCH
    var tempSelectedUnit: String? = null

    /**
     * Runs from onCreate, before onCreateView, because the setup methods cast these adapters to
     * non-null types and hand them to the widgets; a null adapter there would throw.
     */
    private fun createAdapter() {
        addressSearchAdapter = ConsumerAutoCompleteAdapter(getContext()!!, R.layout.address_suggestion, R.id.address_string)
        unitSearchAdapter = UnitListAdapter(getContext()!!, R.layout.unit_suggestion, R.id.unit_string)
    }

    private fun setupAutocompleteLauncher(view: View) {
        launcherContainerPanel = view.findViewById(R.id.searchDisplayContainer)
        drawerButton = view.findViewById(R.id.drawerButton)
        clearSelectionButton = view.findViewById(R.id.clearSearchBtn)
        currentSelectionTextView = view.findViewById(R.id.currentSelection)
        drawerButton?.setOnClickListener {
            EventBus.getDefault().post(ToggleDrawer())
        }
        // Clearing drops the committed address and unit, so showLauncherPanel hides the unit
        // sub-panel and this button, and the map is told to clear.
        clearSelectionButton?.setOnClickListener {
            currentSelectedAddress = null
            currentSelectedUnit = null
            showLauncherPanel()
            EventBus.getDefault().post(ClearMap())
        }
        selectedUnitSubPanel = view.findViewById(R.id.unitSelectionSubPanel)
        selectedUnit = view.findViewById(R.id.selectedUnit)
        // Opening the unit picker from here sets temp equal to the committed address, which makes
        // back return to the launcher, not to address search.
        selectedUnitSubPanel?.setOnClickListener {
            tempSelectedAddress = currentSelectedAddress
            tempSelectedUnit = currentSelectedUnit
            currentMode = MODE.UNIT_SEARCH
            showUnitSelectionPanel()
            EventBus.getDefault().post(HideCard())
        }
        // Reopens address search prefilled with the committed address; the unit is reset because a
        // new address invalidates it.
        currentSelectionTextView?.setOnClickListener {
            currentMode = MODE.ADDRESS_SEARCH
            tempSelectedAddress = currentSelectedAddress
            tempSelectedUnit = null
            showAddressSelectionPanel(true)
            EventBus.getDefault().post(HideCard())
        }

        // Sets the starting visibility of the clear button, since showLauncherPanel has not run
        // yet at this point.
        if (currentSelectedAddress != null) {
            clearSelectionButton?.visibility = View.VISIBLE
        } else {
            clearSelectionButton?.visibility = View.GONE
        }

    }

    /**
     * Handles a tapped address suggestion; nothing is committed until the lookup below says the
     * address has no units.
     */
    var addressSelectionListener: AutocompleteWidgetListener = object : AutocompleteWidgetListener {
        override fun onItemSelected(position: Int) {
            val item = addressSearchAdapter?.getItem(position)
            tempSelectedAddress = item!!.address
            tempSelectedUnit = null
            // The view's scope ends the lookup when the view goes.
            viewLifecycleOwner.lifecycleScope.launch {
                showHUD()
                // Look up whether the chosen address has units before picking the next panel. The
                // answer is kept apart from hasUnits, which belongs to the committed address; a
                // failed lookup counts as no units.
                var addressHasUnits = false
                // The flag is written on the IO thread and read after await, which orders the
                // write before the read.
                val job = async (Dispatchers.IO) {
                    val envelope = getUnitsForAddress(tempSelectedAddress!!, null)
                    envelope?.let { theEnvelope ->
                        if(theEnvelope.success) {
                            val dataObject = theEnvelope.data
                            addressHasUnits = dataObject!!.hasUnits()
                        }
                    }
                }
                job.await()
                hideHUD()
                if(addressHasUnits) {
                    // With units, the pick stays in tempSelectedAddress; the committed address and
                    // hasUnits are left alone until a unit or the go-to-address button commits it.
                    currentSelectionTextView?.setText("")
                    currentMode = MODE.UNIT_SEARCH
                    showUnitSelectionPanel()
                } else {
                    currentMode = MODE.LAUNCH
                    // No units: commit the address with no unit and hasUnits false, so the
                    // launcher shows no unit sub-panel.
                    currentSelectedAddress = tempSelectedAddress!!
                    currentSelectedUnit = null
                    hasUnits = false

                    showLauncherPanel()
                    EventBus.getDefault().post(FireSearch(currentSelectedAddress!!, currentSelectedUnit))
                }
            }
        }
    }

    private fun setupAutocompleteWidget(view: View) {
        searchWidgetPanel = view.findViewById(R.id.searchContainer)
        autoCompleteWidget =
            view.findViewById<BeansAutocompleteWidget>(R.id.autoCompleteWidget)
        autoCompleteWidget?.setWidgetListener(addressSelectionListener)
        // Unchecked cast of the adapter to the widget's generic type; it depends on createAdapter
        // having already run.
        autoCompleteWidget?.setup(addressSearchAdapter as ArrayAdapter<AutocompleteSuggestion>)
        leftArrow = view.findViewById(R.id.backButton)
        leftArrow?.setOnClickListener {
            currentMode = MODE.LAUNCH
            showLauncherPanel()
        }
        // Anchors the suggestion drop-down to the whole search panel instead of the text field;
        // this throws if the widget's text view or the panel is missing from the layout.
        autoCompleteWidget!!.beansAutocompleteTextView!!.setDropDownAnchor(searchWidgetPanel!!.id)
    }


    private fun setupUnitSelectionPanel(view: View) {
        unitSelectionPanel = view.findViewById(R.id.unitSelectionPanel)
        unitCompleteWidget =
            view.findViewById<BeansAutocompleteWidget>(R.id.unitAutocompleteWidget)
        unitCompleteWidget?.setHintText("Select Unit")
        unitCompleteWidget?.setWidgetListener(unitSelectionListener)
        unitCompleteWidget?.setup(unitSearchAdapter as ArrayAdapter<AutocompleteSuggestion>)
        unitSelectionBackButton = view.findViewById(R.id.backToSearchButton)
        goToAddressButton = view.findViewById(R.id.launchDirectionsBtn)
        unitPanelAddressTextView1 = view.findViewById(R.id.address_string_1)
        unitPanelAddressTextView2 = view.findViewById(R.id.address_string_2)
        unitSelectionBackButton?.setOnClickListener {
            // The temp address is the committed one only when the panel was opened from the
            // launcher's unit sub-panel, so back returns to the launcher; otherwise the user came
            // from address search and goes back there.
            if(tempSelectedAddress != null && tempSelectedAddress == currentSelectedAddress)   {
                currentMode = MODE.LAUNCH
                showLauncherPanel()
            } else {
                currentMode = MODE.ADDRESS_SEARCH
                showAddressSelectionPanel(true)
            }
        }
        unitCompleteWidget!!.beansAutocompleteTextView!!.setDropDownAnchor(unitSelectionPanel!!.id)
        // Commits the address with no unit; hasUnits stays true, so the launcher shows the
        // sub-panel with "Select Unit" and the unit can be picked later.
        goToAddressButton?.setOnClickListener {
            currentSelectedUnit = null
            currentMode = MODE.LAUNCH
            currentSelectedAddress = tempSelectedAddress!!
            hasUnits = true
            showLauncherPanel()

            EventBus.getDefault().post(FireSearch(currentSelectedAddress!!, currentSelectedUnit))
        }
    }

    /**
     * Nothing happens for an item whose unit is null. Position 0 commits no unit even when its
     * unit is set. For example, picking row 0 leaves currentSelectedUnit null and the launcher
     * reads "Select Unit", while row 3 commits that row's unit. A non-null item address replaces
     * the temp address.
     */
    var unitSelectionListener: AutocompleteWidgetListener = object : AutocompleteWidgetListener {
        override fun onItemSelected(position: Int) {
            fireEvent(AnalyticsEvents.SELECTED_UNIT, null)
            val item = unitSearchAdapter?.getItem(position)
            item!!.unit?.let {
                if(position > 0) {
                    currentSelectedUnit = item.unit
                } else {
                    currentSelectedUnit = null
                }
                currentMode = MODE.LAUNCH
                currentSelectedAddress = tempSelectedAddress!!
                hasUnits = true
                if(item.address != null) {
                    currentSelectedAddress = item.address
                }
                showLauncherPanel()
                EventBus.getDefault().post(FireSearch(currentSelectedAddress!!, currentSelectedUnit))
            }

        }
    }

    /**
     * Converts density-independent pixels to whole pixels, truncating. For example, 16dp on a
     * display with density 2.0 gives 32; 10.3dp at 1.5 gives 15.45, returned as 15.
     */
    fun dipToPixels(context:Context, dipValue:Float): Int {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics).toInt();
    }

    override fun setScreenName() {}

    override fun setTitle() {}

    /**
     * Returning false in LAUNCH leaves the back press to the caller. The UNIT_SEARCH branch uses
     * the same rule as the unit panel's back button.
     */
    override fun handleBack(): Boolean {
        when (currentMode) {
            MODE.LAUNCH -> {
                return false
            }
            MODE.ADDRESS_SEARCH -> {
                currentMode = MODE.LAUNCH
                showLauncherPanel()
                return true
            }
            MODE.UNIT_SEARCH -> {
                if(tempSelectedAddress != null && tempSelectedAddress == currentSelectedAddress) {
                    currentMode = MODE.LAUNCH
                    showLauncherPanel()
                } else {
                    currentMode = MODE.ADDRESS_SEARCH
                    showAddressSelectionPanel(true)
                }
                return true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createAdapter()
        // The LocationHolder is scoped to the activity, so it is the same instance other fragments
        // of that activity get; it is read later to centre address suggestions.
        locationHolder = ViewModelProviders.of(activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)).get(LocationHolder::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        setupAutocompleteWidget(view)
        setupAutocompleteLauncher(view)
        setupUnitSelectionPanel(view)

        return view
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.let {
            // Pan mode moves the window so the focused field stays visible when the keyboard
            // opens, instead of resizing the layout.
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        setFocusOnPanel()
    }

    /**
     * Reopens the keyboard on resume, but only in address search. It is launched on the main
     * dispatcher so it runs after the current main-thread work has finished.
     */
    fun setFocusOnPanel() {
        when (currentMode) {
            MODE.ADDRESS_SEARCH -> {
                MainScope().launch {
                    val imm: InputMethodManager =
                        activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(autoCompleteWidget!!.beansAutocompleteTextView, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            else -> {}
        }
    }

    /**
     * Makes the fragment's root view fill its parent, with a white background, while a search
     * panel is open.
     */
    fun makeFullScreen() {
        var params: ViewGroup.LayoutParams? = view?.layoutParams
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view?.layoutParams = params
        view?.setBackgroundColor(Color.WHITE)
    }

    /**
     * Shrinks the root view to its content with a transparent background so the launcher sits over
     * what lies beneath.
     */
    fun makeSmall() {
        var params: ViewGroup.LayoutParams? = view?.layoutParams
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view?.layoutParams = params
        view?.setBackgroundColor(Color.TRANSPARENT)
    }

    enum class MODE {
        LAUNCH,
        ADDRESS_SEARCH,
        UNIT_SEARCH
    }

    /**
     * Hides the keyboard if it is up, shows only the launcher and refills it from the committed
     * fields, then posts ShowCard.
     */
    fun showLauncherPanel() {
        makeSmall()
        var imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if(imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(autoCompleteWidget!!.beansAutocompleteTextView!!.windowToken, 0)
        }
        unitSelectionPanel?.visibility = View.GONE
        searchWidgetPanel?.visibility = View.GONE
        launcherContainerPanel?.visibility = View.VISIBLE
        if (currentSelectedAddress != null) {
            currentSelectionTextView?.setText(currentSelectedAddress)
            // When hasUnits is false the sub-panel is hidden, so a previous unit does not stay
            // on show with the new address.
            if (hasUnits) {
                selectedUnitSubPanel?.visibility = View.VISIBLE
                currentSelectedUnit?.let {
                    selectedUnit?.setText(it)
                } ?: kotlin.run {
                    selectedUnit?.text = "Select Unit"
                }
            } else selectedUnitSubPanel?.visibility = View.GONE
            clearSelectionButton?.visibility = View.VISIBLE


        } else {
            currentSelectionTextView?.setText("")
            selectedUnitSubPanel?.visibility = View.GONE
            clearSelectionButton?.visibility = View.GONE
        }
        EventBus.getDefault().post(ShowCard())
    }


    /**
     * Lets a caller set the committed address, unit and unit flag in one step and redraw the
     * launcher, without firing a search.
     */
    fun showLauncherPanel(address: String, unit: String?, showUnitPicker: Boolean) {
        currentSelectedAddress = address
        currentSelectedUnit = unit
        hasUnits = showUnitPicker

        showLauncherPanel()
    }

    /**
     * With the default false the field is always emptied; with true it is prefilled from
     * tempSelectedAddress, or emptied when that is null.
     */
    fun showAddressSelectionPanel(showSelectedAddress : Boolean = false) {
        launcherContainerPanel?.visibility = View.GONE
        unitSelectionPanel?.visibility = View.GONE
        selectedUnitSubPanel?.visibility = View.GONE
        searchWidgetPanel?.visibility = View.VISIBLE

        autoCompleteWidget?.setFocus()
        autoCompleteWidget?.setShowDefaultValues(true)
        makeFullScreen()
        val imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(autoCompleteWidget!!.beansAutocompleteTextView, InputMethodManager.SHOW_IMPLICIT)
        locationHolder?.currentLocation?.let {
            var point = GeoPoint().apply {
                lat = it.latitude
                lng = it.longitude
            }
            // Gives the address adapter the last known location as its centre, when there is one;
            // otherwise the previous centre stays.
            addressSearchAdapter?.center = point
        }

        if(showSelectedAddress) {
            if (tempSelectedAddress != null) {
                autoCompleteWidget!!.setText(tempSelectedAddress!!)
            } else {
                autoCompleteWidget!!.setText("")
            }
        } else {
            autoCompleteWidget!!.setText("")
        }

    }
    /**
     * Needs tempSelectedAddress to be non-null or it throws. The address is split into two display
     * lines, and the unit adapter is pointed at it so it lists units for that address.
     */
    fun showUnitSelectionPanel() {
        val parts = AddressParts(tempSelectedAddress!!)
        unitPanelAddressTextView1?.setText(parts.line1)
        unitPanelAddressTextView2?.setText(parts.line2)
        launcherContainerPanel?.visibility = View.GONE
        searchWidgetPanel?.visibility = View.GONE
        unitSelectionPanel?.visibility = View.VISIBLE
        makeFullScreen()

        unitSearchAdapter?.address = tempSelectedAddress
        unitCompleteWidget?.setText("")
        unitCompleteWidget?.setShowDefaultValues(true)
        // Focuses the unit field so the user can type straight away; the empty text and default
        // values show the full unit list first.
        unitCompleteWidget?.beansAutocompleteTextView!!.requestFocus()
    }
}
