/*
 * Names a component and lists the AttributeParam model id and property type pairs attached to it.
 */
package com.soldalio.model.energyunit.version;

import java.util.List;

public class EnergyFun {

    private String componentName;   // 组件
    private List<AttributeParam> params;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public List<AttributeParam> getParams() {
        return params;
    }

    public void setParams(List<AttributeParam> params) {
        this.params = params;
    }
}
