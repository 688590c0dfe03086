package com.quarofen.app.Response;

import java.io.Serializable;

/** The answer of get_all_category_db, stored as JSON (Gson). */
public class MasterRegistrationResponse implements Serializable {
}
