/*
 * Reports screen on and off changes to a single ScreenListener. start stores the listener,
 * registers a receiver for the two screen broadcasts, and then reports the current state at once.
 * stop unregisters the receiver, so it must come after start. The current state is read through an
 * isScreenOn method found by reflection, and the result is kept in a static field shared by all
 * instances.
 */
package io.virtualapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.lang.reflect.Method;

public class ScreenStateMonitor {

    private Context context;
    private ScreenReceiver receiver;
    private ScreenListener listener;

    private static Method isScreenOnMethod = null;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        this.receiver = new ScreenReceiver();

        try {
            // If the method is not found, the field stays null and isScreenOn then always reports
            // the screen as off.
            isScreenOnMethod = PowerManager.class.getMethod("isScreenOn");
        } catch (NoSuchMethodException e) {}
    }

    public void start(ScreenListener screenListener) {
        this.listener = screenListener;
        // The listener is set before registering because the receiver calls it without a null
        // check.
        registerScreenReceiver();
        // Gives the listener the initial state, since broadcasts arrive only on a change.
        notifyScreenState();
    }

    private void notifyScreenState() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (isScreenOn(powerManager)) {
            if(listener!=null) {
                listener.onScreenOn();
            }
        } else {
            if(listener!=null) {
                listener.onScreenOff();
            }
        }
    }

    public void stop(){
        context.unregisterReceiver(receiver);
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }



    private static boolean isScreenOn(PowerManager powerManager) {
        boolean isScreenOn = false;
        try {
            // Any failure to invoke, including a null method, is caught and reported as false.
            isScreenOn = (Boolean) isScreenOnMethod.invoke(powerManager);
        } catch (Exception e) {

        }
        return isScreenOn;
    }

    private class ScreenReceiver extends BroadcastReceiver {

        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenOn();
            }
            else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            }
        }

    }

    public static interface ScreenListener {

        void onScreenOn();

        void onScreenOff();

    }

}
