package app.edu.doing.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduPreviewDoingActivity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class EduPreviewDoingInvoker extends AroundClosure {
    public EduPreviewDoingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused; state must hold the activity, a String and the JoinPoint, in
        // that order.
        EduPreviewDoingActivity.dialPhone((EduPreviewDoingActivity) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
