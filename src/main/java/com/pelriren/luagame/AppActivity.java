/*
 * Concrete activity with no members of its own; all behaviour comes from ChannelActivity.
 */
package com.pelriren.luagame;

public class AppActivity extends ChannelActivity {
}
