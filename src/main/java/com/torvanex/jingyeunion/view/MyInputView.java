/*
 * A labelled text-input row inflated into itself, made of a description, a required star, an
 * EditText, a clear button and a character counter. A text watcher keeps the clear button and the
 * counter in step with the field's content. The setters switch the field to numeric phone input or
 * to disabled input, or make it taller for multi-line text.
 */
package com.torvanex.jingyeunion.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 定义一个带有编辑框的自定义View，可设置描述信息
 */
public class MyInputView extends RelativeLayout {

    public RelativeLayout mainLayout;
    public TextView descView;
    public TextView starView;
    public TextView numDescView;
    public EditText editText;
    public View lineView;
    public LinearLayout clearBtn;

    public OnClickListener clickListener;

    public OnClickListener getMyOnClickListener() {
        return clickListener;
    }

    public void setMyOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    /**
     * 重载
     */
    public MyInputView(Context context) {
        this(context, null);
    }

    public MyInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 在这完成对控件的初始化
     */
    public MyInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获得这个控件对应的布局
        View view = LayoutInflater.from(context).inflate(R.layout.my_input_view, this);
        mainLayout = view.findViewById(R.id.main_ll);
        //关联控件
        starView = view.findViewById(R.id.tv_xin);
        numDescView = view.findViewById(R.id.tv_num_desc);
        descView = view.findViewById(R.id.tv_desc);
        editText = view.findViewById(R.id.edit);
        lineView = view.findViewById(R.id.view_line);
        clearBtn = view.findViewById(R.id.ll_clear_btn);
        // Clearing the text fires the watcher below, which hides this button again and sets the
        // counter to "0/1500".
        clearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        // Only index 0 of the styleable is read, and only printed; the array is recycled at once.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyInputView);
        String name = ta.getString(0);
        ta.recycle();
        System.out.println("name = " + name);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows only while the field has text, and the counter shows the
                // current length out of 1500, e.g. "abc" gives "3/1500". Both change only when the
                // text changes, not at construction.
                if (TextUtils.isEmpty(charSequence)) {
                    clearBtn.setVisibility(GONE);
                } else {
                    clearBtn.setVisibility(VISIBLE);
                }
                numDescView.setText(charSequence.length()+"/1500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void disableInput(){
        // TYPE_NULL stops the soft keyboard from editing the field.
        editText.setInputType(InputType.TYPE_NULL);
    }

    public void setPhoneInput() {
        // Digits only, at most 11 characters; setFilters replaces any filters already set on the
        // field.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    public void setTvDesc(int stringId) {
        descView.setText(stringId);
    }
    public void setTvNumVisibily(int visibility) {
        numDescView.setVisibility(visibility);
    }

    public void setTvXinVisibily(int visibility) {
        starView.setVisibility(visibility);
    }

    /**
     * Returns a copy of the current text as a String, empty if nothing was typed.
     */
    public String getEditText() {
        return editText.getText().toString();
    }

    public void setEditTextHint(int stringId) {
        editText.setHint(stringId);
    }

    public void setEditTextHeight(Activity activity) {

            // The cast requires the EditText's parent in my_input_view to be a LinearLayout. The
            // height is 100dp in pixels, e.g. about 300 px at a density of 3, and the field is
            // switched to multi-line.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
            params.height = ScreenUtils.dip2px(activity, 100.0F);
            editText.setSingleLine(false);
            editText.setLayoutParams(params);
            editText.setLines(120);

    }
}
