/*
 * An AspectJ AroundClosure whose run ignores its argument array. It calls
 * RecSalesBreakdownActivity.loadBreakdown with state[0] as the activity, state[1] as a String and
 * state[2] as the join point, then returns null. The state order must match these casts.
 */
package app.ui.statistics.sales;

import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecSalesBreakdownActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecSalesBreakdownTask extends AroundClosure {
    public RecSalesBreakdownTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values = this.state;
        RecSalesBreakdownActivity.loadBreakdown((RecSalesBreakdownActivity) values[0], (String) values[1], (JoinPoint) values[2]);
        return null;
    }
}
