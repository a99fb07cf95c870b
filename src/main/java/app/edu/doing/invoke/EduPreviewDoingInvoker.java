package app.edu.doing.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduPreviewDoingActivity;

import org.aspectj.lang.JoinPoint;

import j.a.c.b.a_2;

public class EduPreviewDoingInvoker extends a_2 {
    public EduPreviewDoingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        // The args parameter is unused; a must hold the activity, a String and the JoinPoint, in
        // that order.
        EduPreviewDoingActivity.dialPhone((EduPreviewDoingActivity) a[0],
                (String) a[1], (JoinPoint) a[2]);
        return null;
    }
}
