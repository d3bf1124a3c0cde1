/*
 * Response with command id 1252; transfer fills the one result int.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 上传MEID响应
 * 
 */
public final class UploadMeidRs extends ProtocolMessage
{
	/**
	 * Stays -1 until transfer stores the codec's value.
	 */
	private int result = -1;

	@Override
	public final int getCommandId()
	{
		return 1252;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		return 0;
	}

	public final int getResult()
	{
		return result;
	}

	@Override
	public final String toString()
	{
		return "STRU_UPLOAD_MEID_RS [result=" + result + "]";
	}
}
