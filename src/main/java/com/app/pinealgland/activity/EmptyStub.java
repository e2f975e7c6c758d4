/*
 * Declares a package-private class with no fields or methods.
 */
package com.app.pinealgland.activity;

class EmptyStub {
}
