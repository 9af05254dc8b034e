/*
 * Swing panel for editing one CNAB transfer-purpose record. The record has an identifier, an
 * institution chosen through a filtered auto-complete lookup, and two editable tables of TED and
 * DOC purpose rows. The constructor builds the widgets, configures the lookup, then swaps the
 * placeholder table models for typed ones; each later step uses fields the first one creates.
 * currentObjectToScreen pushes a loaded record into the widgets, and screenToCurrentObject builds
 * a fresh record from them, linking every table row back to it. New and delete actions are refused
 * with an ExceptionService, and edit mode disables the four add/remove buttons before delegating
 * to the base panel.
 */
package mentor.gui.frame.cnabnovo.finalidadetransferencia;

import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaCnab;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaDoc;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaTed;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.finalidadetransferencia.model.FinalidadeTransfereciaDocColumnModel;
import mentor.gui.frame.cnabnovo.finalidadetransferencia.model.FinalidadeTransfereciaDocTableModel;
import mentor.gui.frame.cnabnovo.finalidadetransferencia.model.FinalidadeTransfereciaTedColumnModel;
import mentor.gui.frame.cnabnovo.finalidadetransferencia.model.FinalidadeTransfereciaTedTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Implements EntityChangedListener so it can register itself on the institution lookup in
 * initFields; both callbacks below have empty bodies, so choosing an institution changes nothing
 * else on the screen.
 */
public class FinalidadeTransferenciaCnabFrame extends BasePanel implements EntityChangedListener {

    /**
     * The order is required: initFields and initTable dereference widgets that only exist once
     * initComponents has run, and initTable must come after it to replace the placeholder models
     * it installs.
     */
    public FinalidadeTransferenciaCnabFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Lays out the form on a grid: label in row 0, identifier in row 1, institution lookup in row
     * 2, and the TED and DOC panels side by side in row 4.
     */
    private void initComponents() {

        pnlInstituicaoValores = new AutoCompleteSearchEntityFrame();
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        pnlFinalidadeTransfTed = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblFinalidadeTransfTed = new ContatoTable();
        pnlBotoes = new ContatoPanel();
        btnRemoverTed = new ContatoButton();
        btnAdicionarTed = new ContatoButton();
        pnlFinalidadeTransfDoc = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblFinalidadeTransfDoc = new ContatoTable();
        pnlBotoes1 = new ContatoPanel();
        btnRemoverDoc = new ContatoButton();
        btnAdicionarDoc = new ContatoButton();

        setLayout(new GridBagLayout());

        // The lookup spans 26 columns, the full form width, and its 23-pixel top inset leaves a
        // gap below the identifier field.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(23, 5, 0, 0);
        add(pnlInstituicaoValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        pnlFinalidadeTransfTed.setBorder(BorderFactory.createTitledBorder("Finalidade TED"));
        // The minimum height of 26 lets the panel shrink to little more than its titled border
        // when space is short, while the preferred height of 405 makes it far taller than the DOC
        // panel's 100.
        pnlFinalidadeTransfTed.setMinimumSize(new Dimension(550, 26));
        pnlFinalidadeTransfTed.setPreferredSize(new Dimension(550, 405));

        // Placeholder model with four generic columns; initTable replaces it with the TED table
        // model before the panel is shown.
        tblFinalidadeTransfTed.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblFinalidadeTransfTed);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Both weights are 1.0 and fill is BOTH, so the scroll pane takes all spare space inside
        // the TED panel and the button bar keeps its natural size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlFinalidadeTransfTed.add(jScrollPane2, gridBagConstraints);

        btnRemoverTed.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverTed.setText("Remover");
        btnRemoverTed.setMinimumSize(new Dimension(165, 20));
        btnRemoverTed.setPreferredSize(new Dimension(110, 20));
        // Each button delegates to a small ActionPerformed wrapper, which calls the matching add
        // or remove method further down.
        btnRemoverTed.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTedActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Remove sits at gridx 1 and Add at gridx 0, so Add appears on the left of the bar.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBotoes.add(btnRemoverTed, gridBagConstraints);

        btnAdicionarTed.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarTed.setText("Adicionar");
        btnAdicionarTed.setMinimumSize(new Dimension(165, 20));
        btnAdicionarTed.setPreferredSize(new Dimension(110, 20));
        btnAdicionarTed.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarTedActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBotoes.add(btnAdicionarTed, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 26;
        pnlFinalidadeTransfTed.add(pnlBotoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The TED panel covers columns 0 to 18 and the DOC panel starts at column 20, both in row
        // 4, which places them next to each other.
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFinalidadeTransfTed, gridBagConstraints);

        pnlFinalidadeTransfDoc.setBorder(BorderFactory.createTitledBorder("Finalidade DOC"));
        pnlFinalidadeTransfDoc.setMinimumSize(new Dimension(550, 26));
        pnlFinalidadeTransfDoc.setPreferredSize(new Dimension(550, 100));

        tblFinalidadeTransfDoc.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblFinalidadeTransfDoc);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The buttons are at row 0 and the scroll pane at row 4; GridBagLayout gives empty rows no
        // height, so the table still sits directly under the buttons.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlFinalidadeTransfDoc.add(jScrollPane1, gridBagConstraints);

        btnRemoverDoc.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverDoc.setText("Remover");
        btnRemoverDoc.setMinimumSize(new Dimension(165, 20));
        btnRemoverDoc.setPreferredSize(new Dimension(110, 20));
        btnRemoverDoc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBotoes1.add(btnRemoverDoc, gridBagConstraints);

        btnAdicionarDoc.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarDoc.setText("Adicionar");
        btnAdicionarDoc.setMinimumSize(new Dimension(165, 20));
        btnAdicionarDoc.setPreferredSize(new Dimension(110, 20));
        btnAdicionarDoc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBotoes1.add(btnAdicionarDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 26;
        pnlFinalidadeTransfDoc.add(pnlBotoes1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the DOC panel carries weight (0.1). Spare width therefore goes to its columns, and
        // spare height goes to row 4, which both panels fill vertically.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFinalidadeTransfDoc, gridBagConstraints);
    }

    private void btnRemoverTedActionPerformed(ActionEvent evt) {
        removeFinalidadeTed();
    }

    private void btnAdicionarTedActionPerformed(ActionEvent evt) {
        addFinalidadeTed();
    }

    private void btnRemoverDocActionPerformed(ActionEvent evt) {
        removeFinalidadeDoc();
    }

    private void btnAdicionarDocActionPerformed(ActionEvent evt) {
        addFinalidadeDoc();
    }

    private void initFields() {
        // The lookup only offers institutions whose liberarCnab equals (short) 1; the value is
        // cast to short to match the type compared by the filter.
        pnlInstituicaoValores.setBaseDAO(DAOFactory.getInstance().getInstituicaoValoresDAO(), Arrays.asList(new BaseFilter("liberarCnab", EnumConstantsCriteria.EQUAL, (short) 1)));
        pnlInstituicaoValores.getLblCustom().setText("Instituição de Valor");
        // Registers this panel for lookup change events, handled by objectChanged and
        // objectFindChanged.
        pnlInstituicaoValores.addEntityChangedListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is written to the widgets when no record is loaded. The rows are added with
        // addRows(..., false), the same call for both tables.
        if (currentObject != null) {
            FinalidadeTransferenciaCnab vo = (FinalidadeTransferenciaCnab) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlInstituicaoValores.setAndShowCurrentObject(vo.getInstituicaoValores());
            tblFinalidadeTransfDoc.addRows(vo.getFinalidadeDoc(), false);
            tblFinalidadeTransfTed.addRows(vo.getFinalidadeTed(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        FinalidadeTransferenciaCnab vo = new FinalidadeTransferenciaCnab();
        // The identifier is copied only when it is present and positive; for example, a blank
        // field or 0 leaves the new record's identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The cast assumes the lookup only yields InstituicaoValores; the value is null when
        // nothing has been chosen.
        vo.setInstituicaoValores((InstituicaoValores) pnlInstituicaoValores.getCurrentObject());
        // The row lists are gathered after vo is created so each row's back-reference points at
        // this new instance and not at a previous one.
        vo.setFinalidadeTed(getFinalidadesTed(vo));
        vo.setFinalidadeDoc(getFinalidadesDoc(vo));
        // Replaces currentObject entirely; the record shown before is not updated in place.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO that BasePanel uses to load and persist FinalidadeTransferenciaCnab
        // records.
        return CoreDAOFactory.getInstance().getDAOFinalidadeTransferenciaCnab();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the institution lookup rather than the identifier field.
        pnlInstituicaoValores.requestFocus();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    private void addFinalidadeTed(){
        // Appends an empty TED row whose values are then filled in the table's cells.
        FinalidadeTransferenciaTed vo = new FinalidadeTransferenciaTed();
        tblFinalidadeTransfTed.addRow(vo);
    }

    private void removeFinalidadeTed(){
        // Removes the rows currently selected in the TED table.
        tblFinalidadeTransfTed.deleteSelectedRowsFromStandardTableModel();
    }

    private void addFinalidadeDoc(){
        // Same as addFinalidadeTed, but appends an empty row to the DOC table.
        FinalidadeTransferenciaDoc vo = new FinalidadeTransferenciaDoc();
        tblFinalidadeTransfDoc.addRow(vo);
    }

    private void removeFinalidadeDoc(){
        tblFinalidadeTransfDoc.deleteSelectedRowsFromStandardTableModel();
    }

    private List<FinalidadeTransferenciaTed> getFinalidadesTed(FinalidadeTransferenciaCnab vo){
        // Sets the parent record on every TED row before the list is handed to the record. The
        // cast holds because rows only come from addFinalidadeTed and from the record's own TED
        // list.
        for (Object ob : tblFinalidadeTransfTed.getObjects()) {
            FinalidadeTransferenciaTed f = (FinalidadeTransferenciaTed) ob;
            f.setFinalidadeTransferencia(vo);
        }
        return tblFinalidadeTransfTed.getObjects();
    }

    private List<FinalidadeTransferenciaDoc> getFinalidadesDoc(FinalidadeTransferenciaCnab vo){
        // Same back-reference step as for TED rows, applied to the DOC table's rows.
        for (Object ob : tblFinalidadeTransfDoc.getObjects()) {
            FinalidadeTransferenciaDoc f = (FinalidadeTransferenciaDoc) ob;
            f.setFinalidadeTransferencia(vo);
        }
        return tblFinalidadeTransfDoc.getObjects();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion from this screen is always rejected with this message.
        throw new ExceptionService("Operação não Permitida");
    }

    private void initTable(){
        // The typed models start from empty lists. Both tables get the same four calls, so they
        // are configured identically.
        tblFinalidadeTransfDoc.setModel(new FinalidadeTransfereciaDocTableModel(new ArrayList<>()));
        tblFinalidadeTransfDoc.setColumnModel(new FinalidadeTransfereciaDocColumnModel());
        tblFinalidadeTransfDoc.setDontController();
        tblFinalidadeTransfDoc.setReadWrite();

        tblFinalidadeTransfTed.setModel(new FinalidadeTransfereciaTedTableModel(new ArrayList<>()));
        tblFinalidadeTransfTed.setColumnModel(new FinalidadeTransfereciaTedColumnModel());
        tblFinalidadeTransfTed.setDontController();
        tblFinalidadeTransfTed.setReadWrite();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creating a record from this screen is always rejected, so only existing records reach
        // the edit path.
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public void editAction() throws ExceptionService {
        // The add and remove buttons are disabled before the base edit action runs, so rows
        // already in the tables can be changed but none can be added or removed through the
        // buttons.
        btnAdicionarDoc.setEnabled(Boolean.FALSE);
        btnAdicionarTed.setEnabled(Boolean.FALSE);
        btnRemoverDoc.setEnabled(Boolean.FALSE);
        btnRemoverTed.setEnabled(Boolean.FALSE);
        super.editAction();
    }

    // Variables declaration - do not modify
    private ContatoButton btnAdicionarDoc;
    private ContatoButton btnAdicionarTed;
    private ContatoButton btnRemoverDoc;
    private ContatoButton btnRemoverTed;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlBotoes;
    private ContatoPanel pnlBotoes1;
    private ContatoPanel pnlFinalidadeTransfDoc;
    private ContatoPanel pnlFinalidadeTransfTed;
    /**
     * Restricted by the filter set in initFields; its current object becomes the record's
     * institution in screenToCurrentObject.
     */
    private AutoCompleteSearchEntityFrame pnlInstituicaoValores;
    /**
     * Holds FinalidadeTransferenciaDoc rows once initTable installs the typed model;
     * getFinalidadesDoc reads them back.
     */
    private ContatoTable tblFinalidadeTransfDoc;
    /**
     * Holds FinalidadeTransferenciaTed rows once initTable installs the typed model;
     * getFinalidadesTed reads them back.
     */
    private ContatoTable tblFinalidadeTransfTed;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration
}
