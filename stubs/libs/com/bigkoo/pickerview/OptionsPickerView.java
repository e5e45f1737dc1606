// Stand-in for Android-PickerView (com.bigkoo.pickerview 3.2): picks from up to three linked lists
// (the second list depends on the first pick, the third on the first two) and reports the picked
// indexes to OnOptionsSelectListener on submit.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * Each list is shown in an Android NumberPicker, built afresh on every createPickers call, where
 * the library draws its own wheel widgets.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker picker1, picker2, picker3;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    @Override
    protected View createPickers() {
        LinearLayout row = new LinearLayout(context);
        picker2 = null;
        picker3 = null;
        picker1 = newPicker(row);
        fill(picker1, options1Items);
        if (options2Items != null) {
            picker2 = newPicker(row);
            picker1.setOnValueChangedListener((p, oldVal, newVal) -> fillSecond());
            fillSecond();
        }
        return row;
    }

    private void fillSecond() {
        fill(picker2, options2Items.get(picker1.getValue()));
        if (options3Items != null) {
            if (picker3 == null) {
                picker3 = newPicker((LinearLayout) picker2.getParent());
                picker2.setOnValueChangedListener((p, oldVal, newVal) -> fillThird());
            }
            fillThird();
        }
    }

    private void fillThird() {
        fill(picker3, options3Items.get(picker1.getValue()).get(picker2.getValue()));
    }

    private void fill(NumberPicker picker, List<T> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    @Override
    protected void onSubmit(View submit) {
        listener.onOptionsSelect(picker1.getValue(), picker2 == null ? 0 : picker2.getValue(),
                picker3 == null ? 0 : picker3.getValue(), submit);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final OptionsPickerView<?> view;

        public Builder(Context context, OnOptionsSelectListener listener) {
            view = new OptionsPickerView<>(context, listener);
        }

        public Builder setTitleText(String text) {
            view.titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            view.titleColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            view.titleBgColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            view.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            view.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            view.contentSize = size;
            return this;
        }

        public Builder setCancelColor(int color) {
            view.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            view.submitColor = color;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            view.outSideCancelable = cancelable;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            view.lineSpacingMultiplier = multiplier;
            return this;
        }

        public OptionsPickerView build() {
            return view;
        }
    }
}
