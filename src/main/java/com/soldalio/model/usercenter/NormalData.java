package com.soldalio.model.usercenter;

/**
 * A message type. No field of it is read by the current code.
 */
public class NormalData {
}
