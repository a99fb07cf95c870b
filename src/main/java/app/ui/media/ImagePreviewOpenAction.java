/*
 * AspectJ around-closure that ignores the arguments passed to run and calls
 * ImagePreviewActivity.checkNetAndStart with the context, list and join point captured in state,
 * returning null.
 */
package app.ui.media;

import android.content.Context;

import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class ImagePreviewOpenAction extends AroundClosure {

    public ImagePreviewOpenAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 2 holds a boxed number, which Conversions.intValue unboxes into the int parameter.
        ImagePreviewActivity.checkNetAndStart((Context) this.state[0], (List) this.state[1], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
