package app.edu.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduLessonTimeConsumptionActivity;

import org.aspectj.lang.JoinPoint;

import j.a.c.b.a_2;

public class EduLessonTimeConsumptionInvoker extends a_2 {
    public EduLessonTimeConsumptionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        // The args parameter is unused; a must hold the activity, a String and the JoinPoint, or
        // the casts throw ClassCastException.
        EduLessonTimeConsumptionActivity.dialPhone((EduLessonTimeConsumptionActivity) a[0],
                (String) a[1], (JoinPoint) a[2]);
        return null;
    }
}
