/*
 * Binds a list of MediaData to RecyclerView cards, each showing a Glide-loaded thumbnail and the
 * video name. Tapping a card starts VideoPlayerActivity with the card's adapter position in the
 * "position" extra. The player therefore receives an index into the list this adapter was given,
 * rather than the media item itself.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.pelvoza.playit.videoplayer.R;
import com.pelvoza.playit.videoplayer.VideoPlayerActivity;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * This context serves both as the scope for Glide requests and as the starter of the player
     * activity when a card is clicked.
     */
    public Context context;
    public List<MediaData> videos;
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video,null);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // RecyclerView supplies a position from 0 to getItemCount()-1 of this same list.
        MediaData data = videos.get(position);
        String uri = data.uri;
        ImageView thumbnail = holder.thumbnailView;
        // Glide picks a scale transformation matching the image view's scale type and loads the
        // video's thumbnail into it.
        Glide.with(context).load(uri).into(thumbnail);
        holder.titleView.setText(data.name);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public VideoAdapter(Context context, List<MediaData> videos) {
        this.context = context;
        this.videos = videos;
    }




    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView thumbnailView;
        public TextView titleView;
        public VideoViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            titleView = itemView.findViewById(R.id.name);

            // The listener is attached once per holder and reads the position at click time, so a
            // recycled holder still sends the index of the item it currently shows.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // not bound to an item, and in that case -1 is sent.
                    intent.putExtra("position", getAdapterPosition());
                    context.startActivity(intent);
                }
            });

        }
    }
}
