/*
 * Request 1007 writes a room type as an int and then a user id as a long; decoders must expect
 * exactly this order.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetChatRoomListRequest extends ProtocolMessage {

	private int roomType;
	private long userId;
	
	@Override
	public final int transfer(PacketCodec codec) {
		roomType = codec.readInt(roomType);
		// The user id goes through readLong, so values beyond the int range survive the round
		// trip.
		userId = codec.readLong(userId);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1007;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setRoomType(int roomType) {
		this.roomType = roomType;
	}

    @Override
    public final String toString() {
        return "STRU_GET_CHATROOM_LIST_RQ [roomType=" + roomType +
        		", userId=" + userId + "]";
    }

}
