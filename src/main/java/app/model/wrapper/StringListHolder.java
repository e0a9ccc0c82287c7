package app.model.wrapper;

import java.util.List;

/**
 * Wrapper class to hold a list of strings
 */
public class StringListHolder {
    public List<String> items;

    /**
     * Keeps the caller's list reference as is; a null list is stored and returned unchanged.
     */
    public StringListHolder(List<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
