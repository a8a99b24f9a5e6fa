/*
 * A row widget whose layout is inflated into itself, exposing a description label, a clickable
 * text, a required-field star and a divider line as public views. Taps on the text are forwarded
 * to the listener stored through setMyOnClickListener, not to one set with setOnClickListener.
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
 * 定义一个带有描述和可点击文本的自定义View，可设置描述信息
 */
public class MyChooseView extends RelativeLayout {

    public TextView textView;
    public TextView descView;
    public TextView starView;
    public View lineView;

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
    public MyChooseView(Context context) {
        this(context, null);
    }

    public MyChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 在这完成对控件的初始化
     */
    public MyChooseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获得这个控件对应的布局
        View view = LayoutInflater.from(context).inflate(R.layout.my_choose_view, this);
        //关联控件
        descView = view.findViewById(R.id.tv_desc);
        textView = view.findViewById(R.id.text);
        starView = view.findViewById(R.id.tv_xin);
        lineView = view.findViewById(R.id.view_line);
        // Only index 0 of the MyInputView styleable is read, and only printed to standard output;
        // the array is recycled straight away, as TypedArray requires.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyInputView);
        String name = ta.getString(0);
        ta.recycle();
        System.out.println("name = " + name);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setMyOnClickListener has to be
                // called before the text can be tapped.
                clickListener.onClick(v);
            }
        });

    }


    /**
     * Takes a string resource id, not literal text.
     */
    public void setTvDesc(int stringId) {
        descView.setText(stringId);
    }

    public void setTvXinVisibily(int visibility) {
        starView.setVisibility(visibility);
    }
}
