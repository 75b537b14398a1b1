/*
 * Builds a dialog that collects one typed feedback note for an address and posts it to the server.
 * The title, the instruction line and the icon all come from noteType, and note pre-fills the text
 * box, so callers set noteType, note and queryId before the dialog is shown. Submit wraps the
 * trimmed text in a single NoteItem under the "items" key and posts it off the main thread while
 * the HUD is up. When the call succeeds it forwards the response data on the default EventBus, and
 * it closes the dialog either way.
 */
package ai.beans.consumer.widgets

import ai.beans.common.analytics.fireScreenViewEvent
import ai.beans.common.ui.core.BeansFragment
import ai.beans.consumer.R
import ai.beans.consumer.networking.postAddressNotes
import ai.beans.consumer.pojo.FeedbackNoteType
import ai.beans.consumer.pojo.NoteItem
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Asks for one kind of feedback about the address (parking, entrance, elevator, stairs, crime,
 * tips...) and saves it as a note of that type, like NotesDialog does for plain text notes.
 */
class DataCollectorDialog : BeansFragment() {

    var note: String? = null
    var queryId: String? = null
    var noteType: FeedbackNoteType? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.data_collector_dialog, null)
        val dialog = AlertDialog.Builder(activity).setView(view).create()

        // A missing noteType falls back to TEXT, which gets the generic notes icon. The enum name
        // becomes the title: STAIR gives "Stair", and the instructions read "Tell the next visitor
        // about the stair at this address."
        val type = noteType ?: FeedbackNoteType.TEXT
        val name = type.name.lowercase().replaceFirstChar { it.uppercase() }
        view.findViewById<TextView>(R.id.title).text = name
        view.findViewById<TextView>(R.id.instructions).text = "Tell the next visitor about the ${name.lowercase()} at this address."
        view.findViewById<ImageView>(R.id.typeIcon).setImageResource(iconFor(type))
        val editText = view.findViewById<EditText>(R.id.notes_edit_box)
        editText.setText(note)

        view.findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.submit).setOnClickListener {
            // Without a queryId the tap does nothing and the dialog stays open.
            val id = queryId ?: return@setOnClickListener
            val item = NoteItem()
            item.note = editText.text.toString().trim()
            item.type = type
            val body = HashMap<String, ArrayList<NoteItem>>()
            body["items"] = arrayListOf(item)
            // Ends with the dialog, as in NotesDialog.
            lifecycleScope.launch {
                showHUD()
                val response = MainScope().async(Dispatchers.IO) { postAddressNotes(id, body) }.await()
                if (response?.success == true) {
                    EventBus.getDefault().post(response.data)
                }
                hideHUD()
                dismiss()
            }
        }

        fireScreenViewEvent(requireActivity(), "data_collector_dlg")
        return dialog
    }

    /**
     * Any type not listed here, TEXT included, gets the generic notes drawable.
     */
    private fun iconFor(type: FeedbackNoteType): Int = when (type) {
        FeedbackNoteType.PARKING -> R.drawable.parking
        FeedbackNoteType.ENTRANCE -> R.drawable.entrance_marker_icon
        FeedbackNoteType.ELEVATOR -> R.drawable.elevator
        FeedbackNoteType.STAIR -> R.drawable.stairs
        FeedbackNoteType.CRIME -> R.drawable.ic_thumbsdown
        FeedbackNoteType.TIP -> R.drawable.ic_thumbsup
        FeedbackNoteType.UNIT -> R.drawable.unit_marker_icon
        FeedbackNoteType.LOBBY -> R.drawable.apt
        else -> R.drawable.notes
    }
}
