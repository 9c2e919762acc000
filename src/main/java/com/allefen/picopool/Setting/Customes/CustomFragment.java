/*
 * Base fragment: onCreateView inflates the layout id returned by layout() without attaching it to
 * the container and keeps the root in parent. onViewCreated then calls onCreateMyView, so
 * subclasses find their views through parent.
 */
package com.allefen.picopool.Setting.Customes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allefen.picopool.Setting.mFragment;

public abstract class CustomFragment extends mFragment {
    public abstract int layout();
    public abstract void onCreateMyView();
    public View parent ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layout(),container,false);
        parent = view;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has set parent, so parent is non-null here.
        onCreateMyView();
    }

}
