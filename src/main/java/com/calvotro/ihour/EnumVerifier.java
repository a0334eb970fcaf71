/*
 * Provides two shared index checks. STRICT_VERIFIER accepts a number whose HashCombiner.hash is
 * nonzero, while LENIENT_VERIFIER accepts only 0 and 1.
 */
package com.calvotro.ihour;

public final class EnumVerifier implements IndexChecker {
    public static final EnumVerifier STRICT_VERIFIER = new EnumVerifier(0);
    public static final EnumVerifier LENIENT_VERIFIER = new EnumVerifier(1);
    public final int kind;

    public EnumVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean check(int number) {
        switch (kind) {
            case 0:
                return HashCombiner.hash(number) != 0;
            default:
                return number == 0 || number == 1;
        }
    }
}
