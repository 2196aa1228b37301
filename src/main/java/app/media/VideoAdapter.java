package app.media;

import a4.j_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b3.g_2;

import com.pelvoza.playit.videoplayer.R;
import com.pelvoza.playit.videoplayer.VideoPlayerActivity;

import java.util.List;
import java.util.Objects;

import n3.h_2;
import n3.i_2;
import n3.k_2;
import n3.p_2;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Used both for the image requests and for starting the player activity.
     */
    public Context context;
    public List<MediaData> videos;
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the item layout's root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video,null);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount(), so this index is in range.
        MediaData data = videos.get(position);
        g_2 requestManager = b3.b_2.d(context);
        String uri = data.uri;
        Objects.requireNonNull(requestManager);
        com.bumptech.glide.b_2 request = new com.bumptech.glide.b_2<>(requestManager.c, requestManager, Drawable.class, requestManager.d).v(uri);
        ImageView thumbnail = holder.thumbnailView;
        Objects.requireNonNull(request);
        j_2.a();
        Objects.requireNonNull(thumbnail, "Argument must not be null");

        // Pick a scale transformation matching the image view's scale type, unless one is already set
        w3.a_2 options = request;
        if (!w3.a_2.e(request.c, 2048) && request.p && thumbnail.getScaleType() != null) {
            switch (thumbnail.getScaleType()) {
                case CENTER_CROP:
                    options = request.clone().f(k_2.c, new h_2());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = request.clone().f(k_2.b, new i_2());
                    options.A = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().f(k_2.a, new p_2());
                    options.A = true;
                    break;
                default:
                    break;
            }
        }

        b3.d_2 glideContext = request.F;
        Class transcodeClass = request.E;
        Objects.requireNonNull(glideContext.c);
        x3.e_2 target;
        // The image target follows the request's transcode class. Bitmap and Drawable-compatible
        // classes are accepted; any other class throws IllegalArgumentException.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new x3.b_2(thumbnail);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new x3.d_2(thumbnail);
        }
        request.u(target, null, options, a4.e_2.a);
        // The title is set right away, without waiting for the thumbnail to load.
        holder.titleView.setText(data.name);
    }

    @Override
    public int getItemCount() {
        // videos must not be null. RecyclerView calls this before any bind.
        return videos.size();
    }

    /**
     * Keeps the caller's list as is. Later changes to it need adapter notify calls before the view
     * shows them.
     */
    public VideoAdapter(Context context, List<MediaData> videos) {
        this.context = context;
        this.videos = videos;
    }




    /**
     * Inner, not static, so the click handler can reach the adapter's context.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public q.a_2 cardView;
        public ImageView thumbnailView;
        public TextView titleView;
        public VideoViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            titleView = itemView.findViewById(R.id.name);

            // The listener is attached once per holder, not on each bind, because holders are
            // recycled across positions.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starting an activity from a non-activity context would need
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("position", e());
                    context.startActivity(intent);
                }
            });

        }
    }
}
