/*
 * Pairs a name with a type string; the no-arg constructor leaves both null for the setters to
 * fill, and the two-argument one sets both at once.
 */
package com.lornelio.qizhi.data.entity;

public class LanguageEntity {
    private String name;
    private String type;

    public LanguageEntity() {
    }

    public LanguageEntity(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
