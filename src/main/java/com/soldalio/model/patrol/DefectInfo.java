package com.soldalio.model.patrol;

/**
 * A defect attached to a fault detail. No field of it is read by the current code.
 */
public class DefectInfo {
}
