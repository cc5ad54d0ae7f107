/*
 * find must miss before put. After put, a separate UserContext with the same key fields must get
 * the participant id, security level, SSN and station location of the stored one.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import static gov.va.vba.framework.TestData.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gov.va.vba.framework.esb.proxy.model.UserContext;

import org.junit.jupiter.api.Test;

class CssProfileCacheDAO_ImplTest {

	@Test
	void findMissesUntilPutThenCopiesTheCachedProfile() throws Exception {
		CssProfileCacheDAO_Impl cache = new CssProfileCacheDAO_Impl();
		UserContext resolved = user("cacheuser", "301", "CACHEAPP");
		assertNull(cache.find(resolved));

		resolved.getUserProfile().setParticipantId("42");
		resolved.getUserProfile().setSecurityLevel("5");
		resolved.getUserProfile().setSsn("796000042");
		resolved.setStnLctnId(7);
		cache.put(resolved);

		// The key upper-cases and trims the user name.
		UserContext found = cache.find(user(" CacheUser ", "301", "CACHEAPP"));
		assertEquals("42", found.getUserProfile().getParticipantId());
		assertEquals("5", found.getUserProfile().getSecurityLevel());
		assertEquals("796000042", found.getUserProfile().getSsn());
		assertEquals(7, found.getStnLctnId());
		// Station 302 misses, so the station is part of the key along with the user name.
		assertNull(cache.find(user("cacheuser", "302", "CACHEAPP")));
	}
}
