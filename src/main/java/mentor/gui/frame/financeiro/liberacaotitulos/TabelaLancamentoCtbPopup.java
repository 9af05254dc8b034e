/*
 * Adds a right-click menu to a table whose selected object is a LancamentoCtbGerencial itself,
 * with no wrapping map. Its "Ir para" item opens LancamentoGerencialFrame with that entry as the
 * current object.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame;
import mentor.gui.model.LinkClass;

public class TabelaLancamentoCtbPopup
        extends JPopupMenu
        implements ActionListener {

    private JMenuItem irParaLancamento;
    private final TLogger logger = TLogger.get(LiberacaoTitulosPopup.class);
    private ContatoTable tabela;
    private LancamentoCtbGerencial lan;

    public TabelaLancamentoCtbPopup(ContatoTable tabela) {
        // Visibility is gated on access to LancamentoGerencialFrame, the frame the item
        // navigates to.
        if (MenuDispatcher.canAcess(LancamentoGerencialFrame.class)) {
            irParaLancamento = new JMenuItem("Ir para");
            irParaLancamento.addActionListener(this);
            add(irParaLancamento);
        }
        this.tabela = tabela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When access was denied, irParaLancamento stays null and no event source can match it.
        if (e.getSource().equals(irParaLancamento)) {
            irParaLancamento();
        }
    }

    private void irParaLancamento() {
        // The selected row must be a LancamentoCtbGerencial, or the cast throws
        // ClassCastException. This local variable is the value passed to the frame.
        LancamentoCtbGerencial lan = (LancamentoCtbGerencial) tabela.getSelectedObject();
        MenuDispatcher.gotToResource(new LinkClass(LancamentoGerencialFrame.class).setCurrentObject(lan).setState(0));
    }
}
