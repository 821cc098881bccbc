/*
 * Binds the NewsMessage items of a single paper to rows inflated from message_row, reusing
 * recycled rows through a holder stored in each view's tag. getView fills in the title and
 * description, loads the thumbnail with Picasso or a per-paper logo through setImage, and attaches
 * a click handler that opens the item's permalink with an ACTION_VIEW intent. The adapter reads
 * the caller's list directly rather than copying it.
 */
package com.jalvilin.belgiumnews.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalvilin.belgiumnews.R;
import com.jalvilin.belgiumnews.data.NewsMessage;
import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.fragments.NewsFragment;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    /**
     * Shared by all instances; each constructor replaces it with an inflater from the latest
     * application context.
     */
    private static LayoutInflater inflater = null;

    private List<NewsMessage> messages;
    private Context context;
    private NewsFragment newsFragment;
    private PaperEnum paper;

    public NewsListAdapter(NewsFragment newsFragment, List<NewsMessage> messages, PaperEnum paper) {
        this.newsFragment = newsFragment;
        // Uses the application context, which outlives the fragment's activity; getActivity must
        // be non-null when the adapter is built.
        this.context = newsFragment.getActivity().getApplicationContext();
        this.messages = messages;
        this.paper = paper;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the NewsMessage; a caller that needs the item must
        // index messages.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null URL cancels the view's pending load and selects a bundled logo. Papers without a case
     * here, such as GVA or HLN, show no image.
     */
    public void setImage(ImageView canvas, String image) {
        if (image != null) {
            Picasso.with(context).load(image).into(canvas);
        } else {
            // Without an image URL, fall back to the paper's logo where one exists
            Picasso.with(context).cancelRequest(canvas);
            // Clearing the drawable first keeps a recycled row from showing the previous item's
            // image when this paper has no logo case.
            canvas.setImageDrawable(null);
            switch (paper) {
                case THE_WALLSTREET_JOURNAL:
                    canvas.setImageResource(R.drawable.wall_street_journal);
                    break;
                case REUTERS:
                    canvas.setImageResource(R.drawable.reuters);
                    break;
                case CITY_WIRE:
                    canvas.setImageResource(R.drawable.citywire);
                    break;
                case NASDAQ:
                    canvas.setImageResource(R.drawable.nasdaq);
                    break;
                case NIEUWSBLAD:
                    canvas.setImageResource(R.drawable.nieuwsblad);
                    break;
                case DEREDACTIE:
                    canvas.setImageResource(R.drawable.deredactie);
                    break;
                case HBVL:
                    canvas.setImageResource(R.drawable.hbvl);
                    break;
                case DETIJD:
                    canvas.setImageResource(R.drawable.detijd);
                    break;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IssueItemHolder viewHolder;

        // Child views are looked up and cached only for newly inflated rows; recycled rows reuse
        // the holder kept in their tag.
        if (convertView == null) {
            viewHolder = new IssueItemHolder();
            convertView = inflater.inflate(R.layout.message_row, null);
            viewHolder.wrapper = convertView.findViewById(R.id.wrapper);
            viewHolder.title = convertView.findViewById(R.id.news_title);
            viewHolder.message = convertView.findViewById(R.id.news_message);
            viewHolder.thumbnail = convertView.findViewById(R.id.news_thumbnail);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (IssueItemHolder) convertView.getTag();

        final NewsMessage newsMessage = messages.get(position);
        if (newsMessage != null) {
            viewHolder.title.setText(newsMessage.getTitle());

            // A missing description shows the no_description string instead of an empty line.
            if (newsMessage.getMessage() != null) {
                viewHolder.message.setText(newsMessage.getMessage());
            } else {
                viewHolder.message.setText(context.getString(R.string.no_description));
            }

            setImage(viewHolder.thumbnail, newsMessage.getImage());
        }

        // The listener is set again on every bind, so a recycled row opens the link of the message
        // it now shows.
        viewHolder.wrapper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsMessage.getPermaLink()));
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myIntent);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so that findViewById runs once per inflated row.
     */
    static class IssueItemHolder {
        LinearLayout wrapper;
        TextView title;
        TextView message;
        ImageView thumbnail;
    }
}
