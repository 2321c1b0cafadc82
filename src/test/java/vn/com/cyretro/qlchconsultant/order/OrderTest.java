package vn.com.cyretro.qlchconsultant.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.misalib.http.RequestCallback;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.FragmentHost;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.cache.TimeZoneCache;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;
import vn.com.cyretro.qlchconsultant.customview.MSFreeTextView;
import vn.com.cyretro.qlchconsultant.customview.MSSelectionView;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.enums.CallResultStatus;
import vn.com.cyretro.qlchconsultant.model.AddCustomerObj;
import vn.com.cyretro.qlchconsultant.model.Customer;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrder;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.viewcontroller.FragmentCallback;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.OrderDetailContract;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.OrderDetailFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.AddCustomerFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list.ListCustomerContract;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list.ListCustomerFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list.ListCustomerPresenterImpl;

/**
 * The order screens opened as the catalogue opens them (a FragmentCallback host, the cart's
 * lines), against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Started fresh in setUp for each test; tests read and change its stored data through
     * server.data().
     */
    private TestBackend backend;
    /**
     * Activity that shows the fragments under test; tests read its closed field to see whether the
     * order screen was closed.
     */
    private FragmentHost host;


    /** The catalogue's side of the cart. */
    static class Cart implements OrderDetailContract.OrderDetailInteractor {
        /**
         * Number of sendOrder calls; the send test waits for it to reach 1 and the failed-send
         * test expects it to stay 0.
         */
        int sent;
        /**
         * Last list passed to saveOrder, kept as given so tests can inspect the lines after a
         * delete or a back press.
         */
        List<OrderDetailWrapper> saved;

        @Override
        public void sendOrder() {
            sent++;
        }

        @Override
        public void saveOrder(SAOrder order, List<OrderDetailWrapper> orderDetails) {
            saved = orderDetails;
        }
    }

    @Before
    public void setUp() {
        backend = new TestBackend();
        // Fixed user, password and branch for the session the tests share.
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
        // setup() takes the activity through create, start and resume, so fragments can be shown
        // on it at once.
        host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Shows the fragment on the host and idles the main looper, so its view exists and its posted
     * work has run when the caller gets it back.
     */
    private <T extends Fragment> T show(T fragment) {
        host.showFragment(fragment);
        idle();
        return fragment;
    }

    /**
     * The fragment currently in the content container, i.e. the screen on top; null once the last
     * one is closed, as the recreation test expects.
     */
    private Fragment top() {
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Runs the tasks due on the main looper; without it, clicks and fragment transactions would
     * not have taken effect when the next assertion runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a child view by id, then idles so the click's results (dialogs, fragment changes) are
     * visible.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Sets a free-text field directly; no key events are sent.
     */
    private static void type(Fragment fragment, int id, String text) {
        ((MSFreeTextView) fragment.getView().findViewById(id)).setText(text);
    }

    /**
     * A RecyclerView creates item views only during layout, so the list is measured and laid out
     * at 480 by 4000 pixels before the holder is looked up. The tall height lets rows far down be
     * bound, such as position 20 in the paging test. A position that is not laid out gives a null
     * holder and a NullPointerException here.
     */
    private static View row(Fragment fragment, int listId, int position) {
        RecyclerView list = fragment.getView().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter items, which include rows that are not customers, such as the trailing
     * add-customer entry, not only bound views.
     */
    private static int rows(Fragment fragment, int listId) {
        return ((RecyclerView) fragment.getView().findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps a row of the list on top once it has arrived. */
    private void pick(int listId, int position) {
        // Taken before waiting so the wait and the tap use the same list fragment.
        Fragment list = top();
        TestBackend.waitFor(() -> rows(list, listId) > position);
        row(list, listId, position).performClick();
        idle();
    }

    /**
     * Text of the newest dialog, read from the first child of its content view; null when no
     * dialog has been shown. Tests compare it with string resources to check which message
     * appeared.
     */
    private static String lastMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null
                : ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /**
     * Builds one order line: the amount is quantity times price (e.g. 2 x 300000 = 600000) and the
     * SKU is the id in upper case.
     */
    private static SAOrderDetail line(String id, String name, double quantity, double price) {
        SAOrderDetail detail = new SAOrderDetail();
        detail.setInventoryItemID(id);
        detail.setSKUCode(id.toUpperCase());
        detail.setInventoryItemName(name);
        detail.setUnitName("Cái");
        detail.setQuantity(quantity);
        detail.setUnitPrice(price);
        detail.setAmount(quantity * price);
        return detail;
    }

    /** A plain line (1 x 150000) and a combo (2 x 300000) of two children. */
    private OrderDetailFragment openCart(Cart cart) {
        // Totals the tests expect: quantity 1 + 2 = 3 and amount 150000 + 600000 = 750000. The
        // combo's children carry price 0 and per-combo quantities 1 and 2.
        ArrayList<OrderDetailWrapper> lines = new ArrayList<>();
        lines.add(new OrderDetailWrapper(line("at01-do-m", "Áo thun basic", 1, 150000)));
        OrderDetailWrapper combo = new OrderDetailWrapper(line("combo-1", "Combo áo quần", 2, 300000));
        combo.setListChildInCombo(new ArrayList<>(Arrays.asList(line("at01-do-m", "Áo thun basic", 1, 0),
                line("qj01-xa-30", "Quần jean", 2, 0))));
        lines.add(combo);
        // The Cart is passed as interactor, so sending and saving land in its counters.
        return show(OrderDetailFragment.newInstance(new SAOrder(), lines, cart));
    }

    @Test
    public void cartChangesQuantitiesAndDeletesLines() {
        Cart cart = new Cart();
        OrderDetailFragment fragment = openCart(cart);
        // 3 is one plain item plus combo quantity 2; 750.000 is 750000 shown with dot thousands
        // separators.
        assertEquals("3", text(fragment, R.id.tvTotalQuantity));
        assertEquals("750.000", text(fragment, R.id.tvTotalAmount));
        assertEquals("Áo thun basic - Cái", ((TextView) row(fragment, R.id.rcvCustomer, 0).findViewById(R.id.tvName)).getText().toString());
        // Children are shown multiplied by the combo quantity: 1 x 2 = 2 shirts and 2 x 2 = 4
        // jeans.
        assertEquals("2 x Áo thun basic\n4 x Quần jean", ((TextView) row(fragment, R.id.rcvCustomer, 1).findViewById(R.id.tvChild)).getText().toString());

        click(row(fragment, R.id.rcvCustomer, 0), R.id.ivAdd);
        // Adding one to the plain line gives quantity 2 + 2 = 4 and amount 300000 + 600000 =
        // 900000.
        assertEquals("4", text(fragment, R.id.tvTotalQuantity));
        assertEquals("900.000", text(fragment, R.id.tvTotalAmount));
        // The first minus takes the line back to 1. The second would reach 0 and is refused with
        // the keyboard-quantity message, which leaves the total at 3.
        click(row(fragment, R.id.rcvCustomer, 0), R.id.ivSub);
        click(row(fragment, R.id.rcvCustomer, 0), R.id.ivSub);
        assertEquals(host.getString(R.string.common_msg_keyboard_quantity_than_0), lastMessage());
        assertEquals("3", text(fragment, R.id.tvTotalQuantity));
        // Tapping the quantity opens a keypad dialog; entering 5 sets the line to 5, so the total
        // is 5 + 2 = 7.
        click(row(fragment, R.id.rcvCustomer, 0), R.id.tvQuantity);
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(keypad, R.id.tvKey5);
        click(keypad, R.id.tvKeyAccept);
        assertEquals("7", text(fragment, R.id.tvTotalQuantity));

        // Deleting the plain line leaves only the combo at 600000. Deleting that too empties the
        // cart, which is saved back as an empty list and closes the screen once.
        click(row(fragment, R.id.rcvCustomer, 0), R.id.ivDelete);
        assertEquals(1, rows(fragment, R.id.rcvCustomer));
        assertEquals("600.000", text(fragment, R.id.tvTotalAmount));
        click(row(fragment, R.id.rcvCustomer, 0), R.id.ivDelete);
        assertEquals(0, cart.saved.size());
        assertEquals(1, host.closed);
    }

    @Test
    public void emptyCartShowsEmptyState() {
        // An order with no lines shows the empty state and hides the note button.
        OrderDetailFragment fragment = show(OrderDetailFragment.newInstance(new SAOrder(), new ArrayList<>(), new Cart()));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.vEmptyState).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ivNote).getVisibility());
    }

    @Test
    public void sendingStoresTheOrderWithCustomerNoteAndComboLines() {
        Cart cart = new Cart();
        OrderDetailFragment fragment = openCart(cart);
        // Picks the first customer from the list that tapping the customer field opens; the field
        // then shows name and phone.
        click(fragment.getView(), R.id.tvCustomer);
        pick(R.id.rcvCustomer, 0);
        assertEquals("Phạm Quốc Anh (0912000001)", text(fragment, R.id.tvCustomer));
        // The note screen is on top after the click; its save hands the text back to the order
        // screen.
        click(fragment.getView(), R.id.ivNote);
        Fragment note = top();
        ((TextView) note.getView().findViewById(R.id.etNote)).setText("Giao buổi chiều");
        click(note.getView(), R.id.tvSave);

        // The stored orders array is the live one, so the new order appears at index before once
        // the send completes.
        JsonArray orders = backend.server.data().getAsJsonArray("orders");
        int before = orders.size();
        click(fragment.getView(), R.id.tvSave);
        // Sending completes asynchronously; waiting on cart.sent == 1 ensures the request has
        // finished and the interactor has been told.
        TestBackend.waitFor(() -> cart.sent == 1);
        assertEquals(host.getString(R.string.order_detail_label_send_order_success), lastMessage());
        assertEquals(1, host.closed);

        JsonObject order = orders.get(before).getAsJsonObject();
        assertEquals("c-1", order.get("CustomerID").getAsString());
        assertEquals("Giao buổi chiều", order.get("Description").getAsString());
        assertEquals(1, order.get("EcomOrderStatus").getAsInt());
        assertEquals(750000, order.get("TotalAmount").getAsDouble(), 0);
        JsonArray details = order.getAsJsonArray("Details");
        // Four details: the plain line, the combo and the combo's two children, in that order. The
        // children point to the combo's OrderDetailID, take SortOrder 3 and 4 (index + 1) and
        // carry quantities multiplied by the combo quantity, so the last is 2 x 2 = 4.
        assertEquals(4, details.size());
        assertNull(details.get(0).getAsJsonObject().get("ParentID"));
        String parent = details.get(1).getAsJsonObject().get("OrderDetailID").getAsString();
        for (int i = 2; i < 4; i++) {
            JsonObject child = details.get(i).getAsJsonObject();
            assertEquals(parent, child.get("ParentID").getAsString());
            assertEquals(i + 1, child.get("SortOrder").getAsInt());
        }
        assertEquals(4, details.get(3).getAsJsonObject().get("Quantity").getAsDouble(), 0);
    }

    @Test
    public void failedSendKeepsTheCart() {
        Cart cart = new Cart();
        OrderDetailFragment fragment = openCart(cart);
        // Stopping the server makes the send fail with the unexpected-error message; the cart is
        // neither sent nor closed.
        backend.stop();
        click(fragment.getView(), R.id.tvSave);
        TestBackend.waitFor(() -> host.getString(R.string.common_msg_unexpected_error).equals(lastMessage()));
        assertEquals(0, cart.sent);
        assertEquals(0, host.closed);
        // the failed send leaves the combo's per-combo child quantity (2) as it was
        click(fragment.getView(), R.id.btnBack);
        // Going back passes the lines to Cart.saveOrder, which is how the test reaches the child
        // quantity.
        assertEquals(2, cart.saved.get(1).getListChildInCombo().get(1).getQuantity(), 0);
    }

    @Test
    public void customerListPagesSearchesAndOffersAdding() {
        JsonArray stored = backend.server.data().getAsJsonArray("customers");
        // Adds 21 customers with codes KH10001 to KH10021 and phones 0988000001 onward, more than
        // one page's worth.
        for (int i = 1; i <= 21; i++) {
            JsonObject customer = new JsonObject();
            customer.addProperty("CustomerID", "p-" + i);
            customer.addProperty("CustomerCode", String.format("KH1%04d", i));
            customer.addProperty("CustomerName", "Khách phân trang " + i);
            customer.addProperty("Tel", String.format("09880%05d", i));
            stored.add(customer);
        }
        final Customer[] picked = new Customer[1];
        // The listener records the picked customer in a one-element array, since a lambda can only
        // capture effectively final locals.
        ListCustomerFragment fragment = show(ListCustomerFragment.getListCustomerFragment(c -> picked[0] = c));
        TestBackend.waitFor(() -> rows(fragment, R.id.rcvCustomer) == 21);
        // Laying out row 20 binds the last row, which makes the list ask for the next page. Then
        // 26 rows follow, the last being the add-customer entry after customer 21.
        row(fragment, R.id.rcvCustomer, 20);
        TestBackend.waitFor(() -> rows(fragment, R.id.rcvCustomer) == 26);
        List<?> items = ((MultiTypeAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.rcvCustomer)).getAdapter()).getItems();
        assertEquals("Khách phân trang 21", ((Customer) items.get(24)).getCustomerName());
        assertTrue(items.get(25) instanceof AddCustomerObj);

        ((MISAEditText) fragment.getView().findViewById(R.id.etSearchCustomer)).getEditText().setText("0912000003");
        // Advances the main looper clock by 400 ms so a search delayed after typing runs; the
        // results then arrive from the back end.
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        TestBackend.waitFor(() -> rows(fragment, R.id.rcvCustomer) == 2);
        // The customer found by phone shows no address line.
        assertEquals(View.GONE, row(fragment, R.id.rcvCustomer, 0).findViewById(R.id.tvAddress).getVisibility());

        // A customer with no Tel, added straight into the stored data so the next search can find
        // it.
        JsonObject noPhone = new JsonObject();
        noPhone.addProperty("CustomerID", "c-9");
        noPhone.addProperty("CustomerCode", "KH00009");
        noPhone.addProperty("CustomerName", "Khách không số");
        stored.add(noPhone);
        ((MISAEditText) fragment.getView().findViewById(R.id.etSearchCustomer)).getEditText().setText("không số");
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        // the previous search also left two rows: wait for this search's customer
        TestBackend.waitFor(() -> "c-9".equals(((Customer) ((MultiTypeAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.rcvCustomer)).getAdapter()).getItems().get(0)).getCustomerID()));
        assertEquals(2, rows(fragment, R.id.rcvCustomer));
        // Without a phone, the row shows the bare name.
        assertEquals("Khách không số", ((TextView) row(fragment, R.id.rcvCustomer, 0).findViewById(R.id.tvCustomerInfo)).getText().toString());

        ((MISAEditText) fragment.getView().findViewById(R.id.etSearchCustomer)).getEditText().setText("bình");
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        TestBackend.waitFor(() -> rows(fragment, R.id.rcvCustomer) == 2);
        // Tapping row 1 opens the add-customer screen, prefilled with the search text as the name.
        row(fragment, R.id.rcvCustomer, 1).performClick();
        idle();
        assertEquals("bình", ((MSFreeTextView) top().getView().findViewById(R.id.ftCustomerName)).getText());
        // Back returns to the list, where the first row is customer c-2 and picking it reaches the
        // listener.
        host.onBackPressed();
        pick(R.id.rcvCustomer, 0);
        assertEquals("c-2", picked[0].getCustomerID());
    }

    @Test
    public void customerListRecreatedBySystemStillTakesARowTap() {
        // Built here rather than using setUp's host so the test can recreate this activity through
        // its controller.
        ActivityController<FragmentHost> controller = Robolectric.buildActivity(FragmentHost.class).setup();
        host = controller.get();
        show(ListCustomerFragment.getListCustomerFragment(c -> {
        }));
        // recreate() destroys and rebuilds the activity as after a configuration change; the
        // fragment is restored from saved state without the lambda passed above.
        host = controller.recreate().get();
        idle();
        // the recreated list has no listener: the tap closes it without a crash
        pick(R.id.rcvCustomer, 0);
        assertNull(top());
    }

    @Test
    public void addedCustomerWithGroupDistrictAndWardIsSelected() {
        final Customer[] added = new Customer[1];
        AddCustomerFragment fragment = show(AddCustomerFragment.newInstance("Trần Văn Cường", c -> added[0] = c));
        // A phone with spaces and an email padded with spaces; the email is checked below as
        // stored trimmed.
        type(fragment, R.id.ftPhoneNumber, "0913 555 666");
        type(fragment, R.id.ftEmail, " cuong@mail.vn ");
        // Picks the first customer category, then a location and a ward; the location reads
        // province - district.
        click(fragment.getView(), R.id.svCustomerCategory);
        pick(R.id.rcvCustomer, 0);
        click(fragment.getView(), R.id.svLocation);
        pick(R.id.rcvContent, 0);
        click(fragment.getView(), R.id.svWard);
        pick(R.id.rcvContent, 0);
        assertEquals("Thành phố Hà Nội - Quận Cầu Giấy", ((MSSelectionView) fragment.getView().findViewById(R.id.svLocation)).getText());
        assertEquals("Phường Nghĩa Đô", ((MSSelectionView) fragment.getView().findViewById(R.id.svWard)).getText());

        click(fragment.getView(), R.id.tvSave);
        TestBackend.waitFor(() -> added[0] != null);
        assertEquals("KH00005", added[0].getCustomerCode());
        JsonArray stored = backend.server.data().getAsJsonArray("customers");
        JsonObject customer = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("Trần Văn Cường", customer.get("CustomerName").getAsString());
        assertEquals("kh-vip", customer.get("CustomerCategoryID").getAsString());
        // District and ward are stored by code, not by name.
        assertEquals("01005", customer.get("AddressDistrict").getAsString());
        assertEquals("0100500157", customer.get("AddressVillage").getAsString());
        assertEquals("cuong@mail.vn", customer.get("Email").getAsString());
    }

    @Test
    public void addCustomerRefusesMissingFieldsBadEmailAndTakenPhone() {
        // Any call of the listener fails the test, since every save here must be refused.
        AddCustomerFragment fragment = show(AddCustomerFragment.newInstance("", c -> {
            throw new AssertionError("nothing is added");
        }));
        // Customer count before the attempts, used to show that the refused save stored nothing.
        int stored = backend.server.data().getAsJsonArray("customers").size();
        // Messages come in field order: name, then phone, then email format; each save stops at
        // the first failing check.
        click(fragment.getView(), R.id.tvSave);
        assertEquals(host.getString(R.string.add_customer_msg_validate_customer_name), lastMessage());
        type(fragment, R.id.ftCustomerName, "Lê Văn Dũng");
        click(fragment.getView(), R.id.tvSave);
        assertEquals(host.getString(R.string.add_customer_msg_validate_phone_number), lastMessage());
        type(fragment, R.id.ftPhoneNumber, "0912000001");
        type(fragment, R.id.ftEmail, "dung@mail");
        click(fragment.getView(), R.id.tvSave);
        assertEquals(host.getString(R.string.add_customer_msg_email_is_invalid), lastMessage());
        // Choosing a ward before a location is refused with its own message.
        click(fragment.getView(), R.id.svWard);
        assertEquals(host.getString(R.string.add_customer_msg_validate_choose_ward), lastMessage());

        // With the email cleared, the save reaches the back end, which refuses 0912000001 as the
        // phone of an existing customer (the one picked in the send test).
        type(fragment, R.id.ftEmail, "");
        click(fragment.getView(), R.id.tvSave);
        String taken = host.getString(R.string.add_customer_format_duplicate_phone_number);
        TestBackend.waitFor(() -> taken.equals(lastMessage()));
        assertEquals(stored, backend.server.data().getAsJsonArray("customers").size());
        // The save button is enabled again after the refusal.
        assertTrue(fragment.getView().findViewById(R.id.tvSave).isEnabled());
    }

    @Test
    public void shippedTimeZonesNameTheBranchTimeZone() {
        assertEquals("(UTC+07:00) Bangkok, Hanoi, Jakarta", TimeZoneCache.getInstance().getTimeZoneDesc());
    }

    /** Fake source of customers: keeps the requested pages, answers a full page when told. */
    static class Pages implements ListCustomerContract.CustomerApi, ListCustomerContract.ListCustomerView {
        /**
         * Page numbers in the order fetchCustomers was called.
         */
        List<Integer> requested = new ArrayList<>();
        /**
         * Callback of the latest fetch; answerFullPage answers it, and a later fetch replaces it.
         */
        RequestCallback pending;
        /**
         * Total customers passed to showCustomers across all pages.
         */
        int shown;

        @Override
        public void fetchCustomers(String searchKey, int pageIndex, int pageSize, RequestCallback callback) {
            requested.add(pageIndex);
            pending = callback;
        }

        void answerFullPage() {
            JsonArray page = new JsonArray();
            for (int i = 0; i < 20; i++) {
                page.add(new JsonObject());
            }
            JsonObject inner = new JsonObject();
            inner.addProperty("Success", true);
            inner.add("Data", page);
            JsonObject reply = new JsonObject();
            reply.addProperty("Success", true);
            reply.add("Data", inner);
            pending.onSuccess(reply.toString());
        }

        @Override
        public void showCustomers(List<Customer> customers, boolean isLoadMore) {
            shown += customers.size();
        }

        @Override
        public void showError(CallResultStatus status) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showMessage(String message) {
        }

        @Override
        public Context getContext() {
            // Application context from Robolectric, for a presenter that asks its view for one.
            return RuntimeEnvironment.getApplication();
        }
    }

    @Test
    public void loadMoreWhileAPageIsLoadingSkipsNoPage() {
        Pages pages = new Pages();
        ListCustomerPresenterImpl presenter = new ListCustomerPresenterImpl(pages);
        presenter.attachView(pages);
        // The first load asks for page 1; answering it with a full page of 20 lets a load-more
        // follow.
        presenter.loadCustomers("", false, false);
        pages.answerFullPage();
        // Three load-more calls while page 2 is still pending yield one request; after page 2 is
        // answered, the next load-more asks for page 3. So the requests are [1, 2, 3], and 20 + 20
        // = 40 customers were shown while page 3 is still unanswered.
        presenter.loadCustomers("", true, true);
        presenter.loadCustomers("", true, true);
        presenter.loadCustomers("", true, true);
        pages.answerFullPage();
        presenter.loadCustomers("", true, true);
        assertEquals(Arrays.asList(1, 2, 3), pages.requested);
        assertEquals(40, pages.shown);
    }
}
