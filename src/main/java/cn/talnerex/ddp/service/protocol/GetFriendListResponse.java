/*
 * Decodes reply 1018: result, finish, a text timestamp and a user count, then that many friend
 * records of eighteen fields each, read in the fixed order shown. Records are appended to
 * friendList, and the loop runs only when decoding, so encoding writes just the four header
 * fields.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;

import java.util.ArrayList;

public final class GetFriendListResponse extends ProtocolMessage {

	private int result;
	private int finish;
	private String timeStamp;
	private int userCount;
	private ArrayList friendList;
	
	public GetFriendListResponse() {
		friendList = new ArrayList();
	}
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		finish = codec.readInt(finish);
		// The timestamp comes back as raw text rather than a parsed long, so its digits are kept
		// exactly as sent.
		timeStamp = codec.readString(timeStamp);
		userCount = codec.readInt(userCount);
		
		// A count of 0 or less skips the records; a count of 2 consumes 36 fields.
		if(userCount > 0 && codec.mode == PacketCodec.DECODE_MODE) {
			GET_FRIEND_LIST_ITEMS item;
			for(int i = 0; i < userCount; i++) {
				item = new GET_FRIEND_LIST_ITEMS();
				// Every read must match the field order on the wire; adding or dropping one shifts
				// all later fields, and an int parse on text then throws NumberFormatException.
				item.setUserId(codec.readLong(item.getUserId()));
				item.setAccountId(codec.readLong(item.getAccountId()));
				item.setSex(codec.readInt(item.getSex()));
				item.setBirthday(codec.readString(item.getBirthday()));
				item.setNickname(codec.readString(item.getNickname()));
				item.setZone(codec.readString(item.getZone()));
				item.setCustomPicCnt(codec.readInt(item.getCustomPicCnt()));
				item.setMotto(codec.readString(item.getMotto()));
				item.setRemark(codec.readString(item.getRemark()));
				item.setVoiceIntro(codec.readInt(item.getVoiceIntro()));
				item.setLongitude(codec.readString(item.getLongitude()));
				item.setLatitude(codec.readString(item.getLatitude()));
				item.setUserLv(codec.readInt(item.getUserLv()));
				item.setLastChat(codec.readInt(item.getLastChat()));
				item.setRegDt(codec.readString(item.getRegDt()));
				item.setInTotal(codec.readInt(item.getInTotal()));
				item.setOutTotal(codec.readInt(item.getOutTotal()));
				item.setTelType(codec.readString(item.getTelType()));
				
				friendList.add(item);
			}
		}
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1018;
	}

	public final int getResult() {
		return result;
	}

	public final int getFinish() {
		return finish;
	}

	public final String getTimeStamp() {
		return timeStamp;
	}

	public final int getUserCount() {
		return userCount;
	}

	public final ArrayList getFriendList() {
		return friendList;
	}

	@Override
	public final String toString() {
		return "STRU_GET_FRIEND_LIST_RS [result=" + result + ", finish="
				+ finish + ", timeStampt=" + timeStamp + ", userCount="
				+ userCount + ", friendItemlist=" + friendList + "]";
	}

}
