/*
 * Answers licence questions about a LicenseInfo: chain store, branch limit, renewal and trial
 * pack. The methods share no state. The last three treat a null licence as false; any exception
 * they hit is logged through CommonUtils.logException and also ends in false.
 */
package vn.com.cyretro.qlchconsultant.license;

import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.LicenseInfo;

public class LicenseChecker {

    public boolean isChainStore(LicenseInfo licenseInfo) {
        // Matches case-insensitively anywhere in the sub-app text, so "ChainStore_X" is true; a
        // null sub-app gives false.
        return licenseInfo.getSubApp() != null && licenseInfo.getSubApp().toLowerCase().contains("chainstore");
    }

    public boolean hasFewerBranches(LicenseInfo licenseInfoModel, int branchNumber) {
        try {
            // The trial pack is never reported as having fewer branches.
            if (licenseInfoModel == null || licenseInfoModel.getProductPackCode().equalsIgnoreCase("MSHOP.TRL")) {
                return false;
            }

            // With 3 licensed branches and branchNumber 5 the result is true; with 5 and 5 it is
            // false.
            return licenseInfoModel.getNumberOfBranch() < branchNumber;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return false;
    }

    public boolean needsRenewal(LicenseInfo licenseInfoModel) {
        try {
            if (licenseInfoModel == null) {
                return false;
            }

            // A non-zero status alone means renewal. Otherwise the day threshold is 30 for paid
            // packs and 15 for the trial: remain 20 gives true for a paid pack and false for the
            // trial.
            if (!licenseInfoModel.getProductPackCode().equalsIgnoreCase("MSHOP.TRL")) {
                return licenseInfoModel.getStatus() != 0 || licenseInfoModel.getRemain() <= 30;
            } else {
                return licenseInfoModel.getStatus() != 0 || licenseInfoModel.getRemain() <= 15;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return false;
    }

    /**
     * True only for the trial pack code, compared case-insensitively; a null pack code throws
     * inside the try and ends in false.
     */
    public boolean isTrialPack(LicenseInfo licenseInfoModel) {
        try {
            if (licenseInfoModel == null) {
                return false;
            }

            if (!licenseInfoModel.getProductPackCode().equalsIgnoreCase("MSHOP.TRL")) {
                return false;
            }

            return true;

        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return false;
    }
}
