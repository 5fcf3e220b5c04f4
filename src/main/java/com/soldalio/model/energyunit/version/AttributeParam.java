/*
 * Pairs a model id with a property type. The two-argument constructor sets both, while the empty
 * one leaves them null until the setters run.
 */
package com.soldalio.model.energyunit.version;

public class AttributeParam {
    private String modelId;
    private String propertyType;

    public AttributeParam() {

    }

    public AttributeParam(String modelId, String propertyType) {
        this.modelId = modelId;
        this.propertyType = propertyType;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }
}
