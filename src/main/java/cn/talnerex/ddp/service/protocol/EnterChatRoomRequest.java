package cn.talnerex.ddp.service.protocol;

public final class EnterChatRoomRequest extends ProtocolMessage {

	private String roomName;
	private int roomType;
	private int maxUsers;

	@Override
	public final int transfer(PacketCodec codec) {
		roomName = codec.readString(roomName);
		roomType = codec.readInt(roomType);
		maxUsers = codec.readInt(maxUsers);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1011;
	}

	public final void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public final void setRoomType(int roomType) {
		this.roomType = roomType;
	}
	
	/**
	 * Sets the limit sent as maxUsers to 3; without this call it goes out as 0.
	 */
	public final void setDefaultMaxUsers() {
		this.maxUsers = 3;
	}

}
