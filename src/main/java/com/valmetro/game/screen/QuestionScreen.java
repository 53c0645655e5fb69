/*
 * Quiz screen for one grade. It installs a QuestionModel and hands it to QuestionUI. When given a
 * grade, it also builds SubjectUI and links it to QuestionUI, and QuestionModel reads that
 * SubjectUI to tell when the last subject has ended. endScreen goes over the collected results and
 * dismisses both UIs.
 */
package com.valmetro.game.screen;

import com.evnero.chgame.core.mvc.CHScreen;
import com.valmetro.game.engine.Result;
import com.valmetro.game.ui.QuestionUI;
import com.valmetro.game.ui.SubjectUI;

import java.util.ArrayList;

public class QuestionScreen extends CHScreen {
    public QuestionUI questionUI;
    public SubjectUI subjectUI;
    /**
     * The default of -1 means no grade, which leaves subjectUI unset.
     */
    int curGrade=-1;
    public QuestionScreen(int grade){
        curGrade = grade;
    }
    @Override
    public void initScreen() {
        // The model must be set first because QuestionUI gets it through getModel.
        setModel(new QuestionModel(this));
        questionUI = new QuestionUI(this,(QuestionModel) getModel());
        // subjectUI is only created here, so endScreen dismisses it only when it exists.
        if (curGrade>-1) {
            subjectUI = new SubjectUI(getStage(), questionUI, curGrade);
            // Both parts need the link: QuestionUI uses SubjectUI, and QuestionModel.notifyUI
            // reads it through the public field.
            questionUI.addSubjectUI(subjectUI);
            subjectUI.show();
        }
    }

    @Override
    public void clickBackKey() {
    }

    @Override
    public void endScreen() {

        QuestionModel questionModel = (QuestionModel)getModel();
        ArrayList<Result> results = questionModel.getResultList();
        for (Result sResult:results){
            sResult.printInfo();
        }

        questionUI.dismiss();
        if (subjectUI != null) {
            subjectUI.dismiss();
        }

    }
}
