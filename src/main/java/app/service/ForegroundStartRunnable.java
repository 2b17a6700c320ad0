/*
 * Promotes a SystemForegroundService to the foreground with the stored id, notification and
 * service type when run. The platform call is picked by SDK level, since the type argument only
 * exists from API 29 on.
 */
package app.service;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int startId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundStartRunnable(SystemForegroundService systemForegroundService, int startId, Notification notification, int foregroundServiceType) {
        this.service = systemForegroundService;
        this.startId = startId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        int serviceType = this.foregroundServiceType;
        Notification notification = this.notification;
        int id = this.startId;
        Service service = this.service;
        // The checks go from highest to lowest, so SDK 31+ uses the Api31 helper, SDK 29 and 30
        // use the Api29 helper, and anything below 29 takes the plain two-argument call.
        if (sdkInt >= 31) {
            ForegroundStarterApi31.startForeground(service, id, notification, serviceType);
        } else if (sdkInt >= 29) {
            ForegroundStarterApi29.startForeground(service, id, notification, serviceType);
        } else {
            // Below API 29 the stored foregroundServiceType is not passed on at all.
            service.startForeground(id, notification);
        }
    }
}
