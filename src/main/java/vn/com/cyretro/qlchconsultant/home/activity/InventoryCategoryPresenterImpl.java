/*
 * Fetches inventory categories from ProductApi, parses them, sorts them by their getMisaCode value
 * and hands them to the attached view. attachView must run before loadCategories, because it
 * stores the view that the success callback writes to and takes the context from that view;
 * detachView clears the view again. The response is parsed twice with the shared Gson: first into
 * a BaseRespone envelope, then the envelope's data into a typed list built from a TypeToken.
 */
package vn.com.cyretro.qlchconsultant.home.activity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.ProductApi;
import vn.com.cyretro.qlchconsultant.model.service.BaseRespone;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.Initializer;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;
import vn.com.cyretro.misalib.common.DateUtils;

public class InventoryCategoryPresenterImpl extends Initializer implements InventoryCategoryContract.InventoryCategoryPresenter {
    private InventoryCategoryContract.InventoryCategoryView view;
    private Context context;

    @Override
    public void init() {

    }

    @Override
    public void attachView(MessageView msgView) {
        // The cast throws ClassCastException if the given view does not implement
        // InventoryCategoryView.
        view = (InventoryCategoryContract.InventoryCategoryView) msgView;
        context = view.getContext();
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void loadCategories() {
        ProductApi.getInventoryCategories(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    BaseRespone baseResponse = GsonHelper.getGson().fromJson(response, BaseRespone.class);
                    // When the envelope reports failure nothing is shown. A parsing error in
                    // either step reaches the outer catch and is only logged.
                    if (baseResponse.isSuccess()) {
                        Type type = new TypeToken<ArrayList<InventoryItemCategory>>() {
                        }.getType();
                        ArrayList<InventoryItemCategory> itemsList = GsonHelper.getGson().fromJson(baseResponse.getData(), type);
                        // Orders ascending by String.compareTo on the code, which compares
                        // character by character, so "10" sorts before "9".
                        Collections.sort(itemsList, new Comparator<InventoryItemCategory>() {
                            @Override
                            public int compare(InventoryItemCategory o1, InventoryItemCategory o2) {
                                try {
                                    return o1.getMisaCode().compareTo(o2.getMisaCode());
                                } catch (Exception e) {
                                    // Reached when either code is null; the pair is then treated
                                    // as equal instead of stopping the sort.
                                    DateUtils.logException(e);
                                    return 0;
                                }
                            }
                        });
                        view.showCategories(itemsList);

                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }

            @Override
            public void onError(ErrorType errorType, int statusCode, String errorMessage) {

            }
        });
    }

}
