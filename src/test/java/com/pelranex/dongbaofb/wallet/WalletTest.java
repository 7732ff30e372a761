package com.pelranex.dongbaofb.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Insurance, wallet, orders and pay (jobs 49-51), from the user tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public AppRun app = new AppRun();

    private NewMainActivity userTab(String uid) {
        app.signIn(uid);
        NewMainActivity main = app.start();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_user);
        app.settle();
        return main;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void walletWithdrawAndRecords() {
        NewMainActivity main = userTab("1500");
        assertEquals("88.50", text(main, R.id.balance_num_tv));
        main.findViewById(R.id.my_wallet_layout).performClick();
        MyWalterActivity wallet = app.follow(main, MyWalterActivity.class);
        assertEquals("88.50", text(wallet, R.id.price));
        assertEquals("12", text(wallet, R.id.dong_coin));

        wallet.findViewById(R.id.sqtx).performClick();
        SqtxActivity withdraw = app.follow(wallet, SqtxActivity.class);
        assertEquals("可提现余额：88.50", ((EditText) withdraw.findViewById(R.id.money)).getHint().toString());
        ((EditText) withdraw.findViewById(R.id.account)).setText("wangfang@example.com");
        ((EditText) withdraw.findViewById(R.id.account_name)).setText("王芳");
        ((EditText) withdraw.findViewById(R.id.money)).setText("20.5");
        withdraw.findViewById(R.id.apply).performClick();
        app.settle();
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        JSONObject stored = app.server.collection("wallets").getJSONObject(1);
        assertEquals("68.00", stored.getString("balance"));

        wallet.findViewById(R.id.txjl).performClick();
        TxjlActivity records = app.follow(wallet, TxjlActivity.class);
        RecyclerView list = laidOut(records, R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("20.5", ((TextView) list.getChildAt(0).findViewById(R.id.money)).getText().toString());
        assertEquals("待处理", ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().toString());

        wallet.OnJymxClick(null);
        ChangeJymiActivity bills = app.follow(wallet, ChangeJymiActivity.class);
        list = laidOut(bills, R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("-20.5", ((TextView) list.getChildAt(0).findViewById(R.id.money)).getText().toString());
    }
}
