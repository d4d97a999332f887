package com.cydania.backend;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import com.cydania.backend.Call.Fail;

import static com.cydania.backend.Store.*;

/** Sign-in (SMS code or password), the profile, password/phone changes, uploads and identity checks. */
final class Account {
    private static final Random RANDOM = new Random();

    /** SMS/VerificationCode: issues a 4-digit code for UserPhone, valid 5 minutes; the gateway is this log line. */
    static Object sendCode(Call c) {
        String phone = c.p("UserPhone");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号码格式有误");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        c.st.sms.put(phone, obj("code", code, "exp", c.st.now() + 5 * 60_000));
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return obj("UserPhone", phone);
    }

    /** Uses up the code issued to phone, or fails. */
    static void checkCode(Call c, String phone, String code) {
        JsonObject sent = c.st.sms.get(phone);
        if (sent == null || ms(sent, "exp") < c.st.now() || !s(sent, "code").equals(code)) throw new Fail("验证码错误或已过期");
        c.st.sms.remove(phone);
    }

    /** Logon/UserLogin: Mobile with Code (registers a new phone) or password; issues a new token, which ends the old session. */
    static Object login(Call c) {
        String phone = c.p("Mobile");
        JsonObject u = find(c.st.users, "CusMobile", phone);
        if (c.p.containsKey("Code")) {
            checkCode(c, phone, c.p("Code"));
            if (u == null) {
                u = obj("CusID", c.st.nextId(), "CusMobile", phone, "CusName", "", "IdentityAuthFlag", "8", "dirState", "0",
                        "regTime", fmt(c.st.now()), "Balance", "0.00", "GiftBalance", "0.00", "cardCash", "0.00", "Foregift", "0.00",
                        "inviterId", c.p("inviterId"), "cityCode", c.p("cityCode"));
                c.st.users.add(u);
            }
            u.addProperty("verifiedAt", c.st.now());
        } else if (u == null || !s(u, "password").equals(c.p("password"))) {
            throw new Fail(u != null && s(u, "password").isEmpty() ? "该账号未设置密码，请使用验证码登录" : "手机号或密码错误");
        }
        c.st.tokens.remove(s(u, "CusToken"));
        String token = UUID.randomUUID().toString().replace("-", "");
        c.st.tokens.put(token, obj("cus", s(u, "CusID"), "exp", c.st.now() + c.st.cfg.get("tokenDays").getAsLong() * 86_400_000L));
        u.addProperty("CusToken", token);
        return customer(c, u);
    }

    /** CustomersEntity of a user (echoes CusToken, which the app saves again). */
    static JsonObject customer(Call c, JsonObject u) {
        boolean verified = "1".equals(s(u, "IdentityAuthFlag"));
        String act = s(c.st.cfg, "authAct");
        return obj("CusID", s(u, "CusID"), "CusName", s(u, "CusName"), "CusHead", s(u, "CusHead"), "CusMobile", s(u, "CusMobile"),
                "CusToken", s(u, "CusToken"), "Sex", s(u, "Sex"), "IdentityAuthFlag", s(u, "IdentityAuthFlag"), "dirState", s(u, "dirState"),
                "regTime", s(u, "regTime"), "FreezeTag", "0", "SercheEvcTime", c.st.cfg.get("seekEvcTime").getAsInt(),
                "hasPwd", !s(u, "password").isEmpty(), "hasAuthAct", !verified && !act.isEmpty(), "authActDesc", verified ? "" : act);
    }

    static Object info(Call c) { return customer(c, c.user()); }

    /** CustomerManager/verifyMobile: proves the caller still holds their phone before a password change. */
    static Object verifyMobile(Call c) {
        JsonObject u = c.user();
        if (!c.p("mobile").equals(s(u, "CusMobile"))) throw new Fail("手机号与当前账号不符");
        checkCode(c, c.p("mobile"), c.p("code"));
        u.addProperty("verifiedAt", c.st.now());
        return obj("mobile", c.p("mobile"));
    }

    private static boolean recently(Call c, JsonObject u, String key) {
        return ms(u, key) > c.st.now() - c.st.cfg.get("verifyMinutes").getAsLong() * 60_000;
    }

    /** CustomerManager/setpwd: a first password any time; a new one only shortly after an SMS check. */
    static Object setPassword(Call c) {
        JsonObject u = c.user();
        if (!c.p("password").matches("\\S{6}")) throw new Fail("密码只能为6位");
        if (!s(u, "password").isEmpty() && !recently(c, u, "verifiedAt")) throw new Fail("请先验证手机号");
        u.addProperty("password", c.p("password"));
        return obj("CusID", s(u, "CusID"));
    }

    /** CustomerManager/setMobile: needs a face check just before and the code sent to the new phone. */
    static Object setMobile(Call c) {
        JsonObject u = c.user();
        String phone = c.p("newMobile");
        if (!recently(c, u, "faceCheckedAt")) throw new Fail("请先完成身份验证");
        if (find(c.st.users, "CusMobile", phone) != null) throw new Fail("该手机号已注册");
        checkCode(c, phone, c.p("smsCode"));
        u.addProperty("CusMobile", phone);
        u.remove("faceCheckedAt");
        return obj("CusMobile", phone);
    }

    /** UpLoad/AppUploadFile (multipart): keeps the image and answers where it can be fetched. */
    static Object upload(Call c) {
        JsonObject u = c.user();
        String type = s(obj("2", "IdentityCardImg", "3", "DrivingLicense", "4", "FeedBackImg", "21", "ParkingMoney",
                "22", "IllegalImg", "23", "Facerecogn", "24", "HoldCardImg", "99", "Disposable_Img"), c.p("BizType"));
        if (type.isEmpty()) throw new Fail("不支持的业务类型");
        if (c.files.isEmpty()) throw new Fail("请选择图片");
        String id = c.st.nextId();
        c.st.files.put(id, c.files.values().iterator().next());
        String url = c.base + "UpLoad/files/" + id + ".jpg";
        c.st.uploads.add(obj("cus", s(u, "CusID"), "BizType", c.p("BizType"), "url", url));
        return obj("BusinessType", type, "ImageOrder", c.p("ImageOrder"), "ImageURL", url);
    }

    /** Fails unless each comma-separated URL is an upload of this user for that business type. */
    static void checkUploads(Call c, JsonObject u, String urls, String bizType) {
        for (String url : urls.split(",")) {
            if (url.trim().isEmpty()) continue;
            JsonObject up = find(c.st.uploads, "url", url.trim());
            if (up == null || !s(up, "cus").equals(s(u, "CusID")) || !s(up, "BizType").equals(bizType))
                throw new Fail("图片不存在，请重新上传");
        }
    }

    /**
     * CustomerManager/getIdentityAuthByUserID: the driving licence check. errcode "100" passes (the face
     * step is next); "300" names the bad field in data{name,fileNo,carNo}. state "2" (typed or edited by hand
     * rather than as OCR read it) is checked the same way.
     */
    static Object licence(Call c) {
        JsonObject u = c.user();
        checkUploads(c, u, c.p("driverImg"), "3");
        String no = c.p("driviNum").toUpperCase();
        long valid = parseTime(c.p("validityTime")), first = parseTime(c.p("firstReceiveTime"));
        JsonObject other = find(c.st.users, "licenceNo", no);
        if (c.p("name").length() < 2) throw bad("姓名有误", "name");
        if (!idNumberOk(no)) throw bad("驾驶证号有误", "carNo");
        if (other != null && other != u) throw bad("该驾驶证已被其他账号认证", "carNo");
        if (!c.p("archivesNum").matches("\\d{12}")) throw bad("档案编号有误", "fileNo");
        if (valid > 0 && (valid < c.st.now() || first > 0 && valid <= first)) throw bad("驾驶证已过期", "carNo");
        put(u, "licenceNo", no);
        put(u, "CusName", c.p("name"));
        put(u, "licence", obj("name", c.p("name"), "archivesNum", c.p("archivesNum"), "driviType", c.p("driviType"),
                "firstReceiveTime", c.p("firstReceiveTime"), "validityTime", c.p("validityTime"), "address", c.p("address"), "img", c.p("driverImg")));
        put(u, "dirState", "1");
        return obj("name", c.p("name"));
    }

    private static Fail bad(String msg, String field) {
        return new Fail("300", msg, obj("name", "", "fileNo", "", "carNo", "", field, msg));
    }

    /** 18-character resident ID (the licence number) with its ISO 7064 MOD 11-2 check character. */
    static boolean idNumberOk(String no) {
        if (!no.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (no.charAt(k) - '0') * w[k];
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    /** CustomerManager/personVerify: type 0 face (passes once the licence passed), type 1 hand-held ID (goes to review). */
    static Object personVerify(Call c) {
        JsonObject u = c.user();
        boolean face = !"1".equals(c.p("type"));
        checkUploads(c, u, c.p("picUrl"), face ? "23" : "24");
        if (c.p("picUrl").isEmpty()) throw new Fail("请上传照片");
        if (!face) {
            put(u, "IdentityAuthFlag", "0");
            put(u, "dirState", "0");
            return obj("code", "2", "msg", "已提交人工审核");
        }
        if (!"1".equals(s(u, "dirState"))) return obj("code", "0", "msg", "请先完成驾驶证认证");
        int rejects = c.st.cfg.has("faceRejects") ? c.st.cfg.get("faceRejects").getAsInt() : 0;
        if (rejects > 0) {
            c.st.cfg.addProperty("faceRejects", rejects - 1);
            return obj("code", "0", "msg", "人脸与驾驶证信息不符");
        }
        put(u, "IdentityAuthFlag", "1");
        put(u, "dirState", "0");
        put(u, "authOpinion", "");
        return obj("code", "1", "msg", "认证成功");
    }

    /** CustomerManager/personVerify2: the face check before a phone change; needs a verified identity. */
    static Object personVerify2(Call c) {
        JsonObject u = c.user();
        checkUploads(c, u, c.p("picUrl"), "99");
        if (c.p("picUrl").isEmpty() || !"1".equals(s(u, "IdentityAuthFlag"))) return obj("code", "0", "msg", "认证失败");
        u.addProperty("faceCheckedAt", c.st.now());
        return obj("code", "1", "msg", "认证成功");
    }

    /** CustomerManager/GetIdentityAuthByUserID_V20. */
    static Object authState(Call c) {
        JsonObject u = c.user();
        return obj("authState", s(u, "IdentityAuthFlag"), "authOpinion", s(u, "authOpinion"));
    }
}
