/*
 * Gson holder for one quiz question: a heading, four option texts, the correct option and a
 * beginning text, all strings except the int id. The option keys are case-sensitive (OptionsA to
 * OptionsD, Correct_option), so a response with any other casing leaves those fields null.
 */
package com.zenrira.yixun.Item;

import com.google.gson.annotations.SerializedName;

public class QuestionItem {

    /**
     * questionId and beginningDataText have no getters; outside the class they appear only through
     * toString.
     */
    @SerializedName("id")
    private int questionId;

    @SerializedName("title_heading")
    private String titleHeading;

    @SerializedName("OptionsA")
    private String optionA;

    @SerializedName("OptionsB")
    private String optionB;

    @SerializedName("OptionsC")
    private String optionC;

    @SerializedName("OptionsD")
    private String optionD;

    @SerializedName("Correct_option")
    private String correctOption;

    @SerializedName("beginningdata_text")
    private String beginningDataText;

    public String getCorrectOption()
    {
        return correctOption;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getTitleHeading() {
        return titleHeading;
    }

    /**
     * Builds a one-line dump of all eight fields for logging; a null field prints as the text null
     * inside its quotes.
     */
    @Override
    public String toString() {
        return "Question{" +
                "id=" + questionId +
                ", titleHeading='" + titleHeading + '\'' +
                ", optionsA='" + optionA + '\'' +
                ", optionsB='" + optionB + '\'' +
                ", optionsC='" + optionC + '\'' +
                ", optionsD='" + optionD + '\'' +
                ", correctOption='" + correctOption + '\'' +
                ", beginningDataText='" + beginningDataText + '\'' +
                '}';
    }
}
