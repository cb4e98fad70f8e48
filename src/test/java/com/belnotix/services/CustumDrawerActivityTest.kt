/*
 * Drives the drawer through taps on its entries and checks each effect: screen switches, server
 * links, store and share intents, log off and Back. Tests that need a session first sign up and
 * sign in a new user.
 */
package com.belnotix.services

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.ListView
import com.belnotix.services.Fragment.BlackPaperFragment
import com.belnotix.services.Fragment.FragmentHistory
import com.belnotix.services.activity.CustumDrawerActivity
import com.belnotix.services.activity.LoginActivity
import com.belnotix.services.activity.NewsActivity
import com.belnotix.services.helper.LoginPrefe
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ServerStandIn
import java.time.Duration

class CustumDrawerActivityTest : AppTest() {

    /** Runs the drawer's slide to its end, which Robolectric draws no frames for. */
    private fun settle(drawer: DrawerLayout) = repeat(20) {
        // Each of the 20 rounds moves the looper clock 50 ms, one second in all, and computeScroll
        // then advances the slide by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        drawer.computeScroll()
    }

    private fun openedLink(position: Int): String? {
        signIn(signUp())
        val activity = openDrawer()
        tap(position)
        // The link comes in a server answer, so the test waits for an activity start; peek leaves
        // that start queued for the next line.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.dataString
    }

    /**
     * Presses the given button of the newest alert dialog, then runs whatever the click posts to
     * the main looper.
     */
    private fun pressDialogButton(which: Int) {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawerShowsAssignmentListsTheEntriesAndSwitchesScreens() {
        signIn(signUp())
        val activity = openDrawer()
        val content = { activity.supportFragmentManager.findFragmentById(R.id.flContent) }
        assertTrue(content() is BlackPaperFragment)
        assertEquals(10, CustumDrawerActivity.mRecyclerView.adapter!!.itemCount)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // Opens without animation, but the close that the tap triggers animates, hence settle
        // afterwards.
        drawer.openDrawer(GravityCompat.START, false)
        // Entry 3 is Redeem Statement.
        tap(3)
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals("Redeem Statement", activity.supportActionBar!!.title)
        assertTrue(content() is FragmentHistory)
    }

    /**
     * Entry 5, Subscribe, must open the URI the server gives.
     */
    @Test
    fun subscribeOpensTheServersLink() = assertEquals(ServerStandIn.SUBSCRIBE_LINK, openedLink(5))

    /**
     * Entry 6 uses its own link, distinct from Subscribe's.
     */
    @Test
    fun joinTelegramOpensItsOwnLink() = assertEquals(ServerStandIn.TELEGRAM_LINK, openedLink(6))

    @Test
    fun subscribeAndJoinTelegramCloseTheSpinnerOnAnErrorStatus() {
        signIn(signUp())
        openDrawer()
        // Waits for the first screen's spinner to close, so the later waits see only each tap's
        // own dialog.
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        ServerStandIn.failure = 500
        for (position in listOf(5, 6)) {
            // Reset, so each entry must raise its own toast.
            ShadowToast.reset()
            tap(position)
            idleUntil { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals("Server Error", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun subscribeOfflineToastsAndOpensNothing() {
        // No sign-in is needed: the offline check refuses before any request, so the assertions
        // need no idling.
        val activity = openDrawer()
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap(5)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun rateUsOpensTheStorePageOfThisApp() {
        // Needs no server; it views the store page built from this package name.
        val activity = openDrawer()
        tap(7)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.belnotix.services", intent.dataString)
    }

    @Test
    fun shareAppSendsTheReferralCodeAndStoreLink() {
        val login = signIn(signUp())
        val activity = openDrawer()
        tap(8)
        // Entry 8 starts a chooser, and the share intent sits inside it as EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(login.refCode!!) && text.endsWith("details?id=com.belnotix.services"))
    }

    @Test
    fun logOffAsksThenClearsTheSessionOnOkOnly() {
        signIn(signUp())
        val activity = openDrawer()
        // Both the lilogout view and entry 9 lead to the same confirmation; Cancel must keep both
        // the session and the activity.
        activity.findViewById<View>(R.id.lilogout)!!.performClick()
        pressDialogButton(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing || LoginPrefe(activity).KEY_UId == null)
        tap(9)
        // OK clears LoginPrefe, starts LoginActivity and finishes the drawer.
        pressDialogButton(AlertDialog.BUTTON_POSITIVE)
        assertNull(LoginPrefe(activity).KEY_UId)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesTheDrawerThenOpensTheNews() {
        // Signing up adds the "New member" notice checked at the end, and no session is stored.
        signUp()
        val activity = openDrawer()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START) || activity.isFinishing)
        // With the drawer closed, Back starts NewsActivity and finishes the drawer.
        activity.onBackPressed()
        val news = shadowOf(activity).nextStartedActivity
        assertEquals(NewsActivity::class.java.name, news.component!!.className)
        assertTrue(activity.isFinishing)
        val list = Robolectric.buildActivity(NewsActivity::class.java, news).setup().get().findViewById<ListView>(R.id.list_news)!!
        idleUntil { list.adapter != null }
        // users is the counter the last signUp used, so the newest notice names the user signed up
        // above.
        assertEquals("New member: User$users joined", list.adapter.getItem(list.adapter.count - 1))
    }
}
