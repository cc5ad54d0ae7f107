/*
 * JAX-WS SOAP handler that resolves the caller's identity on requests and audits requests,
 * responses and faults. For an inbound message it reads the operation and service names and finds
 * the VA service header inside the Security header. It fills a UserContext from the header values
 * and resolves it through the authorization delegate. It then stores the audit context, start time
 * and user context in the message context at APPLICATION scope and writes the resolved attributes
 * back into the SOAP and HTTP headers. A failure at any of these steps is audited as unsuccessful
 * and thrown as a WsHandlerException. For outbound messages and faults, the values stored on the
 * way in are read back to audit the result with its elapsed time.
 */
package gov.va.vba.framework.esb.proxy.handler;

import gov.va.vba.framework.auditing.AuditIDGenerator;
import gov.va.vba.framework.auditing.WebServiceAuditer;
import gov.va.vba.framework.common.AuditContext;
import gov.va.vba.framework.esb.authorization.BepAuthorizationDelegate;
import gov.va.vba.framework.esb.authorization.BepAuthorizationFactory;
import gov.va.vba.framework.esb.fault.FaultDispatcher;
import gov.va.vba.framework.esb.fault.VbaWsFault;
import gov.va.vba.framework.esb.proxy.model.ExternalIdentity;
import gov.va.vba.framework.esb.proxy.model.RequestContext;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.esb.transformation.SOAPParser;
import gov.va.vba.framework.exception.BaseWsServiceException;
import gov.va.vba.framework.exception.HeaderValidationException;
import gov.va.vba.framework.exception.SOAPHeaderMalformedException;
import gov.va.vba.framework.exception.authorization.AuthorizationException;
import gov.va.vba.framework.logging.Logger;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * The handler has two functions:
 * 1: Adds the user context to the message context for later retrieval for audit trace
 * 2: Audits the inbound and outbound traffic via the WebServiceAuditer class implementation 
 * @see gov.va.vba.framework.auditing.WebServiceAuditer
 * 
 * It handles both Inbound and Outbound SOAP messages and stores the
 * retrieved user information into the message context.
 * 
 * 
 */
public class WSAuthorizationHandler  extends WSFrameworkHandler implements SOAPHandler<SOAPMessageContext>  {

	/**
	 * This field hides the superclass's static logger, so methods inherited from
	 * WSFrameworkHandler still log through WSFrameworkHandler's logger.
	 */
	protected static Logger logger = Logger.getLogger(WSAuthorizationHandler.class);
	/** Handler version, included in the log messages */
	private static String version = "1.6.2";
	
	/**
	 * The container calls this once after construction; the log line includes the instance
	 * identity and handler version.
	 */
	@PostConstruct
    public void init() {
        logger.info("Handler has been initialized..."+ this + " V:" + version);
        
     }
    
    @PreDestroy
    public void destroy() {
        logger.info("Handler is about to be destroyed..."+ this);
     
     }
    
    /**
     * Validates the inbound headers, resolves the user context and stores it
     * in the message context; audits outbound messages.
     * 
     * The user context is stored in the message context as:
     * messageContext.put(HandlerContext.ATTR_CTX_USERCONTEXT, userCtx);
     * 
     * Later on when you need grab hold of the object do this:
     * userCtx = (UserContext) messageContext.get(HandlerContext.ATTR_CTX_USERCONTEXT);
     * the context has been set to application scope so it is available to all calls 
     * 
     */
	@Override
	public boolean handleMessage(SOAPMessageContext messageContext) {

		if (logger.isDebugEnabled()) {
			logger.debug("WSHandler : [" + version + "] - " + this);
		}
		
	    SOAPMessage message = messageContext.getMessage();
	    
	    // These start as "default" and "" and keep those values if the name lookups below fail.
	    String operationName = "default";
		String serviceName = "";
		UserContext uctx = null;
		String transactionId = null;
	
		// Each call builds a new audit context with a fresh audit ID. The outbound path ignores it
		// and audits with the context stored during the inbound call.
		AuditContext auditContext = new AuditContext();	
		auditContext.setAuditID(AuditIDGenerator.generateAuditID());
	    
		if (isInbound(messageContext)) {
			
		    // Set only on error paths. The finally block then audits once with success false and
		    // an execution time of 0.
		    boolean auditWSFailure = false;  //audit on failure in this class only
			try {
				 // The audit ID also serves as the transaction ID in the log lines and in the
				 // RequestContext.
				 transactionId =  auditContext.getAuditID();
				 
				operationName = getOperationName(transactionId,  messageContext);
				serviceName = getServiceName(transactionId,  messageContext);
				if (logger.isInfoEnabled()) {
					logger.info(new StringBuilder("[").append(transactionId).append("] V").append(version).append(" received request for operation>>>").append(operationName).append(" for service name: ").append(serviceName));
				}
			} catch (Exception e) {
				// Failures while reading the names are logged only; processing continues with the
				// default names.
				logger.error(new StringBuilder("[").append(transactionId).append("] V").append(version).append(" received request for operation but resulted in error: ").append(e));
				logger.error(e);
			}
			
			try {
			
				if (logger.isDebugEnabled()) {
					logger.debug("[" + transactionId + "] V" + version + " INBOUND!!!WSHandler: Original Message:");
					logger.debug(getMessageForLog(message));
				}
							
				SOAPEnvelope envelope;
				SOAPParser parser;
				SOAPElement vaWsHeaders;
				// A SOAPException while reading the envelope or locating the headers becomes
				// SOAPHeaderMalformedException. The missing-header checks throw
				// HeaderValidationException.
				try {
					envelope = messageContext.getMessage().getSOAPPart().getEnvelope();
					parser = new SOAPParser(envelope);					
					SOAPHeader header = envelope.getHeader();
					SOAPElement securityEl = parser.getSecurityElement(header);
					if (securityEl == null) {
						 throw new HeaderValidationException("No SECURITY headers found");
					}				
					// The VA service header is searched for only inside the Security element, not
					// directly under the SOAP header.
					vaWsHeaders = parser.getVaHeaderElement(securityEl);
				} catch (SOAPException soape) {
					throw new SOAPHeaderMalformedException("WS BEP HEADER IS MALFORMED", soape);
				} 
				
				if (vaWsHeaders == null) {
					throw new HeaderValidationException("No WS_HEADER found: Expected: VaServiceHeaders-" + HandlerContext.ATTR_HEADER_VAWSS_URI);
				}
				// Validation runs before any header value is read.
				parser.validateHeaders(vaWsHeaders);
				
				// A missing machine, station, application or user value becomes "", while a
				// missing external uid or key stays null so the check below can tell it is absent.
				Map<String, SOAPElement> properties = parser.getVaWSSHeaders(envelope);
				String clientIpAddress= properties.containsKey(HandlerContext.ATTR_HEADER_VAWSS_MACHINEIP) ? properties.get(HandlerContext.ATTR_HEADER_VAWSS_MACHINEIP).getValue() : ""; 
				String stationId = properties.containsKey(HandlerContext.ATTR_HEADER_VAWSS_STATION) ? properties.get(HandlerContext.ATTR_HEADER_VAWSS_STATION).getValue() : "";
				String appName = properties.containsKey(HandlerContext.ATTR_HEADER_VAWSS_APPNAME) ? properties.get(HandlerContext.ATTR_HEADER_VAWSS_APPNAME).getValue() : "";
				String userName = properties.containsKey(HandlerContext.ATTR_HEADER_VAWSS_USERNAME) ? properties.get(HandlerContext.ATTR_HEADER_VAWSS_USERNAME).getValue() : "";
				String extKeyId = properties.containsKey(HandlerContext.ATTR_HEADER_VAWSS_EXTUID) ? properties.get(HandlerContext.ATTR_HEADER_VAWSS_EXTUID).getValue() : null;
				String extKeyInfo = properties.containsKey(HandlerContext.ATTR_HEADER_VAWSS_EXTKEY) ? properties.get(HandlerContext.ATTR_HEADER_VAWSS_EXTKEY).getValue() : null;
				
				uctx = new UserContext();
				uctx.setStationId(stationId);
				uctx.setClientIpAddress(clientIpAddress);
				uctx.setApplicationName(appName);
				uctx.getUserProfile().setUserName(userName);
				uctx.setRequestContext(new RequestContext(transactionId, operationName, serviceName));
				// The identity is dropped only when both values are missing. For example, an
				// ExternalUid without an ExternalKey gives ExternalIdentity(uid, null).
				if (extKeyId == null && extKeyInfo == null) {
					uctx.setUserExternalIdentity(null);
				} else {
					uctx.setUserExternalIdentity(new ExternalIdentity(extKeyId, extKeyInfo));
				}
				
				// The delegate is looked up again for every inbound request.
				BepAuthorizationDelegate delegate = BepAuthorizationFactory.newInstance();
				
				// The returned context replaces uctx because the delegate may return a cached
				// object instead of the one passed in.
				uctx = delegate.getUserContext(uctx);
				// The audit fields are filled from the resolved context, not from the raw header
				// values.
				auditContext = createAuditContext(auditContext, uctx);
				
				// APPLICATION scope makes the value visible to the endpoint as well as the
				// handler. The start time stored below is later subtracted in
				// auditOutboundOrFault.
				messageContext.put(HandlerContext.ATTR_AUDIT_CONTEXT, auditContext);
				messageContext.setScope(HandlerContext.ATTR_AUDIT_CONTEXT, javax.xml.ws.handler.MessageContext.Scope.APPLICATION);
				
				messageContext.put(HandlerContext.ATTR_START_TIME, new GregorianCalendar().getTimeInMillis());
				messageContext.setScope(HandlerContext.ATTR_START_TIME, javax.xml.ws.handler.MessageContext.Scope.APPLICATION);

				// Each encoding failure is marked for the failure audit and wrapped in
				// AuthorizationException; the catch blocks below turn it into a fault.
				try {
					parser.encodeSOAPHeaders(vaWsHeaders, uctx);
				} catch (SOAPException soape) {
					auditWSFailure = true;
					throw new AuthorizationException("FAILED TO ENCODE THE ATTRIBUTES INTO SOAP HEADER", soape);
				}
				
				//add the data to the message context so it can be used later on for audit trace
				try {
					parser.encodeHTTPHeaders(messageContext, uctx);
				} catch (Exception exc) {
					auditWSFailure = true;
					throw new AuthorizationException("FAILED TO ENCODE THE ATTRIBUTES INTO SOAP HEADER", exc);
				}		
				// The user context is stored only after both encodings succeed. If an earlier step
				// fails, auditOutboundOrFault finds no user context for this exchange and skips
				// auditing, so only the failure audit in the finally block records it.
				messageContext.put(HandlerContext.ATTR_CTX_USERCONTEXT, uctx);
				messageContext.setScope(HandlerContext.ATTR_CTX_USERCONTEXT, javax.xml.ws.handler.MessageContext.Scope.APPLICATION);

				//log the message if we are debugging
				if (logger.isDebugEnabled()) {
					logger.debug("[" + transactionId + "] V" + version + " WSHandler INJECTED:");
					logger.debug(getMessageForLog(message));
				}
				if (logger.isInfoEnabled()) {
					logger.info(new StringBuilder("[").append(transactionId).append("] V").append(version).append(" completed processing headers for request for operation>>>").append(operationName).append(" for service name: ").append(serviceName));
				}
				
			} catch (BaseWsServiceException  wse) {
				// A BaseWsServiceException keeps its own code and message in the fault returned to
				// the caller.
				logger.error(new StringBuilder("[").append(transactionId).append("] V").append(version).append(" ").append(wse).append(" \nINCOMING: version: [").append(version).append("] ").append(getMessageForLog(message)), wse);
				auditWSFailure = true;
				throw FaultDispatcher.getFault(new VbaWsFault(wse.getCode(), wse.getMessage(),""));			
			} catch (Exception exc) {
				// Any other exception is reported with the fixed code "SYS" and the exception's
				// message.
				AuthorizationException ae = new AuthorizationException(exc.getMessage());
				logger.error(new StringBuilder("[").append(transactionId).append("] V").append(version).append(" GENERAL AUTH: ").append(ae).append(" \nINCOMING: version: [").append(version).append("] ").append(getMessageForLog(message)), exc);
				auditWSFailure = true;
				throw FaultDispatcher.getFault(new VbaWsFault("SYS", ae.getMessage(),""));			
			} finally {
				// Exceptions from auditing are swallowed, so the fault thrown above still reaches
				// the runtime.
				if(auditWSFailure) {   //catch WS (SOAP) level exceptions
					try {
						new WebServiceAuditer().audit(auditContext , false, serviceName, operationName, 0);
					} catch (Exception e) {
						//just in case the audit logger goes down
					}
				}
			}
		} else {  		
			// Errors on the outbound path are logged and swallowed, so the response is still sent.
			try {		
				if (logger.isDebugEnabled()) {
					logger.debug("V" + version + " OUTBOUND MESSAGE: WSHandler ");
					logger.debug(getMessageForLog(message));	
				}
				
				//audit outbound 
				auditOutboundOrFault(messageContext,true);
					
			} catch (Exception e) {
				logger.error("V" + version + " WSHandler Error on out:", e);
			}						 
		}
		
		// Normal completion always returns true, so handler processing continues; inbound failures
		// throw instead of returning false.
		return true;
	}
	
	/**
	 * The runtime sets MESSAGE_OUTBOUND_PROPERTY as a Boolean, and unboxing it assumes it is
	 * present.
	 */
	private boolean isInbound(SOAPMessageContext messageContext) {
		return !((Boolean) messageContext
				.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)).booleanValue();
	}
	
	private boolean isOutbound(SOAPMessageContext messageContext) {
		return ((Boolean) messageContext
				.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)).booleanValue();
	}


	/**
	 * No header QNames are declared as understood by this handler.
	 */
	@Override
	public Set<QName> getHeaders() {
		return Collections.EMPTY_SET;
	}

	
	/**
	 * The event handler method for SOAP faults.  Here we audit the fault listed in the message.
	 * @param messageContext
	 */
	public boolean handleFault(SOAPMessageContext messageContext) {
		// Faults use the same audit path as outbound responses but are recorded as unsuccessful.
		auditOutboundOrFault(messageContext,false);
		return true;
	}

	/**
	 * Must have to implement to satisfy API requirement
	 */
	public void close(MessageContext context) {
	}

	
	/**
	 * Convenience method for intercepting outbound messages and faults for consistency. This audits the outbound response for valid calls and 
	 * any SOAP level errors
	 * @param messageContext
	 * @param success
	 */
	private void auditOutboundOrFault(MessageContext messageContext, boolean success) {
		
		// The audit runs only when the inbound call reached the point of storing the user context
		// with its request context.
		if(messageContext!=null){							
			UserContext userCtx = (UserContext) messageContext.get(HandlerContext.ATTR_CTX_USERCONTEXT);
			if(userCtx!=null){								
				RequestContext requestContext = userCtx.getRequestContext();													
				if(requestContext!=null){													
					String serviceName = requestContext.getServiceName();
					String operationName = userCtx.getRequestContext().getOperationName();													
					AuditContext auditContext = (AuditContext)messageContext.get(HandlerContext.ATTR_AUDIT_CONTEXT);										
					// A start time is present whenever the user context is, because it is stored
					// first on the way in. For example, a start of 1000 ms and a current time of
					// 1250 ms give 250.
					long executionTime = new GregorianCalendar().getTimeInMillis() - (Long)messageContext.get(HandlerContext.ATTR_START_TIME);
					// success is true for normal responses and false for faults.
					new WebServiceAuditer().audit(auditContext , success, serviceName, operationName, executionTime);	
				}
			}
		}
		
	}
}
