/*
 * Holds one person row of a level list. Only refid, name and img have getters. level, status,
 * block and strikeoff can be set but not read through this class.
 */
package com.velvarex.emirinfotech.evm.models;

public class LevelPerson {

    String level;
    String refid;
    String name;
    String img;
    String status;
    String block;
    String strikeoff;

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setStrikeoff(String strikeoff) {
        this.strikeoff = strikeoff;
    }
}
