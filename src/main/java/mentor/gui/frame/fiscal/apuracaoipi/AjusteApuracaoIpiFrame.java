/*
 * Swing panel that edits one IPI ledger adjustment (AjusteApuracaoIpi) as a sub-record inside an
 * ApuracaoIPIFrame. afterShow fills the origin and adjustment-code combos from the database.
 * currentObjectToScreen and screenToCurrentObject copy the record to and from the controls, and
 * isValidBeforeSave checks the copied record before it is accepted. The documents tab holds
 * ItemAPIpiDoc rows, each wrapping an item picked from an own or third-party invoice of the logged
 * company. Before a confirm or a delete, the panel asks the parent apportionment frame to
 * recalculate its totals, so the parent must be set through setApuracaoIpiFrame first.
 */
package mentor.gui.frame.fiscal.apuracaoipi;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIpi;
import com.touchcomp.basementor.model.vo.CodigoAjusteIpi;
import com.touchcomp.basementor.model.vo.IndicadorOrigemIpi;
import com.touchcomp.basementor.model.vo.ItemAPIpiDoc;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.apuracaoipi.model.ItemAPIpiDocColumnModel;
import mentor.gui.frame.fiscal.apuracaoipi.model.ItemAPIpiDocTableModel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemNotaFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class AjusteApuracaoIpiFrame extends BasePanel implements New, Edit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ActionListener {

    /**
     * Values stored in tipoAjuste; currentObjectToScreen shows 1 as credit and any other non-null
     * value as debit.
     */
    public static final short AJUSTE_DEBITO = 0;
    public static final short AJUSTE_CREDITO = 1;
    /**
     * Parent frame whose calculaValores is called before every confirm or delete; while it is
     * null, those hooks throw a NullPointerException.
     */
    private ApuracaoIPIFrame apuracaoIpiFrame;

    /**
     * initTable runs after initComponents, so the typed model replaces the placeholder four-column
     * model built there. The debit/credit radios and the "generated" checkbox are read-only, so
     * the user can't pick them: the type follows the chosen adjustment code, and the flag comes
     * only from the loaded record.
     */
    public AjusteApuracaoIpiFrame() {
        initComponents();
        initTable();
        contatoToolbarItens1.setBasePanel(this);
        rdbDebito.setReadOnly();
        rdbCredito.setReadOnly();
        btnPesquisarDoc.addActionListener(this);
        btnRemoverDoc.addActionListener(this);
        chcGerado.setReadOnly();
    }

    /**
     * Lays the form out as one GridBag column. Row order is toolbar 0, identifier 1–3, code 4–5
     * (the generated checkbox shares row 5 at column 13), origin 6–7, type panel 8, document
     * number 10–11, description 12–13, total value 15–16 and the documents tab 17.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        groupTipoAjuste = new ContatoButtonGroup();
        chcGerado = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel3 = new ContatoLabel();
        txtValorTotalAjuste = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        rdbDebito = new ContatoRadioButton();
        rdbCredito = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        cmbIndicadorOrigem = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtNrDocumento = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        cmbCodigoAjuste = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDocumentosAjustados = new ContatoPanel();
        btnRemoverDoc = new ContatoDeleteButton();
        btnPesquisarDoc = new ContatoSearchButton();
        jScrollPane1 = new JScrollPane();
        tblItemDocAjustados = new ContatoTable();

        setLayout(new GridBagLayout());

        chcGerado.setText("Gerado automaticamente");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 5;
        add(chcGerado, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel3.setText("Valor Total do Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValorTotalAjuste, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Ajuste"));
        groupTipoAjuste.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel1.add(rdbDebito, new GridBagConstraints());

        groupTipoAjuste.add(rdbCredito);
        rdbCredito.setText("Crédito");
        contatoPanel1.add(rdbCredito, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel4.setText("Indicador de Origem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbIndicadorOrigem, gridBagConstraints);

        contatoLabel5.setText("Nr. do Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrDocumento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel7.setText("Código do Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // JComboBox sends one ItemEvent for the deselected item and one for the selected item. The
        // handler only reads the current selection, so running it twice gives the same radio
        // choice.
        cmbCodigoAjuste.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbCodigoAjusteItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbCodigoAjuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDocumentosAjustados.add(btnRemoverDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDocumentosAjustados.add(btnPesquisarDoc, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model only; the constructor's initTable call replaces it with
        // ItemAPIpiDocTableModel before the panel is used.
        tblItemDocAjustados.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItemDocAjustados);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDocumentosAjustados.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Documentos Ajustados", pnlDocumentosAjustados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Adapter for the generated listener; it ignores the event and reuses the selection-based
     * handler below.
     */
    private void cmbCodigoAjusteItemStateChanged(ItemEvent evt) {
        cmbCodigoAjusteItemStateChanged();
    }

    /**
     * Fills the controls from currentObject; a null object leaves the screen as it is. A null
     * tipoAjuste leaves both radios unchanged, whatever they showed before.
     */
    public void currentObjectToScreen() {
        AjusteApuracaoIpi vo = (AjusteApuracaoIpi) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbIndicadorOrigem.setSelectedItem(vo.getIndicadorOrigemIpi());
            if (vo.getTipoAjuste() != null) {
                if (vo.getTipoAjuste() == AjusteApuracaoIpiFrame.AJUSTE_CREDITO) {
                    rdbCredito.setSelected(true);
                } else {
                    rdbDebito.setSelected(true);
                }
            }
            // Selecting the code runs the item listener whenever the selection changes. The
            // listener reselects the radio from the code's utilizacao, so after loading, the
            // displayed type follows the code, even if the stored tipoAjuste says otherwise.
            cmbCodigoAjuste.setSelectedItem(vo.getCodigoAjusteIpi());
            txtNrDocumento.setText(vo.getNumeroDoc());
            txtDescricao.setText(vo.getDescricao());
            txtValorTotalAjuste.setDouble(vo.getValorAjuste());
            // Appends the record's ItemAPIpiDoc list to the documents table.
            tblItemDocAjustados.addRows(vo.getItemApIpiDoc(), false);
            chcGerado.setSelectedFlag(vo.getGerado());
        }
    }

    /**
     * Builds a fresh AjusteApuracaoIpi on each call instead of updating the old one. Any value of
     * the previous currentObject that isn't copied here is therefore dropped.
     */
    public void screenToCurrentObject() {
        AjusteApuracaoIpi vo = new AjusteApuracaoIpi();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setIndicadorOrigemIpi((IndicadorOrigemIpi) cmbIndicadorOrigem.getSelectedItem());
        // tipoAjuste is never left null here: with neither radio selected the record becomes a
        // debit (0).
        if (rdbCredito.isSelected()) {
            vo.setTipoAjuste(AjusteApuracaoIpiFrame.AJUSTE_CREDITO);
        } else {
            vo.setTipoAjuste(AjusteApuracaoIpiFrame.AJUSTE_DEBITO);
        }
        vo.setCodigoAjusteIpi((CodigoAjusteIpi) cmbCodigoAjuste.getSelectedItem());
        vo.setNumeroDoc(txtNrDocumento.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setValorAjuste(txtValorTotalAjuste.getDouble());
        // Gives each document row a back-reference to the new record before the list is attached,
        // so the saved items point to this adjustment.
        vo.setItemApIpiDoc(getDocAjustados(vo));
        vo.setGerado(chcGerado.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Expects currentObject to be filled, normally by screenToCurrentObject. Checks run in order
     * and stop at the first failure, which shows a message and moves focus to the control at
     * fault. Document number and the documents table are not checked.
     */
    public boolean isValidBeforeSave() {
        AjusteApuracaoIpi vo = (AjusteApuracaoIpi) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getTipoAjuste());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Ajuste.");
            rdbCredito.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoAjusteIpi());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código de Ajuste do Ipi.");
            cmbCodigoAjuste.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição do ajuste.");
            txtDescricao.requestFocus();
            return false;
        }
        // The value must be present and strictly positive: 0.0 or -5.0 is rejected, 0.01 is
        // accepted.
        retValue = (vo.getValorAjuste() != null) && (vo.getValorAjuste() > 0);
        if (!retValue) {
            DialogsHelper.showError("Informe o valor do ajuste.");
            txtValorTotalAjuste.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * No DAO and empty action bodies: this panel stores nothing itself and only hands the edited
     * record to its host.
     */
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * Initial focus goes to the credit radio, even though the radio is read-only.
     */
    public void getFirstFocus() {
        rdbCredito.requestFocus();
    }

    public void confirmAction() throws ExceptionService {
    }

    public void deleteAction() throws ExceptionService {
    }

    public void newAction() throws ExceptionService {
    }

    public void editAction() throws ExceptionService {
    }

    /**
     * Loads origin indicators first and adjustment codes second. A missing or empty table raises a
     * FrameDependenceException whose message names what must be registered first, so when origins
     * are missing the codes are never queried. Each combo gets a new model built from the query
     * results, in the order the query returns them.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            List l = Service.simpleFindAll(DAOFactory.getInstance().getIndicadorOrigemIpiDAO());
            if ((l == null) || l.isEmpty()) {
                // Thrown inside the try but not caught by it, because the catch only handles
                // ExceptionService; the message reaches the caller unchanged.
                throw new FrameDependenceException("Primeiro, cadastre as Origens do Ajuste do IPI.");
            } else {
                cmbIndicadorOrigem.setModel(new DefaultComboBoxModel(l.toArray()));
            }
        } catch (ExceptionService ex) {
            // Database failures are wrapped, with the service message added to the text and the
            // original exception kept as the cause.
            throw new FrameDependenceException("Erro ao pesquisar as Origens do Ajuste do IPI." + ex.getMessage(), ex);
        }
        try {
            List l = Service.simpleFindAll(DAOFactory.getInstance().getCodigoAjusteIPIDAO());
            if ((l == null) || l.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre os Códigos ds Ajuste do IPI.");
            } else {
                cmbCodigoAjuste.setModel(new DefaultComboBoxModel(l.toArray()));
            }
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Códigos do Ajuste do IPI." + ex.getMessage(), ex);
        }
    }

    public ApuracaoIPIFrame getApuracaoIpiFrame() {
        return apuracaoIpiFrame;
    }

    public void setApuracaoIpiFrame(ApuracaoIPIFrame apuracaoIpiFrame) {
        this.apuracaoIpiFrame = apuracaoIpiFrame;
    }


    /**
     * Sets the adjustment type from the chosen code's utilizacao. 0 selects Débito and any other
     * value selects Crédito: a code with utilizacao 1, for example, selects Crédito. A null
     * selection leaves both radios as they were.
     */
    private void cmbCodigoAjusteItemStateChanged() {
        CodigoAjusteIpi c = (CodigoAjusteIpi) cmbCodigoAjuste.getSelectedItem();
        if (c != null) {
            if (c.getUtilizacao() == 0) {
                rdbDebito.setSelected(true);
            } else {
                rdbCredito.setSelected(true);
            }
        }
    }

    /**
     * Runs before this sub-record is confirmed, so the parent's totals are recalculated first.
     */
    public void confirmBeforeAction() throws Exception {
        getApuracaoIpiFrame().calculaValores();
    }

    /**
     * Same recalculation before a delete.
     */
    public void deleteBeforeAction() throws Exception {
        getApuracaoIpiFrame().calculaValores();
    }

    /**
     * Shared listener for the two document buttons, registered in the constructor; events from any
     * other source are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarDoc)) {
            btnPesquisarDocActionPerformed();
        } else if (e.getSource().equals(btnRemoverDoc)) {
            btnRemoverDocActionPerformed();
        }
    }

    /**
     * EscolherItemNotaFrame.escolherItem returns null when nothing is chosen, and then nothing
     * happens. An own-invoice item or a third-party item is wrapped in a new ItemAPIpiDoc only
     * when the invoice's company equals the logged company. Otherwise an error is shown and no row
     * is added. Objects of any other type are ignored without a message.
     */
    private void btnPesquisarDocActionPerformed() {
        Object i = EscolherItemNotaFrame.escolherItem();
        if (i != null) {
            if (i instanceof ItemNotaFiscalPropria) {
                // Compares with equals against StaticObjects.getLogedEmpresa(); the chain throws a
                // NullPointerException if the item has no invoice or the invoice has no company.
                if (((ItemNotaFiscalPropria) i).getNotaFiscalPropria().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    ItemAPIpiDoc it = new ItemAPIpiDoc();
                    // Only the own-invoice side of the wrapper is set; the third-party branch
                    // below sets the other side, so each row wraps exactly one kind of item.
                    it.setItemNotaPropria((ItemNotaFiscalPropria) i);
                    tblItemDocAjustados.addRow(it);
                } else {
                    DialogsHelper.showError("A empresa da nota não é igual a empresa logada.");
                }
            } else if (i instanceof ItemNotaTerceiros) {
                if (((ItemNotaTerceiros) i).getNotaFiscalTerceiros().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    ItemAPIpiDoc it = new ItemAPIpiDoc();
                    it.setItemNotaTerceiros((ItemNotaTerceiros) i);
                    tblItemDocAjustados.addRow(it);
                } else {
                    DialogsHelper.showError("A empresa da nota não é igual a empresa logada.");
                }
            }
        }
    }

    /**
     * Removes every selected row from the table's standard model; with no selection nothing is
     * removed.
     */
    private void btnRemoverDocActionPerformed() {
        tblItemDocAjustados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Links each row object in the table to vo, then returns the table's object list for the
     * record. Called only from screenToCurrentObject.
     */
    private List<ItemAPIpiDoc> getDocAjustados(AjusteApuracaoIpi vo) {
        for (Iterator it = tblItemDocAjustados.getObjects().iterator(); it.hasNext();) {
            ItemAPIpiDoc a = (ItemAPIpiDoc) it.next();
            a.setAjusteApuracaoIpi(vo);
        }
        return tblItemDocAjustados.getObjects();
    }

    /**
     * Installs the typed model with no initial rows, its column model, and read-write mode for the
     * documents table.
     */
    private void initTable() {
        tblItemDocAjustados.setModel(new ItemAPIpiDocTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblItemDocAjustados.setColumnModel(new ItemAPIpiDocColumnModel());
        tblItemDocAjustados.setReadWrite();
    }
    /**
     * Opens the chooser that adds one invoice item per click.
     */
    private ContatoSearchButton btnPesquisarDoc;
    private ContatoDeleteButton btnRemoverDoc;
    /**
     * Read-only mirror of the record's gerado flag; screenToCurrentObject copies its state back
     * unchanged.
     */
    private ContatoCheckBox chcGerado;
    /**
     * Its selection drives the debit/credit radios through cmbCodigoAjusteItemStateChanged; its
     * items are CodigoAjusteIpi objects loaded in afterShow.
     */
    private ContatoComboBox cmbCodigoAjuste;
    /**
     * Holds IndicadorOrigemIpi objects loaded in afterShow; the selected item is cast back on
     * save.
     */
    private ContatoComboBox cmbIndicadorOrigem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    /**
     * Groups the two read-only radios so at most one is selected.
     */
    private ContatoButtonGroup groupTipoAjuste;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlDocumentosAjustados;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    /**
     * Rows are ItemAPIpiDoc objects, each wrapping one own or third-party invoice item.
     */
    private ContatoTable tblItemDocAjustados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrDocumento;
    /**
     * Total adjustment value; isValidBeforeSave requires it to be greater than zero.
     */
    private ContatoDoubleTextField txtValorTotalAjuste;
}
