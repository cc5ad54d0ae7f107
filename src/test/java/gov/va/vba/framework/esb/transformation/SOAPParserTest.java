/*
 * The tests edit the text of request.xml before parsing it, so they depend on its markup: the wsse
 * and vaws prefixes and elements such as <vaws:STN_ID>317</vaws:STN_ID>. They cover reading the VA
 * headers under WS-Security, naming the first missing header, refusing Security in another
 * namespace, and writing resolved values back.
 */
package gov.va.vba.framework.esb.transformation;

import static gov.va.vba.framework.TestData.message;
import static gov.va.vba.framework.TestData.request;
import static gov.va.vba.framework.TestData.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gov.va.vba.framework.esb.proxy.handler.HandlerContext;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.exception.HeaderValidationException;
import gov.va.vba.framework.exception.URINotFoundException;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SOAPParserTest {

	@Test
	void getVaWSSHeadersMasksThePasswordAndReturnsThePresentHeaders() throws Exception {
		SOAPMessage msg = message(request());
		SOAPEnvelope env = msg.getSOAPPart().getEnvelope();

		Map<String, SOAPElement> headers = new SOAPParser(env).getVaWSSHeaders(env);

		// The map is keyed by local name and holds exactly these four headers; the password is not
		// among them.
		assertEquals(new HashSet<String>(Arrays.asList("Username", "CLIENT_MACHINE", "STN_ID", "applicationName")),
				headers.keySet());
		assertEquals("jsmith", headers.get("Username").getValue());
		assertEquals("317", headers.get("STN_ID").getValue());
		// Serializing the whole message proves the password was overwritten with six asterisks in
		// the message itself, not only left out of the map.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		msg.writeTo(out);
		assertFalse(out.toString("UTF-8").contains("secret"));
		assertTrue(out.toString("UTF-8").contains("<wsse:Password>******</wsse:Password>"));
	}

	@ParameterizedTest
	@CsvSource({ "CLIENT_MACHINE|STN_ID|applicationName, CLIENT_MACHINE", "STN_ID|applicationName, STN_ID",
			"applicationName, applicationName" })
	void validateHeadersNamesTheFirstMissingHeader(String removed, String reported) throws Exception {
		String xml = request();
		for (String name : removed.split("\\|")) {
			xml = xml.replaceAll("<vaws:" + name + ">[^<]*</vaws:" + name + ">", "");
		}
		SOAPEnvelope env = message(xml).getSOAPPart().getEnvelope();
		SOAPParser parser = new SOAPParser(env);
		SOAPElement vaHeaders = parser.getVaHeaderElement(parser.getSecurityElement(env.getHeader()));

		HeaderValidationException e = assertThrows(HeaderValidationException.class,
				() -> parser.validateHeaders(vaHeaders));
		// endsWith allows a prefix in front of the message.
		assertTrue(e.getMessage().endsWith("Header element " + reported + " is missing."), e.getMessage());
	}

	@Test
	void getSecurityElementRejectsSecurityInAnotherNamespace() throws Exception {
		// Replaces the WS-Security namespace URI wherever it occurs, so the Security element keeps
		// its name but loses its namespace.
		SOAPEnvelope env = message(request().replace(HandlerContext.ATTR_HEADER_WSSEC_URI, "urn:other"))
				.getSOAPPart().getEnvelope();

		assertThrows(URINotFoundException.class, () -> new SOAPParser(env).getSecurityElement(env.getHeader()));
	}

	@Test
	void getVaWSSHeadersReportsAMissingSecurityHeaderAsAValidationError() throws Exception {
		SOAPEnvelope env = message(request().replaceAll("(?s)<wsse:Security .*</wsse:Security>", ""))
				.getSOAPPart().getEnvelope();

		// A missing Security header must surface here as HeaderValidationException, not as the
		// URINotFoundException of a foreign namespace.
		assertThrows(HeaderValidationException.class, () -> new SOAPParser(env).getVaWSSHeaders(env));
	}

	@Test
	void encodeSOAPHeadersLeavesEachResolvedHeaderOnceWithTheContextValues() throws Exception {
		// PTCPNT_ID 999 and SEC_LEVEL 1 are already present, so encoding must replace them rather
		// than add a second copy.
		SOAPEnvelope env = message(request().replace("<vaws:STN_ID>",
				"<vaws:PTCPNT_ID>999</vaws:PTCPNT_ID><vaws:SEC_LEVEL>1</vaws:SEC_LEVEL><vaws:STN_ID>"))
				.getSOAPPart().getEnvelope();
		SOAPParser parser = new SOAPParser(env);
		SOAPElement vaHeaders = parser.getVaHeaderElement(parser.getSecurityElement(env.getHeader()));
		UserContext uctx = user("jsmith", "317", "VBMS");
		uctx.getUserProfile().setParticipantId("600012345");
		uctx.getUserProfile().setSecurityLevel("8");
		uctx.setStnLctnId(343);

		parser.encodeSOAPHeaders(vaHeaders, uctx);

		// LCTN_ID carries stnLctnId 343, and CLIENT_NAME carries the user name exactly as the
		// context holds it, here in lower case.
		String[][] expected = { { "PTCPNT_ID", "600012345" }, { "LCTN_ID", "343" }, { "SEC_LEVEL", "8" },
				{ "CLIENT_NAME", "jsmith" } };
		for (String[] header : expected) {
			Iterator<?> found = vaHeaders.getChildElements(parser.createQName(vaHeaders, header[0]));
			assertEquals(header[1], ((SOAPElement) found.next()).getValue(), header[0]);
			assertFalse(found.hasNext(), header[0] + " appears more than once");
		}
	}
}
