/*
 * All tests share one example server on a free port; each posts SOAP to /profile, then checks the
 * response body and the newest audit line. The framework Logger hands its calls to the
 * java.util.logging logger named after WebServiceAuditer, so a handler on that logger catches the
 * audit lines. The list is shared, so lastAudit is read only right after its own post.
 */
package gov.va.vba.framework.esb.proxy.handler;

import static gov.va.vba.framework.TestData.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gov.va.vba.framework.auditing.WebServiceAuditer;
import gov.va.vba.framework.example.ExampleServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The handler in the example's JAX-WS host, with SOAP posted over HTTP. */
class WSAuthorizationHandlerTest {

	/**
	 * The {namespace}local form of ProfileService's QName, as the audit line prints the service.
	 */
	private static final String SERVICE = "service={http://example.framework.vba.va.gov/}ProfileService";

	private static Server server;
	// Held here, so that the audit logger keeps its recorder until the auditer's own reference holds it.
	private static final Logger auditLog = Logger.getLogger(WebServiceAuditer.class.getName());
	/**
	 * Synchronized because publish can run on the server's request threads while the test thread
	 * reads the list.
	 */
	private static final List<String> audits = Collections.synchronizedList(new ArrayList<String>());
	private static final Handler auditRecorder = new Handler() {
		public void publish(LogRecord record) {
			audits.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@BeforeAll
	static void start() throws Exception {
		auditLog.addHandler(auditRecorder);
		server = ExampleServer.start(0);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
		auditLog.removeHandler(auditRecorder);
	}

	private static String post(String xml) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(
				"http://localhost:" + ExampleServer.port(server) + "/profile").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		conn.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		// A SOAP fault comes back with a non-200 status, and HttpURLConnection then throws from
		// getInputStream, so the body is read from getErrorStream instead.
		try (InputStream in = conn.getResponseCode() == 200 ? conn.getInputStream() : conn.getErrorStream();
				Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return body.next();
		}
	}

	private static String lastAudit() {
		return audits.get(audits.size() - 1);
	}

	@Test
	void aValidRequestReachesTheServiceWithTheResolvedProfile() throws Exception {
		String response = post(request());

		// STN_ID keeps the 317 that was sent, while stnLctnId and LCTN_ID carry the resolved 343;
		// each header value prints as a one-element list.
		for (String expected : new String[] { "userName=jsmith", "participantId=600012345", "stnLctnId=343",
				"securityLevel=8", "PTCPNT_ID=[600012345]", "CLIENT_MACHINE=[127.0.0.1]", "STN_ID=[317]",
				"LCTN_ID=[343]", "SEC_LEVEL=[8]", "CLIENT_NAME=[JSMITH]", "SSN=[796123456]", "applicationName=[VBMS]" }) {
			assertTrue(response.contains("<return>" + expected + "</return>"), expected + " in " + response);
		}
		assertTrue(lastAudit().contains("success=true " + SERVICE + " operation=getProfile"), lastAudit());
	}

	@Test
	void rejectedRequestsComeBackAsFaultsAndAreAuditedAsFailures() throws Exception {
		// Each row pairs an edited request with the text that must end its faultstring. The edits
		// remove the Security header, remove STN_ID, or use an unknown logon name.
		String[][] cases = {
				{ request().replaceAll("(?s)<wsse:Security .*</wsse:Security>", ""), "No SECURITY headers found" },
				{ request().replaceAll("<vaws:STN_ID>317</vaws:STN_ID>", ""), "Header element STN_ID is missing." },
				{ request().replace(">jsmith<", ">nobody<"), "Logon ID NOBODY Not Found" } };
		for (String[] rejected : cases) {
			String response = post(rejected[0]);

			assertTrue(response.matches("(?s).*<faultstring>[^<]*" + rejected[1] + "</faultstring>.*"), response);
			assertTrue(lastAudit().contains("success=false " + SERVICE + " operation=getProfile"), lastAudit());
		}
	}

	@Test
	void theRuntimesFaultForAnUnknownOperationIsAuditedAsAFailure() throws Exception {
		// Only the body's operation changes, so the fault comes from the runtime's dispatch, and
		// the audit line still names the operation as requested.
		String response = post(request().replace("<ex:getProfile/>", "<ex:noSuchOperation/>"));

		assertTrue(response.contains("<faultstring>Cannot find dispatch method"), response);
		assertTrue(lastAudit().contains("success=false " + SERVICE + " operation=noSuchOperation"), lastAudit());
	}
}
