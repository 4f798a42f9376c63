/*
 * Shows a speed value and its unit in an inflated layout, and can switch into an over-speed alert
 * mode with looping animations. startSpeedAnimation changes the background and text colours, shows
 * the ripple view, and starts two chains. In the first, the root view zooms in and then out. In
 * the second, the ripple view runs a short stage and then a larger one. Each zoom-out end restarts
 * both the zoom-in and the first ripple. The flag mIsInAnimation is shared by both entry points
 * and every listener. It blocks a second start, and once stopSpeedAnimation clears it, the loop
 * stops. The animation objects are built lazily on first use and then reused.
 */
package com.talrirex.minenavi.addons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.minenavi.R;

public class CarSpeedView extends RelativeLayout {
    /**
     * 超速动画时长
     */
    public static final int SPEED_ANIMATION_TIME=500;
    /**
     * Integer division gives 500 / 3 = 166 ms, so each ripple stage takes about a third of one
     * zoom phase.
     */
    public static final int RIPPLE_ANIMATION_TIME=SPEED_ANIMATION_TIME/3;
    /**
     * Both ripple stages fade from fully opaque down to this alpha while they grow.
     */
    public static final float RIPPLE_ANIMATION_TARGET_ALPHA=0.2f;
    private TextView mSpeedTextView;
    private Context mContext;
    private View mSpeedAnimView;
    private LinearLayout mSpeedRootView;
    private TextView mSpeedTv;
    private ScaleAnimation mSpeedZoomInAnimation;
    private ScaleAnimation mSpeedZoomOutAnimation;
    /**
     * True from startSpeedAnimation until stopSpeedAnimation. Animation end callbacks read it to
     * decide whether to keep looping.
     */
    private boolean mIsInAnimation=false;
    private AnimationSet mRippleAnimationSet1;
    private AnimationSet mRippleAnimationSet2;
    private TextView mSpeedUnitTv;

    public CarSpeedView(Context context) {
        super(context);
        init(context);
    }

    public CarSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * tv_speed is looked up twice, so mSpeedTextView and mSpeedTv refer to the same TextView.
     * setSpeed and the colour changes therefore all act on one view.
     */
    @SuppressLint("CutPasteId")
    private void init (Context context) {
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.minenavi_car_speed_view, this);
        mSpeedTextView=findViewById(R.id.tv_speed);

        mSpeedRootView=findViewById(R.id.ll_speed);
        mSpeedTv=findViewById(R.id.tv_speed);
        mSpeedUnitTv=findViewById(R.id.tv_speed_unit);
        mSpeedAnimView=findViewById(R.id.speed_anim_view);
    }

    /**
     * Only replaces the text; the alert state and its colours stay as they are.
     */
    public void setSpeed(String speed){
        mSpeedTextView.setText(speed);
    }

    /**
     * Calling this again while the alert is running does nothing, so the loop is never started
     * twice.
     */
    public void startSpeedAnimation(){
        //如果正在动画就什么都不做
        if (mIsInAnimation) {
            return;
        }
        mIsInAnimation=true;
        //切换为超速背景
        mSpeedRootView.setBackgroundResource(R.drawable.minenavi_route_speed_limit);
        mSpeedAnimView.setVisibility(VISIBLE);
        int orange = Color.parseColor("#eb2e1e");
        mSpeedTv.setTextColor(orange);
        mSpeedUnitTv.setTextColor(orange);
        //放大
        if (mSpeedZoomInAnimation == null) {
            // Scales from 1.0 to 1.1 about the view's centre, since both pivots are 0.5 relative
            // to itself. fillAfter holds the 1.1 size at the end, so the zoom-out starts from
            // there without a jump.
            mSpeedZoomInAnimation= new ScaleAnimation(1.0f,1.1f,1.0f,1.1f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
            mSpeedZoomInAnimation.setDuration(SPEED_ANIMATION_TIME);
            mSpeedZoomInAnimation.setFillAfter(true);
            mSpeedZoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The zoom-out is built the first time the zoom-in ends and is then reused. It
                    // mirrors the zoom-in, going from 1.1 back to 1.0.
                    if (mSpeedZoomOutAnimation==null) {
                        mSpeedZoomOutAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        mSpeedZoomOutAnimation.setDuration(SPEED_ANIMATION_TIME);
                        mSpeedZoomOutAnimation.setFillAfter(true);
                        mSpeedZoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The loop only goes on while the flag is set. One full cycle is
                                // 500 + 500 = 1000 ms, and the ripple restarts once per cycle.
                                if (mIsInAnimation) {
                                    mSpeedRootView.startAnimation(mSpeedZoomInAnimation);
                                    mSpeedAnimView.startAnimation(mRippleAnimationSet1);
                                }

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    // If the alert was stopped during the zoom-in, the chain ends here and the
                    // zoom-out never begins.
                    if (mIsInAnimation) {
                        mSpeedRootView.startAnimation(mSpeedZoomOutAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        //波纹效果
        if (mRippleAnimationSet1==null) {
            // The set shares one interpolator, so the grow to 1.35 and the fade run in step.
            // fillAfter is false, so the view returns to normal size and alpha when the stage
            // ends.
            mRippleAnimationSet1=new AnimationSet(true);
            ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.35f, 1.0f, 1.35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation1.setDuration(RIPPLE_ANIMATION_TIME);
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, RIPPLE_ANIMATION_TARGET_ALPHA);
            alphaAnimation1.setDuration(RIPPLE_ANIMATION_TIME);
            mRippleAnimationSet1.addAnimation(scaleAnimation1);
            mRippleAnimationSet1.addAnimation(alphaAnimation1);
            mRippleAnimationSet1.setDuration(RIPPLE_ANIMATION_TIME);
            mRippleAnimationSet1.setFillAfter(false);
            mRippleAnimationSet1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The second stage grows further, to 1.5, over the same duration. It has no
                    // listener, so each ripple chain ends after it.
                    if (mRippleAnimationSet2==null) {

                        mRippleAnimationSet2=new AnimationSet(true);
                        Animation scaleAnimation2 = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        Animation alphaAnimation2 = new AlphaAnimation(1.0f, RIPPLE_ANIMATION_TARGET_ALPHA);
                        scaleAnimation2.setDuration(RIPPLE_ANIMATION_TIME);
                        alphaAnimation2.setDuration(RIPPLE_ANIMATION_TIME);
                        mRippleAnimationSet2.addAnimation(scaleAnimation2);
                        mRippleAnimationSet2.addAnimation(alphaAnimation2);
                        mRippleAnimationSet2.setFillAfter(false);
                        mRippleAnimationSet2.setDuration(RIPPLE_ANIMATION_TIME);
                    }
                    // This start does not check mIsInAnimation, unlike the zoom listeners.
                    mSpeedAnimView.startAnimation(mRippleAnimationSet2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Both chains begin together, so the ripple pulse lines up with the start of each zoom-in.
        mSpeedRootView.startAnimation(mSpeedZoomInAnimation);
        mSpeedAnimView.startAnimation(mRippleAnimationSet1);
    }

    /**
     * Only acts while the alert is running, so a repeated stop leaves the normal state untouched.
     */
    public void stopSpeedAnimation() {
        if (!mIsInAnimation) {
            return;
        }
        mIsInAnimation = false;
        //恢复普通背景
        mSpeedRootView.setBackgroundResource(R.drawable.minenavi_naving_view_speed_bg);
        mSpeedAnimView.setVisibility(GONE);
        int blue = Color.parseColor("#3c78ff");
        mSpeedTv.setTextColor(blue);
        mSpeedUnitTv.setTextColor(blue);
        //清除动画
        mSpeedRootView.clearAnimation();
        mSpeedAnimView.clearAnimation();
    }
}
