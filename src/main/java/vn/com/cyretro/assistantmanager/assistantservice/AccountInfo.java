package vn.com.cyretro.assistantmanager.assistantservice;

public class AccountInfo {
    public String token;
    public int gender = 1;
    public String branchId;
    public String companyCode;
}
