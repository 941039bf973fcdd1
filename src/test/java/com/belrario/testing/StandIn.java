package com.belrario.testing;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in server on the port the app's settings name, and waiting for async results. */
public final class StandIn {

    public static final int PORT = 18080;
    private static StandInServer server;

    private StandIn() {
    }

    /** The running stand-in server, started on first use (one per test JVM). */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(PORT);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Stops the server; the next server() call starts a fresh one. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the latest toast reads text; fails after ten seconds. */
    public static void awaitToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Collects every event posted on the default EventBus while registered. */
    public static class Events {
        public final List<Object> all = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        public void onEvent(Object event) {
            all.add(event);
        }

        /** Waits for the first event of the type, then unregisters. */
        public <T> T await(final Class<T> type) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return first(type) != null;
                }
            });
            EventBus.getDefault().unregister(this);
            return first(type);
        }

        private <T> T first(Class<T> type) {
            for (Object o : all) {
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
            return null;
        }
    }
}
