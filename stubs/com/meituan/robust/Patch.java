/* Replacement for the Robust hot-fix runtime, written for this project: one patch file's description. */
package com.meituan.robust;

public class Patch {
    private String name;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /** The patch jar: the local path set, with ".jar". */
    public String getLocalPath() { return localPath + ".jar"; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    /** The verified copy that is loaded: the temp path set, with "_temp.jar". */
    public String getTempPath() { return tempPath + "_temp.jar"; }

    public void setTempPath(String tempPath) { this.tempPath = tempPath; }

    public String getPatchesInfoImplClassFullName() { return patchesInfoImplClassFullName; }

    public void setPatchesInfoImplClassFullName(String name) { this.patchesInfoImplClassFullName = name; }
}
