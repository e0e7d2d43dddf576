package garratro.turboeditor.activity

import items.Item

/**
 * Holds exactly one item after construction; later adds behave as a normal ArrayList.
 */
class SingleItemList(item: Item) : ArrayList<Item>() {// list that starts with one item
  
  init { super.add(item) }
}
