package com.ali;

/**
 * Stand-in for the packer's runtime, which restored hidden method bodies at load time. The bodies
 * are plain Java here, so there is nothing to restore.
 */
public class fixHelper {

    public static void fixfunc(int[] ids) {
    }
}
