package com.belnotix.services

import android.os.Looper
import android.view.MotionEvent
import com.belnotix.services.activity.CustumDrawerActivity
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.LoginRequest
import com.belnotix.services.model.LoginResponce
import com.belnotix.services.model.RegisterRequest
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ServerStandIn
import java.net.URI

/**
 * The test host: the app's own client on Retrofit's Android platform, against the server stand-in
 * on the base URL's port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val api get() = CustumDrawerActivity().interfaceService

    @Before
    fun startServer() {
        System.setProperty("java.vm.name", "Dalvik")
        ServerStandIn.failure = null
        ServerStandIn.start(URI(CustumDrawerActivity().MainString()).port)
    }

    fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Signs up a new user through the app's client and returns its id. */
    fun signUp(referral: String = ""): String {
        val request = RegisterRequest()
        request.signinId = "9000${++users}"
        request.signinPwd = "secret"
        request.firstName = "User$users"
        request.mUsrReferal = referral
        api.Register(request).execute()
        return request.signinId
    }

    /** Signs in through the app's client and stores the session as LoginActivity does. */
    fun signIn(id: String): LoginResponce {
        val request = LoginRequest()
        request.signinId = id
        request.signinPwd = "secret"
        val login = api.Login(request).execute().body()!!
        val context = RuntimeEnvironment.getApplication()
        LoginPrefe(context).createLoginSession(login.mUsr, login.mob, login.refCode)
        KeyPrefe(context).key_UNIQ = login.alter
        return login
    }

    /** Opens the drawer as the signed-in user and waits for its first screen. */
    fun openDrawer(): CustumDrawerActivity {
        val activity = Robolectric.buildActivity(CustumDrawerActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.flContent)?.view != null }
        return activity
    }

    /** Taps entry [position] of the drawer last opened, as a finger would. */
    fun tap(position: Int) {
        val list = CustumDrawerActivity.mRecyclerView
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.layoutManager!!.findViewByPosition(position)!!
        val x = row.left + 1f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        var users = 0
    }
}
