package com.fentatra.shortlist.common

import android.content.Context
import android.content.res.Resources

/** The pixels that [dp] density-independent pixels take on the screen of [context]. */
fun dpToPx(dp: Float, context: Context): Int = Math.round(dp * context.resources.displayMetrics.density)

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
