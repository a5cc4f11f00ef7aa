/*
 * Drives the cafe's home screen as a chain. onStart registers on the bus and loads the cafe;
 * onCafeLoaded requests the menus into TabBar; TabBar builds a Tab per menu and selects one;
 * select requests that menu's articles into the Tab, which lists them. Each article's view carries
 * its id as its tag, and onClick swaps this fragment for an ArticleFragment. Registration lasts
 * from onStart to onStop, so load events posted while the fragment is stopped are not received.
 */
package com.naver.glink.android.sdk.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.CafeResponseLoader;
import com.naver.glink.android.sdk.api.Requests;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestListener;
import com.naver.glink.android.sdk.util.a;
import com.squareup.otto.Subscribe;

/**
 * The cafe's screen: a tab for each menu, and the selected menu's articles; a tap on an article
 * opens it on the back stack.
 */
public class TabsFragment extends Fragment implements View.OnClickListener {

    /**
     * Opaque background of the selected tab; select resets the previous tab to 0, which is
     * transparent.
     */
    private static final int SELECTED_COLOR = 0xFFD0D8E8;

    TabBar tabBar;

    LinearLayout articles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.glink_tabs, container, false);
        tabBar = new TabBar(view.findViewById(R.id.glink_tab_bar));
        articles = view.findViewById(R.id.glink_articles);
        return view;
    }

    /** Loads the cafe; onCafeLoaded hears of it. */
    @Override
    public void onStart() {
        super.onStart();
        // Registered before loading, so a LoadedEvent posted at once is not missed.
        a.a().register(this);
        CafeResponseLoader.load(getActivity());
    }

    @Override
    public void onStop() {
        a.a().unregister(this);
        super.onStop();
    }

    /** The cafe is loaded: lists its menus as tabs. A failure offers to retry (TabsFragment$1). */
    @Subscribe
    public void onCafeLoaded(CafeResponseLoader.LoadedEvent event) {
        if (event.error != null) {
            // TabsFragment$1 handles the Retry and cancel answers; the menus are not requested on
            // this path.
            DialogHelper.error(getActivity(), RequestListener.message(event.error), new TabsFragment$1(this));
            return;
        }
        // tabBar itself is the listener, so its onSuccess builds the tabs.
        Requests.menusRequest(false).execute(getActivity(), tabBar);
    }

    /** Opens the tapped article. */
    @Override
    public void onClick(View view) {
        // Replaces whatever fragment sits in this fragment's container, and the back stack entry
        // lets back return here. The tag is the Integer that Tab.onSuccess stored, and a null
        // query means no search.
        getFragmentManager().beginTransaction().replace(getId(), ArticleFragment.newInstance((Integer) view.getTag(), null))
                .addToBackStack(null).commit();
    }

    /** A menu's tab; lists the menu's articles when they arrive. */
    class Tab extends RequestListener<Responses.ArticlesResponse> {

        /**
         * The menu whose articles this tab requests; TabBar compares its menuId on a reload.
         */
        Responses.Property.Menu menu;

        /**
         * Set by TabBar right after construction; select colors it.
         */
        TextView view;

        Tab(Responses.Property.Menu menu) {
            this.menu = menu;
        }

        @Override
        public void onSuccess(Responses.ArticlesResponse response) {
            // Clears the previous menu's list before adding this menu's articles.
            articles.removeAllViews();
            for (Responses.Property.Article article : response.articles) {
                final TextView item = new TextView(getActivity());
                item.setText(article.subject);
                // Boxed to Integer here; onClick casts it back.
                item.setTag(article.articleId);
                item.setPadding(24, 24, 24, 24);
                item.setOnClickListener(TabsFragment.this);
                articles.addView(item);
            }
        }
    }

    /** The tabs, one for each menu that menusRequest gives; the first is selected. */
    class TabBar extends RequestListener<Responses.MenusResponse> {

        LinearLayout layout;

        /**
         * Null until the first menu arrives, then always the last tab passed to select.
         */
        Tab selected;

        TabBar(LinearLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onSuccess(Responses.MenusResponse response) {
            layout.removeAllViews();
            for (Responses.Property.Menu menu : response.menus) {
                final Tab tab = new Tab(menu);
                tab.view = new TextView(getActivity());
                tab.view.setText(menu.name);
                tab.view.setPadding(24, 24, 24, 24);
                tab.view.setOnClickListener(new TabsFragment$TabBar$1(this, tab));
                layout.addView(tab.view);
                // On the first answer selected is null, so the first menu is selected; after that,
                // only a tab whose menuId equals the selected one's is. If menus 5 and 7 arrive, 5
                // is selected; if a later answer gives 7 then 5, the new tab for 5 is selected
                // again.
                if (selected == null || selected.menu.menuId == menu.menuId) {
                    select(tab);
                }
            }
        }

        /** Selects a tab and lists its menu's articles. */
        void select(Tab tab) {
            if (selected != null) {
                // 0 clears the previous tab's highlight.
                selected.view.setBackgroundColor(0);
            }
            selected = tab;
            tab.view.setBackgroundColor(SELECTED_COLOR);
            // The tab is the listener, so the answer fills the article list in its onSuccess.
            Requests.articlesRequest(tab.menu.menuId, 1, 20).execute(getActivity(), tab);
        }
    }
}
