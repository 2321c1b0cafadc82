/*
 * Three connection outcomes: none, a reported error, or an unexpected error.
 */
package vn.com.cyretro.assistantmanager.assistantservice;

public enum ConnectionStatus {
    NO_CONNECT,
    HAS_ERROR,
    UNEXPECTED_ERROR
}
