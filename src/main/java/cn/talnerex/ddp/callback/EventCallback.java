/*
 * Declares the listener through which server replies reach the caller, one method per reply type,
 * with any reply-specific data passed after the tag and ok code. The interface holds no state and
 * sets no call order; which method fires, and when, is up to whatever dispatches the replies. List
 * results arrive as raw ArrayList values, so their element types are not fixed by these signatures
 * and handlers must cast each element.
 */
package cn.talnerex.ddp.callback;

import cn.talnerex.ddp.model.USER_DETAIL_RS;

import java.util.ArrayList;

/**
 * One method per server reply, so an implementer must provide every one. Each carries a tag and an
 * ok code.
 */
public interface EventCallback
{
    /**
     * Besides onMeidUpload, this is the only reply without a tag, so a handler cannot tell which
     * request it answers by tag.
     */
    void onInstallInfoUpload(int ok);

    void onHeadImageUpload(String tag, int ok, int pictureCount);

    void onCallFriend(String tag, int ok, long callDuration);

    /**
     * Carries a USER_DETAIL_RS object, the same type UserDetailDbAdapter stores, so a handler can
     * pass it straight to saveUserDetail.
     */
    void onUserDetailGet(String tag, int ok, USER_DETAIL_RS userDetailRs);

    void onLoad(String tag, int ok, int value, String id);

    /**
     * Because friendList is a raw list, a wrong element cast in a handler fails only at runtime
     * with ClassCastException.
     */
    void onFriendsListGet(String tag, int ok, int finishFlag, String lastTimeStamp, ArrayList friendList);

    void onP2PListGet(String tag, int ok, int finishFlag, int totalCnt, ArrayList p2pList);

    void onChatRoomListGet(String tag, int ok, int totalCnt, ArrayList chatRoomList);

    void onLogin(String tag, int ok, long loginName, int userId);

    void onFriendRemarkModify(String tag, int ok, long friendId, String remarkName);

    void onTelAreaGet(String tag, int ok, int checkNumber, int attribution);

    void onRegister(String tag, int ok);

    void onCallLogGet(String tag, int ok, ArrayList callLogList);

    void onActivityZoneInfoGet(String tag, int ok, String url);

    void onAuth(String tag, int ok, String password, String sysCallNumber);

    void onMeidUpload(int ok);

    void onChatRoomEntry(String tag, int ok);

    void onContactCall(String tag, int ok, long callDuration);

    void onSituationGet(String tag, int ok, int situationFlag);

    void onGetUserInviteInfo(String tag, int ok, int todaySignInCnt, int totalSignInCnt);

    void onUpdateCheck(String tag, int ok, String newVersionPath, String newVersionDesc);

    void onAdvancedFind(String tag, int ok, int finishFlag, ArrayList advanceFindList);

    /**
     * This list reply pairs totalCnt with an isReqFinish flag, while onFriendsListGet pairs a
     * finishFlag with a String lastTimeStamp.
     */
    void onContactListGet(String tag, int ok, int totalCnt, int isReqFinish, ArrayList contactList);

    void onCallUser(String tag, int ok);

    void onVoiceMsgCountGet(String tag, int ok, int count);

    void onCityCodeGet(String tag, int ok, int totalCnt, ArrayList cityCodeList);

    void onInviteListGet(String tag, int ok, int totalCnt, int isReqFinish, ArrayList inviteUserList);

    void onGetFreeCallTime(String tag, int ok, long freeCallTime);

    void onUserInfoComplete(String tag, int ok);

    void onFriendAddCountGet(String tag, int ok, int count);

    void onContactCallLogGet(String tag, int ok, int totalNum, ArrayList contactDetailList);

    void onChatRoomCreate(String tag, int ok);

    void onContactUploadCheck(String tag, int ok, int contactUploadCheckResult);

    void onRandomMatchGet(String tag, int ok);

    void onContactAdd(String tag, int ok, int areaNum);

    void onFriendAdd(String tag, int ok);

    void onInviteUserCheck(String tag, int ok, int inviteUserCheckResult);

    void onFriendDel(String tag, int ok);

    void onContactImportTypeGet(String tag, int ok, int importType);

    void onUserDetailModify(String tag, int ok);

    void onCheckFreeCallTimeGet(String tag, int ok, int openType);

    void onOpen(String tag, int ok);

    void onDdpServiceCall(String tag, int ok);

    void onSituationSet(String tag, int ok);

    void onVoiceMsgUpload(String tag, int ok);

    void onVoiceMsgListen(String tag, int ok);

    void onFriendAddMsgListen(String tag, int ok);

    void onContactDel(String tag, int ok);

    void onContactNickNameModify(String tag, int ok);

    void onUserInvite(String tag, int ok);

    void onMultiTalkStart(String tag, int ok);

    void onDeleteCallLogCompleted(String tag, int ok);

    void onSendUserAdvice(String tag, int ok);

    void onSignIn(String tag, int ok);

}
