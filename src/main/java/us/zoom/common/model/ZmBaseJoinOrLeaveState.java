/*
 * Drives one join-or-leave transition of the conference UI and recreates the conference activity
 * so the in-meeting UI appears. Callers set the phase through setState; mUIState is a bit set
 * recording whether the begin UI was shown, the activity was destroyed or recreated, created
 * again, or timed out. The conference-activity callbacks advance those bits, and once
 * onConfUIStarted sees UI_CREATED on success it runs checkResult and returns both fields to idle.
 * Listener notification goes through onStateOrUIStateChanged, which fires only when
 * needHideJoinOrLeavingUI holds.
 */
package us.zoom.common.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IJoinOrLeaveSubConf;

import java.lang.ref.WeakReference;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.ex1;
import us.zoom.proguard.gl;
import us.zoom.proguard.lx1;
import us.zoom.proguard.mw1;
import us.zoom.proguard.sj1;
import us.zoom.proguard.sw0;
import us.zoom.proguard.td2;
import us.zoom.proguard.vz0;

public abstract class ZmBaseJoinOrLeaveState implements gl {
    private boolean isJoin;

    public static final long RECREATE_TIME_OUT = 3 * 1000;

    /**
     * Weak reference to the activity last passed to recreate, so this state does not by itself
     * keep that activity alive; each recreate clears and replaces it.
     */
    public WeakReference<FragmentActivity> mReferenceActivity;

    private State mState = State.None;

    public enum State {
        /**
         * 默认状态
         */
        None,

        /**
         * 状态：用户已进房，此时准备入房或离开的动作以开始
         */
        BeginJoinOrleave,

        /**
         * 状态：用户入房或是离房成功
         */
        JoinOrleavedSucess,

        /**
         * 状态:  用户入房或离开失败
         */
        JoinOrleavedFailed

    }

    /**
     * Bits OR-ed into mUIState; the values are powers of two but not in declaration order,
     * DESTROYED being 2 and CREATED 4. Example: begin shown then recreated gives 1|2 = 3, and a
     * later create makes 7.
     */
    public static class UiStateFlags {
        public static final int UI_NONE = 0;
        public static final int UI_BEGIN_SHOWN = 1; //显示即将入房或离房UI
        public static final int UI_CREATED = 1 << 2; // 会中UI 创建成功
        public static final int UI_DESTROYED = 1 << 1; // 会中UI 已被销毁或正在recreate
        public static final int UI_TIMEOUT = 1 << 3; // 会中UI 还没创建，但是已经超时了
        public static final int UI_RECREATE_FLAG = 1 << 4; // 入会成功时看不到会中UI


    }

    private int mUIState = UiStateFlags.UI_NONE;

    /**
     * Set only when onConfUIStarted forces a recreate after a timeout; while set, the next timeout
     * counts as created instead of adding UI_TIMEOUT again.
     */
    private boolean mTryRecreateInTimeout = false;

    /**
     * Only frame type 2 yields a state object; any other value returns null, so callers must
     * check.
     */
    public static gl getJoinOrLeaveState(int frameType) {
        if (frameType == 2) {
            return vz0.g();
        }
        return null;
    }

    public interface JoinOrLeaveListener {
        void onStateChanged();
    }

    private JoinOrLeaveListener mJoingOrLeaveStateListener = null;

    public ZmBaseJoinOrLeaveState() {
    }

    public final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    abstract public void checkResult();

    @Override
    public void onConfUIReceiveJoinOrLeaveEnd(FragmentActivity activity) {
        if (mState == State.JoinOrleavedSucess) {
            // Returns early only when there is no transform activity and the begin UI was never
            // shown; with a transform activity the recreate check below still runs.
            if (!hasTransformActivity() && (mUIState & UiStateFlags.UI_BEGIN_SHOWN) == 0) {
                //未显示过起始UI直接返回
                ZMLog.d(getTag(), "onConfUIReceiveJoinOrLeaveEnd GreenRoomTransformActivity is not show ="
                        + toString());
                return;
            }

            // UI_DESTROYED is set before recreate so later callbacks for the same success do not
            // recreate again.
            if ((mUIState & UiStateFlags.UI_BEGIN_SHOWN) == UiStateFlags.UI_BEGIN_SHOWN
                    && (mUIState & UiStateFlags.UI_DESTROYED) == 0) {
                //入房或是离房成功，但是还没recreate,调recrate让会中UI显示出来
                mUIState |= UiStateFlags.UI_DESTROYED;
                recreate(activity);
            }
        } else if (mState == State.JoinOrleavedFailed) {
            mState = State.None;
            mUIState = UiStateFlags.UI_NONE;
            onStateOrUIStateChanged();
        }
    }

    /**
     * 是否有中转的ui
     */
    abstract public boolean hasTransformActivity();

    /**
     * 显示开始入房或是离房UI
     */
    abstract public void showBeginLeaveOrJoin(Activity activity);

    @Override
    public void onConfUIStarted(FragmentActivity act) {
        ZMLog.d(getTag(), "onConfUIStarted =" + toString());
        if (mState == State.None) {
            //如果不在入房或离房过程中不处理任何逻辑
            ex1.a();
            return;
        }

        if (mState == State.BeginJoinOrleave) {
            if (mUIState == UiStateFlags.UI_NONE) {
                //显示开始入房或是离房UI
                mUIState |= UiStateFlags.UI_BEGIN_SHOWN;
                showBeginLeaveOrJoin(act);
            }
        } else if (mState == State.JoinOrleavedSucess) {
            if ((mUIState & UiStateFlags.UI_BEGIN_SHOWN) == 0) {
                //开始入房或是离房UI
                showBeginLeaveOrJoin(act);
                mUIState |= UiStateFlags.UI_BEGIN_SHOWN;
            }

            if ((mUIState & UiStateFlags.UI_DESTROYED) == 0) {
                //还没recreate, 调recreae
                mUIState |= UiStateFlags.UI_DESTROYED;
                recreate(act);
            }

            // Example: after onConfUICreated the flags are 1|2|4 = 7, so checkResult runs and
            // everything returns to idle; after a first timeout they are 1|2|8 = 11, so one more
            // recreate is forced and the retry flag set.
            if ((mUIState & UiStateFlags.UI_CREATED) == UiStateFlags.UI_CREATED) {
                //检测入房或是离房结果
                ex1.a();
                checkResult();
                mUIState = UiStateFlags.UI_NONE;
                ZMLog.i(getTag(), "onConfUIStarted0000 mState");
                mState = ZmBaseJoinOrLeaveState.State.None;
                onStateOrUIStateChanged();
            } else if ((mUIState & UiStateFlags.UI_TIMEOUT) == UiStateFlags.UI_TIMEOUT) {
                // 进房很久了还没recreate,recreate一次
                mUIState |= UiStateFlags.UI_DESTROYED;
                mTryRecreateInTimeout = true;
                recreate(act);
            }
        } else if (mState == State.JoinOrleavedFailed) {
            ZMLog.i(getTag(), "onConfUIStarted1111 mState");
            mState = ZmBaseJoinOrLeaveState.State.None;
            mUIState = UiStateFlags.UI_NONE;
            onStateOrUIStateChanged();
        }
    }


    /**
     * Drops all pending main-thread handler work; on success it also marks the UI destroyed and
     * clears the timeout retry, so the next timeout adds UI_TIMEOUT again.
     */
    public void onConfUIDestroyed() {
        ZMLog.d(getTag(), "onConfUIDestroyed =" + toString());
        mMainThreadHandler.removeCallbacksAndMessages(null);
        if (mState == State.JoinOrleavedSucess) {
            mTryRecreateInTimeout = false;
            mUIState |= UiStateFlags.UI_DESTROYED;
        }
    }

    /**
     * 显示开始入房或是离房UI的activity收到recreate成功的回调
     */
    public void onConfUICreated() {
        ZMLog.d(getTag(), "onConfUICreated =" + toString());
        // UI_CREATED only counts during success; the next onConfUIStarted then runs checkResult
        // and resets.
        if (mState == State.JoinOrleavedSucess) {
            mTryRecreateInTimeout = false;
            mUIState |= UiStateFlags.UI_CREATED;
            onStateOrUIStateChanged();
        }
    }


    public void onConfUICreateTimeOut() {
        ZMLog.d(getTag(), "onConfUICreateTimeOut =" + toString());
        if (mState == State.JoinOrleavedSucess) {
            // If the retry flag from a timeout-forced recreate is still set, this timeout counts
            // as UI_CREATED so the next onConfUIStarted can finish; otherwise UI_TIMEOUT is added,
            // making that call force a recreate.
            if (mTryRecreateInTimeout) {
                mTryRecreateInTimeout = false;
                mUIState |= UiStateFlags.UI_CREATED;
                onStateOrUIStateChanged();
                return;
            }
            mUIState |= UiStateFlags.UI_TIMEOUT;
            onStateOrUIStateChanged();
        }
    }

    public boolean isNoneUIState() {
        return mUIState == UiStateFlags.UI_NONE;
    }

    abstract public String getTag();

    public State getState() {
        return mState;
    }

    /**
     * Returns to idle without notifying the listener, and keeps the listener, isJoin and the
     * activity reference.
     */
    public void reset() {
        ZMLog.d(getTag(), "reset =" + toString());
        ZMLog.i(getTag(), "reset mState");
        mTryRecreateInTimeout = false;
        mState = State.None;
        mUIState = UiStateFlags.UI_NONE;
    }

    /**
     * The manual-recreate mark is set on ConfDataHelper before activity.recreate(); if recreate or
     * td2.a throws, the exception goes to sj1.a and the mark is reset so it does not outlive the
     * failed attempt.
     */
    public void recreate(FragmentActivity activity) {
        if (mReferenceActivity != null) {
            mReferenceActivity.clear();
        }
        mReferenceActivity = new WeakReference<>(activity);
        onBeforeConfUIRecreate(activity);
        ZMLog.d(getTag(), "recreate start state=%s activity=" + activity, toString());
        try {
            ConfDataHelper.getInstance().setManulRecreate();
            activity.recreate();
            td2.a(true);
        } catch (Exception e) {
            sj1.a(e);
            ConfDataHelper.getInstance().resetManulRecreate();
        }
        ZMLog.d(getTag(), "recreate end state=%s activity=" + activity, toString());
    }

    /**
     * Activities that do not implement IJoinOrLeaveSubConf skip the hook; a ClassCastException is
     * built and handed to sj1.a, not thrown, so recreate still proceeds.
     */
    public void onBeforeConfUIRecreate(FragmentActivity activity) {
        if (activity instanceof IJoinOrLeaveSubConf) {
            ((IJoinOrLeaveSubConf) activity).onBeforeConfUIRecreate();
        } else {
            sj1.a(new ClassCastException("recreate activity=" + activity));
        }
    }

    /**
     * 入房或离开状态，或UI状态改变时回调
     */
    public void onStateOrUIStateChanged() {
        ZMLog.d(getTag(), "onStateOrUIStateChanged state=%s " + toString()
                + ", mJoingOrLeaveStateListener=" + mJoingOrLeaveStateListener
        );

        if (mJoingOrLeaveStateListener != null) {
            if (needHideJoinOrLeavingUI()) {
                mJoingOrLeaveStateListener.onStateChanged();
            }
        }

    }

    /**
     * True when idle or failed, when UI_CREATED or UI_TIMEOUT is set, or on success with
     * UI_RECREATE_FLAG. Example: success with flags 1|2 = 3 gives false and the listener stays
     * silent; 7 or 11 gives true.
     */
    public boolean needHideJoinOrLeavingUI() {
        return mState == State.JoinOrleavedFailed
                || mState == State.None
                || (mState == State.JoinOrleavedSucess
                        && (mUIState & UiStateFlags.UI_RECREATE_FLAG) == UiStateFlags.UI_RECREATE_FLAG)
                || (mUIState & UiStateFlags.UI_CREATED) == UiStateFlags.UI_CREATED
                || (mUIState & UiStateFlags.UI_TIMEOUT) == UiStateFlags.UI_TIMEOUT;
    }

    public void setJoingOrLeaveStateListener(JoinOrLeaveListener joinOrLeaveStateListener) {
        this.mJoingOrLeaveStateListener = joinOrLeaveStateListener;
    }

    /**
     * Sets the phase without clearing mUIState; for BeginJoinOrleave, onConfUIStarted shows the
     * begin UI only while the flags still equal UI_NONE.
     */
    public void setState(State state) {
        ZMLog.i(getTag(), "setState mState =%s, state=%s", mState.name(), state.name());
        this.mState = state;

        // On success, if mw1.n() returns no class or sw0.b().a() returns no activity for its name,
        // the in-meeting UI is taken as not visible: UI_DESTROYED stops onConfUIStarted from
        // recreating and UI_RECREATE_FLAG makes needHideJoinOrLeavingUI true at once.
        if (state == State.JoinOrleavedSucess) {
            Class clazz = mw1.n();
            if (clazz != null) {
                Activity activity = sw0.b().a(clazz.getName());
                ZMLog.i(getTag(), lx1.a("setState activity=%s", activity));
                if (activity == null) {
                    mUIState |= UiStateFlags.UI_DESTROYED;
                    //看不到会中UI
                    mUIState |= UiStateFlags.UI_RECREATE_FLAG;
                }
            } else {
                //看不到会中UI
                mUIState |= UiStateFlags.UI_DESTROYED;
                mUIState |= UiStateFlags.UI_RECREATE_FLAG;
            }
        } else if (state == State.JoinOrleavedFailed || state == State.BeginJoinOrleave) {
            ex1.a();
            vz0.b();
        }

        ZMLog.d(getTag(), "setState: " + toString());
        onStateOrUIStateChanged();

    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    @Override
    public String toString() {
        return getTag() + "{" +
                "mState=" + mState +
                ", mUIState=" + mUIState +
                ", mTryRecreateInTimeout=" + mTryRecreateInTimeout +
                ", isJoin=" + isJoin +
                ", mJoingOrLeaveStateListener=" + mJoingOrLeaveStateListener +
                '}';
    }
}
