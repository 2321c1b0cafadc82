/*
 * Drives the product catalogue fragment end to end against the test back end. setUp starts the
 * server, signs in, adds SaleConsultantFragment to a FragmentHost and waits for the first page.
 * Tests then click through its views and wait with await, which advances the looper clock 50 ms
 * per turn so posted delays and network replies arrive. Some tests build MainActivity instead.
 * Others edit backend.server.data() before a reload or sign-in, so the app sees changed items or
 * options. Helpers open an item's detail, pick its first colour and size, and type quantities on
 * the keypad dialog.
 */
package vn.com.cyretro.qlchconsultant.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.FragmentHost;
import vn.com.cyretro.qlchconsultant.TestBackend;
import vn.com.cyretro.qlchconsultant.login.LoginTest;
import vn.com.cyretro.stub.BackendServer;
import vn.com.cyretro.qlchconsultant.customview.EditTextChip;
import vn.com.cyretro.qlchconsultant.customview.MISAAutoCompleteRecycleView;
import vn.com.cyretro.qlchconsultant.home.activity.MainActivity;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.PromotionWrapperAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RVProductAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.RvProductAdapterLLM;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.StockPagerAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.ComboDetailActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.ConsultantPagerAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.DownloadDialogFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.FilterFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.SaleConsultantDetailFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.SaleConsultantFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.SaleConsultantViewProductActivity;
import vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.OrderDetailFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.ScanBarcodeActivity;

/**
 * The catalogue (browse, category, sort, filter, search, scan, detail, add to order) as the main
 * screen hosts it, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private TestBackend backend;
    private ActivityController<FragmentHost> hostController;
    private FragmentHost host;
    /**
     * The fragment under test. It is replaced when a test recreates the host or starts
     * MainActivity, and the helpers read whichever fragment is current.
     */
    private SaleConsultantFragment catalogue;


    @Before
    public void setUp() {
        backend = new TestBackend();
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
        // Sends Android log output to the console while the tests run.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        hostController = Robolectric.buildActivity(FragmentHost.class).setup();
        host = hostController.get();
        catalogue = new SaleConsultantFragment();
        // The tag lets a test find the fragment again after the host activity is rebuilt.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, catalogue, SaleConsultantFragment.TAG).commitNow();
        // Each test starts with the first page of products already shown.
        await(() -> products() != null && products().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the main looper, its clock moving, until the condition holds (10 s at most). */
    static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                // Unlike TestBackend.waitFor, each turn moves the looper clock 50 ms, so delayed
                // work posted by the screen also gets to run.
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                // The short sleep gives the network thread time to answer between turns.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // An exception thrown by the condition is rethrown as AssertionError. The timeout's
            // own AssertionError is an Error, not an Exception, so it is not caught here and
            // passes straight through.
            throw new AssertionError(e);
        }
    }

    private RecyclerView list() {
        // The product list. Its adapter changes class when the view mode switches between grid and
        // list.
        return catalogue.getView().findViewById(R.id.rcvSearchProduct);
    }

    private RecyclerView.Adapter products() {
        return list().getAdapter();
    }

    private String name(int position) {
        // Precondition: the adapter is the grid's RVProductAdapter.
        return ((RVProductAdapter) products()).getItem(position).getInventoryItemName();
    }

    /** Waits for a reload to replace the list with the expected count. */
    private void awaitCount(int count) {
        // Also waits for the loading holder to hide, because the old list can already hold the
        // expected count before the reload ends.
        await(() -> products().getItemCount() == count
                && catalogue.getView().findViewById(R.id.loadingHolderLayout).getVisibility() != View.VISIBLE);
    }

    private void click(int id) {
        // Idling without moving the clock runs only work that is already due.
        catalogue.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseShowsTheFirstPageByNameInGridAndList() {
        // The first page holds 10 items in name order.
        assertEquals(10, products().getItemCount());
        assertEquals("Áo sơ mi kẻ xanh", name(0));
        assertEquals(View.GONE, catalogue.getView().findViewById(R.id.lnProductNoData).getVisibility());
        // Switching view mode replaces the adapter with RvProductAdapterLLM holding the same 10
        // items.
        click(R.id.imgViewmode);
        await(() -> list().getAdapter() instanceof RvProductAdapterLLM && list().getAdapter().getItemCount() == 10);
    }

    @Test
    public void nextPageOnScrollThenPagingStopsOnAShortPage() {
        JsonArray items = backend.server.data().getAsJsonArray("items");
        // Adds 15 copies of data item 6 with new IDs, named Zz 100 to Zz 114, which sort last by
        // name.
        for (int i = 0; i < 15; i++) {
            JsonObject copy = items.get(6).getAsJsonObject().deepCopy();
            copy.addProperty("InventoryItemID", "x" + i);
            copy.addProperty("InventoryItemName", "Zz " + (100 + i));
            items.add(copy);
        }
        catalogue.reloadAfterChange();
        awaitCount(20);
        // After the reload the list shows 20 rows. The first round loads the remaining 5; the
        // later rounds get nothing more, so the count stays 25.
        for (int round = 0; round < 3; round++) {
            // Reaching the end of the list is what asks for the next page.
            list().scrollToPosition(products().getItemCount() - 1);
            list().scrollBy(0, 50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            await(() -> products().getItemCount() == 25);
            // The refresh spinner must be off after every round, including rounds that load
            // nothing.
            assertFalse(((SwipeRefreshLayout) catalogue.getView().findViewById(R.id.swipeRefresh)).isRefreshing());
        }
        // Row 24, the last of 25, is the last copy, so the new page was appended in name order.
        assertEquals("Zz 114", name(24));
    }

    @Test
    public void noConnectionOffersARetry() {
        // With the server stopped, the reload fails for lack of a connection. The holder then
        // shows Retry and the no-internet message.
        backend.stop();
        catalogue.reloadAfterChange();
        View holder = catalogue.getView().findViewById(R.id.loadingHolderLayout);
        await(() -> holder.findViewById(R.id.tvRetry).getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.common_msg_no_internet_error), ((TextView) holder.findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void emptyResultShowsTheEmptyState() {
        // A text that matches nothing empties the list and shows the no-data view.
        catalogue.searchProducts("nothing like this");
        awaitCount(0);
        assertEquals(View.VISIBLE, catalogue.getView().findViewById(R.id.lnProductNoData).getVisibility());
    }

    @Test
    public void categoryReloadsWithItsItems() {
        click(R.id.lnCategory);
        // The category panel lists 7 entries. Row 5 picks a category with 2 items, and its name
        // becomes the category label.
        RecyclerView categories = catalogue.getCategoryFragment().getView().findViewById(R.id.rvCategory);
        assertEquals(7, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(5).itemView.performClick();
        awaitCount(2);
        assertEquals("Quần", ((TextView) catalogue.getView().findViewById(R.id.tvCategory)).getText().toString());
        assertEquals("Quần jean rách gối", name(0));
    }

    @Test
    public void sortByBestSale() {
        click(R.id.lnSortBy);
        // The sort options reuse the category row layout inside a dialog; option 2 is best-selling
        // first.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rvCategory);
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> products().getItemCount() > 0 && name(0).equals("Vớ cotton"));
        assertEquals("Áo thun basic", name(1));
    }

    @Test
    public void filterBySizeFromTheServersSizes() {
        click(R.id.frFilter);
        FilterFragment filter = catalogue.getFilterFragment();
        EditTextChip sizes = filter.getView().findViewById(R.id.edtSize);
        // The size suggestions come from the server, 6 of them, and arrive after the panel opens.
        await(() -> sizes.getAdapter() != null && sizes.getAdapter().getCount() == 6);
        sizes.setText("30; ");
        filter.getView().findViewById(R.id.btnDone).performClick();
        // Size 30 leaves a single item.
        awaitCount(1);
        assertEquals("Quần jean slim", name(0));
        click(R.id.frFilter);
        // The second pass clears the size and ticks manage-by-lot, which also leaves a single
        // item.
        sizes.setText("");
        filter.getView().findViewById(R.id.checkTvManageByLot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        filter.getView().findViewById(R.id.btnDone).performClick();
        await(() -> products().getItemCount() == 1 && name(0).equals("Vớ cotton"));
    }

    @Test
    public void searchByTextClosesThePanelsThatShowAgainAfter() {
        click(R.id.lnCategory);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        click(R.id.lnCategory);
        click(R.id.frFilter);
        // Opening search removes both panels entirely, not just hides them. Pressing their buttons
        // afterwards adds them back visible.
        click(R.id.ivSearch);
        assertFalse(catalogue.getCategoryFragment().isAdded() || catalogue.getFilterFragment().isAdded());
        MISAAutoCompleteRecycleView search = catalogue.getView().findViewById(R.id.etSearchProduct);
        // Typing alone starts the search, with no button press; "jean" matches 3 items.
        search.getEditText().setText("jean");
        awaitCount(3);
        assertEquals("Combo áo thun + quần jean", name(0));
        click(R.id.lnCategory);
        assertTrue(catalogue.getCategoryFragment().isAdded() && !catalogue.getCategoryFragment().isHidden());
        click(R.id.frFilter);
        assertTrue(catalogue.getFilterFragment().isAdded() && !catalogue.getFilterFragment().isHidden());
    }

    /** The catalogue as the main screen's first content. */
    private MainActivity startMain() {
        // MainActivity adds the catalogue itself under SaleConsultantFragment.TAG, which is how it
        // is found here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        catalogue = (SaleConsultantFragment) main.getSupportFragmentManager().findFragmentByTag(SaleConsultantFragment.TAG);
        await(() -> products() != null && products().getItemCount() == 10);
        return main;
    }

    @Test
    public void scannedBarcodeIsSearchedByTheMainScreen() {
        MainActivity main = startMain();
        click(R.id.ivScan);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanBarcodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The test hands back a result holding Intents.Scan.RESULT, the scanner library's result
        // extra. MainActivity then searches for that code.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "8930000000053"));
        awaitCount(1);
        assertEquals("Quần jean slim", name(0));
    }

    /** Opens the item at the position of the grid and waits for its detail. */
    private SaleConsultantDetailFragment open(int position) {
        // Scrolling first makes sure the row has a view holder, since rows off screen have none.
        list().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        // The detail counts as ready once its unit-conversion chips are drawn, which happens only
        // after the item's data has loaded.
        await(() -> catalogue.getDetailFragment() != null && catalogue.getDetailFragment().getView() != null
                && ((ViewGroup) catalogue.getDetailFragment().getView().findViewById(R.id.flUnitConvert)).getChildCount() > 0);
        return (SaleConsultantDetailFragment) catalogue.getDetailFragment();
    }

    /** Picks the first colour and the first size of the open detail. */
    private View pickFirstVariant(SaleConsultantDetailFragment detail) {
        View root = detail.getView();
        ((ViewGroup) root.findViewById(R.id.flColor)).getChildAt(0).performClick();
        // Each pick is idled, so the detail applies the chosen colour before the size is picked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) root.findViewById(R.id.flSize)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** Types the quantity on the keypad of the quantity field and adds the line to the order. */
    private void addToOrder(View root, String digit) {
        // Tapping the value opens the keypad dialog. Clear empties it before the digit, so any
        // value already there is replaced.
        root.findViewById(R.id.textviewQuantity).findViewById(R.id.tvValue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog keypad = ShadowDialog.getLatestDialog();
        keypad.findViewById(R.id.tvKeyClear).performClick();
        // Keys are found by name because the digit is a parameter: "3" becomes the id tvKey3.
        keypad.findViewById(getId("tvKey" + digit)).performClick();
        keypad.findViewById(R.id.tvKeyAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.tvAddToCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keys of a keypad dialog by the ends of their ids (tvKey...). */
    private static void press(Dialog keypad, String... keys) {
        for (String key : keys) {
            keypad.findViewById(getId("tvKey" + key)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int getId(String name) {
        // Resources.getIdentifier returns 0 when the app's package has no id of that name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "vn.com.cyretro.qlchconsultant");
    }

    private String badge() {
        TextView count = catalogue.getView().findViewById(R.id.tvOrderDetailCount);
        // Returns the badge text, or an empty string when the count view is not visible.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void detailShowsColoursSizesStockAndPromotion() {
        // Signs in again as another user before opening the detail, and the checks below use that
        // user's data.
        TestBackend.signIn("minh", "Minh@1234", "br-hk");
        View root = open(2).getView();
        assertEquals("Áo thun cotton 100%, form suông.", ((TextView) root.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.flColor)).getChildCount());
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.flSize)).getChildCount());
        pickFirstVariant((SaleConsultantDetailFragment) catalogue.getDetailFragment());
        // After the first colour and size are chosen, the SKU line shows that variant's code.
        assertEquals("SKU: AT01-DO-M", ((TextView) root.findViewById(R.id.tvSKU)).getText().toString());
        RecyclerView promotions = root.findViewById(R.id.rcvPromotion);
        // The promotion list loads on its own request, so it is awaited.
        await(() -> promotions.getAdapter().getItemCount() == 1);
        assertTrue(((PromotionWrapperAdapter) promotions.getAdapter()).getItem(0).contains("Giảm 10% áo thun basic"));
        ViewPager stock = root.findViewById(R.id.vpStock);
        // Stock has two pages. Page 1 lists other branches, and tapping one opens a dialog naming
        // that branch.
        assertEquals(2, stock.getAdapter().getCount());
        RecyclerView otherBranches = ((StockPagerAdapter) stock.getAdapter()).getItem(1).getView().findViewById(R.id.rvItemInOtherBranch);
        otherBranches.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chi nhánh Cầu Giấy", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvStockAndBranchName)).getText().toString());
    }

    @Test
    public void withoutASaleUnitTheBaseUnitChipIsSelected() {
        JsonObject shirt = backend.server.data().getAsJsonArray("items").get(2).getAsJsonObject();
        // Data item 2 is the one shown at grid position 1 under the name sort. Its first unit is
        // no longer a sale unit, so the detail must select the base unit chip instead.
        shirt.getAsJsonArray("Units").get(0).getAsJsonObject().addProperty("IsSaleUnit", false);
        View base = ((ViewGroup) open(1).getView().findViewById(R.id.flUnitConvert)).getChildAt(0);
        assertEquals("Cái", ((TextView) base.findViewById(R.id.tvName)).getText().toString());
        assertTrue(base.isSelected());
    }

    @Test
    public void pictureOpensInFullAndLotsAreListed() {
        View root = open(9).getView();
        RecyclerView lots = root.findViewById(R.id.rcvLot);
        assertEquals(2, lots.getAdapter().getItemCount());
        // A click opens the full-picture viewer through an intent. A long click adds a
        // DownloadDialogFragment under an empty tag.
        root.findViewById(R.id.ivBackDrop).performClick();
        Intent full = shadowOf(host).getNextStartedActivity();
        SaleConsultantViewProductActivity viewer = Robolectric.buildActivity(SaleConsultantViewProductActivity.class, full).setup().get();
        assertEquals("Vớ cotton", ((TextView) viewer.findViewById(R.id.tvName)).getText().toString());
        root.findViewById(R.id.ivBackDrop).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(catalogue.getDetailFragment().getChildFragmentManager().findFragmentByTag("") instanceof DownloadDialogFragment);
    }

    @Test
    public void detailRecreatedBySystemStillAddsToTheOrder() {
        open(2);
        // recreate rebuilds the host activity the way a configuration change does. The open detail
        // must come back and still be able to add to the order.
        hostController.recreate();
        // The old reference belongs to the destroyed activity, so the fragment is looked up again
        // by tag.
        catalogue = (SaleConsultantFragment) hostController.get().getSupportFragmentManager().findFragmentByTag(SaleConsultantFragment.TAG);
        await(() -> catalogue.getDetailFragment() != null && catalogue.getDetailFragment().getView() != null
                && ((ViewGroup) catalogue.getDetailFragment().getView().findViewById(R.id.flColor)).getChildCount() > 0);
        addToOrder(pickFirstVariant((SaleConsultantDetailFragment) catalogue.getDetailFragment()), "3");
        assertEquals("3", badge());
    }

    @Test
    public void addToOrderWithTheKeypadThenTheSameLineIsMerged() {
        addToOrder(pickFirstVariant(open(2)), "3");
        assertEquals("3", badge());
        // Adding a line closes the detail.
        assertEquals(null, catalogue.getDetailFragment());
        addToOrder(pickFirstVariant(open(2)), "2");
        // The same variant added again merges into its line, and the badge shows the total
        // quantity: 3 plus 2 gives 5.
        assertEquals("5", badge());
        // The cart button puts OrderDetailFragment on top of the host's fragments.
        click(R.id.faCart);
        List<Fragment> shown = host.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(shown.size() - 1) instanceof OrderDetailFragment);
    }

    @Test
    public void quantityKeypadBackspaceAndPlusAfterOne() {
        View quantity = pickFirstVariant(open(2)).findViewById(R.id.textviewQuantity);
        quantity.findViewById(R.id.tvValue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog keypad = ShadowDialog.getLatestDialog();
        // The keys give "1,5+23"; one backspace removes the 3 and leaves "1,5+2".
        press(keypad, "Clear", "1", "Comma", "5", "Plus", "2", "3");
        keypad.findViewById(R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1,5+2", ((TextView) keypad.findViewById(R.id.etMoney)).getText().toString());
        // Accepting 1 sets the quantity to 1, where minus is disabled. One plus makes it 2 and
        // enables minus.
        press(keypad, "Clear", "1", "Accept");
        assertFalse(quantity.findViewById(R.id.imgMinus).isEnabled());
        quantity.findViewById(R.id.imgAdd).performClick();
        assertTrue(quantity.findViewById(R.id.imgMinus).isEnabled());
    }

    @Test
    public void moreThanTheStockIsAddedOnlyAfterConfirming() {
        for (JsonElement option : backend.server.data().getAsJsonArray("dbOptions")) {
            // Sets QuantityCheckPolicy to "1" on the server; the sign-in below then stores the DB
            // options with that value.
            if (option.getAsJsonObject().get("OptionID").getAsString().equals("QuantityCheckPolicy")) {
                option.getAsJsonObject().addProperty("OptionValue", "1");
            }
        }
        TestBackend.signIn("lan", "Lan@1234", "br-hk");
        View root = pickFirstVariant(open(2));
        // Asking for 8 is more than the stock. Nothing is added, so the badge stays empty, until
        // Yes is pressed in the dialog.
        addToOrder(root, "8");
        assertEquals("", badge());
        Dialog exceed = ShadowDialog.getLatestDialog();
        exceed.findViewById(R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8", badge());
    }

    @Test
    public void comboAsksForMissingAttributesThenGoesIntoTheOrder() {
        MainActivity main = startMain();
        open(4).getView().findViewById(R.id.tvAddToCart).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Adding a combo from its detail starts ComboDetailActivity for a result with request code
        // 101.
        assertEquals(101, started.requestCode);
        ComboDetailActivity combo = Robolectric.buildActivity(ComboDetailActivity.class, started.intent).setup().get();
        ViewPager pages = combo.findViewById(R.id.vp);
        // There are two pages, and the second page's fragment must have a view before the button
        // is used.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2
                && ((ConsultantPagerAdapter) pages.getAdapter()).getItem(1).getView() != null);
        ViewGroup panel = (ViewGroup) pages.getParent();
        View next = panel.getChildAt(panel.indexOfChild(pages) + 1);
        // The view right after the pager is tvAddToCart; on the first page it moves to the next
        // page.
        assertEquals(R.id.tvAddToCart, next.getId());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the last page, with colour and size still unpicked, confirming the dialog with Yes
        // returns to page 0.
        assertEquals(0, pages.getCurrentItem());
        // Both pages get a colour and size before the button is pressed again from page 1.
        for (int page = 0; page < 2; page++) {
            pickFirstVariant((SaleConsultantDetailFragment) ((ConsultantPagerAdapter) pages.getAdapter()).getItem(page));
        }
        pages.setCurrentItem(1, false);
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.tvQuantity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        press(ShadowDialog.getLatestDialog(), "Clear", "1", "Comma", "5", "Accept");
        count.findViewById(R.id.icMinus).performClick();
        // After 1,5 is typed and minus is pressed once, the count shows 1, and every component
        // later carries quantity 1.
        assertEquals("1", ((TextView) count.findViewById(R.id.tvQuantity)).getText().toString());
        count.findViewById(R.id.tvOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(combo.isFinishing());
        // The test built the combo activity itself, so its result is handed to MainActivity by
        // hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(combo).getResultCode(), shadowOf(combo).getResultIntent());
        assertEquals("1", badge());
        click(R.id.faCart);
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        // The order screen receives its lines as a parcelable list argument; the first line is the
        // combo, holding its components.
        List<OrderDetailWrapper> lines = shown.get(shown.size() - 1).getArguments().getParcelableArrayList("ARG_LIST_ORDER_DETAIL");
        for (SAOrderDetail component : lines.get(0).getListChildInCombo()) {
            assertEquals(1, component.getQuantity(), 0);
        }
    }

    @Test
    public void comboWhoseComponentsFailToLoadSaysSo() {
        // Every /ItemDetailCombo request now answers 500 with the body "down", so the combo screen
        // cannot load its components.
        backend.server.addRoute("/ItemDetailCombo", true, r -> new BackendServer.Reply(500, "text/plain", "down".getBytes()));
        MainActivity main = startMain();
        open(4).getView().findViewById(R.id.tvAddToCart).performClick();
        Intent combo = shadowOf(main).getNextStartedActivityForResult().intent;
        // The number of dialogs shown so far, so that the message appearing after this point can
        // be told apart.
        int before = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(ComboDetailActivity.class, combo).setup();
        assertEquals(main.getString(R.string.common_msg_unexpected_error), LoginTest.awaitMessage(before));
    }
}
