package app.teacher.mine.invoke;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaRenewActivity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeaRenewInvoker extends AroundClosure {
    public TeaRenewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is unused; state must hold the activity, a String, the value given to
        // Conversions.intValue, then the JoinPoint.
        TeaRenewActivity.logPhoneCall((TeaRenewActivity) state[0],
                (String) state[1],
                Conversions.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
