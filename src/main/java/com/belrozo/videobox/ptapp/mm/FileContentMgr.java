package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The files shared in chat sessions: by web file id, each with the sessions it is shared to.
 */
public class FileContentMgr {
    private final Map<String, MMZoomFile> files = new LinkedHashMap<>();
    private final Map<String, List<String>> sessionsOfFile = new LinkedHashMap<>();

    public void addFile(String sessionId, MMZoomFile file) {
        files.put(file.webID, file);
        shareFile(file.webID, sessionId);
    }

    public MMZoomFile getFileWithWebFileID(String webFileId) {
        return files.get(webFileId);
    }

    /** Releases a file object got from this manager (nothing is held per object here). */
    public void destroyFileObject(MMZoomFile file) {
    }

    public List<MMZoomFile> getSessionFiles(String sessionId) {
        List<MMZoomFile> out = new ArrayList<>();
        for (MMZoomFile file : files.values()) {
            List<String> sessions = sessionsOfFile.get(file.webID);
            if (sessions != null && sessions.contains(sessionId)) out.add(file);
        }
        return out;
    }

    public void shareFile(String webFileId, String sessionId) {
        List<String> sessions = sessionsOfFile.get(webFileId);
        if (sessions == null) sessionsOfFile.put(webFileId, sessions = new ArrayList<>());
        if (!sessions.contains(sessionId)) sessions.add(sessionId);
    }

    /** Deletes the file everywhere; false when there is no such file. */
    public boolean deleteFile(String webFileId) {
        sessionsOfFile.remove(webFileId);
        return files.remove(webFileId) != null;
    }
}
