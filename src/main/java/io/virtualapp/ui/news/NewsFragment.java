/*
 * Shows a horizontal tab strip above a ViewPager of news pages. The titles and urls lists come
 * from the arguments: urls drives the pager, with one NewsContentFragment per entry, and titles
 * drives the tab adapter. The pager's current item decides which tab is coloured as selected. A
 * page change redraws the tabs and scrolls the strip, and a tab click moves the pager. After
 * setup, a SelectFirstPageTask selects page 0 and repaints the tabs.
 */
package io.virtualapp.ui.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.EmptyModel;
import com.base.SimplePresenter;
import com.base.util.TaskRunner;
import com.lzy.widget.RecyclerTabLayout;

import io.zallerio.virtualapp.R;
import io.virtualapp.ui.base.ThemedFragment;

import java.util.ArrayList;

/**
 * News pages: a tab strip over a pager holding one NewsContentFragment per title and url.
 */
public class NewsFragment extends ThemedFragment<SimplePresenter, EmptyModel> {

    RecyclerTabLayout mTabLayout;
    ViewPager mPager;
    LinearLayout webViewOutLinear;

    private ArrayList<String> titles;
    private ArrayList<String> urls;
    /**
     * Kept in a field so both the page listener and selectFirstPage can refresh it.
     */
    private TabAdapter tabAdapter;

    public static NewsFragment newInstance(ArrayList<String> titles, ArrayList<String> urls) {
        Bundle args = new Bundle();
        args.putStringArrayList("titles", titles);
        args.putStringArrayList("urls", urls);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return null;
    }

    @Override
    public void initViews() {
        titles = getArguments().getStringArrayList("titles");
        urls = getArguments().getStringArrayList("urls");
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Builds a fresh page per position; the adapter calls this only when it holds no
                // fragment for that position.
                return NewsContentFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        tabAdapter = new TabAdapter();
        mTabLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTabLayout.setAdapter(tabAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A full rebind, so both the old and the new tab change colour, since each bind
                // compares its position with the current item.
                tabAdapter.notifyDataSetChanged();
                mTabLayout.scrollToPosition(position);
            }
        });
        TaskRunner.runSafely(SelectFirstPageTask.create(this));
    }

    void selectFirstPage() {
        mPager.setCurrentItem(0);
        // Repaints explicitly because setCurrentItem on the page that is already current may not
        // fire onPageSelected.
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * One tab per title; the current page's tab is drawn in the selected colour.
     */
    class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_tab, parent, false));
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            holder.title.setText(titles.get(position));
            // For example, with page 2 current, position 2 gets web_tab_selected and every other
            // position gets web_tab_normal.
            holder.title.setTextColor(getResources().getColor(position == mPager.getCurrentItem() ? R.color.web_tab_selected : R.color.web_tab_normal));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        class TabViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            TabViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_tab_title);
                // The listener holds this holder, so a click reads the holder's adapter position
                // at click time.
                itemView.setOnClickListener(TabClickListener.create(this));
            }

            void onTabClick(View view) {
                // Moving the pager fires onPageSelected, which then recolours the tabs and scrolls
                // the strip.
                mPager.setCurrentItem(getAdapterPosition());
            }
        }
    }
}
