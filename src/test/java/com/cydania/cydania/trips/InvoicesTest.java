/*
 * Tests for the invoicing screens, reached the way a user reaches them from my trips under
 * Robolectric. Each test starts its own backend and stops it through TripsSupport.finish. Between
 * actions the tests settle the looper and read texts, toasts and dialogs. Request checks use the
 * backend's answered list of paths. The first test invoices two seeded orders and reopens the list
 * to see what is left. The second test places an invoice by a direct request, then reads it back
 * through the records screens.
 */
package com.cydania.cydania.trips;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXRequestParam;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.utils.ButtonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cydania.cydania.AppTestSupport.text;
import static com.cydania.cydania.AppTestSupport.find;
import static com.cydania.cydania.trips.TripsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoicing orders, invoice records and detail and the invoicing rules. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        ButtonUtils.isFastDoubleClick(0);
    }

    @After
    public void tearDown() throws Exception {
        finish(backend);
    }

    /** My trips, then its title bar's invoice entry. */
    private Activity openInvoiceOrders() throws Exception {
        // openMyTrips also signs in and waits for the trips list, so each call starts a fresh main
        // screen.
        Activity travel = openMyTrips(backend);
        // The order-list requests are counted before the click. The wait below then needs a new
        // request, not one answered earlier.
        int lists = java.util.Collections.frequency(backend.answered, "invoice/orderList");
        ButtonUtils.isFastDoubleClick(0);
        travel.findViewById(R.id.toolbar_right_tv).performClick();
        Activity orders = startNext(travel, "InvoiceByOrderActivity");
        AppTestSupport.idleUntil(() -> java.util.Collections.frequency(backend.answered, "invoice/orderList") > lists);
        AppTestSupport.settle();
        return orders;
    }

    private void click(View v) throws Exception {
        v.performClick();
        // The bound click listeners take one click per looper turn.
        AppTestSupport.settle();
    }

    /**
     * The matching amount is a TextView, and its parent is the row that takes the click.
     */
    private void pick(Activity orders, String money) throws Exception {
        click((View) scrollTo(orders, R.id.xRecyclerView, money).getParent());
    }

    @Test
    public void ordersArePickedTotalledAndInvoiced() throws Exception {
        Activity orders = openInvoiceOrders();
        // Scrolling to the end asks for the next page, which is empty: the orders stay on show.
        int lists = java.util.Collections.frequency(backend.answered, "invoice/orderList");
        XRecyclerView list = orders.findViewById(R.id.xRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.settle();
        // Once the scroll has settled, the idle state is reported straight to the list. This is
        // what sends the request for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(AppTestSupport.idleUntil(() -> java.util.Collections.frequency(backend.answered, "invoice/orderList") > lists));
        AppTestSupport.settle();
        assertTrue(orders.findViewById(R.id.ll_normal_layout).isShown());
        View next = orders.findViewById(R.id.tv_commit);
        assertEquals("已选0个订单，共0.00元", text(orders, R.id.tv_total_info));
        click(next);
        assertEquals("请至少选择一个订单", ShadowToast.getTextOfLatestToast());
        // An empty selection only toasts. No check request is sent.
        assertFalse(backend.answered.contains("invoice/checkOrder"));

        // Picking sums the orders' amounts; picking again drops one; "all" takes every order.
        pick(orders, "9.00");
        pick(orders, "25.00");
        // 9.00 + 25.00 gives 34.00.
        assertEquals("已选2个订单，共34.00元", text(orders, R.id.tv_total_info));
        pick(orders, "9.00");
        assertEquals("已选1个订单，共25.00元", text(orders, R.id.tv_total_info));
        click(orders.findViewById(R.id.lin_total_chose));
        // All three orders come to 334.00, so the third order is 300.00. The reopened list below
        // shows it again.
        assertEquals("已选3个订单，共334.00元", text(orders, R.id.tv_total_info));
        // A second tap on "all" clears the whole selection.
        click(orders.findViewById(R.id.lin_total_chose));
        assertEquals("已选0个订单，共0.00元", text(orders, R.id.tv_total_info));
        assertFalse(next.isEnabled());
        pick(orders, "9.00");
        pick(orders, "25.00");
        assertTrue(next.isEnabled());
        click(next);
        Activity invoicing = startNext(orders, "InvoicingActivity");
        AppTestSupport.idleUntil(() -> backend.answered.contains("invoice/invoiceRendering"));
        // The invoicing screen shows the sum with one decimal, "34.0", not "34.00".
        assertEquals("34.0", text(invoicing, R.id.tvInvoiceSum));
        assertEquals("客运服务费", text(invoicing, R.id.tv_invoice_content));

        // What the amount may hold, per order.
        click(invoicing.findViewById(R.id.lin_shuoming));
        // The dialog's texts are joined with "|", so each order appears as its number followed by
        // its amount.
        assertTrue(lastDialog(), lastDialog().contains("订单TD202405031400009002|9.00|"));
        ShadowDialog.getLatestDialog().dismiss();

        // The rules page.
        click(invoicing.findViewById(R.id.toolbar_right_tv));
        Activity rules = startNext(invoicing, "InvoiceRulerActivity");
        WebView page = (WebView) find(rules.getWindow().getDecorView(), WebView.class);
        // The rules page is loaded from the test backend's base URL and carries the CusToken
        // parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(backend.baseUrl() + "H5View/tld/pages/kpgz.html?CusToken="));

        // An enterprise needs title, tax number and e-mail; a person only the e-mail.
        View commit = invoicing.findViewById(R.id.btnInvoiceCommit);
        ((EditText) invoicing.findViewById(R.id.etInvoiceEMail)).setText("zhangsan@example.com");
        ((EditText) invoicing.findViewById(R.id.etInvoiceTitle)).setText("北京某某科技有限公司");
        // Title and e-mail without a tax number keep the commit button off for an enterprise.
        assertFalse(commit.isEnabled());
        ((EditText) invoicing.findViewById(R.id.etInvoiceTaxNo)).setText("91110105MA00000000");
        assertTrue(commit.isEnabled());
        click(invoicing.findViewById(R.id.linInvoiceTypeUnEnterprise));
        // Switching to a person fills the title field itself and hides the tax row. The e-mail
        // alone keeps commit enabled.
        assertEquals("个人", text(invoicing, R.id.etInvoiceTitle));
        assertFalse(invoicing.findViewById(R.id.linInvoiceTaxNo).isShown());
        assertTrue(commit.isEnabled());

        click(commit);
        String preview = lastDialog();
        // The preview dialog lists the title first and then the e-mail.
        assertTrue(preview, preview.startsWith("个人|zhangsan@example.com|"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_view_commit));
        assertTrue(AppTestSupport.idleUntil(invoicing::isFinishing));
        assertEquals("开票成功，具体详情请到开票记录查看", ShadowToast.getTextOfLatestToast());
        assertTrue("the order list closes too", orders.isFinishing());

        // The two orders are invoiced: only the third is left to pick.
        orders = openInvoiceOrders();
        assertEquals("已选0个订单，共0.00元", text(orders, R.id.tv_total_info));
        click(orders.findViewById(R.id.lin_total_chose));
        assertEquals("已选1个订单，共300.00元", text(orders, R.id.tv_total_info));
    }

    @Test
    public void invoiceRecordsOpenAnInvoiceAndTheOrdersOnIt() throws Exception {
        // An enterprise invoice for the long rent, asked for the way InvoicingActivity asks.
        signIn();
        ACXRequestParam params = new ACXRequestParam(RuntimeEnvironment.getApplication());
        String[][] fields = {{"invoiceMoney", "300.0"}, {"invoiceType", "0"}, {"invoiceContent", "客运服务费"}, {"headType", "01"},
                {"company", "北京某某科技有限公司"}, {"invoiceCode", "91110105MA00000000"}, {"email", "zhangsan@example.com"}, {"orderIds", "9004"}};
        for (String[] f : fields) params.addBodyParameter(f[0], f[1]);
        AppTestSupport.Answer applied = new AppTestSupport.Answer();
        HttpRequestUtils.applyInvoice(RuntimeEnvironment.getApplication(), params, applied);
        assertEquals("success", applied.await().callback);

        Activity orders = openInvoiceOrders();
        click(orders.findViewById(R.id.toolbar_right_tv));
        Activity records = startNext(orders, "InvoiceRecordActivity");
        AppTestSupport.idleUntil(() -> backend.answered.contains("invoice/invoiceList"));
        // The record row is found by its amount, 300.00, and its parent row is clicked.
        click((View) scrollTo(records, R.id.xRecyclerView, "300.00").getParent());
        Activity invoice = startNext(records, "InvoiceDetailActivity");
        AppTestSupport.idleUntil(() -> backend.answered.contains("invoice/invoiceDetail"));
        AppTestSupport.settle();
        assertEquals("企业", text(invoice, R.id.tv_invoice_type));
        assertEquals("北京某某科技有限公司", text(invoice, R.id.tv_title));
        assertEquals("91110105MA00000000", text(invoice, R.id.tv_tax_no));
        assertEquals("zhangsan@example.com", text(invoice, R.id.email));
        assertEquals("共1个订单", text(invoice, R.id.order_sum));

        click(invoice.findViewById(R.id.lin_order_sum));
        Activity invoiced = startNext(invoice, "InvociedOrderListActivity");
        String rows = texts(invoiced.findViewById(R.id.recyclerView));
        // The row's texts give the start time, duration and amount, in that order, each followed
        // by "|".
        assertTrue(rows, rows.contains("2024-04-01 09:00:00|47小时40分钟|300.00|"));
    }
}
