/*
 * find must copy participant id, security level and SSN into a known user's profile. It must also
 * turn each refusal from the security service into its own exception class under
 * gov.va.vba.framework.exception.authorization, each a BaseWsServiceException.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import static gov.va.vba.framework.TestData.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.exception.BaseWsServiceException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CssPersonDAOTux_ImplTest {

	@Test
	void findFillsTheProfileOfAKnownUser() throws Exception {
		UserContext uctx = new CssPersonDAOTux_Impl().find(user("jsmith", "317", "VBMS"));

		assertEquals("600012345", uctx.getUserProfile().getParticipantId());
		assertEquals("8", uctx.getUserProfile().getSecurityLevel());
		assertEquals("796123456", uctx.getUserProfile().getSsn());
	}

	/**
	 * Each row gives the user, station, application and the expected simple class name.
	 */
	@ParameterizedTest
	@CsvSource({ "nobody, 317, VBMS, InvalidUsernameException", "jsmith, 317, NOAPP, InvalidApplicationException",
			"jsmith, 281, VBMS, InvalidStationException", "mjones, 281, SHARE, UserApplicationException",
			"rlocked, 317, VBMS, AccountLockedException", "pexpired, 317, VBMS, PasswordExpiredException",
			"jsmith, 3170, VBMS, DAOAuthorizationException" })
	void findTurnsEachRefusalIntoItsException(String userName, String station, String application, String exception) {
		BaseWsServiceException e = assertThrows(BaseWsServiceException.class,
				() -> new CssPersonDAOTux_Impl().find(user(userName, station, application)));

		// Full class names are compared, so a subclass of the expected exception does not pass.
		assertEquals("gov.va.vba.framework.exception.authorization." + exception, e.getClass().getName());
	}
}
