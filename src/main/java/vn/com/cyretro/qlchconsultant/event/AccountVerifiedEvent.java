package vn.com.cyretro.qlchconsultant.event;

/**
 * Posted when the account verification flow completes.
 */
public class AccountVerifiedEvent {
}
