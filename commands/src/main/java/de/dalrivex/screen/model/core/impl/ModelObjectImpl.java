package de.dalrivex.screen.model.core.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The base of the model's implementations: every feature is stored dynamically under its name in
 * the model's EClass, which {@link ModelFactoryImpl} sets on creation.
 */
public abstract class ModelObjectImpl extends DynamicEObjectImpl {

	/**
	 * Names must match the EClass features exactly; an unknown name yields a null feature.
	 */
	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	/**
	 * The element type is not checked; it is only as right as the feature's declared type.
	 */
	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String feature) {
		return (EList<T>) get(feature);
	}
}
