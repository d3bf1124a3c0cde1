/*
 * Search request with command id 1101, answered by 1102. Callers set the user id, sex, zone, age
 * range and first through the setters. transfer then hands these to the codec as a long, an int, a
 * string and three ints, in that order, and toString lists all six fields.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 高级搜索好友请求
 * 
 */
public final class AdvancedFindRq extends ProtocolMessage
{
	private long userId;
	private int sex;
	private String zone;
	private int startAge;
	private int endAge;
	private int first;

	@Override
	public final int transfer(PacketCodec codec)
	{
		// The order of these calls is the packet layout; moving one shifts every field after it.
		userId = codec.readLong(userId);
		sex = codec.readInt(sex);
		zone = codec.readString(zone);
		startAge = codec.readInt(startAge);
		endAge = codec.readInt(endAge);
		first = codec.readInt(first);
		return 0;
	}

	public final void setFirst(int first)
    {
        this.first = first;
    }

    public final void setZone(String zone)
    {
        this.zone = zone;
    }

    public final void setSex(int sex)
    {
        this.sex = sex;
    }

    public final void setStartAge(int startAge)
    {
        this.startAge = startAge;
    }

    public final void setEndAge(int endAge)
    {
        this.endAge = endAge;
    }

    public final void setUserId(long userId)
	{
		this.userId = userId;
	}

	@Override
	public final int getCommandId()
	{
		return 1101;
	}

	@Override
	public final String toString()
	{
		return "STRU_ADVANCED_FIND_RQ [userId=" + userId + ", sex=" + sex
				+ ", zone=" + zone + ", startAge=" + startAge + ", endAge="
				+ endAge + ", first=" + first + "]";
	}
}
