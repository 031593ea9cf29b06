package com.caldanor.vista.ah.server;

import com.caldanor.vista.ah.server.Routes.Route;
import com.caldanor.vista.ah.server.StandInServer.Part;
import com.caldanor.vista.ah.server.StandInServer.Req;
import com.caldanor.vista.ah.server.StandInServer.Resp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.caldanor.vista.ah.server.StandInServer.text;

/** The shared handlers of the route table's kinds, the accounts and tokens, and the kept uploads. */
final class Handlers {

    /** Params that page or carry the request and never filter records. */
    private static final Set<String> SKIP = new HashSet<>(Arrays.asList("page", "limit", "pageNum", "pageSize",
            "curPage", "current", "size", "pageIndex", "_rest", "filterStr", "isDisplay", "isEncode", "t", "timestamp"));
    /** Region params: a record with no region (or "000000") is shown everywhere, "000000" asks for all. */
    private static final Set<String> REGION = new HashSet<>(Arrays.asList("regionCode", "cityCode", "cantCode", "obode"));
    private static final String AES_KEY = "viqdfOxStoJol000";
    private static final String[] RESUME_TEXT = {"name", "phone", "photoUrl", "sex", "birthDate", "joinWorkDate", "nowLive",
            "accountLocation", "email", "marriage", "marriageValue", "politicalStatus", "politicalStatusValue", "overseas",
            "selfEvaluate", "expectPosition", "expectPositionId", "expectIndustry", "expectIndustryCode", "cantName", "cantCode",
            "salaryRange", "salaryRangeId", "jobNature", "jobStatus", "jobStatusValue", "school", "education", "eduNature",
            "profession", "eduStartYear", "eduEndYear"};
    private static final String[] RESUME_LISTS = {"list", "credentials", "edus", "languages", "projects", "skills", "trainings"};

    private final Store store;
    private final String base;
    private final Map<String, Long> access = new HashMap<>();
    private final Map<String, Long> refresh = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private File uploads;
    /** Values of the latest= field already answered in the current list. */
    private final Set<String> latestSeen = new HashSet<>();

    Handlers(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    boolean knowsToken(String token) {
        return access.containsKey(token);
    }

    JsonObject userOfToken(String token) {
        Long id = access.get(token);
        return id == null || id == 0 ? null : store.find("users", "id", String.valueOf(id));
    }

    String smsCode(String phone) {
        synchronized (this) {
            return sms.get(phone);
        }
    }

    Resp handle(Route r, Req q) {
        if ((r.has("login") || r.has("mine")) && q.user == null) {
            return Resp.err("401", "请先登录");
        }
        switch (r.kind) {
            case "page":
            case "rows":
            case "records":
            case "top":
            case "cms":
                return paged(r, q, r.kind);
            case "list":
                return list(r, q);
            case "bare":
                return Resp.json(200, outs(r, q, select(r, q, r.res, params(r, q))));
            case "detail":
                return detail(r, q);
            case "first":
                return first(r, q);
            case "exists":
                return Resp.ok(new JsonPrimitive(select(r, q, r.res, params(r, q)).isEmpty() ? "0" : "1"));
            case "count":
                return Resp.ok(new JsonPrimitive(where(r, select(r, q, r.res, params(r, q))).size()));
            case "groupcount":
                return groupCount(r, q);
            case "sum":
                return sum(r, q);
            case "add":
                return add(r, q);
            case "update":
                return update(r, q);
            case "mark":
                return mark(r, q);
            case "delete":
                return delete(r, q);
            case "clear":
                return clear(r, q);
            case "inc":
                return inc(r, q);
            case "praise":
                return praise(r, q);
            case "hit":
                return hit(r);
            case "compose":
                return compose(r, q);
            case "week":
                return week(r, q);
            case "rank":
                return rank(r, q);
            case "quesavg":
            case "quesorgans":
            case "quesitems":
                return survey(r, q);
            case "hasany":
                return hasAny(r, q);
            case "totals":
                return totals(r, q);
            case "msgtext":
                return msgText(r, q);
            case "token":
                return token(q);
            case "phonecount":
                return phoneCount(q);
            case "sms":
                return sendSms(r, q);
            case "register":
                return register(q);
            case "forget":
                return forget(q);
            case "phonechange":
                return phoneChange(q);
            case "realauth":
                return realAuth(q);
            case "authdetails":
                return Resp.ok(q.user.get("authDetails"));
            case "me":
                return Resp.ok(profile(q.user));
            case "meset":
                return meSet(r, q);
            case "homeapps":
                return Resp.ok(apps(favourites(q)));
            case "fav":
                return fav(r, q);
            case "recent":
                return recent(q);
            case "recentapps":
                return Resp.ok(apps(idList(store.find("recentApps", "userId", myId(q)))));
            case "more":
                return more(r, q);
            case "hall":
                return hall(r, q);
            case "searchtabs":
                return searchTabs(r, q);
            case "answer":
                return answer(r, q);
            case "resume":
                return Resp.ok(out(r, q, resume(q)));
            case "resumeset":
                return resumeSet(r, q);
            case "resumeadd":
            case "resumeupd":
            case "resumedel":
                return resumeItem(r, q);
            case "cmsdetail":
                return cmsDetail(r, q);
            case "upload":
            case "uploadone":
                return upload(r, q);
            case "file":
                return file(q.p("name"));
            case "html":
                return html(q);
            default:
                throw new IllegalStateException("unknown route kind " + r.kind);
        }
    }

    // ---- selection, filters, output --------------------------------------------------------------------------

    /** The request's params as the route reads them: fixed ones, filterStr JSON, Base64 and caller defaults. */
    private Map<String, String> params(Route r, Req q) {
        Map<String, String> p = new LinkedHashMap<>(q.params);
        String filterStr = p.get("filterStr");
        if (filterStr != null && filterStr.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(filterStr).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), text(e.getValue()));
            }
        }
        p.putAll(r.pairs("set"));
        for (String k : r.list("b64")) {
            String v = p.get(k);
            if (v != null && !v.isEmpty()) {
                try {
                    p.put(k, new String(Base64.getDecoder().decode(v.trim()), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException notBase64) {
                    // kept as sent
                }
            }
        }
        for (Map.Entry<String, String> e : r.pairs("self").entrySet()) {
            String v = p.get(e.getKey());
            if ((v == null || v.isEmpty()) && q.user != null) {
                p.put(e.getKey(), text(q.user.get(e.getValue())));
            }
        }
        for (Map.Entry<String, String> e : r.pairs("organof").entrySet()) {
            String card = p.containsKey(e.getKey()) ? p.remove(e.getKey()).trim() : "";
            String organ = "";
            for (JsonObject o : store.all("militaryOrgans")) {
                if (organ.isEmpty() && !card.isEmpty() && matches(o.get("idCards"), card, 'l')) {
                    organ = text(o.get("organCode"));
                }
            }
            p.put(e.getValue(), organ);
        }
        return p;
    }

    /** The live records of a resource that the params select. */
    private List<JsonObject> select(Route r, Req q, String res, Map<String, String> p) {
        List<JsonObject> all = store.all(res);
        List<JsonObject> out = new ArrayList<>(all);
        if (r.has("mine")) {
            String me = myId(q);
            out.removeIf(o -> !text(o.get("userId")).equals(me));
        }
        out.removeIf(o -> !forCaller(o, q));
        Map<String, String> map = r.pairs("map");
        List<String> like = r.list("like");
        List<String> strict = r.list("strict");
        List<String> max = r.list("max");
        List<String> ignore = r.list("ignore");
        List<String> within = r.list("within");
        List<String> reach = r.list("reach");
        String[] exact = r.o("exact").split(":");
        boolean local = exact.length > 1 && exact[1].equals(p.get(exact[0]));
        for (Map.Entry<String, String> x : r.pairs("except").entrySet()) {
            out.removeIf(o -> text(o.get(x.getKey())).equals(x.getValue()));
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            final String param = e.getKey();
            final String v = e.getValue() == null ? "" : e.getValue().trim();
            if (SKIP.contains(param) || ignore.contains(param) || (r.has("mine") && "userId".equals(param))) {
                continue;
            }
            if (v.isEmpty() && !strict.contains(param)) {
                continue;
            }
            final String field = map.containsKey(param) ? map.get(param) : param;
            if (!anyHas(all, field)) {
                continue;
            }
            if (reach.contains(param)) {
                out.removeIf(o -> !reaches(o.get(field), v));
                continue;
            }
            out.removeIf(o -> !matches(o.get(field), v, REGION.contains(param) ? (local ? 'e' : 'r') : like.contains(param) ? 'l'
                    : max.contains(param) ? 'm' : within.contains(param) ? 'w' : 'e'));
        }
        return out;
    }

    /** A record with forRoles (";"-separated role ids, e.g. the manager and staff apps) is served only to a caller holding one. */
    private static boolean forCaller(JsonObject o, Req q) {
        if (!o.has("forRoles")) {
            return true;
        }
        String held = q.user == null ? "" : "," + text(q.user.get("roleIds")) + ",";
        for (String role : text(o.get("forRoles")).split(";")) {
            if (held.contains("," + role + ",")) {
                return true;
            }
        }
        return false;
    }

    private static boolean anyHas(List<JsonObject> list, String field) {
        for (JsonObject o : list) {
            if (o.has(field)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonElement value, String wanted, char how) {
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                if (matches(e, wanted, how)) {
                    return true;
                }
            }
            return false;
        }
        String v = text(value);
        switch (how) {
            case 'r':
                return v.isEmpty() || "000000".equals(v) || "000000".equals(wanted) || v.equals(wanted)
                        || (v.length() == 6 && v.endsWith("0000") && wanted.startsWith(v.substring(0, 2)));
            case 'l':
                return !v.isEmpty() && (v.contains(wanted) || wanted.contains(v));
            case 'w':
                // an area code holds the codes that start with it without its trailing "00" pairs (340000000000 → 34...)
                return v.startsWith(wanted.replaceAll("(00)+$", ""));
            case 'm':
                try {
                    return Double.parseDouble(v) <= Double.parseDouble(wanted);
                } catch (NumberFormatException e) {
                    return false;
                }
            default:
                return v.equals(wanted);
        }
    }

    /** Whether a comma list of organs and area codes names the organ or an area holding its unit's region (militaryOrgans). */
    private boolean reaches(JsonElement value, String organ) {
        JsonObject unit = store.find("militaryOrgans", "organCode", organ);
        String region = unit == null ? "" : text(unit.get("regionCode"));
        for (String to : text(value).split(",")) {
            to = to.trim();
            if (to.equals(organ) || (!region.isEmpty() && to.matches("\\d+") && region.startsWith(to.replaceAll("(00)+$", "")))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a record was made in the current day or quarter that the route's since= names (always without one). */
    private static boolean inPeriod(Route r, JsonObject o) {
        String t = text(o.get("createTime"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        switch (r.o("since")) {
            case "day":
                return t.startsWith(today);
            case "quarter":
                return t.length() >= 7 && t.startsWith(today.substring(0, 5))
                        && (Integer.parseInt(t.substring(5, 7)) - 1) / 3 == (Integer.parseInt(today.substring(5, 7)) - 1) / 3;
            default:
                return true;
        }
    }

    /** Keeps the records matching the route's where= pairs. */
    private static List<JsonObject> where(Route r, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        for (Map.Entry<String, String> w : r.pairs("where").entrySet()) {
            out.removeIf(o -> !text(o.get(w.getKey())).equals(w.getValue()));
        }
        return out;
    }

    /** A record as answered: a copy with flags and joins worked out; null drops it. */
    private JsonObject out(Route r, Req q, JsonObject o) {
        JsonObject c = o.deepCopy();
        if (r.has("join")) {
            String[] j = r.o("join").split(":");
            JsonObject target = store.find(j[1], "id", text(o.get(j[0])));
            if (target == null) {
                return null;
            }
            c = target.deepCopy();
        }
        for (String flag : r.list("flag")) {
            String[] f = flag.split(":");
            String[] res = f[1].split("/");
            String idField = f.length > 3 ? f[3] : "id";
            String me = myId(q);
            boolean hit = false;
            for (JsonObject ref : store.all(res[0])) {
                boolean cond = res.length < 2 || text(ref.get(res[1].split("=")[0])).equals(res[1].split("=", 2)[1]);
                hit |= cond && text(ref.get("userId")).equals(me) && text(ref.get(f[2])).equals(text(o.get(idField))) && inPeriod(r, ref);
            }
            if (hit) {
                c.addProperty(f[0], "1");
            } else if (!c.has(f[0]) || c.get(f[0]).isJsonNull()) {
                c.addProperty(f[0], "0");
            }
        }
        if (o.has("praiseUsers")) {
            // the likes are kept as users: the caller's own like state (1 when he is among them) and their count
            int mine = o.getAsJsonArray("praiseUsers").contains(new JsonPrimitive(myId(q))) ? 1 : 0;
            c.addProperty("praiseStatus", mine);
            c.addProperty("defaultFavor", mine);
            c.addProperty("favorCount", o.getAsJsonArray("praiseUsers").size());
        }
        if (r.has("latest")) {
            String key = text(o.get(r.o("latest")));
            if (!latestSeen.add(key)) {
                return null;
            }
        }
        return c;
    }

    private JsonArray outs(Route r, Req q, List<JsonObject> list) {
        latestSeen.clear();
        JsonArray arr = new JsonArray();
        for (JsonObject o : list) {
            JsonObject c = out(r, q, o);
            if (c != null) {
                arr.add(c);
            }
        }
        return arr;
    }

    private static String myId(Req q) {
        return q.user == null ? "0" : text(q.user.get("id"));
    }

    /** A field as a whole number (0 when absent or not a number). */
    private static long num(JsonElement e) {
        try {
            return Math.round(Double.parseDouble(text(e).trim()));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A value as a number (0 when absent or not a number). */
    private static double dbl(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(Map<String, String> p, int def, String... keys) {
        for (String k : keys) {
            String v = p.get(k);
            if (v != null && !v.trim().isEmpty()) {
                try {
                    return Integer.parseInt(v.trim());
                } catch (NumberFormatException ignored) {
                    // next key
                }
            }
        }
        return def;
    }

    // ---- reads -----------------------------------------------------------------------------------------------

    private Resp paged(Route r, Req q, String shape) {
        Map<String, String> p = params(r, q);
        if (r.has("today")) {
            today(r, q);
        }
        List<JsonObject> selected = select(r, q, r.res, p);
        if (r.has("sort")) {
            selected.sort((a, b) -> Double.compare(dbl(text(b.get(r.o("sort")))), dbl(text(a.get(r.o("sort"))))));
        }
        JsonArray all = outs(r, q, r.has("near") ? near(r, p, selected) : selected);
        int size = number(p, 10, "limit", "pageSize", "size");
        size = size <= 0 ? 10 : size;
        int page = "cms".equals(shape) ? number(p, 0, "pageIndex") + 1 : number(p, 1, "page", "pageNum", "curPage", "current");
        page = Math.max(page, 1);
        int total = all.size();
        int totalPage = Math.max(1, (total + size - 1) / size);
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
            part.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        switch (shape) {
            case "rows":
                d.add("rows", part);
                d.addProperty("totalCount", total);
                d.addProperty("total", total);
                return Resp.ok(d);
            case "records":
                d.add("records", part);
                d.addProperty("total", total);
                d.addProperty("current", page);
                d.addProperty("size", size);
                d.addProperty("pages", totalPage);
                return Resp.ok(d);
            case "top":
            case "cms":
                d.addProperty("code", "P00000");
                d.addProperty("msg", "成功");
                if ("cms".equals(shape)) {
                    d.addProperty("status", 1);
                    d.add("data", part);
                    d.addProperty("pageCount", totalPage);
                    d.addProperty("pageIndex", page - 1);
                    d.addProperty("total", total);
                } else {
                    d.add("list", part);
                    d.addProperty("totalPage", totalPage);
                    d.addProperty("currPage", page);
                    d.addProperty("totalCount", total);
                }
                return Resp.json(200, d);
            default:
                d.add("list", part);
                d.addProperty("totalPage", totalPage);
                d.addProperty("currPage", page);
                d.addProperty("totalCount", total);
                d.addProperty("pageSize", size);
                return Resp.ok(d);
        }
    }

    /** today=field: the caller's records hold one of today (its field starting with the date), made with the fill= values when missing. */
    private void today(Route r, Req q) {
        String field = r.o("today");
        String day = LocalDate.now().toString();
        for (JsonObject o : store.all(r.res)) {
            if (text(o.get("userId")).equals(myId(q)) && text(o.get(field)).startsWith(day)) {
                return;
            }
        }
        JsonObject rec = new JsonObject();
        rec.add("userId", q.user.get("id"));
        rec.addProperty(field, now());
        for (Map.Entry<String, String> f : r.pairs("fill").entrySet()) {
            put(r.res, rec, f.getKey(), f.getValue());
        }
        store.add(r.res, rec);
    }

    /** Copies of the records with near=field:lngField:latField set to their distance in km from the sent longitude/latitude, nearest first. */
    private static List<JsonObject> near(Route r, Map<String, String> p, List<JsonObject> list) {
        String[] f = r.o("near").split(":");
        double lng = Math.toRadians(dbl(p.get("longitude")));
        double lat = Math.toRadians(dbl(p.get("latitude")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            double lng2 = Math.toRadians(dbl(text(o.get(f[1]))));
            double lat2 = Math.toRadians(dbl(text(o.get(f[2]))));
            double a = Math.pow(Math.sin((lat2 - lat) / 2), 2) + Math.cos(lat) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng) / 2), 2);
            JsonObject c = o.deepCopy();
            c.addProperty(f[0], String.format(Locale.ROOT, "%.1f", 2 * 6371 * Math.asin(Math.sqrt(a))));
            out.add(c);
        }
        out.sort((a, b) -> Double.compare(Double.parseDouble(text(a.get(f[0]))), Double.parseDouble(text(b.get(f[0])))));
        return out;
    }

    private Resp list(Route r, Req q) {
        JsonArray arr = outs(r, q, select(r, q, r.res, params(r, q)));
        if (!r.has("wrap")) {
            return Resp.ok(arr);
        }
        JsonObject d = new JsonObject();
        for (String key : r.list("wrap")) {
            d.add(key, arr);
        }
        return Resp.ok(d);
    }

    private JsonObject byKey(Route r, Map<String, String> p, String res) {
        String key = r.has("key") ? r.o("key") : "id";
        String value = p.containsKey(key) ? p.get(key) : "";
        JsonObject rec = store.find(res, key, value);
        return rec != null || "id".equals(key) ? rec : store.find(res, "id", value);
    }

    private Resp detail(Route r, Req q) {
        Map<String, String> p = params(r, q);
        JsonObject rec = byKey(r, p, r.res);
        if (rec == null && r.has("alt")) {
            JsonObject alt = byKey(r, p, r.o("alt"));
            if (alt != null) {
                JsonObject c = out(r, q, alt);
                for (Map.Entry<String, String> e : r.pairs("altmap").entrySet()) {
                    c.add(e.getKey(), alt.get(e.getValue()));
                }
                c.remove("id");
                return Resp.ok(c);
            }
        }
        if (rec == null) {
            return Resp.err("P00001", "数据不存在");
        }
        if (r.has("count")) {
            String f = r.o("count");
            rec.addProperty(f, num(rec.get(f)) + 1);
        }
        return Resp.ok(out(r, q, r.has("near") ? near(r, p, Arrays.asList(rec)).get(0) : rec));
    }

    private Resp first(Route r, Req q) {
        JsonArray arr = outs(r, q, select(r, q, r.res, params(r, q)));
        if (arr.size() == 0) {
            return Resp.err("P00001", r.has("none") ? r.o("none") : "暂无数据");
        }
        return Resp.ok(arr.get(0));
    }

    private Resp groupCount(Route r, Req q) {
        String group = r.o("group");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        List<JsonObject> counted = where(r, select(r, q, r.res, params(r, q)));
        for (JsonObject o : select(r, q, r.res, params(r, q))) {
            String g = text(o.get(group));
            JsonObject row = groups.get(g);
            if (row == null) {
                row = new JsonObject();
                row.addProperty(group, g);
                for (String c : r.list("carry")) {
                    row.add(c, o.get(c));
                }
                row.addProperty(r.o("countas"), 0);
                groups.put(g, row);
            }
            if (counted.contains(o)) {
                row.addProperty(r.o("countas"), row.get(r.o("countas")).getAsInt() + 1);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject row : groups.values()) {
            arr.add(row);
        }
        if (r.has("wrap")) {
            JsonObject d = new JsonObject();
            d.add(r.o("wrap"), arr);
            return Resp.ok(d);
        }
        return Resp.ok(arr);
    }

    private Resp sum(Route r, Req q) {
        long total = 0;
        for (JsonObject o : select(r, q, r.res, params(r, q))) {
            total += num(o.get(r.o("field")));
        }
        return Resp.ok(new JsonPrimitive(total));
    }

    private Resp compose(Route r, Req q) {
        JsonObject d = new JsonObject();
        Map<String, String> p = params(r, q);
        for (String part : r.list("compose")) {
            String[] k = part.split(":");
            JsonArray arr = new JsonArray();
            for (JsonObject o : select(r, q, k[1], p)) {
                arr.add(out(r, q, o));
            }
            if (k.length > 2 && "list".equals(k[2])) {
                JsonObject wrap = new JsonObject();
                wrap.add("list", arr);
                d.add(k[0], wrap);
            } else if (k.length > 2 && "first".equals(k[2])) {
                d.add(k[0], arr.size() > 0 ? arr.get(0) : JsonNull.INSTANCE);
            } else {
                d.add(k[0], arr);
            }
        }
        return Resp.ok(d);
    }

    /** The caller's days of this week up to today from the daily records: week is today's weekday (1-7), thisweek the day's. */
    private Resp week(Route r, Req q) {
        LocalDate today = LocalDate.now();
        List<JsonObject> days = select(r, q, r.res, params(r, q));
        JsonArray arr = new JsonArray();
        long sum = 0;
        for (LocalDate d = today.minusDays(today.getDayOfWeek().getValue() - 1); !d.isAfter(today); d = d.plusDays(1)) {
            JsonObject day = null;
            for (JsonObject o : days) {
                day = text(o.get("createTime")).startsWith(d.toString()) ? o : day;
            }
            if (day == null && !d.equals(today)) {
                continue;
            }
            sum += day == null ? 0 : num(day.get("stepNum"));
            JsonObject c = new JsonObject();
            c.addProperty("id", day == null ? 0 : num(day.get("id")));
            c.addProperty("week", String.valueOf(today.getDayOfWeek().getValue()));
            c.addProperty("thisweek", String.valueOf(d.getDayOfWeek().getValue()));
            c.addProperty("step_num", day == null ? 0 : num(day.get("stepNum")));
            c.addProperty("sumstepnum", sum);
            arr.add(c);
        }
        return Resp.ok(arr);
    }

    /** The selected records ranked by the field of the sent type (rank=type:key:field), a page of them under key.list. */
    private Resp rank(Route r, Req q) {
        Map<String, String> p = params(r, q);
        String how = r.pairs("rank").get(p.get("type"));
        if (how == null) {
            return Resp.err("P00001", "排名类型不存在");
        }
        String field = how.split(":")[1];
        List<JsonObject> list = select(r, q, r.res, p);
        list.sort((a, b) -> Double.compare(dbl(text(b.get(field))), dbl(text(a.get(field)))));
        int size = Math.max(1, number(p, 10, "pageSize", "limit"));
        int page = Math.max(1, number(p, 1, "page"));
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            part.add(list.get(i).deepCopy());
        }
        JsonObject wrap = new JsonObject();
        wrap.add("list", part);
        JsonObject d = new JsonObject();
        d.add(how.split(":")[0], wrap);
        return Resp.ok(d);
    }

    /** Sums of the selected records (sums=key:field) and a ratio of two sums (ratio=key:num/den), as text. */
    private Resp totals(Route r, Req q) {
        List<JsonObject> list = select(r, q, r.res, params(r, q));
        JsonObject d = new JsonObject();
        Map<String, Long> sums = new HashMap<>();
        for (Map.Entry<String, String> e : r.pairs("sums").entrySet()) {
            long total = 0;
            for (JsonObject o : list) {
                total += num(o.get(e.getValue()));
            }
            sums.put(e.getKey(), total);
            d.addProperty(e.getKey(), String.valueOf(total));
        }
        for (Map.Entry<String, String> e : r.pairs("ratio").entrySet()) {
            String[] nd = e.getValue().split("/");
            long den = sums.get(nd[1]);
            d.addProperty(e.getKey(), den == 0 ? "0" : String.format(Locale.ROOT, "%.2f", (double) sums.get(nd[0]) / den));
        }
        return Resp.ok(d);
    }

    /** {field: true} when the params select any record (field= names it). */
    private Resp hasAny(Route r, Req q) {
        JsonObject d = new JsonObject();
        d.addProperty(r.o("field"), !select(r, q, r.res, params(r, q)).isEmpty());
        return Resp.ok(d);
    }

    /**
     * Satisfaction scores worked out from the stored answers (quesScores: quesId, organId, cantId, apprIds, scores) in the
     * sent scope (the organ sent and the organs under it in organTree, else the area sent as cantId, else all): quesavg per
     * questionnaire of the route's resource, quesorgans per organ for the sent quesId, quesitems per question of the sent
     * quesId (its max, min and average).
     */
    private Resp survey(Route r, Req q) {
        Map<String, String> p = params(r, q);
        // a param the app sends as null arrives as "null"
        String organ = p.getOrDefault("organId", "").trim().replaceAll("^null$", "");
        String cant = p.getOrDefault("cantId", "").trim().replaceAll("^null$", "");
        String ques = p.getOrDefault("quesId", "").trim();
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject a : store.all("quesScores")) {
            boolean in = !organ.isEmpty() ? under(text(a.get("organId")), organ) : cant.isEmpty() || matches(a.get("cantId"), cant, 'w');
            if (in && (ques.isEmpty() || ques.equals(text(a.get("quesId"))))) {
                answers.add(a);
            }
        }
        Map<String, List<Double>> groups = new LinkedHashMap<>();
        if ("quesitems".equals(r.kind)) {
            for (JsonObject item : select(r, q, r.res, p)) {
                groups.put(text(item.get("id")), new ArrayList<>());
            }
        } else if ("quesavg".equals(r.kind)) {
            for (JsonObject round : store.all(r.res)) {
                groups.put(text(round.get("id")), new ArrayList<>());
            }
        }
        for (JsonObject a : answers) {
            String[] ids = text(a.get("apprIds")).split(",");
            String[] scores = text(a.get("scores")).split(",");
            double sum = 0;
            for (int i = 0; i < scores.length; i++) {
                double v = Double.parseDouble(scores[i].trim());
                sum += v;
                if ("quesitems".equals(r.kind) && groups.containsKey(ids[i].trim())) {
                    groups.get(ids[i].trim()).add(v);
                }
            }
            String key = "quesavg".equals(r.kind) ? text(a.get("quesId")) : text(a.get("organId"));
            if (!"quesitems".equals(r.kind)) {
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(sum / scores.length);
            }
        }
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, List<Double>> g : groups.entrySet()) {
            List<Double> v = g.getValue();
            double sum = 0;
            for (double x : v) {
                sum += x;
            }
            String avg = v.isEmpty() ? "" : String.format(Locale.ROOT, "%.1f", sum / v.size());
            JsonObject row = new JsonObject();
            if ("quesitems".equals(r.kind)) {
                JsonObject item = store.find(r.res, "id", g.getKey());
                row.add("quesId", item.get("quesId"));
                row.add("title", item.get("title"));
                row.addProperty("apprMaxScore", v.isEmpty() ? "" : String.valueOf(Math.round(Collections.max(v))));
                row.addProperty("apprMinScore", v.isEmpty() ? "" : String.valueOf(Math.round(Collections.min(v))));
                row.addProperty("apprAvgScore", avg);
            } else if ("quesavg".equals(r.kind)) {
                row.addProperty("id", g.getKey());
                row.add("name", store.find(r.res, "id", g.getKey()).get("name"));
                row.addProperty("num", v.size());
                row.addProperty("quesAvgScore", avg);
            } else {
                JsonObject unit = store.find("militaryOrgans", "organCode", g.getKey());
                row.addProperty("quesId", ques);
                row.addProperty("organId", g.getKey());
                row.addProperty("organName", unit == null ? g.getKey() : text(unit.get("organName")));
                row.addProperty("num", v.size());
                row.addProperty("quesAvgScore", avg);
            }
            arr.add(row);
        }
        return Resp.ok(arr);
    }

    /** Whether the organ is the given one or lies under it in the organ tree (organTree: CODE, PARENT). */
    private boolean under(String organ, String top) {
        for (String c = organ; !c.isEmpty(); ) {
            if (c.equals(top)) {
                return true;
            }
            JsonObject node = store.find("organTree", "CODE", c);
            c = node == null ? "" : text(node.get("PARENT"));
        }
        return false;
    }

    private Resp msgText(Route r, Req q) {
        List<JsonObject> list = select(r, q, r.res, params(r, q));
        if (list.isEmpty()) {
            return Resp.err("P00001", "暂无数据");
        }
        return Resp.ok(text(list.get(0).get("content")), out(r, q, list.get(0)));
    }

    // ---- writes ----------------------------------------------------------------------------------------------

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Sets a field, typed like the same field in the resource's other records. */
    private void put(String res, JsonObject rec, String field, String value) {
        JsonElement example = null;
        for (JsonObject o : store.all(res)) {
            if (o != rec && o.has(field) && !o.get(field).isJsonNull()) {
                example = o.get(field);
                break;
            }
        }
        if (example == null) {
            example = rec.get(field);
        }
        rec.add(field, StandInServer.typedLike(example, value));
    }

    private Resp written(Route r, Req q, JsonObject rec) {
        String msg = r.has("msg") ? r.o("msg") : "成功";
        String data = r.o("data");
        if ("null".equals(data)) {
            return Resp.ok(msg, null);
        }
        if ("id".equals(data)) {
            return Resp.ok(msg, rec.get("id"));
        }
        if (!data.isEmpty()) {
            return Resp.ok(msg, new JsonPrimitive(data));
        }
        return Resp.ok(msg, out(r, q, rec));
    }

    private Resp add(Route r, Req q) {
        if (r.has("once")) {
            for (JsonObject o : store.all(r.res)) {
                boolean same = text(o.get("userId")).equals(myId(q)) && inPeriod(r, o);
                for (Map.Entry<String, String> f : r.pairs("fill").entrySet()) {
                    same &= text(o.get(f.getKey())).equals(f.getValue());
                }
                if (same) {
                    return "true".equals(r.o("once")) ? Resp.ok("您已经提交过了", new JsonPrimitive("1")) : Resp.err("P00001", r.o("once"));
                }
            }
        }
        JsonObject rec = new JsonObject();
        if (q.body != null) {
            rec = q.body.deepCopy();
        } else {
            for (Map.Entry<String, String> e : params(r, q).entrySet()) {
                if (!SKIP.contains(e.getKey())) {
                    put(r.res, rec, e.getKey(), e.getValue());
                }
            }
        }
        for (Map.Entry<String, String> m : r.pairs("map").entrySet()) {
            if (rec.has(m.getKey())) {
                rec.add(m.getValue(), rec.remove(m.getKey()));
            }
        }
        rec.remove("id");
        for (Map.Entry<String, String> a : r.pairs("alias").entrySet()) {
            rec.add(a.getValue(), rec.get(a.getKey()));
        }
        if (r.has("unique")) {
            for (JsonObject o : store.all(r.res)) {
                boolean same = text(o.get("userId")).equals(myId(q));
                for (String f : r.list("unique")) {
                    same &= text(o.get(f)).equals(text(rec.get(f)));
                }
                if (same) {
                    return Resp.ok("已提交过了", null);
                }
            }
        }
        for (Map.Entry<String, String> cp : r.pairs("copy").entrySet()) {
            JsonObject from = store.find(cp.getValue(), "id", text(rec.get(cp.getKey())));
            if (from == null) {
                return Resp.err("P00001", "数据不存在");
            }
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                if (!rec.has(e.getKey()) && !"id".equals(e.getKey()) && !"userId".equals(e.getKey())) {
                    rec.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        for (Map.Entry<String, String> f : r.pairs("fill").entrySet()) {
            put(r.res, rec, f.getKey(), f.getValue());
        }
        for (Map.Entry<String, String> u : r.pairs("user").entrySet()) {
            for (String from : u.getValue().split("\\|")) {
                String v = text(q.user == null ? null : q.user.get(from));
                if (!v.isEmpty()) {
                    rec.addProperty(u.getKey(), v);
                    break;
                }
            }
        }
        if (q.user != null) {
            rec.add("userId", q.user.get("id"));
        }
        String now = now();
        if (!rec.has("createTime")) {
            rec.addProperty("createTime", now);
        }
        rec.addProperty("updateTime", now);
        for (String t : r.list("time")) {
            rec.addProperty(t, now);
        }
        store.add(r.res, rec);
        for (String raise : r.list("raise")) {
            String[] x = raise.split(":");
            JsonObject target = store.find(x[1], "id", text(rec.get(x[0])));
            if (target != null) {
                target.addProperty(x[2], num(target.get(x[2])) + 1);
            }
        }
        return written(r, q, rec);
    }

    private Resp update(Route r, Req q) {
        Map<String, String> p = params(r, q);
        JsonObject rec = byKey(r, p, r.res);
        if (rec == null) {
            return Resp.err("P00001", "数据不存在");
        }
        String key = r.has("key") ? r.o("key") : "id";
        Map<String, String> map = r.pairs("map");
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!SKIP.contains(e.getKey()) && !key.equals(e.getKey())) {
                put(r.res, rec, map.containsKey(e.getKey()) ? map.get(e.getKey()) : e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> f : r.pairs("fill").entrySet()) {
            put(r.res, rec, f.getKey(), f.getValue());
        }
        rec.addProperty("updateTime", now());
        if (r.has("sync")) {
            String[] s = r.o("sync").split(":");
            String[] res = s[0].split("/");
            for (JsonObject o : store.all(res[0])) {
                boolean cond = res.length < 2 || text(o.get(res[1].split("=")[0])).equals(res[1].split("=", 2)[1]);
                if (cond && text(o.get(s[1])).equals(text(rec.get("id")))) {
                    for (Map.Entry<String, String> f : r.pairs("syncfill").entrySet()) {
                        put(res[0], o, f.getKey(), f.getValue());
                    }
                }
            }
        }
        return written(r, q, rec);
    }

    private Resp mark(Route r, Req q) {
        List<JsonObject> list = select(r, q, r.res, params(r, q));
        for (JsonObject o : list) {
            for (Map.Entry<String, String> f : r.pairs("fill").entrySet()) {
                put(r.res, o, f.getKey(), f.getValue());
            }
        }
        return Resp.ok(r.has("msg") ? r.o("msg") : "成功", new JsonPrimitive(list.size()));
    }

    private Resp delete(Route r, Req q) {
        JsonObject rec = byKey(r, params(r, q), r.res);
        if (rec == null || (r.has("mine") && !text(rec.get("userId")).equals(myId(q)))) {
            return Resp.err("P00001", "数据不存在");
        }
        store.all(r.res).remove(rec);
        return Resp.ok(r.has("msg") ? r.o("msg") : "删除成功", null);
    }

    private Resp clear(Route r, Req q) {
        List<JsonObject> list = select(r, q, r.res, params(r, q));
        store.all(r.res).removeAll(list);
        return Resp.ok(r.has("msg") ? r.o("msg") : "成功", new JsonPrimitive(list.size()));
    }

    private Resp inc(Route r, Req q) {
        JsonObject rec = byKey(r, params(r, q), r.res);
        if (rec == null) {
            return Resp.err("P00001", "数据不存在");
        }
        String field = r.o("field");
        long v = num(rec.get(field)) + 1;
        rec.addProperty(field, v);
        return Resp.ok(new JsonPrimitive(v));
    }

    /** A like on the record of param id: praiseStatus 1 puts the caller in its praiseUsers, 0 takes him out; answers favorCount. */
    private Resp praise(Route r, Req q) {
        JsonObject rec = store.find(r.res, "id", q.p("id"));
        if (rec == null) {
            return Resp.err("P00001", "数据不存在");
        }
        JsonArray users = rec.has("praiseUsers") ? rec.getAsJsonArray("praiseUsers") : new JsonArray();
        JsonPrimitive me = new JsonPrimitive(text(q.user.get("id")));
        users.remove(me);
        if ("1".equals(q.p("praiseStatus"))) {
            users.add(me);
        }
        rec.add("praiseUsers", users);
        rec.addProperty("favorCount", users.size());
        return Resp.ok(new JsonPrimitive(users.size()));
    }

    private Resp hit(Route r) {
        JsonObject rec = store.find(r.res, "name", r.o("name"));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("name", r.o("name"));
            rec.addProperty("count", 0);
            store.add(r.res, rec);
        }
        rec.addProperty("count", rec.get("count").getAsLong() + 1);
        return Resp.ok(rec.get("count"));
    }

    // ---- accounts and tokens (README.md, "Accounts and tokens") ------------------------------------------------------------------

    private JsonObject userByPhone(String phone) {
        return phone.isEmpty() ? null : store.find("users", "phone", phone);
    }

    private static boolean phoneOk(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static String first(Req q, String... keys) {
        for (String k : keys) {
            if (!q.p(k).isEmpty()) {
                return q.p(k);
            }
        }
        return "";
    }

    /** AesEncryptUtil.decrypt: AES/ECB/PKCS5Padding with the app's key, Base64 text; null when it isn't one. */
    static String decrypt(String s) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] raw = Base64.getMimeDecoder().decode(s.trim().replace(' ', '+'));
            return new String(c.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private Resp tokens(long userId) {
        String at = newToken();
        String rt = newToken();
        access.put(at, userId);
        refresh.put(rt, userId);
        JsonObject d = new JsonObject();
        d.addProperty("access_token", at);
        d.addProperty("token_type", "bearer");
        d.addProperty("refresh_token", rt);
        d.addProperty("expires_in", 7200);
        String st = newToken();
        // The service token is mapped to user 0. userOfToken treats 0 as no user, so this token is
        // known to knowsToken but never identifies a caller.
        access.put(st, 0L);
        d.addProperty("service_token", st);
        return Resp.ok(d);
    }

    private Resp token(Req q) {
        String grant = q.p("grant_type");
        if ("client_credentials".equals(grant)) {
            return tokens(0);
        }
        if ("refresh_token".equals(grant)) {
            Long id = refresh.remove(q.p("refresh_token"));
            return id == null ? Resp.err("S10003", "登录已失效，请重新登录") : tokens(id);
        }
        JsonObject user = userByPhone(q.p("username"));
        if ("password".equals(grant)) {
            String pwd = decrypt(q.p("password"));
            if (user == null || pwd == null || !pwd.equals(text(user.get("password")))) {
                return Resp.err("S10001", "用户名或密码错误");
            }
            return tokens(user.get("id").getAsLong());
        }
        if ("sms_code".equals(grant)) {
            if (user == null) {
                return Resp.err("S10001", "用户名或密码错误");
            }
            String code = sms.get(q.p("username"));
            if (code == null || !code.equals(q.p("code").trim())) {
                return Resp.err("S10002", "验证码错误");
            }
            sms.remove(q.p("username"));
            return tokens(user.get("id").getAsLong());
        }
        return Resp.err("S10004", "不支持的授权方式");
    }

    private Resp phoneCount(Req q) {
        String phone = q.p("phone");
        if (!phoneOk(phone)) {
            return Resp.err("S20001", "手机号格式不正确");
        }
        return userByPhone(phone) != null ? Resp.err("S20003", "该手机号已注册") : Resp.ok("该手机号未注册", null);
    }

    private Resp sendSms(Route r, Req q) {
        String phone = q.p("phone");
        if (!phoneOk(phone)) {
            return Resp.err("S20001", "手机号格式不正确");
        }
        if (r.has("registered") && userByPhone(phone) == null) {
            return Resp.err("S20004", "手机号尚未注册");
        }
        // The six-digit code is only stored in sms and printed to standard output; nothing is sent
        // to the phone. A tester reads the code from the console or through smsCode. A new code
        // for the same phone replaces the old one.
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return Resp.ok("验证码发送成功", null);
    }

    private Resp register(Req q) {
        String phone = first(q, "phone", "username", "mobile", "loginName");
        String code = first(q, "code", "verification_code", "verificationCode", "smsCode", "checkCode");
        String pwd = first(q, "password", "passWord");
        if (!phoneOk(phone)) {
            return Resp.err("S20001", "手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            return Resp.err("S20003", "该手机号已注册");
        }
        if (sms.get(phone) == null || !sms.get(phone).equals(code.trim())) {
            return Resp.err("S10002", "验证码错误");
        }
        String plain = decrypt(pwd);
        pwd = plain != null ? plain : pwd;
        if (pwd.length() < 6) {
            return Resp.err("S20005", "请设置至少6位的密码");
        }
        sms.remove(phone);
        JsonObject u = new JsonObject();
        u.add("id", Store.nextId(store.all("users")));
        u.addProperty("phone", phone);
        u.addProperty("password", pwd);
        u.addProperty("loginName", phone);
        u.addProperty("nickname", first(q, "nickname", "nickName"));
        u.addProperty("name", first(q, "name", "realName", "real_name"));
        u.addProperty("certNo", first(q, "certNo", "idCard", "id_number"));
        String region = first(q, "regionCode", "regCode", "cantCode");
        u.addProperty("regCode", region);
        u.addProperty("cantCode", region);
        String kind = first(q, "roleType", "userType", "type");
        String roleIds = first(q, "roleIds");
        roleIds = !roleIds.isEmpty() ? roleIds : "2".equals(kind) ? "0401" : "31";
        u.addProperty("roleType", kind.isEmpty() ? "1" : kind);
        u.addProperty("roleIds", roleIds);
        u.addProperty("roleNames", "0401".equals(roleIds) ? "军休工作人员" : "军队离退休干部");
        JsonArray role = new JsonArray();
        role.add(roleIds);
        u.add("role", role);
        u.addProperty("organType", "");
        u.addProperty("isOrgan", "1");
        u.addProperty("headAvatar", "");
        u.addProperty("nameFlag", "");
        u.addProperty("imageFlag", "");
        u.addProperty("celebrityLevel", "");
        if (!q.p("managerCantId").isEmpty()) {
            u.addProperty("applyManagerCantId", q.p("managerCantId"));
            u.addProperty("applyManagerCantVillage", q.p("managerCantVillage"));
            u.addProperty("applyManagerOrganId", q.p("managerOrganId"));
            u.addProperty("applyManagerType", q.p("managerType"));
            u.addProperty("applyManagerCantName", nameOf("cants", q.p("managerCantId"), true));
            u.addProperty("applyManagerOrganName", nameOf("organTree", q.p("managerOrganId"), false));
            u.addProperty("applyManagerStatus", "0");
        }
        u.addProperty("createTime", now());
        store.all("users").add(u);
        JsonObject d = new JsonObject();
        d.add("id", u.get("id"));
        d.addProperty("phone", phone);
        return Resp.ok("注册成功", d);
    }

    private Resp forget(Req q) {
        JsonObject user = userByPhone(q.p("phone"));
        if (user == null) {
            return Resp.err("S20004", "手机号尚未注册");
        }
        String code = sms.get(q.p("phone"));
        if (code == null || !code.equals(first(q, "verification_code", "code").trim())) {
            return Resp.err("S10002", "验证码错误");
        }
        String pwd = "true".equals(q.p("isEncode")) ? decrypt(q.p("password")) : q.p("password");
        if (pwd == null || pwd.length() < 6) {
            return Resp.err("S20005", "密码格式不正确");
        }
        sms.remove(q.p("phone"));
        user.addProperty("password", pwd);
        return Resp.ok("密码重置成功", null);
    }

    /** A new phone for the caller: his password (AES when isEncode is "true") and the code sent to the new phone. */
    private Resp phoneChange(Req q) {
        String phone = q.p("phone");
        String pwd = "true".equals(q.p("isEncode")) ? decrypt(q.p("password")) : q.p("password");
        if (pwd == null || !pwd.equals(text(q.user.get("password")))) {
            return Resp.err("S10001", "密码错误");
        }
        if (!phoneOk(phone)) {
            return Resp.err("S20001", "手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            return Resp.err("S20003", "该手机号已注册");
        }
        String code = sms.get(phone);
        if (code == null || !code.equals(first(q, "verification_code", "code").trim())) {
            return Resp.err("S10002", "验证码错误");
        }
        sms.remove(phone);
        q.user.addProperty("phone", phone);
        q.user.addProperty("loginName", phone);
        return Resp.ok("手机号更换成功", null);
    }

    static boolean idCardOk(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    private Resp realAuth(Req q) {
        String id = first(q, "id_number", "idNumber", "certNo").trim();
        String name = first(q, "real_name", "realName", "name").trim();
        if (id.isEmpty() || name.isEmpty()) {
            return Resp.err("S20006", "请填写真实姓名和身份证号");
        }
        // Real-name authentication here checks only the form of the ID number and its check
        // character, through idCardOk. The name is stored without being compared against anything,
        // and a failed check still records authDetails with isSuccess 2.
        boolean ok = idCardOk(id);
        JsonObject details = new JsonObject();
        details.addProperty("realName", name);
        details.addProperty("certNo", id);
        details.addProperty("isSuccess", ok ? 1 : 2);
        details.addProperty("msg", ok ? "" : "身份证号码校验未通过");
        q.user.add("authDetails", details);
        if (ok) {
            q.user.addProperty("name", name);
            q.user.addProperty("certNo", id);
            q.user.addProperty("nameFlag", "1");
            int level = 0;
            try {
                level = Integer.parseInt(text(q.user.get("celebrityLevel")));
            } catch (NumberFormatException ignored) {
                // not certified before
            }
            q.user.addProperty("celebrityLevel", String.valueOf(level | 2));
        }
        return Resp.ok("提交成功", null);
    }

    /** The caller's account as getUserInfo answers it (no password). */
    private static JsonObject profile(JsonObject user) {
        JsonObject c = user.deepCopy();
        c.remove("password");
        return c;
    }

    private Resp meSet(Route r, Req q) {
        Map<String, String> map = r.pairs("map");
        List<String> url = r.list("url");
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            if (SKIP.contains(e.getKey()) || "id".equals(e.getKey()) || "password".equals(e.getKey())) {
                continue;
            }
            String field = map.containsKey(e.getKey()) ? map.get(e.getKey()) : e.getKey();
            String v = e.getValue();
            if (url.contains(field) && !v.isEmpty() && !v.startsWith("http")) {
                v = base + "/tyjr-oss/tyjrfs/view/" + v;
            }
            q.user.addProperty(field, v);
        }
        for (Map.Entry<String, String> f : r.pairs("fill").entrySet()) {
            q.user.addProperty(f.getKey(), f.getValue());
        }
        for (Map.Entry<String, String> n : r.pairs("names").entrySet()) {
            String[] x = n.getValue().split(":");
            q.user.addProperty(n.getKey(), nameOf(x[0], text(q.user.get(x[1])), x.length > 2));
        }
        return Resp.ok(r.has("msg") ? r.o("msg") : "成功", null);
    }

    /** The NAME of a CODE in a picker's tree; with its parents' names before it when chained ("安徽省合肥市"). */
    private String nameOf(String res, String code, boolean chain) {
        JsonObject o = store.find(res, "CODE", code);
        if (o == null) {
            return "";
        }
        return (chain ? nameOf(res, text(o.get("PARENT")), true) : "") + text(o.get("NAME"));
    }

    // ---- apps: favourites, recent, more, hall ----------------------------------------------------------------

    private static List<String> idList(JsonObject rec) {
        List<String> ids = new ArrayList<>();
        if (rec != null && rec.has("appIds")) {
            for (JsonElement e : rec.getAsJsonArray("appIds")) {
                ids.add(text(e));
            }
        }
        return ids;
    }

    private List<String> favourites(Req q) {
        JsonObject rec = store.find("favorites", "userId", myId(q));
        if (rec != null) {
            return idList(rec);
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject app : store.all("apps")) {
            if ("1".equals(text(app.get("fav"))) && forCaller(app, q)) {
                ids.add(text(app.get("appId")));
            }
        }
        return ids;
    }

    private JsonArray apps(List<String> ids) {
        JsonArray arr = new JsonArray();
        for (String id : ids) {
            JsonObject app = store.find("apps", "appId", id);
            if (app != null) {
                arr.add(app.deepCopy());
            }
        }
        return arr;
    }

    private JsonObject idRecord(String res, Req q) {
        JsonObject rec = store.find(res, "userId", myId(q));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("userId", myId(q));
            rec.add("appIds", new JsonArray());
            store.add(res, rec);
        }
        return rec;
    }

    private Resp fav(Route r, Req q) {
        List<String> ids = new ArrayList<>(favourites(q));
        List<String> sent = new ArrayList<>();
        for (String s : q.p("strappid").split(",")) {
            if (!s.trim().isEmpty()) {
                sent.add(s.trim());
            }
        }
        String type = q.p("type");
        if ("0".equals(type)) {
            for (String s : sent) {
                if (!ids.contains(s)) {
                    ids.add(s);
                }
            }
        } else if ("1".equals(type)) {
            ids.removeAll(sent);
        } else {
            ids = sent;
        }
        JsonArray arr = new JsonArray();
        for (String s : ids) {
            arr.add(s);
        }
        idRecord("favorites", q).add("appIds", arr);
        return Resp.ok(r.has("msg") ? r.o("msg") : "成功", null);
    }

    private Resp recent(Req q) {
        String appId = q.p("appId");
        if (appId.isEmpty() || store.find("apps", "appId", appId) == null) {
            return Resp.err("P00001", "应用不存在");
        }
        JsonObject rec = idRecord("recentApps", q);
        List<String> ids = idList(rec);
        ids.remove(appId);
        ids.add(0, appId);
        JsonArray arr = new JsonArray();
        for (int i = 0; i < Math.min(8, ids.size()); i++) {
            arr.add(ids.get(i));
        }
        rec.add("appIds", arr);
        return Resp.ok(null);
    }

    private Resp more(Route r, Req q) {
        Map<String, String> p = new HashMap<>();
        p.put("regionCode", q.p("_rest"));
        JsonObject groups = new JsonObject();
        for (String g : new String[]{"bg", "jt", "sh", "qt"}) {
            groups.add(g, new JsonArray());
        }
        for (JsonObject app : select(r, q, r.res, p)) {
            String g = text(app.get("appGroup"));
            if (groups.has(g)) {
                groups.getAsJsonArray(g).add(app.deepCopy());
            }
        }
        JsonObject d = new JsonObject();
        d.add("often", apps(favourites(q)));
        d.add("recently", apps(idList(store.find("recentApps", "userId", myId(q)))));
        d.add("type", groups);
        return Resp.ok(d);
    }

    private Resp hall(Route r, Req q) {
        JsonArray apps = outs(r, q, select(r, q, r.res, params(r, q)));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : apps) {
            String g = text(e.getAsJsonObject().get("groupName"));
            if (!groups.containsKey(g)) {
                groups.put(g, new JsonArray());
            }
            groups.get(g).add(e);
        }
        JsonArray cats = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("groupName", g.getKey());
            c.add("appList", g.getValue());
            cats.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "P00000");
        o.addProperty("msg", "成功");
        o.add("data", apps);
        o.add("categoryOneArray", cats);
        return Resp.json(200, o);
    }

    // ---- search and help -------------------------------------------------------------------------------------

    private Resp searchTabs(Route r, Req q) {
        String param = q.p("param").trim();
        Map<String, JsonObject> tabs = new LinkedHashMap<>();
        for (JsonObject o : store.all(r.res)) {
            if (!param.isEmpty() && !matches(o.get("name"), param, 'l')) {
                continue;
            }
            String code = text(o.get("code"));
            JsonObject tab = tabs.get(code);
            if (tab == null) {
                tab = new JsonObject();
                tab.add("name", o.get("category"));
                tab.addProperty("code", code);
                tab.addProperty("total", 0);
                tabs.put(code, tab);
            }
            tab.addProperty("total", tab.get("total").getAsInt() + 1);
        }
        if (q.user != null && !param.isEmpty()) {
            boolean known = false;
            for (JsonObject h : store.all("searchHistory")) {
                known |= text(h.get("userId")).equals(myId(q)) && param.equals(text(h.get("param")));
            }
            if (!known) {
                JsonObject h = new JsonObject();
                h.add("userId", q.user.get("id"));
                h.addProperty("param", param);
                h.addProperty("createTime", now());
                store.add("searchHistory", h);
            }
        }
        JsonArray arr = new JsonArray();
        for (JsonObject t : tabs.values()) {
            arr.add(t);
        }
        return Resp.ok(arr);
    }

    /** The stored answer whose question shares the most characters with the one asked. */
    private Resp answer(Route r, Req q) {
        String asked = q.p("question");
        JsonObject best = null;
        JsonObject fallback = null;
        int bestScore = 0;
        for (JsonObject o : store.all(r.res)) {
            if (o.has("fallback")) {
                fallback = o;
                continue;
            }
            int score = 0;
            for (char c : (text(o.get("question")) + text(o.get("keywords"))).toCharArray()) {
                if (asked.indexOf(c) >= 0 && !Character.isWhitespace(c) && "？?，。".indexOf(c) < 0) {
                    score++;
                }
            }
            if (score > bestScore) {
                bestScore = score;
                best = o;
            }
        }
        JsonObject use = best != null && bestScore >= 2 ? best : fallback;
        if (use == null) {
            return Resp.err("P00001", "暂无答案");
        }
        JsonObject d = new JsonObject();
        d.addProperty("question", asked);
        d.add("answer", use.get("answer"));
        return Resp.ok(d);
    }

    // ---- resume (one record per user with its lists) ---------------------------------------------------------

    private JsonObject resume(Req q) {
        JsonObject rec = store.find("resumes", "userId", myId(q));
        if (rec == null) {
            rec = new JsonObject();
            rec.add("userId", q.user.get("id"));
            rec.add("name", q.user.get("name"));
            rec.add("phone", q.user.get("phone"));
            rec.add("photoUrl", q.user.get("headAvatar"));
            for (String f : RESUME_TEXT) {
                if (!rec.has(f) || rec.get(f).isJsonNull()) {
                    rec.addProperty(f, "");
                }
            }
            store.add("resumes", rec);
        }
        for (String l : RESUME_LISTS) {
            if (!rec.has(l)) {
                rec.add(l, new JsonArray());
            }
        }
        rec.addProperty("age", yearsSince(text(rec.get("birthDate"))));
        rec.addProperty("workYear", yearsSince(text(rec.get("joinWorkDate"))));
        return rec;
    }

    /** Whole years from a "yyyy.M" date to today (0 when none is saved). */
    private static int yearsSince(String yearMonth) {
        String[] ym = yearMonth.split("\\.");
        try {
            return Math.max(0, Period.between(LocalDate.of(Integer.parseInt(ym[0].trim()),
                    ym.length > 1 ? Integer.parseInt(ym[1].trim()) : 1, 1), LocalDate.now()).getYears());
        } catch (RuntimeException notADate) {
            return 0;
        }
    }

    private String dictValue(String type, String code) {
        for (JsonObject o : store.all("dicts")) {
            if (type.equals(text(o.get("type"))) && code.equals(text(o.get("code")))) {
                return text(o.get("value"));
            }
        }
        return code;
    }

    /** Codes sent for dictionary fields also keep their display value (marriage → marriageValue...). */
    private void setWithDicts(JsonObject target, String k, String v) {
        target.addProperty(k, v);
        String[][] dicts = {{"marriage", "marriage"}, {"politicalStatus", "political"}, {"jobStatus", "jobStatus"},
                {"education", "education"}, {"eduNature", "nature"}};
        for (String[] d : dicts) {
            if (d[0].equals(k)) {
                target.addProperty(k + "Value", dictValue(d[1], v));
            }
        }
    }

    private Resp resumeSet(Route r, Req q) {
        JsonObject rec = resume(q);
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            if (!SKIP.contains(e.getKey()) && !"id".equals(e.getKey()) && !e.getValue().isEmpty()) {
                setWithDicts(rec, e.getKey(), e.getValue());
                if ("education".equals(e.getKey()) || "eduNature".equals(e.getKey())) {
                    // the resume's highest education and its nature are read back as display text
                    rec.add(e.getKey(), rec.get(e.getKey() + "Value"));
                }
            }
        }
        return Resp.ok(r.o("msg"), null);
    }

    private Resp resumeItem(Route r, Req q) {
        JsonObject rec = resume(q);
        JsonArray items = rec.getAsJsonArray(r.o("list"));
        String id = q.p("id");
        JsonObject item = null;
        for (JsonElement e : items) {
            if (text(e.getAsJsonObject().get("id")).equals(id)) {
                item = e.getAsJsonObject();
            }
        }
        if ("resumedel".equals(r.kind)) {
            if (item == null) {
                return Resp.err("P00001", "数据不存在");
            }
            items.remove(item);
            return Resp.ok(r.o("msg"), null);
        }
        if ("resumeadd".equals(r.kind)) {
            long max = 0;
            for (String l : RESUME_LISTS) {
                for (JsonElement e : rec.getAsJsonArray(l)) {
                    max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
                }
            }
            item = new JsonObject();
            item.addProperty("id", max + 1);
            item.addProperty("empty", false);
            items.add(item);
        } else if (item == null) {
            return Resp.err("P00001", "数据不存在");
        }
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            if (!SKIP.contains(e.getKey()) && !"id".equals(e.getKey())) {
                setWithDicts(item, e.getKey(), e.getValue());
            }
        }
        return Resp.ok(r.o("msg"), item.deepCopy());
    }

    private Resp cmsDetail(Route r, Req q) {
        JsonObject rec = byKey(r, params(r, q), r.res);
        JsonObject o = new JsonObject();
        o.addProperty("code", rec == null ? "P00001" : "P00000");
        o.addProperty("status", rec == null ? 0 : 1);
        o.addProperty("msg", rec == null ? "暂无数据" : "成功");
        o.add("data", rec == null ? JsonNull.INSTANCE : rec.deepCopy());
        return Resp.json(200, o);
    }

    // ---- uploads, files and pages ----------------------------------------------------------------------------

    private File uploads() throws IOException {
        if (uploads == null) {
            uploads = Files.createTempDirectory("vista-stand-in-uploads").toFile();
            uploads.deleteOnExit();
        }
        return uploads;
    }

    private Resp upload(Route r, Req q) {
        if (q.files.isEmpty()) {
            return Resp.err("S30001", "请选择要上传的文件");
        }
        JsonArray urls = new JsonArray();
        try {
            for (Part part : q.files) {
                String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "");
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                String stored = newToken().substring(0, 24) + ext.toLowerCase();
                Files.write(new File(uploads(), stored).toPath(), part.bytes);
                JsonObject kept = new JsonObject();
                kept.addProperty("name", stored);
                kept.addProperty("originalName", part.fileName);
                kept.addProperty("size", part.bytes.length);
                kept.addProperty("createTime", now());
                store.add("uploads", kept);
                urls.add(base + "/tyjr-oss/tyjrfs/view/" + stored);
            }
        } catch (IOException e) {
            return Resp.err("S30002", "文件保存失败: " + e.getMessage());
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "上传成功");
        o.add("data", "uploadone".equals(r.kind) ? urls.get(0) : urls);
        return Resp.json(200, o);
    }

    /** An uploaded file, or for any other name a short tone (seed voice files, .mp3) or a small solid image coloured from the name (seed pictures). */
    private Resp file(String name) {
        try {
            File f = new File(uploads(), name.replaceAll("[/\\\\]", ""));
            if (f.isFile()) {
                String lower = name.toLowerCase();
                String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                        : lower.matches(".*\\.(jpe?g)$") ? "image/jpeg" : lower.endsWith(".mp4") ? "video/mp4"
                        : "application/octet-stream";
                return new Resp(200, type, Files.readAllBytes(f.toPath()));
            }
        } catch (IOException e) {
            return Resp.err("S30003", "文件读取失败");
        }
        // A name that matches no uploaded file still gets content instead of a not-found answer. A
        // .mp3 name gets a generated tone, and any other name gets a generated solid PNG. This
        // lets seed URLs load even though no real file exists behind them.
        if (name.toLowerCase().endsWith(".mp3")) {
            return new Resp(200, "audio/wav", wav(330 + Math.floorMod(name.hashCode(), 8) * 55, 8000, 5));
        }
        return new Resp(200, "image/png", png(0xFF000000 | (name.hashCode() * 0x9E3779B1 >>> 8) | 0x404040, 96, 96));
    }

    private static byte[] png(int rgb, int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A soft sine tone of the given pitch as 8-bit mono PCM in a WAV file. */
    private static byte[] wav(int hz, int rate, int seconds) {
        int n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.ISO_8859_1)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.ISO_8859_1)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return b.array();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    /** The stand-in's own article page for a record's url: its title, source, time and content. */
    private Resp html(Req q) {
        JsonObject rec = store.find(q.p("res"), "id", q.p("id"));
        rec = rec != null ? rec : store.find(q.p("res"), "appId", q.p("id"));
        if (rec == null) {
            return new Resp(404, "text/html;charset=UTF-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>");
        String title = text(rec.has("title") ? rec.get("title") : rec.has("appName") ? rec.get("appName") : rec.get("name"));
        sb.append(escape(title)).append("</title></head><body><h2>").append(escape(title)).append("</h2><p>");
        sb.append(escape(text(rec.get("source")))).append(' ').append(escape(text(rec.get("publishTime")))).append("</p>");
        for (String f : new String[]{"content", "article", "introduce", "remake", "appDesc"}) {
            if (rec.has(f)) {
                sb.append("<div>").append(text(rec.get(f))).append("</div>");
            }
        }
        sb.append("</body></html>");
        return new Resp(200, "text/html;charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
