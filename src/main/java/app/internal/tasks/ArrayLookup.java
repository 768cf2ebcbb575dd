package app.internal.tasks;

import android.support.annotation.Nullable;

import android.support.v4.util.Preconditions;

public final class ArrayLookup {
    /**
     * Returns the entry of {@code values} at the first index where {@code searchIn} holds
     * {@code target}, comparing with null-safe {@code equals}; only the common length is searched.
     */
    @Nullable
    public static String find(String target, String[] searchIn, String[] values) {
        Preconditions.checkNotNull(searchIn);
        Preconditions.checkNotNull(values);
        // Only the common length is scanned: with 3 keys and 2 values, indexes 0 and 1 are
        // checked.
        int length = Math.min(searchIn.length, values.length);
        for (int i = 0; i < length; i++) {
            if (target == null && searchIn[i] == null ||
                    target != null && target.equals(searchIn[i])) {
                return values[i];
            }
        }
        // Null means no match, but a matching entry that is itself null also yields null.
        return null;
    }
}
