/*
 * Drives the user-tab screens for orders, payment, insurance and the wallet through real clicks
 * under Robolectric. The AppRun rule opens the main screen either as user 1500 or as a guest.
 * app.follow picks up the activity that a click started, and app.settle is called after steps that
 * talk to the server. The collections and records of app.server are edited before a step and read
 * after it to check what was stored. RecyclerViews are laid out by hand so that their rows exist,
 * and the payment outcome is steered through the static resultStatus of PayTask.
 */
package com.pelranex.dongbaofb.wallet;

import static com.pelranex.dongbaofb.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.user.activity.ChangeJymiActivity;
import com.pelranex.dongbaofb.ui.user.activity.MyWalterActivity;
import com.pelranex.dongbaofb.ui.user.activity.SqtxActivity;
import com.pelranex.dongbaofb.ui.user.activity.TxjlActivity;

import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.pelranex.dongbaofb.common.JsBridge;
import com.pelranex.dongbaofb.ui.insurance.activity.InsuranceWebActivity;
import com.pelranex.dongbaofb.ui.insurance.activity.MyInsuranceActivity;
import com.pelranex.dongbaofb.ui.insurance.activity.MyInsuranceDetailActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.user.activity.MyOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Insurance, wallet, orders and pay, from the user tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Being an instance field, it is built anew by JUnit for each test method.
     */
    @Rule
    public AppRun app = new AppRun();

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView makes no child views until it is measured and laid out, so without this
     * getChildAt would give null. A size of 1080 × 4000 px is tall enough for every row these
     * tests read. Calling this again after the data changes lays out the current rows.
     */
    private static RecyclerView laidOut(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void ordersPayWithAlipayAndBuyInsurance() throws Exception {
        NewMainActivity main = app.userTab("1500");
        main.findViewById(R.id.my_order).performClick();
        MyOrderActivity orders = app.follow(main, MyOrderActivity.class);
        RecyclerView list = laidOut(orders, R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the unpaid order, which shows the pay button qwzf; row 1 has passed review, so
        // it hides that button and shows the paid label.
        View pending = list.getChildAt(0), passed = list.getChildAt(1);
        assertEquals("西湖杯五人制足球赛", ((TextView) pending.findViewById(R.id.name)).getText().toString());
        assertEquals("未付款", ((TextView) pending.findViewById(R.id.status)).getText().toString());
        assertEquals("100.00", ((TextView) pending.findViewById(R.id.csj)).getText().toString());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.qwzf).getVisibility());
        assertEquals("已通过", ((TextView) passed.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, passed.findViewById(R.id.qwzf).getVisibility());
        assertEquals("已支付", ((TextView) passed.findViewById(R.id.yzf)).getText().toString());

        // PayTask answers "4000" by default, so the first attempt fails and the server keeps the
        // order at "0000".
        pending.findViewById(R.id.qwzf).performClick();
        app.settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0000", app.server.collection("orders").getJSONObject(0).getString("status"));

        // resultStatus is package-private and static, so it is reached by reflection. The finally
        // block puts back "4000", because the static value would otherwise outlast this test.
        Field status = PayTask.class.getDeclaredField("resultStatus");
        status.setAccessible(true);
        status.set(null, "9000");
        try {
            // Set before the retry, so that the list shown after the successful payment reads its
            // 待审核 status from the server.
            app.server.collection("orders").getJSONObject(0).put("status", "1001"); // Alipay's notice to the server
            // Laid out again so that the current row view is the one clicked.
            laidOut(orders, R.id.recycler_view).getChildAt(0).findViewById(R.id.qwzf).performClick();
            app.settle();
        } finally {
            status.set(null, "4000");
        }
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        list = laidOut(orders, R.id.recycler_view);
        assertEquals("待审核", ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().toString());

        // The insurance button of the reviewed order opens the purchase page, and its URL carries
        // uid, race_id and team_id, all 1500 in this data.
        list.getChildAt(0).findViewById(R.id.bxgm).performClick();
        InsuranceWebActivity insurance = app.follow(orders, InsuranceWebActivity.class);
        assertEquals("西湖杯五人制足球赛保险购买", ((TextView) insurance.findViewById(R.id.title)).getText().toString());
        assertEquals("http://admin.portal.example/index.php?m=Home&c=Insurance&a=PayInsuranceIndex&uid=1500&race_id=1500&team_id=1500", page(insurance).getLastLoadedUrl());
    }

    @Test
    public void insuranceBuyAndViewMyPolicies() {
        NewMainActivity main = app.userTab("1500");
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_discover);
        app.settle();
        // btn_ydbx on the discover tab opens the same insurance page, without a race or team.
        main.findViewById(R.id.btn_ydbx).performClick();
        InsuranceWebActivity buy = app.follow(main, InsuranceWebActivity.class);
        ShadowWebView web = page(buy);
        assertEquals("http://admin.portal.example/index.php?m=Home&c=Insurance&a=PayInsuranceIndex&uid=1500", web.getLastLoadedUrl());
        // The page gets a JsBridge registered under the name android.
        assertTrue(web.getJavascriptInterface("android") instanceof JsBridge);
        WebView view = (WebView) ((ViewGroup) buy.findViewById(R.id.webview_content)).getChildAt(0);
        // Robolectric loads no page, so onPageFinished is invoked by hand. The activity answers by
        // loading a javascript: URL that passes the page source to window.android.showSource.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:window.android.showSource("));
        ((JsBridge) web.getJavascriptInterface("android")).showSource("<head><title>运动保险</title></head>");
        // The source handed to showSource, called directly as the page script would, is written to
        // the log under the tag JsBridge.
        assertEquals("<head><title>运动保险</title></head>", ShadowLog.getLogsForTag("JsBridge").get(0).msg);
        // A JavaScript alert is turned into a dialog that shows its message; the JsResult is given
        // a receiver that does nothing.
        web.getWebChromeClient().onJsAlert(view, web.getLastLoadedUrl(), "投保成功", new JsResult(result -> { }));
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "投保成功", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_user);
        app.settle();
        // Back on the user tab, the policy list has an unpaid record with pay shown, followed by
        // one without it.
        main.findViewById(R.id.my_insurance).performClick();
        MyInsuranceActivity mine = app.follow(main, MyInsuranceActivity.class);
        RecyclerView list = laidOut(mine, R.id.my_insurance_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View unpaid = list.getChildAt(0);
        assertEquals("足球运动意外险(动宝运动保)", ((TextView) unpaid.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.pay).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.pay).getVisibility());

        // Pay opens the PayInsurance page, keyed by record_id alone.
        unpaid.findViewById(R.id.pay).performClick();
        InsuranceWebActivity pay = app.follow(mine, InsuranceWebActivity.class);
        assertEquals("http://admin.portal.example/index.php?m=Home&c=Insurance&a=PayInsurance&record_id=1500", page(pay).getLastLoadedUrl());

        // Tapping the row itself opens the record's detail page, which again gets JsBridge and the
        // showSource injection; an empty URL passed to onPageFinished still triggers it.
        unpaid.performClick();
        MyInsuranceDetailActivity record = app.follow(mine, MyInsuranceDetailActivity.class);
        assertEquals("足球运动意外险(动宝运动保)", ((TextView) record.findViewById(R.id.title)).getText().toString());
        assertEquals("http://admin.portal.example/index.php?m=Home&c=Insurance&a=CheckInsuranceRecord&uid=1500&record_id=1500", page(record).getLastLoadedUrl());
        assertTrue(page(record).getJavascriptInterface("android") instanceof JsBridge);
        page(record).getWebViewClient().onPageFinished((WebView) ((ViewGroup) record.findViewById(R.id.webview_content)).getChildAt(0), "");
        assertTrue(page(record).getLastLoadedUrl().startsWith("javascript:window.android.showSource("));
    }

    @Test
    public void insuranceAsksAGuestToSignIn() {
        // start() opens the main screen with nobody signed in, so the insurance entry leads to
        // LoginActivity.
        NewMainActivity main = app.start();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_discover);
        app.settle();
        main.findViewById(R.id.btn_ydbx).performClick();
        app.follow(main, LoginActivity.class);
    }

    private static ShadowWebView page(android.app.Activity a) {
        // The WebView is the first child of webview_content, and its shadow records loaded URLs,
        // clients and JavaScript interfaces.
        return Shadow.extract(((ViewGroup) a.findViewById(R.id.webview_content)).getChildAt(0));
    }

    @Test
    public void walletWithdrawAndRecords() {
        NewMainActivity main = app.userTab("1500");
        // The user tab and the wallet screen show the same balance from the server, 88.50.
        assertEquals("88.50", text(main, R.id.balance_num_tv));
        main.findViewById(R.id.my_wallet_layout).performClick();
        MyWalterActivity wallet = app.follow(main, MyWalterActivity.class);
        assertEquals("88.50", text(wallet, R.id.price));
        assertEquals("12", text(wallet, R.id.dong_coin));

        wallet.findViewById(R.id.sqtx).performClick();
        SqtxActivity withdraw = app.follow(wallet, SqtxActivity.class);
        // The hint of the amount field states the balance that can be withdrawn.
        assertEquals("可提现余额：88.50", ((EditText) withdraw.findViewById(R.id.money)).getHint().toString());
        ((EditText) withdraw.findViewById(R.id.account)).setText("wangfang@example.com");
        ((EditText) withdraw.findViewById(R.id.account_name)).setText("王芳");
        ((EditText) withdraw.findViewById(R.id.money)).setText("20.5");
        // With the default withdrawal type an e-mail account is accepted, and success shows a
        // toast and closes the screen.
        withdraw.findViewById(R.id.apply).performClick();
        app.settle();
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        // The stored balance is 88.50 − 20.50 = 68.00; the wallet record is keyed 1501, not by the
        // user id 1500.
        JSONObject stored = app.record("wallets", "1501");
        assertEquals("68.00", stored.getString("balance"));

        wallet.findViewById(R.id.txjl).performClick();
        TxjlActivity records = app.follow(wallet, TxjlActivity.class);
        RecyclerView list = laidOut(records, R.id.recycler_view);
        // The records screen lists the new request as pending (待处理).
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("20.5", ((TextView) list.getChildAt(0).findViewById(R.id.money)).getText().toString());
        assertEquals("待处理", ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().toString());

        // Called with a null view, so this works only while the handler ignores its argument.
        wallet.OnJymxClick(null);
        ChangeJymiActivity bills = app.follow(wallet, ChangeJymiActivity.class);
        list = laidOut(bills, R.id.recyclerview);
        // The bill list holds three entries, with the new withdrawal first as -20.5.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("-20.5", ((TextView) list.getChildAt(0).findViewById(R.id.money)).getText().toString());
    }

    @Test
    public void withdrawRules() {
        NewMainActivity main = app.userTab("1500");
        main.findViewById(R.id.my_wallet_layout).performClick();
        MyWalterActivity wallet = app.follow(main, MyWalterActivity.class);
        wallet.findViewById(R.id.sqtx).performClick();
        SqtxActivity withdraw = app.follow(wallet, SqtxActivity.class);
        ((EditText) withdraw.findViewById(R.id.money)).setText("500");
        withdraw.findViewById(R.id.apply).performClick();
        // The account check comes before the amount check, so 500 with no account is refused for
        // the missing account.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        withdraw.findViewById(R.id.tx_type_layout).performClick();
        // find searches the dialog's view tree for the type list; row 1 switches to bank card and
        // shows the bank name field.
        ListView types = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        types.performItemClick(null, 1, 1);
        assertEquals("提现到银行卡", text(withdraw, R.id.tx_type));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.bank_name_layout).getVisibility());
        ((EditText) withdraw.findViewById(R.id.account)).setText("6222000011112222");
        ((EditText) withdraw.findViewById(R.id.account_name)).setText("王芳");
        ((EditText) withdraw.findViewById(R.id.bank_name)).setText("中国农业银行");
        withdraw.findViewById(R.id.apply).performClick();
        app.settle();
        // 500 exceeds 88.50, so the request is refused with 余额不足. The screen stays open, the
        // balance is unchanged and the server still holds two withdrawals.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        assertEquals("88.50", app.record("wallets", "1501").getString("balance"));
        assertEquals(2, app.server.collection("withdrawals").size());
    }

    @Test
    public void noOrdersNoPoliciesAndNoPayInfo() {
        // Blanking the first order's sign_data makes pay fail at once with 支付信息错误或为空. No settle is
        // called before the toast is read, so this check runs before any server call.
        app.server.collection("orders").getJSONObject(0).getJSONObject("pay_data").put("sign_data", "");
        NewMainActivity main = app.userTab("1500");
        main.findViewById(R.id.my_order).performClick();
        MyOrderActivity orders = app.follow(main, MyOrderActivity.class);
        laidOut(orders, R.id.recycler_view).getChildAt(0).findViewById(R.id.qwzf).performClick();
        assertEquals("支付信息错误或为空", ShadowToast.getTextOfLatestToast());

        // With orders and insurances emptied, both list screens show their base_empty view
        // instead.
        app.server.collection("orders").clear();
        app.server.collection("insurances").clear();
        main.findViewById(R.id.my_order).performClick();
        assertEquals(View.VISIBLE, app.follow(main, MyOrderActivity.class).findViewById(R.id.base_empty).getVisibility());
        main.findViewById(R.id.my_insurance).performClick();
        assertEquals(View.VISIBLE, app.follow(main, MyInsuranceActivity.class).findViewById(R.id.base_empty).getVisibility());
    }
}
