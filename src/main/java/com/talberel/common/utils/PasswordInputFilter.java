package com.talberel.common.utils;

/**
 * Password fields: drops every typed character the pattern matches (the characters not allowed).
 */
public class PasswordInputFilter extends WordInputFilter {

    public PasswordInputFilter(String regex) {
        super(regex);
    }
}
