/*
 * Supplies ViewActivity's pager with one page per cheat, each showing its description. The
 * inflated view is itself the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.mivevo.tla2guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Cheat> cheatList;

    ViewPagerAdapter(Context context, List<Cheat> cheatList){
        this.context = context;
        this.cheatList = cheatList;
    }

    @Override
    public int getCount() {
        return cheatList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching and then added to container by hand, as
        // PagerAdapter expects instantiateItem to do.
        View view = inflater.inflate(R.layout.viewpager_view, container, false);

        TextView textViewCheat = view.findViewById(R.id.textViewCheat);
        textViewCheat.setText(cheatList.get(position).getCheatDesc());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of viewpager_view to be a ConstraintLayout; any other root
        // type throws ClassCastException here.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
