/*
 * Builds a right-click menu for a table of rental-contract calculations that jumps from the
 * selected rows to their linked RPS, rental note, calculation group or titles. The constructor
 * adds an item only when MenuDispatcher.canAcess allows its target frame, and it keeps the table
 * for later use. actionPerformed maps the clicked item to one of four navigation methods. Each
 * method walks the table's selected rows in order and opens the linked record through
 * MenuDispatcher.gotToResource. It stops at the first row that lacks that link, after showing an
 * error that names the row's contract number.
 */
package mentor.gui.frame.locacao.apuracaolocacaoindividual;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.locacao.grupoapuraco.GrupoApuracaoLocacaoFrame;
import mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame;
import mentor.gui.model.LinkClass;

public class ApuracaoLocacaoContratoPopup extends JPopupMenu implements ActionListener {

    /**
     * Each item stays null when access to its frame is refused, so actionPerformed never matches
     * it, since equals with a null argument returns false.
     */
    private JMenuItem abrirRPS;
    private JMenuItem abrirNotaLocacao;
    private JMenuItem abrirGrupoApuracao;
    private JMenuItem abrirTitulos;
    /**
     * Every navigation method reads the selected ApuracaoLocacaoContrato rows from this table; the
     * constructor sets it once.
     */
    private ContatoTable apuracaoLocacao;
    private final TLogger logger = TLogger.get(ApuracaoLocacaoContratoPopup.class);

    public ApuracaoLocacaoContratoPopup(ContatoTable tblApuracaoLocacaoContrato) {
        if (MenuDispatcher.canAcess(RpsFrame.class)) {
            this.abrirRPS = new JMenuItem("Ir para RPS");
            this.abrirRPS.addActionListener(this);
            this.add(abrirRPS);
        }
        if (MenuDispatcher.canAcess(NotaContratoLocacaoFrame.class)) {
            this.abrirNotaLocacao = new JMenuItem("Ir para Nota de Locação");
            this.abrirNotaLocacao.addActionListener(this);
            this.add(abrirNotaLocacao);
        }
        if (MenuDispatcher.canAcess(GrupoApuracaoLocacaoFrame.class)) {
            this.abrirGrupoApuracao = new JMenuItem("Ir para Grupo Apuração Contratos");
            this.abrirGrupoApuracao.addActionListener(this);
            this.add(abrirGrupoApuracao);
        }
        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            this.abrirTitulos = new JMenuItem("Ir para Titulos da Apuração");
            this.abrirTitulos.addActionListener(this);
            this.add(abrirTitulos);
        }
        this.apuracaoLocacao = tblApuracaoLocacaoContrato;

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(this.abrirRPS)) {
            this.abrirRPS();
        } else if (e.getSource().equals(this.abrirNotaLocacao)) {
            this.abrirNotaLocacao();
        } else if (e.getSource().equals(this.abrirGrupoApuracao)) {
            this.abrirGrupoApuracao();
        } else if (e.getSource().equals(this.abrirTitulos)) {
            this.abrirTitulos();
        }
    }

    private void abrirRPS() {
        // The loop stops at the first selected row with no RPS. With rows A, B and C where B has
        // none, A's RPS opens, the error names B's contract number, and C is never reached.
        for (Object o : apuracaoLocacao.getSelectedObjects()) {
            // Each selected object is cast directly, so the table must hold only
            // ApuracaoLocacaoContrato rows or a ClassCastException ends the loop.
            ApuracaoLocacaoContrato a = (ApuracaoLocacaoContrato) o;
            if (a.getRps() == null) {
                DialogsHelper.showError("Não há um RPS para o Contrato de Locação Nr: " + a.getContratoLocacao().getNumeroContrato().toString());
                break;
            }
            MenuDispatcher.gotToResource(new LinkClass(RpsFrame.class).setCurrentObject(a.getRps()).setState(0));
        }
    }

    private void abrirNotaLocacao() {
        for (Object o : apuracaoLocacao.getSelectedObjects()) {
            ApuracaoLocacaoContrato a = (ApuracaoLocacaoContrato) o;
            // The same stop-at-first-missing rule as abrirRPS applies here, for the rental note.
            if (a.getNotaContratoLocacao() == null) {
                DialogsHelper.showError("Não há uma Nota de Locação para o Contrato de Locação Nr: " + a.getContratoLocacao().getNumeroContrato().toString());
                break;
            }
            MenuDispatcher.gotToResource(new LinkClass(NotaContratoLocacaoFrame.class).setCurrentObject(a.getNotaContratoLocacao()).setState(0));
        }
    }

    private void abrirGrupoApuracao() {
        for (Object o : apuracaoLocacao.getSelectedObjects()) {
            ApuracaoLocacaoContrato a = (ApuracaoLocacaoContrato) o;
            if (a.getGrupoApuracao() == null) {
                DialogsHelper.showError("Não há um Grupo de Apuração com o Contrato de Locação Nr: " + a.getContratoLocacao().getNumeroContrato().toString());
                break;
            }
            MenuDispatcher.gotToResource(new LinkClass(GrupoApuracaoLocacaoFrame.class).setCurrentObject(a.getGrupoApuracao()).setState(0));
        }
    }

    private void abrirTitulos() {

        for (Object o : apuracaoLocacao.getSelectedObjects()) {
            ApuracaoLocacaoContrato a = (ApuracaoLocacaoContrato) o;
            // A null title list and an empty one both count as missing, and either ends the loop
            // the same way.
            if (a.getTitulos() == null || a.getTitulos().isEmpty()) {
                DialogsHelper.showError("Não há títulos para apuração do contrato Nr: " + a.getContratoLocacao().getNumeroContrato().toString());
                break;
            }
            // One TituloFrame navigation opens per title, so a row with three titles triggers
            // three gotToResource calls before the next row is handled.
            for (Titulo t : a.getTitulos()){
                MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(t).setState(0));
            }
            
        }
    } 
}
