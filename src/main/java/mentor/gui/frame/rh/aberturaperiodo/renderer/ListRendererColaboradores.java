/*
 * Renders each list cell through the default renderer, replacing a collaborator value with a
 * display string first.
 */
package mentor.gui.frame.rh.aberturaperiodo.renderer;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a collaborator in a list as "registration number - name".
 */
public class ListRendererColaboradores extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object text = value;
        if (value instanceof Colaborador) {
            Colaborador c = (Colaborador) value;
            // A collaborator without a person gives just the number and the separator, for example
            // "123 - ". Values that are not collaborators reach the default renderer unchanged.
            text = c.getNumeroRegistro() + " - " + (c.getPessoa() != null ? c.getPessoa().getNome() : "");
        }
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
