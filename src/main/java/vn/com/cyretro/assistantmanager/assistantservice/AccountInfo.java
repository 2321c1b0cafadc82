/*
 * Account values that BotClient sends as request headers; gender starts at 1.
 */
package vn.com.cyretro.assistantmanager.assistantservice;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    public String token;
    public int gender = 1;
    public String branchId;
    public String companyCode;
}
