/*
 * Orders map entries by key in natural String order, which is case-sensitive; a null key throws
 * NullPointerException.
 */
package com.webapp.client.net;

import java.util.Comparator;
import java.util.Map;

class ParamEntryComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }
}
