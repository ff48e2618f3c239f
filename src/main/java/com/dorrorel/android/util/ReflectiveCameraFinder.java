/*
 * Chooses, once at class load, the first of three ways to open a camera through a static method
 * found by reflection, and lets openCamera call that method. The static block tries the candidates
 * in array order and stores the index of the first whose class loads and whose method
 * ReflectionUtil.findMethod finds. openCamera returns null if no candidate qualified or if the
 * call throws.
 */
package com.dorrorel.android.util;

import android.hardware.Camera;

class ReflectiveCameraFinder {
    static ReflectiveCameraFinder candidates[] = new ReflectiveCameraFinder[] {
            new ReflectiveCameraFinder("android.hardware.HtcFrontFacingCamera",
                    "getCamera",
                    null,
                    null),
            new ReflectiveCameraFinder("android.hardware.CameraSlave",
                    "open",
                    null,
                    null),
            new ReflectiveCameraFinder("android.hardware.Camera",
                    "open",
                    new Class[] {int.class, int.class},
                    new Object[] {2, 1}),
    };

    /**
     * Must stay before the static block. Static initializers run in source order, so moving this
     * line after the block would reset the chosen index to -1.
     */
    private static int workingIndex = -1;

    // Remember the first candidate whose method can be found.
    static {
        // i counts failed candidates, so it equals the index of the first success. For example, if
        // the first two throw, i is 2 when the third succeeds.
        int i = 0;
        for (ReflectiveCameraFinder loader : candidates) {
            try {
                Class clazz = Class.forName(loader.className);
                ReflectionUtil.findMethod(clazz, loader.methodName, loader.parameterTypes);
                workingIndex = i;
            } catch (Exception e) {
                e.printStackTrace();
                i++;
                continue;
            }
            break;
        }
    }

    private final String className;
    private final String methodName;
    private final Class[] parameterTypes;
    private final Object[] arguments;

    ReflectiveCameraFinder(String className, String methodName, Class[] parameterTypes, Object[] arguments) {
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        this.arguments = arguments;
    }

    static Camera openCamera() {
        Camera camera = null;
        if (workingIndex != -1) {
            try {
                ReflectiveCameraFinder loader = candidates[workingIndex];
                Class clazz = Class.forName(loader.className);
                // Null parameterTypes and arguments are passed to ReflectionUtil as they are for
                // the no-argument candidates.
                camera = (Camera) ReflectionUtil.invokeStatic(clazz, loader.methodName, loader.parameterTypes, loader.arguments);
            } catch (Exception e) {
                e.printStackTrace();
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }
        return camera;
    }
}
