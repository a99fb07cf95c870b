package core.ui.base.action;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Window animation styles of dialogs and popups, under the names the screens use.
 */
public interface AnimStyles {

    /** The window's own animation. */
    int ANIM_DEFAULT = -1;
    int ANIM_SCALE = R.style.ScaleAnimStyle;
    int ANIM_IOS = R.style.IOSAnimStyle;
    int ANIM_TOP = R.style.TopAnimStyle;
    int ANIM_BOTTOM = R.style.BottomAnimStyle;

    int ANIM_CENTER = ANIM_SCALE;
    int CENTER = ANIM_SCALE;
    int DIALOG = ANIM_SCALE;
    int BOTTOM = ANIM_BOTTOM;
    int POPUP_CENTER = ANIM_SCALE;
    int POPUP_DEFAULT = ANIM_DEFAULT;
}
