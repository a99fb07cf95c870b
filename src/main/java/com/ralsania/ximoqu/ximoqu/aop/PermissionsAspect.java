/*
 * Guards a call marked with Permissions. It checks each listed permission against the top activity
 * that AppHelper holds and proceeds only when none is missing. Otherwise it asks the system for
 * just the missing ones and returns null in place of the method's result. Nothing here runs the
 * method again after the user answers.
 */
package com.ralsania.ximoqu.ximoqu.aop;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.List;

import app.aop.Permissions;
import app.manager.AppHelper;

/**
 * Runs a marked method when its permissions are granted; otherwise asks for the missing ones and
 * leaves the method for the user's next try.
 */
public final class PermissionsAspect {

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();
    /**
     * The grant result comes back to the activity's onRequestPermissionsResult with this request
     * code.
     */
    private static final int REQUEST_CODE = 1024;

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) throws Throwable {
        Activity activity = AppHelper.getInstance().getTopActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions.value()) {
            // Without a top activity every permission counts as missing, so the method is skipped
            // and no request is made.
            if (activity == null || ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return joinPoint.proceed();
        }
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        return null;
    }
}
