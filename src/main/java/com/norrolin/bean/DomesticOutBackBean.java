/*
 * Carries one reply as a success string and a list of row items, each item a flat record of seven
 * string fields. A caller fills the bean through its setters, then reads the rows back and walks
 * each item. No method checks, converts or links any value; every getter returns exactly what its
 * setter last stored, or null.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**未返重载车
 */

public class DomesticOutBackBean {

    /**
     * Held as text rather than a boolean, so callers must compare its content; it stays null until
     * setSuccess runs.
     */
    private String success;
    private List<DomesticOutBackItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, with no copy, so edits made through it change this bean; it
     * is null if setRows was never called.
     */
    public List<DomesticOutBackItem> getRows() {
        return rows;
    }

    public void setRows(List<DomesticOutBackItem> rows) {
        this.rows = rows;
    }

    public static class DomesticOutBackItem implements Serializable {

        private String INSERTSJ;
        private String CC;
        private String XH;
        private String XX;
        private String XSGSM;
        private String QFH;
        private String JCCSJ;

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getJCCSJ() {
            return JCCSJ;
        }

        public void setJCCSJ(String JCCSJ) {
            this.JCCSJ = JCCSJ;
        }


        public String getCC() {
            return CC;
        }

        public void setCC(String CC) {
            this.CC = CC;
        }

        public String getXX() {
            return XX;
        }

        public void setXX(String XX) {
            this.XX = XX;
        }

        public String getXSGSM() {
            return XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }



        public String getQFH() {
            return QFH;
        }

        public void setQFH(String QFH) {
            this.QFH = QFH;
        }
    }
}
