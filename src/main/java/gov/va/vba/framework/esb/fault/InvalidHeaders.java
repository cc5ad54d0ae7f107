package gov.va.vba.framework.esb.fault;

/**
 * 
 * Signals that the SOAP headers are invalid or have not been initialized.
 * 
 * 
 */
public class InvalidHeaders extends RuntimeException {

}
