// Part of the backend stand-in (see BackendServer): points and their log, goods and stock, one
// shipping address per user, orders (checked against points, stock and address), and the
// book-exchange codes that grant a book once.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Mall {

    private static final class Product {
        int id;
        String name;
        String mainImage;
        String price;
        int integral;
        int stock;
        String detail;
    }

    private static final class Address {
        int id;
        int userId;
        String name;
        String mobile;
        String province;
        String address;
    }

    private static final class Order {
        String orderNo;
        int userId;
        String productName;
        String mainImage;
        int unitPrice;
        int quantity;
        int status;
        String expressage;
        String expressageNo;
    }

    private static final class LogEntry {
        int id;
        int userId;
        int module;
        String moduleName;
        int points;
        long time;
    }

    private static final class Book {
        int bookId;
        String bookName;
        String cover;
        String bookGrade;
        String bookSubclass;
        List<JsonObject> chapters;
    }

    private final BackendServer s;
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Address> addresses = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<LogEntry> log = new ArrayList<>();
    private final Map<Integer, Book> books = new LinkedHashMap<>();
    /** exchange code -> bookId. */
    private final Map<String, Integer> codes = new HashMap<>();
    /** exchange code -> the user who used it. */
    private final Map<String, Integer> usedCodes = new HashMap<>();
    /** userId -> bookIds in the order they were granted. */
    private final Map<Integer, Set<Integer>> owned = new HashMap<>();
    private int nextAddress = 1;
    private int nextLog = 1;
    private int nextOrder = 1;

    Mall(BackendServer s, JsonObject seed) {
        this.s = s;
        for (JsonObject o : J.list(seed, "products")) {
            Product p = new Product();
            p.id = J.i(o, "id", 0);
            p.name = J.s(o, "name");
            p.mainImage = J.s(o, "mainImage");
            p.price = J.s(o, "price");
            p.integral = J.i(o, "integral", 0);
            p.stock = J.i(o, "stock", 0);
            p.detail = J.s(o, "detail");
            products.put(p.id, p);
        }
        for (JsonObject o : J.list(seed, "addresses")) {
            Address a = new Address();
            a.id = nextAddress++;
            a.userId = J.i(o, "userId", 0);
            a.name = J.s(o, "receiverName");
            a.mobile = J.s(o, "receiverMobile");
            a.province = J.s(o, "receiverProvince");
            a.address = J.s(o, "receiverAddress");
            addresses.put(a.userId, a);
        }
        for (JsonObject o : J.list(seed, "orders")) {
            Order d = new Order();
            d.orderNo = J.s(o, "orderNo");
            d.userId = J.i(o, "userId", 0);
            d.productName = J.s(o, "productName");
            d.mainImage = J.s(o, "mainImage");
            d.unitPrice = J.i(o, "integral", 0);
            d.quantity = J.i(o, "quantity", 1);
            d.status = J.i(o, "status", 20);
            d.expressage = J.s(o, "expressage");
            d.expressageNo = J.s(o, "expressageNo");
            orders.add(d);
        }
        for (JsonObject o : J.list(seed, "pointLog")) {
            addLog(J.i(o, "userId", 0), J.i(o, "module", 1), J.s(o, "moduleName"), J.i(o, "points", 0),
                    J.day(J.i(o, "day", 0)) + 18 * 3600_000L);
        }
        for (JsonObject o : J.list(seed, "books")) {
            Book b = new Book();
            b.bookId = J.i(o, "bookId", 0);
            b.bookName = J.s(o, "bookName");
            b.cover = J.s(o, "cover");
            b.bookGrade = J.s(o, "bookGrade");
            b.bookSubclass = J.s(o, "bookSubclass");
            b.chapters = J.list(o, "chapters");
            books.put(b.bookId, b);
        }
        for (JsonObject o : J.list(seed, "exchangeCodes")) {
            String code = J.s(o, "exchangeNum");
            codes.put(code, J.i(o, "bookId", 0));
            if (o.has("usedBy")) {
                int by = J.i(o, "usedBy", 0);
                usedCodes.put(code, by);
                ownedBy(by).add(J.i(o, "bookId", 0));
            }
        }

        s.route("m/product/allProduct", this::goods);
        s.route("m/v2/product/allProduct", this::goods);
        s.route("m/v2/product/getProduct", r -> {
            r.user();
            Product p = product(r.needNum("id"));
            return J.obj("id", p.id, "name", p.name, "mainImage", Files.url(p.mainImage), "price", p.price,
                    "integral", p.integral, "stock", String.valueOf(p.stock), "detail", p.detail);
        });
        s.route("m/v2/product/addOrder", this::order);
        s.route("m/order/orders", this::orders);
        s.route("m/v2/product/orders", this::orders);
        s.route("m/v2/product/shipping", r -> {
            Address a = addresses.get(r.user().id);
            return a == null ? null : J.obj("id", a.id, "receiverName", a.name, "receiverMobile", a.mobile,
                    "receiverProvince", a.province, "receiverAddress", a.address);
        });
        s.route("m/v2/product/updateShipping", this::saveAddress);
        s.route("m/integral/list", this::pointLog);
        s.route("m/v2/product/list", this::pointLog);

        s.route("m/v2/bookExchange/verifyExchNum", this::redeem);
        s.route("m/v2/bookExchange/queryBookByUserId", this::myBooks);
        s.route("m/v2/bookExchange/queryChaptersByBookIdAndFormat", this::chapters);
    }

    /** Credits (or with a negative amount debits) points and logs the change. */
    void award(User u, int points, int module, String moduleName) {
        u.points += points;
        addLog(u.id, module, moduleName, points, System.currentTimeMillis());
    }

    private void addLog(int userId, int module, String moduleName, int points, long time) {
        LogEntry e = new LogEntry();
        e.id = nextLog++;
        e.userId = userId;
        e.module = module;
        e.moduleName = moduleName;
        e.points = points;
        e.time = time;
        log.add(e);
    }

    private Product product(int id) {
        Product p = products.get(id);
        if (p == null) {
            throw new Refusal("商品不存在");
        }
        return p;
    }

    /** IntegralExchangeGoodsBean. */
    private Object goods(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Product p : products.values()) {
            list.add(J.obj("id", p.id, "name", p.name, "mainImage", Files.url(p.mainImage),
                    "integral", String.valueOf(p.integral), "stock", p.stock));
        }
        int count = 0;
        for (Order o : orders) {
            if (o.userId == u.id) {
                count++;
            }
        }
        return J.obj("point", u.points, "orderCount", String.valueOf(count), "list", list);
    }

    /** addOrder2: answers the new order number as plain text. */
    private Object order(Req r) {
        User u = r.user();
        Product p = product(r.needNum("productId"));
        int quantity = r.num("quantity", 1);
        if (quantity < 1) {
            throw new Refusal("兑换数量有误");
        }
        Address a = addresses.get(u.id);
        if (a == null || (r.has("shippingId") && r.num("shippingId", 0) != a.id)) {
            throw new Refusal("请先填写收货地址");
        }
        if (p.stock < quantity) {
            throw new Refusal("库存不足");
        }
        int total = p.integral * quantity;
        if (r.has("totalPrice") && Math.round(Double.parseDouble(r.str("totalPrice"))) != total) {
            throw new Refusal("订单金额有误，请刷新后重试");
        }
        if (u.points < total) {
            throw new Refusal("积分不足");
        }
        p.stock -= quantity;
        award(u, -total, 5, "兑换商品：" + p.name);
        Order o = new Order();
        o.orderNo = J.fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + String.format("%04d", nextOrder++);
        o.userId = u.id;
        o.productName = p.name;
        o.mainImage = p.mainImage;
        o.unitPrice = p.integral;
        o.quantity = quantity;
        o.status = 20;
        orders.add(o);
        return o.orderNo;
    }

    /** OrderListBean, newest first. */
    private Object orders(Req r) {
        User u = r.user();
        List<Object> all = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId == u.id) {
                all.add(J.obj("orderNo", o.orderNo, "productName", o.productName, "mainImage", Files.url(o.mainImage),
                        "currentUnitPrice", String.valueOf(o.unitPrice), "quantity", String.valueOf(o.quantity),
                        "totalPrice", String.valueOf(o.unitPrice * o.quantity), "status", o.status,
                        "expressage", o.expressage, "expressageNo", o.expressageNo));
            }
        }
        return J.obj("rows", J.page(all, r.page(), r.rows(10)));
    }

    private Object saveAddress(Req r) {
        User u = r.user();
        String name = r.str("receiverName", "").trim();
        String mobile = r.str("receiverMobile", "").trim();
        String province = r.str("receiverProvince", "").trim();
        String address = r.str("receiverAddress", "").trim();
        if (name.isEmpty() || province.isEmpty() || address.isEmpty()) {
            throw new Refusal("请填写完整的收货信息");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        Address a = addresses.get(u.id);
        if (r.has("id") && (a == null || a.id != r.num("id", 0))) {
            throw new Refusal("地址不存在");
        }
        if (a == null) {
            a = new Address();
            a.id = nextAddress++;
            a.userId = u.id;
            addresses.put(u.id, a);
        }
        a.name = name;
        a.mobile = mobile;
        a.province = province;
        a.address = address;
        return "保存成功";
    }

    /** InterGralRecordBean list, newest first. */
    private Object pointLog(Req r) {
        User u = r.user();
        List<Object> all = new ArrayList<>();
        for (int i = log.size() - 1; i >= 0; i--) {
            LogEntry e = log.get(i);
            if (e.userId == u.id) {
                all.add(J.obj("integralLogId", e.id, "userId", e.userId, "module", e.module,
                        "moduleName", e.moduleName,
                        "integral", (e.points >= 0 ? "+" : "") + e.points,
                        "reward", Math.abs(e.points),
                        "createtime", J.fmt(e.time, "yyyy-MM-dd HH:mm:ss"),
                        "consume", e.points < 0 ? -1 : 1,
                        "userType", u.identity));
            }
        }
        return J.page(all, r.page(), r.rows(10));
    }

    // ---- book exchange ----

    private Set<Integer> ownedBy(int userId) {
        Set<Integer> set = owned.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            owned.put(userId, set);
        }
        return set;
    }

    private Object redeem(Req r) {
        User u = r.user();
        String code = r.str("exchangeNum", "").trim().toUpperCase();
        if (code.isEmpty()) {
            throw new Refusal("请输入兑换码");
        }
        Integer bookId = codes.get(code);
        if (bookId == null || !books.containsKey(bookId)) {
            throw new Refusal("兑换码无效");
        }
        if (usedCodes.containsKey(code)) {
            throw new Refusal("兑换码已被使用");
        }
        if (ownedBy(u.id).contains(bookId)) {
            throw new Refusal("您已拥有《" + books.get(bookId).bookName + "》");
        }
        usedCodes.put(code, u.id);
        ownedBy(u.id).add(bookId);
        return "兑换成功";
    }

    private List<Object> chapterRows(Book b, int format) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : b.chapters) {
            if (format != 0 && J.i(c, "courseFormat", 1) != format) {
                continue;
            }
            String url = Files.url(J.s(c, "chapterUrl"));
            out.add(J.obj("chapterId", J.i(c, "chapterId", 0),
                    "bookId", b.bookId,
                    "chapterName", J.s(c, "chapterName"),
                    "name", J.s(c, "chapterName"),
                    "chapterUrl", url,
                    "resourceUrl", url,
                    "courseFormat", J.i(c, "courseFormat", 1),
                    "runTime", J.s(c, "runTime"),
                    "cover", Files.url(J.s(c, "cover", b.cover)),
                    "ocId", J.i(c, "chapterId", 0),
                    "categoryOne", J.s(c, "categoryOne"),
                    "categoryTwo", J.s(c, "categoryTwo"),
                    "categoryThr", J.s(c, "categoryThr")));
        }
        return out;
    }

    /** BookBean list of the user's books. */
    private Object myBooks(Req r) {
        User u = r.user();
        List<Object> out = new ArrayList<>();
        for (Integer id : ownedBy(u.id)) {
            Book b = books.get(id);
            int total = 0;
            int used = 0;
            for (Map.Entry<String, Integer> e : codes.entrySet()) {
                if (e.getValue() == b.bookId) {
                    total++;
                    if (usedCodes.containsKey(e.getKey())) {
                        used++;
                    }
                }
            }
            out.add(J.obj("bookId", b.bookId, "bookName", b.bookName, "cover", Files.url(b.cover),
                    "bookGrade", b.bookGrade, "bookSubclass", b.bookSubclass,
                    "totalNum", total, "useNum", used, "unUserNum", total - used,
                    "bookChapter", b.chapters.size(), "bookInfoBeanList", chapterRows(b, 0)));
        }
        return out;
    }

    private Object chapters(Req r) {
        User u = r.user();
        int bookId = r.needNum("bookId");
        Book b = books.get(bookId);
        if (b == null || !ownedBy(u.id).contains(bookId)) {
            throw new Refusal("您还没有兑换该图书");
        }
        return chapterRows(b, r.num("courseFormat", 0));
    }
}
