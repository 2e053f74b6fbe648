/*
 * Holds one region row as a plain bean; because equals and hashCode use only id, two beans with
 * the same id match in maps and list removal whatever their other fields.
 */
package com.zennoro.districtpicker;

/**
 * 省、市、区一条地区数据。type: "2" 省, "3" 市, "4" 区县；parentId 指向上级的 id。
 * 以 id 判断相等，作为 Map 的键和 List.remove 时不依赖对象本身。
 */
public class AreaInfoBean {
    private int id;
    private String name;
    private int parentId;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Null or any other type gives false; name, parentId and type are not compared.
        return o instanceof AreaInfoBean && ((AreaInfoBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /** 滚轮和日志显示名称 */
    @Override
    public String toString() {
        return name;
    }
}
