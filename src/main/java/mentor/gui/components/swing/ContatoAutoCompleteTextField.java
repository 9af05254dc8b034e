/*
 * Text field that can open a ContatoSelectorFrame for lookups. buildAutoComplete must run first:
 * until then selector is null and the key, focus and enable handlers leave it alone. Down arrow
 * moves focus to the selector; Escape, losing focus or being disabled closes it.
 */
package mentor.gui.components.swing;

import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import mentor.gui.components.swing.contatoselector.ContatoSelectorFrame;

import mentorcore.dao.CoreBaseDAO;

public class ContatoAutoCompleteTextField extends ContatoTextField implements KeyListener, FocusListener {

    private ContatoSelectorFrame selector;

    /**
     * Each call creates a new selector and registers this field as its own key and focus listener
     * again, so it is meant to be called once per field.
     */
    public void buildAutoComplete(CoreBaseDAO baseDAO, String searchField, ContatoSelectorFrame.SelectorListener selectorListener){
        selector = new ContatoSelectorFrame(this, baseDAO, searchField);
        this.addKeyListener(this);
        this.addFocusListener(this);
        selector.setListener(selectorListener);
    }

    public void keyTyped(KeyEvent e) {}

    public void keyPressed(KeyEvent evt) {
        if (evt.getSource().equals(this)) {
            // Only Down and Escape matter here; other keys fall through to normal text editing.
            if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                autoComplete();
            } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                if(selector != null)
                    selector.close();
            }
        }
    }

    public void keyReleased(KeyEvent e) {}

    private void autoComplete() {
        if(selector != null)
            selector.requestFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(!enabled && selector != null){
            selector.close();
        }
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);

        // Selecting all on focus gain lets typing replace the old text; moving the selection end
        // to 0 on focus loss drops that selection.
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            this.selectAll();
            changeCollorFocusGained();
        } else if (e.getID() == FocusEvent.FOCUS_LOST) {
            this.setSelectionEnd(0);
            changeCollorFocusLost();
        }
    }

    public void focusGained(FocusEvent focusEvent) {}

    public void focusLost(FocusEvent focusEvent) {
        if(selector != null){
            selector.close();
        }
    }

}
