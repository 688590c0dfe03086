package com.belrozo.videobox.ptapp

/** Orders of content search results. */
enum class SearchContentResultSortType {
    MOST_RELEVANT,
    NAME_A_TO_Z,
    MOST_RECENTLY_ADDED,
}
