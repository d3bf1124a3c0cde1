/*
 * Decodes reply 1436: result, contact count and finish, then that many contacts, each a phone, a
 * nickname and an int invite flag. Unlike GetContactListResponse, each entry carries this third
 * field.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;

import java.util.ArrayList;

public final class GetInviteListResponse extends ProtocolMessage {

	private int result;
	private int contactCount;
	private int finish;
	private ArrayList list;
	
	public GetInviteListResponse() {
		// Starting at -1 lets callers tell a reply whose header id did not match, or whose result
		// field was empty, from a real result code.
		result = -1;
		list = new ArrayList();
	}
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		contactCount = codec.readInt(contactCount);
		finish = codec.readInt(finish);
		
		CONTACT_INFO_ITEMS item;
		// A count of zero or less reads no contacts.
		for(int i = 0; i < contactCount; i++) {
			item = new CONTACT_INFO_ITEMS();
			item.setContactTel(codec.readString(item.getContactTel()));
			item.setContactNick(codec.readString(item.getContactNick()));
			item.setInviteFlag(codec.readInt(item.getInviteFlag()));
			list.add(item);
		}
		
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1436;
	}

	public final int getResult() {
		return result;
	}

	public final int getContactCount() {
		return contactCount;
	}

	public final int getFinish() {
		return finish;
	}

	public final ArrayList getList() {
		return list;
	}

	@Override
	public final String toString() {
		return "STRU_GET_INVITE_LIST_RS [result=" + result
				+ ", contactCount=" + contactCount + ", finish=" + finish
				+ ", list=" + list + "]";
	}

}
