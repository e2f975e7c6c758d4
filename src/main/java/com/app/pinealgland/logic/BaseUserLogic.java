/*
 * Empty abstract base; the protected constructor lets only subclasses create instances.
 */
package com.app.pinealgland.logic;

/**
 * Base of the helpers that hold rules about the signed-in user.
 */
public abstract class BaseUserLogic {
    protected BaseUserLogic() {
    }
}
