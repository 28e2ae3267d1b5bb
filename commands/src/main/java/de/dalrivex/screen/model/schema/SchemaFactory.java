package de.dalrivex.screen.model.schema;

import de.dalrivex.screen.model.core.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the schema package.
 */
public interface SchemaFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	SchemaFactory eINSTANCE = (SchemaFactory) ModelFactoryImpl.factory("schema");

	/**
	 * Implemented by ModelFactoryImpl, which creates the class of this name from whichever package
	 * defines it.
	 */
	VartabEntry createVartabEntry();
}
