/*
 * Concrete subclass of BaseModel that adds no members of its own.
 */
package com.calvotro.ihour;

public final class DefaultModel extends BaseModel {
}
