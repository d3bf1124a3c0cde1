/*
 * Request 1435 has the same layout as GetContactListRequest: phone, password, then the int from
 * setFirst, with null strings sent as empty fields.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetInviteListRequest extends ProtocolMessage {

	private String userTel;
	private String pwd;
	private int first;
	
	@Override
	public final int transfer(PacketCodec codec) {
		userTel = codec.readString(userTel);
		pwd = codec.readString(pwd);
		first = codec.readInt(first);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1435;
	}

	public final void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public final void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public final void setFirst(int first) {
		this.first = first;
	}

    @Override
    public final String toString() {
        // The password is shown as asterisks; the other two fields print as set.
        return "STRU_GET_INVITE_LIST_RQ [userTel=" + userTel +
        		", pwd=***, first=" + first + "]";
    }
}
