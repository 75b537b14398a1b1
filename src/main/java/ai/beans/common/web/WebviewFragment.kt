/*
 * Hosts a WebView in a BeansFragment screen. onCreateView builds and configures the view,
 * onViewCreated loads the "URL" argument, and the base class's view setup calls setupToolbar and
 * setTitle to fill the common toolbar from the arguments. The last address loaded from code is
 * kept in url for sharing. Back presses step through the page history before the screen is left,
 * and the WebView is destroyed along with the fragment's view.
 */
package ai.beans.common.web

import ai.beans.common.R
import ai.beans.common.ui.core.BeansFragment
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows a web page. Arguments: "URL", "TITLE", "SHOW_SHARE" (a share icon that shares the URL) and
 * "SHOW_BACK_BUTTON" (default true). Placed in a layout without arguments, it shows nothing until
 * loadUrl is called.
 */
open class WebviewFragment : BeansFragment() {

    var webView: WebView? = null
    /**
     * Set only by loadUrl, not by links followed inside the page, so share sends the last address
     * loaded from code.
     */
    var url: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        webView = view.findViewById(R.id.webView)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        // Links open inside this page, which carries the app's cookies.
        webView?.webViewClient = WebViewClient()
        CookieManager.getInstance().setAcceptCookie(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super has already set up the toolbar and the title before the page starts loading.
        arguments?.getString("URL")?.let { loadUrl(it) }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // != false also counts a missing arguments bundle as true, so the back arrow shows by
        // default.
        if (arguments?.getBoolean("SHOW_BACK_BUTTON", true) != false) {
            toolbar?.setLeftBackButton { mainActivity?.onBackPressed() }
        }
        if (arguments?.getBoolean("SHOW_SHARE", false) == true) {
            toolbar?.setShareButton { share() }
        }
    }

    override fun setTitle() {
        toolbar?.title?.text = arguments?.getString("TITLE") ?: ""
    }

    fun loadUrl(url: String) {
        this.url = url
        // While webView is null, before onCreateView or after onDestroyView, only url is stored
        // and no page loads.
        webView?.loadUrl(url)
    }

    fun hideToolbar() {
        toolbar?.visibility = View.GONE
    }

    override fun handleBack(): Boolean {
        // Returns false on the first page, so the caller leaves the screen.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    private fun share() {
        // With no loaded URL, the share icon does nothing.
        val link = url ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(intent, arguments?.getString("TITLE")))
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
