/*
 * Mutable pair of a ddp user id and its rename text, defaulting to 0 and the empty string rather
 * than null.
 */
package cn.talnerex.ddp.model;

/**
 * 重命名
 * 
 */
public final class Rename {

    /**
     * Property names, in the same order as the fields declared below.
     */
    public static final String[] fields = { "ddpUserId", "rename" };

    private long ddpUserId = 0;
    private String rename = "";

    public long getDdpUserId() {
        return ddpUserId;
    }

    public void setDdpUserId(long ddpUserId) {
        this.ddpUserId = ddpUserId;
    }

    public String getRename() {
        return rename;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    @Override
    public String toString() {
        return "Rename [ddpUserId=" + ddpUserId + ", rename=" + rename + "]";
    }

}
