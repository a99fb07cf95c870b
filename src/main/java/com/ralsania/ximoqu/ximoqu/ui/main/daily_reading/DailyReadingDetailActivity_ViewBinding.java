/*
 * Connects DailyReadingDetailActivity to its layout: eight views are looked up and stored in the
 * activity's fields, and five clickable views all forward to the single onViewClicked(View)
 * method, which gets the tapped view so it can tell them apart. The five clickable views are also
 * kept here so unbind can detach their listeners after clearing the fields.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.daily_reading;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lauzy.freedom.library.LrcView;
import com.ralsania.ximoqu.ximoqu.R;

public class DailyReadingDetailActivity_ViewBinding<T extends DailyReadingDetailActivity> implements Unbinder {

    protected T target;
    /**
     * References to the clickable views are kept only for unbind; of these, only the play view is
     * also a field of the activity.
     */
    private View playView;
    private View backView;
    private View lastView;
    private View nextView;
    private View playListView;

    @UiThread
    public DailyReadingDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        target.ivMusicBg = Utils.findRequiredViewAsType(source, R.id.iv_music_bg, "field 'ivMusicBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", TextView.class);
        target.bottomSeekProgress = Utils.findRequiredViewAsType(source, R.id.bottom_seek_progress, "field 'bottomSeekProgress'", SeekBar.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        // iv_play is both a field and a click target, so it is found once as a plain View and cast
        // to ImageView for the field, and that same View gets the listener; castView throws if it
        // is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lrc = Utils.findRequiredViewAsType(source, R.id.lrc, "field 'lrc'", LrcView.class);
        target.tvNoLrc = Utils.findRequiredViewAsType(source, R.id.tv_no_lrc, "field 'tvNoLrc'", TextView.class);
        // back, iv_last, iv_next and tv_play_list have no field in the activity, so they are only
        // found and given listeners.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_play_list, "method 'onViewClicked'");
        playListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target into a local first lets the null check and the clearing use one value; a
        // second unbind finds it null and throws.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.ivMusicBg = null;
        target.tvTitle = null;
        target.current = null;
        target.bottomSeekProgress = null;
        target.total = null;
        target.ivPlay = null;
        target.lrc = null;
        target.tvNoLrc = null;
        // Each listener is removed before its reference is dropped, so none of the views keeps
        // calling into the activity after unbind.
        playView.setOnClickListener(null);
        playView = null;
        backView.setOnClickListener(null);
        backView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        playListView.setOnClickListener(null);
        playListView = null;
        // target is cleared last, which marks this binding as used up for the check above.
        this.target = null;
    }
}
