/*
 * An empty class with no fields or methods.
 */
package com.app.pinealgland.model;

public class PlaceholderModel {
}
