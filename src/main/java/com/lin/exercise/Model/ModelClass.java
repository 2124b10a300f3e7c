package com.lin.exercise.Model;

/**
 * One quiz question: its text, three options and the answer, which equals one option.
 */
public class ModelClass {
    private final String question, oA, oB, oC, ans;

    public ModelClass(String question, String oA, String oB, String oC, String ans) {
        this.question = question;
        this.oA = oA;
        this.oB = oB;
        this.oC = oC;
        this.ans = ans;
    }

    public String getQuestion() {
        return question;
    }

    public String getoA() {
        return oA;
    }

    public String getoB() {
        return oB;
    }

    public String getoC() {
        return oC;
    }

    public String getAns() {
        return ans;
    }
}
