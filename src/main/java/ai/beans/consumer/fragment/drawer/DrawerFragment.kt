/*
 * Builds the navigation drawer. Once the view exists, each row is looked up, given an icon and a
 * label, and wired to a click handler. Most handlers post a CloseDrawer event and then a
 * LaunchFragment event on the default EventBus; the others open the store page or start a
 * purchase. The account row and the email header depend on the login state, so they are set up in
 * onViewCreated and again whenever a LoginEvent arrives on the main thread. The footer shows the
 * version name and code, followed by an extra HTML line holding a link.
 */
package ai.beans.consumer.fragment.drawer

import ai.beans.common.LoginEvent
import ai.beans.common.UserSession.UserSession
import ai.beans.common.application.AppInfo
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.web.WebviewFragment
import ai.beans.common.widgets.InfoRow
import ai.beans.consumer.R
import ai.beans.consumer.billing.BeansBilling
import ai.beans.consumer.events.CloseDrawer
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.fragment.SettingsFragment
import ai.beans.consumer.fragment.help.HelpFragment
import ai.beans.consumer.fragment.profile.ProfileFragment
import ai.beans.consumer.fragment.proofs.ProofsListFragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrawerFragment : BeansFragment() {
    /**
     * The lateinit row fields are assigned in onViewCreated or in the login-dependent setup
     * methods, and reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var idVerification: InfoRow
    lateinit var surveyor: InfoRow
    lateinit var account: InfoRow
    lateinit var settings: InfoRow
    lateinit var subscribe: InfoRow
    lateinit var proofs: InfoRow
    lateinit var terms: InfoRow
    lateinit var privacy: InfoRow
    lateinit var tripTracker: InfoRow
    lateinit var rateUs: InfoRow
    lateinit var versionString: TextView
    lateinit var userName: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.drawer_fragment, container, false)
    }

    /**
     * Shows the profile row only to a logged-in user. The logged-in branch writes
     * account.visibility before looking the row up again, so account must already be assigned, and
     * view!! requires the fragment's view to exist.
     */
    private fun setupAccountRow() {
        if (UserSession.isLoggedIn()) {
            account.visibility = View.VISIBLE
            account = view!!.findViewById(R.id.account)
            account.setLeftImage(R.drawable.profile)
            account.setInfo(getString(R.string.profile))
            // Like every navigating row here, it posts the drawer close first and the screen
            // request second.
            account.setOnClickListener() {
                EventBus.getDefault().post(CloseDrawer())
                EventBus.getDefault().post(
                    LaunchFragment(
                        ProfileFragment::class,
                        null, false
                    )
                )
            }
        } else {
            account.visibility = View.GONE
        }
    }

    /**
     * Fills the header only when logged in. A null email leaves the current text in place, and a
     * logged-out user never triggers the lookup, so userName stays unassigned.
     */
    private fun setupHeaderPanel() {
        if (UserSession.isLoggedIn()) {
            userName = view!!.findViewById(R.id.email)
            UserSession.getUserEmail()?.let { userName.text = it }
        }
    }

    /**
     * Handles each LoginEvent on the main thread. The launch on a new MainScope dispatches the
     * refresh to the main dispatcher, so the two setup calls run after this handler returns rather
     * than inline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        MainScope().launch {
            setupHeaderPanel()
            setupAccountRow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserSession.isLoggedIn()

        //*** account row
        account = view.findViewById(R.id.account)
        // account is looked up just above because setupAccountRow sets its visibility before doing
        // its own lookup.
        setupAccountRow()

        setupHeaderPanel()

        //*** help row
        val help: InfoRow = view.findViewById(R.id.help)
        help.setLeftImage(R.drawable.help)
        help.setInfo(getString(R.string.help))
        help.setOnClickListener() {
            EventBus.getDefault().post(CloseDrawer())
            EventBus.getDefault().post(
                LaunchFragment(
                    HelpFragment::class,
                    null, false
                )
            )
        }
        //*** terms row
        terms = view.findViewById(R.id.terms)
        terms.setLeftImage(R.drawable.contract)
        terms.setInfo(getString(R.string.terms))
        terms.setOnClickListener() {
            // Each web row passes the page address under the key URL and the heading under TITLE,
            // in a fresh Bundle per tap.
            val args = Bundle()
            args.putString("URL", "https://www.beans.ai/help/consumer/terms.html")
            args.putString("TITLE", "TERMS OF SERVICE")
            EventBus.getDefault().post(CloseDrawer())
            EventBus.getDefault().post(
                LaunchFragment(
                    WebviewFragment::class,
                    args, false
                )
            )
        }

        //*** privacy row
        privacy = view.findViewById(R.id.privacy)
        privacy.setLeftImage(R.drawable.privacy)
        privacy.setInfo(getString(R.string.privacy))
        privacy.setOnClickListener() {
            val args = Bundle()
            args.putString("URL", "https://www.beans.ai/help/consumer/privacy.html")
            args.putString("TITLE", "PRIVACY")
            EventBus.getDefault().post(CloseDrawer())
            EventBus.getDefault().post(
                LaunchFragment(
                    WebviewFragment::class,
                    args, false
                )
            )
        }
        //*** rate us row
        rateUs = view.findViewById(R.id.rateUs)
        rateUs.setLeftImage(R.drawable.star)
        rateUs.setInfo(getString(R.string.rateus))
        rateUs.setOnClickListener {
            val appPackageName: String = mainActivity?.getPackageName()!!
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
            }
        }

        //*** Subscribe row
        subscribe = view.findViewById(R.id.subscribe)
        subscribe.setLeftImage(R.drawable.ic_subscribe)
        subscribe.setInfo(getString(R.string.subscribe))
        // The row is hidden at setup, so its handler can fire only if the row is later made
        // visible.
        subscribe.visibility = View.GONE
        subscribe.setOnClickListener {
            EventBus.getDefault().post(CloseDrawer())
            // Each tap creates a new BeansBilling whose callback only logs success. The purchase
            // call needs the fragment to be attached, or activity!! throws.
            val billing = BeansBilling()
            billing.callback = {
               Log.d("PURCHASE", "Purchase successful")
            }
            billing.purchase(activity!!, "ai.beans.maps.consumer.search")
        }

        //*** settings row
        settings = view.findViewById(R.id.settings)
        settings.setLeftImage(R.drawable.ic_proofs)
        // The label is a literal string rather than a string resource, so it does not follow the
        // app's translations.
        settings.setInfo("Settings")
        settings.setOnClickListener() {
            EventBus.getDefault().post(CloseDrawer())
            EventBus.getDefault().post(
                LaunchFragment(
                    SettingsFragment::class,
                    null, false
                )
            )
        }

        //*** proofs row
        proofs = view.findViewById(R.id.proofs)
        // The proofs, verification and surveyor rows are set visible regardless of login state.
        proofs.visibility = View.VISIBLE
        proofs.setLeftImage(R.drawable.ic_proofs)
        proofs.setInfo(getString(R.string.proofs))
        proofs.setOnClickListener() {
            EventBus.getDefault().post(CloseDrawer())
            EventBus.getDefault().post(
                LaunchFragment(
                    ProofsListFragment::class,
                    null,
                    false
                )
            )
        }
        //*** verify row
        idVerification = view.findViewById(R.id.id_verification)
        idVerification.visibility = View.VISIBLE
        idVerification.setLeftImage(R.drawable.ic_get_verified)
        idVerification.setInfo(getString(R.string.idVerification))
        idVerification.setOnClickListener() {
            val args = Bundle()
            args.putString("URL", "https://www.beans.ai/verification")
            args.putString("TITLE", "ID Verification")
            EventBus.getDefault().post(CloseDrawer())
            EventBus.getDefault().post(
                LaunchFragment(
                    WebviewFragment::class,
                    args, false
                )
            )
        }
        //*** surveyor row
        surveyor = view.findViewById(R.id.surveyor)
        surveyor.visibility = View.VISIBLE
        surveyor.setLeftImage(R.drawable.ic_earn_with_beans)
        surveyor.setInfo(getString(R.string.surveyor))
        surveyor.setOnClickListener() {
            val args = Bundle()
            args.putString("URL", "https://www.beans.ai/surveyor/index2.html")
            args.putString("TITLE", "Earn with Beans")
            EventBus.getDefault().post(CloseDrawer())
            EventBus.getDefault().post(
                LaunchFragment(
                    WebviewFragment::class,
                    args, false
                )
            )
        }

        versionString = view.findViewById(R.id.app_version)
        val appinfo = AppInfo(context!!)
        // The format resource receives versionName and then versionCode as its two arguments; for
        // example, name 2.1 and code 45 fill its two placeholders in that order.
        versionString.text = String.format(
            getString(R.string.about_str_app_version),
            appinfo.versionName, appinfo.versionCode
        )
        // Appends a second line, parsed from HTML, with a bold label, a colored link and a
        // trailing character.
        versionString.append(Html.fromHtml("<br><b>Patched by:&nbsp;</b><font color=\"#FF9300\"><a href=https:patcher.example>patcher.example</a></font> \uD83D\uDC7B"))
        // LinkMovementMethod makes taps on that link open it; without it the link text would not
        // respond to touch.
        versionString.setMovementMethod(LinkMovementMethod.getInstance())
        // Centers every line of the footer horizontally.
        versionString.setGravity(Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Left empty, so this fragment sets no title.
     */
    override fun setTitle() {
    }

    /**
     * Left empty, so no screen name is set for this fragment.
     */
    override fun setScreenName() {
    }
}
