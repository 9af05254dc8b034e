/*
 * A Swing editing panel for an Aidf record that is bound to one NotaFiscalPropria and holds one
 * ItemAidf row per item of that note. The user picks a note through a finder. The note's number,
 * series, issue date and client are then shown read-only, and the table gains an ItemAidf for each
 * note item not already listed. Rows can be deleted and restored by reloading from the same note.
 * The notaPropria field is shared by every method that fills, clears or saves the note.
 * screenToCurrentObject builds a fresh Aidf into currentObject, and isValidBeforeSave reads that
 * object, so the first must run before the second.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf;

import com.touchcomp.basementor.model.vo.Aidf;
import com.touchcomp.basementor.model.vo.ItemAidf;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoEdit;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.model.ItemAidfColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.model.ItemAidfTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The panel is its own ActionListener, and actionPerformed tells the three buttons registered in
 * initFields apart by event source.
 */
public class AidfFrame extends BasePanel implements ActionListener, ContatoEdit {

    /**
     * No screen field shows this value, so it is kept here only to carry the value read in
     * currentObjectToScreen into the new Aidf built by screenToCurrentObject; without it, every
     * rebuilt object would get a null update timestamp.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(AidfFrame.class);

    /**
     * The note currently chosen. It is set by the finder or by a loaded Aidf, and cleared by
     * clearNotaPropria and clearScreen. It is the source for the rows created in
     * criarRecarregarItensAidf and the note written by screenToCurrentObject.
     */
    private NotaFiscalPropria notaPropria;

    /**
     * initFields and initTable use widgets that initComponents creates, so they must run after it;
     * initTable also replaces the placeholder table model that initComponents installs.
     */
    public AidfFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * The note fields are made read-only because they are only ever filled from the chosen
     * NotaFiscalPropria, never typed in.
     */
    private void initFields() {
        btnPesquisarNotaPropria.addActionListener(this);
        btnExcluir.addActionListener(this);
        btnRecarregar.addActionListener(this);
        txtNrNota.setReadOnly();
        txtSerieNota.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtIdentificadorCliente.setReadOnly();
        txtNomeCliente.setReadOnly();
    }

    /**
     * Installs the ItemAidf-specific model and columns and makes the table editable, so per-row
     * values such as the ones isValidBeforeSave requires can be typed into the cells.
     */
    private void initTable() {
        tblItens.setModel(new ItemAidfTableModel(null));
        tblItens.setColumnModel(new ItemAidfColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarNotaPropria = new ContatoSearchButton();
        lblSerie = new ContatoLabel();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlPessoa = new ContatoPanel();
        txtNomeCliente = new ContatoTextField();
        lblIdentificadorPessoa = new ContatoLabel();
        lblCliente = new ContatoLabel();
        txtIdentificadorCliente = new IdentificadorTextField();
        jScrollPane3 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnExcluir = new ContatoSearchButton();
        btnRecarregar = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Nota Fiscal Própria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 153, 255))); // NOI18N

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(btnPesquisarNotaPropria, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(lblSerie, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtSerieNota, gridBagConstraints);

        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtNrNota, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        txtNomeCliente.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeCliente, gridBagConstraints);

        lblIdentificadorPessoa.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorPessoa, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(900, 336));
        jScrollPane3.setPreferredSize(new Dimension(900, 336));

        // This four-row placeholder model is discarded when the constructor calls initTable.
        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        btnExcluir.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnExcluir.setText("Excluir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(btnExcluir, gridBagConstraints);

        btnRecarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecarregar.setText("Recarregar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(btnRecarregar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        add(contatoPanel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current object. Otherwise vo.getEmpresa() must be
        // non-null, because toString is called on it directly.
        if (currentObject != null) {
            Aidf vo = (Aidf) currentObject;
            // The identifier field is only set when the loaded object has one, so a record without
            // an id leaves whatever the field already held.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().toString());
            notaPropria = vo.getNotaPropria();
            // This runs before the rows are added. With a null note, notaPropriaToScreen calls
            // clearNotaPropria, which empties the table, and that would wipe rows added earlier.
            notaPropriaToScreen();
            tblItens.addRows(vo.getItemAidf(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new Aidf is built on every call instead of editing the loaded one, so every persisted
        // value has to be copied in here.
        Aidf vo = new Aidf();
        // An empty, zero or negative identifier is left unset on the new object, so such a screen
        // is handled as a record with no id.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNotaPropria(notaPropria);
        // The company always comes from the logged-in session, not from the text shown in
        // txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // getItensAidf sets each row's back-reference to this new vo before the list is attached
        // to it.
        vo.setItemAidf(getItensAidf(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAidf();
    }

    @Override
    public void getFirstFocus() {
        btnPesquisarNotaPropria.requestFocus();
    }

    /**
     * Changes the row objects in place, pointing each at vo, and then returns the table's own
     * object list, so the returned items are the same instances the table shows.
     */
    private List<ItemAidf> getItensAidf(Aidf vo) {
        for (Object o : tblItens.getObjects()) {
            ItemAidf item = (ItemAidf) o;
            item.setAidf(vo);
        }
        return tblItens.getObjects();
    }

    /**
     * A non-null note must have a billing unit with a client, because both are dereferenced
     * without checks. A null note clears the note fields and the item table through
     * clearNotaPropria.
     */
    private void notaPropriaToScreen() {
        if (notaPropria != null) {
            txtNrNota.setInteger(notaPropria.getNumeroNota());
            txtSerieNota.setText(notaPropria.getSerie());
            txtDataEmissao.setCurrentDate(notaPropria.getDataEmissaoNota());
            txtIdentificadorCliente.setLong(notaPropria.getUnidadeFatCliente().getCliente().getIdentificador());
            txtNomeCliente.setText(notaPropria.getUnidadeFatCliente().toString());
        } else {
            clearNotaPropria();
        }
    }

    /**
     * The table is cleared together with the note fields, so rows never stay on screen without the
     * note they were created from.
     */
    private void clearNotaPropria() {
        txtNrNota.clear();
        txtSerieNota.clear();
        txtDataEmissao.clear();
        txtIdentificadorCliente.clear();
        txtNomeCliente.clear();
        tblItens.clear();
        notaPropria = null;
    }

    /**
     * After the base clear, the registration date is reset to now and the company to the logged
     * one. Resetting notaPropria stops Recarregar from reloading items of the note shown before.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        notaPropria = null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotaPropria)) {
            pesquisarNotaPropria();
        } else if (e.getSource().equals(btnExcluir)) {
            excluirItemAidf();
        } else if (e.getSource().equals(btnRecarregar)) {
            recarregarItens();
        }
    }

    private void pesquisarNotaPropria() {
        // Cancelling the search (null) keeps any previously chosen note.
        NotaFiscalPropria nota = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        if (nota != null) {
            // If no note was chosen before, nota.equals(null) is false and the clear runs
            // harmlessly. Choosing the same note again keeps the rows and any values typed into
            // them.
            if (!nota.equals(notaPropria)) {
                tblItens.clear();
            }
            notaPropria = nota;
            // The note is prepared before it is displayed and its items are read, since both
            // notaPropriaToScreen and criarRecarregarItensAidf walk its client and items.
            initializeNotaPropria(notaPropria);
            notaPropriaToScreen();
            // Rows are only appended for note items not already in the table, so picking the same
            // note again adds nothing; picking a different note first clears the old rows.
            criarRecarregarItensAidf();
        }
    }

    /**
     * Creates a new ItemAidf linked to each note item that no row references yet, and appends them
     * in one call. For example, with note items A, B and C and rows for A and C (B was deleted),
     * only a row for B is added and the A and C rows keep their entered values.
     */
    private void criarRecarregarItensAidf() {
        List dados = new ArrayList();
        for (Object o : notaPropria.getItensNotaPropria()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            if (!existsItemInTable(i)) {
                ItemAidf item = new ItemAidf();
                item.setItemNotaPropria(i);
                dados.add(item);
            }
        }
        tblItens.addRows(dados, true);
    }

    /**
     * Linear scan that compares each row's note item with equals, so a refresh costs about rows ×
     * note items comparisons. It expects every row to have a non-null note item, which holds for
     * rows made by criarRecarregarItensAidf.
     */
    private boolean existsItemInTable(ItemNotaFiscalPropria i) {
        for (Object o : tblItens.getObjects()) {
            ItemAidf itemAidf = (ItemAidf) o;
            if (itemAidf.getItemNotaPropria().equals(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the selected rows are removed. Because existsItemInTable then no longer finds their
     * note items, a later Recarregar recreates them as fresh rows without typed values.
     */
    private void excluirItemAidf() {
        tblItens.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Prepares the same note again and adds rows only for missing items, so existing rows survive.
     * Without a chosen note it just shows an informational message.
     */
    private void recarregarItens() {
        if (notaPropria != null) {
            initializeNotaPropria(notaPropria);
            criarRecarregarItensAidf();
        } else {
            DialogsHelper.showInfo("Primeiro selecione uma nota!");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        Aidf vo = (Aidf) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getNotaPropria());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Nota Fiscal Própria.");
            btnPesquisarNotaPropria.requestFocus();
            return false;
        }
        // An empty item list can happen when the note has no items or every row was deleted with
        // Excluir.
        if ((vo.getItemAidf() == null) || (vo.getItemAidf().isEmpty())) {
            DialogsHelper.showInfo("Informe ao menos um item!");
            btnPesquisarNotaPropria.requestFocus();
            return false;
        }
        // For each item, the authorization number is checked before the series. An item missing
        // both reports only the authorization message. For example, with item 1 complete and item
        // 2 missing just its series, the series message is shown.
        for (Object o : vo.getItemAidf()) {
            ItemAidf i = (ItemAidf) o;
            retValue = TextValidation.validateRequired(i.getNrAutorizacao());
            if (!retValue) {
                DialogsHelper.showError("Informe o Nr. de Autorização para todos os itens.");
                tblItens.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(i.getSerie());
            if (!retValue) {
                DialogsHelper.showError("Informe a Série para todos os itens.");
                tblItens.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * While an existing record is edited, the finder button is disabled so its note cannot be
     * swapped. Excluir and Recarregar stay enabled, so rows can still be removed and restored from
     * the same note.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        btnPesquisarNotaPropria.setEnabled(false);
    }

    /**
     * Re-enables the finder, which a previous editAction left disabled.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        btnPesquisarNotaPropria.setEnabled(true);
    }

    /**
     * Runs initializeObject through the note DAO, with level 1, on the note, each of its items and
     * each item's product, in that order.
     */
    private void initializeNotaPropria(NotaFiscalPropria nota) {
        initializeObject(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), nota, 1);
        for (Object o : nota.getItensNotaPropria()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            initializeObject(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), i, 1);
            initializeObject(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), i.getProduto(), 1);
        }
    }

    @Override
    public void initializeObject(Object o) {
        Aidf vo = (Aidf) o;
        initializeObject(CoreDAOFactory.getInstance().getDAOAidf(), vo, 1);
        initializeObject(CoreDAOFactory.getInstance().getDAOAidf(), vo.getNotaPropria(), 1);
        for (Object ob : vo.getItemAidf()) {
            ItemAidf i = (ItemAidf) ob;
            initializeObject(CoreDAOFactory.getInstance().getDAOAidf(), i, 1);
            initializeObject(CoreDAOFactory.getInstance().getDAOAidf(), i.getItemNotaPropria(), 1);
            initializeObject(CoreDAOFactory.getInstance().getDAOAidf(), i.getItemNotaPropria().getProduto(), 1);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnExcluir;
    /**
     * Enabled or disabled by newAction and editAction. Clicking it goes through actionPerformed to
     * pesquisarNotaPropria.
     */
    private ContatoSearchButton btnPesquisarNotaPropria;
    private ContatoSearchButton btnRecarregar;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane3;
    protected ContatoLabel lblCliente;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblIdentificadorPessoa;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlPessoa;
    /**
     * Holds ItemAidf objects. The list from getObjects is what getItensAidf attaches to the saved
     * Aidf and what existsItemInTable searches.
     */
    private ContatoTable tblItens;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorCliente;
    protected ContatoTextField txtNomeCliente;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoTextField txtSerieNota;
    // End of variables declaration//GEN-END:variables

}
