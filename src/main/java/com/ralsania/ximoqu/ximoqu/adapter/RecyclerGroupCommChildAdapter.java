/*
 * Shows the reply comments under one group comment as rows of styled text, each reading either
 * "name:content" or "name回复target:content". onCreateViewHolder inflates a row, stores it in the
 * shared view field for MyHolder's field initializers, and attaches the reply-button listener.
 * onBindViewHolder builds the text with one or two MyClickableSpan ranges. Taps on names go to
 * onItemNameClick and taps on the reply button go to onItemReply, both on the onClickChild passed
 * to the constructor.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.ChildeGroupCommentsBean;

import java.util.List;

public class RecyclerGroupCommChildAdapter extends RecyclerView.Adapter<RecyclerGroupCommChildAdapter.MyHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference and indexed directly by bind and click code, so changes to it need a
     * matching notify call before the next layout.
     */
    List<ChildeGroupCommentsBean> list;
    /**
     * Holds the row most recently inflated by onCreateViewHolder; MyHolder reads it while being
     * constructed, so it is only meaningful during that call.
     */
    private View view;
    onClickChild onClickChild;
    //写一个回调接口供子条目中的控件使用

    public interface onClickChild {
        void onItemReply(ChildeGroupCommentsBean bean); //点击回复回调方法

        /**
         * type is 1 when the commenter's name was tapped and 2 when the replied-to name was
         * tapped; position is the index the row had when it was bound.
         */
        void onItemNameClick(ChildeGroupCommentsBean bean, int position, int type); //点击名字回调方法
    }

    public RecyclerGroupCommChildAdapter(Context context, List<ChildeGroupCommentsBean> list, onClickChild onClickChild) {
        this.context = context;
        this.list = list;
        this.onClickChild = onClickChild;//进行实例化
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must be assigned before new MyHolder(view), because MyHolder's field initializers look
        // up their child views through this field, not through itemView.
        view = inflater.inflate(R.layout.list_item_child_comments, parent, false);
        final MyHolder holder = new MyHolder(view);
        // getLayoutPosition() is read when the click happens, so the reply goes to the bean now
        // shown in this row rather than the one it was created for.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论点击事件
                onClickChild.onItemReply(list.get(holder.getLayoutPosition()));
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Tells RecyclerView not to reuse this holder for other positions, so each row keeps the
        // spans it was bound with.
        holder.setIsRecyclable(false);
        ChildeGroupCommentsBean bean = list.get(position);
        // An empty or null target name means a plain comment. For user "A", target "B" and content
        // "hi", the plain case gives "A:hi" and the reply case gives "A回复B:hi".
        if (TextUtils.isEmpty(bean.getComments_pidname())) {
            //如果为空  不是回复
            SpannableString ss1 = new SpannableString(bean.getUser_name() + ":");  //点击的文字
            // The span covers the whole "name:" text, colon included, so a tap anywhere on it
            // reports type 1.
            ss1.setSpan(new MyClickableSpan(1, position, bean), 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(ss1);
            builder.append(bean.getComments_content());  //先加入
            holder.tv_message.setText(builder);
            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and
            // the name taps would do nothing.
            holder.tv_message.setMovementMethod(LinkMovementMethod.getInstance());   //开始响应点击事件

        } else {
            SpannableString ss1 = new SpannableString(bean.getUser_name());  //点击的文字
            // Here the span covers only the commenter's name; the linking word added between the
            // two spans is plain, untappable text.
            ss1.setSpan(new MyClickableSpan(1, position, bean), 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            SpannableString ss2 = new SpannableString(bean.getComments_pidname()+":");  //点击的文字
            // The target name and its colon form a second span that reports type 2, so the
            // listener can tell which name was tapped.
            ss2.setSpan(new MyClickableSpan(2, position, bean), 0, ss2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(ss1);
            builder.append("回复");
            builder.append(ss2);
            builder.append(bean.getComments_content());  //先加入
            holder.tv_message.setText(builder);
            holder.tv_message.setMovementMethod(LinkMovementMethod.getInstance());   //开始响应点击事件

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Instance initializers run after super(itemView), so they take their lookups from the
         * adapter's view field set just before construction.
         */
        private RelativeLayout rl_child_item = (RelativeLayout) view.findViewById(R.id.rl_child_item);
        private TextView tv_reply = (TextView) view.findViewById(R.id.tv_reply);
        private TextView tv_message = (TextView) view.findViewById(R.id.tv_message);

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    //自定义ClickSpan,点击后会执行这里的onClick方法
    class MyClickableSpan extends ClickableSpan {
        private int type;
        private int position;
        /**
         * Position and bean are captured at bind time, so a tap reports the values this row had
         * when its text was built.
         */
        private ChildeGroupCommentsBean bean;

        public MyClickableSpan(int type, int position, ChildeGroupCommentsBean bean) {
            this.type = type;
            this.position = position;
            this.bean = bean;
        }

        //取消文字下划线显示
        @Override
        public void updateDrawState(TextPaint ds) {
            // Colours every span in the text_color_blue resource so names stand out from the plain
            // content.
            ds.setColor(context.getResources().getColor(R.color.text_color_blue));
            ds.setUnderlineText(false);
        }


        //具体点击事件
        @Override
        public void onClick(View widget) {
            // Name taps are dropped when no listener was supplied.
            if (onClickChild != null) {
                onClickChild.onItemNameClick(bean, position, type);
            }
        }
    }
}
