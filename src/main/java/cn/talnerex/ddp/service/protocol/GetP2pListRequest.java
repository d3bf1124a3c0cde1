package cn.talnerex.ddp.service.protocol;

public final class GetP2pListRequest extends ProtocolMessage {

	private long userId;
	private int type;
	private String name;
	private int flag;
	private int maxCount;
	private int extra;
	
	@Override
	public final int transfer(PacketCodec codec) {
		// Six fields in this order; flag and maxCount have only reset and default setters.
		userId = codec.readLong(userId);
		type = codec.readInt(type);
		name = codec.readString(name);
		flag = codec.readInt(flag);
		maxCount = codec.readInt(maxCount);
		extra = codec.readInt(extra);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1009;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void resetFlag() {
		this.flag = 0;
	}

	public final void setDefaultMaxCount() {
		// Without this call maxCount goes out as 0.
		this.maxCount = 100; // 默认聊天室上限人数
	}

	public final void setExtra(int extra) {
		this.extra = extra;
	}
	
	
}
