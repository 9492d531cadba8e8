/*
 * Keeps the detail record for one device as a plain mutable holder. The outer class holds scalar
 * fields plus references to seven nested static beans, and each bean groups related String fields.
 * No method computes, converts or validates anything: every getter returns the field as stored,
 * and every setter overwrites it. Nested beans are held by reference, so a caller that changes a
 * bean obtained from a getter also changes this entity. No call order is required; an unset String
 * or bean reads as null and an unset number reads as zero.
 */
package com.quadevan.host.entity;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every reference
 * null and with endTime and cpuNum at 0 until the setters run. It does not implement Serializable,
 * unlike DevlistEntity in the same package. It has no equals or hashCode, so two instances with
 * identical field values still compare unequal under equals.
 */
public class DevdetailsEntity {
    /**
     * cpuA and cpuB are independent references, and nothing here ties either one to cpuNum. A
     * reader must null-check each bean on its own rather than infer its presence from the count.
     */
    private CpuABean cpuA;
    private CpuBBean cpuB;
    /**
     * The bean fields from permission to function also start null, and their getters hand them
     * back unchanged. A chained call such as getInfo().getCurTime() therefore throws
     * NullPointerException when setInfo was never called.
     */
    private PermissionBean permission;
    private ControllerBean controller;
    private InfoBean info;
    private TagBean tag;
    private FunctionBean function;
    /**
     * expireTime is text while endTime is a long. The class keeps them apart and never converts
     * one into the other, so updating one leaves the other as it was.
     */
    private String expireTime;
    /**
     * showExpire is a String, not a boolean, so callers must compare whatever it carries as text;
     * an unset value is null rather than false.
     */
    private String showExpire;
    private String remarks;
    private String logTime;
    /**
     * endTime is the only long field. Its default of 0 cannot be told apart from a 0 that a caller
     * set on purpose.
     */
    private long endTime;
    private String userPhone;
    private String remarksName;
    private String coverImg;
    private String deviceName;
    private String deviceNo;
    /**
     * cpuNum is an int here but a String in DevlistEntity.ListBean, so moving a value between the
     * two needs an explicit parse or format. When unset it reads 0.
     */
    private int cpuNum;
    /**
     * cpuNameA and cpuNameB sit beside the cpuA and cpuB beans but are separate fields. Changing a
     * name does not touch the matching bean, and replacing a bean does not change the name.
     */
    private String cpuNameA;
    private String cpuNameB;
    private String doorName;
    private String lightName;
    private String maintenanceName;
    private String instructionName;
    /**
     * The two IsRead fields are Strings, not booleans. Null, empty and any other text are distinct
     * values that the setters accept without checking.
     */
    private String maintenanceIsRead;
    private String instructionIsRead;
    /**
     * The supplier and vendor names and phones are four independent strings. No pairing between a
     * name and its phone is enforced, so one may be set while its partner stays null.
     */
    private String supplierName;
    private String vendorName;
    private String supplierPhone;
    private String vendorPhone;

    public String getDoorName() {
        return doorName;
    }

    /**
     * Like every setter in this class, it stores the argument exactly as given, null included,
     * with no trimming or validation.
     */
    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getLightName() {
        return lightName;
    }

    public void setLightName(String lightName) {
        this.lightName = lightName;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Accepts any long, negative values included; nothing here limits the range.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    /**
     * Accepts any int, including zero or a negative count. It neither creates nor clears cpuA or
     * cpuB.
     */
    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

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

    public String getMaintenanceName() {
        return maintenanceName;
    }

    public void setMaintenanceName(String maintenanceName) {
        this.maintenanceName = maintenanceName;
    }

    public String getInstructionName() {
        return instructionName;
    }

    public void setInstructionName(String instructionName) {
        this.instructionName = instructionName;
    }

    public String getMaintenanceIsRead() {
        return maintenanceIsRead;
    }

    public void setMaintenanceIsRead(String maintenanceIsRead) {
        this.maintenanceIsRead = maintenanceIsRead;
    }

    public String getInstructionIsRead() {
        return instructionIsRead;
    }

    public void setInstructionIsRead(String instructionIsRead) {
        this.instructionIsRead = instructionIsRead;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    public void setVendorPhone(String vendorPhone) {
        this.vendorPhone = vendorPhone;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * Stores the text unchanged and leaves endTime alone, so the two can disagree unless the
     * caller sets both.
     */
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getShowExpire() {
        return showExpire;
    }

    public void setShowExpire(String showExpire) {
        this.showExpire = showExpire;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public FunctionBean getFunction() {
        return function;
    }

    /**
     * Stores the reference passed in, not a copy, so later changes the caller makes to that
     * FunctionBean show through getFunction.
     */
    public void setFunction(FunctionBean function) {
        this.function = function;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    /**
     * Returns the live InfoBean, or null when setInfo was never called or was called with null.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ControllerBean getController() {
        return controller;
    }

    /**
     * Replacing the ControllerBean drops the old reference held here; anyone still holding the old
     * bean keeps seeing its old values.
     */
    public void setController(ControllerBean controller) {
        this.controller = controller;
    }

    public PermissionBean getPermission() {
        return permission;
    }

    /**
     * Stores the reference as given. The PermissionBean is distinct from the two CPU beans, even
     * where they declare fields with the same names.
     */
    public void setPermission(PermissionBean permission) {
        this.permission = permission;
    }

    public CpuBBean getCpuB() {
        return cpuB;
    }

    /**
     * Only a CpuBBean fits here. CpuABean declares the same fields but is an unrelated type, so
     * its values must be copied across one accessor at a time.
     */
    public void setCpuB(CpuBBean cpuB) {
        this.cpuB = cpuB;
    }

    /**
     * Returns the live CpuABean or null. Changes made through the returned object are changes to
     * this entity's state.
     */
    public CpuABean getCpuA() {
        return cpuA;
    }

    public void setCpuA(CpuABean cpuA) {
        this.cpuA = cpuA;
    }

    /**
     * As a static nested class it can be created as new DevdetailsEntity.FunctionBean() without an
     * outer instance, and it keeps no link back to the entity that holds it. Its three fields are
     * Strings with null defaults.
     */
    public static class FunctionBean {
        private String door;
        private String player;
        private String light;

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getPlayer() {
            return player;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public String getLight() {
            return light;
        }

        public void setLight(String light) {
            this.light = light;
        }
    }

    /**
     * Groups six title and content pairs plus an id. Each title and its content are separate
     * fields, so setting a title alone leaves its content null.
     */
    public static class TagBean {
        private String voltageTitle;
        private String voltageContent;
        private String communityTitle;
        private String communityContent;
        private String compressorTitle;
        private String compressorContent;
        private String fanTitle;
        private String fanContent;
        private String losingHeatTitle;
        private String losingHeatContent;
        private String refrigerationTitle;
        private String refrigerationContent;
        /**
         * id is a String like every other field here, so a numeric id is kept as text and is never
         * checked for format or uniqueness.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVoltageTitle() {
            return voltageTitle;
        }

        public void setVoltageTitle(String voltageTitle) {
            this.voltageTitle = voltageTitle;
        }

        public String getVoltageContent() {
            return voltageContent;
        }

        public void setVoltageContent(String voltageContent) {
            this.voltageContent = voltageContent;
        }

        public String getCommunityTitle() {
            return communityTitle;
        }

        public void setCommunityTitle(String communityTitle) {
            this.communityTitle = communityTitle;
        }

        public String getCommunityContent() {
            return communityContent;
        }

        public void setCommunityContent(String communityContent) {
            this.communityContent = communityContent;
        }

        public String getCompressorTitle() {
            return compressorTitle;
        }

        public void setCompressorTitle(String compressorTitle) {
            this.compressorTitle = compressorTitle;
        }

        public String getCompressorContent() {
            return compressorContent;
        }

        public void setCompressorContent(String compressorContent) {
            this.compressorContent = compressorContent;
        }

        public String getFanTitle() {
            return fanTitle;
        }

        public void setFanTitle(String fanTitle) {
            this.fanTitle = fanTitle;
        }

        public String getFanContent() {
            return fanContent;
        }

        public void setFanContent(String fanContent) {
            this.fanContent = fanContent;
        }

        public String getLosingHeatTitle() {
            return losingHeatTitle;
        }

        public void setLosingHeatTitle(String losingHeatTitle) {
            this.losingHeatTitle = losingHeatTitle;
        }

        public String getLosingHeatContent() {
            return losingHeatContent;
        }

        public void setLosingHeatContent(String losingHeatContent) {
            this.losingHeatContent = losingHeatContent;
        }

        public String getRefrigerationTitle() {
            return refrigerationTitle;
        }

        public void setRefrigerationTitle(String refrigerationTitle) {
            this.refrigerationTitle = refrigerationTitle;
        }

        public String getRefrigerationContent() {
            return refrigerationContent;
        }

        public void setRefrigerationContent(String refrigerationContent) {
            this.refrigerationContent = refrigerationContent;
        }
    }

    /**
     * Every field, including curTime and totalUsedTime, is text, so any arithmetic or date
     * handling has to parse the values outside this class and cope with null.
     */
    public static class InfoBean {
        private String communicationType;
        private String communicationTypeName;
        private String curTime;
        private String deviceSingalName;
        /**
         * deviceSingalName and deviceSingle are spelled differently from each other, and their
         * accessors follow those exact spellings. Renaming a field therefore means renaming
         * getDeviceSingalName or getDeviceSingle and every caller along with it.
         */
        private String deviceSingle;
        private String localOperation;
        private String localOperationName;
        private String totalUsedTime;
        /**
         * voltageName, voltageState and voltageValue are three independent strings. Nothing keeps
         * them consistent with each other or with the voltage title and content in TagBean.
         */
        private String voltageName;
        private String voltageState;
        private String voltageValue;
        /**
         * fixTitle, fixContent and fixDate are stored and returned separately. fixDate is plain
         * text, so no date format is checked.
         */
        private String fixTitle;
        private String fixContent;
        private String fixDate;

        public String getFixTitle() {
            return fixTitle;
        }

        public void setFixTitle(String fixTitle) {
            this.fixTitle = fixTitle;
        }

        public String getFixDate() {
            return fixDate;
        }

        /**
         * Accepts any string, null and empty included; a malformed date is stored as is.
         */
        public void setFixDate(String fixDate) {
            this.fixDate = fixDate;
        }

        public String getFixContent() {
            return fixContent;
        }

        public void setFixContent(String fixContent) {
            this.fixContent = fixContent;
        }

        public String getLocalOperationName() {
            return localOperationName;
        }

        public void setLocalOperationName(String localOperationName) {
            this.localOperationName = localOperationName;
        }

        public String getTotalUsedTime() {
            return totalUsedTime;
        }

        public void setTotalUsedTime(String totalUsedTime) {
            this.totalUsedTime = totalUsedTime;
        }

        public String getCurTime() {
            return curTime;
        }

        public void setCurTime(String curTime) {
            this.curTime = curTime;
        }

        public String getVoltageValue() {
            return voltageValue;
        }

        public void setVoltageValue(String voltageValue) {
            this.voltageValue = voltageValue;
        }

        public String getCommunicationTypeName() {
            return communicationTypeName;
        }

        public void setCommunicationTypeName(String communicationTypeName) {
            this.communicationTypeName = communicationTypeName;
        }

        public String getVoltageName() {
            return voltageName;
        }

        public void setVoltageName(String voltageName) {
            this.voltageName = voltageName;
        }

        public String getLocalOperation() {
            return localOperation;
        }

        public void setLocalOperation(String localOperation) {
            this.localOperation = localOperation;
        }

        /**
         * Returns exactly what setDeviceSingalName stored; no value is derived from deviceSingle.
         */
        public String getDeviceSingalName() {
            return deviceSingalName;
        }

        public void setDeviceSingalName(String deviceSingalName) {
            this.deviceSingalName = deviceSingalName;
        }

        public String getCommunicationType() {
            return communicationType;
        }

        public void setCommunicationType(String communicationType) {
            this.communicationType = communicationType;
        }

        public String getVoltageState() {
            return voltageState;
        }

        public void setVoltageState(String voltageState) {
            this.voltageState = voltageState;
        }

        public String getDeviceSingle() {
            return deviceSingle;
        }

        public void setDeviceSingle(String deviceSingle) {
            this.deviceSingle = deviceSingle;
        }
    }

    /**
     * Holds seven String fields. isTfCard and lightTimes are text, so null, empty or non-numeric
     * values are all accepted.
     */
    public static class ControllerBean {
        private String isTfCard;
        private String lightTimes;
        private String fileName;
        private String playState;
        private String lightState;
        private String playDevice;
        private String playMode;

        public String getIsTfCard() {
            return isTfCard;
        }

        public void setIsTfCard(String isTfCard) {
            this.isTfCard = isTfCard;
        }

        public String getLightTimes() {
            return lightTimes;
        }

        /**
         * Stores lightTimes as text without parsing, so a caller that needs a number must convert
         * it and handle failure.
         */
        public void setLightTimes(String lightTimes) {
            this.lightTimes = lightTimes;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getPlayState() {
            return playState;
        }

        public void setPlayState(String playState) {
            this.playState = playState;
        }

        public String getLightState() {
            return lightState;
        }

        public void setLightState(String lightState) {
            this.lightState = lightState;
        }

        public String getPlayDevice() {
            return playDevice;
        }

        public void setPlayDevice(String playDevice) {
            this.playDevice = playDevice;
        }

        public String getPlayMode() {
            return playMode;
        }

        public void setPlayMode(String playMode) {
            this.playMode = playMode;
        }
    }

    /**
     * powerOnTemp, powerOffTemp and powerTemp are separate strings with no ordering or range
     * enforced between them. The two CPU beans also declare powerOnTemp and powerOffTemp, and
     * setting one of these never updates the others.
     */
    public static class PermissionBean {
        private String refrigeration;
        private String powerOffTemp;
        private String powerTemp;
        private String operation;
        private String setting;
        private String powerOnTemp;

        public String getRefrigeration() {
            return refrigeration;
        }

        public void setRefrigeration(String refrigeration) {
            this.refrigeration = refrigeration;
        }

        public String getPowerOffTemp() {
            return powerOffTemp;
        }

        public void setPowerOffTemp(String powerOffTemp) {
            this.powerOffTemp = powerOffTemp;
        }

        public String getPowerTemp() {
            return powerTemp;
        }

        public void setPowerTemp(String powerTemp) {
            this.powerTemp = powerTemp;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getSetting() {
            return setting;
        }

        public void setSetting(String setting) {
            this.setting = setting;
        }

        public String getPowerOnTemp() {
            return powerOnTemp;
        }

        public void setPowerOnTemp(String powerOnTemp) {
            this.powerOnTemp = powerOnTemp;
        }
    }

    /**
     * Carries the same twenty String fields as CpuABean under the same names. A field added to one
     * class must also be added to the other for code that treats both CPUs alike to keep working.
     */
    public static class CpuBBean {
        /**
         * refrigerationTempBottom and refrigerationTempTop are free text. The class does not check
         * that bottom is at most top, so a caller comparing them must parse both and handle null.
         */
        private String refrigerationTempBottom;
        private String refrigerationTempTop;
        private String powerStateName;
        private String losingHeatName;
        /**
         * Several properties come as a raw value plus a Name or StateName companion, for example
         * compressorState and compressorStateName. Each is set on its own, so the companion does
         * not follow when its partner changes.
         */
        private String refrigerationState;
        private String losingHeatTypeName;
        private String compressorState;
        private String compressorName;
        private String powerName;
        private String powerOnTemp;
        private String losingHeatTypeState;
        private String powerState;
        private String powerOffTemp;
        private String losingHeatTypeStateName;
        private String compressorStateName;
        private String refrigerationValue;
        private String losingHeatStateName;
        private String refrigerationStateName;
        private String losingHeatState;
        private String refrigerationName;

        public String getRefrigerationTempBottom() {
            return refrigerationTempBottom;
        }

        public void setRefrigerationTempBottom(String refrigerationTempBottom) {
            this.refrigerationTempBottom = refrigerationTempBottom;
        }

        public String getRefrigerationTempTop() {
            return refrigerationTempTop;
        }

        /**
         * Stores the top value without comparing it to refrigerationTempBottom; for example, a top
         * of 2 with a bottom of 8 is kept as given.
         */
        public void setRefrigerationTempTop(String refrigerationTempTop) {
            this.refrigerationTempTop = refrigerationTempTop;
        }

        public String getPowerStateName() {
            return powerStateName;
        }

        public void setPowerStateName(String powerStateName) {
            this.powerStateName = powerStateName;
        }

        public String getLosingHeatName() {
            return losingHeatName;
        }

        public void setLosingHeatName(String losingHeatName) {
            this.losingHeatName = losingHeatName;
        }

        public String getRefrigerationState() {
            return refrigerationState;
        }

        public void setRefrigerationState(String refrigerationState) {
            this.refrigerationState = refrigerationState;
        }

        public String getLosingHeatTypeName() {
            return losingHeatTypeName;
        }

        public void setLosingHeatTypeName(String losingHeatTypeName) {
            this.losingHeatTypeName = losingHeatTypeName;
        }

        public String getCompressorState() {
            return compressorState;
        }

        public void setCompressorState(String compressorState) {
            this.compressorState = compressorState;
        }

        public String getPowerName() {
            return powerName;
        }

        public void setPowerName(String powerName) {
            this.powerName = powerName;
        }

        public String getPowerOnTemp() {
            return powerOnTemp;
        }

        public void setPowerOnTemp(String powerOnTemp) {
            this.powerOnTemp = powerOnTemp;
        }

        public String getLosingHeatTypeState() {
            return losingHeatTypeState;
        }

        public void setLosingHeatTypeState(String losingHeatTypeState) {
            this.losingHeatTypeState = losingHeatTypeState;
        }

        public String getCompressorName() {
            return compressorName;
        }

        public void setCompressorName(String compressorName) {
            this.compressorName = compressorName;
        }

        public String getPowerState() {
            return powerState;
        }

        /**
         * Sets only powerState; powerStateName keeps its previous value until setPowerStateName is
         * called.
         */
        public void setPowerState(String powerState) {
            this.powerState = powerState;
        }

        public String getPowerOffTemp() {
            return powerOffTemp;
        }

        public void setPowerOffTemp(String powerOffTemp) {
            this.powerOffTemp = powerOffTemp;
        }

        public String getLosingHeatTypeStateName() {
            return losingHeatTypeStateName;
        }

        public void setLosingHeatTypeStateName(String losingHeatTypeStateName) {
            this.losingHeatTypeStateName = losingHeatTypeStateName;
        }

        public String getCompressorStateName() {
            return compressorStateName;
        }

        public void setCompressorStateName(String compressorStateName) {
            this.compressorStateName = compressorStateName;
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

        public String getRefrigerationStateName() {
            return refrigerationStateName;
        }

        public void setRefrigerationStateName(String refrigerationStateName) {
            this.refrigerationStateName = refrigerationStateName;
        }

        public String getLosingHeatState() {
            return losingHeatState;
        }

        public void setLosingHeatState(String losingHeatState) {
            this.losingHeatState = losingHeatState;
        }

        public String getRefrigerationName() {
            return refrigerationName;
        }

        public void setRefrigerationName(String refrigerationName) {
            this.refrigerationName = refrigerationName;
        }
    }

    /**
     * Matches CpuBBean field for field but is a separate class. Code that treats both CPUs alike
     * must either duplicate its handling or copy values accessor by accessor.
     */
    public static class CpuABean {
        private String refrigerationTempBottom;
        private String refrigerationTempTop;
        private String powerStateName;
        private String losingHeatName;
        private String refrigerationState;
        private String losingHeatTypeName;
        private String compressorState;
        private String compressorName;
        private String powerName;
        private String powerOnTemp;
        private String losingHeatTypeState;
        private String powerState;
        private String powerOffTemp;
        private String losingHeatTypeStateName;
        private String compressorStateName;
        private String refrigerationValue;
        private String losingHeatStateName;
        private String refrigerationStateName;
        private String losingHeatState;
        private String refrigerationName;

        /**
         * Returns the stored text or null; no unit or numeric conversion happens here.
         */
        public String getRefrigerationTempBottom() {
            return refrigerationTempBottom;
        }

        public void setRefrigerationTempBottom(String refrigerationTempBottom) {
            this.refrigerationTempBottom = refrigerationTempBottom;
        }

        public String getRefrigerationTempTop() {
            return refrigerationTempTop;
        }

        public void setRefrigerationTempTop(String refrigerationTempTop) {
            this.refrigerationTempTop = refrigerationTempTop;
        }

        public String getPowerStateName() {
            return powerStateName;
        }

        public void setPowerStateName(String powerStateName) {
            this.powerStateName = powerStateName;
        }

        public String getLosingHeatName() {
            return losingHeatName;
        }

        public void setLosingHeatName(String losingHeatName) {
            this.losingHeatName = losingHeatName;
        }

        public String getRefrigerationState() {
            return refrigerationState;
        }

        public void setRefrigerationState(String refrigerationState) {
            this.refrigerationState = refrigerationState;
        }

        public String getLosingHeatTypeName() {
            return losingHeatTypeName;
        }

        public void setLosingHeatTypeName(String losingHeatTypeName) {
            this.losingHeatTypeName = losingHeatTypeName;
        }

        public String getCompressorState() {
            return compressorState;
        }

        /**
         * Like the matching CpuBBean setter, it changes only this CPU's bean, so the other CPU's
         * compressor state is unaffected.
         */
        public void setCompressorState(String compressorState) {
            this.compressorState = compressorState;
        }

        public String getPowerName() {
            return powerName;
        }

        public void setPowerName(String powerName) {
            this.powerName = powerName;
        }

        public String getPowerOnTemp() {
            return powerOnTemp;
        }

        public void setPowerOnTemp(String powerOnTemp) {
            this.powerOnTemp = powerOnTemp;
        }

        public String getLosingHeatTypeState() {
            return losingHeatTypeState;
        }

        public void setLosingHeatTypeState(String losingHeatTypeState) {
            this.losingHeatTypeState = losingHeatTypeState;
        }

        public String getCompressorName() {
            return compressorName;
        }

        public void setCompressorName(String compressorName) {
            this.compressorName = compressorName;
        }

        public String getPowerState() {
            return powerState;
        }

        public void setPowerState(String powerState) {
            this.powerState = powerState;
        }

        public String getPowerOffTemp() {
            return powerOffTemp;
        }

        public void setPowerOffTemp(String powerOffTemp) {
            this.powerOffTemp = powerOffTemp;
        }

        public String getLosingHeatTypeStateName() {
            return losingHeatTypeStateName;
        }

        public void setLosingHeatTypeStateName(String losingHeatTypeStateName) {
            this.losingHeatTypeStateName = losingHeatTypeStateName;
        }

        public String getCompressorStateName() {
            return compressorStateName;
        }

        public void setCompressorStateName(String compressorStateName) {
            this.compressorStateName = compressorStateName;
        }

        /**
         * refrigerationValue is text like the temperature bounds, so it must be parsed before
         * numeric use; null means it was never set.
         */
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

        public String getRefrigerationStateName() {
            return refrigerationStateName;
        }

        public void setRefrigerationStateName(String refrigerationStateName) {
            this.refrigerationStateName = refrigerationStateName;
        }

        public String getLosingHeatState() {
            return losingHeatState;
        }

        public void setLosingHeatState(String losingHeatState) {
            this.losingHeatState = losingHeatState;
        }

        public String getRefrigerationName() {
            return refrigerationName;
        }

        /**
         * Like every setter in this bean, it overwrites the previous value unconditionally.
         */
        public void setRefrigerationName(String refrigerationName) {
            this.refrigerationName = refrigerationName;
        }
    }
}
