/*
 * Turns the result of each network request, delivered through the EventCallback methods, into an
 * app-wide event sent with ApplicationDdp.sendDataChange. Apart from the shared log tag, the
 * handlers keep no state of their own. Each one copies its arguments into a fresh Bundle, logs it
 * and sends it under its own event id, so no handler depends on another having run first. A few
 * handlers change application-wide state as well. onLogin sets the complete-user-info flag and
 * records the login. onUserDetailGet stores the logged-in user's own detail in DataCache and in
 * the user-detail table. onInstallInfoUpload and onMeidUpload only update ApplicationDdp and send
 * no event at all.
 */
package cn.talnerex.ddp.listener;

import android.os.Bundle;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.callback.EventCallback;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.service.DataCache;

import java.util.ArrayList;

/**
 * Every callback packs the result code under KEY_RET_CODE and the task flag under KEY_TASK_FLAG
 * into a new Bundle, logs it, and passes it to ApplicationDdp.sendDataChange with an event id
 * fixed per method. Receivers match on that id, so changing one breaks its listeners. Keys such as
 * KEY_COUNT, KEY_LIST, KEY_FINISH and KEY_AREA_NUM are reused across events, so their meaning
 * depends on the id.
 */
public final class DdpNetResponseListener implements EventCallback {

	/**
	 * Passed as the first argument of every LogUtils call in this class, so all of its log lines
	 * can be filtered under one tag.
	 */
	private final String logTag = "DdpNetResponseListener";
	
	/**
	 * Reports a registration result as event 1001 with only the result code and task flag, so
	 * receivers can tell success from failure only by KEY_RET_CODE.
	 */
	@Override
	public final void onRegister(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onRegister()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1001, data);
	}

	/**
	 * Sends event 1203 with the system call number and the password stored as strings alongside
	 * the result code and task flag.
	 */
	@Override
	public final void onAuth(String aTaskFlag, int aResult, String aPassword, String aSysCallNumber) {
		LogUtils.d(logTag, "onAuth()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putString("KEY_SYS_CALL_NUMBER", aSysCallNumber);
		data.putString("KEY_USER_PWD", aPassword);
		// the password is kept out of the log
		Bundle logData = new Bundle(data);
		// Bundle's copy constructor copies the mappings into a separate Bundle, so this removal
		// changes only logData. The data Bundle sent below still carries KEY_USER_PWD to the
		// receivers of 1203. Logging data directly would print the password.
		logData.remove("KEY_USER_PWD");
		LogUtils.info(logTag, "Data = ", logData);
		ApplicationDdp.getInstance().sendDataChange(1203, data);

	}

	/**
	 * Emits event 1003. The login name and the user id are both stored with putLong, so receivers
	 * must read both with getLong, even though the user id arrives as an int.
	 */
	@Override
	public final void onLogin(String aTaskFlag, int aResult, long aLoginName, int aUserId) {
		LogUtils.d(logTag, "onLogin()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putLong("KEY_USER_ACCOUNT", aLoginName);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putLong("KEY_USER_ID", aUserId);
		LogUtils.info(logTag, "Data = ", data);
		// Any non-negative code counts as success, and the exact value carries extra meaning. A
		// result of 1 sets setNeedCompleteUserInfo(true), and a result of 0 sets it to false. A
		// result of -1 skips both state calls, but event 1003 is still sent with that code.
		if (aResult >= 0) {// 登录成功
			ApplicationDdp.getInstance().setNeedCompleteUserInfo(aResult == 1);
			ApplicationDdp.getInstance().recordLastLogin();
		}
		// The need-complete flag and the last-login record are updated before this call is made,
		// so both are already set when the event is handed to ApplicationDdp.
		ApplicationDdp.getInstance().sendDataChange(1003, data);
	}

	/**
	 * Event 1011 carries only the result code and task flag, with no room data.
	 */
	@Override
	public final void onChatRoomEntry(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onChatRoomEntry()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1011, data);
	}

	/**
	 * Event 1013 carries only the result code and task flag.
	 */
	@Override
	public final void onCallUser(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onCallUser()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1013, data);
	}

	/**
	 * Event 1015 adds the call duration as a long under KEY_CALL_DURATION, the same key and type
	 * that onContactCall fills for event 1421.
	 */
	@Override
	public final void onCallFriend(String aTaskFlag, int aResult, long aCallDuration) {
		LogUtils.d(logTag, "onCallFriend()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putLong("KEY_CALL_DURATION", aCallDuration);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1015, data);
	}

	@Override
	public final void onUserInfoComplete(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onUserInfoComplete()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1055, data);
	}

	/**
	 * Event 1039 carries only the result code and task flag, so nothing about the new room reaches
	 * the receiver here.
	 */
	@Override
	public final void onChatRoomCreate(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onChatRoomCreate()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1039, data);
	}

	@Override
	public final void onRandomMatchGet(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onRandomMatchGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1405, data);
	}

	/**
	 * Event 1101 carries the finish flag as an int under KEY_FINISH and the result list under
	 * KEY_LIST. putSerializable stores the ArrayList in the Bundle as given, and a null list
	 * becomes a null entry rather than a missing key.
	 */
	@Override
	public final void onAdvancedFind(String aTaskFlag, int aResult, int aFinishFlag, ArrayList aAdvanceFindList) {
		LogUtils.d(logTag, "onAdvancedFind()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_FINISH", aFinishFlag);
		data.putSerializable("KEY_LIST", aAdvanceFindList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1101, data);

	}

	/**
	 * Event 1103. KEY_COUNT takes the total passed in as its own argument and is not computed from
	 * the list, so receivers should not assume it equals the size of KEY_LIST.
	 */
	@Override
	public final void onCityCodeGet(String aTaskFlag, int aResult, int aTotalCnt, ArrayList aCityCodeList) {
		LogUtils.d(logTag, "onCityCodeGet()");
		Bundle data = new Bundle();
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_RET_CODE", aResult);
		data.putInt("KEY_COUNT", aTotalCnt);
		data.putSerializable("KEY_LIST", aCityCodeList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1103, data);
	}

	@Override
	public final void onFriendAdd(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onFriendAdd()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1051, data);
	}

	/**
	 * Event 1027 always carries the detail object under KEY_USER_DETAIL, whatever the result code
	 * or user. The cache and the table, by contrast, are updated only under the condition below.
	 */
	@Override
	public final void onUserDetailGet(String aTaskFlag, int aResult, USER_DETAIL_RS aUserDetailRs) {
		LogUtils.d(logTag, "onUserDetailGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putSerializable("KEY_USER_DETAIL", aUserDetailRs);
		
		// The null check must come before getUserId is called. The id comparison keeps other
		// users' details out of the own-detail cache and table. For example, with a logged-in id
		// of 42, a detail for user 42 with result 0 is stored, while the same detail with result
		// 1, or a detail for user 7, is only forwarded.
		if (aResult == 0 && aUserDetailRs != null && aUserDetailRs.getUserId() == ApplicationDdp.getInstance().getDdpUserId()) {
			// The cache is written before the database, so if saveUserDetail throws, DataCache
			// already holds the new detail even though the table may not.
			DataCache.getInstance().putUserDetail(aUserDetailRs.getUserId(), aUserDetailRs);
			try {
				DbManager.getInstance().getUserDetailDb().saveUserDetail(aUserDetailRs);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.error(logTag, "用户相信资料存表错误");
			}
		}
		
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1027, data);

	}

	@Override
	public final void onFriendDel(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onFriendDel()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1053, data);
	}

	/**
	 * Event 1107 echoes the friend id as a long under KEY_USER_ID, the same key and type that
	 * onLogin uses for the logged-in user's id, plus the remark name under KEY_REMARK.
	 */
	@Override
	public final void onFriendRemarkModify(String aTaskFlag, int aResult, long aFriendId, String aRmarkName) {
		LogUtils.d(logTag, "onFriendRemarkModify()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putLong("KEY_USER_ID", aFriendId);
		data.putString("KEY_REMARK", aRmarkName);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1107, data);
	}

	/**
	 * Event 1029 reports only whether the modification succeeded, so a receiver that needs the
	 * updated detail must request it again, which leads to onUserDetailGet.
	 */
	@Override
	public final void onUserDetailModify(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onUserDetailModify()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1029, data);
	}

	/**
	 * Event 1065 carries an extra option code under KEY_OTHER_OPT and the url string under
	 * KEY_ASSIST, the key that onActivityZoneInfoGet also fills with its url.
	 */
	@Override
	public final void onLoad(String aTaskFlag, int aResult, int aOtherOpt, String url) {
		LogUtils.d(logTag, "onRegisterVip()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_OTHER_OPT", aOtherOpt);
		data.putString("KEY_ASSIST", url);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1065, data);
	}


	/**
	 * Event 1067 carries only the result code and task flag.
	 */
	@Override
	public final void onOpen(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onUnRegisterVip()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1067, data);
	}

	/**
	 * Event 1069 carries only the result code and task flag.
	 */
	@Override
	public final void onDdpServiceCall(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onDdpServiceCall()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1069, data);
	}

	/**
	 * Event 1221 stores the new version path and description exactly as they arrive, without any
	 * checks; a null argument becomes a null string entry.
	 */
	@Override
	public final void onUpdateCheck(String aTaskFlag, int aResult,
			String aNewVersionPath, String aNewVersionDesc) {
		LogUtils.d(logTag, "onUpdateCheck()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putString("KEY_NEW_VERSION_PATH", aNewVersionPath);
		data.putString("KEY_NEW_VERSION_DESC", aNewVersionDesc);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1221, data);
	}

	/**
	 * Event 1007 carries the total under KEY_COUNT and the room list under KEY_LIST.
	 */
	@Override
	public final void onChatRoomListGet(String aTaskFlag, int aResult, int aTotalCnt, ArrayList aChatRoomList) {
		LogUtils.d(logTag, "onChatRoomListGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_COUNT", aTotalCnt);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putSerializable("KEY_LIST", aChatRoomList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1007, data);
	}

	/**
	 * Event 1009 carries both KEY_COUNT and KEY_FINISH as ints next to KEY_LIST, the same layout
	 * that onContactListGet uses for 1431.
	 */
	@Override
	public final void onP2PListGet(String aTaskFlag, int aResult, int aFinishFlag, int aTotalCnt, ArrayList aP2pList) {
		LogUtils.d(logTag, "onP2PListGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_COUNT", aTotalCnt);
		data.putInt("KEY_FINISH", aFinishFlag);
		data.putSerializable("KEY_LIST", aP2pList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1009, data);
	}

	
	/**
	 * Event 1017 carries the finish flag as an int and the last timestamp as a string under
	 * KEY_TIMESTAMP. It has no KEY_COUNT, so receivers cannot learn a total from this event.
	 */
	@Override
	public final void onFriendsListGet(String aTaskFlag, int aResult, int aFinishFlag, String aLastTimeStamp,
			ArrayList aFriendList) {
		LogUtils.d(logTag, "onFriendsListGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_FINISH", aFinishFlag);
		data.putString("KEY_TIMESTAMP", aLastTimeStamp);
		data.putSerializable("KEY_LIST", aFriendList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1017, data);

	}

	/**
	 * Event 1093 carries only the list under KEY_LIST, with neither a count nor a finish flag.
	 */
	@Override
	public final void onCallLogGet(String aTaskFlag, int aResult, ArrayList aCallLogList) {
		LogUtils.d(logTag, "onCallLogGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putSerializable("KEY_LIST", aCallLogList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1093, data);
	}

	/**
	 * Event 1031 adds the picture count as an int under KEY_PIC_CNT.
	 */
	@Override
	public final void onHeadImageUpload(String aTaskFlag, int aResult, int aPictureCount) {
		LogUtils.d(logTag, "onHeadImageUpload()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_PIC_CNT", aPictureCount);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1031, data);
	}

	@Override
	public final void onSituationSet(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onSituationSet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1407, data);

	}


	/**
	 * Event 1409 adds the situation flag as an int under KEY_SITUATION. The setter counterpart,
	 * event 1407, carries only the result code and task flag.
	 */
	@Override
	public final void onSituationGet(String aTaskFlag, int aResult, int aSituationFlag) {
		LogUtils.d(logTag, "onSituationGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_SITUATION", aSituationFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1409, data);
	}

	@Override
	public final void onVoiceMsgUpload(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onVoiceMsgUpload()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1411, data);
	}

	/**
	 * In event 1413, KEY_COUNT is the whole payload, and no KEY_LIST comes with it.
	 */
	@Override
	public final void onVoiceMsgCountGet(String aTaskFlag, int aResult, int aCount) {
		LogUtils.d(logTag, "onVoiceMsgCountGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_COUNT", aCount);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1413, data);
	}

	@Override
	public final void onVoiceMsgListen(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onVoiceMsgListen()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1415, data);
	}

	/**
	 * Event 1417 has the same shape as 1413: a single int under KEY_COUNT and no list.
	 */
	@Override
	public final void onFriendAddCountGet(String aTaskFlag, int aResult, int aCount) {
		LogUtils.d(logTag, "onFriendAddCountGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_COUNT", aCount);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1417, data);

	}

	@Override
	public final void onFriendAddMsgListen(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onFriendAddMsgListen()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1419, data);

	}

	/**
	 * Event 1421 stores the duration as a long under KEY_CALL_DURATION, the same key and type as
	 * event 1015.
	 */
	@Override
	public final void onContactCall(String aTaskFlag, int aResult, long aCallDuration) {
		LogUtils.d(logTag, "onContactCall()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putLong("KEY_CALL_DURATION", aCallDuration);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1421, data);
	}

	/**
	 * Event 1423 pairs a total under KEY_COUNT with the detail list under KEY_LIST, but has no
	 * finish flag.
	 */
	@Override
	public final void onContactCallLogGet(String aTaskFlag, int aResult, int aTotalNum, ArrayList aContactDetailList) {
		LogUtils.d(logTag, "onContactCallLogGet()");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_COUNT", aTotalNum);
		data.putSerializable("KEY_LIST", aContactDetailList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1423, data);

	}

	/**
	 * Event 1425 stores the check outcome as an int under KEY_CHECK_RESULT, the key that
	 * onInviteUserCheck reuses for event 1237.
	 */
	@Override
	public final void onContactUploadCheck(String aTaskFlag, int aResult,
			int aContactUploadCheckResult) {
		LogUtils.d(logTag, "onContactUploadCheck");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_CHECK_RESULT", aContactUploadCheckResult);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1425, data);
	}
	
	/**
	 * Event 1427 adds an int under KEY_AREA_NUM next to the result code and task flag.
	 */
	@Override
	public final void onContactAdd(String aTaskFlag, int aResult, int aAreaNum) {
		LogUtils.d(logTag, "onContactAdd");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putInt("KEY_AREA_NUM", aAreaNum);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1427, data);

	}

	@Override
	public final void onContactDel(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onContactDel");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1429, data);
	}

	/**
	 * Event 1431 stores the finish flag as the raw int, so a receiver must compare it as a number
	 * here, unlike event 1435.
	 */
	@Override
	public final void onContactListGet(String aTaskFlag, int aResult, int aTotalCnt, int aIsReqFinish,
			ArrayList aContactList) {
		LogUtils.d(logTag, "onContactListGet");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_COUNT", aTotalCnt);
		data.putInt("KEY_FINISH", aIsReqFinish);
		data.putSerializable("KEY_LIST", aContactList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1431, data);
	}

	@Override
	public final void onContactNickNameModify(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onContactNickNameModify");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1433, data);
	}

	@Override
	public final void onUserInvite(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onUserInvite");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1231, data);
	}

	/**
	 * Builds no Bundle and sends no event. Only a result of 0 sets the install-info flag to true;
	 * any other code, negative or positive, sets it to false, so a later failure overwrites an
	 * earlier success.
	 */
	@Override
	public final void onInstallInfoUpload(int aResult) {
		LogUtils.d(logTag, "onInstallInfoUpload");
		ApplicationDdp.getInstance().setSendInstallInfo(aResult == 0);
	}

	/**
	 * The parameter is logged before it is reassigned, so the log shows the raw code while
	 * ApplicationDdp stores the mapped state. For example, a raw 0 is logged as 0 and stored as 2,
	 * and a raw 5 is logged and stored as 5.
	 */
	@Override
	public final void onMeidUpload(int aResult) {
		LogUtils.d(logTag, "onMeidUpload, aResult = ", aResult);
		// 0 becomes state 2, -1 becomes state 1, other codes are passed on unchanged
		if (aResult == 0) {
			aResult = 2;
		} else if (aResult == -1) {
			aResult = 1;
		}

		// Like onInstallInfoUpload(int), this only updates application state and sends no event.
		ApplicationDdp.getInstance().setUploadMeidState(aResult);
	}

	/**
	 * Unlike the other list events, KEY_FINISH is stored here as a boolean that is true only when
	 * aIsReqFinish equals 1. A receiver of 1435 must read it with getBoolean, because getInt finds
	 * no int under that key and returns its default. For example, 1 gives true, while 0 or 2 give
	 * false.
	 */
	@Override
	public final void onInviteListGet(String aTaskFlag, int aResult, int aTotalCnt, int aIsReqFinish,
			ArrayList aInviteUserList) {
		LogUtils.d(logTag, "onInviteListGet()");
		Bundle data = new Bundle();
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_RET_CODE", aResult);
		data.putInt("KEY_COUNT", aTotalCnt);
		data.putBoolean("KEY_FINISH", aIsReqFinish == 1);
		data.putSerializable("KEY_LIST", aInviteUserList);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1435, data);
	}

	/**
	 * Event 1235 puts the url string under KEY_ASSIST, the same key that onLoad fills for event
	 * 1065.
	 */
	@Override
	public final void onActivityZoneInfoGet(String aTaskFlag, int aResult, String aUrl) {
		LogUtils.d(logTag, "onActivityZoneInfoGet");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putString("KEY_ASSIST", aUrl);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1235, data);
	}
	

	/**
	 * Event 1237 stores the check outcome as an int under KEY_CHECK_RESULT, the same key and type
	 * as event 1425.
	 */
	@Override
	public final void onInviteUserCheck(String aTaskFlag, int aResult,
			int aInviteUserCheckResult) {
		LogUtils.d(logTag, "onInviteUserCheck");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putInt("KEY_CHECK_RESULT", aInviteUserCheckResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1237, data);
	}

	/**
	 * Event 1239 carries four entries: the result code, the task flag and the two ints placed
	 * below.
	 */
	@Override
	public final void onTelAreaGet(String aTaskFlag, int aResult, int aCheckNumer, int aAttribution) {
		LogUtils.d(logTag, "onTelAreaGet");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		// The first int goes under KEY_AREA_NUM, the same key onContactAdd uses for
		// event 1427. The second int goes under KEY_SP_ID.
		data.putInt("KEY_AREA_NUM", aCheckNumer);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_SP_ID", aAttribution);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1239, data);
	}

	@Override
	public final void onMultiTalkStart(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onMultiTalkStart");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1443, data);
		
	}

	/**
	 * Event 1445 adds the import type as an int under KEY_CONTACT_IMPORT_TYPE.
	 */
	@Override
	public final void onContactImportTypeGet(String aTaskFlag, int aResult, int importType) {
		LogUtils.d(logTag, "onContactImportTypeGet");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_CONTACT_IMPORT_TYPE", importType);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1445, data);
	}

	@Override
	public final void onDeleteCallLogCompleted(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onDeleteCallLogCompleted");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1447, data);
	}

	@Override
	public final void onSendUserAdvice(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onSendUserAdvice");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1241, data);
	}
	

	/**
	 * Event 1449 adds the open type as an int under KEY_OPEN_TYPE.
	 */
	@Override
	public final void onCheckFreeCallTimeGet(String aTaskFlag, int aResult, int aOpenType) {
		LogUtils.d(logTag, "onCheckFreeCallTimeGet");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_OPEN_TYPE", aOpenType);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1449, data);
	}

	/**
	 * Event 1451 stores the free call time as a long under KEY_FREE_CALL_TIME, so receivers must
	 * read it with getLong.
	 */
	@Override
	public final void onGetFreeCallTime(String aTaskFlag, int aResult, long aFreeCallTime) {
		LogUtils.d(logTag, "onGetFreeCallTime");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putLong("KEY_FREE_CALL_TIME", aFreeCallTime);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1451, data);
	}

	@Override
	public final void onSignIn(String aTaskFlag, int aResult) {
		LogUtils.d(logTag, "onSignIn");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1453, data);
	}

	/**
	 * Event 1455: the first count goes under KEY_INVITE_COUNT and the second under
	 * KEY_SUCCESS_COUNT. Receivers tell the two apart only by those keys, whatever the parameter
	 * names suggest.
	 */
	@Override
	public final void onGetUserInviteInfo(String aTaskFlag, int aResult, int aTodaySignInCnt, int aTotalSignInCnt) {
		LogUtils.d(logTag, "onGetUserInviteInfo");
		Bundle data = new Bundle();
		data.putInt("KEY_RET_CODE", aResult);
		data.putString("KEY_TASK_FLAG", aTaskFlag);
		data.putInt("KEY_INVITE_COUNT", aTodaySignInCnt);
		data.putInt("KEY_SUCCESS_COUNT", aTotalSignInCnt);
		LogUtils.info(logTag, "Data = ", data);
		ApplicationDdp.getInstance().sendDataChange(1455, data);
	}

}
