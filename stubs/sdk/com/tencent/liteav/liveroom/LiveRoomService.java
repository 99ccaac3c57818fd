// Stand-in for the live-streaming room service (a stream and message server we cannot have here). It keeps rooms in
// memory in this process: members enter and leave a room, text and custom messages sent to a room reach its other
// members, a room keeps counters that members add to, and a room ends for its members when its anchor leaves it. No
// video is pushed or played.
package com.tencent.liteav.liveroom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoomService {

    public static final int OK = 0;
    public static final int ERR_INVALID_PARAM = -1;
    public static final int ERR_NOT_IN_ROOM = -2;

    /**
     * One party in a room; it is told of the messages that the room's other members send.
     */
    public interface Member {
        void onRecvTextMsg(String roomId, String userId, String userName, String userAvatar, String msg);

        void onRecvCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmd, String msg);

        void onRoomDestroy(String roomId);
    }

    private static class Entry {
        Member member;
        String userId;
        String userName;
        String userAvatar;
    }

    private static class Room {
        Member anchor;
        final List<Entry> entries = new ArrayList<>();
        final Map<String, Integer> counters = new HashMap<>();
    }

    private static final Map<String, Room> rooms = new HashMap<>();

    /**
     * Opens the room (if new) for its anchor and puts the anchor in it.
     */
    public static synchronized int createRoom(String roomId, String userId, String userName, String userAvatar, Member member) {
        if (isEmpty(roomId)) {
            return ERR_INVALID_PARAM;
        }
        join(roomId, userId, userName, userAvatar, member);
        rooms.get(roomId).anchor = member;
        return OK;
    }

    /**
     * Puts a viewer in the room; it needs a room id and the url of the room's stream.
     */
    public static synchronized int enterRoom(String roomId, String playUrl, String userId, String userName, String userAvatar, Member member) {
        if (isEmpty(roomId) || isEmpty(playUrl)) {
            return ERR_INVALID_PARAM;
        }
        join(roomId, userId, userName, userAvatar, member);
        return OK;
    }

    /**
     * Takes the member out of the room; when the member is the room's anchor, the room ends and its other members are
     * told so.
     */
    public static synchronized int exitRoom(String roomId, Member member) {
        Room room = rooms.get(roomId);
        if (room == null || find(room, member) == null) {
            return ERR_NOT_IN_ROOM;
        }
        room.entries.remove(find(room, member));
        if (room.anchor == member) {
            rooms.remove(roomId);
            for (Entry e : room.entries) {
                e.member.onRoomDestroy(roomId);
            }
        }
        return OK;
    }

    public static synchronized int sendTextMsg(String roomId, Member from, String msg) {
        Room room = rooms.get(roomId);
        Entry sender = room == null ? null : find(room, from);
        if (sender == null) {
            return ERR_NOT_IN_ROOM;
        }
        for (Entry e : new ArrayList<>(room.entries)) {
            if (e != sender) {
                e.member.onRecvTextMsg(roomId, sender.userId, sender.userName, sender.userAvatar, msg);
            }
        }
        return OK;
    }

    public static synchronized int sendCustomMsg(String roomId, Member from, String cmd, String msg) {
        Room room = rooms.get(roomId);
        Entry sender = room == null ? null : find(room, from);
        if (sender == null) {
            return ERR_NOT_IN_ROOM;
        }
        for (Entry e : new ArrayList<>(room.entries)) {
            if (e != sender) {
                e.member.onRecvCustomMsg(roomId, sender.userId, sender.userName, sender.userAvatar, cmd, msg);
            }
        }
        return OK;
    }

    /**
     * Adds n to the room's counter named key.
     */
    public static synchronized int incCustomInfo(String roomId, Member from, String key, int n) {
        Room room = rooms.get(roomId);
        if (room == null || find(room, from) == null) {
            return ERR_NOT_IN_ROOM;
        }
        Integer old = room.counters.get(key);
        room.counters.put(key, (old == null ? 0 : old) + n);
        return OK;
    }

    public static String getMessage(int code) {
        switch (code) {
            case OK:
                return "OK";
            case ERR_INVALID_PARAM:
                return "房间号或播放地址为空";
            default:
                return "不在房间中";
        }
    }

    private static void join(String roomId, String userId, String userName, String userAvatar, Member member) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        Entry e = find(room, member);
        if (e == null) {
            e = new Entry();
            e.member = member;
            room.entries.add(e);
        }
        e.userId = userId;
        e.userName = userName;
        e.userAvatar = userAvatar;
    }

    private static Entry find(Room room, Member member) {
        for (Entry e : room.entries) {
            if (e.member == member) {
                return e;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
