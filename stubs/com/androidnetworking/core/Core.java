package com.androidnetworking.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Fast Android Networking's Core: the executors that requests run on (a small pool of
 * daemon threads) and that their listeners are called on (the main thread).
 */
public class Core {
    private static final Core instance = new Core();
    private final ExecutorSupplier executorSupplier = new ExecutorSupplier();

    public static Core getInstance() {
        return instance;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }

    public static class ExecutorSupplier {
        private final ExecutorService network = Executors.newFixedThreadPool(3, runnable -> {
            Thread thread = new Thread(runnable, "network");
            thread.setDaemon(true);
            return thread;
        });
        private final Handler main = new Handler(Looper.getMainLooper());

        public ExecutorService forNetworkTasks() {
            return network;
        }

        public Executor forMainThreadTasks() {
            return main::post;
        }
    }
}
