/*
 * Example host: the JAX-WS reference implementation's servlet transport on embedded Jetty,
 * serving ProfileService, whose handler chain holds WSAuthorizationHandler. Listens on localhost,
 * on the port of the system property example.port (default 8080).
 */
package gov.va.vba.framework.example;

import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.resource.Resource;

import com.sun.xml.ws.transport.http.servlet.WSServlet;
import com.sun.xml.ws.transport.http.servlet.WSServletContextListener;

public class ExampleServer {

	public static void main(String[] args) throws Exception {
		// Integer.getInteger falls back to 8080 when the property is unset or is not a valid
		// integer.
		Server server = start(Integer.getInteger("example.port", 8080));
		System.out.println("ProfileService listening on http://localhost:" + port(server) + "/profile");
		// Blocks until the server stops.
		server.join();
	}

	/** Starts the host on the given port, 0 for a free one. */
	public static Server start(int port) throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		connector.setPort(port);
		server.addConnector(connector);

		// The web application's root is the folder that holds WEB-INF/sun-jaxws.xml.
		URL descriptor = ExampleServer.class.getResource("/WEB-INF/sun-jaxws.xml");
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/");
		// Resolves to the folder above WEB-INF, the web application's root. If sun-jaxws.xml is
		// not on the classpath, descriptor is null and this URL constructor throws.
		context.setBaseResource(Resource.newResource(new URL(descriptor, "..")));
		// At context start the listener reads WEB-INF/sun-jaxws.xml under the base resource, so it
		// must be added before server.start().
		context.addEventListener(new WSServletContextListener());
		context.addServlet(WSServlet.class, "/profile");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static int port(Server server) {
		// Reports the port that was actually bound, so a start with port 0 shows the free one
		// chosen. The first connector is the only one start adds.
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}
}
