/*
 * Request 1417 sends a long user id and then a password, and toString prints the password as
 * asterisks.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetFriendAddCountRequest extends ProtocolMessage {

	private long userId;
	private String pwd;
	
	@Override
	public final int transfer(PacketCodec codec) {
		userId = codec.readLong(userId);
		// A null password is written as an empty field, and the field then holds the empty string.
		pwd = codec.readString(pwd);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1417;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setPwd(String pwd) {
		this.pwd = pwd;
	}

    @Override
    public final String toString() {
        return "STRU_GET_FRIEND_ADD_COUNT_RQ [userId=" + userId +
        		", pwd=***]";
    }
}
