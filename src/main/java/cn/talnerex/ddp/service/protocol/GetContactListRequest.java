/*
 * Request 1431 writes the phone, the password and the int set by setFirst, in that order; any
 * string left null goes out as an empty field.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetContactListRequest extends ProtocolMessage {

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
		return 1431;
	}

	public final void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public final void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public final void setFirst(int first) {
		this.first = first;
	}

    @Override
    public final String toString() {
        // The password is masked; the phone and the int are printed as set.
        return "STRU_GET_CONTACT_LIST_RQ [userTel=" + userTel +
        		", ddpPWD=***, frist=" + first + "]";
    }
}
