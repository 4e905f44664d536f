/*
 * Binds the score_test1 layout, whose only mapped view is the root card, and accepts a Score and a
 * ScoreClickCallback without writing them to any view. The setters just store the values: they set
 * no dirty bit and request no rebind, and executeBindings only clears the mask. Once the
 * constructor's invalidateAll has been executed, hasPendingBindings reports false whatever is set
 * afterwards. The inflate and bind factories work as in the score_item binding, but check the
 * score_test1 layout tag.
 */
package ubiquitous.patpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ubiquitous.patpad.model.Score;
import ubiquitous.patpad.view.ScoreClickCallback;

public class ScoreTest1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; the single mapped view, the root card in slot 0, comes from
        // the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mCardView;
    // variables
    @Nullable
    private ScoreClickCallback mCallback;
    @Nullable
    private Score mScore;
    // dirty flag
    private long mDirtyFlags = -1;

    public ScoreTest1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        setRootTag(root);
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
        // Ids 1 and 9 are the only ones taken; any other id returns false, and a value of the
        // wrong type throws on the cast.
        boolean variableSet = true;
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
        // Only stores the reference, so the pending state is unchanged and no rebind is scheduled;
        // setScore below behaves the same way.
        this.mCallback = Callback;
    }
    @Nullable
    public ScoreClickCallback getCallback() {
        return mCallback;
    }
    public void setScore(@Nullable Score Score) {
        this.mScore = Score;
    }
    @Nullable
    public Score getScore() {
        return mScore;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The local copy of the mask is not read afterwards, so the call's only effect is
        // resetting the pending state to none.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ScoreTest1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScoreTest1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ScoreTest1Binding)DataBindingUtil.inflate(inflater, ubiquitous.patpad.R.layout.score_test1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScoreTest1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScoreTest1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent and then passing through bind keeps the tag check on this
        // path.
        return bind(inflater.inflate(ubiquitous.patpad.R.layout.score_test1, null, false), bindingComponent);
    }
    @NonNull
    public static ScoreTest1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScoreTest1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root without the score_test1 tag, including a view with no tag at all.
        if (!"layout/score_test1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScoreTest1Binding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
