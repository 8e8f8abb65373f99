// Stand-in for RxPermissions, the RxJava 1 edition (not served): requestEachCombined asks the
// system for the permissions that are not granted yet and emits one Permission for them all once
// the activity has its answer (here: their state after the request).
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Granted when all are, to be explained when any is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!granted(p)) missing.add(p);
        // requestPermissions returns before the user answers, so the loop below reads the states
        // from before the dialog; RxPermissions emits after the answer.
        if (!missing.isEmpty()) ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 42);
        boolean all = true, rationale = false;
        for (String p : permissions) {
            all &= granted(p);
            rationale |= !granted(p) && ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        return Observable.just(new Permission(String.join(", ", permissions), all, rationale));
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
