package platform;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform server stand-in's more-tab commands (see PlatformServer): free-call-time offer,
 * call-me situation, activity zone, own detail update, head picture upload, VIP register and
 * cancel, free call time, daily sign-in, invite counts and the listening calls of the system
 * messages. Request fields are read in the order of the app's request class transfer(), replies
 * are written in the order of its response class. VIP is billed by the carrier: 1065 only records
 * the call or answers the SMS to send; a member is made (or unmade) only by a test's own call of
 * {@link #pay} (or {@link #cancel}).
 */
public final class MoreCommands {

    /** 1449: how free call time is offered (0: the more tab shows its row). */
    public static volatile int freeCallOpenType = 0;
    /** 1235: the activity zone page; "" when there is no activity. */
    public static volatile String zoneUrl = "http://ddp.app.example/zone/?pack=";
    /** 1065: 0 register by a call to the platform, 1 by an SMS (smsRegister). */
    public static volatile int vipOpt = 0;
    /** 1065 with vipOpt 1: "number*text*fee" of the registration SMS. */
    public static volatile String smsRegister = "10658000*KTDDP*10";
    /** Free call seconds given by a sign-in (the app's toast says 15 minutes). */
    public static final int SIGN_IN_SECONDS = 15 * 60;

    /** The carrier's billing confirms the payment: the user becomes a member. */
    public static void pay(PlatformServer s, String tel) {
        s.usersByTel.get(tel).level = 1;
        s.log("VIP paid by " + tel);
    }

    /** The carrier's billing confirms the cancellation: the user is no member any more. */
    public static void cancel(PlatformServer s, String tel) {
        s.usersByTel.get(tel).level = 0;
        s.log("VIP cancelled by " + tel);
    }

    private static List<Object> out(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    static void register(PlatformServer s) {
        Map<Long, Integer> situations = new ConcurrentHashMap<>();
        Map<Long, LocalDate> signedIn = new ConcurrentHashMap<>();

        // 1449 CheckFreeCallTimeRequest{userId, pwd} → CheckFreeCallTimeResponse{code, openType}.
        s.on(1449, rq -> s.auth(rq.lng(0), rq.str(1)) == null ? out(-1, 0) : out(0, freeCallOpenType));

        // 1409 GetSituationRequest{userId, pwd} → GetSituationResponse{result, situation}:
        // 1 call-me on, 2 off (the default).
        s.on(1409, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            return u == null ? out(-1, 0) : out(0, situations.getOrDefault(u.id, 2));
        });

        // 1407 SetSituationRequest{userId, pwd, situation} → SetSituationResponse{result}: -2 not
        // 1 or 2.
        s.on(1407, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1);
            }
            if (rq.num(2) != 1 && rq.num(2) != 2) {
                return out(-2);
            }
            situations.put(u.id, rq.num(2));
            return out(0);
        });

        // 1235 ActivityZoneRequest{userTel, pwd} → ActivityZoneRs{result, url}.
        s.on(1235, rq -> s.auth(rq.str(0), rq.str(1)) == null ? out(-1, "") : out(0, zoneUrl));

        // 1029 ModifyUserDetailRq{userId, pwd, fieldMask, nickName, signature, sex, zone, height,
        // occupation, company, school, marriage, photoUrl, hobby, introduction, qq} → ModifyUserDetailRs{result}:
        // -3 nickname empty or longer than 10; -1 bad login.
        s.on(1029, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1);
            }
            String nickname = rq.str(3).trim();
            if (nickname.isEmpty() || nickname.length() > 10) {
                return out(-3);
            }
            u.nickname = nickname;
            u.sign = rq.str(4);
            u.sex = rq.num(5);
            u.zone = rq.str(6);
            u.occupation = rq.str(8);
            u.selfIntro = rq.str(14);
            return out(0);
        });

        // 1213 UploadAlbumRq{userId, pwd, albumId, desc, plsId} + the picture as multipart part
        // "file" → UploadAlbumRs{result, picId}: stored as head/<userId>_<picCnt>.jpg (and _s.jpg, the big picture) with the
        // next picture count; -1 bad login or no picture.
        s.on(1213, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null || rq.file == null || rq.file.length == 0) {
                return out(-1, 0);
            }
            synchronized (u) {
                u.picCnt++;
                s.files.put("/head/" + u.id + "_" + u.picCnt + ".jpg", rq.file);
                s.files.put("/head/" + u.id + "_" + u.picCnt + "_s.jpg", rq.file);
                return out(0, u.picCnt);
            }
        });

        // 1065 RegisterVipRequest{userId, pwd} → RegisterVipResponse{result, otherOpt, extend}:
        // -2 already a member; else vipOpt 0 (the app calls the platform) or 1 with the SMS to send.
        s.on(1065, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1, 0, "");
            }
            if (u.level > 0) {
                return out(-2, 0, "");
            }
            s.log("VIP register by " + (vipOpt == 0 ? "call" : "SMS") + " for " + u.tel + " (unpaid)");
            return out(0, vipOpt, vipOpt == 1 ? smsRegister : "");
        });

        // 1067 VipUnUpgradeRq{userId, pwd} → VipUnUpgradeRs{result}: 0 the app calls to cancel;
        // -2 no member (nothing to cancel).
        s.on(1067, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1);
            }
            if (u.level <= 0) {
                return out(-2);
            }
            s.log("VIP cancel call for " + u.tel);
            return out(0);
        });

        // 1451 GetFreeCallTimeRequest{userId, pwd} → GetFreeCallTimeResponse{result, seconds}.
        s.on(1451, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            return u == null ? out(-1, 0) : out(0, (long) u.freeTime);
        });

        // 1453 SignInRq{userId, pwd} → SignInRs{result}: once a day, SIGN_IN_SECONDS more free
        // time; -2 signed in today already.
        s.on(1453, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1);
            }
            LocalDate today = LocalDate.now();
            if (today.equals(signedIn.put(u.id, today))) {
                return out(-2);
            }
            synchronized (u) {
                u.freeTime += SIGN_IN_SECONDS;
            }
            return out(0);
        });

        // 1455 GetUserInviteInfoRequest{userId, pwd} → {result, inviteCount, successCount}: the
        // numbers invited, and those of them that have an account now.
        s.on(1455, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1, 0, 0);
            }
            long joined = u.invited.stream().filter(s.usersByTel::containsKey).count();
            return out(0, u.invited.size(), joined);
        });

        // 1415 ListenVoiceMsgRequest{userId, pwd, msgType} → {result}: the platform plays the
        // voice messages on the call that follows; they count as listened to.
        s.on(1415, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1);
            }
            s.log("voice message call for " + u.tel + ": " + u.voiceMsgs);
            u.voiceMsgs.clear();
            return out(0);
        });

        // 1419 ListenFriendAddMsgRequest{userId, pwd} → {result}: as 1415 for friend requests.
        s.on(1419, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1);
            }
            s.log("friend request call for " + u.tel + ": " + u.friendAddMsgs);
            u.friendAddMsgs.clear();
            return out(0);
        });
    }
}
