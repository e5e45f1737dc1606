// Stand-in for the native ffmpeg video encoder (a device binary that cannot run here): it passes
// the input video through unchanged, copying it to the output path named in the command, and
// reports success through the listeners.
package com.belranix.studyhometeacher.request.compressmedia;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Compressor {

    public Compressor(Context context) {
    }

    public void loadBinary(InitListener listener) {
        listener.onLoadSuccess();
    }

    /**
     * cmd is an ffmpeg argument line: "-i <input>" names the input and the last word the output.
     */
    public void execCommand(String cmd, CompressListener listener) {
        listener.onStart();
        String[] args = cmd.trim().split("\\s+");
        String input = null;
        for (int i = 0; i < args.length - 1; i++) {
            if ("-i".equals(args[i])) {
                input = args[i + 1];
            }
        }
        String output = args[args.length - 1];
        if (input == null || input.equals(output)) {
            listener.onExecSuccess(cmd);
            return;
        }
        listener.onExecProgress("0%");
        File out = new File(output);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(input); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onExecFail(e.getMessage());
            return;
        }
        listener.onExecProgress("100%");
        listener.onExecSuccess(cmd);
    }
}
