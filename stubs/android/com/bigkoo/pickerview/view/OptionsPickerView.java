/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here: the options
 * picker. One list gives one wheel; with second and third level lists the wheels are linked, so
 * turning the first wheel refills the second with options2Items.get(first) and so on. An item that
 * implements IPickerViewData shows its picker text, any other item its toString().
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        if (wheel1 == null) {
            wheel1 = addWheel("");
            wheel1.setOnItemSelectedListener(index -> refillSecond());
        }
        if (options2Items != null && wheel2 == null) {
            wheel2 = addWheel("");
            wheel2.setOnItemSelectedListener(index -> refillThird());
        }
        if (options3Items != null && wheel3 == null) {
            wheel3 = addWheel("");
        }
        wheel1.setItems(texts(options1Items), 0);
        refillSecond();
    }

    private void refillSecond() {
        if (wheel2 == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        wheel2.setItems(texts(first < options2Items.size() ? options2Items.get(first) : null), wheel2.getCurrentItem());
        refillThird();
    }

    private void refillThird() {
        if (wheel3 == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        int second = wheel2.getCurrentItem();
        List<T> thirdItems = null;
        if (first < options3Items.size() && second < options3Items.get(first).size()) {
            thirdItems = options3Items.get(first).get(second);
        }
        wheel3.setItems(texts(thirdItems), wheel3.getCurrentItem());
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(
                    wheel1 == null ? 0 : wheel1.getCurrentItem(),
                    wheel2 == null ? 0 : wheel2.getCurrentItem(),
                    wheel3 == null ? 0 : wheel3.getCurrentItem(), v);
        }
    }

    private List<String> texts(List<T> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }
}
