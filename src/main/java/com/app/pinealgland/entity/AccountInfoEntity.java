package com.app.pinealgland.entity;

/**
 * Withdraw account info of the user; nothing is read from it yet.
 */
public class AccountInfoEntity {
}
