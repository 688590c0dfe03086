package com.quarofen.app.Practice.Model;

import java.io.Serializable;

/** One question of a challenge report's data; the report reads no member of it. */
public class QuestionDumps implements Serializable {
}
