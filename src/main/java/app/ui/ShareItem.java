package app.ui;

/**
 * One entry of the share sheet: its icon, its title and the id the sheet's click handler acts on.
 */
public class ShareItem {
    public int iconRes;
    public String title;
    public int id;

    public ShareItem(int iconRes, String title, int id) {
        this.iconRes = iconRes;
        this.title = title;
        this.id = id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
