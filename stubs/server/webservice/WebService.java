/*
 * Stand-in for the tracker web service the app talks to (webservice.asmx): the real service can't
 * be had, so this small server answers every call of app/retrofit/PocketFinderApi.kt from the
 * state it loads from a seed file (stubs/server/seed.xml) and keeps per account in memory.
 *
 * GET  /webservice.asmx/<operation>?<parameters>   answers in the XML the app's model classes read
 * POST /webservice.asmx  with a SOAPAction header   reads the SOAP bodies the app's request classes write
 * GET  /userImages/<icon>_lrg.jpg                  a device's picture
 *
 * The state is the seed document itself: answers are copies of its elements, and what the app
 * saves is written back into them. Calls other than LogIn without a session answer HTTP 500
 * "Not logged in". Start: java webservice.WebService [port] [seed file].
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public final class WebService {
    /** Server-side children of a device that the app does not read. */
    private static final String[] PRIVATE = {"Rules", "History", "ArrayOfZoneRuleGroup", "Picture"};

    private final Document state;
    private final HttpServer server;
    private final Map<String, Session> sessions = new HashMap<>();
    private int nextId = 1000;

    private static final class Session {
        final Element account;
        /** 1 for the account's owner, 3 for one of its limited users. */
        final String userType;
        /** The limited user's id, null for the owner. */
        final String userId;
        Element device;

        Session(Element account, String userType, String userId) {
            this.account = account;
            this.userType = userType;
            this.userId = userId;
        }
    }

    private WebService(File seed, int port) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setIgnoringComments(true);
        state = factory.newDocumentBuilder().parse(seed);
        stripBlank(state.getDocumentElement());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                // Any failure answers 500 with the exception's text as plain text, even for a SOAP
                // call, where an ASP.NET web service answers a SOAP request with a SOAP fault in
                // XML.
                reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** Starts the service on a loopback port (0 picks a free one) with the given seed file. */
    public static WebService start(int port, File seed) throws Exception {
        return new WebService(seed, port);
    }

    /** The address the app's setting points at, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets every session, as the real service does when its sessions time out. */
    public synchronized void dropSessions() {
        sessions.clear();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.xml");
        WebService service = start(port, seed);
        System.out.println("Web service stand-in at " + service.url() + "webservice.asmx/");
    }

    private synchronized void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/userImages/")) {
            picture(exchange, path.substring("/userImages/".length()).replace("_lrg.jpg", ""));
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String operation;
        Element soap = null;
        if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestHeaders().getFirst("SOAPAction") != null) {
            String action = exchange.getRequestHeaders().getFirst("SOAPAction").replace("\"", "");
            operation = action.substring(action.lastIndexOf('/') + 1);
            soap = first(parse(readAll(exchange.getRequestBody())).getDocumentElement(), operation);
        } else {
            operation = path.substring(path.lastIndexOf('/') + 1);
        }
        if (operation.equals("LogIn")) {
            logIn(exchange, query);
            return;
        }
        Session session = session(exchange);
        if (operation.equals("LoggedIn")) {
            xml(exchange, "<boolean>" + (session != null) + "</boolean>");
            return;
        }
        if (operation.equals("lostPassword")) {
            xml(exchange, "<string>" + (findAccount(query.get("userName")) != null ? "success" : "failure") + "</string>");
            return;
        }
        if (session == null) {
            reply(exchange, 500, "text/plain", "Not logged in".getBytes(StandardCharsets.UTF_8));
            return;
        }
        answer(exchange, session, operation, query, soap);
    }

    private void answer(HttpExchange exchange, Session session, String operation, Map<String, String> query, Element soap) throws Exception {
        Element account = session.account;
        Element device = session.device;
        switch (operation) {
            case "UserType":
                xml(exchange, "<int>" + session.userType + "</int>");
                return;
            case "getAccountInformation":
                xml(exchange, copy(first(account, "AccountInformation")));
                return;
            case "updateAccountInformation":
                for (Map.Entry<String, String> e : query.entrySet()) {
                    set(first(account, "AccountInformation"), e.getKey(), e.getValue());
                }
                break;
            case "changePassword":
                boolean right = account.getAttribute("password").equals(query.get("oldPassword"));
                if (right) {
                    account.setAttribute("password", query.get("newPassword"));
                }
                xml(exchange, "<ErrorInformation><errorCode>" + (right ? 0 : 1) + "</errorCode><errorMessage>"
                        + (right ? "Your password has been changed." : "The current password is not right.") + "</errorMessage></ErrorInformation>");
                return;
            case "getDeviceInformationForIphone":
                Element seen = (Element) first(account, "ArrayOfDeviceTrackingGroup").cloneNode(true);
                for (Element group : children(seen, "DeviceTrackingGroup")) {
                    if (!sees(session, text(first(group, "Device"), "DeviceId"))) {
                        seen.removeChild(group);
                    }
                }
                xml(exchange, copy(seen));
                return;
            case "SetDevice":
                session.device = sees(session, query.get("deviceID")) ? findDevice(account, query.get("deviceID")) : null;
                break;
            case "getSingleDeviceInformationForIphone":
                xml(exchange, copy(device));
                return;
            case "GetDevices":
                StringBuilder devices = new StringBuilder("<ArrayOfDevice>");
                for (Element group : children(first(account, "ArrayOfDeviceTrackingGroup"), "DeviceTrackingGroup")) {
                    if (sees(session, text(first(group, "Device"), "DeviceId"))) {
                        devices.append(copy(first(group, "Device")));
                    }
                }
                xml(exchange, devices.append("</ArrayOfDevice>").toString());
                return;
            case "updateDeviceNickname":
                set(first(device, "Device"), "NickName", query.get("nickname"));
                break;
            case "uploadIphoneIcon":
                String icon = "icon" + (nextId++);
                set(first(device, "Device"), "Icon", icon);
                set(device, "Picture", java.util.Base64.getEncoder().encodeToString(multipartFile(exchange)));
                first(device, "Picture").setAttribute("icon", icon);
                break;
            case "SetDeviceTrackMode":
                set(first(device, "Device"), "TrackMode", query.get("trackModeOn"));
                break;
            case "SetDevicePowerMode":
                for (Map.Entry<String, String> e : query.entrySet()) {
                    set(first(device, "Device"), "PowerMode", e.getValue());
                }
                break;
            case "GetSpeedLimit":
                xml(exchange, copy(rule(device, "speed")));
                return;
            case "GetBatteryThreshold":
                Element battery = (Element) rule(device, "battery").cloneNode(true);
                battery.appendChild(first(device, "Device").cloneNode(true));
                xml(exchange, copy(battery));
                return;
            case "GetTapAlertSettings":
                xml(exchange, copy(rule(device, "tap")));
                return;
            case "saveSpeed":
                saveRule(rule(device, "speed"), "MaxValue", query.get("speed"), query);
                break;
            case "saveBatteryThreshold":
                saveRule(rule(device, "battery"), "MinValue", query.get("battery"), query);
                break;
            case "saveTapAlertSetting":
                saveRule(rule(device, "tap"), "MaxValue", query.get("enabled"), query);
                break;
            case "DisplayAlerts":
                StringBuilder alerts = new StringBuilder("<ArrayOfAlert>");
                for (Element alert : children(first(account, "ArrayOfAlert"), "Alert")) {
                    if (!"true".equals(text(alert, "Acknowledged")) && sees(session, text(alert, "DeviceId"))) {
                        alerts.append(copy(alert));
                    }
                }
                xml(exchange, alerts.append("</ArrayOfAlert>").toString());
                return;
            case "acknowledgeAlerts":
                for (Element id : descendants(soap, "string")) {
                    for (Element alert : children(first(account, "ArrayOfAlert"), "Alert")) {
                        if (id.getTextContent().trim().equals(text(alert, "AlertId"))) {
                            set(alert, "Acknowledged", "true");
                        }
                    }
                }
                break;
            case "GetPagedHistoryDateRange":
            case "GetPagedHistoryDateRangeUTC":
                xml(exchange, history(device, query));
                return;
            case "GetZoneRule":
                xml(exchange, copy(first(device, "ArrayOfZoneRuleGroup")));
                return;
            case "createZoneRuleForIphone":
                xml(exchange, zoneResult(operation, createZone(account, first(soap, "zr"))));
                return;
            case "updateRuleForIphone":
                xml(exchange, zoneResult(operation, updateZone(account, first(soap, "zr"))));
                return;
            case "DeleteRule":
                for (Element group : zoneGroups(account)) {
                    if (text(first(group, "Rule"), "RuleId").equals(query.get("ruleId"))) {
                        group.getParentNode().removeChild(group);
                    }
                }
                break;
            case "getContactList":
                xml(exchange, copy(first(account, "ArrayOfContactInfo")));
                return;
            case "addContact":
                Element contact = adopt(first(soap, "ci"), "ContactInfo");
                set(contact, "ContactId", String.valueOf(nextId++));
                first(account, "ArrayOfContactInfo").appendChild(contact);
                break;
            case "updateContact":
                Element edited = first(soap, "ci");
                for (Element old : children(first(account, "ArrayOfContactInfo"), "ContactInfo")) {
                    if (text(old, "ContactId").equals(text(edited, "ContactId"))) {
                        old.getParentNode().replaceChild(adopt(edited, "ContactInfo"), old);
                    }
                }
                break;
            case "deleteContact":
                remove(children(first(account, "ArrayOfContactInfo"), "ContactInfo"), "ContactId", query.get("contactId"));
                break;
            case "getLimitedUsers":
                StringBuilder watchers = new StringBuilder("<ArrayOfWatcherInfo>");
                for (Element user : children(first(account, "LimitedUsers"), "LimitedUser")) {
                    watchers.append("<WatcherInfo><WatcherUserId>").append(text(user, "userId"))
                            .append("</WatcherUserId><FirstName>").append(escape(text(user, "firstName")))
                            .append("</FirstName><LastName>").append(escape(text(user, "lastName")))
                            .append("</LastName><UserName>").append(escape(text(user, "userName")))
                            .append("</UserName><UserType>3</UserType></WatcherInfo>");
                }
                xml(exchange, watchers.append("</ArrayOfWatcherInfo>").toString());
                return;
            case "getLimitedUserInformation":
                xml(exchange, copy(findUser(account, query.get("limitedUserId"))));
                return;
            case "addLimitedUser":
                Element user = adopt(first(soap, "lu"), "LimitedUser");
                String userName = text(user, "userName");
                if (findAccount(userName) != null || findUser(account, userName) != null) {
                    reply(exchange, 500, "text/plain", "The user id is taken.".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                set(user, "userId", String.valueOf(nextId++));
                first(account, "LimitedUsers").appendChild(user);
                break;
            case "updateLimitedUser":
                Element changed = adopt(first(soap, "lu"), "LimitedUser");
                Element current = findUser(account, text(changed, "userId"));
                current.getParentNode().replaceChild(changed, current);
                break;
            case "deleteLimitedUser":
                remove(children(first(account, "LimitedUsers"), "LimitedUser"), "userId", query.get("limitedUserId"));
                break;
            default:
                reply(exchange, 404, "text/plain", ("No operation " + operation).getBytes(StandardCharsets.UTF_8));
                return;
        }
        reply(exchange, 200, "text/xml", new byte[0]);
    }

    private void logIn(HttpExchange exchange, Map<String, String> query) throws IOException {
        Session session = null;
        Element account = findAccount(query.get("userName"));
        if (account != null && account.getAttribute("password").equals(query.get("password"))) {
            session = new Session(account, account.getAttribute("userType"), null);
        }
        for (Element owner : children(state.getDocumentElement(), "Account")) {
            Element user = findUser(owner, query.get("userName"));
            if (session == null && user != null && text(user, "password").equals(query.get("password"))) {
                session = new Session(owner, "3", text(user, "userId"));
            }
        }
        if (session != null) {
            String id = UUID.randomUUID().toString();
            sessions.put(id, session);
            exchange.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=" + id + "; path=/");
        }
        reply(exchange, 200, "text/xml", new byte[0]);
    }

    /** The owner sees every device of the account, a limited user those in their access list. */
    private static boolean sees(Session session, String deviceId) {
        if (session.userId == null) {
            return true;
        }
        for (Element access : descendants(findUser(session.account, session.userId), "deviceID")) {
            if (access.getTextContent().trim().equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    private Session session(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("ASP.NET_SessionId") && sessions.containsKey(pair[1])) {
                        return sessions.get(pair[1]);
                    }
                }
            }
        }
        return null;
    }

    private void picture(HttpExchange exchange, String icon) throws IOException {
        for (Element picture : descendants(state.getDocumentElement(), "Picture")) {
            if (picture.getAttribute("icon").equals(icon)) {
                reply(exchange, 200, "image/png", java.util.Base64.getDecoder().decode(picture.getTextContent().trim()));
                return;
            }
        }
        reply(exchange, 404, "text/plain", new byte[0]);
    }

    /** The device's history points between startDate and endDate, one page of them. */
    private String history(Element device, Map<String, String> query) throws Exception {
        Date start = date(query.get("startDate"));
        Date end = date(query.get("endDate"));
        int size = Integer.parseInt(query.getOrDefault("pageSize", "1000"));
        int skip = Integer.parseInt(query.getOrDefault("pageIndex", "0")) * size;
        StringBuilder out = new StringBuilder("<PagedHistoryGroup>").append(copy(first(device, "Device"))).append("<HistoryResults>");
        for (Element point : children(first(device, "History"), "HistoryResults")) {
            Date time = date(text(first(point, "TrackingHistory"), "DeviceTime"));
            if (!time.before(start) && time.before(end) && skip-- <= 0 && size-- > 0) {
                out.append(copy(point));
            }
        }
        return out.append("</HistoryResults></PagedHistoryGroup>").toString();
    }

    private static Date date(String value) throws ParseException {
        String[] formats = {"MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm"};
        for (String format : formats) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setLenient(false);
            try {
                if (value.length() == format.replace("'", "").length()) {
                    return parser.parse(value);
                }
            } catch (ParseException ignored) {
                // tried the next format
            }
        }
        throw new ParseException(value, 0);
    }

    private int createZone(Element account, Element zr) {
        Element device = findDevice(account, text(zr, "DeviceId"));
        if (device == null || text(first(zr, "Zone"), "Name").isEmpty()) {
            return 1;
        }
        Element group = adopt(zr, "ZoneRuleGroup");
        group.removeChild(first(group, "DeviceId"));
        set(first(group, "Rule"), "RuleId", String.valueOf(nextId++));
        set(first(group, "Zone"), "ZoneId", String.valueOf(nextId++));
        first(device, "ArrayOfZoneRuleGroup").appendChild(group);
        return 0;
    }

    private int updateZone(Element account, Element zr) {
        String ruleId = text(first(zr, "Rule"), "RuleId");
        for (Element group : zoneGroups(account)) {
            if (text(first(group, "Rule"), "RuleId").equals(ruleId)) {
                for (Element part : children(zr, null)) {
                    if (local(part).equals("ZoneName") || local(part).equals("Radius")) {
                        set(first(group, "Zone"), local(part).equals("Radius") ? "Radius" : "Name", part.getTextContent());
                        continue;
                    }
                    List<Element> same = children(group, local(part));
                    Element old = same.isEmpty() ? null : same.get(0);
                    Element fresh = adopt(part, local(part));
                    if (old == null) {
                        group.appendChild(fresh);
                    } else if (old.getFirstChild() instanceof Element || fresh.getFirstChild() instanceof Element) {
                        merge(old, fresh);
                    } else {
                        group.replaceChild(fresh, old);
                    }
                }
                return 0;
            }
        }
        return 1;
    }

    /** Fields of fresh replace those of old; fields fresh lacks stay. */
    private static void merge(Element old, Element fresh) {
        for (Element field : children(fresh, null)) {
            set(old, field.getTagName(), field.getTextContent());
        }
    }

    private static String zoneResult(String operation, int code) {
        String status = "<Code>" + code + "</Code><Message>" + (code == 0 ? "" : "The zone could not be saved.") + "</Message>";
        return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + operation + "Response><"
                + operation + "Result>" + status + "</" + operation + "Result></" + operation + "Response></soap:Body></soap:Envelope>";
    }

    private static void saveRule(Element rule, String limit, String value, Map<String, String> query) {
        if (value != null) {
            set(first(rule, "Threshold"), limit, value);
        }
        set(first(rule, "Notification"), "EmailAddress", query.getOrDefault("email", ""));
        set(first(rule, "Notification"), "SmsNumber", query.getOrDefault("sms", ""));
        set(first(rule, "Notification"), "VoipNumber", query.getOrDefault("voip", ""));
    }

    private static Element rule(Element device, String kind) {
        for (Element rule : children(first(device, "Rules"), "RuleInfo")) {
            if (rule.getAttribute("kind").equals(kind)) {
                return rule;
            }
        }
        throw new IllegalStateException("No " + kind + " rule");
    }

    private List<Element> zoneGroups(Element account) {
        List<Element> groups = new ArrayList<>();
        for (Element device : children(first(account, "ArrayOfDeviceTrackingGroup"), "DeviceTrackingGroup")) {
            groups.addAll(children(first(device, "ArrayOfZoneRuleGroup"), "ZoneRuleGroup"));
        }
        return groups;
    }

    private Element findAccount(String userName) {
        for (Element account : children(state.getDocumentElement(), "Account")) {
            if (account.getAttribute("userName").equals(userName)) {
                return account;
            }
        }
        return null;
    }

    private static Element findDevice(Element account, String deviceId) {
        for (Element group : children(first(account, "ArrayOfDeviceTrackingGroup"), "DeviceTrackingGroup")) {
            if (text(first(group, "Device"), "DeviceId").equals(deviceId)) {
                return group;
            }
        }
        return null;
    }

    /** A limited user by id or by user name. */
    private static Element findUser(Element account, String key) {
        for (Element user : children(first(account, "LimitedUsers"), "LimitedUser")) {
            if (text(user, "userId").equals(key) || text(user, "userName").equalsIgnoreCase(key)) {
                return user;
            }
        }
        return null;
    }

    private static void remove(List<Element> elements, String field, String value) {
        for (Element element : elements) {
            if (text(element, field).equals(value)) {
                element.getParentNode().removeChild(element);
            }
        }
    }

    /** A copy of element under the given name in the state's document, without namespaces. */
    private Element adopt(Element element, String name) {
        Element copy = state.createElement(name);
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                copy.appendChild(adopt((Element) child, local((Element) child)));
            } else if (child.getNodeType() == Node.TEXT_NODE && !child.getTextContent().trim().isEmpty()) {
                copy.appendChild(state.createTextNode(child.getTextContent()));
            }
        }
        return copy;
    }

    /** The element as XML text, without the server-side children. */
    private static String copy(Element element) throws Exception {
        Element copy = (Element) element.cloneNode(true);
        for (String name : PRIVATE) {
            for (Element hidden : descendants(copy, name)) {
                hidden.getParentNode().removeChild(hidden);
            }
        }
        copy.removeAttribute("kind");
        StringWriter out = new StringWriter();
        javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(copy), new StreamResult(out));
        return out.toString();
    }

    private static void set(Element parent, String name, String value) {
        Element field = first(parent, name);
        if (field == null) {
            field = parent.getOwnerDocument().createElement(name);
            parent.appendChild(field);
        }
        field.setTextContent(value == null ? "" : value);
    }

    private static String text(Element parent, String name) {
        Element field = first(parent, name);
        return field == null ? "" : field.getTextContent().trim();
    }

    private static String local(Element element) {
        String name = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** The first child of that name, else the first descendant. */
    private static Element first(Element parent, String name) {
        List<Element> found = children(parent, name);
        if (found.isEmpty() && name != null) {
            found = descendants(parent, name);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> found = new ArrayList<>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && (name == null || local((Element) child).equals(name))) {
                found.add((Element) child);
            }
        }
        return found;
    }

    private static List<Element> descendants(Element parent, String name) {
        List<Element> found = new ArrayList<>();
        NodeList all = parent.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            if (local((Element) all.item(i)).equals(name)) {
                found.add((Element) all.item(i));
            }
        }
        return found;
    }

    private static void stripBlank(Element element) {
        for (Node child = element.getFirstChild(); child != null; ) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getTextContent().trim().isEmpty() && element.getElementsByTagName("*").getLength() > 0) {
                element.removeChild(child);
            } else if (child instanceof Element) {
                stripBlank((Element) child);
            }
            child = next;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml));
    }

    /** The first file part of a multipart/form-data body. */
    private static byte[] multipartFile(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void xml(HttpExchange exchange, String body) throws IOException {
        reply(exchange, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
