package com.soldalio.model.device;

/**
 * Answer of the PC login QR code check. It is read as is, not inside a BaseResponse wrapper, and
 * no field of it is read by the current code.
 */
public class PCScanResponse {
}
