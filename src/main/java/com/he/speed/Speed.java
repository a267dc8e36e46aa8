/*
 * Forwards a speed value to a native method. The ccplugin library is loaded lazily on the first
 * call.
 */
package com.he.speed;

import android.util.Log;

public class Speed {
    public static final int SUCC = 0;
    public static final int ERROR_LOAD_SO = -1;

    private static boolean initted;

    public static synchronized int setSpeed(int speed, float param){
        // A failed load leaves initted false, so the next call retries it. The method is
        // synchronized, so only one thread tries at a time.
        if(!(initted || init())){
            return ERROR_LOAD_SO;
        }
        Log.i("Speed before", speed + " " + param);
        nsetspeed(speed, param);
        Log.i("Speed after", speed + " " + param);
        return SUCC;
    }

    private static boolean init(){
        try{
            System.loadLibrary("ccplugin");
            initted = true;
            return true;
        }catch (Exception | UnsatisfiedLinkError e){}

        return false;
    }

    private static native void nsetspeed(int type, float param);
}
