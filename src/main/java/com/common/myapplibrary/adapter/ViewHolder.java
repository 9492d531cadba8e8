/*
 * Inflates a row only when the ListView offers no recycled view, and otherwise recovers the holder
 * stored as that view's tag, so child lookups stay cached per row for its lifetime.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row holder of CommonAdapter: kept as the row view's tag, caches child views by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        // attachToRoot is false because the ListView adds the returned row itself; the tag lets
        // get find this holder when the row is recycled.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // On reuse layoutId is ignored, so every recycled row is assumed to use the same layout;
        // position is rewritten on each bind.
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId)
                : (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        // The load is tied to context's lifecycle and replaces any earlier load into the same
        // ImageView.
        Glide.with(context).load(url).into(iv);
        return this;
    }

    /**
     * Row index of the current bind.
     */
    public int getPosition() {
        return position;
    }
}
