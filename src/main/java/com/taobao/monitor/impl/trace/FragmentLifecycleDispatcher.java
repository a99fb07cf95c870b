/*
 * Relays fragment lifecycle callbacks to registered FragmentLifecycleListener objects. Each
 * dispatchFragment method takes the fragment and a caller-supplied timestamp, builds an invoker
 * that calls the matching listener method, and hands it to AbsDispatcher.dispatch. That method
 * runs the invoker for every listener inside a posted runnable. Apart from the inherited listener
 * list this class keeps no state, so nothing checks that stages arrive in lifecycle order.
 */
package com.taobao.monitor.impl.trace;

import androidx.fragment.app.Fragment;

public class FragmentLifecycleDispatcher extends
    AbsDispatcher<FragmentLifecycleDispatcher.FragmentLifecycleListener> {

  /**
   * The queued runnable keeps a reference to the fragment after detach until that runnable has
   * run.
   */
  public void dispatchFragmentDetached(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentDetached(fragment, timestamp);
      }
    });
  }

  /**
   * Pre-created and pre-destroyed events take the same path as the others, with no check that a
   * matching created or destroyed event follows.
   */
  public void dispatchFragmentPreCreated(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentPreCreated(fragment, timestamp);
      }
    });
  }

  public void dispatchFragmentPreDestroyed(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentPreDestroyed(fragment, timestamp);
      }
    });
  }

  /**
   * The timestamp comes from the caller, so intervals between stages reflect when each stage was
   * reported, not when listeners ran.
   */
  public void dispatchFragmentAttached(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentAttached(fragment, timestamp);
      }
    });
  }

  /**
   * Created and view-created are separate events, so a listener that wants view timing must handle
   * dispatchFragmentViewCreated.
   */
  public void dispatchFragmentCreated(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentCreated(fragment, timestamp);
      }
    });
  }


  public void dispatchFragmentActivityCreated(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentActivityCreated(fragment, timestamp);
      }
    });
  }


  public void dispatchFragmentStarted(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentStarted(fragment, timestamp);
      }
    });
  }


  public void dispatchFragmentResumed(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentResumed(fragment, timestamp);
      }
    });
  }

  /**
   * Pause and stop, like every stage, become separate runnables rather than one combined event.
   */
  public void dispatchFragmentPaused(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentPaused(fragment, timestamp);
      }
    });
  }


  public void dispatchFragmentStopped(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentStopped(fragment, timestamp);
      }
    });
  }


  /**
   * This stage is dispatched like any other: only the fragment and timestamp are passed, with no
   * Bundle.
   */
  public void dispatchFragmentSaveInstanceState(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentSaveInstanceState(fragment, timestamp);
      }
    });
  }


  /**
   * Only the fragment is passed, so a listener reads its view when the runnable runs, not at the
   * moment of creation.
   */
  public void dispatchFragmentViewCreated(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentViewCreated(fragment, timestamp);
      }
    });
  }


  /**
   * This pairs with dispatchFragmentViewCreated, but nothing here matches the two, so listeners
   * that need durations must track them per fragment.
   */
  public void dispatchFragmentViewDestroyed(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentViewDestroyed(fragment, timestamp);
      }
    });
  }


  /**
   * Listeners still receive the fragment object after this, and dropping references to it is up to
   * them.
   */
  public void dispatchFragmentDestroyed(final Fragment fragment, final long timestamp) {
    this.dispatch(new ListenerInvoker<FragmentLifecycleListener>() {
      @Override
      public void invoke(FragmentLifecycleListener listener) {
        listener.onFragmentDestroyed(fragment, timestamp);
      }
    });

  }


  /**
   * Listener for all fourteen fragment stages. An implementer must supply every method, since the
   * interface declares no defaults, and the method order here differs from the dispatch methods
   * above.
   */
  public interface FragmentLifecycleListener {

    void onFragmentAttached(Fragment fragment, long timestamp);

    void onFragmentCreated(Fragment fragment, long timestamp);

    void onFragmentActivityCreated(Fragment fragment, long timestamp);

    void onFragmentStarted(Fragment fragment, long timestamp);

    void onFragmentResumed(Fragment fragment, long timestamp);

    void onFragmentPaused(Fragment fragment, long timestamp);

    void onFragmentStopped(Fragment fragment, long timestamp);

    void onFragmentSaveInstanceState(Fragment fragment, long timestamp);

    void onFragmentViewCreated(Fragment fragment, long timestamp);

    void onFragmentViewDestroyed(Fragment fragment, long timestamp);

    void onFragmentDestroyed(Fragment fragment, long timestamp);

    void onFragmentDetached(Fragment fragment, long timestamp);

    void onFragmentPreCreated(Fragment fragment, long timestamp);

    void onFragmentPreDestroyed(Fragment fragment, long timestamp);
  }

}
