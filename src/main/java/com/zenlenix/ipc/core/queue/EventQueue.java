/*
 * Keeps a list of ContentDataModel items for each key in a HashMap. inQueue appends to the key's
 * list and creates the list on first use. outQueue returns the whole list and removes the key, so
 * a second call for the same key starts empty.
 */
package com.zenlenix.ipc.core.queue;

import com.zenlenix.ipc.model.ContentDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventQueue {

    public final Map<String, List<ContentDataModel>> queues = new HashMap<>();

    public void clear() {
        queues.clear();
    }

    public void inQueue(final String key, ContentDataModel data) {
        if (queues.containsKey(key)) {
            List<ContentDataModel> list = queues.get(key);
            // If a key is present but mapped to null, it gets a fresh list, which replace then
            // stores.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(data);
            queues.replace(key, list);
        } else {
            List<ContentDataModel> list = new ArrayList<>();
            list.add(data);
            queues.put(key, list);
        }
    }

    public List<ContentDataModel> outQueue(final String key) {
        if (queues.containsKey(key)) {
            List<ContentDataModel> list = queues.get(key);
            queues.remove(key);
            return list;
        }
        // An unknown key yields a new empty list rather than null.
        return new ArrayList<>();
    }
}
