/*
 * Walks a three-level region tree loaded from a raw JSON resource. The two nullable fields
 * province and city hold the choice so far, and whether they are null alone decides the level.
 * showLevel lists the names for that level, onPick goes down a level or finishes, and a tap on the
 * path view goes back up. The file is read and parsed in the Builder's constructor, and malformed
 * data throws IllegalStateException instead of showing a partial list.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import core.ui.base.action.AnimStyles;

/**
 * Picks a province, then a city, then an area from res/raw/address_regions.json. The line above
 * the list shows the choice so far; tapping it steps back one level. Choosing an area dismisses
 * the dialog and tells the listener.
 */
public final class AddressDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView titleView;
        private final TextView closeView;
        private final TextView pathView;
        private final ListView listView;

        /** Provinces: {"name": .., "city": [{"name": .., "area": [..]}]}. */
        private final JSONArray provinces;
        /**
         * Chosen province object, or null while the province list shows; set by onPick and cleared
         * by the path view.
         */
        private JSONObject province;
        /**
         * Chosen city inside province; non-null means the area list is showing. It is cleared
         * before province when stepping back.
         */
        private JSONObject city;
        /**
         * May stay null; picking an area or closing then only dismisses.
         */
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.address_dialog);
            setAnimStyle(AnimStyles.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            titleView = findViewById(R.id.tv_address_title);
            closeView = findViewById(R.id.tv_address_close);
            pathView = findViewById(R.id.tv_address_path);
            listView = findViewById(R.id.lv_address_list);
            // Only these two views reach onClick; list taps go through the item listener below.
            setOnClickListener(closeView, pathView);
            // Parsed before showLevel, which needs provinces for the first list.
            provinces = readRegions(context);
            listView.setOnItemClickListener((parent, view, position, id) -> onPick(position));
            // Both fields are still null here, so the first list shows the provinces.
            showLevel();
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            return this;
        }

        /** Colour of the choice line. */
        public Builder setThemeColor(int color) {
            pathView.setTextColor(color);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == closeView) {
                // Dismissed before the listener runs, the same order as a finished pick.
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (view == pathView) {
                // Steps back one level: from areas to cities, or from cities to provinces. At the
                // province level the path view is hidden, so no tap arrives there.
                if (city != null) {
                    city = null;
                } else {
                    province = null;
                }
                showLevel();
            }
        }

        private void onPick(int position) {
            try {
                if (province == null) {
                    // A list position matches the array index because showLevel adds the names in
                    // array order.
                    province = provinces.getJSONObject(position);
                } else if (city == null) {
                    city = province.getJSONArray("city").getJSONObject(position);
                } else {
                    // Areas are plain strings, not objects like provinces and cities.
                    String area = city.getJSONArray("area").getString(position);
                    dismiss();
                    if (listener != null) {
                        listener.onSelected(getDialog(), province.getString("name"), city.getString("name"), area);
                    }
                    // Returns before showLevel, so the list of a dismissed dialog is not rebuilt.
                    return;
                }
            } catch (JSONException e) {
                throw new IllegalStateException("bad region data", e);
            }
            showLevel();
        }

        /** Lists the names of the current level and shows the choice so far. */
        private void showLevel() {
            List<String> names = new ArrayList<>();
            try {
                if (province == null) {
                    for (int i = 0; i < provinces.length(); i++) {
                        names.add(provinces.getJSONObject(i).getString("name"));
                    }
                } else if (city == null) {
                    JSONArray cities = province.getJSONArray("city");
                    for (int i = 0; i < cities.length(); i++) {
                        names.add(cities.getJSONObject(i).getString("name"));
                    }
                } else {
                    JSONArray areas = city.getJSONArray("area");
                    for (int i = 0; i < areas.length(); i++) {
                        names.add(areas.getString(i));
                    }
                }
                // The ternary binds more loosely than +, so this is "" with no province, otherwise
                // the province name followed by " " and the city name when a city is chosen, e.g.
                // "P" or "P C".
                String path = province == null ? "" : province.getString("name")
                        + (city == null ? "" : " " + city.getString("name"));
                pathView.setText(path);
                // An empty path hides the line at the top level.
                pathView.setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
            } catch (JSONException e) {
                throw new IllegalStateException("bad region data", e);
            }
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        }

        private static JSONArray readRegions(Context context) {
            try (InputStream in = context.getResources().openRawResource(R.raw.address_regions)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The resource is copied in 4096-byte chunks until read returns -1, then decoded
                // as UTF-8 all at once, so a multi-byte character split across chunks stays whole.
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                // Read and parse failures are rethrown unchecked, which makes the constructor
                // throw.
                throw new IllegalStateException("cannot read the region data", e);
            }
        }
    }

    public interface OnListener {

        void onSelected(BaseDialog dialog, String province, String city, String area);

        /**
         * A no-op by default, so listeners need only implement onSelected.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    /** The same listener under the name AddressDialogListeners uses. */
    public interface Listener extends OnListener {
    }
}
