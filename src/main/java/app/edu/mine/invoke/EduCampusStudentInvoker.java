package app.edu.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduCampusStudentActivity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EduCampusStudentInvoker extends AroundClosure {
    public EduCampusStudentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused; state must hold the activity, a String, the value given to
        // Conversions.intValue, then the JoinPoint.
        EduCampusStudentActivity.doCallPhone((EduCampusStudentActivity) state[0],
                (String) state[1],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
