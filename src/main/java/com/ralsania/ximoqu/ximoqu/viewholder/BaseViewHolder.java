package com.ralsania.ximoqu.ximoqu.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter: keeps the row's views by id once looked up, and is kept as the
 * row view's tag so a recycled row finds its holder again.
 */
public class BaseViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public BaseViewHolder setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    /** visibility is View.VISIBLE, INVISIBLE or GONE. */
    public BaseViewHolder setVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }
}
