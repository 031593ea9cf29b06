/*
 * Queues RecyclerView item animations as the animate* callbacks arrive and starts them together in
 * runPendingAnimations. Removals, changes and additions hand each holder's animator to a subclass
 * hook; moves are handled here as a translation back to zero. The four pending lists and the
 * running list are the shared state: start adds a holder to running, and finish removes it and
 * reports overall completion once isRunning sees every list empty. endAnimation and endAnimations
 * cancel and drop queued or started work and send the matching finished calls.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator base: collects the remove / add / move / change requests and runs them in
 * runPendingAnimations, handing each item's ViewPropertyAnimatorCompat to the subclass hooks to
 * fill in (e.g. a rotation) before it starts.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Holders from animateRemove not yet started; runPendingAnimations clears it after starting
     * them, and endAnimation drops a holder with a remove-finished dispatch.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * Additions waiting to start; addAnimationInit has already run on each holder here.
     */
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    /**
     * Queued moves; each view already carries a translation of minus the move distance, which
     * runPendingAnimations animates back to zero.
     */
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    /**
     * Queued change pairs; the new holder may be null, and both sides are null-checked before use.
     */
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();
    /**
     * Holders whose animation was started and has not reached finish or endAnimation; together
     * with the pending lists it decides isRunning.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    private static class MoveInfo {
        RecyclerView.ViewHolder holder;

        MoveInfo(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }
    }

    /**
     * Pairs the outgoing and incoming holders of one change so both are started, and ended,
     * together.
     */
    private static class ChangeInfo {
        RecyclerView.ViewHolder oldHolder;
        RecyclerView.ViewHolder newHolder;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    /**
     * Sets the properties of a remove animation; the base class then adds duration and listener
     * and starts it.
     */
    public abstract void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    /**
     * Runs when a remove animation ends, before the holder is reported finished.
     */
    public abstract void removeAnimationEnd(RecyclerView.ViewHolder holder);

    /**
     * Runs from animateAdd when the add is queued, before any animation starts, so the view is
     * already in its start state when setAddAnimation runs.
     */
    public abstract void addAnimationInit(RecyclerView.ViewHolder holder);

    public abstract void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void addAnimationCancel(RecyclerView.ViewHolder holder);

    public abstract void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void oldChangeAnimationEnd(RecyclerView.ViewHolder holder);

    public abstract void newChangeAnimationInit(RecyclerView.ViewHolder holder);

    public abstract void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void newChangeAnimationEnd(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first flushes any earlier queued or started work on this holder, so it sits in
        // only one queue; returning true asks RecyclerView to call runPendingAnimations.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        addAnimationInit(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Folds in translation left by an interrupted animation so the move starts where the view
        // is drawn; for example, fromX 100 with translationX -20 becomes 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        // Must come after the reads above, because endAnimation resets translation to 0 for a
        // pending move of this holder.
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance to cover, the move is reported finished at once, and false tells
        // RecyclerView no run pass is needed.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // Shifts the view back to its old spot: from (80, 0) to (200, 0) gives deltaX 120 and
        // translationX -120, which is later animated to 0.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new MoveInfo(holder));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // A change that keeps the same holder is handled as a plain move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        if (newHolder != null) {
            endAnimation(newHolder);
            newChangeAnimationInit(newHolder);
        }
        // Queued even when newHolder is null; runPendingAnimations animates only the non-null
        // sides.
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Starts groups in the order removals, moves, changes, additions, all in this one pass
        // with no delay between them; each loop walks a copy, and its list is cleared afterwards.
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
            setRemoveAnimation(holder, animation);
            start(holder, animation, getRemoveDuration(), new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    // Detaching the listener before reporting keeps this callback from firing for
                    // any later animation run through the same animator object.
                    animation.setListener(null);
                    removeAnimationEnd(holder);
                    finish(holder);
                    dispatchRemoveFinished(holder);
                }
            });
        }
        pendingRemovals.clear();
        for (final MoveInfo move : new ArrayList<>(pendingMoves)) {
            final ViewPropertyAnimatorCompat animation = ViewCompat.animate(move.holder.itemView);
            // Moves get no subclass hook; translation simply returns to 0.
            animation.translationX(0).translationY(0);
            start(move.holder, animation, getMoveDuration(), new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    animation.setListener(null);
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    finish(move.holder);
                    dispatchMoveFinished(move.holder);
                }
            });
        }
        pendingMoves.clear();
        for (final ChangeInfo change : new ArrayList<>(pendingChanges)) {
            if (change.oldHolder != null) {
                final ViewPropertyAnimatorCompat oldAnimation = ViewCompat.animate(change.oldHolder.itemView);
                setOldChangeAnimation(change.oldHolder, oldAnimation);
                start(change.oldHolder, oldAnimation, getChangeDuration(), new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        oldAnimation.setListener(null);
                        oldChangeAnimationEnd(change.oldHolder);
                        finish(change.oldHolder);
                        // true reports the outgoing holder; the new side below passes false.
                        dispatchChangeFinished(change.oldHolder, true);
                    }
                });
            }
            if (change.newHolder != null) {
                final ViewPropertyAnimatorCompat newAnimation = ViewCompat.animate(change.newHolder.itemView);
                setNewChangeAnimation(change.newHolder, newAnimation);
                start(change.newHolder, newAnimation, getChangeDuration(), new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        newAnimation.setListener(null);
                        newChangeAnimationEnd(change.newHolder);
                        finish(change.newHolder);
                        dispatchChangeFinished(change.newHolder, false);
                    }
                });
            }
        }
        pendingChanges.clear();
        for (final RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
            setAddAnimation(holder, animation);
            start(holder, animation, getAddDuration(), new ViewPropertyAnimatorListenerAdapter() {
                // Only additions react to a cancel, letting the subclass restore the view.
                @Override
                public void onAnimationCancel(View view) {
                    addAnimationCancel(holder);
                }

                @Override
                public void onAnimationEnd(View view) {
                    animation.setListener(null);
                    finish(holder);
                    dispatchAddFinished(holder);
                }
            });
        }
        pendingAdditions.clear();
    }

    private void start(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation, long duration,
                       ViewPropertyAnimatorListenerAdapter listener) {
        // Added before start so isRunning is already true while the animation plays.
        running.add(holder);
        animation.setDuration(duration).setListener(listener).start();
    }

    private void finish(RecyclerView.ViewHolder holder) {
        // Removes one entry, and when nothing is queued or started any more, reports that all
        // animations are done.
        running.remove(holder);
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancels whatever is animating this view, then drops the holder from every queue and
        // sends the matching finished call for each entry removed.
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            dispatchAddFinished(holder);
        }
        // Walks backward so remove(i) does not shift entries not yet visited.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                // A move that never started is undone by putting the view straight at its final
                // position.
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                pendingMoves.remove(i);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = pendingChanges.get(i);
            // A matching change is removed whole, and both its holders are reported finished even
            // when only one matched.
            if (change.oldHolder == holder || change.newHolder == holder) {
                pendingChanges.remove(i);
                if (change.oldHolder != null) {
                    dispatchChangeFinished(change.oldHolder, true);
                }
                if (change.newHolder != null) {
                    dispatchChangeFinished(change.newHolder, false);
                }
            }
        }
        running.remove(holder);
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Each queued holder goes through endAnimation, which removes it from the original list
        // while the copy is walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            endAnimation(move.holder);
        }
        for (ChangeInfo change : new ArrayList<>(pendingChanges)) {
            if (change.oldHolder != null) {
                endAnimation(change.oldHolder);
            }
            if (change.newHolder != null) {
                endAnimation(change.newHolder);
            }
        }
        // Started animations are cancelled directly; running is then cleared and completion
        // reported whatever their listeners do.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        running.clear();
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !running.isEmpty();
    }
}
