/*
 * A panel holding a five-star rating and a scrolled note, with accessors that map the rating to
 * and from a nullable Short. Zero stars stands for no rating: getNota turns it into null, and
 * setNota and clear turn null back into zero. manageStateComponents reads the panel's own ACCESS
 * property each time it is called, so that property must be set before the call.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoStarRating;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

/**
 * The client's satisfaction survey of a sale of services: a rating from 1 to 5 stars (0 none) and
 * a note.
 */
public class PesquisaSatisfacaoVendaFrame extends ContatoPanel {

    private final ContatoStarRating pnlNota = new ContatoStarRating(5);
    private final ContatoTextArea txtObservacao = new ContatoTextArea();

    public PesquisaSatisfacaoVendaFrame() {
        setLayout(new GridBagLayout());
        // One constraints object is reused, moving gridy down a row for each component. Fill and
        // weights are set only before the last row, so only the note's scroll pane grows with the
        // panel.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel("Nota do cliente"), c);
        c.gridy = 1;
        add(pnlNota, c);
        c.gridy = 2;
        add(new ContatoLabel("Observação"), c);
        c.gridy = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        JScrollPane scroll = new JScrollPane(txtObservacao);
        scroll.setPreferredSize(new java.awt.Dimension(500, 80));
        add(scroll, c);
    }

    /**
     * Applies the panel's own "ACCESS" state (1 editable, otherwise read only) to its fields.
     */
    public void manageStateComponents() {
        Object access = getClientProperty("ACCESS");
        // Only a non-zero Integer gives state 1; null, another type or zero all give 0.
        int state = access instanceof Integer && ((Integer) access) != 0 ? 1 : 0;
        ContatoManageComponents.manageComponentsStateInternal(this, state, false, 4);
        // The rating is enabled or disabled here directly, following the same state.
        pnlNota.setEnabled(state == 1);
    }

    public Short getNota() {
        // Example: three stars selected gives 3; no star selected gives null rather than 0.
        return pnlNota.getSelection() > 0 ? (short) pnlNota.getSelection() : null;
    }

    public void setNota(Short nota) {
        pnlNota.setSelection(nota != null ? nota : 0);
    }

    public String getObservacao() {
        return txtObservacao.getText();
    }

    public void setObservacao(String observacao) {
        txtObservacao.setText(observacao);
    }

    @Override
    public void clear() {
        super.clear();
        // Resets the rating after the parent clear, so getNota returns null on a cleared panel.
        pnlNota.setSelection(0);
    }
}
