/*
 * Swing sub-panel that edits one ICMS sub-apportionment adjustment: a description, an adjustment
 * code picked from a combo, a total value, and two tables of adjusted fiscal processes and
 * adjusted note items. Data moves two ways through currentObject: currentObjectToScreen copies an
 * AjustesSubApuracaoICMS into the widgets, and screenToCurrentObject builds a new one from them,
 * linking every table row back to it. isValidBeforeSave then checks that new object. afterShow
 * must run before editing, because it loads the adjustment codes into the combo and refuses to
 * open the panel when there are none. The panel returns no DAO. Its confirm and delete hooks only
 * ask the owning SubApuracaoICMSFrame to recalculate, so setSubApuracaoIcms must be called before
 * either runs.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao;

import com.touchcomp.basementor.model.vo.AjustesSubApuracaoICMS;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemSubApIcmsDoc;
import com.touchcomp.basementor.model.vo.ItemSubApIcmsProc;
import com.touchcomp.basementor.model.vo.ProcessoFiscal;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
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
import java.util.ArrayList;
import java.util.List;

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
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.model.ItemSubApIcmsDocColumnModel;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.model.ItemSubApIcmsDocTableModel;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.model.ProcFiscalSubApIcmsColumnModel;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.model.ProcFiscalSubApIcmsTableModel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemNotaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * The panel is its own ActionListener and ItemListener, so a single actionPerformed serves all
 * four buttons and tells them apart by event source.
 */
public class AjusteSubApuracaoIcmsFrame extends BasePanel implements New, Edit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ActionListener, ItemListener {

    /**
     * Used only in afterShow, to record the service failure before it is turned into a
     * FrameDependenceException.
     */
    private static final TLogger logger = TLogger.get(AjusteSubApuracaoIcmsFrame.class);

    /**
     * Owning frame, null until setSubApuracaoIcms is called; deleteAction and confirmBeforeAction
     * dereference it without a check.
     */
    private SubApuracaoICMSFrame subApuracaoIcms;
    private ContatoSearchButton btnPesquisarDoc;
    private ContatoSearchButton btnPesquisarProcessos;
    private ContatoDeleteButton btnRemoverDoc;
    private ContatoDeleteButton btnRemoverProcessos;
    private ContatoComboBox cmbAjusteApuracao;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescricaoAjuste;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoAjusteApuracaoIcms;
    private ContatoLabel lblValorTotalAjuste;
    private ContatoPanel pnlDocumentosAjustados;
    private ContatoPanel pnlProcessosAjustados;
    private ContatoTable tblItemDocAjustados;
    private ContatoTable tblProcessosAjustados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorTotalAjuste;

    /**
     * The order matters: initComponents creates every widget field, and initTable and initEvents
     * use those fields, so moving either call before it would throw a NullPointerException.
     */
    public AjusteSubApuracaoIcmsFrame() {
        initComponents();
        initTable();
        initEvents();
        txtDescricao.setColuns(255);
    }

    /**
     * Replaces the placeholder DefaultTableModel set in initComponents with the domain models, so
     * table rows are ItemSubApIcmsDoc and ItemSubApIcmsProc objects; getDocAjustados and
     * getProcAjustados cast whatever getObjects returns to those types.
     */
    private void initTable() {
        tblItemDocAjustados.setModel(new ItemSubApIcmsDocTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        // The column model is set after the table model, so the columns come from the domain
        // column model and not from the placeholder's four generic titles.
        tblItemDocAjustados.setColumnModel(new ItemSubApIcmsDocColumnModel());
        tblItemDocAjustados.setReadWrite();

        tblProcessosAjustados.setModel(new ProcFiscalSubApIcmsTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblProcessosAjustados.setColumnModel(new ProcFiscalSubApIcmsColumnModel());
        tblProcessosAjustados.setReadWrite();
    }

    /**
     * Hands this panel to the toolbar and registers it on each button and on the combo; the
     * buttons then reach the private handlers through actionPerformed.
     */
    private void initEvents() {
        contatoToolbarItens1.setBasePanel(this);
        btnPesquisarDoc.addActionListener(this);
        btnRemoverDoc.addActionListener(this);

        btnPesquisarProcessos.addActionListener(this);
        btnRemoverProcessos.addActionListener(this);
        cmbAjusteApuracao.addItemListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDescricaoAjuste = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblTipoAjusteApuracaoIcms = new ContatoLabel();
        cmbAjusteApuracao = new ContatoComboBox();
        lblValorTotalAjuste = new ContatoLabel();
        txtValorTotalAjuste = new ContatoDoubleTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlProcessosAjustados = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnRemoverProcessos = new ContatoDeleteButton();
        btnPesquisarProcessos = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblProcessosAjustados = new ContatoTable();
        pnlDocumentosAjustados = new ContatoPanel();
        btnRemoverDoc = new ContatoDeleteButton();
        btnPesquisarDoc = new ContatoSearchButton();
        jScrollPane1 = new JScrollPane();
        tblItemDocAjustados = new ContatoTable();
        contatoToolbarItens1 = new ContatoToolbarItens();

        // The main panel is one column at gridx 0: rows 1 to 8 hold label and field pairs, with
        // labels at bottom inset 0 and fields at bottom inset 3 to space each pair. Row 9 holds
        // the tab pane, which takes the spare space through its weights and BOTH fill.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricaoAjuste.setText("Descrição do Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricaoAjuste, gridBagConstraints);

        // Minimum and preferred sizes are both 650x25, so GridBagLayout keeps the description
        // field at that width rather than shrinking it to its text.
        txtDescricao.setMinimumSize(new Dimension(650, 25));
        txtDescricao.setPreferredSize(new Dimension(650, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        lblTipoAjusteApuracaoIcms.setText("Código Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblTipoAjusteApuracaoIcms, gridBagConstraints);

        cmbAjusteApuracao.setMinimumSize(new Dimension(650, 25));
        cmbAjusteApuracao.setPreferredSize(new Dimension(650, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbAjusteApuracao, gridBagConstraints);

        lblValorTotalAjuste.setText("Valor Total do Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorTotalAjuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValorTotalAjuste, gridBagConstraints);

        // Inside contatoPanel3 the scroll pane sits at column 0 and spans 20 rows, search is at
        // column 1 row 0 and remove is directly below at row 1, so both buttons line up beside the
        // table's top edge.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemoverProcessos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPesquisarProcessos, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(375, 275));

        // Throwaway 4x4 model; initTable overwrites it in the constructor before the panel is
        // shown.
        tblProcessosAjustados.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblProcessosAjustados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The processes tab wraps its controls in contatoPanel3, which fills the tab, while the
        // documents tab adds the same kind of controls straight to pnlDocumentosAjustados.
        pnlProcessosAjustados.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Processos Ajustados", pnlProcessosAjustados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDocumentosAjustados.add(btnRemoverDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDocumentosAjustados.add(btnPesquisarDoc, gridBagConstraints);

        // Same minimum size as the processes scroll pane, so both tabs reserve at least 375x275
        // for their tables.
        jScrollPane1.setMinimumSize(new Dimension(375, 275));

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
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlDocumentosAjustados.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Documentos Ajustados", pnlDocumentosAjustados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // This constraint has no gridx or gridy, so the toolbar is placed by GridBagLayout's
        // relative default rather than by an explicit cell.
        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
    }

    /**
     * A null currentObject leaves every widget as it was. The table rows are loaded with false,
     * unlike the true used in btnPesquisarProcessosActionPerformed to keep existing rows.
     */
    @Override
    public void currentObjectToScreen() {
        AjustesSubApuracaoICMS vo = (AjustesSubApuracaoICMS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbAjusteApuracao.setSelectedItem(vo.getTipoAjusteApIcms());
            tblItemDocAjustados.addRows(vo.getItemSubApIcmsDoc(), false);
            tblProcessosAjustados.addRows(vo.getItemSubApIcmsProc(), false);
            // The stored total is shown as it is; nothing here recomputes it from the per-process
            // values in the table.
            txtValorTotalAjuste.setDouble(vo.getValorAjuste());
            txtDescricao.setText(vo.getDescricaoCompl());
        }
    }

    /**
     * Builds a brand-new AjustesSubApuracaoICMS each time instead of updating the existing
     * currentObject. Only these six properties reach the result, and anything else the previous
     * object held is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        AjustesSubApuracaoICMS vo = new AjustesSubApuracaoICMS();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setTipoAjusteApIcms((TipoAjusteApuracaoIcms) cmbAjusteApuracao.getSelectedItem());
        // Each collection getter also sets the row's back reference to this new vo, so the rows
        // point at the object that is about to become currentObject.
        vo.setItemSubApIcmsDoc(getDocAjustados(vo));
        vo.setItemSubApIcmsProc(getProcAjustados(vo));
        vo.setValorAjuste(txtValorTotalAjuste.getDouble());
        vo.setDescricaoCompl(txtDescricao.getText());
        this.currentObject = vo;
    }

    /**
     * Reads currentObject, not the widgets, so screenToCurrentObject must run first. The
     * description is checked before the code, and only the first failure is reported, with focus
     * moved to that field. The total value is never checked, so zero passes.
     */
    @Override
    public boolean isValidBeforeSave() {
        AjustesSubApuracaoICMS vo = (AjustesSubApuracaoICMS) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricaoCompl());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição complementar do Ajuste.");
            txtDescricao.requestFocus();
            return false;
        }
        // validateRequired is applied to the selected TipoAjusteApuracaoIcms object, so the check
        // fails when no combo item is selected.
        retValue = TextValidation.validateRequired(vo.getTipoAjusteApIcms());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código de Ajuste de ICMS.");
            cmbAjusteApuracao.requestFocus();
            return false;
        }
        // Both checks passed here, so retValue is true.
        return retValue;
    }

    /**
     * This panel supplies no DAO of its own.
     */
    @Override
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * Focus opens on the code combo rather than the identifier or the description.
     */
    @Override
    public void getFirstFocus() {
        cmbAjusteApuracao.requestFocus();
    }

    /**
     * Left empty; the recalculation for confirmation is done in confirmBeforeAction.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Removes nothing itself; it only tells the owning frame to recompute its values.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        subApuracaoIcms.calcularValores();
    }

    /**
     * Stamps every row with the parent vo and then returns the table's getObjects() list; the rows
     * come from btnPesquisarDocActionPerformed or from currentObjectToScreen.
     */
    private List<ItemSubApIcmsDoc> getDocAjustados(AjustesSubApuracaoICMS vo) {
        for (Object o : tblItemDocAjustados.getObjects()) {
            ItemSubApIcmsDoc a = (ItemSubApIcmsDoc) o;
            a.setAjusteSubApuracaoIcms(vo);
        }
        return tblItemDocAjustados.getObjects();
    }

    /**
     * Opens the note item chooser and accepts a result that is either an own-note item or a
     * third-party-note item. The item is added only if its note's company equals the logged-in
     * company; otherwise an error is shown. A null or any other type is ignored silently. Unlike
     * the process search there is no duplicate check, so choosing the same item twice adds two
     * rows.
     */
    private void btnPesquisarDocActionPerformed() {
        Object i = EscolherItemNotaFrame.escolherItem();
        if (i != null) {
            if (i instanceof ItemNotaFiscalPropria) {
                // Companies are compared with equals on the entities, so the check depends on how
                // the company class defines equality.
                if (((ItemNotaFiscalPropria) i).getNotaFiscalPropria().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    // The new row fills only the own-note reference; its ItemNotaTerceiros side
                    // stays unset, and the third-party branch below does the reverse.
                    ItemSubApIcmsDoc it = new ItemSubApIcmsDoc();
                    it.setItemNotaPropria((ItemNotaFiscalPropria) i);
                    tblItemDocAjustados.addRow(it);
                } else {
                    mentor.gui.dialogs.DialogsHelper.showError("A empresa da nota não é igual a empresa logada.");
                }
            } else if (i instanceof ItemNotaTerceiros) {
                if (((ItemNotaTerceiros) i).getNotaFiscalTerceiros().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    ItemSubApIcmsDoc it = new ItemSubApIcmsDoc();
                    it.setItemNotaTerceiros((ItemNotaTerceiros) i);
                    tblItemDocAjustados.addRow(it);
                } else {
                    mentor.gui.dialogs.DialogsHelper.showError("A empresa da nota não é igual a empresa logada.");
                }
            }
        }
    }

    /**
     * Removes the selected rows only; nothing else is recalculated when rows are dropped.
     */
    private void btnRemoverDocActionPerformed() {
        tblItemDocAjustados.deleteSelectedRowsFromStandardTableModel();
    }


    private void btnRemoverProcessosActionPerformed() {
        tblProcessosAjustados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Takes the ProcessoFiscal list picked in the finder and keeps only those not already in the
     * table, using equals on getProcessoFiscal(). Example: the table holds A and B and the finder
     * returns B and C, so only C becomes a new row. Candidates are checked against the table only,
     * not against aux, so a process returned twice in l would be added twice.
     */
    private void btnPesquisarProcessosActionPerformed() {
        List l = FinderFrame.find(DAOFactory.getInstance().getProcessoFiscalDAO());
        List aux = new ArrayList();
        for (Object ob : l) {
            ProcessoFiscal p = (ProcessoFiscal) ob;
            boolean achou = false;
            for (Object o : tblProcessosAjustados.getObjects()) {
                ItemSubApIcmsProc i = (ItemSubApIcmsProc) o;
                if (i.getProcessoFiscal().equals(p)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ItemSubApIcmsProc i = new ItemSubApIcmsProc();
                i.setProcessoFiscal(p);
                // New rows start with an adjustment value of 0.0, to be edited in the read-write
                // table.
                i.setValorAjuste(0.0);
                aux.add(i);
            }
        }
        // The true flag keeps the existing rows, so only the non-duplicate rows in aux
        // are added to the existing ones.
        tblProcessosAjustados.addRows(aux, true);
    }

    /**
     * Same back-linking as getDocAjustados, applied to the process rows before the list is
     * returned.
     */
    private List<ItemSubApIcmsProc> getProcAjustados(AjustesSubApuracaoICMS vo) {
        for (Object o : tblProcessosAjustados.getObjects()) {
            ItemSubApIcmsProc a = (ItemSubApIcmsProc) o;
            a.setAjusteSubApuracaoIcms(vo);
        }
        return tblProcessosAjustados.getObjects();
    }

    public mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.SubApuracaoICMSFrame getSubApuracaoIcms() {
        return subApuracaoIcms;
    }

    /**
     * Must be called by the owner before the delete or confirm hooks run, or those hooks hit a
     * null reference.
     */
    public void setSubApuracaoIcms(mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.SubApuracaoICMSFrame subApuracaoIcms) {
        this.subApuracaoIcms = subApuracaoIcms;
    }

    /**
     * Runs the owner's recalculation; since confirmAction is empty, this is the only work this
     * panel does around confirmation.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        subApuracaoIcms.calcularValores();
    }

    /**
     * Dispatches on the event source; events from any other component registered later would fall
     * through and do nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarDoc)) {
            btnPesquisarDocActionPerformed();
        } else if (e.getSource().equals(btnRemoverDoc)) {
            btnRemoverDocActionPerformed();
        } else if (e.getSource().equals(btnPesquisarProcessos)) {
            btnPesquisarProcessosActionPerformed();
        } else if (e.getSource().equals(btnRemoverProcessos)) {
            btnRemoverProcessosActionPerformed();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Loads every TipoAjusteApuracaoIcms into the combo. A service failure is logged and an empty
     * or null result is treated the same way, both throwing FrameDependenceException, so the panel
     * cannot be used without registered codes.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List l = null;
        try {
            l = CoreService.simpleFindAll(DAOFactory.getInstance().getTipoAjusteApuracaoIcmsDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Primeiro cadastre os Códigos de Obrigação da Sub Apuração. Entre em contato com o suporte técnico.");
        }
        if (l == null || l.isEmpty()) {
            throw new FrameDependenceException("Primeiro cadastre os Códigos de Obrigação da Sub Apuração. Entre em contato com o suporte técnico.");
        }

        // A DefaultComboBoxModel built from a non-empty array selects its first element, so right
        // after showing, a code is already chosen and the code check in isValidBeforeSave passes
        // unless the selection is cleared. Replacing the model on each afterShow drops any earlier
        // selection.
        cmbAjusteApuracao.setModel(new DefaultComboBoxModel(l.toArray()));
    }

}
