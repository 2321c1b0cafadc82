package vn.com.cyretro.qlchconsultant.event;

/**
 * Posted when item data shown in the catalogue changed; the lists redraw.
 */
public class ItemChangedEvent {
}
