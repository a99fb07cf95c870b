package app.teacher.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaLookReviewsActivity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TeaLookReviewsInvoker extends AroundClosure {
    public TeaLookReviewsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only the activity and the JoinPoint are read from state; the args parameter is unused.
        TeaLookReviewsActivity.aroundCheckNet((TeaLookReviewsActivity) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
