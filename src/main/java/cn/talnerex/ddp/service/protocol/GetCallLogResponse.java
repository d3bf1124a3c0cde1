/*
 * Decodes reply 1094: a result code, a record count, then that many call-log entries of twelve
 * fields each, read in the fixed order shown in transfer. Each entry becomes a
 * GET_CALL_LOG_LIST_ITEMS appended to dataList, which is created once per instance and never
 * cleared here.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.GET_CALL_LOG_LIST_ITEMS;

import java.util.ArrayList;

public final class GetCallLogResponse extends ProtocolMessage {

	private int result;
	private int recordCount;
	private ArrayList dataList;
	
	public GetCallLogResponse() {
		dataList = new ArrayList();
	}
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		recordCount = codec.readInt(recordCount);
		
		// A count of zero or less leaves the list empty; a count of 3 consumes 36 fields after the
		// two header values.
		if(recordCount > 0) {
			GET_CALL_LOG_LIST_ITEMS item;
			for(int i = 0; i < recordCount; i++) {
				item = new GET_CALL_LOG_LIST_ITEMS();
				
				// Each read is given the fresh item's current value as its default, so an empty
				// field keeps the value the item starts with.
				item.setDdpUserId(codec.readLong(item.getDdpUserId()));
				item.setAccountId(codec.readLong(item.getAccountId()));
				item.setNickName(codec.readString(item.getNickName()));
				item.setSex(codec.readInt(item.getSex()));
				item.setBirthday(codec.readString(item.getBirthday()));
				item.setCustomPicCnt(codec.readInt(item.getCustomPicCnt()));
				item.setZone(codec.readString(item.getZone()));
				item.setVip(codec.readInt(item.getVip()));
				item.setCallTime(codec.readString(item.getCallTime()));
				item.setCallDirection(codec.readInt(item.getCallDirection()));
				item.setCallDuration(codec.readInt(item.getCallDuration()));
				item.setUserTel(codec.readString(item.getUserTel()));
				
				dataList.add(item);
			}
		}
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1094;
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
		return "STRU_GET_CALL_LOG_RS [result=" + result + ", recordCnt="
				+ recordCount + ", dataList=" + dataList + "]";
	}

}
