/*
 * Reply to command 1239 carrying a result code, an area number and a carrier id, read as three
 * ints in that order.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取电话所在地回复 
 */
public final class GetTelAreaResponse extends ProtocolMessage {

    /**
     * Starts at -1, so a reply that never went through transfer holds -1 rather than 0.
     */
    private int result = -1; // 结果

    private int areaNum = 0; // 归属地

    private int spId = 0; // 所属运营商

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        areaNum = ps.readInt(areaNum);
        spId = ps.readInt(spId);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1240;
    }

    public final int getResult() {
        return result;
    }

    public final int getAreaNum() {
        return areaNum;
    }

    public final int getSpId() {
        return spId;
    }

    @Override
    public final String toString() {
        return "STRU_GET_TEL_AREA_RS [result=" + result + ", areaNum=" + areaNum + ", spId=" + spId + "]";
    }
}
