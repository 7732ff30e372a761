/*
 * Shows the installed app's version name and uses taps on that label to switch on the static
 * MyApplication.initialized flag, which acts as a debug mode. Because the flag is static, it
 * outlives this screen, and SystemSetting reads it to choose the debug update endpoint. The exit
 * button clears the flag and resets the tap counter.
 */
package com.pelranex.dongbaofb.ui.system.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class AboutMeActivity extends BaseViewActivity {

    @BindView(R.id.curVersionName)
    TextView textView;
    @BindView(R.id.exit_debug)
    Button ExitDebug;

    @Override
    protected void beforeInitView() {

    }
    /**
     * Counts taps on the version label. Only the exit button resets it, so taps made before an
     * exit do not carry over.
     */
    private int clickCount = 0;
    private long timeStamp = 0;

    @Override
    protected void initView() {
        setTitle(getString(R.string.gywm));
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        // Looks up this app's own package. If the lookup fails, info stays null and the label
        // keeps whatever text the layout gave it.
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            textView.setText("version: " + info.versionName);
        }
        // The flag is static, so if debug mode was turned on during an earlier visit, the exit
        // button is shown as soon as the screen opens.
        if (MyApplication.initialized) {
            ExitDebug.setVisibility(View.VISIBLE);
        }
        // tapping the version label 10 times turns on debug mode
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                showMessage("再点击" + (10 - clickCount) + "次进入debug模式");
                // Once the flag is on, each tap still increments the counter, but it shows the
                // already-on message and returns before the threshold check.
                if (MyApplication.initialized) {
                    showMessage("你已进入debug模式");
                    return;
                }
                // This is an equality check, so the tenth tap sets the flag. Later taps never get
                // here because the flag is already on and the method returns at the check above.
                if (clickCount == 10) {
                    MyApplication.initialized = true;
                    ExitDebug.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clears the shared flag and sets the counter back to 0, so turning debug mode on again
        // takes another ten taps.
        ExitDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage("已退出debug模式");
                MyApplication.initialized = false;
                clickCount = 0;
                ExitDebug.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void loadNetData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }
}
