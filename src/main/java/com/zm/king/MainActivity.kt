/*
 * Entry activity that sets up routing before its first fragment is shown, so the order of the
 * calls in onCreate matters.
 */
package com.zm.king

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_flavor`
import com.zm.base.Navigator

/** Starts the module: sets up ARouter with its route groups and shows the home route. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.init(application)
        // Both groups must be added before navigate, because Navigator's completion call resolves
        // "/module_flavor/home" against them.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$module_flavor`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        // After recreation the fragment manager restores its fragments itself, and navigating
        // again would stack a second home on top.
        if (savedInstanceState == null) Navigator(this).navigate("/module_flavor/home", emptyMap())
    }
}
