package com.ralsania.ximoqu.ximoqu.utils;

import android.content.Context;

import com.ralsania.ximoqu.ximoqu.ui.dialog.AddressDialog;

/**
 * Province - city - area picker of the older part, shown with the app's region dialog
 * (AddressDialog); the callback gets the three names.
 */
public class ChooseCityUtil {

    /**
     * Shows the picker. oldCityArray is the region shown as the start (not preselected: the dialog
     * starts at the province list); when cancelable is false the dialog cannot be dismissed by
     * tapping outside.
     */
    public void createDialog(Context context, String[] oldCityArray, boolean cancelable, final ChooseCityInterface chooseCityInterface) {
        new AddressDialog.Builder(context)
                .setTitle("选择地区")
                .setCanceledOnTouchOutside(cancelable)
                .setListener((dialog, province, city, area) -> {
                    if (chooseCityInterface != null) {
                        chooseCityInterface.sure(new String[]{province, city, area});
                    }
                })
                .show();
    }
}
