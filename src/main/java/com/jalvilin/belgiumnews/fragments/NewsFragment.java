package com.jalvilin.belgiumnews.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalvilin.belgiumnews.R;
import com.jalvilin.belgiumnews.activities.MainActivity;
import com.jalvilin.belgiumnews.adapters.NewsListAdapter;
import com.jalvilin.belgiumnews.data.NewsMessage;
import com.jalvilin.belgiumnews.data.NewsMessagesEvent;
import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.data.PaperInformation;
import com.jalvilin.belgiumnews.parsers.BaseParser;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The super class for a news list.
 *
 */
public abstract class NewsFragment extends ListFragment {

    private PaperEnum paper;
    private List<NewsMessage> cache;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subscribes both event handlers below, and they stay registered until onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container,
                false);
        // showLoader and showList need this reference, which stays null until this method has run.
        progressBar = rootView.findViewById(R.id.progressbar_loading);
        // The fragment is kept across configuration changes, so the cache and the bus registration
        // survive recreation.
        setRetainInstance(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first because getListView in showLoader needs the list view already set up.
        super.onViewCreated(view, savedInstanceState);
        showLoader();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Show a loader
     */
    public void showLoader() {
        getListView().setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    /**
     * Show the list
     */
    public void showList() {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
        getListView().setVisibility(View.VISIBLE);
    }

    /**
     * Sets the list with newsmessages.
     *
     * @param newsMessages the messages to show
     */
    public void setNewsList(List<NewsMessage> newsMessages) {
        this.setListAdapter(new NewsListAdapter(this, newsMessages, paper));
        showList();
    }

    public List<NewsMessage> getCache() {
        return cache;
    }

    /**
     * Rebinds the list to the current cache, leaving the cache unchanged.
     */
    public void showCache() {
        this.setNewsList(cache);
    }

    /**
     * Takes only this paper's messages, and only while the view exists. A null message list means
     * loading failed. A non-null list, even an empty one, is cached and shown.
     */
    public void onEventMainThread(NewsMessagesEvent event) {
        if (event.getPaper() != paper || getView() == null) {
            return;
        }
        showList();
        if (event.getMessages() != null) {
            cache = event.getMessages();
            showCache();
        } else {
            // The host must be MainActivity, otherwise this cast throws.
            MainActivity activity = (MainActivity) this.getActivity();
            activity.setErrorView();
        }
    }

    /**
     * Runs off the main thread and handles only this paper's request. With a cache present, it
     * reposts the cache and skips the download. Otherwise any failure is posted as a null list.
     */
    public void onEventBackgroundThread(PaperInformation paperInformation) {
        if (paperInformation.getPaper() != paper) {
            return;
        }
        if (this.getCache() != null) {
            EventBus.getDefault().post(new NewsMessagesEvent(paper, this.getCache()));
        } else {
            try {
                paperInformation.getParser().download();
                List<NewsMessage> messages = paperInformation.getParser().parse();
                EventBus.getDefault().post(new NewsMessagesEvent(paper, messages));
            } catch (IOException | XmlPullParserException e) {
                EventBus.getDefault().post(new NewsMessagesEvent(paper, null));
            } catch (Exception e) {
                EventBus.getDefault().post(new NewsMessagesEvent(paper, null));
            }
        }
    }

    public PaperEnum getPaper() {
        return paper;
    }

    public void setPaper(PaperEnum paper) {
        this.paper = paper;
    }

    public abstract BaseParser getParser();
}
