/*
 * Package-private empty class with no fields or methods.
 */
package com.app.pinealgland.entity;

class Placeholder {
}
