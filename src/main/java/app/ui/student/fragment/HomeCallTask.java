/*
 * Holds a captured state array of fragment, message and join point, in that order, and on run
 * casts each element and passes them to StuCourseFragment.showToast, returning null.
 */
package app.ui.student.fragment;

import org.aspectj.lang.JoinPoint;

public class HomeCallTask extends org.aspectj.runtime.internal.AroundClosure {

    public HomeCallTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        //  执行原来方法
        Object[] objects = this.state;
        StuCourseFragment fragment = (StuCourseFragment) objects[0];
        String message = (String) objects[1];
        StuCourseFragment.showToast(fragment, message, (JoinPoint) objects[2]);
        return null;
    }
}
