package com.hjq.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Stand-in for the base module of the com.hjq Android project template (com.hjq.base), which no registry serves. */
public interface ResourcesAction {

    Context getContext();

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(int id) {
        return getContext().getString(id);
    }

    default Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    default int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }
}
