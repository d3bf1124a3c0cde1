/*
 * Holds one call record with a contact as a serializable bean. It keeps the call time as text and
 * the direction and duration as integer codes, each read and written through plain accessors.
 */
package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 与联系人的通话记录
 */
public final class CONTACT_HISTORY_LIST_ITEM implements Serializable {

    private String callTime;
    private int callDir;
    private int callDuration;

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public int getCallDir() {
        return callDir;
    }

    public void setCallDir(int callDir) {
        this.callDir = callDir;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

}
