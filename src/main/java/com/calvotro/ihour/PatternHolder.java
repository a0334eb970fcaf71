/*
 * Pairs a regex string with its compiled Pattern. Equality and hashing use only the regex text, so
 * holders built from the same string are equal and can serve as map or set keys.
 */
package com.calvotro.ihour;

import java.util.Objects;

import java.util.regex.Pattern;

public final class PatternHolder {
    public final String regex;
    public final Pattern compiledPattern;

    public PatternHolder(String str) {
        this.regex = str;
        // Compiling happens in the constructor, so an invalid pattern throws
        // PatternSyntaxException and a null string throws NullPointerException at creation.
        this.compiledPattern = Pattern.compile(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && Objects.equals(this.regex, ((PatternHolder) obj).regex);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.regex);
    }
}
