/*
 * Wraps a TituloFrame and a toolbar so that a given list of financial titles can be browsed one at
 * a time. The constructor hands the list to the inner panel, shows its current item and binds the
 * toolbar to that inner panel, with the new, delete and clone buttons hidden. The wrapper reads
 * nothing back from the screen and returns no DAO. Reloading it resets the inner panel to the
 * first title.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira;

import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;

import mentorcore.dao.CoreBaseDAO;

public class LiberacaoFinanceiraTituloFrame extends BasePanel {

    private List listTitulos;

    public LiberacaoFinanceiraTituloFrame(List titulos) {
        // Must run first, because it creates the toolbar and the inner panel that every later line
        // uses.
        initComponents();
        pnlTitulo.setList(titulos);
        listTitulos = titulos;
        pnlTitulo.currentObjectToScreen();
        // The toolbar is bound to the inner title panel, not to this wrapper, so its buttons act
        // on pnlTitulo.
        contatoToolbarItens1.setBasePanel(pnlTitulo);
        contatoToolbarItens1.getBtnNew().setVisible(false);
        contatoToolbarItens1.getBtnDelete().setVisible(false);
        contatoToolbarItens1.getBtnClone().setVisible(false);

        // Called once the list is in place and the unwanted buttons are hidden.
        contatoToolbarItens1.manageItemNavigationButtons();
    }

    @Override
    public void currentObjectToScreen() {
        pnlTitulo.setList(listTitulos);
        pnlTitulo.first();
    }

    /**
     * Left empty: this wrapper has no fields of its own to read from the screen.
     */
    @Override
    public void screenToCurrentObject() {

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        pnlTitulo = new TituloFrame();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // A weight of 1.0 gives the title panel all the spare space, but with no fill set it keeps
        // its preferred size inside that cell.
        add(pnlTitulo, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void getFirstFocus() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoToolbarItens contatoToolbarItens1;
    private mentor.gui.frame.financeiro.titulo.TituloFrame pnlTitulo;
    // End of variables declaration//GEN-END:variables

}
