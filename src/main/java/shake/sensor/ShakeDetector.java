/*
 * Detects a shake from three-axis sensor events by keeping a time-ordered linked queue of recent
 * samples, each marked as moving when its sum of squares exceeds the threshold squared.
 * onSensorChanged trims samples older than half a second, appends the new one, and calls the
 * listener when the queue spans at least a quarter second and enough samples are moving. Removed
 * samples go onto an EventPool free list and are reused, so steady input allocates few new
 * objects.
 */
package shake.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

    public interface ShakeListener {
        void onShake();
    }

    /**
     * One queued reading; next links it to the following sample in the queue, or to the next free
     * sample while it sits in the pool.
     */
    public static class Sample {
        public long timestamp;
        public boolean moving;
        public Sample next;
    }

    /**
     * Singly linked free list: recycle pushes onto head, and onSensorChanged pops from head when
     * it needs a sample.
     */
    public static class EventPool {
        public Sample head;

        public void recycle(Sample sample) {
            sample.next = head;
            head = sample;
        }
    }

    public static class EventQueue {
        public final EventPool pool = new EventPool();
        public Sample head;
        public Sample tail;
        /**
         * size counts queued samples and highCount those with moving set; both change on every add
         * and removal, so the shake test needs no walk over the queue.
         */
        public int size;
        public int highCount;
    }

    public final ShakeListener listener;
    public Sensor sensor;

    /**
     * Compared squared, so 13 means a sum of squares above 169.
     */
    public int threshold = 13;
    public final EventQueue queue = new EventQueue();

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The squared length avoids a square root; values (10, 5, 5) give 150, which is below 169,
        // so that sample is not moving.
        final double magnitude = x * x + y * y + z * z;
        boolean moving = magnitude > threshold * threshold;

        final long timestamp = event.timestamp;
        final long cutoff = timestamp - 500_000_000L;

        EventQueue eventQueue = queue;
        // Trimming only runs at four or more samples, so it never leaves fewer than three before
        // the new one is added, and it stops at the first sample within the last 0.5 s because the
        // queue is time-ordered.
        while (eventQueue.size >= 4) {
            Sample head = eventQueue.head;
            if (head != null && cutoff - head.timestamp > 0) {
                if (head.moving) eventQueue.highCount--;
                eventQueue.size--;
                eventQueue.head = head.next;
                if (eventQueue.head == null) eventQueue.tail = null;
                eventQueue.pool.recycle(head);
            } else break;
        }

        EventPool pool = eventQueue.pool;
        // Reuses a pooled sample when one exists; the next line then advances the pool head past
        // it.
        Sample sample = pool.head != null ? pool.head : new Sample();
        if (pool.head != null) pool.head = sample.next;
        sample.timestamp = timestamp;
        sample.moving = moving;
        sample.next = null;

        if (eventQueue.tail != null) eventQueue.tail.next = sample;
        eventQueue.tail = sample;
        if (eventQueue.head == null) eventQueue.head = sample;

        eventQueue.size++;
        if (moving) eventQueue.highCount++;

        // A shake: samples span at least 0.25 s and at least 3/4 of them exceed the threshold
        boolean found = false;
        if (eventQueue.tail != null && eventQueue.head != null) {
            if (eventQueue.tail.timestamp - eventQueue.head.timestamp >= 250_000_000L) {
                // About three quarters, computed with shifts: size 4 gives 2 + 1 = 3 and size 10
                // gives 5 + 2 = 7.
                int threshold = (eventQueue.size >> 1) + (eventQueue.size >> 2);
                if (eventQueue.highCount >= threshold) {
                    found = true;
                }
            }
        }

        // The whole queue is emptied before notifying, so the next shake needs a fresh quarter
        // second of samples.
        if (found) {
            while (eventQueue.head != null) {
                Sample old = eventQueue.head;
                eventQueue.head = old.next;
                eventQueue.pool.recycle(old);
            }
            eventQueue.tail = null;
            eventQueue.size = 0;
            eventQueue.highCount = 0;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
