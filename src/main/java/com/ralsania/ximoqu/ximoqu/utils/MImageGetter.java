/*
 * Each image tag in Html text gets an empty LevelListDrawable at once. Glide then loads the bitmap
 * asynchronously, and its callback sizes the drawable and makes the TextView redraw.
 */
package com.ralsania.ximoqu.ximoqu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

public class MImageGetter implements Html.ImageGetter {
  Context context;
  TextView textView;
  int wight;

  public MImageGetter(TextView v, Context c) {
    context = c;
    textView = v;
  }

  @Override
  public Drawable getDrawable(String source) {
    // Returned empty right away; it shows nothing until the callback adds level 1 and selects it.
    final LevelListDrawable drawable = new LevelListDrawable();
    Glide.with(context)
            .asBitmap()
            .load(source)
            .into(new SimpleTarget<Bitmap>() {

              @Override
              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {

                if (resource != null) {
                  BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);

                  wight = ScreenUtils.getScreenWidth(context) -20;
                  drawable.addLevel(1, 1, bitmapDrawable);
                  // Images wider than the ScreenUtils width minus 20 are shrunk to it with aspect
                  // kept: with 700 available, a 1000 by 500 bitmap becomes 700 by 350.
                  if (wight < resource.getWidth()) {
                    int newHeight = (int) (wight / (double) (resource.getWidth()) * resource.getHeight());
                    drawable.setBounds(0, 0, wight, newHeight);
                  } else if (70 > resource.getWidth()) {
                    int newHeight = (int) (70 / (double) (resource.getWidth()) * resource.getHeight());
                    drawable.setBounds(0, 0, 70, newHeight);
                  } else {
                    drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                  }

                  drawable.setLevel(1);

                  textView.invalidate();
                  // Setting the same text again makes the TextView lay out anew with the new
                  // drawable bounds.
                  textView.setText(textView.getText());
                }
              }
            });

    return drawable;
  }
}
