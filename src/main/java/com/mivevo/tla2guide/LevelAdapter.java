/*
 * Shows each cheat as a tile with its level label and a background image; tapping a tile opens
 * ViewActivity with that Cheat as the "CheatObj" extra.
 */
package com.mivevo.tla2guide;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelHolder> {

    private Context context;
    private List<Cheat> cheatList;

    LevelAdapter(Context context, List<Cheat> cheatList) {
        this.context = context;
        this.cheatList = cheatList;
    }

    @NonNull
    @Override
    public LevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.level_view, parent, false);
        return new LevelHolder(v);
    }

    /**
     * Cycles bg1 through bg6 in the order rows are bound, not by position. The first six binds get
     * bg1 to bg6 and the seventh gets bg1 again, so a row that is bound again can get a different
     * image.
     */
    private int imgCounter = 1;
    @Override
    public void onBindViewHolder(@NonNull LevelHolder holder, final int position) {
        holder.textViewLevel.setText(cheatList.get(position).getLevel());
        int backgroundId = context.getResources().getIdentifier("bg" + imgCounter, "drawable", context.getPackageName());
        holder.imageViewBg.setImageResource(backgroundId);
        imgCounter++;
        if (imgCounter > 6) {
            imgCounter = 1;
        }

        // The listener is replaced on every bind, so a recycled holder opens the cheat at the
        // position it was last bound to.
        holder.constraintLayoutContainer.setOnClickListener(view -> showCheat(position));
    }

    private void showCheat(final int position) {
        Intent intent = new Intent(context, ViewActivity.class);
        intent.putExtra("CheatObj", cheatList.get(position));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return cheatList.size();
    }
}
