/*
 * Shows two labels with placeholder texts in a grid-bag panel and has no data or behaviour beyond
 * that.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class ListagemRelacContatoFrame extends JPanel {

    public ListagemRelacContatoFrame() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("contatoLabel1");
        // With default constraints, each label goes right after the previous one, so both sit side
        // by side in one centred row.
        add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("contatoLabel2");
        add(contatoLabel2, new GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    // End of variables declaration//GEN-END:variables

}
