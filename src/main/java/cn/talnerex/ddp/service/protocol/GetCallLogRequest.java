/*
 * Request 1093 sends a numeric user id and then a password; both setters run before
 * ProtocolMessage.encode calls transfer.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetCallLogRequest extends ProtocolMessage {

	private long ddpUserId;
	private String ddpPwd;
	
	@Override
	public final int transfer(PacketCodec codec) {
		ddpUserId = codec.readLong(ddpUserId);
		ddpPwd = codec.readString(ddpPwd);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1093;
	}

	public final void setDdpUserId(long ddpUserId) {
		this.ddpUserId = ddpUserId;
	}

	public final void setDdpPwd(String ddpPwd) {
		this.ddpPwd = ddpPwd;
	}

    @Override
    public final String toString() {
        StringBuffer buf = new StringBuffer("{STRU_GET_CALL_LOG_RQ:");
        // The header text is hard-coded, so it must follow any change to getCommandId; the
        // password is always printed as asterisks.
        buf.append(" HEADER=1093");
        buf.append(" ddpUserId=" + this.ddpUserId);
        buf.append(" ddpPWD=***");
        buf.append("}");
        return buf.toString();
    }

}
