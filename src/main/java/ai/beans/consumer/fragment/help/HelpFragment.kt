/*
 * Fills the support screen's three rows and turns taps into navigation. The two page rows launch
 * WebviewFragment through the main activity with a URL and a title, and the e-mail row starts a
 * mail-composing activity. The toolbar gets a back button and the support title through the
 * BeansFragment hooks.
 */
package ai.beans.consumer.fragment.help

import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.web.WebviewFragment
import ai.beans.common.widgets.InfoRow
import ai.beans.common.widgets.InfoRowWithLabel
import ai.beans.consumer.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Help: pages about the service and its questions (opened in the web view), and the support
 * e-mail address (opens the mail app).
 */
class HelpFragment : BeansFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val about = view.findViewById<InfoRow>(R.id.about_service)
        about.setLeftImage(R.drawable.help)
        about.setInfo(getString(R.string.about_service))
        // The row's own text is reused as the page title, so the web page screen has the same
        // heading as the row tapped.
        about.setOnClickListener { openPage("https://www.beans.ai/help/consumer/about.html", getString(R.string.about_service)) }

        val faq = view.findViewById<InfoRow>(R.id.faq)
        faq.setLeftImage(R.drawable.help)
        faq.setInfo(getString(R.string.faq))
        faq.setOnClickListener { openPage("https://www.beans.ai/help/consumer/faq.html", getString(R.string.faq)) }

        val email = view.findViewById<InfoRowWithLabel>(R.id.email_info)
        email.setLabel(getString(R.string.email_contact_label))
        // The same string is shown here and used below as the mail address, so changing it changes
        // both.
        email.setInfo(getString(R.string.email_contact_info))
        email.setRightImage(R.drawable.contact_mail)
        email.setOnClickListener {
            // ACTION_SENDTO with a mailto URI reaches only apps that handle mail and fills in the
            // address; with no such app, ActivityNotFoundException is caught and the tap does
            // nothing.
            try {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email_contact_info))))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun openPage(url: String, title: String) {
        val args = Bundle()
        // "URL" and "TITLE" are the argument keys handed to WebviewFragment.
        args.putString("URL", url)
        args.putString("TITLE", title)
        // Nothing opens while mainActivity is null.
        mainActivity?.launchFragment(WebviewFragment::class.java, args)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Set after super.setupToolbar, so the back arrow sends the press to the activity.
        toolbar?.setLeftBackButton { mainActivity?.onBackPressed() }
    }

    override fun setTitle() {
        toolbar?.title?.text = getString(R.string.support_fragment)
    }

    override fun setScreenName() {
        setScreenName("help")
    }
}
