package app.telvofen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quarofen.app.R;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.AmazonUpload.s3ImageUploading;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.feeds.activity.ChooseCatToPost;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.model.Course_subject_master;
import com.quarofen.app.model.MediaFile;
import com.quarofen.app.model.People;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ui.base.BaseFragment;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Writes a new post of the kind the feed's "Let's talk" sheet chose (1 MCQ, 2 video, 3 exam
 * experience, 4 query, 5 information): text, a category picked in ChooseCatToPost, an optional
 * cropped picture uploaded to S3, tagged people. A posted post goes on to the congratulations
 * screen, and the feed reloads when it is shown again.
 */
public class NewPostFragment extends BaseFragment implements AmazonCallBack {

    private static final int REQUEST_CATEGORY = 2928;
    private static final int REQUEST_PICTURE = 2929;

    public PostResponse post;
    public int newPostType;
    public EditText postEdit;
    public TextView categoryTextView, tagTextView, taggedPeopleView, titleView;
    public ImageView pictureView;
    public Button postButton;
    public String tagId, pictureUrl = "";
    public SubStreamResponse subStream;
    public String subCategory;
    public Course_subject_master subject;
    public ArrayList<People> taggedPeople = new ArrayList<>();
    public TagPickerFragment.TagListener activityListener;

    public static NewPostFragment newInstance(PostResponse post) {
        return newInstance(post, 4);
    }

    public static NewPostFragment newInstance(PostResponse post, int newPostType) {
        NewPostFragment fragment = new NewPostFragment();
        Bundle args = new Bundle();
        args.putSerializable("post", post);
        args.putInt("new_post_type", newPostType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            post = (PostResponse) getArguments().getSerializable("post");
            newPostType = getArguments().getInt("new_post_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.newPostTitleTV);
        postEdit = view.findViewById(R.id.newPostET);
        categoryTextView = view.findViewById(R.id.newPostCategoryTV);
        tagTextView = view.findViewById(R.id.newPostTagTV);
        taggedPeopleView = view.findViewById(R.id.newPostPeopleTV);
        pictureView = view.findViewById(R.id.newPostImageIV);
        postButton = view.findViewById(R.id.newPostBtn);
        titleView.setText(getResources().getStringArray(R.array.newPostTypeArray)[newPostType < 1 || newPostType > 5 ? 3 : newPostType - 1]);
        if (post != null && post.getPost_data() != null) {
            postEdit.setText(post.getPost_data().getText());
        }
        view.findViewById(R.id.newPostCloseIV).setOnClickListener(v -> activity.finish());
        categoryTextView.setOnClickListener(v -> startActivityForResult(new Intent(activity, ChooseCatToPost.class), REQUEST_CATEGORY));
        view.findViewById(R.id.newPostAddImageTV).setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICTURE);
        });
        view.findViewById(R.id.newPostTagPeopleTV).setOnClickListener(v -> {
            TagPeopleDialogFragment dialog = new TagPeopleDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("already_tagged_people", taggedPeople);
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "tag_people");
        });
        postButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(postEdit.getText().toString().trim())) {
                Toast.makeText(activity, R.string.write_post_warn, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(subCategory)) {
                Toast.makeText(activity, R.string.select_cat_warn, Toast.LENGTH_SHORT).show();
            } else {
                requestApi("fanwall/fan_wall/add_post", "", true, false, false);
            }
        });
    }

    public void addPerson(People person) {
        taggedPeople.add(person);
        ((PostActivity) activity).appendSelectedId(person.getId());
        StringBuilder names = new StringBuilder();
        for (People p : taggedPeople) {
            names.append(names.length() == 0 ? "" : ", ").append(p.getName());
        }
        taggedPeopleView.setVisibility(View.VISIBLE);
        taggedPeopleView.setText(names.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CATEGORY) {
            Object chosen = data.getSerializableExtra("subCatsPrefs");
            if (chosen instanceof SubStreamResponse) {
                subStream = (SubStreamResponse) chosen;
                subCategory = subStream.getId();
                categoryTextView.setText(subStream.getText_name());
            } else if (chosen != null) {
                subCategory = chosen.toString();
                categoryTextView.setText(subCategory);
            }
            subject = (Course_subject_master) data.getSerializableExtra("subject");
        } else if (requestCode == REQUEST_PICTURE && data.getData() != null) {
            CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON).start(activity, this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Uri cropped = CropImage.getActivityResult(data).getUri();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), cropped);
                pictureView.setVisibility(View.VISIBLE);
                pictureView.setImageBitmap(bitmap);
                MediaFile file = new MediaFile();
                file.setFile_type("image");
                file.setImage(bitmap);
                ArrayList<MediaFile> files = new ArrayList<>();
                files.add(file);
                new s3ImageUploading("example-app-bucket/post_images", activity, this, null).execute(files);
            } catch (Exception e) {
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onS3UploadData(ArrayList<MediaFile> imageList) {
        pictureUrl = imageList.get(0).getFile();
    }

    private String postTypeKey() {
        switch (newPostType) {
            case 1:
                return "user_post_type_mcq";
            case 2:
                return "user_post_type_video";
            default:
                return "user_post_type_normal";
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String url, String payload, WebInterface webInterface) {
        return webInterface.API_FEED_CALL(url, ApiBody.of("user_id", Helper.getUserID(), "post_type", postTypeKey(),
                "text", postEdit.getText().toString().trim(), "sub_cat", subCategory, "subject_id", subject == null ? "" : subject.getId(),
                "tag_id", tagId, "tagged_people", ((PostActivity) activity).selectedIds, "display_picture", pictureUrl,
                "post_id", post == null ? "" : post.getId()));
    }

    @Override
    public void SuccessCallBack(JSONObject response, String apiName, String payload, boolean showprogress) throws JSONException {
        if (response.optString("status").equals("true")) {
            PostResponse created = new Gson().fromJson(response.getJSONObject("data").toString(), PostResponse.class);
            SharedPreference.getInstance().putString("text", postEdit.getText().toString().trim());
            FeedsActivity.refreshFeedsPending = true;
            Intent intent = new Intent(activity, PostActivity.class);
            intent.putExtra("frag_type", "congratulations");
            intent.putExtra("post", created);
            intent.putExtra("new_post_type", newPostType);
            intent.putExtra("subject", subject);
            startActivity(intent);
            activity.finish();
        } else {
            RetrofitResponse.GetApiData(activity, response.optString("auth_code"), response.optString("message"));
        }
    }

    @Override
    public void ErrorCallBack(String errordata, String apiName, String payload) {
        Toast.makeText(activity, errordata, Toast.LENGTH_SHORT).show();
    }
}
