/*
 * Lists messages with a title, a date line built from add time and weekday, and the content text.
 * Holders inflate tea_message_item. On bind, characters at fixed offsets of the date line are
 * shrunk to 10sp. The row is enabled, and a colored suffix is added to the content, only when the
 * message's check flag is 2.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.MessageDetail;

import lib.common.display.DisplayUtils;

/**
 *    desc   : 消息
 */
public class TeaMessageAdapter extends AppAdapter<MessageDetail> {

    public TeaMessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder();
    }

    public final class MessageViewHolder extends AppAdapter<MessageDetail>.ViewHolder {

        private final AppCompatTextView titleText = findViewById(R.id.m_tv_title);
        private final AppCompatTextView dateText = findViewById(R.id.m_tv_date);
        private final AppCompatTextView contentText = findViewById(R.id.m_tv_content);
        private final AppCompatTextView lookText = findViewById(R.id.m_tv_look);

        private MessageViewHolder() {
            super(R.layout.tea_message_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {

            MessageDetail item = TeaMessageAdapter.this.getItem(position);

            titleText.setText(item.getTitle());

            // Add time and week are joined by one space. The spans below use fixed character
            // offsets into this string, so it must be at least 12 characters long or setSpan
            // throws IndexOutOfBoundsException.
            String date = item.getAddTime() + " " + item.getWeek();
            SpannableString string = new SpannableString(date);
            // Single characters at indexes 4, 7 and 10, and everything from index 12 to the end,
            // are set to 10sp; the rest keeps the view's own text size.
            string.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)),4,5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)),7,8,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)),10,11,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)),12,date.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            dateText.setText(string);

            // Flag 2 enables the row and appends 点击查看>> to the content; any other value disables
            // the row and shows the plain content. lookText is hidden in both cases.
            if (item.getIsCheck() == 2){
                lookText.setVisibility(View.GONE);
                getItemView().setEnabled(true);
                String c = item.getContent() + "点击查看>>";
                SpannableString cs = new SpannableString(c);
                // The suffix 点击查看>> is six characters, so length minus 6 colors exactly that
                // suffix. For example, content of length 10 gives a 16-character string colored
                // from index 10 to 16.
                cs.setSpan(new ForegroundColorSpan(getColor(R.color.app_blue_text)),
                        c.length() - 6, c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(cs);
            } else {
                lookText.setVisibility(View.GONE);
                contentText.setText(item.getContent());
                getItemView().setEnabled(false);
            }
        }
    }
}
