// Stand-in for the com.mediamain.android SDK's LogUtils, which no registry here serves.
package com.mediamain.android.log

import android.util.Log

object LogUtils {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
