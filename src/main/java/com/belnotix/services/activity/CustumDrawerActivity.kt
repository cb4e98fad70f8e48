/*
 * Runs the app's main screen, which has a toolbar, a side drawer whose menu rows control what the
 * content area shows, and a separate logout row. onCreate sets up the drawer toggle, the logout
 * confirmation and a touch listener on the drawer list. A tapped row is mapped by its list
 * position to one of these actions: a fragment swap through changeFragment, a server call that
 * opens a returned link, a store page, a share sheet, or the logout dialog. The two server entries
 * build a Retrofit service on each use, taking its base URL from a native method in the library
 * loaded by the companion. The drawer list is held in a companion field that every instance
 * shares.
 */
package com.belnotix.services.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.belnotix.services.Adapter.DrawerAdapter
import com.belnotix.services.Fragment.BlackPaperFragment
import com.belnotix.services.Fragment.FragmentHistory
import com.belnotix.services.Fragment.FragmentProfit
import com.belnotix.services.Fragment.GroupFragment
import com.belnotix.services.Fragment.RecahrgeFragment
import com.belnotix.services.R
import com.belnotix.services.helper.AppUtils
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.SubScribeRequest
import com.belnotix.services.model.SubScribeResponce
import com.belnotix.services.retrofit.ApiInterface

import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener
import com.shashank.sony.fancydialoglib.Icon

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Back navigation and logout both call finish(), so this screen does not stay in the task below
 * the screen it opens.
 */
class CustumDrawerActivity : AppCompatActivity() {

    /**
     * Created in onCreate. The logout, share and error-report paths all dereference it with !!, so
     * they must only run after onCreate.
     */
    internal var loginPreference: LoginPrefe? = null
    /**
     * Assigned in onCreate and closed on every handled drawer tap. onBackPressed looks the layout
     * up again instead of reading this field.
     */
    var mDrawerLayout:DrawerLayout?=null
    /**
     * These labels go to DrawerAdapter, and their indices are the positions checked in
     * onInterceptTouchEvent. Reordering them without changing those checks makes a tap run the
     * wrong action. Index 9, LogOff, opens the same confirmation as the lilogout row.
     */
    private val menuItem = arrayOf("Assignment","Pocketbag","Redeem","Redeem Statement","My Chain","SubScribe & Earn","Join Telegram & Earn","Rate Us","Share App","LogOff")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custum_drawer)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        loginPreference= LoginPrefe(this)
        mDrawerLayout = findViewById(R.id.drawer_layout)
        // The toggle links the toolbar's navigation button to the drawer. Calling syncState after
        // the toggle is added as a listener makes the icon match the drawer's current open or
        // closed state.
        val actionBarDrawerToggle = ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        mDrawerLayout!!.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
        val navigationView=findViewById<NavigationView>(R.id.nav_view)
        // This logout row sits outside the drawer list. Its dialog differs from the LogOff entry
        // only in colours.
        val lilogout=findViewById<LinearLayout>(R.id.lilogout)!!
        lilogout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                FancyAlertDialog.Builder(this@CustumDrawerActivity)
                        .setTitle("Alert")
                        .setBackgroundColor(Color.parseColor("#000000"))  //Don't pass R.color.colorvalue
                        .setMessage("Do you really want to Logout ?")
                        .setNegativeBtnText("Cancel")
                        .setPositiveBtnBackground(Color.parseColor("#000000"))  //Don't pass R.color.colorvalue
                        .setPositiveBtnText("Ok")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                        .setAnimation(Animation.SIDE)
                        .isCancellable(true)
                        .setIcon(R.drawable.ic_star_border_black_24dp, Icon.Visible)
                        .OnPositiveClicked(object : FancyAlertDialogListener{
                            override fun OnClick() {
                                // The session is cleared before the login screen starts. CLEAR_TOP
                                // removes activities above an existing LoginActivity in the task,
                                // and finish() removes this one, so Back from login does not
                                // return here.
                                loginPreference!!.clearSession()
                                val LoginIntent = Intent(this@CustumDrawerActivity, LoginActivity::class.java)
                                LoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                LoginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(LoginIntent)
                                finish()
                            }
                        })
                        .OnNegativeClicked(object : FancyAlertDialogListener{
                            // Cancel runs no action of its own.
                            override fun OnClick() {
                            }
                        })
                        .build()
            }
        })
        // Stored in the companion's lateinit field, so it is shared by every instance, and any
        // read of it before this line throws.
        mRecyclerView=findViewById(R.id.drawerRecyclerView)!!

        val drawerAdapter= DrawerAdapter(menuItem)
        // Reports true only for a completed single tap, so scrolls and flings in the list are not
        // treated as a selection.
        val mGestureDetector: GestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        })

        // Shows the Assignment fragment at start, matching position 0. The toolbar title is not
        // set here.
        changeFragment(BlackPaperFragment())

        // A GridLayoutManager with one span lays the items out as a single vertical list.
        mRecyclerView.layoutManager=GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter=drawerAdapter
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            // Finds the row under the finger with findChildViewUnder, waits for the detector to
            // confirm a tap, closes the drawer and then acts on the row's position. For example, a
            // tap on the fifth row gives position 4, which sets the title "My Chain" and shows
            // GroupFragment. Returning true claims the touch so the list does not also handle it,
            // while false lets scrolling continue.
            override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
                val child = mRecyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    mDrawerLayout!!.closeDrawers()
                    val selectedPosition=mRecyclerView.getChildPosition(child)
                    // These are separate ifs, but each position matches only one of them.
                    // Positions 0 to 4 set the title and replace the content fragment.
                    if(selectedPosition==0){
                        supportActionBar!!.title="Assignment"
                        changeFragment(BlackPaperFragment())
                    }
                    if(selectedPosition==1){
                        supportActionBar!!.title="Pocket Bag"
                        changeFragment(FragmentProfit())
                    }
                    if(selectedPosition==2){
                        supportActionBar!!.title="Redeem"
                        changeFragment(RecahrgeFragment())
                    }
                    if(selectedPosition==3){
                        supportActionBar!!.title="Redeem Statement"
                        changeFragment(FragmentHistory())
                    }

                    if(selectedPosition==4){
                        supportActionBar!!.title="My Chain"
                        changeFragment(GroupFragment())
                    }
                    // Positions 5 and 6 set the title but leave the current fragment in place. A
                    // link opens only after the server replies, and with no connection only a
                    // toast is shown.
                    if (selectedPosition==5) {
                        supportActionBar!!.title="SubScribe & Earn"
                        if (AppUtils.isConnAvailable(this@CustumDrawerActivity)) {
                            SubScribePoint()
                        } else {
                            Toast.makeText(this@CustumDrawerActivity, "No internet connection", Toast.LENGTH_SHORT).show()
                        }
                    }
                    if (selectedPosition==6) {
                        supportActionBar!!.title="Join Telegram & Earn"
                        if (AppUtils.isConnAvailable(this@CustumDrawerActivity)) {
                            TelegramPoint()
                        } else {
                            Toast.makeText(this@CustumDrawerActivity, "No internet connection", Toast.LENGTH_SHORT).show()
                        }
                    }
                    if (selectedPosition==7) {
                        // Builds the store page address from the running package name and opens it
                        // in whatever app handles that address.
                        val url="https://play.google.com/store/apps/details?id=${packageName}"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    }
                    if (selectedPosition==8) {
                        // The share text joins the app name, the stored referral value and the
                        // store address. For example, with app name A and referral R1 it reads
                        // "Let me introduce  A  Here is my referral code is:  R1 .You should try
                        // it here:" followed directly by the address.
                        val subject = ("Here is my referral code is:  " + loginPreference!!.KEY_Referral
                                + " " + ".You should try it here:")
                        val shareText = "Let me introduce  " + getString(R.string.app_name) + "  " + subject
                        val sharingIntent = Intent(Intent.ACTION_SEND)
                        sharingIntent.type = "text/plain"
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText + "https://play.google.com/store/apps/details?id=" + packageName)
                        // createChooser makes the system show a picker every time instead of a
                        // remembered default app.
                        this@CustumDrawerActivity.startActivity(Intent.createChooser(sharingIntent, "Share link!"))
                    }
                    if (selectedPosition==9) {

                        // Uses the same confirmation and logout steps as the lilogout row, with
                        // different colours.
                        FancyAlertDialog.Builder(this@CustumDrawerActivity)
                                .setTitle("Alert")
                                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                                .setMessage("Do you really want to Logout ?")
                                .setNegativeBtnText("Cancel")
                                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                                .setPositiveBtnText("Ok")
                                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                                .setAnimation(Animation.SIDE)
                                .isCancellable(true)
                                .setIcon(R.drawable.ic_star_border_black_24dp, Icon.Visible)
                                .OnPositiveClicked(object : FancyAlertDialogListener{
                                    override fun OnClick() {

                                        loginPreference!!.clearSession()
                                        val LoginIntent = Intent(this@CustumDrawerActivity, LoginActivity::class.java)
                                        LoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        LoginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(LoginIntent)
                                        finish()
                                    }
                                })
                                .OnNegativeClicked(object : FancyAlertDialogListener{
                                    override fun OnClick() {
                                    }
                                })
                                .build()
                    }
                    return true
                }
                return false
            }

            // Left empty because the listener claims the gesture only at the tap's final event, so
            // nothing remains for it to handle.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }


        })

    }


    /**
     * Shows a progress dialog, then sends a request with mUsr set to "0". Retrofit on Android
     * delivers enqueue callbacks on the main thread, so the callback can show toasts and start
     * activities directly.
     */
    private fun SubScribePoint() {
        AppUtils.progressDialog(this)
        // Every read of interfaceService builds a new Retrofit client, which calls the native
        // MainString for the base URL.
        val apiInterface = interfaceService
        val subScribeRequest = SubScribeRequest()
        subScribeRequest.mUsr="0"
        apiInterface.Subscribe(subScribeRequest).enqueue(object : Callback<SubScribeResponce> {
            override fun onResponse(call: Call<SubScribeResponce>, response: Response<SubScribeResponce>) {
                try {
                    // Only a 200 response opens the link; any other status shows "Server Error". On
                    // a 200, a null body makes the !! throw, which the catch below reports under
                    // the "Subscribe" tag.
                    AppUtils.dismissProgressDialog()
                    if (response.code() == 200) {
                        val subScribeResponce = response.body()!!
                        val subLink = Uri.parse(subScribeResponce.link)
                        val intent = Intent(Intent.ACTION_VIEW, subLink)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this@CustumDrawerActivity, "Server Error", Toast.LENGTH_LONG).show()
                    }

                } catch (e: Exception) {
                    // The progress dialog is dismissed before the lines that can throw, so this
                    // catch only reports the error.
                    AppUtils.GetException(this@CustumDrawerActivity, e, "Subscribe", loginPreference!!.key_MOb)
                    return
                }

            }

            override fun onFailure(call: Call<SubScribeResponce>, t: Throwable) {
                // onFailure covers cases where no usable response arrived. The call is marked
                // cancelled, the dialog is closed and a toast is shown.
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(this@CustumDrawerActivity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * replace removes whatever fragment is in flContent and adds the new one. With no
     * addToBackStack, Back never steps through earlier fragments and goes straight to
     * onBackPressed. commit only schedules the change, so the new fragment is not attached when
     * this returns.
     */
    fun changeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit()
    }

    /**
     * This uses the same request shape and response type as SubScribePoint, but targets the
     * JoinTelegram endpoint and reports errors under "JoinTelegram".
     */
    private fun TelegramPoint() {
        AppUtils.progressDialog(this)
        val apiInterface = interfaceService
        val telegramRequest = SubScribeRequest()
        // Sends the same fixed "0" as SubScribePoint.
        telegramRequest.mUsr="0"
        apiInterface.JoinTelegram(telegramRequest).enqueue(object : Callback<SubScribeResponce> {
            override fun onResponse(call: Call<SubScribeResponce>, response: Response<SubScribeResponce>) {
                try {
                    AppUtils.dismissProgressDialog()
                    if (response.code() == 200) {
                        val subScribeResponce = response.body()!!
                        val teleLink = Uri.parse(subScribeResponce.link)
                        val intent = Intent(Intent.ACTION_VIEW, teleLink)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this@CustumDrawerActivity, "Server Error", Toast.LENGTH_LONG).show()
                    }

                } catch (e: Exception) {
                    AppUtils.GetException(this@CustumDrawerActivity, e, "JoinTelegram", loginPreference!!.key_MOb)
                    return
                }

            }

            override fun onFailure(call: Call<SubScribeResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(this@CustumDrawerActivity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Back first closes an open drawer. Otherwise it opens NewsActivity and finishes this screen,
     * so the fragment that was shown is not kept.
     */
    override fun onBackPressed() {
        // This local shadows the field of the same name.
        val mDrawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)!!
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START)
        } else {
            val newsIntent = Intent(this@CustumDrawerActivity, NewsActivity::class.java)
            startActivity(newsIntent)
            finish()
        }
    }
    companion object {

        init {
            // Runs when the class is initialised, which is before any call to MainString can be
            // made.
            System.loadLibrary("native-lib")
        }
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         * Because it lives in the companion, it holds the list of the most recently created
         * instance.
         */
        lateinit var mRecyclerView: RecyclerView
    }


    /**
     * Implemented in native-lib, and its result is used as the Retrofit base URL. Retrofit rejects
     * a base URL that does not end in a slash.
     */
    external fun MainString(): String

    /**
     * This is a getter, not a stored value, so every read builds a new Retrofit with a Gson
     * converter and a new ApiInterface proxy.
     */
    val interfaceService: ApiInterface
        get() = Retrofit.Builder().baseUrl(MainString()).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface::class.java)
}
