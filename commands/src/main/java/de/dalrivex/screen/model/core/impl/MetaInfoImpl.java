/*
 * Holds a meta info's axis, location and stretch as dynamic features looked up by name through
 * ModelObjectImpl, so each name used here has to match the attribute's name in the model.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.MetaInfo;
import de.dalrivex.screen.model.core.StretchType;

/**
 * An implementation of the model object '<em><b>MetaInfo</b></em>'.
 */
public class MetaInfoImpl extends ModelObjectImpl implements MetaInfo {
	@Override
	public AxisType getAxis() {
		return (AxisType) get("axis");
	}

	@Override
	public void setAxis(AxisType value) {
		set("axis", value);
	}

	@Override
	public int getLocation() {
		return (Integer) get("location");
	}

	@Override
	public void setLocation(int value) {
		set("location", value);
	}

	@Override
	public StretchType getStretch() {
		return (StretchType) get("stretch");
	}

	@Override
	public void setStretch(StretchType value) {
		set("stretch", value);
	}
}
