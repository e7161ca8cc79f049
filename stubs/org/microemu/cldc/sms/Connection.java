// Stand-in for the phone network's SMS service, which can't be had here: it prints each message it delivers.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * MicroEmulator opens sms:// URLs through this class. send prints "SMS to address: text" on
 * standard output, and refuses a number that is not digits with an optional leading +, as the
 * network refuses an unknown destination.
 */
public class Connection implements ClosedConnection, MessageConnection {

    private String address;

    public javax.microedition.io.Connection open(String name) {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String address) {
        Text message = new Text();
        message.setAddress(address);
        return message;
    }

    public void send(Message message) throws IOException {
        String address = message.getAddress();
        if (!address.substring(address.indexOf("://") + 3).matches("\\+?[0-9]+")) {
            throw new IOException("Unknown destination " + address);
        }
        System.out.println("SMS to " + address + ": " + ((TextMessage) message).getPayloadText());
    }

    public int numberOfSegments(Message message) { return 1; }

    /**
     * Receiving always throws in this stub. In JSR 120, receive blocks until a message arrives.
     */
    public Message receive() throws IOException { throw new IOException("Receiving is not supported"); }

    public void setMessageListener(MessageListener listener) { }

    public void close() {
    }

    private static final class Text implements TextMessage {

        private String address;
        private String text;

        public String getAddress() { return address; }

        public void setAddress(String address) { this.address = address; }

        public String getPayloadText() { return text; }

        public void setPayloadText(String text) { this.text = text; }

        public Date getTimestamp() { return null; }
    }
}
