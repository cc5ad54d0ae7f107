package gov.va.vba.framework;

import gov.va.vba.framework.esb.proxy.model.UserContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

/** The example's sample request, SAAJ messages made from it, and user contexts as the handler fills them. */
public class TestData {

	public static String request() throws Exception {
		// Paths.get needs a file URI, so request.xml must be a plain file on the classpath, not
		// inside a jar.
		return new String(Files.readAllBytes(Paths.get(TestData.class.getResource("/request.xml").toURI())),
				StandardCharsets.UTF_8);
	}

	public static SOAPMessage message(String xml) throws Exception {
		// The default factory is SOAP 1.1, so the XML must be a SOAP 1.1 envelope.
		return MessageFactory.newInstance().createMessage(null,
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	public static UserContext user(String userName, String stationId, String applicationName) {
		UserContext uctx = new UserContext();
		uctx.getUserProfile().setUserName(userName);
		uctx.setStationId(stationId);
		uctx.setApplicationName(applicationName);
		// Every test user calls from 127.0.0.1.
		uctx.setClientIpAddress("127.0.0.1");
		return uctx;
	}
}
