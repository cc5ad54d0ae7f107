/*
 * getUserContext runs twice for the same user at station 281 in VBMS. The first call must resolve
 * participant id 600054321 and location 281. The second goes through a new newInstance(), spells
 * the name MJones, and must find the same values and security level 5 in the cache.
 */
package gov.va.vba.framework.esb.authorization;

import static gov.va.vba.framework.TestData.user;
import static org.junit.jupiter.api.Assertions.assertEquals;

import gov.va.vba.framework.esb.proxy.model.UserContext;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class BepAuthorizationFactoryTest {

	@Test
	void getUserContextResolvesTheUserOnceThenAnswersFromTheCache() throws Exception {
		UserContext first = BepAuthorizationFactory.newInstance().getUserContext(user("mjones", "281", "VBMS"));
		assertEquals("600054321", first.getUserProfile().getParticipantId());
		assertEquals(281, first.getStnLctnId());

		// With the user gone from the security service, only the cache can answer.
		File noUsers = File.createTempFile("css-users", ".txt");
		noUsers.deleteOnExit();
		// CommonSecurityServiceStub reads this file on every call, so the empty temp file leaves
		// it with no users.
		System.setProperty("stubs.css.users", noUsers.getPath());
		try {
			UserContext second = BepAuthorizationFactory.newInstance().getUserContext(user("MJones", "281", "VBMS"));
			assertEquals("600054321", second.getUserProfile().getParticipantId());
			assertEquals("5", second.getUserProfile().getSecurityLevel());
			assertEquals(281, second.getStnLctnId());
		} finally {
			System.clearProperty("stubs.css.users");
		}
	}
}
