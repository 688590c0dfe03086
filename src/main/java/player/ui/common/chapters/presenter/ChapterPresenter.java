package player.ui.common.chapters.presenter;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import video.player.sdk.models.captions.TextCue;

import java.util.List;

/** The chapters of the current item as the chapter list shows them: title, list, thumbnails, seeking. */
public interface ChapterPresenter {
    LiveData<String> getChapterTitle();

    LiveData<Boolean> getChaptersVisible();

    LiveData<List<TextCue>> getChapters();

    void toggleVisible();

    Bitmap getThumbnail(TextCue chapter);

    void seekToThumbnail(TextCue chapter);

    LiveData<Boolean> getFullscreenState();

    void play();

    void pause();
}
