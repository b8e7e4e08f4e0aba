package com.melreza.ding_family.model.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * First column item of the options picker (the day: 今天, 明天...). The picker shows its name.
 */
public class ProvinceBean implements IPickerViewData {
    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
