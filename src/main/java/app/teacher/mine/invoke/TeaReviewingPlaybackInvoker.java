package app.teacher.mine.invoke;

import org.aspectj.lang.JoinPoint;

import j.a.c.b.a_2;

public class TeaReviewingPlaybackInvoker extends a_2 {
    public TeaReviewingPlaybackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        // N2 builds the array as {this, joinPoint}; the casts here expect that same order.
        TeaReviewingActivity.togglePlayback((TeaReviewingActivity) a[0],
                (JoinPoint) a[1]);
        return null;
    }
}
