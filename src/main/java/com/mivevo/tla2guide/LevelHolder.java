/*
 * Looks up the level text, background image and clickable container of one level_view row once,
 * when the row is created, so LevelAdapter's binds reuse these references instead of searching the
 * view tree.
 */
package com.mivevo.tla2guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

class LevelHolder extends RecyclerView.ViewHolder {

    TextView textViewLevel;
    ConstraintLayout constraintLayoutContainer;
    ImageView imageViewBg;

    LevelHolder(@NonNull View itemView) {
        super(itemView);

        textViewLevel = itemView.findViewById(R.id.textViewLevel);
        constraintLayoutContainer = itemView.findViewById(R.id.constraintLayoutContainer);
        imageViewBg = itemView.findViewById(R.id.imageViewBg);
    }
}
