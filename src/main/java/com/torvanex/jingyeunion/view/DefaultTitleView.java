/*
 * A title bar that inflates a layout holding a back area, a centre title and a right area with an
 * icon and a text, then offers setters for their text, images, colours and visibility. Every
 * constructor runs initView, which inflates the layout, finds the child views through
 * TitleViewHolder and wires the two tap areas. The back area calls the host Activity's
 * onBackPressed, and the right area forwards to the listener given to
 * setOnRightButtonClickListener. The rightVisible flag is written by setRightVisible and the
 * methods that call it, and is read back by isRightVisible; it shows or hides no view by itself.
 */
package com.torvanex.jingyeunion.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.utils.AppLaunchUtils;

public class DefaultTitleView extends LinearLayout{

    /**
     * Set true by setRightTitle and setRightDrawable, and set to the rightVisible argument by the
     * two visibility methods.
     */
    private boolean rightVisible;

    private View titleBarView;
    private TitleViewHolder titleViews;
    private RightButtonClickListener rightButtonClickListener; //右侧按钮点击事件的接口引用

    /**
     * 事件回调接口
     */
    public interface RightButtonClickListener {
        void onRightButtonClick(View v);
    }

    public DefaultTitleView(Context context) {
        super(context);
        initView();
    }

    public DefaultTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater cInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        //加载Layout布局文件
        titleBarView = cInflater.inflate(R.layout.view_default_titlebar, null);
        // The layout is inflated with a null root, so its own root params are dropped and replaced
        // by lp: full width, and the height of its content.
        addView(titleBarView, lp);

        // The holder searches this whole view, so it must run after the addView above; before it,
        // every field would be null.
        titleViews = new TitleViewHolder(this);
        // The cast assumes the view was built with an Activity context; with any other Context,
        // the first back tap throws ClassCastException.
        titleViews.leftBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed(); //宿主Activity执行返回
            }
        });
        titleViews.rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps that AppLaunchUtils.isFastDoubleClick() flags are dropped before reaching
                // the listener; with no listener set, taps do nothing.
                if (AppLaunchUtils.isFastDoubleClick()) {
                    return;
                }

                //回调接口实例不为空，则回调onRightButtonClick()方法
                if (rightButtonClickListener != null) {
                    rightButtonClickListener.onRightButtonClick(view);
                }
            }
        });
    }

    /**
     * 设置titleLyout及内部组件的可见性
     * @param leftVisible 返回按钮可见性
     * @param titleVisible 中间标题可见性
     * @param rightVisible 右侧按钮可见性
     */
    public void setBarVisibility(boolean leftVisible,boolean titleVisible,boolean rightVisible,boolean rightTextVisible){
        // Hidden parts use INVISIBLE so they keep their space and the centre title does not shift.
        // rightVisible drives rightIcon and rightTextVisible drives rightText.
        titleViews.leftBackLayout.setVisibility(leftVisible ? VISIBLE:INVISIBLE);
        titleViews.titleText.setVisibility(titleVisible ? VISIBLE:INVISIBLE);
        // The right container stays visible if either its icon or its text is wanted, and inside
        // it the unwanted one is GONE. For example, rightVisible false with rightTextVisible true
        // shows just the text, with no space held for the icon.
        if(rightVisible || rightTextVisible){
            titleViews.rightLayout.setVisibility(VISIBLE);
        }else{
            titleViews.rightLayout.setVisibility(INVISIBLE);
        }
        titleViews.rightIcon.setVisibility(rightVisible ? VISIBLE:GONE);
        titleViews.rightText.setVisibility(rightTextVisible ? VISIBLE:GONE);
        // Only the icon flag is recorded; rightTextVisible is not stored.
        setRightVisible(rightVisible);
    }

    /**
     * 样式风格标题栏
     * @param leftVisible 返回按钮可见性
     * @param titleVisible 中间标题可见性
     * @param rightVisible 右侧按钮可见性
     */
    public void setTitleStyle(boolean leftVisible, boolean titleVisible, boolean rightVisible,boolean rightTextVisible,boolean isWhiteStyle,int titleBackgroundColor){
        // Applies the same visibility rules as setBarVisibility, then a colour scheme.
        titleViews.leftBackLayout.setVisibility(leftVisible ? VISIBLE:INVISIBLE);
        titleViews.titleText.setVisibility(titleVisible ? VISIBLE:INVISIBLE);
        if(rightVisible || rightTextVisible){
            titleViews.rightLayout.setVisibility(VISIBLE);
        }else{
            titleViews.rightLayout.setVisibility(INVISIBLE);
        }
        titleViews.rightIcon.setVisibility(rightVisible ? VISIBLE:GONE);
        titleViews.rightText.setVisibility(rightTextVisible ? VISIBLE:GONE);
        setRightVisible(rightVisible);

        // Both branches paint ll_title with titleBackgroundColor. isWhiteStyle only picks the back
        // icon and the text colours: white for the white style, otherwise black and
        // main_color_black.
        if (isWhiteStyle) {
            titleViews.titleLayout.setBackgroundColor(titleBackgroundColor);
            titleViews.backButton.setImageResource(R.drawable.btn_title_back_white);
            titleViews.titleText.setTextColor(Color.WHITE);
            titleViews.rightText.setTextColor(Color.WHITE);
        }else{
            titleViews.titleLayout.setBackgroundColor(titleBackgroundColor);
            titleViews.backButton.setImageResource(R.drawable.btn_title_back);
            titleViews.titleText.setTextColor(Color.BLACK);
            titleViews.rightText.setTextColor(getResources().getColor(R.color.main_color_black));
        }

    }

    public boolean isRightVisible() {
        return rightVisible;
    }

    public void setRightVisible(boolean rightVisible) {
        this.rightVisible = rightVisible;
    }

    public String getAppTitle() {
        return titleViews.titleText.getText().toString();
    }
    public String getRightTitle() {
        return titleViews.rightText.getText().toString();
    }


    /**
     * Colours the inflated root, while setTitleStyle paints ll_title.
     */
    public void setAppBackground(int color) {
        titleBarView.setBackgroundColor(color);
    }

    public void setAppTitle(String title) {
        // Null or empty text is ignored and the previous title stays.
        if(!TextUtils.isEmpty(title))
            titleViews.titleText.setText(title);
    }

    public void setAppTitle(int title) {
        // 0 is never a valid resource id, so it is ignored like an empty title.
        if(title!=0)
            titleViews.titleText.setText(title);
    }

    /**
     * 替换右侧按钮图片
     * @param rightIconId
     */
    public void setRightIcon(int rightIconId){
        // rightIconId is a drawable resource id; this changes only the image and leaves visibility
        // to setBarVisibility.
        titleViews.rightIcon.setImageResource(rightIconId);
    }

    public void setRightTitle(String title){
        // Empty text is ignored. Otherwise the flag is set, but rightText and ll_right keep their
        // current visibility.
        if(!TextUtils.isEmpty(title)) {
            setRightVisible(true); //调用此方法的，默认认定为显示右侧按钮
            titleViews.rightText.setText(title);
        }
    }

    public void setRightTitle(int title){
        if(title!=0) {
            setRightVisible(true); //调用此方法的，默认认定为显示右侧按钮
            titleViews.rightText.setText(title);
        }
    }

    public void setRightDrawable(Context context,int res){
        setRightVisible(true); //调用此方法的，默认认定为显示右侧按钮

        Drawable drawable= context.getResources().getDrawable(res);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its minimum size here; with empty bounds it would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // The drawable goes to the right of the text, and right gravity keeps the pair against the
        // text view's right edge.
        titleViews.rightText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        titleViews.rightText.setCompoundDrawables(null,null,drawable,null);
    }

    public void setRightTextColor(Context context,int color){
        // color is a colour resource id resolved through ContextCompat, unlike setTitleStyle's
        // titleBackgroundColor, which is an ARGB value.
        titleViews.rightText.setTextColor(ContextCompat.getColor(context,color));
    }

    /**
     * 设置右侧按钮文本的点击事件具体实现，在Activity 中实现该setter接口即可。
     * @param rightButtonClickListener
     */
    public void setOnRightButtonClickListener(RightButtonClickListener rightButtonClickListener) {
        // Replaces any earlier listener; null turns right-side taps into no-ops.
        this.rightButtonClickListener = rightButtonClickListener;
    }

    /**
     * Looks up the title bar children once by id; a field is null if its id is absent from the
     * view.
     */
    public static class TitleViewHolder {

        public LinearLayout titleLayout;
        public LinearLayout leftBackLayout;
        public ImageButton backButton;
        public TextView titleText;
        public LinearLayout rightLayout;
        public ImageView rightIcon;
        public TextView rightText;

        public TitleViewHolder(View rootView) {
            titleLayout = rootView.findViewById(R.id.ll_title);
            leftBackLayout = rootView.findViewById(R.id.ll_left_goback);
            backButton = rootView.findViewById(R.id.btn_back);
            titleText = rootView.findViewById(R.id.tv_center_title);
            rightLayout = rootView.findViewById(R.id.ll_right);
            rightIcon = rootView.findViewById(R.id.iv_right_complete);
            rightText = rootView.findViewById(R.id.tv_right_complete);

        }
    }
}
