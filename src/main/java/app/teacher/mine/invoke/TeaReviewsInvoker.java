package app.teacher.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsActivity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TeaReviewsInvoker extends AroundClosure {
    public TeaReviewsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only the activity and the JoinPoint are read from state; the args parameter is unused.
        TeaReviewsActivity.toggleRecord((TeaReviewsActivity) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
