// Stand-in for the unserved RxJava permission library (lib.permission.rx): only the members this app calls.
package lib.permission.rx;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

/** Reports whether permissions are granted; request() asks nothing and answers with the current state. */
public class PermissionRequester {
    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
