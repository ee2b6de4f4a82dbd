/* Stand-in for ZlwAudioRecorder (not served on Maven Central): there is no microphone, so the "device"
 * gives silence. This writes it as valid MP3: mono Layer III frames whose side info and main data are all
 * zero (decoders play them as silence), at the lowest bit rate of the MPEG version that fits the rate. */
package com.zlw.main.recorderlib.recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SilentMp3Writer {

    private final int sampleRate;
    private final int samplesPerFrame;
    private final byte[] frame;
    private long framesWritten;

    public SilentMp3Writer(int requestedRate) {
        int versionBits;    // 3 = MPEG-1, 2 = MPEG-2
        int rateIndex;
        int rate;
        switch (requestedRate) {
            case 44100: versionBits = 3; rateIndex = 0; rate = 44100; break;
            case 48000: versionBits = 3; rateIndex = 1; rate = 48000; break;
            case 32000: versionBits = 3; rateIndex = 2; rate = 32000; break;
            case 22050: versionBits = 2; rateIndex = 0; rate = 22050; break;
            case 24000: versionBits = 2; rateIndex = 1; rate = 24000; break;
            default:    versionBits = 2; rateIndex = 2; rate = 16000; break;
        }
        sampleRate = rate;
        int size;
        if (versionBits == 3) {
            samplesPerFrame = 1152;
            size = 144 * 32000 / rate;      // bit rate index 1 = 32 kbit/s
        } else {
            samplesPerFrame = 576;
            size = 72 * 8000 / rate;        // bit rate index 1 = 8 kbit/s
        }
        frame = new byte[size];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) (0xE0 | (versionBits << 3) | (1 << 1) | 1);  // Layer III, no CRC
        frame[2] = (byte) ((1 << 4) | (rateIndex << 2));                // no padding
        frame[3] = (byte) 0xC0;                                         // mono
    }

    /** Starts the file afresh (empty). */
    public void create(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        new FileOutputStream(file, false).close();
        framesWritten = 0;
    }

    /** Appends frames until the file holds recordedMs of audio. */
    public void fillTo(File file, long recordedMs) throws IOException {
        long needed = recordedMs * sampleRate / 1000L / samplesPerFrame;
        if (needed <= framesWritten) {
            return;
        }
        OutputStream out = new FileOutputStream(file, true);
        try {
            byte[] block = new byte[frame.length * 64];
            for (int i = 0; i < 64; i++) {
                System.arraycopy(frame, 0, block, i * frame.length, frame.length);
            }
            long left = needed - framesWritten;
            while (left > 0) {
                int n = (int) Math.min(64, left);
                out.write(block, 0, n * frame.length);
                left -= n;
            }
            framesWritten = needed;
        } finally {
            out.close();
        }
    }
}
