/*
 * Request 1451 writes a long user id and then a password; its toString masks the password.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetFreeCallTimeRequest extends ProtocolMessage {

	private long ddpUserId;
	private String ddpPwd;
	
	@Override
	public final int transfer(PacketCodec codec) {
		// On decode the id is parsed with Long.parseLong, so ids beyond the int range are read
		// intact.
		ddpUserId = codec.readLong(ddpUserId);
		ddpPwd = codec.readString(ddpPwd);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1451;
	}

	public final void setDdpUserId(long ddpUserId) {
		this.ddpUserId = ddpUserId;
	}

	public final void setDdpPwd(String ddpPwd) {
		this.ddpPwd = ddpPwd;
	}

	@Override
	public final String toString() {
		return "STRU_GET_FREE_CALL_TIME_RQ [ddpUserId=" + ddpUserId
				+ ", ddpPWD=***]";
	}

}
