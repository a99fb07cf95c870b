package app.teacher.mine.invoke;

import org.aspectj.lang.JoinPoint;

import j.a.c.b.a_2;

public class TeaReviewingRecordInvoker extends a_2 {
    public TeaReviewingRecordInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        // H2 builds the array as {this, joinPoint}; the casts here expect that same order.
        TeaReviewingActivity.beginRecording((TeaReviewingActivity) a[0],
                (JoinPoint) a[1]);
        return null;
    }
}
