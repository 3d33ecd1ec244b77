/*
 * Builds the settings screen: it shows the installed version name and a marker dot when a stored
 * flag says an update exists, and it routes taps on five rows. The question, privacy and
 * user-agreement rows open bundled HTML assets in BrowserActivity through its "title" and "url"
 * extras, and the advice row opens FeedBackActivity. The version row runs an update check that
 * sends the manifest CHANNEL value and the version code as GET parameters through OkHttpHelper. A
 * reply with code 0 is passed whole to VersionActivity; any other code shows a toast saying the
 * app is up to date.
 */
package com.lornelio.qizhi.activity.setting;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.BaseActivity;
import com.lornelio.qizhi.module.main.state.webView.BrowserActivity;
import com.lornelio.qizhi.module.main.my.feedBack.FeedBackActivity;
import com.lornelio.qizhi.util.HttpCallback;
import com.lornelio.qizhi.util.OkHttpHelper;
import com.lornelio.qizhi.widget.TitleBarBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AppSettingActivity extends BaseActivity {
    /**
     * Bound to the v_dot view, which is a plain View and not text; it only marks that an update is
     * available.
     */
    @BindView(R.id.v_dot)
    View txtNewVersion;
    @BindView(R.id.txt_version)
    TextView txtVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        new TitleBarBuilder(this)
                .setTitleText(R.string.title_app_setting)
                .setLeftIcoListener(v -> finish());

        // Adds a "V" prefix, so version name 2.3.1 is shown as "V2.3.1".
        txtVersion.setText("V" + AppUtils.getAppVersionName());
        // A missing flag reads as false. The dot is only ever made visible here and never hidden,
        // so it relies on its visibility in the layout when no update is flagged.
        if (SPUtils.getInstance().getBoolean("sp_need_update", false)) {
            txtNewVersion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all five rows, and the switch picks the action by view id. Each id listed
     * here must have a case below, or a tap on it does nothing.
     */
    @OnClick({R.id.txt_question, R.id.txt_advice, R.id.ll_version, R.id.txt_user_agree, R.id.txt_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_question:
                Intent intent2 = new Intent(this, BrowserActivity.class);
                intent2.putExtra("title", getString(R.string.qa));
                // The question page's file name comes from a string resource, so the asset can
                // change with the resource configuration, while the other two pages use fixed
                // asset paths.
                intent2.putExtra("url", "file:///android_asset/" + getString(R.string.question_filename));
                startActivity(intent2);
                break;
            case R.id.txt_advice:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.txt_privacy:
                Intent intent3 = new Intent(this, BrowserActivity.class);
                intent3.putExtra("title", "隐私政策");
                intent3.putExtra("url", "file:///android_asset/privacy_policy.html");
                startActivity(intent3);
                break;
            case R.id.txt_user_agree:
                Intent intent1 = new Intent(this, BrowserActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("url", "file:///android_asset/user_agreement.html");
                startActivity(intent1);
                break;
            case R.id.ll_version:
                checkUpdate();
                break;
        }
    }

    /**
     * Collects the distribution channel and version code, asks the update endpoint about them and
     * acts on the JSON reply inside the callback.
     */
    private void checkUpdate() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The CHANNEL entry is read from the application's manifest meta-data, which is loaded
        // through the GET_META_DATA flag above.
        String channel = appInfo.metaData.getString("CHANNEL");
        // Stays 0 if the package lookup fails, and 0 is then sent as the version code.
        int verCode = 0;
        try {
            verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        // The code is sent as a string, so version code 57 becomes the parameter value "57".
        params.put("verCode", String.valueOf(verCode));
        OkHttpHelper.getInstance().get("https://update-server.example/version", params, new HttpCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String resultStr) {
                // fastjson gives null for an empty body, and the null check then skips both the
                // redirect and the toast.
                JSONObject jb = (JSONObject) JSON.parse(resultStr);
                if (jb != null) {
                    // Code 0 means a newer version exists. The full JSON is sent on as the
                    // "updateInfo" string extra so that VersionActivity can parse the details
                    // itself.
                    if (jb.getInteger("code") == 0) {
                        Intent intent = new Intent(AppSettingActivity.this, VersionActivity.class);
                        intent.putExtra("updateInfo", jb.toJSONString());
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(R.string.newest_ver);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
