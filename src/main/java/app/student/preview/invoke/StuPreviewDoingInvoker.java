package app.student.preview.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.student.home.StuPreviewDoingActivity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs StuPreviewDoingActivity.dialPhone with the values held in a and returns null.
 */
public class StuPreviewDoingInvoker extends AroundClosure {
    public StuPreviewDoingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused; state must hold the activity, a String and the JoinPoint, in
        // that order.
        StuPreviewDoingActivity.dialPhone((StuPreviewDoingActivity) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
