package com.syrolia.tukicar.model;

/**
 * Reply to a sign-up: {"message": "..."}.
 */
public class RegisterResponse extends Generic_Message {
}
