/*
 * A plain mutable data holder for one alert's details: two CPU name strings, a CPU count, a bean
 * of per-CPU readings for each of cpuA and cpuB, and an InfoBean of general readings. Callers
 * build it by calling the setters in any order, and the getters hand back exactly what was stored.
 * No method validates, converts or links fields, so a field that was never set reads as null, or
 * as 0 for cpuNum. CpuABean and CpuBBean declare the same sixteen String fields but are separate,
 * unrelated types.
 */
package com.quadevan.host.entity;

/**
 * Holds top-level fields plus three nested beans; every accessor is a direct field read or write
 * with no side effects, so the order of setter calls never changes the result.
 */
public class AlertDetailsEntity {

    /**
     * cpuNameA and cpuNameB are independent of the power, compressor and other name fields inside
     * the beans; nothing copies or compares them.
     */
    private String cpuNameA;
    private String cpuNameB;
    /**
     * The bean references start as null, so reading a value such as getCpuB().getTemp() before
     * setCpuB throws a NullPointerException.
     */
    private CpuBBean cpuB;
    private CpuABean cpuA;
    /**
     * A primitive int that defaults to 0; nothing checks it against whether cpuA or cpuB is
     * actually set, so a count of 2 with a null cpuB is accepted.
     */
    private int cpuNum;
    /**
     * Starts null like the CPU beans; callers must null-check it before reading any reading
     * through getInfo().
     */
    private InfoBean info;

    public String getCpuNameA() {
        return cpuNameA;
    }

    public void setCpuNameA(String cpuNameA) {
        this.cpuNameA = cpuNameA;
    }

    public String getCpuNameB() {
        return cpuNameB;
    }

    public void setCpuNameB(String cpuNameB) {
        this.cpuNameB = cpuNameB;
    }

    /**
     * Returns the stored reference itself, so setters called on the returned bean change what this
     * entity holds.
     */
    public CpuBBean getCpuB() {
        return cpuB;
    }

    public void setCpuB(CpuBBean cpuB) {
        this.cpuB = cpuB;
    }

    public CpuABean getCpuA() {
        return cpuA;
    }

    public void setCpuA(CpuABean cpuA) {
        this.cpuA = cpuA;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    /**
     * Accepts any int, including 0 or negative values, without a range check.
     */
    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Stores the reference rather than a copy, so the same InfoBean shared across two entities
     * reflects edits in both.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created without an enclosing AlertDetailsEntity, for example new
     * AlertDetailsEntity.InfoBean(), and then passed to setInfo.
     */
    public static class InfoBean {

        /**
         * The fields fall into groups: communicate name and type, single name, value and state,
         * voltage name, value and state, plus a time; all are kept as raw text.
         */
        private String communicateName;
        private String communicateType;
        private String singleName;
        private String singleValue;
        private String voltageState;

        private String voltageName;
        private String voltageValue;
        /**
         * Time is kept as an unparsed String, so no format, time zone or ordering is checked or
         * applied here.
         */
        private String time;
        private String singleState;

        /**
         * singleState is declared last, but its accessors come first; field and accessor order
         * have no effect on behaviour.
         */
        public String getSingleState() {
            return singleState;
        }

        public void setSingleState(String singleState) {
            this.singleState = singleState;
        }

        public String getCommunicateName() {
            return communicateName;
        }

        public void setCommunicateName(String communicateName) {
            this.communicateName = communicateName;
        }

        public String getSingleName() {
            return singleName;
        }

        public void setSingleName(String singleName) {
            this.singleName = singleName;
        }

        /**
         * Voltage and single values are Strings, so any arithmetic or comparison needs the caller
         * to parse them first.
         */
        public String getVoltageValue() {
            return voltageValue;
        }

        public void setVoltageValue(String voltageValue) {
            this.voltageValue = voltageValue;
        }

        public String getVoltageName() {
            return voltageName;
        }

        public void setVoltageName(String voltageName) {
            this.voltageName = voltageName;
        }

        public String getSingleValue() {
            return singleValue;
        }

        public void setSingleValue(String singleValue) {
            this.singleValue = singleValue;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCommunicateType() {
            return communicateType;
        }

        public void setCommunicateType(String communicateType) {
            this.communicateType = communicateType;
        }

        public String getVoltageState() {
            return voltageState;
        }

        public void setVoltageState(String voltageState) {
            this.voltageState = voltageState;
        }
    }

    /**
     * Same field names and types as CpuABean, but a CpuABean cannot be passed to setCpuB or the
     * reverse; moving data between them means copying field by field, and a field added to one
     * class is not added to the other.
     */
    public static class CpuBBean {

        /**
         * Five items each take a Name, Value and ValueName triple: power, compressor,
         * losingHeatType, refrigeration and losingHeatState, for fifteen fields, plus temp.
         */
        private String powerName;
        private String powerValue;
        private String powerValueName;
        private String compressorName;
        private String compressorValue;
        private String compressorValueName;
        private String losingHeatTypeName;
        private String losingHeatTypeValue;
        private String losingHeatTypeValueName;
        private String refrigerationName;
        private String refrigerationValue;
        private String refrigerationValueName;
        private String losingHeatStateName;
        private String losingHeatStateValue;
        private String losingHeatStateValueName;
        /**
         * Temperature is held as text with no unit or numeric conversion, so "25" and "25.0" are
         * stored as they arrive.
         */
        private String temp;

        /**
         * Accessors appear in a different order from the field declarations; each getter and
         * setter pair still maps to exactly one field of the same name.
         */
        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getLosingHeatTypeValueName() {
            return losingHeatTypeValueName;
        }

        public void setLosingHeatTypeValueName(String losingHeatTypeValueName) {
            this.losingHeatTypeValueName = losingHeatTypeValueName;
        }

        public String getCompressorValueName() {
            return compressorValueName;
        }

        public void setCompressorValueName(String compressorValueName) {
            this.compressorValueName = compressorValueName;
        }

        public String getLosingHeatStateValueName() {
            return losingHeatStateValueName;
        }

        public void setLosingHeatStateValueName(String losingHeatStateValueName) {
            this.losingHeatStateValueName = losingHeatStateValueName;
        }

        public String getRefrigerationValueName() {
            return refrigerationValueName;
        }

        public void setRefrigerationValueName(String refrigerationValueName) {
            this.refrigerationValueName = refrigerationValueName;
        }

        /**
         * The Value and ValueName of a triple are set separately, and nothing keeps them
         * consistent with each other.
         */
        public String getPowerValue() {
            return powerValue;
        }

        public void setPowerValue(String powerValue) {
            this.powerValue = powerValue;
        }

        public String getLosingHeatTypeName() {
            return losingHeatTypeName;
        }

        public void setLosingHeatTypeName(String losingHeatTypeName) {
            this.losingHeatTypeName = losingHeatTypeName;
        }

        public String getLosingHeatStateValue() {
            return losingHeatStateValue;
        }

        public void setLosingHeatStateValue(String losingHeatStateValue) {
            this.losingHeatStateValue = losingHeatStateValue;
        }

        public String getPowerName() {
            return powerName;
        }

        public void setPowerName(String powerName) {
            this.powerName = powerName;
        }

        public String getCompressorValue() {
            return compressorValue;
        }

        public void setCompressorValue(String compressorValue) {
            this.compressorValue = compressorValue;
        }

        public String getPowerValueName() {
            return powerValueName;
        }

        public void setPowerValueName(String powerValueName) {
            this.powerValueName = powerValueName;
        }

        public String getLosingHeatTypeValue() {
            return losingHeatTypeValue;
        }

        public void setLosingHeatTypeValue(String losingHeatTypeValue) {
            this.losingHeatTypeValue = losingHeatTypeValue;
        }

        public String getCompressorName() {
            return compressorName;
        }

        public void setCompressorName(String compressorName) {
            this.compressorName = compressorName;
        }

        public String getRefrigerationValue() {
            return refrigerationValue;
        }

        public void setRefrigerationValue(String refrigerationValue) {
            this.refrigerationValue = refrigerationValue;
        }

        public String getLosingHeatStateName() {
            return losingHeatStateName;
        }

        public void setLosingHeatStateName(String losingHeatStateName) {
            this.losingHeatStateName = losingHeatStateName;
        }

        public String getRefrigerationName() {
            return refrigerationName;
        }

        public void setRefrigerationName(String refrigerationName) {
            this.refrigerationName = refrigerationName;
        }
    }

    /**
     * Mirror of CpuBBean with an identical field list; a change made to one class must be repeated
     * by hand in the other to keep the two CPU slots alike.
     */
    public static class CpuABean {

        /**
         * The same five Name, Value and ValueName triples as CpuBBean, in the same declaration
         * order.
         */
        private String powerName;
        private String powerValue;
        private String powerValueName;
        private String compressorName;
        private String compressorValue;
        private String compressorValueName;
        private String losingHeatTypeName;
        private String losingHeatTypeValue;
        private String losingHeatTypeValueName;
        private String refrigerationName;
        private String refrigerationValue;
        private String refrigerationValueName;
        private String losingHeatStateName;
        private String losingHeatStateValue;
        private String losingHeatStateValueName;
        /**
         * Stored as a String exactly as given, like the temp field in CpuBBean.
         */
        private String temp;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getLosingHeatTypeValueName() {
            return losingHeatTypeValueName;
        }

        public void setLosingHeatTypeValueName(String losingHeatTypeValueName) {
            this.losingHeatTypeValueName = losingHeatTypeValueName;
        }

        public String getCompressorValueName() {
            return compressorValueName;
        }

        public void setCompressorValueName(String compressorValueName) {
            this.compressorValueName = compressorValueName;
        }

        public String getLosingHeatStateValueName() {
            return losingHeatStateValueName;
        }

        public void setLosingHeatStateValueName(String losingHeatStateValueName) {
            this.losingHeatStateValueName = losingHeatStateValueName;
        }

        public String getRefrigerationValueName() {
            return refrigerationValueName;
        }

        public void setRefrigerationValueName(String refrigerationValueName) {
            this.refrigerationValueName = refrigerationValueName;
        }

        public String getPowerValue() {
            return powerValue;
        }

        public void setPowerValue(String powerValue) {
            this.powerValue = powerValue;
        }

        public String getLosingHeatTypeName() {
            return losingHeatTypeName;
        }

        public void setLosingHeatTypeName(String losingHeatTypeName) {
            this.losingHeatTypeName = losingHeatTypeName;
        }

        public String getLosingHeatStateValue() {
            return losingHeatStateValue;
        }

        public void setLosingHeatStateValue(String losingHeatStateValue) {
            this.losingHeatStateValue = losingHeatStateValue;
        }

        public String getPowerName() {
            return powerName;
        }

        public void setPowerName(String powerName) {
            this.powerName = powerName;
        }

        /**
         * Compressor, refrigeration and losingHeat values are opaque text here; any meaning given
         * to a value is decided by the caller.
         */
        public String getCompressorValue() {
            return compressorValue;
        }

        public void setCompressorValue(String compressorValue) {
            this.compressorValue = compressorValue;
        }

        public String getPowerValueName() {
            return powerValueName;
        }

        public void setPowerValueName(String powerValueName) {
            this.powerValueName = powerValueName;
        }

        public String getLosingHeatTypeValue() {
            return losingHeatTypeValue;
        }

        public void setLosingHeatTypeValue(String losingHeatTypeValue) {
            this.losingHeatTypeValue = losingHeatTypeValue;
        }

        public String getCompressorName() {
            return compressorName;
        }

        public void setCompressorName(String compressorName) {
            this.compressorName = compressorName;
        }

        public String getRefrigerationValue() {
            return refrigerationValue;
        }

        public void setRefrigerationValue(String refrigerationValue) {
            this.refrigerationValue = refrigerationValue;
        }

        public String getLosingHeatStateName() {
            return losingHeatStateName;
        }

        public void setLosingHeatStateName(String losingHeatStateName) {
            this.losingHeatStateName = losingHeatStateName;
        }

        public String getRefrigerationName() {
            return refrigerationName;
        }

        public void setRefrigerationName(String refrigerationName) {
            this.refrigerationName = refrigerationName;
        }
    }
}
