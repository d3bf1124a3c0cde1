/*
 * Carries a request to change a user's profile, command 1029, whose reply is ModifyUserDetailRs
 * (1030). Callers fill the values through the setters and set the mask with setAllFields, since
 * nothing else changes it from 0. transfer then moves userId, pwd, the mask and the thirteen
 * profile values through the codec in one fixed order.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 个人资料
 * <p>
 * 设置用户个人资料
 */
public final class ModifyUserDetailRq extends ProtocolMessage
{
	private long userId;
	private String pwd;
	// 控制各字段的
	private int fieldMask;
	/**
	 * Declared in the same order transfer handles them, nickName first and qq last; changing the
	 * wire order means changing transfer, not this list.
	 */
	private String nickName;
	private String signature;
	private int sex;
	private String zone;
	private int height;
	private String occupation;
	private String company;
	private String school;
	private int marriage;
	private String photoUrl;
	private String hobby;
	private String introduction;
	private String qq;

	@Override
	public final int transfer(PacketCodec codec)
	{
		// userId and pwd come first on the wire, ahead of the mask.
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		// The mask goes before all profile fields, and every field is still sent whatever its bit.
		fieldMask = codec.readInt(fieldMask);
		nickName = codec.readString(nickName);
		signature = codec.readString(signature);
		// sex, height and marriage are the only ints among the profile values and the rest are
		// strings; each read method must match the type the sender wrote.
		sex = codec.readInt(sex);
		zone = codec.readString(zone);
		height = codec.readInt(height);
		occupation = codec.readString(occupation);
		company = codec.readString(company);
		school = codec.readString(school);
		marriage = codec.readInt(marriage);
		photoUrl = codec.readString(photoUrl);
		hobby = codec.readString(hobby);
		introduction = codec.readString(introduction);
		qq = codec.readString(qq);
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

	/**
	 * Sets the low 13 bits, matching the 13 fields sent after fieldMask; without this call the
	 * mask stays 0.
	 */
	public final void setAllFields()
	{
		// 1+2+4+8+16+32+64+128+256+512+1024+2048+4096
		this.fieldMask = 8191;
	}

	public final void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public final void setSignature(String signature)
	{
		this.signature = signature;
	}

	public final void setSex(int sex)
	{
		this.sex = sex;
	}

	public final void setZone(String zone)
	{
		this.zone = zone;
	}

	public final void setHeight(int height)
	{
		this.height = height;
	}

	public final void setOccupation(String occupation)
	{
		this.occupation = occupation;
	}

	public final void setMarriage(int marriage)
	{
		this.marriage = marriage;
	}

	public final void setHobby(String hobby)
	{
		this.hobby = hobby;
	}

	public final void setIntroduction(String introduction)
	{
		this.introduction = introduction;
	}

	public final void setPhotoUrl(String photoUrl)
	{
		this.photoUrl = photoUrl;
	}

	public final void setCompany(String company)
	{
		this.company = company;
	}

	public final void setSchool(String school)
	{
		this.school = school;
	}

	public final void setQq(String qq)
	{
		this.qq = qq;
	}

	@Override
	public final int getCommandId()
	{
		return 1029;
	}
}
