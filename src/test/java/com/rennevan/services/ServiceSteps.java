package com.rennevan.services;

import static com.rennevan.AppTestCase.idleFor;

import static com.rennevan.AppTestCase.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The host's part for the services the app starts: Robolectric does not create started services. */
public final class ServiceSteps {

    private static final List<ServiceController<? extends Service>> STARTED = new ArrayList<>();

    private ServiceSteps() {
    }

    /** Creates and starts every service the app has asked Android to start so far. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            STARTED.add(Robolectric.buildService(c, i).create().startCommand(0, 1));
        }
        // the services subscribe to the app's bus on a background thread: an event posted before
        // that is not theirs, as on a device where the network changes later
        idleFor(300);
    }

    /** Android ends the services it started (the test's app goes). */
    public static void destroyStarted() {
        for (ServiceController<? extends Service> s : STARTED) {
            s.destroy();
        }
        STARTED.clear();
    }

    /** Android tells the app that the network has come up. */
    public static void networkConnected() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil("broadcast", () -> true);
    }
}
