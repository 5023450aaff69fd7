/*
 * Shows a list of RegisterAddressBean entries in a RecyclerView, with each row holding a numbered
 * title, the bean's scope text, a tappable address area and a remove icon. Clicks are forwarded to
 * listeners set from outside; the adapter never changes the list itself, so any removal is up to
 * the listener.
 */
package com.talberel.usermodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.common.userbean.RegisterAddressBean;
import com.talberel.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Description：This is a business range adapter
 */
public class WorkScopesAdapter extends RecyclerView.Adapter<WorkScopesAdapter.ScopeViewHolder> {
    public Context context;
    public ArrayList<RegisterAddressBean> scopes;
    public OnRemoveClickListener removeClickListener;
    public OnItemClickListener itemClickListener;

    /**
     * Keeps the given list object rather than a copy, so later changes to it are what getItemCount
     * and binding see; the list must not be null, since getItemCount calls size on it.
     */
    public WorkScopesAdapter(Context context, ArrayList<RegisterAddressBean> scopes) {
        this.scopes = scopes;
        this.context = context;
    }

    public static class ScopeViewHolder extends RecyclerView.ViewHolder {
        public TextView mWorkTitle;
        public ImageView mRemovePic;
        public TextView mScopeAddress;
        public LinearLayout mAddressShow;

        public ScopeViewHolder(View itemView) {
            super(itemView);
            mWorkTitle = itemView.findViewById(R.id.scope_title);
            mRemovePic = itemView.findViewById(R.id.iv_remove);
            mScopeAddress = itemView.findViewById(R.id.scope_address);
            mAddressShow = itemView.findViewById(R.id.address_show_ly);
        }
    }

    @Override
    public int getItemCount() {
        return scopes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScopeViewHolder holder, int position) {
        RegisterAddressBean bean = scopes.get(position);
        if (bean == null) return;

        // The remove icon is hidden when exactly one scope exists and shown for two or more.
        if (scopes.size() == 1) {
            holder.mRemovePic.setVisibility(View.GONE);
        } else if (scopes.size() > 1) {
            holder.mRemovePic.setVisibility(View.VISIBLE);
        }
        // The title is the fixed prefix plus a 1-based number, so position 0 shows the prefix
        // followed by 1.
        holder.mWorkTitle.setText("范围" + (position + 1));
        // The listener captures the position from bind time; the size is checked again at click
        // time, so a remove click is never reported while a single scope remains.
        holder.mRemovePic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (scopes.size() > 1) {
                    if (removeClickListener != null) {
                        removeClickListener.onScopeItemRemoveClick(position);
                    }
                }
                // The tracking call runs on every click, whether or not a listener was notified.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.mAddressShow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (itemClickListener != null){
                    itemClickListener.onScopeItemClick(bean,position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.mScopeAddress.setText(bean.getScopeItem());
    }

    @NonNull
    @Override
    public ScopeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_area_item, parent, false);
        return new ScopeViewHolder(convertView);
    }

    /**
     * Receives the row position; it is fired only while the list holds more than one scope.
     */
    public interface OnRemoveClickListener {
        void onScopeItemRemoveClick(int position);
    }

    public interface OnItemClickListener {
        void onScopeItemClick(RegisterAddressBean bean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    public void setOnRemoveClickListener(OnRemoveClickListener listener) {
        removeClickListener = listener;
    }
}
