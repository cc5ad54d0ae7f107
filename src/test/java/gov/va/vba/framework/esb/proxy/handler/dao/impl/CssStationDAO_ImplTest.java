/*
 * find must set location 1012 for the station code V12, which has a letter in front, and throw
 * DAOAuthorizationException for station 999, which it does not know.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import static gov.va.vba.framework.TestData.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import gov.va.vba.framework.exception.authorization.DAOAuthorizationException;

import org.junit.jupiter.api.Test;

class CssStationDAO_ImplTest {

	@Test
	void findSetsTheLocationOfTheFacilityTypeAndCode() throws Exception {
		assertEquals(1012, new CssStationDAO_Impl().find(user("jsmith", "V12", "VBMS")).getStnLctnId());
	}

	@Test
	void findRefusesAnUnknownStation() {
		assertThrows(DAOAuthorizationException.class, () -> new CssStationDAO_Impl().find(user("jsmith", "999", "VBMS")));
	}
}
