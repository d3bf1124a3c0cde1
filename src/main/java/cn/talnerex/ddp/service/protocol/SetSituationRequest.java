/*
 * Sets a user's situation under command 1407, sending userId, pwd and situation;
 * SetSituationResponse answers under 1408.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 设置状态请求  
 */
public final class SetSituationRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 密码

    /**
     * Filled by setSituation and sent as the last int; it is 0 if never set.
     */
    private int situation; // 状态

    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        situation = ps.readInt(situation);
        return 0;
    }

    /**
     * Ends with situation, unlike GetSituationRequest, which sends only userId and pwd under
     * 1409.
     */
    @Override
    public final int getCommandId() {
        return 1407;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setSituation(int situation) {
        this.situation = situation;
    }

    @Override
    public final String toString() {
        // pwd is masked, and situation prints as its raw int.
        return "STRU_SET_SITUATION_RQ [userId=" + userId + ", pwd=***, situation=" + situation + "]";
    }
}
