/*
 * Request 1009 writes six fields in order: a long user id, sex, zone text, flag, maxCount and
 * first. Fields never set go out as 0, or as an empty field for zone.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetP2pListRequest extends ProtocolMessage {

	private long userId;
	private int sex;
	private String zone;
	private int flag;
	private int maxCount;
	private int first;
	
	@Override
	public final int transfer(PacketCodec codec) {
		userId = codec.readLong(userId);
		sex = codec.readInt(sex);
		zone = codec.readString(zone);
		flag = codec.readInt(flag);
		maxCount = codec.readInt(maxCount);
		first = codec.readInt(first);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1009;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setSex(int sex) {
		this.sex = sex;
	}

	public final void setZone(String zone) {
		this.zone = zone;
	}

	/**
	 * resetFlag and setDefaultMaxCount set fixed values, 0 and 100, rather than taking arguments.
	 */
	public final void resetFlag() {
		this.flag = 0;
	}

	public final void setDefaultMaxCount() {
		this.maxCount = 100; // 默认上限人数
	}

	public final void setFirst(int first) {
		this.first = first;
	}
	
	
}
