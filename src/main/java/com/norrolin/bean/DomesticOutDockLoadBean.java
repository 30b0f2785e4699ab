/*
 * Holds one reply as a success string plus a list of items, each item carrying nine string fields.
 * Values go in through the setters and come out through the getters unchanged. There is no logic
 * between the two, so any conversion, such as turning a time string into a date, must happen in
 * the caller. Absent values stay null rather than becoming empty strings.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**异地发运
 */

public class DomesticOutDockLoadBean {

    /**
     * Stored as a string, so a check on it needs string comparison, not a boolean test.
     */
    private String success;
    private List<DomesticOutDockLoadItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Hands back the same list object that was set, so callers share it with this bean; the list
     * is null before setRows.
     */
    public List<DomesticOutDockLoadItem> getRows() {
        return rows;
    }

    public void setRows(List<DomesticOutDockLoadItem> rows) {
        this.rows = rows;
    }

    public static class DomesticOutDockLoadItem implements Serializable{

        private String INSERTSJ;
        private String CC;
        /**
         * Kept as raw text like every other field here; a value shaped like a time is neither
         * parsed nor validated.
         */
        private String SJCGSJ;
        private String QFH1;
        private String XX;
        private String XHGYM;
        private String SJRGSJ;
        private String XH;
        private String XSGSM;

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

        public String getQFH1() {
            return QFH1;
        }

        public void setQFH1(String QFH1) {
            this.QFH1 = QFH1;
        }

        public String getXHGYM() {
            return XHGYM;
        }

        public void setXHGYM(String XHGYM) {
            this.XHGYM = XHGYM;
        }

        public String getSJRGSJ() {
            return SJRGSJ;
        }

        public void setSJRGSJ(String SJRGSJ) {
            this.SJRGSJ = SJRGSJ;
        }

        public String getSJCGSJ() {
            return SJCGSJ;
        }

        public void setSJCGSJ(String SJCGSJ) {
            this.SJCGSJ = SJCGSJ;
        }
    }
}
