package app.student.preview.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.student.home.StuPreviewDoingActivity;

import org.aspectj.lang.JoinPoint;

import j.a.c.b.a_2;

/**
 * Runs StuPreviewDoingActivity.dialPhone with the values held in a and returns null.
 */
public class StuPreviewDoingInvoker extends a_2 {
    public StuPreviewDoingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        // The args parameter is unused; a must hold the activity, a String and the JoinPoint, in
        // that order.
        StuPreviewDoingActivity.dialPhone((StuPreviewDoingActivity) a[0],
                (String) a[1], (JoinPoint) a[2]);
        return null;
    }
}
