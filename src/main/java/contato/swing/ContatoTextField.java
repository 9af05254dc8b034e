/*
 * Text field whose LimitedDocument caps its length and can turn input to upper case before each
 * insert. It also highlights its background while it has focus and restores the old color when
 * focus leaves. The highlight is applied only when the field is editable and enabled, and the
 * previous color is kept in lostFocusColor until focus is lost.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field of a screen: editable while the screen edits or inserts, emptied when it clears.
 * It limits how many characters it takes (setColuns / setFixedSize) and can turn what is typed to
 * upper case.
 */
public class ContatoTextField extends JTextField implements ContatoClearComponent, ContatoControllerComponent {

    private static final Color FOCUS_COLOR = new Color(255, 255, 204);

    /**
     * Background saved when the focus color was applied; it stays null while no focus color is
     * shown.
     */
    private Color lostFocusColor;

    private int maxLength = 0;

    private boolean alwaysUpper = false;

    private boolean selectAllOnFocusGained = false;

    public ContatoTextField() {
        // Only this constructor installs LimitedDocument; the other one keeps the document it is
        // given, so typing into it is not cut or turned to upper case.
        setDocument(new LimitedDocument());
        setReadWrite();
        setPreferredSize(new Dimension(100, 25));
        setMinimumSize(new Dimension(100, 25));
    }

    public ContatoTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        setReadWrite();
    }

    /**
     * Most characters the field takes; 0 means no limit. Text already longer is cut.
     */
    public void setColuns(int size) {
        // The limit is stored before the text is cut, so the shortened text fits when it is
        // inserted again, e.g. size 3 turns "ABCDE" into "ABC".
        this.maxLength = size;
        String text = getText();
        if (size > 0 && text != null && text.length() > size) {
            setText(text.substring(0, size));
        }
    }

    public void setFixedSize(int size) {
        setColuns(size);
    }

    public void setAlwaysUpper(Boolean alwaysUpper) {
        // A null argument counts as false.
        this.alwaysUpper = alwaysUpper != null && alwaysUpper;
        if (this.alwaysUpper && getText() != null) {
            setText(getText().toUpperCase());
        }
    }

    public String getUpperCaseText() {
        String text = getText();
        return text != null ? text.toUpperCase() : null;
    }

    public void setSelectAllOnFocusGained(boolean selectAllOnFocusGained) {
        this.selectAllOnFocusGained = selectAllOnFocusGained;
    }

    @Override
    public void clear() {
        setText("");
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            changeCollorFocusGained();
            if (selectAllOnFocusGained) {
                // Deferred to the event queue so the selection is made after the current focus
                // handling has finished.
                SwingUtilities.invokeLater(this::selectAll);
            }
        } else if (e.getID() == FocusEvent.FOCUS_LOST) {
            changeCollorFocusLost();
        }
    }

    protected void changeCollorFocusGained() {
        // A read-only or disabled field keeps its own background, and lostFocusColor stays null.
        if (isEditable() && isEnabled()) {
            lostFocusColor = getBackground();
            setBackground(FOCUS_COLOR);
        }
    }

    protected void changeCollorFocusLost() {
        if (lostFocusColor != null) {
            setBackground(lostFocusColor);
            // Cleared so a later focus-lost event does not apply a stale color.
            lostFocusColor = null;
        }
    }

    /**
     * Keeps the text within the field's length and in upper case when asked.
     */
    private class LimitedDocument extends PlainDocument {

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            }
            // Upper case is applied before the length check, so the cut counts the converted
            // characters.
            if (alwaysUpper) {
                str = str.toUpperCase();
            }
            if (maxLength > 0) {
                // Room left before this insert, e.g. limit 10 with 8 characters already in the
                // document gives 2, so pasting "abcde" inserts "ab"; with no room the insert is
                // dropped.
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
