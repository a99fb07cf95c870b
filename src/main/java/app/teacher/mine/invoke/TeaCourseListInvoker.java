package app.teacher.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaCourseListActivity;

import org.aspectj.lang.JoinPoint;

import j.a.c.b.a_2;
import j.a.c.b.e_2;

public class TeaCourseListInvoker extends a_2 {
    public TeaCourseListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        // The args parameter is unused; a must hold the activity, a String, the value given to
        // e_2.l, then the JoinPoint.
        TeaCourseListActivity.recordCall((TeaCourseListActivity) a[0],
                (String) a[1],
                e_2.l(a[2]),
                (JoinPoint) a[3]);
        return null;
    }
}
