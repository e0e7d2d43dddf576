/*
 * Keeps a search's match offsets with a cursor index and the query, replacement and whole-word
 * option, all as public fields.
 */
package app.paging;

import java.util.LinkedList;

public class SearchResults
{
		// Search state for the current text
		public LinkedList<Integer> offsets;
		public int index;
		public int matchLength;
		public boolean enabled;
		public String query;
		public String replacement;
		public boolean wholeWord;

		public SearchResults(LinkedList<Integer> offsets, int matchLength, boolean enabled, String query, String replacement, boolean wholeWord) {
			this.offsets=offsets;
			this.matchLength=matchLength;
			this.enabled=enabled;
			this.query=query;
			this.replacement=replacement;
			this.wholeWord=wholeWord;
		}

		public void removeCurrentMatch() {
			// Later offsets shift by the replacement length minus the match length: a 5-char match
			// replaced by 2 chars moves each later offset back 3. Index then steps back, so it is
			// -1 after removing match 0.
			offsets.remove(index);
			for(int i=index;i<offsets.size();i++) {
				offsets.set(i,offsets.get(i)+replacement.length()-matchLength);
			}
			index--;
		}

	public boolean hasMatches() {
		return enabled && offsets.size() > 0;
	}

	public boolean hasNextMatch() {
		return index < offsets.size() - 1;
	}

	public boolean hasPreviousMatch() {
		return index > 0;
	}

	public int getMatchCount()
	{
		return offsets.size();
	}
}
