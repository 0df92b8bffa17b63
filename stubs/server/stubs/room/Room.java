package stubs.room;

import com.corundumstudio.socketio.SocketIOClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One live-class room: its seed settings, the users in it with their properties, the stored room
 * messages and the published streams. Guarded by the RoomServer's lock.
 */
class Room {
    /**
     * Stream ids are larger than an int: the client reads the publish answer's id as a Long.
     */
    private static final long STREAM_ID_BASE = 1L << 32;

    final String serial;
    final String password;
    final boolean ended;
    /**
     * The seed entry without password, ended and files: what checkroom answers as "room".
     */
    final Map<String, Object> settings;
    final List<Object> files;

    final Map<String, Member> members = new LinkedHashMap<String, Member>();
    final Map<String, Map<String, Object>> messages = new LinkedHashMap<String, Map<String, Object>>();
    final Map<Long, Map<String, Object>> streams = new LinkedHashMap<Long, Map<String, Object>>();
    final Map<Long, String> recordings = new LinkedHashMap<Long, String>();
    private int messageSeq = 0;
    private long streamSeq = 0;

    @SuppressWarnings("unchecked")
    Room(Map<String, Object> seed) {
        serial = String.valueOf(seed.get("serial"));
        password = seed.get("password") == null ? "" : String.valueOf(seed.get("password"));
        ended = Boolean.TRUE.equals(seed.get("ended"));
        Object f = seed.get("files");
        files = f instanceof List ? (List<Object>) f : new ArrayList<Object>();
        settings = new LinkedHashMap<String, Object>(seed);
        settings.remove("password");
        settings.remove("ended");
        settings.remove("files");
        settings.put("serial", serial);
    }

    int nextMessageSeq() {
        return ++messageSeq;
    }

    long nextStreamId() {
        return STREAM_ID_BASE + (++streamSeq);
    }

    /**
     * The users a message for toID reaches: "__all" (or none) everyone, "__allExceptSender"
     * everyone but the sender, "__allSuperUsers" teachers and assistants (role 0 and 1), otherwise
     * the one user with that id.
     */
    List<Member> targets(String toID, Member sender) {
        List<Member> list = new ArrayList<Member>();
        if (toID == null || toID.isEmpty() || "__all".equals(toID)) {
            list.addAll(members.values());
        } else if ("__allExceptSender".equals(toID)) {
            for (Member m : members.values()) {
                if (m != sender) {
                    list.add(m);
                }
            }
        } else if ("__allSuperUsers".equals(toID)) {
            for (Member m : members.values()) {
                if (m.role() < 2) {
                    list.add(m);
                }
            }
        } else if (members.containsKey(toID)) {
            list.add(members.get(toID));
        }
        return list;
    }

    List<Object> userList(Member except) {
        List<Object> list = new ArrayList<Object>();
        for (Member m : members.values()) {
            if (m != except) {
                list.add(m.wire());
            }
        }
        return list;
    }

    /**
     * A user of the room: its socket, its peer id and the properties it joined with or set since.
     */
    static class Member {
        final SocketIOClient client;
        final String peerId;
        final Room room;
        final Map<String, Object> properties;

        Member(SocketIOClient client, String peerId, Room room, Map<String, Object> properties) {
            this.client = client;
            this.peerId = peerId;
            this.room = room;
            this.properties = properties;
        }

        int role() {
            Object r = properties.get("role");
            if (r instanceof Number) {
                return ((Number) r).intValue();
            }
            try {
                return Integer.parseInt(String.valueOf(r));
            } catch (NumberFormatException e) {
                return 2;
            }
        }

        /**
         * The user as clients receive it: {"id": peerId, "properties": {...}}.
         */
        Map<String, Object> wire() {
            Map<String, Object> user = new LinkedHashMap<String, Object>();
            user.put("id", peerId);
            user.put("properties", new LinkedHashMap<String, Object>(properties));
            return user;
        }
    }
}
