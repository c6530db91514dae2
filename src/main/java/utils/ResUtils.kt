package utils

import android.content.Context

/** Finds the app's resources by name; 0 when there is none or no context. */
object ResUtils {
    fun getIdRes(context: Context?, name: String) = find(context, name, "id")

    fun getLayoutRes(context: Context?, name: String) = find(context, name, "layout")

    /**
     * A misspelt or renamed name gives 0 at run time, not a build error.
     */
    private fun find(context: Context?, name: String, type: String) =
        context?.resources?.getIdentifier(name, type, context.packageName) ?: 0
}
