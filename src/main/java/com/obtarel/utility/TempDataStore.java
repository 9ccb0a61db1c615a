/*
 * Returns the same static raw HashMap to every getInstance caller, so all callers share its
 * entries.
 */
package com.obtarel.utility;

import java.util.HashMap;
import java.util.Map;

public class TempDataStore
{
    private static Map m_map = new HashMap();

    public static Map getInstance()
    {
        return m_map;
    }
}
