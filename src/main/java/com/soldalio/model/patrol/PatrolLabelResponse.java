/*
 * Empty class with no fields or methods; it neither extends BaseResponse nor declares any payload.
 */
package com.soldalio.model.patrol;

public class PatrolLabelResponse {
}
