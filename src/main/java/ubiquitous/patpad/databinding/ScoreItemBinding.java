/*
 * Binds one score card layout to a Score and a ScoreClickCallback. Setters record which input
 * changed as a bit in a dirty mask and request a rebind. executeBindings later reads and clears
 * that mask under the instance lock, and writes the result and time text only when the score bit
 * or the full-refresh bit is set. A click on the card goes through a numbered listener to
 * _internalCallbackOnClick, which hands the current score to the callback. Instances come from the
 * static inflate and bind factories, which check the root view's layout tag.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ubiquitous.patpad.R;
import ubiquitous.patpad.model.Score;
import ubiquitous.patpad.view.ScoreClickCallback;

public class ScoreItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only image_score is looked up by id, into slot 3 of the four-slot array; slots 0 to 2
        // are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.image_score, 3);
    }
    @NonNull
    public final ImageView imageScore;
    @NonNull
    private final CardView mCardView;
    @NonNull
    public final TextView scoreResult;
    @NonNull
    public final TextView scoreTimestamp;
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;
    @Nullable
    private ScoreClickCallback mCallback;
    @Nullable
    private Score mScore;
    /**
     * Bit 0x1 marks the callback as changed, 0x2 the score and 0x4 a full refresh. The constructor
     * replaces the starting value with 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ScoreItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageScore = (ImageView) bindings[3];
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.scoreResult = (TextView) bindings[1];
        this.scoreResult.setTag(null);
        this.scoreTimestamp = (TextView) bindings[2];
        this.scoreTimestamp.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickListener = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings sets the click listener and both
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller knows the variable was not taken; a value of the
        // wrong type throws ClassCastException on the cast.
        if (1 == variableId) {
            setCallback((ScoreClickCallback) variable);
        }
        else if (9 == variableId) {
            setScore((Score) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable ScoreClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The callback bit alone changes no view in executeBindings, since the callback is
            // read only when the card is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ScoreClickCallback getCallback() {
        return mCallback;
    }

    public void setScore(@Nullable Score Score) {
        this.mScore = Score;
        synchronized(this) {
            // Example: after only setScore the mask is 0x2. Since 0x2 & 0x6 is nonzero, both texts
            // refresh; since 0x2 & 0x4 is zero, the listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public Score getScore() {
        return mScore;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is swapped to zero under the lock, so a setter running during the view
            // updates marks a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scoreJavaLangStringResult = null;
        java.lang.String androidDatabindingAdaptersTextViewBindingAdapterSetTextScoreTimestampAndroidStringScoreGettime = null;
        ScoreClickCallback callback = mCallback;
        Score score = mScore;

        if ((dirtyFlags & 0x6L) != 0) {
                // With no score, the result shows 0 and the timestamp text is set to null.
                if (score != null) {
                    // read score.time
                    androidDatabindingAdaptersTextViewBindingAdapterSetTextScoreTimestampAndroidStringScoreGettime = score.getTime();
                    // read score.result
                    scoreJavaLangStringResult = java.lang.Integer.toString(score.getResult());
                }
                else {

                    // read score.result
                    scoreJavaLangStringResult = java.lang.Integer.toString(0);
                }
        }
        // The listener only needs setting on a full refresh, because it reads the callback and the
        // score live at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mCardView.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreResult, scoreJavaLangStringResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTimestamp, androidDatabindingAdaptersTextViewBindingAdapterSetTextScoreTimestampAndroidStringScoreGettime);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time, so a score or callback set after binding is used even
        // before the next rebind. A null score is still passed on, while a null callback means the
        // click is dropped.
        Score score = mScore;
        ScoreClickCallback callback = mCallback;
        boolean callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            callback.onClick(score);
        }
    }
    @NonNull
    public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ScoreItemBinding)DataBindingUtil.inflate(inflater, ubiquitous.patpad.R.layout.score_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(ubiquitous.patpad.R.layout.score_item, null, false), bindingComponent);
    }
    @NonNull
    public static ScoreItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScoreItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the score_item layout tag; any other view, including one with no
        // tag, throws.
        if (!"layout/score_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScoreItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
