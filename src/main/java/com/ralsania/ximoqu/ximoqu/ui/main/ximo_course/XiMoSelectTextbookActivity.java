/*
 * Lists textbooks and opens the course list for the one tapped. initView fills a ListView through
 * CommonAdapter, whose convert loads each row's image with GlideUtils and sets its name. A row tap
 * starts XiMoCourseListActivity with a "type" extra taken from the row position. The back view
 * finishes the screen with the exit animation.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.ximo_course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.data.TextBookListBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:选择教材/分类
 */
public class XiMoSelectTextbookActivity extends BaseActivity {

    @BindView(R.id.lv_textbook)
    ListView lvTextbook;

    private CommonAdapter<TextBookListBean> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xi_mo_select_textbook);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        List<TextBookListBean> textBookListBeans = new ArrayList<>();
        // Three identical entries are built with the same image and title, so rows differ only by
        // position, and position alone decides the type sent on tap.
        for(int i = 0; i < 3; i++) {
            TextBookListBean textBookListBean = new TextBookListBean("http://media.example/static/manage/course_img/1575358313225.png"
                    , "篆隶楷的演变");
            textBookListBeans.add(textBookListBean);
        }

        commonAdapter = new CommonAdapter<TextBookListBean>(this, textBookListBeans, R.layout.list_item_ximo_textbook) {
            @Override
            protected void convert(int position, BaseViewHolder viewHolder, TextBookListBean item) {
                ImageView ivImage = viewHolder.getView(R.id.iv_image);
                GlideUtils.loadImagePlaceholder(XiMoSelectTextbookActivity.this, item.getImg(), ivImage
                        , R.drawable.list_item_banner);
                viewHolder.setText(R.id.tv_course_name, item.getName());
            }
        };
        lvTextbook.setAdapter(commonAdapter);
        lvTextbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //打开课程目录
                Intent intent = new Intent(XiMoSelectTextbookActivity.this, XiMoCourseListActivity.class);
                // The type is one-based and sent as a String: the first row (position 0) sends "1"
                // and the third sends "3", so the receiver must read a string extra.
                intent.putExtra("type", String.valueOf(position + 1));
                startActivity(intent);
                setActivityInAnim();
            }
        });
    }

    /**
     * Wired through the binding class as a debounced click on R.id.back.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }
}
