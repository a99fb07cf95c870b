/*
 * Shows image file paths in a three-column grid, each cell holding the loaded image and a check
 * box. The box is ticked when that cell's path is in the selection list given to the constructor.
 * Paths to show come from getItem, while the selection list is a separate list that is read again
 * on every bind. A caller that changes the selection must refresh the adapter before the boxes
 * update. Two stored integer preferences pick the check box drawable each time a cell is bound.
 */
package app.ui.adapter.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.image.PreferenceUtils;

import java.util.List;

public final class ImageSelectAdapter extends AppAdapter<String> {

    /**
     * Selection list, stored as the same object the caller passed in and never copied, so the
     * caller and adapter share it.
     */
    private final List<String> items;

    /**
     * One grid cell. Its views are looked up once and refilled on each bind, because RecyclerView
     * reuses holders across positions.
     */
    public final class ImageViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;
        private final CheckBox checkBox;

        /**
         * Inflates image_select_item through the base holder and resolves both child views once,
         * so binding only reuses them.
         */
        private ImageViewHolder() {
            super(R.layout.image_select_item);
            imageView = findViewById(R.id.iv_image_select_image);
            checkBox = findViewById(R.id.iv_image_select_check);
        }

        @Override
        public void onBindView(int position) {
            String path = ImageSelectAdapter.this.getItem(position);
            ImageLoader.with(ImageSelectAdapter.this.getContext())
                    .asBitmap()
                    .load(path)
                    .into(imageView);
            // contains compares with String.equals, so the same file written as a different path
            // string shows unchecked.
            checkBox.setChecked(items.contains(path));
            // The check box style depends on the stored user type and role
            if (PreferenceUtils.getInt("type", 1) == 2) {
                // Reached only when type is 2. A missing type_code reads as 46 and so gives the
                // rec drawable; any other code gives tea.
                if (PreferenceUtils.getInt("type_code", 46) == 46) {
                    checkBox.setButtonDrawable(R.drawable.checkbox_rec_selector);
                }
                else {
                    checkBox.setButtonDrawable(R.drawable.checkbox_tea_selector);
                }
            }
            else {
                // Any type other than 2, including a missing preference read as 1, uses the stu
                // drawable.
                checkBox.setButtonDrawable(R.drawable.checkbox_stu_selector);
            }
        }
    }

    public ImageSelectAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Fixed at three columns per row.
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the same holder and layout.
        return new ImageViewHolder();
    }
}
