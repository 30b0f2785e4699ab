/*
 * Wraps one reply: a success string and a list of items, each item a flat record of eight string
 * fields reached through getters and setters. Data flows one way: it is set by whoever builds the
 * bean, then read back unchanged. Nothing here parses the times or codes held in the fields.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**车辆备箱
 */

public class DomesticOutBeiBoxBean {

    private String success;
    private List<DomesticOutBeiBoxItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DomesticOutBeiBoxItem> getRows() {
        return rows;
    }

    public void setRows(List<DomesticOutBeiBoxItem> rows) {
        this.rows = rows;
    }

    /**
     * Implements Serializable while the outer bean does not, so Java serialization applies to a
     * single item, not to the whole reply with its list.
     */
    public static class DomesticOutBeiBoxItem implements Serializable{

        private String INSERTSJ;
        private String CC;
        private String XH;
        private String XX;
        private String XSGSM;
        private String QFH;
        private String JCCSJ;
        /**
         * Has no initialiser, so getKCPH returns null for any item whose setter was never called,
         * just like the other fields.
         */
        private String KCPH;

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

        public String getKCPH() {
            return KCPH;
        }

        public void setKCPH(String KCPH) {
            this.KCPH = KCPH;
        }
    }
}
