package backend;

// Part of the backend stand-in (see BackendServer): the data the server keeps, in memory, and the
// seeded reference data (presets, fonts, FAQ, plans, history days).

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class BackendData {
    final AtomicInteger seq = new AtomicInteger(1);
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, Sms> sms = new ConcurrentHashMap<>();
    final Map<String, Album> albums = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Link> links = new LinkedHashMap<>();
    final Map<String, Flow> flows = new LinkedHashMap<>();
    final Map<String, Notif> notifs = new LinkedHashMap<>();
    final Map<String, Interactive> interactive = new LinkedHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> uploadSlots = new ConcurrentHashMap<>();
    /** The latest app version on offer; null when there is none newer. */
    Map<String, Object> updateInfo;
    /** Each user's picture storage, in bytes (500 MB). */
    long pictureQuota = 500L * 1024 * 1024;
    int memberLimit = 20;

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static final class User {
        String objectId = newId();
        int id;
        String phone = "";
        String password;
        String nickname = "";
        String avatarKey = "";
        long createdTime = System.currentTimeMillis();
        boolean isPro;
        boolean wechatBound;
        String safePassword;
        String status = "active";
        String registrationID = "";
        long changeBindVerifiedUntil;
    }

    static final class Sms {
        String msgId = newId();
        String phone;
        String opType;
        String code;
        long expiresAt;
        boolean used;
    }

    static final class Album {
        String objectId = newId();
        String creatorId;
        String name = "";
        String info = "";
        String coverKey = "";
        String backgroundKey = "";
        boolean isAUCC = true;
        boolean isShared;
        int memberPermission = 3;
        String coverCardId;
        String inviteCode;
        long inviteExpiresAt;
        long createdAt = System.currentTimeMillis();
        final List<String> members = new ArrayList<>();
        final List<String> pending = new ArrayList<>();
    }

    static final class Card {
        String objectId = newId();
        int id;
        String ownerId;
        String albumId;
        String name = "";
        int styleType = 1;
        long baseTargetTime;
        long targetTime;
        long startTime;
        String repeat = "0-0";
        int calendarType;
        int startCalendarType;
        boolean isPinned;
        boolean isPinnedAlbum;
        boolean isHomepage = true;
        boolean archived;
        boolean hidden;
    }

    /** A card from a shared album saved to someone's home list. */
    static final class Link {
        String objectId = newId();
        int id;
        String userId;
        String sourceCardId;
        boolean isPinned;
    }

    static final class Flow {
        String objectId = newId();
        int id;
        String cardId;
        String authorId;
        String description = "";
        long targetTime;
        int calendarType;
        String targetTimeStr = "";
        final List<String[]> pics = new ArrayList<>(); // {objectId, fileKey}
    }

    static final class Notif {
        String objectId = newId();
        String userId;
        String title;
        String body;
        long time = System.currentTimeMillis();
        String actionText;
        String actionMode;
        String actionTarget;
        boolean isRead;
    }

    static final class Interactive {
        String objectId = newId();
        int id;
        String recipientId;
        String senderId;
        String albumId;
        String title;
        String body;
        long time = System.currentTimeMillis();
        int actionType;
        boolean hasAction;
        String actionResult = "";
        boolean isRead;
    }

    boolean storeUpload(String key, String query, byte[] body) {
        String token = query != null && query.startsWith("t=") ? query.substring(2) : null;
        if (token == null || !token.equals(uploadSlots.remove(key))) return false;
        files.put(key, body);
        return true;
    }

    static byte[] fontFile(String name) {
        if (name.contains("/") || name.contains("..")) return null;
        return BackendServer.readFile(BackendServer.fontsDir().resolve(name));
    }

    // ---- seeded reference data ----

    static final String[][] PRESET_TABS = {
        {"生活", "生日|1|1-3", "结婚纪念日|2|1-3", "搬家|1|0-0"},
        {"学习", "考试|3|0-0", "毕业|4|0-0"},
        {"节日", "春节|1|1-3", "国庆节|1|1-3"},
    };

    static final String[][] FONTS = {
        // objectId, fontId, name, proOnly
        {"font1", "serif_song", "宋体", "false"},
        {"font2", "round_hei", "圆黑", "true"},
    };

    static final String[][] FAQ = {
        {"如何创建倒数日？", "在首页点击右下角的加号，填写名称和日期后保存。", "创建"},
        {"什么是相册？", "相册可以把倒数日分组，还可以分享给好友一起记录。", "相册"},
        {"如何隐藏倒数日？", "会员可在卡片菜单中选择隐藏，隐藏后进入保险箱查看。", "隐藏"},
    };

    static final String[][] PLANS = {
        // name, hint, amountCent, oldPrice
        {"月度会员", "按月付费", "600", "1000"},
        {"年度会员", "最受欢迎", "4800", "7200"},
    };

    static final String[][] BENEFITS = {
        {"无限卡片", "不限数量地创建倒数日"},
        {"保险箱", "隐藏私密的倒数日"},
        {"专属字体", "使用全部精选字体"},
    };

    /** "On this day" entries: month, day, year, title, content, category. */
    static final Object[][] HISTORY = {
        {1, 1, 1912, "中华民国成立", "孙中山在南京就任临时大总统。", "历史"},
        {7, 20, 1969, "人类首次登月", "阿波罗11号的宇航员踏上月球表面。", "科技"},
        {10, 1, 1949, "中华人民共和国成立", "开国大典在北京天安门广场举行。", "历史"},
        {12, 16, 1770, "贝多芬出生", "德国作曲家路德维希·凡·贝多芬出生于波恩。", "人物"},
    };
}
