package de.dalrivex.screen.example;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The OSGi host of the LogManager bundle: an Equinox framework that installs and starts every
 * bundle of the folder "bundles" on the class path (the build copies org.eclipse.core.runtime with
 * its dependencies and the LogManager bundle there). The Eclipse log goes to {@link #logFile()}
 * and to the console.
 */
public final class EquinoxHost implements AutoCloseable {

	private final Framework framework;
	private final Path logFile;

	private EquinoxHost(Framework framework, Path logFile) {
		this.framework = framework;
		this.logFile = logFile;
	}

	/**
	 * Starts the framework in a new temporary folder and starts all bundles.
	 */
	public static EquinoxHost start() throws Exception {
		Path storage = Files.createTempDirectory("equinox");
		Path logFile = storage.resolve("eclipse.log");
		// Takes the first framework implementation on the class path; next() throws
		// NoSuchElementException when there is none.
		FrameworkFactory factory = ServiceLoader.load(FrameworkFactory.class).iterator().next();
		// The Eclipse log is written into the storage folder so that logFile() can read it back,
		// and console logging echoes each entry.
		Framework framework = factory.newFramework(Map.of(
				Constants.FRAMEWORK_STORAGE, storage.toString(),
				Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT,
				"osgi.logfile", logFile.toString(),
				"eclipse.consoleLog", "true"));
		framework.start();
		URL folder = EquinoxHost.class.getResource("/bundles");
		List<Bundle> bundles = new ArrayList<Bundle>();
		// The "reference:" prefix installs each jar from where it lies instead of copying it into
		// storage.
		for (File jar : Paths.get(folder.toURI()).toFile().listFiles()) {
			bundles.add(framework.getBundleContext().installBundle("reference:" + jar.toURI()));
		}
		// All bundles are installed before any is started, so each can resolve against the others
		// whatever order listFiles returns.
		for (Bundle bundle : bundles) {
			bundle.start();
		}
		return new EquinoxHost(framework, logFile);
	}

	/**
	 * Returns the installed bundle with the symbolic name.
	 */
	public Bundle bundle(String symbolicName) {
		// The first bundle with a matching name wins; an unknown name throws instead of returning
		// null.
		for (Bundle bundle : framework.getBundleContext().getBundles()) {
			if (symbolicName.equals(bundle.getSymbolicName())) {
				return bundle;
			}
		}
		throw new IllegalArgumentException("No bundle " + symbolicName);
	}

	public Path logFile() {
		return logFile;
	}

	/**
	 * Stops the framework; until then its threads keep the JVM alive.
	 */
	@Override
	public void close() throws Exception {
		framework.stop();
		// Waits at most 10 seconds and ignores the result, so close can return while the framework
		// is still stopping.
		framework.waitForStop(10000);
	}
}
