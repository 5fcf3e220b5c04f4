package com.soldalio.base;

/** Base of the request bodies the app posts. */
public class BaseRequest {
}
