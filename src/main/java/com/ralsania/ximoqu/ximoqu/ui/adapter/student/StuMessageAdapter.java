/*
 * Lists messages, one row per MessageDetail, with a title, a date line and the message content.
 * The date line is the add time plus the weekday, with some characters drawn smaller through size
 * spans. The isCheck value decides whether the row is enabled and whether the content ends with a
 * blue click-to-view hint. The look text view is hidden either way.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.MessageDetail;

import lib.common.display.DisplayUtils;

public class StuMessageAdapter extends AppAdapter<MessageDetail> {

    public StuMessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder();
    }

    public final class MessageHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView titleText;
        private final AppCompatTextView dateText;
        private final AppCompatTextView contentText;
        private final AppCompatTextView lookText;

        private MessageHolder() {
            super(R.layout.stu_message_item);
            titleText = findViewById(R.id.m_tv_title);
            dateText = findViewById(R.id.m_tv_date);
            contentText = findViewById(R.id.m_tv_content);
            lookText = findViewById(R.id.m_tv_look);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            MessageDetail item = getItem(position);
            titleText.setText(item.getTitle());
            // Add time and weekday are joined by one space before the spans are applied, so the
            // span indices below count across both parts.
            String dateTime = item.getAddTime() + " " + item.getWeek();
            SpannableString spannableString = new SpannableString(dateTime);
            // The single characters at indices 4, 7 and 10, and everything from index 12 to the
            // end, are drawn at 10sp. The string must be at least 12 characters long, since a span
            // whose start lies past its end makes setSpan throw.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 10, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 12, dateTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            dateText.setText(spannableString);
            // Only isCheck 2 enables the item view. Any other value disables it and shows the
            // plain content without the hint.
            if (item.getIsCheck() == 2) {
                lookText.setVisibility(View.GONE);
                getItemView().setEnabled(true);

                String content = item.getContent() + "点击查看>>";
                SpannableString ss = new SpannableString(content);
                ForegroundColorSpan span = new ForegroundColorSpan(getColor(R.color.app_blue_text));
                // The appended hint is six characters long, so length minus 6 colors exactly the
                // hint. For example, content Hi becomes an 8-character string, and indices 2 to 8
                // turn blue.
                ss.setSpan(span, content.length() - 6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(ss);
            } else {
                lookText.setVisibility(View.GONE);
                contentText.setText(item.getContent());
                getItemView().setEnabled(false);

            }
        }
    }
}
