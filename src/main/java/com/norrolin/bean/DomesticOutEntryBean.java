/*
 * Stores one reply as a success string and a list of small items, each holding four string fields
 * with plain accessors. Values pass through unchanged and default to null.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**车辆进场
 */

public class DomesticOutEntryBean {

    private String success;
    private List<DomesticOutEntryItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DomesticOutEntryItem> getRows() {
        return rows;
    }

    public void setRows(List<DomesticOutEntryItem> rows) {
        this.rows = rows;
    }

    public static class DomesticOutEntryItem implements Serializable{

        /**
         * Stored exactly as received, so its date format is whatever the setter was given; nothing
         * here checks or parses it.
         */
        private String LASTMODIFIEDDATE;
        private String SQSJ;
        private String JS;
        private String TDH;

        public String getLASTMODIFIEDDATE() {
            return LASTMODIFIEDDATE;
        }

        public void setLASTMODIFIEDDATE(String LASTMODIFIEDDATE) {
            this.LASTMODIFIEDDATE = LASTMODIFIEDDATE;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getSQSJ() {
            return SQSJ;
        }

        public void setSQSJ(String SQSJ) {
            this.SQSJ = SQSJ;
        }

        public String getJS() {
            return JS;
        }

        public void setJS(String JS) {
            this.JS = JS;
        }
    }
}
