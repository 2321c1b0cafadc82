/*
 * One side-menu row: its text, its normal and selected icon resources, the MenuItemType that
 * identifies it, and whether a bottom view is drawn under it, all fixed at construction.
 */
package vn.com.cyretro.qlchconsultant.model;

import vn.com.cyretro.qlchconsultant.enums.MenuItemType;

/**
 * A row of the main screen's side menu. An icon of -1 makes a text-only row.
 */
public class MenuSlidingItem {
    private final String menu;
    private final int icon;
    private final int iconSelected;
    private final MenuItemType type;
    private final boolean hasViewBottom;
    /**
     * The only mutable field; it starts false, and setSelected moves the highlight without
     * rebuilding the row.
     */
    private boolean selected;

    public MenuSlidingItem(String menu, int icon, int iconSelected, MenuItemType type, boolean hasViewBottom) {
        this.menu = menu;
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.type = type;
        this.hasViewBottom = hasViewBottom;
    }

    public String getMenu() {
        return menu;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public MenuItemType getType() {
        return type;
    }

    public boolean isHasViewBottom() {
        return hasViewBottom;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
