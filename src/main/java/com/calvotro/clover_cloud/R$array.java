/*
 * Maps array resource names to int identifiers, used wherever an array resource ID is expected.
 */
package com.calvotro.clover_cloud;

public final class R$array {
		public static final int crypto_fingerprint_fallback_prefixes = 2130903042;
		public static final int crypto_fingerprint_fallback_vendors = 2130903043;
		public static final int hide_fingerprint_instantly_prefixes = 2130903056;

        private R$array() {}
    }
