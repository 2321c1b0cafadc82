/*
 * Pairs a name with a selection flag that the setter can toggle; toString yields only the name.
 */
package vn.com.cyretro.qlchconsultant.model;

public class ColorSize {
    String Name;
    boolean isSelected;

    public ColorSize() {
    }

    public ColorSize(String name, boolean isSelected) {
        Name = name;
        this.isSelected = isSelected;
    }

    public String getName() {
        return Name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    /**
     * Returns the raw Name, so an unset name gives null.
     */
    @Override
    public String toString() {
        return this.Name;
    }
}
