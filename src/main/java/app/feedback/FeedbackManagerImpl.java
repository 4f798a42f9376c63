/*
 * Fetching the feedback types and submitting feedback are both handed off as runnables to the
 * executor of one TaskExecutor, which is created on first use and kept in its static instance
 * field for later calls.
 */
package app.feedback;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.biz.feedback.inter.FeedbackManager;
import com.telnodor.offroadearth.biz.feedback.inter.data.FeedbackData;
import com.telnodor.offroadearth.biz.feedback.inter.listener.ICreateFeedbackListener;
import com.telnodor.offroadearth.biz.feedback.inter.listener.IGetFeedbackTypeListener;

import executor.TaskExecutor;

/**
 * 反馈管理
 * Both calls are queued on the shared TaskExecutor; the outcome reaches the caller through the
 * listener.
 */
public final class FeedbackManagerImpl implements FeedbackManager {

    /**
     * Double-checked locking: the outer test skips the lock once an instance exists, and the inner
     * test stops two threads that both saw null from each creating one.
     */
    private static TaskExecutor taskExecutor() {
        if (TaskExecutor.instance == null) {
            synchronized (TaskExecutor.class) {
                if (TaskExecutor.instance == null) {
                    TaskExecutor.instance = new TaskExecutor();
                }
            }
        }
        return TaskExecutor.instance;
    }

    @Override
    public void getFeedbackType(IGetFeedbackTypeListener listener) {
        TaskExecutor taskExecutor = taskExecutor();
        // Returns as soon as the task is queued, before any result reaches the listener.
        taskExecutor.executor.execute(new OneArgTaskRunnable(6, taskExecutor, listener));
    }

    @Override
    public void createFeedback(FeedbackData data, ICreateFeedbackListener listener) {
        TaskExecutor taskExecutor = taskExecutor();
        // Like getFeedbackType, this returns before the task runs.
        taskExecutor.executor.execute(new TwoArgTaskRunnable(taskExecutor, data, 11, listener));
    }
}
