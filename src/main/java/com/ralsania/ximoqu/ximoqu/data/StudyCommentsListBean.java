/*
 * Adds to BaseBean one EvaluatBean named is_evaluat and a list of EvaluatBean named evaluat.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class StudyCommentsListBean extends BaseBean {
    private EvaluatBean is_evaluat;

    public EvaluatBean getIs_evaluat() {
        return is_evaluat;
    }

    public void setIs_evaluat(EvaluatBean is_evaluat) {
        this.is_evaluat = is_evaluat;
    }

    /**
     * Declared after the first accessors, which Java allows; both fields are null until their
     * setters run.
     */
    private List<EvaluatBean> evaluat;

    public List<EvaluatBean> getEvaluat() {
        return evaluat;
    }

    public void setEvaluat(List<EvaluatBean> evaluat) {
        this.evaluat = evaluat;
    }
}
