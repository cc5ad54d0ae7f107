package gov.va.vba.framework.esb.proxy.handler;

import gov.va.vba.framework.common.AuditContext;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * 
 * Utility methods to write the message to the logger.
 * 
 * 
 */
public class WSFrameworkHandler {
	
	static Logger logger = Logger.getLogger(WSFrameworkHandler.class);

	/**
	 * Any failure yields a placeholder string instead of an exception.
	 */
	protected String getMessageForLog(SOAPMessage message) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Serializes the whole message, so this is called only when debug is enabled or when
			// logging an error.
			message.writeTo(baos);
			
			//Get the encoding from the message
			return baos.toString(getMessageEncoding(message));
		} catch (Exception e) {
			return "MESSAGE CONVERTING ERROR...";
		}		
	}

	/**
	 * To know the character encoding we look at the message property
	 * "javax.xml.soap.character-set-encoding", which is the encoding for the message.
	 * 
	 * @param message
	 *            the SOAPMessage to find the encoding attribute, if not found,
	 *            return utf-8
	 * @return String the encoding is returned
	 */
	private String getMessageEncoding(SOAPMessage message) {
		// Default when the message carries no encoding property.
		String encoding="utf-8";

		try {
			  if (message.getProperty(SOAPMessage.CHARACTER_SET_ENCODING) != null) {
					//The message has a property for encoding and it is assigned to encoding
					encoding=message.getProperty(SOAPMessage.CHARACTER_SET_ENCODING).toString();
		      }
			return encoding;
		} catch (Exception e) {
			e.printStackTrace();
			return "ENCODING ERROR...";		
		}
	}

	
	/**
	 * Debug output hook for the handler statements; currently produces no output.
	 * @param message
	 */
	private void logDebugOut(String message){
	}
	
	/**
	 * Convenience method for reading the headers as they are encoded.
	 * @param ctx
	 */
	@SuppressWarnings("unchecked")
	private void logHttpHeaders(SOAPMessageContext ctx) {
		logDebugOut("Displaying the HTTP headers: ");
		
		try{
			// A null header map throws inside the loop, which the catch absorbs.
			Map headers = (Map)ctx.get(MessageContext.HTTP_REQUEST_HEADERS);
			for(Object key: headers.keySet()){
				logDebugOut( "KEY: " + key + " VALUE: " + headers.get(key) );	
			}
		}catch(Exception e){
			logDebugOut("Exception displaying the headers: " + e.getMessage());
		}
	}
	
	private String getAuditTimestampElement() {
		StringBuilder buff = new StringBuilder();
		// A new formatter on each call, since SimpleDateFormat must not be shared between threads.
		SimpleDateFormat fmt = new SimpleDateFormat("MMM d, yyyy hh:mm:ss.S a z");
		String timestamp = fmt.format(new Date());
		buff.append("<").append(timestamp).append("> ")
		.append("<DEBUGOUT> ")
		.append("<WsAUTHHandler> - ");
		return buff.toString();
	}
	
	/**
	 * Takes the operationName from the local name of the first child element of
	 * the message body.
	 * @param transId
	 * @param message
	 * @return
	 */
    private String getOperationFromBody(String transId, SOAPMessage message) {		
	     try {
	   		 // The "*","*" wildcards match any element; item(0) is the first element in document
	   		 // order, that is, the operation element. An empty body makes item(0) null, which the
	   		 // catch turns into "".
	   		 return message.getSOAPBody().getElementsByTagNameNS("*", "*").item(0).getLocalName();
	     } catch (Exception e) {
	    	 logger.error(transId + " Get Operation name through body failed", e);
	     }
	     return "";
   }
    
    /**
     * For a given SOAP request we want to identify the operationName. It is
     * retrieved from within the body of the message.
     * @param transId
     * @param messageContext
     * @return
     */
    @SuppressWarnings("unchecked")
	public String getOperationName(String transId, SOAPMessageContext messageContext ) {
	        try {
	            Map httpHeaders = ((Map) messageContext.get(MessageContext.HTTP_REQUEST_HEADERS));
	            if (logger.isWarnEnabled()) {
	            	logger.warn(transId + " Failed to identify the operationName using headers. Will try message body");
	            }
	       
	            // The operation name comes from the body; on any failure the caller gets "".
	            return getOperationFromBody(transId, messageContext.getMessage());
	        } catch (Exception e) {
	        	logger.error(transId + " Get Operation name failed", e);
	        }
	        return "";
	    }

    /**
     * Convenience method to get the service name from the message context
     * @param transId
     * @param messageContext
     * @return
     */
    public String getServiceName(String transId, SOAPMessageContext messageContext) {
    	// WSDL_SERVICE holds a QName, so the result has the form "{namespace}localName".
    	Object serviceName = messageContext.get(MessageContext.WSDL_SERVICE);
        if (logger.isDebugEnabled()) {
            logger.debug(transId + " serviceName header is  " + serviceName);
        }
        // Throws if WSDL_SERVICE is absent; the handler catches this and keeps "".
        return serviceName.toString();
        
    }
	
    /**
     * Convenience method which populates the auditContext object from the user information.
     * @param auditContext
     * @param userContext
     * @return
     */
    protected AuditContext createAuditContext(AuditContext auditContext,UserContext userContext) {
		// A null user context leaves the audit context unchanged; the client uid and key are set
		// only when an external identity exists.
		if (userContext != null) {
			auditContext.setApplicationName(userContext.getApplicationName());
			auditContext.setClientIPAddress(userContext.getClientIpAddress());
			if(userContext.getUserExternalIdentity()!=null){
				auditContext.setClientUniqueID(userContext.getUserExternalIdentity().getSystemUid());
				auditContext.setClientUniqueKey(userContext.getUserExternalIdentity().getKeyInfo());
			}
			auditContext.setStationID(userContext.getStationId());
			if(userContext.getUserProfile()!=null){
			auditContext.setUserId(userContext.getUserProfile().getUserName());
			}
		}
		return auditContext;
	}
    
}
