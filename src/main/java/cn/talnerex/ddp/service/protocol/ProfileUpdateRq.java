/*
 * Profile-change request with command id 1055, answered by 1056. The setters fill user id,
 * password, nickname, gender and zone, and transfer passes them to the codec as a long, two
 * strings and two ints, in that order.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 修改资料请求
 * 
 */
public final class ProfileUpdateRq extends ProtocolMessage
{
	private long userId;
	private String pwd;
	private String nickName;
	private int gender;
	/**
	 * zone is an int here, while AdvancedFindRq sends zone as a string.
	 */
	private int zone;

	@Override
	public final int getCommandId()
	{
		return 1055;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		nickName = codec.readString(nickName);
		gender = codec.readInt(gender);
		zone = codec.readInt(zone);
		return 0;
	}

	public final void setUserId(long userId)
	{
		this.userId = userId;
	}

	public final void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	public final void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public final void setGender(int gender)
	{
		this.gender = gender;
	}

	public final void setZone(int zone)
	{
		this.zone = zone;
	}
}
