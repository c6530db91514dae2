package com.zm.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/** Shows ARouter's fragment routes in the activity's content view, one over the other. */
class Navigator(private val activity: FragmentActivity) {

    /** Resolves [path] among the registered routes and shows its fragment with [params] as arguments. */
    fun navigate(path: String, params: Map<String, String>) {
        val postcard = ARouter.getInstance().build(path)
        params.forEach { (key, value) -> postcard.withString(key, value) }
        // completion looks the path up among the registered routes and sets destination, which
        // build alone leaves unset.
        LogisticsCenter.completion(postcard)
        // The routed class needs a no-argument constructor.
        val fragment = postcard.destination.getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = postcard.extras

        // A fragment already shown is hidden, not replaced, so its view is still there on back.
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        // The first fragment has nothing to hide and gets no back stack entry, so back never
        // removes it.
        manager.findFragmentById(android.R.id.content)?.let { transaction.hide(it).addToBackStack(path) }
        transaction.add(android.R.id.content, fragment).commit()
    }

    /** Goes back one step. */
    fun back() {
        activity.supportFragmentManager.popBackStack()
    }
}
