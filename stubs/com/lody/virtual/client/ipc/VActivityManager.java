/* Stand-in for the VirtualApp engine (com.lody.virtual): "launches" a clone through the host's startActivity and reports it opened. */
package com.lody.virtual.client.ipc;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.lody.virtual.client.core.VirtualCore;

public class VActivityManager {
    private static final VActivityManager INSTANCE = new VActivityManager();

    public static VActivityManager get() {
        return INSTANCE;
    }

    /** Returns 0 when started, -1 when the phone has nothing to start for the intent. */
    public int startActivity(Intent intent, int userId) {
        Intent launch = new Intent(intent);
        // userId only reaches the UiCallback, whereas VirtualApp would start the activity as that
        // virtual user.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            VirtualCore.get().getContext().startActivity(launch);
        } catch (ActivityNotFoundException e) {
            return -1;
        }
        VirtualCore.get().appOpened(intent, userId);
        return 0;
    }
}
