/*
 * Holds one chat entry: its status, sender name, receiver name and message text. The field names
 * match four columns of the chat table. Fields are public and can also be reached through plain
 * getters and setters.
 */
package us.zoom.sdksample.model;

public class ChatModel {
    public String status;
    public String sender_name;
    public String recevier_name;
    public String mas;

    /**
     * Arguments are stored as given, nulls included, in the order status, sender, receiver,
     * message.
     */
    public ChatModel(String status, String sender_name, String recevier_name, String mas) {
        this.status = status;
        this.sender_name = sender_name;
        this.recevier_name = recevier_name;
        this.mas = mas;
    }

    public String getMas() {
        return mas;
    }

    public String getRecevier_name() {
        return recevier_name;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getStatus() {
        return status;
    }

    public void setMas(String mas) {
        this.mas = mas;
    }

    public void setRecevier_name(String recevier_name) {
        this.recevier_name = recevier_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
