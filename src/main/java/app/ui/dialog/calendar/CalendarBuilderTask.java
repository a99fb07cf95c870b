/*
 * An AspectJ AroundClosure whose run ignores its argument array. It calls
 * CalendarDialog.Builder.setupCalendar with state[0] as the builder and state[1] as the join
 * point, then returns null.
 */
package app.ui.dialog.calendar;

import com.ralsania.ximoqu.ximoqu.ui.dialog.common.CalendarDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarBuilderTask extends AroundClosure {
    public CalendarBuilderTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values = state;
        CalendarDialog.Builder.setupCalendar((CalendarDialog.Builder) values[0], (JoinPoint) values[1]);
        return null;
    }
}
