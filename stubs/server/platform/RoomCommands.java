package platform;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform server stand-in's chat room and one-to-one commands (see PlatformServer): room
 * lists, entry and creation; the one-to-one user list, random match, city codes, advanced find;
 * calls to a user (member call and free call); adding a friend. Request fields are read in the
 * order of the app's request class transfer(), replies are written in the order of its response
 * class. User detail (1027) is AccountCommands', friend deletion (1053) FriendsCommands'.
 */
public final class RoomCommands {

    /** A chat room: ids below 400 are the platform's rooms (with a room picture), from 400 members'. */
    public static final class Room {
        public int id;
        public String name;
        public String pwd = "";
        /** The owner's user id, 0 for a platform room. */
        public long ownerId;
        /** Users called into the room (user ids). */
        public final Set<Long> members = ConcurrentHashMap.newKeySet();
    }

    /** All rooms by id, in creation order. */
    public static final Map<Integer, Room> ROOMS = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Rooms in the recommended list (1007 type 2): the fullest ones. */
    public static volatile int recommendCount = 10;
    /** Member rooms the platform holds; 1039 answers -3 (full) beyond it. */
    public static volatile int memberRoomLimit = 100;
    /** Users per 1009 page (at most the request's maxCount). */
    public static volatile int p2pPageSize = 20;
    /** Users per 1101 page. */
    public static volatile int findPageSize = 20;
    /** Users who refuse calls now (1013 answers -2). */
    public static final Set<Long> NO_CALLS = ConcurrentHashMap.newKeySet();

    private static int nextPlatformRoom = 1;
    private static int nextMemberRoom = 400;
    private static final Random RANDOM = new Random();

    private static List<Object> out(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /** Opens a platform room (id below 400); its picture is served from /room/<id>.jpg. */
    public static synchronized Room openRoom(String name) {
        Room r = new Room();
        r.id = nextPlatformRoom++;
        r.name = name;
        ROOMS.put(r.id, r);
        return r;
    }

    /** The city code of an area code ("0000" is every city). */
    static String cityCode(int area) {
        return "0" + area;
    }

    /** Age in years of a yyyy-M-d birthday, -1 when unknown. */
    static int age(String birthday) {
        try {
            String[] p = birthday.split("-");
            return Period.between(LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]),
                Integer.parseInt(p[2])), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Whether the user's zone is the city of the code ("0000": any). */
    static boolean inCity(PlatformServer.User u, String code) {
        if ("0000".equals(code) || code.isEmpty()) {
            return true;
        }
        for (Map.Entry<Integer, String[]> z : AccountCommands.ZONES.entrySet()) {
            if (cityCode(z.getKey()).equals(code)) {
                return z.getValue()[0].equals(u.zone);
            }
        }
        return false;
    }

    /** Users other than me with a profile (a nickname), the latest talkers first. */
    static List<PlatformServer.User> others(PlatformServer s, PlatformServer.User me) {
        List<PlatformServer.User> list = new ArrayList<>();
        for (PlatformServer.User u : s.usersById.values()) {
            if (u != me && !u.nickname.isEmpty()) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparingLong((PlatformServer.User u) -> -u.lastChat).thenComparingLong(u -> -u.id));
        return list;
    }

    static int count(PlatformServer s, Room r, int sex) {
        int n = 0;
        for (long id : r.members) {
            PlatformServer.User u = s.user(id);
            if (u != null && u.sex == sex) {
                n++;
            }
        }
        return n;
    }

    static void register(PlatformServer s) {
        Map<Long, Integer> p2pCursor = new ConcurrentHashMap<>();
        Map<Long, Integer> findCursor = new ConcurrentHashMap<>();

        // 1007 GetChatRoomListRequest{roomType (2 recommended, 5 all), userId}
        // → GetChatRoomListResponse{result, roomCount, (roomId, roomName, maleNum, femaleNum,
        // ownerId, ownerPicCnt, ownerSex, ownerBirthday)...}: the request has no page, so every
        // answer is the whole list (all rooms in creation order; recommended: the fullest).
        s.on(1007, rq -> {
            List<Room> rooms;
            synchronized (ROOMS) {
                rooms = new ArrayList<>(ROOMS.values());
            }
            if (rq.num(0) == 2) {
                rooms.sort(Comparator.comparingInt((Room r) -> -r.members.size()));
                rooms = rooms.subList(0, Math.min(recommendCount, rooms.size()));
            }
            List<Object> reply = out(0, rooms.size());
            for (Room r : rooms) {
                PlatformServer.User o = s.user(r.ownerId);
                reply.addAll(out(r.id, r.name, count(s, r, 0), count(s, r, 1), r.ownerId, o == null ? 0 : o.picCnt,
                    o == null ? 0 : o.sex, o == null ? "" : o.birthday));
            }
            return reply;
        });

        // 1011 EnterChatRoomRequest{userTel, roomId, maxUsers}
        // → EnterChatRoomResponse{result}: the platform calls the user into the room;
        // -1 unknown user or room.
        s.on(1011, rq -> {
            PlatformServer.User u = s.usersByTel.get(rq.str(0));
            Room r = ROOMS.get(rq.num(1));
            if (u == null || r == null) {
                return out(-1);
            }
            r.members.add(u.id);
            s.log("call " + u.tel + " into room " + r.id);
            return out(0);
        });

        // 1039 CreateRoomRequest{userId, pwd, roomName, roomPwd} → CreateRoomResponse{result}: the
        // member's room (one a member: created again, it is renamed) and the owner called in;
        // -2 bad login, -1 not a member, -4 name empty, over 8 or not letters and digits,
        // -5 room password not up to 6 digits, -3 no member room left.
        s.on(1039, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-2);
            }
            if (u.level <= 0) {
                return out(-1);
            }
            String name = rq.str(2).trim();
            if (!name.matches("[\\p{IsHan}\\p{IsAlphabetic}\\p{IsDigit}_]{1,8}")) {
                return out(-4);
            }
            if (!rq.str(3).matches("\\d{0,6}")) {
                return out(-5);
            }
            synchronized (RoomCommands.class) {
                Room r = null;
                int memberRooms = 0;
                for (Room x : new ArrayList<>(ROOMS.values())) {
                    memberRooms += x.ownerId != 0 ? 1 : 0;
                    r = x.ownerId == u.id ? x : r;
                }
                if (r == null) {
                    if (memberRooms >= memberRoomLimit) {
                        return out(-3);
                    }
                    r = new Room();
                    r.id = nextMemberRoom++;
                    r.ownerId = u.id;
                    ROOMS.put(r.id, r);
                }
                r.name = name;
                r.pwd = rq.str(3);
                r.members.add(u.id);
                s.log("call " + u.tel + " into room " + r.id);
            }
            return out(0);
        });

        // 1009 GetP2pListRequest{userId, sex (2 any), zone ("0000" any), flag, maxCount, first}
        // → GetP2pListResponse{result, finish, userCount, 16 fields a user}: the other users with
        // a profile, the latest talkers first, a page a request; first=1 restarts.
        s.on(1009, rq -> {
            PlatformServer.User me = s.user(rq.lng(0));
            if (me == null) {
                return out(-1, 1, 0);
            }
            List<PlatformServer.User> all = new ArrayList<>();
            for (PlatformServer.User u : others(s, me)) {
                if ((rq.num(1) == 2 || u.sex == rq.num(1)) && inCity(u, rq.str(2))) {
                    all.add(u);
                }
            }
            int from = rq.num(5) == 1 ? 0 : Math.min(p2pCursor.getOrDefault(me.id, 0), all.size());
            int to = Math.min(from + Math.min(p2pPageSize, Math.max(rq.num(4), 1)), all.size());
            p2pCursor.put(me.id, to);
            List<Object> reply = out(0, to == all.size() ? 1 : 0, to - from);
            for (PlatformServer.User u : all.subList(from, to)) {
                reply.addAll(out(u.id, u.account, u.sex, u.birthday, u.nickname, u.zone, u.picCnt, 0, "", "", u.level,
                    u.lastChat, u.regDt, u.inTotal, u.outTotal, AccountCommands.telArea(u.tel)[1]));
            }
            return reply;
        });

        // 1405 RandomMatchRequest{userTel} → RandomMatchResponse{result}: the platform calls the
        // user and another user of the other sex (any sex when the user's is unknown); -1 unknown
        // user or nobody to match.
        s.on(1405, rq -> {
            PlatformServer.User me = s.usersByTel.get(rq.str(0));
            if (me == null) {
                return out(-1);
            }
            List<PlatformServer.User> match = new ArrayList<>();
            for (PlatformServer.User u : others(s, me)) {
                if (me.sex == 2 || u.sex == 1 - me.sex) {
                    match.add(u);
                }
            }
            if (match.isEmpty()) {
                return out(-1);
            }
            FriendsCommands.recordCall(s, me, match.get(RANDOM.nextInt(match.size())), null);
            return out(0);
        });

        // 1103 GetAreaCodeRequest{} → GetCityCodeResponse{result, cityCount, (cityCode, cityName)...}.
        s.on(1103, rq -> {
            List<Object> reply = out(0, AccountCommands.ZONES.size());
            for (Map.Entry<Integer, String[]> z : AccountCommands.ZONES.entrySet()) {
                reply.addAll(out(cityCode(z.getKey()), z.getValue()[0]));
            }
            return reply;
        });

        // 1101 AdvancedFindRq{userId, sex (2 any), zone (city code, "0000" any), startAge, endAge,
        // first} → AdvancedFindRs{result, finish, userCount, (userId, accountId, nickName,
        // customPicCnt, sex, birthday, zone)...}: ages from startAge up to below endAge (an unknown
        // age only in 0-100), findPageSize a page; first=1 restarts.
        s.on(1101, rq -> {
            PlatformServer.User me = s.user(rq.lng(0));
            if (me == null) {
                return out(-1, 1, 0);
            }
            List<PlatformServer.User> all = new ArrayList<>();
            for (PlatformServer.User u : others(s, me)) {
                int age = age(u.birthday);
                boolean ageFits = age < 0 ? rq.num(3) == 0 && rq.num(4) >= 100 : age >= rq.num(3) && age < rq.num(4);
                if ((rq.num(1) == 2 || u.sex == rq.num(1)) && inCity(u, rq.str(2)) && ageFits) {
                    all.add(u);
                }
            }
            int from = rq.num(5) == 1 ? 0 : Math.min(findCursor.getOrDefault(me.id, 0), all.size());
            int to = Math.min(from + findPageSize, all.size());
            findCursor.put(me.id, to);
            List<Object> reply = out(0, to == all.size() ? 1 : 0, to - from);
            for (PlatformServer.User u : all.subList(from, to)) {
                reply.addAll(out(u.id, u.account, u.nickname, u.picCnt, u.sex, u.birthday, u.zone));
            }
            return reply;
        });

        // 1013 CallUserRequest{userTel, userId (the callee's account), callType (6 a
        // member call)} → CallUserResponse{result}: the platform calls both; -1 unknown caller,
        // -5 no such account, -2 the callee refuses calls now, -3 a member call by a non-member,
        // -4 a member call to a non-member.
        s.on(1013, rq -> {
            PlatformServer.User me = s.usersByTel.get(rq.str(0));
            PlatformServer.User to = byAccount(s, rq.lng(1));
            if (me == null) {
                return out(-1);
            }
            if (to == null) {
                return out(-5);
            }
            if (NO_CALLS.contains(to.id)) {
                return out(-2);
            }
            if (rq.num(2) == 6 && me.level <= 0) {
                return out(-3);
            }
            if (rq.num(2) == 6 && to.level <= 0) {
                return out(-4);
            }
            FriendsCommands.recordCall(s, me, to, to.tel);
            return out(0);
        });

        // 1015 CallFriendRq{userTel, userId (the callee's account)}
        // → CallFriendRs{result, callDuration (the free seconds left, -1 unlimited for a member)}: the
        // call is placed while free time is left; -1 unknown caller, -2 no such account.
        s.on(1015, rq -> {
            PlatformServer.User me = s.usersByTel.get(rq.str(0));
            PlatformServer.User to = byAccount(s, rq.lng(1));
            if (me == null) {
                return out(-1, 0);
            }
            if (to == null) {
                return out(-2, 0);
            }
            long left = me.level > 0 ? -1 : me.freeTime;
            if (left != 0) {
                FriendsCommands.recordCall(s, me, to, to.tel);
            }
            return out(0, left);
        });

        // 1051 AddFriendRq{userId, pwd, accountId (the friend's account)} → AddFriendRs{result}:
        // -100 added (and the adder put in the friend's friendAddMsgs); -108 the adder is not a
        // member, -105 no such account, -106 oneself, -107 the friend is not a member, -101 already
        // a friend; -1 bad login.
        s.on(1051, rq -> {
            PlatformServer.User me = s.auth(rq.lng(0), rq.str(1));
            PlatformServer.User to = byAccount(s, rq.lng(2));
            if (me == null) {
                return out(-1);
            }
            if (me.level <= 0) {
                return out(-108);
            }
            if (to == null) {
                return out(-105);
            }
            if (to == me) {
                return out(-106);
            }
            if (to.level <= 0) {
                return out(-107);
            }
            if (me.friends.putIfAbsent(to.id, "") != null) {
                return out(-101);
            }
            to.friendAddMsgs.add(me.id);
            return out(-100);
        });
    }

    static PlatformServer.User byAccount(PlatformServer s, long account) {
        for (PlatformServer.User u : s.usersById.values()) {
            if (u.account == account) {
                return u;
            }
        }
        return null;
    }
}
