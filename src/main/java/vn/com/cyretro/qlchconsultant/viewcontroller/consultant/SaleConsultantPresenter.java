/*
 * Drives the sale-consultant screen by fetching product categories and inventory item pages
 * through ProductApi, parsing the JSON replies with Gson and passing the results or error messages
 * to the attached view. It also holds the order being built, as an SAOrder plus a list of detail
 * wrappers. attachView must run before anything else, because every callback and resource lookup
 * reads the view and context it stores. Searches started through addItem or updateItem carry a tag
 * so that only the newest reply reaches the view, while addItemWithSelection delivers every reply.
 * Promotions fetched by loadOrder go into the shared static AppConstants.workingPromotion, which
 * refreshOrder clears.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.misalib.common.DateUtils;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.enums.ProductKind;
import vn.com.cyretro.qlchconsultant.enums.ItemSortType;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.InventoryItemCategory;
import vn.com.cyretro.qlchconsultant.model.OrderByInventoryItem;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.model.WorkingPromotion;
import vn.com.cyretro.qlchconsultant.networking.ApiCallback;
import vn.com.cyretro.qlchconsultant.networking.ErrorType;
import vn.com.cyretro.qlchconsultant.networking.api.ProductApi;
import vn.com.cyretro.qlchconsultant.model.service.BaseRespone;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.MessageView;

/**
 * Tiến trình xử lý giao diện cho tư vấn bán hàng
 */
public class SaleConsultantPresenter implements SaleConsultantContract.ConsultantPresenter {
	private SaleConsultantContract.ConsultantView view;
	private Context context;

	/**
	 * Tag of the most recent updateItem request; callbacks compare their own tag against it to
	 * discard older replies.
	 */
	private String requestTag;
	private SAOrder order = new SAOrder();
	private ArrayList<OrderDetailWrapper> orderDetails = new ArrayList<>();

	@Override
	public void loadCategories() {
		ProductApi.getInventoryCategories(new ApiCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					BaseRespone response = GsonHelper.getGson().fromJson(result, BaseRespone.class);
					// When the response reports failure, nothing is shown and the filter keeps its
					// previous categories.
					if (response.isSuccess()) {
						Type type = new TypeToken<ArrayList<InventoryItemCategory>>() {
						}.getType();
						ArrayList<InventoryItemCategory> categories = GsonHelper.getGson().fromJson(response.getData
								(), type);

						// Sắp xếp danh mục theo mã
						Collections.sort(categories, new Comparator<InventoryItemCategory>() {
							@Override
							public int compare(InventoryItemCategory arg0, InventoryItemCategory arg1) {
								try {
									// A null code throws here, so the pair is logged and treated
									// as equal instead of aborting the whole sort.
									return arg0.getMisaCode().compareTo(arg1.getMisaCode());
								} catch (Exception ex) {
									DateUtils.logException(ex);
									return 0;
								}
							}
						});

						// Phân tách các danh mục theo nhóm, mỗi nhóm bắt đầu bằng danh mục cấp 1
						ArrayList<List<InventoryItemCategory>> groups = new ArrayList<>();
						// Categories that sort before the first grade-1 category are added to this
						// initial list, which is never put into groups, so they are not shown.
						ArrayList<InventoryItemCategory> group = new ArrayList<>();
						// Relies on the code sort above so that children follow their grade-1
						// parent: codes A, A01, B, B01 give the groups [A, A01] and [B, B01].
						for (InventoryItemCategory category : categories) {
							if (category.getGrade() == 1) {
								group = new ArrayList<>();
								group.add(category);
								groups.add(group);
							} else {
								group.add(category);
							}
						}

						// Sắp xếp lại cho nhóm các danh mục
						Collections.sort(groups, new Comparator<List<InventoryItemCategory>>() {
							@Override
							public int compare(List<InventoryItemCategory> o1, List<InventoryItemCategory> o2) {
								if (o1.size() > 0 && o2.size() > 0) {
									// Groups are ordered by the accent-stripped name of their
									// grade-1 head, so a group headed by "Đồ uống" sorts as "Do
									// uong".
									return CommonUtils.removeDiacritics(o1.get(0).getItemCategoryName()).compareTo
											(CommonUtils.removeDiacritics(o2.get(0).getItemCategoryName()));
								}
								return 0;
							}
						});

						// Thêm nhóm tất cả hàng để ở đầu cùng
						List<InventoryItemCategory> modifiedCategories = new ArrayList<>();
						// The synthetic "all" entry is added before the groups, so it always stays
						// at the top.
						modifiedCategories.add(createAllCategory());

						// Khai tạo lại các danh sách mới đảm bảo đúng thứ tự
						for (List<InventoryItemCategory> modifiedGroup : groups) {
							if (modifiedGroup != null && modifiedGroup.size() > 0) {
								// Sắp xếp danh sách theo mã thay vì tên
								Collections.sort(modifiedGroup, new Comparator<InventoryItemCategory>() {
									@Override
									public int compare(InventoryItemCategory o1, InventoryItemCategory o2) {
										// A grade-1 head compares equal to every entry, so only
										// the children are reordered by accent-stripped code; the
										// group was already in code order from the first sort.
										if (o1.getGrade() != 1 && o2.getGrade() != 1) {
											return CommonUtils.removeDiacritics(o1.getMisaCode()).compareTo
													(CommonUtils.removeDiacritics(o2.getMisaCode()));
										}
										return 0;
									}
								});
								// Nối các các danh sách vào theo từng nhóm
								modifiedCategories.addAll(modifiedGroup);
							}
						}

						// Hiển thị danh sách về bộ lọc
						view.showCategories(modifiedCategories);
					}
				} catch (Exception ex) {
					CommonUtils.logException(ex);
				}
			}

			@Override
			public void onError(ErrorType type, int httpCode, String message) {
				try {
					// Shows an empty error text whatever the error type is.
					view.showLoadError("");
				} catch (Exception ex) {
					CommonUtils.logException(ex);
				}
			}
		});

	}

	@Override
	public void addItem(int type, String advertisingID, String inventoryItemId, int pageNo, int pageSize, int
			filterType, String keyword, String inventoryCategoryId, int sortUnitPrice) {
		Log.i("SaleConsultantPresenter", String.valueOf(pageNo));
		// Shows the loading state, then delegates to updateItem, so this search is also subject to
		// the latest-request check; the search flag comes from whether the view currently has
		// search text.
		view.showLoading();
		updateItem(type, advertisingID, inventoryItemId, pageNo, pageSize, filterType, keyword, inventoryCategoryId,
				sortUnitPrice, view.hasSearchText());
	}

	@Override
	public void addItemWithSelection(int inventoryItemType, String orderByInventoryItem, String inventoryItemId, int
			pageNo, int pageSize, int filterType, String promotionInventoryItemId, String inventoryItemName, int
			                                 sortUnitPriceType, boolean isDefaultCheckbox) {
		view.showProgress(true);
		ProductApi.searchItems(inventoryItemType, orderByInventoryItem, pageSize, pageNo, inventoryItemId,
				filterType, promotionInventoryItemId, inventoryItemName, sortUnitPriceType, isDefaultCheckbox,
				new ApiCallback() {
					@Override
					public void onSuccess(String result) {
						try {
							// The progress indicator is hidden before parsing, so it also
							// disappears when parsing throws.
							view.showProgress(false);
							BaseRespone response = GsonHelper.getGson().fromJson(result, BaseRespone.class);
							if (response.isSuccess()) {
								Type type = new TypeToken<ArrayList<InventoryItem>>() {
								}.getType();
								ArrayList<InventoryItem> items = GsonHelper.getGson().fromJson(response.getData(),
										type);
								// This request has no tag, so every reply is shown, even one that
								// arrives after a newer request.
								view.showInventoryItems(items);
							}
						} catch (Exception ex) {
							CommonUtils.logException(ex);
						}
					}

					@Override
					public void onError(ErrorType type, int httpCode, String message) {
						try {
							view.showProgress(false);
							view.showMessage(type == ErrorType.NO_CONNECTION ? context.getString(R.string
									.common_msg_no_internet_error) : context.getString(R.string.common_msg_unexpected_error));
						} catch (Exception ex) {
							CommonUtils.logException(ex);
						}
					}
				});

	}

	@Override
	public void searchItems(String text) {
		try {
			// Only changes the title; no request is sent from here.
			view.showTitle(text);
		} catch (Exception ex) {
			CommonUtils.logException(ex);
		}
	}


	// Hứng sự kiện thêm mới hoặc thay đổi 1 chi tiết đơn
	@Override
	public void updateOrderDetail(OrderDetailWrapper detail) {
		try {
			if (orderDetails == null) {
				orderDetails = new ArrayList<>();
			}

			int index = indexOfDetail(detail);
			if (index == -1) {
				// New lines go to the front, so the newest item is listed first.
				orderDetails.add(0, detail);
			} else {
				// The incoming wrapper is discarded and its quantity merged into the existing
				// line: 2 units at 10000 plus 3 more gives quantity 5 and amount 50000.
				SAOrderDetail sameDetail = orderDetails.get(index).getOrderDetail();
				sameDetail.setQuantity(sameDetail.getQuantity() + detail.getOrderDetail().getQuantity());
				sameDetail.setAmount(sameDetail.getQuantity() * sameDetail.getUnitPrice());
			}
			// The view receives the total number of units across all lines, not a money amount.
			view.showTotalAmount(sumQuantity(orderDetails));
		} catch (Exception ex) {
			CommonUtils.logException(ex);
		}
	}

	/**
	 * Adds up the quantities of all lines; an empty list gives 0.
	 */
	private double sumQuantity(List<OrderDetailWrapper> details) {
		double quantity = 0;
		for (OrderDetailWrapper detail : details) {
			quantity += detail.getOrderDetail().getQuantity();
		}
		return quantity;
	}

	@Override
	public void saveOrder(SAOrder order, List<OrderDetailWrapper> details) {
		this.order = order;
		// Copies the list so that later changes to the caller's list do not affect the presenter;
		// the wrapper objects themselves are shared.
		this.orderDetails = new ArrayList<>(details);
		view.showTotalAmount(sumQuantity(orderDetails));
	}

	@Override
	public void attachView(MessageView view) {
		// Throws ClassCastException if the view is not a ConsultantView.
		this.view = (SaleConsultantContract.ConsultantView) view;
		this.context = this.view.getContext();
	}

	/**
	 * Keeps the view reference, so callbacks that finish later still call it.
	 */
	@Override
	public void detachView() {

	}

	/**
	 * True when each detail in all has a detail with the same inventory item ID, ignoring case, in
	 * conditions; quantities are ignored, an empty all gives true, and any exception such as a
	 * null list gives false.
	 */
	boolean containsAllDetails(List<SAOrderDetail> all, List<SAOrderDetail> conditions) {
		try {
			for (SAOrderDetail detail : all) {
				if (!containsDetail(detail, conditions)) {
					return false;
				}
			}
			return true;
		} catch (Exception ex) {
			CommonUtils.logException(ex);
			return false;
		}
	}

	boolean containsDetail(SAOrderDetail detail, List<SAOrderDetail> conditions) {
		try {
			for (SAOrderDetail condition : conditions) {
				if (detail.getInventoryItemID().equalsIgnoreCase(condition.getInventoryItemID())) {
					return true;
				}
			}
		} catch (Exception ex) {
			CommonUtils.logException(ex);
		}
		return false;
	}

	/**
	 * Finds the existing line with the same item ID and unit ID, ignoring case. Plain inventory
	 * items match on those alone, while a combo also needs every child of the incoming combo to
	 * appear among the existing combo's children. Returns the first match, or -1 when there is
	 * none or a null field throws.
	 */
	public int indexOfDetail(OrderDetailWrapper item) {
		try {
			SAOrderDetail item1 = item.getOrderDetail();
			for (int i = 0; i < orderDetails.size(); i++) {
				OrderDetailWrapper temp = orderDetails.get(i);
				SAOrderDetail item2 = temp.getOrderDetail();
				if (item1.getInventoryItemID().equalsIgnoreCase(item2.getInventoryItemID()) && item1.getUnitID
						().equalsIgnoreCase(item2.getUnitID())) {
					if (item1.getInventoryItemType() == ProductKind.INVENTORY_ITEM.getValue() && item2
							.getInventoryItemType() == ProductKind.INVENTORY_ITEM.getValue()) {
						return i;
					} else if (containsAllDetails(item.getListChildInCombo(), temp.getListChildInCombo())) {
						return i;
					}
				}
			}
		} catch (Exception ex) {
			CommonUtils.logException(ex);
		}
		return -1;
	}

	@Override
	public void updateItem(int type, String advertisingID, String inventoryItemId, int pageNo, int pageSize, int
			filterType, String keyword, String inventoryCategoryId, int sortUnitPrice, boolean isSearchPositive) {
		// A random UUID makes each call's tag unique even when the same advertising ID and type
		// are searched twice in a row.
		requestTag = advertisingID + type + UUID.randomUUID().toString();
		ProductApi.searchItems(type, advertisingID, pageSize, pageNo, inventoryItemId, filterType, keyword,
				inventoryCategoryId, sortUnitPrice, isSearchPositive, new ApiCallback(requestTag) {
					@Override
					public void onSuccess(String result) {
						try {
							// Phản hồi không thuộc yêu cầu gần nhất
							if (!TextUtils.equals(getTag(), requestTag)) {
								return;
							}

							BaseRespone response = GsonHelper.getGson().fromJson(result, BaseRespone.class);
							if (response.isSuccess()) {
								Type type = new TypeToken<ArrayList<InventoryItem>>() {
								}.getType();
								ArrayList<InventoryItem> items = GsonHelper.getGson().fromJson(response.getData(),
										type);
								// Replaces the list instead of appending to it; an unsuccessful
								// response changes nothing on screen.
								view.replaceInventoryItems(items);
							}
						} catch (Exception ex) {
							// A malformed reply leaves the list in the empty state instead of
							// showing stale items.
							view.showEmptyState();
							CommonUtils.logException(ex);
						}
					}

					@Override
					public void onError(ErrorType type, int httpCode, String message) {
						try {
							String error;
							switch (type) {
								case NO_CONNECTION:
									error = context.getString(R.string.common_msg_no_internet_error);
									break;
								case ACCESS_DENIED:
									view.d();
									// Returns early so no load error text is shown for this case.
									return;
								default:
									error = context.getString(R.string.common_msg_unexpected_error);
							}
							view.showLoadError(error);
						} catch (Exception ex) {
							CommonUtils.logException(ex);
						}
					}
				});
	}

	@Override
	public List<OrderByInventoryItem> getOrderDetails() {
		// Builds a new list on each call, in fixed display order: item name, new items, best
		// sellers, promotion items.
		List<OrderByInventoryItem> orderByInventoryItems = new ArrayList<>();
		orderByInventoryItems.add(new OrderByInventoryItem(context.getString(R.string
				.order_spinner_order_item_name), ItemSortType.ITEM_NAME));
		orderByInventoryItems.add(new OrderByInventoryItem(context.getString(R.string
				.order_spinner_order_new_item), ItemSortType.NEW_ITEM));
		orderByInventoryItems.add(new OrderByInventoryItem(context.getString(R.string
				.order_spinner_order_best_sale), ItemSortType.BEST_SALE));
		orderByInventoryItems.add(new OrderByInventoryItem(context.getString(R.string
				.order_spinner_order_promotion_item), ItemSortType.PROMOTION_ITEM));
		return orderByInventoryItems;
	}

	@SuppressLint("StaticFieldLeak")
	@Override
	public void loadOrder() {
		try {
			final ApiCallback saveCallback = new ApiCallback() {
				@Override
				public void onSuccess(final String result) {
					// Gson parsing and DateUtils.decompress run on a background thread, and the
					// result is written straight to the static field without posting back to the
					// UI thread.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							try {
								BaseRespone response = GsonHelper.getGson().fromJson(result, BaseRespone.class);
								if (response.isSuccess()) {
									String decompress = DateUtils.decompress(response.getData());
									AppConstants.workingPromotion = GsonHelper.getGson().fromJson(decompress,
											WorkingPromotion.class);
								}
							} catch (Exception ex) {
								CommonUtils.logException(ex);
							}
							return null;
						}
					}.execute();
				}

				// Errors are ignored, so any previously loaded promotion data stays in place.
				@Override
				public void onError(ErrorType type, int httpCode, String message) {

				}
			};

			ProductApi.getPromotions(saveCallback);
		} catch (Exception ex) {
			CommonUtils.logException(ex);
		}
	}

	@Override
	public void refreshOrder() {
		// Clearing the shared value forces code that reads it to wait for the next loadOrder.
		AppConstants.workingPromotion = null;
	}

	@Override
	public SAOrder getOrder() {
		// saveOrder may have stored null, so a fresh empty order is created on demand.
		if (order == null) {
			order = new SAOrder();
		}
		return order;
	}

	@Override
	public ArrayList<OrderDetailWrapper> getOrderDetailWrappers() {
		// Returns the live list, so callers' changes affect the totals computed later.
		return orderDetails;
	}

	@Override
	public void confirmOrder() {
		// Khởi tạo lại đơn hàng
		order = new SAOrder();
		// Khởi tạo lại danh sách chi tiết đơn hàng
		orderDetails = new ArrayList<>();
		// Hiển thị lại tổng số lượng hàng hóa trong đơn hàng
		view.showTotalAmount(0.0);
	}

	/**
	 * Grade 1 makes it look like a top-level category; its name comes from string resources, so
	 * context must already be set.
	 */
	public InventoryItemCategory createAllCategory() {
		InventoryItemCategory category = new InventoryItemCategory();
		category.setGrade(1);
		category.setInventoryItemCategoryID("00000000-0000-0000-0000-000000000000");
		category.setItemCategoryName(context.getString(R.string.act_sale_consultant_spinner_item_all));
		return category;
	}
}
