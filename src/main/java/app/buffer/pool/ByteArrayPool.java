/*
 * Pools fixed-size byte arrays for reuse, keeping them either in a caller-supplied Sink or, when
 * none is given, in a bounded blocking queue. The constructor picks the mode once. fill
 * preallocates capacity arrays into that store, release hands arrays back to it, and clear empties
 * the queue.
 */
package app.buffer.pool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingQueue;

// 字节流对象池
public final class ByteArrayPool extends ObjectPool<byte[]> {

    public interface Sink {
    }

    // 存储模式，0为使用 Sink，1为使用队列
    public final int sinkMode;

    // sinkMode 为 0 时使用
    public Sink sinkTarget;

    // sinkMode 为 1 时使用
    public LinkedBlockingQueue<byte[]> queue;

    public ByteArrayPool(int capacity, @Nullable Sink toSink) {
        super(capacity, byte[].class);
        if (toSink != null) {
            this.sinkMode = 0;
            this.sinkTarget = toSink;
        } else {
            this.sinkMode = 1;
            this.queue = new LinkedBlockingQueue<>(capacity);
        }
    }

    @Override
    public void fill(int bufferSize, @NonNull gb.b_2 config, @NonNull va.a_2 callback) {
        super.fill(bufferSize, config, callback);
        int count = capacity;
        // Reads the field after super.fill rather than keeping the argument, so preallocated
        // arrays take the size the pool holds at that point, which is the same size release checks
        // against.
        bufferSize = this.bufferSize;
        for (int i = 0; i < count; ++i) {
            if (sinkMode == 0) {
                ((pa.b_2) sinkTarget).k0(new byte[bufferSize]);
            } else {
                queue.offer(new byte[bufferSize]);
            }
        }
    }

    @Override
    public void release(@NonNull byte[] buffer, boolean notify) {
        // 只回收大小一致的缓冲
        if (notify && buffer.length == bufferSize) {
            if (sinkMode == 0) {
                ((pa.b_2) sinkTarget).k0(buffer);
            } else {
                // When the queue already holds capacity arrays, offer rejects this one and it is
                // simply dropped.
                queue.offer(buffer);
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
        if (sinkMode == 1) {
            queue.clear();
        }
    }
}
