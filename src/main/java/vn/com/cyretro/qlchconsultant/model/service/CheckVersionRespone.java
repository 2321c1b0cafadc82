/*
 * Carries version-check data: a version string, an int version field, a force flag and a changelog
 * text. Each @SerializedName matches its field's name, so Gson reads the JSON keys ForceVersion,
 * ForceUpdate, Changelog and LongForceVersion into these public fields. Keys absent from the JSON
 * leave null, false or 0.
 */
package vn.com.cyretro.qlchconsultant.model.service;

import com.google.gson.annotations.SerializedName;

public class CheckVersionRespone {
    @SerializedName("ForceVersion")
    public String ForceVersion;
    @SerializedName("ForceUpdate")

    public boolean ForceUpdate;
    @SerializedName("Changelog")

    public String Changelog;
    /**
     * This is an int, so Gson rejects a JSON number outside the int range rather than truncating
     * it.
     */
    @SerializedName("LongForceVersion")

    public int LongForceVersion;

    public String getChangelog() {
        return Changelog;
    }

    public String getForceVersion() {
        return ForceVersion;
    }

    public int getLongForceVersion() {
        return LongForceVersion;
    }

    public boolean isForceUpdate() {
        return ForceUpdate;
    }

    public void setChangelog(String changelog) {
        Changelog = changelog;
    }

    public void setForceUpdate(boolean forceUpdate) {
        ForceUpdate = forceUpdate;
    }

    public void setForceVersion(String forceVersion) {
        ForceVersion = forceVersion;
    }

    public void setLongForceVersion(int longForceVersion) {
        LongForceVersion = longForceVersion;
    }
}
