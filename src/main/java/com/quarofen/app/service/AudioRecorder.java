package com.quarofen.app.service;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a file of the app's cache; SensorService starts it to learn
 * whether another app holds the microphone (the start then fails).
 */
public class AudioRecorder {
    private final MediaRecorder recorder = new MediaRecorder();
    private final File file;

    public AudioRecorder(Context context, String fileName) {
        file = new File(context.getCacheDir(), fileName);
    }

    public void start() throws IOException {
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            throw e;
        }
    }

    public void stop() throws IOException {
        try {
            recorder.stop();
        } finally {
            recorder.release();
            file.delete();
        }
    }
}
