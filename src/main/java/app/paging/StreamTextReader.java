package app.paging;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import app.charset.CharsetDetector;

public class StreamTextReader
{
	/**
	 * Detects the encoding of the stream's content and closes the stream.
	 *
	 * @param is input stream
	 * @return the detected encoding name, or the default charset's name if none was detected
	 */
	public static String readText(InputStream is)
    {
        String encoding = null;

        // Any Throwable from detection is swallowed; the stream is still closed and the default
        // charset name is returned.
        try
        {
            CharsetDetector detector = new CharsetDetector(null);
            byte[] buf = new byte[4096];
            int bytesRead;

            // Stops once the detector is done, so large streams aren't read to the end; a read of
            // 0 bytes also stops.
            while ((bytesRead = is.read(buf)) > 0 && !detector.isDone())
            {
                detector.feed(buf, 0, bytesRead);
            }

            detector.finish();
            encoding = detector.getCharsetName();
        }
        catch (Throwable t)
        {
            // Detection failed; the default charset is used below
        }
        finally
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // The stream is closed on every path before a value is returned.
            if(encoding != null)
                return encoding;

        }

        return Charset.defaultCharset().name();
    }
}
