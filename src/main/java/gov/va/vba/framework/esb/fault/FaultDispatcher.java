/*
 * Turns a VbaWsFault into a WsHandlerException that carries the fault's code and message with
 * empty details. It also holds a private builder that makes a SAAJ SOAPFault from the same fault
 * data.
 */
package gov.va.vba.framework.esb.fault;

import gov.va.vba.framework.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;

public class FaultDispatcher {
	protected static Logger logger = Logger.getLogger(FaultDispatcher.class);

       // this method is used to create a fault exception from
       // VbaWsFault domain model object. 
       public static WsHandlerException getFault(VbaWsFault fault)
       {
	    // The details argument is always the empty string here, whatever the fault holds.
	    WsHandlerException exc = new WsHandlerException(
	                     fault.getCode(),fault.getMessage(),"");
            StackTraceElement st = new StackTraceElement("bepservices","handler",VbaWsFault.class.getName(),1);
            exc.setStackTrace(new StackTraceElement[]{st});        
	    return exc;
       }
       
       
       // builds a SOAP fault from the VbaWsFault domain model object
       private static SOAPFault createFault(VbaWsFault fault)
       {
    	   SOAPFault sf = null;
    	   try {
	           SOAPFactory fac = SOAPFactory.newInstance();
	           // The fault message becomes the fault string, and the fault code becomes the local
	           // part of a QName in the SOAP 1.1 envelope namespace.
	           sf =  fac.createFault(fault.getMessage(),new QName("http://schemas.xmlsoap.org/soap/envelope/",fault.getCode()));
    	   } catch (SOAPException e) {
    		   logger.error("Exeption occured while trying to populate fault", e);
    		   // A SAAJ failure is logged and rethrown unchecked, so the return below runs only
    		   // after createFault succeeds.
    		   throw new RuntimeException(e);
    	   }
		   return sf;
       }
}
