/*
 * Writes messages to the Eclipse platform log of the OSGi bundle that loaded a given class, at
 * info, warning or error severity. Each method finds that bundle, uses its symbolic name as the
 * status plug-in id, and prefixes the text with the bundle version.
 */
package de.dalrivex.screen.editor.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class LogManager {
	public static void logInfo(String message, Class<?> clazz) {
		// The class must be loaded by an OSGi bundle; otherwise getBundle yields null and the next
		// line throws.
		Bundle bundle = FrameworkUtil.getBundle(clazz);
		// Version 1.2.0 with message "saved" logs "1.2.0, saved".
		IStatus status = new Status(IStatus.INFO, bundle.getSymbolicName(), bundle.getVersion() + ", " + message);
		Platform.getLog(bundle).log(status);
	}

	public static void logWarning(String message, Class<?> clazz) {
		Bundle bundle = FrameworkUtil.getBundle(clazz);
		IStatus status = new Status(IStatus.WARNING, bundle.getSymbolicName(), bundle.getVersion() + ", " + message);
		Platform.getLog(bundle).log(status);
	}

	public static void logError(String message, Class<?> clazz) {
		Bundle bundle = FrameworkUtil.getBundle(clazz);
		IStatus status = new Status(IStatus.ERROR, bundle.getSymbolicName(), bundle.getVersion() + ", " + message);
		Platform.getLog(bundle).log(status);
	}

	public static void logError(String message, Throwable exception, Class<?> clazz) {
		Bundle bundle = FrameworkUtil.getBundle(clazz);
		// Attaching the throwable lets the log record its stack trace with the text.
		IStatus status = new Status(IStatus.ERROR, bundle.getSymbolicName(), bundle.getVersion() + ", " + message, exception);
		Platform.getLog(bundle).log(status);
	}
}
