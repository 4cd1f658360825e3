package com.mivabex.whatsnumber;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test helper: waits while idling the main looper, where the Firebase client delivers its events,
 * and reads and writes the Firebase stand-in through the real client.
 */
final class Server {
    private Server() {
    }

    static void await(String what, BooleanSupplier done) {
        // Twenty seconds allows for real round trips to the server.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The client's events run on the main looper, so it must be idled; the sleep lets
            // network threads work between passes.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The value at url as the server has it, read once. */
    static Object read(String url) {
        final AtomicReference<DataSnapshot> got = new AtomicReference<>();
        // A single-value listener gets one event and is then dropped, so nothing is left
        // listening.
        new Firebase(url).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got.set(snapshot);
            }

            @Override
            public void onCancelled(FirebaseError error) {
                // Runs on the main looper, so the exception surfaces from await's idle call and
                // fails the test.
                throw error.toException();
            }
        });
        await("a read of " + url, () -> got.get() != null);
        // Null when nothing is stored at url.
        return got.get().getValue();
    }

    /** How many entries under url carry this name, as the server has them. */
    static int storedBy(String url, String name) {
        int count = 0;
        // If nothing is stored at url, read gives null and this throws.
        for (Object entry : ((Map<?, ?>) read(url)).values()) {
            count += name.equals(((Map<?, ?>) entry).get("name")) ? 1 : 0;
        }
        return count;
    }

    /** Sets value at ref, as another user would, and waits until the server has it. */
    static void set(Firebase ref, Object value) {
        // Wrapped in an array so that a successful write, whose error is null, still sets the
        // reference.
        final AtomicReference<FirebaseError[]> done = new AtomicReference<>();
        // A null value deletes whatever is at ref.
        ref.setValue(value, (error, written) -> done.set(new FirebaseError[] {error}));
        await("a write to " + ref, () -> done.get() != null);
        if (done.get()[0] != null) {
            throw done.get()[0].toException();
        }
    }
}
