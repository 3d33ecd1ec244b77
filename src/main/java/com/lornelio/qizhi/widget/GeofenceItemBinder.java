/*
 * Binds each Geofence to a list row that shows its name, a shape label and its description. It
 * follows the MultiType ItemViewBinder contract: onCreateViewHolder inflates a row once, and
 * onBindViewHolder fills it every time the row is reused. A tap opens AddGeofenceActivity with the
 * fence and its device token so the fence can be edited. A long press opens a confirmation dialog,
 * and its OK button posts a delete request on the default EventBus, where a subscriber to
 * SimpleRequest events carries it on.
 */
package com.lornelio.qizhi.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.AddGeofenceActivity;
import com.lornelio.qizhi.data.entity.Geofence;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class GeofenceItemBinder extends ItemViewBinder<Geofence, GeofenceItemBinder.AudioHolder> {

    @NonNull
    @Override
    protected GeofenceItemBinder.AudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.geofence_item_text, parent, false);
        return new GeofenceItemBinder.AudioHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GeofenceItemBinder.AudioHolder holder, @NonNull final Geofence textItem) {
        holder.tvTitle.setText(textItem.getName());
        // A radius that is non-null and above zero marks a circular fence, so a radius of 150
        // gives the circle string followed by "150m". A null, zero or negative radius falls
        // through to the polygon label.
        if (textItem.getRadius() != null && textItem.getRadius() > 0) {
            holder.fenceType.setText(holder.tvTitle.getContext().getString(R.string.geo_circle) + textItem.getRadius() + "m");
        } else {
            holder.fenceType.setText(R.string.geo_poly);
        }
        holder.tvDesc.setText(textItem.getDesc());
        // Listeners are set again on every bind and replace those left by the item the recycled
        // row showed before, so each closure captures the Geofence now displayed.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到编辑界面
                Intent intent = new Intent(v.getContext(), AddGeofenceActivity.class);
                // The device token and the whole Geofence go as extras under the keys
                // "deviceToken" and "geofence", and the edit screen has to read those same keys.
                intent.putExtra("deviceToken", textItem.getDeviceToken());
                intent.putExtra("geofence",textItem);
                v.getContext().startActivity(intent);
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(v, textItem.getId(), textItem.getDeviceToken());
                // Returning true consumes the long press, so the row's click listener does not
                // also open the edit screen.
                return true;
            }
        });

    }

    /**
     * Builds and shows the delete confirmation in the row's own context; Cancel has no listener
     * and only dismisses the dialog.
     */
    private void showDeleteDialog(View v, int id, String deviceToken) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setTitle(R.string.delete_request);
        builder.setMessage(R.string.delete_geofense);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SimpleRequest request = new SimpleRequest(AppClientCommand.DELETE_FENCE);
                request.addParam("deviceToken", deviceToken);
                // The ids parameter is a bracketed list holding one id, so fence id 42 is sent as
                // "[42]".
                request.addParam("ids", "[" + id + "]");
                EventBus.getDefault().post(request);
            }
        });
        builder.show();
    }


    /**
     * Keeps the row's views, looked up once at inflation, so binds do not search the view tree
     * again; rootView is the row itself and carries both listeners.
     */
    static class AudioHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView tvTitle;
        private final TextView fenceType;
        private final TextView tvDesc;

        AudioHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvTitle = itemView.findViewById(R.id.txt_text);
            fenceType = itemView.findViewById(R.id.txt_fence_type);
            tvDesc = itemView.findViewById(R.id.txt_desc);
        }
    }
}
