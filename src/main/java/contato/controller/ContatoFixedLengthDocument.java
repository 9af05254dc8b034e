/*
 * Limits the text of a Swing field by shortening each insert to the room left under maxLength.
 */
package contato.controller;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that takes at most maxLength characters; what goes past is cut.
 */
public class ContatoFixedLengthDocument extends PlainDocument {

    private final int maxLength;

    public ContatoFixedLengthDocument(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // A null insert is ignored and does not raise an error.
        if (str == null) {
            return;
        }
        // Example: with maxLength 10, 7 characters already present and "abcde" inserted, room is 3
        // and only "abc" goes in.
        int room = maxLength - getLength();
        // With no room the insert is dropped, so a maxLength of 0 or less refuses all text.
        if (room <= 0) {
            return;
        }
        super.insertString(offs, str.length() > room ? str.substring(0, room) : str, a);
    }
}
