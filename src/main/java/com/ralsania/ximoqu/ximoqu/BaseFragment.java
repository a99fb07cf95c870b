package com.ralsania.ximoqu.ximoqu;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralsania.ximoqu.ximoqu.utils.MD5Util;

/**
 * Base fragment of the older part: toasts, the slide animations of the host activity, and the
 * request token. Fragments reach Retrofit and the user preferences through their BaseActivity host.
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Slide in from the right, after starting a screen. */
    public void setActivityInAnim() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.right_in_activity, R.anim.left_out_activity);
        }
    }

    /** Slide out to the right, after finishing the host. */
    public void setActivityOutAnim() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.left_in_activity, R.anim.right_out_activity);
        }
    }

    /** The token the old server expects next to a mobile number (as BaseActivity.getToken). */
    public String getToken(String mobile) {
        return MD5Util.getDigest((mobile == null ? "" : mobile) + Constant.TOKEN_KEY);
    }
}
