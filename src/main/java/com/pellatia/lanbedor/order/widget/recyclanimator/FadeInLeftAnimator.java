package com.pellatia.lanbedor.order.widget.recyclanimator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item animator for the incoming-order list: new rows slide in from the left while fading in;
 * removals, moves and changes use the default animations.
 */
public class FadeInLeftAnimator extends DefaultItemAnimator {

    private static final long ADD_DURATION = 300;

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        view.setAlpha(0f);
        view.setTranslationX(-view.getRootView().getWidth() * 0.25f);
        dispatchAddStarting(holder);
        view.animate().alpha(1f).translationX(0f).setDuration(ADD_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setAlpha(1f);
                        view.setTranslationX(0f);
                        dispatchAddFinished(holder);
                    }
                }).start();
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        item.itemView.setAlpha(1f);
        item.itemView.setTranslationX(0f);
        super.endAnimation(item);
    }
}
