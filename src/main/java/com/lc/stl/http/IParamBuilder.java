/*
 * Turns arbitrary arguments into a named parameter map.
 */
package com.lc.stl.http;

import java.util.Map;

public interface IParamBuilder {

    Map<String, Object> buildParams(Object... args);
}
