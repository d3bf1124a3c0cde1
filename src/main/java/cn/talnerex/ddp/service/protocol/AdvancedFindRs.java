/*
 * Response with command id 1102 to the search request, holding a result, a finish flag, a user
 * count and the found users. transfer reads the three ints first. Then, only in decode mode and
 * only when userCount is positive, it builds one ADVANCED_FIND_LIST_ITEMS per user from seven
 * fields and appends it to the list that getAdvancedFindItemList returns.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.ADVANCED_FIND_LIST_ITEMS;

import java.util.ArrayList;

/**
 * 高级搜索好友响应
 * 
 */
public final class AdvancedFindRs extends ProtocolMessage
{
	private int result;
	private int finish;
	private int userCount;
	private ArrayList advancedFindItemList;

	public AdvancedFindRs()
	{
		// Created here so the getter never returns null, even when userCount is zero.
		advancedFindItemList = new ArrayList();
	}

	@Override
	public final int getCommandId()
	{
		return 1102;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		finish = codec.readInt(finish);
		userCount = codec.readInt(userCount);
		// In any other codec mode the item loop is skipped, so the list is neither written nor
		// changed; with userCount 3 in decode mode, three items are appended.
		if ((userCount > 0) && (codec.mode == PacketCodec.DECODE_MODE))
		{
			for (int i = 0; i < userCount; i++)
			{
				ADVANCED_FIND_LIST_ITEMS item = new ADVANCED_FIND_LIST_ITEMS();
				item.setUserId(codec.readLong(item.getUserId()));
				item.setAccountId(codec.readLong(item.getAccountId()));
				item.setNickName(codec.readString(item.getNickName()));
				item.setCustomPicCnt(codec
						.readInt(item.getCustomPicCnt()));
				item.setSex(codec.readInt(item.getSex()));
				item.setBirthday(codec.readString(item.getBirthday()));
				item.setZone(codec.readString(item.getZone()));
				advancedFindItemList.add(item);
			}
		}
		return 0;
	}

	public final int getResult()
	{
		return result;
	}

	public final int getFinish()
	{
		return finish;
	}

	public final int getUserCount()
	{
		return userCount;
	}

	public final ArrayList getAdvancedFindItemList()
	{
		return advancedFindItemList;
	}

	@Override
	public final String toString()
	{
		return "STRU_ADVANCED_FIND_RS [result=" + result + ", finish=" + finish
				+ ", userCount=" + userCount + ", advancedFindItemlist="
				+ advancedFindItemList + "]";
	}
}
