/*
 * Shows a dialog for typing one text note and sends it for queryId. Submit wraps the trimmed text
 * in one TEXT NoteItem under the "items" key and posts it on the IO dispatcher while a HUD shows.
 * On success it sends the response data over EventBus, and it then closes the dialog whatever the
 * result. Set queryId and note before the dialog is created, because without queryId Submit does
 * nothing.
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
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class NotesDialog()  : BeansFragment()  {

    var editText: EditText? = null
    var cancel: TextView? = null
    var submit: TextView? = null
    /**
     * This is read only in onCreateDialog to prefill the box, so setting it later has no effect on
     * an open dialog.
     */
    var note: String? = null
    var queryId: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.notes_dialog, null)
        builder.setView(view)

        val dialog = builder.create()

        editText = view.findViewById(R.id.notes_edit_box)
        editText?.setText(note)
        cancel = view.findViewById(R.id.cancel)
        submit = view.findViewById(R.id.submit)

        cancel?.setOnClickListener {
            dismiss()
        }

        submit?.setOnClickListener {
            // save the note
            if (queryId != null) {
                //build the request
                val noteText: String = editText?.text?.toString()?.trim() ?: ""
                val notesList = ArrayList<NoteItem>()
                val noteItem = NoteItem()
                noteItem.note = noteText
                noteItem.type = FeedbackNoteType.TEXT

                notesList.add(noteItem)
                val body = HashMap<String, ArrayList<NoteItem>>()
                body["items"] = notesList

                // Ends with the dialog, so an answer after it closed touches nothing; the request
                // itself still completes.
                lifecycleScope.launch {
                    showHUD()
                    val response = MainScope().async(Dispatchers.IO) {
                        postAddressNotes(
                            queryId!!,
                            body
                        )
                    }.await()
                    // A null or failed response sends no event, but the HUD is still hidden and
                    // the dialog still closes.
                    if (response?.success == true) {
                        EventBus.getDefault().post(response.data)
                    }
                    hideHUD()
                    dismiss()
                }
            }
        }

        // Fires once each time the dialog is built, including re-creation.
        fireScreenViewEvent(activity!!, "notes_dlg")
        return dialog
    }

    /**
     * This updates an open dialog only, because before onCreateDialog runs editText is null and
     * the call does nothing.
     */
    fun setNotes(note: String) {
        editText?.setText(note)
    }

    override fun setTitle() {
    }

    override fun setScreenName() {
    }
}
