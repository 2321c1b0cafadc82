package vn.com.cyretro.assistantmanager.assitantview;

/**
 * The screen as the presenter's ErrorCallback receives it.
 */
public interface ViewState {
}
