/*
 * Tallies one subject's right and wrong answers and its score. Each tally is also mirrored into
 * the DataCenter singleton's running totals, so a Result should only be updated once per answered
 * question.
 */
package com.valmetro.game.engine;

import com.valmetro.game.data.DataCenter;

public class Result {

    private int subjectId;
    private String subject;

    private int rightNum;
    private int wrongNum;
    private int score;

    public int getRightNum() {
        return rightNum;
    }

    public int getScore() {
        return score;
    }

    public String getSubject() {
        return subject;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public Result() {
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * A wrong answer adds no score and takes none away.
     */
    public void addWrongNum() {
        wrongNum++;
        DataCenter.getInstance().addTotalWrong();
    }

    /**
     * Each right answer is worth 2 points, so five right answers in a subject give a score of 10.
     */
    public void addRightNum() {
        rightNum++;
        DataCenter.getInstance().addTotalRight();
        addScore(2);
    }

    public void addScore(int num) {
        score += num;
    }

    public void printInfo() {
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
