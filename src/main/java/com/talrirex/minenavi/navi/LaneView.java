/*
 * Draws a horizontal strip of lane icons from app assets and rebuilds it each time its own
 * LaneDetector reports event 1 with a LaneIconId array. That event sets mLaneIconIds. updateCache
 * then loads the bitmaps those lanes need and recycles the ones they no longer need, and
 * layoutLanes rebuilds the children: one item view per lane with a separator between neighbours,
 * then the view's width, height and nine-patch background. Every detector event, including event
 * 1, is then passed on to the listeners added here. onLayout records the real height, so later
 * rebuilds use it instead of the 50dp default.
 */
package com.talrirex.minenavi.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.navi.LaneDetector.LaneIconId;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

@SuppressLint("NewApi")
public class LaneView extends LinearLayout implements LaneDetector.OnLaneDetectorListener{

    /**
     * Every asset name built here, cache keys included, is a full asset path starting with this
     * prefix.
     */
    private static final String ASSET_PREFIX = "navicore/ev/v3/lane/";
    /**
     * Maps full asset path to decoded bitmap, and a value may be null. Only updateCache adds or
     * removes entries, and createLaneItemView only reads them, so the cache must be filled before
     * the lanes are laid out.
     */
    private HashMap<String, Bitmap> mBitmapCache = new HashMap<>();
    /**
     * Scratch set of the asset names the current lane array needs; updateCache clears and refills
     * it on every update.
     */
    private HashSet<String> mFileNameSet = new HashSet<>();
    private LaneDetector mLaneDetector = null;
    /**
     * Height in pixels used by layout: 0 until the first onLayout, and layout replaces 0 with
     * 50dp.
     */
    private int mHeight = 0;
    /**
     * Latest lane array from the detector; layout reads its length and elements, so layout runs
     * only after event 1 has set it.
     */
    private LaneIconId[] mLaneIconIds = null;
    /**
     * Loaded once in init and kept out of mBitmapCache, so updateCache never recycles it.
     */
    private Bitmap mBackgroudBitmap = null;
    private String mSepBitmapFileName = null;
    /**
     * Reference icon whose width-to-height ratio sets the width of every lane icon in layout.
     */
    private Bitmap mNormBitmap = null;
    /**
     * 3dp, used as the left and right margin of each lane view and as the padding of the "1-2.png"
     * icon.
     */
    private int mIconMargin = 0;
    private ArrayList<LaneDetector.OnLaneDetectorListener> mListeners =
            new ArrayList<>();

    public LaneView(Context context) {
        super(context);
        init();
    }

    public LaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    /**
     * Builds one child view from a name made by getIconFileName. A name containing ';' becomes a
     * vertical LinearLayout with the first bitmap above the second; any other name becomes a
     * single ImageView. Images come only from mBitmapCache, so a name that was never cached shows
     * no image. A freshly built view has no layout params yet, so it gets width x height params.
     */
    private View createLaneItemView(String fileName, int width, int height) {
        View view = null;

        // For example "a.png;b.png" splits into "a.png" (upper) and "b.png" (lower).
        if (fileName.contains(";")) {
            String fileNames[] = getBitmapFileNames(fileName);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            view = layout;

            ImageView upper = new ImageView(getContext());
            upper.setImageBitmap(getBitmap(fileNames[0]));

            ImageView lower = new ImageView(getContext());
            lower.setImageBitmap(getBitmap(fileNames[1]));

            layout.addView(upper);
            layout.addView(lower);
        } else {
            ImageView imageview = new ImageView(getContext());
            imageview.setImageBitmap(getBitmap(fileName));
            view = imageview;

            // Only this one icon gets mIconMargin padding on both sides; the comparison uses the
            // full prefixed path.
            if ( fileName.equals(ASSET_PREFIX+"1-2.png") ) {
                view.setPadding(mIconMargin, 0, mIconMargin, 0);
            }
        }

        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(width, height);
        }

        view.setLayoutParams(layoutParams);
        return view;
    }

    private Bitmap getBitmap(String fileName) {
        return mBitmapCache.get(fileName);
    }

    private String[] getBitmapFileNames(String fileName) {
        return fileName.split(";");
    }

    /**
     * Upper coordinates (0,0) mean a single icon named from the lower pair: upper 0,0 and lower
     * 2,1 give prefix + "2-1.png". Otherwise both names are joined by ';' with the upper first:
     * upper 3,4 and lower 2,1 give prefix + "3-4.png;" + prefix + "2-1.png". createLaneItemView
     * and updateCache split on that ';'.
     */
    private String getIconFileName(LaneIconId laneIconId) {
        if ((laneIconId.upperX == 0) && (laneIconId.upperY == 0))
            return ASSET_PREFIX + laneIconId.lowerX + "-" + laneIconId.lowerY + ".png";
        return ASSET_PREFIX + laneIconId.upperX + "-" + laneIconId.upperY + ".png;" + ASSET_PREFIX + laneIconId.lowerX + "-" + laneIconId.lowerY + ".png";
    }

    /**
     * Subscribing to the detector here is what routes lane updates to onLaneDetectorEvent. The
     * separator name is only stored; its bitmap is loaded through updateCache, which always adds
     * it.
     */
    private void init() {
        mLaneDetector = new LaneDetector();
        mLaneDetector.addListener(this);
        mBackgroudBitmap = loadBitmap(ASSET_PREFIX + "bkg.png");
        mNormBitmap = loadBitmap(ASSET_PREFIX + "2-1.png");
        mSepBitmapFileName = ASSET_PREFIX + "sep.png";
        mIconMargin = NativeEnv.dp2px(3);
        // Centres the lane views vertically inside the strip.
        this.setGravity(Gravity.CENTER_VERTICAL);
    }
    
    private void layout() {
        if (mHeight == 0) {
            mHeight = NativeEnv.dp2px(50);
        }

        // h is the height inside the vertical padding. w scales the reference icon to h and keeps
        // its aspect ratio: a 40x60 reference with mHeight 150 and no padding gives h 150 and w =
        // 40*150/60 = 100. Multiplying before dividing keeps integer precision.
        final int h = mHeight - this.getPaddingTop() - this.getPaddingBottom();
        final int w = mNormBitmap.getWidth() * h / mNormBitmap.getHeight();
        final int sep_w = NativeEnv.dp2px(1);

        int iconW = w + mIconMargin * 2;

        // Width = horizontal padding + n icons with their margins + (n-1) separators. For n = 3,
        // iconW = 106 and sep_w = 3 this is 318 + 6 = 324 plus padding.
        int minWidth = this.getPaddingLeft() + this.getPaddingRight() + iconW * this.mLaneIconIds.length + (this.mLaneIconIds.length - 1) * sep_w;

        for (int i = 0; i < this.mLaneIconIds.length; ++i) {
            String iconFileName = getIconFileName(this.mLaneIconIds[i]);
            View view = createLaneItemView(iconFileName, w, h);
            addView(view);

            // These are the same params object that createLaneItemView set, so the margins below
            // replace whatever margins it had.
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }

            layoutParams.setMargins(mIconMargin, 0, mIconMargin, 0);
            view.setLayoutParams(layoutParams);

            // Separators go only between two lanes, never after the last one.
            if (i != this.mLaneIconIds.length - 1) {
                View sep_view = createLaneItemView(this.mSepBitmapFileName, sep_w, h);
                addView(sep_view);
            }
        }

        // The view must already have layout params, as it does once it is added to a parent; width
        // and height are overwritten with the computed values.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = minWidth;
        params.height = mHeight;
        this.setLayoutParams(params);

        // The background bitmap is stretched with its own nine-patch chunk; the empty Rect gives
        // it zero padding.
        this.setBackground(new NinePatchDrawable(getResources(), mBackgroudBitmap, mBackgroudBitmap.getNinePatchChunk(), new Rect(), null));
    }

    private void layoutLanes() {
        // Clearing first makes each event replace the strip rather than append to it.
        this.removeAllViews();
        layout();
    }

    /**
     * Returns null if the asset cannot be opened (the IOException is printed) or cannot be
     * decoded. The stream is closed in finally on every path.
     */
    private Bitmap loadBitmap(String fileNameInAssets) {
        Bitmap bitmap = null;
        InputStream in = null;

        try {
            AssetManager assets = getResources().getAssets();
            in = assets.open(fileNameInAssets);
            if (in != null) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 更新缓存
     *
     * @param laneIconIds 车道图标ID
     */
    private void updateCache(LaneIconId[] laneIconIds) {
        // Collects every asset path the new lanes need, both halves of a pair included; a name
        // shared by several lanes is stored once.
        mFileNameSet.clear();

        for (LaneIconId laneIconId : laneIconIds) {
            String fileName = getIconFileName(laneIconId);
            if (fileName.contains(";")) {
                String fileNames[] = getBitmapFileNames(fileName);
                mFileNameSet.add(fileNames[0]);
                mFileNameSet.add(fileNames[1]);
            } else {
                mFileNameSet.add(fileName);
            }
        }

        // The separator is always needed, because layout places one between each pair of lanes.
        mFileNameSet.add(mSepBitmapFileName);

        // Removing through the iterator is what lets entries be dropped while the map is being
        // walked.
        Iterator<Map.Entry<String, Bitmap>> iterator = mBitmapCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Bitmap> entry = iterator.next();
            String fileName = entry.getKey();
            if (!mFileNameSet.contains(fileName)) {
                // a failed load leaves a null bitmap in the cache
                if (entry.getValue() != null) {
                    entry.getValue().recycle();
                }
                iterator.remove();
            }
        }

        // Only names missing from the cache are loaded. A null result is stored as well, and since
        // containsKey is true for it, a failed name is not loaded again while it is still needed.
        for (String fileName : mFileNameSet) {
            if (!mBitmapCache.containsKey(fileName)) {
                mBitmapCache.put(fileName, loadBitmap(fileName));
            }
        }
    }

    /**
     * The list allows duplicates, so a listener added twice is called twice; removeListener
     * removes one occurrence per call.
     */
    public void addListener(LaneDetector.OnLaneDetectorListener listener) {
        this.mListeners.add(listener);
    }

    @Override
    public void onLaneDetectorEvent(int eventId, Object object) {
        // Only event 1 carries a LaneIconId array. The cache is updated before the lanes are laid
        // out because the item views take their bitmaps from it.
        if (eventId == 1) {
            mLaneIconIds = (LaneIconId[]) object;
            updateCache(this.mLaneIconIds);
            layoutLanes();
        }

        for (LaneDetector.OnLaneDetectorListener listener : mListeners) {
            listener.onLaneDetectorEvent(eventId, object);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Stores the real height so the next rebuild uses it instead of the 50dp default.
        mHeight = this.getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void removeListener(LaneDetector.OnLaneDetectorListener listener) {
        this.mListeners.remove(listener);
    }
}
