package com.dorrorel.android;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the maker's web servers that the update check, the download and the feedback reach:
 * app.example (version.txt: the new package's address on its first line and its versionCode on the
 * second; the package itself) and www.feedback.example (callcenter/ClientRecord.aspx, which stores the
 * posted record and answers "Success") and www.conference-host.example (serverip.txt, the conference servers
 * by region). The JVM maps these hosts to 127.0.0.1 (src/test/resources/hosts);
 * the URLs carry no port, so it listens on port 80. A test starts it, sets what it offers and stops it.
 */
public class AppServer implements HttpHandler {
	static final String APK_PATH = "/NewVSir.apk";

	private HttpServer server;
	/** the versionCode that version.txt offers; 0 = no version file (no update) */
	public volatile int version;
	/** the package served at APK_PATH; null = not there (the download fails) */
	public volatile byte[] apk;
	/** the feedback records received, each the posted form's fields */
	public final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	/** the text of www.conference-host.example's serverip.txt; null = not there */
	public volatile String conferenceServers;
	/** that serverip.txt is answered only once this counts down (or after 5 s), so a test sees what the app does meanwhile */
	public final CountDownLatch conferenceServersHeld = new CountDownLatch(1);
	/** whether that serverip.txt has been answered */
	public volatile boolean conferenceServersServed;

	public AppServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this);
		server.start();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Offers a package of this versionCode (apk null: version.txt names it but it cannot be had). */
	public void offer(int versionCode, byte[] bytes) {
		version = versionCode;
		apk = bytes;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		if (path.equals("/version.txt") && version > 0) {
			body = ("http://app.example" + APK_PATH + "\n" + version + "\n").getBytes("utf-8");
		} else if (path.equals(APK_PATH)) {
			body = apk;
		} else if (path.equals("/callcenter/ClientRecord.aspx") && "POST".equals(exchange.getRequestMethod())) {
			Map<String, String> record = new LinkedHashMap<String, String>();
			for (String pair : new String(read(exchange.getRequestBody()), "utf-8").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					record.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
				}
			}
			synchronized (feedback) {
				feedback.add(record);
			}
			body = "Success".getBytes("utf-8");
		} else if (path.equals("/serverip.txt") && "www.conference-host.example".equals(exchange.getRequestHeaders().getFirst("Host"))
				&& conferenceServers != null) {
			try {
				conferenceServersHeld.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			conferenceServersServed = true;
			body = conferenceServers.getBytes("utf-8");
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
