// Stand-in for the app's missing backend REST API: categories and products.
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Categories {id, name, image, discount} and products {id, name, code, categoryId, price, gstTax,
 * discountPer, description, images}. Lists are sync endpoints (rows changed after timeStamp);
 * changes are for admins only and checked: a name is required, a product code is unique, a
 * product's category exists, numbers are numbers, and a category still holding products stays.
 */
final class CatalogRoutes {
    private CatalogRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "category/list", req -> syncList(s, req, "categories", "categoryList"));
        s.route("GET", "product/list", req -> syncList(s, req, "products", "productList"));

        s.route("POST", "category/add", req -> {
            String error = checkCategory(req);
            if (error != null) return Replies.fail(error);
            return Replies.ok("Category added", one("category", s.store.insert("categories", categoryFields(req))));
        });
        s.route("POST", "category/update", req -> {
            String error = checkCategory(req);
            if (error != null) return Replies.fail(error);
            int id = req.paramInt("id", 0);
            if (s.store.find("categories", id) == null) return Replies.fail("Category not found");
            return Replies.ok("Category updated", one("category", s.store.update("categories", id, categoryFields(req))));
        });
        s.route("POST", "category/remove", req -> {
            if (!isAdmin(req)) return Replies.fail("Only an admin can change categories");
            int id = req.paramInt("id", 0);
            if (s.store.find("categories", id) == null) return Replies.fail("Category not found");
            if (!s.store.list("products", p -> Store.num(p, "categoryId", -1) == id).isEmpty()) {
                return Replies.fail("This category still has products: move or remove them first");
            }
            s.store.delete("categories", id);
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            return Replies.ok("Category removed", data);
        });

        s.route("POST", "product/add", req -> {
            String error = checkProduct(s, req, 0);
            if (error != null) return Replies.fail(error);
            return Replies.ok("Product added", one("product", s.store.insert("products", productFields(req))));
        });
        s.route("POST", "product/update", req -> {
            int id = req.paramInt("id", 0);
            if (s.store.find("products", id) == null) return Replies.fail("Product not found");
            String error = checkProduct(s, req, id);
            if (error != null) return Replies.fail(error);
            return Replies.ok("Product updated", one("product", s.store.update("products", id, productFields(req))));
        });
    }

    private static JsonObject syncList(StubServer s, Request req, String table, String key) {
        req.user();
        long since = req.paramLong("timeStamp", 0L);
        long stamp = s.store.now();
        List<JsonObject> rows = s.store.list(table, r -> Store.num(r, "updatedAt", 0) > since);
        JsonObject data = new JsonObject();
        data.add(key, Replies.GSON.toJsonTree(rows));
        data.addProperty("timeStamp", stamp);
        return Replies.ok(rows.size() + " rows", data);
    }

    private static boolean isAdmin(Request req) {
        return Store.num(req.user(), "isAdmin", 0) == 1;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** null when v is absent or blank, else its value, or NaN when it is not a number. */
    private static Double number(String v) {
        if (blank(v)) return null;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static boolean percent(String v) {
        Double d = number(v);
        return d == null || (d >= 0 && d <= 100);
    }

    private static String checkCategory(Request req) {
        if (!isAdmin(req)) return "Only an admin can change categories";
        if (blank(req.param("name"))) return "Please enter the category name";
        if (!percent(req.param("discount"))) return "Discount must be a number from 0 to 100";
        return null;
    }

    private static String checkProduct(StubServer s, Request req, int selfId) {
        if (!isAdmin(req)) return "Only an admin can change products";
        if (blank(req.param("name"))) return "Please enter the product name";
        String code = req.param("code");
        if (blank(code)) return "Please enter the product code";
        String wanted = code.trim().toLowerCase(Locale.ROOT);
        boolean taken = !s.store.list("products", p -> Store.num(p, "id", 0) != selfId
                && wanted.equals(String.valueOf(Store.str(p, "code")).trim().toLowerCase(Locale.ROOT))).isEmpty();
        if (taken) return "Product code " + code.trim() + " already exists";
        if (s.store.find("categories", req.paramInt("categoryId", 0)) == null) return "Please choose an existing category";
        Double price = number(req.param("price"));
        if (price == null || price.isNaN() || price < 0) return "Please enter a valid price";
        if (!percent(req.param("gstTax"))) return "Tax must be a number from 0 to 100";
        if (!percent(req.param("discountPer"))) return "Discount must be a number from 0 to 100";
        return null;
    }

    private static JsonObject categoryFields(Request req) {
        JsonObject row = new JsonObject();
        row.addProperty("name", req.param("name").trim());
        row.addProperty("discount", orZero(req.param("discount")));
        return row;
    }

    private static JsonObject productFields(Request req) {
        JsonObject row = new JsonObject();
        row.addProperty("name", req.param("name").trim());
        row.addProperty("code", req.param("code").trim());
        row.addProperty("categoryId", req.paramInt("categoryId", 0));
        row.addProperty("price", number(req.param("price")));
        row.addProperty("gstTax", orZero(req.param("gstTax")));
        row.addProperty("discountPer", orZero(req.param("discountPer")));
        row.addProperty("description", req.param("description") == null ? "" : req.param("description").trim());
        return row;
    }

    private static double orZero(String v) {
        Double d = number(v);
        return d == null ? 0 : d;
    }

    private static JsonObject one(String key, JsonObject row) {
        JsonObject data = new JsonObject();
        data.add(key, row);
        return data;
    }
}
