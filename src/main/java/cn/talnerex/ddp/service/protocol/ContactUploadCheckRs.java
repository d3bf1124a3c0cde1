package cn.talnerex.ddp.service.protocol;

/**
 * 用户反馈响应
 * 
 */
public final class ContactUploadCheckRs extends ProtocolMessage
{
	private int result;
	private int feedbackId;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		// feedbackId follows result and stays 0 until transfer fills it.
		feedbackId = codec.readInt(feedbackId);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1426;
	}

	public final int getResult()
	{
		return result;
	}

	public final int getFeedbackId()
	{
		return feedbackId;
	}
}
