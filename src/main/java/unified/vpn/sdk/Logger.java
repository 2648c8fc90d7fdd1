/*
 * Thin wrapper over Android Log that keeps one tag per instance.
 */
package unified.vpn.sdk;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

class Logger {
    @NonNull
    private final String tag;

    private Logger(@NonNull String tag) {
        this.tag = tag;
    }

    static Logger create(@NonNull String tag) {
        return new Logger(tag);
    }

    void info(@NonNull String format, Object... args) {
        // Locale.ENGLISH keeps numbers formatted the same whatever the device locale.
        Log.i(tag, String.format(Locale.ENGLISH, format, args));
    }

    void error(@NonNull Throwable t) {
        Log.e(tag, "", t);
    }
}
