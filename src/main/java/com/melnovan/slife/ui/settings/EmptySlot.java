package com.melnovan.slife.ui.settings;

/**
 * Empty class with no members.
 */
class EmptySlot {

    // Intentionally empty

}
