/*
 * Album-image upload request with command id 1213, answered by 1214. transfer passes user id,
 * password, album id, description and plsId to the codec in that order, and toString hides the
 * password.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 上传相册图片请求
 * 
 */
public final class UploadAlbumRq extends ProtocolMessage
{
	private long userId;
	private String pwd;
	private int albumId;
	private String desc;
	private int plsId;

	@Override
	public final int getCommandId()
	{
		return 1213;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		albumId = codec.readInt(albumId);
		desc = codec.readString(desc);
		plsId = codec.readInt(plsId);
		return 0;
	}

	public final void setUserId(long userId)
	{
		this.userId = userId;
	}

	public final void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	public final void setDefaultAlbum()
	{
		// The only way to set albumId here; if it is not called, the field stays 0.
		albumId = 1;
	}

	public final void setDesc(String desc)
	{
		this.desc = desc;
	}

	public final void setPlsId(int plsId)
	{
		this.plsId = plsId;
	}

	@Override
	public final String toString()
	{
		return "STRU_UPLOAD_ALBUM_RQ [userId=" + userId + ", pwd=***"
				+ ", albumId=" + albumId + ", desc=" + desc + ", plsId=" + plsId
				+ "]";
	}
}
