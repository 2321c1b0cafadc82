/*
 * Extends ArrayAdapter to keep the context, plus a LayoutInflater taken from the system service,
 * as public fields for subclasses that inflate their own rows.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

public class InflatingArrayAdapter<T> extends ArrayAdapter<T> {
    public Context context;
    public LayoutInflater inflater;

    public InflatingArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
