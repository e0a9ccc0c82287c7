/*
 * Collects values keyed by int resource id in a SparseArray; putIfAbsent returns this for chaining
 * and leaves any id that already holds a non-null value unchanged.
 */
package app.common;

import android.util.SparseArray;

public class ParamStore {
    public SparseArray<Object> values = new SparseArray<>();

    public ParamStore putIfAbsent(int resId, Object value) {
        if (values.get(resId) == null) {
            values.put(resId, value);
        }
        return this;
    }

    public SparseArray<Object> getSparseArray() {
        return values;
    }
}
