/*
 * AspectJ around-closure that ignores the arguments passed to run and calls
 * BrowserActivity.openUrlAdvised with the context, URL and join point held in its captured state
 * array, returning null.
 */
package app.ui.media;

import android.content.Context;

import com.ralsania.ximoqu.ximoqu.ui.activity.BrowserActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowserOpenAction extends AroundClosure {

    public BrowserOpenAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BrowserActivity.openUrlAdvised((Context) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
