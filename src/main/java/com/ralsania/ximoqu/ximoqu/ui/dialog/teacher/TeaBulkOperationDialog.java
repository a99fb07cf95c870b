/*
 * Builds a centered dialog with four avatar sections for the no-sign-in, sign-in, level and
 * absenteeism lists, plus a title, a confirm button and a cancel icon. The constructor inflates
 * the layout, looks up every view once, hides all four sections, registers both buttons and then
 * creates one adapter per section. Each list setter fills its adapter and reveals its section when
 * the list has entries. Button clicks go through onClick to an optional BulkOperationListener.
 * Cancel closes the dialog before calling back, while confirm leaves closing to the listener.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaStudentAvatarAdapter;

import core.ui.base.action.AnimStyles;
import app.data.dashboard.UserInfo;

import java.util.ArrayList;

public final class TeaBulkOperationDialog {

    /**
     * Callbacks for the two buttons. Only onConfirm has to be implemented; onCancel has a default
     * body that passes the listener and the dialog to a separate helper class.
     */
    public interface BulkOperationListener {

        /**
         * 点击取消
         */
        default void onCancel(BaseDialog dialog) { app.ui.dialog.teacher.TeaBulkOperationDialogListeners.onCreate(this, dialog); }

        /**
         * 点击确定
         */
        void onConfirm(BaseDialog dialog);
    }

    /**
     * Sets up the dialog. Every setter returns this, so calls can be chained before the dialog is
     * shown.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        private final AppCompatTextView titleView;

        /**
         * Each section pairs a container layout, whose visibility is switched, with the
         * RecyclerView inside it that shows the avatars.
         */
        private final LinearLayout noSignInLayout;
        private final RecyclerView noSignInRecycler;
        private final LinearLayout signInLayout;
        private final RecyclerView signInRecycler;
        private final LinearLayout levelLayout;
        private final RecyclerView levelRecycler;
        private final LinearLayout absenteeismLayout;
        private final RecyclerView absenteeismRecycler;
        private final RTextView confirmButton;

        /**
         * These are not final, but setupAdapters creates them during construction, so they are
         * already non-null when any list setter runs.
         */
        private TeaStudentAvatarAdapter signInAdapter;
        private TeaStudentAvatarAdapter noSignInAdapter;
        private TeaStudentAvatarAdapter levelAdapter;
        private TeaStudentAvatarAdapter absenteeismAdapter;
        
        /**
         * Optional. While it is null both buttons still respond, but only cancel has a visible
         * effect: it closes the dialog.
         */
        private BulkOperationListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_bulk_operation_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            AppCompatImageView cancelButton = findViewById(R.id.m_iv_cancel);
            titleView = findViewById(R.id.m_tv_title);

            noSignInLayout = findViewById(R.id.m_layout_no_sign_in);
            noSignInRecycler = findViewById(R.id.m_no_sign_in_recycler);

            signInLayout = findViewById(R.id.m_layout_sign_in);
            signInRecycler = findViewById(R.id.m_sign_in_recycler);

            levelLayout = findViewById(R.id.m_layout_level);
            levelRecycler = findViewById(R.id.m_level_recycler);
            
            absenteeismLayout = findViewById(R.id.m_layout_absenteeism);
            absenteeismRecycler = findViewById(R.id.m_absenteeism_recycler);
            
            confirmButton = findViewById(R.id.m_tv_confirm);

            // 默认全部隐藏，有数据再显示
            noSignInLayout.setVisibility(View.GONE);
            signInLayout.setVisibility(View.GONE);
            levelLayout.setVisibility(View.GONE);
            absenteeismLayout.setVisibility(View.GONE);

            // The cancel icon and the confirm button both route to onClick below, which tells them
            // apart by view id.
            setOnClickListener(cancelButton, confirmButton);

            // Must run after the recycler lookups above, because it attaches adapters to them. It
            // must also run before any list setter, since the setters write into these adapters.
            setupAdapters();
        }

        /**
         * Gives each of the four recyclers its own TeaStudentAvatarAdapter, so each list is filled
         * and shown independently of the others.
         */
        private void setupAdapters() {
            // 已签到适配器
            signInAdapter = new TeaStudentAvatarAdapter(getContext());
            signInAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(androidx.recyclerview.widget.RecyclerView recyclerView, View itemView, int position) {
                }
            });
            signInRecycler.setAdapter(signInAdapter);

            // 未签到适配器
            noSignInAdapter = new TeaStudentAvatarAdapter(getContext());
            noSignInAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(androidx.recyclerview.widget.RecyclerView recyclerView, View itemView, int position) {
                }
            });
            noSignInRecycler.setAdapter(noSignInAdapter);

            // 升级适配器
            levelAdapter = new TeaStudentAvatarAdapter(getContext());
            levelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(androidx.recyclerview.widget.RecyclerView recyclerView, View itemView, int position) {
                }
            });
            levelRecycler.setAdapter(levelAdapter);

            // 缺勤适配器
            absenteeismAdapter = new TeaStudentAvatarAdapter(getContext());
            absenteeismAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(androidx.recyclerview.widget.RecyclerView recyclerView, View itemView, int position) {
                }
            });
            absenteeismRecycler.setAdapter(absenteeismAdapter);
        }
        
        /**
         * 设置标题
         */
        public Builder setTitleText(String titleText) {
            this.titleView.setText(titleText);
            return this;
        }

        /**
         * 设置确认按钮文本
         */
        public Builder setConfirmText(String confirmText) {
            this.confirmButton.setText(confirmText);
            return this;
        }

        /**
         * 设置未签到学员
         */
        public Builder setNoSignInList(ArrayList<UserInfo> users) {
            // The list goes to the adapter even when it is null or empty; the section is shown
            // only for a non-empty list. Nothing here hides it again, so a later call with an
            // empty list leaves the section visible but without avatars.
            noSignInAdapter.setData(users);
            if (users != null && !users.isEmpty()) {
                noSignInLayout.setVisibility(View.VISIBLE);
            }
            return this;
        }

        /**
         * 设置已签到学员
         */
        public Builder setSignInList(ArrayList<UserInfo> users) {
            // Same rule as setNoSignInList: only a non-empty list reveals the section, and this
            // method never hides it again.
            signInAdapter.setData(users);
            if (users != null && !users.isEmpty()) {
                signInLayout.setVisibility(View.VISIBLE);
            }
            return this;
        }

        /**
         * 设置升级学员
         */
        public Builder setLevelList(ArrayList<UserInfo> users) {
            // Same rule as the other list setters: a non-empty list shows the level section, and
            // an empty or null list leaves its visibility unchanged.
            levelAdapter.setData(users);
            if (users != null && !users.isEmpty()) {
                levelLayout.setVisibility(View.VISIBLE);
            }
            return this;
        }

        /**
         * 设置缺勤学员
         */
        public Builder setAbsenteeismList(ArrayList<UserInfo> users) {
            // Same rule again: the absenteeism section appears once any non-empty list is given
            // and stays visible after that.
            absenteeismAdapter.setData(users);
            if (users != null && !users.isEmpty()) {
                absenteeismLayout.setVisibility(View.VISIBLE);
            }
            return this;
        }
        
        /**
         * 设置事件监听
         */
        public Builder setOnActionListener(BulkOperationListener listener) {
            this.listener = listener;
            return this;
        }
        
        /**
         * Dispatches by view id. Each branch skips its callback when no listener has been set.
         */
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.m_iv_cancel) {
                // Cancel closes the dialog before notifying, so onCancel receives a dialog that
                // has already been dismissed.
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (viewId == R.id.m_tv_confirm) {
                // Confirm does not dismiss. The dialog stays open until the listener closes it,
                // for example through the dialog it is handed.
                if (listener != null) {
                    listener.onConfirm(getDialog());
                }
            }
        }
    }
}
