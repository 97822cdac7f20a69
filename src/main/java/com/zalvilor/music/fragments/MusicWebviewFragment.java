/*
 * Reads a URL and a title from the arguments set by newInstance and shows the title on a toolbar
 * whose navigation icon triggers the activity's back press. It loads the URL in a WebView with
 * JavaScript enabled. Setting a plain WebViewClient keeps followed links loading inside the
 * WebView. The WebView is destroyed when the view goes.
 */
package com.zalvilor.music.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvilor.music.R;
import com.zalvilor.music.fragments.base.SupportFragment;

/**
 * A web page under a toolbar with its title; back goes back in the page's history first.
 */
public class MusicWebviewFragment extends SupportFragment {
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private WebView mWebView;

    public static MusicWebviewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        MusicWebviewFragment fragment = new MusicWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_webview, container, false);
        Toolbar toolbar = view.findViewById(R.id.tool_bar);
        toolbar.setTitle(getArguments().getString(ARG_TITLE));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through the activity makes the toolbar arrow follow the same path as the
                // system back key, so web history is stepped back first.
                getActivity().onBackPressed();
            }
        });
        mWebView = view.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getArguments().getString(ARG_URL));
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The null check covers a back press before onCreateView has run; false hands the press on
        // once there is no history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Frees the WebView when its view is gone; a recreated view builds a new one.
        mWebView.destroy();
        super.onDestroyView();
    }
}
