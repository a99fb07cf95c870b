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
    public Object g(Object[] objArr) {
        // The indexes must match the array built in Y0: fragment, phone, join point.
        AdvVisitedListPagerFragment.dialPhone((AdvVisitedListPagerFragment) this.a[0], (String) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }
}
