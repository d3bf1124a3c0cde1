/*
 * Holds the reply to command 1010: a result code, a finish flag and a list of user records.
 * transfer reads the three ints first. Then, only while the codec is decoding and userCount is
 * positive, it builds one GET_P2P_LIST_ITEMS per record and appends it to p2pListItems. Callers
 * read everything through the getters after transfer.
 */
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
     * Raw list whose entries are GET_P2P_LIST_ITEMS. It starts empty, so a reply with userCount 0
     * leaves it empty.
     */
    private ArrayList p2pListItems = new ArrayList();

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        finish = ps.readInt(finish);
        userCount = ps.readInt(userCount);
        // A zero or negative count skips the loop, and when encoding no item records pass through
        // the codec.
        if (userCount > 0 && ps.mode == PacketCodec.DECODE_MODE) {
            for (int i = 0; i < userCount; i++) {
                GET_P2P_LIST_ITEMS item = new GET_P2P_LIST_ITEMS();
                // Each record is sixteen fields in this fixed order. Each setter takes what the
                // codec returns for the item's current value.
                item.setUserId(ps.readLong(item.getUserId()));
                item.setAccountId(ps.readLong(item.getAccountId()));
                item.setSex(ps.readInt(item.getSex()));
                item.setBirthday(ps.readString(item.getBirthday()));
                item.setNickname(ps.readString(item.getNickname()));
                item.setZone(ps.readString(item.getZone()));
                item.setCustomPicCnt(ps.readInt(item.getCustomPicCnt()));
                item.setVoiceIntro(ps.readInt(item.getVoiceIntro()));
                item.setLongitude(ps.readString(item.getLongitude()));
                item.setLatitude(ps.readString(item.getLatitude()));
                item.setUserLevel(ps.readInt(item.getUserLevel()));
                // lastChat travels as a long, and the cast keeps only its low 32 bits for the int
                // setter.
                item.setLastChat((int) ps.readLong(item.getLastChat()));
                item.setRegDate(ps.readString(item.getRegDate()));
                item.setInTotal(ps.readInt(item.getInTotal()));
                item.setOutTotal(ps.readInt(item.getOutTotal()));
                item.setTelType(ps.readInt(item.getTelType()));
                p2pListItems.add(item);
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
