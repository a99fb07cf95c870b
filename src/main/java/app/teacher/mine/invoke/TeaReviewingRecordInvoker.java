package app.teacher.mine.invoke;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TeaReviewingRecordInvoker extends AroundClosure {
    public TeaReviewingRecordInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // doStartRecord builds the array as {this, joinPoint}; the casts here expect that same order.
        TeaReviewingActivity.beginRecording((TeaReviewingActivity) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
