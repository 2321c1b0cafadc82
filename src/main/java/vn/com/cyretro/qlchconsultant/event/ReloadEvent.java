package vn.com.cyretro.qlchconsultant.event;

/**
 * Asks the login screen to restart itself, e.g. after a language switch.
 */
public class ReloadEvent {
}
