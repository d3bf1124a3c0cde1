/*
 * Response with command id 1428 to the contact-import request; transfer fills result and then
 * areaNum from the codec in that fixed order, and the getters expose both values.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 导入联系人响应
 * 
 */
public final class AddContactRs extends ProtocolMessage
{
	private int result;
	private int areaNum;

	@Override
	public final int getCommandId()
	{
		return 1428;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		areaNum = codec.readInt(areaNum);
		return 0;
	}

	public final int getResult()
	{
		return result;
	}

	public final int getAreaNum()
	{
		return areaNum;
	}

	@Override
	public final String toString()
	{
		return "STRU_ADD_CONTACT_RS [result=" + result + ", areaNum=" + areaNum
				+ "]";
	}
}
