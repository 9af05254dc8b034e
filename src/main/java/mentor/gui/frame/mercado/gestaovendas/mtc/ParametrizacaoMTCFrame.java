/*
 * Swing form that edits one MTC parametrization record. The record holds an approved and a
 * rejected order situation, a table of freight percentages keyed by city, and a table of
 * operational percentages keyed by subespecie. The constructor builds the widgets, wires the DAOs
 * and button listeners, and installs the real table models; afterShow then fills both situation
 * combos. Data moves between the record and the screen through currentObjectToScreen and
 * screenToCurrentObject, and the update timestamp is kept in a field between the two. newAction
 * blocks creating a second record when one already exists, and isValidBeforeSave checks the object
 * that screenToCurrentObject built.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTC;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTCFrete;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTCSubEspecie;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.mercado.gestaovendas.mtc.model.ParametrizacaoMTCFreteColumnModel;
import mentor.gui.frame.mercado.gestaovendas.mtc.model.ParametrizacaoMTCFreteTableModel;
import mentor.gui.frame.mercado.gestaovendas.mtc.model.ParametrizacaoMTCSubEspecieColumnModel;
import mentor.gui.frame.mercado.gestaovendas.mtc.model.ParametrizacaoMTCSubEspecieTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * The form is its own ActionListener and handles all four add/remove buttons in actionPerformed by
 * comparing the event source.
 */
public class ParametrizacaoMTCFrame extends BasePanel implements ActionListener, ContatoControllerSubResourceInterface {

    /**
     * Not shown on screen: copied from the loaded record in currentObjectToScreen and written back
     * in screenToCurrentObject, so a save carries the stored update timestamp; clearScreen resets
     * it to null for a new record.
     */
    private Timestamp dataAtualizacao;

    /**
     * Used only in afterShow to log failures while loading the situation combos.
     */
    protected TLogger logger = TLogger.get(this.getClass());
    /**
     * Only stored and returned by the accessors at the end of the class; no other code in this
     * class reads it.
     */
    private LiberacaoMTCFrame liberacaoMTCFrame;
    private ContatoButton btnAdicionarSubEspecie;
    private ContatoButton btnAdicionarUF;
    private ContatoButton btnRemoverSubEspecie;
    private ContatoButton btnRemoverUF;
    private MentorComboBox cmbSituacaoPedidosAprovada;
    private MentorComboBox cmbSituacaoPedidosReprovada;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblEspecie1;
    private ContatoTable tblParametrizacaoFrete;
    private ContatoTable tblParametrizacaoSubEspecie;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Creates new form ParametrizacaoMTCFrame
     */
    public ParametrizacaoMTCFrame() {
        // The order matters: initFields and initTables use components that initComponents creates,
        // so calling them earlier would throw a NullPointerException.
        initComponents();
        initFields();
        initTables();
        // Binds the toolbar to this panel after all fields and tables are ready.
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initFields() {
        // Both combos share the same order-situation DAO; their items are loaded later by
        // updateComboBox in afterShow, not here.
        cmbSituacaoPedidosAprovada.setCoreBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        cmbSituacaoPedidosReprovada.setCoreBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        btnAdicionarSubEspecie.addActionListener(this);
        btnAdicionarUF.addActionListener(this);
        btnRemoverSubEspecie.addActionListener(this);
        btnRemoverUF.addActionListener(this);
        // Identifier, date and company cannot be typed; they are filled from the loaded record or
        // by clearScreen.
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    private void initTables() {
        // Replaces the placeholder DefaultTableModel set in initComponents with the typed freight
        // model; rows are added later through addRows when loading or addRow in adicionarUF.
        tblParametrizacaoFrete.setModel(new ParametrizacaoMTCFreteTableModel(null));
        tblParametrizacaoFrete.setColumnModel(new ParametrizacaoMTCFreteColumnModel());
        // Both tables are put in read-write mode so the percentage cells of existing rows can be
        // edited in place.
        tblParametrizacaoFrete.setReadWrite();
        // Same setup for the subespecie table, whose rows are added by adicionarSubEspecie.
        tblParametrizacaoSubEspecie.setModel(new ParametrizacaoMTCSubEspecieTableModel(null));
        tblParametrizacaoSubEspecie.setColumnModel(new ParametrizacaoMTCSubEspecieColumnModel());
        tblParametrizacaoSubEspecie.setReadWrite();
    }

    /**
     * Builds the components and the layout of the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblEspecie = new ContatoLabel();
        cmbSituacaoPedidosAprovada = new MentorComboBox();
        lblEspecie1 = new ContatoLabel();
        cmbSituacaoPedidosReprovada = new MentorComboBox();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblParametrizacaoFrete = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnAdicionarUF = new ContatoButton();
        btnRemoverUF = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblParametrizacaoSubEspecie = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarSubEspecie = new ContatoButton();
        btnRemoverSubEspecie = new ContatoButton();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtEmpresa, gridBagConstraints);

        lblEspecie.setText("Situação Pedidos Aprovada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblEspecie, gridBagConstraints);

        cmbSituacaoPedidosAprovada.setMaximumSize(new Dimension(400, 20));
        cmbSituacaoPedidosAprovada.setMinimumSize(new Dimension(400, 20));
        cmbSituacaoPedidosAprovada.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbSituacaoPedidosAprovada, gridBagConstraints);

        lblEspecie1.setText("Situaçao Pedidos Reprovada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblEspecie1, gridBagConstraints);

        cmbSituacaoPedidosReprovada.setMaximumSize(new Dimension(400, 20));
        cmbSituacaoPedidosReprovada.setMinimumSize(new Dimension(400, 20));
        cmbSituacaoPedidosReprovada.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbSituacaoPedidosReprovada, gridBagConstraints);

        // Designer placeholder with four empty rows and generic titles; initTables overwrites it
        // with the freight model right after construction.
        tblParametrizacaoFrete.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // The table sits in a scroll pane that fills the tab (weights 1.0, fill BOTH), with the
        // button row below it.
        jScrollPane1.setViewportView(tblParametrizacaoFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // The add button carries the find icon because clicking it opens a finder dialog, which
        // picks cities, not typed values.
        btnAdicionarUF.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarUF.setText("Adicionar");
        btnAdicionarUF.setMinimumSize(new Dimension(120, 20));
        btnAdicionarUF.setPreferredSize(new Dimension(120, 20));
        contatoPanel5.add(btnAdicionarUF, new GridBagConstraints());

        btnRemoverUF.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverUF.setText("Remover");
        btnRemoverUF.setMinimumSize(new Dimension(120, 20));
        btnRemoverUF.setPreferredSize(new Dimension(120, 20));
        contatoPanel5.add(btnRemoverUF, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        // First tab holds the freight percentages; the second tab, added below, holds the
        // subespecie percentages.
        contatoTabbedPane2.addTab("Frete (%)", contatoPanel3);

        // Same designer placeholder for the subespecie table, also replaced in initTables.
        tblParametrizacaoSubEspecie.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblParametrizacaoSubEspecie);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        // Mirrors the freight tab: find icon for add, delete icon for remove, both fixed at 120 by
        // 20.
        btnAdicionarSubEspecie.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarSubEspecie.setText("Adicionar");
        btnAdicionarSubEspecie.setMinimumSize(new Dimension(120, 20));
        btnAdicionarSubEspecie.setPreferredSize(new Dimension(120, 20));
        contatoPanel6.add(btnAdicionarSubEspecie, new GridBagConstraints());

        btnRemoverSubEspecie.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverSubEspecie.setText("Remover");
        btnRemoverSubEspecie.setMinimumSize(new Dimension(120, 20));
        btnRemoverSubEspecie.setPreferredSize(new Dimension(120, 20));
        contatoPanel6.add(btnRemoverSubEspecie, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane2.addTab("Operacional/Subespécie(%)", contatoPanel4);

        // The tabbed pane spans 12 columns from row 9 and takes all extra space, so the tables
        // grow with the window.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(contatoTabbedPane2, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        // Toolbar is added with default constraints, so it lands in the next free cell of the
        // grid.
        contatoPanel2.add(contatoToolbarItens1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // When no record is current, nothing is changed and the screen keeps whatever it showed
        // before.
        ParametrizacaoMTC vo = (ParametrizacaoMTC) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Expects the loaded record to carry a company; its toString is what the read-only
            // field shows.
            txtEmpresa.setText(vo.getEmpresa().toString());
            cmbSituacaoPedidosAprovada.setSelectedItem(vo.getSituacaoPedidosAprovada());
            cmbSituacaoPedidosReprovada.setSelectedItem(vo.getSituacaoPedidosReprovada());
            // Loads the stored child rows into the two tables, and these same row objects are read
            // back in screenToCurrentObject.
            tblParametrizacaoFrete.addRows(vo.getParametrizacaoMTCFrete(), false);
            tblParametrizacaoSubEspecie.addRows(vo.getParametrizacaoMTCSubEspecie(), false);
            // Keeps the stored timestamp so screenToCurrentObject can put it back on the rebuilt
            // record.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh record on each call instead of changing currentObject, so every value
        // saved must be copied from the screen or from the fields here.
        ParametrizacaoMTC vo = new ParametrizacaoMTC();
        // The identifier is set only for a positive value; a blank or zero field leaves it unset
        // on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company always comes from the logged-in company, not from the text shown in the
        // read-only field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setSituacaoPedidosAprovada((SituacaoPedidos) cmbSituacaoPedidosAprovada.getSelectedItem());
        vo.setSituacaoPedidosReprovada((SituacaoPedidos) cmbSituacaoPedidosReprovada.getSelectedItem());
        // Each freight row gets a back-reference to the new record before the list is attached;
        // for example, rows for two cities both end up pointing at this same vo, the object that
        // will be saved.
        for (Object o : tblParametrizacaoFrete.getObjects()) {
            ParametrizacaoMTCFrete p = (ParametrizacaoMTCFrete) o;
            p.setParametrizacaoMTC(vo);
        }
        vo.setParametrizacaoMTCFrete(tblParametrizacaoFrete.getObjects());
        // Same back-reference step for the subespecie rows, for the same reason.
        for (Object o : tblParametrizacaoSubEspecie.getObjects()) {
            ParametrizacaoMTCSubEspecie p = (ParametrizacaoMTCSubEspecie) o;
            p.setParametrizacaoMTC(vo);
        }
        vo.setParametrizacaoMTCSubEspecie(tblParametrizacaoSubEspecie.getObjects());
        // Replaces the current object; isValidBeforeSave reads this new instance, so this method
        // must run before validation.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Same DAO that newAction queries when checking whether a record already exists.
        return CoreDAOFactory.getInstance().getDAOParametrizacaoMTC();
    }

    @Override
    public void getFirstFocus() {
        cmbSituacaoPedidosAprovada.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source with each button; events from any other source fall through
        // and do nothing.
        if (e.getSource().equals(btnAdicionarSubEspecie)) {
            adicionarSubEspecie();
        } else if (e.getSource().equals(btnRemoverSubEspecie)) {
            removerSubEspecie();
        } else if (e.getSource().equals(btnAdicionarUF)) {
            adicionarUF();
        } else if (e.getSource().equals(btnRemoverUF)) {
            removerUF();
        }
    }

    private void adicionarSubEspecie() {
        // Opens a finder on the subespecie DAO; a null result skips all the steps below and shows
        // no message.
        @SuppressWarnings("unchecked")
        List<SubEspecie> subEspecies = FinderFrame.find(DAOFactory.getInstance().getDAOSubEspecie());
        if (subEspecies != null) {
            // Records whether any chosen item was a duplicate, so the error is shown once at the
            // end rather than once per item.
            boolean exists = false;
            for (SubEspecie s : subEspecies) {
                boolean achou = false;
                for (Object o : tblParametrizacaoSubEspecie.getObjects()) {
                    ParametrizacaoMTCSubEspecie p = (ParametrizacaoMTCSubEspecie) o;
                    // Matches by identifier, not by object, so a subespecie already in the table
                    // is found even when the finder returns a different instance; for example,
                    // with ids 3 and 5 in the table, choosing 3 and 7 adds only 7 and then shows
                    // the error once.
                    if (p.getSubEspecie().getIdentificador().equals(s.getIdentificador())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    ParametrizacaoMTCSubEspecie pp = new ParametrizacaoMTCSubEspecie();
                    // New rows start at 0.0 percent and are meant to be edited in the table
                    // afterwards.
                    pp.setPercentualOperacional(0.0);
                    pp.setSubEspecie(s);
                    tblParametrizacaoSubEspecie.addRow(pp);
                } else {
                    exists = true;
                }
            }
            if (exists) {
                DialogsHelper.showError("Algumas SubEspécies não puderam ser adicionadas pois já existem na tabela!");
            }
        }
    }

    private void removerSubEspecie() {
        // Removes the selected rows from the table model; the removal reaches the record only
        // through the next screenToCurrentObject.
        tblParametrizacaoSubEspecie.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarUF() {
        // Same flow as adicionarSubEspecie, but picks cities and checks duplicates by city
        // identifier.
        @SuppressWarnings("unchecked")
        List<Cidade> cidades = FinderFrame.find(DAOFactory.getInstance().getDAOCidade());
        if (cidades != null) {
            boolean exists = false;
            for (Cidade s : cidades) {
                boolean achou = false;
                for (Object o : tblParametrizacaoFrete.getObjects()) {
                    ParametrizacaoMTCFrete p = (ParametrizacaoMTCFrete) o;
                    if (p.getCidade().getIdentificador().equals(s.getIdentificador())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    ParametrizacaoMTCFrete pp = new ParametrizacaoMTCFrete();
                    // Each new city row starts with a 0.0 freight percentage.
                    pp.setPercentualFrete(0.0);
                    pp.setCidade(s);
                    tblParametrizacaoFrete.addRow(pp);
                } else {
                    exists = true;
                }
            }
            if (exists) {
                // Shown once if any chosen city was already in the table; the cities that were not
                // duplicates are still added.
                DialogsHelper.showError("Algumas UF's não puderam ser adicionadas pois já existem na tabela!");
            }
        }
    }

    private void removerUF() {
        // Removes the selected freight rows; like the subespecie removal, it affects the record
        // only on the next screenToCurrentObject.
        tblParametrizacaoFrete.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Both combos load inside one try block, so if the first one throws, the second is not
            // loaded.
            cmbSituacaoPedidosAprovada.updateComboBox();
            cmbSituacaoPedidosReprovada.updateComboBox();
        } catch (ExceptionService ex) {
            // A service error while loading is logged and reported as a search failure.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Situações de Pedido!");
        } catch (ExceptionNotFound ex) {
            // ExceptionNotFound is reported as having no order situations registered yet, which
            // leaves nothing to choose in the combos.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Primeiro, cadastre uma Situação de Pedido!");
        }
    }

    @Override
    public void clearScreen() {
        // Only the date, timestamp and company are reset here; the combos and tables are not
        // cleared by this method.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only one parametrization is allowed: if the lookup returns any record, the exception
        // stops the new action.
        List lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOParametrizacaoMTC());
        if (lista != null && !lista.isEmpty()) {
            throw new ExceptionService("Já existe uma parametrização cadastrada!");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on the object built by screenToCurrentObject; checks run in order and stop at the
        // first failure, putting focus on the widget that needs fixing.
        ParametrizacaoMTC vo = (ParametrizacaoMTC) currentObject;
        // The initial true is overwritten at once by the first check.
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getSituacaoPedidosAprovada());
        if (!retValue.booleanValue()) {
            DialogsHelper.showError("Informe a Situaçao de pedidos aprovada!");
            cmbSituacaoPedidosAprovada.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSituacaoPedidosReprovada());
        if (!retValue.booleanValue()) {
            DialogsHelper.showError("Informe a Situaçao de pedidos reprovada!");
            cmbSituacaoPedidosReprovada.requestFocus();
            return false;
        }
        // A null or empty freight list fails; the percentage values in the rows are not checked,
        // so rows left at 0.0 pass.
        if (vo.getParametrizacaoMTCFrete() == null || vo.getParametrizacaoMTCFrete().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um percentual de frete!");
            tblParametrizacaoFrete.requestFocus();
            return false;
        }
        // Same rule for the subespecie rows: at least one row is needed, and a 0.0 percentage is
        // accepted.
        if (vo.getParametrizacaoMTCSubEspecie() == null || vo.getParametrizacaoMTCSubEspecie().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um percentual operacional!");
            tblParametrizacaoSubEspecie.requestFocus();
            return false;
        }
        return true;
    }

    // <editor-fold defaultstate="collapsed" desc="GET/SET">
    public LiberacaoMTCFrame getLiberacaoMTCFrame() {
        // Returns the frame stored by setLiberacaoMTCFrame, or null if it was never set.
        return liberacaoMTCFrame;
    }

    public void setLiberacaoMTCFrame(LiberacaoMTCFrame liberacaoMTCFrame) {
        // Stores the reference only; nothing in this class calls into it.
        this.liberacaoMTCFrame = liberacaoMTCFrame;
    }
    // </editor-fold>

}
