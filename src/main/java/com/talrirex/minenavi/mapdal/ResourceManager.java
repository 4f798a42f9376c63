/*
 * Serves strings, colors, drawables, layouts and animations either from the app's own resources or
 * from an external skin package file chosen at runtime. init keeps the application context and, by
 * reflection, looks up the private theme and resources fields of ContextThemeWrapper and
 * ContextImpl. switchToResources then loads a package path into a new AssetManager, Resources and
 * Theme held in static fields. The getters and animation loaders read from whichever set is
 * active, while inflate swaps a context's resources and theme to the custom set, inflates, and
 * swaps them back. All state is static and shared, and many calls return a fallback value until
 * init has run.
 */
package com.talrirex.minenavi.mapdal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.content.res.Resources.Theme;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResourceManager {
	private static final String TAG = "[ResourceManager]";

	/**
	 * Set by init and cleared by cleanup; while false, the getters and switch methods log and
	 * return their fallback values.
	 */
	private static boolean mInited = false;
	/**
	 * Stays true until switchToResources loads an existing skin package; while true, every lookup
	 * goes to the application context's own resources.
	 */
	private static boolean mUseDefault = true;
	/**
	 * True only while a custom-resource inflate is running, so a re-entrant inflate call uses the
	 * context's current resources instead of swapping a second time into the single saved-default
	 * slot.
	 */
	private static boolean mInflating;

	/**
	 * Path of the skin package, handed to addAssetPath when the custom AssetManager is built.
	 */
	private static String mResourcesJarPath;

	private static Context mContext;

	private static AssetManager mCustomAssets;
	private static Resources mCustomResources;
	private static Theme mCustomTheme;

	/**
	 * Filled by switchToCustomResources and emptied by restoreDefaultResources; non-null means a
	 * swap is outstanding, and there is one slot, so only one context can be swapped at a time.
	 */
	private static Resources mDefaultResources;
	private static Theme mDefaultTheme;

	/**
	 * Reflective handles on private framework fields; if init cannot find them they stay null, and
	 * the switch methods then fail inside their Throwable catch and return false.
	 */
	private static Field mContextResourcesField;
	private static Field mActivityThemeField;
	private static Field mContextThemeField;

	private ResourceManager() {
	}

	/**
	 * Runs only once per init/cleanup cycle; a second call just logs, and only the application
	 * context is kept, so no Activity is held in the static field.
	 */
	public static void init(Context context) {
		NativeEnv.enforceMainThread();

		if (!mInited) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "Before Initializing ...");
			}
			mContext = context.getApplicationContext();

			try {
				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG,
							"Before get the field `mTheme` in android.view.ContextThemeWrapper");
				}

				// Each framework lookup has its own try, so a missing field in one class does not
				// stop the lookups in the other.
				Class<?> clazz = Class
						.forName("android.view.ContextThemeWrapper");
				mActivityThemeField = clazz.getDeclaredField("mTheme");
				mActivityThemeField.setAccessible(true);

				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG,
							"After get the field `mTheme` in android.view.ContextThemeWrapper");
				}
			} catch (Throwable t) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, t.toString());
				}
			}

			try {
				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG,
							"Before get the field `mTheme` in android.app.ContextImpl");
				}
				// The theme field here is used for plain contexts; the resources field is used for
				// both plain contexts and an Activity's base context.
				Class<?> clazz = Class.forName("android.app.ContextImpl");
				mContextThemeField = clazz.getDeclaredField("mTheme");
				mContextThemeField.setAccessible(true);

				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG,
							"After get the field `mTheme` in android.app.ContextImpl");
				}

				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG,
							"Before get the field `mResources` in android.app.ContextImpl");
				}
				mContextResourcesField = clazz
						.getDeclaredField("mResources");
				mContextResourcesField.setAccessible(true);

				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG,
							"After get the field `mResources` in android.app.ContextImpl");
				}
			} catch (Throwable t) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, t.toString());
				}
			}
			// Marked initialized even if reflection failed, so lookups still work while swapping
			// during inflate may not.
			mInited = true;
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "After Initializing ...");
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "Has been initialized somewhere!");
			}
		}
	}

	/**
	 * Clearing mInited lets init run again and makes the getters return their fallbacks; the
	 * reflective Field handles are left as they were.
	 */
	public static void cleanup() {
		NativeEnv.enforceMainThread();
		if (mInited) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "Before Cleanup ...");
			}
			mInited = false;
			mUseDefault = true;
			mResourcesJarPath = null;
			mCustomAssets = null;
			mCustomResources = null;
			mCustomTheme = null;
			mContext = null;
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "After Cleanup ...");
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[cleanup] -> Uninitialized!");
			}
		}
	}

	public static Drawable getDrawable(int drawableId) {
		if (mInited) {
			// The skin is used only when one was chosen and its Resources object exists; otherwise
			// the application's resources answer.
			if (!mUseDefault && mCustomResources != null) {
				return mCustomResources.getDrawable(drawableId);
			} else {
				return mContext.getResources().getDrawable(drawableId);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getDrawable] -> Uninitialized!");
			}
			return null;
		}
	}

	public static String getString(int resId) {
		if (mInited) {
			if (!mUseDefault && mCustomResources != null) {
				return mCustomResources.getString(resId);
			} else {
				return mContext.getString(resId);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getString] -> Uninitialized!");
			}
			return null;
		}
	}

	public static int getColor(int resId) {
		if (mInited) {
			if (!mUseDefault && mCustomResources != null) {
				return mCustomResources.getColor(resId);
			} else {
				return mContext.getResources().getColor(resId);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getDrawable] -> Uninitialized!");
			}
			// Before init the fallback is opaque white rather than 0, which would be fully
			// transparent.
			return Color.WHITE;
		}
	}

	public static boolean isUsingDefault() {
		return mUseDefault;
	}

	/**
	 * Resolves a dotted R path to its int id, or -1 on any failure. Example:
	 * "com.android.internal.R.style.Theme_DeviceDefault" gives className "com.android.internal.R",
	 * resId "Theme_DeviceDefault", classType "style", and loads the nested class
	 * "com.android.internal.R$style".
	 */
	public static int getInnerRIdValue(final String id) {
		int retVal = -1;
		if (mInited) {
			try {
				// Find the outer class.
				String className = id.substring(0, id.indexOf(".R.") + 2);

				// Get the inner class and resource name.
				int index = id.lastIndexOf(".");
				final String resId = id.substring(index + 1, id.length());
				// classType is the segment between the last two dots, i.e. the resource kind.
				final String classType = id.substring(0, index)
						.substring(id.substring(0, index).lastIndexOf(".") + 1,
								id.substring(0, index).length());

				Class<?> remoteTypeClass = Class.forName(className + "$"
						+ classType);

				Field field = remoteTypeClass.getDeclaredField(resId);
				// R fields are static, so no instance is passed.
				retVal = field.getInt(null);

				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG, "Get resource: " + id.substring(0, index) + " = 0x"
							+ Integer.toHexString(retVal));
				}
			} catch (Throwable t) {
				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG, t.toString());
				}
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getInnerRIdValue] -> Uninitialized!");
			}
		}
		return retVal;
	}

	/**
	 * Reads the XML from getResources(), so an active skin can replace animations; parse and I/O
	 * errors are rethrown as NotFoundException with the original as cause.
	 */
	public static Animation loadAnimation(Context context, int id)
			throws NotFoundException {
		XmlResourceParser parser = null;
		try {
			parser = getResources().getAnimation(id);
			return createAnimation(context, parser);
		} catch (XmlPullParserException e) {
			NotFoundException nf = new NotFoundException(
					"Can't found animation resource ID #0x"
							+ Integer.toHexString(id));
			nf.initCause(e);
			throw nf;
		} catch (IOException e) {
			NotFoundException nf = new NotFoundException(
					"Can't found animation resource ID #0x"
							+ Integer.toHexString(id));
			nf.initCause(e);
			throw nf;
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
	}

	private static Animation createAnimation(Context context, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		return createAnimation(context, parser, null, Xml.asAttributeSet(parser));
	}

	/**
	 * Recursive walk: depth is recorded on entry and the loop stops at an end tag at or above it,
	 * or at document end. For <set><alpha/><scale/></set> the outer call (depth 0) meets set at
	 * depth 1, the nested call builds alpha and scale, adds both to the set, and stops at </set>
	 * because its depth 1 is not above 1.
	 */
	private static Animation createAnimation(Context context, XmlPullParser parser,
			AnimationSet parent, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		final int depth = parser.getDepth();
		// Holds the last element built at this level; with several sibling tags the last one is
		// returned.
		Animation animation = null;

		while (true) {
			int type;
			int next;
			next = parser.next();
			type = next;
			if ((next == XmlPullParser.END_TAG
					&& parser.getDepth() <= depth)
					|| next == XmlPullParser.END_DOCUMENT) {
				break;
			}

			if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if (name.equals("set")) {
					animation = new AnimationSet(context, attrs);
					// The nested call consumes the set's children and adds them to it; its return
					// value is not needed.
					createAnimation(context, parser, (AnimationSet) animation, attrs);
				} else if (name.equals("alpha")) {
					animation = new AlphaAnimation(context, attrs);
				} else if (name.equals("scale")) {
					animation = new ScaleAnimation(context, attrs);
				} else if (name.equals("rotate")) {
					animation = new RotateAnimation(context, attrs);
				} else if (name.equals("translate")) {
					animation = new TranslateAnimation(context, attrs);
				} else {
					// This RuntimeException is not among the exceptions loadAnimation catches, so
					// it reaches the caller unwrapped.
					throw new RuntimeException("Unknow animation name: " + name);
				}

				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG, "New Animation: " + name);
				}

				if (parent != null) {
					parent.addAnimation(animation);
				}
			}
		}

		return animation;
	}

	/**
	 * Same read-and-wrap pattern as loadAnimation, for layout animation XML.
	 */
	public static LayoutAnimationController loadLayoutAnimation(Context context,
			int id) throws NotFoundException {
		XmlResourceParser parser = null;
		try {
			parser = getResources().getAnimation(id);
			return createLayoutAnimation(context, parser);
		} catch (XmlPullParserException e) {
			NotFoundException nf = new NotFoundException(
					"Can't found animation resource ID #0x"
							+ Integer.toHexString(id));
			nf.initCause(e);
			throw nf;
		} catch (IOException e) {
			NotFoundException nf = new NotFoundException(
					"Can't found animation resource ID #0x"
							+ Integer.toHexString(id));
			nf.initCause(e);
			throw nf;
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
	}

	private static LayoutAnimationController createLayoutAnimation(
			Context context, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		return createLayoutAnimation(context, parser, Xml.asAttributeSet(parser));
	}

	/**
	 * Uses the same depth rule as createAnimation; any unrecognized tag throws.
	 */
	private static LayoutAnimationController createLayoutAnimation(
			Context context, XmlPullParser parser, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		final int depth = parser.getDepth();
		LayoutAnimationController controller = null;

		while (true) {
			int type;
			int next;
			next = parser.next();
			type = next;
			if ((next == XmlPullParser.END_TAG
					&& parser.getDepth() <= depth)
					|| next == XmlPullParser.END_DOCUMENT) {
				break;
			}

			if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// Known tags are only checked; no controller is built from them.
				if (name.equals("layoutAnimation")) {
				} else if (name.equals("gridLayoutAnimation")) {
				} else {
					throw new RuntimeException("Unknow layout animation name: "
							+ name);
				}

				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG, "New LayoutAnimationController: " + name);
				}

			}
		}

		return controller;
	}

	/**
	 * Unlike loadAnimation, every failure here, including an unknown tag, yields null instead of
	 * an exception.
	 */
	public static Interpolator loadInterpolator(Context context, int id) {
		XmlResourceParser parser = null;
		try {
			parser = getResources().getAnimation(id);
			return createInterpolator(context, parser);
		} catch (Exception e) {
			return null;
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
	}

	/**
	 * A fresh AttributeSet view is taken at each start tag; when several interpolator tags appear,
	 * the last one wins.
	 */
	private static Interpolator createInterpolator(Context context,
			XmlResourceParser parser) throws XmlPullParserException, IOException {
		final int depth = parser.getDepth();

		Interpolator interpolator = null;

		while (true) {
			int type;
			int next;
			next = parser.next();
			type = next;
			if ((next == XmlPullParser.END_TAG && parser.getDepth() <= depth)
					|| next == XmlPullParser.END_DOCUMENT) {
				break;
			}

			if (type != XmlPullParser.START_TAG) {
				continue;
			}

			AttributeSet attrs = Xml.asAttributeSet(parser);

			String name = parser.getName();

			if (name.equals("linearInterpolator")) {
				interpolator = new LinearInterpolator(context, attrs);
			} else if (name.equals("accelerateInterpolator")) {
				interpolator = new AccelerateInterpolator(context, attrs);
			} else if (name.equals("decelerateInterpolator")) {
				interpolator = new DecelerateInterpolator(context, attrs);
			} else if (name.equals("accelerateDecelerateInterpolator")) {
				interpolator = new AccelerateDecelerateInterpolator(context,
						attrs);
			} else if (name.equals("cycleInterpolator")) {
				interpolator = new CycleInterpolator(context, attrs);
			} else if (name.equals("anticipateInterpolator")) {
				interpolator = new AnticipateInterpolator(context, attrs);
			} else if (name.equals("overshootInterpolator")) {
				interpolator = new OvershootInterpolator(context, attrs);
			} else if (name.equals("anticipateOvershootInterpolator")) {
				interpolator = new AnticipateOvershootInterpolator(context,
						attrs);
			} else if (name.equals("bounceInterpolator")) {
				interpolator = new BounceInterpolator(context, attrs);
			} else {
				throw new RuntimeException("Unknown interpolator name: " + name);
			}
		}

		return interpolator;
	}

	/**
	 * Three paths: default resources with the activity's inflater; custom resources with a
	 * temporary swap of the activity's resources and theme; or, when called re-entrantly during
	 * that swap, the activity's own resources without swapping again.
	 */
	public static View inflate(Activity activity, int resourceId,
			ViewGroup root) {
		View view = null;
		if (mUseDefault) {
			XmlResourceParser parser = mContext.getResources().getXml(resourceId);
			try {
				view = LayoutInflater.from(activity).inflate(parser, root);
			} finally {
				parser.close();
			}
		} else {
			if (mInflating) {
				XmlResourceParser parser = activity.getResources().getXml(resourceId);
				try {
					view = LayoutInflater.from(activity).inflate(parser, root);
				} finally {
					parser.close();
				}
			} else {
				// The parser comes from the custom set, while the swap makes resource and theme
				// lookups during inflation resolve against the skin as well.
				XmlResourceParser parser = mCustomResources.getXml(resourceId);
				boolean flag = false;
				try {
					flag = switchToCustomResources(activity);
					mInflating = true;
					view = LayoutInflater.from(activity).inflate(parser, root);
				} catch (Throwable t) {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, t.toString());
					}
				} finally {
					// Runs even after a failure, so the flag is cleared and the activity never
					// keeps the skin's resources; restore happens only if the swap actually
					// succeeded.
					mInflating = false;
					if (flag) {
						restoreDefaultResources(activity);
					}
					if (parser != null) {
						parser.close();
					}
				}
			}
		}
		return view;
	}

	/**
	 * Activities go to the Activity overload because their theme lives on the wrapper and their
	 * resources on the base context; other contexts are swapped directly through the ContextImpl
	 * fields.
	 */
	public static View inflate(Context context, int resourceId, ViewGroup root) {
		View view = null;
		if (context instanceof Activity) {
			view = inflate((Activity) context, resourceId, root);
		} else {
			if (mUseDefault) {
				XmlResourceParser parser = mContext.getResources().getXml(resourceId);
				try {
					view = LayoutInflater.from(context).inflate(parser, root);
				} finally {
					parser.close();
				}
			} else {
				if (mInflating) {
					XmlResourceParser parser = context.getResources().getXml(resourceId);
					try {
						view = LayoutInflater.from(context).inflate(parser, root);
					} finally {
						parser.close();
					}
				} else {
					XmlResourceParser parser = mCustomResources
							.getXml(resourceId);
					boolean flag = false;
					try {
						flag = switchToCustomResources(context);
						mInflating = true;
						view = LayoutInflater.from(context)
								.inflate(parser, root);
					} catch (Throwable t) {
						if (MineNaviConfig.DEBUG) {
							Logger.e(TAG, t.toString());
						}
					} finally {
						mInflating = false;
						if (flag) {
							restoreDefaultResources(context);
						}
						if (parser != null) {
							parser.close();
						}
					}
				}
			}
		}
		return view;
	}

	/**
	 * "default" in any letter case, or a path that does not exist, selects the app's resources and
	 * drops the custom objects. Otherwise assets, resources and theme are built in that order,
	 * since each builder reads the field set by the previous one. Debug builds throw on a missing
	 * non-default path instead of falling back. Returns true whenever initialized, even if loading
	 * failed.
	 */
	public static boolean switchToResources(String skinFile) {
		if (mInited) {
			File file = new File(skinFile);
			if (MineNaviConfig.DEBUG) {
				if (!skinFile.equalsIgnoreCase("default")
						&& !file.exists()) {
					throw new RuntimeException("Skin package is not existent: "
							+ skinFile);
				}
				Logger.d(TAG, "Switch to skin: " + skinFile);
			}
			if (skinFile.equalsIgnoreCase("default")
					|| !file.exists()) {
				mUseDefault = true;
				mResourcesJarPath = null;
				mCustomAssets = null;
				mCustomResources = null;
				mCustomTheme = null;
			} else {
				mUseDefault = false;
				// Discards any saved defaults from an earlier swap.
				mDefaultResources = null;
				mResourcesJarPath = skinFile;
				mCustomAssets = getCustomAssets();
				mCustomResources = getCustomResources();
				mCustomTheme = getCustomTheme();
			}
			return true;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[switchResources] -> Uninitialized!");
			}
			return false;
		}
	}

	/**
	 * Builds an empty AssetManager through its no-argument constructor and adds the skin path
	 * through the hidden addAssetPath method. If that call fails after construction, the manager
	 * is still returned, just without the path.
	 */
	private static AssetManager getCustomAssets() {
		AssetManager assets = null;
		if (mUseDefault) {
			assets = mContext.getAssets();
		} else {
			try {
				Class<?> assetsClass = Class
						.forName("android.content.res.AssetManager");
				Constructor<?> assetsCt = assetsClass.getConstructor();
				assets = (AssetManager) assetsCt.newInstance();
				Method asPathMt = assetsClass.getDeclaredMethod("addAssetPath",
						String.class);
				asPathMt.invoke(assets, mResourcesJarPath);
			} catch (Throwable t) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, t.toString());
				}
			}
		}
		return assets;
	}

	private static Resources getCustomResources() {
		// Default display metrics are paired with the app's current configuration, so locale and
		// orientation qualifiers follow the device.
		DisplayMetrics metrics = new DisplayMetrics();
		metrics.setToDefaults();
		Configuration config = mContext.getResources().getConfiguration();
		return new Resources(mCustomAssets, metrics, config);
	}

	/**
	 * Applies the app's manifest theme to a new theme from the custom resources; if the manifest
	 * declares none (id 0), the framework's Theme_DeviceDefault id is looked up by name. The force
	 * flag lets the style override values already present.
	 */
	private static Theme getCustomTheme() {
		if (mCustomAssets == null) {
			mCustomAssets = getCustomAssets();
		}
		if (mCustomResources == null) {
			mCustomResources = getCustomResources();
		}
		Theme theme = mCustomResources.newTheme();
		ApplicationInfo info = mContext.getApplicationInfo();
		int ids = info.theme;
		if (ids <= 0) {
			ids = getInnerRIdValue("com.android.internal.R.style.Theme_DeviceDefault");
		}
		theme.applyStyle(ids, true);
		return theme;
	}

	/**
	 * Replaces the theme inside the Dialog's own context wrapper by reflection; a context that is
	 * not a ContextThemeWrapper, or a missing field, returns false. Needs no init.
	 */
	public static boolean dialogApplyTheme(Dialog dialog, Theme theme) {
		try {
			Class<?> dialogClass = Class.forName("android.app.Dialog");
			Field context = dialogClass.getDeclaredField("mContext");
			context.setAccessible(true);
			ContextThemeWrapper themeWrapper = (ContextThemeWrapper) context.get(dialog);
			Class<?> contextClass = Class
					.forName("android.view.ContextThemeWrapper");
			Field mTheme = contextClass.getDeclaredField("mTheme");
			mTheme.setAccessible(true);
			mTheme.set(themeWrapper, theme);
			return true;
		} catch (Throwable t) {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, t.toString());
			}
		}
		return false;
	}

	/**
	 * Saves the base context's resources and the activity's theme into the single default slot,
	 * then installs the custom pair. An outstanding earlier swap only triggers a log before its
	 * saved values are overwritten.
	 */
	public static boolean switchToCustomResources(Activity activity) {
		if (mInited) {
			if (mDefaultResources != null) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG,
							"[switchToCustomResources(Activity)] -> ### You should restore the default resources for the old Activity firstly! ###");
				}
			}

			try {
				Context base = activity.getBaseContext();

				mDefaultResources = (Resources) mContextResourcesField
						.get(base);
				mDefaultTheme = (Theme) mActivityThemeField.get(activity);

				mContextResourcesField.set(base, mCustomResources);
				mActivityThemeField.set(activity, mCustomTheme);
			} catch (Throwable t) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, t.toString());
				}
				return false;
			}
			return true;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG,
						"[switchToCustomResources(Activity)] -> Uninitialized!");
			}
			return false;
		}
	}

	/**
	 * The finally block empties the slot whether or not restoring worked, so each swap can be
	 * undone only once; without a saved swap it returns false.
	 */
	public static boolean restoreDefaultResources(Activity activity) {
		if (mInited) {
			if (mDefaultResources != null) {
				try {
					Context base = activity.getBaseContext();

					mContextResourcesField.set(base, mDefaultResources);
					mActivityThemeField.set(activity, mDefaultTheme);
					return true;
				} catch (Throwable t) {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, t.toString());
					}
				} finally {
					mDefaultResources = null;
				}
				return false;
			} else {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG,
							"[restoreDefaultResources(Activity)] -> ### You should switch to the custom resources for this Activity firstly! ###");
				}
				return false;
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG,
						"[restoreDefaultResources(Activity)] -> Uninitialized!");
			}
			return false;
		}
	}

	/**
	 * Treats ctx itself as the ContextImpl, taking both fields from that class; any other context
	 * type makes the reflective get throw and returns false.
	 */
	public static boolean switchToCustomResources(Context ctx) {
		if (mInited) {
			if (mDefaultResources != null) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG,
							"[switchToCustomResources(Context)] -> ### You should restore the default resources for the old ContextWrapper firstly! ###");
				}
			}

			try {
				mDefaultResources = (Resources) mContextResourcesField.get(ctx);
				mDefaultTheme = (Theme) mContextThemeField.get(ctx);

				mContextResourcesField.set(ctx, mCustomResources);
				mContextThemeField.set(ctx, mCustomTheme);
			} catch (Throwable t) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, t.toString());
				}
				return false;
			}
			return true;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG,
						"[swtichToCustomResources(Context)] -> Uninitialized!");
			}
			return false;
		}
	}

	/**
	 * Pairs with the Context overload above; the slot is emptied in finally, just as in the
	 * Activity version.
	 */
	public static boolean restoreDefaultResources(Context ctx) {
		if (mInited) {
			if (mDefaultResources != null) {
				try {
					mContextResourcesField.set(ctx, mDefaultResources);
					mContextThemeField.set(ctx, mDefaultTheme);
					return true;
				} catch (Throwable t) {
					if (MineNaviConfig.DEBUG) {
						Logger.e(TAG, t.toString());
					}
				} finally {
					mDefaultResources = null;
				}
				return false;
			} else {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG,
							"[restoreDefaultResources(Context)] -> ### You should switch to the custom resources for this ContextWrapper firstly! ###");
				}
				return false;
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG,
						"[restoreDefaultResources(Context)] -> Uninitialized!");
			}
			return false;
		}
	}

	/**
	 * Uses the same rule as the getters; before init it returns null, which makes the animation
	 * loaders fail with a null dereference.
	 */
	public static Resources getResources() {
		if (mInited) {
			if (!mUseDefault && mCustomResources != null) {
				return mCustomResources;
			} else {
				if (MineNaviConfig.DEBUG) {
					if (mCustomResources == null) {
						Logger.w(TAG, "Custom resources is null!");
					}
				}
				return mContext.getResources();
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getResources] -> Uninitialized!");
			}
			return null;
		}
	}

	/**
	 * Goes through getDrawable, so the background follows the active skin; before init the
	 * drawable is null, which clears the background.
	 */
	@SuppressWarnings("deprecation")
	public static void setViewBackgroud(View view, int resId) {
		view.setBackgroundDrawable(getDrawable(resId));
	}

}
