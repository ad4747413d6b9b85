/*
 * Base class for the Robolectric tests. Loading the class starts the backend and publishes its
 * URLs as system properties, and before each test the backend data is reset and Picasso's provider
 * is registered. Helpers give the application context, mark a user as logged in, pump the main
 * looper while background requests finish, and read rows from a RecyclerView.
 */
package com.evveria.districtapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Backend;

/**
 * Runs the app against the backend stand-in, started once on a free loopback port before any app
 * class reads MainActivity.BaseUrl.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final Backend backend = startBackend();
    static final String USER = "demo@example.com";

    private static Backend startBackend() {
        Backend started = Backend.start(0);
        System.setProperty("districtapp.baseUrl", started.baseUrl());
        System.setProperty("districtapp.bkashUrl", started.bkashUrl());
        return started;
    }

    @Before
    public void setUpApp() {
        backend.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void logIn(String email) {
        // commit() writes synchronously, so an activity started right after already sees the
        // login.
        context().getSharedPreferences("userData", Context.MODE_PRIVATE).edit().putString("email", email).commit();
    }

    /** Lets the main looper and the app's background requests run until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Ten-second limit; each round idles the main looper for 10 ms of its clock and then
        // sleeps 10 ms of real time, so callbacks posted from network threads both have time to
        // arrive and get a chance to run.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static int rows(RecyclerView list) {
        // A list without an adapter yet counts as 0 rows, so waits can begin before the data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays a list out so that its rows exist as views. */
    static View row(RecyclerView list, int position) {
        // A fixed 1080 by 4000 layout binds the rows that fit in that area;
        // findViewHolderForAdapterPosition returns null for a position outside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
