package com.caldanor.vista.ah.module.main.main.home;

/**
 * A fixed CMS tab: its title and the column id handed to its list.
 */
public class ServiceTagBean {
    private String serviceName;
    private String columnId;

    public ServiceTagBean(String serviceName, String columnId) {
        this.serviceName = serviceName;
        this.columnId = columnId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getColumnId() {
        return columnId;
    }
}
