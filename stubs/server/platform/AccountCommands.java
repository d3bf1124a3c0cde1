package platform;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform server stand-in's account commands (see PlatformServer): SMS code, auth, login,
 * tel area, update check, user detail, profile completion, contact upload and download, message
 * counts, install and MEID records. Request fields are read in the order of the app's request
 * class transfer(), replies are written in the order of its response class.
 */
public final class AccountCommands {

    /** Phone numbers refused by 1001 (-4) and 1003 (-4). */
    public static final Set<String> BLACKLIST = ConcurrentHashMap.newKeySet();
    /** The number the app dials for every platform call (1204 sysCall). */
    public static volatile String sysCallNumber = "95013";
    public static volatile int plsId = 1;
    /** Base of the file server (pictures, apk); the app gets it as plsUrl and ptsUrl. */
    public static volatile String fileBase = "http://ddp.app.example/";
    /** Latest app version (versionName); a client below it gets -2 from 1221. */
    public static volatile String latestVersion = "1.5";
    /** A client below this version gets -3 (forced update) from 1221. */
    public static volatile String minVersion = "0";
    /** Path of the apk on this server (PlatformServer.files); the app gets fileBase + this. */
    public static volatile String apkPath = "apk/ddpmobile.apk";
    /** Text of the update dialog; null: "发现新版本 " + latestVersion. */
    public static volatile String updateDesc;
    /** 1446 status: the contact import type. */
    public static volatile int contactImportType = 0;
    /** Contacts per 1432 page. */
    public static volatile int contactPageSize = 50;

    /** Area code → city, province (the app's assets/c_zone cities). */
    static final Map<Integer, String[]> ZONES = new LinkedHashMap<>();
    /** Mobile number ranges (first 7 digits): first, last, area code, carrier id (assets/c_call_source). */
    static final int[][] RANGES = {
        {1380000, 1380099, 10, 1}, {1380100, 1380199, 21, 1}, {1380200, 1380299, 20, 1}, {1380755, 1380755, 755, 1},
        {1390000, 1390099, 10, 1}, {1390571, 1390571, 571, 1}, {1390574, 1390574, 574, 1}, {1391000, 1391099, 21, 1},
        {1350000, 1350099, 20, 1}, {1360025, 1360025, 25, 1}, {1370755, 1370755, 755, 1}, {1500027, 1500027, 27, 1},
        {1510028, 1510028, 28, 1}, {1880010, 1880010, 10, 1}, {1300000, 1300099, 10, 2}, {1310000, 1310099, 21, 2},
        {1320000, 1320099, 20, 2}, {1550022, 1550022, 22, 2}, {1560571, 1560571, 571, 2}, {1860000, 1860020, 10, 2},
        {1860021, 1860021, 21, 2}, {1860755, 1860755, 755, 2}, {1330000, 1330099, 10, 3}, {1530000, 1530099, 21, 3},
        {1770028, 1770028, 28, 3}, {1800000, 1800099, 20, 3}, {1810029, 1810029, 29, 3}, {1890571, 1890571, 571, 3},
        {1890755, 1890755, 755, 3},
    };

    static {
        String[] z = {"10 北京 北京", "20 广州 广东", "21 上海 上海", "22 天津 天津", "23 重庆 重庆", "24 沈阳 辽宁",
            "25 南京 江苏", "27 武汉 湖北", "28 成都 四川", "29 西安 陕西", "311 石家庄 河北", "351 太原 山西",
            "371 郑州 河南", "431 长春 吉林", "451 哈尔滨 黑龙江", "531 济南 山东", "532 青岛 山东", "551 合肥 安徽",
            "571 杭州 浙江", "574 宁波 浙江", "591 福州 福建", "592 厦门 福建", "731 长沙 湖南", "755 深圳 广东",
            "769 东莞 广东", "791 南昌 江西", "851 贵阳 贵州", "871 昆明 云南", "898 海口 海南", "931 兰州 甘肃",
            "991 乌鲁木齐 新疆"};
        for (String line : z) {
            String[] p = line.split(" ");
            ZONES.put(Integer.parseInt(p[0]), new String[] {p[1], p[2]});
        }
    }

    private static final Random RANDOM = new Random();

    /** {area code, carrier id} of a mobile or fixed number; 0 where unknown. */
    static int[] telArea(String tel) {
        if (tel.matches("1\\d{10}")) {
            int first7 = Integer.parseInt(tel.substring(0, 7));
            for (int[] r : RANGES) {
                if (first7 >= r[0] && first7 <= r[1]) {
                    return new int[] {r[2], r[3]};
                }
            }
        } else if (tel.matches("0\\d{3,}")) {
            int code = Integer.parseInt(tel.substring(1, tel.startsWith("01") || tel.startsWith("02") ? 3 : 4));
            return new int[] {ZONES.containsKey(code) ? code : 0, 0};
        }
        return new int[] {0, 0};
    }

    static String city(int area) {
        String[] z = ZONES.get(area);
        return z == null ? "" : z[0];
    }

    static String province(int area) {
        String[] z = ZONES.get(area);
        return z == null ? null : z[1];
    }

    /** Compares the first components of version with those of other (as many as other has). */
    static int compareVersion(String version, String other) {
        String[] a = version.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < b.length; i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** {result, dialog text, apk url} of an update check for this client version. */
    static Object[] updateFor(String version) {
        if (compareVersion(version, latestVersion) >= 0) {
            return new Object[] {0, latestVersion, ""};
        }
        String desc = updateDesc != null ? updateDesc : "发现新版本 " + latestVersion;
        return new Object[] {compareVersion(version, minVersion) < 0 ? -3 : -2, desc, fileBase + apkPath};
    }

    /** Star sign of a yyyy-M-d birthday, "" when there is none. */
    static String horoscope(String birthday) {
        if (!birthday.matches("\\d+-\\d+-\\d+")) {
            return "";
        }
        String[] p = birthday.split("-");
        int month = Integer.parseInt(p[1]);
        int day = Integer.parseInt(p[2]);
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
            "天蝎座", "射手座", "摩羯座"};
        return names[day < starts[month - 1] ? month - 1 : month];
    }

    private static List<Object> out(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    static void register(PlatformServer s) {
        Map<String, String> codes = new ConcurrentHashMap<>();
        Map<String, String> meids = new ConcurrentHashMap<>();
        Map<Long, Integer> contactCursor = new ConcurrentHashMap<>();

        // 1001 UserRegRq{userTel} → UserRegRs{result}: 0 code sent, -6 code sent to a number that
        // already has an account, -4 blacklisted, -1 not a mobile number.
        s.on(1001, rq -> {
            String tel = rq.str(0);
            if (!tel.matches("1\\d{10}")) {
                return out(-1);
            }
            if (BLACKLIST.contains(tel)) {
                return out(-4);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(tel, code);
            s.log("SMS code for " + tel + ": " + code);
            return out(s.usersByTel.containsKey(tel) ? -6 : 0);
        });

        // 1203 UserAuthRq{userTel, checkCode, channelVer, osType, osVersion, vendor}
        // → UserAuthRs{result, pwd, plsId, plsUrl, sysCall, ptsUrl}: the code is used up, the user
        // created or kept, and given a new password; -1 wrong code.
        s.on(1203, rq -> {
            String tel = rq.str(0);
            String code = codes.get(tel);
            if (code == null || !code.equals(rq.str(1)) || !codes.remove(tel, code)) {
                return out(-1, "", plsId, fileBase, "", fileBase);
            }
            PlatformServer.User u;
            synchronized (s) {
                u = s.usersByTel.get(tel);
                if (u == null) {
                    u = s.newUser(tel);
                    u.zone = city(telArea(tel)[0]);
                }
            }
            u.pwd = Long.toString(Math.abs(RANDOM.nextLong()), 36);
            s.log("auth " + tel + " user " + u.id + " channel " + rq.str(2) + " os " + rq.str(4) + " " + rq.str(5));
            return out(0, u.pwd, plsId, fileBase, sysCallNumber, fileBase);
        });

        // 1445 {userTel, pwd} → GetContactImportTypeResponse{result, status}: the contact import type; -1 bad login.
        s.on(1445, rq -> s.auth(rq.str(0), rq.str(1)) == null ? out(-1, 0) : out(0, contactImportType));

        // 1251 UploadMeidRq{userTel, meid} → UploadMeidRs{result}: -1 unknown number.
        s.on(1251, rq -> {
            if (!s.usersByTel.containsKey(rq.str(0)) || rq.str(1).isEmpty()) {
                return out(-1);
            }
            meids.put(rq.str(0), rq.str(1));
            return out(0);
        });

        // 1239 GetTelAreaRequest{userTel} → GetTelAreaResponse{result, areaNum, spId}: 0 where the
        // number's range is unknown; -1 not a mobile number.
        s.on(1239, rq -> {
            if (!rq.str(0).matches("1\\d{10}")) {
                return out(-1, 0, 0);
            }
            int[] area = telArea(rq.str(0));
            return out(0, area[0], area[1]);
        });

        // 1221 UpdateCheckRequest{userTel, version, osType, osVersion, vendor}
        // → UpdateCheckResponse{result, newVersion, downloadUrl}: 0 latest, -2 optional, -3 forced.
        s.on(1221, rq -> out(updateFor(rq.str(1))));

        // 1003 UserLoginRq{userTel, pwd, version, osType, osVersion, vendor}
        // → UserLoginRs{result, accountId, userId, newVersionPath, newVersionDesc}: 0, or 1 while
        // the profile is incomplete; -1 wrong password; -4 unknown or blacklisted number.
        s.on(1003, rq -> {
            PlatformServer.User u = s.usersByTel.get(rq.str(0));
            if (u == null || BLACKLIST.contains(rq.str(0))) {
                return out(-4, 0, 0, "", "");
            }
            if (s.auth(rq.str(0), rq.str(1)) == null) {
                return out(-1, 0, 0, "", "");
            }
            Object[] update = updateFor(rq.str(2));
            boolean newer = (Integer) update[0] != 0;
            return out(u.nickname.isEmpty() ? 1 : 0, u.account, u.id, newer ? update[2] : "", newer ? update[1] : "");
        });

        // 1027 UserDetailRequest{userId, friendId} → UserDetailResponse{result, 24 fields}; -1 unknown.
        s.on(1027, rq -> {
            PlatformServer.User u = s.user(rq.lng(1));
            if (u == null) {
                return out(-1);
            }
            return out(0, u.id, u.account, u.sex, u.birthday, u.nickname, u.zone, u.picCnt, u.motto,
                horoscope(u.birthday), u.sign, u.occupation, u.selfIntro, "", "", 0, "", "", u.level,
                u.lastChat, u.regDt, u.inTotal, u.outTotal, u.friends.size(), telArea(u.tel)[1]);
        });

        // 1055 ProfileUpdateRq{userId, pwd, nickName, gender, zone (the age)} → ProfileUpdateRs{result}:
        // -101 nickname empty or longer than 10; -1 bad login.
        s.on(1055, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            if (u == null) {
                return out(-1);
            }
            String nickname = rq.str(2).trim();
            if (nickname.isEmpty() || nickname.length() > 10) {
                return out(-101);
            }
            u.nickname = nickname;
            u.sex = rq.num(3);
            u.birthday = LocalDate.now().minusYears(rq.num(4)).toString();
            return out(0);
        });

        // 1425 ContactUploadCheckRq{userTel, pwd} → ContactUploadCheckRs{result, checkResult}: 1 when the phone book was
        // uploaded before; -1 bad login.
        s.on(1425, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            return u == null ? out(-1, 0) : out(0, u.contactsUploaded ? 1 : 0);
        });

        // 1427 AddContactRq{userTel, pwd, count, updateType, finish, (tel, nick)...}
        // → AddContactRs{result, areaNum}. Type 1 is the phone book upload, stored as sent; type 2
        // adds contacts by hand, all or none: -4 a name empty or longer than 20, -5 a number not in
        // the user's province (mobile: also not of the user's carrier). areaNum: the last contact's.
        s.on(1427, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            if (u == null) {
                return out(-1, 0);
            }
            int[] own = telArea(u.tel);
            Map<String, String> batch = new LinkedHashMap<>();
            int area = 0;
            for (int i = 5; i + 1 < rq.fields.size(); i += 2) {
                String tel = rq.str(i);
                String nick = rq.str(i + 1);
                int[] a = telArea(tel);
                if (rq.num(3) == 2) {
                    if (nick.trim().isEmpty() || nick.length() > 20) {
                        return out(-4, 0);
                    }
                    if (province(a[0]) == null || !province(a[0]).equals(province(own[0]))
                        || tel.startsWith("1") && a[1] != own[1]) {
                        return out(-5, 0);
                    }
                }
                batch.put(tel, nick);
                area = a[0];
            }
            u.contacts.putAll(batch);
            if (rq.num(3) == 1 && rq.num(4) == 1) {
                u.contactsUploaded = true;
            }
            return out(0, area);
        });

        // 1431 GetContactListRequest{userTel, pwd, first} → GetContactListResponse{result, count,
        // finish, (tel, nick)...}: the stored contacts, contactPageSize a page; first=1 restarts.
        s.on(1431, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            if (u == null) {
                return out(-1, 0, 1);
            }
            List<Map.Entry<String, String>> all;
            synchronized (u.contacts) {
                all = new ArrayList<>(u.contacts.entrySet());
            }
            int from = rq.num(2) == 1 ? 0 : Math.min(contactCursor.getOrDefault(u.id, 0), all.size());
            int to = Math.min(from + contactPageSize, all.size());
            contactCursor.put(u.id, to);
            List<Object> reply = out(0, to - from, to == all.size() ? 1 : 0);
            for (Map.Entry<String, String> e : all.subList(from, to)) {
                reply.add(e.getKey());
                reply.add(e.getValue());
            }
            return reply;
        });

        // 1413 GetVoiceMsgCountRequest{userId, pwd, msgType} → {result, msgCount}: voice messages
        // not yet listened to.
        s.on(1413, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            return u == null ? out(-1, 0) : out(0, u.voiceMsgs.size());
        });

        // 1417 GetFriendAddCountRequest{userId, pwd} → {result, msgCount}: friend additions not yet
        // listened to.
        s.on(1417, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            return u == null ? out(-1, 0) : out(0, u.friendAddMsgs.size());
        });

        // 1233 UserInstallRq{channelVer, osType, osVersion, vendor} → UserInstallRs{result}: recorded
        // in the log; -1 without a channel version.
        s.on(1233, rq -> {
            if (rq.str(0).isEmpty()) {
                return out(-1);
            }
            s.log("install channel " + rq.str(0) + " os " + rq.num(1) + " " + rq.str(2) + " " + rq.str(3));
            return out(0);
        });
    }
}
