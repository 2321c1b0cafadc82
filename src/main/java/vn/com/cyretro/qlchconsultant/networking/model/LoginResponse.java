/*
 * Holds the token-endpoint reply after login: the access and refresh tokens, their issue and
 * expiry stamps, and a profile of the user, company, branch, device and license. Gson binds each
 * field to the JSON key in its annotation, so the Java name and the wire name often differ.
 * Declaration order has no effect on that binding, which is why many fields sit after their
 * accessors. Each setter writes only its own field, and nothing here checks that the values agree
 * with one another.
 */
package vn.com.cyretro.qlchconsultant.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LoginResponse {

    /**
     * Gson reads a JSON number into this String field as its text, so 86400 arrives as "86400" and
     * must be parsed before any arithmetic.
     */
    @SerializedName("expires_in")
    private String expiresIn;

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    /**
     * The key starts with a dot, so only this annotation can reach it; the stamp stays as raw text
     * with no date parsing.
     */
    @SerializedName(".expires")
    private String expires;

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    @SerializedName(".issued")
    private String issued;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Keys mix camelCase (userName, fullName, userId) and snake_case, so each annotation must copy
     * the server's spelling exactly.
     */
    @SerializedName("userName")
    private String userName;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The colon in as:client_id is part of the key itself, not a namespace Gson understands.
     */
    @SerializedName("as:client_id")
    private String clientId;

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @SerializedName("token_type")
    private String tokenType;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    @SerializedName("access_time")
    private String accessTime;

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @SerializedName("error")
    private String error;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @SerializedName("email")
    private String email;

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    @SerializedName("passWord")
    private String passWord;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @SerializedName("fullName")
    private String fullName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @SerializedName("userId")
    private String userId;

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The reply's environment key is stored as groupId, the same naming DBOptionResponse uses for
     * its Environment value.
     */
    @SerializedName("environment")
    private String groupId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Pairs with token_type, which is read separately through getTokenType; this class never
     * combines the two into a header.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getMisaCommonAccessToken() {
        return misaCommonAccessToken;
    }

    public void setMisaCommonAccessToken(String misaCommonAccessToken) {
        this.misaCommonAccessToken = misaCommonAccessToken;
    }

    @SerializedName("misa_common_access_token")
    private String misaCommonAccessToken;

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * This is the only Date field: Gson parses server_time with its configured date handling, and
     * text it cannot parse fails the whole response rather than leaving this null.
     */
    @SerializedName("server_time")
    private Date serverTime;

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    @SerializedName("branch")
    private String branch;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @SerializedName("mobile")
    private String mobile;

    public int getActiveBranch() {
        return activeBranch;
    }

    public void setActiveBranch(int activeBranch) {
        this.activeBranch = activeBranch;
    }

    /**
     * The int fields active_branch, active_device and company_type default to 0 when the key is
     * absent, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("active_branch")
    private int activeBranch;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @SerializedName("avatar")
    private String avatar;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @SerializedName("company_name")
    private String companyName;
    @SerializedName("active_device")
    private int activeDevice;
    @SerializedName("deviceTokenId")
    private String deviceTokenId;
    @SerializedName("company_type")
    private int companyType;

    public void setActiveDevice(int activeDevice) {
        this.activeDevice = activeDevice;
    }

    public void setDeviceTokenId(String deviceTokenId) {
        this.deviceTokenId = deviceTokenId;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getActiveDevice() {
        return this.activeDevice;
    }

    public String getDeviceTokenId() {
        return this.deviceTokenId;
    }

    public int getCompanyType() {
        return this.companyType;
    }

    /**
     * Both flags arrive as text rather than booleans, so callers compare strings; the getters
     * return whatever Gson read, including null when the key is missing.
     */
    @SerializedName("isuseserial")
    private String IsUseSerial;
    @SerializedName("isuselotno")
    private String IsUseLotNo;

    public void setIsUseSerial(String IsUseSerial) {
        this.IsUseSerial = IsUseSerial;
    }

    public void setIsUseLotNo(String IsUseLotNo) {
        this.IsUseLotNo = IsUseLotNo;
    }

    public String getIsUseSerial() {
        return this.IsUseSerial;
    }

    public String getIsUseLotNo() {
        return this.IsUseLotNo;
    }

    /**
     * Declared far below its getRoles and setRoles accessors; roles is a single String, so several
     * roles stay in whatever text form the server sends.
     */
    @SerializedName("roles")
    private String roles;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @SerializedName("device_info")
    private String deviceInfo;

    public String getTelInfo() {
        return telInfo;
    }

    public void setTelInfo(String telInfo) {
        this.telInfo = telInfo;
    }

    @SerializedName("tel_info")
    private String telInfo;

    public String getLicenseInfo() {
        return licenseInfo;
    }

    public void setLicenseInfo(String licenseInfo) {
        this.licenseInfo = licenseInfo;
    }

    /**
     * license_info and license_type are plain text, and license_type keeps its underscore name in
     * both the field and the accessors.
     */
    @SerializedName("license_info")
    private String licenseInfo;

    public String getLicense_type() {
        return license_type;
    }

    public void setLicense_type(String license_type) {
        this.license_type = license_type;
    }

    @SerializedName("license_type")
    private String license_type;
}
