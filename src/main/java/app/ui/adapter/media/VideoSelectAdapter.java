/*
 * Shows video entries in a two-column grid. Each cell loads the entry's path through the image
 * loader into a thumbnail view and shows its formatted duration and size. It also ticks a check
 * box when the entry is in the selection list given to the constructor. That list is shared with
 * the caller and read at bind time, so changes appear only after the adapter is refreshed. The
 * check box drawable follows the same two stored preferences as the image grid.
 */
package app.ui.adapter.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;
import com.ralsania.ximoqu.ximoqu.ui.activity.VideoSelectActivity;
import com.ralsania.ximoqu.ximoqu.widget.PlayerView;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.image.PreferenceUtils;
import app.util.FileSizeUtils;

import java.util.List;

public final class VideoSelectAdapter extends AppAdapter<VideoSelectActivity.VideoBean> {

    /**
     * Selection list, kept as the exact object passed in. Whether an entry counts as selected
     * depends on VideoBean's equals, because contains uses it.
     */
    private final List<VideoSelectActivity.VideoBean> items;

    /**
     * One grid cell. Its four views are found once and rewritten on every bind, since holders are
     * reused for other positions.
     */
    public final class VideoViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;
        private final CheckBox checkBox;
        private final TextView durationView;
        private final TextView sizeView;

        /**
         * Inflates video_select_item and resolves the thumbnail, check box, duration and size
         * views a single time.
         */
        private VideoViewHolder() {
            super(R.layout.video_select_item);
            imageView = findViewById(R.id.iv_video_select_image);
            checkBox = findViewById(R.id.iv_video_select_check);
            durationView = findViewById(R.id.tv_video_select_duration);
            sizeView = findViewById(R.id.tv_video_select_size);
        }

        @Override
        public void onBindView(int position) {
            VideoSelectActivity.VideoBean videoBean = VideoSelectAdapter.this.getItem(position);
            ImageLoader.with(VideoSelectAdapter.this.getContext())
                    .load(videoBean.getPath())
                    .into(imageView);
            // getItem is called again for the same position here, so it yields the entry already
            // held in videoBean.
            checkBox.setChecked(items.contains(VideoSelectAdapter.this.getItem(position)));
            // The check box style depends on the stored user type and role
            if (PreferenceUtils.getInt("type", 1) == 2) {
                // For type 2, a missing or 46 type_code gives the rec drawable and any other code
                // gives tea.
                if (PreferenceUtils.getInt("type_code", 46) == 46) {
                    checkBox.setButtonDrawable(R.drawable.checkbox_rec_selector);
                }
                else {
                    checkBox.setButtonDrawable(R.drawable.checkbox_tea_selector);
                }
            }
            else {
                // Every other type value, including a missing one read as 1, uses the stu
                // drawable.
                checkBox.setButtonDrawable(R.drawable.checkbox_stu_selector);
            }
            // The duration is cast to int before PlayerView.formatTime. The size is passed
            // straight to FileSizeUtils.formatSize, and both texts are rebuilt on every bind.
            durationView.setText(PlayerView.formatTime((int) videoBean.getDuration()));
            sizeView.setText(FileSizeUtils.formatSize(videoBean.getSize()));
        }
    }

    public VideoSelectAdapter(Context context, List<VideoSelectActivity.VideoBean> items) {
        super(context);
        this.items = items;
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Two columns per row, so cells are wider than in the three-column image grid.
        return new GridLayoutManager(context, 2);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; one holder type serves every position.
        return new VideoViewHolder();
    }
}
