/*
 * Launcher screen. It checks that both fields are filled and posts the credentials through the
 * drawer activity's client. On success it stores the session, opens the drawer and finishes
 * itself. LoginPrefe gets the user id, mobile and referral code, and KeyPrefe gets the session
 * key. The drawer's screens read both back for every request, so they are written before the
 * drawer starts.
 */
package com.belnotix.services.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.belnotix.services.R
import com.belnotix.services.helper.AppUtils
import com.belnotix.services.helper.KeyPrefe
import com.belnotix.services.helper.LoginPrefe
import com.belnotix.services.model.LoginRequest
import com.belnotix.services.model.LoginResponce
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher: signs in and stores the session, then opens the drawer.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val et_id = findViewById<EditText>(R.id.et_id)!!
        val et_pwd = findViewById<EditText>(R.id.et_pwd)!!
        // An empty id or password shows a toast and sends nothing.
        findViewById<Button>(R.id.btn_signin)!!.setOnClickListener {
            if (et_id.text.isEmpty() || et_pwd.text.isEmpty()) {
                Toast.makeText(this, "Enter your id and password", Toast.LENGTH_SHORT).show()
            } else {
                Login(et_id.text.toString(), et_pwd.text.toString())
            }
        }
    }

    private fun Login(id: String, pwd: String) {
        AppUtils.progressDialog(this)
        val request = LoginRequest()
        request.signinId = id
        request.signinPwd = pwd
        // A freshly constructed CustumDrawerActivity only supplies its interfaceService here and
        // is not started.
        CustumDrawerActivity().interfaceService.Login(request).enqueue(object : Callback<LoginResponce> {
            override fun onResponse(call: Call<LoginResponce>, response: Response<LoginResponce>) {
                // Dismissed first, so the spinner closes on every answer, including error
                // statuses.
                AppUtils.dismissProgressDialog()
                val login = response.body()
                // Retrofit gives a null body for a non-2xx status, so login is null and falls
                // through to the "Server Error" toast.
                if (login?.flag == "1") {
                    LoginPrefe(this@LoginActivity).createLoginSession(login.mUsr, login.mob, login.refCode)
                    KeyPrefe(this@LoginActivity).key_UNIQ = login.alter
                    startActivity(Intent(this@LoginActivity, CustumDrawerActivity::class.java))
                    finish()
                } else {
                    // Any flag other than "1" shows the server's info text.
                    Toast.makeText(this@LoginActivity, login?.info ?: "Server Error", Toast.LENGTH_LONG).show()
                }
            }

            // Reached when the call itself fails, for example with no connection or an unreadable
            // body.
            override fun onFailure(call: Call<LoginResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(this@LoginActivity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }
}
