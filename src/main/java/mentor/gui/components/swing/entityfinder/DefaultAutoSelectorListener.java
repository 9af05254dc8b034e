package mentor.gui.components.swing.entityfinder;

/**
 * Hears the row chosen in the auto-complete list: its first value is the record's id.
 */
public interface DefaultAutoSelectorListener {

    void registroSelecionado(Object[] selecionado);
}
