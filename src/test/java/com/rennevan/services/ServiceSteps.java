package com.rennevan.services;

import static com.rennevan.AppTestCase.idleFor;

import static com.rennevan.AppTestCase.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part for the services the app starts: Robolectric does not create started services. */
public final class ServiceSteps {

    private ServiceSteps() {
    }

    /** Creates and starts every service the app has asked Android to start so far. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            Robolectric.buildService(c, i).create().startCommand(0, 1);
        }
        // the services subscribe to the app's bus on a background thread: an event posted before
        // that is not theirs, as on a device where the network changes later
        idleFor(300);
    }

    /** Android tells the app that the network has come up. */
    public static void networkConnected() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil("broadcast", () -> true);
    }
}
