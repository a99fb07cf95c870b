package app.edu.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduSalesBreakdownActivity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class EduSalesBreakdownInvoker extends AroundClosure {
    public EduSalesBreakdownInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused; state must hold the activity, a String and the JoinPoint, in
        // that order.
        EduSalesBreakdownActivity.dialPhone((EduSalesBreakdownActivity) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
