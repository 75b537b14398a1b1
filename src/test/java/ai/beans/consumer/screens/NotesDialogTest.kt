package ai.beans.consumer.screens

import ai.beans.common.application.BeansApplication
import ai.beans.common.ui.core.BeansActivity
import ai.beans.consumer.R
import ai.beans.consumer.networking.getAddressNotes
import ai.beans.consumer.networking.getConsumerRoute
import ai.beans.consumer.pojo.NoteResponse
import ai.beans.consumer.widgets.NotesDialog
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotesDialogTest {
    private val answers = ArrayList<NoteResponse>()

    @Subscribe
    fun onEvent(e: NoteResponse) {
        answers.add(e)
    }

    @Test
    fun noteTypedInTheDialogIsSavedForTheSearchedAddress() {
        TestApi.signIn("noel@example.com")
        val queryId = offMain { runBlocking { getConsumerRoute("120 Maple Court, Springfield, CA 95001", null, null) } }.data!!.query_id!!
        val activity = Robolectric.buildActivity(BeansActivity::class.java).setup().get()
        val dialog = NotesDialog()
        dialog.note = "old note"
        dialog.queryId = queryId
        dialog.show(activity.supportFragmentManager, "notes")
        waitUntil { dialog.dialog != null }

        val box = dialog.dialog!!.findViewById<EditText>(R.id.notes_edit_box)!!
        assertEquals("old note", box.text.toString())
        box.setText("  Gate code 1234  ")
        EventBus.getDefault().register(this)
        try {
            dialog.dialog!!.findViewById<TextView>(R.id.submit)!!.performClick()
            waitUntil { answers.isNotEmpty() }
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertFalse(dialog.isAdded)
        val saved = offMain { runBlocking { getAddressNotes(queryId) } }.data!!
        assertEquals("Gate code 1234", saved.items!!.single().note)
    }
}
