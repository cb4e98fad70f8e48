/*
 * Opens each drawer screen as a prepared user and checks what it shows. It also checks how screens
 * cope with error statuses and with being left before their answer, and covers the My Chain cases
 * of no children, a stale key and no connection. referrer sets up the server state synchronously
 * through the client before any screen opens, so each screen's single request already sees it.
 */
package com.belnotix.services

import android.net.ConnectivityManager
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.belnotix.services.Fragment.FragmentProfit
import com.belnotix.services.Fragment.GroupFragment
import com.belnotix.services.activity.CustumDrawerActivity
import com.belnotix.services.activity.LoginActivity
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.LoginResponce
import com.belnotix.services.model.RechargeRequest
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ServerStandIn

class FragmentsTest : AppTest() {

    /** Signs in a user with [children] children, who has redeemed [redeemed] of their bonus. */
    private fun referrer(children: Int, redeemed: Int = 0): LoginResponce {
        // The returned login matches the stored session, since signIn also writes it to
        // preferences.
        val login = signIn(signUp())
        // Each child signs up with this user's referral code, which puts it in this user's tree.
        repeat(children) { signUp(referral = login.refCode!!) }
        if (redeemed > 0) {
            val request = RechargeRequest()
            request.mUsr = login.mUsr
            request.alter = login.alter
            request.signinId = "5550001"
            request.opId = "Jio"
            request.enamt = "$redeemed"
            // Sent synchronously and without a PRID, so the appeal exists before any screen loads;
            // an amount of 30 goes out as the text "30".
            api.Recharge(request).execute()
        }
        return login
    }

    private fun text(activity: CustumDrawerActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * openDrawer already waits for the first screen, so the tap lands on a settled drawer.
     */
    private fun open(position: Int): CustumDrawerActivity {
        val activity = openDrawer()
        tap(position)
        return activity
    }

    @Test
    fun assignmentShowsTheTaskCounts() {
        referrer(0)
        val activity = openDrawer()
        // tv_view is filled last, so text in it means all three labels are set.
        idleUntil { text(activity, R.id.tv_view).isNotEmpty() }
        // A user with no children is expected to have the full 5, 10 and 20 left.
        assertEquals("Installs left: 5 of 5", text(activity, R.id.tv_install))
        assertEquals("Clicks left: 10 of 10", text(activity, R.id.tv_click))
        assertEquals("Views left: 20 of 20", text(activity, R.id.tv_view))
    }

    @Test
    fun pocketBagShowsEarnedUsedAndBalance() {
        referrer(2, redeemed = 30)
        val activity = open(1)
        idleUntil { text(activity, R.id.tv_balance).isNotEmpty() }
        // Two children are expected to give 100 earned, and 100 minus the 30 redeemed gives the
        // balance of 70.
        assertEquals("Earned: 100", text(activity, R.id.tv_earned))
        assertEquals("Used: 30", text(activity, R.id.tv_used))
        assertEquals("Balance: 70", text(activity, R.id.tv_balance))
    }

    private fun redeem(children: Int, number: String): CustumDrawerActivity {
        referrer(children)
        val activity = open(2)
        // Waiting for the amount makes sure the Remuneration answer is stored before the tap, so
        // the appeal carries a PRID and an amount.
        idleUntil { text(activity, R.id.tv_amount).isNotEmpty() }
        activity.findViewById<EditText>(R.id.et_number)!!.setText(number)
        activity.findViewById<EditText>(R.id.et_operator)!!.setText("Jio")
        activity.findViewById<View>(R.id.btn_redeem)!!.performClick()
        return activity
    }

    @Test
    fun redeemSendsTheAmountForTheNumber() {
        val activity = redeem(1, "5550002")
        // One child makes 50 redeemable, and the appeal sends all of it.
        assertEquals("Redeemable: 50", text(activity, R.id.tv_amount))
        idleUntil { ShadowToast.getTextOfLatestToast()?.contains("accepted: 50 to 5550002") == true }
    }

    @Test
    fun redeemRefusesAnEmptyNumberAndAnEmptyBalance() {
        redeem(1, "")
        assertEquals("Enter the number", ShadowToast.getTextOfLatestToast())
        // With no children the amount is 0, which the server refuses.
        redeem(0, "5550003")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Refused: 0 is not within the balance of 0" }
    }

    @Test
    fun redeemStatementListsTheAppeals() {
        referrer(1, redeemed = 20)
        val list = open(3).findViewById<ListView>(R.id.list_history)!!
        idleUntil { list.adapter != null }
        // The only appeal is the one referrer sent: number 5550001, operator Jio, amount 20.
        assertEquals(1, list.adapter.count)
        assertTrue(list.adapter.getItem(0).toString().endsWith("5550001  Jio  20"))
    }

    @Test
    fun myChainListsTheChildrenBetweenTwoBanners() {
        referrer(2)
        val activity = open(4)
        val list = activity.findViewById<ListView>(R.id.list_group)!!
        idleUntil { list.adapter?.count == 2 }
        val second = list.adapter.getView(1, null, list) as TextView
        // The second child was signed up last, so its row uses the current users count; for
        // example, users 3 gives "User3  90003".
        assertEquals("User${users}  9000${users}", second.text.toString())
        assertTrue(activity.findViewById<ViewGroup>(R.id.adtp)!!.getChildAt(0) is AdView)
        assertTrue(activity.findViewById<ViewGroup>(R.id.adbm)!!.getChildAt(0) is AdView)

        val fragments = activity.supportFragmentManager
        val fragment = fragments.findFragmentById(R.id.flContent)!!
        // Detaching and reattaching rebuilds the view, and the rebuilt list must load both
        // children again.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        val again = activity.findViewById<ListView>(R.id.list_group)!!
        idleUntil { again.adapter != null }
        assertEquals(2, again.adapter.count)
    }

    @Test
    fun errorStatusClosesTheSpinnerAndScreensSurviveBeingLeft() {
        referrer(0)
        // From here every answer has status 500, including the first screen's.
        ServerStandIn.failure = 500
        val activity = openDrawer()
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast())
        tap(4)
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }

        // Left before the answer: an empty list, a stale key, then a dropped connection, also on Pocket Bag.
        fun leave(fragment: Fragment) {
            // Commits the fragment so its request goes out, then removes it before the answer; the
            // wait checks that the answer still closes the spinner.
            activity.changeFragment(fragment)
            activity.supportFragmentManager.executePendingTransactions()
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        }
        ServerStandIn.failure = null
        // Failure is cleared first, and each before() adds to the last, so the stale key is still
        // set during the dropped-connection run.
        for (before in listOf({}, { KeyPrefe(activity).key_UNIQ = "stale" }, { ServerStandIn.failure = 0 })) {
            before()
            leave(GroupFragment())
        }
        leave(FragmentProfit())
    }

    @Test
    fun myChainWithoutChildrenOfflineOrWithAStaleKey() {
        referrer(0)
        open(4)
        // With no children, My Chain shows a toast instead of a list.
        idleUntil { ShadowToast.getTextOfLatestToast() == "No child available yet" }

        val stale = referrer(1)
        val activity = openDrawer()
        // Signing in with the stored mobile as id stores a newer session. Putting the first
        // sign-in's key back leaves a key the test expects the server to reject.
        signIn(LoginPrefe(activity).key_MOb!!)
        KeyPrefe(activity).key_UNIQ = stale.alter
        tap(4)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // A rejected key sends the user to LoginActivity and clears the stored session.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(LoginPrefe(activity).KEY_UId)

        // With no active network, the tap shows its toast at once, before any request.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        openDrawer()
        tap(4)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }
}
