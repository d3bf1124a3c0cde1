/*
 * Decodes reply 1104 into a result code, a city count and that many code/name pairs, each stored
 * as a CITY_CODE_ITEM in dataList.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.CITY_CODE_ITEM;

import java.util.ArrayList;

public final class GetCityCodeResponse extends ProtocolMessage {

	private int result;
	private int cityCount;
	private ArrayList dataList;
	
	public GetCityCodeResponse() {
		dataList = new ArrayList();
	}
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		cityCount = codec.readInt(cityCount);
		
		if(cityCount > 0) {
			CITY_CODE_ITEM item;
			for(int i = 0; i < cityCount; i++) {
				item = new CITY_CODE_ITEM();
				item.setCityCode(codec.readString(item.getCityCode()));
				item.setCityName(codec.readString(item.getCityName()));
				// When decoding, the name is a substring of the message and so is never null here;
				// its length counts Java chars, not bytes, so a three-character name stores 3.
				item.setCityNameLength(item.getCityName().length());
				dataList.add(item);
			}
		}
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1104;
	}

	public final int getResult() {
		return result;
	}

	public final int getCityCount() {
		return cityCount;
	}

	public final ArrayList getDataList() {
		return dataList;
	}

	@Override
	public final String toString() {
		return "STRU_GET_CITY_CODE_RS [result=" + result + ", cityCount="
				+ cityCount + ", dataList=" + dataList + "]";
	}

}
