package com.ralsania.ximoqu.ximoqu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.ralsania.ximoqu.ximoqu.component.AppComponent;
import com.ralsania.ximoqu.ximoqu.component.DaggerAppComponent;
import com.ralsania.ximoqu.ximoqu.module.ApiModule;
import com.ralsania.ximoqu.ximoqu.module.AppModule;
import com.ralsania.ximoqu.ximoqu.utils.MD5Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

/**
 * Base activity of the older part (gift shop, groups, study courses, self circle, my area): it
 * hands every screen the Retrofit instance and the user preferences of the one application-wide
 * Dagger graph, and the helpers the screens share (toasts, slide animations, status bar text
 * colour, the request token, photo paths, HTML helpers).
 */
public class BaseActivity extends AppCompatActivity {

    private static AppComponent appComponent;

    /** The old part's Retrofit (base URL http://api.example/index/). */
    public Retrofit retrofit;
    /** The old part's user preferences (Constant.USER_PREFS): isLoading, userId, mobile, state ... */
    public SharedPreferences userSharedPreferences;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        retrofit = getAppComponent().getRetrofit();
        userSharedPreferences = getAppComponent().getSharedPreferences();
    }

    /** The application-wide graph (AppModule + ApiModule), built on first use. */
    public AppComponent getAppComponent() {
        synchronized (BaseActivity.class) {
            if (appComponent == null) {
                Context app = getApplicationContext();
                appComponent = DaggerAppComponent.builder()
                        .appModule(new AppModule(app))
                        .apiModule(new ApiModule(app))
                        .build();
            }
            return appComponent;
        }
    }

    public void showToast(String msg) {
        if (msg == null) {
            return;
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Slide in from the right, for a screen being opened. */
    public void setActivityInAnim() {
        overridePendingTransition(R.anim.right_in_activity, R.anim.left_out_activity);
    }

    /** Slide out to the right, for a screen being closed. */
    public void setActivityOutAnim() {
        overridePendingTransition(R.anim.left_in_activity, R.anim.right_out_activity);
    }

    /** The token the old server expects next to a mobile number: MD5 of the number and the app key. */
    public String getToken(String mobile) {
        return MD5Util.getDigest((mobile == null ? "" : mobile) + Constant.TOKEN_KEY);
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Dark status bar text (true) on light screens, light text (false) on dark ones. */
    public void setTitleTextColor(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Draws the content behind a transparent status bar and navigation bar. */
    public void setNavigationBarStatusBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Sets each tab's indicator width to its text width plus margins of marginDp on both sides. */
    public void setTabWidth(final TabLayout tabLayout, final int marginDp) {
        tabLayout.post(() -> {
            if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
                return;
            }
            LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
            int margin = (int) (marginDp * getResources().getDisplayMetrics().density);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.leftMargin = margin / 2;
                lp.rightMargin = margin / 2;
                tab.setLayoutParams(lp);
                tab.invalidate();
            }
        });
    }

    /** A folder for photos: the external storage when it is mounted, else the app's files folder. */
    public String getSDPath() {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /** A new photo file name from the current time, e.g. IMG_20240101_120000.jpg. */
    public String getPhotoFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }

    /** Wraps an HTML fragment into a page whose images and tables fit the screen width. */
    public String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;} table{max-width:100%;} body{word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }

    /** The src of every img tag in the HTML, in order. */
    public String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher img = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
            Pattern src = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
            while (img.find()) {
                Matcher m = src.matcher(img.group());
                if (m.find()) {
                    urls.add(m.group(1));
                }
            }
        }
        return urls.toArray(new String[0]);
    }

    /** A short notice of earned points. */
    public void showSign(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

}
