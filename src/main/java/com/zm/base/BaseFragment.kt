package com.zm.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of the module's fragments: ARouter injects their @Autowired fields from the arguments,
 * [onFragmentFirstVisible] runs once, the first time the fragment is shown, and [navigator] opens
 * routes in the hosting activity.
 */
abstract class BaseFragment : Fragment() {
    private var shown = false

    val navigator: Navigator
        get() = Navigator(requireActivity())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the front. The flag limits the call to once per
        // instance, and a recreated fragment runs it again.
        if (!shown) {
            shown = true
            onFragmentFirstVisible()
        }
    }

    open fun onFragmentFirstVisible() {}
}
