// Stand-in for RxPermissions (not served), under the short names the app calls: requestEachCombined
// asks the system for the permissions that are not granted yet and emits one Permission for them
// all once the activity has its answer (here: their state after the request).
package ua814.ua93d.ua960;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ua99c_2 {
    private final FragmentActivity activity;

    public ua99c_2(FragmentActivity activity) {
        this.activity = activity;
    }

    /** requestEachCombined: granted when all are, to be explained when any is. */
    public Observable<ua960_2> ꨏ(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!granted(p)) missing.add(p);
        if (!missing.isEmpty()) ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 42);
        boolean all = true, rationale = false;
        for (String p : permissions) {
            all &= granted(p);
            rationale |= !granted(p) && ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        return Observable.just(new ua960_2(String.join(", ", permissions), all, rationale));
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
