/*
 * Starts Equinox, loads LogManager from the core bundle and writes one entry at each of info,
 * warning and error, plus one error with an exception. It then reads the Eclipse log file back and
 * checks the entry and message lines for each.
 */
package de.dalrivex.screen.example;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/**
 * Runs the LogManager of the core bundle inside Equinox, as the editor does, and reads the
 * entries back from the Eclipse log.
 */
class LogManagerTest {

	private static final String CORE = "de.dalrivex.screen.editor.core";

	@Test
	void entriesReachThePlatformLogUnderTheBundle() throws Exception {
		try (EquinoxHost host = EquinoxHost.start()) {
			Bundle bundle = host.bundle(CORE);
			Class<?> logManager = bundle.loadClass(CORE + ".LogManager");
			// assertSame confirms that the class really was defined by the core bundle, not taken
			// from the plain class path.
			assertSame(bundle, org.osgi.framework.FrameworkUtil.getBundle(logManager));
			logManager.getMethod("logInfo", String.class, Class.class).invoke(null, "opened", logManager);
			logManager.getMethod("logWarning", String.class, Class.class).invoke(null, "slow", logManager);
			logManager.getMethod("logError", String.class, Class.class).invoke(null, "failed", logManager);
			Method logException = logManager.getMethod("logError", String.class, Throwable.class, Class.class);
			logException.invoke(null, "crashed", new IllegalStateException("boom"), logManager);

			String log = Files.readString(host.logFile());
			String version = bundle.getVersion().toString();
			assertEquals("1.0.0", version);
			// The numbers after the symbolic name are the Eclipse IStatus severity, then the code
			// 0. The severities are 1 for info here, 2 for warning and 4 for error.
			assertTrue(log.contains("!ENTRY " + CORE + " 1 0 "), log);
			// Each message is prefixed with the bundle version and a comma, for example "1.0.0,
			// opened".
			assertTrue(log.contains("!MESSAGE " + version + ", opened"), log);
			assertTrue(log.contains("!ENTRY " + CORE + " 2 0 "), log);
			assertTrue(log.contains("!MESSAGE " + version + ", slow"), log);
			assertTrue(log.contains("!ENTRY " + CORE + " 4 0 "), log);
			assertTrue(log.contains("!MESSAGE " + version + ", failed"), log);
			// For the exception entry, "!STACK 0" and the exception's type and message must follow
			// the message line directly, joined by "\n".
			assertTrue(log.contains("!MESSAGE " + version + ", crashed\n!STACK 0\njava.lang.IllegalStateException: boom"), log);
		}
	}
}
