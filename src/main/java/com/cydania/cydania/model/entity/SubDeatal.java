/*
 * Pairs an EVCInfoEntity with one charge period, StratumBean, each held by reference through a
 * getter and setter.
 */
package com.cydania.cydania.model.entity;

public class SubDeatal {
    private EVCInfoEntity EVCInfo;
    private StratumBean stratum;

    public EVCInfoEntity getEVCInfo() {
        return EVCInfo;
    }

    public void setEVCInfo(EVCInfoEntity EVCInfo) {
        this.EVCInfo = EVCInfo;
    }

    public StratumBean getStratum() {
        return stratum;
    }

    public void setStratum(StratumBean stratum) {
        this.stratum = stratum;
    }

    /**
     * Because this class is static and nested, it can be created without a SubDeatal. charge,
     * timeFrom and timeTo are all strings, so the sample charge of 4.00 from 00:00 to 00:00 stays
     * as text, and ordering or arithmetic on these values needs parsing first.
     */
    public static class StratumBean {
        /**
         * charge : 4.00
         * timeFrom : 00:00
         * timeTo : 00:00
         */

        private String charge;
        private String timeFrom;
        private String timeTo;

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getTimeFrom() {
            return timeFrom;
        }

        public void setTimeFrom(String timeFrom) {
            this.timeFrom = timeFrom;
        }

        public String getTimeTo() {
            return timeTo;
        }

        public void setTimeTo(String timeTo) {
            this.timeTo = timeTo;
        }
    }
}
