/*
 * Stand-in for the app's server: starts PortServer before the first test runs (surefire registers this
 * JUnit listener), so the app's requests find it on 127.0.0.1.
 */
package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		PortServer.start();
	}
}
