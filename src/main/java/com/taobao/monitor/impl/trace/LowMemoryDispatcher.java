/*
 * Registers with the application context for component callbacks. When the system reports low
 * memory, it logs the report, notifies registered LowMemoryListener objects and records a memory
 * pressure event with the dump manager.
 */
package com.taobao.monitor.impl.trace;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.ali.ha.fulltrace.dump.DumpManager;
import com.taobao.monitor.impl.common.Global;
import com.taobao.monitor.impl.logger.DataLoggerUtils;

import trace.dump.event.model.memory.MemoryPressureEvent;

public class LowMemoryDispatcher extends AbsDispatcher<LowMemoryDispatcher.LowMemoryListener>
    implements ComponentCallbacks {

  /**
   * Registration happens in the constructor, so Global.instance().context() must be set before
   * this dispatcher is built.
   */
  public LowMemoryDispatcher() {
    Global.instance().context().registerComponentCallbacks(this);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
  }

  @Override
  public void onLowMemory() {
    DataLoggerUtils.log("ApplicationLowMemory", "onLowMemory");
    this.dispatchLowMemory();
    MemoryPressureEvent event = new MemoryPressureEvent();
    // Every low-memory callback records the level 1.0f.
    event.level = 1.0f;
    DumpManager.d().c(event);
  }

  public void dispatchLowMemory() {
    this.dispatch(new ListenerInvoker<LowMemoryListener>() {
      @Override
      public void invoke(LowMemoryListener listener) {
        listener.onLowMemory();
      }
    });
  }

  public interface LowMemoryListener {

    void onLowMemory();

  }

}
