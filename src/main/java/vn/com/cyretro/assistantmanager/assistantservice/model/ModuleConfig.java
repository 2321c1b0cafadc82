package vn.com.cyretro.assistantmanager.assistantservice.model;

import vn.com.cyretro.assistantmanager.assistantservice.AccountInfo;

/**
 * What the host app hands the assistant: the login's token, company and branch, and the voice's gender.
 */
public class ModuleConfig extends AccountInfo {
}
