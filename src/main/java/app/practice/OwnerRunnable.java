/*
 * Runnable that, when run, hides the upload dialog of the fragment held by its owner task through
 * SingleStudyFragment.hideSheet.
 */
package app.practice;

public final class OwnerRunnable implements Runnable {
    public final SingleStudyFragment.OwnerTask task;

    public OwnerRunnable(SingleStudyFragment.OwnerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        SingleStudyFragment fragment = task.fragment;
        SingleStudyFragment.hideSheet(fragment, fragment.uploadDialog);
    }
}
