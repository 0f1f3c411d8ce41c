package backend;

// Part of the backend stand-in (see BackendServer): the operations, chosen by (path, type header).
// Outside services stay plain: SMS codes are written to the server's log instead of being sent,
// WeChat login/bind and payment are refused, and nobody becomes Pro through this server.

import backend.BackendData.Album;
import backend.BackendData.Card;
import backend.BackendData.Flow;
import backend.BackendData.Interactive;
import backend.BackendData.Link;
import backend.BackendData.Notif;
import backend.BackendData.Sms;
import backend.BackendData.User;
import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.OK;
import static backend.BackendServer.envelope;
import static backend.BackendServer.page;

final class BackendApi {
    private static final int PAGE_SIZE = 20;
    private static final long TEN_MINUTES = 10 * 60 * 1000L;
    private final BackendServer server;
    private final BackendData d;
    private final SecureRandom random = new SecureRandom();

    BackendApi(BackendServer server) {
        this.server = server;
        this.d = server.data;
    }

    JsonObject dispatch(Request r) {
        synchronized (d) {
            String op = r.path + "/" + r.type;
            switch (op) {
                // operations open without a token
                case "account/0": throw new ApiError("微信登录不可用");
                case "account/2": return ok(login(r, true));
                case "account/11": return ok(login(r, false));
                case "account/17": return ok(d.updateInfo);
                case "card/8": return page(presets(), "", true);
                case "calendar/0": return history(r);
                case "other/0": return page(fonts(), "", true);
                case "other/1": return ok(fontUrl(r));
                case "other/2": return page(faq(), "", true);
                case "membership/0": return page(membershipPage(), "", true);
                default: break;
            }
            if (op.equals("account/5") && "login".equals(r.str("opType"))) return ok(sendSms(r, null));
            User me = currentUser(r);
            switch (op) {
                case "account/1": return ok(checkAccount(r, me));
                case "account/3": return ok(updateInfo(r, me));
                case "account/4": return ok(meData(me));
                case "account/5": return ok(sendSms(r, me));
                case "account/6": return ok(bindPhone(r, me, "bindPhone"));
                case "account/7": return ok(bindPhone(r, me, "reBindPhoneNew"));
                case "account/8": return page(safeData(me), "", true);
                case "account/9": return ok(checkCurrentPhone(r, me));
                case "account/10": return ok(resetPassword(r, me));
                case "account/15": return ok(wechatBind(r, me));
                case "account/16": return ok(deleteAccount(r, me));
                case "card/0": return ok(cardJson(insertCard(r, me), me));
                case "card/1": case "card/13": return cards(r, me, null);
                case "card/2": return ok(cardJson(updateCard(r, me), me));
                case "card/3": return flows(r, me);
                case "card/4": case "card/12": return ok(flowJson(saveFlow(r, me)));
                case "card/5": return ok(deleteCard(r, me));
                case "card/6": return ok(deleteFlow(r, me, false));
                case "card/7": return albumCards(r, me);
                case "card/9": return calendar(r, me);
                case "card/10": return ok(archiveOrHide(r, me, true));
                case "card/11": return ok(archiveOrHide(r, me, false));
                case "card/15": return gallery(r, me);
                case "card/17": return ok(sharedCardAction(r, me));
                case "card/18": return ok(deleteFlow(r, me, true));
                case "card/19": return ok(pin(r, me, false));
                case "card/20": return ok(pin(r, me, true));
                case "card/21": return ok(setCover(r, me));
                case "album/0": return ok(albumJson(addAlbum(r.str("albumName"), me), me));
                case "album/1": return albums(r, me, a -> a.creatorId.equals(me.objectId));
                case "album/9": return albums(r, me, a -> a.members.contains(me.objectId));
                case "album/3": return ok(albumJson(updateAlbum(r, me), me));
                case "album/4": return ok(deleteAlbum(r, me));
                case "album/6": return ok(shareSwitch(r, me));
                case "album/7": return ok(safePassword(r, me));
                case "album/8": return ok(r.str("codeLink") != null ? apply(r, me) : memberAction(r, me));
                case "album/11": return targetAlbums(r, me);
                case "album/12": return ok(sharedInfo(ownAlbum(r.str("albumId"), me)));
                case "album/13": return ok(setPermission(r, me));
                case "album/14": return ok(permissionInfo(r, me));
                case "album/15": return page(members(r, me), "", true);
                case "album/16": return ok(parseCode(r, me));
                case "search/0": return cards(r, me, r.str("searchText"));
                case "search/1": return searchAlbums(r, me);
                case "search/2": return searchFlows(r, me);
                case "notification/0": return notifications(r, me);
                case "notification/1": return ok(readNotification(r, me));
                case "notification/2": return interactiveList(r, me);
                case "membership/1": throw new ApiError("支付不可用");
                case "upload/0": return ok(uploadInfo(r, me));
                default: throw new ApiError("未知操作 " + op);
            }
        }
    }

    private static JsonObject ok(Object data) {
        return envelope(OK, "ok", data);
    }

    private User currentUser(Request r) {
        String userId = r.token == null ? null : d.tokens.get(r.token);
        User u = userId == null ? null : d.users.get(userId);
        if (u != null && u.status.equals("locked")) throw new ApiError(112, "账号已被锁定");
        if (u == null || !u.status.equals("active")) throw new ApiError(BackendServer.NO_TOKEN, "登录已失效，请重新登录");
        return u;
    }

    // ---------------- account ----------------

    private Sms checkCode(String msgId, String phone, String code, String opType) {
        Sms s = msgId == null ? null : d.sms.get(msgId);
        if (s == null || s.used || !s.opType.equals(opType) || System.currentTimeMillis() > s.expiresAt
                || (phone != null && !phone.equals(s.phone)) || !s.code.equals(code)) {
            throw new ApiError("验证码错误或已过期");
        }
        s.used = true;
        return s;
    }

    private User userByPhone(String phone) {
        for (User u : d.users.values()) if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    private Object sendSms(Request r, User me) {
        String phone = r.str("phone");
        String opType = r.str("opType");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        User owner = userByPhone(phone);
        if ("reBindPhoneCurrent".equals(opType) && (me == null || !phone.equals(me.phone))) throw new ApiError("手机号与当前绑定的不一致");
        if (("bindPhone".equals(opType) || "reBindPhoneNew".equals(opType)) && owner != null && owner != me) {
            throw new ApiError("该手机号已被其他账号绑定");
        }
        if ("resetPassword".equals(opType) && (me == null || !phone.equals(me.phone))) throw new ApiError("手机号与当前绑定的不一致");
        Sms s = new Sms();
        s.phone = phone;
        s.opType = opType;
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        s.expiresAt = System.currentTimeMillis() + TEN_MINUTES;
        d.sms.put(s.msgId, s);
        server.log("SMS to " + phone + " (" + opType + "): code " + s.code);
        return s.msgId;
    }

    private String issueToken(User u) {
        String token = BackendData.newId() + BackendData.newId();
        d.tokens.put(token, u.objectId);
        return token;
    }

    private Map<String, Object> login(Request r, boolean bySms) {
        String phone = r.str("phone");
        User u = userByPhone(phone);
        Sms sms = null;
        if (bySms) {
            sms = checkCode(r.str("msgId"), phone, r.str("code"), "login");
            if (u == null) {
                u = new User();
                u.id = d.seq.getAndIncrement();
                u.phone = phone;
                u.nickname = "用户" + phone.substring(phone.length() - 4);
                d.users.put(u.objectId, u);
                welcome(u);
            }
        } else if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
            throw new ApiError("手机号或密码错误");
        }
        if (u.status.equals("locked")) throw new ApiError(112, "账号已被锁定");
        if (u.status.equals("pendingDeletion")) {
            if (!r.bool("isCancelDelete")) {
                if (sms != null) sms.used = false; // the app repeats this login, same code, with isCancelDelete
                throw new ApiError(999, "账号正在注销中，登录将取消注销，是否继续？");
            }
            u.status = "active";
        }
        if (r.str("registrationID") != null) u.registrationID = r.str("registrationID");
        return userData(u, issueToken(u));
    }

    private void welcome(User u) {
        Notif n = new Notif();
        n.userId = u.objectId;
        n.title = "欢迎使用";
        n.body = "记录每一个重要的日子。";
        d.notifs.put(n.objectId, n);
    }

    private Map<String, Object> checkAccount(Request r, User me) {
        if (r.str("registrationID") != null) me.registrationID = r.str("registrationID");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userInfo", userData(me, r.token));
        m.put("updateInfo", d.updateInfo);
        return m;
    }

    private Map<String, Object> updateInfo(Request r, User me) {
        String nickname = r.str("nickname");
        String figure = r.str("figureUrl");
        if (nickname != null) {
            if (nickname.trim().isEmpty() || nickname.length() > 12) throw new ApiError("昵称需为1-12个字");
            me.nickname = nickname.trim();
        }
        if (figure != null) me.avatarKey = storedKey(figure, me);
        return userData(me, null);
    }

    private Map<String, Object> meData(User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", me.nickname);
        m.put("headImgUrl", fileUrl(me.avatarKey));
        m.put("hintButtonText", "立即开通");
        m.put("hintTitle", "开通会员");
        m.put("allCards", count(d.cards.values(), c -> c.ownerId.equals(me.objectId) && !c.archived && !c.hidden));
        m.put("archiveCards", count(d.cards.values(), c -> c.ownerId.equals(me.objectId) && c.archived));
        int images = 0;
        for (Flow f : d.flows.values()) if (f.authorId.equals(me.objectId)) images += f.pics.size();
        m.put("images", images);
        boolean unread = false;
        for (Notif n : d.notifs.values()) unread |= me.objectId.equals(n.userId) && !n.isRead;
        for (Interactive n : d.interactive.values()) unread |= me.objectId.equals(n.recipientId) && !n.isRead;
        m.put("hasUnread", unread);
        m.put("hintTextList", List.of("无限卡片", "保险箱", "专属字体"));
        m.put("lastUpdated", System.currentTimeMillis());
        return m;
    }

    private Object bindPhone(Request r, User me, String opType) {
        String phone = r.str("phone");
        if (opType.equals("reBindPhoneNew") && System.currentTimeMillis() > me.changeBindVerifiedUntil) {
            throw new ApiError("请先验证当前手机号");
        }
        checkCode(r.str("msgId"), phone, r.str("code"), opType);
        User owner = userByPhone(phone);
        if (owner != null && owner != me) throw new ApiError("该手机号已被其他账号绑定");
        me.phone = phone;
        me.changeBindVerifiedUntil = 0;
        return phone;
    }

    private Object checkCurrentPhone(Request r, User me) {
        checkCode(r.str("msgId"), me.phone, r.str("code"), "reBindPhoneCurrent");
        me.changeBindVerifiedUntil = System.currentTimeMillis() + TEN_MINUTES;
        return me.phone;
    }

    private Object resetPassword(Request r, User me) {
        Sms s = checkCode(r.str("msgId"), null, r.str("code"), "resetPassword");
        if (!s.phone.equals(me.phone)) throw new ApiError("验证码错误或已过期");
        String password = r.str("password");
        if (password == null || password.length() < 8 || password.length() > 20) throw new ApiError("密码需为8-20位");
        me.password = password;
        return "ok";
    }

    private Map<String, Object> safeData(User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phoneNum", me.phone);
        m.put("isWechatBind", me.wechatBound);
        m.put("isPhoneBind", !me.phone.isEmpty());
        m.put("hasPassword", me.password != null);
        return m;
    }

    private Object wechatBind(Request r, User me) {
        if (!"unbind".equals(r.str("opType"))) throw new ApiError("微信绑定不可用");
        me.wechatBound = false;
        return "ok";
    }

    private Object deleteAccount(Request r, User me) {
        me.status = "pendingDeletion";
        d.tokens.values().removeIf(id -> id.equals(me.objectId));
        return "ok";
    }

    // ---------------- cards ----------------

    private Card ownCard(String cardId, User me) {
        Card c = cardId == null ? null : d.cards.get(cardId);
        if (c == null || !c.ownerId.equals(me.objectId)) throw new ApiError("卡片不存在");
        return c;
    }

    private boolean canSee(Album a, User me) {
        return a.creatorId.equals(me.objectId) || (a.isShared && a.members.contains(me.objectId));
    }

    /** The album's creator, and its members while it is shared with the edit permission (3), add and edit its cards. */
    private boolean mayEditCards(Album a, User me) {
        return a.creatorId.equals(me.objectId) || (a.isShared && a.members.contains(me.objectId) && a.memberPermission >= 3);
    }

    private Album albumForCard(JsonObject albumJson, User me) {
        if (albumJson == null || !albumJson.has("objectId")) return null;
        Album a = d.albums.get(albumJson.get("objectId").getAsString());
        if (a == null) throw new ApiError("相册不存在");
        if (!mayEditCards(a, me)) throw new ApiError("没有向该相册添加卡片的权限");
        return a;
    }

    /** The album that card [c] lies in, or null. */
    private Album albumOf(Card c) {
        return c == null || c.albumId == null ? null : d.albums.get(c.albumId);
    }

    /** A card that [me] may edit: his own, or one in an album whose cards he may edit. */
    private Card editableCard(String cardId, User me) {
        Card c = cardId == null ? null : d.cards.get(cardId);
        Album a = albumOf(c);
        return a != null && mayEditCards(a, me) ? c : ownCard(cardId, me);
    }

    private void copyCardFields(JsonObject j, Card c) {
        if (j.has("name")) c.name = j.get("name").getAsString();
        if (j.has("styleType")) c.styleType = j.get("styleType").getAsInt();
        if (j.has("baseTargetTime")) c.baseTargetTime = j.get("baseTargetTime").getAsLong();
        if (j.has("targetTime")) c.targetTime = j.get("targetTime").getAsLong();
        if (j.has("startTime")) c.startTime = j.get("startTime").getAsLong();
        if (j.has("repeat")) c.repeat = j.get("repeat").getAsString();
        if (j.has("calendarType")) c.calendarType = j.get("calendarType").getAsInt();
        if (j.has("startCalendarType")) c.startCalendarType = j.get("startCalendarType").getAsInt();
        if (j.has("isPinned")) c.isPinned = j.get("isPinned").getAsBoolean();
        if (j.has("isPinnedAlbum")) c.isPinnedAlbum = j.get("isPinnedAlbum").getAsBoolean();
        if (j.has("isHomepage")) c.isHomepage = j.get("isHomepage").getAsBoolean();
    }

    private Card insertCard(Request r, User me) {
        Card c = new Card();
        copyCardFields(r.body, c);
        if (c.name.trim().isEmpty()) throw new ApiError("请输入名称");
        Album a = albumForCard(r.obj("album"), me);
        c.albumId = a == null ? null : a.objectId;
        c.id = d.seq.getAndIncrement();
        c.ownerId = me.objectId;
        d.cards.put(c.objectId, c);
        return c;
    }

    private Card updateCard(Request r, User me) {
        JsonObject card = r.obj("card");
        JsonObject modified = r.obj("modifiedFields");
        Card c = editableCard(card == null || !card.has("objectId") ? null : card.get("objectId").getAsString(), me);
        copyCardFields(card, c);
        if (modified != null && modified.has("album") && modified.get("album").isJsonObject()) {
            c.albumId = albumForCard(modified.getAsJsonObject("album"), me).objectId;
        } else if (modified != null && modified.has("albumRemove") && modified.get("albumRemove").getAsBoolean()) {
            c.albumId = null;
        }
        return c;
    }

    private Object deleteCard(Request r, User me) {
        String id = r.str("objectId");
        Link l = id == null ? null : d.links.get(id);
        if (l != null && l.userId.equals(me.objectId)) {
            d.links.remove(id);
            return id;
        }
        Card c = ownCard(id, me);
        d.cards.remove(c.objectId);
        d.flows.values().removeIf(f -> f.cardId.equals(c.objectId));
        d.links.values().removeIf(x -> x.sourceCardId.equals(c.objectId));
        return c.objectId;
    }

    private Object archiveOrHide(Request r, User me, boolean archive) {
        Card c = ownCard(r.str("cardId"), me);
        boolean on = r.integer("opType", 0) == 0;
        if (archive) c.archived = on; else c.hidden = on;
        return c.objectId;
    }

    private Object pin(Request r, User me, boolean inAlbum) {
        Card c = d.cards.get(r.str("cardId"));
        if (c == null) throw new ApiError("卡片不存在");
        Album a = albumOf(c);
        if (inAlbum) {
            if (a == null || !a.creatorId.equals(me.objectId)) throw new ApiError("只有相册创建者可以置顶");
            c.isPinnedAlbum = r.bool("isPinnedAlbum");
        } else {
            ownCard(c.objectId, me).isPinned = r.bool("isPinned");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("objectId", c.objectId);
        m.put("isPinned", c.isPinned);
        m.put("isPinnedAlbum", c.isPinnedAlbum);
        return m;
    }

    private Object setCover(Request r, User me) {
        Card c = d.cards.get(r.str("cardId"));
        Album a = albumOf(c);
        if (a == null || !a.creatorId.equals(me.objectId)) throw new ApiError("只有相册创建者可以设置封面");
        a.coverCardId = c.objectId;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("albumId", a.objectId);
        m.put("cardId", c.objectId);
        return m;
    }

    private Object sharedCardAction(Request r, User me) {
        int op = r.integer("opType", 0);
        if (op == 1) {
            Card c = d.cards.get(r.str("targetCardId"));
            Album a = albumOf(c);
            if (a == null || !canSee(a, me)) throw new ApiError("卡片不存在");
            if (c.ownerId.equals(me.objectId)) throw new ApiError("这是你自己的卡片");
            for (Link l : d.links.values()) {
                if (l.userId.equals(me.objectId) && l.sourceCardId.equals(c.objectId)) throw new ApiError("已保存到首页");
            }
            Link l = new Link();
            l.id = d.seq.getAndIncrement();
            l.userId = me.objectId;
            l.sourceCardId = c.objectId;
            d.links.put(l.objectId, l);
            return l.objectId;
        } else if (op == 2) {
            Link l = d.links.get(r.str("targetLinkId"));
            if (l == null || !l.userId.equals(me.objectId)) throw new ApiError("卡片不存在");
            l.isPinned = r.bool("isPinned");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("objectId", l.objectId);
            m.put("isPinned", l.isPinned);
            return m;
        } else if (op == 4) {
            Card c = d.cards.get(r.str("targetCardId"));
            Album a = albumOf(c);
            if (a == null || !a.creatorId.equals(me.objectId)) throw new ApiError("只有相册创建者可以移除");
            c.albumId = null;
            return c.objectId;
        }
        throw new ApiError("未知操作");
    }

    /** 00:00 UTC of the caller's local date, the app's "today" for cards stored as UTC wall clock. */
    private static long today(Request r) {
        ZoneId zone;
        try {
            zone = r.timezone == null ? ZoneOffset.UTC : ZoneId.of(r.timezone);
        } catch (RuntimeException e) {
            zone = ZoneOffset.UTC;
        }
        return LocalDate.now(zone).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private static boolean listType(Card c, int listType, long today) {
        switch (listType) {
            case 2: return c.targetTime > today;
            case 3: return c.targetTime < today;
            case 4: return c.targetTime == today;
            default: return true;
        }
    }

    /** Home (1), archived (3), hidden (4), all (5) and search lists: cards and saved links as cards. */
    private JsonObject cards(Request r, User me, String search) {
        int getType = r.integer("getType", 1);
        int listType = r.integer("listType", 1);
        long today = today(r);
        List<JsonObject> list = new ArrayList<>();
        List<int[]> keys = new ArrayList<>();
        for (Card c : d.cards.values()) {
            if (!c.ownerId.equals(me.objectId)) continue;
            boolean in;
            switch (getType) {
                case 3: in = c.archived; break;
                case 4: in = c.hidden; break;
                case 5: in = !c.archived && !c.hidden; break;
                case 7: in = !c.hidden; break;
                default: in = c.isHomepage && !c.archived && !c.hidden;
            }
            if (in && listType(c, listType, today) && (search == null || c.name.contains(search))) {
                list.add(cardJson(c, me));
            }
        }
        if (getType == 1 || getType == 7) {
            for (Link l : d.links.values()) {
                Card src = d.cards.get(l.sourceCardId);
                if (l.userId.equals(me.objectId) && src != null && listType(src, listType, today)
                        && (search == null || src.name.contains(search))) {
                    list.add(linkJson(l, src, me));
                }
            }
        }
        list.sort(Comparator.<JsonObject, Boolean>comparing(j -> !j.get("isPinned").getAsBoolean())
                .thenComparing(j -> -j.get("id").getAsInt()));
        return paged(list, r.str("moreText"));
    }

    private JsonObject albumCards(Request r, User me) {
        Album a = d.albums.get(r.str("albumId"));
        if (a == null || !canSee(a, me)) throw new ApiError("相册不存在或未公开");
        long today = today(r);
        int listType = r.integer("listType", 1);
        List<JsonObject> list = new ArrayList<>();
        for (Card c : d.cards.values()) {
            if (a.objectId.equals(c.albumId) && !c.archived && !c.hidden && listType(c, listType, today)) list.add(cardJson(c, me));
        }
        list.sort(Comparator.<JsonObject, Boolean>comparing(j -> !j.get("isPinnedAlbum").getAsBoolean())
                .thenComparing(j -> -j.get("id").getAsInt()));
        return paged(list, r.str("moreText"));
    }

    private JsonObject calendar(Request r, User me) {
        int year = r.integer("year", 0);
        int month = r.integer("month", 0);
        List<JsonObject> list = new ArrayList<>();
        for (Card c : d.cards.values()) {
            LocalDate date = LocalDate.ofEpochDay(Math.floorDiv(c.targetTime, 86_400_000L));
            if (c.ownerId.equals(me.objectId) && !c.archived && !c.hidden && date.getYear() == year && date.getMonthValue() == month) {
                list.add(cardJson(c, me));
            }
        }
        list.sort(Comparator.comparing(j -> -j.get("id").getAsInt()));
        return page(list, "", true);
    }

    /** Pages a sorted list: the cursor is the offset of the next page. */
    private static JsonObject paged(List<?> all, String moreText) {
        int from = 0;
        try {
            from = moreText == null || moreText.isEmpty() ? 0 : Integer.parseInt(moreText);
        } catch (NumberFormatException ignored) {
            // an unknown cursor starts from the top
        }
        int to = Math.min(all.size(), from + PAGE_SIZE);
        List<?> pageList = from >= all.size() ? List.of() : all.subList(from, to);
        boolean over = to >= all.size();
        return page(new ArrayList<>(pageList), over ? "" : String.valueOf(to), over);
    }

    // ---------------- flows ----------------

    private Card readableCard(String cardId, User me) {
        Link l = cardId == null ? null : d.links.get(cardId);
        if (l != null) cardId = l.sourceCardId;
        Card c = cardId == null ? null : d.cards.get(cardId);
        if (c == null) throw new ApiError("卡片不存在");
        Album a = albumOf(c);
        if (!c.ownerId.equals(me.objectId) && (a == null || !canSee(a, me))) throw new ApiError("没有查看权限");
        return c;
    }

    private JsonObject flows(Request r, User me) {
        Card c = readableCard(r.str("cardId"), me);
        List<Flow> list = new ArrayList<>();
        for (Flow f : d.flows.values()) if (f.cardId.equals(c.objectId)) list.add(f);
        list.sort(Comparator.comparingLong((Flow f) -> -f.targetTime).thenComparingInt(f -> -f.id));
        List<JsonObject> out = new ArrayList<>();
        for (Flow f : list) out.add(flowJson(f));
        return paged(out, r.str("moreText"));
    }

    private Flow saveFlow(Request r, User me) {
        JsonObject j = r.obj("cardInfoFlow");
        if (j == null) throw new ApiError("内容为空");
        Card c = readableCard(r.str("cardId"), me);
        String objectId = j.has("objectId") ? j.get("objectId").getAsString() : "";
        Flow f;
        if (r.type == 12) {
            f = d.flows.get(objectId);
            Album a = albumOf(c);
            boolean allowed = f != null && (f.authorId.equals(me.objectId) || a != null && a.creatorId.equals(me.objectId));
            if (!allowed) throw new ApiError("只能编辑自己的记录");
        } else {
            f = new Flow();
            f.id = d.seq.getAndIncrement();
            f.cardId = c.objectId;
            f.authorId = me.objectId;
        }
        if (j.has("description")) f.description = j.get("description").getAsString();
        if (j.has("targetTime")) f.targetTime = j.get("targetTime").getAsLong();
        if (j.has("calendarType")) f.calendarType = j.get("calendarType").getAsInt();
        if (j.has("targetTimeStr")) f.targetTimeStr = j.get("targetTimeStr").getAsString();
        List<String[]> pics = new ArrayList<>();
        JsonArray arr = j.has("pics") && j.get("pics").isJsonArray() ? j.getAsJsonArray("pics") : new JsonArray();
        if (arr.size() > 18) throw new ApiError("最多18张图片");
        for (JsonElement e : arr) {
            JsonObject p = e.getAsJsonObject();
            String picId = p.has("objectId") && !p.get("objectId").isJsonNull() ? p.get("objectId").getAsString() : "";
            String[] known = null;
            for (String[] old : f.pics) if (old[0].equals(picId)) known = old;
            pics.add(known != null ? known : new String[] {BackendData.newId(), storedKey(p.get("url").getAsString(), me)});
        }
        if (f.description.trim().isEmpty() && pics.isEmpty()) throw new ApiError("请输入内容或添加图片");
        f.pics.clear();
        f.pics.addAll(pics);
        d.flows.put(f.objectId, f);
        return f;
    }

    private Object deleteFlow(Request r, User me, boolean asAlbumCreator) {
        Flow f = d.flows.get(asAlbumCreator ? r.str("targetFlowId") : r.str("flowId"));
        if (f == null) throw new ApiError("记录不存在");
        Card c = d.cards.get(f.cardId);
        Album a = albumOf(c);
        boolean allowed = asAlbumCreator ? a != null && a.creatorId.equals(me.objectId) : f.authorId.equals(me.objectId);
        if (!allowed) throw new ApiError("没有删除权限");
        d.flows.remove(f.objectId);
        return f.objectId;
    }

    private JsonObject gallery(Request r, User me) {
        List<Flow> list = new ArrayList<>();
        long used = 0;
        for (Flow f : d.flows.values()) {
            if (f.authorId.equals(me.objectId) && !f.pics.isEmpty()) {
                list.add(f);
                for (String[] pic : f.pics) used += d.files.getOrDefault(pic[1], new byte[0]).length;
            }
        }
        list.sort(Comparator.comparingInt((Flow f) -> -f.id));
        List<JsonObject> out = new ArrayList<>();
        for (Flow f : list) out.add(flowJson(f));
        JsonObject paged = paged(out, r.str("moreText"));
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", d.pictureQuota);
        data.addProperty("useCount", used);
        data.add("listData", paged.get("data"));
        paged.add("data", data);
        return paged;
    }

    private JsonObject searchFlows(Request r, User me) {
        String text = r.str("searchText") == null ? "" : r.str("searchText");
        List<Flow> list = new ArrayList<>();
        for (Flow f : d.flows.values()) if (f.authorId.equals(me.objectId) && f.description.contains(text)) list.add(f);
        list.sort(Comparator.comparingInt((Flow f) -> -f.id));
        List<JsonObject> out = new ArrayList<>();
        for (Flow f : list) out.add(flowJson(f));
        return paged(out, r.str("moreText"));
    }

    // ---------------- albums ----------------

    private Album addAlbum(String name, User me) {
        if (name == null || name.trim().isEmpty()) throw new ApiError("请输入相册名称");
        Album a = new Album();
        a.name = name.trim();
        a.creatorId = me.objectId;
        d.albums.put(a.objectId, a);
        return a;
    }

    private Album ownAlbum(String albumId, User me) {
        Album a = albumId == null ? null : d.albums.get(albumId);
        if (a == null || !a.creatorId.equals(me.objectId)) throw new ApiError("相册不存在");
        return a;
    }

    private JsonObject albums(Request r, User me, Predicate<Album> which) {
        List<Album> list = new ArrayList<>();
        for (Album a : d.albums.values()) if (which.test(a)) list.add(a);
        list.sort(Comparator.comparingLong((Album a) -> -a.createdAt));
        List<JsonObject> out = new ArrayList<>();
        for (Album a : list) out.add(albumJson(a, me));
        return paged(out, r.str("moreText"));
    }

    private JsonObject searchAlbums(Request r, User me) {
        String text = r.str("searchText") == null ? "" : r.str("searchText");
        return albums(r, me, a -> (a.creatorId.equals(me.objectId) || a.members.contains(me.objectId)) && a.name.contains(text));
    }

    private JsonObject targetAlbums(Request r, User me) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ids = r.body.get("targetIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                Album a = d.albums.get(e.getAsString());
                if (a != null && (a.creatorId.equals(me.objectId) || a.members.contains(me.objectId))) out.add(albumJson(a, me));
            }
        }
        return page(out, "", true);
    }

    private Album updateAlbum(Request r, User me) {
        Album a = ownAlbum(r.str("albumId"), me);
        JsonObject m = r.obj("modifiedFields");
        if (m != null) {
            if (m.has("name")) a.name = m.get("name").getAsString();
            if (m.has("info")) a.info = m.get("info").getAsString();
            if (m.has("isAUCC")) a.isAUCC = m.get("isAUCC").getAsBoolean();
        }
        JsonObject cover = r.obj("cover");
        if (cover != null && cover.has("picPath")) a.coverKey = storedKey(cover.get("picPath").getAsString(), me);
        JsonObject background = r.obj("background");
        if (background != null && background.has("picPath")) a.backgroundKey = storedKey(background.get("picPath").getAsString(), me);
        return a;
    }

    private Object deleteAlbum(Request r, User me) {
        Album a = ownAlbum(r.str("albumId"), me);
        int actionType = r.integer("actionType", 0);
        for (Card c : new ArrayList<>(d.cards.values())) {
            if (!a.objectId.equals(c.albumId)) continue;
            if (actionType == 1) {
                d.cards.remove(c.objectId);
                d.flows.values().removeIf(f -> f.cardId.equals(c.objectId));
                d.links.values().removeIf(l -> l.sourceCardId.equals(c.objectId));
            } else {
                c.albumId = null;
            }
        }
        d.albums.remove(a.objectId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("albumId", a.objectId);
        m.put("actionType", actionType);
        return m;
    }

    private Map<String, Object> sharedInfo(Album a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isOpenShared", a.isShared);
        m.put("permissionsType", a.memberPermission);
        m.put("code", a.inviteCode == null ? "" : a.inviteCode);
        m.put("expiresText", a.inviteCode == null ? "" : "有效期至 " + format(a.inviteExpiresAt, "yyyy-MM-dd HH:mm"));
        m.put("codeHintText", a.isShared ? "邀请码已生成" : "分享已关闭");
        m.put("sharedUserCount", a.members.size());
        m.put("limitCount", d.memberLimit);
        return m;
    }

    private Object shareSwitch(Request r, User me) {
        Album a = ownAlbum(r.str("albumId"), me);
        a.isShared = r.bool("isOpen");
        if (a.isShared && (a.inviteCode == null || System.currentTimeMillis() > a.inviteExpiresAt)) {
            a.inviteCode = "days-invite:" + BackendData.newId();
            a.inviteExpiresAt = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        }
        return sharedInfo(a);
    }

    private Object setPermission(Request r, User me) {
        Album a = ownAlbum(r.str("albumId"), me);
        int p = r.integer("permissionsType", 0);
        if (p < 1 || p > 3) throw new ApiError("权限无效");
        a.memberPermission = p;
        return p;
    }

    private Object permissionInfo(Request r, User me) {
        Album a = d.albums.get(r.str("albumId"));
        if (a == null || !canSee(a, me)) throw new ApiError("相册不存在或未公开");
        User creator = d.users.get(a.creatorId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatarUrl", fileUrl(creator.avatarKey));
        m.put("permissionsType", a.memberPermission);
        m.put("username", creator.nickname);
        return m;
    }

    private List<Object> members(Request r, User me) {
        Album a = ownAlbum(r.str("albumId"), me);
        List<Object> out = new ArrayList<>();
        for (String id : a.members) {
            User u = d.users.get(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatarUrl", fileUrl(u.avatarKey));
            m.put("nickname", u.nickname);
            m.put("objectId", u.objectId);
            m.put("id", u.id);
            out.add(m);
        }
        return out;
    }

    private Album albumByCode(String code, User me) {
        for (Album a : d.albums.values()) {
            if (code != null && code.equals(a.inviteCode)) {
                if (!a.isShared || System.currentTimeMillis() > a.inviteExpiresAt) throw new ApiError("邀请码已失效");
                if (a.creatorId.equals(me.objectId)) throw new ApiError("这是你自己的相册");
                if (a.members.contains(me.objectId)) throw new ApiError("你已经是该相册的成员");
                if (a.pending.contains(me.objectId)) throw new ApiError("已提交申请，请等待创建者审核");
                if (a.members.size() >= d.memberLimit) throw new ApiError("相册成员已满");
                return a;
            }
        }
        throw new ApiError("无效的二维码");
    }

    private Object parseCode(Request r, User me) {
        Album a = albumByCode(r.str("codeLink"), me);
        User creator = d.users.get(a.creatorId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatarUrl", fileUrl(creator.avatarKey));
        m.put("permissionsType", a.memberPermission);
        m.put("username", creator.nickname);
        m.put("coverUrl", fileUrl(a.coverKey));
        m.put("info", a.info);
        m.put("albumName", a.name);
        return m;
    }

    private Object apply(Request r, User me) {
        Album a = albumByCode(r.str("codeLink"), me);
        a.pending.add(me.objectId);
        Interactive n = new Interactive();
        n.id = d.seq.getAndIncrement();
        n.recipientId = a.creatorId;
        n.senderId = me.objectId;
        n.albumId = a.objectId;
        n.title = "加入申请";
        n.body = me.nickname + " 申请加入相册「" + a.name + "」";
        n.actionType = 0;
        n.hasAction = true;
        d.interactive.put(n.objectId, n);
        return "申请已提交";
    }

    private Object memberAction(Request r, User me) {
        int actionType = r.integer("actionType", -1);
        Map<String, Object> m = new LinkedHashMap<>();
        if (actionType == 0 || actionType == 1) {
            Interactive n = d.interactive.get(r.str("notifId"));
            if (n == null || !n.recipientId.equals(me.objectId) || !n.hasAction) throw new ApiError("申请不存在或已处理");
            Album a = d.albums.get(n.albumId);
            if (a == null) throw new ApiError("相册不存在");
            a.pending.remove(n.senderId);
            boolean agree = actionType == 0;
            if (agree) {
                if (a.members.size() >= d.memberLimit) throw new ApiError("相册成员已满");
                a.members.add(n.senderId);
            }
            n.hasAction = false;
            n.isRead = true;
            n.actionResult = agree ? "已同意" : "已拒绝";
            Interactive result = new Interactive();
            result.id = d.seq.getAndIncrement();
            result.recipientId = n.senderId;
            result.senderId = me.objectId;
            result.albumId = a.objectId;
            result.title = agree ? "申请已通过" : "申请被拒绝";
            result.body = "相册「" + a.name + "」" + n.actionResult + "你的加入申请";
            result.actionType = 1;
            d.interactive.put(result.objectId, result);
            m.put("objectId", n.objectId);
            m.put("hasAction", false);
            m.put("actionResult", n.actionResult);
            m.put("targetUserId", n.senderId);
        } else if (actionType == 2 || actionType == 3) {
            Album a = d.albums.get(r.str("albumId"));
            String target = r.str("targetUserId");
            if (a == null || target == null || !a.members.contains(target)) throw new ApiError("成员不存在");
            if (actionType == 2 && !a.creatorId.equals(me.objectId)) throw new ApiError("只有相册创建者可以移除成员");
            if (actionType == 3 && !target.equals(me.objectId)) throw new ApiError("只能退出自己加入的相册");
            a.members.remove(target);
            m.put("objectId", a.objectId);
            m.put("hasAction", false);
            m.put("actionResult", actionType == 2 ? "已移除" : "已退出");
            m.put("targetUserId", target);
        } else {
            throw new ApiError("未知操作");
        }
        return m;
    }

    private Object safePassword(Request r, User me) {
        int op = r.integer("opType", 0);
        switch (op) {
            case 1: {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("needCreatePassword", me.safePassword == null);
                return m;
            }
            case 2:
                if (me.safePassword != null) throw new ApiError("密码已设置");
                if (r.str("password") == null || r.str("password").isEmpty()) throw new ApiError("请输入密码");
                me.safePassword = r.str("password");
                return "ok";
            case 3:
                if (me.safePassword == null || !me.safePassword.equals(r.str("password"))) throw new ApiError("密码错误");
                return "ok";
            case 4:
                if (me.safePassword == null || !me.safePassword.equals(r.str("oldPassword"))) throw new ApiError("原密码错误");
                me.safePassword = r.str("newPassword");
                return "ok";
            default:
                throw new ApiError("未知操作");
        }
    }

    // ---------------- notifications ----------------

    private JsonObject notifications(Request r, User me) {
        List<Notif> list = new ArrayList<>();
        for (Notif n : d.notifs.values()) if (me.objectId.equals(n.userId)) list.add(n);
        list.sort(Comparator.comparingLong((Notif n) -> -n.time));
        List<Object> out = new ArrayList<>();
        for (Notif n : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("objectId", n.objectId);
            m.put("title", n.title);
            m.put("body", n.body);
            m.put("time", format(n.time, "yyyy-MM-dd HH:mm"));
            m.put("imageUrl", "");
            m.put("hasAction", n.actionText != null);
            m.put("isRead", n.isRead);
            if (n.actionText != null) {
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("text", n.actionText);
                action.put("mode", n.actionMode);
                action.put("target", n.actionTarget);
                m.put("action", action);
            }
            out.add(m);
        }
        return paged(out, r.str("moreText"));
    }

    private JsonObject interactiveList(Request r, User me) {
        List<Interactive> list = new ArrayList<>();
        for (Interactive n : d.interactive.values()) if (me.objectId.equals(n.recipientId)) list.add(n);
        list.sort(Comparator.comparingInt((Interactive n) -> -n.id));
        List<Object> out = new ArrayList<>();
        for (Interactive n : list) {
            User sender = d.users.get(n.senderId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("objectId", n.objectId);
            m.put("senderAvatarUrl", sender == null ? "" : fileUrl(sender.avatarKey));
            m.put("senderName", sender == null ? "" : sender.nickname);
            m.put("title", n.title);
            m.put("body", n.body);
            m.put("time", format(n.time, "yyyy-MM-dd HH:mm"));
            m.put("imageUrl", "");
            m.put("actionResult", n.actionResult);
            m.put("actionType", n.actionType);
            m.put("hasAction", n.hasAction);
            m.put("isRead", n.isRead);
            out.add(m);
        }
        return paged(out, r.str("moreText"));
    }

    private Object readNotification(Request r, User me) {
        int op = r.integer("opType", 0);
        String id = r.str("notificationId");
        if (op == 1) {
            for (Notif n : d.notifs.values()) if (me.objectId.equals(n.userId)) n.isRead = true;
            for (Interactive n : d.interactive.values()) if (me.objectId.equals(n.recipientId)) n.isRead = true;
        } else if (op == 2) {
            Notif n = d.notifs.get(id);
            if (n == null || !me.objectId.equals(n.userId)) throw new ApiError("消息不存在");
            n.isRead = true;
        } else if (op == 3) {
            Interactive n = d.interactive.get(id);
            if (n == null || !me.objectId.equals(n.recipientId)) throw new ApiError("消息不存在");
            n.isRead = true;
        } else {
            throw new ApiError("未知操作");
        }
        return "ok";
    }

    // ---------------- reference data ----------------

    private List<Object> presets() {
        List<Object> tabs = new ArrayList<>();
        int n = 0;
        for (String[] tab : BackendData.PRESET_TABS) {
            List<Object> content = new ArrayList<>();
            for (int i = 1; i < tab.length; i++) {
                String[] p = tab[i].split("\\|");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("objectId", "preset" + (++n));
                m.put("name", p[0]);
                m.put("styleType", Integer.parseInt(p[1]));
                m.put("repeat", p[2]);
                content.add(m);
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tabTitle", tab[0]);
            t.put("contentList", content);
            tabs.add(t);
        }
        return tabs;
    }

    private List<Object> fonts() {
        List<Object> out = new ArrayList<>();
        for (String[] f : BackendData.FONTS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("objectId", f[0]);
            m.put("fontId", f[1]);
            m.put("name", f[2]);
            m.put("coverUrl", "");
            m.put("proOnly", Boolean.parseBoolean(f[3]));
            out.add(m);
        }
        return out;
    }

    private Object fontUrl(Request r) {
        for (String[] f : BackendData.FONTS) {
            if (f[0].equals(r.str("fontObjectId"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", f[2]);
                m.put("downloadUrl", server.baseUrl() + "fonts/" + f[1] + ".ttf");
                m.put("fontId", f[1]);
                m.put("fileExtension", "ttf");
                return m;
            }
        }
        throw new ApiError("字体不存在");
    }

    private List<Object> faq() {
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (String[] f : BackendData.FAQ) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("question", f[0]);
            m.put("answer", f[1]);
            m.put("hint", f[2]);
            m.put("objectId", "faq" + (++n));
            out.add(m);
        }
        return out;
    }

    private Object membershipPage() {
        List<Object> plans = new ArrayList<>();
        int n = 0;
        for (String[] p : BackendData.PLANS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("oldPrice", Integer.parseInt(p[3]));
            m.put("hint", p[1]);
            m.put("name", p[0]);
            m.put("amountCent", Integer.parseInt(p[2]));
            m.put("objectId", "plan" + (++n));
            plans.add(m);
        }
        List<Object> benefits = new ArrayList<>();
        for (String[] b : BackendData.BENEFITS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("description", b[1]);
            m.put("title", b[0]);
            m.put("objectId", "benefit" + (++n));
            benefits.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("planList", plans);
        out.put("benefitList", benefits);
        return out;
    }

    private JsonObject history(Request r) {
        LocalDate now = LocalDate.ofEpochDay(today(r) / 86_400_000L);
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (Object[] h : BackendData.HISTORY) {
            n++;
            if ((int) h[0] != now.getMonthValue() || (int) h[1] != now.getDayOfMonth()) continue;
            LocalDate date = LocalDate.of((int) h[2], (int) h[0], (int) h[1]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("objectId", "history" + n);
            m.put("title", h[3]);
            m.put("content", h[4]);
            m.put("date", date.toString());
            m.put("year", h[2]);
            m.put("dateTime", date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            m.put("category", h[5]);
            out.add(m);
        }
        return paged(out, r.str("moreText"));
    }

    // ---------------- uploads ----------------

    private Object uploadInfo(Request r, User me) {
        int picType = r.integer("picType", 0);
        int count = r.integer("fileCount", 0);
        if (count < 1 || count > 18) throw new ApiError("文件数量无效");
        String dir = picType == 0 ? "FigurePics/" : picType == 1 ? "AlbumPics/" : picType == 3 ? "FlowPics/" : "OtherPics/";
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String key = dir + me.objectId + "_" + BackendData.newId() + ".jpg";
            String token = BackendData.newId();
            d.uploadSlots.put(key, token);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ossName", key.substring(dir.length()));
            m.put("key", key);
            m.put("uploadUrl", server.baseUrl() + "upload/" + key + "?t=" + token);
            m.put("contentType", "image/jpg");
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", 1);
        m.put("ossInfo", null);
        m.put("ossInfoList", list);
        return m;
    }

    /** A key that was uploaded here (or a URL of ours) for a picture the client sends back. */
    private String storedKey(String keyOrUrl, User me) {
        String prefix = server.baseUrl() + "files/";
        String key = keyOrUrl.startsWith(prefix) ? keyOrUrl.substring(prefix.length()) : keyOrUrl;
        if (!d.files.containsKey(key)) throw new ApiError("图片未上传");
        return key;
    }

    private String fileUrl(String key) {
        return key == null || key.isEmpty() ? "" : server.baseUrl() + "files/" + key;
    }

    // ---------------- JSON shapes ----------------

    private Map<String, Object> userJson(User u) {
        if (u == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("objectId", u.objectId);
        m.put("avatarUrl", fileUrl(u.avatarKey));
        m.put("nickname", u.nickname);
        m.put("id", u.id);
        m.put("isPro", u.isPro);
        return m;
    }

    private Map<String, Object> userData(User u, String token) {
        Map<String, Object> m = userJson(u);
        m.put("token", token == null ? "" : token);
        m.put("createdTime", format(u.createdTime, "yyyy-MM-dd"));
        m.put("phoneNum", u.phone);
        m.put("isBindPhone", !u.phone.isEmpty());
        return m;
    }

    JsonObject cardJson(Card c, User me) {
        JsonObject j = BackendServer.GSON.toJsonTree(cardFields(c)).getAsJsonObject();
        Album a = albumOf(c);
        j.add("album", a == null ? null : albumJsonTree(a, me, false));
        return j;
    }

    private Map<String, Object> cardFields(Card c) {
        Album a = albumOf(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("objectId", c.objectId);
        m.put("sourceObjectId", "");
        m.put("name", c.name);
        m.put("styleType", c.styleType);
        m.put("baseTargetTime", c.baseTargetTime);
        m.put("targetTime", c.targetTime);
        m.put("startTime", c.startTime);
        m.put("isShared", a != null && a.isShared);
        m.put("isPinned", c.isPinned);
        m.put("isPinnedAlbum", c.isPinnedAlbum);
        m.put("isHomepage", c.isHomepage);
        m.put("repeat", c.repeat);
        m.put("calendarType", c.calendarType);
        m.put("startCalendarType", c.startCalendarType);
        m.put("id", c.id);
        m.put("user", userJson(d.users.get(c.ownerId)));
        m.put("sourceUser", null);
        return m;
    }

    private JsonObject linkJson(Link l, Card src, User me) {
        JsonObject j = cardJson(src, me);
        j.addProperty("objectId", l.objectId);
        j.addProperty("sourceObjectId", src.objectId);
        j.addProperty("id", l.id);
        j.addProperty("isPinned", l.isPinned);
        j.add("user", BackendServer.GSON.toJsonTree(userJson(me)));
        j.add("sourceUser", BackendServer.GSON.toJsonTree(userJson(d.users.get(src.ownerId))));
        return j;
    }

    JsonObject albumJson(Album a, User me) {
        return albumJsonTree(a, me, true);
    }

    private JsonObject albumJsonTree(Album a, User me, boolean withCover) {
        JsonObject j = new JsonObject();
        j.addProperty("objectId", a.objectId);
        j.addProperty("name", a.name);
        j.addProperty("info", a.info);
        j.addProperty("coverUrl", fileUrl(a.coverKey));
        j.addProperty("backgroundUrl", fileUrl(a.backgroundKey));
        j.addProperty("cardsCount", count(d.cards.values(), c -> a.objectId.equals(c.albumId) && !c.archived && !c.hidden));
        Card cover = a.coverCardId == null ? null : d.cards.get(a.coverCardId);
        if (cover == null || !a.objectId.equals(cover.albumId)) cover = null;
        j.add("coverCard", withCover && cover != null ? BackendServer.GSON.toJsonTree(cardFields(cover)) : null);
        j.addProperty("isShared", a.isShared);
        j.addProperty("isAUCC", a.isAUCC);
        j.addProperty("creatorId", a.creatorId);
        j.addProperty("permissionsType", a.creatorId.equals(me.objectId) ? 3 : a.memberPermission);
        return j;
    }

    JsonObject flowJson(Flow f) {
        Card c = d.cards.get(f.cardId);
        Album a = albumOf(c);
        JsonObject j = new JsonObject();
        j.addProperty("objectId", f.objectId);
        j.addProperty("description", f.description);
        j.addProperty("targetTime", f.targetTime);
        j.addProperty("calendarType", f.calendarType);
        j.addProperty("targetTimeStr", f.targetTimeStr);
        j.addProperty("id", f.id);
        JsonArray pics = new JsonArray();
        for (String[] p : f.pics) {
            JsonObject pic = new JsonObject();
            pic.addProperty("objectId", p[0]);
            pic.addProperty("url", fileUrl(p[1]));
            pic.addProperty("preview", fileUrl(p[1]));
            pics.add(pic);
        }
        j.add("pics", pics);
        j.add("card", c == null ? null : BackendServer.GSON.toJsonTree(cardFields(c)));
        j.add("user", BackendServer.GSON.toJsonTree(userJson(d.users.get(f.authorId))));
        j.addProperty("albumCreatorId", a == null ? "" : a.creatorId);
        return j;
    }

    private static <T> int count(Iterable<T> items, Predicate<T> p) {
        int n = 0;
        for (T t : items) if (p.test(t)) n++;
        return n;
    }

    private static String format(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(millis));
    }
}
