package app.paging;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import app.settings.Settings;

public class TextPaginator
{
	private PageListener listener;
	/**
	 * Each entry is a chunk of the text, possibly spanning many newline-separated lines.
	 */
	private List<String> lines;
	private int currentLine = 0;
	//each offset is the first line number of the corresponding chunk
	private int[] lineOffsets = new int[0];

	public TextPaginator(Context context, PageListener listener, String text)
	{
		int numChars;

		this.listener = listener;
		lines = new LinkedList<String>();

		// Null text leaves no chunks and no offsets.
		if (text == null)
		{
			return;
		}

		numChars = text.length();
		if (Settings.isTextSplittingEnabled(context))
		{
			int pos = 0;
			int end;

			while (pos < numChars)
			{
				// The first chunk is at least 50000 chars, later ones at least 20000, then
				// extended to the next newline.
				end = pos + (pos == 0 ? 50000 : 20000);

				// Make sure not to break the line
				int temp_end = text.indexOf("\n", end);
				// indexOf returns -1 when no newline follows: the rest of the text is the last chunk,
				// since chunks are joined back with "\n".
				if (temp_end > end)
				{
					end = temp_end;
				}
				else if (temp_end == -1)
				{
					end = numChars;
				}

				if (end > text.length())
				{
					end = text.length();
				}

				lines.add(text.substring(pos, end));
				// The boundary newline is kept in neither chunk; replaceCurrentLine adds "\n" back
				// when joining.
				pos = end + 1;
			}

			// Empty text still yields one empty chunk, so computeLineOffsets has an index 0.
			if (pos == 0)
			{
				lines.add("");
			}
		}
		else
		{
			lines.add(text);
		}

		lineOffsets = new int[lines.size()];
		computeLineOffsets();
	}

	public String replaceCurrentLine(String line)
	{
		// Rejoins all chunks with "\n", the separator dropped when splitting.
		lines.set(currentLine, line);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lines.size(); i++)
		{
			sb.append(lines.get(i));
			if (i < lines.size() - 1)
			{
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	public String getCurrentLine()
	{
		if(currentLine > lines.size() - 1) {
			try {
				return lines.get(lines.size() -1);
			} catch (Exception e) {
			}

		}
		return lines.get(currentLine);
	}

	public Integer getCurrentOffset()
	{
		// Returns null when there is no offset for the current index, for example when there are
		// no chunks.
		if (lineOffsets.length > 0 && currentLine < lineOffsets.length)
		{
			return lineOffsets[currentLine];
		}
		else
		{
			return null;
		}
	}

	public void goToLine(int index)
	{
		if (index >= lines.size())
		{
			index = lines.size() - 1;
		}
		if (index < 0)
		{
			index = 0;
		}
		// Leaving an edited chunk forward re-derives later offsets from its current newline count;
		// growing from 120 to 130 lines shifts them by +10.
		if (index > currentLine && hasNextLine())
		{
			//current line expanded
			String line = getCurrentLine();
			// Newline count plus one equals the number of lines in the chunk.
			int addedToffset = line.length() - line.replace("\n", "").length() + 1;
			int currentLineLength = lineOffsets[currentLine + 1] - lineOffsets[currentLine];
			shiftOffsets(currentLine + 1, addedToffset - currentLineLength);
		}
		currentLine = index;
		listener.onPageChanged(index);
	}

	public void nextLine()
	{
		if (!hasNextLine())
		{
			return;
		}
		goToLine(currentLine + 1);
	}

	public void previousLine()
	{
		if (!hasPreviousLine())
		{
			return;
		}
		goToLine(currentLine - 1);
	}

	public void reset(Context context, String text)
	{
		int numChars;

		lines = new LinkedList<String>();

		if (text == null)
		{
			return;
		}

		numChars = text.length();
		if (Settings.isTextSplittingEnabled(context))
		{
			int pos = 0;
			int end;

			while (pos < numChars)
			{
				end = pos + (pos == 0 ? 50000 : 20000);

				// Make sure not to break the line
				int temp_end = text.indexOf("\n", end);
				if (temp_end > end)
				{
					end = temp_end;
				}
				else if (temp_end == -1)
				{
					end = numChars;
				}

				if (end > text.length())
				{
					end = text.length();
				}

				lines.add(text.substring(pos, end));
				pos = end + 1;
			}

			if (pos == 0)
			{
				lines.add("");
			}
		}
		else
		{
			lines.add(text);
		}

		// The current chunk stays, unless the new text has fewer chunks: then it is the last one.
		currentLine = Math.min(currentLine, lines.size() - 1);
		lineOffsets = new int[lines.size()];
		computeLineOffsets();
	}

	//compute offsets on a newly instantiated object
	public void computeLineOffsets()
	{
		lineOffsets[0] = 0;
		for (int i = 1; i < lines.size(); i++)
		{
			String line = lines.get(i - 1);
			//number of lines in the chunk
			int linesize = line.length() - line.replace("\n", "").length() + 1;
			// "a\nb\nc" has 2 newlines, so the next chunk starts 3 lines later.
			lineOffsets[i] = lineOffsets[i - 1] + linesize;
		}
	}

	//apply a delta to all offsets from "offset" until the end
	public void shiftOffsets(int offset, int delta)
	{
		if (delta == 0)
		{
			return;
		}
		// Offset 0 stays 0 and is never shifted.
		if (offset < 1)
		{
			offset = 1;
		}
		for (int i = offset; i < lines.size(); i++)
		{
			lineOffsets[i] += delta;
		}
	}

	public boolean hasNextLine()
	{
		return currentLine < lines.size() - 1;
	}

	public boolean hasPreviousLine()
	{
		return currentLine >= 1;
	}

	public int getCurrentIndex()
	{
		return currentLine;
	}

	public int getLastIndex()
	{
		return lines.size() - 1;
	}

	public List<String> getLines()
	{
		return lines;
	}

	public void setCurrentLineText(String newLine) {
		lines.set(currentLine,newLine);
	}


	public interface PageListener
	{
		public void onPageChanged(int page);
	}
}
