/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served on Maven Central: an item
   that gives its own text for the wheel. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
