/*
 * Holds one snapshot of health readings as a Serializable object: a free-form type string plus one
 * slot for each kind of reading, and each slot has its own static nested value class. All slots
 * start as null and any mix of them may be set, because nothing in the class links stateType to
 * which slots are filled. Each nested class is a plain holder filled through its constructor and
 * changed through setters, with no checks on range or null. JSON arrays and objects are stored as
 * the same references that were passed in, so later changes made by the caller show through here.
 */
package com.lornelio.qizhi.data.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and the same
 * applies to each nested class. Adding, removing or renaming a field changes that value, and
 * instances serialized before the change will then fail to deserialize.
 */
public class StateEntity implements Serializable{
    //数据类型
    private String stateType;
    //运动数据
    private SportData sportData;
    //血压
    private BpData bpData;
    //心电
    private EcgData ecgData;
    //血糖
    private GluData gluData;
    //心率
    private RateData rateData;
    //血氧
    private SpoData spoData;
    //体温
    private TempData tempData;
    //睡眠
    private SleepData sleepData;
    //五脏六腑信息
    private FiveOrgansData fiveOrgansData;
    //心率恢复
    private HeartRecoveryData heartRecoveryData;

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public StateEntity.SportData getSportData() {
        return sportData;
    }

    public void setSportData(StateEntity.SportData sportData) {
        this.sportData = sportData;
    }

    public StateEntity.BpData getBpData() {
        return bpData;
    }

    public void setBpData(StateEntity.BpData bpData) {
        this.bpData = bpData;
    }

    public StateEntity.EcgData getEcgData() {
        return ecgData;
    }

    public void setEcgData(StateEntity.EcgData ecgData) {
        this.ecgData = ecgData;
    }

    public StateEntity.GluData getGluData() {
        return gluData;
    }

    public void setGluData(StateEntity.GluData gluData) {
        this.gluData = gluData;
    }

    public StateEntity.RateData getRateData() {
        return rateData;
    }

    public void setRateData(StateEntity.RateData rateData) {
        this.rateData = rateData;
    }

    public StateEntity.SpoData getSpoData() {
        return spoData;
    }

    public void setSpoData(StateEntity.SpoData spoData) {
        this.spoData = spoData;
    }

    public StateEntity.TempData getTempData() {
        return tempData;
    }

    public void setTempData(StateEntity.TempData tempData) {
        this.tempData = tempData;
    }

    public SleepData getSleepData() {
        return sleepData;
    }

    public void setSleepData(SleepData sleepData) {
        this.sleepData = sleepData;
    }

    public FiveOrgansData getFiveOrgansData() {
        return fiveOrgansData;
    }

    public void setFiveOrgansData(FiveOrgansData fiveOrgansData) {
        this.fiveOrgansData = fiveOrgansData;
    }

    public HeartRecoveryData getHeartRecoveryData() {
        return heartRecoveryData;
    }

    public void setHeartRecoveryData(HeartRecoveryData heartRecoveryData) {
        this.heartRecoveryData = heartRecoveryData;
    }

    /**
     * Only the step count is numeric. Distance and energy are kept as ready-made text, with each
     * number and its unit in separate strings so that callers can show them side by side.
     */
    public static class SportData implements Serializable{
        private int count;//步数
        private String timeStr;//当前时间
        private String takeTimeStr;//开启计步月份
        private String timeUnitStr;//距离开启计步时间
        private String disNumStr;//里程
        private String disUnitStr;//公里
        private String energyStr;//消耗热量
        private String energyUnitStr;//大卡

        /**
         * Every argument after count is a String, so the compiler cannot catch two swapped
         * arguments; callers must keep this exact order.
         */
        public SportData(int count, String timeStr, String takeTimeStr, String timeUnitStr, String disNumStr, String disUnitStr, String energyStr, String energyUnitStr) {
            this.count = count;
            this.timeStr = timeStr;
            this.takeTimeStr = takeTimeStr;
            this.timeUnitStr = timeUnitStr;
            this.disNumStr = disNumStr;
            this.disUnitStr = disUnitStr;
            this.energyStr = energyStr;
            this.energyUnitStr = energyUnitStr;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getTakeTimeStr() {
            return takeTimeStr;
        }

        public void setTakeTimeStr(String takeTimeStr) {
            this.takeTimeStr = takeTimeStr;
        }

        public String getTimeUnitStr() {
            return timeUnitStr;
        }

        public void setTimeUnitStr(String timeUnitStr) {
            this.timeUnitStr = timeUnitStr;
        }

        public String getDisNumStr() {
            return disNumStr;
        }

        public void setDisNumStr(String disNumStr) {
            this.disNumStr = disNumStr;
        }

        public String getDisUnitStr() {
            return disUnitStr;
        }

        public void setDisUnitStr(String disUnitStr) {
            this.disUnitStr = disUnitStr;
        }

        public String getEnergyStr() {
            return energyStr;
        }

        public void setEnergyStr(String energyStr) {
            this.energyStr = energyStr;
        }

        public String getEnergyUnitStr() {
            return energyUnitStr;
        }

        public void setEnergyUnitStr(String energyUnitStr) {
            this.energyUnitStr = energyUnitStr;
        }
    }

    /**
     * All four durations are floats despite the Str suffix, and sleepDate is a long. Nothing
     * checks that the total agrees with the deep, wake and low parts.
     */
    public static class SleepData implements Serializable{
        private float totalTimeStr;
        private float deepTimeStr;
        private float wakeTimeStr;
        private float lowTimeStr;
        private long sleepDate;

        /**
         * sleepDate comes first here, unlike the field order, so the four floats after it must be
         * passed as total, deep, wake, low.
         */
        public SleepData(long sleepDate,float totalTimeStr, float deepTimeStr, float wakeTimeStr, float lowTimeStr) {
            this.sleepDate = sleepDate;
            this.totalTimeStr = totalTimeStr;
            this.deepTimeStr = deepTimeStr;
            this.wakeTimeStr = wakeTimeStr;
            this.lowTimeStr = lowTimeStr;
        }

        public float getTotalTimeStr() {
            return totalTimeStr;
        }

        public void setTotalTimeStr(float totalTimeStr) {
            this.totalTimeStr = totalTimeStr;
        }

        public float getDeepTimeStr() {
            return deepTimeStr;
        }

        public void setDeepTimeStr(float deepTimeStr) {
            this.deepTimeStr = deepTimeStr;
        }

        public float getWakeTimeStr() {
            return wakeTimeStr;
        }

        public void setWakeTimeStr(float wakeTimeStr) {
            this.wakeTimeStr = wakeTimeStr;
        }

        public float getLowTimeStr() {
            return lowTimeStr;
        }

        public void setLowTimeStr(float lowTimeStr) {
            this.lowTimeStr = lowTimeStr;
        }

        public long getSleepDate() {
            return sleepDate;
        }

        public void setSleepDate(long sleepDate) {
            this.sleepDate = sleepDate;
        }
    }

    /**
     * A single float reading paired with the time as text. Neither value is parsed or checked.
     */
    public static class TempData implements Serializable{
        private float value;
        private String timeStr;

        public TempData(float value, String timeStr) {
            this.value = value;
            this.timeStr = timeStr;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }

    /**
     * Holds the latest high/low pair as ints, plus an optional JSON array that presumably holds
     * more readings. No check keeps high above low.
     */
    public static class BpData implements Serializable{
        private int high;
        private int low;
        private String timeStr;
        private JSONArray bpDataList;

        /**
         * The array is stored as passed, not copied, and may be null. Edits made to it after
         * construction are visible through getBpDataList.
         */
        public BpData(int high, int low, String timeStr,JSONArray bpDataList) {
            this.high = high;
            this.low = low;
            this.timeStr = timeStr;
            this.bpDataList = bpDataList;
        }

        public JSONArray getBpDataList() {
            return bpDataList;
        }

        public void setBpDataList(JSONArray bpDataList) {
            this.bpDataList = bpDataList;
        }

        public int getHigh() {
            return high;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }

    /**
     * The reading is held as an int, so any fractional value must already be rounded by the
     * caller.
     */
    public static class SpoData implements Serializable{
        private int value;
        private String timeStr;

        public SpoData(int value, String timeStr) {
            this.value = value;
            this.timeStr = timeStr;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }

    /**
     * count is stored as given and is not worked out from list, so the two can disagree, for
     * example count 72 with an empty list.
     */
    public static class RateData implements Serializable{
        private int count;
        private JSONArray list;
        private String timeStr;

        /**
         * The argument order (count, timeStr, list) differs from the field order, and list is kept
         * by reference without copying.
         */
        public RateData(int count, String timeStr, JSONArray list) {
            this.count = count;
            this.timeStr = timeStr;
            this.list = list;
        }

        public JSONArray getList() {
            return list;
        }

        public void setList(JSONArray list) {
            this.list = list;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }

    /**
     * Keeps the raw JSON object next to a display string and a numeric time, and nothing keeps
     * gluShow in step with jsonObj.
     */
    public static class GluData implements Serializable{
        private JSONObject jsonObj;
        private String gluShow;
        private long time;

        /**
         * The JSON object is stored by reference, so later changes to it by the caller show up
         * through getJsonObj.
         */
        public GluData(JSONObject jsonObj, String gluShow, long time) {
            this.jsonObj = jsonObj;
            this.gluShow = gluShow;
            this.time = time;
        }

        public JSONObject getJsonObj() {
            return jsonObj;
        }

        public void setJsonObj(JSONObject jsonObj) {
            this.jsonObj = jsonObj;
        }

        public String getGluShow() {
            return gluShow;
        }

        public void setGluShow(String gluShow) {
            this.gluShow = gluShow;
        }

        public long getTime() {
            return time;
        }

        /**
         * Despite the name, this writes the long time field that getTime reads.
         */
        public void setTimeStr(long time) {
            this.time = time;
        }
    }

    /**
     * All three values are kept as strings exactly as given, with no parsing.
     */
    public static class EcgData implements Serializable{
        private String finalResultMes;
        private String reportUrl;
        private String timeStr;

        public EcgData(String finalResultMes, String reportUrl, String timeStr) {
            this.finalResultMes = finalResultMes;
            this.reportUrl = reportUrl;
            this.timeStr = timeStr;
        }

        public String getFinalResultMes() {
            return finalResultMes;
        }

        public void setFinalResultMes(String finalResultMes) {
            this.finalResultMes = finalResultMes;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }

    /**
     * A flag and a URL string. Nothing requires url to be set when the flag is true.
     */
    public static class HeartRecoveryData implements Serializable{
        private boolean isShow;
        private String url;

        public HeartRecoveryData(boolean isShow, String url){
            this.isShow = isShow;
            this.url = url;
        }

        /**
         * Together with setShow, this getter and setter form a bean property named show rather
         * than isShow.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Unlike the other nested classes, this one and OrgansData have no-argument constructors, so
     * they can be created empty and filled in later through setters.
     */
    public static class FiveOrgansData implements Serializable{
        private boolean isSetIndexInfo;
        private OrgansData organsData;

        /**
         * Leaves isSetIndexInfo false and organsData null.
         */
        public FiveOrgansData() {
        }

        public FiveOrgansData(boolean isSetIndexInfo, OrgansData organsData) {
            this.isSetIndexInfo = isSetIndexInfo;
            this.organsData = organsData;
        }

        public boolean isSetIndexInfo() {
            return isSetIndexInfo;
        }

        /**
         * The setter name doubles the Set because the getter is isSetIndexInfo, so the bean
         * property is setIndexInfo.
         */
        public void setSetIndexInfo(boolean setIndexInfo) {
            isSetIndexInfo = setIndexInfo;
        }

        public OrgansData getOrgansData() {
            return organsData;
        }

        public void setOrgansData(OrgansData organsData) {
            this.organsData = organsData;
        }

        /**
         * A string token, a long time and a content string, each stored as given with no checks.
         */
        public static class OrgansData implements Serializable{
            private String token;
            private long time;
            private String content;

            /**
             * Leaves both strings null and time at 0 until the setters are called.
             */
            public OrgansData() {
            }

            public OrgansData(String token, long time, String content) {
                this.token = token;
                this.time = time;
                this.content = content;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
