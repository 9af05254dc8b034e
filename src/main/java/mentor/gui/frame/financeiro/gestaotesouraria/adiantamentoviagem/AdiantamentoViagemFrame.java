/*
 * Edit screen for travel advances on BasePanel, with no New action. It has fields for person,
 * advance value and transport set, read-only closing date and closing title, and a read-only table
 * of the set's vehicles. Finding a set through its search panel refills the vehicle table, and so
 * does loading an advance. adiantamentoOriginal keeps the loaded advance so saving writes onto it
 * and keeps closing data the screen cannot edit. Edit and delete are refused for an advance that
 * is closed or already integrated with accounting.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model.AdiantamentoViagemColumnModel;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model.AdiantamentoViagemTableModel;

import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Travel advance given to a person. Its closing (date and title of the settlement of accounts) is
 * made by the closing of travel advances; a closed advance can no longer change.
 */
public class AdiantamentoViagemFrame extends BasePanel implements Edit {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final PessoaSearchFrame pnlPessoa = new PessoaSearchFrame();
    private final ContatoDoubleTextField txtValorAdiantamento = new ContatoDoubleTextField();
    private final ContatoDateTextField txtDataFechamento = new ContatoDateTextField();
    private final ContatoTextField txtTituloFechamento = new ContatoTextField();
    private final SearchEntityFrame pnlConjuntoTransportador = new SearchEntityFrame();
    private final ContatoTable tblVeiculos = new ContatoTable();
    /**
     * Holds the advance last loaded. screenToCurrentObject reuses it, and clearScreen, or loading
     * nothing, resets it to null.
     */
    private AdiantamentoViagem adiantamentoOriginal;

    public AdiantamentoViagemFrame() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlDados = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlDados, "Identificador", txtIdentificador, 0);
        addLabeled(pnlDados, "Valor do Adiantamento", txtValorAdiantamento, 1);
        addLabeled(pnlDados, "Data Fechamento", txtDataFechamento, 2);
        addLabeled(pnlDados, "Título do Fechamento", txtTituloFechamento, 3);
        addRow(pnlDados, 0, 0);
        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoa"));
        addRow(pnlPessoa, 1, 0);
        pnlConjuntoTransportador.setBorder(BorderFactory.createTitledBorder("Conjunto Transportador"));
        addRow(pnlConjuntoTransportador, 2, 0);
        ContatoScrollPane scrollVeiculos = new ContatoScrollPane();
        scrollVeiculos.setViewportView(tblVeiculos);
        scrollVeiculos.setBorder(BorderFactory.createTitledBorder("Veículos do Conjunto"));
        addRow(scrollVeiculos, 3, 1.0);
        // Closing data is only displayed. screenToCurrentObject never copies these two fields
        // back, so saving leaves them as loaded.
        txtDataFechamento.setReadOnly();
        txtTituloFechamento.setReadOnly();
        // The set search panel needs its DAO before it can find anything.
        pnlConjuntoTransportador.setBaseDAO(DAOFactory.getInstance().getConjuntoTransportadorDAO());
        tblVeiculos.setModel(new AdiantamentoViagemTableModel(new ArrayList()));
        tblVeiculos.setColumnModel(new AdiantamentoViagemColumnModel());
        tblVeiculos.setReadOnly();
        // Only a set found through the search refreshes the vehicles, because objectChanged does
        // nothing.
        pnlConjuntoTransportador.addEntityChangedListener(new EntityChangedListener() {
            @Override
            public void objectChanged(Object change, Object source) {
            }

            @Override
            public void objectFindChanged(Object change, Object source) {
                mostrarVeiculos((ConjuntoTransportador) change);
            }
        });
    }

    /**
     * The vehicles of the transport set the advance is for.
     */
    private void mostrarVeiculos(ConjuntoTransportador conjunto) {
        // A null set passes an empty list in place of the set's vehicles.
        tblVeiculos.addRows(conjunto != null ? conjunto.getConjuntoTranspVeiculo() : new ArrayList(), false);
    }

    /**
     * Adds a full-width row in column 0. A positive weighty also fills vertically, as the vehicle
     * table does with 1.0, while rows given 0 keep their height.
     */
    private void addRow(Component comp, int gridy, double weighty) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = weighty > 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    /**
     * Puts the label in row 0 and its field in row 1 of the given column, so the four header
     * fields sit side by side.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = 1;
        panel.add(comp, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
        // Recorded before the null check, so loading nothing also drops the instance a later save
        // would write to.
        adiantamentoOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
        txtValorAdiantamento.setDouble(vo.getValorAdiantamento());
        txtDataFechamento.setCurrentDate(vo.getDataFechamento());
        // The closing title is shown in its text form, or left empty when the advance has none.
        txtTituloFechamento.setText(vo.getTituloFechamento() != null ? vo.getTituloFechamento().toString() : null);
        pnlConjuntoTransportador.setAndShowCurrentObject(vo.getConjuntoTransportador());
        // Refills the vehicle table for the loaded set, with an empty list when the advance has no
        // set.
        mostrarVeiculos(vo.getConjuntoTransportador());
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded advance so its identity, company and closing data survive; a new one
        // is made only when nothing was loaded.
        AdiantamentoViagem vo = adiantamentoOriginal != null ? adiantamentoOriginal : new AdiantamentoViagem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setValorAdiantamento(txtValorAdiantamento.getDouble());
        vo.setConjuntoTransportador((ConjuntoTransportador) pnlConjuntoTransportador.getCurrentObject());
        // the screen's search finds the advances of the logged company
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getAdiantamentoViagemDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset so a save after clearing does not overwrite the advance shown before.
        adiantamentoOriginal = null;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Throws for a closed or integrated advance, which refuses the edit.
        verificarFechado("alterado");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Checked before the inherited delete, so a refused advance is never deleted.
        verificarFechado("excluído");
        super.deleteAction();
    }

    /**
     * Throws with operacao completing the message. An advance counts as closed when it has either
     * a closing record or a closing date. The closing check comes first, so an advance that is
     * both closed and integrated reports being closed. A null current object passes both checks.
     */
    private void verificarFechado(String operacao) throws ExceptionService {
        AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
        if (vo != null && (vo.getFechamAdiantamentoViagem() != null || vo.getDataFechamento() != null)) {
            throw new ExceptionService("Adiantamento já fechado não pode ser " + operacao + ".");
        }
        if (vo != null && vo.getIntegAdiantViagemAdiantViagem() != null) {
            throw new ExceptionService("Adiantamento já integrado à contabilidade não pode ser " + operacao + ".");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Person and then value are required, and the first one missing shows its error, takes
        // focus and stops the save. A value of 0.0 or less is refused like a missing one.
        AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
        if (vo.getPessoa() == null) {
            DialogsHelper.showError("Informe a Pessoa.");
            pnlPessoa.requestFocus();
            return false;
        }
        if (vo.getValorAdiantamento() == null || vo.getValorAdiantamento() <= 0.0) {
            DialogsHelper.showError("Informe o Valor do Adiantamento.");
            txtValorAdiantamento.requestFocus();
            return false;
        }
        return true;
    }
}
