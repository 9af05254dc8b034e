/*
 * Builds a right-click menu for a table of payment rows. Each item reads the selected row, takes
 * its first element as a BaixaTitulo, and then either opens that payment's title in the title
 * screen or shows the extra options panel for the payment. After the options panel, it
 * recalculates the totals on the owning frame. The "Ir para o Título" item is added only when
 * MenuDispatcher.canAcess allows TituloFrame; otherwise its field stays null.
 */
package mentor.gui.frame.financeiro.baixatitulo.popup;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.baixatitulo.ContasBaixaPanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

public class BaixaTituloPopup extends JPopupMenu implements ActionListener {

    private final TLogger logger = TLogger.get(BaixaTituloPopup.class);
    private ContatoTable tabela;
    private Titulo titulo;
    /**
     * Screen state received from the owner and passed on unchanged to
     * ContasBaixaPanel.showContasBaixas.
     */
    private int state;
    private final BaixaTituloFrame baixaTituloFrame;

    // Declaração de componentes
    private JMenuItem irParaTitulo;
    private JMenuItem maisOpcoesBaixa;

    @Override
    public void actionPerformed(ActionEvent ae) {
        // When the title item was never created, equals(null) is false and the check falls through
        // to the options item.
        if (ae.getSource().equals(irParaTitulo)) {
            irParaTitulo();
        } else if (ae.getSource().equals(maisOpcoesBaixa)) {
            maisOpcoesBaixa();
        }
    }

    public BaixaTituloPopup(BaixaTituloFrame baixaTituloFrame, ContatoTable tabela, int state) {
        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            irParaTitulo = new JMenuItem("Ir para o Título");
            irParaTitulo.addActionListener(this);
            add(irParaTitulo);
        }
        maisOpcoesBaixa = new JMenuItem("Mais Opções");
        maisOpcoesBaixa.addActionListener(this);
        add(maisOpcoesBaixa);
        this.tabela = tabela;
        this.baixaTituloFrame = baixaTituloFrame;
        this.state = state;
    }

    private void irParaTitulo() {
        // Assumes a row is selected and that the table's selected object is an Object[] with the
        // BaixaTitulo at index 0.
        Object[] o = (Object[]) tabela.getSelectedObject();
        BaixaTitulo baixa = (BaixaTitulo) o[0];
        titulo = baixa.getTitulo();
        // Opens the title screen on the payment's title with state 0.
        MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));
    }

    private void maisOpcoesBaixa() {
        Object[] o = (Object[]) tabela.getSelectedObject();
        BaixaTitulo bt = (BaixaTitulo) o[0];
        ContasBaixaPanel.showContasBaixas(bt, state);
        // Recalculated after the options panel call so the frame's totals reflect what the panel
        // did.
        baixaTituloFrame.calcularTotalizadores();
    }
}
