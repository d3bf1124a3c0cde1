/*
 * Reply 1426 to ContactUploadCheckRq holding two ints, a result code and a check result, that
 * transfer stores from the codec; each getter returns its field unchanged.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 通讯录上传检查响应
 * 
 */
public final class ContactUploadCheckRs extends ProtocolMessage
{
	private int result;
	private int checkResult;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		// checkResult follows result and stays 0 until transfer fills it.
		checkResult = codec.readInt(checkResult);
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

	public final int getCheckResult()
	{
		return checkResult;
	}
}
