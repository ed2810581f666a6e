// Stand-in for the app's missing backend REST API: the admin's sales persons and
// business details.
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/** Sales persons are "users" rows with isAdmin 0 in the admin's business; the business is the user's businessId row. */
final class AdminRoutes {
    /** Indian PAN (AAAAA9999A) and GSTIN (state code, PAN, entity digit, Z, check character). */
    static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    static final Pattern GST = Pattern.compile("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]");
    private static final String[] BUSINESS_FIELDS = {"name", "email", "phoneNumber", "address", "country", "state",
            "city", "pinCode", "bankAccountName", "bankAccountNo", "bankName", "bankBranch", "bankIfSCCode",
            "panNumber", "gstNumber"};

    private AdminRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", "salesperson/add", req -> saveSalesPerson(s.store, req, -1));
        s.route("POST", "salesperson/update", req -> saveSalesPerson(s.store, req, req.paramInt("id", -1)));
        s.route("GET", "business/detail", req -> business(s.store, req, null));
        s.route("POST", "business/update", req -> {
            if (CustomerRoutes.notAdmin(req) != null) return CustomerRoutes.notAdmin(req);
            JsonObject f = fields(req, BUSINESS_FIELDS);
            if (f.get("name").getAsString().isEmpty()) return Replies.fail("Please enter the business name");
            if (!CustomerRoutes.EMAIL.matcher(f.get("email").getAsString()).matches()) return Replies.fail("Please enter a valid business e-mail");
            if (!PAN.matcher(f.get("panNumber").getAsString()).matches()) return Replies.fail("Please enter a valid PAN number");
            if (!GST.matcher(f.get("gstNumber").getAsString()).matches()) return Replies.fail("Please enter a valid GST number");
            return business(s.store, req, f);
        });
    }

    /** The caller's business, after merging [fields] into it when given. */
    private static JsonObject business(Store store, Request req, JsonObject fields) {
        int id = (int) Store.num(req.user(), "businessId", 0);
        JsonObject row = fields == null ? store.find("businesses", id) : store.update("businesses", id, fields);
        return row == null ? Replies.fail("Business not found") : Replies.ok("Business details saved", CustomerRoutes.wrap("business", row));
    }

    private static JsonObject fields(Request req, String... names) {
        JsonObject f = new JsonObject();
        for (String k : names) f.addProperty(k, req.param(k) == null ? "" : req.param(k).trim());
        return f;
    }

    /** Adds (id < 0; password required) or updates a sales person (a blank password keeps the old one). */
    private static JsonObject saveSalesPerson(Store store, Request req, int id) {
        if (CustomerRoutes.notAdmin(req) != null) return CustomerRoutes.notAdmin(req);
        JsonObject old = id < 0 ? null : store.find("users", id);
        if (id >= 0 && (old == null || Store.num(old, "isAdmin", 0) == 1)) return Replies.fail("Sales person not found");
        JsonObject f = fields(req, "firstName", "lastName", "email", "phoneNumber");
        String email = f.get("email").getAsString();
        String password = req.param("password");
        int regionId = req.paramInt("regionId", -1);
        if (f.get("firstName").getAsString().isEmpty()) return Replies.fail("Please enter the first name");
        if (!CustomerRoutes.EMAIL.matcher(email).matches()) return Replies.fail("Please enter a valid e-mail address");
        if (!store.list("users", u -> email.equalsIgnoreCase(Store.str(u, "email")) && u.get("id").getAsInt() != id).isEmpty()) {
            return Replies.fail("This e-mail address is already in use");
        }
        if (store.find("regions", regionId) == null) return Replies.fail("Please select a region");
        if (id < 0 || !CustomerRoutes.blank(password)) {
            if (password == null || password.length() < AuthRoutes.MIN_PASSWORD) return Replies.fail("The password needs at least " + AuthRoutes.MIN_PASSWORD + " characters");
            f.addProperty("password", password);
        }
        f.addProperty("regionId", regionId);
        if (id < 0) {
            f.addProperty("isAdmin", 0);
            f.addProperty("businessId", Store.num(req.user(), "businessId", 0));
        }
        JsonObject row = id < 0 ? store.insert("users", f) : store.update("users", id, f);
        return Replies.ok("Sales person saved", CustomerRoutes.wrap("salesPerson", AuthRoutes.publicUser(row)));
    }
}
