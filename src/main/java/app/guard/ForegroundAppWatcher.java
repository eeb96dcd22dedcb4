/*
 * Polls the foreground app while kid zone is on and shows or hides the lock overlay to match. Each
 * run reads the usage events from the last 10 seconds and keeps the package of the latest
 * move-to-foreground event. It then parses the stored kid zone list as JSON, adds the package
 * installer, and asks LockOverlayManager to show the lock for a listed app or hide it for any
 * other. The manager's lastForegroundApp field is shared state that stops the lock from being
 * shown again for the same app. At its end each run posts service.periodicCheck on the service
 * handler 300 ms later.
 */
package app.guard;

import android.app.usage.UsageEvents;
import android.text.TextUtils;
import android.util.Log;

import app.common.util.AppUtils;

import app.model.KidZoneApp;

import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public final class ForegroundAppWatcher implements Runnable {

    public final AntiTheftService service;

    public ForegroundAppWatcher(AntiTheftService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        LockOverlayManager overlayManager = service.lockOverlayManager;
        if (AppUtils.getBoolean("enable kidzone", false)) {
            long currentTimeMillis = System.currentTimeMillis();
            UsageEvents.Event event = new UsageEvents.Event();
            // The window covers the last 10,000 ms up to now. If no move-to-foreground event falls
            // in it, packageName stays empty and the lock handling below is skipped.
            UsageEvents queryEvents = overlayManager.usageStats.queryEvents(currentTimeMillis - 10000, currentTimeMillis);
            String packageName = "";
            // Each foreground event overwrites the previous one, so if app A and then app B came
            // to the foreground, B is kept.
            while (queryEvents.hasNextEvent()) {
                queryEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    packageName = event.getPackageName();
                }
            }
            // This turns a null package name from an event into an empty string, so the checks
            // below only need to test for empty.
            if (TextUtils.isEmpty(packageName)) {
                packageName = "";
            }
            Log.d("TAG", "onAppForeground: " + packageName);
            // With a null context or no foreground package, only the repost at the end runs.
            if (overlayManager.context != null && !TextUtils.isEmpty(packageName)) {
                String storedList = AppUtils.preferences.getString("list app kid zone", "");
                Gson gson = new Gson();
                List<String> kidZoneApps = null;
                Object parsed;
                if (storedList == null) {
                    parsed = null;
                } else {
                    // Parses the stored value leniently; an empty document yields null.
                    JsonReader reader = new JsonReader(new StringReader(storedList));
                    reader.setLenient(false);
                    reader.setLenient(true);
                    boolean isEmpty = true;
                    try {
                        // On an empty string, peek throws EOFException while isEmpty is still
                        // true, and that case yields null instead of an error.
                        reader.peek();
                        isEmpty = false;
                        parsed = gson.getAdapter(TypeToken.get(KidZoneApp.class)).read(reader);
                    } catch (EOFException e) {
                        if (!isEmpty) {
                            // An EOF after the first token was read means the document is
                            // truncated, so it is reported as a syntax error.
                            throw new JsonSyntaxException(e);
                        }
                        parsed = null;
                    } catch (IllegalStateException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonSyntaxException(e);
                    } catch (AssertionError e) {
                        AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                        error.initCause(e);
                        throw error;
                    } finally {
                        reader.setLenient(false);
                    }
                    // A value followed by more tokens, such as ["a"]["b"], is rejected instead of
                    // having its tail ignored.
                    if (parsed != null) {
                        try {
                            if (reader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonIOException("JSON document was not fully consumed.");
                            }
                        } catch (MalformedJsonException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                    }
                }
                // This maps primitive types to their boxed types. KidZoneApp is a class, so
                // wrappedType stays KidZoneApp and the cast only checks the type of the parsed
                // object.
                Class<?> type = KidZoneApp.class;
                Class<?> wrappedType;
                if (type == int.class) {
                    wrappedType = Integer.class;
                } else if (type == float.class) {
                    wrappedType = Float.class;
                } else if (type == byte.class) {
                    wrappedType = Byte.class;
                } else if (type == double.class) {
                    wrappedType = Double.class;
                } else if (type == long.class) {
                    wrappedType = Long.class;
                } else if (type == char.class) {
                    wrappedType = Character.class;
                } else if (type == boolean.class) {
                    wrappedType = Boolean.class;
                } else if (type == short.class) {
                    wrappedType = Short.class;
                } else if (type == void.class) {
                    wrappedType = Void.class;
                } else {
                    wrappedType = type;
                }
                kidZoneApps = (KidZoneApp) wrappedType.cast(parsed);
                // A missing or empty stored list becomes an empty list, so the installer added
                // below is the only locked app.
                if (kidZoneApps == null) {
                    kidZoneApps = new ArrayList<>();
                }

                // The package installer is added to this run's list on every run, so it is locked
                // whenever it comes to the foreground. The stored preference is not changed.
                kidZoneApps.add("com.android.packageinstaller");
                if (!TextUtils.isEmpty(packageName)) {
                    if (kidZoneApps.contains(packageName)) {
                        // The lock is shown only when the foreground app changes. Staying in the
                        // same listed app across runs does not show it again.
                        if (!overlayManager.lastForegroundApp.equals(packageName)) {
                            overlayManager.updateLockState(true, packageName);
                        }
                    } else {
                        // Any app that is not listed hides the overlay, and it does so on every
                        // run.
                        overlayManager.updateLockState(false, "");
                    }

                    overlayManager.lastForegroundApp = packageName;
                }
            }
        }

        // This repost sits outside the kid zone check, so polling goes on while kid zone is off.
        // It is reached only if nothing above throws.
        service.handler.postDelayed(service.periodicCheck, 300);
    }
}
