/*
 * Shows a chat screen that, when a network is up, attaches a realtime database listener to the
 * current user's node and rebuilds its message list on every change. onCreate must find the
 * progress spinner and set the database root before loadChatMessages runs, because both the
 * callbacks and the offline branch use them. Each snapshot fills chatDataMap with the raw children
 * and arrayListHoldinHash with every child except "Status", reads each message's fields, calls the
 * onChatDataLoaded hook and hides the spinner. onDestroy detaches the listener so callbacks stop
 * after the screen is gone.
 */
package com.quarofen.app.Profile.ChatSupport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MainActivityStartChat extends AppCompatActivity
{

    /**
     * Raw children of the user's node keyed by child key, replaced wholesale on each snapshot so
     * it holds only the latest state.
     */
    public HashMap<String, Object> chatDataMap = new HashMap<String, Object>();
    /**
     * Message entries taken from chatDataMap; each non-"Status" child is cast to a string map, so
     * its database value must be a map node.
     */
    private ArrayList<HashMap<String, String>> arrayListHoldinHash = new ArrayList<HashMap<String, String>>();

    private ProgressBar progress;

    private String strSenderId;


    private DatabaseReference firebaseDbRef;
    private DatabaseReference chatRef;
    private ValueEventListener chatListener;
    private FirebaseDatabase firebaseDatabase;
    private app.chat.model.ChatMessageData objDataToSend;

    private com.google.android.material.bottomsheet.BottomSheetDialog dialogCamAndPic;

    private FirebaseStorage firebaseStorage;
    private StorageReference storageReference;
    private Intent intentAttachement, chooser;

    private AlertDialog.Builder alertDialogBuilder;


    private void showNoInternetDialog()
    {
        alertDialogBuilder = new AlertDialog.Builder(MainActivityStartChat.this, R.style.CustomAlertDialog);
        alertDialogBuilder.setTitle(R.string.app_name)
                .setMessage(R.string.internet_error_message)
                .setIcon(R.drawable.ic_error_black_24dp)
                .setCancelable(true).create().show();
    }

    private void initViews()
    {

    }


    private void initListeners()
    {

    }

    /**
     * Returns true at the first network whose state is CONNECTED, for example a CONNECTING entry
     * followed by a CONNECTED one; returns false when the service is missing or the array is null
     * or empty.
     */
    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }

        return false;
    }

    private void loadChatMessages()
    {
        // Offline, the dialog is shown, the spinner is hidden and no listener is attached.
        if (isNetworkConnected(this))
        {
            // Reads the node keyed by the current user's ID under the database root. The listener
            // stays attached until the screen is destroyed and fires again on every change.
            chatRef = firebaseDbRef.child(Helper.getUserID());
            chatListener = chatRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    // Both collections are cleared first because the listener fires again on every
                    // change, and refilling without clearing would add every message twice.
                    chatDataMap.clear();
                    arrayListHoldinHash.clear();
                    for (DataSnapshot singleSnapshot : dataSnapshot.getChildren())
                    {
                        chatDataMap.put(singleSnapshot.getKey(), singleSnapshot.getValue());
                    }

                    // HashMap key order is unspecified, so the list order does not follow the
                    // order of keys in the database.
                    for (String keyMsgId : chatDataMap.keySet())
                    {
                        if (!keyMsgId.equals("Status"))
                        {
                            arrayListHoldinHash.add((HashMap<String, String>) chatDataMap.get(keyMsgId));
                        }
                    }

                    for (int i = 0; i < arrayListHoldinHash.size(); i++)
                    {
                        String strSenderId = arrayListHoldinHash.get(i).get("SenderId");
                        String strMessage = arrayListHoldinHash.get(i).get("Message");
                        // TimeStamp is read as epoch milliseconds, so "1000" becomes one second
                        // past the epoch; a missing or non-numeric value makes parseLong throw.
                        Date dateSend = new Date(Long.parseLong(arrayListHoldinHash.get(i).get("TimeStamp")));
                        String strPicUrl = arrayListHoldinHash.get(i).get("ImageUrl");


                    }
                    // Runs after the list is rebuilt and before the spinner is hidden, so an
                    // override sees the complete current message set.
                    onChatDataLoaded();
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(DatabaseError databaseError)
                {
                    // Cancellation ends the listener, so the spinner is hidden here too, or it
                    // would spin forever.
                    Toast.makeText(MainActivityStartChat.this, "Server Error...Please try later", Toast.LENGTH_LONG).show();
                    progress.setVisibility(View.GONE);
                }
            });
        }
        else
        {
            showNoInternetDialog();
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook called after each successful snapshot; being public and non-final it can be
     * overridden.
     */
    public void onChatDataLoaded() {}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.activity_main_start_chat);

        progress = findViewById(R.id.chatProgress);
        // Stays visible until the first snapshot, a cancellation, or the offline branch hides it.
        progress.setVisibility(View.VISIBLE);

        firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseDbRef = firebaseDatabase.getReference();
        initListeners();
        initViews();
        loadChatMessages();

    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    @Override
    public void onDestroy() {
        // The offline branch never assigns chatRef or chatListener, so both are checked before
        // removal.
        if (chatRef != null && chatListener != null) {
            chatRef.removeEventListener(chatListener);
        }
        super.onDestroy();
    }
}
