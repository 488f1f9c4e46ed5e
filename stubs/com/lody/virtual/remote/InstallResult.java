/* Stand-in for the VirtualApp engine (com.lody.virtual): the result of installing an APK into the engine. */
package com.lody.virtual.remote;

public class InstallResult {
    public boolean isSuccess;
    public String packageName;
    public String error;
}
