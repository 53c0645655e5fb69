/*
 * Runs one subject round of a grade test and keeps state that spans rounds. refreshData must be
 * called first: it creates the timer and draws five shuffled questions. After that, startCD runs
 * each question's countdown, isPass scores a touch, and notifyUI moves to the next question or
 * ends the round. When the last subject ends, notifyUI pays any gold reward and stores the grade
 * score and the wrong-answer book in DataCenter.
 */
package com.valmetro.game.screen;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Timer;
import com.evnero.chgame.core.mvc.CHModel;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.XueBaConstants;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.engine.CuoTiBen;
import com.valmetro.game.engine.Question;
import com.valmetro.game.engine.Result;
import com.valmetro.game.ui.ResultUI;
import com.valmetro.game.ui.XueBaToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 每个subjectStub的成绩
 */
public class QuestionModel extends CHModel {
    /**
     * Replaced by each refreshData, and added to resultList when its round ends.
     */
    private Result curResult;
    private int cateId, subjectId;
    private int questionIndex = 0;
    private Timer timer;

    /**
     * Holds one Result per finished subject. clear does not empty it, so it collects every round
     * of the screen.
     */
    private ArrayList<Result> resultList = new ArrayList<Result>();
    List<Question> questionList;
    /**
     * Adds 2 per right answer across all subjects. Neither clear nor refreshData resets it.
     */
    int curGradeScore;
    private CuoTiBen cuoTiBen;

    public QuestionModel(QuestionScreen screen) {
        super(screen);
    }

    //刷新一轮测试数据
    public void refreshData(int grade, int sub) {
        // clear stops the previous timer. It also empties the previous questionList, which is a
        // subList view, so the call removes those elements from the list the view was taken from.
        clear();
        timer = new Timer();
        cateId = grade;
        subjectId = sub;
        //验证错题本
        if (cuoTiBen == null) {
            int cuoTiBenCount = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_CUOTIBEN);
            if (cuoTiBenCount > 0) {
                cuoTiBen = new CuoTiBen();
                cuoTiBen.setGrade(cateId);
            }
        }


        XueBaGame xueBaGame = (XueBaGame) XueBaGame.getInstance();
        List<Question> subjectQuestions = xueBaGame.getGameListener().getQuestionByFileter(cateId, subjectId);
        // Shuffles the list in place, so the first five items form a random pick.
        Collections.shuffle(subjectQuestions);
        //每科取5道题
        questionList = subjectQuestions.subList(0, 5);
        curResult = new Result();
        curResult.setSubjectId(getSubjectId());
        // The display name comes from the key "subject_id_" plus the id, so subject 3 reads
        // "subject_id_3".
        curResult.setSubject(xueBaGame.getI18Bundle().get("subject_id_" + getSubjectId()));


    }

    /**
     * With five questions, the fifth call moves the index to 5, stops the timer and returns false.
     */
    private boolean goToNextQuestion() {
        questionIndex++;
        if (questionIndex >= questionList.size()) {
            timer.stop();
            return false;
        }
        return true;
    }

    public boolean isLastOne() {
        // Becomes true only after every question has been passed, which is the same point at which
        // goToNextQuestion returns false.
        return questionIndex > questionList.size() - 1;
    }

    public int getPosition() {
        return questionIndex + 1;
    }

    public int getTotal() {
        return questionList.size();
    }

    public int getCateId() {
        return cateId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public Result getResult() {
        return curResult;
    }

    /**
     * The countdown is 20 seconds, or 25 with the timer item. timer.clear drops the previous
     * question's task first, so only one countdown runs at a time.
     */
    public void startCD(final LabelAtlas labelAtlasTime) {
        int totalCDTmp = 20;

        //加时道具多给5秒
        if (DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_JISHIQI) > 0) {
            totalCDTmp += 5;
        }

        final int totalCD = totalCDTmp;
        timer.clear();
        Timer.Task timerTask = new Timer.Task() {
            // This counter is kept per task, so each question starts again from zero.
            int elapsed = 0;

            @Override
            public void run() {
                int leftSeconds = totalCD - elapsed;
                labelAtlasTime.setText(String.valueOf(leftSeconds));
                if (leftSeconds == 0) {
                    cdEnd();
                }
                elapsed++;
            }
        };
        // The task runs immediately and is then repeated totalCD times, one second apart, which is
        // totalCD+1 runs. With 20, the label shows 20 down to 0, and the run that shows 0 calls
        // cdEnd.
        timer.scheduleTask(timerTask, 0, 1, totalCD);
    }

    /**
     * A timeout counts as wrong and moves on like an answer, but it is not added to the
     * wrong-answer book.
     */
    private void cdEnd() {
        curResult.addWrongNum();
        notifyUI();
    }

    public void answerRight() {
        curResult.addRightNum();
        // Mirrors the 2 points Result adds, but this sum spans every subject of the grade.
        curGradeScore = curGradeScore + 2;
    }

    public void answerWrong() {
        curResult.addWrongNum();
    }

    public void notifyUI() {
        QuestionScreen screen = (QuestionScreen) getScreen();
        boolean success = goToNextQuestion();

        if (success) {
            //go to next page
            screen.questionUI.refreshUI();
        } else {
            //go to result page
            curResult.printInfo();
            resultList.add(curResult);
            new ResultUI(screen, curResult).show();
            // Only after the final subject are rewards and scores settled.
            if (screen.subjectUI.isEnd()) {
                // A stored passing grade score means rewards were already paid once for this grade.
                boolean isUsed = DataCenter.getInstance().getGradeScore(cateId) >= 60;
                //60分恭喜
                if (!isUsed && curGradeScore >= 60 && curGradeScore < 100) {
                    DataCenter.getInstance().modifyGold(30);
                    XueBaGame xueBaGame = (XueBaGame) XueBaGame.getInstance();
                    new XueBaToast(xueBaGame.getI18Bundle().get("passed_tip")).show();
                } else if (!isUsed && curGradeScore == 100) {
                    DataCenter.getInstance().modifyGold(45);
                    XueBaGame xueBaGame = (XueBaGame) XueBaGame.getInstance();
                    new XueBaToast(xueBaGame.getI18Bundle().get("passed_tip_100")).show();
                }
                //成绩加10分，最高100
                if (DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_JIANGZHUANG) > 0) {
                    curGradeScore += 10;
                    curGradeScore = curGradeScore <= 100 ? curGradeScore : 100;
                }
                // Overwrites the stored score, including the bonus.
                DataCenter.getInstance().updateGradeScore(cateId, curGradeScore);
                if (cuoTiBen != null) {
                    Json json = new Json();
                    DataCenter.getInstance().updateCuoTiBen(cateId, json.prettyPrint(cuoTiBen));
                }
            }
        }
    }

    public Question getQuestion() {

        // Returns null once the round has moved past its last question.
        return questionIndex >= questionList.size() ? null : questionList.get(questionIndex);
    }

    /**
     * On a wrong pick the question id and the chosen option are added in matching order to the
     * wrong-answer book. The question's countdown is dropped, so it cannot also time out before
     * the next question starts its own.
     */
    public boolean isPass(int touchIndex) {
        timer.clear();
        // getQuestion must be non-null here, so a touch is only valid while a question is showing.
        if (touchIndex == getQuestion().getRightAnswer()) {
            answerRight();
            return true;
        } else {
            //加入错题本
            if (cuoTiBen != null) {
                //加入错题种类
                cuoTiBen.getErrorIds().add(getQuestion().getId());
                //同时将当前选项存进去
                cuoTiBen.getSelectedList().add(touchIndex);
            }
            answerWrong();
            return false;
        }
    }

    /**
     * Resets only the per-round position and ids. curGradeScore, resultList, curResult and the
     * wrong-answer book stay as they are.
     */
    public void clear() {
        if (timer != null) {
            timer.stop();
            timer.clear();
            timer = null;
        }
        if (questionList != null) {
            questionList.clear();
        }
        cateId = 0;
        subjectId = 0;
        questionIndex = 0;


    }

    public ArrayList<Result> getResultList() {
        return resultList;
    }

    public CuoTiBen getCuoTiBen() {
        return cuoTiBen;
    }

    public int getCurGradeScore() {
        return curGradeScore;
    }

    /**
     * The libgdx Timer stop pauses tasks without letting time count against them, and restartCD
     * resumes the same countdown.
     */
    public void stopCD() {
        if (timer != null) {
            timer.stop();
        }
    }

    public void restartCD() {
        if (timer != null) {
            timer.start();
        }
    }
}
