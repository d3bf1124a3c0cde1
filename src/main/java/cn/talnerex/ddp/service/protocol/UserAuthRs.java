/*
 * Authentication response with command id 1204; transfer reads result, a password string, plsId,
 * plsUrl, sysCall and ptsUrl in that order, and a getter exposes each one.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 用户认证响应
 */
public final class UserAuthRs extends ProtocolMessage
{
	/**
	 * Stays -1 until transfer stores the codec's value; the other fields stay null or 0 until
	 * then.
	 */
	private int result = -1;
	private String pwd;
	private int plsId;
	private String plsUrl;
	private String sysCall;
	private String ptsUrl;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		pwd = codec.readString(pwd);
		plsId = codec.readInt(plsId);
		plsUrl = codec.readString(plsUrl);
		sysCall = codec.readString(sysCall);
		ptsUrl = codec.readString(ptsUrl);
		return 0;
	}

	public final int getResult()
	{
		return result;
	}

	public final String getPwd()
	{
		return pwd;
	}

	public final int getPlsId()
	{
		return plsId;
	}

	public final String getPlsUrl()
	{
		return plsUrl;
	}

	public final String getSysCall()
	{
		return sysCall;
	}

	public final String getPtsUrl()
	{
		return ptsUrl;
	}

	@Override
	public final int getCommandId()
	{
		return 1204;
	}

	@Override
	public final String toString()
	{
		// The password that getPwd returns is masked in this printed form.
		return "STRU_USER_AUTH_RS [result=" + result + ", pwd=***"
				+ ", plsId=" + plsId + ", plsUrl=" + plsUrl + ", sysCall="
				+ sysCall + ", ptsUrl=" + ptsUrl + "]";
	}
}
