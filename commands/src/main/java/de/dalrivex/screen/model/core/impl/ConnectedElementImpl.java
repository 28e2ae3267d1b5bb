/*
 * Keeps the variable an element shows and its width in characters under the keys "variable" and
 * "dimX". ConverterFactory.convert sets both, cutting the width to the maximum field length.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.ConnectedElement;
import de.dalrivex.screen.model.schema.VartabEntry;

/**
 * An implementation of the model object '<em><b>ConnectedElement</b></em>'.
 */
public abstract class ConnectedElementImpl extends ElementImpl implements ConnectedElement {
	@Override
	public VartabEntry getVariable() {
		return (VartabEntry) get("variable");
	}

	@Override
	public void setVariable(VartabEntry value) {
		set("variable", value);
	}

	@Override
	public int getDimX() {
		return (Integer) get("dimX");
	}

	@Override
	public void setDimX(int value) {
		set("dimX", value);
	}
}
