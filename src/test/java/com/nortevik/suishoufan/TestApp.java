/*
 * Both static fields of ViewTarget are reset by reflection before App.onCreate runs, because App
 * sets the tag id there. If a field cannot be found or set, the test stops at once with an
 * IllegalStateException.
 */
package com.nortevik.suishoufan;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The App as each test runs it (Robolectric takes Test + the manifest's application class). A
 * device makes App once per process, Robolectric once per test in one class loader: Glide's tag id,
 * which App sets and Glide lets be set only once and before any load, is cleared first.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? null : false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
