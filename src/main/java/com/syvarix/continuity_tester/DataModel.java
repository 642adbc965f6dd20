/*
 * One grid item, made of a label, icon resource, colour string and PDF file name.
 */
package com.syvarix.continuity_tester;

public class DataModel {

    public String text;
    public int drawable;
    public String color;
    /**
     * A file name only, which MainActivity appends to its base URL.
     */
    public String pdfFile;


    public DataModel(String text, int drawable, String color, String pdfFile) {
        this.text = text;
        this.drawable = drawable;
        this.color = color;
        this.pdfFile = pdfFile;
    }

    public String getText() {
        return text;
    }
    public String getPdfFile(){return pdfFile;}
}
