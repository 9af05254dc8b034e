/*
 * Wraps a LancamentoFrame and a toolbar, sized to the main window's full-screen size, so that a
 * given list of accounting entries can be browsed. Unlike the title wrapper, the constructor only
 * stores the list. The entries reach the inner panel when currentObjectToScreen is called, which
 * loads them and moves to the first. The toolbar acts on the inner panel with new, delete and
 * clone hidden. The wrapper reads nothing back from the screen and has no DAO.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal;

import com.touchcomp.basementor.model.vo.Lancamento;

import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;

public class LiberacaoFiscalLancamentoFrame extends BasePanel {

    private List<Lancamento> listLancamentos;

    public LiberacaoFiscalLancamentoFrame(List<Lancamento> lancamentos) {
        initComponents();
        listLancamentos = lancamentos;
        // Both the size and the preferred size are set, so a layout that honors either one shows
        // the panel at full-screen size.
        setSize(MainFrame.getInstance().getFullScreenSize());
        setPreferredSize(MainFrame.getInstance().getFullScreenSize());
        contatoToolbarItens1.setBasePanel(pnlLancamento);
        contatoToolbarItens1.getBtnNew().setVisible(false);
        contatoToolbarItens1.getBtnDelete().setVisible(false);
        contatoToolbarItens1.getBtnClone().setVisible(false);
        // Runs before currentObjectToScreen has given the inner panel any entries.
        contatoToolbarItens1.manageItemNavigationButtons();
    }

    @Override
    public void currentObjectToScreen() {
        pnlLancamento.setList(listLancamentos);
        // Load first, then move to the first entry; calling first before setList would act on
        // whatever list the inner panel held before.
        pnlLancamento.first();
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        pnlLancamento = new LancamentoFrame();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The toolbar's 49-column span matches the span of the content panel below it, so both
        // share the same width.
        gridBagConstraints.gridwidth = 49;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The entry panel sits inside contatoPanel1, and both are set to fill their cells in both
        // directions with full weight, so the entries view grows with the full-screen size.
        contatoPanel1.add(pnlLancamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 49;
        gridBagConstraints.gridheight = 43;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void getFirstFocus() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO: this wrapper stores nothing itself.
        return null;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoToolbarItens contatoToolbarItens1;
    private mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame pnlLancamento;
    // End of variables declaration//GEN-END:variables
}
