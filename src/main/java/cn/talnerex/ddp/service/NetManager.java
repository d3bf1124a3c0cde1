package cn.talnerex.ddp.service;

import android.os.Build;
import android.os.Handler;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.callback.EventCallback;
import cn.talnerex.ddp.callback.ImageCallback;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.utils.http.HttpNetCenter;
import cn.talnerex.ddp.common.utils.http.HttpRequest;
import cn.talnerex.ddp.common.utils.http.RequestType;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.jni.Aes;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.service.protocol.ActivityZoneRequest;
import cn.talnerex.ddp.service.protocol.AddContactRq;
import cn.talnerex.ddp.service.protocol.AdvancedFindRq;
import cn.talnerex.ddp.service.protocol.CheckFreeCallTimeRequest;
import cn.talnerex.ddp.service.protocol.EnterChatRoomRequest;
import cn.talnerex.ddp.service.protocol.CreateRoomRequest;
import cn.talnerex.ddp.service.protocol.DeleteCallLogRequest;
import cn.talnerex.ddp.service.protocol.DeleteContactRequest;
import cn.talnerex.ddp.service.protocol.GetP2pListRequest;
import cn.talnerex.ddp.service.protocol.CallServiceRequest;
import cn.talnerex.ddp.service.protocol.ContactUploadCheckRq;
import cn.talnerex.ddp.service.protocol.UserDetailRequest;
import cn.talnerex.ddp.service.protocol.GetAreaCodeRequest;
import cn.talnerex.ddp.service.protocol.GetCallLogRequest;
import cn.talnerex.ddp.service.protocol.GetChatRoomListRequest;
import cn.talnerex.ddp.service.protocol.GetContactImportTypeRequest;
import cn.talnerex.ddp.service.protocol.GetContactListRequest;
import cn.talnerex.ddp.service.protocol.GetFreeCallTimeRequest;
import cn.talnerex.ddp.service.protocol.GetFriendAddCountRequest;
import cn.talnerex.ddp.service.protocol.GetFriendListRequest;
import cn.talnerex.ddp.service.protocol.GetInviteListRequest;
import cn.talnerex.ddp.service.protocol.GetUserInviteInfoRequest;
import cn.talnerex.ddp.service.protocol.GetVoiceMsgCountRequest;
import cn.talnerex.ddp.service.protocol.InviteUserCheckRequest;
import cn.talnerex.ddp.service.protocol.InviteUserRequest;
import cn.talnerex.ddp.service.protocol.ListenFriendAddMsgRequest;
import cn.talnerex.ddp.service.protocol.ListenVoiceMsgRequest;
import cn.talnerex.ddp.service.protocol.ModifyContactNicknameRequest;
import cn.talnerex.ddp.service.protocol.ModifyFriendRemarkRequest;
import cn.talnerex.ddp.service.protocol.MultiTalkRequest;
import cn.talnerex.ddp.service.protocol.PacketCodec;
import cn.talnerex.ddp.service.protocol.ProfileUpdateRq;
import cn.talnerex.ddp.service.protocol.ProtocolMessage;
import cn.talnerex.ddp.service.protocol.RandomMatchRequest;
import cn.talnerex.ddp.service.protocol.RegisterVipRequest;
import cn.talnerex.ddp.service.protocol.SendUserAdviceRequest;
import cn.talnerex.ddp.service.protocol.GetCallContactRequest;
import cn.talnerex.ddp.service.protocol.GetSituationRequest;
import cn.talnerex.ddp.service.protocol.SetSituationRequest;
import cn.talnerex.ddp.service.protocol.SignInRq;
import cn.talnerex.ddp.service.protocol.CallContactRq;
import cn.talnerex.ddp.service.protocol.UpdateCheckRequest;
import cn.talnerex.ddp.service.protocol.DeleteFriendRequest;
import cn.talnerex.ddp.service.protocol.UploadAlbumRq;
import cn.talnerex.ddp.service.protocol.UploadMeidRq;
import cn.talnerex.ddp.service.protocol.UploadVoiceMsgRq;
import cn.talnerex.ddp.service.protocol.UserAuthRq;
import cn.talnerex.ddp.service.protocol.ModifyUserDetailRq;
import cn.talnerex.ddp.service.protocol.UserInstallRq;
import cn.talnerex.ddp.service.protocol.UserLoginRq;
import cn.talnerex.ddp.service.protocol.UserRegRq;
import cn.talnerex.ddp.service.protocol.CallUserRequest;
import cn.talnerex.ddp.service.protocol.GetTelAreaRequest;
import cn.talnerex.ddp.service.protocol.CallFriendRq;
import cn.talnerex.ddp.service.protocol.VipUnUpgradeRq;
import cn.talnerex.ddp.service.protocol.AddFriendRq;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends every request to the platform server. Each sender fills its request message, encodes it
 * with encode(""), and queues a GET of getServerUrl() + URL-encoded AES text of the packet on
 * HttpNetCenter. The matching callback decodes the reply on the worker thread and reports it
 * through {@link #callback}, tagged with the caller's task flag.
 * <p>
 * Pictures come from the file server: the pts url stored from the 1204 reply, or, while none is
 * stored, the server base (getServerUrl() without "pack/?pack="). A head picture is
 * "&lt;base&gt;head/&lt;userId&gt;_&lt;local file name&gt;.jpg", that is head/&lt;userId&gt;_&lt;picCnt&gt;.jpg for
 * StoragePaths.getHeadFilePath and head/&lt;userId&gt;_&lt;picCnt&gt;_s.jpg for the large picture of
 * getBigHeadPath; a room picture is "&lt;base&gt;room/&lt;roomId&gt;.jpg". It is saved to the given
 * path, and the callback gets that path, or "" on failure.
 */
public final class NetManager {

	static EventCallback callback;

	public static void setCallback(EventCallback eventCallback) {
		callback = eventCallback;
	}

	/**
	 * The code of a reply that could not be decoded: the first field after the header, or -1000
	 * (network error) when the text is null, empty, broken or carries 0, so that a failure is never
	 * read as success.
	 */
	static int resultCodeOf(String content) {
		try {
			PacketCodec codec = new PacketCodec(content, PacketCodec.DECODE_MODE);
			codec.readInt(0);
			int code = codec.readInt(-1000);
			return code == 0 ? -1000 : code;
		} catch (Exception e) {
			return -1000;
		}
	}

	static int parseErrorResponse(String content) {
		return resultCodeOf(content);
	}

	static int parseErrorCode(String content) {
		return resultCodeOf(content);
	}

	static HttpRequest newRequest(ProtocolMessage rq, ResponseCallback responseCallback) {
		String url = null;
		try {
			url = ApplicationDdp.getInstance().getServerUrl() + URLEncoder.encode(Aes.aesEncrypt(rq.encode("")), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return new HttpRequest(url, responseCallback);
	}

	static void send(ProtocolMessage rq, ResponseCallback responseCallback) {
		HttpNetCenter.getInstance().addRequest(newRequest(rq, responseCallback));
	}

	// The packet goes in the URL as for every request; the file is sent as multipart part "file".
	private static void upload(ProtocolMessage rq, String filePath, ResponseCallback responseCallback) {
		HttpRequest request = newRequest(rq, responseCallback);
		request.setRequestType(RequestType.UPLOAD);
		request.addFile(filePath);
		HttpNetCenter.getInstance().addRequest(request);
	}

	static void download(String url, String path, ResponseCallback responseCallback) {
		HttpRequest request = new HttpRequest(url, responseCallback);
		request.setRequestType(RequestType.DOWNLOAD);
		request.setBody(path);
		HttpNetCenter.getInstance().addRequest(request);
	}

	static String getFileServerUrl() {
		String url = ApplicationDdp.getInstance().getPtsUrl();
		if (StringUtils.isEmpty(url)) {
			url = ApplicationDdp.getInstance().getServerUrl();
			url = url.substring(0, url.indexOf("pack/"));
		}
		return url;
	}

	static String getHeadUrl(long userId, String path) {
		return getFileServerUrl() + "head/" + userId + "_" + new File(path).getName() + ".jpg";
	}

	private static long userId() {
		return ApplicationDdp.getInstance().getDdpUserId();
	}

	private static String pwd() {
		return ApplicationDdp.getInstance().getUserPwd();
	}

	private static String userTel() {
		return ApplicationDdp.getInstance().getUserTel();
	}

	// ---------------------------------------------------------------- register / login

	/** 1001: asks for the SMS code of a phone number. */
	public static void register(String tag, String phone) {
		UserRegRq rq = new UserRegRq();
		rq.setUserTel(phone);
		send(rq, new RegisterCallback(tag));
	}

	/** 1203: checks the SMS code; channelVer is versionName + "." + versionCode. */
	public static void checkSmsCode(String tag, String phone, String checkCode, String channelVer) {
		UserAuthRq rq = new UserAuthRq();
		rq.setUserTel(phone);
		rq.setCheckCode(checkCode);
		rq.setChannelVer(channelVer);
		rq.setOsTypeAndroid();
		rq.setOsVersion(Build.VERSION.RELEASE);
		rq.setVendor(AppHelper.getDeviceInfo());
		send(rq, new AuthCallback(tag));
	}

	/** 1445: the contact import type, reported with a null tag. */
	public static void fetchContactImportType() {
		GetContactImportTypeRequest rq = new GetContactImportTypeRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		send(rq, new ContactImportTypeCallback());
	}

	/** 1251: uploads the MEID; the reply only sets the upload state. */
	public static void uploadMeid(String tag, String meid) {
		UploadMeidRq rq = new UploadMeidRq();
		rq.setUserTel(userTel());
		rq.setMeid(meid);
		send(rq, new UploadMeidCallback(tag));
	}

	/** 1239: the area and carrier of a phone number. */
	public static void fetchTelArea(String tag, String phone) {
		GetTelAreaRequest rq = new GetTelAreaRequest();
		rq.setUserTel(phone);
		send(rq, new GetTelAreaCallback(tag));
	}

	/** 1221: update check. */
	public static void checkUpdate(String tag, int appCode, String versionName, String osVersion, String vendor) {
		UpdateCheckRequest rq = new UpdateCheckRequest();
		rq.setUserTel(userTel());
		rq.setVersion(versionName + "." + appCode);
		rq.setOsTypeToOne();
		rq.setOsVersion(osVersion);
		rq.setVendor(vendor);
		send(rq, new UpdateCheckCallback(tag));
	}

	/** 1003: login, reported with a null tag. */
	public static void login(int appCode, String phone, String password, String versionName, String osVersion,
			String vendor) {
		UserLoginRq rq = new UserLoginRq();
		rq.setUserTel(phone);
		rq.setPwd(password);
		rq.setVersion(versionName + "." + appCode);
		rq.setOsTypeAndroid();
		rq.setOsVersion(osVersion);
		rq.setVendor(vendor);
		send(rq, new UserLoginCallback());
	}

	/** 1055: completes the profile after registration; the age goes in the zone field. */
	public static void completeUserInfo(String tag, String nickname, int age, int sex) {
		ProfileUpdateRq rq = new ProfileUpdateRq();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setNickName(nickname);
		rq.setGender(sex);
		rq.setZone(age);
		send(rq, new ProfileUpdateResponseCallback(tag));
	}

	/** 1233: install information; the reply sets ApplicationDdp.setSendInstallInfo. */
	public static void sendInstallInfo(String channelVer) {
		UserInstallRq rq = new UserInstallRq();
		rq.setChannelVer(channelVer);
		rq.setOsTypeAndroid();
		rq.setOsVersion(Build.VERSION.RELEASE);
		rq.setVendor(AppHelper.getDeviceInfo());
		send(rq, new UserInstallCallback());
	}

	// ---------------------------------------------------------------- user detail / VIP

	/** 1027: the detail of a user (1028). */
	public static void fetchGroupInfo(String tag, long id) {
		UserDetailRequest rq = new UserDetailRequest();
		rq.setUserId(userId());
		rq.setFriendId(id);
		send(rq, new UserDetailCallback(tag));
	}

	/** 1029: saves the own detail. */
	public static void updateUserDetail(String tag, USER_DETAIL_RS detail) {
		ModifyUserDetailRq rq = new ModifyUserDetailRq();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setAllFields();
		rq.setNickName(detail.getNickname());
		rq.setSignature(detail.getSign());
		rq.setSex(detail.getSex());
		rq.setZone(detail.getZone());
		rq.setOccupation(detail.getOccupation());
		rq.setIntroduction(detail.getSelfIntro());
		send(rq, new UserDetailModifyCallback(tag));
	}

	/** 1213: uploads the head picture file; reported as event 1031. */
	public static void uploadHeadImage(String tag, String filePath) {
		UploadAlbumRq rq = new UploadAlbumRq();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setDefaultAlbum();
		rq.setPlsId(ApplicationDdp.getInstance().getPlsId());
		upload(rq, filePath, new UploadAlbumResponseCallback(tag));
	}

	/** 1065: VIP registration information. */
	public static void fetchContacts(String tag) {
		RegisterVipRequest rq = new RegisterVipRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		send(rq, new UploadCallback(tag));
	}

	/** 1067: VIP cancellation. */
	public static void fetchBlacklist(String tag) {
		VipUnUpgradeRq rq = new VipUnUpgradeRq();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		send(rq, new DeleteCallback(tag));
	}

	// ---------------------------------------------------------------- more tab

	/** 1449: how free call time is offered. */
	public static void checkFreeCallTime(String tag) {
		CheckFreeCallTimeRequest rq = new CheckFreeCallTimeRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		send(rq, new CheckFreeCallTimeCallback(tag));
	}

	/** 1409: reads the situation. */
	public static void fetchSituation(String tag) {
		GetSituationRequest rq = new GetSituationRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		send(rq, new GetSituationResponseCallback(tag));
	}

	/** 1407: sets the situation. */
	public static void setSituation(String tag, int situation) {
		SetSituationRequest rq = new SetSituationRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setSituation(situation);
		send(rq, new SetSituationResponseCallback(tag));
	}

	/** 1069: calls the service line. */
	public static void callServiceLine(String tag) {
		CallServiceRequest rq = new CallServiceRequest();
		rq.setUserTel(userTel());
		send(rq, new ServiceLineCallback(tag));
	}

	/** 1235: the activity zone address. */
	public static void fetchActivityZone(String tag) {
		ActivityZoneRequest rq = new ActivityZoneRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		send(rq, new ActivityZoneCallback(rq, tag));
	}

	/** 1451: the free call time left. */
	public static void fetchFreeCallTime(String tag) {
		GetFreeCallTimeRequest rq = new GetFreeCallTimeRequest();
		rq.setDdpUserId(userId());
		rq.setDdpPwd(pwd());
		send(rq, new GetFreeCallTimeCallback(tag));
	}

	/** 1453: daily sign-in. */
	public static void signIn(String tag) {
		SignInRq rq = new SignInRq();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		send(rq, new SignInCallback(tag));
	}

	/** 1455: invite counts. */
	public static void fetchUserInviteInfo(String tag) {
		GetUserInviteInfoRequest rq = new GetUserInviteInfoRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		send(rq, new GetUserInviteInfoCallback(tag));
	}

	/** 1413: the number of voice messages. */
	public static void fetchVoiceMsgCount(String tag) {
		GetVoiceMsgCountRequest rq = new GetVoiceMsgCountRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setMsgTypeToOne();
		send(rq, new VoiceMsgCountResponseCallback(tag));
	}

	/** 1417: the number of friend-add messages. */
	public static void fetchFriendAddCount(String tag) {
		GetFriendAddCountRequest rq = new GetFriendAddCountRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		send(rq, new FriendAddCountResponseCallback(tag));
	}

	/** 1415: listens to the voice messages. */
	public static void listenVoiceMsg(String tag) {
		ListenVoiceMsgRequest rq = new ListenVoiceMsgRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setMsgTypeToThree();
		send(rq, new ListenVoiceMsgResponseCallback(tag));
	}

	/** 1419: listens to the friend-add messages. */
	public static void listenFriendAddMsg(String tag) {
		ListenFriendAddMsgRequest rq = new ListenFriendAddMsgRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		send(rq, new ListenFriendAddMsgResponseCallback(tag));
	}

	// ---------------------------------------------------------------- contacts

	/** 1425: whether the contacts were uploaded before. */
	public static void checkContactUpload(String tag) {
		ContactUploadCheckRq rq = new ContactUploadCheckRq();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		send(rq, new ContactUploadCheckCallback(tag));
	}

	/** 1427: uploads a batch of contacts. */
	public static void addContacts(String tag, int count, int updateType, boolean last, ArrayList list) {
		AddContactRq rq = new AddContactRq();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		rq.setCount(count);
		rq.setUpdateType(updateType);
		rq.setFinish(last ? 1 : 0);
		rq.setList(list);
		send(rq, new AddContactCallback(tag));
	}

	/** 1431: downloads the contacts, page by page. */
	public static void fetchContactList(String tag, boolean first) {
		GetContactListRequest rq = new GetContactListRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		rq.setFirst(first ? 1 : 0);
		send(rq, new GetContactListCallback(tag));
	}

	/** 1421: calls a contact. */
	public static void callContact(String tag, String tel) {
		CallContactRq rq = new CallContactRq();
		rq.setUserTel(userTel());
		rq.setContactTel(tel);
		rq.setCodeTypeSms();
		send(rq, new CallContactCallback(tag));
	}

	/** 1423: the call history with a contact. */
	public static void fetchContactCallLog(String tag, String tel) {
		GetCallContactRequest rq = new GetCallContactRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		rq.setContactTel(tel);
		send(rq, new GetCallContactCallback(tag));
	}

	/** 1433: renames a contact. */
	public static void modifyContactNickname(String tag, String contactTel, String nickname) {
		ModifyContactNicknameRequest rq = new ModifyContactNicknameRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		rq.setContactTel(contactTel);
		rq.setContactNickName(nickname);
		send(rq, new ModifyContactNicknameCallback(tag));
	}

	/** 1429: deletes a contact. */
	public static void deleteContact(String tag, String contactTel) {
		DeleteContactRequest rq = new DeleteContactRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		rq.setContactTel(contactTel);
		send(rq, new DeleteContactCallback(tag));
	}

	// ---------------------------------------------------------------- friends

	/** 1017: the friend list from the given last user id on. */
	public static void fetchFriendList(String tag, long lastUserId) {
		GetFriendListRequest rq = new GetFriendListRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setTimeStamp(lastUserId);
		send(rq, new GetFriendListCallback(tag));
	}

	/** 1053: deletes a friend. */
	public static void deleteFriend(String tag, long friendId) {
		DeleteFriendRequest rq = new DeleteFriendRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setFriendId(friendId);
		send(rq, new DeleteFriendCallback(tag));
	}

	/** 1107: sets a friend's remark; the reply echoes the id and remark. */
	public static void modifyFriendRemark(String tag, long friendId, String remark) {
		ModifyFriendRemarkRequest rq = new ModifyFriendRemarkRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setFriendId(friendId);
		rq.setRemark(remark);
		send(rq, new FriendRemarkCallback(tag, friendId, remark));
	}

	/** 1435: the contacts that can be invited, page by page. */
	public static void fetchInviteList(String tag, boolean first) {
		GetInviteListRequest rq = new GetInviteListRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		rq.setFirst(first ? 1 : 0);
		send(rq, new GetInviteListCallback(tag));
	}

	/** 1237: whether a contact can be invited. */
	public static void checkInviteUser(String tag, String inviteTel) {
		InviteUserCheckRequest rq = new InviteUserCheckRequest();
		rq.setUserTel(userTel());
		rq.setInviteTel(inviteTel);
		rq.setPlsId(ApplicationDdp.getInstance().getPlsId());
		send(rq, new InviteUserCheckCallback(tag));
	}

	/** 1231: invites a phone number. */
	public static void inviteUser(String tag, String inviteTel) {
		InviteUserRequest rq = new InviteUserRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		rq.setInviteTel(inviteTel);
		rq.setPlsId(ApplicationDdp.getInstance().getPlsId());
		send(rq, new InviteUserCallback(tag));
	}

	/** 1093: the call log. */
	public static void requestCallLog(String tag) {
		GetCallLogRequest rq = new GetCallLogRequest();
		rq.setDdpUserId(userId());
		rq.setDdpPwd(pwd());
		send(rq, new CallLogCallback(tag));
	}

	/** 1447: deletes a call log entry. */
	public static void deleteCallLog(String tag, long ddpUserId, String tel, int callDirection, String callTime) {
		DeleteCallLogRequest rq = new DeleteCallLogRequest();
		rq.setDdpUserId(userId());
		rq.setDdpPwd(pwd());
		rq.setCallUserId(ddpUserId);
		rq.setUserTel(tel);
		rq.setCallDirection(callDirection);
		rq.setCallTime(callTime);
		send(rq, new DeleteCallLogCallback(tag));
	}

	/** 1241: user advice. */
	public static void sendUserAdvice(String tag, int appCode, String versionName, String advice) {
		SendUserAdviceRequest rq = new SendUserAdviceRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setUserTel(userTel());
		rq.setPlsId(ApplicationDdp.getInstance().getPlsId());
		rq.setAdvice(advice);
		rq.setVersion(versionName + "." + appCode);
		rq.setOsTypeToOne();
		rq.setOsVersion(Build.VERSION.RELEASE);
		rq.setVendor(AppHelper.getDeviceInfo());
		send(rq, new SendUserAdviceCallback(tag));
	}

	/** 1443: starts a multi-person call. */
	public static void startMultiTalk(String tag, ArrayList list) {
		MultiTalkRequest rq = new MultiTalkRequest();
		rq.setUserTel(userTel());
		rq.setPwd(pwd());
		rq.setCount(list.size());
		rq.setList(list);
		send(rq, new MultiTalkCallback(tag));
	}

	/** 1051: adds a friend by account. */
	public static void addFriend(String tag, long accountId) {
		AddFriendRq rq = new AddFriendRq();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setAccountId(accountId);
		send(rq, new AddFriendCallback(tag));
	}

	/** 1011: enters a chat room, as {@link #enterChatRoom}. */
	public static void joinChatRoom(String tag, int roomId) {
		enterChatRoom(tag, roomId);
	}

	// ---------------------------------------------------------------- chat rooms

	/** 1007: the chat room list of a type. */
	public static void fetchChatRoomList(String tag, int roomType) {
		GetChatRoomListRequest rq = new GetChatRoomListRequest();
		rq.setRoomType(roomType);
		rq.setUserId(userId());
		send(rq, new GetChatRoomListCallback(tag));
	}

	/** 1011: enters a chat room with the own phone number. */
	public static void enterChatRoom(String tag, int roomId) {
		EnterChatRoomRequest rq = new EnterChatRoomRequest();
		rq.setUserTel(userTel());
		rq.setRoomId(roomId);
		rq.setDefaultMaxUsers();
		send(rq, new EnterChatRoomCallback(tag));
	}

	/** 1039: creates a chat room. */
	public static void createChatRoom(String tag, String roomPwd, String roomName) {
		CreateRoomRequest rq = new CreateRoomRequest();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setRoomName(roomName);
		rq.setRoomPwd(roomPwd);
		send(rq, new CreateRoomCallback(tag));
	}

	// ---------------------------------------------------------------- one to one

	/** 1009: the one-to-one user list. */
	public static void fetchP2pList(String tag, int sex, String zone, boolean first) {
		GetP2pListRequest rq = new GetP2pListRequest();
		rq.setUserId(userId());
		rq.setSex(sex);
		rq.setZone(zone);
		rq.resetFlag();
		rq.setDefaultMaxCount();
		rq.setFirst(first ? 1 : 0);
		send(rq, new GetP2pListCallback(tag));
	}

	/** 1405: random match. */
	public static void randomMatch(String tag) {
		RandomMatchRequest rq = new RandomMatchRequest();
		rq.setUserTel(userTel());
		send(rq, new RandomMatchCallback(tag));
	}

	/** 1103: the city codes. */
	public static void fetchCityCodes(String tag) {
		send(new GetAreaCodeRequest(), new CityCodeCallback(tag));
	}

	/** 1101: advanced search. */
	public static void advancedFind(String tag, String zone, int sex, int startAge, int endAge, int first) {
		AdvancedFindRq rq = new AdvancedFindRq();
		rq.setUserId(userId());
		rq.setZone(zone);
		rq.setSex(sex);
		rq.setStartAge(startAge);
		rq.setEndAge(endAge);
		rq.setFirst(first);
		send(rq, new AdvancedFindCallback(tag));
	}

	/** 1013: calls a user. */
	public static void callUser(String tag, long accountId, int type) {
		CallUserRequest rq = new CallUserRequest();
		rq.setUserTel(userTel());
		rq.setUserId(accountId);
		rq.setCallType(type);
		send(rq, new CallUserCallback(tag));
	}

	/** 1013, as {@link #callUser}. */
	public static void fetchUserInfo(String tag, long accountId, int type) {
		callUser(tag, accountId, type);
	}

	/** 1015: calls a friend; the reply carries the free call seconds left. */
	public static void callFriend(String tag, long accountId) {
		CallFriendRq rq = new CallFriendRq();
		rq.setUserTel(userTel());
		rq.setUserId(accountId);
		send(rq, new CallFriendCallback(tag));
	}

	/** 1411: uploads a voice message file for a user. */
	public static void uploadVoiceMsg(String tag, long toUserId, String filePath) {
		UploadVoiceMsgRq rq = new UploadVoiceMsgRq();
		rq.setUserId(userId());
		rq.setPwd(pwd());
		rq.setToId(toUserId);
		upload(rq, filePath, new UploadVoiceMsgResponseCallback(tag));
	}

	// ---------------------------------------------------------------- pictures

	/** Downloads a head picture to path, then decodes and caches it on the handler's thread. */
	public static void downloadImage(long userId, String path, Handler handler, ImageCallback imageCallback) {
		download(getHeadUrl(userId, path), path, new HandlerResponseCallback(handler, imageCallback));
	}

	/** As {@link #downloadImage}, but while the list is busy only onDone is posted. */
	public static void downloadImageOrCache(boolean busy, long userId, String path, Handler handler,
			ImageCallback imageCallback) {
		if (busy) {
			handler.post(new RunCallbackTask(imageCallback));
			return;
		}
		downloadImage(userId, path, handler, imageCallback);
	}

	/** Downloads a room picture to path; while the list is busy only onDone is posted. */
	public static void downloadRoomImage(boolean busy, int roomId, String path, Handler handler,
			ImageCallback imageCallback) {
		if (busy) {
			handler.post(new ImageDoneTask(imageCallback));
			return;
		}
		download(getFileServerUrl() + "room/" + roomId + ".jpg", path, new HandlerResponseCallback(handler, imageCallback));
	}
}
