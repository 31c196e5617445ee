package app.proxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the error and helper captions under a TextInputLayout. Caption states are 0 (none), 1
 * (error) and 2 (helper), matching getCaptionView.
 */
public final class TextInputIndicatorHelper {
    @NonNull
    public final TextInputLayout inputLayout;
    public final Context context;
    public LinearLayout indicatorArea;
    public int visibleCount;
    public FrameLayout errorFrame;
    public int captionState;
    public boolean errorEnabled;
    @Nullable
    public AppCompatTextView errorView;
    @Nullable
    public CharSequence errorText;
    public int errorTextAppearance;
    @Nullable
    public ColorStateList errorTextColor;
    @Nullable
    public CharSequence errorContentDescription;
    public boolean helperTextEnabled;
    @Nullable
    public AppCompatTextView helperView;
    @Nullable
    public ColorStateList helperTextColor;
    public CharSequence helperText;
    public int helperTextAppearance;
    public int pendingState;
    @Nullable public Animator captionAnimator;
    /**
     * Pixel offset that an incoming caption slides down from.
     */
    public final float captionTranslationY;
    @Nullable
    public Typeface typeface;

    public TextInputIndicatorHelper(@NonNull TextInputLayout inputLayout) {
        this.context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        this.captionTranslationY =
                (float)
                        this.context.getResources().getDimensionPixelSize(Dimens.design_textinput_caption_translate_y);
    }

    /**
     * Animates only once the layout has been laid out and is enabled, and only when the target
     * state or the caption text would actually change.
     */
    public final boolean shouldAnimateCaption(@Nullable TextView caption, @NonNull CharSequence newValue) {
        return ViewCompat.isLaidOut(this.inputLayout)
                && this.inputLayout.isEnabled()
                && (this.pendingState != this.captionState
                || caption == null
                || !TextUtils.equals(caption.getText(), newValue));
    }

    /**
     * Falls back to the helper caption only if helper text is enabled and non-empty. If the error
     * was not the current caption, pendingState is left as it was.
     */
    public final void clearError() {
        this.errorText = null;
        this.cancelCaptionAnimator();
        if (this.captionState == 1) {
            if (!this.helperTextEnabled || TextUtils.isEmpty(this.helperText)) {
                this.pendingState = 0;
            } else {
                this.pendingState = 2;
            }
        }

        // The empty string stands for the cleared error text, so animation depends on the state
        // change or on the old text being non-empty.
        this.updateCaptionVisibility(this.captionState, this.pendingState, this.shouldAnimateCaption(this.errorView, (CharSequence)""));
    }

    /**
     * Cancelling also runs the animator's end listener, so captionState and visibility still
     * settle on the target state.
     */
    public final void cancelCaptionAnimator() {
        if (this.captionAnimator != null) {
            this.captionAnimator.cancel();
        }
    }

    /**
     * Despite the name, this only sets padding. It aligns the caption area's start and end with
     * the EditText, or uses the large-font dimens when isLargeFontScale reports true. The bottom
     * padding is always 0.
     */
    public final void addOnCaptionVisibilityChangedListener() {
        if (this.indicatorArea == null || this.inputLayout.getEditText() == null) {
            return;
        }

        EditText editText = this.inputLayout.getEditText();
        boolean useMaterialThemes = ThemeAttributes.isLargeFontScale(this.context);
        ViewCompat.setPaddingRelative(this.indicatorArea, this.resolvePadding(useMaterialThemes, Dimens.material_helper_text_font_1_3_padding_horizontal,
                ViewCompat.getPaddingStart(editText)), this.resolvePadding(useMaterialThemes, Dimens.material_helper_text_font_1_3_padding_top, this.context.getResources().getDimensionPixelSize(Dimens.material_helper_text_default_padding_top)), this.resolvePadding(useMaterialThemes, Dimens.material_helper_text_font_1_3_padding_horizontal,
                ViewCompat.getPaddingEnd(editText)), 0);
    }

    /**
     * errorEnabled is assigned only at the end, so the clearError call below still animates the
     * error view out before the view is removed.
     */
    public final void setErrorEnabled(boolean enabled) {
        if (this.errorEnabled == enabled) {
            return;
        }

        this.cancelCaptionAnimator();
        if (enabled) {
            this.errorView = new AppCompatTextView(this.context);
            this.errorView.setId(ViewIds.textinput_error);
            if (Build.VERSION.SDK_INT >= 17) {
                // 5 is TEXT_ALIGNMENT_VIEW_START.
                this.errorView.setTextAlignment(5);
            }

            if (this.typeface != null) {
                this.errorView.setTypeface(this.typeface);
            }

            if (this.errorView != null) {
                this.inputLayout.ᐝॱ(this.errorView, this.errorTextAppearance);
            }
            if (this.errorView != null && this.errorTextColor != null) {
                this.errorView.setTextColor(this.errorTextColor);
            }
            if (this.errorView != null) {
                this.errorView.setContentDescription(this.errorContentDescription);
            }
            // Starts invisible and appears only when the caption state becomes 1. A polite live
            // region lets screen readers announce text changes.
            this.errorView.setVisibility(4);
            ViewCompat.setAccessibilityLiveRegion(this.errorView, 1);
            this.addIndicator(this.errorView, 0);
        } else {
            this.clearError();
            // The error must be cleared first so the state moves off 1 while errorView still
            // exists.
            this.removeIndicator(this.errorView, 0);
            this.errorView = null;
            this.inputLayout.ʿ();
            this.inputLayout.ˌ();
        }

        this.errorEnabled = enabled;
    }

    /**
     * Mirrors setErrorEnabled for the helper caption, at indicator index 1.
     */
    public final void setHelperTextEnabled(boolean enabled) {
        if (this.helperTextEnabled == enabled) {
            return;
        }

        this.cancelCaptionAnimator();
        if (enabled) {
            this.helperView = new AppCompatTextView(this.context);
            this.helperView.setId(ViewIds.textinput_helper_text);
            if (Build.VERSION.SDK_INT >= 17) {
                this.helperView.setTextAlignment(5);
            }

            if (this.typeface != null) {
                this.helperView.setTypeface(this.typeface);
            }

            this.helperView.setVisibility(4);
            ViewCompat.setAccessibilityLiveRegion(this.helperView, 1);
            if (this.helperView != null) {
                TextViewCompat.setTextAppearance(this.helperView, this.helperTextAppearance);
            }
            if (this.helperView != null && this.helperTextColor != null) {
                this.helperView.setTextColor(this.helperTextColor);
            }
            this.addIndicator(this.helperView, 1);
            if (Build.VERSION.SDK_INT >= 17) {
                // setLabeledBy requires API 17. It ties the helper text to the EditText for
                // accessibility.
                this.helperView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        EditText editText = TextInputIndicatorHelper.this.inputLayout.getEditText();
                        if (editText != null) {
                            info.setLabeledBy(editText);
                        }

                    }
                });
            }
        } else {
            this.cancelCaptionAnimator();
            // The target state resets only if the helper was the caption being shown.
            if (this.captionState == 2) {
                this.pendingState = 0;
            }
            this.updateCaptionVisibility(this.captionState, this.pendingState, this.shouldAnimateCaption(this.helperView, ""));
            this.removeIndicator(this.helperView, 1);
            this.helperView = null;
            this.inputLayout.ʿ();
            this.inputLayout.ˌ();
        }

        this.helperTextEnabled = enabled;
    }

    @ColorInt
    public final int getErrorViewCurrentTextColor() {
        // -1 is returned when there is no error view; as a color int it is opaque white.
        return this.errorView != null ? this.errorView.getCurrentTextColor() : -1;
    }

    /**
     * Reads the target state, so it returns true as soon as an error is requested, even while the
     * fade-in is still running.
     */
    public final boolean isErrorShowing() {
        return this.pendingState == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
    }

    @Nullable
    public final TextView getCaptionView(int state) {
        switch (state) {
            case 1:
                return this.errorView;
            case 2:
                return this.helperView;
            default:
                return null;
        }
    }

    /**
     * The indicator area and the shared frame are created lazily on the first indicator. Each call
     * counts one more visible indicator.
     */
    public final void addIndicator(TextView indicator, int indicatorViewIndex) {
        if (this.indicatorArea == null && this.errorFrame == null) {
            this.indicatorArea = new LinearLayout(this.context);
            this.indicatorArea.setOrientation(0);
            this.inputLayout.addView(this.indicatorArea, -1, -2);
            this.errorFrame = new FrameLayout(this.context);
            // Width 0 with weight 1 gives the frame all space left over by later wrap-content
            // indicators.
            LinearLayout.LayoutParams errorFrameLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            this.indicatorArea.addView(this.errorFrame, errorFrameLayoutParams);
            if (this.inputLayout.getEditText() != null) {
                this.addOnCaptionVisibilityChangedListener();
            }
        }

        // indexes 0 and 1 go into the shared caption frame
        if (indicatorViewIndex == 0 || indicatorViewIndex == 1) {
            this.errorFrame.setVisibility(0);
            this.errorFrame.addView(indicator);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            this.indicatorArea.addView(indicator, lp);
        }

        this.indicatorArea.setVisibility(0);
        ++this.visibleCount;
    }

    /**
     * Returns without touching the count if no indicator was ever added. Once the count reaches 0,
     * the whole area becomes GONE.
     */
    public final void removeIndicator(TextView indicator, int indicatorViewIndex) {
        if (this.indicatorArea == null) {
            return;
        }

        if ((indicatorViewIndex == 0 || indicatorViewIndex == 1) && this.errorFrame != null) {
            this.errorFrame.removeView(indicator);
        } else {
            this.indicatorArea.removeView(indicator);
        }

        --this.visibleCount;
        if (this.visibleCount == 0) {
            this.indicatorArea.setVisibility(8);
        }

    }

    public final void updateCaptionVisibility(int oldState, int newState, boolean animate) {
        if (oldState == newState) {
            return;
        }

        // With animation, captionState changes only in onAnimationEnd. Without it, the change is
        // immediate.
        if (animate) {
            AnimatorSet set = new AnimatorSet();
            // Stored before start so that cancelCaptionAnimator can stop it.
            this.captionAnimator = set;
            List<Animator> animators = new ArrayList<>();
            this.createCaptionAnimators(animators, this.helperTextEnabled, this.helperView, 2, oldState, newState);
            this.createCaptionAnimators(animators, this.errorEnabled, this.errorView, 1, oldState, newState);
            AnimatorUtils.playTogetherAligned(set, animators);
            final TextView oldView = this.getCaptionView(oldState);
            final TextView newView = this.getCaptionView(newState);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (newView != null) {
                        newView.setVisibility(0);
                    }

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    TextInputIndicatorHelper.this.captionState = newState;
                    TextInputIndicatorHelper.this.captionAnimator = null;
                    if (oldView != null) {
                        // The outgoing caption stays INVISIBLE rather than GONE, which keeps the
                        // frame's height. Stale error text is dropped.
                        oldView.setVisibility(4);
                        if (oldState == 1 && TextInputIndicatorHelper.this.errorView != null) {
                            TextInputIndicatorHelper.this.errorView.setText((CharSequence)null);
                        }
                    }

                    if (newView != null) {
                        // Resets values the animators may have left part-way if cancelled.
                        newView.setTranslationY(0.0F);
                        newView.setAlpha(1.0F);
                    }

                }
            });
            set.start();
        } else {
            if (oldState != newState) {
                TextView newCaptionView;
                if (newState != 0) {
                    newCaptionView = this.getCaptionView(newState);
                    if (newCaptionView != null) {
                        newCaptionView.setVisibility(0);
                        newCaptionView.setAlpha(1.0F);
                    }
                }

                if (oldState != 0) {
                    newCaptionView = this.getCaptionView(oldState);
                    if (newCaptionView != null) {
                        newCaptionView.setVisibility(4);
                        if (oldState == 1) {
                            newCaptionView.setText((CharSequence)null);
                        }
                    }
                }

                this.captionState = newState;
            }
        }

        this.inputLayout.ʿ();
        this.inputLayout.ˊˋ(animate, false);
        this.inputLayout.ˌ();
    }

    /**
     * Only the outgoing and incoming captions are animated. Both fade over 167 ms, and the
     * incoming one also slides for 217 ms. For example, with captionTranslationY = 5 it moves from
     * -5 to 0.
     */
    public final void createCaptionAnimators(@NonNull List<Animator> animators, boolean captionEnabled, @Nullable TextView captionView, int captionState, int oldState, int newState) {
        if (captionView != null && captionEnabled && (captionState == newState || captionState == oldState)) {
            boolean captionVisible = newState == captionState;
            ObjectAnimator captionAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, captionVisible ? 1.0F : 0.0F);
            captionAnimator.setDuration(167L);
            captionAnimator.setInterpolator(Interpolators.FADE);
            animators.add(captionAnimator);
            if (newState == captionState) {
                ObjectAnimator ty = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -this.captionTranslationY, 0.0F);
                ty.setDuration(217L);
                ty.setInterpolator(Interpolators.SLIDE);
                animators.add(ty);
            }

        }
    }

    public final int resolvePadding(boolean deviceFontSize, @DimenRes int resId, int defaultPadding) {
        return deviceFontSize ? this.context.getResources().getDimensionPixelSize(resId) : defaultPadding;
    }
}
