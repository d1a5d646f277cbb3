/*
 * A serializable news channel read by Gson or built through its constructors, with an optional
 * list of sub-channels under "columnTags". Equality compares id, type, name, selection and header
 * ratio. URL and sub-channels are left out of equality, and hashCode also leaves out type. The
 * header constants are values of headShowType, and CHANNEL_TYPE_LOCATION is a value of type. The
 * setters change fields that equals and hashCode read, so a channel should not be changed while it
 * is stored in a hash-based collection.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {

    /**
     * The numbers do not follow the names' order: 2 is one header at 1 ratio, and 1 is two
     * headers.
     */
    public static final int SHOW_HEADER_1_RATIO_1 = 2;
    public static final int SHOW_HEADER_2_RATIO_1 = 1;
    public static final int SHOW_HEADER_3_RATIO_2 = 3;

    public static final int CHANNEL_TYPE_LOCATION = 5;

    public static final int CHANNEL_REPORT = -11;

    @SerializedName("cId")
    private int channelId;
    @SerializedName("cName")
    private String channelName;
    @SerializedName("cType")
    private int type;
    @SerializedName("cUrl")
    private String channelUrl;
    @SerializedName("cLunBoProportion")
    private int headShowType;

    @SerializedName("isSelected")
    private boolean isSelected;

    @SerializedName("columnTags")
    private List<Channel> columnList;

    /**
     * The short constructors default type and headShowType to 0, URL and columns to null, and
     * isSelected to false.
     */
    public Channel(int channelId, String channelName) {
        this(channelId, channelName, 0, null, 0, null, false);
    }

    public Channel(int channelId, String channelName, int type, String channelUrl, int headShowType) {
        this(channelId, channelName, type, channelUrl, headShowType, null, false);
    }

    public Channel(int channelId, String channelName, int type, String channelUrl, int headShowType, List<Channel> columnList, boolean isSelected) {
        this.channelId = channelId;
        this.type = type;
        this.channelName = channelName;
        this.channelUrl = channelUrl;
        this.headShowType = headShowType;
        this.columnList = columnList;
        this.isSelected = isSelected;
    }

    /**
     * Both null gives true, and s1 non-null uses String.equals. s1 null with s2 non-null gives
     * false, so ("a", null) is false and (null, null) is true.
     */
    private boolean equalsStr(String s1, String s2) {
        if (s1 == null && s2 == null)//当都是真正的null时候才equals return true;
            return true;
        if (s1 != null)
            return s1.equals(s2);
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof rather than a class check, so a CityChannel can equal a plain Channel
        // whose compared fields match.
        if (o != null && o instanceof Channel) {
            if (this == o)
                return true;
            Channel another = (Channel) o;
            // channelUrl and columnList are left out, so two channels that differ only in URL or
            // sub-columns are equal.
            if (another.channelId == channelId && another.type == type && equalsStr(another.channelName, channelName)
                    && another.isSelected == isSelected
                    && another.headShowType == headShowType) {
                return true;
            }
        }
        return false;
    }

    public List<Channel> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<Channel> columnList) {
        this.columnList = columnList;
    }

    /**
     * Uses four of the five fields that equals compares, which is enough for equal channels to
     * share a hash. For a null name, id 3, unselected, ratio 2: 527, then 16340, then 506540, then
     * 15702742.
     */
    @Override
    public int hashCode() {
        int result = 527 + (channelName == null ? 0 : channelName.hashCode());
        result = result * 31 + channelId;
        result = result * 31 + (isSelected ? 1 : 0);
        return result * 31 + headShowType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public int getHeadShowType() {
        return headShowType;
    }

    public void setHeadShowType(int headShowType) {
        this.headShowType = headShowType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes both equals and hashCode.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


}
