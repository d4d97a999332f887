/*
 * Keeps wallet, deposit, payment and coupon state directly on the Store's JSON objects; a WeChat
 * or Alipay payment is only stored as unpaid under a generated id until settle is called for it,
 * and the Alipay freeze answer is a query string assembled here from the configured app id and the
 * deposit still owed.
 */
package com.cydania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.cydania.backend.Call.Fail;

import static com.cydania.backend.Store.*;

/**
 * Wallet (balance, gift, card cash, deposit), payments, coupons and discount activities. What the
 * balance pays in full is settled at once; money owed through Alipay or WeChat becomes a pending
 * payment (an id and a channel for the app's payment SDK) and is settled only by {@link #settle}.
 */
final class Pay {
    /** The deposit asked for renting (a model may ask its own, by EVCModelName). */
    static BigDecimal depositDue(Store st, String modelName) {
        JsonObject md = find(st.models, "EVCModelName", modelName);
        return md != null && md.has("foregift") ? m(md, "foregift") : m(s(st.cfg, "deposit"));
    }

    /** Payment/GetMyAccount (DepositAmountEntity). */
    static Object account(Call c) {
        JsonObject u = c.user();
        BigDecimal need = depositDue(c.st, c.p("EVCModelName"));
        boolean waived = "1".equals(s(u, "zhimaFreeState"));
        return obj("Balance", m(u, "Balance"), "GiftBalance", m(u, "GiftBalance"), "cardCash", m(u, "cardCash"), "Foregift", m(u, "Foregift"),
                "AddForegift", waived ? ZERO : need.subtract(m(u, "Foregift")).max(ZERO), "LimitAmount", need,
                "freezedBalance", m(u, "freezedBalance"), "freezedCash", m(u, "freezedCash"), "zhimaFreeState", waived ? "1" : "0",
                "hasAct", !c.st.cashback.isEmpty());
    }

    /** Balance, gift and card cash together. */
    static BigDecimal wallet(JsonObject u) { return m(u, "Balance").add(m(u, "GiftBalance")).add(m(u, "cardCash")); }

    /** Takes amount from balance, then gift, then card cash; answers the part that came from the balance. */
    static BigDecimal take(Store st, JsonObject u, BigDecimal amount, String what) {
        if (amount.signum() <= 0) return ZERO;
        if (wallet(u).compareTo(amount) < 0) throw new Fail("余额不足");
        BigDecimal bal = m(u, "Balance"), gift = m(u, "GiftBalance"), card = m(u, "cardCash");
        BigDecimal fromBal = bal.min(amount), fromGift = gift.min(amount.subtract(fromBal));
        put(u, "Balance", bal.subtract(fromBal));
        put(u, "GiftBalance", gift.subtract(fromGift));
        put(u, "cardCash", card.subtract(amount.subtract(fromBal).subtract(fromGift)));
        st.record(u, what, amount.negate(), "余额", "");
        return fromBal;
    }

    /**
     * Payment/Recharge_V20. BizType 01 recharge (BalanceType 1) or deposit (2), 02 short-rent order,
     * 03 violation, 05 long-rent advance, 06 long-rent renewal (a "relet" PayInfo entry) or final bill.
     * PayInfo parts must add up to what is owed, as worked out here from the order, discount activity
     * and coupon named in it.
     */
    static Object pay(Call c) {
        JsonObject u = c.user();
        JsonObject pay = obj("cus", s(u, "CusID"), "biz", c.p("BizType"), "relationId", c.p("relationId"), "BalanceType", c.p("BalanceType"),
                "channel", "", "act", "", "vou", "", "relet", "");
        BigDecimal bal = ZERO, chan = ZERO;
        JsonArray items;
        try { items = Store.GSON.fromJson(c.p("PayInfo"), JsonArray.class); } catch (RuntimeException e) { items = null; }
        if (items == null) throw new Fail("支付信息有误");
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            String key = s(it, "key"), pref = a(it, "prefIDs").size() > 0 ? a(it, "prefIDs").get(0).getAsString() : "";
            if ("balance".equals(key)) bal = bal.add(m(it, "money"));
            else if ("wx".equals(key) || "alipay".equals(key)) { chan = chan.add(m(it, "money")); put(pay, "channel", key); }
            else if ("discountActivity".equals(key)) put(pay, "act", pref);
            else if ("vouchers".equals(key)) put(pay, "vou", pref);
            else if ("relet".equals(key)) put(pay, "relet", s(it, "note1"));
        }
        put(pay, "balance", bal);
        put(pay, "amount", chan);
        BigDecimal owed = owed(c, u, pay, bal.add(chan));
        if (bal.add(chan).subtract(owed).abs().compareTo(new BigDecimal("0.01")) > 0) throw new Fail("支付金额有误，请刷新后重试");
        if (chan.signum() == 0) {
            if ("01".equals(s(pay, "biz"))) throw new Fail("请选择微信或支付宝");
            settle(c.st, pay);
            return obj("id", "");
        }
        if (wallet(u).compareTo(bal) < 0) throw new Fail("余额不足");
        String id = "ch_" + c.st.nextId();
        JsonObject payment = Store.GSON.fromJson(c.p("Payment"), JsonObject.class);
        put(pay, "id", id);
        put(pay, "orderNo", s(payment, "order_no") + id.substring(3));
        put(pay, "state", "unpaid");
        c.st.payments.add(pay);
        System.out.println("[backend] payment " + id + " awaits " + s(pay, "channel") + " " + fm(chan));
        return obj("id", id, "orderNo", s(pay, "orderNo"), "amount", chan.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).toPlainString(),
                "channel", s(pay, "channel"));
    }

    /** What the payment is for, checked, and how much it owes. */
    private static BigDecimal owed(Call c, JsonObject u, JsonObject pay, BigDecimal offered) {
        String biz = s(pay, "biz"), rel = s(pay, "relationId");
        switch (biz) {
            case "01":
                if (offered.signum() <= 0) throw new Fail("请输入充值金额");
                if (!"2".equals(s(pay, "BalanceType"))) put(pay, "gift", m(s(gift(c.st, offered), "give")));
                return offered;
            case "03": {
                JsonObject v = Misc.violation(c, u, rel);
                if (!"0".equals(s(v, "BeharviorState")) && !"4".equals(s(v, "BeharviorState")) || !"1".equals(s(v, "isEnable"))) throw new Fail("该违章不可代办");
                return m(v, "IllegaMoney").add(m(v, "serviceMoney"));
            }
            default:
        }
        JsonObject o = Rent.own(c, u, rel);
        if ("02".equals(biz) && "0".equals(s(o, "biz")) && "15".equals(s(o, "state"))) {
            BigDecimal ded = m(o, "ded"), base = base(o), off = ZERO, vou = ZERO;
            JsonArray used = new JsonArray();
            JsonObject d = find(c.st.discounts, "id", s(pay, "act"));
            if (!s(pay, "act").isEmpty()) {
                if (d == null) throw new Fail("折扣活动已失效");
                off = offMoney(d, base);
                used.add(obj("Name", s(d, "title"), "Amount", off, "remark", "折扣活动"));
            }
            if (!s(pay, "vou").isEmpty()) {
                JsonObject cp = find(c.st.coupons, "id", s(pay, "vou"));
                if (cp == null || !s(cp, "cus").equals(s(u, "CusID")) || !usable(c.st, cp) || !fits(cp, o)) throw new Fail("优惠券不可用");
                if (d != null && !"1".equals(s(d, "isUseCoupon"))) throw new Fail("该活动不可与优惠券同享");
                vou = couponAmount(c.st, cp, o, base.subtract(off));
                used.add(obj("Name", s(cp, "name"), "Amount", vou, "remark", "优惠券"));
            }
            pay.add("discounts", used);
            BigDecimal rest = base.subtract(off).subtract(vou);
            return rest.signum() <= 0 ? ded : rest.add(ded);
        }
        if ("05".equals(biz) && "1".equals(s(o, "biz")) && "00".equals(s(o, "state")) && !"1".equals(s(o, "isPay"))) return m(o, "due");
        if ("06".equals(biz) && "1".equals(s(o, "biz")) && !s(pay, "relet").isEmpty() && "10".equals(s(o, "state"))) {
            long end = parseTime(s(pay, "relet"));
            if (end <= ms(o, "planEnd")) throw new Fail("请选择续租还车日期");
            List<Object> e = LongRent.estimate(c.st, Rent.model(c.st, s(o, "model")), ms(o, "planEnd"), end, true);
            return ((BigDecimal) e.get(1)).add((BigDecimal) e.get(3));
        }
        if ("06".equals(biz) && "1".equals(s(o, "biz")) && s(pay, "relet").isEmpty() && "15".equals(s(o, "state"))) return m(o, "due");
        throw new Fail("1".equals(s(o, "isPay")) && !"15".equals(s(o, "state")) ? "订单已支付" : "订单状态异常");
    }

    /** Applies a paid payment: balance part taken now, then the recharge, deposit, order or violation it was for. */
    static void settle(Store st, JsonObject pay) {
        JsonObject u = st.user(s(pay, "cus"));
        BigDecimal chan = m(pay, "amount"), total = m(pay, "balance").add(chan);
        String biz = s(pay, "biz"), how = "wx".equals(s(pay, "channel")) ? "微信" : "支付宝";
        BigDecimal cash = take(st, u, m(pay, "balance"), "03".equals(biz) ? "违章支付" : "订单支付").add(chan);
        put(pay, "state", "paid");
        if ("01".equals(biz) && "2".equals(s(pay, "BalanceType"))) {
            put(u, "Foregift", m(u, "Foregift").add(chan));
            u.addProperty("foregiftTime", st.now());
            st.record(u, "押金充值", chan, how, "");
        } else if ("01".equals(biz)) {
            put(u, "Balance", m(u, "Balance").add(chan));
            put(u, "GiftBalance", m(u, "GiftBalance").add(m(pay, "gift")));
            st.record(u, "余额充值", chan, how, m(pay, "gift").signum() > 0 ? "赠送" + fm(m(pay, "gift")) + "元" : "");
        } else if ("03".equals(biz)) {
            put(find(st.violations, "lID", s(pay, "relationId")), "BeharviorState", "2");
        } else {
            JsonObject o = find(st.orders, "OrderID", s(pay, "relationId"));
            put(o, "paid", m(o, "paid").add(total));
            put(o, "cash", m(o, "cash").add(cash));
            if (!s(pay, "relet").isEmpty()) {
                long end = parseTime(s(pay, "relet"));
                a(o, "lines").add(Rent.line("续租租金", "", total, ms(o, "planEnd"), end, "续租"));
                o.addProperty("planEnd", end);
                put(o, "bill", m(o, "bill").add(total));
                return;
            }
            put(o, "isPay", "1");
            put(o, "due", ZERO);
            if ("05".equals(biz)) { Rent.assignCar(st, o); return; }
            put(o, "state", "20");
            if (pay.has("discounts")) o.add("deductions", pay.get("discounts"));
            JsonObject cp = find(st.coupons, "id", s(pay, "vou"));
            if (cp != null) { put(cp, "used", true); put(cp, "usedOrder", s(o, "OrderID")); }
        }
    }

    /** PingPP/getPrivateKey: the payment SDK settings (placeholders in the seed). */
    static Object keys(Call c) {
        c.user();
        return c.st.cfg.get("payKeys");
    }

    /** Payment/returnCash: puts the deposit on hold for refund; an old deposit needs an Alipay account first (flag 1). */
    static Object returnCash(Call c) {
        JsonObject u = c.user();
        BigDecimal dep = m(u, "Foregift");
        if (dep.signum() <= 0) throw new Fail("无可退押金");
        if (Rent.runningOf(c.st, u, null) != null) throw new Fail("你有一笔正在进行中的订单，请先完成支付。");
        boolean old = ms(u, "foregiftTime") > 0 && c.st.now() - ms(u, "foregiftTime") > c.st.cfg.get("depositRefundDays").getAsLong() * Rent.DAY;
        if (old && c.p("appointAccount").isEmpty()) return obj("flag", "1", "msg", "押金支付已超过退回期限，请填写本人支付宝账号");
        put(u, "Foregift", ZERO);
        put(u, "freezedCash", m(u, "freezedCash").add(dep));
        put(u, "refundAccount", c.p("appointAccount"));
        c.st.record(u, "押金退款申请", dep.negate(), "押金冻结", "");
        return obj("flag", c.p("appointAccount").isEmpty() ? "0" : "2", "msg", "您的退押金申请已提交，我们会尽快处理！");
    }

    /** zhima/freeze: the Alipay pre-authorisation order for the deposit still owed. */
    static Object zhimaFreeze(Call c) {
        JsonObject u = c.user();
        BigDecimal need = depositDue(c.st, "").subtract(m(u, "Foregift"));
        if ("1".equals(s(u, "zhimaFreeState")) || need.signum() <= 0) throw new Fail("暂时不需要缴纳押金");
        String no = "ZM" + c.st.nextId();
        return obj("orderStr", "app_id=" + s(o(c.st.cfg, "payKeys"), "sz_alipay_appId") + "&method=alipay.fund.auth.order.app.freeze"
                + "&biz_content={\"out_order_no\":\"" + no + "\",\"out_request_no\":\"" + no + "\",\"order_title\":\"押金预授权\",\"amount\":\""
                + fm(need) + "\",\"product_code\":\"PRE_AUTH_ONLINE\",\"payer_user_id\":\"" + s(u, "CusID") + "\"}");
    }

    /** Payment/BalanceDetail: the wallet records, newest first. */
    static Object balanceDetail(Call c) {
        String cus = s(c.user(), "CusID");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject e : c.st.ledger) if (cus.equals(s(e, "cus"))) { JsonObject v = e.deepCopy(); v.remove("cus"); r.add(0, v); }
        return page(r, c.n("Page", 1), c.n("Rows", 10));
    }

    /** The best cash-back rule an amount reaches (CashRuleBean). */
    static JsonObject gift(Store st, BigDecimal amount) {
        JsonObject best = null;
        for (JsonObject r : st.cashback)
            if (m(r, "charge").compareTo(amount) <= 0 && (best == null || m(r, "give").compareTo(m(best, "give")) > 0)) best = r;
        return obj("charge", fm(amount), "give", best == null ? "0" : s(best, "give"), "rule", best == null ? "" : s(best, "rule"));
    }

    /** activity/cashback/options. */
    static Object cashOptions(Call c) { return arr(c.st.cashback); }

    /** activity/cashback/custom. */
    static Object cashCustom(Call c) {
        if (c.money("charge").signum() <= 0) throw new Fail("请输入充值金额");
        return gift(c.st, c.money("charge"));
    }

    /** RechargeCard/Recharge: a prepaid card's value goes to card cash, once. */
    static Object card(Call c) {
        JsonObject u = c.user(), card = find(c.st.cards, "SerialNo", c.p("SerialNo"));
        if (card == null || !s(card, "pwd").equals(c.p("pwg"))) throw new Fail("卡号或密码错误");
        if (!s(card, "usedBy").isEmpty()) throw new Fail("该卡已使用");
        put(card, "usedBy", s(u, "CusID"));
        put(u, "cardCash", m(u, "cardCash").add(m(card, "amount")));
        c.st.record(u, "充值卡充值", m(card, "amount"), "充值卡", "");
        return obj("amount", s(card, "amount"));
    }

    // ---- coupons and discount activities (short-rent orders; the deductible is never discounted)

    static BigDecimal base(JsonObject o) { return m(o, "bill").subtract(m(o, "ded")).max(ZERO); }

    private static long endOfDay(JsonObject cp, String k) { long t = ms(cp, k); return t <= 0 ? Long.MAX_VALUE : t + Rent.DAY - 1; }

    static boolean usable(Store st, JsonObject cp) {
        return !"true".equals(s(cp, "used")) && st.now() >= ms(cp, "effectDate") && st.now() <= endOfDay(cp, "ExpiryDate");
    }

    static boolean fits(JsonObject cp, JsonObject o) {
        return "0".equals(s(o, "biz")) && (s(cp, "limitModels").isEmpty() || s(cp, "limitModels").contains(s(o, "model")))
                && (s(cp, "limitPoints").isEmpty() || s(cp, "limitPoints").contains(s(o, "pick")));
    }

    /** Money off: type 0 a sum, 1 a rate (pay rate x), 2 free hours at the per-minute price; never more than base. */
    static BigDecimal couponAmount(Store st, JsonObject cp, JsonObject o, BigDecimal base) {
        BigDecimal v;
        if ("1".equals(s(cp, "type"))) v = base.multiply(BigDecimal.ONE.subtract(m(cp, "rate")));
        else if ("2".equals(s(cp, "type"))) v = m(Rent.model(st, s(o, "model")), "TaxInShortPrice").multiply(m(cp, "derateTimeLength")).multiply(BigDecimal.valueOf(60));
        else v = m(cp, "money");
        return v.min(base).max(ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal offMoney(JsonObject d, BigDecimal base) {
        return base.multiply(BigDecimal.ONE.subtract(m(d, "rate"))).max(ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    /** CouponBean (and DiscountCouponBean.CouponsBean) of a coupon, with what it takes off (UsedAmount). */
    static JsonObject couponView(JsonObject cp, BigDecimal usedAmount, String invalid) {
        JsonObject v = cp.deepCopy();
        for (String k : new String[]{"cus", "used", "usedOrder", "fromCode"}) v.remove(k);
        return put(put(put(put(put(put(v, "VouchersID", s(cp, "id")), "VouchersCode", s(cp, "id")), "UsedAmount", usedAmount),
                "IsInvalid", invalid), "describe", s(cp, "Describe")), "expiryDate", s(cp, "ExpiryDate"));
    }

    /** The caller's coupons usable on an unpaid short order, best first, computed on base. */
    static List<JsonObject> couponsFor(Call c, JsonObject u, JsonObject o, BigDecimal base) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject cp : c.st.coupons)
            if (s(cp, "cus").equals(s(u, "CusID")) && usable(c.st, cp) && fits(cp, o)) r.add(couponView(cp, couponAmount(c.st, cp, o, base), "0"));
        r.sort(Comparator.comparing((JsonObject v) -> m(v, "UsedAmount")).reversed());
        return r;
    }

    private static JsonObject unpaid(Call c, JsonObject u) {
        JsonObject o = Rent.own(c, u, c.p("OrderID"));
        if (!"15".equals(s(o, "state")) || !"0".equals(s(o, "biz"))) throw new Fail("订单状态异常");
        return o;
    }

    /** DiscountCouponBean: a discount activity on the order, with the coupons that may go with it. */
    static JsonObject discountView(Call c, JsonObject u, JsonObject d, JsonObject o) {
        BigDecimal off = offMoney(d, base(o));
        List<JsonObject> cps = "1".equals(s(d, "isUseCoupon")) ? couponsFor(c, u, o, base(o).subtract(off)) : new ArrayList<>();
        return obj("id", s(d, "id"), "title", s(d, "title"), "rate", s(d, "rate"), "isUseCoupon", s(d, "isUseCoupon"), "offMoney", off,
                "defaultCoupon", cps.isEmpty() ? null : cps.get(0), "coupons", arr(cps));
    }

    /** activity/discount/list. */
    static Object discounts(Call c) {
        JsonObject u = c.user(), o = unpaid(c, u);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : c.st.discounts) r.add(discountView(c, u, d, o));
        return arr(r);
    }

    /** activity/discount/default: the activity taking most off, or null. */
    static Object bestDiscount(Call c) {
        JsonObject u = c.user(), o = unpaid(c, u), best = null;
        for (JsonObject d : c.st.discounts) if (best == null || m(d, "rate").compareTo(m(best, "rate")) < 0) best = d;
        return best == null ? null : discountView(c, u, best, o);
    }

    /** Preference/GetBestResultForPreference: the coupon taking most off the order, or null. */
    static Object bestCoupon(Call c) {
        JsonObject u = c.user(), o = unpaid(c, u);
        List<JsonObject> r = couponsFor(c, u, o, base(o));
        return r.isEmpty() ? null : obj("vouchers", r.get(0));
    }

    /** Preference/GetVouchersListByUserID: by Flag (1 usable, 0 used, 2 expired), or those usable on OrderID. */
    static Object coupons(Call c) {
        JsonObject u = c.user();
        List<JsonObject> r = new ArrayList<>();
        String flag = c.p("Flag").isEmpty() ? c.p("flag") : c.p("Flag");
        if (flag.isEmpty() && !c.p("OrderID").isEmpty()) {
            JsonObject o = unpaid(c, u);
            r = couponsFor(c, u, o, base(o));
        } else {
            for (JsonObject cp : c.st.coupons)
                if (s(cp, "cus").equals(s(u, "CusID")) && flag.equals(couponFlag(c.st, cp))) r.add(couponView(cp, m(cp, "money"), "0".equals(flag) ? "1" : "0"));
        }
        return page(r, c.n("Page", 1), c.n("Rows", 10));
    }

    private static String couponFlag(Store st, JsonObject cp) {
        return "true".equals(s(cp, "used")) ? "0" : st.now() > endOfDay(cp, "ExpiryDate") ? "2" : "1";
    }

    /** coupon/calc. */
    static Object couponCount(Call c) {
        JsonObject u = c.user();
        int[] n = new int[3];
        for (JsonObject cp : c.st.coupons) if (s(cp, "cus").equals(s(u, "CusID"))) n[Integer.parseInt(couponFlag(c.st, cp))]++;
        return obj("unused", n[1], "used", n[0], "expired", n[2]);
    }

    /** Vouchers/updateUseBind: redeems a coupon code into a coupon of the caller's, once per user. */
    static Object bindCoupon(Call c) {
        JsonObject u = c.user(), code = find(c.st.couponCodes, "CheckCode", c.p("CheckCode"));
        if (code == null) throw new Fail("兑换码无效");
        for (JsonObject cp : c.st.coupons)
            if (s(cp, "cus").equals(s(u, "CusID")) && c.p("CheckCode").equals(s(cp, "fromCode"))) throw new Fail("该兑换码已使用");
        JsonObject cp = code.deepCopy();
        cp.remove("CheckCode");
        cp.remove("days");
        put(put(put(put(put(cp, "id", c.st.nextId()), "cus", s(u, "CusID")), "fromCode", c.p("CheckCode")), "effectDate", day(c.st.now())),
                "ExpiryDate", day(c.st.now() + i(code, "days") * Rent.DAY));
        c.st.coupons.add(cp);
        return obj("VouchersID", s(cp, "id"));
    }
}
