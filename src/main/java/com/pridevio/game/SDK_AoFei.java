package com.pridevio.game;

// No file holds this publisher's SDK calls, so it runs as SDK_None does.
public class SDK_AoFei extends SDK_None {
}
