/*
 * Contact-import request with command id 1427, answered by 1428. It sends a phone number,
 * password, count, update type, finish flag and a list of contacts. Callers fill it through the
 * setters, then transfer passes the scalar fields and after them each contact's tel and nick
 * through the codec, in list order.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;

import java.util.ArrayList;

/**
 * 导入联系人请求
 * 
 */
public final class AddContactRq extends ProtocolMessage
{
	private String userTel;
	private String pwd;
	private int count;
	private int updateType;
	private int finish;
	/**
	 * Raw list whose elements transfer casts to CONTACT_INFO_ITEMS; setList must be called before
	 * transfer, because the loop calls list.size().
	 */
	private ArrayList list;

	@Override
	public final int getCommandId()
	{
		return 1427;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		userTel = codec.readString(userTel);
		pwd = codec.readString(pwd);
		count = codec.readInt(count);
		updateType = codec.readInt(updateType);
		finish = codec.readInt(finish);
		// Each contact adds two strings, tel then nick, and the codec's return value is written
		// back into that item.
		for (int i = 0; i < list.size(); i++)
		{
			CONTACT_INFO_ITEMS contact = (CONTACT_INFO_ITEMS) list.get(i);
			contact.setContactTel(codec.readString(contact.getContactTel()));
			contact.setContactNick(codec.readString(contact.getContactNick()));
		}
		return 0;
	}

	public final void setUserTel(String userTel)
	{
		this.userTel = userTel;
	}

	public final void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}

	public final void setUpdateType(int updateType)
	{
		this.updateType = updateType;
	}

	public final void setFinish(int finish)
	{
		this.finish = finish;
	}

	public final void setList(ArrayList list)
	{
		this.list = list;
	}

	@Override
	public final String toString()
	{
		return "STRU_ADD_CONTACT_RQ [userTel=" + userTel + ", pwd=***"
				+ ", count=" + count + ", updateType=" + updateType
				+ ", finish=" + finish + ", list=" + list + "]";
	}
}
