package gov.va.vba.framework.logging;

import java.util.logging.Level;

/**
 * Framework logger. Hands each call on to java.util.logging under the class's name;
 * debug is FINE, info INFO, warn WARNING and error SEVERE.
 */
public class Logger {

	private final java.util.logging.Logger delegate;

	private Logger(java.util.logging.Logger delegate) {
		this.delegate = delegate;
	}

	public static Logger getLogger(Class<?> clazz) {
		// Each call makes a new wrapper, but java.util.logging shares one logger per name, so
		// handlers and levels apply to every wrapper.
		return new Logger(java.util.logging.Logger.getLogger(clazz.getName()));
	}

	public boolean isDebugEnabled() {
		// FINE is below the usual default INFO level, so this is false unless configured
		// otherwise.
		return delegate.isLoggable(Level.FINE);
	}

	public boolean isInfoEnabled() {
		return delegate.isLoggable(Level.INFO);
	}

	public boolean isWarnEnabled() {
		return delegate.isLoggable(Level.WARNING);
	}

	public void debug(Object message) {
		log(Level.FINE, message, null);
	}

	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	public void warn(Object message) {
		log(Level.WARNING, message, null);
	}

	public void error(Object message) {
		log(Level.SEVERE, message, null);
	}

	public void error(Object message, Throwable t) {
		log(Level.SEVERE, message, t);
	}

	/**
	 * String.valueOf turns a null message into "null".
	 */
	private void log(Level level, Object message, Throwable t) {
		// Names the logging class as the source, not this wrapper.
		delegate.logp(level, delegate.getName(), null, String.valueOf(message), t);
	}
}
