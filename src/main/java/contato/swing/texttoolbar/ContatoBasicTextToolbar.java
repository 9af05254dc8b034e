package contato.swing.texttoolbar;

import contato.swing.ContatoToolbar;
import javax.swing.text.DefaultEditorKit;

/**
 * Tool bar with the basic text actions (cut, copy, paste) on the text field that has the focus.
 */
public class ContatoBasicTextToolbar extends ContatoToolbar {

    public ContatoBasicTextToolbar() {
        super();
        add(new DefaultEditorKit.CutAction()).setText("Recortar");
        add(new DefaultEditorKit.CopyAction()).setText("Copiar");
        add(new DefaultEditorKit.PasteAction()).setText("Colar");
    }
}
