package com.rockyou.swnewworld;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the device's screen: plays the part that AndroidApplication.initialize plays on a
 * phone, running the game on LibGDX's headless backend with the no-op GL.
 */
public class HeadlessDevice extends HeadlessApplication {

    public HeadlessDevice(ApplicationListener game) {
        super(game, configuration());
    }

    private static HeadlessApplicationConfiguration configuration() {
        Gdx.gl = Gdx.gl20 = NoOpGL.create();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 100;
        return config;
    }

    /**
     * Runs the task on the game's thread, after create(), and waits for it; its failure is thrown here.
     */
    public void run(Runnable task) {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        postRunnable(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                failure.set(e);
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(30, TimeUnit.SECONDS)) throw new IllegalStateException("the game thread did not run the task");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure.get() != null) throw new RuntimeException(failure.get());
    }

    /**
     * Waits until the game has drawn the given number of frames.
     */
    public void waitFrames(int frames) {
        long end = graphics.getFrameId() + frames;
        while (graphics.getFrameId() < end) {
            run(() -> { });
        }
    }

    /**
     * Ends the game as the device would, and waits until it has been disposed.
     */
    public void stop() {
        exit();
        try {
            mainLoopThread.join(30000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
