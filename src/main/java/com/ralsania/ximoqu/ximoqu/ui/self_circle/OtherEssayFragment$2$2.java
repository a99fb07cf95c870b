package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import com.ralsania.ximoqu.ximoqu.utils.ShareUtil;

/**
 * Moments shares ignore the result.
 */
class OtherEssayFragment$2$2 implements ShareUtil.callback {
    final OtherEssayFragment$2 owner;

    OtherEssayFragment$2$2(OtherEssayFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(boolean result) {

    }
}
