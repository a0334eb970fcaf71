/*
 * Exposes two components and a flag telling whether they can be used yet.
 */
package com.calvotro.ihour;

public interface ComponentProvider {
	FirstComponent getFirstComponent();

	SecondComponent getSecondComponent();

	boolean isReady();
}
