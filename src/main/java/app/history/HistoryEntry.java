/*
 * One history record: an int id plus a file path, a date and an operation type held as plain
 * strings, all of them changeable through setters.
 */
package app.history;

public class HistoryEntry {
    /**
     * Stays 0 until setId is called; HistoryDaoImpl inserts an id of 0 as NULL and sets this field
     * from the mId column when it reads rows.
     */
    private int mId;

    private String mFilePath;

    private String mDate;

    private String mOperationType;

    public HistoryEntry(String filePath, String date, String operationType) {
        mFilePath = filePath;
        mDate = date;
        mOperationType = operationType;
    }

    public String getDate() {
        return this.mDate;
    }

    public String getFilePath() {
        return this.mFilePath;
    }

    public int getId() {
        return this.mId;
    }

    public String getOperationType() {
        return this.mOperationType;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setOperationType(String operationType) {
        this.mOperationType = operationType;
    }
}
