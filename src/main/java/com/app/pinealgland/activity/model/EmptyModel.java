package com.app.pinealgland.activity.model;

/**
 * Declares an empty class with no fields or methods.
 */
public class EmptyModel {
}
