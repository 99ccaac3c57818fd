package com.solrelio.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.entity.UserEntity;

import java.util.function.BooleanSupplier;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/** The host's part for tests and the start example: the backend stand-in and the main looper. */
public final class Host {

    private Host() {
    }

    /** starts the backend stand-in (once per JVM) and points the app at it */
    public static Backend backend() {
        Backend backend = Backend.get();
        Api.HOST = backend.host();
        return backend;
    }

    /** runs the steps while the stand-in answers the action with the endpoint, then serves the action as before */
    public static void answering(String action, Backend.Endpoint endpoint, Runnable steps) {
        Backend backend = backend();
        Backend.Endpoint before = backend.on(action, endpoint);
        try {
            steps.run();
        } finally {
            backend.on(action, before);
        }
    }

    private static int lastPhone;

    /** registers a fresh user (phone 1390000000N, password "secret1") in the stand-in and signs the app in as it */
    public static JsonObject signIn() {
        Backend backend = backend();
        JsonObject user;
        synchronized (backend.store) {
            user = backend.store.addUser(String.format("139%08d", ++lastPhone), "secret1");
        }
        App.saveAsPerson(new Gson().fromJson(user, UserEntity.class));
        return user;
    }

    /** runs the main looper until the condition holds (requests answer on RxJava's io thread) */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new AssertionError("condition not met in time");
            }
            looper.poll(Math.min(left, 100));
        }
    }

    /** the shown TextView under the view whose text is the given one, or null */
    public static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the list item (the view with id mLayout) that shows the text under the view */
    public static View item(View view, String text) {
        View item = findText(view, text);
        while (item.getId() != R.id.mLayout) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** the texts of the shown TextViews under the view, one a line */
    public static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
