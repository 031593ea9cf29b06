/*
 * Flips a card-style list item between its front and back faces when RecyclerView plays a change
 * animation; the add and remove hooks only log. newChangeAnimationInit finds the container and
 * both faces in the item view and loads an out and an in animator set. It plays them on the face
 * pair picked by the container's tag, writes the newly shown face into the tag, and installs a
 * click listener that flips the same way. The tag is the state shared between the change hook and
 * later taps, and isAnimationInit is shared by every holder this animator handles.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.LogUtils;

public class RotateItemAnimator extends BaseItemAnimator {
    boolean mIsShowBack;
    /**
     * Set after the first change this animator handles, for any item, so only that one flip takes
     * the first-display branch; every later flip follows the item's own tag.
     */
    boolean isAnimationInit = false;//是否初始化

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        LogUtils.e("flag", "setRemoveAnimation");
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        LogUtils.e("flag", "removeAnimationEnd");

    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        LogUtils.e("flag", "addAnimationInit");


    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        LogUtils.e("flag", "setAddAnimation");

    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {
        LogUtils.e("flag", "addAnimationCancel");

    }

    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        LogUtils.e("flag", "setOldChangeAnimation");


    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        LogUtils.e("flag", "oldChangeAnimationEnd");

    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder holder) {
        LogUtils.e("flag", "newChangeAnimationInit");

        // These lookups expect the item layout to hold all three ids; a missing one gives null and
        // the setTarget or setClickable calls below throw.
        FrameLayout mFlContainer = holder.itemView.findViewById(R.id.main_fl_container);
        LinearLayout mFlCardBack = holder.itemView.findViewById(R.id.ll_jingdian_back);
        LinearLayout mFlCardFront = holder.itemView.findViewById(R.id.ll_jingdian);
        // Both sets are loaded anew on each call, and the click listener below keeps this pair, so
        // each item flips with its own animators.
        AnimatorSet mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(holder.itemView.getContext(), R.anim.anim_out);
        AnimatorSet mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(holder.itemView.getContext(), R.anim.anim_in);
        // The out set's start makes the container unclickable and the in set's end makes it
        // clickable again, which blocks taps while a tap-started flip is running.
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                mFlContainer.setClickable(false);
            }
        });
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                mFlContainer.setClickable(true);
            }
        });
        // A null tag counts as the front, for example on an item that has never flipped.
        String currentTag = "front";//当前显示的面
        if (null == mFlContainer.getTag()) {
            LogUtils.e("flag", "初次展示，设置正面朝上");
        } else {
            currentTag = mFlContainer.getTag().toString();
        }

        // On first display both branches animate the front out and the back in, and the tag
        // names the back that now shows.
        if (!isAnimationInit) {//如果是初次展示
            if ("front".equals(currentTag)) {
                mRightOutSet.setTarget(mFlCardFront);
                mLeftInSet.setTarget(mFlCardBack);
                mRightOutSet.start();
                mLeftInSet.start();
                mFlContainer.setTag("back");
            } else {
                mRightOutSet.setTarget(mFlCardFront);
                mLeftInSet.setTarget(mFlCardBack);
                mRightOutSet.start();
                mLeftInSet.start();
                mFlContainer.setTag("back");
            }
            isAnimationInit = true;
        } else {//非初次展示
            //如果是反面朝上
            if ("back".equals(currentTag)) {
                mRightOutSet.setTarget(mFlCardBack);
                mLeftInSet.setTarget(mFlCardFront);
                mRightOutSet.start();
                mLeftInSet.start();
                mFlContainer.setTag("front");
            } else {
                //正面朝上
                mRightOutSet.setTarget(mFlCardFront);
                mLeftInSet.setTarget(mFlCardBack);
                mRightOutSet.start();
                mLeftInSet.start();
                mFlContainer.setTag("back");
            }
        }
        // Replaces any earlier listener on the container, so the item keeps one flip handler
        // holding the animator sets from this pass.
        mFlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = "front";//当前显示的面
                if (null == mFlContainer.getTag()) {
                    LogUtils.e("flag", "点击翻转--初次展示，设置正面朝上");
                } else {
                    tag = mFlContainer.getTag().toString();
                }
                LogUtils.e("flag", "点击翻转" + tag);
                //如果是反面朝上
                if ("back".equals(tag)) {
                    mRightOutSet.setTarget(mFlCardBack);
                    mLeftInSet.setTarget(mFlCardFront);
                    mRightOutSet.start();
                    mLeftInSet.start();
                    mFlContainer.setTag("front");
                } else {
                    //正面朝上
                    mRightOutSet.setTarget(mFlCardFront);
                    mLeftInSet.setTarget(mFlCardBack);
                    mRightOutSet.start();
                    mLeftInSet.start();
                    mFlContainer.setTag("back");
                }
            }
        });
        // Camera distance is density times 16000, for example 32000 at density 2.0 or 48000 at
        // 3.0. Both faces get the same value so their perspective matches while they rotate.
        float dx = holder.itemView.getContext().getResources().getDisplayMetrics().density * 16000;
        LogUtils.e("flag",holder.itemView.getContext().getResources().getDisplayMetrics().density+"scale---"+dx);
        mFlCardFront.setCameraDistance(dx);
        mFlCardBack.setCameraDistance(dx);

    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        LogUtils.e("flag", "setNewChangeAnimation");
        // The new holder's rotation back to 0 waits one change duration before it starts.
        animation.rotationY(0).setStartDelay(getChangeDuration());

    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        LogUtils.e("flag", "newChangeAnimationEnd");
        ViewCompat.setRotationY(holder.itemView, 0.f);
        // Clears the start delay on the item's animator so a recycled view does not inherit the
        // delay set in setNewChangeAnimation.
        ViewCompat.animate(holder.itemView).setStartDelay(0);
    }
}
