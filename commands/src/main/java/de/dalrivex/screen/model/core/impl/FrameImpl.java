/*
 * Stores a frame's kind, its sub frame number and its standard and custom help chapters under
 * string keys through the inherited get and set. Child elements, insert and remove come from
 * ElementContainerImpl.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.FrameType;

/**
 * An implementation of the model object '<em><b>Frame</b></em>'.
 */
public class FrameImpl extends ElementContainerImpl implements Frame {
	@Override
	public FrameType getFrameType() {
		return (FrameType) get("frameType");
	}

	@Override
	public void setFrameType(FrameType value) {
		set("frameType", value);
	}

	@Override
	public int getIndex() {
		// The cast is unboxed to int, so a null under "index" would throw NullPointerException.
		return (Integer) get("index");
	}

	@Override
	public void setIndex(int value) {
		set("index", value);
	}

	@Override
	public String getStandardHelp() {
		return (String) get("standardHelp");
	}

	@Override
	public void setStandardHelp(String value) {
		set("standardHelp", value);
	}

	@Override
	public String getCustomHelp() {
		return (String) get("customHelp");
	}

	@Override
	public void setCustomHelp(String value) {
		set("customHelp", value);
	}
}
