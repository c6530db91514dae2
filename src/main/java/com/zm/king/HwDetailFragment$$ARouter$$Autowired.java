/*
 * Fills a HwDetailFragment's index from its arguments when ARouter's inject runs for it, as
 * BaseFragment's onCreate does before the fragment is shown.
 */
package com.zm.king;

import android.os.Bundle;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HwDetailFragment$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    HwDetailFragment substitute = (HwDetailFragment)target;
    // A fragment made without arguments keeps its default index.
    Bundle arguments = substitute.getArguments();
    if (arguments != null) {
      // getString falls back to the current index when the key is absent, so a bundle without
      // "index" leaves the default too.
      substitute.index = arguments.getString("index", substitute.index);
    }
  }
}
