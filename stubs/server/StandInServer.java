/*
 * Stand-in for the game's server. It is NOT the real server: it is a small, plain program that
 * speaks the client's own protocol so that every part of the Android client can be run locally.
 * State (accounts, rooms, boards) lives in memory only and is lost when the program stops.
 *
 * Run (Java 17, no dependencies, source-file mode):
 *   java stubs/server/StandInServer.java [options]
 *
 * Options:
 *   --account ID:NICKNAME   an account that exists from the start; ID is 8 characters.
 *                           Repeatable, e.g. --account 12345678:Alice --account 87654321:Bob
 *   --new-version VERSION   a newer client version; a login whose version differs from it is
 *                           sent an updateVersion message (needs --update-file)
 *   --update-file PATH      the file offered for that update, served over HTTP at
 *                           http://127.0.0.1:30005/<file name>
 *   --update-text TEXT      the update explanation shown by the client (default: a fixed text)
 *   --help                  print this help
 *
 * Game protocol: TCP 127.0.0.1:30003, each message one writeUTF/readUTF string "event=content".
 * Received messages are logged as "<< #n ...", sent ones as ">> #n ...".
 */

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Accepts each TCP client on its own thread, splits every received string at the first '=' into
 * event and content, and handles it while holding the one shared LOCK, so accounts, rooms and
 * connections are changed by only one message at a time. Keep-alive, logout, registration and
 * login are answered for anyone; every other event needs a logged-in account and mostly acts on
 * the room the connection has entered. A room holds two seats, a 9 by 9 board and per-side seconds
 * that count down only while both seats are filled; a move merely fills an empty cell, passes the
 * turn and pushes fresh board and countdown text to every member, while conceding counts the game,
 * resets the board and frees the conceder's seat. When started with a newer version, a small HTTP
 * server on the same address returns the single update file to a GET for its name.
 */
public class StandInServer {
    static final Object LOCK = new Object();
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Map<String, Room> rooms = new LinkedHashMap<>();
    static final Set<Conn> conns = new LinkedHashSet<>();
    static String newVersion, updateText = "修复若干问题并优化体验";
    static Path updateFile;
    static int connCounter;

    static class Account {
        final String id, nickname;
        final LocalDate created = LocalDate.now();
        LocalDate lastLogin;
        int loginDays, games, wins;
        final int head = accounts.size() % 12 + 1;   // avatar 1-12, one after another
        Account(String id, String nickname) { this.id = id; this.nickname = nickname; }
    }

    static class Room {
        final String number, name, mode, remark;
        final Set<Conn> members = new LinkedHashSet<>();
        final Conn[] seats = new Conn[3];       // index 1 black, 2 white
        int[][] board;
        int turn, step, lastCell, blackSecs, whiteSecs;
        long turnStart;

        Room(String number, String name, String mode, String remark) {
            this.number = number; this.name = name; this.mode = mode; this.remark = remark;
            reset();
        }

        boolean dark() { return mode.equals("暗棋模式"); }

        void reset() {
            board = new int[9][9];
            board[0][2] = dark() ? 9 : 5; board[0][4] = dark() ? 9 : 8; board[0][6] = dark() ? 9 : 6;
            board[8][2] = dark() ? 19 : 15; board[8][4] = dark() ? 19 : 18; board[8][6] = dark() ? 19 : 16;
            board[4][0] = board[4][4] = board[4][8] = 29;
            turn = 1; step = 0; lastCell = -1; blackSecs = whiteSecs = 600;
            turnStart = System.currentTimeMillis();
        }

        String seatName(int side) { return seats[side] == null ? "-1" : seats[side].account.nickname; }

        String listEntry() {
            return String.join("&", number, seatName(1), seatName(2), "0", "0", "0", "0", "0", mode, remark);
        }

        String roomInfo() {
            String audience = members.stream().map(c -> c.account.nickname).collect(Collectors.joining("、"));
            return String.join("&", name, seatName(1), seatName(2), "0", "0",
                    audience.isEmpty() ? "-1" : audience, "0", "10", mode + "，轮流在空格落子", "欢迎来到" + name);
        }

        // The clock runs only while both seats are taken; charge() books the mover's used time.
        boolean clockRunning() { return seats[1] != null && seats[2] != null; }

        int used() { return clockRunning() ? (int) ((System.currentTimeMillis() - turnStart) / 1000) : 0; }

        void charge() {
            if (turn == 1) blackSecs = Math.max(1, blackSecs - used()); else whiteSecs = Math.max(1, whiteSecs - used());
            turnStart = System.currentTimeMillis();
        }

        int secondsLeft(int side) {
            int base = side == 1 ? blackSecs : whiteSecs;
            return side == turn ? Math.max(1, base - used()) : base;
        }

        String gameInfo() {
            String rows = Arrays.stream(board).map(r -> Arrays.stream(r).mapToObj(String::valueOf)
                    .collect(Collectors.joining("c"))).collect(Collectors.joining("r"));
            String signs = "CacheSign,standin,river,1,true";
            if (lastCell >= 0) signs = "ColorSign," + lastCell + ",#6633CC33;" + signs;
            String tip = turn == 1 ? "请黑方（蓝）落子" : "请白方（红）落子";
            return String.join("&", String.valueOf(step + 1), String.valueOf(turn),
                    String.valueOf(secondsLeft(1)), String.valueOf(secondsLeft(2)), tip, rows, signs, "31000000");
        }

        String countdown() { return !clockRunning() ? "0&0" : turn == 1 ? secondsLeft(1) + "&0" : "0&" + secondsLeft(2); }

        void toAll(String event, String content) { for (Conn c : members) c.send(event, content); }

        void sendCanMove() { if (seats[turn] != null) seats[turn].send("youCanMove", "OK"); }
    }

    static class Conn implements Runnable {
        final Socket socket;
        final int no;
        final DataInputStream in;
        final DataOutputStream out;
        Account account;
        Room room;

        Conn(Socket socket, int no) throws IOException {
            this.socket = socket; this.no = no;
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(String event, String content) {
            String msg = event + "=" + content;
            log(">> #" + no + " " + msg.replace("\n", "\\n"));
            try { out.writeUTF(msg); out.flush(); } catch (IOException e) { log("!! #" + no + " write failed: " + e.getMessage()); }
        }

        public void run() {
            send("connSuccess", "OK");
            try {
                while (!socket.isClosed()) {
                    String msg = in.readUTF();
                    log("<< #" + no + " " + msg.replace("\n", "\\n"));
                    int eq = msg.indexOf('=');
                    String event = eq < 0 ? msg : msg.substring(0, eq), content = eq < 0 ? "" : msg.substring(eq + 1);
                    synchronized (LOCK) { handle(this, event, content); }
                }
            } catch (IOException e) {
                log("-- #" + no + " disconnected");
            } finally {
                synchronized (LOCK) { conns.remove(this); leaveRoom(this); }
                try { socket.close(); } catch (IOException ignored) { }
            }
        }
    }

    static void log(String s) { synchronized (System.out) { System.out.println(s); } }

    static boolean badName(String s) {
        return s.isEmpty() || s.equals("-1") || s.chars().anyMatch(ch -> "&;:,{}=@".indexOf(ch) >= 0);
    }

    static String clean(String s) { return s.replaceAll("[&;{}]", " ").trim(); }

    // ---------------------------------------------------------------- message handling
    static void handle(Conn c, String event, String content) {
        switch (event) {
            case "keepLive": c.send("keepLive", "OK"); return;
            case "requestLogout": try { c.socket.close(); } catch (IOException ignored) { } return;
            case "requestRegister": register(c, content); return;
            case "requestLogin": login(c, content); return;
        }
        if (c.account == null) { c.send("showInfoDialog", "请先登录（收到 " + event + "）"); return; }
        Room room = c.room;
        switch (event) {
            case "requestEnterRoom": enterRoom(c, content.trim()); break;
            case "requestLeaveRoom": leaveRoom(c); break;
            case "requestBeChessPlayer": takeSeat(c, content.trim()); break;
            case "requestLeaveSeat":
                if (room != null && freeSeats(c)) {
                    c.send("youNotMove", "OK");
                    seatsChanged(room);
                    room.toAll("refreshCountdown", room.countdown());
                }
                break;
            case "requestMoveLater": move(c, content); break;
            case "requestAdmitDefeat": admitDefeat(c); break;
            case "requestCustomBottomEvent":
                if (content.equals("留言")) c.send("dispatchAskInputDialog", "note&留言&写一句话给本房间&请输入留言&{{提交后服务器会复述@color=#888888}}&false&-1");
                else if (content.equals("设定用时")) c.send("dispatchAskInputDialog", "time&设定用时&每方用时（秒）&最多三位数字&-1&false&[0-9]{0,3}");
                else c.send("showInfoDialog", "没有名为 " + content + " 的按钮");
                break;
            case "requestAnswerAskInputInfo": {
                int amp = content.indexOf('&');
                String key = amp < 0 ? content : content.substring(0, amp), answer = amp < 0 ? "" : clean(content.substring(amp + 1));
                c.send("showInfoDialog", "你的回答（" + clean(key) + "）：{{" + answer + "@style=b}}\n\n"
                        + "{{点此查看对弈规则@click=requestChessRule:" + (room == null ? "0" : room.number) + "@color=#1E88E5}}");
                break;
            }
            case "requestPokePlayer": {
                String target = room == null ? "-1" : room.seatName(content.equals("1") || content.equals("3") ? 1 : 2);
                String text = c.account.nickname + " 戳了戳 " + (target.equals("-1") ? "空座位" : target);
                if (room == null) c.send("broadcast", text); else room.toAll("broadcast", text);
                break;
            }
            case "requestSendDefMessage":
            case "requestSendCustomMessage": {
                String text = clean(content);
                if (room == null) { c.send("broadcast", c.account.nickname + "：" + text); break; }
                room.toAll("pushChatMessage", room.number + "&" + c.account.nickname + "&" + (text.isEmpty() ? " " : text));
                room.toAll("broadcast", c.account.nickname + "：" + text);
                break;
            }
            case "requestRankPlayerList": {
                List<Account> list = new ArrayList<>(accounts.values());
                list.sort((a, b) -> b.wins != a.wins ? b.wins - a.wins : b.games - a.games);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    Account a = list.get(i);
                    sb.append(i + 1).append(". {{").append(a.nickname).append("@style=b}}  对弈").append(a.games)
                            .append("场  获胜").append(a.wins).append("次\n");
                }
                c.send("refreshPlayerRankList", list.isEmpty() ? "-1" : sb.toString().trim());
                break;
            }
            case "requestNotifications":
                for (String id : content.split(";")) if (!id.isBlank()) c.send("pushNotificationText", id + "&" + noticeText(id));
                break;
            case "requestCacheSignContent":
                c.send("returnCacheSignContent", content.equals("river")
                        ? "ColorSign,36a37a38a39a40a41a42a43a44,#3329B6F6" : "-1");
                break;
            case "requestDefMessageList": c.send("refreshDefMessageList", "你好;请多指教;下得不错;再来一局"); break;
            case "requestUserInfo": {
                Account a = c.account;
                c.send("refreshUserInfo", "{{账号@style=b}}：" + a.id + "\n{{昵称@style=b}}：" + a.nickname
                        + "\n{{创建时间@style=b}}：" + a.created + "\n{{登录天数@style=b}}：" + a.loginDays
                        + "\n{{对弈@style=b}}：" + a.games + "场，获胜" + a.wins + "次");
                break;
            }
            default:
                c.send("showInfoDialog", "替身服务器收到请求 {{" + event + "@style=b}}，参数：" + clean(content)
                        + "\n（本地替身，没有真实数据）");
        }
    }

    static String noticeText(String id) {
        switch (id) {
            case "notice1": return "{{欢迎@style=b@color=#E53935}}来到本地替身服务器。\n这里的数据只保存在内存中。";
            case "notice2": return "点击试试富文本命令：{{查看名人堂@click=requestRankPlayerList@color=#1E88E5}}";
            default: return "公告 " + id + " 没有内容";
        }
    }

    static void register(Conn c, String content) {
        String[] f = content.split("&", -1);
        if (f.length < 4) { c.send("registerFailed", "注册信息不完整"); return; }
        String id = f[0], nick = f[1].trim();
        if (id.length() != 8 || badName(id)) c.send("registerFailed", "账号须为8位且不含特殊符号");
        else if (badName(nick)) c.send("registerFailed", "昵称不能为空或含有特殊符号");
        else if (accounts.containsKey(id)) c.send("registerFailed", "账号" + id + "已被注册");
        else {
            accounts.put(id, new Account(id, nick));
            c.send("registerSuccess", id + "&账号：" + id + "\n昵称：" + nick + "\n请牢记您的账号，登录时使用。");
        }
    }

    static void login(Conn c, String content) {
        int at = content.indexOf('@');
        String id = at < 0 ? content : content.substring(0, at), version = at < 0 ? "" : content.substring(at + 1);
        Account a = accounts.get(id);
        if (a == null) { c.send("loginFailed", "账号" + id + "不存在"); return; }
        if (!LocalDate.now().equals(a.lastLogin)) { a.loginDays++; a.lastLogin = LocalDate.now(); }
        c.account = a;
        conns.add(c);
        c.send("loginSuccess", a.nickname);
        String present = "账号：" + a.id + "\n昵称：" + a.nickname + "\n创建时间：" + a.created + "\n您已登录"
                + a.loginDays + "天\n总计对弈" + a.games + "场\n获胜" + a.wins + "次";
        c.send("refreshPlayerInfo", "info:1&id:" + a.nickname + "&port:" + a.head + "&sex:0&level:0&present:" + present);
        c.send("refreshRoomList", roomList());
        c.send("pushNotificationIds", "notice1;notice2");
        if (newVersion != null && !newVersion.equals(version)) {
            c.send("updateVersion", "path:" + updateFile.getFileName() + "&version:" + newVersion + "&explain:" + updateText);
        }
        for (Conn o : conns) if (o != c && o.account != null) o.send("otherLogin", a.nickname);
    }

    static String roomList() { return rooms.values().stream().map(Room::listEntry).collect(Collectors.joining(";")); }

    static void enterRoom(Conn c, String number) {
        Room room = rooms.get(number);
        if (room == null) { c.send("enterRoomFailed", "，房间" + number + "不存在"); return; }
        if (c.room != null && c.room != room) leaveRoom(c);
        c.room = room;
        room.members.add(c);
        c.send("enterRoomSuccess", room.number);
        room.toAll("refreshRoomInfo", room.roomInfo());
        c.send("refreshGameInfo", room.gameInfo());
        c.send("dispatchCustomBottom", "留言;设定用时");
        c.send("refreshCountdown", room.countdown());
        if (room.seats[room.turn] == c) c.send("youCanMove", "OK");
    }

    static void leaveRoom(Conn c) {
        Room room = c.room;
        if (room == null) return;
        boolean seated = freeSeats(c);
        room.members.remove(c);
        c.room = null;
        room.toAll("refreshRoomInfo", room.roomInfo());
        if (seated) { room.toAll("refreshCountdown", room.countdown()); broadcastRoomList(); }
    }

    static boolean freeSeats(Conn c) {
        c.room.charge();
        boolean any = false;
        for (int side = 1; side <= 2; side++) if (c.room.seats[side] == c) { c.room.seats[side] = null; any = true; }
        return any;
    }

    static void seatsChanged(Room room) {
        room.toAll("refreshRoomInfo", room.roomInfo());
        broadcastRoomList();
    }

    static void broadcastRoomList() {
        String list = roomList();
        for (Conn o : conns) if (o.account != null && o.room == null) o.send("refreshRoomList", list);
    }

    static void takeSeat(Conn c, String side) {
        Room room = c.room;
        if (room == null) { c.send("beChessPlayerFailed", "请先进入房间"); return; }
        if (!side.equals("1") && !side.equals("2")) { c.send("beChessPlayerFailed", "没有座位" + side); return; }
        int s = Integer.parseInt(side);
        if (room.seats[s] != null) {
            c.send("beChessPlayerFailed", room.seats[s] == c ? "你已在该座位" : "该座位已有" + room.seatName(s));
            return;
        }
        room.charge();
        room.seats[s] = c;
        seatsChanged(room);
        room.toAll("refreshGameInfo", room.gameInfo());
        room.toAll("refreshCountdown", room.countdown());
        if (room.turn == s) c.send("youCanMove", "OK");
    }

    static void move(Conn c, String content) {
        Room room = c.room;
        if (room == null) { c.send("showInfoDialog", "你不在房间里"); return; }
        if (room.seats[room.turn] != c) { c.send("showInfoDialog", "还没轮到你落子"); c.send("youNotMove", "OK"); return; }
        int row, col;
        try {
            String[] p = content.split(",");
            row = Integer.parseInt(p[0].trim());
            col = Integer.parseInt(p[1].trim());
        } catch (RuntimeException e) { c.send("showInfoDialog", "无法识别的落子位置：" + clean(content)); return; }
        if (row < 0 || row >= 9 || col < 0 || col >= 9) { c.send("showInfoDialog", "落子位置超出棋盘"); return; }
        if (room.board[row][col] != 0) {
            c.send("showInfoDialog", "第" + (row + 1) + "行第" + (col + 1) + "列已有棋子或城墙，请另选空格");
            return;
        }
        int mover = room.turn;
        room.board[row][col] = room.dark() ? (mover == 1 ? 9 : 19) : (mover == 1 ? 1 : 11) + room.step % 4;
        room.charge();
        room.step++;
        room.lastCell = row * 9 + col;
        room.turn = 3 - mover;
        room.toAll("refreshGameInfo", room.gameInfo());
        room.toAll("refreshCountdown", room.countdown());
        c.send("youNotMove", "OK");
        room.sendCanMove();
    }

    static void admitDefeat(Conn c) {
        Room room = c.room;
        if (room == null || (room.seats[1] != c && room.seats[2] != c)) { c.send("showInfoDialog", "你没有在下棋"); return; }
        int loser = room.seats[room.turn] == c ? room.turn : (room.seats[1] == c ? 1 : 2);
        Conn winner = room.seats[3 - loser];
        c.account.games++;
        if (winner != null && winner != c) { winner.account.games++; winner.account.wins++; }
        room.toAll("winMessage", c.account.nickname + "认输，" + (loser == 1 ? "白方" : "黑方") + "获胜");
        freeSeats(c);
        room.reset();
        seatsChanged(room);
        room.toAll("refreshGameInfo", room.gameInfo());
        room.toAll("refreshCountdown", room.countdown());
        room.sendCanMove();
    }

    // ---------------------------------------------------------------- start-up
    public static void main(String[] args) throws IOException {
        for (int i = 0; i < args.length; i++) {
            String opt = args[i];
            if (opt.equals("--help")) { usage(0); }
            if (i + 1 >= args.length) usage(1);
            String val = args[++i];
            switch (opt) {
                case "--account": {
                    String[] p = val.split(":", 2);
                    if (p.length != 2 || p[0].length() != 8 || badName(p[0]) || badName(p[1])) {
                        System.err.println("bad --account " + val + " (want ID:NICKNAME, ID 8 chars)"); System.exit(1);
                    }
                    accounts.put(p[0], new Account(p[0], p[1]));
                    break;
                }
                case "--new-version": newVersion = val; break;
                case "--update-file": updateFile = Paths.get(val); break;
                case "--update-text": updateText = val.replaceAll("[:&]", " "); break;
                default: usage(1);
            }
        }
        if (newVersion != null && (updateFile == null || !Files.isRegularFile(updateFile)
                || badName(updateFile.getFileName().toString()) || badName(newVersion))) {
            System.err.println("--new-version needs --update-file naming an existing file (no & ; : , in names)");
            System.exit(1);
        }
        for (Room r : List.of(new Room("101", "标准一号房", "标准模式", "新手友好"), new Room("102", "标准二号房", "标准模式", "快棋"),
                new Room("201", "暗棋一号房", "暗棋模式", "棋子翻面"), new Room("202", "暗棋二号房", "暗棋模式", "高手对决"))) {
            rooms.put(r.number, r);
        }
        InetAddress local = InetAddress.getByName("127.0.0.1");
        if (newVersion != null) startHttp(local);
        try (ServerSocket server = new ServerSocket(30003, 50, local)) {
            log("stand-in server listening on 127.0.0.1:30003, accounts " + accounts.keySet());
            while (true) {
                Socket s = server.accept();
                int no;
                synchronized (LOCK) { no = ++connCounter; }
                log("-- #" + no + " connected from " + s.getRemoteSocketAddress());
                new Thread(new Conn(s, no), "conn-" + no).start();
            }
        }
    }

    static void startHttp(InetAddress local) throws IOException {
        String name = updateFile.getFileName().toString();
        HttpServer http = HttpServer.create(new InetSocketAddress(local, 30005), 0);
        http.createContext("/", ex -> {
            boolean hit = ex.getRequestMethod().equals("GET") && ex.getRequestURI().getPath().equals("/" + name);
            log("HTTP " + ex.getRequestMethod() + " " + ex.getRequestURI() + (hit ? " -> 200" : " -> 404"));
            byte[] body = hit ? Files.readAllBytes(updateFile) : "not found\n".getBytes();
            if (hit) ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(hit ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        });
        http.start();
        log("update file " + name + " (version " + newVersion + ") served on http://127.0.0.1:30005/" + name);
    }

    static void usage(int code) {
        (code == 0 ? System.out : System.err).println("usage: java stubs/server/StandInServer.java"
                + " [--account ID:NICKNAME]... [--new-version V --update-file PATH [--update-text TEXT]]");
        System.exit(code);
    }
}
