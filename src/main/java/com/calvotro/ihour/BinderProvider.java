/*
 * Subclass of BaseBinder that declares no members of its own.
 */
package com.calvotro.ihour;

public class BinderProvider extends BaseBinder {
}
