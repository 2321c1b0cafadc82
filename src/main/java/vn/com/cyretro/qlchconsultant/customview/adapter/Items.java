/*
 * Plain ArrayList of Object, so one list can hold items of different classes.
 */
package vn.com.cyretro.qlchconsultant.customview.adapter;

import java.util.ArrayList;
import java.util.Collection;

public class Items extends ArrayList<Object> {
    public Items() {
    }

    public Items(Collection<?> collection) {
        super(collection);
    }
}
