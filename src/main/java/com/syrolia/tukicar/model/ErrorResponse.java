package com.syrolia.tukicar.model;

/**
 * Error body of a 400 reply: {"message": "..."}, e.g. "invalid_credentials" on login.
 */
public class ErrorResponse extends Generic_Message {
}
