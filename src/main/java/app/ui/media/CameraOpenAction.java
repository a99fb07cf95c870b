/*
 * AspectJ around-closure that resumes a camera launch: run ignores its argument array, unpacks the
 * four values captured in state and passes them to CameraActivity.startCamera, then returns null.
 */
package app.ui.media;

import com.ralsania.ximoqu.ximoqu.ui.activity.CameraActivity;

import app.school.client.core.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraOpenAction extends AroundClosure {

    public CameraOpenAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseActivity activity = (BaseActivity) state[0];
        // Slot 1 holds a boxed value, so Conversions.booleanValue turns it back into the primitive
        // flag that startCamera takes.
        boolean flag = Conversions.booleanValue(state[1]);
        CameraActivity.Callback callback = (CameraActivity.Callback) state[2];
        CameraActivity.startCamera(activity, flag, callback, (JoinPoint) state[3]);
        return null;
    }
}
