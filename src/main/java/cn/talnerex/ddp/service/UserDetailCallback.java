/*
 * Copies each decoded user-detail field one to one onto a new model object and delivers it, with
 * the response's result code, through onUserDetailGet.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.service.protocol.UserDetailResponse;

/**
 * Builds a USER_DETAIL_RS from the response and hands it to onUserDetailGet along with the result code.
 */
final class UserDetailCallback implements ResponseCallback {

	final String requestKey;

	UserDetailCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			UserDetailResponse rs = new UserDetailResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);

			// A fresh object is built for each response and handed straight to the listener; it is
			// not stored in DataCache here.
			USER_DETAIL_RS userDetail = new USER_DETAIL_RS();
			// An exception thrown by any getter or setter in this chain also lands in the catch,
			// so a partly filled object is never delivered.
			userDetail.setUserId(rs.getUserId());
			userDetail.setAccountId(rs.getAccountId());
			userDetail.setSex(rs.getSex());
			userDetail.setBirthday(rs.getBirthday());
			userDetail.setNickname(rs.getNickname());
			userDetail.setZone(rs.getZone());
			userDetail.setCustomPicCnt(rs.getCustomPicCnt());
			userDetail.setMotto(rs.getMotto());
			userDetail.setcHoroscope(rs.getcHoroscope());
			userDetail.setSign(rs.getSign());
			userDetail.setOccupation(rs.getOccupation());
			userDetail.setSelfIntro(rs.getSelfIntro());
			userDetail.setAddress(rs.getAddress());
			userDetail.setCallTime(rs.getCallTime());
			userDetail.setVoiceIntro(rs.getVoiceIntro());
			userDetail.setLongitude(rs.getLongitude());
			userDetail.setLatitude(rs.getLatitude());
			userDetail.setUser_lv(rs.getUser_lv());
			userDetail.setLast_chat(rs.getLast_chat());
			userDetail.setReg_dt(rs.getReg_dt());
			userDetail.setIn_total(rs.getIn_total());
			userDetail.setOut_total(rs.getOut_total());
			userDetail.setFriends_cnt(rs.getFriends_cnt());
			userDetail.setTel_type(rs.getTel_type());
			
			// The detail is sent whatever the result code is, so listeners should check the code
			// before trusting the fields.
			NetManager.callback.onUserDetailGet(requestKey, rs.getResult(), userDetail);
		} catch (Exception e) {
			e.printStackTrace();
			// Listeners receive a null detail on failure.
			NetManager.callback.onUserDetailGet(requestKey, NetManager.parseErrorResponse(data),
					null);
		}
	}

}
