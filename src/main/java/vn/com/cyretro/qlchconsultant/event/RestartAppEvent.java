package vn.com.cyretro.qlchconsultant.event;

/**
 * Asks the language screen to restart the app from the splash, after a language switch.
 */
public class RestartAppEvent {
}
