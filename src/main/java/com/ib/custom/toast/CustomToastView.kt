/*
 * Builds styled Android Toast objects whose content view is inflated from a layout, either one the
 * caller supplies or the library's custom_toast layout. Each factory follows the same path: it
 * creates a new Toast and sets its duration, inflates a view with no parent, fills in the message
 * TextView, and for typed variants also colours the background and sets the icon. It then attaches
 * the view and returns the Toast without showing it, so callers must call show() themselves. The
 * typed overloads choose the colour, icon and fallback text from one of five int constants, while
 * the per-type helpers fix the style and take only the message and an icon visibility. No state is
 * kept between calls.
 */
package com.ib.custom.toast

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

/**
 * Subclasses Toast, but every factory in the companion builds a plain Toast rather than a
 * CustomToastView, so all styling comes from the companion methods.
 */
class CustomToastView(context: Context?) : Toast(context) {

    /**
     * Type codes 1 to 5 select a branch in the typed makeText overloads. Any other int matches no
     * branch, so the inflated custom_toast keeps its layout defaults for colour, icon and text;
     * only a non-empty message is still applied.
     */
    companion object build {
        const val WARNING = 1
        const val ERROR = 2
        const val SUCCESS = 3
        const val INFO = 4
        const val DEFAULT = 5

        /**
         * Inflates a caller-supplied layout, which must contain a TextView with id toastMessage
         * whenever the message is non-empty. With an empty message the lookup result is never
         * checked, so any layout works and keeps its own text. Failures are caught and logged
         * rather than thrown, so the caller always gets a Toast back.
         */
        @JvmStatic
        fun makeText(
            context: Context,
            duration: Int, message: String, layoutId: Int
        ): Toast {
            val customToast = Toast(context)
            customToast.duration = duration
            // Declared nullable and outside the try so the value survives to the assignment below
            // even when inflation throws; in that case the Toast is returned with a null view.
            var inflateView: View? = null
            val isStringEmpty = TextUtils.isEmpty(message)
            try {
                inflateView = LayoutInflater.from(context)
                    .inflate(layoutId, null, false)
                // findViewById returns null when the id is missing from the custom layout, and the
                // platform type lets that null through to the check below.
                val toastMessage = inflateView.findViewById<TextView>(R.id.toastMessage)
                if (!isStringEmpty) {
                    // The explicit throw sends a missing TextView into the catch's logging branch
                    // instead of failing later. It only fires for a non-empty message.
                    if (toastMessage == null) throw NullPointerException()
                    toastMessage.text = message
                }
            } catch (e: Exception) {
                // Any NullPointerException raised inside the try gets this hint, including one
                // from inflation. Every other exception, such as a bad resource id, only has its
                // stack trace printed.
                if (e is NullPointerException) {
                    Log.e(
                        "INFLATION_ERROR",
                        "Please Provide correct layout id or please change you custom layout textview id to @+id/toastMessage"
                    )
                } else {
                    e.printStackTrace()
                }
            }
            // If inflation succeeded but the TextView was missing, the view is still attached,
            // just without the message text.
            customToast.view = inflateView
            return customToast
        }

        /**
         * Only builds the Toast from the given layout and does not show it or set any text. There
         * is no try block, so inflation errors reach the caller.
         */
        @JvmStatic
        fun showCustomToast(
            context: Context,
            duration: Int,
            layoutId: Int
        ): Toast {
            val customToast = Toast(context)
            customToast.duration = duration
            customToast.view = LayoutInflater.from(context)
                .inflate(layoutId, null, false)

            return customToast
        }

        /**
         * Styles the library layout by type. TextUtils.isEmpty treats both null and "" as empty,
         * and in that case each branch substitutes its own string resource. For example,
         * makeText(ctx, Toast.LENGTH_LONG, ERROR, null) gives the error colour, a visible ic_error
         * and the error_message text. The icon is always shown except for DEFAULT.
         */
        @JvmStatic
        fun makeText(
            context: Context,
            duration: Int,
            type: Int,
            message: String?
        ): Toast {
            val customToast = Toast(context)
            customToast.duration = duration
            val inflateView = LayoutInflater.from(context)
                .inflate(R.layout.custom_toast, null, false)
            // custom_toast must contain llToastBackground, imgType and toastMessage with these
            // view types, or the non-null declarations fail at runtime.
            val llToastBackground: LinearLayout = inflateView.findViewById(R.id.llToastBackground)
            val imgType: ImageView = inflateView.findViewById(R.id.imgType)
            val toastMessage: TextView = inflateView.findViewById(R.id.toastMessage)
            val isStringEmpty = TextUtils.isEmpty(message)
            // Setting the caller's text before the when means each branch only has to handle the
            // empty-message fallback.
            if (!isStringEmpty) toastMessage.text = message
            // The cast needs the background of llToastBackground in custom_toast to be a
            // GradientDrawable, because only then can setColor recolour it. Any other drawable
            // throws ClassCastException.
            val backgroundDrawable = llToastBackground.background as GradientDrawable
            // A subject-less when checks the conditions in order. An unmatched type skips every
            // branch without an else, leaving the layout's own colours and icon.
            when {
                type == SUCCESS -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.success))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = View.VISIBLE
                    imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_success))
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.success_message)
                }
                type == ERROR -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.error))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = View.VISIBLE
                    imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.error_message)
                }
                type == WARNING -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.warning))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = View.VISIBLE
                    imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning))
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.warning_message)
                }
                type == INFO -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.information))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = View.VISIBLE
                    imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_info))
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.information_message)
                }
                // GONE, not INVISIBLE, so the hidden icon takes no space and the text sits at the
                // left of the pill.
                type == DEFAULT -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.black))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = View.GONE
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.default_message)
                }
            }
            customToast.view = inflateView
            return customToast
        }

        /*Default*/

        @JvmStatic
        fun makeDefaultToast(context: Context, message: String): Toast {
            val customToast = Toast(context)
            customToast.duration = Toast.LENGTH_SHORT
            val inflateView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false)
            val llToastBackground: LinearLayout = inflateView.findViewById(R.id.llToastBackground)
            val imgType: ImageView = inflateView.findViewById(R.id.imgType)
            imgType.visibility = View.GONE
            val toastMessage: TextView = inflateView.findViewById(R.id.toastMessage)
            val backgroundDrawable = llToastBackground.background as GradientDrawable
            toastMessage.text = message
            backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.black))
            toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
            imgType.visibility = View.GONE
            customToast.view = inflateView
            return customToast
        }

        @JvmStatic
        fun makeSuccessToast(context: Context, message: String, shouldShowIcon: Int): Toast {
            val customToast = Toast(context)
            customToast.duration = Toast.LENGTH_SHORT
            val inflateView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false)
            val llToastBackground: LinearLayout = inflateView.findViewById(R.id.llToastBackground)
            val imgType: ImageView = inflateView.findViewById(R.id.imgType)
            val toastMessage: TextView = inflateView.findViewById(R.id.toastMessage)
            val backgroundDrawable = llToastBackground.background as GradientDrawable
            toastMessage.text = message
            backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.success))
            toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
            imgType.visibility = shouldShowIcon
            // The drawable is set whatever the visibility, so a later visibility change on this
            // view shows the right icon.
            imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_success))
            customToast.view = inflateView
            return customToast
        }

        @JvmStatic
        fun makeErrorToast(context: Context, message: String, shouldShowIcon: Int): Toast {
            val customToast = Toast(context)
            customToast.duration = Toast.LENGTH_SHORT
            val inflateView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false)
            val llToastBackground: LinearLayout = inflateView.findViewById(R.id.llToastBackground)
            val imgType: ImageView = inflateView.findViewById(R.id.imgType)
            val toastMessage: TextView = inflateView.findViewById(R.id.toastMessage)
            val backgroundDrawable = llToastBackground.background as GradientDrawable
            toastMessage.text = message
            backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.error))
            toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
            imgType.visibility = shouldShowIcon
            imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
            customToast.view = inflateView
            return customToast
        }

        @JvmStatic
        fun makeWarningToast(context: Context, message: String, shouldShowIcon: Int): Toast {
            val customToast = Toast(context)
            customToast.duration = Toast.LENGTH_SHORT
            val inflateView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false)
            val llToastBackground: LinearLayout = inflateView.findViewById(R.id.llToastBackground)
            val imgType: ImageView = inflateView.findViewById(R.id.imgType)
            imgType.visibility = shouldShowIcon
            val toastMessage: TextView = inflateView.findViewById(R.id.toastMessage)
            val backgroundDrawable = llToastBackground.background as GradientDrawable
            toastMessage.text = message
            backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.warning))
            toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
            imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning))
            customToast.view = inflateView
            return customToast
        }

        @JvmStatic
        fun makeInfoToast(context: Context, message: String, shouldShowIcon: Int): Toast {
            val customToast = Toast(context)
            customToast.duration = Toast.LENGTH_SHORT
            val inflateView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false)
            val llToastBackground: LinearLayout = inflateView.findViewById(R.id.llToastBackground)
            val imgType: ImageView = inflateView.findViewById(R.id.imgType)
            imgType.visibility = shouldShowIcon
            val toastMessage: TextView = inflateView.findViewById(R.id.toastMessage)
            val backgroundDrawable = llToastBackground.background as GradientDrawable
            toastMessage.text = message
            backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.information))
            toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
            imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_info))
            customToast.view = inflateView
            return customToast
        }

        @JvmStatic
        fun makeText(
            context: Context,
            duration: Int,
            type: Int,
            message: String?,
            shouldShowIcon: Boolean
        ): Toast {
            val customToast = Toast(context)
            customToast.duration = duration
            val inflateView = LayoutInflater.from(context)
                .inflate(R.layout.custom_toast, null, false)
            val llToastBackground = inflateView.findViewById<LinearLayout>(R.id.llToastBackground)
            val imgType = inflateView.findViewById<ImageView>(R.id.imgType)
            val toastMessage = inflateView.findViewById<TextView>(R.id.toastMessage)
            val isStringEmpty = TextUtils.isEmpty(message)
            if (!isStringEmpty) toastMessage.text = message
            val backgroundDrawable = llToastBackground.background as GradientDrawable
            when {
                type == SUCCESS -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.success))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    // false gives GONE rather than INVISIBLE, so a hidden icon leaves no gap
                    // before the message.
                    imgType.visibility = if (shouldShowIcon) View.VISIBLE else View.GONE
                    imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_success))
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.success_message)
                }
                type == ERROR -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.error))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = if (shouldShowIcon) View.VISIBLE else View.GONE
                    imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.error_message)
                }
                type == WARNING -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.warning))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = if (shouldShowIcon) View.VISIBLE else View.GONE
                    imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning))
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.warning_message)
                }
                type == INFO -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.information))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = if (shouldShowIcon) View.VISIBLE else View.GONE
                    imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_info))
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.information_message)
                }
                // No drawable is set here because the icon is hidden anyway.
                type == DEFAULT -> {
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.black))
                    toastMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                    imgType.visibility = View.GONE
                    if (isStringEmpty) toastMessage.text = context.getString(R.string.default_message)
                }
            }
            customToast.view = inflateView
            return customToast
        }
    }
}
