/*
 * Resolves a user's security profile through a remote security service found by the service
 * locator, then copies participant id, security level and SSN onto the caller's UserContext. find
 * checks its input, builds the request and an audit context, and turns return codes and message
 * text into specific authorization exceptions. The private is* helpers sort a failure message by
 * case-sensitive substring tests. On success the same UserContext instance that was passed in is
 * returned, now filled in.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import gov.va.vba.framework.common.AuditContext;
import gov.va.vba.framework.domain.vo.ServiceVO;
import gov.va.vba.framework.esb.proxy.handler.dao.CssPersonDAO;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.esb.servicelocator.ServiceLocator;
import gov.va.vba.framework.esb.transformers.TuxedoSecurityProfile;
import gov.va.vba.framework.exception.BaseWsServiceException;
import gov.va.vba.framework.exception.ServiceLocatorException;
import gov.va.vba.framework.exception.authorization.AccountLockedException;
import gov.va.vba.framework.exception.authorization.AuthorizationException;
import gov.va.vba.framework.exception.authorization.DAOAuthorizationException;
import gov.va.vba.framework.exception.authorization.InvalidApplicationException;
import gov.va.vba.framework.exception.authorization.InvalidStationException;
import gov.va.vba.framework.exception.authorization.InvalidUsernameException;
import gov.va.vba.framework.exception.authorization.PasswordExpiredException;
import gov.va.vba.framework.exception.authorization.UserApplicationException;
import gov.va.vba.framework.logging.Logger;
import gov.va.vba.framework.services.CommonSecurityServiceRemoteV2;
import gov.va.vba.framework.services.CommonSecurityServiceV2;
import gov.va.vba.framework.services.TuxedoException;

/**
 *  This DAO implementation does the actual lookup against the System-of-Record (SOR)
 *  currently TUXEDO.
 */

public  class CssPersonDAOTux_Impl	implements CssPersonDAO {
	
	protected static Logger logger = Logger.getLogger(CssPersonDAOTux_Impl.class);
	
	public UserContext find (UserContext dto)
	throws DAOAuthorizationException, BaseWsServiceException 
	{
		 
		CommonSecurityServiceV2 tuxedoService = null;
		
		// User name, station id, client IP and application name must all be non-null; otherwise
		// the else branch throws before any remote call.
		if (dto != null  
			&& dto.getUserProfile().getUserName() != null
			&& dto.getStationId() != null
			&& dto.getClientIpAddress() != null
			&& dto.getApplicationName() != null)
		{ 
			// Station Id can only be 3 max
			if (dto.getStationId().length() > 3){
				// The length is tested before trimming, so " 301" (4 chars) is rejected even
				// though it trims to 3.
				throw new DAOAuthorizationException("Profile Subsystem failed. Station Id is longer than 3 chars");
			}
			
			try {

				logger.info("[" + dto.getRequestContext().getTransactionId() + "] Looking up the system-of-record for User:"
							 	+ dto.getUserProfile().getUserName() 
							 	+ " Station:" + dto.getStationId()
							 	+ " Application: " + dto.getApplicationName());
				
				
				// The reference name is a fixed prefix joined to the remote interface's class
				// name; a lookup failure is wrapped so callers see only DAOAuthorizationException.
				tuxedoService = (CommonSecurityServiceV2)ServiceLocator.getInstance().
   							getServiceReference("VbaSecurityServiceV2#" + CommonSecurityServiceRemoteV2.class.getName());
					
			} catch (ServiceLocatorException e1) {
						throw new DAOAuthorizationException("Profile Subsystem failed to instatiate", e1);
			}
			
			// Only the user name is upper-cased: " jdoe " becomes "JDOE", while station, IP and
			// application are only trimmed.
			ServiceVO vo = new ServiceVO (dto.getUserProfile().getUserName().toUpperCase().trim(),
									 	  dto.getStationId().trim(),
									 	  dto.getClientIpAddress().trim(),
									 	  dto.getApplicationName().trim(),
									 	  ServiceVO.SecurityService.WLSAUTHEN);
			
			TuxedoSecurityProfile profile = new TuxedoSecurityProfile();
			
			try {
					// The new TuxedoSecurityProfile above is replaced by whatever the service
					// returns, which may be null.
					profile = tuxedoService.getSecurityProfile(vo, prepareAuditContext(dto),null);
					// A null profile, or a participant id equal to the empty string, is rejected
					// before the return code is read.
					if(profile==null || "".equals(profile.getParticipantId()))
					{
						throw new DAOAuthorizationException("Profile Not Populated");
					}
					// Only '1' and '3' fail; any other code, such as '0', falls to default and the
					// profile values are used.
					switch(profile.getRetCode())  
					{
						case '1': 
						{
							// The checks run in a fixed order and the first match wins, so a
							// message holding both "Application Does Not Exist" and "is invalid
							// station number" yields InvalidApplicationException.
							if(isInvalidUserName(profile.getMessage()))
							{
								throw new InvalidUsernameException( profile.getMessage());
							}
							if (isInvalidApplication(profile.getMessage()))
							{
								throw new InvalidApplicationException(profile.getMessage());
							}
							if(isInvalidStation(profile.getMessage()))
							{
								throw new InvalidStationException(profile.getMessage());
							}
							if(isInvalidUserApplication(profile.getMessage()))
							{
								throw new UserApplicationException(profile.getMessage());
							}
							if(isAccountLocked(profile.getMessage()))
							{
								throw new AccountLockedException(profile.getMessage());
							}
							
							// Reached when code '1' carries none of the known phrases, including a
							// null message.
							throw new AuthorizationException("Message: " 
										+ profile.getMessage());
						}
						case '3': 
						{
							    throw new PasswordExpiredException("Password has expired");
						}
						default:
							break;
					}
					} catch (TuxedoException e) {
					
						// The user name is added to the message and the service exception is kept
						// as the cause.
						throw new DAOAuthorizationException("PROFILE EXCEPTION FOR " + dto.getUserProfile().getUserName() , e);
					}

					// The caller's object is changed in place, which is why find returns dto
					// itself.
					dto.getUserProfile().setParticipantId(profile.getParticipantId());
					dto.getUserProfile().setSecurityLevel(profile.getSecLevel());
					dto.getUserProfile().setSsn(profile.getSsn());
		}
		else
		{
			throw new DAOAuthorizationException("Profile Subsystem failed. User Context contains null values");
		}
		return dto;

	}
	    /**
	     * Copies the caller's identity into the audit record sent with the lookup; a null dto
	     * gives an empty AuditContext.
	     */
	    private AuditContext prepareAuditContext(UserContext dto ) {
	        
	    	AuditContext auditCtx = new AuditContext();
	    	if (dto==null)
	    		return auditCtx;
	    	
	    	auditCtx.setApplicationName(dto.getApplicationName());
	    	auditCtx.setClientIPAddress(dto.getClientIpAddress());
	    	auditCtx.setStationID(dto.getStationId());
	    	auditCtx.setUserId(dto.getUserProfile().getUserName());
	        
	        return auditCtx;
	    }    
	    private boolean isAccountLocked(String message)
	    {
	    	boolean isAccountLocked = false;
			if (message != null && message.contains("account is locked")){
				isAccountLocked=true;
			}
			return isAccountLocked;
	    }
	      private boolean isInvalidUserApplication(String message)
	      {
	  		boolean isInvalidUserApplication = false;
	  		if (message != null && (message.contains("User Does Not Have Permission for Application")))
	  			isInvalidUserApplication =true;
	  		return isInvalidUserApplication;
	  	   }	     
	      private boolean isInvalidStation(String errorMsg) {

	  		boolean isStationInvalid = false;
	  		if (errorMsg != null && (errorMsg.contains("is invalid station number"))) {
	  			isStationInvalid=true;
	  		}
	  		return isStationInvalid;
	  		
	  	} 
	      private boolean isInvalidApplication(String message)
	  	{
	  		boolean isApplicationInvalid = false;
	  		if (message != null && (message.contains("Application Does Not Exist")))
	  			isApplicationInvalid =true;
	  		return isApplicationInvalid;
	  	}
	     
	      private boolean isInvalidUserName(String message)
	  	{
	  		boolean isInvalidUserName = false;
	  		// Both phrases must appear, anywhere and in either order, for example "Logon ID JDOE
	  		// Not Found".
	  		if (message != null && (message.contains("Logon ID") && message.contains("Not Found")))
	  			isInvalidUserName =true;
	  		return isInvalidUserName;
	  	}	

}
