/*
 * Builds request 1011, whose transfer writes the phone, the room id and a user cap, in that order.
 */
package cn.talnerex.ddp.service.protocol;

public final class EnterChatRoomRequest extends ProtocolMessage {

	private String userTel;
	private int roomId;
	private int maxUsers;

	@Override
	public final int transfer(PacketCodec codec) {
		userTel = codec.readString(userTel);
		roomId = codec.readInt(roomId);
		maxUsers = codec.readInt(maxUsers);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1011;
	}

	public final void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public final void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	
	/**
	 * Sets the cap to 3; if this is never called, the cap field is sent as 0.
	 */
	public final void setDefaultMaxUsers() {
		this.maxUsers = 3;
	}

}
