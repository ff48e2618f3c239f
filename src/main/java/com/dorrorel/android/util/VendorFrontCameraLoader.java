/*
 * Looks for a front camera through vendor framework jars. Each of the three candidates names a jar
 * path, a class inside it and a static method that returns a Camera. The static block opens each
 * jar with DexFile and loads the class with the system class loader, keeping the index of the
 * first candidate where neither step throws. openFrontCamera loads that class again and invokes
 * the method through ReflectionUtil, returning null when no candidate qualified or on any
 * exception.
 */
package com.dorrorel.android.util;

import android.hardware.Camera;

import dalvik.system.DexFile;

class VendorFrontCameraLoader {
    static VendorFrontCameraLoader candidates[] = new VendorFrontCameraLoader[] {
            new VendorFrontCameraLoader("/system/framework/com.htc.hardware.twinCamDevice.jar",
                    "com.htc.hardware.twinCamDevice.FrontFacingCamera",
                    "getFrontFacingCamera",
                    null,
                    null),
            new VendorFrontCameraLoader("/system/framework/com.sprint.hardware.twinCamDevice.jar",
                    "com.sprint.hardware.twinCamDevice.FrontFacingCamera",
                    "getFrontFacingCamera",
                    null,
                    null),
            new VendorFrontCameraLoader("/system/framework/com.motorola.hardware.frontcamera.jar",
                    "com.motorola.hardware.frontcamera.FrontCamera",
                    "getFrontCamera",
                    null,
                    null),
    };

    /**
     * Must stay declared before the static block: static initializers run in source order, so a
     * later -1 would overwrite the chosen index.
     */
    private static int workingIndex = -1;

    // Remember the first candidate whose class can be loaded.
    static {
        // i advances only on failure, so after the break workingIndex equals the position of the
        // first loadable candidate. For example, it is 1 when the first candidate throws and the
        // second loads.
        int i = 0;
        for (VendorFrontCameraLoader loader : candidates) {
            try {
                DexFile dx = new DexFile(loader.jarPath);
                dx.loadClass(loader.className, ClassLoader.getSystemClassLoader());
                dx.close();
                workingIndex = i;
            } catch (Exception e) {
                e.printStackTrace();
                i++;
                continue;
            }
            break;
        }
    }

    private final String jarPath;
    private final String className;
    private final String methodName;
    private final Class[] parameterTypes;
    private final Object[] arguments;

    public VendorFrontCameraLoader(String jarPath, String className, String methodName, Class[] parameterTypes, Object[] arguments) {
        this.jarPath = jarPath;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        this.arguments = arguments;
    }

    static Camera openFrontCamera() {
        Camera  camera = null;
        if (workingIndex != -1) {
            try {
                VendorFrontCameraLoader loader = candidates[workingIndex];
                // Each call reopens the jar and reloads the class instead of reusing anything from
                // the static block. The DexFile is closed before the method is invoked.
                DexFile dx = new DexFile(loader.jarPath);
                Class clazz = dx.loadClass(loader.className, ClassLoader.getSystemClassLoader());
                dx.close();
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
