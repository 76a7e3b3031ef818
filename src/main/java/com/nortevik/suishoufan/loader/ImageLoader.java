/*
 * Loads images into an ImageView through Glide. A static with() call returns a Build, and its
 * setters record one source plus optional blur, corner rounding, circle crop and format. into()
 * then turns those settings into a single Glide request. pauseRequests and resumeRequests act on
 * the request manager of the application context.
 */
package com.nortevik.suishoufan.loader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
    public static Build with(Context context) {
        return new Build(context);
    }

    public static Build with(Fragment fragment) {
        // A fragment that is not attached gives a null context, so into() later returns without
        // loading anything.
        return new Build(fragment.getContext());
    }

    public static Build with(Activity activity) {
        return new Build(activity);
    }

    public static void pauseRequests(Context context) {
        // This does nothing when called off the main thread. The pause applies to the
        // application-wide manager, not to one screen's requests.
        if (Util.isOnMainThread()) {
            Glide.with(context.getApplicationContext()).pauseRequests();
        }
    }

    public static void resumeRequests(Context context) {
        if (Util.isOnMainThread()) {
            Glide.with(context.getApplicationContext()).resumeRequests();
        }
    }

    public enum Config {
        ALPHA_8(0), RGB_565(1);
        final int nativeInt;

        Config(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /**
     * Each setter overwrites its earlier value and returns the same instance, so calls can be
     * chained in any order before into().
     */
    public static class Build {
        private Context mContext;
        private File mFile;
        private String mUrl;
        private Uri mUri;
        @DrawableRes
        private Integer mRes;
        private Blur mBlur;
        /**
         * Null means no rounding, so roundCorner(0) still adds a rounding transformation.
         */
        private Integer mCorner;
        private boolean mCircle;
        private Config mConfig;

        public Build(Context context) {
            mContext = context;
        }

        public Build load(File file) {
            mFile = file;
            return this;
        }

        public Build load(String url) {
            mUrl = url;
            return this;
        }

        public Build load(Uri uri) {
            mUri = uri;
            return this;
        }

        public Build load(@DrawableRes Integer res) {
            mRes = res;
            return this;
        }

        public Build blur(Blur blur) {
            mBlur = blur;
            return this;
        }

        public Build roundCorner(int corner) {
            mCorner = corner;
            return this;
        }

        public Build reSize(int width, int height) {
            return this;
        }

        public Build circle(boolean circleCrop) {
            mCircle = circleCrop;
            return this;
        }


        public Build format(Config config) {
            mConfig = config;
            return this;
        }

        public void into(ImageView target) {
            // Without a context or a target there is nothing to load or show, so the call is
            // dropped quietly.
            if (mContext == null || target == null) {
                return;
            }
            RequestManager requestManager = Glide.with(mContext);
            DrawableTypeRequest request;
            // Only the first non-null source counts, in the order file, url, uri, resource. For
            // example, with both a file and a url set, the url is ignored.
            if (mFile != null) {
                request = requestManager.load(mFile);
            } else if (mUrl != null) {
                request = requestManager.load(mUrl);
            } else if (mUri != null) {
                request = requestManager.load(mUri);
            } else if (mRes != null) {
                request = requestManager.load(mRes);
            } else {
                // With no source set, the target keeps whatever it already shows.
                return;
            }
            // The set transformations go to Glide in one call, since each call replaces the last.
            List<BitmapTransformation> transformations = new ArrayList<>();
            if (mBlur != null) {
                // Blur, corners and circle are added in that fixed order, whatever order the
                // setters were called in.
                transformations.add(new GlideBlurTransformation(mContext, mBlur.mRadius, mBlur.mSampling));
            }
            if (mCorner != null) {
                transformations.add(new GlideRoundedCornersTransformation(mContext, mCorner, 0));
            }
            if (mCircle) {
                transformations.add(new GlideCropCircleTransformation(mContext));
            }
            if (!transformations.isEmpty()) {
                request.bitmapTransform(transformations.toArray(new BitmapTransformation[0]));
            }

            // Turns off Glide's default fade so the image appears at once.
            request.dontAnimate();

            // Only ALPHA_8 takes this branch; RGB_565 and an unset format both use the plain
            // request below. SIZE_ORIGINAL on both axes keeps the decoded bitmap at its source
            // size instead of fitting it to the view.
            if (mConfig == Config.ALPHA_8) {
                request.asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .asIs()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(target);
            } else {
                request.into(target);
            }
        }
    }

    /**
     * Both values are passed unchanged to GlideBlurTransformation when into() runs.
     */
    public static class Blur {
        private int mRadius;
        private int mSampling;

        public Blur(int radius, int sampling) {
            mRadius = radius;
            mSampling = sampling;
        }
    }
}
