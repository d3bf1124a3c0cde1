/*
 * Response with command id 1236 that carries a result code and a URL; transfer passes result and
 * then url through the codec, in that order.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取活动专区响应
 * 
 */
public final class ActivityZoneRs extends ProtocolMessage
{
	/**
	 * Stays -1 until transfer stores the value the codec returns.
	 */
	private int result = -1;
	private String url;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		url = codec.readString(url);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1236;
	}

	public final int getResult()
    {
        return result;
    }
	
	public final String getUrl()
	{
		return url;
	}

	public final void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public final String toString()
    {
        return "STRU_ACTIVITY_ZONE_RS [result=" + result + ", url=" + url
                + "]";
    }
}
