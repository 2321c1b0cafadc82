package vn.com.cyretro.qlchconsultant.event;

/**
 * Posted after the language changes, so that open screens reload their texts.
 */
public class RefreshDataEvent {
}
