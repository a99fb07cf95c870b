/*
 * Lists student birthdays, one text row per UserInfo holding the student's name followed by the
 * birthday. The adapter creates holders that inflate the birthday row layout and cache its single
 * text view. Each bind rebuilds that text from the item at the holder's position.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.UserInfo;

/**
 *    desc   : 老师页 - 学生生日列表
 */
 public class TeaStudentBirthdayAdapter extends AppAdapter<UserInfo> {

     public TeaStudentBirthdayAdapter(Context context) {
         super(context);
     }

     @NonNull
     @Override
     public TeaStudentBirthdayAdapter.StudentBirthdayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         return new StudentBirthdayViewHolder();
     }

     public final class StudentBirthdayViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

          private final AppCompatTextView tvBirthday;

          private StudentBirthdayViewHolder() {
             super(R.layout.tea_student_birthday_item);
             tvBirthday = (AppCompatTextView) findViewById(R.id.m_tv_birthday);
         }

         /**
          * Lint flags text built by concatenation in setText; the check is suppressed here.
          */
         @SuppressLint("SetTextI18n")
         @Override
         public void onBindView(int position) {
             UserInfo data = getItem(position);
             // Name and birthday are joined with two spaces, so a name N and birthday B read "N
             // B" in one view.
             tvBirthday.setText(data.getName() + "  " + data.getBirthday());
         }
     }

 }
