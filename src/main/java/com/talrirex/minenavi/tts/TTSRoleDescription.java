/*
 * Holds one voice role's language, display name, voice file name and priority. The values are set
 * once in the constructor and exposed through getters and toString. TTSManager builds a default
 * instance with a null file name and hands the file name of the selected role to the native side.
 */
package com.talrirex.minenavi.tts;

import com.talrirex.minenavi.mapdal.Internal;

public class TTSRoleDescription {

    private String mFileName;
    private int mLanguage;
    private String mName;
    private int mPriority;

    @Internal
    public TTSRoleDescription(int language, String name, String fileName, int priority) {
        this.mLanguage = language;
        this.mName = name;
        this.mFileName = fileName;
        this.mPriority = priority;
    }

    /**
     * Null for the default role, which resetRole also passes to the native side.
     */
    public String getFileName() {
        return this.mFileName;
    }

    public int getLanguage() {
        return this.mLanguage;
    }

    public String getName() {
        return this.mName;
    }

    public int getPriority() {
        return this.mPriority;
    }

    @Override
    public String toString() {
        return "TTSRoleDescription [mLanguage=" + this.mLanguage + ", mName=" + this.mName + ", mFileName=" + this.mFileName + ", mPriority=" + this.mPriority + "]";
    }
}
