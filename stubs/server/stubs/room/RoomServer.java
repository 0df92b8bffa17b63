/*
 * Runs a local room server in three steps, each of which needs the one before: load the rooms from
 * rooms.json, open HTTP, then open signalling, because getconfig reports the signalling port that
 * only exists once that step has run. The signalling step tries up to three free ports, and a
 * failure in any step stops whatever had already started. Every HTTP call, every socket.io event
 * and every disconnect runs under one lock, so rooms and their messages, streams and recordings
 * change one at a time, as does the session map from socket.io session id to member. A member
 * enters the session map and its room in joinRoom. It leaves through removeMember, which first
 * drops the member's streams and then sends participantLeft, or through evictMember, which also
 * tells the member why. Answers to clients go back only when the client asked for an
 * acknowledgement.
 */
package stubs.room;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.MultiTypeArgs;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.ExceptionListenerAdapter;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the live-class room server that com.velmeren.roomsdk.RoomManager talks to.
 * <p>
 * HTTP on 127.0.0.1:{port} answers RoomManager's /ClientAPI calls (checkroom, getconfig,
 * getroomfile, equipment, network); GET /where.html (a default server area) finds none and
 * answers 404, which RoomManager takes as no default area. getconfig points the client at the
 * signalling server, a socket.io server (Engine.IO 3, as io.socket client 1.0.x speaks it) on
 * another port of 127.0.0.1, which keeps the rooms' users and their properties, the room messages and the
 * published streams, relays what clients send (joinRoom, setProperty, pubMsg/delMsg,
 * sendMessage, evictParticipant, getUser, publish/unpublish, subscribe/unsubscribe,
 * signaling_message, controlmedia, start/stopRecordStream) and tells the room who joined and
 * left. It stands in for the media server as well: an SDP offer is answered with an answer, a
 * candidate and "ready", and no media flows.
 * <p>
 * Rooms come from rooms.json beside this class. The class begins when the room message
 * "ClassBegin" is added (by a teacher's client, or {@link #beginClass}) and is dismissed when it
 * is deleted.
 */
public class RoomServer {
    /**
     * Kick-out reasons sent with participantEvicted: put out by a teacher, or the same user
     * joined again from elsewhere.
     */
    static final int KICKOUT_CHAIRMAN = 0;
    static final int KICKOUT_REPEAT = 1;

    /**
     * checkroom refusals: no such room, the password does not match, the class is over.
     */
    static final int RESULT_NO_ROOM = 4007;
    static final int RESULT_WRONG_PASSWORD = 4008;
    static final int RESULT_ROOM_ENDED = 4012;

    /**
     * Signalling refusals (the codes RoomManager uses for the same cases).
     */
    private static final int ERR_BAD_PARAMETERS = 4;
    private static final int ERR_NO_THIS_USER = 5;
    private static final int ERR_USER_NOT_PUBLISHING = 6;

    static final String MSG_CLASS_BEGIN = "ClassBegin";

    private final Object lock = new Object();
    private final ObjectMapper json = new ObjectMapper();
    private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    private final Map<UUID, Room.Member> sessions = new HashMap<UUID, Room.Member>();
    private HttpServer http;
    private ExecutorService httpExecutor;
    private SocketIOServer signalling;
    private int signallingPort;

    private RoomServer() {
    }

    /**
     * Loads the rooms and starts HTTP on 127.0.0.1:port (0 = any free port) and the signalling
     * server on a free port beside it.
     */
    public static RoomServer start(int port) {
        RoomServer server = new RoomServer();
        try {
            server.loadRooms();
            server.startHttp(port);
            server.startSignalling();
        } catch (IOException e) {
            server.stop();
            throw new IllegalStateException("room server did not start: " + e.getMessage(), e);
        } catch (RuntimeException e) {
            server.stop();
            throw e;
        }
        return server;
    }

    /**
     * The HTTP port: the one the app's room settings (tms.room.port) name.
     */
    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (signalling != null) {
            signalling.stop();
            signalling = null;
        }
        if (http != null) {
            http.stop(0);
        }
        if (httpExecutor != null) {
            httpExecutor.shutdownNow();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("tms.room.port", 8787);
        RoomServer server = start(port);
        System.out.println("room server on http://127.0.0.1:" + server.port()
                + " (signalling on port " + server.signallingPort + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- the teacher's side

    /**
     * Begins the class of a room as a teacher would: adds the room message "ClassBegin".
     */
    public boolean beginClass(String serial) {
        synchronized (lock) {
            Room room = rooms.get(serial);
            if (room == null) {
                return false;
            }
            Map<String, Object> msg = new LinkedHashMap<String, Object>();
            msg.put("name", MSG_CLASS_BEGIN);
            msg.put("id", MSG_CLASS_BEGIN);
            msg.put("toID", "__all");
            msg.put("data", new LinkedHashMap<String, Object>());
            publishMessage(room, null, msg);
            return true;
        }
    }

    /**
     * Dismisses the class: deletes the room message "ClassBegin".
     */
    public boolean dismissClass(String serial) {
        synchronized (lock) {
            Room room = rooms.get(serial);
            if (room == null || !room.messages.containsKey(MSG_CLASS_BEGIN)) {
                return false;
            }
            Map<String, Object> msg = new LinkedHashMap<String, Object>();
            msg.put("name", MSG_CLASS_BEGIN);
            msg.put("id", MSG_CLASS_BEGIN);
            msg.put("toID", "__all");
            deleteMessage(room, null, msg);
            return true;
        }
    }

    /**
     * Puts a user out of a room as a teacher would.
     */
    public boolean evict(String serial, String peerId, int reason) {
        synchronized (lock) {
            Room room = rooms.get(serial);
            Room.Member member = room == null ? null : room.members.get(peerId);
            if (member == null) {
                return false;
            }
            evictMember(member, reason);
            return true;
        }
    }

    /**
     * The peer ids of the users in a room.
     */
    public List<String> users(String serial) {
        synchronized (lock) {
            Room room = rooms.get(serial);
            return room == null ? new ArrayList<String>() : new ArrayList<String>(room.members.keySet());
        }
    }

    // ---------------------------------------------------------------- seed data

    @SuppressWarnings("unchecked")
    private void loadRooms() throws IOException {
        InputStream in = RoomServer.class.getResourceAsStream("rooms.json");
        if (in == null) {
            throw new IOException("rooms.json not on the class path beside " + RoomServer.class.getName());
        }
        Map<String, Object> seed;
        try {
            seed = json.readValue(in, Map.class);
        } finally {
            in.close();
        }
        for (Object o : (List<Object>) seed.get("rooms")) {
            Room room = new Room((Map<String, Object>) o);
            rooms.put(room.serial, room);
        }
    }

    // ---------------------------------------------------------------- HTTP: /ClientAPI

    private void startHttp(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        httpExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "room-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(httpExecutor);
        http.createContext("/ClientAPI/", this::clientApi);
        http.start();
    }

    private void clientApi(HttpExchange exchange) throws IOException {
        try {
            String call = exchange.getRequestURI().getPath().substring("/ClientAPI/".length());
            String body = read(exchange.getRequestBody());
            if (body.isEmpty() && exchange.getRequestURI().getRawQuery() != null) {
                body = exchange.getRequestURI().getRawQuery();
            }
            Map<String, String> form = form(body);
            Map<String, Object> answer;
            synchronized (lock) {
                switch (call) {
                    case "checkroom":
                        answer = checkroom(form);
                        break;
                    case "getconfig":
                        answer = getconfig(form, exchange.getRequestHeaders().getFirst("Host"));
                        break;
                    case "getroomfile":
                        answer = getroomfile(form);
                        break;
                    case "equipment":
                    case "network":
                        answer = result(rooms.containsKey(form.get("serial")) ? 0 : RESULT_NO_ROOM);
                        break;
                    default:
                        answer = null;
                }
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = json.writeValueAsBytes(answer);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /**
     * The body is the joinRoom parameters: host, port, password, serial, nickname, userid,
     * userrole. The answer's thirdid becomes the client's peer id, roomrole its role.
     */
    private Map<String, Object> checkroom(Map<String, String> form) {
        Room room = rooms.get(form.get("serial"));
        if (room == null) {
            return result(RESULT_NO_ROOM);
        }
        if (room.ended) {
            return result(RESULT_ROOM_ENDED);
        }
        String password = form.get("password") == null ? "" : form.get("password");
        if (!room.password.equals(password)) {
            return result(RESULT_WRONG_PASSWORD);
        }
        int role = 2;
        try {
            role = Integer.parseInt(form.get("userrole").trim());
        } catch (RuntimeException e) {
            // no or no numeric role: a student
        }
        Map<String, Object> answer = result(0);
        answer.put("roomrole", role);
        answer.put("nickname", form.get("nickname") == null ? "" : form.get("nickname"));
        answer.put("thirdid", form.get("userid") == null ? "" : form.get("userid"));
        answer.put("room", room.settings);
        return answer;
    }

    /**
     * The signalling server: the host the client asked for, and the port less one (the client
     * connects to courseserverport + 1).
     */
    private Map<String, Object> getconfig(Map<String, String> form, String hostHeader) {
        if (!rooms.containsKey(form.get("serial"))) {
            return result(RESULT_NO_ROOM);
        }
        String host = hostHeader == null ? "127.0.0.1" : hostHeader.replaceAll(":\\d+$", "");
        Map<String, Object> answer = result(0);
        answer.put("courseserver", host);
        answer.put("courseserverport", String.valueOf(signallingPort - 1));
        return answer;
    }

    private Map<String, Object> getroomfile(Map<String, String> form) {
        Room room = rooms.get(form.get("serial"));
        if (room == null) {
            return result(RESULT_NO_ROOM);
        }
        Map<String, Object> answer = result(0);
        answer.put("roomfile", room.files);
        return answer;
    }

    private static Map<String, Object> result(int code) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("result", code);
        return answer;
    }

    /**
     * RoomManager sends k=v&k=v without URL-encoding, so the pairs are split, not decoded.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- signalling: socket.io

    private interface Handler {
        void handle(SocketIOClient client, List<Object> args, AckRequest ack);
    }

    private void startSignalling() throws IOException {
        RuntimeException last = null;
        for (int attempt = 0; attempt < 3; attempt++) {
            signallingPort = freePort();
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            config.setPort(signallingPort);
            config.setExceptionListener(new ExceptionListenerAdapter() {
                @Override
                public void onEventException(Exception e, List<Object> args, SocketIOClient client) {
                    e.printStackTrace();
                }
            });
            signalling = new SocketIOServer(config);
            addHandlers();
            try {
                signalling.start();
                return;
            } catch (RuntimeException e) {
                // the free port was taken in between: try another one
                last = e;
                signalling.stop();
                signalling = null;
            }
        }
        throw last;
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try {
            return socket.getLocalPort();
        } finally {
            socket.close();
        }
    }

    private void on(String event, Handler handler) {
        signalling.addMultiTypeEventListener(event, new MultiTypeEventListener() {
            @Override
            public void onData(SocketIOClient client, MultiTypeArgs data, AckRequest ack) {
                synchronized (lock) {
                    handler.handle(client, data.getArgs(), ack);
                }
            }
        }, Object.class, Object.class);
    }

    private void addHandlers() {
        signalling.addDisconnectListener(client -> {
            synchronized (lock) {
                Room.Member member = sessions.remove(client.getSessionId());
                if (member != null && member.room.members.get(member.peerId) == member) {
                    removeMember(member);
                }
            }
        });
        on("joinRoom", this::joinRoom);
        on("setProperty", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Map<String, Object> data = map(arg(args, 0));
            if (sender == null || data == null) {
                return;
            }
            Room.Member user = sender.room.members.get(str(data.get("id")));
            Map<String, Object> properties = map(data.get("properties"));
            if (user == null || properties == null) {
                return;
            }
            user.properties.putAll(properties);
            Map<String, Object> event = new LinkedHashMap<String, Object>();
            event.put("id", user.peerId);
            event.put("fromID", sender.peerId);
            event.put("properties", properties);
            send(sender.room.targets(str(data.get("toID")), sender), "setProperty", event);
        });
        on("pubMsg", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Map<String, Object> data = map(arg(args, 0));
            if (sender != null && data != null && data.get("name") != null && data.get("id") != null) {
                publishMessage(sender.room, sender, data);
            }
        });
        on("delMsg", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Map<String, Object> data = map(arg(args, 0));
            if (sender != null && data != null && data.get("id") != null) {
                deleteMessage(sender.room, sender, data);
            }
        });
        on("sendMessage", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Map<String, Object> data = map(arg(args, 0));
            if (sender == null || data == null) {
                return;
            }
            Map<String, Object> event = new LinkedHashMap<String, Object>();
            event.put("fromID", sender.peerId);
            event.put("message", data.get("message"));
            event.put("ts", now());
            send(sender.room.targets(str(data.get("toID")), sender), "sendMessage", event);
        });
        on("evictParticipant", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Map<String, Object> data = map(arg(args, 0));
            if (sender == null || data == null || sender.role() >= 2) {
                return;
            }
            Room.Member target = sender.room.members.get(str(data.get("id")));
            if (target != null && target != sender) {
                Object reason = data.get("reason");
                evictMember(target, reason instanceof Number ? ((Number) reason).intValue() : KICKOUT_CHAIRMAN);
            }
        });
        on("getUser", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            if (sender == null) {
                ackIf(ack, ERR_NO_THIS_USER, "not in a room");
                return;
            }
            List<Object> users = new ArrayList<Object>();
            Object ids = arg(args, 0);
            if (ids instanceof List) {
                for (Object id : (List<?>) ids) {
                    Room.Member m = sender.room.members.get(str(id));
                    if (m != null) {
                        users.add(m.wire());
                    }
                }
            }
            ackIf(ack, 0, users);
        });
        on("publish", this::publish);
        on("unpublish", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Long id = streamId(arg(args, 0));
            Map<String, Object> stream = sender == null || id == null ? null : sender.room.streams.get(id);
            if (stream == null || !owner(stream).equals(sender.peerId)) {
                ackIf(ack, ERR_USER_NOT_PUBLISHING, "no such stream of this user");
                return;
            }
            ackIf(ack, 0, Boolean.TRUE);
            removeStream(sender.room, id);
        });
        on("subscribe", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Map<String, Object> data = map(arg(args, 0));
            if (sender == null || data == null) {
                ackIf(ack, ERR_BAD_PARAMETERS, "not in a room");
                return;
            }
            Long id = streamId(data.get("streamId"));
            ackIf(ack, 0, id != null && sender.room.streams.containsKey(id));
        });
        on("unsubscribe", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Long id = streamId(arg(args, 0));
            ackIf(ack, sender != null && id != null && sender.room.streams.containsKey(id) ? 0 : ERR_USER_NOT_PUBLISHING);
        });
        on("signaling_message", this::signalingMessage);
        on("controlmedia", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Long id = streamId(arg(args, 0));
            Map<String, Object> control = map(arg(args, 1));
            Map<String, Object> stream = sender == null || id == null ? null : sender.room.streams.get(id);
            if (stream == null || control == null) {
                return;
            }
            Map<String, Object> attributes = map(stream.get("attributes"));
            if ("seek".equals(control.get("type"))) {
                attributes.put("position", control.get("pos"));
            } else if ("pause".equals(control.get("type"))) {
                attributes.put("pause", Boolean.TRUE.equals(control.get("pause")));
            } else {
                return;
            }
            Map<String, Object> event = new LinkedHashMap<String, Object>();
            event.put("id", id);
            event.put("attrs", attributes);
            send(new ArrayList<Room.Member>(sender.room.members.values()), "onUpdateAttributeStream", event);
        });
        on("startRecordStream", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Map<String, Object> data = map(arg(args, 0));
            Long id = data == null ? null : streamId(data.get("streamId"));
            if (sender == null || id == null || !sender.room.streams.containsKey(id)) {
                ackIf(ack, ERR_USER_NOT_PUBLISHING, "");
                return;
            }
            String path = "/record/" + sender.room.serial + "/" + id
                    + (Integer.valueOf(1).equals(data.get("convert")) ? ".mp4" : ".webm");
            sender.room.recordings.put(id, path);
            ackIf(ack, 0, path);
        });
        on("stopRecordStream", (client, args, ack) -> {
            Room.Member sender = sessions.get(client.getSessionId());
            Map<String, Object> data = map(arg(args, 0));
            Long id = data == null ? null : streamId(data.get("streamId"));
            String path = sender == null || id == null ? null : sender.room.recordings.remove(id);
            if (path == null) {
                ackIf(ack, ERR_USER_NOT_PUBLISHING, "");
                return;
            }
            ackIf(ack, 0, path);
        });
    }

    /**
     * joinRoom {userId, roomId, properties, ...}: answers (0, {userlist, roominfo:{streams},
     * msglist}) and tells the others participantJoined. The same user joining again puts its older
     * connection out.
     */
    private void joinRoom(SocketIOClient client, List<Object> args, AckRequest ack) {
        Map<String, Object> data = map(arg(args, 0));
        String peerId = data == null ? "" : str(data.get("userId"));
        Room room = data == null ? null : rooms.get(str(data.get("roomId")));
        if (room == null) {
            ackIf(ack, RESULT_NO_ROOM, "no such room");
            return;
        }
        if (peerId.isEmpty()) {
            ackIf(ack, ERR_BAD_PARAMETERS, "no userId");
            return;
        }
        Room.Member current = sessions.get(client.getSessionId());
        if (current != null && current.room.members.get(current.peerId) == current) {
            removeMember(current);
        }
        Room.Member old = room.members.get(peerId);
        if (old != null) {
            evictMember(old, KICKOUT_REPEAT);
        }
        Map<String, Object> properties = map(data.get("properties"));
        Room.Member member = new Room.Member(client, peerId, room,
                properties == null ? new LinkedHashMap<String, Object>() : properties);
        sessions.put(client.getSessionId(), member);

        Map<String, Object> roominfo = new LinkedHashMap<String, Object>();
        roominfo.put("streams", new ArrayList<Object>(room.streams.values()));
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("userlist", room.userList(null));
        answer.put("roominfo", roominfo);
        answer.put("msglist", new LinkedHashMap<String, Object>(room.messages));
        List<Room.Member> others = new ArrayList<Room.Member>(room.members.values());
        room.members.put(peerId, member);
        ackIf(ack, 0, answer);
        send(others, "participantJoined", member.wire());
    }

    /**
     * publish ({extensionId, audio, video, attributes, ...}, url): answers (0, streamId) and
     * tells everyone in the room, the publisher too, onAddStream.
     */
    private void publish(SocketIOClient client, List<Object> args, AckRequest ack) {
        Room.Member sender = sessions.get(client.getSessionId());
        Map<String, Object> data = map(arg(args, 0));
        if (sender == null || data == null) {
            ackIf(ack, ERR_BAD_PARAMETERS, "not in a room");
            return;
        }
        String extensionId = data.get("extensionId") == null ? sender.peerId : str(data.get("extensionId"));
        if (!extensionId.equals(sender.peerId) && !extensionId.startsWith(sender.peerId + ":")) {
            ackIf(ack, ERR_BAD_PARAMETERS, "stream of another user");
            return;
        }
        long id = sender.room.nextStreamId();
        Map<String, Object> attributes = map(data.get("attributes"));
        if (attributes == null) {
            attributes = new LinkedHashMap<String, Object>();
        }
        if ("url".equals(data.get("state"))) {
            attributes.put("url", arg(args, 1));
            attributes.put("position", 0);
            attributes.put("pause", false);
        }
        Map<String, Object> stream = new LinkedHashMap<String, Object>();
        stream.put("id", id);
        stream.put("extensionId", extensionId);
        stream.put("audio", Boolean.TRUE.equals(data.get("audio")));
        stream.put("video", Boolean.TRUE.equals(data.get("video")));
        stream.put("attributes", attributes);
        sender.room.streams.put(id, stream);
        ackIf(ack, 0, id);
        send(new ArrayList<Room.Member>(sender.room.members.values()), "onAddStream", stream);
    }

    /**
     * The media server's part: an offer for a known stream is answered with an SDP answer made
     * from it, one candidate and "ready"; candidates and stream updates need no answer.
     */
    private void signalingMessage(SocketIOClient client, List<Object> args, AckRequest ack) {
        Room.Member sender = sessions.get(client.getSessionId());
        Map<String, Object> data = map(arg(args, 0));
        Map<String, Object> msg = data == null ? null : map(data.get("msg"));
        if (sender == null || msg == null || !"offer".equals(msg.get("type"))) {
            return;
        }
        String streamId = str(data.get("streamId"));
        Long id = streamId(streamId);
        if (id == null || !sender.room.streams.containsKey(id)) {
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("type", "answer");
        answer.put("sdp", answerSdp(str(msg.get("sdp")), id));
        sender.client.sendEvent("signaling_message_mediaserver", mediaserver(streamId, answer));

        Map<String, Object> candidate = new LinkedHashMap<String, Object>();
        candidate.put("candidate", "candidate:" + (id % 1000) + " 1 udp 2122260223 127.0.0.1 "
                + (40000 + id % 10000) + " typ host generation 0");
        candidate.put("sdpMid", str(msg.get("sdp")).contains("m=audio") ? "audio" : "video");
        candidate.put("sdpMLineIndex", "0");
        Map<String, Object> mess = new LinkedHashMap<String, Object>();
        mess.put("type", "candidate");
        try {
            mess.put("candidate", json.writeValueAsString(candidate));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sender.client.sendEvent("signaling_message_mediaserver", mediaserver(streamId, mess));

        Map<String, Object> ready = new LinkedHashMap<String, Object>();
        ready.put("type", "ready");
        sender.client.sendEvent("signaling_message_mediaserver", mediaserver(streamId, ready));
    }

    private static Map<String, Object> mediaserver(String streamId, Map<String, Object> mess) {
        Map<String, Object> event = new LinkedHashMap<String, Object>();
        event.put("streamId", streamId);
        event.put("mess", mess);
        return event;
    }

    /**
     * The answer keeps the offer's media sections, turns their direction round, and takes the
     * passive DTLS role with the server's own ICE credentials.
     */
    private static String answerSdp(String offer, long id) {
        StringBuilder sb = new StringBuilder();
        for (String line : offer.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("o=")) {
                line = "o=- " + id + " 1 IN IP4 127.0.0.1";
            } else if (line.equals("a=sendonly")) {
                line = "a=recvonly";
            } else if (line.equals("a=recvonly")) {
                line = "a=sendonly";
            } else if (line.startsWith("a=setup:")) {
                line = "a=setup:passive";
            } else if (line.startsWith("a=ice-ufrag:")) {
                line = "a=ice-ufrag:" + Long.toHexString(id);
            } else if (line.startsWith("a=ice-pwd:")) {
                line = "a=ice-pwd:" + Long.toHexString(id * 31 + 7) + "room";
            } else if (line.startsWith("c=IN IP4")) {
                line = "c=IN IP4 127.0.0.1";
            }
            sb.append(line).append("\r\n");
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- room changes

    private void publishMessage(Room room, Room.Member sender, Map<String, Object> data) {
        Map<String, Object> msg = new LinkedHashMap<String, Object>(data);
        msg.put("fromID", sender == null ? "" : sender.peerId);
        msg.put("ts", now());
        msg.put("seq", room.nextMessageSeq());
        if (!msg.containsKey("do_not_save")) {
            room.messages.put(str(msg.get("id")), msg);
        }
        send(room.targets(str(msg.get("toID")), sender), "pubMsg", msg);
    }

    private void deleteMessage(Room room, Room.Member sender, Map<String, Object> data) {
        Map<String, Object> msg = new LinkedHashMap<String, Object>(data);
        msg.put("fromID", sender == null ? "" : sender.peerId);
        msg.put("ts", now());
        room.messages.remove(str(msg.get("id")));
        send(room.targets(str(msg.get("toID")), sender), "delMsg", msg);
    }

    private void evictMember(Room.Member member, int reason) {
        Map<String, Object> event = new LinkedHashMap<String, Object>();
        event.put("reason", reason);
        member.client.sendEvent("participantEvicted", event);
        removeMember(member);
        sessions.remove(member.client.getSessionId());
    }

    /**
     * The user's streams are removed, then the others are told participantLeft (the peer id as a
     * plain string).
     */
    private void removeMember(Room.Member member) {
        Room room = member.room;
        for (Long id : new ArrayList<Long>(room.streams.keySet())) {
            if (owner(room.streams.get(id)).equals(member.peerId)) {
                removeStream(room, id);
            }
        }
        room.members.remove(member.peerId);
        send(new ArrayList<Room.Member>(room.members.values()), "participantLeft", member.peerId);
    }

    private void removeStream(Room room, Long id) {
        room.streams.remove(id);
        room.recordings.remove(id);
        Map<String, Object> event = new LinkedHashMap<String, Object>();
        event.put("id", String.valueOf(id));
        send(new ArrayList<Room.Member>(room.members.values()), "onRemoveStream", event);
    }

    private static String owner(Map<String, Object> stream) {
        String extensionId = str(stream.get("extensionId"));
        int colon = extensionId.indexOf(':');
        return colon < 0 ? extensionId : extensionId.substring(0, colon);
    }

    private static void send(List<Room.Member> members, String event, Object data) {
        for (Room.Member m : members) {
            m.client.sendEvent(event, data);
        }
    }

    private static void ackIf(AckRequest ack, Object... data) {
        if (ack.isAckRequested()) {
            ack.sendAckData(data);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Object arg(List<Object> args, int index) {
        return args.size() > index ? args.get(index) : null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static Long streamId(Object o) {
        try {
            return o == null ? null : Long.valueOf(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
