/*
 * Bottom-sheet panel for one delivery stop: it shows the address, three info bubbles, two
 * percentage tiles, a text note and an optional proof button, and it turns every tap into an
 * EventBus event instead of acting on the tap itself. The hosting code fills it through
 * setAddressPanel, setInfoBubbles, setPercentageTiles and setNote, and drives it with collapse,
 * expand and hide. The tap handlers depend on state those setters leave behind: view tags carrying
 * a FeedbackNoteType and notesMap keyed by the same type. The sheet behaviour is only known after
 * the first layout pass.
 */
package ai.beans.consumer.widgets

import ai.beans.common.analytics.fireEvent
import ai.beans.consumer.R
import ai.beans.consumer.analytics.AnalyticsEvents
import ai.beans.consumer.events.CollapseCard
import ai.beans.consumer.events.CollectDeliveryProof
import ai.beans.consumer.events.ExpandCard
import ai.beans.consumer.events.PanMapToAddressDetails
import ai.beans.consumer.events.ShowDataEntryDialog
import ai.beans.consumer.events.ShowNotesDialog
import ai.beans.consumer.events.TriggerNavigation
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.pojo.Destination
import ai.beans.consumer.pojo.FeedbackNoteType
import ai.beans.consumer.pojo.IconItem
import ai.beans.consumer.pojo.MapMarkerType
import ai.beans.consumer.pojo.NoteResponse
import ai.beans.consumer.pojo.PercentageTileInfo
import ai.beans.consumer.pojo.TileInfo
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.greenrobot.eventbus.EventBus

/**
 * Extends NestedScrollView so BottomSheetBehavior.from can be called on it; that call throws
 * IllegalArgumentException unless the panel sits in a CoordinatorLayout with a bottom-sheet
 * behaviour in its layout params.
 */
class BeansAddressDetailsPanel : NestedScrollView {
    var addressSection: LinearLayout? = null
    /**
     * Null until the first global layout. collapse, expand and hide use safe calls, so before that
     * layout they only change visibility and isExpanded.
     */
    var behaviour: BottomSheetBehavior<View>? = null
    var proofButton: Button? = null
    /**
     * Starts true, so the first tap on the resize bar asks for a collapse.
     */
    var isExpanded = true
    /**
     * The 100 is only a placeholder until the first layout copies the sheet's real peek height in.
     */
    var peekHeight = 100
    /**
     * Holds one note per type. setNote adds to it, a later note of the same type replaces an
     * earlier one, a bubble tap reads from it, and clearNotes or clearNotesMap empties it.
     */
    var notesMap: HashMap<FeedbackNoteType, String?> = HashMap()

    /**
     * Passing a null context throws NullPointerException at the !!. The three constructors perform
     * the same setup: inflate, wire the resize bar, wait for layout, run the setup methods, then
     * build bubbleClickListener.
     */
    constructor(context: Context?) : super(context!!) {
        // With attachToRoot set to true the layout becomes this panel's child, so the findViewById
        // calls in the setup methods below can find its views. Inflation has to come before them.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.address_details_panel, this, true)
        resizeIcon = view.findViewById(R.id.updownArrow)
        resizeBar = view.findViewById(R.id.resizeBar)
        // The bar only posts CollapseCard or ExpandCard. The sheet changes state when a receiver
        // of those events calls collapse or expand.
        resizeBar?.setOnClickListener {
            // collapse(), expand() and hide() keep isExpanded in step with the sheet.
            if(isExpanded) EventBus.getDefault().post(CollapseCard())
            else  EventBus.getDefault().post(ExpandCard())

        }
        // Layout params, and so the sheet behaviour, are not attached while the constructor runs,
        // which is why the lookup waits for the first global layout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                behaviour = BottomSheetBehavior.from(this@BeansAddressDetailsPanel)
                peekHeight = behaviour!!.peekHeight
                // Removing the listener from inside itself makes the lookup run exactly once, on
                // the first layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        setupAddressPanel()
        setupNotesPanel()
        setupNavigateButton()
        setupProofButton()
        // Shared by the three bubbles and both percentage tiles. The tapped view's tag must be a
        // FeedbackNoteType; an untagged view makes the cast throw.
        bubbleClickListener = object : OnClickListener {
            override fun onClick(v: View?) {
                val note = fetchNoteDetails(v?.tag as FeedbackNoteType)
                // Only these six types send an analytics event. UNIT, LOBBY, TEXT and any other
                // type go straight to the dialog.
                when (v?.tag as FeedbackNoteType) {
                    FeedbackNoteType.PARKING -> fireEvent(AnalyticsEvents.SELECTED_PARKING_EDIT, null)
                    FeedbackNoteType.ENTRANCE -> fireEvent(AnalyticsEvents.SELECTED_ACCESS_CODE_EDIT, null)
                    FeedbackNoteType.STAIR -> fireEvent(AnalyticsEvents.SELECTED_STAIRS_EDIT, null)
                    FeedbackNoteType.ELEVATOR -> fireEvent(AnalyticsEvents.SELECTED_ELEVATOR_EDIT, null)
                    FeedbackNoteType.TIP -> fireEvent(AnalyticsEvents.SELECTED_TIP_EDIT, null)
                    FeedbackNoteType.CRIME -> fireEvent(AnalyticsEvents.SELECTED_CRIME_EDIT, null)
                    else -> {}
                }
                // The dialog gets the type and the note stored for it by setNote, or null if none
                // has been stored since the map was last cleared.
                EventBus.getDefault().post(ShowDataEntryDialog(v?.tag as FeedbackNoteType, note))
            }
        }
    }

    /**
     * Same setup as the one-argument constructor; this is the form used when the panel is inflated
     * from XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.address_details_panel, this, true)
        resizeIcon = view.findViewById(R.id.updownArrow)
        resizeBar = view.findViewById(R.id.resizeBar)
        resizeBar?.setOnClickListener {
            if(isExpanded) EventBus.getDefault().post(CollapseCard())
            else  EventBus.getDefault().post(ExpandCard())
        }

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                behaviour = BottomSheetBehavior.from(this@BeansAddressDetailsPanel)
                peekHeight = behaviour!!.peekHeight
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        setupAddressPanel()
        setupNotesPanel()
        setupNavigateButton()
        setupProofButton()
        bubbleClickListener = object : OnClickListener {
            override fun onClick(v: View?) {
                val note = fetchNoteDetails(v?.tag as FeedbackNoteType)
                when (v?.tag as FeedbackNoteType) {
                    FeedbackNoteType.PARKING -> fireEvent(AnalyticsEvents.SELECTED_PARKING_EDIT, null)
                    FeedbackNoteType.ENTRANCE -> fireEvent(AnalyticsEvents.SELECTED_ACCESS_CODE_EDIT, null)
                    FeedbackNoteType.STAIR -> fireEvent(AnalyticsEvents.SELECTED_STAIRS_EDIT, null)
                    FeedbackNoteType.ELEVATOR -> fireEvent(AnalyticsEvents.SELECTED_ELEVATOR_EDIT, null)
                    FeedbackNoteType.TIP -> fireEvent(AnalyticsEvents.SELECTED_TIP_EDIT, null)
                    FeedbackNoteType.CRIME -> fireEvent(AnalyticsEvents.SELECTED_CRIME_EDIT, null)
                    else -> {}
                }
                EventBus.getDefault().post(ShowDataEntryDialog(v?.tag as FeedbackNoteType, note))
            }
        }
    }

    /**
     * Same setup again, for inflation with a default style attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.address_details_panel, this, true)
        resizeIcon = view.findViewById(R.id.updownArrow)
        resizeBar = view.findViewById(R.id.resizeBar)
        resizeBar?.setOnClickListener {
            if(isExpanded) EventBus.getDefault().post(CollapseCard())
            else  EventBus.getDefault().post(ExpandCard())
        }
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                behaviour = BottomSheetBehavior.from(this@BeansAddressDetailsPanel)
                peekHeight = behaviour!!.peekHeight
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        setupAddressPanel()
        setupNotesPanel()
        setupNavigateButton()
        setupProofButton()
        bubbleClickListener = object : OnClickListener {
            override fun onClick(v: View?) {
                val note = fetchNoteDetails(v?.tag as FeedbackNoteType)
                when (v?.tag as FeedbackNoteType) {
                    FeedbackNoteType.PARKING -> fireEvent(AnalyticsEvents.SELECTED_PARKING_EDIT, null)
                    FeedbackNoteType.ENTRANCE -> fireEvent(AnalyticsEvents.SELECTED_ACCESS_CODE_EDIT, null)
                    FeedbackNoteType.STAIR -> fireEvent(AnalyticsEvents.SELECTED_STAIRS_EDIT, null)
                    FeedbackNoteType.ELEVATOR -> fireEvent(AnalyticsEvents.SELECTED_ELEVATOR_EDIT, null)
                    FeedbackNoteType.TIP -> fireEvent(AnalyticsEvents.SELECTED_TIP_EDIT, null)
                    FeedbackNoteType.CRIME -> fireEvent(AnalyticsEvents.SELECTED_CRIME_EDIT, null)
                    else -> {}
                }
                EventBus.getDefault().post(ShowDataEntryDialog(v?.tag as FeedbackNoteType, note))
            }
        }
    }

    /**
     * Returns null when setNote has not stored a note of this type.
     */
    private fun fetchNoteDetails(feedbackNoteType: FeedbackNoteType): String? {
         return notesMap[feedbackNoteType]
    }

    private fun setupAddressPanel() {
        addressSection = findViewById(R.id.address_panel)
        addressSection?.setOnClickListener { EventBus.getDefault().post(PanMapToAddressDetails()) }
    }

    private fun setupNavigateButton() {
        val navigatorButton = findViewById<ImageView>(R.id.navigateBtn)
        navigatorButton.setOnClickListener {
            fireEvent(AnalyticsEvents.SELECTED_NAVIGATION_ICON, null)
            EventBus.getDefault().post(TriggerNavigation())
        }
    }

    /**
     * The dialog receives whatever the note view shows at tap time: the last TEXT note from
     * setNote, or empty after clearNotes.
     */
    private fun setupNotesPanel() {
        val notesSection = findViewById<RelativeLayout>(R.id.notesPanel)
        val notesTextView = findViewById<TextView>(R.id.note)
        notesSection?.setOnClickListener {
            fireEvent(AnalyticsEvents.SELECTED_NOTES, null)
            EventBus.getDefault().post(ShowNotesDialog(notesTextView.text.toString()))
        }

    }

    /**
     * With the feature flag off, proofButton stays null, so setIsLoading and setThumbnailImage do
     * nothing and the container keeps the visibility set in the layout.
     */
    private fun setupProofButton() {
        val proofButtonContainer = findViewById<RelativeLayout>(R.id.photo_proof_container)
        if (ConsumerFeatureList.proofOfDeliveryFeature.enabled) {
            proofButtonContainer?.visibility = View.VISIBLE
            proofButton = findViewById<Button>(R.id.delivery_proof_button)
            proofButton?.setOnClickListener{
                fireEvent(AnalyticsEvents.SELECTED_PROOFS_BUTTON, null)
                EventBus.getDefault().post(CollectDeliveryProof())
            }

        }
    }

    /**
     * Empties both the visible text and the stored per-type notes, so a later bubble tap opens its
     * dialog with a null note.
     */
    fun clearNotes() {
        val note = findViewById<TextView>(R.id.note)
        note.text = null
        clearNotesMap()
    }

    fun clearNotesMap() {
        notesMap.clear()
    }

    /**
     * Setting VISIBLE first lets collapse bring back a panel that hide had removed.
     */
    fun collapse() {
        this.visibility = View.VISIBLE
        behaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        isExpanded = false
    }

    fun expand() {
        this.visibility = View.VISIBLE
        behaviour?.state = BottomSheetBehavior.STATE_EXPANDED
        isExpanded = true
    }

    /**
     * Several marker types share one note type. For example VISITOR_PARKING and CURB_PARKING both
     * give PARKING, so tapping either opens parking entry and fires the parking analytics event,
     * while FIRE_HYDRANT gives TEXT. The when has no else, so every new MapMarkerType constant
     * needs its own branch here before the code compiles.
     */
    fun getFeedbackNoteTypeFor(type: MapMarkerType): FeedbackNoteType {
        return when (type) {
            MapMarkerType.UNIT -> FeedbackNoteType.UNIT
            MapMarkerType.PARKING -> FeedbackNoteType.PARKING
            MapMarkerType.ENTRANCE -> FeedbackNoteType.ENTRANCE
            MapMarkerType.ELEVATOR -> FeedbackNoteType.ELEVATOR
            MapMarkerType.STAIR -> FeedbackNoteType.STAIR
            MapMarkerType.CRIME -> FeedbackNoteType.CRIME
            MapMarkerType.TIP -> FeedbackNoteType.TIP
            MapMarkerType.LOBBY -> FeedbackNoteType.LOBBY
            MapMarkerType.VISITOR_PARKING -> FeedbackNoteType.PARKING
            MapMarkerType.CURB_PARKING -> FeedbackNoteType.PARKING
            MapMarkerType.HANDICAP_RAMP -> FeedbackNoteType.ENTRANCE
            MapMarkerType.SERVICE_ELEVATOR -> FeedbackNoteType.ELEVATOR
            MapMarkerType.EMERGENCY_EXIT -> FeedbackNoteType.ENTRANCE
            MapMarkerType.EMERGENCY_STAIR -> FeedbackNoteType.STAIR
            MapMarkerType.FIRE_HYDRANT -> FeedbackNoteType.TEXT
            MapMarkerType.LEASING_OFFICE -> FeedbackNoteType.LOBBY
            MapMarkerType.MAILBOX -> FeedbackNoteType.LOBBY
            MapMarkerType.DELIVERY_LOCKER -> FeedbackNoteType.LOBBY
        }
    }

    /**
     * Besides hiding the view, it leaves the sheet collapsed, so a later expand call opens it from
     * the collapsed state.
     */
    fun hide() {
        setVisibility(View.GONE)
        behaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        isExpanded = false
    }

    /** While a proof photo is on its way the proof button cannot be pressed again. */
    fun setIsLoading(isLoading: Boolean) {
        proofButton?.isEnabled = !isLoading
    }

    /** Shows the proof photo just taken on the proof button. */
    fun setThumbnailImage(image: Drawable) {
        proofButton?.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
    }

    /**
     * A null society, unit or distance hides that view. A null rawAddress leaves the first line's
     * earlier text in place. The unit gets a '#' prefix, so "4B" is shown as "#4B".
     */
    fun setAddressPanel(rawAddress: String?, beansAddress: Destination?, society: String?, unit: String?, distance: String?) {
        val addressAptNameView = findViewById<TextView>(R.id.address_apt_name)
        val addressLine1View = findViewById<TextView>(R.id.address_line1)
        val addressLine2View = findViewById<TextView>(R.id.address_line2)
        val addressUnitView = findViewById<TextView>(R.id.address_unit)
        val addressDistanceView = findViewById<TextView>(R.id.address_distance_effort)

        if (society != null) {
            addressAptNameView.text = society
            addressAptNameView.visibility = View.VISIBLE
        } else {
            addressAptNameView.visibility = View.GONE
        }
        if (rawAddress != null) {
            addressLine1View.setText(rawAddress)
        }
        if (unit != null) {
            addressUnitView.text = "#$unit"
            addressUnitView.visibility = View.VISIBLE
        } else {
            addressUnitView.visibility = View.GONE
        }

        if (distance != null) {
            addressDistanceView.text = distance
            addressDistanceView.visibility = View.VISIBLE
        } else {
            addressDistanceView.visibility = View.GONE
        }
    }

    /**
     * A null or empty list hides the bubble panel. A non-empty list is read at indexes 0, 1 and 2,
     * so it needs at least three entries, each with a non-null type, or the call throws.
     */
    fun setInfoBubbles(bubbleList: ArrayList<TileInfo>?, customMarkerImagesViewModel: CustomMarkerImagesViewModel?) {
        val beansDataPanel = findViewById<RelativeLayout>(R.id.beans_data_panel)
        if (bubbleList != null && !bubbleList.isEmpty()) {
            beansDataPanel?.visibility = View.VISIBLE
            // Bubble# 1
            val bubble1: TileInfo? = bubbleList?.get(0)
            val bubble1Container = findViewById<RelativeLayout>(R.id.bubble_1)
            // This tag is what bubbleClickListener reads to choose the dialog and the analytics
            // event.
            bubble1Container.tag = getFeedbackNoteTypeFor(bubble1?.type!!)
            val bubbleLabel1 = findViewById<TextView>(R.id.bubble_label_1)
            bubbleLabel1.text = bubble1?.text
            // String?.equals is false for a null status, so a bubble without a status is drawn as
            // known.
            if (bubble1?.status.equals("UNKNOWN")) {
                bubbleLabel1.setTextColor(resources.getColor(R.color.colorPrimaryTextDisabled))
            } else {
                bubbleLabel1.setTextColor(resources.getColor(R.color.colorPrimaryText))
            }
            val bubbleIcon1: ImageView = findViewById(R.id.bubble_icon_1)

            // The icon is looked up by the marker type's string form; a null view model leaves
            // iconItem1 null, so no tint is applied.
            var iconItem1: IconItem? = customMarkerImagesViewModel?.getIconItemForType(bubble1?.type.toString())
            if (bubble1?.status.equals("UNKNOWN")) {
                // UNKNOWN bubbles get a fixed grey tint added to their background in place of the
                // icon's own colour.
                bubbleIcon1?.background?.setColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.ADD)
            } else if (iconItem1?.color_code != null) {
                // Color.parseColor needs a leading '#', so a code such as "ff8800" becomes
                // "#ff8800". The fix is written back onto the IconItem object itself, and a code
                // that still cannot be parsed makes parseColor throw IllegalArgumentException.
                if (!iconItem1?.color_code!!.startsWith("#") && iconItem1 != null) {
                    iconItem1?.color_code = "#" + iconItem1?.color_code
                }
                bubbleIcon1?.background?.setColorFilter(Color.parseColor(iconItem1.color_code), PorterDuff.Mode.ADD)
            }

            // The bitmap is loaded with full disk caching and set on the icon when ready. The
            // empty onLoadCleared leaves the last bitmap in the ImageView.
            Glide.with(this).asBitmap().load(iconItem1?.icon)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap,
                                                     transition: Transition<in Bitmap>?) {
                            bubbleIcon1?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })


            // Bubble# 2
            val bubble2: TileInfo = bubbleList.get(1)
            // Bubble 2 goes through the same steps as bubble 1, using index 1.
            val bubble2Container = findViewById<RelativeLayout>(R.id.bubble_2)
            bubble2Container.tag = getFeedbackNoteTypeFor(bubble2.type!!)
            val bubbleLabel2 = findViewById<TextView>(R.id.bubble_label_2)
            bubbleLabel2.text = bubble2?.text
            if (bubble2.status.equals("UNKNOWN")) {
                bubbleLabel2.setTextColor(resources.getColor(R.color.colorPrimaryTextDisabled))
            } else {
                bubbleLabel2.setTextColor(resources.getColor(R.color.colorPrimaryText))
            }
            val bubbleIcon2: ImageView = findViewById(R.id.bubble_icon_2)

            var iconItem2: IconItem? = customMarkerImagesViewModel?.getIconItemForType(bubble2.type.toString())
            if (bubble2.status.equals("UNKNOWN")) {
                bubbleIcon2?.background?.setColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.ADD)
            } else if (iconItem2?.color_code != null) {
                if (!iconItem2?.color_code!!.startsWith("#") && iconItem2 != null) {
                    iconItem2?.color_code = "#" + iconItem2?.color_code
                }
                bubbleIcon2?.background?.setColorFilter(Color.parseColor(iconItem2.color_code), PorterDuff.Mode.ADD)
            }

            Glide.with(this).asBitmap().load(iconItem2?.icon)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap,
                                                     transition: Transition<in Bitmap>?) {
                            bubbleIcon2?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

            // Bubble#3
            val bubble3: TileInfo? = bubbleList?.get(2)
            // Bubble 3 goes through the same steps again, using index 2.
            val bubble3Container = findViewById<RelativeLayout>(R.id.bubble_3)
            bubble3Container.tag = getFeedbackNoteTypeFor(bubble3?.type!!)
            val bubbleLabel3 = findViewById<TextView>(R.id.bubble_label_3)
            bubbleLabel3.text = bubble3?.text
            if (bubble3?.status.equals("UNKNOWN")) {
                bubbleLabel3.setTextColor(resources.getColor(R.color.colorPrimaryTextDisabled))
            } else {
                bubbleLabel3.setTextColor(resources.getColor(R.color.colorPrimaryText))
            }
            val bubbleIcon3: ImageView = findViewById(R.id.bubble_icon_3)
            var iconItem3: IconItem? = customMarkerImagesViewModel?.getIconItemForType(bubble3?.type.toString())
            if (bubble3?.status.equals("UNKNOWN")) {
                bubbleIcon3?.background?.setColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.ADD)
            } else if(iconItem3?.color_code != null) {
                if (!iconItem3?.color_code!!.startsWith("#") && iconItem3 != null) {
                    iconItem3?.color_code = "#" + iconItem3?.color_code
                }
                bubbleIcon3?.background?.setColorFilter(Color.parseColor(iconItem3.color_code), PorterDuff.Mode.ADD)
            }



            Glide.with(this).asBitmap().load(iconItem3?.icon)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap,
                                                     transition: Transition<in Bitmap>?) {
                            bubbleIcon3?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
        } else {
            beansDataPanel?.visibility = View.GONE
        }
        // Listeners are attached on every call, including when the panel was just hidden. What a
        // tap opens depends only on the tag set above.
        findViewById<RelativeLayout>(R.id.bubble_1).setOnClickListener(bubbleClickListener)
        findViewById<RelativeLayout>(R.id.bubble_2).setOnClickListener(bubbleClickListener)
        findViewById<RelativeLayout>(R.id.bubble_3).setOnClickListener(bubbleClickListener)
    }

    /**
     * Has no initializer; each secondary constructor assigns it, which satisfies Kotlin's
     * definite-assignment check.
     */
    var bubbleClickListener: OnClickListener

    /**
     * Adds to notesMap without clearing it first, so notes from an earlier call stay until
     * clearNotes or clearNotesMap runs. A null or empty response changes nothing. With several
     * TEXT items the last one ends up in the note view, and items with a null type are skipped.
     */
    fun setNote(noteList: NoteResponse?) {

        val note = findViewById<TextView>(R.id.note)
        if (noteList != null && !noteList.items.isNullOrEmpty()) {
            noteList.items!!.forEach {
                if (it.type === FeedbackNoteType.TEXT) note.setText(it.note)
                if (it.type != null) this.notesMap.put(it.type!!, it.note)
            }
        }
    }

    /**
     * Entry 0 fills the crime section and entry 1 the tips section; any further entries are
     * ignored. A null list hides both. A list with one entry shows crime and hides tips, and an
     * empty list hides both through the else branches.
     */
    fun setPercentageTiles(tileInfo: ArrayList<PercentageTileInfo>?, customMarkerImagesViewModel: CustomMarkerImagesViewModel?) {
        val crimeSectionLayout = findViewById<RelativeLayout>(R.id.crimeSliderPanel)
        val crimeBar = findViewById<ProgressBar>(R.id.crimeProgressBar)
        val crimeText = findViewById<TextView>(R.id.crimeLevelText)
        val crimeText2 = findViewById<TextView>(R.id.crimeLevelTitle)
        val crimeIcon: ImageView = findViewById<ImageView>(R.id.crimeIcon)

        val tipsSectionLayout = findViewById<RelativeLayout>(R.id.tipsSliderPanel)
        val tipsBar = findViewById<ProgressBar>(R.id.tipsProgressBar)
        val tipText = findViewById<TextView>(R.id.tipsLevelText)
        val tipText2 = findViewById<TextView>(R.id.tipsLevelTitle)
        val tipIcon: ImageView = findViewById<ImageView>(R.id.tipsIcon)
        if (tileInfo == null) {
            crimeSectionLayout?.setVisibility(View.GONE)
            tipsSectionLayout?.setVisibility(View.GONE)
            return
        }
        if (tileInfo.size >= 1) {
            crimeSectionLayout?.setVisibility(View.VISIBLE)

            if(crimeText != null) crimeText?.text = tileInfo.get(0).description
            if(crimeText2 != null) crimeText2?.text = tileInfo.get(0).title

            // A null rate shows as 0. ProgressBar clamps the value to its 0..max range.
            crimeBar.progress = if(tileInfo.get(0).rate != null) tileInfo.get(0).rate!!.toInt() else 0
            var iconItem: IconItem? = customMarkerImagesViewModel?.getIconItemForType(tileInfo.get(0).type.toString())
            if (iconItem?.color_code != null) {
                // Same '#' prefixing as for the bubbles, so that parseColor accepts the code.
                if (!iconItem?.color_code!!.startsWith("#") && iconItem != null) iconItem?.color_code = "#" + iconItem?.color_code

                crimeIcon?.background?.setColorFilter(Color.parseColor(iconItem?.color_code), PorterDuff.Mode.ADD)
            }
            Glide.with(this).asBitmap().load(iconItem?.icon)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            crimeIcon?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })

            // Tagging lets the shared bubble listener handle tile taps; a tile whose type maps to
            // CRIME, for instance, fires SELECTED_CRIME_EDIT and opens the crime entry dialog.
            crimeSectionLayout.setTag(getFeedbackNoteTypeFor(tileInfo[0].type!!))
            crimeSectionLayout.setOnClickListener(bubbleClickListener)
        } else {
            crimeSectionLayout?.setVisibility(View.GONE)
        }

        if (tileInfo.size >= 2) {
            tipsSectionLayout?.setVisibility(View.VISIBLE)

            if(tipText != null)tipText?.text = tileInfo.get(1).description
            if(tipText2 != null)tipText2?.text = tileInfo.get(1).title
            // As for crime, a null rate shows as an empty bar.
            tipsBar.progress = if(tileInfo.get(1).rate != null) tileInfo.get(1).rate!!.toInt() else 0

            var iconItem: IconItem? = customMarkerImagesViewModel?.getIconItemForType(tileInfo.get(1).type.toString())
            if(iconItem?.color_code != null) {
                if (!iconItem?.color_code!!.startsWith("#") && iconItem != null) iconItem?.color_code = "#" + iconItem?.color_code

                tipIcon?.background?.setColorFilter(Color.parseColor(iconItem?.color_code), PorterDuff.Mode.ADD)

            }
            Glide.with(this).asBitmap().load(iconItem?.icon)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            tipIcon?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })

            // Tips tile taps go through the same shared listener, keyed by this tag.
            tipsSectionLayout.setTag(getFeedbackNoteTypeFor(tileInfo.get(1).type!!))
            tipsSectionLayout.setOnClickListener(bubbleClickListener)
        } else {
            tipsSectionLayout?.setVisibility(View.GONE)
        }
    }



    /**
     * Declared after the constructors, but the = null initializers run before any constructor
     * body, so the views the constructors assign here are kept.
     */
    var resizeIcon: ImageView? = null
    var resizeBar: RelativeLayout? = null
}
