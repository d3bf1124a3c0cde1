/*
 * Decodes reply 1424 into a result code, a record count and that many call-history items, each
 * read as call time, direction and duration in that order. Items are appended to the list built in
 * the constructor, which this class never clears.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.CONTACT_HISTORY_LIST_ITEM;

import java.util.ArrayList;

public final class GetCallContactResponse extends ProtocolMessage {

	private int result;
	private int recordCount;
	private ArrayList dataList;
	
	public GetCallContactResponse() {
		dataList = new ArrayList();
	}
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		recordCount = codec.readInt(recordCount);
		
		CONTACT_HISTORY_LIST_ITEM item;
		// A count of zero or less skips the loop; a count of 2 reads six more fields, three per
		// item.
		for(int i = 0; i < recordCount; i++) {
			item = new CONTACT_HISTORY_LIST_ITEM();
			
			item.setCallTime(codec.readString(item.getCallTime()));
			item.setCallDir(codec.readInt(item.getCallDir()));
			item.setCallDuration(codec.readInt(item.getCallDuration()));
			
			dataList.add(item);
		}
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1424;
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

	@Override
	public final String toString() {
		return "STRU_CALL_CONTACT_RS [result=" + result + ", recordCnt="
				+ recordCount + ", dataList=" + dataList + "]";
	}

}
