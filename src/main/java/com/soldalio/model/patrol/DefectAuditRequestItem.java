/*
 * Serializable request item that names a defect by id, organisation id and name, together with its
 * audit user ids, all as strings. The no-argument constructor leaves every field null until the
 * setters fill it. The four-argument constructor assigns in the order id, orgId, defectName,
 * auditUserIds. Because all four are Strings, swapping two arguments compiles but stores the
 * values in the wrong fields.
 */
package com.soldalio.model.patrol;

import java.io.Serializable;

public class DefectAuditRequestItem implements Serializable {

    private String id;
    private String orgId;
    private String defectName;
    private String auditUserIds;

    public DefectAuditRequestItem(){}

    public DefectAuditRequestItem(String id, String orgId, String defectName, String auditUserIds) {
        this.id = id;
        this.orgId = orgId;
        this.defectName = defectName;
        this.auditUserIds = auditUserIds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getDefectName() {
        return defectName;
    }

    public void setDefectName(String defectName) {
        this.defectName = defectName;
    }

    public String getAuditUserIds() {
        return auditUserIds;
    }

    public void setAuditUserIds(String auditUserIds) {
        this.auditUserIds = auditUserIds;
    }
}
