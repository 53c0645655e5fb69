/*
 * Hosts XueBaGame as a libgdx activity and wires it to ad, analytics, update, feedback and
 * offer-wall points SDKs. onCreate first creates the DAO and the AndroidGameListener and starts
 * the game. It then sets up AppConnect (ads, points, interstitial config) and MobclickAgent
 * (online config, channel check, feedback). The openAD flag comes from the online "AD" parameter
 * for this build's channel. It gates spot ads, is passed to the quit dialog, and may be replaced
 * later by the online-config callback. Points are fetched on create and on each resume, spent in
 * full, and credited as DataCenter gold.
 */
package com.valmetro.game.xueba.android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evnero.chgame.core.ad.CHADChannel;
import com.evnero.chgame.core.ad.CHADListener;
import com.evnero.chgame.core.ad.CHInterstitialAd;
import com.evnero.chgameda.CommonHelpActivity;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.xueba.android.helper.XueBaDao;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import org.json.JSONObject;

/**
 * UpdatePointsNotifier receives the asynchronous results of AppConnect.getPoints through
 * getUpdatePoints and getUpdatePointsFailed.
 */
public class AndroidLauncher extends AndroidApplication implements CHADListener, UpdatePointsNotifier {
    private final String DYD_KEY = "YOUR_DYD_KEY";//DYD插屏广告key
    private CHInterstitialAd chInterstitialAd;
    /**
     * Stays false until loadUMengInfo runs, so spot ads are skipped before then.
     */
    private boolean openAD;
    XueBaDao xueBaDao;                //数据库帮助类
    /**
     * Package-private so AndroidGameListener.showFanKui can open the feedback screen through it.
     */
    FeedbackAgent fb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // Uses the application context. The DAO is closed again in onDestroy.
        xueBaDao = new XueBaDao(this.getApplicationContext());

        // 初始化GameListener
        AndroidGameListener listener = new AndroidGameListener(this, xueBaDao);

        // Must come before loadUMengInfo, because that method logs through Gdx.app, which libgdx
        // sets during initialize.
        initialize(new XueBaGame(listener), config);

        loadWapsInfo();
        loadUMengInfo();
    }

    private void loadWapsInfo() {
        // 初始化AppConnect，参数为应用ID、渠道号和Context
        AppConnect.getInstance("YOUR_WAPS_APP_ID", "baidu", this);
        // 初始化卸载广告和插屏广告
        AppConnect.getInstance(this).initUninstallAd(this);
        AppConnect.getInstance(this).initPopAd(this);
        // 关闭崩溃报告
        AppConnect.getInstance(this).setCrashReport(false);

        // The balance arrives later in getUpdatePoints on this activity.
        AppConnect.getInstance(this).getPoints(this);

        // Reads the online "adcfg" value, falling back to a default JSON that gives both keys the
        // same value. The resulting chInterstitialAd is built only once here, so later config
        // changes take effect only on the next onCreate.
        String adConfigJson = AppConnect.getInstance(this).getConfig("adcfg", "{\"waps\":50,\"dyd\":50}");
        System.out.println("adConfigJson:" + adConfigJson);
        chInterstitialAd = new CHInterstitialAd(adConfigJson);
    }

    private void loadUMengInfo() {
        // 检查升级
        UmengUpdateAgent.update(this);
        // 在线参数更新后重新判断是否开启广告
        MobclickAgent.updateOnlineConfig(this);
        // When online parameters arrive later, openAD is recomputed from the new "AD" value. Null
        // data leaves the current value in place.
        MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
            @Override
            public void onDataReceived(JSONObject data) {
                if (data != null) {
                    CHADChannel ad = new CHADChannel(data.optString("AD"));
                    openAD = ad.openAD(getUMENGChannel());
                }
            }
        });

        // 按渠道判断是否开启广告
        String configParams = MobclickAgent.getConfigParams(this, "AD");
        CHADChannel ad = new CHADChannel(configParams);

        String channelName = getUMENGChannel();
        // getUMENGChannel throws a RuntimeException on any failed check, which aborts onCreate.
        openAD = ad.openAD(channelName);
        Gdx.app.debug("androidLauncher", "cn=" + channelName + ",cl=" + openAD);

        // 友盟反馈
        fb = new FeedbackAgent(this);
        fb.sync();
    }

    /**
     * Both UMENG_CHANNEL and UMENG_APPKEY meta-data must be present. The package name must also
     * equal "com.valmetro.game." plus the CHP meta-data: CHP "xueba.android" requires package
     * com.valmetro.game.xueba.android. Only then is the channel returned.
     */
    private String getUMENGChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (!(info.metaData.containsKey("UMENG_CHANNEL") && info.metaData.containsKey("UMENG_APPKEY"))) {
                throw new RuntimeException("缺少UMENG参数配置！！！");
            }
            if (getPackageName().equals("com.valmetro.game." + info.metaData.get("CHP"))) {
                return info.metaData.getString("UMENG_CHANNEL");
            } else {
                throw new RuntimeException("想打包，没门！！！");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Fetches points again on every resume, so new totals reach getUpdatePoints each time.
        AppConnect.getInstance(this).getPoints(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean isOpenAD() {
        return openAD;
    }

    @Override
    public void showBannerAds() {
        // Runs on the UI thread. Any exception from showOffers is reported to analytics instead of
        // propagating.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    AppConnect.getInstance(AndroidLauncher.this).showOffers(AndroidLauncher.this);
                } catch (Exception e) {
                    MobclickAgent.reportError(AndroidLauncher.this, "self catch :" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void showSpotAds() {
        // When ads are off, neither the analytics event nor any ad is produced.
        if (!openAD) {
            return;
        }

        MobclickAgent.onEvent(this, "showSpotAds-show");
        // 显示插屏广告
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CHInterstitialAd.InterstitialAdType interstitialAdType = chInterstitialAd.getInterstitalAdType();
                // DYD is shown for its own type and for any type other than WAPS.
                if (CHInterstitialAd.InterstitialAdType.DYD.compareTo(interstitialAdType) == 0) {
                    showDYDAd();
                } else if (CHInterstitialAd.InterstitialAdType.WAPS.compareTo(interstitialAdType) == 0) {
                    showWapsAd();
                } else {
                    showDYDAd();
                }
            }
        });
    }

    /**
     * Shows the AppConnect pop ad when one is ready. Otherwise, or if any exception is thrown, it
     * falls back to showDYDAd.
     */
    protected void showWapsAd() {
        try {

            boolean hasPopAd = AppConnect.getInstance(this).hasPopAd(this);

            if (hasPopAd) {
                MobclickAgent.onEvent(this, "showSpotAds-show-WAPS-success");
                AppConnect.getInstance(getApplicationContext()).setPopAdBack(true);
                // 展示插屏广告
                AppConnect.getInstance(getApplicationContext()).showPopAd(this);
            } else {
                showDYDAd();
            }
        } catch (Exception e) {
            showDYDAd();
            MobclickAgent.reportError(this, "self catch :" + e.getMessage());
        }
    }

    protected void showDYDAd() {
        try {
            // The success event is logged only if show returns without throwing.
            CommonHelpActivity cha = CommonHelpActivity.getInstance(getApplicationContext());
            cha.show(getApplicationContext(), DYD_KEY, true, false, true);
            MobclickAgent.onEvent(this, "showSpotAds-show-DYD-success");
        } catch (Exception e) {
            MobclickAgent.reportError(this, "self catch :" + e.getMessage());
        }
    }

    @Override
    public void closeBannerAds() {

    }

    @Override
    public void closeSpotAds() {
    }

    // 获取积分成功
    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
        // A zero total is skipped, so no spend or gold change happens. Otherwise the whole balance
        // is spent, and credited as in-game gold only once the spend succeeds; a stale total that
        // was already spent fails to spend again and adds nothing.
        if (pointTotal != 0) {
            try {
                // 消费点数
                AppConnect.getInstance(this).spendPoints(pointTotal, new UpdatePointsNotifier() {
                    @Override
                    public void getUpdatePoints(String currencyName, int total) {
                        DataCenter.getInstance().modifyGold(pointTotal);
                    }

                    @Override
                    public void getUpdatePointsFailed(String error) {
                    }
                });
            } catch (Exception e) {
                MobclickAgent.reportError(this, "self catch :" + e.getMessage());
            }
        }
    }

    // 获取积分失败
    @Override
    public void getUpdatePointsFailed(String error) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the database helper created in onCreate.
        if (xueBaDao != null) {
            xueBaDao.close();
        }
        // 关闭AppConnect
        AppConnect.getInstance(this).close();
    }

    @Override
    public void showQuitPopAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Passes the current openAD so the dialog can decide whether to include an ad.
                QuitHelpDlg.getInstance().show(AndroidLauncher.this, openAD);
            }
        });
    }
}
