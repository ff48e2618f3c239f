/*
 * Looks up a reflective handle for an int-taking DualCameraSwitch method on
 * android.hardware.Camera once, at class load. getDualCameraSwitch returns that handle, or null if
 * the lookup threw.
 */
package com.dorrorel.android.util;

import java.lang.reflect.Method;

class DualCameraSwitchHolder {
    private static Method dualCameraSwitchMethod;

    static {
        try {
            dualCameraSwitchMethod = ReflectionUtil.findMethod(Class.forName("android.hardware.Camera"), "DualCameraSwitch", new Class[] {int.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Method getDualCameraSwitch() {
        return dualCameraSwitchMethod;
    }
}
