package vn.com.cyretro.assistantmanager.assistantservice.a;

public enum ConnectionStatus {
    NO_CONNECT,
    HAS_ERROR,
    UNEXPECTED_ERROR
}
