/*
 * Stand-in for the app's web service, which can't be reached here: it serves register_user.php
 * and log_event.php of both hosts the app calls (www.service.example, www.events-host.example)
 * on one port of 127.0.0.1. The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT), so the URLs in the code stay as they are.
 * Run on its own: java stubs/ServiceStandIn.java PORT
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceStandIn implements Runnable {

	/** The device of each registration; a user's id is its place in this list, from 1. */
	public final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());
	/** Each logged event as its user_id, event_name and event_details. */
	public final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());
	private final ServerSocket socket = new ServerSocket();

	public ServiceStandIn(int port) throws IOException {

		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress("127.0.0.1", port));
		new Thread(this, "ServiceStandIn").start();
	}

	@Override
	public void run() {

		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				serve(client);
			} catch (IOException e) {
				// closed, or the client went away
			}
		}
	}

	private void serve(Socket client) throws IOException {

		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
		String requestLine = in.readLine();
		for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
		}
		if (requestLine == null) {
			return;
		}
		System.out.println(requestLine);
		// The target is taken whole: a URL sent with raw spaces still reaches its parameters.
		String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(" HTTP/"));
		if (target.startsWith("http://")) {
			target = target.substring(target.indexOf('/', "http://".length()));
		}
		int question = target.indexOf('?');
		String path = question < 0 ? target : target.substring(0, question);
		Map<String, String> params = parse(question < 0 ? "" : target.substring(question + 1));
		String body;
		int status = 200;
		if (path.equals("/app/register_user.php")) {
			registrations.add(params.get("device"));
			body = String.valueOf(registrations.size());
		} else if (path.equals("/app/log_event.php")) {
			events.add(new String[] { params.get("user_id"), params.get("event_name"), params.get("event_details") });
			body = "OK";
		} else {
			status = 404;
			body = "Not Found";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		OutputStream out = client.getOutputStream();
		out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: "
				+ bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(bytes);
		out.flush();
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {

		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return params;
	}

	public void close() throws IOException {

		socket.close();
	}

	public static void main(String[] args) throws IOException {

		new ServiceStandIn(Integer.parseInt(args[0]));
	}
}
