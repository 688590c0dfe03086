/*
 * Uploads media files to S3 on a worker thread, reporting progress on a caller-supplied bar and
 * percentage label instead of a dialog, and returns one result record per file through
 * AmazonCallBack. For each file, doInBackground resets the target folder, runs one pass per
 * payload (two for a video: the clip and its thumbnail), puts each object and makes it
 * public-read, then builds a record typed by the folder it ended in. The upload listener publishes
 * total and sent byte counts, which onProgressUpdate turns into a percentage. onPostExecute calls
 * back with the records or shows an error toast when there are none.
 */
package com.quarofen.app.Utils.AmazonUpload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.ProgressEvent;
import com.amazonaws.services.s3.model.ProgressListener;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.MediaFile;

import app.course.curriculum.view.ProgressDialog2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Input is the list passed to execute, progress is an Integer pair of total bytes then bytes sent,
 * and the result is the record list, which is empty after any failure.
 */
public class s3ImageUploading_WithProgressbar extends AsyncTask<ArrayList<MediaFile>, Integer, ArrayList<MediaFile>>
{
    public int downloadcount = 0;
    public Context context;
    public TextView progrees_value_text;
    /**
     * Current target folder; passes may redirect it, and each new file resets it to the caller's
     * value saved in requestedLocation.
     */
    public String amazonFileUploadLocationOriginal;
    public ArrayList<MediaFile> imagearrayStr;
    public AmazonCallBack amazonCallBack;
    /**
     * Payload size of the pass in progress, shared with the listener so percentages follow the
     * current pass.
     */
    public Long contentLength;
    /**
     * Required: the constructor calls setMax on it without a null check.
     */
    public ProgressBar progressBar;
    public ProgressDialog2 mprogress;
    /**
     * Last assigned key; after the passes it names the final pass's object.
     */
    public String MY_OBJECT_KEY;
    private String TAG = "s3ImageUploading";

    /**
     * The label must not be null when a bar is given, because onProgressUpdate writes to it with
     * no check of its own.
     */
    public s3ImageUploading_WithProgressbar(String amazonFileUploadLocationString, Context context, AmazonCallBack amazonCallBack, ProgressBar progressBar, TextView progrees_value_text)
    {
        this.amazonFileUploadLocationOriginal = amazonFileUploadLocationString;
        this.amazonCallBack = amazonCallBack;
        this.progressBar = progressBar;
        progressBar.setMax(100);
        this.context = context;
        this.progrees_value_text = progrees_value_text;

    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        // Fresh result list for each run; doInBackground adds to it, so the task must start
        // through execute.
        imagearrayStr = new ArrayList<>();

    }

    @Override
    public ArrayList<MediaFile> doInBackground(ArrayList<MediaFile>... params)
    {

        try
        {
         String Img_url = "";
            // Temporary credentials come from a caching Cognito provider in ap-south-1, and the
            // endpoint matches the host used in the returned URLs.
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context, "ap-south-1:YOUR_IDENTITY_POOL_ID", Regions.AP_SOUTH_1);

            AmazonS3Client s3 = new AmazonS3Client(credentialsProvider);
            s3.setEndpoint("https://s3.ap-south-1.amazonaws.com/");

            if (params[0].size() > 0)
            {
                // Saved once, before any pass changes the field, so every file starts from the
                // caller's folder.
                String requestedLocation = amazonFileUploadLocationOriginal;
                for (MediaFile mediaFile : params[0])
                {
                    amazonFileUploadLocationOriginal = requestedLocation;
                    // A video is uploaded in two passes: the video file, then its thumbnail.
                    int count = 1;
                    if (mediaFile.getFile_type().equals("video"))
                        count = 2;
                    for (int i = 0; i < count; i++)
                    {
                        if (mediaFile.getFile_type().equals("video") && i == 0)
                        {
                            // The video name is the logged-in user's ID, "sample_" and the epoch
                            // millis, e.g. "42sample_1000"; writing it to the input lets the
                            // thumbnail pass reuse it.
                            mediaFile.setFile_name(SharedPreference.getInstance().getLoggedInUser().getId() + "sample_" + Calendar.getInstance().getTimeInMillis());
                            MY_OBJECT_KEY = mediaFile.getFile_name() + ".mp4";
                        }
                        else if (mediaFile.getFile_type().equals("video") && i == 1)
                        {
                            // The thumbnail key reuses that name with .png, and the folder
                            // switches to the thumbnail path for this and the remaining steps of
                            // the file.
                            MY_OBJECT_KEY = mediaFile.getFile_name() + ".png";
                            amazonFileUploadLocationOriginal = "example-app-bucket/video_thumbnails";

                        }
                        else
                        {
                            // Keys follow ID_millis_suffix, e.g. "42_1000_image.jpg"; an image
                            // sent to the feedback folder gets .png instead.
                            if (mediaFile.getFile_type().equals("image") && (amazonFileUploadLocationOriginal.equals("example-app-bucket/feedback_images")))
                                MY_OBJECT_KEY = SharedPreference.getInstance().getLoggedInUser().getId() + "_" + Calendar.getInstance().getTimeInMillis() + "_image.png";
                            else if (mediaFile.getFile_type().equals("image"))
                            {
                                MY_OBJECT_KEY = SharedPreference.getInstance().getLoggedInUser().getId() + "_" + Calendar.getInstance().getTimeInMillis() + "_image.jpg";
                            }
                            else if (mediaFile.getFile_type().equals("image_vod"))
                            {
                                MY_OBJECT_KEY = SharedPreference.getInstance().getLoggedInUser().getId() + "_" + Calendar.getInstance().getTimeInMillis() + "_image.jpg";
                            }
                            else if (mediaFile.getFile_type().equals("pdf"))
                            {
                                MY_OBJECT_KEY = SharedPreference.getInstance().getLoggedInUser().getId() + "_" + Calendar.getInstance().getTimeInMillis() + "_pdf.pdf";
                            }
                            else if (mediaFile.getFile_type().equals("doc"))
                            {
                                MY_OBJECT_KEY = SharedPreference.getInstance().getLoggedInUser().getId() + "_" + Calendar.getInstance().getTimeInMillis() + "_doc.docx";
                            }
                            else if (mediaFile.getFile_type().equals("xls"))
                            {
                                MY_OBJECT_KEY = SharedPreference.getInstance().getLoggedInUser().getId() + "_" + Calendar.getInstance().getTimeInMillis() + "_xls.xlsx";
                            }
                            else if (mediaFile.getFile_type().equals("audio"))
                            {
                                MY_OBJECT_KEY = SharedPreference.getInstance().getLoggedInUser().getId() + "_" + Calendar.getInstance().getTimeInMillis() + "_audio.mp3";
                            }
                        }


                        byte[] bytes;
                        // && groups before ||, so the feedback test affects only image and
                        // image_vod; the clip pass and pdf, doc, xls and audio files always send
                        // the file's own bytes.
                        if (mediaFile.getFile_type().equals("pdf") || mediaFile.getFile_type().equals("doc") || mediaFile.getFile_type().equals("xls") || mediaFile.getFile_type().equals("audio") || (mediaFile.getFile_type().equals("image") || mediaFile.getFile_type().equals("image_vod")) && amazonFileUploadLocationOriginal.equals("example-app-bucket/feedback_images") || (mediaFile.getFile_type().equals("video") && i == 0))
                            bytes = Helper.FileToByteArray(mediaFile.getFile());
                        else
                        {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The bitmap path serves the thumbnail pass and other images, at JPEG
                            // quality 60 to reduce payload size; a null bitmap throws and fails
                            // the batch.
                            mediaFile.getImage().compress(Bitmap.CompressFormat.JPEG, 60, stream);
                            bytes = stream.toByteArray();
                        }
                        InputStream is = new ByteArrayInputStream(bytes);
                        ObjectMetadata meta = new ObjectMetadata();
                        // Assigned before the request is made so the listener scales against this
                        // pass; the content length also gives the SDK the stream size.
                        this.contentLength = (long) bytes.length;
                        meta.setContentLength(contentLength);
                        PutObjectRequest por = null;
                        if (mediaFile.getFile_type().equalsIgnoreCase("image_vod") || mediaFile.getFile_type().equalsIgnoreCase("audio") || mediaFile.getFile_type().equalsIgnoreCase("pdf"))
                        {
                            // image_vod, audio and pdf uploads move to a chat folder built from
                            // the "id" and "main_id" preferences, e.g. ".../vod_live_chat/7_9",
                            // and the result URL and folder switch use that path.
                            amazonFileUploadLocationOriginal = "example-app-bucket/vod_live_chat/" + SharedPreference.getInstance().getString("id")+"_"+SharedPreference.getInstance().getString("main_id");
                            por = new PutObjectRequest(amazonFileUploadLocationOriginal, MY_OBJECT_KEY, is, meta);

                        }
                        else {
                            por = new PutObjectRequest(amazonFileUploadLocationOriginal, MY_OBJECT_KEY, is, meta);

                        }
                        por.setProgressListener(new ProgressListener()
                        {
                            @Override
                            public void progressChanged(ProgressEvent progressEvent)
                            {

                                new StringBuilder("total size ").append(contentLength).toString();

                                progressEvent.getBytesTransferred();

                                Integer[] progress;
                                // Publishes {total, transferred}; both restart at each pass, so a
                                // video reports two separate climbs to 100.
                                progress = new Integer[]{Integer.valueOf(String.valueOf(contentLength)), Integer.valueOf(String.valueOf(progressEvent.getBytesTransferred()))};
                                int progress_data=progress[1] > 0 ? progress[0]/progress[1] : 0;

                                publishProgress(progress);

                            }
                        });
                        // Blocking upload, then public-read ACL; a failure in either throws to the
                        // catch below.
                        s3.putObject(por);
                        s3.setObjectAcl(amazonFileUploadLocationOriginal, MY_OBJECT_KEY, CannedAccessControlList.PublicRead);


                        // Video and thumbnail folders return the bare key, e.g.
                        // "42sample_1000.png"; every other folder returns the full regional URL
                        // ending in the key.
                        Img_url = !amazonFileUploadLocationOriginal.equals("example-app-bucket/example_fanwall_videos") && !amazonFileUploadLocationOriginal.equals("example-app-bucket/video_thumbnails") ?
                                "https://s3.ap-south-1.amazonaws.com/" + amazonFileUploadLocationOriginal + "/" + MY_OBJECT_KEY :
                                MY_OBJECT_KEY;
                    }
                    // One record per input file, built after all its passes; a video's record
                    // therefore reflects the thumbnail pass.
                    MediaFile uploadedFile = new MediaFile();

                    uploadedFile.setFile(Img_url);
                    uploadedFile.setImage(mediaFile.getImage());
                    s3.setObjectAcl(amazonFileUploadLocationOriginal, MY_OBJECT_KEY, CannedAccessControlList.PublicRead);
                    int folderId = -1;
                    // Switches on the final folder: a video ends in the thumbnail folder and gets
                    // 2, the doc folder is never rewritten here and gets 4, and chat folders fall
                    // through with -1.
                    switch (amazonFileUploadLocationOriginal) {
                        case "example-app-bucket/Example_profile_images":
                            folderId = 1;
                            break;
                        case "example-app-bucket/example_fanwall_videos":
                            folderId = 3;
                            break;
                        case "example-app-bucket/video_thumbnails":
                            folderId = 2;
                            break;
                        case "example-app-bucket/Example_fanwall_images":
                            folderId = 0;
                            break;
                        case "example-app-bucket/Example_doc_folder":
                            folderId = 4;
                            break;
                    }
                    // Folder -1 leaves the record's type and name unset, so it holds only the URL
                    // and bitmap.
                    switch (folderId) {
                        case 0:
                        case 1:
                            uploadedFile.setFile_type("image");
                            // Image records use the object key as their name.
                            uploadedFile.setFile_name(MY_OBJECT_KEY);
                            break;
                        case 2:
                        case 3:
                            uploadedFile.setFile_type("video");
                            // Video records keep the generated base name without an extension.
                            uploadedFile.setFile_name(mediaFile.getFile_name());
                            break;
                        case 4:
                            // Doc records keep the caller's own type and name.
                            uploadedFile.setFile_type(mediaFile.getFile_type());
                            uploadedFile.setFile_name(mediaFile.getFile_name());
                            break;
                    }
                    imagearrayStr.add(uploadedFile);
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Clearing drops records of files already uploaded, so a partial batch is reported as
            // a failure.
            imagearrayStr.clear();
        }

        return imagearrayStr;
    }


    @Override
    public void onProgressUpdate(Integer... progress)
    {
        super.onProgressUpdate(progress);
        if (progressBar != null)
        {
            // Re-applied on each update, so the scale stays 0 to 100 even if the bar was changed
            // elsewhere.
            progressBar.setMax(100);



            // A zero total is skipped to avoid division by zero.
            if (progress[0] > 0)
            {
                // Long arithmetic avoids overflow; e.g. 500 of 2000 bytes shows "25 % Uploaded",
                // and values over 100 leave the label unchanged.
                if ((long) progress[1] * 100 / progress[0] <= 100){
                    progrees_value_text.setText((long) progress[1] * 100 / progress[0] + " % Uploaded");
                }

                // The bar is set even when the label is not.
                progressBar.setProgress((int) ((long) progress[1] * 100 / progress[0]));
            }
        }
    }

    @Override
    public void onPostExecute(ArrayList<MediaFile> mediaFiles)
    {
        super.onPostExecute(mediaFiles);


        // A non-empty list goes to the callback on the main thread; an empty one, from empty input
        // or any failure, only shows a toast, and the bar is left as it is.
        if (mediaFiles.size() != 0)
            amazonCallBack.onS3UploadData(mediaFiles);
        else
            Toast.makeText(context, R.string.exception_api_error_message, Toast.LENGTH_LONG).show();
    }

}
