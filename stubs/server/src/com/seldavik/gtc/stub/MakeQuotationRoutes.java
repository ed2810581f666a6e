// Stand-in for the app's missing backend REST API: making quotations, their
// PDF (written with Apache PDFBox) and sending it by e-mail (recorded in the "outbox" table).
package com.seldavik.gtc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows (camelCase): "quotations" {id, quotationNumber "Q-0001", quotationDate "yyyy-MM-dd", customerId,
 * userId (creator), businessId, discountPercentage, totalAmount (sum of item amounts), totalTax,
 * totalDiscount, grandTotal, termsIds "1,2", status "new", followupDate null, pdfFile (URL)};
 * "quotation_items" {quotationId, productId, quantity, price, discountPer, tax (%), amount};
 * "outbox" {to, subject, quotationId}.
 */
final class MakeQuotationRoutes {
    static void register(StubServer s) {
        Store st = s.store;
        s.route("POST", "quotation/create", req -> save(st, req, null));
        s.route("POST", "quotation/update", req -> {
            JsonObject old = st.find("quotations", req.paramInt("id", 0));
            return old == null ? Replies.fail("Quotation not found") : save(st, req, old);
        });
        s.route("POST", "quotation/send-mail", req -> {
            req.user();
            JsonObject q = st.find("quotations", req.paramInt("quotationId", 0));
            if (q == null) return Replies.fail("Quotation not found");
            JsonObject customer = st.find("customers", (int) Store.num(q, "customerId", 0));
            String to = customer == null ? null : Store.str(customer, "email");
            if (to == null || to.isBlank()) return Replies.fail("The customer has no e-mail address");
            st.insert("outbox", obj("to", to, "subject", "Quotation " + Store.str(q, "quotationNumber"), "quotationId", q.get("id")));
            return Replies.ok("Quotation sent to " + to, null);
        });
        s.route("GET", "quotation/pdf/{id}", req -> {
            JsonObject q = st.find("quotations", parseInt(req.pathParam("id")));
            return q == null ? Reply.json(404, Replies.fail("Quotation not found"))
                    : Reply.bytes("application/pdf", pdf(st, q));
        });
    }

    /** Stores a new quotation (old == null) or replaces old's fields and items. */
    private static Object save(Store st, Request req, JsonObject old) {
        JsonObject user = req.user();
        int customerId = req.paramInt("customerId", 0);
        if (st.find("customers", customerId) == null) return Replies.fail("Please add customer");
        String date = req.param("quotationDate");
        try {
            LocalDate.parse(date == null ? "" : date);
        } catch (RuntimeException e) {
            return Replies.fail("Quotation date must be yyyy-MM-dd");
        }
        List<String> termIds = new ArrayList<>();
        for (String t : (req.param("termsIds") == null ? "" : req.param("termsIds")).split(",")) {
            if (t.isBlank()) continue;
            if (st.find("terms", parseInt(t.trim())) == null) return Replies.fail("Unknown terms id " + t.trim());
            termIds.add(t.trim());
        }
        if (termIds.isEmpty()) return Replies.fail("Please add terms and condition");
        JsonArray given;
        try {
            given = JsonParser.parseString(req.param("items") == null ? "" : req.param("items")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Replies.fail("Please add product");
        }
        if (given.isEmpty()) return Replies.fail("Please add product");
        double discountPer = req.paramDouble("discountPercentage", 0);
        List<JsonObject> items = new ArrayList<>();
        double total = 0, tax = 0;
        for (JsonElement e : given) {
            JsonObject in = e.getAsJsonObject();
            int productId = in.get("productId").getAsInt();
            int qty = in.get("quantity").getAsInt();
            if (st.find("products", productId) == null) return Replies.fail("Unknown product id " + productId);
            if (qty <= 0) return Replies.fail("Quantity must be at least 1");
            double price = in.get("price").getAsDouble(), disc = in.get("discount").getAsDouble();
            double taxPer = in.get("tax").getAsDouble();
            double taxable = price * qty - price * qty * disc / 100;
            double itemTax = taxable * taxPer / 100;
            JsonObject item = obj("productId", productId, "quantity", qty, "price", price, "discountPer", disc,
                    "tax", taxPer, "amount", round(taxable + itemTax));
            items.add(item);
            total += taxable + itemTax;
            tax += itemTax;
        }
        double totalDiscount = total * discountPer / 100;
        // The app sends its own grand total as totalAmount; it must agree with the items.
        if (Math.abs(req.paramDouble("totalAmount", -1) - (total - totalDiscount)) > 0.01)
            return Replies.fail("Totals do not match the items");
        JsonObject q = obj("quotationDate", date, "customerId", customerId, "businessId", req.paramInt("businessId", 0),
                "discountPercentage", discountPer, "totalAmount", round(total), "totalTax", round(tax),
                "totalDiscount", round(totalDiscount), "grandTotal", round(total - totalDiscount), "termsIds", String.join(",", termIds));
        int id;
        if (old == null) {
            id = st.insert("quotations", obj("userId", user.get("id"), "status", "new", "followupDate", null)).get("id").getAsInt();
            q.addProperty("quotationNumber", String.format(Locale.ROOT, "Q-%04d", id));
            q.addProperty("pdfFile", "http://" + req.header("Host") + "/quotation/pdf/" + id);
        } else {
            id = old.get("id").getAsInt();
            for (JsonObject i : st.list("quotation_items", r -> r.get("quotationId").getAsInt() == id))
                st.delete("quotation_items", i.get("id").getAsInt());
        }
        JsonObject saved = st.update("quotations", id, q);
        for (JsonObject item : items) {
            item.addProperty("quotationId", id);
            st.insert("quotation_items", item);
        }
        return Replies.ok(old == null ? "Quotation generated" : "Quotation updated", obj("quotation", saved));
    }

    /** The PDF: number, date, customer, items, totals and terms on A4 pages. */
    static byte[] pdf(Store st, JsonObject q) throws IOException {
        List<String> lines = new ArrayList<>();
        lines.add("Quotation " + Store.str(q, "quotationNumber"));
        lines.add("Date: " + Store.str(q, "quotationDate"));
        JsonObject c = st.find("customers", (int) Store.num(q, "customerId", 0));
        if (c != null) {
            lines.add("Customer: " + join(" ", c, "firstName", "lastName"));
            lines.add(join(", ", c, "companyName", "email", "phoneNumber"));
            lines.add(join(", ", c, "address", "city", "state", "country", "pinCode"));
        }
        lines.add("");
        lines.add("Items (quantity x price, discount %, tax %, amount):");
        int id = q.get("id").getAsInt();
        for (JsonObject i : st.list("quotation_items", r -> r.get("quotationId").getAsInt() == id)) {
            JsonObject p = st.find("products", i.get("productId").getAsInt());
            lines.add(String.format(Locale.ROOT, "%s: %d x %.2f, %s%%, %s%%, %.2f",
                    p == null ? "#" + i.get("productId") : Store.str(p, "name"), i.get("quantity").getAsInt(),
                    i.get("price").getAsDouble(), i.get("discountPer").getAsString(), i.get("tax").getAsString(),
                    i.get("amount").getAsDouble()));
        }
        lines.add("");
        for (String f : new String[]{"totalAmount", "totalTax", "totalDiscount", "grandTotal"})
            lines.add(String.format(Locale.ROOT, "%s: %.2f", f, q.get(f).getAsDouble()));
        lines.add("");
        lines.add("Terms and conditions:");
        for (String t : Store.str(q, "termsIds").split(",")) {
            JsonObject term = st.find("terms", parseInt(t));
            if (term != null) lines.add("- " + join(" ", term, "title", "description", "terms", "name"));
        }
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPageContentStream text = null;
            float y = 0;
            for (String line : lines) {
                if (text == null || y < 50) {
                    if (text != null) {
                        text.endText();
                        text.close();
                    }
                    PDPage page = new PDPage(PDRectangle.A4);
                    doc.addPage(page);
                    text = new PDPageContentStream(doc, page);
                    text.beginText();
                    text.setFont(PDType1Font.HELVETICA, 11);
                    text.setLeading(16);
                    y = page.getMediaBox().getHeight() - 50;
                    text.newLineAtOffset(50, y);
                }
                text.showText(line.replaceAll("[^\\x20-\\x7e]", "?"));
                text.newLine();
                y -= 16;
            }
            text.endText();
            text.close();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** A row of the given key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Replies.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String join(String sep, JsonObject row, String... keys) {
        List<String> parts = new ArrayList<>();
        for (String k : keys) {
            String v = Store.str(row, k);
            if (v != null && !v.isBlank()) parts.add(v);
        }
        return String.join(sep, parts);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
