package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import com.ralsania.ximoqu.ximoqu.utils.ShareUtil;

/**
 * Toasts the share result, as "true", only when sharing succeeded.
 */
class OtherEssayFragment$2$1 implements ShareUtil.callback {
    final OtherEssayFragment$2 owner;

    OtherEssayFragment$2$1(OtherEssayFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(boolean result) {
        if (result) {
            owner.fragment.showToast("" + result);
        }
    }
}
