/*
 * Callback interface that receives a loaded list of items of type T.
 */
package app.listener;

import java.util.List;

public interface ListCallback<T> {
    void onListLoaded(List<T> list);
}
