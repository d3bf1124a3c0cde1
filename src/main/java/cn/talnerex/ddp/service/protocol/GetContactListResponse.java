/*
 * Decodes reply 1432: a result code, a record count and an int finish value, then that many
 * contacts, each a phone and a nickname, appended to dataList in the order received.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;

import java.util.ArrayList;

public final class GetContactListResponse extends ProtocolMessage {

	private int result;
	private int recordCount;
	private int finish;
	private ArrayList dataList;
	
	public GetContactListResponse() {
		dataList = new ArrayList();
	}
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		recordCount = codec.readInt(recordCount);
		// finish comes before the entries on the wire, so it must be read here even though
		// toString leaves it out.
		finish = codec.readInt(finish);
		
		// A count of 0 still consumes the three header fields; a count of 2 reads four more
		// strings.
		if(recordCount > 0) {
			CONTACT_INFO_ITEMS item;
			for(int i = 0; i < recordCount; i++) {
				item = new CONTACT_INFO_ITEMS();
				
				item.setContactTel(codec.readString(item.getContactTel()));
				item.setContactNick(codec.readString(item.getContactNick()));
				
				dataList.add(item);
			}
		}
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1432;
	}

	public final int getResult() {
		return result;
	}

	public final int getRecordCount() {
		return recordCount;
	}

	public final ArrayList getDataList() {
		return dataList;
	}

	public final int getFinish() {
		return finish;
	}

	@Override
	public final String toString() {
		return "STRU_GET_CONTACT_LIST_RS [result=" + result + ", recordCnt="
				+ recordCount + ", dataList=" + dataList + "]";
	}
	
}
