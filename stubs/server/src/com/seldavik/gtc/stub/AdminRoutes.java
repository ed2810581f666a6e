// Stand-in for the app's missing backend REST API (see DESIGN.md 3.3): admin's sales persons and
// business details (jobs J16, J18).
package com.seldavik.gtc.stub;

import com.google.gson.JsonObject;

/**
 * Sales persons are rows of "users" with isAdmin 0 and a password, in the admin's business; the
 * business is the row of "businesses" named by the user's businessId.
 */
public final class AdminRoutes {
    private static final String[] BUSINESS_FIELDS = {"name", "email", "phoneNumber", "address", "country", "state",
            "city", "pinCode", "bankAccountName", "bankAccountNo", "bankName", "bankBranch", "bankIfSCCode",
            "panNumber", "gstNumber"};

    private AdminRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", "salesperson/add", req -> saveSalesPerson(s.store, req, -1));
        s.route("POST", "salesperson/update", req -> saveSalesPerson(s.store, req, req.paramInt("id", -1)));
        s.route("GET", "business/detail", req -> {
            JsonObject business = s.store.find("businesses", (int) Store.num(req.user(), "businessId", 0));
            return business == null ? Replies.fail("Business not found")
                    : Replies.ok("Business details", CustomerRoutes.wrap("business", business));
        });
        s.route("POST", "business/update", req -> {
            if (CustomerRoutes.notAdmin(req) != null) return CustomerRoutes.notAdmin(req);
            JsonObject fields = new JsonObject();
            for (String f : BUSINESS_FIELDS) fields.addProperty(f, req.param(f) == null ? "" : req.param(f).trim());
            if (CustomerRoutes.blank(Store.str(fields, "name"))) return Replies.fail("Please enter the business name");
            String email = Store.str(fields, "email");
            if (CustomerRoutes.blank(email)) return Replies.fail("Please enter the business e-mail");
            if (!CustomerRoutes.EMAIL.matcher(email).matches()) return Replies.fail("Please enter a valid business e-mail");
            JsonObject row = s.store.update("businesses", (int) Store.num(req.user(), "businessId", 0), fields);
            return row == null ? Replies.fail("Business not found")
                    : Replies.ok("Business details updated", CustomerRoutes.wrap("business", row));
        });
    }

    /** Adds (id < 0) or updates a sales person after checking the fields; the password is never sent back. */
    private static Object saveSalesPerson(Store store, Request req, int id) {
        if (CustomerRoutes.notAdmin(req) != null) return CustomerRoutes.notAdmin(req);
        JsonObject old = id < 0 ? null : store.find("users", id);
        if (id >= 0 && (old == null || Store.num(old, "isAdmin", 0) == 1)) return Replies.fail("Sales person not found");
        JsonObject f = new JsonObject();
        for (String k : new String[]{"firstName", "lastName", "email", "phoneNumber"}) {
            f.addProperty(k, req.param(k) == null ? "" : req.param(k).trim());
        }
        String email = Store.str(f, "email");
        if (CustomerRoutes.blank(Store.str(f, "firstName"))) return Replies.fail("Please enter the first name");
        if (CustomerRoutes.blank(email) || !CustomerRoutes.EMAIL.matcher(email).matches()) {
            return Replies.fail("Please enter a valid e-mail address");
        }
        if (!store.list("users", u -> email.equalsIgnoreCase(Store.str(u, "email"))
                && u.get("id").getAsInt() != id).isEmpty()) {
            return Replies.fail("This e-mail address is already in use");
        }
        int regionId = req.paramInt("regionId", -1);
        if (store.find("regions", regionId) == null) return Replies.fail("Please select a region");
        f.addProperty("regionId", regionId);
        String password = req.param("password");
        if (id < 0 || !CustomerRoutes.blank(password)) {
            if (password == null || password.length() < 6) return Replies.fail("The password needs at least 6 characters");
            f.addProperty("password", password);
        }
        JsonObject row;
        if (id < 0) {
            f.addProperty("isAdmin", 0);
            f.addProperty("businessId", Store.num(req.user(), "businessId", 0));
            row = store.insert("users", f);
        } else {
            row = store.update("users", id, f);
        }
        row.remove("password");
        return Replies.ok(id < 0 ? "Sales person added" : "Sales person updated", CustomerRoutes.wrap("salesPerson", row));
    }
}
