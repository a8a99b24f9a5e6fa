/*
 * Stand-in for Android-PickerView's item interface (com.contrarywind:Android-PickerView is not
 * served here). A picker item that implements it is shown by its picker text; any other item is
 * shown by toString().
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
