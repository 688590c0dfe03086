/*
 * Builds a secure, two-level collapsible FAQ screen whose text comes entirely from string-array
 * resources. The outer list has one row per entry of faqArray, and each row's "+"/"-" toggle shows
 * or hides a nested list. That nested list is backed by a FaqListAdapter created for the row's
 * index, which picks a paired question and answer array. Each nested row shows a question and
 * opens or closes its answer panel when tapped. Both adapters are inner classes so they can call
 * the activity's getResources() directly, and each time the screen returns to the foreground it
 * calls Helper.checkXposed.
 */
package com.quarofen.app.feeds.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

/**
 * Hosts the toolbar and the outer RecyclerView; the nested adapters read resources through this
 * activity's instance.
 */
public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backNav;
    public RelativeLayout relativeLayout;
    public TextView titleText;
    public LinearLayout bottomLL;

    public RecyclerView faqRV;
    public LinearLayout headerLayout, helpLayout, viewLayout, contactLayout, footerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE makes the system refuse screenshots and screen recording of this window and
        // blank it in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_help2);
        relativeLayout = findViewById(R.id.toolbar);
        titleText = relativeLayout.findViewById(R.id.title);
        titleText.setText(getString(R.string.help));
        backNav = relativeLayout.findViewById(R.id.ibt_toolbar_back);
        // The toolbar back arrow just finishes the activity, so the user returns to whatever
        // activity launched it.
        backNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpActivity.this.finish();
            }
        });

        faqRV = findViewById(R.id.faqRecyclerView);
        // Vertical, non-reversed layout, so category rows appear top to bottom in the same order
        // as faqArray.
        faqRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter needs no data passed in; it reads faqArray from resources on every count and
        // bind.
        FaqGroupAdapter faqGroupAdapter = new FaqGroupAdapter();
        faqRV.setAdapter(faqGroupAdapter);
    }

    /**
     * Outer adapter with one row per faqArray entry; a row's position doubles as the category
     * index handed to FaqListAdapter.
     */
    public class FaqGroupAdapter extends RecyclerView.Adapter<FaqGroupAdapter.FaqGroupViewHolder> {

        public boolean isExpanded;
        /**
         * Reassigned every time any row expands, so it only ever refers to the nested adapter of
         * the most recently expanded group.
         */
        public FaqListAdapter expandedAdapter;

        public class FaqGroupViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemLayout;
            public RecyclerView navRecyclerView;
            public TextView titleTextView;
            public ImageView iconImageView;

            public TextView addIconTextView;

            public FaqGroupViewHolder(View view) {
                super(view);

                itemLayout = (RelativeLayout) view.findViewById(R.id.RL1);
                navRecyclerView = (RecyclerView) view.findViewById(R.id.navRV);
                titleTextView = (TextView) view.findViewById(R.id.listTitle);
                iconImageView = (ImageView) view.findViewById(R.id.icon);
                addIconTextView = (TextView) view.findViewById(R.id.iconadd);

            }
        }

        @Override
        public FaqGroupAdapter.FaqGroupViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Passing false for attachToRoot lets RecyclerView attach the row itself while the
            // parent still supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_faq_group, parent, false);
            FaqGroupViewHolder holder = new FaqGroupViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FaqGroupViewHolder holder, int i) {
            // Row i shows faqArray[i], so the order of that array decides which category index
            // each title maps to.
            holder.titleTextView.setText(getResources().getStringArray(R.array.faqArray)[i]);
            // Every bind resets the row to collapsed with "+", so a recycled holder never shows
            // another row's nested list; an expanded group closes again after it scrolls off and
            // is rebound.
            holder.navRecyclerView.setVisibility(View.GONE);
            holder.addIconTextView.setText("+");
            // The listener reads the category back from this tag rather than from the captured i.
            // If the tag is above 5, no case matches and the click does nothing.
            holder.addIconTextView.setTag(i);
            holder.addIconTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All six cases run the same toggle and differ only in the category number
                    // passed to FaqListAdapter.
                    switch ((Integer) view.getTag()) {
                        case 0:
                            // Visibility of the nested list is the only expanded/collapsed state;
                            // the label "+" or "-" is kept in step with it in both branches.
                            if (holder.navRecyclerView.getVisibility() == View.VISIBLE) {
                                holder.navRecyclerView.setVisibility(View.GONE);
                                holder.addIconTextView.setText("+");
                            } else {
                                // A fresh nested adapter and layout manager are built on every
                                // expand, so the nested list is rebuilt from resources each time
                                // it opens.
                                expandedAdapter = HelpActivity.this.new FaqListAdapter(0);
                                holder.navRecyclerView.setLayoutManager(new LinearLayoutManager(HelpActivity.this, LinearLayoutManager.VERTICAL, false));
                                holder.navRecyclerView.setVisibility(View.VISIBLE);
                                holder.addIconTextView.setText("-");
                                holder.navRecyclerView.setAdapter(expandedAdapter);
                            }
                            break;
                        case 1:
                            if (holder.navRecyclerView.getVisibility() == View.VISIBLE) {
                                holder.navRecyclerView.setVisibility(View.GONE);
                                holder.addIconTextView.setText("+");
                            } else {
                                expandedAdapter = HelpActivity.this.new FaqListAdapter(1);
                                holder.navRecyclerView.setLayoutManager(new LinearLayoutManager(HelpActivity.this, LinearLayoutManager.VERTICAL, false));
                                holder.navRecyclerView.setVisibility(View.VISIBLE);
                                holder.addIconTextView.setText("-");
                                holder.navRecyclerView.setAdapter(expandedAdapter);
                            }
                            break;
                        case 2:
                            if (holder.navRecyclerView.getVisibility() == View.VISIBLE) {
                                holder.navRecyclerView.setVisibility(View.GONE);
                                holder.addIconTextView.setText("+");
                            } else {
                                expandedAdapter = HelpActivity.this.new FaqListAdapter(2);
                                holder.navRecyclerView.setLayoutManager(new LinearLayoutManager(HelpActivity.this, LinearLayoutManager.VERTICAL, false));
                                holder.navRecyclerView.setVisibility(View.VISIBLE);
                                holder.addIconTextView.setText("-");
                                holder.navRecyclerView.setAdapter(expandedAdapter);
                            }
                            break;
                        case 3:
                            if (holder.navRecyclerView.getVisibility() == View.VISIBLE) {
                                holder.navRecyclerView.setVisibility(View.GONE);
                                holder.addIconTextView.setText("+");
                            } else {
                                expandedAdapter = HelpActivity.this.new FaqListAdapter(3);
                                holder.navRecyclerView.setLayoutManager(new LinearLayoutManager(HelpActivity.this, LinearLayoutManager.VERTICAL, false));
                                holder.navRecyclerView.setVisibility(View.VISIBLE);
                                holder.addIconTextView.setText("-");
                                holder.navRecyclerView.setAdapter(expandedAdapter);
                            }
                            break;
                        case 4:
                            if (holder.navRecyclerView.getVisibility() == View.VISIBLE) {
                                holder.navRecyclerView.setVisibility(View.GONE);
                                holder.addIconTextView.setText("+");
                            } else {
                                expandedAdapter = HelpActivity.this.new FaqListAdapter(4);
                                holder.navRecyclerView.setLayoutManager(new LinearLayoutManager(HelpActivity.this, LinearLayoutManager.VERTICAL, false));
                                holder.navRecyclerView.setVisibility(View.VISIBLE);
                                holder.addIconTextView.setText("-");
                                holder.navRecyclerView.setAdapter(expandedAdapter);
                            }
                            break;
                        // Category 5 reaches the default branch of FaqListAdapter.getItemCount,
                        // which returns 0, so expanding this row shows "-" over an empty nested
                        // list.
                        case 5:
                            if (holder.navRecyclerView.getVisibility() == View.VISIBLE) {
                                holder.navRecyclerView.setVisibility(View.GONE);
                                holder.addIconTextView.setText("+");
                            } else {
                                expandedAdapter = HelpActivity.this.new FaqListAdapter(5);
                                holder.navRecyclerView.setLayoutManager(new LinearLayoutManager(HelpActivity.this, LinearLayoutManager.VERTICAL, false));
                                holder.navRecyclerView.setVisibility(View.VISIBLE);
                                holder.addIconTextView.setText("-");
                                holder.navRecyclerView.setAdapter(expandedAdapter);
                            }
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The resource array is reloaded on each call; with an empty faqArray the outer list
            // has no rows.
            return getResources().getStringArray(R.array.faqArray).length;
        }
    }

    /**
     * Nested adapter whose category field picks one pair of question/answer arrays; categories 0
     * to 4 are mapped, and any other value yields zero rows.
     */
    public class FaqListAdapter extends RecyclerView.Adapter<FaqListAdapter.FaqItemViewHolder> {
        /**
         * Set once in the constructor; getItemCount and onBindViewHolder both switch on it, so the
         * two must map the same categories.
         */
        public int category;

        public class FaqItemViewHolder extends RecyclerView.ViewHolder {
            private TextView questiontextTV, questionTV;
            private ImageView dropDownIV;
            private TextView answertextTV, answerTV;
            private LinearLayout mainLL, parentLL;
            private View dividerId;

            public FaqItemViewHolder(View view) {
                super(view);
                questiontextTV = view.findViewById(R.id.questiontextTV);
                questionTV = view.findViewById(R.id.questionTV);
                dropDownIV = view.findViewById(R.id.dropDownIV);
                answertextTV = view.findViewById(R.id.answertextTV);
                answerTV = view.findViewById(R.id.answerTV);
                mainLL = view.findViewById(R.id.lowerViewItem);
                parentLL = view.findViewById(R.id.parentLL);
                dividerId = view.findViewById(R.id.dividerV);

                // The secondary question and answer views are hidden once per holder, leaving
                // questiontextTV and answertextTV as the visible text.
                questionTV.setVisibility(View.GONE);
                answerTV.setVisibility(View.GONE);

            }

            /**
             * Installs the tap toggle and fills in the texts; the position argument is accepted
             * but not read.
             */
            public void bind(String question, final int position, String answer) {


                parentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only GONE counts as closed; any other visibility collapses the panel.
                        // bind never resets mainLL, so a recycled holder keeps the open or closed
                        // state of the row it showed before.
                        if (mainLL.getVisibility() == View.GONE) {
                            mainLL.setVisibility(View.VISIBLE);
                            dividerId.setVisibility(View.VISIBLE);
                            dropDownIV.setImageResource(R.mipmap.up_black);
                        } else {
                            mainLL.setVisibility(View.GONE);
                            dividerId.setVisibility(View.GONE);
                            dropDownIV.setImageResource(R.mipmap.down_black);
                        }
                    }
                });

                // Question and answer come from parallel arrays indexed by the same position.
                questiontextTV.setText(question);
                answertextTV.setText(answer);
            }
        }

        /**
         * The category must be 0 to 4 for rows to appear; any other value leaves the list empty.
         */
        public FaqListAdapter(int category) {
            this.category = category;
        }

        @Override
        public FaqItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_faq, parent, false);
            FaqItemViewHolder faqItemHolder = new FaqItemViewHolder(view);
            return faqItemHolder;
        }

        @Override
        public void onBindViewHolder(FaqItemViewHolder holder, int position) {
            // Each case indexes the answer array with the question array's position. For example,
            // if coinsFaq has 4 entries, category 2 gets 4 rows, and row 3 binds coinsFaq[3] with
            // coinsFaqAns[3]. An answer array shorter than its question array therefore throws
            // ArrayIndexOutOfBoundsException.
            switch (category) {
                case 0:
                    holder.bind(getResources().getStringArray(R.array.accountingFaq)[position], position, getResources().getStringArray(R.array.accountingFaqAns)[position]);
                    break;
                case 1:
                    holder.bind(getResources().getStringArray(R.array.postcreationFaq)[position], position, getResources().getStringArray(R.array.postcreationFaqAns)[position]);
                    break;
                case 2:
                    holder.bind(getResources().getStringArray(R.array.coinsFaq)[position], position, getResources().getStringArray(R.array.coinsFaqAns)[position]);
                    break;
                case 3:
                    holder.bind(getResources().getStringArray(R.array.billingFaq)[position], position, getResources().getStringArray(R.array.billingFaqAns)[position]);
                    break;
                case 4:
                    holder.bind(getResources().getStringArray(R.array.rulesFaq)[position], position, getResources().getStringArray(R.array.rulesFaqAns)[position]);
                    break;
                // Unmapped categories bind nothing; getItemCount returns 0 for them, so this
                // branch is not reached for those categories.
                default:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // The row count comes only from the question array of each pair, so the answer array
            // must have at least that many entries.
            switch (category) {
                case 0:
                    return getResources().getStringArray(R.array.accountingFaq).length;
                case 1:
                    return getResources().getStringArray(R.array.postcreationFaq).length;
                case 2:
                    return getResources().getStringArray(R.array.coinsFaq).length;
                case 3:
                    return getResources().getStringArray(R.array.billingFaq).length;
                case 4:
                    return getResources().getStringArray(R.array.rulesFaq).length;
                default:
                    return 0;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just at creation, so the check repeats after
        // the user leaves and comes back.
        Helper.checkXposed(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The "called" marker is written before super so it sits in the same bundle the framework
        // passes back to onCreate and onRestoreInstanceState.
        outState.putString("called", "1");
        super.onSaveInstanceState(outState);
    }
}
