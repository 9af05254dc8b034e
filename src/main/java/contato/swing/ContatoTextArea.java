package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text area that follows the screen state and limits how many characters it takes.
 */
public class ContatoTextArea extends JTextArea implements ContatoClearComponent, ContatoControllerComponent {

    private int maxLength = 0;

    public ContatoTextArea() {
        super();
        setDocument(new LimitedDocument());
        setLineWrap(true);
        setWrapStyleWord(true);
        putClientProperty("ACCESS", 1);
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

    @Override
    public void setReadOnly() {
        putClientProperty("ACCESS", 0);
        setEnabled(false);
    }

    @Override
    public void setReadWrite() {
        putClientProperty("ACCESS", 1);
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty("ACCESS", 2);
    }

    @Override
    public void setDontController() {
        putClientProperty("ACCESS", -10);
    }
}
