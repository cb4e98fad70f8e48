/*
 * Starts the launcher activity under Robolectric and dumps its text views to standard output; it
 * asserts nothing.
 */
package com.belnotix.services

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The start (see README): launches the manifest's launcher activity and prints what it shows.
 */
class AppStart : AppTest() {

    private fun print(view: View) {
        // Empty text falls back to the hint, so an empty field prints its hint instead.
        if (view is TextView) println("${view.javaClass.simpleName}: ${view.text.ifEmpty { view.hint }}")
        // Recurses depth-first through every child, so text views print in layout order.
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Throws if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() runs create, start and resume, so the layout is inflated before printing.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("${activity.javaClass.simpleName} of ${context.getString(R.string.app_name)}")
        print(activity.findViewById(android.R.id.content)!!)
    }
}
