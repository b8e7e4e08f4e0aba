/*
 * Part of the phone stand-in: the system's answer to PackageManager.checkPermission for the app's own package
 * follows the permissions the host has granted (Robolectric would report them all granted).
 */
package host;

import android.app.ApplicationPackageManager;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SystemPermissions extends ShadowApplicationPackageManager {
    @Implementation
    protected int checkPermission(String permission, String packageName) {
        return RuntimeEnvironment.getApplication().checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
