/*
 * Shows one whiteboard attachment as a clickable card with a title row, a loading panel, a preview
 * image and an error image, and setFile decides which of these are visible. Each constructor calls
 * initViews, which inflates the layout and wires click and long-click to pass the current file to
 * the listener set through setWhiteBoardItemViewClick. setFile sorts each file into an error
 * state, a loading state or a preview state. The error and preview paths both call setTitlePanel,
 * which reads the stored file and shows a no-permission text when preview access is missing.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.mm.MMZoomFile;

import java.io.File;

import us.zoom.proguard.PreviewImageLoader;
import us.zoom.proguard.StringUtils2;
import us.zoom.videomeetings.R;

public class WhiteboardLinkView extends RelativeLayout {
    private static final String TAG = "WhiteboardLinkView";
    /**
     * Receives clicks for the current file; while it is null, clicks and long clicks are consumed
     * and nothing is passed on.
     */
    private WhiteboardItemListener itemClickListener;
    private MessageMultiImageLayout.ImageLayoutListener imageLayoutListener;
    /**
     * Set at the start of setFile and read by both click handlers and by setTitlePanel, so it must
     * be assigned before setTitlePanel runs.
     */
    private MMZoomFile file;

    private TextView titleText;
    private View titlePanel;
    private View titleIcon;
    private LinearLayout loadingPanel;
    private ImageView previewImage;
    private ImageView errorImage;

    public WhiteboardLinkView(Context context) {
        super(context);
        initViews();
    }

    public WhiteboardLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WhiteboardLinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The child views are looked up once here and null-checked everywhere later, because
     * findViewById returns null when the inflated layout lacks an id.
     */
    private void initViews() {
        inflate(getContext(), R.layout.whiteboard_link_view, this);
        this.titleText = findViewById(R.id.txt_whiteboard_title);
        this.titlePanel = findViewById(R.id.titlePanel);
        this.titleIcon = findViewById(R.id.imgTitleIcon);
        this.loadingPanel = findViewById(R.id.panelLoadingView);
        this.previewImage = findViewById(R.id.img_whiteboard);
        this.errorImage = findViewById(R.id.img_whiteboard_error);
        setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (itemClickListener != null && file != null) {
                    itemClickListener.onItemClick(file);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (itemClickListener != null && file!= null) {
                    itemClickListener.onItemLongClick(file);
                }
                // Returns true even when nothing is passed on, so a long press is always consumed
                // and no normal click follows it.
                return true;
            }
        });
    }

    /**
     * Hides the loading panel and the preview and shows only the error image, while still filling
     * the title row so the title appears above the broken preview.
     */
    private void showErrorState(String title) {
        setTitlePanel(title);
        if (this.loadingPanel != null) {
            this.loadingPanel.setVisibility(View.GONE);
        }
        if (this.previewImage != null) {
            this.previewImage.setVisibility(View.GONE);
        }
        if (this.errorImage != null) {
            this.errorImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the title icon visible, then chooses a text. If the stored file lacks preview access,
     * the row shows a fixed no-permission string and the icon is hidden. Otherwise the given title
     * is shown, and the whole row is hidden when the title is null or empty.
     */
    private void setTitlePanel(String title) {
        if (this.titleIcon != null) {
            this.titleIcon.setVisibility(VISIBLE);
        }

        MMZoomFile file = this.file;
        if (file != null && !file.hasWhiteboardPreviewAccess() && this.titlePanel != null && this.titleText != null) {
            this.titlePanel.setVisibility(VISIBLE);
            this.titleIcon.setVisibility(GONE);
            this.titleText.setText(getContext().getString(R.string.zm_mm_no_title_no_permission_viw_wb_311968));
        } else if (this.titleText != null && this.titlePanel != null) {
            if (StringUtils2.isEmptyOrNull(title)) {
                this.titlePanel.setVisibility(GONE);
            } else {
                this.titlePanel.setVisibility(VISIBLE);
                this.titleText.setText(title);
            }
        }
    }

    /**
     * The file must not be null, because its methods are called at once. Example: a file with
     * access that is not downloaded and is in state 1 shows the loading panel with the title row
     * invisible. State 0 or 4 shows the loading panel with the title. State 2 falls through to the
     * error state.
     */
    public void setFile(MMZoomFile file) {
        this.file = file;
        String whiteboardTitle = file.getWhiteboardTitle();

        if (!file.hasWhiteboardPreviewAccess()) {
            showErrorState(whiteboardTitle);
            return;
        }

        // A file that is downloaded, or whose transfer state is 13 or 16, skips the transfer
        // handling and goes straight to choosing a preview path.
        if (!file.isFileDownloaded() && file.getFileTransferState() != 13 && file.getFileTransferState() != 16) {
            int fileTransferState = file.getFileTransferState();
            // State 0 skips the checks below and reaches the same loading-with-title code as
            // states 4, 10 and 14.
            if (fileTransferState != 0) {
                if (fileTransferState == 1 || fileTransferState == 3) {
                    View titlePanel = this.titlePanel;
                    if (titlePanel != null) {
                        // INVISIBLE rather than GONE keeps the space of the title row, so the card
                        // keeps its height while loading.
                        titlePanel.setVisibility(View.INVISIBLE);
                    }
                    ImageView previewImage = this.previewImage;
                    if (previewImage != null) {
                        previewImage.setVisibility(View.GONE);
                    }
                    LinearLayout loadingPanel = this.loadingPanel;
                    if (loadingPanel != null) {
                        loadingPanel.setVisibility(View.VISIBLE);
                    }
                    ImageView errorImage = this.errorImage;
                    if (errorImage != null) {
                        errorImage.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } else if (!(fileTransferState == 4 || fileTransferState == 10 || fileTransferState == 14)) {
                    showErrorState(whiteboardTitle);
                    return;
                }
            }
            setTitlePanel(whiteboardTitle);
            ImageView previewImage = this.previewImage;
            if (previewImage != null) {
                previewImage.setVisibility(View.GONE);
            }
            LinearLayout loadingPanel = this.loadingPanel;
            if (loadingPanel != null) {
                loadingPanel.setVisibility(View.VISIBLE);
            }
            ImageView errorImage = this.errorImage;
            if (errorImage != null) {
                errorImage.setVisibility(View.GONE);
            }
            return;
        }
        // Prefer the preview picture, then the local file
        String previewPath;
        // A path counts only if it is non-empty and a file exists there on disk; when neither path
        // qualifies, previewPath stays empty and the error state is shown below.
        if (!StringUtils2.isEmptyOrNull(file.getPicturePreviewPath()) && new File(file.getPicturePreviewPath()).exists()) {
            previewPath = file.getPicturePreviewPath();
        } else if (StringUtils2.isEmptyOrNull(file.getLocalPath()) || !new File(file.getLocalPath()).exists()) {
            previewPath =  "";
        } else {
            previewPath = file.getLocalPath();
        }
        if (StringUtils2.isEmptyOrNull(previewPath)) {
            showErrorState(whiteboardTitle);
            return;
        }
        setTitlePanel(whiteboardTitle);
        ImageView previewImage = this.previewImage;
        if (previewImage != null) {
            previewImage.setVisibility(VISIBLE);
        }
        PreviewImageLoader.getInstance().loadImage(this.previewImage, previewPath, R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error);
        LinearLayout loadingPanel = this.loadingPanel;
        if (loadingPanel != null) {
            loadingPanel.setVisibility(GONE);
        }
        ImageView errorImage = this.errorImage;
        if (errorImage != null) {
            errorImage.setVisibility(GONE);
        }
    }

    /**
     * WhiteboardPreviewLayout passes itself here, so clicks on this card reach that layout's own
     * listener.
     */
    public void setWhiteBoardItemViewClick(WhiteboardItemListener clickListener) {
        this.itemClickListener = clickListener;
    }
}
