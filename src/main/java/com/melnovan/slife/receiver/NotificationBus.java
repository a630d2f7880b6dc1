/*
 * Delivers keyed notifications inside the app by sending a broadcast and dispatching it back to
 * registered listeners. Callers take the shared instance, call init once with a Context, and
 * subscribe listeners under keys with a target class. publish wraps data in a Payload and sends
 * one broadcast, which NotificationReceiver fans out to every subscription with that key. init
 * creates the subscription list, receiver and context, so it must run before any other instance
 * method.
 */
package com.melnovan.slife.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationBus {

    private static NotificationBus instance = null;

    private ArrayList<Subscription> subscriptions;
    private NotificationReceiver receiver;
    private Context context;

    /**
     * Action used both by outgoing intents and by the receiver's filter.
     */
    private static String NOTIFICATION_ACTION = "melnovan.notification";

    /**
     * Wraps any value so it rides as one Serializable extra under "message".
     */
    private static class Payload<T> implements Serializable {
        T value;

        public Payload(T value) {
            this.value = value;
        }
    }

    /**
     * One entry per key: subscribing a listener under three keys adds three entries that share the
     * target and listener.
     */
    private static class Subscription {
        public String key;
        public Class target;
        public NotificationListener listener;

        public Subscription(String key, Class target, NotificationListener listener) {
            this.key = key;
            this.target = target;
            this.listener = listener;
        }
    }

    public interface NotificationListener<T> {
        public void onNotify(String key, T data);
    }

    /**
     * Runs onReceive on the main thread, since init registers it without a Handler.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NOTIFICATION_ACTION.equals(intent.getAction())) {
                String key = intent.getStringExtra("key");
                Payload message = (Payload) intent.getSerializableExtra("message");

                if (key == null) {
                    return;
                }
                // if the 2 keys are equal, then run listener
                for (Subscription subscription : subscriptions) {
                    if (key.equals(subscription.key) && subscription.listener != null) {
                        subscription.listener.onNotify(key, message.value);
                    }
                }

            }
        }
    }

    public static NotificationBus getInstance() {
        if (instance == null) {
            instance = new NotificationBus();
        }
        return instance;
    }

    /**
     * Each call starts an empty subscription list; the receiver only accepts broadcasts from
     * senders holding the permission.
     */
    public void init(Context context) {
        this.context = context;
        subscriptions = new ArrayList<Subscription>();
        receiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter(NOTIFICATION_ACTION);
        context.registerReceiver(receiver, intentFilter, "slife.permission.TRACK_MOTION", null);
    }


    public void subscribe(Class target, NotificationListener listener, String... keys) {
        for (String key: keys) {
            subscriptions.add(new Subscription(key, target, listener));
        }
    }

    public void unsubscribe(Class target, String... keys) {
        // Walks backwards so removing index i never shifts an entry not yet visited; a match needs
        // the key and the same Class object.
        for (int i = subscriptions.size() -1 ; i >= 0; i--) {
            Subscription subscription = subscriptions.get(i);
            for (String key : keys) {
                if (subscription.key.equals(key) && subscription.target == target) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    public void unsubscribeAll(Class target) {
        for (int i = subscriptions.size() -1 ; i >= 0; i--) {
            Subscription subscription = subscriptions.get(i);
            if (subscription.target == target) {
                subscriptions.remove(i);
            }
        }
    }

    /**
     * Nothing is sent when no subscription has this key; otherwise one broadcast goes out and
     * each matching subscription's listener runs once per publish.
     */
    public void publish(String key, Object data) {
        // one broadcast is sent when any subscription has the same key
        for (Subscription subscription : subscriptions) {
            // The break keeps it to one broadcast even when several subscriptions share the key,
            // because the receiver does the fan-out. Example: two listeners on "x" give one
            // broadcast and two onNotify calls.
            if (subscription.key.equals(key)) {
                Intent intent = new Intent(NOTIFICATION_ACTION);
                intent.setPackage(context.getPackageName());
                intent.putExtra("key", key);
                intent.putExtra("message", new Payload<Object>(data));
                // send broadcast
                context.sendBroadcast(intent, "slife.permission.TRACK_MOTION");
                break;
            }
        }

    }

}
