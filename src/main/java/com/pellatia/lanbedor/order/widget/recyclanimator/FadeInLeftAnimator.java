/*
 * Slides added rows in from the left while fading them in. The row starts a quarter of the root
 * view's width to the left at alpha 0. Removals, moves and changes fall through to
 * DefaultItemAnimator.
 */
package com.pellatia.lanbedor.order.widget.recyclanimator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Item animator for the incoming-order list: new rows slide in from the left while fading in;
 * removals, moves and changes use the default animations.
 */
public class FadeInLeftAnimator extends DefaultItemAnimator {

    private static final long ADD_DURATION = 300;

    /**
     * Holders whose add animation is running. Removing from this set decides who reports the
     * finish, so dispatchAddFinished happens once, whether the end action or endAnimation gets
     * there first.
     */
    private final Set<RecyclerView.ViewHolder> runningAdds = new HashSet<>();

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        view.setAlpha(0f);
        // Starts a quarter of the root view's width to the left; with a 1080 px root that is −270
        // px.
        view.setTranslationX(-view.getRootView().getWidth() * 0.25f);
        dispatchAddStarting(holder);
        runningAdds.add(holder);
        view.animate().alpha(1f).translationX(0f).setDuration(ADD_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setAlpha(1f);
                        view.setTranslationX(0f);
                        if (runningAdds.remove(holder)) {
                            dispatchAddFinished(holder);
                        }
                    }
                }).start();
        // False means no runPendingAnimations pass is needed, because the animation has already
        // started here.
        return false;
    }

    /**
     * Jumps a row straight to its final state so a cancelled add does not leave it faded or
     * offset, then lets the default animator end its own animations.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        item.itemView.setAlpha(1f);
        item.itemView.setTranslationX(0f);
        if (runningAdds.remove(item)) {
            dispatchAddFinished(item);
        }
        super.endAnimation(item);
    }
}
