/*
 * Describes one reply as a success string plus a list of seven-field String records with plain
 * accessors. Nothing is derived or checked, and only the nested record declares Serializable.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class DomesticOutBackAgainBean {
    private String success;
    /**
     * getRows returns and setRows stores this exact list object, so it is shared with the caller,
     * and it stays null until set.
     */
    private List<DomesticOutBackAgainItem> rows;

    public String getSuccess() {
        return this.success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DomesticOutBackAgainItem> getRows() {
        return this.rows;
    }

    public void setRows(List<DomesticOutBackAgainItem> rows) {
        this.rows = rows;
    }

    /**
     * Same fields as DomesticBoxBackAgainItem except INSERTSJ, which has no counterpart here; the
     * two classes share no supertype.
     */
    public static class DomesticOutBackAgainItem implements Serializable {
        private String BY1;
        private String BY2;
        private String CLBZ;
        private String LASTMODIFY;
        private String LRSJ;
        private String QFH1;
        private String XH;

        /**
         * Each getter returns null until its setter runs; LASTMODIFY and LRSJ are plain strings
         * with no parsing.
         */
        public String getLASTMODIFY() {
            return this.LASTMODIFY;
        }

        public void setLASTMODIFY(String LASTMODIFY) {
            this.LASTMODIFY = LASTMODIFY;
        }

        public String getXH() {
            return this.XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getQFH1() {
            return this.QFH1;
        }

        public void setQFH1(String QFH1) {
            this.QFH1 = QFH1;
        }

        public String getBY1() {
            return this.BY1;
        }

        public void setBY1(String BY1) {
            this.BY1 = BY1;
        }

        public String getBY2() {
            return this.BY2;
        }

        public void setBY2(String BY2) {
            this.BY2 = BY2;
        }

        public String getCLBZ() {
            return this.CLBZ;
        }

        public void setCLBZ(String CLBZ) {
            this.CLBZ = CLBZ;
        }

        public String getLRSJ() {
            return this.LRSJ;
        }

        public void setLRSJ(String LRSJ) {
            this.LRSJ = LRSJ;
        }
    }
}
