/*
 * Groups a promotion list with a promotion-detail list without linking or checking the two.
 * Getters and setters pass the same list objects through, and each list is null until set.
 */
package vn.com.cyretro.qlchconsultant.model;

import java.util.List;

public class WorkingPromotion {
    private List<PromotionWrapper> Promotions;
    private List<PromotionDetailConsultant> PromotionDetails;

    public List<PromotionDetailConsultant> getPromotionDetails() {
        return PromotionDetails;
    }

    public List<PromotionWrapper> getPromotions() {
        return Promotions;
    }

    public void setPromotionDetails(List<PromotionDetailConsultant> promotionDetails) {
        PromotionDetails = promotionDetails;
    }

    public void setPromotions(List<PromotionWrapper> promotions) {
        Promotions = promotions;
    }
}
