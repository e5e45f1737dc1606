// Stand-in for Android-PickerView (com.bigkoo.pickerview 3.2): an item that gives its own picker text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
