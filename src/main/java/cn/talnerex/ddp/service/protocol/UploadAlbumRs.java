/*
 * Upload response with command id 1214; transfer reads result and then picId, and the getters
 * expose both.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 上传相册图片响应
 * 
 */
public final class UploadAlbumRs extends ProtocolMessage
{
	/**
	 * Stays -1 until transfer stores the codec's value, while picId has no such default and starts
	 * at 0.
	 */
	private int result = -1;
	private int picId;

	@Override
	public final int getCommandId()
	{
		return 1214;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		picId = codec.readInt(picId);
		return 0;
	}

	public final int getResult()
	{
		return result;
	}

	public final int getPicId()
	{
		return picId;
	}

	@Override
	public final String toString()
	{
		return "STRU_UPLOAD_ALBUM_RS [result=" + result + ", picId=" + picId
				+ "]";
	}
}
