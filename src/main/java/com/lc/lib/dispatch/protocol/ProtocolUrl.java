/*
 * Immutable module and method pair; matching against a string is handed to UrlComparator with this
 * object.
 */
package com.lc.lib.dispatch.protocol;

import androidx.annotation.NonNull;

import unnamed.UrlComparator;

public class ProtocolUrl implements IProtocolUrl {

    public final String method;
    public final String module;

    /**
     * The arguments are module first, then method, which is the reverse of the field order;
     * swapping them builds a different address with no error.
     */
    public ProtocolUrl(@NonNull String module, @NonNull String method) {
        this.method = method;
        this.module = module;
    }

    @Override
    public boolean equal(String compareStr) {

        // The matching rule is entirely in UrlComparator.compare.
        return UrlComparator.compare(this, compareStr);
    }

    @Override
    public String method() {
        return method;
    }

    @Override
    public String module() {
        return module;
    }
}
