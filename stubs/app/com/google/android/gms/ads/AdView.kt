// Stand-in for the ad service's banner view, which is not rebuilt here: a plain grey bar where the
// ad would show.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

class AdView(context: Context) : View(context) {
    var adUnitId: String? = null

    init {
        setBackgroundColor(Color.LTGRAY)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (50 * resources.displayMetrics.density).toInt())
    }
}
