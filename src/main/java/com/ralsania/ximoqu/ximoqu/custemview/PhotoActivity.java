/*
 * Shows a full-screen pager of the image URLs passed in the "pic" extra and opens at the index
 * given in "num". onCreate builds an anonymous PagerAdapter that makes one ImageView per page and
 * loads its URL through ImageLoader. A page-change listener keeps the counter text in step with
 * the pager, and a tap on any page finishes the activity.
 */
package com.ralsania.ximoqu.ximoqu.custemview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: pages through the "pic" list of image URLs starting at "num", with
 * an "n/total" counter; a tap on a picture closes it.
 */
public class PhotoActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        final ViewPager pager = findViewById(R.id.view_pager);
        final TextView num = findViewById(R.id.tv_num);
        Object extra = getIntent().getSerializableExtra("pic");
        // If "pic" is missing or is not a List, an empty list is used, so the pager has zero pages
        // and the counter later reads "0/0".
        final List<String> pics = extra instanceof List ? (List<String>) extra : new ArrayList<String>();
        int start = getIntent().getIntExtra("num", 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page key is the ImageView itself, as returned by instantiateItem, so an
                // identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.with(PhotoActivity.this).load(pics.get(position))
                        .placeholder(R.drawable.list_item_banner).error(R.drawable.list_item_banner).into(image);
                // A tap on any page closes the whole viewer, and setActivityOutAnim is called
                // right after finish.
                image.setOnClickListener(v -> {
                    finish();
                    setActivityOutAnim();
                });
                // The view is added to the container and also returned as the page key, which
                // destroyItem later removes again.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting index 2 of 5 pictures shows "3/5".
                num.setText((position + 1) + "/" + pics.size());
            }
        });
        // An out-of-range start, such as 7 with 5 pictures or any negative value, is ignored and
        // the pager stays on page 0.
        if (start >= 0 && start < pics.size()) {
            pager.setCurrentItem(start, false);
        }
        // Sets the counter for the opening page directly: start 2 with 5 pictures gives "3/5", and
        // an empty list gives "0/0" instead of "1/0".
        num.setText(pics.isEmpty() ? "0/0" : (pager.getCurrentItem() + 1) + "/" + pics.size());
    }
}
