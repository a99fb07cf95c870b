package app.ui.student.fragment;

import j.a.b.c_2;

public class HomeCallTask extends j.a.c.b.a_2 {

    public HomeCallTask(Object[] args) {
        super(args);
    }

    @Override
    public Object g(Object[] args) {
        //  执行原来方法
        Object[] objects = this.a;
        StuCourseFragment fragment = (StuCourseFragment) objects[0];
        String message = (String) objects[1];
        StuCourseFragment.showToast(fragment, message, (c_2) objects[2]);
        return null;
    }
}
