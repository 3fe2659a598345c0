/*
 * Abstract cocos2d-x activity base that obliges subclasses to implement bindAlias.
 */
package com.pelriren.luagame;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class LCActivity extends Cocos2dxActivity {
    public abstract void bindAlias(String alias);
}
