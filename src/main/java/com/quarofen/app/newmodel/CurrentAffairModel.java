package com.quarofen.app.newmodel;

import java.io.Serializable;

/** The cached current-affairs answer (Gson). */
public class CurrentAffairModel implements Serializable {
}
