/*
 * Callback for one fragment event, with its activity, fragment, event string and timestamp.
 */
package com.taobao.monitor.impl.trace;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityFragmentListener {

  void onFragmentEvent(Activity activity, Fragment fragment, String event, long timestamp);

}
