package us.zoom.sdksample.model;

import java.io.Serializable;

/**
 * The original message a chat message answers.
 */
public class Original implements Serializable {
}
