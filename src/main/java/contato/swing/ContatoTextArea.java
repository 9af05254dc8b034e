package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text area of a screen: editable while the screen edits or inserts, emptied when it clears.
 * It limits how many characters it takes (setColuns / setFixedSize).
 */
public class ContatoTextArea extends JTextArea implements ContatoClearComponent, ContatoControllerComponent {

    private int maxLength = 0;

    public ContatoTextArea() {
        super();
        setDocument(new LimitedDocument());
        setReadWrite();
    }

    /**
     * Most characters the area takes; 0 means no limit.
     */
    public void setColuns(int size) {
        this.maxLength = size;
        String text = getText();
        if (size > 0 && text != null && text.length() > size) {
            setText(text.substring(0, size));
        }
    }

    public void setFixedSize(int size) {
        setColuns(size);
    }

    @Override
    public void clear() {
        setText("");
    }

    private class LimitedDocument extends PlainDocument {

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            }
            if (maxLength > 0) {
                int room = maxLength - getLength();
                if (room <= 0) {
                    return;
                }
                if (str.length() > room) {
                    str = str.substring(0, room);
                }
            }
            super.insertString(offs, str, a);
        }
    }
}
