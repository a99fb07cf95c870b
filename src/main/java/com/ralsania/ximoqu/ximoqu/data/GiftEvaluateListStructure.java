/*
 * Extends BaseBean with evaluat, a list of GiftEvaluateBean; it is null until set and shared
 * rather than copied.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GiftEvaluateListStructure extends BaseBean {

    private List<GiftEvaluateBean> evaluat;

    public List<GiftEvaluateBean> getEvaluat() {
        return evaluat;
    }

    public void setEvaluat(List<GiftEvaluateBean> evaluat) {
        this.evaluat = evaluat;
    }
}
