/*
 * Contract for holding a list of integer items and choosing among them.
 */
package app.heart.selection;

import java.util.List;

public interface ItemSelector {
    void addItems(Integer... args);

    void setItems(List<Integer> items);

    void select(int radio);

    void clear();
}
