// Stand-in for the app's missing backend REST API: quotation list, detail and
// follow-up status. Quotation rows are written by MakeQuotationRoutes.
package com.seldavik.gtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

/** Log rows ("quotation_logs"): quotationId, status, statusText, followupDate, salesPersonName, userId. */
final class QuotationListRoutes {
    static final List<String> STATUSES = List.of("new", "in-progress", "revised", "approved", "rejected", "dispatched");
    static final Set<String> CLOSED = Set.of("approved", "rejected", "dispatched");

    private QuotationListRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        // The caller's quotations (all for an admin) changed after timeStamp, newest first, by pages.
        s.route("GET", "quotation/list", req -> {
            JsonObject user = req.user();
            long since = req.paramLong("timeStamp", 0), stamp = st.now();
            int page = Math.max(1, req.paramInt("page", 1)), limit = Math.max(1, req.paramInt("limit", 20));
            List<JsonObject> rows = st.list("quotations", q -> Store.num(q, "updatedAt", 0) > since && visible(user, q));
            rows.sort(Comparator.comparingInt((JsonObject q) -> q.get("id").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject q : rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit)))
                list.add(listRow(st, q));
            JsonObject data = new JsonObject();
            data.add("quotationList", list);
            data.addProperty("hasMore", rows.size() > page * limit);
            data.addProperty("timeStamp", stamp);
            return Replies.ok(list.size() + " quotations", data);
        });
        s.route("GET", "quotation/detail", req -> {
            JsonObject q = st.find("quotations", req.paramInt("quotationId", 0));
            if (q == null || !visible(req.user(), q)) return Replies.fail("Quotation not found");
            return Replies.ok("Quotation detail", detail(st, q));
        });
        s.route("POST", "quotation/update-status", req -> {
            JsonObject user = req.user();
            JsonObject q = st.find("quotations", req.paramInt("quotationId", 0));
            if (q == null || !visible(user, q)) return Replies.fail("Quotation not found");
            String status = req.param("status") == null ? "" : req.param("status").toLowerCase();
            if (!STATUSES.contains(status)) return Replies.fail("Please select a status");
            String remark = req.param("remark") == null ? "" : req.param("remark").trim();
            if (remark.isEmpty()) return Replies.fail("Please enter a remark");
            String day = CLOSED.contains(status) ? null : req.param("followupDate");
            try {
                if (day != null || !CLOSED.contains(status)) LocalDate.parse(day == null ? "" : day);
            } catch (RuntimeException e) {
                return Replies.fail("Please select the next follow-up date");
            }
            String name = (Store.str(user, "firstName") + " " + Store.str(user, "lastName")).replace(" null", "");
            JsonObject log = new JsonObject();
            log.addProperty("quotationId", q.get("id").getAsInt());
            log.addProperty("status", status);
            log.addProperty("statusText", remark);
            log.addProperty("followupDate", day);
            log.addProperty("salesPersonName", name);
            log.addProperty("userId", user.get("id").getAsInt());
            st.insert("quotation_logs", log);
            JsonObject f = new JsonObject();
            f.addProperty("status", status);
            f.addProperty("followupDate", day);
            q = st.update("quotations", q.get("id").getAsInt(), f);
            NotificationRoutes.add(st, (int) Store.num(q, "userId", 0), "Quotation " + Store.str(q, "quotationNumber")
                    + " is now " + status + (day == null ? "" : ", next follow-up " + day) + " (" + name + ")");
            return Replies.ok("Status updated", detail(st, q));
        });
    }

    /** A sales person sees the quotations he made; the admin sees all. */
    static boolean visible(JsonObject user, JsonObject q) {
        return Store.num(user, "isAdmin", 0) == 1 || Store.num(q, "userId", -1) == user.get("id").getAsInt();
    }

    /** {quotation (the app's cached row: dates as epoch ms, 0 = none), customer, salesMan (non-admin creator)}. */
    static JsonObject listRow(Store st, JsonObject q) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"id", "quotationNumber", "status", "customerId", "discountPercentage", "pdfFile", "createdAt", "updatedAt"})
            if (q.has(k)) c.add(k, q.get(k));
        c.addProperty("quotationDate", millis(Store.str(q, "quotationDate")));
        c.addProperty("followupDate", millis(Store.str(q, "followupDate")));
        c.addProperty("salesPersonId", Store.num(q, "userId", 0));
        c.add("totalAmount", q.get("grandTotal"));
        JsonObject row = new JsonObject();
        row.add("quotation", c);
        row.add("customer", st.find("customers", (int) Store.num(q, "customerId", 0)));
        JsonObject u = st.find("users", (int) Store.num(q, "userId", 0));
        if (u != null && Store.num(u, "isAdmin", 0) == 0) {
            u.remove("password");
            row.add("salesMan", u);
        }
        return row;
    }

    /** {quotation (with customer and quotationItems), quotationLogs (oldest first)}. */
    static JsonObject detail(Store st, JsonObject q) {
        int id = q.get("id").getAsInt();
        q.add("customer", st.find("customers", (int) Store.num(q, "customerId", 0)));
        JsonArray items = new JsonArray();
        st.list("quotation_items", i -> Store.num(i, "quotationId", 0) == id).forEach(items::add);
        q.add("quotationItems", items);
        JsonArray logs = new JsonArray();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject l : st.list("quotation_logs", l -> Store.num(l, "quotationId", 0) == id)) {
            l.addProperty("updatedAt", time.format(new Date(Store.num(l, "updatedAt", 0))));
            logs.add(l);
        }
        JsonObject data = new JsonObject();
        data.add("quotation", q);
        data.add("quotationLogs", logs);
        return data;
    }

    static long millis(String day) {
        return day == null ? 0 : LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
