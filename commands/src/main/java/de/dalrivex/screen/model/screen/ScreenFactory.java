package de.dalrivex.screen.model.screen;

import de.dalrivex.screen.model.core.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the screen package.
 */
public interface ScreenFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	ScreenFactory eINSTANCE = (ScreenFactory) ModelFactoryImpl.factory("screen");

	/**
	 * Implemented by ModelFactoryImpl, which creates the class of this name from whichever package
	 * defines it.
	 */
	Screen createScreen();

	ErpLanguage createErpLanguage();
}
