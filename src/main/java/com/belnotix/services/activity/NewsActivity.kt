/*
 * Notices screen that requests the server's notices once, on creation. It lists each notice as
 * "title: message" and shows "Server Error" if the call fails.
 */
package com.belnotix.services.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import com.belnotix.services.R
import com.belnotix.services.helper.AppUtils
import com.belnotix.services.model.NotiResponce
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The server's notices, opened by Back on the drawer.
 */
class NewsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        val list_news = findViewById<ListView>(R.id.list_news)!!
        AppUtils.progressDialog(this)
        // The client comes from a new CustumDrawerActivity instance that is never started.
        CustumDrawerActivity().interfaceService.Notification().enqueue(object : Callback<NotiResponce> {
            override fun onResponse(call: Call<NotiResponce>, response: Response<NotiResponce>) {
                AppUtils.dismissProgressDialog()
                // A null body or a null notices list becomes an empty list, so an error status
                // still sets an adapter that shows nothing. A notice titled "New member" with
                // message "User3 joined" reads "New member: User3 joined".
                val rows = response.body()?.notices.orEmpty().map { "${it.title}: ${it.message}" }
                list_news.adapter = ArrayAdapter(this@NewsActivity, android.R.layout.simple_list_item_1, rows)
            }

            override fun onFailure(call: Call<NotiResponce>, t: Throwable) {
                call.cancel()
                AppUtils.dismissProgressDialog()
                Toast.makeText(this@NewsActivity, "Server Error", Toast.LENGTH_LONG).show()
            }
        })
    }
}
