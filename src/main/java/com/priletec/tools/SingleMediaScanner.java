package com.priletec.tools;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.ArrayList;

/**
 * Asks the media scanner to add the given files, paths and MIME types paired by index.
 */
public class SingleMediaScanner {
    private final Context mContext;
    private final ArrayList<String> mPaths;
    private final ArrayList<String> mTypes;

    public SingleMediaScanner(Context context, ArrayList<String> paths, ArrayList<String> types) {
        mContext = context;
        mPaths = paths;
        mTypes = types;
    }

    public void scanFile() {
        MediaScannerConnection.scanFile(mContext, mPaths.toArray(new String[0]),
                mTypes.toArray(new String[0]), null);
    }
}
