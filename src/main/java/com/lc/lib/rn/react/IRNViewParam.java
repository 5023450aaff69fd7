package com.lc.lib.rn.react;

import java.io.Serializable;

/**
 * Initial data a host gives an embedded RN view; it reaches JS as the "extendParam" JSON.
 */
public interface IRNViewParam extends Serializable {
}
