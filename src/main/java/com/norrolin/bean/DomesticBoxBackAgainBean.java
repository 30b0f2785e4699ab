/*
 * Represents one reply as a success string plus a list of eight-field String records with plain
 * accessors. Nothing is computed or validated, and only the nested record declares Serializable.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class DomesticBoxBackAgainBean {
    private String success;
    /**
     * Held by reference: getRows returns and setRows stores the same list object without copying,
     * and getRows returns null until a list is set.
     */
    private List<DomesticBoxBackAgainItem> rows;

    public String getSuccess() {
        return this.success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DomesticBoxBackAgainItem> getRows() {
        return this.rows;
    }

    public void setRows(List<DomesticBoxBackAgainItem> rows) {
        this.rows = rows;
    }

    /**
     * Its fields match DomesticOutBackAgainItem's seven plus INSERTSJ, but the classes share no
     * supertype, so one cannot be passed where the other is expected.
     */
    public static class DomesticBoxBackAgainItem implements Serializable {
        private String BY1;
        private String BY2;
        private String CLBZ;
        private String INSERTSJ;
        private String LASTMODIFY;
        private String LRSJ;
        private String QFH1;
        private String XH;

        public String getLASTMODIFY() {
            return this.LASTMODIFY;
        }

        public void setLASTMODIFY(String LASTMODIFY) {
            this.LASTMODIFY = LASTMODIFY;
        }

        /**
         * INSERTSJ is the one field that DomesticOutBackAgainItem lacks, so that type has no field
         * to receive this value.
         */
        public String getINSERTSJ() {
            return this.INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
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
