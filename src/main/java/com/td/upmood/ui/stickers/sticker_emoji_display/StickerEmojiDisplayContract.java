/*
 * View type for the sticker and emoji display screen; declares no methods.
 */
package com.td.upmood.ui.stickers.sticker_emoji_display;

interface StickerEmojiDisplayContract {
}
