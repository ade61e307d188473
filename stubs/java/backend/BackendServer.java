// Stand-in for the app's REST backend (which can't be had here): an in-memory HTTP server on 127.0.0.1 that
// implements every endpoint of src/main/java/com/syrolia/**/api/*.java, seeded from stubs/backend-data.json (or the
// file named by -Dtukicar.backend.data). It also serves the uploaded photos (/files/N.png), the tree of the Firebase
// database stand-in (/firebase/{path}) and the search of the Places stand-in (/places?query=text).
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    /** Request state ids (names in the data file's "statuses", listed in the order a request moves through them). */
    static final int OPEN = 1, TAKE_COURTESY = 3, DAMAGE_REPORT = 6, TO_WORKSHOP = 10, REPAIRED = 12, RETURN_COURTESY = 19, CLOSED = 20;
    /** States about the courtesy vehicle: skipped when the request has needs_vehicle == 0. */
    static final Set<Integer> COURTESY = Set.of(3, 4, 5, 17, 18, 19);
    /** Hand-over states (Activity_Upload): leaving one needs at least two photos and a signature taken in it. */
    static final Set<Integer> SIGNED = Set.of(3, 5, 8, 10, 14, 16, 17, 19);
    static final int CUSTOMER = 1, DRIVER = 2;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"), DATE_IN = DateTimeFormatter.ofPattern("yyyy-M-d H:m");

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();

    private BackendServer(HttpServer http, JsonObject db) {
        this.http = http;
        this.db = db;
    }

    /** Starts on 127.0.0.1:port (0 = a free port), seeded afresh from the data file. */
    public static BackendServer start(int port) throws IOException {
        String data = System.getProperty("tukicar.backend.data", "stubs/backend-data.json");
        JsonObject db = JsonParser.parseString(Files.readString(Path.of(data))).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server = new BackendServer(http, db);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        System.out.println("backend: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    /** An answer other than 200: {"message": ...} with this status code. */
    static final class Err extends RuntimeException {
        final int code;
        Err(int code, String message) { super(message); this.code = code; }
    }

    static void must(boolean ok, int code, String message) { if (!ok) throw new Err(code, message); }

    /** One HTTP request: key is "METHOD /path" with each numeric segment replaced by '#' and kept in ids. */
    final class Request {
        final String method, path, host, auth, key;
        final JsonObject body;
        final List<Integer> ids = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            path = uri.getPath();
            host = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + port());
            auth = ex.getRequestHeaders().getFirst("Authorization");
            String raw = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            body = raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            if (uri.getRawQuery() != null) for (String p : uri.getRawQuery().split("&")) {
                String[] kv = p.split("=", 2);
                query.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
            StringBuilder k = new StringBuilder(method).append(' ');
            for (String seg : path.split("/")) if (!seg.isEmpty()) {
                if (seg.matches("-?\\d+")) { ids.add(Integer.valueOf(seg)); seg = "#"; }
                k.append('/').append(seg);
            }
            key = k.toString();
        }

        String s(String k) { return str(body, k); }
        Integer n(String k) { return num(body, k); }
        String need(String k) {
            String v = s(k);
            must(v != null && !v.isBlank(), 400, "Falta el campo " + k);
            return v.trim();
        }
        int id() { return ids.get(0); }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Request x = new Request(ex);
            if (x.method.equals("GET") && x.path.startsWith("/files/")) {
                int n = Integer.parseInt(x.path.substring(7).replaceAll("\\..*", ""));
                must(n >= 0 && n < files.size(), 404, "Fichero no encontrado");
                out = files.get(n);
                type = isJpeg(out) ? "image/jpeg" : "image/png";
            } else out = GSON.toJson(route(x)).getBytes(UTF_8);
        } catch (Err e) {
            code = e.code;
            out = GSON.toJson(msg(e.getMessage())).getBytes(UTF_8);
        } catch (RuntimeException e) { // unparsable JSON, a number that is not one, ...
            code = 400;
            out = GSON.toJson(msg("Petición no válida: " + e.getMessage())).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    private JsonElement route(Request x) {
        if (x.method.equals("GET") && x.path.startsWith("/firebase")) {
            JsonElement e = db.get("firebase");
            for (String seg : x.path.substring(9).split("/")) if (!seg.isEmpty() && e != null && !e.isJsonNull())
                e = e.isJsonObject() ? e.getAsJsonObject().get(seg)
                        : e.isJsonArray() && seg.matches("\\d+") && Integer.parseInt(seg) < e.getAsJsonArray().size() ? e.getAsJsonArray().get(Integer.parseInt(seg)) : null;
            return e == null ? JsonNull.INSTANCE : e;
        }
        switch (x.key) {
            case "GET /places": {
                String q = x.query.getOrDefault("query", "").toLowerCase();
                return list("places", p -> (str(p, "name") + "\n" + str(p, "address")).toLowerCase().contains(q));
            }
            case "POST /api/auth/login": {
                JsonObject u = userByEmail(x.s("email"));
                must(u != null && x.s("password") != null && x.s("password").equals(str(u, "_password")), 400, "invalid_credentials");
                return login(u);
            }
            case "POST /api/auth/socialMediaLogin": {
                String email = x.need("email");
                JsonObject u = userByEmail(email);
                if (u == null) u = newCustomer(email, Objects.requireNonNullElse(x.s("name"), email), null, null, 0);
                u.addProperty("_provider", x.s("provider"));
                u.addProperty("_provider_id", x.s("provider_id"));
                return login(u);
            }
            case "POST /api/auth/signup": {
                String email = x.need("email").toLowerCase(), password = x.need("password");
                must(email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 400, "El email no es válido");
                must(password.length() >= 6, 400, "La contraseña debe tener al menos 6 caracteres");
                must(userByEmail(email) == null, 400, "El email ya está registrado");
                newCustomer(email, x.need("name"), password, x.s("telefono"), Objects.requireNonNullElse(x.n("notifications"), 0));
                return msg("Usuario registrado correctamente");
            }
        }
        Integer uid = x.auth != null && x.auth.startsWith("Bearer ") ? tokens.get(x.auth.substring(7).trim()) : null;
        must(uid != null, 401, "Unauthenticated.");
        JsonObject u = byId("users", uid);
        int type = num(u, "user_type_id"), me = num(u, "entity_id");
        switch (x.key) {
            case "GET /api/auth/user":
                return userData(u);
            case "GET /api/zipCodes": return list("zip_codes", e -> true);
            case "GET /api/brokers": return list("brokers", e -> true);
            case "GET /api/insurances": return list("insurances", e -> true);
            case "GET /api/vehicleDamages": return list("vehicle_damages", e -> true);
            case "GET /api/plans/index": return list("plans", e -> true);
            case "GET /api/customerRequests/showTermsAndConditions": return msg(db.get("terms_and_conditions").getAsString());
            case "PUT /api/users/updateNotificationToken":
                u.addProperty("token_de_notificacion", x.need("token_de_notificacion")); // listed back with the user
                return msg("Token de notificación actualizado");
            case "PUT /api/users/updateAvatar/#":
                must(x.id() == uid, 403, "No puedes modificar otro usuario");
                u.addProperty("avatar", file(x, x.need("avatar")));
                return msg("Foto de perfil actualizada");
            case "PUT /api/users/updateLicense/#": {
                must(x.id() == uid, 403, "No puedes modificar otro usuario");
                String side = x.need("side"), photo = Objects.requireNonNullElse(x.s("photo"), "");
                must(side.equals("front") || side.equals("back"), 400, "side debe ser front o back");
                String url = photo.isBlank() ? "" : file(x, photo);
                u.getAsJsonObject("_license").addProperty(side, url);
                JsonObject r = new JsonObject();
                r.addProperty("status", true);
                r.addProperty("photo_url", url);
                return r;
            }
            case "PUT /api/users/#": // driver profile
                must(x.id() == uid, 403, "No puedes modificar otro usuario");
                u.addProperty("name", x.need("nombre"));
                if (x.s("telefono") != null) u.addProperty("telefono", x.s("telefono"));
                if (x.s("direccion") != null) u.addProperty("address", x.s("direccion"));
                return msg("Perfil actualizado");
        }
        if (type == DRIVER) return driverRoute(x, u, me);
        must(type == CUSTOMER, 403, "Solo para clientes");
        return customerRoute(x, u, me);
    }

    private JsonElement customerRoute(Request x, JsonObject u, int me) {
        int uid = num(u, "id");
        JsonObject c = u.getAsJsonObject("customer"), sub = u.getAsJsonObject("_subscription");
        switch (x.key) {
            case "PUT /api/customers/#": {
                must(x.id() == me, 403, "No puedes modificar otro cliente");
                if (x.s("nombre") != null) u.addProperty("name", x.need("nombre"));
                if (x.s("telefono") != null) u.addProperty("telefono", x.s("telefono"));
                if (x.s("nif") != null) c.addProperty("nif", x.s("nif"));
                if (x.n("broker_id") != null) {
                    must(byId("brokers", x.n("broker_id")) != null, 400, "Corredor no encontrado");
                    c.addProperty("broker_id", x.n("broker_id"));
                }
                if (x.s("credit_card_token") != null) { // the card stays with the payment service; its token ends with the last four digits
                    String t = x.need("credit_card_token"), digits = t.replaceAll("\\D", ""), src = digits.length() >= 4 ? digits : t;
                    c.addProperty("last4", src.substring(Math.max(0, src.length() - 4)));
                    u.addProperty("_card_token", t);
                }
                return msg("Datos actualizados");
            }
            case "DELETE /api/customers/deleteCustomerCard/#":
                must(x.id() == me, 403, "No puedes modificar otro cliente");
                must(str(c, "last4") != null, 400, "No tienes ninguna tarjeta guardada");
                c.add("last4", JsonNull.INSTANCE);
                u.remove("_card_token");
                return msg("Tarjeta eliminada");
            case "POST /api/plans/pay":
            case "POST /api/subscriptions/update": {
                x.need("credit_card_token");
                String price = x.need("price_id");
                JsonObject plan = first("plans", p -> price.equals(str(p, "price_id")));
                must(plan != null, 400, "Plan no encontrado");
                boolean update = x.key.endsWith("update");
                must(!update || sub != null, 400, "No tienes ninguna suscripción que actualizar");
                if (!update) {
                    sub = new JsonObject();
                    sub.addProperty("id_stripe_subscription", "sub_" + UUID.randomUUID().toString().substring(0, 8));
                    u.add("_subscription", sub);
                }
                sub.addProperty("plan_id", num(plan, "id"));
                sub.addProperty("status", "active");
                return msg("Suscrito al " + str(plan, "name"));
            }
            case "POST /api/subscriptions/cancel":
                must(sub != null && x.need("id_stripe_subscription").equals(str(sub, "id_stripe_subscription")), 400, "Suscripción no encontrada");
                sub.addProperty("status", "inactive");
                return msg("Suscripción cancelada");

            case "GET /api/customerAddresses": return list("addresses", a -> num(a, "user_id") == uid && isNull(a, "deleted_at"));
            case "POST /api/addresses":
            case "PUT /api/addresses/#": {
                JsonObject a = x.ids.isEmpty() ? add("addresses") : own("addresses", x.id(), "user_id", uid);
                a.addProperty("user_id", uid);
                a.addProperty("address", x.need("address"));
                a.addProperty("description", Objects.requireNonNullElse(x.s("description"), ""));
                return msg(x.ids.isEmpty() ? "Dirección creada" : "Dirección actualizada");
            }
            case "DELETE /api/addresses/#": {
                JsonObject a = own("addresses", x.id(), "user_id", uid);
                must(first("customer_requests", r -> active(r) && (Objects.equals(num(r, "pick_up_address_id"), x.id())
                        || Objects.equals(num(r, "delivery_address_id"), x.id()))) == null, 400, "La dirección está en una solicitud en curso");
                a.addProperty("deleted_at", now());
                return msg("Dirección eliminada");
            }

            case "GET /api/ownedVehicles": {
                JsonArray l = new JsonArray();
                for (JsonObject v : all("customer_vehicles")) if (num(v, "customer_id") == me && isNull(v, "deleted_at")) l.add(vehicle(num(v, "id")));
                return l;
            }
            case "POST /api/customerVehicles":
            case "PUT /api/customerVehicles/#": {
                String plate = x.need("license_plate").toUpperCase().replace(" ", "");
                Integer ins = x.n("insurance_id");
                must(ins == null || byId("insurances", ins) != null, 400, "Aseguradora no encontrada");
                must(first("customer_vehicles", v -> num(v, "customer_id") == me && isNull(v, "deleted_at") && plate.equals(str(v, "license_plate"))
                        && (x.ids.isEmpty() || num(v, "id") != x.id())) == null, 400, "Ya tienes un vehículo con esa matrícula");
                JsonObject v = x.ids.isEmpty() ? add("customer_vehicles") : own("customer_vehicles", x.id(), "customer_id", me);
                v.addProperty("customer_id", me);
                for (String k : new String[]{"make", "model", "year"}) v.addProperty(k, x.need(k));
                v.addProperty("color", Objects.requireNonNullElse(x.s("color"), ""));
                v.addProperty("license_plate", plate);
                v.addProperty("insurance_id", ins);
                return msg(x.ids.isEmpty() ? "Vehículo creado" : "Vehículo actualizado");
            }
            case "DELETE /api/customerVehicles/#": {
                JsonObject v = own("customer_vehicles", x.id(), "customer_id", me);
                must(!inUse(x.id()), 400, "El vehículo está en una solicitud en curso");
                v.addProperty("deleted_at", now());
                return msg("Vehículo eliminado");
            }

            case "POST /api/customerRequests": {
                Integer vid = x.n("customer_vehicle_id"), pick = x.n("pick_up_address_id"), del = x.n("delivery_address_id"), tipo = x.n("tipo");
                int needs = Objects.requireNonNullElse(x.n("necesita_vehiculo"), 0);
                JsonObject v = vid == null ? null : byId("customer_vehicles", vid);
                must(v != null && num(v, "customer_id") == me && isNull(v, "deleted_at"), 400, "Vehículo no encontrado");
                must(!inUse(vid), 400, "El vehículo ya está en una solicitud en curso");
                must(tipo != null && (tipo == 1 || tipo == 2) && (needs == 0 || needs == 1), 400, "Tipo de solicitud no válido");
                JsonArray damages = body(x, "danos_de_vehiculo");
                must(damages.size() >= 2, 400, "Debe seleccionar al menos dos zonas (partes)");
                for (JsonElement d : damages) must(byId("vehicle_damages", d.getAsInt()) != null, 400, "Daño no encontrado: " + d);
                boolean withDriver = pick != null && pick != -1;
                must(!withDriver || ownAddress(pick, uid), 400, "Dirección de recogida no encontrada");
                must(del == null || del == -1 || ownAddress(del, uid), 400, "Dirección de entrega no encontrada");
                JsonObject plan = sub == null ? null : byId("plans", num(sub, "plan_id"));
                must(!withDriver || plan != null && "active".equals(str(sub, "status")) && num(plan, "includes_driver") == 1, 400, "Tu plan no incluye driver");
                JsonObject lic = u.getAsJsonObject("_license");
                must(needs == 0 || !str(lic, "front").isEmpty() && !str(lic, "back").isEmpty(), 400, "Falta el carné de conducir (delantera y trasera)");
                String pickAt = date(x.need("fecha_hora_de_recogida")), delAt = x.s("fecha_hora_de_entrega");
                JsonObject r = add("customer_requests");
                r.addProperty("customer_id", me);
                r.addProperty("customer_vehicle_id", vid);
                r.addProperty("insurance_id", x.n("insurance_id") != null ? x.n("insurance_id") : num(v, "insurance_id"));
                r.addProperty("type", tipo);
                r.addProperty("needs_vehicle", needs);
                r.addProperty("private", 0);
                r.addProperty("pick_up_address_id", withDriver ? pick : null);
                r.addProperty("delivery_address_id", del == null || del == -1 ? null : del);
                r.addProperty("date_time_pick_up", pickAt);
                r.addProperty("date_time_delivery", delAt == null ? null : date(delAt));
                for (String k : new String[]{"workshop_id", "workshop_vehicle_id", "ingress_driver_id", "egress_driver_id", "deleted_at"}) r.add(k, JsonNull.INSTANCE);
                r.addProperty("updated_at", now());
                r.addProperty("_status", OPEN);
                r.add("_damage_ids", damages);
                if (x.s("firma") != null && !x.s("firma").isBlank()) r.addProperty("_signature", file(x, x.s("firma")));
                return msg("Solicitud creada con éxito");
            }
            case "GET /api/customerRequests/activeCustomerRequestsByCustomerId/#":
            case "GET /api/customerRequests/closedCustomerRequests/#": {
                must(x.id() == me, 403, "No puedes ver las solicitudes de otro cliente");
                boolean closed = x.key.contains("closed");
                JsonArray l = new JsonArray();
                for (JsonObject r : all("customer_requests")) if (num(r, "customer_id") == me && active(r) != closed) l.add(full(r));
                return l;
            }
            case "DELETE /api/customerRequests/#": {
                JsonObject r = own("customer_requests", x.id(), "customer_id", me);
                must(num(r, "_status") == OPEN && isNull(r, "ingress_driver_id"), 400, "Solo se pueden anular solicitudes abiertas");
                db.getAsJsonArray("customer_requests").remove(r);
                return msg("Solicitud anulada");
            }
            case "PUT /api/customerRequests/setAddressAndDateOfDelivery/#": {
                JsonObject r = own("customer_requests", x.id(), "customer_id", me);
                must(num(r, "_status") == REPAIRED && isNull(r, "egress_driver_id"), 400, "La entrega solo se fija con la reparación finalizada y sin driver asignado");
                Integer a = x.n("delivery_address_id");
                must(a != null && ownAddress(a, uid), 400, "Dirección de entrega no encontrada");
                r.addProperty("delivery_address_id", a);
                r.addProperty("date_time_delivery", date(x.need("fecha_hora_de_entrega")));
                r.addProperty("updated_at", now());
                return msg("Entrega programada");
            }
            case "POST /api/ratings/driverRatings":
            case "POST /api/ratings/workshopRatings": {
                JsonObject r = own("customer_requests", Objects.requireNonNullElse(x.n("customer_request_id"), -1), "customer_id", me);
                must(num(r, "_status") == CLOSED, 400, "Solo se pueden valorar solicitudes cerradas");
                must(x.body.has("valoracion") && x.body.get("valoracion").getAsDouble() >= 0 && x.body.get("valoracion").getAsDouble() <= 5, 400, "La valoración debe estar entre 0 y 5");
                boolean driver = x.key.endsWith("driverRatings");
                String rol = driver ? x.need("rol") : null, who = driver ? "driver_id" : "workshop_id";
                must(!driver || rol.equals("INGRESO") || rol.equals("EGRESO"), 400, "rol debe ser INGRESO o EGRESO");
                Integer id = x.n(who);
                must(id != null && id.equals(num(r, !driver ? "workshop_id" : rol.equals("INGRESO") ? "ingress_driver_id" : "egress_driver_id")), 400, "No participó en esta solicitud");
                must(!rated(num(r, "id"), who, rol), 400, "Ya has valorado esta solicitud");
                JsonObject rating = add("ratings");
                rating.addProperty("customer_request_id", num(r, "id"));
                rating.addProperty(who, id);
                if (driver) rating.addProperty("rol", rol);
                rating.add("valoracion", x.body.get("valoracion"));
                rating.addProperty("comentario", Objects.requireNonNullElse(x.s("comentario"), ""));
                rating.addProperty("user_id", uid);
                return msg("Valoración enviada");
            }
            case "POST /api/sinister/add/photo": {
                JsonObject r = own("customer_requests", Objects.requireNonNullElse(x.n("customer_request_id"), -1), "customer_id", me);
                String url = addPhoto(x, r, "_photos");
                JsonObject o = new JsonObject();
                o.addProperty("photo_url", url);
                o.addProperty("status", true);
                return o;
            }
            case "PUT /api/sinister/delete/photo":
                return removePhoto(x, own("customer_requests", Objects.requireNonNullElse(x.n("customer_request_id"), -1), "customer_id", me), "_photos");
            case "GET /api/customerRequests/customerRequestStatusPhotosById/#":
                return photos(own("customer_requests", x.id(), "customer_id", me), "_photos", true);
        }
        throw new Err(404, "No disponible para este usuario: " + x.method + " " + x.path);
    }

    private JsonElement driverRoute(Request x, JsonObject u, int me) {
        switch (x.key) {
            case "GET /api/customerRequests/activeOpenCustomerRequests": {
                JsonArray l = new JsonArray();
                for (JsonObject r : all("customer_requests")) if (takeable(r)) l.add(full(r));
                return l;
            }
            case "GET /api/customerRequests/getAssignedCustomerRequests": {
                JsonArray l = new JsonArray();
                for (JsonObject r : all("customer_requests"))
                    if (Objects.equals(num(r, "ingress_driver_id"), me) || Objects.equals(num(r, "egress_driver_id"), me)) l.add(full(r));
                return l;
            }
            case "GET /api/workshops/activeWorkshops":
            case "GET /api/workshops": {
                JsonArray l = new JsonArray();
                for (JsonObject w : all("workshops")) if (x.key.endsWith("/api/workshops") || num(w, "active") == 1) l.add(workshop(num(w, "id")));
                return l;
            }
            case "GET /api/workshopVehicles/availableWorkshopVehiclesByWorkshopId/#":
                must(byId("workshops", x.id()) != null, 404, "Taller no encontrado");
                return list("workshop_vehicles", v -> num(v, "workshop_id") == x.id() && num(v, "available") == 1);
            case "PUT /api/customerRequests/transitionToNewState/#": {
                JsonObject r = byId("customer_requests", x.id());
                must(r != null, 404, "Solicitud no encontrada");
                int st = num(r, "_status");
                must(st != CLOSED, 400, "La solicitud ya está cerrada");
                if (takeable(r)) r.addProperty(st == OPEN ? "ingress_driver_id" : "egress_driver_id", me); // accepting
                else {
                    must(st != REPAIRED, 400, "Falta la dirección y fecha de entrega");
                    must(Objects.equals(num(r, st < REPAIRED ? "ingress_driver_id" : "egress_driver_id"), me), 403, "La solicitud no está asignada a ti");
                    if (SIGNED.contains(st)) {
                        must(photos(r, "_photos", true).get("photos").getAsJsonArray().size() >= 2, 400, "Muy pocas fotos del vehiculo");
                        must(photos(r, "_signatures", true).get("photos").getAsJsonArray().size() > 0, 400, "Se requiere la firma del responsable");
                    }
                    Integer wid = x.n("workshop_id"), vid = x.n("workshop_vehicle_id");
                    if (st == TAKE_COURTESY || st == TO_WORKSHOP) {
                        JsonObject w = wid == null ? null : byId("workshops", wid);
                        must(w != null && num(w, "active") == 1, 400, "Taller no encontrado");
                        if (st == TO_WORKSHOP || isNull(r, "workshop_id")) r.addProperty("workshop_id", wid);
                    }
                    if (st == TAKE_COURTESY) {
                        JsonObject v = vid == null ? null : byId("workshop_vehicles", vid);
                        must(v != null && num(v, "workshop_id").equals(wid) && num(v, "available") == 1, 400, "Vehículo de cortesía no disponible");
                        v.addProperty("available", 0);
                        r.addProperty("workshop_vehicle_id", vid);
                    }
                    if (st == RETURN_COURTESY && byId("workshop_vehicles", num(r, "workshop_vehicle_id")) != null)
                        byId("workshop_vehicles", num(r, "workshop_vehicle_id")).addProperty("available", 1);
                    must(st != DAMAGE_REPORT || r.has("_damage_photos") && r.getAsJsonArray("_damage_photos").size() > 0, 400, "Debe adjuntar el parte de daño");
                    if (x.body.has("observations")) r.addProperty("_observations", x.s("observations"));
                }
                List<Integer> order = order(r);
                int next = order.get(order.indexOf(st) + 1);
                r.addProperty("_status", next);
                r.addProperty("updated_at", now());
                return msg("Estado actualizado: " + str(byId("statuses", next), "name"));
            }
        }
        JsonObject r = byId("customer_requests", x.ids.isEmpty() ? -1 : x.id());
        must(r != null && (Objects.equals(num(r, "ingress_driver_id"), me) || Objects.equals(num(r, "egress_driver_id"), me)), 404, "Solicitud no encontrada");
        switch (x.key) {
            case "GET /api/customerRequests/customerRequestStatusPhotosById/#": return photos(r, "_photos", true);
            case "PUT /api/customerRequests/uploadCustomerRequestPhoto/#": return msg(addPhoto(x, r, "_photos"));
            case "PUT /api/customerRequests/deleteCustomerRequestPhoto/#": return removePhoto(x, r, "_photos");
            case "PUT /api/customerRequests/uploadCustomerRequestSignature/#":
                addPhoto(x, r, "_signatures");
                return msg("Firma guardada");
            case "GET /api/vehicleDamageReports/getVehicleDamageReportByCustomerRequestId/#": {
                JsonObject o = photos(r, "_damage_photos", false);
                o.add("observations", r.get("_observations"));
                return o;
            }
            case "PUT /api/vehicleDamageReports/uploadVehicleDamageReportPhoto/#": {
                JsonObject o = msg("Foto añadida al parte de daños");
                o.addProperty("photo_url", addPhoto(x, r, "_damage_photos"));
                return o;
            }
            case "PUT /api/vehicleDamageReports/deleteVehicleDamageReportPhoto/#": return removePhoto(x, r, "_damage_photos");
        }
        throw new Err(404, "No disponible para este usuario: " + x.method + " " + x.path);
    }

    // ---- requests ----

    /** The states this request goes through, in order. */
    private List<Integer> order(JsonObject r) {
        List<Integer> l = new ArrayList<>();
        for (JsonObject s : all("statuses")) if (num(r, "needs_vehicle") == 1 || !COURTESY.contains(num(s, "id"))) l.add(num(s, "id"));
        return l;
    }

    private boolean active(JsonObject r) { return num(r, "_status") != CLOSED; }

    /** In the drivers' open list: a new request to pick up, or a repaired one whose delivery is set. */
    private boolean takeable(JsonObject r) {
        int st = num(r, "_status");
        return st == OPEN && isNull(r, "ingress_driver_id") && !isNull(r, "pick_up_address_id")
                || st == REPAIRED && isNull(r, "egress_driver_id") && !isNull(r, "delivery_address_id") && !isNull(r, "date_time_delivery");
    }

    private boolean inUse(int vehicleId) {
        return first("customer_requests", r -> active(r) && num(r, "customer_vehicle_id") == vehicleId) != null;
    }

    private boolean rated(int requestId, String who, String rol) {
        return first("ratings", g -> num(g, "customer_request_id") == requestId && g.has(who) && Objects.equals(str(g, "rol"), rol)) != null;
    }

    /** A request as the app reads it: the stored fields with the related objects nested. */
    private JsonObject full(JsonObject r) {
        JsonObject o = pub(r);
        int st = num(r, "_status"), id = num(r, "id");
        JsonArray statuses = new JsonArray();
        for (int s : order(r)) {
            statuses.add(pub(byId("statuses", s)));
            if (s == st) break;
        }
        o.add("statuses", statuses);
        JsonArray damages = new JsonArray();
        for (JsonElement d : r.getAsJsonArray("_damage_ids")) {
            JsonObject dm = pub(byId("vehicle_damages", d.getAsInt())), pivot = new JsonObject();
            pivot.addProperty("customer_request_id", id);
            pivot.addProperty("vehicle_damage_id", d.getAsInt());
            dm.add("pivot", pivot);
            damages.add(dm);
        }
        o.add("vehicle_damages", damages);
        o.add("customer_vehicle", vehicle(num(r, "customer_vehicle_id")));
        o.add("pick_up_address", pubOrNull(byId("addresses", num(r, "pick_up_address_id"))));
        o.add("delivery_address", pubOrNull(byId("addresses", num(r, "delivery_address_id"))));
        o.add("workshop", workshop(num(r, "workshop_id")));
        o.add("workshop_vehicle", pubOrNull(byId("workshop_vehicles", num(r, "workshop_vehicle_id"))));
        o.add("ingress_driver", driver(num(r, "ingress_driver_id")));
        o.add("egress_driver", driver(num(r, "egress_driver_id")));
        JsonObject cr = new JsonObject(), dr = new JsonObject();
        cr.addProperty("ingress_driver_was_rated", rated(id, "driver_id", "INGRESO"));
        cr.addProperty("egress_driver_was_rated", rated(id, "driver_id", "EGRESO"));
        cr.addProperty("workshop_was_rated", rated(id, "workshop_id", null));
        dr.addProperty("workshop_was_rated_by_ingress_driver", false); // drivers have no rating call in the app
        dr.addProperty("workshop_was_rated_by_egress_driver", false);
        o.add("customer_object_rating", cr);
        o.add("driver_object_rating", dr);
        o.add("workshop_object_rating", new JsonObject());
        return o;
    }

    private JsonElement vehicle(Integer id) {
        JsonObject v = byId("customer_vehicles", id);
        if (v == null) return JsonNull.INSTANCE;
        JsonObject o = pub(v), c = new JsonObject();
        o.addProperty("available", inUse(id) ? 0 : 1);
        o.add("insurance", pubOrNull(byId("insurances", num(v, "insurance_id"))));
        JsonObject owner = first("users", u -> num(u, "user_type_id") == CUSTOMER && num(u, "entity_id").equals(num(v, "customer_id")));
        c.addProperty("id", num(v, "customer_id"));
        c.add("user", publicUser(owner));
        o.add("customer", c);
        return o;
    }

    private JsonElement driver(Integer id) {
        JsonObject u = id == null ? null : first("users", d -> num(d, "user_type_id") == DRIVER && id.equals(num(d, "entity_id")));
        if (u == null) return JsonNull.INSTANCE;
        JsonObject o = pub(u.getAsJsonObject("driver"));
        o.add("driver_rating", average("driver_id", id));
        o.add("user", publicUser(u));
        return o;
    }

    private JsonElement workshop(Integer id) {
        JsonObject w = byId("workshops", id);
        if (w == null) return JsonNull.INSTANCE;
        JsonObject o = pub(w);
        o.add("rating", average("workshop_id", id));
        o.addProperty("available_vehicles", list("workshop_vehicles", v -> id.equals(num(v, "workshop_id")) && num(v, "available") == 1).size());
        return o;
    }

    private JsonElement average(String who, int id) {
        double sum = 0;
        int n = 0;
        for (JsonObject g : all("ratings")) if (Objects.equals(num(g, who), id)) { sum += g.get("valoracion").getAsDouble(); n++; }
        return n == 0 ? JsonNull.INSTANCE : GSON.toJsonTree(sum / n);
    }

    // ---- photos: stored per request as {status, url}; listed for the request's current state ----

    private String addPhoto(Request x, JsonObject r, String key) {
        String url = file(x, x.need("photo"));
        JsonObject p = new JsonObject();
        p.addProperty("status", num(r, "_status"));
        p.addProperty("url", url);
        if (!r.has(key)) r.add(key, new JsonArray());
        r.getAsJsonArray(key).add(p);
        return url;
    }

    private JsonObject removePhoto(Request x, JsonObject r, String key) {
        String url = x.need("photo");
        JsonArray l = r.has(key) ? r.getAsJsonArray(key) : new JsonArray();
        must(l.remove(first(l, p -> url.equals(str(p, "url")))), 400, "Foto no encontrada");
        return msg("Foto eliminada");
    }

    private JsonObject photos(JsonObject r, String key, boolean currentState) {
        JsonArray urls = new JsonArray();
        if (r.has(key)) for (JsonObject p : objects(r.getAsJsonArray(key)))
            if (!currentState || num(p, "status").equals(num(r, "_status"))) urls.add(p.get("url"));
        JsonObject o = new JsonObject();
        o.add("photos", urls);
        return o;
    }

    /** Decodes a base64 image, keeps it, and answers the URL it is served at (same host and port as the request). */
    private String file(Request x, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw new Err(400, "La imagen no está en base64");
        }
        must(bytes.length > 0, 400, "La imagen está vacía");
        files.add(bytes);
        return "http://" + x.host + "/files/" + (files.size() - 1) + (isJpeg(bytes) ? ".jpg" : ".png");
    }

    static boolean isJpeg(byte[] b) { return b.length > 1 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8; }

    // ---- users ----

    private JsonObject userByEmail(String email) {
        return email == null ? null : first("users", u -> email.trim().equalsIgnoreCase(str(u, "email")));
    }

    private JsonObject newCustomer(String email, String name, String password, String phone, int notifications) {
        int entity = all("users").stream().filter(u -> num(u, "user_type_id") == CUSTOMER).mapToInt(u -> num(u, "entity_id")).max().orElse(0) + 1;
        JsonObject u = add("users"), c = new JsonObject(), lic = new JsonObject();
        u.addProperty("email", email.trim().toLowerCase());
        u.addProperty("_password", password);
        u.addProperty("name", name);
        u.addProperty("telefono", phone);
        u.addProperty("avatar", "");
        u.addProperty("user_type_id", CUSTOMER);
        u.addProperty("entity_id", entity);
        u.addProperty("_notifications", notifications);
        c.addProperty("id", entity);
        c.add("nif", JsonNull.INSTANCE);
        c.add("broker_id", JsonNull.INSTANCE);
        c.add("last4", JsonNull.INSTANCE);
        u.add("customer", c);
        lic.addProperty("front", "");
        lic.addProperty("back", "");
        u.add("_license", lic);
        return u;
    }

    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(u, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "Bearer");
        o.add("user_type_id", u.get("user_type_id"));
        return o;
    }

    /** UserData: the user's own fields, its two licence sides and its subscription with the plan nested. */
    private JsonObject userData(JsonObject u) {
        JsonObject o = pub(u), lic = u.getAsJsonObject("_license"), sub = u.getAsJsonObject("_subscription");
        JsonArray carnet = new JsonArray();
        for (String side : new String[]{"front", "back"}) {
            JsonObject c = new JsonObject();
            c.add("url", lic.get(side));
            carnet.add(c);
        }
        o.add("carnet_driver", carnet);
        if (sub == null) o.add("subscriptions", JsonNull.INSTANCE);
        else {
            JsonObject s = pub(sub);
            s.add("plan", pubOrNull(byId("plans", num(sub, "plan_id"))));
            o.add("subscriptions", s);
        }
        return o;
    }

    private JsonElement publicUser(JsonObject u) {
        if (u == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "email", "avatar", "address"}) o.add(k, u.get(k));
        o.add("telephone", u.get("telefono"));
        return o;
    }

    // ---- the generic store: collections are JSON arrays of objects with an "id" ----

    private List<JsonObject> all(String collection) { return objects(db.getAsJsonArray(collection)); }

    private static List<JsonObject> objects(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private JsonObject first(String collection, Predicate<JsonObject> p) { return first(db.getAsJsonArray(collection), p); }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> p) {
        return objects(a).stream().filter(p).findFirst().orElse(null);
    }

    private JsonArray list(String collection, Predicate<JsonObject> p) {
        JsonArray l = new JsonArray();
        for (JsonObject o : all(collection)) if (p.test(o)) l.add(pub(o));
        return l;
    }

    private JsonObject byId(String collection, Integer id) {
        return id == null ? null : first(collection, o -> id.equals(num(o, "id")));
    }

    /** The object of that collection with that id whose ownerKey is owner, or 404. */
    private JsonObject own(String collection, int id, String ownerKey, int owner) {
        JsonObject o = byId(collection, id);
        must(o != null && num(o, ownerKey) == owner && (!o.has("deleted_at") || isNull(o, "deleted_at")), 404, "No encontrado");
        return o;
    }

    private boolean ownAddress(int id, int uid) {
        JsonObject a = byId("addresses", id);
        return a != null && num(a, "user_id") == uid && isNull(a, "deleted_at");
    }

    private JsonObject add(String collection) {
        JsonObject o = new JsonObject();
        o.addProperty("id", all(collection).stream().mapToInt(e -> num(e, "id")).max().orElse(0) + 1);
        o.addProperty("created_at", now());
        o.add("deleted_at", JsonNull.INSTANCE);
        db.getAsJsonArray(collection).add(o);
        return o;
    }

    /** A copy without the private ("_") keys. */
    private static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        return c;
    }

    private static JsonElement pubOrNull(JsonObject o) { return o == null ? JsonNull.INSTANCE : pub(o); }

    private static JsonArray body(Request x, String key) {
        must(x.body.has(key) && x.body.get(key).isJsonArray(), 400, "Falta el campo " + key);
        return x.body.getAsJsonArray(key);
    }

    static boolean isNull(JsonObject o, String k) { return !o.has(k) || o.get(k).isJsonNull(); }

    static String str(JsonObject o, String k) { return o == null || isNull(o, k) ? null : o.get(k).getAsString(); }

    static Integer num(JsonObject o, String k) { return o == null || isNull(o, k) ? null : o.get(k).getAsInt(); }

    static JsonObject msg(String m) {
        JsonObject o = new JsonObject();
        o.addProperty("message", m);
        return o;
    }

    static String now() { return LocalDateTime.now().format(DATE); }

    static String date(String s) {
        try {
            return LocalDateTime.parse(s.trim(), DATE_IN).format(DATE);
        } catch (RuntimeException e) {
            throw new Err(400, "Fecha no válida (yyyy-MM-dd HH:mm): " + s);
        }
    }
}
