package gov.va.vba.framework.services;

import gov.va.vba.framework.common.AuditContext;
import gov.va.vba.framework.domain.vo.ServiceVO;
import gov.va.vba.framework.esb.transformers.TuxedoSecurityProfile;

/**
 * The Common Security Service: answers with the security profile of a user at a station for an
 * application.
 */
public interface CommonSecurityServiceV2 {

	/**
	 * Refusals come back as a profile with a return code other than '0'. TuxedoException is thrown
	 * only when the system of record cannot be reached or read.
	 */
	TuxedoSecurityProfile getSecurityProfile(ServiceVO vo, AuditContext auditContext, Object reserved)
			throws TuxedoException;
}
