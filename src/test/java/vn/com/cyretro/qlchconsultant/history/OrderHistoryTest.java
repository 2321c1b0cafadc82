/*
 * Drives the order history list and its detail screen through a host activity under Robolectric,
 * with a test back end seeded per test and signed in before each one, and checks what the screens
 * show, what filter is cached and what the server data holds after a cancel. Helpers open the
 * list, pick spinner entries, set dates and cancel orders; each clears or waits on a view's text,
 * because the loads finish asynchronously and `TestBackend.waitFor` polls until the screen
 * reflects them. The controller field is shared so `tearDown` can shut down whichever activity the
 * test last opened.
 */
package vn.com.cyretro.qlchconsultant.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.FragmentHost;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.common.DateFormatter;
import vn.com.cyretro.qlchconsultant.common.PreferenceKeys;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.customview.materialspinner.MaterialSpinner;
import vn.com.cyretro.qlchconsultant.enums.OrderStatusFilter;
import vn.com.cyretro.qlchconsultant.enums.TimeRangeType;
import vn.com.cyretro.qlchconsultant.model.FromDateToDate;
import vn.com.cyretro.qlchconsultant.model.GetOrderHistorySetting;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.history.ListOrderHistoryFragment;
import vn.com.cyretro.stub.BackendServer;

/**
 * Order history against the stand-in back end (seed: br-hk has DH000001 sent today, DH000002
 * received yesterday, DH000003 cancelled 3 days ago), the list opened in a host activity as the
 * main screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    /**
     * Holds the seeded server data; tests reach its JSON through `server.data()` to add orders or
     * change stored fields mid-test.
     */
    private TestBackend backend;
    /**
     * Stays null in tests that never open the screen, which is why `tearDown` checks it; `open()`
     * overwrites it, so a test that reopens must destroy the old activity itself first.
     */
    private ActivityController<FragmentHost> controller;


    @Before
    public void setUp() {
        backend = new TestBackend();
        // Signing in with branch br-hk scopes every list request to that branch's seeded orders.
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is taken down before the back end stops, so no screen is still loading
            // against a stopped server.
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private static void idle() {
        // Runs the main looper's queued work, such as fragment transactions and UI updates posted
        // after a response, since the paused looper does not run them by itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a filter as a previous visit would have left it. */
    private static void savedFilter(OrderStatusFilter status, int fromDaysAgo) {
        // The setting is stored as Gson JSON under the same key the list screen uses, so the next
        // `open()` starts from this filter instead of the default Today/All.
        GetOrderHistorySetting setting = new GetOrderHistorySetting();
        setting.setFilterOrderType(status);
        // OTHER with explicit bounds makes the range run from the start of that earlier day to the
        // end of today; with 10 days ago every seeded order (up to 3 days old) falls inside.
        setting.setTimeType(TimeRangeType.OTHER);
        setting.setFromDate(DateFormatter.getStartOfDay(daysAgo(fromDaysAgo)));
        setting.setToDate(DateFormatter.getEndOfDay(new Date()));
        PreferencesCache.getInstance().putString(PreferenceKeys.orderHistoryCacheKey, GsonHelper.getGson().toJson(setting));
    }

    private static Date daysAgo(int days) {
        // The long literal makes the product a long, so large day counts cannot overflow int; for
        // 3 days the offset is 3 × 86400000 = 259200000 ms.
        return new Date(System.currentTimeMillis() - days * 86400000L);
    }

    private View open() {
        // `setup()` takes the activity through create, start and resume, so the fragment can be
        // shown at once.
        controller = Robolectric.buildActivity(FragmentHost.class).setup();
        controller.get().showFragment(ListOrderHistoryFragment.newInstance());
        idle();
        View root = controller.get().findViewById(R.id.swipeRefresh).getRootView();
        // An empty total count means the first load has not arrived yet; waiting for any text
        // marks the list as filled, and the following `idle()` flushes UI work posted with it.
        TestBackend.waitFor(() -> text(root, R.id.tvTotalQuantity).length() > 0);
        idle();
        return root;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<?> items(View root) {
        // Returns every adapter item, which may include entries that are not orders, unlike
        // `orderNos`.
        return ((MultiTypeAdapter) ((RecyclerView) root.findViewById(R.id.rcvContent)).getAdapter()).getItems();
    }

    private static List<String> orderNos(View root) {
        List<String> numbers = new ArrayList<>();
        for (Object item : items(root)) {
            // Non-order items are skipped so assertions compare only order numbers, in list order.
            if (item instanceof SAOrder) {
                numbers.add(((SAOrder) item).getOrderNo());
            }
        }
        return numbers;
    }

    /** Picks an entry of a spinner's drop-down and waits for the reloaded list. */
    private static void pick(View root, int spinnerId, int position) {
        TextView total = root.findViewById(R.id.tvTotalQuantity);
        // Clearing the total first lets the wait below detect the new load instead of returning on
        // the old count.
        total.setText("");
        MaterialSpinner spinner = root.findViewById(spinnerId);
        spinner.performClick();
        // The shadow keeps the most recent popup, which is the one `performClick` just opened; the
        // position is both item index and id.
        ShadowListPopupWindow.getLatestListPopupWindow().getListView().performItemClick(null, position, position);
        idle();
        // Time entry 7 opens the date range dialog rather than reloading, so no total arrives to
        // wait for; every status entry and other time entry reloads the list.
        if (spinnerId == R.id.spnOrderStatus || position != 7) {
            TestBackend.waitFor(() -> total.length() > 0);
            idle();
        }
    }

    private static String lastMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was ever shown; otherwise the first text found in the latest
        // dialog's view tree.
        return dialog == null ? null : findText(dialog.getWindow().getDecorView());
    }

    private static String findText(View view) {
        // The search is depth-first and stops at the first TextView, so a dialog whose title view
        // comes before its message would return the title.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String found = findText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a date field of the range dialog and sets the calendar that opens. */
    private static void setDate(View dialog, int id, int year, int month, int day) {
        dialog.findViewById(id).performClick();
        // The field's click opens a DatePickerDialog, which becomes the latest dialog; its
        // listener is then called directly, with a zero-based month as Calendar uses.
        ShadowDatePickerDialog picker = shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog());
        picker.getOnDateSetListenerCallback().onDateSet(null, year, month, day);
    }

    private View openDetail(View listRoot, int row) {
        RecyclerView rcv = listRoot.findViewById(R.id.rcvContent);
        rcv.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        // Index 1 is the detail fragment added on top of the list at index 0; its view is read
        // after `idle()` so the transaction has run.
        View root = controller.get().getSupportFragmentManager().getFragments().get(1).getView();
        // The detail is loaded from the server, and a non-empty total amount marks that load as
        // done.
        TestBackend.waitFor(() -> text(root, R.id.tvTotalAmount).length() > 0);
        idle();
        return root;
    }

    private void cancel(View detail, String reason) {
        detail.findViewById(R.id.tvCancel).performClick();
        idle();
        // The reason dialog opened by the cancel button is the latest dialog; writing the reason
        // and pressing accept sends the cancel request, whose reply the callers wait for.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etReason)).setText(reason);
        dialog.findViewById(R.id.tvAccept).performClick();
        idle();
    }

    @Test
    public void listsTodaysOrdersAndFiltersByTime() {
        View root = open();
        // With the default Today filter only the order sent today is listed.
        assertEquals(Arrays.asList("DH000001"), orderNos(root));
        assertEquals("1", text(root, R.id.tvTotalQuantity));
        assertEquals("Today", text(root, R.id.spnTimeType));
        assertEquals("All", text(root, R.id.spnOrderStatus));

        pick(root, R.id.spnTimeType, 1);
        assertEquals(Arrays.asList("DH000002"), orderNos(root));
        assertEquals("Yesterday", text(root, R.id.spnTimeType));
        // Picking a time type stores it in the cached filter, seen here by its enum name in the
        // saved JSON.
        assertTrue(PreferencesCache.getInstance().getStringOrNull(PreferenceKeys.orderHistoryCacheKey).contains("YESTERDAY"));
    }

    @Test
    public void otherRangeIsPickedInTheDatePicker() {
        View root = open();
        pick(root, R.id.spnTimeType, 7);
        // The range dialog is a child fragment of the list fragment (index 0), found by its tag.
        Fragment picker = controller.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("FilterDatePickerDialog");
        View dialog = picker.getView();
        Calendar from = Calendar.getInstance();
        from.setTime(daysAgo(3));
        Calendar today = Calendar.getInstance();
        // an end before the start (today) is refused
        setDate(dialog, R.id.tvToDate, today.get(Calendar.YEAR), today.get(Calendar.MONTH) - 1, 1);
        dialog.findViewById(R.id.tvAccept).performClick();
        idle();
        // Accepting a bad range leaves the dialog open, so the same view is reused for the valid
        // dates below.
        assertEquals("The start date must not be after the end date.", lastMessage());

        setDate(dialog, R.id.tvFromDate, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        setDate(dialog, R.id.tvToDate, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        TextView total = root.findViewById(R.id.tvTotalQuantity);
        total.setText("");
        dialog.findViewById(R.id.tvAccept).performClick();
        TestBackend.waitFor(() -> total.length() > 0);
        idle();
        // A range from three days ago to today covers all three seeded orders.
        assertEquals(Arrays.asList("DH000001", "DH000002", "DH000003"), orderNos(root));
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // A custom range is shown on the time spinner as the two dates in dd/MM/yyyy joined by " -
        // ".
        assertEquals(format.format(from.getTime()) + " - " + format.format(today.getTime()), text(root, R.id.spnTimeType));
        assertTrue(!picker.isAdded());
        assertTrue(PreferencesCache.getInstance().getStringOrNull(PreferenceKeys.orderHistoryCacheKey).contains("OTHER"));
    }

    @Test
    public void statusFilterSendsTheStatusAndKeepsIt() {
        // Starting from a 10-day ALL range lets each status filter see all three seeded orders.
        savedFilter(OrderStatusFilter.ALL, 10);
        View root = open();
        assertEquals(Arrays.asList("DH000001", "DH000002", "DH000003"), orderNos(root));
        // ALL, SENT, REJECTED, EXCUTED, CANCELED as the spinner lists them
        String[][] expected = {{"Sent", "DH000001"}, {"Rejected"}, {"Received", "DH000002"}, {"Cancelled", "DH000003"}};
        for (int i = 0; i < expected.length; i++) {
            // Positions start at 1 because 0 is ALL, already shown on open.
            pick(root, R.id.spnOrderStatus, i + 1);
            assertEquals(expected[i][0], text(root, R.id.spnOrderStatus));
            assertEquals(Arrays.asList(expected[i]).subList(1, expected[i].length), orderNos(root));
            assertEquals(String.valueOf(expected[i].length - 1), text(root, R.id.tvTotalQuantity));
        }
        // Destroying and reopening checks that the last picked status was written to the cache and
        // restored on the next visit.
        controller.pause().stop().destroy();
        root = open();
        assertEquals("Cancelled", text(root, R.id.spnOrderStatus));
        assertEquals(Arrays.asList("DH000003"), orderNos(root));
    }

    @Test
    public void pagesOf20WithTheTotal() {
        for (int i = 0; i < 25; i++) {
            // Each copy clones the first seeded order (sent today), so all 25 copies match the
            // Today filter along with the original, making 26 in all.
            JsonObject order = backend.server.data().getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
            order.addProperty("OrderID", "p-" + i);
            order.addProperty("OrderNo", String.format("DH1%05d", i));
            backend.server.data().getAsJsonArray("orders").add(order);
        }
        View root = open();
        // The first page carries 20 orders plus one item that is not an order, while the total
        // shows all 26.
        assertEquals(20, orderNos(root).size());
        assertEquals(21, items(root).size());
        assertEquals("26", text(root, R.id.tvTotalQuantity));
        ((RecyclerView) root.findViewById(R.id.rcvContent)).scrollBy(0, 100000);
        // Scrolling far down triggers the next page; afterwards the item count equals the order
        // count, so the extra item is gone.
        TestBackend.waitFor(() -> orderNos(root).size() == 26);
        assertEquals(26, items(root).size());
    }

    @Test
    public void unreadableListShowsRetry() {
        // A 200 reply whose body is the JSON literal null cannot be read as a list, which the
        // screen must report as an error.
        backend.server.addRoute("/MobileSAOrder/GetSAOrder", true, r -> new BackendServer.Reply(200, "application/json", "null".getBytes()));
        controller = Robolectric.buildActivity(FragmentHost.class).setup();
        controller.get().showFragment(ListOrderHistoryFragment.newInstance());
        idle();
        View loading = controller.get().findViewById(R.id.viewLoading);
        // The retry button becomes visible only once the failed load has been handled.
        TestBackend.waitFor(() -> loading.findViewById(R.id.tvRetry).getVisibility() == View.VISIBLE);
        assertEquals(controller.get().getString(R.string.common_msg_unexpected_error), text(loading, R.id.tvMessage));
    }

    @Test
    public void opensAnOrder() {
        View detail = openDetail(open(), 0);
        assertEquals("DH000001", text(detail, R.id.tvTitle));
        assertEquals("Phạm Quốc Anh", text(detail, R.id.tvCustomer));
        assertEquals("0912000001", text(detail, R.id.tvTel));
        assertEquals("Sent", text(detail, R.id.tvStatus));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvCancel).getVisibility());
        // The detail list shows a single entry for this order.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rcvContent)).getAdapter().getItemCount());
    }

    @Test
    public void cancelsAnOrder() {
        View list = open();
        View detail = openDetail(list, 0);
        cancel(detail, "Khách không lấy");
        TestBackend.waitFor(() -> "Cancelled".equals(text(detail, R.id.tvStatus)));
        assertEquals(View.GONE, detail.findViewById(R.id.tvCancel).getVisibility());
        // The first stored order is the one at row 0, so its fields show what the cancel request
        // wrote.
        JsonObject stored = backend.server.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(4, stored.get("EcomOrderStatus").getAsInt());
        assertEquals("Khách không lấy", stored.get("CancelReason").getAsString());
        // The list row object is read after the detail's cancel, checking that the list's copy of
        // the order was updated too.
        SAOrder row = (SAOrder) items(list).get(0);
        assertEquals(5, row.getEcomOrderStatus());
        assertEquals("Khách không lấy", row.getCancelReason());
    }

    @Test
    public void cancelsAnOrderAfterTheScreenIsRecreated() {
        openDetail(open(), 0).findViewById(R.id.tvCancel).performClick();
        idle();
        // Recreating rebuilds the activity and its fragments while the reason dialog is showing.
        controller.recreate();
        idle();
        // the dialog restored by the system has no listener: accepting it just closes it
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept).performClick();
        idle();
        // The fragments are looked up again because recreation replaced the earlier views, and the
        // wait below covers the detail reloading its data.
        View detail = controller.get().getSupportFragmentManager().getFragments().get(1).getView();
        TestBackend.waitFor(() -> text(detail, R.id.tvTotalAmount).length() > 0);
        cancel(detail, "Khách đổi ý");
        TestBackend.waitFor(() -> "Cancelled".equals(text(detail, R.id.tvStatus)));
    }

    @Test
    public void cancelRefusedWhenReceivedOrRejected() {
        View detail = openDetail(open(), 0);
        JsonObject stored = backend.server.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        // Changing the stored status after the detail loaded makes the server refuse the cancel,
        // as if the order had changed elsewhere.
        stored.addProperty("EcomOrderStatus", 3);
        cancel(detail, "x");
        TestBackend.waitFor(() -> "The store has already rejected this order.".equals(lastMessage()));
        // After the refusal the detail reloads and shows the status the server now holds.
        TestBackend.waitFor(() -> "Cancelled".equals(text(detail, R.id.tvStatus)));

        stored.addProperty("EcomOrderStatus", 2);
        // These two stored values together make the server report the order as received.
        stored.addProperty("OrderStatus", 1);
        cancel(detail, "x");
        TestBackend.waitFor(() -> "The store has already received this order.".equals(lastMessage()));
        TestBackend.waitFor(() -> "Received".equals(text(detail, R.id.tvStatus)));
        assertEquals(View.GONE, detail.findViewById(R.id.tvCancel).getVisibility());
        // The refused cancel leaves the stored status unchanged.
        assertEquals(2, stored.get("EcomOrderStatus").getAsInt());
    }

    @Test
    public void dateRangeOfEachTimeType() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        String[][] cases = {
                // Wednesday 16 Dec 2026, 10:00
                {"2026-12-16 10:00:00.000", "TODAY", "2026-12-16", "2026-12-16"},
                {"2026-12-16 10:00:00.000", "YESTERDAY", "2026-12-15", "2026-12-15"},
                {"2026-12-16 10:00:00.000", "BEFORE_YESTERDAY", "2026-12-14", "2026-12-14"},
                {"2026-12-16 10:00:00.000", "THIS_WEEK", "2026-12-14", "2026-12-20"},
                {"2026-12-16 10:00:00.000", "LAST_WEEK", "2026-12-07", "2026-12-13"},
                {"2026-12-16 10:00:00.000", "THIS_MONTH", "2026-12-01", "2026-12-31"},
                {"2026-12-16 10:00:00.000", "LAST_MONTH", "2026-11-01", "2026-11-30"},
                // a Sunday belongs to the week that began on Monday; January's last month is December
                {"2026-12-20 23:00:00.000", "THIS_WEEK", "2026-12-14", "2026-12-20"},
                {"2027-01-01 00:00:00.000", "YESTERDAY", "2026-12-31", "2026-12-31"},
                {"2027-01-01 00:00:00.000", "LAST_MONTH", "2026-12-01", "2026-12-31"},
                {"2028-03-10 12:00:00.000", "LAST_MONTH", "2028-02-01", "2028-02-29"},
        };
        for (String[] c : cases) {
            try {
                // Every range must start at 00:00:00.000 of its first day and end at 23:59:59.999
                // of its last, parsed and formatted in the default time zone; the first argument
                // of each assertEquals names the failing type.
                FromDateToDate range = DateFormatter.getDateRange(format.parse(c[0]), TimeRangeType.valueOf(c[1]));
                assertEquals(c[1], c[2] + " 00:00:00.000", format.format(range.getFromDate()));
                assertEquals(c[1], c[3] + " 23:59:59.999", format.format(range.getToDate()));
            } catch (java.text.ParseException e) {
                // A bad date string in the table fails the test instead of being skipped.
                throw new AssertionError(e);
            }
        }
        // ALL has no bounds, so both ends are null whatever the reference date.
        FromDateToDate all = DateFormatter.getDateRange(new Date(), TimeRangeType.ALL);
        assertNull(all.getFromDate());
        assertNull(all.getToDate());
    }
}
