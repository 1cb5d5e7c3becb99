package com.cyneria.iq.models;

/**
 * The child-lock PIN part of a ChildLockPinCodeModel answer.
 */
public class GetChildLockPinCode {

    private String pinCode;
}
