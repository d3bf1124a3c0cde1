package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.GET_P2P_LIST_ITEMS;

import java.util.ArrayList;

/**
 * p2p 列表回复
 */
public final class GetP2pListResponse extends ProtocolMessage {

    private int result;

    private int finish;

    private int userCount;

    /**
     * Holds GET_P2P_LIST_ITEMS entries. transfer appends to this list and never clears it.
     */
    private ArrayList p2pListItems = new ArrayList();

    /**
     * The header comes first, in the order result, finish, userCount. The per-user records follow
     * it.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        finish = ps.readInt(finish);
        userCount = ps.readInt(userCount);
        // Records are read only in mode 2 with a positive count. Otherwise the list is left as it
        // was, so a userCount of 0 or below reads no records.
        if (userCount > 0 && ps.mode == PacketCodec.DECODE_MODE) {
            for (int i = 0; i < userCount; i++) {
                // Each record has 16 fields in this fixed order. Moving any line shifts every
                // later field.
                GET_P2P_LIST_ITEMS s = new GET_P2P_LIST_ITEMS();
                s.setUserId(ps.readLong(s.getUserId()));
                s.setAccountId(ps.readLong(s.getAccountId()));
                s.setSex(ps.readInt(s.getSex()));
                s.setBirthday(ps.readString(s.getBirthday()));
                s.setNickname(ps.readString(s.getNickname()));
                s.setZone(ps.readString(s.getZone()));
                s.setCustomPicCnt(ps.readInt(s.getCustomPicCnt()));
                s.setVoiceIntro(ps.readInt(s.getVoiceIntro()));
                s.setLongitude(ps.readString(s.getLongitude()));
                s.setLatitude(ps.readString(s.getLatitude()));
                s.setUserLevel(ps.readInt(s.getUserLevel()));
                s.setLastChat((int) ps.readLong(s.getLastChat()));
                s.setRegDate(ps.readString(s.getRegDate()));
                s.setInTotal(ps.readInt(s.getInTotal()));
                s.setOutTotal(ps.readInt(s.getOutTotal()));
                s.setTelType(ps.readInt(s.getTelType()));
                p2pListItems.add(s);
            }
        }
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1010;
    }

    public final int getResult() {
        return result;
    }

    public final int getUserCount() {
        return userCount;
    }

    public final ArrayList getP2pListItems() {
        return p2pListItems;
    }

    public final int getFinish() {
        return finish;
    }

    @Override
    public final String toString() {
        return "STRU_GET_P2P_LIST_RS [result=" + result + ", finish=" + finish + ", userCount=" + userCount
                + ", p2pListItems=" + p2pListItems + "]";
    }

}
