/*
 * Working replacement of the FreeSMS web services, which can't be had here: TextService.asmx
 * (accounts, verification, contacts, SMS, inbox, sent items, install records, exceptions) and
 * NotifyService.asmx (notifications), answering SOAP 1.1 on the JDK's own HTTP server and keeping
 * everything in memory. A text that would go out by SMS (a verification code, a forgotten
 * password, an SMS to a number that is no user's) is printed and kept in `outbox`.
 * Run by itself: java -cp target/classes webservice.FreeSmsServer [port]   (default 8642)
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FreeSmsServer {

	static final String TEXT_NS = "http://textservice.example/webservices/";
	static final String NOTIFY_NS = "http://notifyservice.example/webservices/";
	static final String[] TEXT_AUTH = { "freesms", "freesms-key" };
	static final String[] NOTIFY_AUTH = { "notify", "notify-key" };
	static final int FREE_DAILY_LIMIT = 5;
	static final SimpleDateFormat TIME = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	static class Account {
		long id, isPaid, isBanned = 1;
		String cell, password, name, email, gender, country, city, dob, replyCode, code;
		boolean verified;
		List<SoapObject> contacts = new ArrayList<SoapObject>();
		List<SoapObject> inbox = new ArrayList<SoapObject>();
		List<SoapObject> sent = new ArrayList<SoapObject>();
	}

	final List<Account> accounts = new ArrayList<Account>();
	final List<SoapObject> notifications = new ArrayList<SoapObject>();
	/** what the service received: install records and exceptions */
	public final List<SoapObject> installs = new ArrayList<SoapObject>();
	public final List<SoapObject> exceptions = new ArrayList<SoapObject>();
	/** every text that went out by SMS, as "number: text" */
	public final List<String> outbox = new ArrayList<String>();
	long nextId = 100;
	final Random random = new Random();
	HttpServer http;

	public static void main(String[] args) throws IOException {
		FreeSmsServer server = new FreeSmsServer();
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
		System.out.println("FreeSMS services listening on " + server.url("TextService.asmx") + " and " + server.url("NotifyService.asmx"));
	}

	/** starts on the loopback address; port 0 takes a free one */
	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
	}

	public void stop() {
		http.stop(0);
	}

	// ---- calls for the operator (and the tests): nothing in the app reaches these ----

	public synchronized void setPaid(String cell, long isPaid) {
		find(cell).isPaid = isPaid;
	}

	public synchronized void setBanned(String cell, boolean banned) {
		find(cell).isBanned = banned ? 0 : 1;
	}

	/** publishes a notification; iconLink "..." means none, link "..." means no link */
	public synchronized void addNotification(String text, String link, String iconLink) {
		SoapObject notification = new SoapObject(NOTIFY_NS, "NotificationsBO");
		notification.addProperty("NotificationId", notifications.size() + 1);
		notification.addProperty("Notification", text);
		notification.addProperty("Link", link);
		notification.addProperty("IconLink", iconLink);
		notifications.add(notification);
	}

	// ---- HTTP and SOAP ----

	void handle(HttpExchange exchange) throws IOException {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		int status = 200;
		try {
			if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().startsWith("/icon")) {
				reply(exchange, 200, "image/png", icon());
				return;
			}
			envelope.parse(exchange.getRequestBody());
			SoapObject request = (SoapObject) envelope.bodyIn;
			String ns = exchange.getRequestURI().getPath().endsWith("NotifyService.asmx") ? NOTIFY_NS : TEXT_NS;
			Object result = answer(ns, request);
			SoapObject response = new SoapObject(ns, request.getName() + "Response");
			if (result != null)
				response.addProperty(request.getName() + "Result", result);
			envelope.setOutputSoapObject(response);
		} catch (Exception ex) {
			status = 500;
			SoapObject fault = new SoapObject(SoapEnvelope.ENV, "Fault");
			fault.addProperty("faultcode", "soap:Server");
			fault.addProperty("faultstring", String.valueOf(ex.getMessage()));
			envelope.setOutputSoapObject(fault);
		}
		reply(exchange, status, "text/xml; charset=utf-8", envelope.write());
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** the notification icon: icon.png beside this file, a plain 48 x 48 square */
	static byte[] icon() throws IOException {
		try (java.io.InputStream png = FreeSmsServer.class.getResourceAsStream("icon.png")) {
			return png.readAllBytes();
		}
	}

	static String arg(SoapObject object, String name) {
		try {
			return object.getProperty(name).toString();
		} catch (RuntimeException missing) {
			return null;
		}
	}

	static long number(SoapObject object, String name) {
		String value = arg(object, name);
		return value == null ? 0 : Long.parseLong(value.trim());
	}

	synchronized Object answer(String ns, SoapObject request) throws Exception {
		String method = request.getName();
		String[] auth = ns.equals(NOTIFY_NS) ? NOTIFY_AUTH : TEXT_AUTH;
		if (!auth[0].equals(arg(request, "authUser")) || !auth[1].equals(arg(request, "authPassword"))) {
			if (method.equals("authenticateUser"))
				return -2;
			throw new Exception("Invalid authentication");
		}
		if (method.equals("getNotifications"))
			return getNotifications((SoapObject) request.getProperty("notificationparams"));
		if (method.equals("authenticateUser")) {
			Account account = find(arg(request, "cell"));
			return account != null && account.password.equals(arg(request, "password")) ? account.id : 0;
		}
		if (method.equals("AddUserProfile"))
			return addUserProfile((SoapObject) request.getProperty("profile"));
		if (method.equals("VerifyAccount") || method.equals("ResendVerificationCode") || method.equals("ForgotPassword"))
			return verification(method, find(arg(request, "cell")), arg(request, "authcode"));
		if (method.equals("isBanned")) {
			Account account = find(arg(request, "cell"));
			if (account == null || !account.password.equals(arg(request, "password")) || account.id != number(request, "userId"))
				return -1;
			return account.isBanned == 0 ? 0 : account.verified ? 1 : 2;
		}
		if (method.equals("userInfo")) {
			installs.add(request);
			return true;
		}
		if (method.equals("syncException")) {
			SoapObject list = (SoapObject) request.getProperty("exp");
			for (int i = 0; i < list.getPropertyCount(); i++)
				exceptions.add((SoapObject) list.getProperty(i));
			return true;
		}
		if (method.equals("DeleteMessage"))
			return deleteMessage(number((SoapObject) request.getProperty("inbox"), "ID"));
		if (method.equals("SendSmsNew"))
			return sendSms(user(request.getProperty("cell").toString(), number(request, "userId")), (SoapObject) request.getProperty("sendmsg"));
		if (method.equals("AddUserContacts") || method.equals("EditContact") || method.equals("DeleteContact"))
			return contact(method, user(null, number(request, "userId")), (SoapObject) request.getProperty(method.equals("AddUserContacts") ? "contacts" : "Contact"));
		// the rest act on the account of the cell and password sent
		Account account = find(arg(request, "cell"));
		if (account == null || !account.password.equals(arg(request, "password")))
			throw new Exception("Invalid account or password.");
		if (method.equals("UpdateUserProfile"))
			return updateUserProfile(account, (SoapObject) request.getProperty("editprofile"));
		if (account.id != number(request, "userId"))
			throw new Exception("Invalid user");
		if (method.equals("getUserProfile"))
			return profile(account);
		if (method.equals("getUserContacts"))
			return list(account.contacts);
		if (method.equals("getUserInbox"))
			return list(account.inbox);
		if (method.equals("getUserSentItems"))
			return list(account.sent);
		throw new Exception("Unknown method " + method);
	}

	Account find(String cell) {
		for (Account account : accounts)
			if (account.cell.equals(cell))
				return account;
		return null;
	}

	Account user(String cell, long id) throws Exception {
		for (Account account : accounts)
			if (account.id == id && (cell == null || account.cell.equals(cell)))
				return account;
		throw new Exception("Invalid user");
	}

	void send(String cell, String text) {
		outbox.add(cell + ": " + text);
		System.out.println("SMS to " + cell + ": " + text);
	}

	void sendCode(Account account) {
		account.code = String.valueOf(1000 + random.nextInt(9000));
		send(account.cell, "Your FreeSMS verification code is " + account.code);
	}

	String addUserProfile(SoapObject profile) {
		String cell = arg(profile, "cell");
		if (find(cell) != null)
			return "Already Registered";
		Account account = new Account();
		account.id = nextId++;
		account.cell = cell;
		account.replyCode = String.valueOf(account.id);
		account.password = arg(profile, "userPassword");
		setProfile(account, profile);
		accounts.add(account);
		sendCode(account);
		return "Registered successfully. A verification code has been sent to " + cell + ".";
	}

	String updateUserProfile(Account account, SoapObject profile) {
		setProfile(account, profile);
		if (arg(profile, "userPassword") != null && arg(profile, "userPassword").length() > 0)
			account.password = arg(profile, "userPassword");
		return "Profile updated successfully.";
	}

	static void setProfile(Account account, SoapObject profile) {
		account.name = arg(profile, "userName");
		account.email = arg(profile, "email");
		account.gender = arg(profile, "gender");
		account.country = arg(profile, "country");
		account.city = arg(profile, "city");
		account.dob = arg(profile, "dob");
		try {
			SimpleDateFormat in = new SimpleDateFormat("MM/dd/yyyy");
			in.setLenient(false);
			account.dob = TIME.format(in.parse(account.dob));
		} catch (Exception notADate) {
		}
	}

	String verification(String method, Account account, String code) {
		if (account == null)
			return "This number is not registered.";
		if (method.equals("ForgotPassword")) {
			send(account.cell, "Your FreeSMS password is " + account.password);
			return "Your password has been sent to " + account.cell + ".";
		}
		if (account.verified)
			return "Your account is already verified.";
		if (method.equals("ResendVerificationCode")) {
			sendCode(account);
			return "Verification code has been sent to " + account.cell + ".";
		}
		if (!account.code.equals(code))
			return "Invalid verification code.";
		account.verified = true;
		return "Your account has been verified.";
	}

	SoapObject profile(Account account) {
		SoapObject profile = new SoapObject(TEXT_NS, "ProfileInfoBO");
		profile.addProperty("UserId", account.id);
		profile.addProperty("UserCell", account.cell);
		profile.addProperty("UserEmail", account.email);
		profile.addProperty("UserReplyCode", account.replyCode);
		profile.addProperty("UserGender", account.gender);
		profile.addProperty("UserCountry", account.country);
		profile.addProperty("UserCity", account.city);
		profile.addProperty("UserDob", account.dob);
		profile.addProperty("UserImage", "...");
		profile.addProperty("UserName", account.name);
		profile.addProperty("UserPassword", account.password);
		profile.addProperty("IsPaid", account.isPaid);
		profile.addProperty("IsBanned", account.isBanned);
		return profile;
	}

	/** a list as the elements of one result; an empty list sends no result at all */
	static SoapObject list(List<SoapObject> items) {
		if (items.isEmpty())
			return null;
		SoapObject list = new SoapObject(TEXT_NS, "ArrayOf");
		for (SoapObject item : items)
			list.addProperty(item.getName(), item);
		return list;
	}

	String contact(String method, Account account, SoapObject contact) {
		String number = arg(contact, method.equals("EditContact") ? "OldNumber" : "MobileNumber");
		SoapObject stored = null;
		for (SoapObject each : account.contacts)
			if (each.getProperty("MobileNumber").toString().equals(number))
				stored = each;
		if (method.equals("AddUserContacts")) {
			if (stored != null)
				return "Contact already exists";
			account.contacts.add(contactBO(nextId++, contact));
			return "Contact added successfully.";
		}
		if (stored == null)
			return "Contact not found.";
		int index = account.contacts.indexOf(stored);
		if (method.equals("DeleteContact")) {
			account.contacts.remove(index);
			return "Contact deleted successfully.";
		}
		account.contacts.set(index, contactBO(number(stored, "ContactID"), contact));
		return "Contact updated successfully.";
	}

	static SoapObject contactBO(long id, SoapObject contact) {
		SoapObject stored = new SoapObject(TEXT_NS, "ContactBO");
		stored.addProperty("ContactID", id);
		stored.addProperty("ContactName", String.valueOf(arg(contact, "ContactName")));
		stored.addProperty("MobileNumber", String.valueOf(arg(contact, "MobileNumber")));
		stored.addProperty("Email", String.valueOf(arg(contact, "Email")));
		return stored;
	}

	String sendSms(Account sender, SoapObject sms) {
		if (sender.isBanned == 0)
			return "User is Banned: Contact Admin";
		if (!sender.verified)
			return "Verify your account first.";
		String today = TIME.format(new Date()).substring(0, 10);
		int sentToday = 0;
		for (SoapObject sent : sender.sent)
			if (sent.getProperty("MessageTime").toString().startsWith(today))
				sentToday++;
		if (sender.isPaid != 1 && sentToday >= FREE_DAILY_LIMIT)
			return "Daily Limit reached: a free account sends " + FREE_DAILY_LIMIT + " SMS a day.";
		String number = arg(sms, "ReciepientNo");
		String text = arg(sms, "Msg");
		String time = TIME.format(new Date());
		Account recipient = find(number);
		if (recipient != null) {
			SoapObject received = new SoapObject(TEXT_NS, "InboxInfoBO");
			received.addProperty("ID", nextId++);
			received.addProperty("SenderNumber", sender.cell);
			received.addProperty("Time", time);
			received.addProperty("Message", text);
			recipient.inbox.add(received);
		} else {
			send(number, text + " (from " + sender.name + ", " + sender.cell + ")");
		}
		SoapObject sent = new SoapObject(TEXT_NS, "SentItemsInfoBO");
		sent.addProperty("DestinationNumber", number);
		sent.addProperty("MessageTime", time);
		sent.addProperty("Message", text);
		sent.addProperty("DeliveryStatus", recipient != null ? "Delivered" : "Sent");
		sender.sent.add(sent);
		return "Your message has been sent to " + number + ".";
	}

	String deleteMessage(long id) {
		for (Account account : accounts)
			for (SoapObject received : account.inbox)
				if (number(received, "ID") == id) {
					account.inbox.remove(received);
					return "Message deleted successfully.";
				}
		return "Message not found.";
	}

	SoapObject getNotifications(SoapObject params) {
		long seen = number(params, "notificationId");
		List<SoapObject> unseen = new ArrayList<SoapObject>();
		for (SoapObject notification : notifications)
			if (number(notification, "NotificationId") > seen)
				unseen.add(notification);
		return list(unseen);
	}
}
