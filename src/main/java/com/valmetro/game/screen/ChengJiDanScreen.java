/*
 * Report-card screen for a finished test. When it starts, it saves DataCenter, asks the game to
 * show a spot ad, then opens ChengJiDanUI with the per-subject results and the wrong-answer book
 * it was given.
 */
package com.valmetro.game.screen;

import com.evnero.chgame.core.mvc.CHScreen;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.engine.CuoTiBen;
import com.valmetro.game.engine.Result;
import com.valmetro.game.ui.ChengJiDanUI;

import java.util.ArrayList;

/**
 * 一次测试的结果汇总信息
 * 包括多个subject
 */
public class ChengJiDanScreen extends CHScreen {
    ArrayList<Result> subjectResults;
    CuoTiBen cuoTiBen;
    /**
     * Both values are kept as given. The wrong-answer book is null when QuestionModel never
     * created one.
     */
    public ChengJiDanScreen(ArrayList<Result> results,CuoTiBen _cuoTiBen){
        subjectResults = results;
        cuoTiBen = _cuoTiBen;

    }
    @Override
    public void initScreen() {
        DataCenter.getInstance().save();
        XueBaGame.getInstance().showSpotADs();
        new ChengJiDanUI(this,subjectResults,cuoTiBen).show();
    }

    @Override
    public void endScreen() {

    }

    @Override
    public void clickBackKey() {

    }
}
