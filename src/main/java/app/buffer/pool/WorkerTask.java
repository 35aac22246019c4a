package app.buffer.pool;

import androidx.annotation.WorkerThread;

/**
 * 描述：后台进行某项任务的接口
 *
 */
public interface WorkerTask {

    /**
     * 在工作线程里执行
     */
    @WorkerThread
    void run();
}
