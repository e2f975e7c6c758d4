/*
 * Declares an empty public class with no fields or methods.
 */
package com.app.pinealgland.misc;

public class PlaceholderHolder{
}
