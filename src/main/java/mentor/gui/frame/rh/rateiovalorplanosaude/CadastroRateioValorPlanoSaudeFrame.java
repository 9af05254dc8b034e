/*
 * Edits one apportionment record made of a plan operator and a table of holder items, each holder
 * item carrying its own list of dependent items. Choosing a holder row makes mostrarDependentes
 * refill the lower table from that holder's list, so the lower table shows the dependents of the
 * selected holder, or none. Adding a holder reads the collaborator's active dependents through the
 * Hibernate session and gives every value 0.0. screenToCurrentObject builds a new record from the
 * identifier, operator and holder rows, and isValidBeforeSave passes only once setPeriodo has
 * received a date, an operator is chosen and there is a holder.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude;

import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.ItemCadastroDependentePlanoSaude;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.rateiovalorplanosaude.model.ItemColaboradorPlanoSaudeColumnModel;
import mentor.gui.frame.rh.rateiovalorplanosaude.model.ItemColaboradorPlanoSaudeTableModel;
import mentor.gui.frame.rh.rateiovalorplanosaude.model.ItemDependentePlanoSaudeColumnModel;
import mentor.gui.frame.rh.rateiovalorplanosaude.model.ItemDependentePlanoSaudeTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.finder.BaseFilter;

/**
 * Health plan values of the DIRF apportionment, one record per plan operator: the holders paid in
 * the year with their value, and under each holder the value of each dependent.
 */
public class CadastroRateioValorPlanoSaudeFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * The apportionment period, given from outside through setPeriodo; in this class it is only
     * read by isValidBeforeSave, which refuses to save while it is null.
     */
    private Date periodo;

    public CadastroRateioValorPlanoSaudeFrame() {
        // initComponents must run first, since every component used below is created there.
        initComponents();
        toolbarItens.setBasePanel(this);
        pnlConvenio.setBaseDAO(CoreDAOFactory.getInstance().getDAOConvenioPlanoSaude());
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        // Both tables start on empty lists; rows come later from currentObjectToScreen,
        // adicionarTitular or mostrarDependentes.
        tblTitulares.setModel(new ItemColaboradorPlanoSaudeTableModel(new ArrayList()));
        tblTitulares.setColumnModel(new ItemColaboradorPlanoSaudeColumnModel());
        tblTitulares.setReadWrite();
        // Any change of selection, including one that leaves no row selected, reruns
        // mostrarDependentes, which keeps the two tables in step.
        tblTitulares.getSelectionModel().addListSelectionListener(e -> mostrarDependentes());
        tblDependentes.setModel(new ItemDependentePlanoSaudeTableModel(new ArrayList()));
        tblDependentes.setColumnModel(new ItemDependentePlanoSaudeColumnModel());
        tblDependentes.setReadWrite();
    }

    /**
     * Builds a grid of seven rows and three columns: toolbar, identifier label and field, operator
     * search, collaborator search with its add and remove buttons, then the holder and dependent
     * tables, each spanning all three columns.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlConvenio = new SearchEntityFrame();
        pnlColaborador = new SearchEntityFrame();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        tblTitulares = new ContatoTable();
        tblDependentes = new ContatoTable();

        setLayout(new GridBagLayout());

        add(toolbarItens, constraints(0, 0, 3));
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 1, 1));
        txtIdentificador.setReadOnly();
        // The identifier field is held at 80 pixels wide with its own preferred height, set as
        // both minimum and preferred size so the grid does not shrink it.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 2, 1));

        pnlConvenio.setBorder(BorderFactory.createTitledBorder("Operadora do Plano de Saúde"));
        add(pnlConvenio, constraints(0, 3, 3));

        pnlColaborador.setBorder(BorderFactory.createTitledBorder("Colaborador Titular"));
        add(pnlColaborador, constraints(0, 4, 1));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(evt -> adicionarTitular());
        add(btnAdicionar, constraints(1, 4, 1));
        btnRemover.setText("Remover");
        btnRemover.addActionListener(evt -> removerTitular());
        add(btnRemover, constraints(2, 4, 1));

        JScrollPane scrollTitulares = new JScrollPane(tblTitulares);
        scrollTitulares.setPreferredSize(new Dimension(600, 150));
        scrollTitulares.setBorder(BorderFactory.createTitledBorder("Titulares"));
        add(scrollTitulares, constraints(0, 5, 3));

        JScrollPane scrollDependentes = new JScrollPane(tblDependentes);
        scrollDependentes.setPreferredSize(new Dimension(600, 120));
        scrollDependentes.setBorder(BorderFactory.createTitledBorder("Dependentes do Titular"));
        // Only this last cell gets weights, so the spare room of the panel goes to its row and
        // column and the rows above stay packed at the top; with no fill set the scroll pane
        // itself keeps its preferred size.
        GridBagConstraints gridBagConstraints = constraints(0, 6, 3);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollDependentes, gridBagConstraints);
    }

    /**
     * Shared cell settings: column x, row y, spanning width columns, anchored at the top-left with
     * 3 pixels above and 5 to the left.
     */
    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = width;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        return gridBagConstraints;
    }

    /**
     * Only collaborators of the logged company are searched.
     */
    public void personalizarPesquisaColaborador() {
        // Replaces the unfiltered DAO set in the constructor; nothing in this class calls it, so
        // the filter applies only once outside code does.
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador(),
                Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
    }

    private void mostrarDependentes() {
        // Clearing first stops the rows of the previous holder from staying when the selection
        // moves; with no holder selected the table is left empty.
        tblDependentes.clearTable();
        ItemCadastroRateioValorPlanoSaude titular = (ItemCadastroRateioValorPlanoSaude) tblTitulares.getSelectedObject();
        if (titular != null) {
            tblDependentes.addRows(titular.getDependentes(), false);
        }
    }

    /**
     * The holder comes with the active dependents registered for the collaborator, each with no
     * value yet.
     */
    private void adicionarTitular() {
        // Refuses a missing collaborator and one already among the holders, compared with equals
        // against the collaborator of each row; adding the same person twice shows the error and
        // changes nothing.
        Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
        if (colaborador == null) {
            DialogsHelper.showError("Primeiro, informe o colaborador.");
            return;
        }
        for (Object o : tblTitulares.getObjects()) {
            if (colaborador.equals(((ItemCadastroRateioValorPlanoSaude) o).getColaborador())) {
                DialogsHelper.showError("Colaborador já informado.");
                return;
            }
        }
        ItemCadastroRateioValorPlanoSaude titular = new ItemCadastroRateioValorPlanoSaude();
        titular.setColaborador(colaborador);
        titular.setValorPlanoSaudeTitular(0.0);
        // HQL over the open session: only this collaborator's dependents whose ativo flag is the
        // short 1, ordered by name; e.g. three active dependents and one inactive give three
        // dependent items, each at 0.0.
        List dependentes = CoreBdUtil.getInstance().getSession()
                .createQuery("from DependenteColaborador d where d.colaborador = :colaborador and d.ativo = :ativo order by d.nome")
                .setEntity("colaborador", colaborador)
                .setShort("ativo", (short) 1)
                .list();
        for (Object o : dependentes) {
            ItemCadastroDependentePlanoSaude item = new ItemCadastroDependentePlanoSaude();
            item.setDependente((DependenteColaborador) o);
            item.setValorPlanoDependente(0.0);
            titular.getDependentes().add(item);
        }
        tblTitulares.addRow(titular);
        // The search panel is emptied after each addition so the next holder can be picked at
        // once.
        pnlColaborador.setCurrentObject(null);
        pnlColaborador.currentObjectToScreen();
    }

    private void removerTitular() {
        // The dependent table is cleared too, as it may still be showing the items of a holder
        // just removed.
        tblTitulares.deleteSelectedRowsFromStandardTableModel();
        tblDependentes.clearTable();
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroRateioValorPlanoSaude vo = (CadastroRateioValorPlanoSaude) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlConvenio.setCurrentObject(vo.getConvenio());
            pnlConvenio.currentObjectToScreen();
            tblTitulares.addRows(vo.getItens(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        CadastroRateioValorPlanoSaude vo = new CadastroRateioValorPlanoSaude();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConvenio((ConvenioPlanoSaude) pnlConvenio.getCurrentObject());
        vo.setItens(tblTitulares.getObjects());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setLong(null);
        tblTitulares.clearTable();
        tblDependentes.clearTable();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCadastroRateioPlanoSaude();
    }

    @Override
    public void getFirstFocus() {
        pnlConvenio.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        CadastroRateioValorPlanoSaude vo = (CadastroRateioValorPlanoSaude) currentObject;
        if (periodo == null) {
            DialogsHelper.showError("Primeiro, informe o período do rateio.");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getConvenio())) {
            DialogsHelper.showError("Primeiro, informe a operadora do plano de saúde.");
            pnlConvenio.requestFocus();
            return false;
        }
        if (vo.getItens().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um titular.");
            pnlColaborador.requestFocus();
            return false;
        }
        return true;
    }

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlColaborador;
    private SearchEntityFrame pnlConvenio;
    private ContatoTable tblDependentes;
    private ContatoTable tblTitulares;
    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
}
