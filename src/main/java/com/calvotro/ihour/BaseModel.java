/*
 * Abstract model base whose subclasses all start with ModelState.DEFAULT as defaultValue.
 */
package com.calvotro.ihour;

public abstract class BaseModel extends AbstractModel implements ModelContract {

    protected final ModelState defaultValue = ModelState.DEFAULT;
}
