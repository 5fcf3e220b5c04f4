// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): written from the app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout RecyclerView adapter over a list: every row inflates the same layout and is
 * filled by {@link #convert}. The list given to the adapter is used as is (not copied), so the
 * caller's later changes to it show after a notify call.
 *
 * @param <T> row item type
 * @param <K> holder type; subclasses of BaseViewHolder are created by reflection
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected int mLayoutResId;
    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private final List<RecyclerView> mRecyclerViews = new ArrayList<>();

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one row. */
    protected abstract void convert(@NonNull K helper, T item);

    // ---- RecyclerView.Adapter --------------------------------------------------------------

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View itemView = mLayoutInflater.inflate(mLayoutResId, parent, false);
        K holder = createBaseViewHolder(itemView);
        holder.ownerAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.ownerAdapter = this;
        if (mOnItemClickListener != null) {
            attachItemClick(holder);
        }
        convert(holder, getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerViews.remove(recyclerView);
    }

    /** Makes a click on the row report to the OnItemClickListener with the row's position. */
    private void attachItemClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener listener = mOnItemClickListener;
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(BaseQuickAdapter.this, v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This counts only the data rows. The library's count also includes its header, footer,
        // empty and load-more views, and this stub has none of those.
        return mData.size();
    }

    // ---- holder creation -------------------------------------------------------------------

    /**
     * Creates the holder of this adapter's K type: the BaseViewHolder subclass named as a type
     * argument in the adapter's generic superclass chain, or BaseViewHolder itself.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            K holder = (K) instantiateHolder(holderClass, view);
            if (holder != null) {
                return holder;
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> cls = getClass();
        while (cls != null && cls != Object.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Class<?> raw = null;
                    if (arg instanceof Class) {
                        raw = (Class<?>) arg;
                    } else if (arg instanceof ParameterizedType
                            && ((ParameterizedType) arg).getRawType() instanceof Class) {
                        raw = (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    private Object instantiateHolder(Class<?> holderClass, View view) {
        try {
            boolean inner = holderClass.isMemberClass()
                    && !Modifier.isStatic(holderClass.getModifiers());
            if (inner) {
                // A non-static inner holder needs its enclosing instance: the adapter itself when
                // the holder is declared inside it, else the object the adapter was created in
                // (an inner or anonymous adapter keeps it in a field of that type).
                Class<?> outer = holderClass.getEnclosingClass();
                Object outerInstance = outer == null ? null : findEnclosingInstance(outer);
                if (outerInstance == null) {
                    return null;
                }
                // The library builds an inner holder only with the adapter itself as the enclosing
                // instance. Taking that instance from a field of the adapter, as
                // findEnclosingInstance does, is this stub's own behaviour.
                Constructor<?> c = holderClass.getDeclaredConstructor(outer, View.class);
                c.setAccessible(true);
                return c.newInstance(outerInstance, view);
            }
            Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
            c.setAccessible(true);
            return c.newInstance(view);
        } catch (Exception e) {
            return null;
        }
    }

    private Object findEnclosingInstance(Class<?> outer) throws IllegalAccessException {
        if (outer.isInstance(this)) {
            return this;
        }
        for (Class<?> cls = getClass(); cls != null && cls != BaseQuickAdapter.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && outer.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    // ---- data ------------------------------------------------------------------------------

    /** Replaces the list (kept by reference; null means empty) and redraws everything. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Appends one item at the end. */
    public void addData(@NonNull T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    /** Removes the item at this position; the rows after it are rebound with their new positions. */
    public void remove(int position) {
        // This stub ignores out-of-range positions. The library removes without checking, so the
        // same call throws there.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** The item at this position, or null when out of range. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * The view with this id in the row currently shown at this position of the RecyclerView, or
     * null when that row is not laid out (off screen) or has no such view.
     */
    @Nullable
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (holder instanceof BaseViewHolder) {
            return ((BaseViewHolder) holder).getView(viewId);
        }
        if (holder != null) {
            return holder.itemView.findViewById(viewId);
        }
        return null;
    }

    // ---- listeners -------------------------------------------------------------------------

    /** Returns this adapter, so it can be assigned in the same expression that creates it. */
    public BaseQuickAdapter<T, K> setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        if (listener != null) {
            // Rows already on screen were bound without the row click handler: give it to them now.
            for (RecyclerView rv : mRecyclerViews) {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(i));
                    if (holder != null && rv.getAdapter() == this) {
                        attachItemClick(holder);
                    }
                }
            }
        }
        return this;
    }

    /** Returns this adapter, so it can be assigned in the same expression that creates it. */
    public BaseQuickAdapter<T, K> setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
        return this;
    }

    /** Called by BaseViewHolder when a view registered with addOnClickListener is clicked. */
    void dispatchItemChildClick(View view, int position) {
        OnItemChildClickListener listener = mOnItemChildClickListener;
        if (listener != null) {
            listener.onItemChildClick(this, view, position);
        }
    }
}
