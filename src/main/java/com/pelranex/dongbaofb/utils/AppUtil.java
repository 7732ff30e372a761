/*
 * Decides whether a server version string is newer than the app's by comparing dotted numeric
 * parts.
 */
package com.pelranex.dongbaofb.utils;

public class AppUtil {

    /**
     * Compares major, then minor, then patch, stopping at the first part that differs; e.g. app
     * "1.2.9" and server "1.3.0" have equal majors and minor 2 < 3, so true, while equal strings
     * give false. Both strings need at least three numeric parts, or the array access or
     * Integer.parseInt throws.
     */
    public static boolean hasUpdate(String AppVersion, String ServerVersion){

        String[] versionApp = AppVersion.split("\\.");
        String[] versionServer = ServerVersion.split("\\.");

        boolean hasUpdate = false;
        if(Integer.parseInt(versionApp[0]) > Integer.parseInt(versionServer[0])){
            hasUpdate = false;
        }else if(Integer.parseInt(versionApp[0]) == Integer.parseInt(versionServer[0])){

            if(Integer.parseInt(versionApp[1]) > Integer.parseInt(versionServer[1])){
                hasUpdate = false;
            }else if(Integer.parseInt(versionApp[1]) == Integer.parseInt(versionServer[1])){

                if(Integer.parseInt(versionApp[2]) > Integer.parseInt(versionServer[2])){
                    hasUpdate = false;
                }else if(Integer.parseInt(versionApp[2]) == Integer.parseInt(versionServer[2])){

                    hasUpdate = false;

                }else{
                    hasUpdate = true;
                }
            }else{
                hasUpdate = true;
            }
        }else{
            hasUpdate = true;
        }

        return hasUpdate;
    }
}
