/*
 * Holds one chat-room list row as a serializable bean: room id, name and type, the male and female
 * member counts, and the owner's id, picture count, sex and birthday. The public fields array
 * names the same nine values in the same order as the instance fields. Every accessor stores or
 * returns its value unchanged.
 */
package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 聊天室列表项
 */
public final class GET_CHATROOM_LIST_ITEMS implements Serializable {

    /**
     * 数据库中的列名
     */
    public static final String[] fields = { "roomId", "roomName", "maleNum", "femaleNum", "ownerId", "ownerPicCnt", "ownerSex", "ownerBirthday", "roomType" };

    /**
     * roomId is an int while ownerId is a long, so the two ids are not interchangeable without a
     * cast.
     */
    private int roomId;
    private String roomName;
    /**
     * Only the two counts are stored; a room's head count is their sum, e.g. maleNum 3 and
     * femaleNum 4 give 7.
     */
    private int maleNum;
    private int femaleNum;
    private long ownerId;
    private int ownerPicCnt;
    private int ownerSex;
    private String ownerBirthday;
    private int roomType;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getMaleNum() {
        return maleNum;
    }

    public void setMaleNum(int maleNum) {
        this.maleNum = maleNum;
    }

    public int getFemaleNum() {
        return femaleNum;
    }

    public void setFemaleNum(int femaleNum) {
        this.femaleNum = femaleNum;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public int getOwnerPicCnt() {
        return ownerPicCnt;
    }

    public void setOwnerPicCnt(int ownerPicCnt) {
        this.ownerPicCnt = ownerPicCnt;
    }

    public int getOwnerSex() {
        return ownerSex;
    }

    public void setOwnerSex(int ownerSex) {
        this.ownerSex = ownerSex;
    }

    public String getOwnerBirthday() {
        return ownerBirthday;
    }

    public void setOwnerBirthday(String ownerBirthday) {
        this.ownerBirthday = ownerBirthday;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

}
