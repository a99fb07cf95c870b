/*
 * AspectJ around-closure that resumes a video pick: run ignores its argument array, unpacks the
 * activity, count, callback and join point captured in state, and forwards them to
 * VideoSelectActivity.selectVideos.
 */
package app.ui.media;

import com.ralsania.ximoqu.ximoqu.ui.activity.VideoSelectActivity;

import app.school.client.core.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoSelectOpenAction extends AroundClosure {

    public VideoSelectOpenAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseActivity activity = (BaseActivity) state[0];
        // The count arrives boxed in slot 1; Conversions.intValue unboxes it.
        int count = Conversions.intValue(state[1]);
        VideoSelectActivity.Callback callback = (VideoSelectActivity.Callback) state[2];
        VideoSelectActivity.selectVideos(activity, count, callback, (JoinPoint) state[3]);
        return null;
    }
}
