// Small replacement for update-app's UpdateAppBean: the parsed update answer.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
    public String update, newVersion, apkFileUrl, updateLog, targetSize, newMd5;
    public boolean constraint;

    public boolean isUpdate() {
        return "Yes".equals(update);
    }
}
