/*
 * Connects the platform-independent game to Android. Question queries go straight to the XueBaDao
 * database helper, and ad and feedback requests go to the AndroidLauncher activity. Sharing and
 * version lookup are handled here with Android intents and the PackageManager.
 */
package com.valmetro.game.xueba.android;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valmetro.game.GameListener;
import com.valmetro.game.engine.Question;
import com.valmetro.game.xueba.android.helper.XueBaDao;

import java.util.ArrayList;
import java.util.List;

public class AndroidGameListener extends GameListener {
    private XueBaDao xueBaDao;
    private AndroidLauncher androidLauncher;

    /**
     * Neither collaborator is checked for null, and every delegating method below dereferences one
     * of them.
     */
    public AndroidGameListener(AndroidLauncher androidLauncher, XueBaDao xueBaDao) {
        this.xueBaDao = xueBaDao;
        this.androidLauncher = androidLauncher;
    }

    @Override
    public int getQuestionCount() {
        return xueBaDao.getCount();
    }

    @Override
    public List<Question> getQuestionByFileter(int cateId, int subjectId) {
        return xueBaDao.getQuestionByFileter(cateId, subjectId);
    }

    @Override
    public Question getQuestionById(int id) {
        return xueBaDao.getQuestionById(id);
    }

    /**
     * Left empty, so closing a banner does nothing on Android.
     */
    @Override
    public void closeBannerAds() {

    }

    @Override
    public boolean isOpenAD() {
        return androidLauncher.isOpenAD();
    }

    @Override
    public void showBannerAds() {
        androidLauncher.showBannerAds();
    }

    @Override
    public void showSpotAds() {
        androidLauncher.showSpotAds();
    }

    @Override
    public List<Integer> getSubjectIdList(int cateId) {
        return xueBaDao.getSubjectIdList(cateId);
    }

    @Override
    public List<Question> getQuestionByIds(ArrayList<Integer> ids) {
        return xueBaDao.getQuestionByIds(ids);
    }

    /**
     * Left empty, so closing a spot ad does nothing on Android.
     */
    @Override
    public void closeSpotAds() {
    }

    @Override
    public void showShare() {
        // Builds a plain-text ACTION_SEND intent with a subject and body. It is wrapped in a
        // chooser so the user picks which app receives it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "<学霸答题>分享");
        intent.putExtra(Intent.EXTRA_TEXT, "我正在玩学霸答题，你也来玩吧~~~");

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        androidLauncher.startActivity(Intent.createChooser(intent, "学霸答题"));
    }

    @Override
    public void showFanKui() {
        // Reads the launcher's package-private fb field. That field is only assigned in
        // loadUMengInfo during onCreate, so this must not run before then.
        androidLauncher.fb.startFeedbackActivity();
    }

    @Override
    public String getVersionName() {
        // Returned unchanged if the lookup of this app's own package throws NameNotFoundException.
        String version = "1.0.0";
        try {
            PackageInfo info = androidLauncher.getPackageManager().
                    getPackageInfo(androidLauncher.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    @Override
    public void showQuitPopAd() {
        // The quit dialog is built on the UI thread because this is called from the game's thread.
        // The launcher's current ad flag is read inside the Runnable, so it is taken when the
        // dialog is shown.
        androidLauncher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuitHelpDlg.getInstance().show(androidLauncher, androidLauncher.isOpenAD());
            }
        });
    }
}
