/*
 * Holds one multiple-choice question: its numeric id, category and subject ids kept as strings,
 * the question text, four option texts and the right answer, which is stored as a string and read
 * back as an int.
 */
package com.valmetro.game.engine;

public class Question {
    private int id;
    private String cateId,subjectId;
    private String questionName,answerA,answerB,answerC,answerD,rightAnswer;


    public String getAnswerA() {
        return answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public String getCateId() {
        return cateId;
    }

    public int getId() {
        return id;
    }

    public String getQuestionName() {
        return questionName;
    }

    /**
     * The stored string is parsed on every call, so a null or non-numeric value throws
     * NumberFormatException here and not when it is set. QuestionModel.isPass compares this number
     * with the touched option index.
     */
    public int getRightAnswer() {
        return Integer.valueOf(rightAnswer);
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public void setAnswerC(String answerC) {
        this.answerC = answerC;
    }

    public void setAnswerD(String answerD) {
        this.answerD = answerD;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Joins the text and the four options with no separator, and any unset field appears as
     * "null".
     */
    public String getQuestionString(){

        return questionName+answerA+answerB+answerC+answerD;
    }
}
