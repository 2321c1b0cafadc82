package vn.com.cyretro.qlchconsultant.networking.api;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;

import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ApiManager;

/**
 * Class chứa các api liên quan đến sản phẩm
 */
public class ProductApi {

  /**
   * Lấy danh sách hàng hóa
   * @param filterStatus trạng thái lọc
   * @param categoryId mã nhóm
   * @param size kích thước trang
   * @param page số trang
   * @param keyword từ khóa tìm kiếm
   * @param itemType loại hàng hóa
   * @param sizes các size gắn với hàng hóa
   * @param colors các màu gắn với hàng hóa
   * @param itemManager kiểu quản lý hàng hóa
   * @param showAll hiển thị tất cả
   * @param responseCallback callback trả kết quả
   */
  public static void searchItems(
      int filterStatus,
      String categoryId,
      int size,
      int page,
      String keyword,
      int itemType,
      String sizes,
      String colors,
      int itemManager,
      boolean showAll,
      ApiCallback responseCallback) {
    // Each "download" endpoint puts the current group id into its path, so the URL follows
    // whichever group ApiManager holds at call time.
    String groupId = ApiManager.getInstance().getGroupId();
    String path =
        String.format(
                Locale.US, "download%s/SearchInventoryItem", groupId);
    // Locale.US keeps the %d digits ASCII on any device locale. keyword, sizes and colors are free
    // text, so Uri.encode stops a space, '&' or '=' from breaking the query; for example, a
    // keyword "áo thun" is sent as "keyword=%C3%A1o%20thun". showAll goes through %s, so it is
    // sent as "true" or "false".
    String query =
        String.format(
                Locale.US,
            "filterStatus=%d&keyword=%s&categoryId=%s&pageSize=%d&pageIndex=%d&itemType=%d&sizes=%s&colors=%s&itemManager=%s&showAll=%s",
            filterStatus, Uri.encode(keyword), categoryId, size, page, itemType, Uri.encode(sizes), Uri.encode(colors), itemManager, showAll);
    // The query is appended after buildUrl, so buildUrl only ever sees the path.
    String url =
        ApiManager.buildUrl(ApiManager.getInstance().getDownloadApiPrefix(), path) + "?" + query;

    HashMap<String, String> headers =
        ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());

    // No body is sent; every filter travels in the query string.
    ApiManager.getInstance().sendAuthorized(0, url, headers, null, responseCallback);
  }

  /**
   * Lấy chi tiết hàng hóa
   *
   * @param modelId           ID mặt hàng
   * @param responseCallback Callback trả kết quả
   */
  public static void getInventoryItem(
          String modelId, int type, ApiCallback responseCallback) {
    String groupId = ApiManager.getInstance().getGroupId();
    String path =
            String.format(
                    Locale.US, "download%s/InventoryItem", groupId);
    // modelId and the company code are added to the query without encoding, so callers pass values
    // that contain no reserved URL characters.
    String url =
            ApiManager.buildUrl(ApiManager.getInstance().getDownloadApiPrefix(), path) + "?" +
                    "modelID=" + modelId +
                    "&companyCode=" + ApiManager.getInstance().getCompanyCode() +
                    "&type=" + type;

    HashMap<String, String> headers =
            ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());

    ApiManager.getInstance().sendAuthorized(0, url, headers, null, responseCallback);
  }

  /**
   * Lấy nhóm hàng
   */
  public static void getInventoryCategories(ApiCallback responseCallback) {
    String groupId = ApiManager.getInstance().getGroupId();
    String path =
        String.format(
            Locale.US, "download%s/InventoryItemCategory", groupId);
    // There is no query string, so the group id in the path is the only scope for the category
    // list.
    String url =
        ApiManager.buildUrl(ApiManager.getInstance().getDownloadApiPrefix(), path);

    HashMap<String, String> headers =
        ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());

    ApiManager.getInstance().sendAuthorized(0, url, headers, null, responseCallback);
  }

  /**
   * Lấy chi tiết hàng combo
   * @param comboId id của combo
   * @param componentId id hàng thành phần trong hàng combo
   */
  public static void getItemDetailCombo(String comboId,
                                        int componentId,
                                        ApiCallback responseCallback) {
    // Any exception while building or sending the request is logged and swallowed, and
    // responseCallback is not called in that case.
    try{
      String groupId = ApiManager.getInstance().getGroupId();
      String path =
              String.format(
                      Locale.US, "download%s/ItemDetailCombo", groupId);
      String url =
              ApiManager.buildUrl(ApiManager.getInstance().getDownloadApiPrefix(), path) + "?" +
                      "comboID=" + comboId +
                      "&componentID=" + componentId +
                      "&companyCode=" + ApiManager.getInstance().getCompanyCode();

      HashMap<String, String> headers =
              ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());

      ApiManager.getInstance().sendAuthorized(0, url, headers, null, responseCallback);
    }catch (Exception e){
      CommonUtils.logException(e);
    }
  }

  /**
   * Lấy về màu sắc và size của hàng hóa.
   * @param responseCallback Callback trả về kết quả.
   */
  public static void getColorsAndSizes(ApiCallback responseCallback) {
    // Unlike the other calls, this path starts from the backend base URL under the general API
    // prefix, not the download prefix, and it carries no group id.
    String path = ApiUrls.getBackendBaseUrl().concat("/mobiles/GetColorsAndSizes");
    String url =
            ApiManager.buildUrl(ApiUrls.getApiPrefix(), path);

    HashMap<String, String> headers =
            ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());
    ApiManager.getInstance().sendAuthorized(0, url, headers, null, responseCallback);
  }

  /**
   * Lấy về nội dung khuyến mãi
   * @param responseCallback Callback trả về kết quả.
   */
  public static void getPromotions(ApiCallback responseCallback) {
    String groupId = ApiManager.getInstance().getGroupId();
    String path =
            String.format(
                    Locale.US, "download%s/Promotion", groupId);
    String url =
            ApiManager.buildUrl(ApiManager.getInstance().getDownloadApiPrefix(), path);

    HashMap<String, String> headers =
            ApiManager.getInstance().buildHeaders(ApiManager.getInstance().getAccessTokenHeader());

    ApiManager.getInstance().sendAuthorized(0, url, headers, null, responseCallback);
  }
}
