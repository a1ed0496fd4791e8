/*
 * Keeps the image and two text views of one inflated comment row, so CommentsAdapter can reuse
 * them through the row's tag.
 */
package com.evvorix.givenet;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
    final ViewComments screen;
    ImageView image;
    TextView name;
    TextView description;

    CommentViewHolder(ViewComments screen) {
        this.screen = screen;
    }
}
