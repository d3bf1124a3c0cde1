/*
 * Response with command id 1412 to the voice upload; transfer reads one int into result, which
 * getResult returns.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 上传语音文件响应
 * 
 */
public final class UploadVoiceMsgRs extends ProtocolMessage
{
	private int result;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1412;
	}

	public final int getResult()
	{
		return result;
	}

	@Override
	public final String toString()
	{
		return "STRU_UPLOAD_VOICE_MSG_RS [result=" + result + "]";
	}
}
