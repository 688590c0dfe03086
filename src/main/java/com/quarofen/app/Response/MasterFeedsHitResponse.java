package com.quarofen.app.Response;

import java.io.Serializable;

/** The answer of fanwall/master_hit/content, stored as JSON (Gson). */
public class MasterFeedsHitResponse implements Serializable {
}
