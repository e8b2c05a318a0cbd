/*
 * A service with no binding interface: onBind returns null, so ReBootReceiver reaches it only
 * through startService.
 */
package com.norvonix.whistlecamera.dp.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The evening notification service; MainActivity starts it only from a switched-off block.
 */
public class EveningNotifyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
