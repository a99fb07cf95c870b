package app.adviser.mine.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the arguments of one phone call request on to dialPhone.
 */
public class CallPhoneClosure extends AroundClosure {

    public CallPhoneClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The indexes must match the array built in callPhone: fragment, phone, join point.
        AdvVisitedListPagerFragment.dialPhone((AdvVisitedListPagerFragment) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
