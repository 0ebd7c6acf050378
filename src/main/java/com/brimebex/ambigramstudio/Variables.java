/*
 * Static state that a tap on the start screen sets before CustomActivity opens.
 */
package com.brimebex.ambigramstudio;

/**
 * The ambigram chosen on the start screen: its display name and the base name of its asset.
 */
class Variables
{
    static String gridName;
    static String gridFile;
}
