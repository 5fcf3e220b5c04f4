/*
 * Marker interface with no methods, shared by DefectPlan, ExperimentPlan and MaintenancePlan so
 * they can be held under one type.
 */
package com.soldalio.model.interfaces;

public interface IPlan {
}
