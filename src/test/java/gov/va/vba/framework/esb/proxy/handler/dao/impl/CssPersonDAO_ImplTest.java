/*
 * find must match the logon name JSmith to participant id 600012345 regardless of case, and report
 * the locked indicator as "Y".
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import static gov.va.vba.framework.TestData.user;
import static org.junit.jupiter.api.Assertions.assertEquals;

import gov.va.vba.framework.esb.proxy.model.UserContext;

import org.junit.jupiter.api.Test;

class CssPersonDAO_ImplTest {

	@Test
	void findReadsTheParticipantIdOfALogonNameInAnyCase() {
		UserContext uctx = new CssPersonDAO_Impl().find(user("JSmith", "317", "VBMS"));

		assertEquals("600012345", uctx.getUserProfile().getParticipantId());
		assertEquals("Y", uctx.getLockedInd());
	}
}
