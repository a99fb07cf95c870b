package app.edu.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduSalesBreakdownActivity;

import org.aspectj.lang.JoinPoint;

import j.a.c.b.a_2;

public class EduSalesBreakdownInvoker extends a_2 {
    public EduSalesBreakdownInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        // The args parameter is unused; a must hold the activity, a String and the JoinPoint, in
        // that order.
        EduSalesBreakdownActivity.dialPhone((EduSalesBreakdownActivity) a[0],
                (String) a[1], (JoinPoint) a[2]);
        return null;
    }
}
