package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * Result of a file upload. No screen reads it: it is handed unchanged to the web page that asked
 * for the upload, as the data of the bridge answer.
 */
public class FileUpdateVoModel {
    /**
     * The URLs of the stored files, in upload order.
     */
    private List<String> urls;
}
