/*
 * Decodes reply 1008 into a result code, a room count and that many room entries of eight fields
 * each, appended to roomItemList. The entry loop runs only in decode mode, so encoding an instance
 * writes just the result and the count.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.GET_CHATROOM_LIST_ITEMS;

import java.util.ArrayList;

public final class GetChatRoomListResponse extends ProtocolMessage {

	private int result;
	private int roomCount;
	private ArrayList roomItemList;
	
	public GetChatRoomListResponse() {
		roomItemList = new ArrayList();
	}
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		roomCount = codec.readInt(roomCount);
		
		if(roomCount > 0 && codec.mode == PacketCodec.DECODE_MODE) {
			GET_CHATROOM_LIST_ITEMS item;
			for(int i = 0; i < roomCount; i++) {
				item = new GET_CHATROOM_LIST_ITEMS();
				// The room id is parsed as a long and narrowed to int, so an id of 4294967297
				// would be stored as 1.
				item.setRoomId((int) codec.readLong(item.getRoomId()));
				item.setRoomName(codec.readString(item.getRoomName()));
				item.setMaleNum(codec.readInt(item.getMaleNum()));
				item.setFemaleNum(codec.readInt(item.getFemaleNum()));
				item.setOwnerId(codec.readLong(item.getOwnerId()));
				item.setOwnerPicCnt(codec.readInt(item.getOwnerPicCnt()));
				item.setOwnerSex(codec.readInt(item.getOwnerSex()));
				item.setOwnerBirthday(codec.readString(item.getOwnerBirthday()));
				// Rooms keep the order received, and entries from earlier decodes on the same
				// instance stay in the list.
				roomItemList.add(item);
			}
		}
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1008;
	}

	public final int getResult() {
		return result;
	}

	public final int getRoomCount() {
		return roomCount;
	}

	public final ArrayList getRoomItemList() {
		return roomItemList;
	}

	@Override
	public final String toString() {
		return "STRU_GET_CHATROOM_LIST_RS [result=" + result + ", roomCount="
				+ roomCount + ", roomItemlist=" + roomItemList + "]";
	}

}
