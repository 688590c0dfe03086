/*
 * Wraps one private SharedPreferences file for the app, storing primitives directly and model
 * objects as Gson JSON strings under fixed keys. getInstance hands out a lazily built shared
 * instance whose constructor opens the store and a single Editor. Every setter writes through that
 * Editor and, except saveHashMap, commits at once. Object getters return null when the key is
 * missing or blank and otherwise rebuild the object with Gson, so a reader gets back what the
 * matching setter last saved.
 */
package com.quarofen.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.model.SeekVideoList;
import com.quarofen.app.model.User;
import com.quarofen.app.model.Video;
import com.quarofen.app.newmodel.CurrentAffairModel;
import com.quarofen.app.newmodel.LiveClassModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SharedPreference {

    public static final String MY_PREFERENCES = "MY_PREFERENCES";
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static SharedPreference pref;
    public static final int MODE = Context.MODE_PRIVATE;
    /**
     * One Editor is reused by all writers, so pending changes from any method go out with the next
     * commit or apply.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreference;

    public SharedPreference() {
        getSharedPreferences();
    }

    public static SharedPreference getInstance() {
        if (pref == null) {
            pref = new SharedPreference();
        }
        SharedPreference SharedPreference = new SharedPreference();
        SharedPreference.getSharedPreferences();
        return pref;
    }

    private SharedPreferences getSharedPreferences() {
        if (sharedPreference == null) {
            // The store is opened only when not already open, so repeated calls don't replace the
            // Editor that the other methods use.
            sharedPreference = MadeEasyApplication.getAppContext().getSharedPreferences(MY_PREFERENCES, MODE);
            editor = sharedPreference.edit();
        }
        return sharedPreference;
    }

    public void putString(String key, String value) {
        // commit writes synchronously, and its success flag is discarded.
        editor.putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).commit();
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public int getInt(String key) {
        return sharedPreference.getInt(key, 0);
    }

    public long getLong(String key) {
        return sharedPreference.getLong(key, 0L);
    }

    public float getFloat(String key) {
        // A missing float reads as 0.5, unlike the other numeric getters, which give 0.
        return sharedPreference.getFloat(key, 0.5f);
    }

    public boolean contains(String key) {
        return sharedPreference.contains(key);
    }

    public boolean getBoolean(String key) {
        return sharedPreference.getBoolean(key, false);
    }

    public void remove(String key) {
        editor.remove(key).commit();
    }

    public String getString(String key) {
        // A missing string reads as an empty string, not null.
        return sharedPreference.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sharedPreference.getString(key, defaultValue);
    }

    public void ClearLoggedInUser() {
        Gson mapper=new Gson();
        // Stores a blank User instead of removing the key, so getLoggedInUser then returns an
        // empty User object rather than null.
        editor.putString("user_logged_in",mapper.toJson(new User()));
        editor.commit();
    }

    public void ClearProfilePicURL(String userId) {
        // Removes the entry whose key is the user id itself.
        editor.remove(userId);
        editor.commit();
    }

    public User getLoggedInUser() {
        String json=sharedPreference.getString("user_logged_in",null);
        // Null or whitespace-only JSON is treated as no saved user.
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            User user=jsonMapper.fromJson(json,User.class);
            return user;
        }
        return null;
    }

    public MasterFeedsHitResponse getMasterHitResponse() {
        String json=sharedPreference.getString("master_feed_hit_response",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            MasterFeedsHitResponse masterFeedsHitResponse=jsonMapper.fromJson(json, MasterFeedsHitResponse.class);
            return masterFeedsHitResponse;
        }
        return null;
    }

    public MasterRegistrationResponse getRegistrationResponse() {
        String json=sharedPreference.getString("master_registration_hit_response",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            MasterRegistrationResponse masterFeedsHitResponse=jsonMapper.fromJson(json, MasterRegistrationResponse.class);
            return masterFeedsHitResponse;
        }
        return null;
    }
    public void setMasterRegistrationData(MasterRegistrationResponse masterFeedsHitResponse) {
        Gson jsonMapper=new Gson();
        editor.putString("master_registration_hit_response",jsonMapper.toJson(masterFeedsHitResponse));
        editor.commit();
    }

    public Video getLikeUpdate() {
        // The liked video is kept under "video", apart from the "views" and "comment" entries
        // written by the other update setters.
        String json=sharedPreference.getString("video",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            Video video=jsonMapper.fromJson(json,Video.class);
            return video;
        }
        return null;
    }

    public void setLikeUpdate(Video vIdeo) {
        Gson jsonMapper=new Gson();
        editor.putString("video", jsonMapper.toJson(vIdeo));
        editor.commit();
    }
    public void setViewUpdate(Video vIdeo) {
        Gson jsonMapper=new Gson();
        editor.putString("views", jsonMapper.toJson(vIdeo));
        editor.commit();
    }
    public void setCommentUpdate(Video vIdeo) {
        Gson jsonMapper=new Gson();
        editor.putString("comment", jsonMapper.toJson(vIdeo));
        editor.commit();
    }

    public void setSeekUser(SeekVideoList seekVideoList) {
        Gson jsonMapper=new Gson();
        editor.putString("vod_time_seek", jsonMapper.toJson(seekVideoList));
        editor.commit();
    }

    public SeekVideoList getSeekUser() {
        String json=sharedPreference.getString("vod_time_seek",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            SeekVideoList seekVideoList=jsonMapper.fromJson(json,SeekVideoList.class);
            return seekVideoList;
        }
        return null;

    }

    public Video getCommentUpdate() {
        String json=sharedPreference.getString("comment",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            Video video=jsonMapper.fromJson(json,Video.class);
            return video;
        }
        return null;

    }

    public Video getViewUpdate() {
        // Reads through the shared instance's store rather than this object's own field.
        String json=getInstance().sharedPreference.getString("views",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            Video video=jsonMapper.fromJson(json,Video.class);
            return video;
        }
        return null;

    }

    public void setLoggedInUser(User user) {
        // The user id is passed to Helper only when it is present and non-empty; the JSON is
        // written either way.
        if(user!=null && user.getId()!=null && !user.getId().equalsIgnoreCase(""))
            Helper.setUser_id(user.getId());
        Gson jsonMapper=new Gson();
        editor.putString("user_logged_in",jsonMapper.toJson(user));
        editor.commit();

    }

    public void setMasterHitData(MasterFeedsHitResponse masterFeedsHitResponse) {
        Gson jsonMapper=new Gson();
        editor.putString("master_feed_hit_response",jsonMapper.toJson(masterFeedsHitResponse));
        editor.commit();
    }

    public void setGuest(boolean isGuest) {
        editor.putBoolean("is_guest", isGuest);

        editor.commit();
    }

    public boolean isGuest() {
        return sharedPreference.getBoolean("is_guest", false);
    }

    public LiveClassModel getLiveClassResponse() {
        String json=sharedPreference.getString("LiveClass",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            LiveClassModel masterFeedsHitResponse=jsonMapper.fromJson(json, LiveClassModel.class);
            return masterFeedsHitResponse;
        }
        return null;
    }
    public void setLiveClassResponse(LiveClassModel masterFeedsHitResponse) {
        Gson jsonMapper=new Gson();
        editor.putString("LiveClass",jsonMapper.toJson(masterFeedsHitResponse));
        editor.commit();
    }

    public CurrentAffairModel getCurrentAffairResponse() {
        String json=sharedPreference.getString("CurrentAffairModel",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            CurrentAffairModel masterFeedsHitResponse=jsonMapper.fromJson(json, CurrentAffairModel.class);
            return masterFeedsHitResponse;
        }
        return null;
    }
    public void setCurrentAfairResponse(CurrentAffairModel masterFeedsHitResponse) {
        Gson jsonMapper=new Gson();
        editor.putString("CurrentAffairModel",jsonMapper.toJson(masterFeedsHitResponse));
        editor.commit();
    }

    public LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> getHashMap(String key) {
        // A missing key yields the empty string, which goes straight to Gson without the blank
        // check the other getters use.
        String json=sharedPreference.getString(key,"");
        Gson jsonMapper=new Gson();
        // The TypeToken keeps the generic key and value types, so Gson rebuilds StreamResponse
        // keys and SubStreamResponse lists instead of plain maps.
        Type type = new TypeToken<LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>>>(){}.getType();
        LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> map=jsonMapper.fromJson(json,type);
        return map;

    }

    public PostResponse getPost() {
        String json=sharedPreference.getString("post",null);
        if(json!=null && json.trim().length()>0)
        {
            Gson jsonMapper=new Gson();
            PostResponse post=jsonMapper.fromJson(json, PostResponse.class);
            return post;
        }
        return null;
    }

    public void saveHashMap(String key,Object object)
    {
        // Complex key serialization writes object map keys as key/value arrays instead of their
        // toString text, the form getHashMap reads back into StreamResponse keys.
        Gson jsonMapper=new GsonBuilder().enableComplexMapKeySerialization().create();
        String json=jsonMapper.toJson(object);
        editor.putString(key,json);
        // apply queues the disk write asynchronously, unlike the commit used by the other setters.
        editor.apply();
    }

    public void setPost(PostResponse post) {
        Gson jsonMapper=new Gson();
        editor.putString("post",jsonMapper.toJson(post));

        editor.commit();

    }


    public void setFlag(String s) {
    }
    public String getFlag(String key,String defaultValue) {
      // Reads any string key, falling back to the caller's default.
      return sharedPreference.getString(key,defaultValue);
    }
}
