package app.teacher.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsActivity;

import org.aspectj.lang.JoinPoint;

import j.a.c.b.a_2;

public class TeaReviewsInvoker extends a_2 {
    public TeaReviewsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        // Only the activity and the JoinPoint are read from a; the args parameter is unused.
        TeaReviewsActivity.toggleRecord((TeaReviewsActivity) a[0],
                (JoinPoint) a[1]);
        return null;
    }
}
