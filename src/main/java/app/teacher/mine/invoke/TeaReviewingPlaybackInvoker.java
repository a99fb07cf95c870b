package app.teacher.mine.invoke;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TeaReviewingPlaybackInvoker extends AroundClosure {
    public TeaReviewingPlaybackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // playMp3 builds the array as {this, joinPoint}; the casts here expect that same order.
        TeaReviewingActivity.togglePlayback((TeaReviewingActivity) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
