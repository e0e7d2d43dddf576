/*
 * ArrayList of PreferenceEntry seeded with the constructor's entry, so a new list already has size
 * 1. Each overridden member just calls the ArrayList version, so lookups keep equals-based
 * matching and remove drops only the first equal entry.
 */
package garratro.turboeditor.activity

import garratro.turboeditor.preferences.PreferenceEntry

internal class ItemList(entry: PreferenceEntry) : ArrayList<PreferenceEntry>() {
    init {
        add(entry)
    }

    override fun contains(entry: PreferenceEntry): Boolean {
        return super.contains(entry)
    }

    override fun indexOf(entry: PreferenceEntry): Int {
        return super.indexOf(entry)
    }

    override val size: Int
        get() = super.size

    override fun lastIndexOf(entry: PreferenceEntry): Int {
        return super.lastIndexOf(entry)
    }

    override fun remove(entry: PreferenceEntry): Boolean {
        return super.remove(entry)
    }
}
