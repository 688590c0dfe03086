package com.belrozo.videobox.view;

/**
 * The chat input that understands slash commands; only its listener type is referenced here.
 */
public class CommandEditText {
    public interface CommandEditListener {
    }
}
