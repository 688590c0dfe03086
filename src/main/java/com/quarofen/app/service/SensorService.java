/*
 * Runs a sticky background service that probes every three seconds for audio capture or casting
 * and reports what it finds to one static Listener. onStartCommand loads the registration
 * response, whose detection switches decide which checks run, and then starts the Timer. Each tick
 * starts a thread that stops any AudioRecorder, tries to build a Visualizer on the output mix, and
 * reads the casting flag kept by NotificationService. Results reach the listener as isRecording
 * calls tagged with a TYPE_RECORD_* constant. onDestroy stops the recorder, releases the
 * visualizer and cancels both timers.
 */
package com.quarofen.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.os.IBinder;

import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Utils.SharedPreference;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SensorService extends Service {


    /**
     * Static, so every instance shares one listener; a timer tick does nothing until
     * setSensorServiceListener has supplied one.
     */
    private static Listener mListener;
    public static int TYPE_RECORD_PCM = 1;
    public static int TYPE_RECORD_MIC = 2;
    public static int TYPE_RECORD_MIRROR = 3;
    public AudioRecorder audioRecorder;
    /**
     * Sent with every PCM check result, including results where the value is false.
     */
    public String exceptionMessage = "Mic is used by another app. Please close app first to continue.";
    private Timer timer;
    private TimerTask timerTask;
    public MasterRegistrationResponse masterRegistrationResponse;
    public long oldTime = 0;
    public Timer otherAppAudioTimer = null;
    private Visualizer audioOutput = null;
    public AudioTrack visualizedTrack = null;

    public SensorService() {
    }

    public SensorService(Context applicationContext) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioRecorder != null) {
            try {
                audioRecorder.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            destroyVisualizer();
            stoptimertask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Read again by the timer thread on every tick, so the registration response must already
        // be stored before the service starts.
        masterRegistrationResponse = SharedPreference.getInstance().getRegistrationResponse();
        boolean status_recorder = masterRegistrationResponse.getRecorder_detection() == 1;
        boolean status_chromeCast = masterRegistrationResponse.getChrome_detection() == 1;
        startTimer();
        // START_STICKY asks the system to restart the service after killing it, which runs
        // onStartCommand and startTimer again.
        return START_STICKY;
    }

    /**
     * Cancelling any earlier Timer first means that repeated onStartCommand calls leave only one
     * schedule running.
     */
    public void startTimer() {
        //set a new Timer
        if (timer != null) timer.cancel();
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        //schedule the timer, after the first 3000ms the TimerTask will run every 3000ms
        timer.schedule(timerTask, 3000, 3000);
    }

    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                if (mListener != null) {
                    // Work runs on a fresh Thread, so the Timer thread returns at once and a slow
                    // probe does not hold up later ticks; threads from successive ticks may run at
                    // the same time.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            // Stops any recorder left running by validateMicAvailability before
                            // the next probe starts.
                            if (audioRecorder != null) {
                                try {
                                    audioRecorder.stop();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // While this switch is 1, the listener gets a result on every tick,
                            // whether it is true or false.
                            if (masterRegistrationResponse.getRecorder_detection()==1) {
                                mListener.isRecording(validatePCMRecording(), exceptionMessage, TYPE_RECORD_PCM);
                            }
                            if (masterRegistrationResponse.getChrome_detection()==1) {
                                // checkChromecast calls the listener only when the stored flag is
                                // true, so the listener is not called again when casting stops.
                                checkChromecast();
                            }


                        }
                    }.start();

                }
            }
        };
    }


    private void checkChromecast() {
        try {
            if (SharedPreference.getInstance().getBoolean("is_chromecast_running")) {
                if (mListener != null)
                    mListener.isRecording(true, "Mirroring is active.", TYPE_RECORD_MIRROR);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false only when prepare or start throws IllegalStateException. A failure while
     * configuring the recorder, or any other exception, yields true. The probe writes to a test
     * file in the cache directory.
     */
    public static boolean getMicrophoneAvailable(Context context) {
        boolean available = true;
        MediaRecorder recorder;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            recorder.setOutputFile(new File(context.getCacheDir(), "MediaUtil#micAvailTestFile").getAbsolutePath());
        } catch (RuntimeException e) {
            e.getMessage();
            return available;
        }
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception exception) {
            exception.printStackTrace();
            if (exception instanceof IllegalStateException) {
                available = false;
            }
        }
        try {
            recorder.release();
        } catch (RuntimeException e) {
            e.getMessage();
        }
        return available;
    }

    private void createVisualizer() {
        if (audioOutput != null) { audioOutput.release(); audioOutput = null; }
        if (visualizedTrack != null) { visualizedTrack.release(); visualizedTrack = null; }
        // The buffer is sized for mono 8-bit PCM at the capture rate, which matches the waveform
        // bytes the capture listener writes.
        int bufferLength = AudioTrack.getMinBufferSize(Visualizer.getMaxCaptureRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT);
        visualizedTrack = new AudioTrack(AudioManager.STREAM_MUSIC, Visualizer.getMaxCaptureRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT, bufferLength, AudioTrack.MODE_STREAM);
        visualizedTrack.play();
        // Session 0 attaches the Visualizer to the global output mix; validatePCMRecording watches
        // this constructor for its failure message.
        audioOutput = new Visualizer(0);
        // Only waveform capture is requested (true, false), at the maximum rate, and each chunk is
        // written straight into visualizedTrack.
        audioOutput.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                visualizedTrack.write(bytes, 0, bytes.length);
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate(), true, false);
    }

    private void destroyVisualizer() {
        // Releases only when both objects exist, and leaves the fields set.
        if (visualizedTrack != null && audioOutput != null) {
            visualizedTrack.stop();
            visualizedTrack.release();
            audioOutput.release();
        }
    }


    public static void setSensorServiceListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void isRecording(boolean value, String message, int TYPE);

    }

    /**
     * Nulling the fields after cancelling lets startTimer create a new Timer later.
     */
    public void stoptimertask() {
        //stop the timer, if it's not already null
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (otherAppAudioTimer != null) {
                otherAppAudioTimer.cancel();
                otherAppAudioTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startVisualizer() {
        // Expects createVisualizer to have set audioOutput; validatePCMRecording calls it only
        // after that step.
        audioOutput.setEnabled(true);
    }

    private void stopVisualizer() {
        if (audioOutput != null)
            audioOutput.setEnabled(false);
    }

    /**
     * Returns true only when starting an AudioRecorder on "temp.mp3" throws IllegalStateException;
     * success and other exceptions give false. On success the recorder stays in audioRecorder
     * until the next tick or onDestroy stops it.
     */
    private boolean validateMicAvailability() {
        Boolean inUse = false;
        try {

            audioRecorder = new AudioRecorder(this, "temp.mp3");
            audioRecorder.start();
            return inUse;
        } catch (Exception e) {
            String name = e.getClass().toString();
            new StringBuilder().append("validateMicAvailability:").append(name).toString();
            e.printStackTrace();
            if (e instanceof IllegalStateException) {
                inUse = true;
            }
        }
        return inUse;
    }

    /**
     * Builds the Visualizer, enables it and disables it again. The result is true only when a
     * RuntimeException carries exactly the message below, compared without regard to case. A
     * successful build, or any other exception, gives false.
     */
    private boolean validatePCMRecording() {
        Boolean inUse = false;
        try {
            createVisualizer();
            startVisualizer();
            if (audioOutput != null) stopVisualizer();
            return inUse;
        } catch (Exception e) {
            String name = e.getClass().toString();
            new StringBuilder().append("validatePCMRecording:").append(name).toString();
            e.printStackTrace();
            if (e instanceof RuntimeException) {
                String msg = e.getMessage();
                if (msg.equalsIgnoreCase("Cannot initialize Visualizer engine, error: -3")) {
                    inUse = true;
                }
            }
        }

        return inUse;
    }


}
