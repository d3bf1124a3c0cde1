/*
 * Carries a single int result; getResult returns 0 until transfer has stored a value from the
 * codec.
 */
package cn.talnerex.ddp.service.protocol;

public final class AddFriendRs extends ProtocolMessage
{
	private int result;
	
	public final int getResult()
	{
		return result;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		// Response to AddFriendRq, command 1051.
		return 1052;
	}
}
