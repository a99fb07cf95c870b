/*
 * An AspectJ AroundClosure whose run ignores its argument array. It calls
 * UpdateDialog.Builder.secondStep with state[0] as the builder and state[1] as the join point,
 * then returns null.
 */
package app.ui.dialog.listeners;

import com.ralsania.ximoqu.ximoqu.ui.dialog.UpdateDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateBuilderSecondTask extends AroundClosure {
    public UpdateBuilderSecondTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values = this.state;
        UpdateDialog.Builder.secondStep((UpdateDialog.Builder) values[0], (JoinPoint) values[1]);
        return null;
    }
}
