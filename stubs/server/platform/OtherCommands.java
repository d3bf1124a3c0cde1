package platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The platform server stand-in's commands of the contact detail and voice message screens (see
 * PlatformServer): invite check, call history with a contact, voice message upload. Request fields
 * are read in the order of the app's request class transfer(), replies are written in the order of
 * its response class. (Contact upload 1427 is in AccountCommands, contact call 1421 and contact
 * rename 1433 in FriendsCommands, friend add 1051 in RoomCommands.)
 */
final class OtherCommands {

    private static List<Object> out(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    static void register(PlatformServer s) {
        // 1237 InviteUserCheckRequest{userTel, inviteTel, plsId} → InviteUserCheckResponse{result,
        // checkResult}: 0 may be invited, 1 already invited by this user, 2 not to be invited (the
        // number has an account, or is no mobile number); -1 unknown user.
        s.on(1237, rq -> {
            PlatformServer.User u = s.usersByTel.get(rq.str(0));
            String tel = rq.str(1);
            if (u == null) {
                return out(-1, 0);
            }
            if (!tel.matches("1\\d{10}") || s.usersByTel.containsKey(tel)) {
                return out(0, 2);
            }
            return out(0, u.invited.contains(tel) ? 1 : 0);
        });

        // 1423 GetCallContactRequest{userTel, pwd, contactTel} →
        // GetCallContactResponse{result, recordCount, (callTime, callDir, callDuration)...}: the
        // user's calls with that number, newest first; -1 bad login.
        s.on(1423, rq -> {
            PlatformServer.User u = s.auth(rq.str(0), rq.str(1));
            if (u == null) {
                return out(-1, 0);
            }
            List<Object> rows = new ArrayList<>();
            List<Object[]> calls = new ArrayList<>(u.calls);
            for (int i = calls.size() - 1; i >= 0; i--) {
                Object[] c = calls.get(i);
                if (rq.str(2).equals(c[1])) {
                    rows.addAll(out(c[3], c[2], c[4]));
                }
            }
            List<Object> reply = out(0, rows.size() / 3);
            reply.addAll(rows);
            return reply;
        });

        // 1411 UploadVoiceMsgRq{userId, pwd, toId} + the recording as multipart part "file" →
        // UploadVoiceMsgRs{result}: stored as voice/<toId>_<userId>_<millis>.amr and left in the
        // recipient's voiceMsgs; -1 bad login, unknown recipient or no recording.
        s.on(1411, rq -> {
            PlatformServer.User u = s.auth(rq.lng(0), rq.str(1));
            PlatformServer.User to = s.user(rq.lng(2));
            if (u == null || to == null || rq.file == null || rq.file.length == 0) {
                return out(-1);
            }
            synchronized (to) {
                String path = "/voice/" + to.id + "_" + u.id + "_" + System.currentTimeMillis() + ".amr";
                s.files.put(path, rq.file);
                to.voiceMsgs.add(path);
            }
            return out(0);
        });
    }
}
