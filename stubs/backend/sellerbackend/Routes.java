// Stand-in for the seller backend: one route per api class of the app (path /api/<name>), each
// computing its answer from the request and the state (seed.json as changed since).
package sellerbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import sellerbackend.SellerBackend.Fail;
import sellerbackend.SellerBackend.Req;

import static sellerbackend.SellerBackend.num;
import static sellerbackend.SellerBackend.str;

class Routes {
    private final SellerBackend b;
    private final JsonObject db;
    private final Set<String> verifiedPhones = new HashSet<>();
    private int serial = 100;

    Routes(SellerBackend b) {
        this.b = b;
        this.db = b.db;
    }

    void register() {
        // 账号
        b.on("Login", false, this::login);
        b.on("GetUserInfo", true, r -> userInfo(r.account));
        b.on("GetValidate", false, this::getValidate);
        b.on("VerifySmsCode", false, this::verifySmsCode);
        b.on("ForgetPwdCheck", false, r -> {
            account(r.need("mobilePhone"));
            return null;
        });
        b.on("SetLoginPwd", false, this::setLoginPwd);
        b.on("MerchantApply", false, this::merchantApply);
        b.on("CheckVersion", false, r -> db.get("version"));
        b.on("APPErrorReport", true, r -> add("errorReports", r.arr("logList")));
        // 店铺
        b.on("Main", true, r -> counts());
        b.on("OrderStatistics", true, r -> counts());
        b.on("UpdateMerchantInfo", true, this::updateMerchantInfo);
        b.on("UpdateMerchantIcon", true, r -> set(merchant(), "iconUrl", r.need("iconUrl")));
        b.on("UpdateBatchLimit", true, this::updateBatchLimit);
        b.on("UpdateBusinessStatus", true, this::updateBusinessStatus);
        b.on("GetCloseLog", true, r -> obj("isSetClose", list("closeLogs").size() < 2 ? "0" : "1",
                "closeLogList", db.get("closeLogs")));
        b.on("Image7daylimit", true, r -> set(merchant(), "downloadLimit7", r.need("downloadLimit7")));
        b.on("GetMerchantLabelList", true, r -> labels(db.getAsJsonObject("merchantLabels"), true));
        b.on("GetAllMerchantLabel", true, r -> labels(db.getAsJsonObject("merchantLabels"), false));
        b.on("UpdatemerchantLabel", true, r -> setLabels(db.getAsJsonObject("merchantLabels"), r));
        b.on("SubAccountList", true, r -> page(all("subAccounts"), r));
        b.on("addAccount", true, this::addAccount);
        b.on("UpdateAccountStatus", true, this::updateAccount);
        b.on("GetCommodityGoods", true, r -> db.get("categories"));
        b.on("GetGoodsFeeInfo", true, r -> db.get("feeInfo"));
        // 地区数据公开，未登录时也会请求
        b.on("GetAreaListByCount", false, r -> r.i("areaCount", 0) == list("areas").size()
                ? obj("flag", "0", "list", new JsonArray()) : obj("flag", "1", "list", db.get("areas")));
        b.on("getSystemProperty", true, r -> array(all("properties").stream()
                .filter(p -> str(p, "propName").equals(r.s("propName"))).collect(Collectors.toList())));
        // 商品
        b.on("CommodityStates", true, this::commodityStates);
        b.on("GetGoodsList", true, this::goodsList);
        b.on("GoodsInfo", true, r -> array(Collections.singletonList(goods(r.need("goodsNo")))));
        b.on("UpdateGoodsStatus", true, this::updateGoodsStatus);
        b.on("UpdateGoodsInfo", true, this::updateGoodsInfo);
        b.on("UpdateGoodsAttrs", true, r -> set(goods(r.need("goodsNo")), "attrList", r.arr("attrList")));
        b.on("GetLabelListByGoodsNo", true, r -> labels(goodsLabels(goods(r.need("goodsNo"))), true));
        b.on("GetAllLabelList", true, r -> labels(goodsLabels(goods(r.need("goodsNo"))), false));
        b.on("UpdateGoodsLabel", true, r -> setLabels(goodsLabels(goods(r.need("goodsNo"))), r));
        b.on("GetBrandList", true, this::brands);
        b.on("LevelTip", true, r -> obj("readLevel", str(goods(r.need("goodsNo")), "readLevel"),
                "currentLevel", str(merchant(), "level"), "integralNum", str(merchant(), "monthIntegralNum")));
        b.on("NotAuthTip", true, r -> obj("currentLevel", str(merchant(), "level"),
                "readLevel", str(db, "buyerLevelNeed"), "integralNum", str(merchant(), "monthIntegralNum")));
        b.on("GetGoodsByChat", true, r -> array(onSale().stream().map(g -> obj("goodsNo", str(g, "goodsNo"),
                "goodsWillNo", str(g, "goodsWillNo"), "goodsName", str(g, "goodsName"), "color", str(g, "color"),
                "picUrl", str(g, "defaultPicUrl"), "price", str(g, "price"))).collect(Collectors.toList())));
        b.on("ReferImageHistory", true, r -> goods(r.need("goodsNo")).get("referImages"));
        b.on("UploadPic", true, this::uploadPic);
        // 订单
        b.on("OrderList", true, this::orderList);
        b.on("OrderDetail", true, r -> order(r.need("orderCode")));
        b.on("CancelOrder", true, this::cancelOrder);
        b.on("ModifyOrderAmount", true, this::modifyOrderAmount);
        b.on("DeliverList", true, this::deliverList);
        b.on("Deliver", true, this::deliver);
        b.on("OrderRecord", true, this::orderRecord);
        b.on("RefundDetail", true, this::refundDetail);
        b.on("RefundDeal", true, this::refundDeal);
        b.on("ExpressList", true, r -> db.get("expressCompanies"));
        b.on("QueryExpress", true, this::queryExpress);
        // 运费模板
        b.on("FreightTemplateList", true, this::templates);
        b.on("getFreightTemplateInfo", true, r -> template(r.need("id")));
        b.on("addFreightTemplate", true, r -> saveTemplate(r, null));
        b.on("UpdateFreightTemplate", true, r -> saveTemplate(r, template(r.need("id"))));
        b.on("DelFreightTemplate", true, this::deleteTemplate);
        b.on("SetFreightDefault", true, this::setDefaultTemplate);
        b.on("SetGoodsFreightDefault", true, r -> set(goods(r.need("goodsNo")), "ftTemplateId",
                str(template(r.need("ftTemplateId")), "id")));
        // 采购商、推荐、积分
        b.on("getRecommendReceiverList", true, r -> obj("totalCount", list("buyers").size(), "list", page(all("buyers"), r)));
        b.on("SaveGoodsRecommend", true, this::saveRecommend);
        b.on("RecommendHistory", true, this::recommendHistory);
        b.on("RecommendDetails", true, this::recommendDetails);
        b.on("DeleteRecommend", true, r -> removeAll("recommends", "id", r.need("ids")));
        b.on("ValidateMemberInvite", true, r -> checkInvite(r.need("mobilePhone")));
        b.on("MemberInvite", true, this::memberInvite);
        b.on("GetInvMobileList", true, r -> array(Arrays.stream(r.need("mobileList").split(",")).map(p -> obj(
                "memberAccount", p, "invOpt", buyer(p) == null ? "0" : "1")).collect(Collectors.toList())));
        b.on("getIntegralList", true, r -> integralMonths());
        b.on("getIntegralByMonth", true, this::integralByMonth);
        // 消息、话题
        b.on("getNoticeStationList", true, r -> obj("totalCount", list("notices").size(),
                "list", page(sorted(all("notices"), "sendTime"), r)));
        b.on("UpdateNoticeStatus", true, r -> set(find("notices", "id", r.need("id"), "消息不存在"), "readStatus", "2"));
        b.on("db/notice/getStationTopByDb", true, this::noticeTop);
        b.on("PublishTopic", true, this::publishTopic);
        // 图片下载与付费
        b.on("AllCommodityPicInfo", true, this::allPicInfo);
        b.on("GetDownloadInfo", true, this::downloadInfo);
        b.on("ImageDownloadList", true, this::imageDownloadList);
        b.on("PicDownloadHistory", true, this::picDownloadHistory);
        b.on("PayDownload", true, this::payDownload);
        b.on("AddVirtualOrder", true, this::addVirtualOrder);
        b.on("Pay", true, this::pay);
        b.on("PaymentStatus", true, r -> obj("paymentStatus",
                String.valueOf(trade(r.need("tradeNo")).get("paid").getAsBoolean())));
    }

    // ---- 账号 ----------------------------------------------------------------------------------

    private Object login(Req r) {
        String account = r.need("account");
        JsonObject a = find("accounts", "account", account, null);
        if (a == null || !r.need("passwd").equalsIgnoreCase(str(a, "password"))) {
            throw new Fail("002", "账号或密码错误");
        }
        JsonObject sub = find("subAccounts", "merchantAccount", account, null);
        if (sub != null && "1".equals(str(sub, "enableFlag"))) {
            throw new Fail("003", "该账号已停用，请联系主账号");
        }
        JsonObject data = obj("merchantNo", str(merchant(), "merchantNo"), "merchantAccount", account,
                "tokenId", b.newToken(account), "firstLogin", str(a, "firstLogin"));
        a.addProperty("firstLogin", "1");
        return data;
    }

    private JsonObject userInfo(String account) {
        JsonObject u = merchant().deepCopy();
        u.addProperty("isMaster", str(account(account), "isMaster"));
        return u;
    }

    private Object getValidate(Req r) {
        String phone = mobile(r.need("phone"));
        if ("3".equals(r.s("type"))) {
            account(phone);
        }
        b.smsCodes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
        return null;
    }

    private Object verifySmsCode(Req r) {
        String phone = r.need("phone");
        if (!r.need("smsCode").equals(b.smsCodes.get(phone))) {
            throw new Fail("007", "验证码错误");
        }
        verifiedPhones.add(phone);
        return null;
    }

    private Object setLoginPwd(Req r) {
        String account = r.need("account");
        JsonObject a = account(account);
        if (!verifiedPhones.remove(account)) {
            throw new Fail("008", "请先验证手机号");
        }
        a.addProperty("password", r.need("passwd"));
        b.tokens.values().remove(account);
        b.chat.account(account + "_1", r.need("passwd"));
        return null;
    }

    private Object merchantApply(Req r) {
        JsonObject apply = obj("merchantName", r.need("merchantName"), "contactName", r.need("contactName"),
                "contactPhone", mobile(r.need("contactPhone")), "stallLocation", r.s("stallLocation"),
                "provinceNo", r.s("provinceNo"), "cityNo", r.s("cityNo"), "countyNo", r.s("countyNo"),
                "sex", r.s("sex"), "createTime", now());
        list("applications").add(apply);
        return null;
    }

    /** The login account, or 006 when there is none. */
    private JsonObject account(String account) {
        JsonObject a = find("accounts", "account", account, null);
        if (a == null) {
            throw new Fail("006", "该手机号未注册");
        }
        return a;
    }

    private static String mobile(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("501", "手机号格式不正确");
        }
        return phone;
    }

    // ---- 店铺 ----------------------------------------------------------------------------------

    private JsonObject counts() {
        JsonObject c = new JsonObject();
        c.addProperty("notPayOrderNum", orders(o -> status(o) == 1).size() + "");
        c.addProperty("unshippedNum", orders(o -> status(o) == 2).size() + "");
        c.addProperty("untakeOrderNum", orders(o -> status(o) == 3).size() + "");
        c.addProperty("unReadOrderNum", orders(o -> status(o) == 2).size() + "");
        c.addProperty("refundOrderNum", orders(o -> refundOpen(o)).size() + "");
        c.addProperty("orderNum", list("orders").size() + "");
        c.addProperty("noticeStationNum", all("notices").stream().filter(n -> "1".equals(str(n, "readStatus"))).count() + "");
        c.addProperty("picNum", str(merchant(), "downloadNum"));
        // The shop's download-service item (feeInfo) is on sale too; the goods tab shows onSaleNum - 1.
        c.addProperty("onSaleNum", onSale().size() + 1 + "");
        c.addProperty("sendNum", goodsWith("1").size() + "");
        c.addProperty("unReadGoodsNum", goodsWith("1").size() + "");
        c.addProperty("offSaleNum", goodsWith("3").size() + "");
        c.addProperty("goodsTotalCount", list("goods").size() + "");
        return c;
    }

    private Object updateMerchantInfo(Req r) {
        JsonObject m = merchant();
        for (String k : new String[]{"shopkeeper", "sex", "mobilePhone", "telephone", "identityNo", "contractNo",
                "detailAddress", "description"}) {
            if (r.s(k) != null) {
                m.addProperty(k, r.s(k));
            }
        }
        for (String k : new String[]{"province", "city", "county"}) {
            String no = r.s(k + "No");
            if (no != null) {
                m.addProperty(k + "No", no);
                m.addProperty(k + "Name", areaName(no));
            }
        }
        if (r.s("merchantLogo") != null) {
            m.addProperty("iconUrl", r.s("merchantLogo"));
        }
        return null;
    }

    private Object updateBatchLimit(Req r) {
        for (String k : new String[]{"batchAmountFlag", "batchNumFlag", "batchAmountLimit", "batchNumLimit"}) {
            merchant().addProperty(k, r.need(k));
        }
        return null;
    }

    private Object updateBusinessStatus(Req r) {
        JsonObject m = merchant();
        JsonArray logs = list("closeLogs");
        JsonObject last = logs.size() == 0 ? null : logs.get(logs.size() - 1).getAsJsonObject();
        boolean closed = "1".equals(str(m, "operateStatus"));
        if ("1".equals(r.need("operateStatus"))) {
            String start = r.need("closeStartTime");
            String end = r.need("closeEndTime");
            if (!closed) {
                if (logs.size() >= 2) {
                    throw new Fail("601", "您的两次歇业已用完");
                }
                logs.add(last = obj("id", String.valueOf(++serial)));
            }
            last.addProperty("closeStartTime", start);
            last.addProperty("closeEndTime", end);
            m.addProperty("closeStartTime", start);
            m.addProperty("closeEndTime", end);
            m.addProperty("operateStatus", "1");
        } else {
            if (closed && last != null) {
                last.addProperty("closeEndTime", r.s("closeEndTime", now()));
            }
            m.addProperty("operateStatus", "0");
            m.addProperty("closeStartTime", "");
            m.addProperty("closeEndTime", "");
        }
        return null;
    }

    private Object addAccount(Req r) {
        String account = mobile(r.need("merchantAccount"));
        if (find("accounts", "account", account, null) != null) {
            throw new Fail("701", "该账号已存在");
        }
        list("accounts").add(obj("account", account, "password", SellerBackend.DEFAULT_PASSWORD,
                "isMaster", "1", "firstLogin", "0"));
        list("subAccounts").add(obj("id", String.valueOf(++serial), "merchantNo", str(merchant(), "merchantNo"),
                "merchantAccount", account, "nickName", r.s("nickName", ""), "enableFlag", r.s("status", "0"),
                "isMaster", "1", "createDate", now(), "firstOpenFlag", "1".equals(r.s("status")) ? "1" : "0"));
        b.chat.account(account + "_1", SellerBackend.DEFAULT_PASSWORD);
        return null;
    }

    private Object updateAccount(Req r) {
        String account = r.need("merchantAccount");
        JsonObject sub = find("subAccounts", "merchantAccount", account, "子账号不存在");
        sub.addProperty("nickName", r.s("nickName", str(sub, "nickName")));
        sub.addProperty("enableFlag", r.s("status", str(sub, "enableFlag")));
        sub.addProperty("firstOpenFlag", "0");
        if ("1".equals(str(sub, "enableFlag"))) {
            b.tokens.values().remove(account);
        }
        return null;
    }

    // ---- 标签 ----------------------------------------------------------------------------------

    private JsonObject goodsLabels(JsonObject g) {
        return obj("ids", g.get("labels"), "names", g.get("customLabels"), "goods", g);
    }

    /** SingleGoodsTagData: fixed labels with flag "0" when chosen, and the own (custom) labels. */
    private JsonObject labels(JsonObject chosen, boolean chosenOnly) {
        Set<String> ids = strings(chosen.getAsJsonArray("ids"));
        JsonArray fixed = new JsonArray();
        int total = 0;
        for (JsonObject cat : all("labels")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("list")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("flag", ids.contains(str(l, "id")) ? "0" : "1");
                if (!chosenOnly || ids.contains(str(l, "id"))) {
                    items.add(l);
                }
            }
            total += items.size() - (chosenOnly ? 0 : count(items, "flag", "1"));
            if (items.size() > 0) {
                fixed.add(obj("labelCategory", str(cat, "labelCategory"), "list", items));
            }
        }
        JsonArray own = new JsonArray();
        for (String name : strings(chosen.getAsJsonArray("names"))) {
            own.add(obj("labelName", name, "flag", "0", "id", ""));
        }
        JsonArray other = new JsonArray();
        if (own.size() > 0) {
            other.add(obj("labelCategory", "自定义标签", "list", own));
        }
        return obj("fixed", fixed, "other", other, "totalCount", String.valueOf(total + own.size()));
    }

    private Object setLabels(JsonObject chosen, Req r) {
        JsonArray ids = new JsonArray();
        JsonArray names = new JsonArray();
        Set<String> known = new HashSet<>();
        for (JsonObject cat : all("labels")) {
            for (JsonElement e : cat.getAsJsonArray("list")) {
                known.add(str(e.getAsJsonObject(), "id"));
            }
        }
        for (String id : r.s("labelIdStr", "").split(",")) {
            if (known.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        for (String name : r.s("labelNameStr", "").split(",")) {
            if (!name.trim().isEmpty() && !"null".equals(name.trim())) {
                names.add(name.trim());
            }
        }
        JsonObject owner = chosen.has("goods") ? chosen.getAsJsonObject("goods") : chosen;
        owner.add(chosen.has("goods") ? "labels" : "ids", ids);
        owner.add(chosen.has("goods") ? "customLabels" : "names", names);
        return null;
    }

    // ---- 商品 ----------------------------------------------------------------------------------

    private Object commodityStates(Req r) {
        String status = r.s("goodsStatus", null);
        String q = r.s("param", null);
        String type = r.s("queryType", "");
        List<JsonObject> found = all("goods").stream().filter(g -> status == null || status.equals(str(g, "goodsStatus")))
                .filter(g -> q == null || (!"1".equals(type) && (str(g, "goodsWillNo").contains(q) || str(g, "goodsNo").contains(q)))
                        || (!"0".equals(type) && str(g, "goodsName").contains(q)))
                .map(this::listItem).collect(Collectors.toList());
        return obj("totalCount", found.size(), "goodslist", page(found, r));
    }

    private Object goodsList(Req r) {
        String structure = r.s("structureNo", "");
        String type = r.s("goodsType", "");
        List<JsonObject> found = sorted(onSale(), "onSaleTime").stream()
                .filter(g -> str(g, "structureNo").startsWith(structure))
                .filter(g -> type.isEmpty() || type.equals(str(g, "goodsType")))
                .map(this::listItem).collect(Collectors.toList());
        JsonObject m = merchant();
        return obj("totalCount", found.size(), "goodslist", page(found, r), "operateStatus", str(m, "operateStatus"),
                "closeStartTime", str(m, "closeStartTime"), "closeEndTime", str(m, "closeEndTime"));
    }

    /** A goods item as the lists show it (the detail plus imgUrl). */
    private JsonObject listItem(JsonObject g) {
        JsonObject item = g.deepCopy();
        item.addProperty("imgUrl", str(g, "defaultPicUrl"));
        return item;
    }

    private Object updateGoodsStatus(Req r) {
        String status = r.need("goodsStatus");
        List<JsonObject> list = new ArrayList<>();
        for (String no : r.need("goodsNos").split(",")) {
            list.add(goods(no.trim()));
        }
        for (JsonObject g : list) {
            g.addProperty("goodsStatus", status);
            if ("2".equals(status)) {
                g.addProperty("onSaleTime", now());
                g.addProperty("offSaleTime", "");
                if (str(g, "firstOnsaleTime").isEmpty()) {
                    g.addProperty("firstOnsaleTime", now());
                }
            } else if ("3".equals(status)) {
                g.addProperty("offSaleTime", now());
            }
        }
        r.message = "2".equals(status) ? "上架成功" : "3".equals(status) ? "下架成功" : "操作成功";
        return null;
    }

    private Object updateGoodsInfo(Req r) {
        JsonObject g = goods(r.need("goodsNo"));
        // 名称和起批量必填（app 不发送空值）
        r.need("goodsName");
        r.need("batchNumLimit");
        for (String k : new String[]{"goodsName", "sampleFlag", "samplePrice", "batchNumLimit", "brandNo", "brandName",
                "goodsWeight"}) {
            if (r.s(k) != null) {
                g.addProperty(k, r.s(k));
            }
        }
        if (r.s("goodsStatus", "").matches("[123]")) {
            g.addProperty("goodsStatus", r.s("goodsStatus"));
        }
        JsonArray vip = new JsonArray();
        for (int level = 1; level <= 6; level++) {
            String amount = r.s("price" + level);
            g.add("price" + level, amount == null ? JsonNull.INSTANCE : new JsonPrimitive(amount));
            if (amount != null) {
                vip.add(obj("level", level, "amount", amount));
            }
        }
        g.add("vipPriceList", vip);
        if (r.p.containsKey("skuList")) {
            g.add("skuList", r.arr("skuList"));
        }
        r.message = "保存成功";
        return null;
    }

    private Object brands(Req r) {
        String q = r.s("queryName", "").toLowerCase();
        List<JsonObject> found = all("brands").stream().filter(x -> str(x, "cnName").contains(q)
                || str(x, "enName").toLowerCase().contains(q)).collect(Collectors.toList());
        return obj("totalCount", String.valueOf(found.size()), "list", page(found, r));
    }

    private Object uploadPic(Req r) throws Exception {
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) {
            throw new Fail("001", "请选择图片");
        }
        String name = "up" + (++serial) + ".jpg";
        b.uploads.put(name, file);
        String url = b.base + "/pic/" + name;
        if ("3".equals(r.s("type")) && r.s("goodsNo") != null) {
            JsonArray refer = goods(r.s("goodsNo")).getAsJsonArray("referImages");
            String today = now().substring(0, 10);
            JsonObject last = refer.size() == 0 ? null : refer.get(0).getAsJsonObject();
            if (last == null || !today.equals(str(last, "uploadDate")) || !"审核中".equals(str(last, "auditStatus"))) {
                JsonArray grown = new JsonArray();
                grown.add(last = obj("uploadDate", today, "auditStatus", "审核中", "imageUrls", new JsonArray()));
                grown.addAll(refer);
                goods(r.s("goodsNo")).add("referImages", grown);
            }
            last.getAsJsonArray("imageUrls").add(url);
        }
        return new JsonPrimitive(url);
    }

    // ---- 订单 ----------------------------------------------------------------------------------

    private Object orderList(Req r) {
        String s = r.s("orderStatus", "");
        List<JsonObject> found = sorted(orders(o -> s.isEmpty()
                || ("6".equals(s) ? refundOpen(o) : String.valueOf(status(o)).equals(s))),
                "createTime");
        return obj("totalCount", found.size(), "orderList", page(found, r));
    }

    private Object cancelOrder(Req r) {
        JsonObject o = order(r.need("orderCode"));
        if (status(o) != 1) {
            throw new Fail("302", "订单状态已改变，请刷新");
        }
        o.addProperty("status", 0);
        o.addProperty("orderCancelTime", now());
        r.message = "订单已取消";
        return null;
    }

    private Object modifyOrderAmount(Req r) {
        JsonObject o = order(r.need("orderCode"));
        double amount = Double.parseDouble(r.need("newAmount"));
        if (status(o) != 1) {
            throw new Fail("303", "只有待付款的订单可以修改价格");
        }
        if (amount <= 0) {
            throw new Fail("001", "订单金额必须大于0");
        }
        o.addProperty("totalAmount", money(amount));
        return null;
    }

    private Object deliverList(Req r) {
        Map<String, JsonObject> members = new LinkedHashMap<>();
        for (JsonObject o : sorted(orders(o -> status(o) == 2 && !refundOpen(o)), "createTime")) {
            JsonObject m = members.get(str(o, "memberNo"));
            if (m == null) {
                members.put(str(o, "memberNo"), m = obj("memberNo", str(o, "memberNo"), "nickName", str(o, "nickName"),
                        "memberPhone", str(o, "memberPhone"), "chatAccount", str(o, "chatAccount"), "orderList", new JsonArray()));
            }
            m.getAsJsonArray("orderList").add(o);
        }
        return obj("totalCount", members.size(), "memberList", page(new ArrayList<>(members.values()), r));
    }

    private Object deliver(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (String code : r.need("orderCodes").split(",")) {
            JsonObject o = order(code.trim());
            if (status(o) != 2) {
                throw new Fail("302", "订单状态已改变，请刷新");
            }
            list.add(o);
        }
        String track = r.s("logisticTrackNo", "");
        for (JsonObject o : list) {
            o.addProperty("status", 3);
            o.addProperty("deliveryTime", now());
            o.addProperty("confirmRemainingTime", "10天");
            o.getAsJsonArray("orderDelivery").add(obj("orderCode", str(o, "orderCode"),
                    "deliveryReceiptImage", r.s("picUrl", ""), "type", r.i("type", 1), "logisticCode", r.s("logisticCode", ""),
                    "logisticTrackNo", track, "logisticName", r.s("logisticName", ""), "createTime", now()));
        }
        if (!track.isEmpty() && !db.getAsJsonObject("traces").has(track)) {
            JsonArray steps = new JsonArray();
            steps.add(obj("id", "1", "acceptTime", now(), "acceptStation", "卖家已发货，等待快递揽收", "remark", ""));
            db.getAsJsonObject("traces").add(track, steps);
        }
        return null;
    }

    private Object orderRecord(Req r) {
        JsonObject buyer = buyer(r.s("memberNo", ""));
        List<JsonObject> found = sorted(orders(o -> buyer == null || str(buyer, "memberNo").equals(str(o, "memberNo"))),
                "createTime");
        return obj("orderList", page(found, r));
    }

    private Object refundDetail(Req r) {
        JsonObject o = order(r.need("orderCode"));
        if (!o.has("refundNo")) {
            throw new Fail("304", "该订单没有退款申请");
        }
        JsonObject d = o.getAsJsonObject("refund").deepCopy();
        d.addProperty("refundNo", str(o, "refundNo"));
        d.addProperty("refundFee", num(o, "refundFee"));
        d.addProperty("refundStatus", Integer.parseInt(str(o, "refundStatus")));
        return d;
    }

    private Object refundDeal(Req r) {
        JsonObject o = find("orders", "refundNo", r.need("refundNo"), "退款申请不存在");
        String s = str(o, "refundStatus");
        if (!"0".equals(s) && !"2".equals(s)) {
            throw new Fail("305", "退款状态已改变");
        }
        o.addProperty("refundStatus", String.valueOf(Integer.parseInt(s) + 1));
        o.addProperty("oldPaidTotalAmount", str(o, "paidTotalAmount"));
        o.addProperty("refundDealTime", now());
        o.addProperty("dealCancelTime", now());
        o.addProperty("status", 4);
        return null;
    }

    private Object queryExpress(Req r) {
        String track = r.need("logisticCode");
        JsonObject traces = db.getAsJsonObject("traces");
        boolean known = traces.has(track);
        return obj("logisticCode", track, "shipperCode", r.s("shipperCode"), "success", String.valueOf(known),
                "state", known ? "2" : "0", "reason", known ? "" : "暂无物流信息",
                "traces", known ? traces.get(track) : new JsonArray());
    }

    // ---- 运费模板 -------------------------------------------------------------------------------

    private Object templates(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : all("freightTemplates")) {
            list.add(obj("id", str(t, "id"), "templateName", str(t, "templateName"), "type", str(t, "type"),
                    "isDefault", str(t, "isDefault"), "sysDefault", str(t, "sysDefault"),
                    "totalCount", String.valueOf(list("freightTemplates").size())));
        }
        return page(list, r);
    }

    private JsonObject template(String id) {
        return find("freightTemplates", "id", id, "运费模板不存在");
    }

    private Object saveTemplate(Req r, JsonObject t) {
        String name = r.need("templateName");
        for (JsonObject other : all("freightTemplates")) {
            if (other != t && name.equals(str(other, "templateName"))) {
                throw new Fail("401", "模板名称已存在");
            }
        }
        if (t == null) {
            list("freightTemplates").add(t = obj("id", String.valueOf(++serial), "isDefault", "1", "sysDefault", "1"));
        }
        t.addProperty("templateName", name);
        t.addProperty("type", r.need("type"));
        JsonArray settings = new JsonArray();
        int sort = 0;
        for (JsonElement e : r.arr("setList")) {
            JsonObject s = e.getAsJsonObject();
            String ids = str(s, "expressArea") == null ? "" : str(s, "expressArea");
            List<String> names = new ArrayList<>();
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    names.add(areaName(id.trim()));
                }
            }
            JsonObject row = s.deepCopy();
            row.addProperty("id", String.valueOf(++serial));
            row.addProperty("templateId", str(t, "id"));
            row.addProperty("expressArea", names.isEmpty() ? "全国" : String.join("、", names));
            row.addProperty("expressAreaId", ids);
            row.addProperty("sort", String.valueOf(++sort));
            settings.add(row);
        }
        t.add("settingList", settings);
        return null;
    }

    private Object deleteTemplate(Req r) {
        JsonObject t = template(r.need("id"));
        if ("2".equals(str(t, "isDefault"))) {
            throw new Fail("402", "系统模板不能删除");
        }
        list("freightTemplates").remove(t);
        return null;
    }

    private Object setDefaultTemplate(Req r) {
        JsonObject chosen = template(r.need("id"));
        boolean system = "2".equals(str(chosen, "isDefault"));
        for (JsonObject t : all("freightTemplates")) {
            if ("2".equals(str(t, "isDefault"))) {
                t.addProperty("sysDefault", t == chosen ? "0" : "1");
            } else {
                t.addProperty("isDefault", t == chosen && !system ? "0" : "1");
            }
        }
        return null;
    }

    // ---- 采购商、推荐、积分 ------------------------------------------------------------------------

    private Object saveRecommend(Req r) {
        List<String> goodsNos = Arrays.asList(r.need("goodsNos").split(","));
        List<JsonObject> buyers = new ArrayList<>();
        for (String m : r.need("memberNos").split(",")) {
            JsonObject buyer = buyer(m.trim());
            if (buyer == null) {
                throw new Fail("502", "采购商不存在");
            }
            buyers.add(buyer);
        }
        JsonArray goodsList = new JsonArray();
        JsonArray nos = new JsonArray();
        for (String no : goodsNos) {
            JsonObject g = goods(no.trim());
            nos.add(str(g, "goodsNo"));
            goodsList.add(obj("goodsNo", str(g, "goodsNo"), "smallPicUrl", str(g, "defaultPicUrl"),
                    "price", str(g, "price"), "color", str(g, "color"), "goodsWillNo", str(g, "goodsWillNo")));
        }
        JsonArray members = new JsonArray();
        JsonArray data = new JsonArray();
        for (JsonObject buyer : buyers) {
            members.add(str(buyer, "memberNo"));
            data.add(obj("memberChantName", str(buyer, "nickName"), "memberNo", str(buyer, "memberNo"),
                    "memberChatAccount", str(buyer, "chatAccount"), "goodsList", goodsList));
        }
        list("recommends").add(obj("id", String.valueOf(++serial), "createDate", now(), "content", r.s("content", ""),
                "goodsNos", nos, "memberNos", members));
        return data;
    }

    private Object recommendHistory(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : sorted(all("recommends"), "createDate")) {
            list.add(obj("id", str(rec, "id"), "createDate", str(rec, "createDate"), "content", str(rec, "content"),
                    "goodsNum", String.valueOf(rec.getAsJsonArray("goodsNos").size()),
                    "memberNum", String.valueOf(rec.getAsJsonArray("memberNos").size()), "goodsPicList", goodsPics(rec)));
        }
        return obj("totalCount", String.valueOf(list.size()), "recommendList", page(list, r));
    }

    private Object recommendDetails(Req r) {
        JsonObject rec = find("recommends", "id", r.need("id"), "推荐记录不存在");
        JsonArray members = new JsonArray();
        for (String m : strings(rec.getAsJsonArray("memberNos"))) {
            JsonObject buyer = buyer(m);
            members.add(obj("memberNo", m, "memberName", str(buyer, "memberName"), "nickName", str(buyer, "nickName"),
                    "memberAccount", str(buyer, "memberAccount")));
        }
        return obj("id", str(rec, "id"), "content", str(rec, "content"), "createDate", str(rec, "createDate"),
                "goodsNum", String.valueOf(rec.getAsJsonArray("goodsNos").size()),
                "memberNum", String.valueOf(members.size()), "goodsPicList", goodsPics(rec), "recommendMemberList", members);
    }

    private JsonArray goodsPics(JsonObject rec) {
        JsonArray pics = new JsonArray();
        for (String no : strings(rec.getAsJsonArray("goodsNos"))) {
            JsonObject g = find("goods", "goodsNo", no, null);
            pics.add(obj("goodsNo", no, "picUrl", g == null ? "" : str(g, "defaultPicUrl")));
        }
        return pics;
    }

    private Object checkInvite(String phone) {
        if (buyer(mobile(phone)) != null) {
            throw new Fail("502", "该采购商已是您的会员");
        }
        return null;
    }

    private Object memberInvite(Req r) {
        int invited = 0;
        for (String entry : r.need("mobileList").split("\\|")) {
            String[] p = entry.split(",");
            if (p[0].trim().matches("1\\d{10}") && buyer(p[0].trim()) == null) {
                list("invites").add(obj("memberAccount", p[0].trim(), "level", p.length > 1 ? p[1].trim() : "",
                        "inviteTime", now()));
                invited++;
            }
        }
        if (invited == 0) {
            throw new Fail("502", "所选联系人已是您的会员或不是手机号");
        }
        r.message = "邀请已发送";
        return null;
    }

    private Object integralMonths() {
        Map<String, Integer> months = new LinkedHashMap<>();
        for (JsonObject p : sorted(all("points"), "time")) {
            months.merge(str(p, "time").substring(0, 7), (int) num(p, "integralNum"), Integer::sum);
        }
        JsonArray list = new JsonArray();
        months.forEach((month, sum) -> list.add(obj("time", month, "integralNum", String.valueOf(sum))));
        return list;
    }

    private Object integralByMonth(Req r) {
        String month = r.need("time").replaceAll("^(\\d{4})\\D*(\\d{1,2}).*$", "$1-$2");
        month = month.length() == 6 ? month.substring(0, 5) + "0" + month.substring(5) : month;
        String key = month;
        List<JsonObject> found = sorted(all("points"), "time").stream().filter(p -> str(p, "time").startsWith(key))
                .collect(Collectors.toList());
        return obj("totalCount", String.valueOf(found.size()), "list", page(found, r));
    }

    // ---- 消息、话题 -------------------------------------------------------------------------------

    private Object noticeTop(Req r) {
        List<JsonObject> notices = sorted(all("notices"), "sendTime");
        JsonObject top = notices.isEmpty() ? obj("infoTitle", "", "infoContent", "") : notices.get(0);
        return obj("totalCount", String.valueOf(notices.stream().filter(n -> "1".equals(str(n, "readStatus"))).count()),
                "infoTitle", str(top, "infoTitle"), "infoContent", str(top, "infoContent"));
    }

    private Object publishTopic(Req r) {
        String id = String.valueOf(++serial);
        list("topics").add(obj("id", id, "content", r.need("content"), "topicType", r.s("topicType", "0"),
                "imgUrls", r.s("imgUrls", ""), "createTime", now()));
        return obj("id", id);
    }

    // ---- 图片下载与付费 ---------------------------------------------------------------------------

    private int remaining() {
        return (int) num(merchant(), "downloadNum");
    }

    private JsonObject downloadItem(JsonObject g, String type) throws Exception {
        JsonArray zips = new JsonArray();
        String[] picTypes = "3".equals(type) || type == null ? new String[]{"0", "1"} : new String[]{type};
        for (String t : picTypes) {
            JsonArray pics = g.getAsJsonArray("0".equals(t) ? "windowImageList" : "objectiveImageList");
            if (pics.size() > 0) {
                String zip = str(g, "goodsNo") + "_" + t + ".zip";
                // a package AllCommodityPicInfo (no type) hands out counts a download when fetched ("?count")
                zips.add(obj("zipUrl", b.base + "/zip/" + zip + (type == null ? "?count" : ""), "picType", t,
                        "qty", String.valueOf(pics.size()), "picSize", (b.zip(zip).length + 1023) / 1024,
                        "download", false, "goodsNo", str(g, "goodsNo")));
            }
        }
        return obj("goodsNo", str(g, "goodsNo"), "picListSmall", str(g, "defaultPicUrl"), "zips", zips);
    }

    private Object allPicInfo(Req r) throws Exception {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : all("goods")) {
            JsonObject item = downloadItem(g, null);
            if (item.getAsJsonArray("zips").size() > 0) {
                items.add(item);
            }
        }
        return obj("totalCount", items.size(), "remainCount", remaining(), "list", page(items, r));
    }

    private Object downloadInfo(Req r) throws Exception {
        JsonArray wanted = r.arr("list");
        if (remaining() < wanted.size()) {
            throw new Fail("107", "您的图片下载次数不足，请先购买");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject g = goods(str(w, "goodsNo"));
            JsonObject item = downloadItem(g, str(w, "downLoadType"));
            items.add(item);
            JsonObject rec = find("downloadRecords", "goodsNo", str(g, "goodsNo"), null);
            if (rec == null) {
                list("downloadRecords").add(rec = obj("goodsNo", str(g, "goodsNo"), "list", new JsonArray()));
            }
            for (JsonElement z : item.getAsJsonArray("zips")) {
                String t = str(z.getAsJsonObject(), "picType");
                JsonObject info = null;
                for (JsonElement i : rec.getAsJsonArray("list")) {
                    info = t.equals(str(i.getAsJsonObject(), "picType")) ? i.getAsJsonObject() : info;
                }
                if (info == null) {
                    rec.getAsJsonArray("list").add(info = obj("picType", t, "count", 0));
                }
                info.addProperty("picNum", (int) num(z.getAsJsonObject(), "qty"));
                info.addProperty("picSize", (int) num(z.getAsJsonObject(), "picSize"));
                info.addProperty("count", (int) num(info, "count") + 1);
            }
        }
        merchant().addProperty("downloadNum", String.valueOf(remaining() - wanted.size()));
        return obj("totalCount", items.size(), "remainCount", remaining(), "list", items);
    }

    private Object imageDownloadList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : all("downloadRecords")) {
            JsonObject g = find("goods", "goodsNo", str(rec, "goodsNo"), null);
            String pic = g == null ? "" : str(g, "defaultPicUrl");
            list.add(obj("goodsNo", str(rec, "goodsNo"), "picUrl", pic, "imgUrl", pic, "list", rec.get("list")));
        }
        return obj("list", page(list, r));
    }

    private Object picDownloadHistory(Req r) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject t : sorted(all("trades"), "createTime")) {
            if (t.get("paid").getAsBoolean()) {
                int bought = (int) (num(t, "piece") * num(db.getAsJsonObject("downloadService"), "buyDownloadQty"));
                paid.add(obj("orderCode", str(t, "tradeNo"), "totalAmount", str(t, "totalAmount"),
                        "quantity", String.valueOf(bought), "createTime", str(t, "createTime"),
                        "digest", "购买图片下载次数" + bought + "次"));
            }
        }
        return obj("totalCount", String.valueOf(paid.size()), "items", page(paid, r));
    }

    private Object payDownload(Req r) {
        JsonObject d = db.getAsJsonObject("downloadService").deepCopy();
        JsonObject fee = db.getAsJsonObject("feeInfo");
        d.addProperty("goodsNo", str(fee, "goodsNo"));
        d.addProperty("skuNo", str(fee.getAsJsonArray("skuList").get(0).getAsJsonObject(), "skuNo"));
        d.addProperty("downloadNum", str(merchant(), "downloadNum"));
        d.addProperty("level", str(merchant(), "level"));
        return d;
    }

    private Object addVirtualOrder(Req r) {
        int piece = r.i("piece", 0);
        if (piece <= 0) {
            throw new Fail("001", "请输入购买数量");
        }
        String tradeNo = "V" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++serial);
        String total = money(piece * num(db.getAsJsonObject("downloadService"), "buyDownloadPrice"));
        list("trades").add(obj("tradeNo", tradeNo, "piece", piece, "goodsNo", r.s("goodsNo", ""), "skuNo", r.s("skuNo", ""),
                "serviceType", r.i("serviceType", 0), "totalAmount", total, "createTime", now(), "paid", false));
        return obj("tradeNo", tradeNo, "totalAmount", total);
    }

    /** Payment starts, but nothing becomes paid here (the pay channels are stand-ins). */
    private Object pay(Req r) {
        JsonObject t = trade(r.need("tradeNo"));
        if (t.get("paid").getAsBoolean()) {
            throw new Fail("126", "该订单已支付");
        }
        String method = r.s("payMethod", "Balance");
        String tradeNo = str(t, "tradeNo");
        if ("AlipayQuick".equals(method)) {
            return obj("payMethod", method, "payStatus", "0", "signData", "partner=\"stand-in\"&out_trade_no=\""
                    + tradeNo + "\"&total_fee=\"" + str(t, "totalAmount") + "\"&sign=\"stand-in\"");
        }
        if ("WeChatMobile".equals(method)) {
            return obj("payMethod", method, "payStatus", "0", "signData", obj("appid", "wxstandin", "partnerid", "1000000",
                    "prepayid", "wx" + tradeNo, "package", "Sign=WXPay", "noncestr", SellerBackend.md5(tradeNo).substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", SellerBackend.md5("sign" + tradeNo)));
        }
        throw new Fail("121", "账户余额不足");
    }

    private JsonObject trade(String tradeNo) {
        return find("trades", "tradeNo", tradeNo, "交易不存在");
    }

    // ---- helpers -------------------------------------------------------------------------------

    private JsonObject merchant() {
        return db.getAsJsonObject("merchant");
    }

    private JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The item whose key is value; when missing null, or failure 005 with the message. */
    private JsonObject find(String list, String key, String value, String missing) {
        for (JsonObject o : all(list)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        if (missing != null) {
            throw new Fail("005", missing);
        }
        return null;
    }

    private JsonObject goods(String goodsNo) {
        return find("goods", "goodsNo", goodsNo, "商品不存在");
    }

    private JsonObject order(String orderCode) {
        return find("orders", "orderCode", orderCode, "订单不存在");
    }

    /** A buyer by memberNo or phone, or null. */
    private JsonObject buyer(String memberNoOrPhone) {
        JsonObject byNo = find("buyers", "memberNo", memberNoOrPhone, null);
        return byNo != null ? byNo : find("buyers", "memberAccount", memberNoOrPhone.replace("_0", ""), null);
    }

    private List<JsonObject> onSale() {
        return goodsWith("2");
    }

    private List<JsonObject> goodsWith(String status) {
        return all("goods").stream().filter(g -> status.equals(str(g, "goodsStatus"))).collect(Collectors.toList());
    }

    private List<JsonObject> orders(Predicate<JsonObject> p) {
        return all("orders").stream().filter(p).collect(Collectors.toList());
    }

    private static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    private static boolean refundOpen(JsonObject o) {
        return o.has("refundStatus") && "024".contains(str(o, "refundStatus"));
    }

    private String areaName(String id) {
        JsonObject a = find("areas", "id", id, null);
        return a == null ? id : str(a, "name");
    }

    private Object removeAll(String list, String key, String values) {
        Set<String> gone = new HashSet<>(Arrays.asList(values.split(",")));
        all(list).stream().filter(o -> gone.contains(str(o, key))).forEach(o -> list(list).remove(o));
        return null;
    }

    private Object add(String list, JsonArray items) {
        list(list).addAll(items);
        return null;
    }

    private static Object set(JsonObject o, String key, Object value) {
        o.add(key, value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(String.valueOf(value)));
        return null;
    }

    /** Newest first by the time field. */
    private static List<JsonObject> sorted(List<JsonObject> list, String timeKey) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((x, y) -> String.valueOf(str(y, timeKey)).compareTo(String.valueOf(str(x, timeKey))));
        return out;
    }

    /** The page asked for (pageNo from 1, pageSize; all when no size is given). */
    private static JsonArray page(List<JsonObject> list, Req r) {
        int size = r.i("pageSize", 0);
        int no = Math.max(1, r.i("pageNo", 1));
        JsonArray out = new JsonArray();
        for (int i = size > 0 ? (no - 1) * size : 0; i < list.size() && (size <= 0 || i < no * size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static int count(JsonArray a, String key, String value) {
        int n = 0;
        for (JsonElement e : a) {
            n += value.equals(str(e.getAsJsonObject(), key)) ? 1 : 0;
        }
        return n;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> out = new java.util.LinkedHashSet<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** A JSON object from key, value pairs (strings, numbers, booleans or JSON). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
