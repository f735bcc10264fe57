/*
 * Holds one saved barcode as a Sugar ORM record: its type, encoded text, description and tags,
 * with the tags already joined into a single string by the caller.
 */
package com.blogspot.evvatra.barcode.model;

import com.orm.SugarRecord;

public class Code extends SugarRecord {

    private BarcodeType codeType;
    private String text;
    private String desc;
    private String tags;

    /**
     * Used by the ORM.
     */
    public Code() {
    }

    public Code( final BarcodeType codeType, final String text, final String desc, final String tags ) {
        this.codeType = codeType;
        this.text = text;
        this.desc = desc;
        this.tags = tags;
    }

    /**
     * The barcode type is kept as it was; only the three editable fields change, and nothing is
     * written until save is called.
     */
    public void update( final String text, final String desc, final String tags ) {
        this.text = text;
        this.desc = desc;
        this.tags = tags;
    }

    public BarcodeType getCodeType() {
        return codeType;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    public String getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "Code [id=" + id + ", codeType=" + codeType + ", text=" + text + ", desc=" + desc + ", tags="
                + tags + "]";
    }

}
