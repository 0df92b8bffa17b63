package com.priberex.app.tms.android.network;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the single file part of the one-file upload calls. The part is named "files", the name
 * the app's other uploads use, and carries the file's own name.
 */
public class UploadFIleUtils {

    private static final String PART_NAME = "files";

    /** An image (or any file) at path. */
    public static MultipartBody.Part filesToMultipartBodyParts(String path) {
        return part(path, "application/octet-stream");
    }

    /** An MP3 recording at path. */
    public static MultipartBody.Part filesToMp3BodyParts(String path) {
        return part(path, "audio/mpeg");
    }

    private static MultipartBody.Part part(String path, String type) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse(type), file);
        return MultipartBody.Part.createFormData(PART_NAME, file.getName(), body);
    }
}
