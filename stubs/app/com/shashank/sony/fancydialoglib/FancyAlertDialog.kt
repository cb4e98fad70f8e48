// Stand-in for the FancyAlertDialog library, which no registry here serves: build() shows a plain
// AlertDialog with the title, message, icon, both buttons and their colours.
package com.shashank.sony.fancydialoglib

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

class FancyAlertDialog {
    class Builder(activity: Activity) {
        private val builder = AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
        private var background = Color.BLACK
        private var positiveBackground = Color.BLACK
        private var negativeBackground = Color.GRAY
        private var positive: FancyAlertDialogListener? = null
        private var negative: FancyAlertDialogListener? = null

        fun setTitle(title: String) = apply { builder.setTitle(title) }
        fun setMessage(message: String) = apply { builder.setMessage(message) }
        fun setBackgroundColor(color: Int) = apply { background = color }
        fun setPositiveBtnText(text: String) = apply { builder.setPositiveButton(text) { _, _ -> positive?.OnClick() } }
        fun setNegativeBtnText(text: String) = apply { builder.setNegativeButton(text) { _, _ -> negative?.OnClick() } }
        fun setPositiveBtnBackground(color: Int) = apply { positiveBackground = color }
        fun setNegativeBtnBackground(color: Int) = apply { negativeBackground = color }
        /**
         * The animation argument is ignored, so the dialog opens with no entry animation, unlike
         * the library, which animates it as asked.
         */
        fun setAnimation(animation: Animation) = this
        fun isCancellable(cancellable: Boolean) = apply { builder.setCancelable(cancellable) }
        fun setIcon(icon: Int, visibility: Icon) = apply { builder.setIcon(icon) }
        fun OnPositiveClicked(listener: FancyAlertDialogListener) = apply { positive = listener }
        fun OnNegativeClicked(listener: FancyAlertDialogListener) = apply { negative = listener }

        fun build(): AlertDialog {
            val dialog = builder.show()
            dialog.window?.setBackgroundDrawable(ColorDrawable(background))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).run { setBackgroundColor(positiveBackground); setTextColor(Color.WHITE) }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).run { setBackgroundColor(negativeBackground); setTextColor(Color.BLACK) }
            return dialog
        }
    }
}
