/*
 * Inflates each subclass's view binding by reflection. onCreateView reads the concrete subclass's
 * type argument, calls that binding class's static inflate(LayoutInflater, ViewGroup, boolean) and
 * returns its root view. onAttach stores the context and onCreate stores the display width and
 * height in pixels, for subclasses to use.
 */
package com.torvanex.jingyeunion.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public Context cnt;
    public int mWidth;
    public int mHeight;
    private T binding;
    public T getBinding() {
        return binding;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        cnt = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This cast works only when the runtime class directly extends BaseFragment with a
        // concrete binding type. For example, class X extends BaseFragment<FooBinding> yields
        // FooBinding.
        Class<T> bindingClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Passing false for attach means the container only supplies layout params, and the
            // returned root is added by the fragment machinery. If reflection fails, binding stays
            // null.
            binding = (T) bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, (getActivity().getLayoutInflater()), container, false);
        } catch (NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }
}
