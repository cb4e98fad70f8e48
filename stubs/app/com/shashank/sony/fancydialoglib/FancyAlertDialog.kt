// Stand-in for the FancyAlertDialog library, which no registry here serves: build() shows a plain
// AlertDialog with the title, message, icon, both buttons and their colours.
package com.shashank.sony.fancydialoglib

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

class FancyAlertDialog {
    class Builder(private val activity: Activity) {
        private var title: String? = null
        private var message: String? = null
        private var background = Color.BLACK
        private var positiveText = "Ok"
        private var negativeText = "Cancel"
        private var positiveBackground = Color.BLACK
        private var negativeBackground = Color.GRAY
        private var cancellable = true
        private var icon = 0
        private var positive: FancyAlertDialogListener? = null
        private var negative: FancyAlertDialogListener? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setBackgroundColor(color: Int) = apply { background = color }
        fun setPositiveBtnText(text: String) = apply { positiveText = text }
        fun setNegativeBtnText(text: String) = apply { negativeText = text }
        fun setPositiveBtnBackground(color: Int) = apply { positiveBackground = color }
        fun setNegativeBtnBackground(color: Int) = apply { negativeBackground = color }
        fun setAnimation(animation: Animation) = this
        fun isCancellable(cancellable: Boolean) = apply { this.cancellable = cancellable }
        fun setIcon(icon: Int, visibility: Icon) = apply { this.icon = icon }
        fun OnPositiveClicked(listener: FancyAlertDialogListener) = apply { positive = listener }
        fun OnNegativeClicked(listener: FancyAlertDialogListener) = apply { negative = listener }

        fun build(): AlertDialog {
            val dialog = AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(icon)
                    .setCancelable(cancellable)
                    .setPositiveButton(positiveText) { _, _ -> positive?.OnClick() }
                    .setNegativeButton(negativeText) { _, _ -> negative?.OnClick() }
                    .show()
            dialog.window?.setBackgroundDrawable(ColorDrawable(background))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).run { setBackgroundColor(positiveBackground); setTextColor(Color.WHITE) }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).run { setBackgroundColor(negativeBackground); setTextColor(Color.BLACK) }
            return dialog
        }
    }
}
