/*
 * A two-option chooser row inflated into itself: tapping either option stores its text in
 * selectedValue and restyles both options so that one looks selected and the other does not.
 * Focusability serves as the selected marker, set true on the chosen view and false on the other.
 * The setters let callers change option text and select either option in code through the same
 * applySelectedStyle that a tap uses.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;

/**
 * 定义一个带有两个选项的自定义View，可设置描述信息
 */
public class MySelectView extends RelativeLayout {

    public TextView descView;

    public TextView option1View;
    public TextView option2View;
    /**
     * Holds the text of the chosen option, read from that view when it is chosen. It starts as
     * option 1's layout text, so option 1 counts as selected before any tap even though no
     * selected style has been applied yet.
     */
    public String selectedValue;
    public View lineView;

    public OnClickListener clickListener;

    public OnClickListener getMyOnClickListener() {
        return clickListener;
    }

    public void setMyOnClickListener(OnClickListener l) {
        clickListener = l;
    }


    /** 重载 */
    public MySelectView(Context context) {
        this(context, null);
    }


    public MySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** 在这完成对控件的初始化 */
    public MySelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获得这个控件对应的布局
        View view = LayoutInflater.from(context).inflate(R.layout.my_select_view, this);
        //关联控件
        descView = view.findViewById(R.id.tv_desc);
        option1View = view.findViewById(R.id.tv_1);
        option2View = view.findViewById(R.id.tv_2);

        selectedValue = option1View.getText().toString();
        lineView = view.findViewById(R.id.view_line);
        // Only index 0 of the styleable is read, and only printed; the array is recycled at once.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyInputView);
        String name = ta.getString(0);
        ta.recycle();
        System.out.println("name = "+name);
        option1View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedValue = option1View.getText().toString();
                option1View.setFocusable(true);
                applySelectedStyle(option1View,option2View);
            }
        });

        option2View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedValue = option2View.getText().toString();
                option2View.setFocusable(true);
                applySelectedStyle(option2View,option1View);
            }
        });

    }

    /**
     * The selected view gets red text and the red frame; the other gets black text, a light gray
     * background and loses focusability. Each caller sets the selected view's focusability before
     * this call.
     */
    private void applySelectedStyle(TextView selectedView,TextView notSelectedView){
        selectedView.setTextColor(getResources().getColor(R.color.main_color_red));
        selectedView.setBackground(getResources().getDrawable(R.drawable.bg_edit_red_frame));
        notSelectedView.setFocusable(false);
        notSelectedView.setTextColor(getResources().getColor(R.color.black));
        notSelectedView.setBackground(getResources().getDrawable(R.drawable.bg_light_gray_8));
    }

    public void setTvDesc(int stringId) {
        descView.setText(stringId);
    }

    /**
     * With isSelected false only the text and focusability change; selectedValue and the styles
     * stay as they were, so if this option was selected earlier, selectedValue keeps its old text.
     */
    public void setOption1Text(int stringId,boolean isSelected) {
        option1View.setText(stringId);
        option1View.setFocusable(isSelected);
        if(isSelected){
            selectedValue = option1View.getText().toString();
            applySelectedStyle(option1View,option2View);
        }
    }

    public void setOption2Text(int stringId,boolean isSelected) {
        option2View.setText(stringId);
        option2View.setFocusable(isSelected);
        if(isSelected){
            selectedValue = option2View.getText().toString();
            applySelectedStyle(option2View,option1View);
        }
    }

    /**
     * Selects option 1 without changing its text; false only clears its focusability and leaves
     * selectedValue and the styles alone. setTv2Foc does the same for option 2.
     */
    public void setTv1Foc(boolean isSelected){
        option1View.setFocusable(isSelected);
        if(isSelected){
            selectedValue = option1View.getText().toString();
            applySelectedStyle(option1View,option2View);
        }
    }
    public void setTv2Foc(boolean isSelected){
        option2View.setFocusable(isSelected);
        if(isSelected){
            selectedValue = option2View.getText().toString();
            applySelectedStyle(option2View,option1View);
        }
    }

}
