/*
 * Holds the fields recognised from a driving licence scan; everything except archive_no is
 * read-only.
 */
package com.cydania.cydania.model.entity;

/**
 * 阿里云驾驶证识别结果：正面给出姓名、证号、准驾车型、有效期、住址，背面给出档案编号。
 */
public class AliJSZOcrBean {

    private String name;
    private String num;
    /**
     * The underscore names mirror the keys in the recognition result, so renaming a field would
     * stop its value being filled.
     */
    private String vehicle_type;
    private String start_date;
    private String end_date;
    private String addr;
    private String archive_no;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getAddr() {
        return addr;
    }

    public String getArchive_no() {
        return archive_no;
    }

    /**
     * Only archive_no can be written after parsing; every other field has a getter alone.
     */
    public void setArchive_no(String archive_no) {
        this.archive_no = archive_no;
    }
}
