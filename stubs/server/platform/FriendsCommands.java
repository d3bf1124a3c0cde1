package platform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform server stand-in's friends commands (see PlatformServer): friend list, remark,
 * delete; contact rename and delete; call log; contact, multi-person and service calls; invite
 * list and invitations; user advice. Request fields are read in the order of the app's request
 * class transfer(), replies are written in the order of its response class.
 */
public final class FriendsCommands {

    /** Friends per 1017 page. */
    public static volatile int friendPageSize = 20;
    /** Contacts per 1435 page. */
    public static volatile int invitePageSize = 20;
    /** Invitations a user may send; 1435 answers -2 once they are used up. */
    public static volatile int inviteQuota = 500;
    /** Multi-person call rooms still free; 1443 answers -1 (room full) at 0. */
    public static volatile int freeRooms = 100;
    /** The customer-service line that 1069 connects to. */
    public static volatile String serviceNumber = "4006000000";
    /** User advice received by 1241: user id, advice, version. */
    public static final List<String[]> advice = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static List<Object> out(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * Records a call the platform placed from caller to the number tel (of the user peer, or
     * null): an outgoing entry in the caller's log and an incoming one in the peer's.
     */
    public static void recordCall(PlatformServer s, PlatformServer.User caller, PlatformServer.User peer, String tel) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        caller.calls.add(new Object[] {peer == null ? 0L : peer.id, peer == null ? tel : peer.tel, 1, time, 0});
        caller.outTotal++;
        caller.lastChat = System.currentTimeMillis() / 1000;
        if (peer != null) {
            peer.calls.add(new Object[] {caller.id, caller.tel, 0, time, 0});
            peer.inTotal++;
            peer.lastChat = caller.lastChat;
        }
        s.log("call " + caller.tel + " -> " + (peer == null ? tel : peer.tel));
    }

    static void register(PlatformServer s) {
        Map<Long, Integer> inviteCursor = new ConcurrentHashMap<>();

        // 1017 GetFriendListRequest{userId, pwd, timeStamp (the last user id of the page before,
        // 0: from the start)} → GetFriendListResponse{result, finish, timeStamp, userCount,
        // 18 fields a friend}: friends by user id, friendPageSize a page; -1 bad login.
        s.on(1017, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1, 1, "", 0);
            }
            List<PlatformServer.User> after = new ArrayList<>();
            for (long id : new TreeMap<>(u.friends).keySet()) {
                PlatformServer.User f = s.user(id);
                if (id > rq.lng(2) && f != null) {
                    after.add(f);
                }
            }
            List<PlatformServer.User> page = after.subList(0, Math.min(friendPageSize, after.size()));
            List<Object> reply = out(0, page.size() == after.size() ? 1 : 0,
                page.isEmpty() ? "" : page.get(page.size() - 1).id, page.size());
            for (PlatformServer.User f : page) {
                reply.addAll(out(f.id, f.account, f.sex, f.birthday, f.nickname, f.zone, f.picCnt, f.motto,
                    u.friends.getOrDefault(f.id, ""), 0, "", "", f.level, f.lastChat, f.regDt, f.inTotal,
                    f.outTotal, AccountCommands.telArea(f.tel)[1]));
            }
            return reply;
        });

        // 1107 ModifyFriendRemarkRequest{userId, pwd, friendId, remark} → {result}: -4 remark
        // longer than 6, -1 bad login or not a friend.
        s.on(1107, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null || !u.friends.containsKey(rq.lng(2))) {
                return out(-1);
            }
            if (rq.str(3).length() > 6) {
                return out(-4);
            }
            u.friends.put(rq.lng(2), rq.str(3));
            return out(0);
        });

        // 1053 DeleteFriendRequest{userId, pwd, friendId} → DeleteFriendResponse{
        // count (the result)}: -1 bad login or not a friend.
        s.on(1053, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            return out(u != null && u.friends.remove(rq.lng(2)) != null ? 0 : -1);
        });

        // 1433 ModifyContactNicknameRequest{userTel, pwd, contactTel, contactNickName} → {result}:
        // -4 name empty or longer than 20, -1 bad login or no such contact.
        s.on(1433, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            if (u == null || !u.contacts.containsKey(rq.str(2))) {
                return out(-1);
            }
            if (rq.str(3).trim().isEmpty() || rq.str(3).length() > 20) {
                return out(-4);
            }
            u.contacts.put(rq.str(2), rq.str(3));
            return out(0);
        });

        // 1429 DeleteContactRequest{userTel, pwd, contactTel} → DeleteContactResponse{result}: -1 bad login or
        // no such contact.
        s.on(1429, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            return out(u != null && u.contacts.remove(rq.str(2)) != null ? 0 : -1);
        });

        // 1093 GetCallLogRequest{ddpUserId, ddpPwd} → GetCallLogResponse{result, recordCount,
        // 12 fields an entry}: the user's calls, newest first; -1 bad login.
        s.on(1093, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1, 0);
            }
            List<Object[]> calls = new ArrayList<>(u.calls);
            List<Object> reply = out(0, calls.size());
            for (int i = calls.size() - 1; i >= 0; i--) {
                Object[] c = calls.get(i);
                PlatformServer.User p = s.user((Long) c[0]);
                if (p == null) {
                    reply.addAll(out(0, 0, u.contacts.getOrDefault((String) c[1], ""), 2, "", 0, "", 0, c[3], c[2],
                        c[4], c[1]));
                } else {
                    reply.addAll(out(p.id, p.account, p.nickname, p.sex, p.birthday, p.picCnt, p.zone, 0, c[3],
                        c[2], c[4], p.tel));
                }
            }
            return reply;
        });

        // 1447 DeleteCallLogRequest{ddpUserId, ddpPwd, callUserId, userTel, callDirection,
        // callTime} → DeleteCallLogResponse{result}: -1 bad login or no such entry.
        s.on(1447, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u != null) {
                for (Object[] c : u.calls) {
                    if ((Long) c[0] == rq.lng(2) && (rq.lng(2) != 0 || c[1].equals(rq.str(3)))
                        && (Integer) c[2] == rq.num(4) && c[3].equals(rq.str(5))) {
                        u.calls.remove(c);
                        return out(0);
                    }
                }
            }
            return out(-1);
        });

        // 1421 CallContactRq{userTel, contactTel, codeType} → CallContactRs{result,
        // expireTime (the free seconds left, -1 unlimited for a member)}: the call is placed while free time
        // is left; -2 the number is not a phone number; -1 unknown user.
        s.on(1421, rq -> {
            PlatformServer.User u = s.usersByTel.get(rq.str(0));
            if (u == null) {
                return out(-1, 0);
            }
            String tel = rq.str(1);
            if (!tel.matches("1\\d{10}|0\\d{9,11}")) {
                return out(-2, 0);
            }
            long left = u.level > 0 ? -1 : u.freeTime;
            if (left != 0) {
                recordCall(s, u, s.usersByTel.get(tel), tel);
            }
            return out(0, left);
        });

        // 1443 MultiTalkRequest{userTel, pwd, count, (inviteTel, inviteUserId)...} → {result}:
        // the user and the invited are called into a room; -1 no room free (or bad login).
        s.on(1443, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            if (u == null || freeRooms <= 0) {
                return out(-1);
            }
            freeRooms--;
            for (int i = 3; i + 1 < rq.fields.size(); i += 2) {
                recordCall(s, u, s.user(rq.lng(i + 1)), rq.str(i));
            }
            return out(0);
        });

        // 1069 CallServiceRequest{userTel} → CallServiceResponse{result}: the service line is called;
        // -1 unknown user.
        s.on(1069, rq -> {
            PlatformServer.User u = s.usersByTel.get(rq.str(0));
            if (u == null) {
                return out(-1);
            }
            recordCall(s, u, null, serviceNumber);
            return out(0);
        });

        // 1241 SendUserAdviceRequest{userId, pwd, userTel, plsId, advice, version, osType,
        // osVersion, vendor} → {result}: -1 bad login or empty advice.
        s.on(1241, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null || rq.str(4).trim().isEmpty()) {
                return out(-1);
            }
            advice.add(new String[] {String.valueOf(u.id), rq.str(4), rq.str(5)});
            s.log("advice from " + u.id + " (" + rq.str(5) + "): " + rq.str(4));
            return out(0);
        });

        // 1435 GetInviteListRequest{userTel, pwd, first} → GetInviteListResponse{result,
        // contactCount, finish, (tel, nick, inviteFlag)...}: the contacts that have no account,
        // invitePageSize a page, first=1 restarts; -2 invitation quota used up; -1 bad login.
        s.on(1435, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            if (u == null) {
                return out(-1, 0, 1);
            }
            if (u.invited.size() >= inviteQuota) {
                return out(-2, 0, 1);
            }
            List<Map.Entry<String, String>> all = new ArrayList<>();
            synchronized (u.contacts) {
                for (Map.Entry<String, String> e : u.contacts.entrySet()) {
                    if (!s.usersByTel.containsKey(e.getKey())) {
                        all.add(Map.entry(e.getKey(), e.getValue()));
                    }
                }
            }
            int from = rq.num(2) == 1 ? 0 : Math.min(inviteCursor.getOrDefault(u.id, 0), all.size());
            int to = Math.min(from + invitePageSize, all.size());
            inviteCursor.put(u.id, to);
            List<Object> reply = out(0, to - from, to == all.size() ? 1 : 0);
            for (Map.Entry<String, String> e : all.subList(from, to)) {
                reply.addAll(out(e.getKey(), e.getValue(), u.invited.contains(e.getKey()) ? 1 : 0));
            }
            return reply;
        });

        // 1231 InviteUserRequest{userTel, pwd, inviteTel, plsId} → InviteUserResponse{result}: the
        // invitation SMS is sent (recorded in the log); -1 bad login, not a mobile number or the
        // number has an account.
        s.on(1231, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            String tel = rq.str(2);
            if (u == null || !tel.matches("1\\d{10}") || s.usersByTel.containsKey(tel)) {
                return out(-1);
            }
            if (!u.invited.contains(tel)) {
                u.invited.add(tel);
            }
            s.log("SMS invitation from " + u.tel + " to " + tel);
            return out(0);
        });
    }
}
