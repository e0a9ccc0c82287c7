package app.live.common.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart parts of an upload: one part per file, all under the same form name.
 */
public class MultipartHelper {

    public static List<MultipartBody.Part> createParts(String name, String[] paths, MediaType mediaType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(mediaType, file)));
        }
        return parts;
    }
}
