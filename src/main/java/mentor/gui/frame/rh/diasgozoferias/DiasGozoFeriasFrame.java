/*
 * Swing panel that edits one DiasGozoFerias record: header fields for identifier, registration
 * date, company, weekly working hours and vacation entitlement days, plus an editable table of
 * ItemDiasGozoFerias rows. currentObjectToScreen copies a loaded record into the widgets.
 * screenToCurrentObject builds a new record from the widgets and points every table row back at
 * that record. isValidBeforeSave checks that built record, so screenToCurrentObject has to run
 * before it. The dataAtualizacao field carries the loaded record's update timestamp across that
 * round trip. confirmAction turns the item unique-constraint error into a readable message.
 */
package mentor.gui.frame.rh.diasgozoferias;

import com.touchcomp.basementor.model.vo.DiasGozoFerias;
import com.touchcomp.basementor.model.vo.ItemDiasGozoFerias;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.diasgozoferias.model.ItemDiasGozoColumnModel;
import mentor.gui.frame.rh.diasgozoferias.model.ItemDiasGozoTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class DiasGozoFeriasFrame extends BasePanel {

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoTable tblItens;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDoubleTextField txtDiasDireitoFerias;
    private ContatoTextField txtEmpresa;
    private ContatoDoubleTextField txtJornadaTrabalho;
    
    @Override
    public void confirmAction() throws ExceptionService {
        
        try {
            super.confirmAction();        
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ITEM_DIAS_GOZO_FERIAS")) {

                // The screen is kept as it is, so the user can correct the index and save again.
                throw new ExceptionService("Já existe um Item Dias Gozo com o mesmo índice, verifique os dados antes de prosseguir.");

            } else {

                throw ex;

            }
        }
        
    }

    /**
     * Builds the widgets on a GridBagLayout. Placement comes from gridx/gridy, not from the order
     * of the add calls: row 0 label, row 1 code/date/company, rows 2-3 vacation days, rows 4-5
     * weekly hours, row 8 buttons, rows 9-10 the table.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtJornadaTrabalho = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtDiasDireitoFerias = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Estado Civil");
        txtCodigo.setMinimumSize(new Dimension(70, 18));
        txtCodigo.setPreferredSize(new Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 15, 0);
        add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 128-pixel left inset pushes the date field well to the right of the code field in
        // the same row.
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Giving the company field horizontal weight makes it, rather than the narrow fields,
        // absorb extra width in row 1.
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        // This four-column model lasts only until initTable, which the constructor calls right
        // after initComponents, installs ItemDiasGozoTableModel.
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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        // With fill BOTH and both weights at 1.0, the table grows in both directions when the
        // panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionarItem.setText("Adicionar Item");
        btnAdicionarItem.setMaximumSize(new Dimension(151, 23));
        btnAdicionarItem.setMinimumSize(new Dimension(151, 23));
        btnAdicionarItem.setPreferredSize(new Dimension(151, 23));
        btnAdicionarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(btnAdicionarItem, gridBagConstraints);

        btnRemoverItem.setText("Remover Item");
        btnRemoverItem.setMaximumSize(new Dimension(151, 23));
        btnRemoverItem.setMinimumSize(new Dimension(151, 23));
        btnRemoverItem.setPreferredSize(new Dimension(151, 23));
        btnRemoverItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        add(btnRemoverItem, gridBagConstraints);

        contatoLabel1.setText("Jornada Semanal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        add(txtJornadaTrabalho, gridBagConstraints);

        contatoLabel2.setText("Dias de Direito de Férias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        add(txtDiasDireitoFerias, gridBagConstraints);
    }

    private void btnAdicionarItemActionPerformed(ActionEvent evt) {
        inserirItem();
    }

    private void btnRemoverItemActionPerformed(ActionEvent evt) {
        removerItem();
    }

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded record. It is kept here because screenToCurrentObject builds
     * a fresh object and would otherwise lose it. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    public DiasGozoFeriasFrame() {
        // initTable must come after initComponents, because it configures the tblItens instance
        // created there.
        initComponents();
        initTable();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they are.
        if (currentObject != null) {
            DiasGozoFerias vo = (DiasGozoFerias) currentObject;
            // An unsaved record has no identifier, so txtCodigo keeps whatever text it already
            // held.
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            tblItens.addRows(vo.getItensDiasGozoFerias(), false);
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Requires the record to have a company with a person set; a null in that chain throws
            // NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtJornadaTrabalho.setDouble(vo.getJornadaTrabalho());
            txtDiasDireitoFerias.setDouble(vo.getDiasDireitoFerias());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of updating currentObject. Any property not set below
        // stays as a new DiasGozoFerias leaves it.
        DiasGozoFerias vo = new DiasGozoFerias();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            // Non-numeric text in txtCodigo throws NumberFormatException. Both branches assign the
            // logged-in company, so an existing record is saved under the current company too.
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setItensDiasGozoFerias(tblItens.getObjects());
        // Each row gets a back reference to this new parent rather than to the object it was
        // loaded with.
        for (ItemDiasGozoFerias item : vo.getItensDiasGozoFerias()) {
            item.setDiasGozoFerias(vo);
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The date is parsed from the field's text, not taken from a date object.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setJornadaTrabalho(txtJornadaTrabalho.getDouble());
        vo.setDiasDireitoFerias(txtDiasDireitoFerias.getDouble());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // After the base class clears the fields, a new record is given today's date and the
        // logged-in company's name. Clearing the timestamp keeps a new record from carrying the
        // previous one's value.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDiasGozoFeriasDAO();
    }

    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;
        DiasGozoFerias vo = (DiasGozoFerias) currentObject;
        if (vo == null) {
            return false;
        }
        if ((vo.getItensDiasGozoFerias() == null) || ((vo.getItensDiasGozoFerias() != null) && (vo.getItensDiasGozoFerias().isEmpty()))) {
            DialogsHelper.showError("Insira ao menos um Item!");
            return false;
        } else if (!vo.getItensDiasGozoFerias().isEmpty()) {
            for (ItemDiasGozoFerias item : vo.getItensDiasGozoFerias()) {
                // Only negative counts are rejected here. A row still at the 0 set by inserirItem
                // passes this test.
                if (item.getNrDiasGozoFerias() < 0) {
                    DialogsHelper.showError("O(s) número(s) de dias gozo férias não podem ser igual a 0 (zero)");
                    return false;
                }
            }
        }
        retValue = TextValidation.validateRequired(vo.getJornadaTrabalho());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a jornada de trabalho.");
            // On failure, focus moves to the field that is missing a value so the user can fill it
            // in.
            txtJornadaTrabalho.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDiasDireitoFerias());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe os dias de direito de ferias.");
            txtDiasDireitoFerias.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Casts currentObject, so it needs a DiasGozoFerias there. Unsaved records return a null
        // identifier.
        return ((DiasGozoFerias) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the vacation days field, not the identifier, which the user does not
        // type.
        txtDiasDireitoFerias.requestFocus();
    }

    /**
     * New rows start with zero vacation and absence days and the next index after the highest one.
     */
    private void inserirItem() {
        ItemDiasGozoFerias item = new ItemDiasGozoFerias();
        item.setIndice(buscarIndice());
        item.setNrDiasFaltas((short) 0);
        item.setNrDiasGozoFerias((short) 0);
        // The row exists only in the table until screenToCurrentObject copies the table's objects
        // into a record.
        tblItens.addRow(item);
    }

    // Next index: one past the highest index in the table, or 0 for an empty table
    private Short buscarIndice() {
        // Scans every row for the highest index, so the row order does not matter.
        Short indice = (short) -1;
        for (Object obj : tblItens.getObjects()) {
            ItemDiasGozoFerias item = (ItemDiasGozoFerias) obj;
            // Rows with a null index are skipped and do not affect the result.
            if (item.getIndice() != null && item.getIndice() > indice) {
                indice = item.getIndice();
            }
        }
        // For example, indices 0, 2, 1 give a maximum of 2 and return 3. The increment unboxes,
        // adds and narrows back to short, so a maximum of 32767 would wrap to -32768.
        indice++;
        return indice;
    }

    /**
     * Swaps in the item table model over an empty list, with its own column model, and makes the
     * table editable. Column 5 becomes a "Pesquisar" button column.
     */
    private void initTable() {
        tblItens.setModel(new ItemDiasGozoTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemDiasGozoColumnModel());
        tblItens.setAutoKeyEventListener(true);
        tblItens.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItens, 5, "Pesquisar");
        // The table model is cast to ContatoButtonColumnListener to receive the button clicks. A
        // model that does not implement that interface would throw ClassCastException here.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItens.getModel());
    }

    private void removerItem() {
        // Rows are deleted only when isAllowAction permits it. The remaining rows keep their
        // indices, and buscarIndice still continues from the highest one left.
        if (isAllowAction()) {
            tblItens.deleteSelectedRowsFromStandardTableModel();
        }
    }

}
