/*
 * Swing sub-panel that edits one adjustment of a DIFAL ICMS apportionment: identifier,
 * description, adjustment type, total value, and two tables of linked note items and fiscal
 * processes. Values move from currentObject to the widgets in currentObjectToScreen and back in
 * screenToCurrentObject, which builds a new record and points every table row at it. The
 * adjustment-type combo is only filled in afterShow. Deleting and the before-confirm hook call the
 * owning apportionment frame to recalculate its totals, so setApuracaoIcms must be called before
 * either of those runs.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.ItemDocAjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemProcAjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.ProcessoFiscal;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcmsDifal;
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
import mentor.gui.frame.fiscal.apuracaoicmsdifal.model.ItemDocAjusteApColumnModel;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.model.ItemDocAjusteApTableModel;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.model.ItemProcAjusteApColumnModel;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.model.ItemProcAjusteApTableModel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemNotaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Implementing ContatoBeforeConfirm adds the confirmBeforeAction hook, which is where the owner's
 * totals are recalculated. ContatoControllerSubResourceInterface lets the panel act as a
 * sub-resource inside the owning frame.
 */
public class ApuracaoIcmsDifalOrigemDestinoAjustesFrame
        extends BasePanel
        implements New, Edit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Owning apportionment frame. It stays null until setApuracaoIcms is called, and both
     * deleteAction and confirmBeforeAction dereference it without a null check.
     */
    private ApuracaoIcmsDifalOrigemDestinoUFFrame apuracaoIcms;

    /**
     * Used only in afterShow, to record failures while loading the adjustment types.
     */
    private static final TLogger logger = TLogger.get(ApuracaoIcmsDifalOrigemDestinoAjustesFrame.class);
    private ContatoSearchButton btnPesquisarDoc;
    private ContatoSearchButton btnPesquisarProcessos;
    private ContatoDeleteButton btnRemoverDoc;
    private ContatoDeleteButton btnRemoverProcessos;
    private ContatoComboBox cmbTipoAjusteApuracao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblItemDocAjustados;
    private ContatoTable tblProcessosAjustados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorTotalAjuste;

    /**
     * initComponents first installs placeholder DefaultTableModels. The assignments below run
     * after it, so the domain table and column models replace those placeholders. Reversing the
     * order would leave the tables on four-column generic models that cannot hold the item
     * objects.
     */
    public ApuracaoIcmsDifalOrigemDestinoAjustesFrame() {
        initComponents();
        // The anonymous subclass only forwards setValueAt to the superclass, so cell edits behave
        // exactly as in ItemDocAjusteApTableModel.
        tblItemDocAjustados.setModel(new ItemDocAjusteApTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblItemDocAjustados.setColumnModel(new ItemDocAjusteApColumnModel());

        // Same pattern for the process table: the override forwards unchanged to
        // ItemProcAjusteApTableModel.
        tblProcessosAjustados.setModel(new ItemProcAjusteApTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblProcessosAjustados.setColumnModel(new ItemProcAjusteApColumnModel());

        // Makes both tables editable in place, after their final models are set.
        tblItemDocAjustados.setReadWrite();
        tblProcessosAjustados.setReadWrite();

        // Binds the toolbar to this panel so its actions operate on this panel's current object.
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">    
    private void initComponents() {

        // Form layout: labels and fields are stacked in column 0, at rows 1 to 8. The tabbed pane
        // sits at row 9 with weight 1 in both directions, so it takes the remaining space.
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbTipoAjusteApuracao = new ContatoComboBox();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnRemoverProcessos = new ContatoDeleteButton();
        btnPesquisarProcessos = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblProcessosAjustados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnRemoverDoc = new ContatoDeleteButton();
        btnPesquisarDoc = new ContatoSearchButton();
        jScrollPane1 = new JScrollPane();
        tblItemDocAjustados = new ContatoTable();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel3 = new ContatoLabel();
        txtValorTotalAjuste = new ContatoDoubleTextField();
        txtDescricao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Tipo Ajuste Apuração Icms");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoAjusteApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // Each button listener forwards to a private handler, which then calls a no-argument
        // overload holding the actual logic.
        btnRemoverProcessos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverProcessosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemoverProcessos, gridBagConstraints);

        btnPesquisarProcessos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarProcessosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPesquisarProcessos, gridBagConstraints);

        // A minimum size keeps the process table from collapsing when the tab is narrow.
        jScrollPane2.setMinimumSize(new Dimension(452, 402));

        // Placeholder model only; the constructor replaces it with ItemProcAjusteApTableModel.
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
        // The table spans 20 grid rows in column 0, so the search and remove buttons can stack
        // beside it in column 1, at rows 0 and 1.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0D;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Processos Ajustados", contatoPanel2);

        btnRemoverDoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemoverDoc, gridBagConstraints);

        btnPesquisarDoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarDoc, gridBagConstraints);

        // Same arrangement on the documents tab, with a smaller minimum size for its table.
        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model only; the constructor swaps in ItemDocAjusteApTableModel.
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
        gridBagConstraints.weighty = 1.0D;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Documentos Ajustados", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel3.setText("Valor Total do Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValorTotalAjuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Descrição do ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Event entry points. Each one ignores the event and calls its same-named no-argument method.
     */
    private void btnPesquisarDocActionPerformed(ActionEvent evt) {                                                
        btnPesquisarDocActionPerformed();
    }                                               

    private void btnRemoverDocActionPerformed(ActionEvent evt) {                                              
        btnRemoverDocActionPerformed();
    }                                             

    private void btnRemoverProcessosActionPerformed(ActionEvent evt) {                                                    
        btnRemoverProcessosActionPerformed();
    }                                                   

    private void btnPesquisarProcessosActionPerformed(ActionEvent evt) {                                                      
        btnPesquisarProcessosActionPerformed();
    }                                                     

    /**
     * Nothing is assigned when a new adjustment starts; the panel keeps its current widget state.
     */
    @Override
    public void initializeObject(Object currentObject) {
    }

    /**
     * Copies the current adjustment into the widgets. A null currentObject leaves every widget
     * untouched. Rows are appended through addRows, with false as its second argument.
     */
    @Override
    public void currentObjectToScreen() {
        AjusteApuracaoIcmsDifal vo = (AjusteApuracaoIcmsDifal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbTipoAjusteApuracao.setSelectedItem(vo.getTipoAjusteApIcms());
            tblItemDocAjustados.addRows(vo.getItemApIcmsDoc(), false);
            tblProcessosAjustados.addRows(vo.getItemApIcmsProc(), false);
            txtValorTotalAjuste.setDouble(vo.getValorAjuste());
            txtDescricao.setText(vo.getDescricaoCompl());
        }
    }

    /**
     * A new AjusteApuracaoIcmsDifal is built on every call. Any property of the previous
     * currentObject that this method does not map is therefore not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        AjusteApuracaoIcmsDifal vo = new AjusteApuracaoIcmsDifal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setTipoAjusteApIcms((TipoAjusteApuracaoIcmsDifal) cmbTipoAjusteApuracao.getSelectedItem());
        // Both helpers stamp every table row with a back-reference to this new vo before the lists
        // are stored. Each child item then points at the record that holds it.
        vo.setItemApIcmsDoc(getDocAjustados(vo));
        vo.setItemApIcmsProc(getProcAjustados(vo));
        vo.setValorAjuste(txtValorTotalAjuste.getDouble());
        vo.setDescricaoCompl(txtDescricao.getText());

        currentObject = vo;
    }

    /**
     * Reads the values from currentObject rather than from the widgets, so it checks whatever
     * screenToCurrentObject last copied. The description is checked before the type. The first
     * failure shows an error, focuses the matching widget and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        AjusteApuracaoIcmsDifal vo = (AjusteApuracaoIcmsDifal) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricaoCompl());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição complementar do Ajuste.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAjusteApIcms());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Ajuste de ICMS.");
            cmbTipoAjusteApuracao.requestFocus();
            return false;
        }
        // Reaching this point means both checks passed, so retValue is true.
        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        // Returns null; this panel supplies no DAO of its own.
        return null;
    }

    @Override
    public void getFirstFocus() {
        // The adjustment-type combo is the field focused first.
        cmbTipoAjusteApuracao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // After an adjustment is removed, the owner recomputes its values. This needs apuracaoIcms
        // to be set.
        apuracaoIcms.calcularValores();
    }

    /**
     * Mutates the rows in place, then returns the table's object list. Example: with three note
     * items in the table, all three get setAjusteApuracaoIcms(vo), and those same three objects
     * are returned.
     */
    private List<ItemDocAjusteApuracaoIcmsDifal> getDocAjustados(AjusteApuracaoIcmsDifal vo) {
        for (Object o : tblItemDocAjustados.getObjects()) {
            ItemDocAjusteApuracaoIcmsDifal a = (ItemDocAjusteApuracaoIcmsDifal) o;
            a.setAjusteApuracaoIcms(vo);
        }
        return tblItemDocAjustados.getObjects();
    }

    /**
     * Lets the user pick one note item. Cancelling (null) does nothing. An own-note item or a
     * third-party item is added only if its note's company equals the logged company; otherwise an
     * error is shown. Any other returned type is ignored silently. Unlike the process search, no
     * duplicate check is made, so the same item can be added twice.
     */
    private void btnPesquisarDocActionPerformed() {
        Object i = EscolherItemNotaFrame.escolherItem();
        if (i != null) {
            if (i instanceof ItemNotaFiscalPropria) {
                if (((ItemNotaFiscalPropria) i).getNotaFiscalPropria().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    ItemDocAjusteApuracaoIcmsDifal it = new ItemDocAjusteApuracaoIcmsDifal();
                    it.setItemNotaPropria((ItemNotaFiscalPropria) i);
                    tblItemDocAjustados.addRow(it);
                } else {
                    DialogsHelper.showError("A empresa da nota não é igual a empresa logada.");
                }
            } else if (i instanceof ItemNotaTerceiros) {
                if (((ItemNotaTerceiros) i).getNotaFiscalTerceiros().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    ItemDocAjusteApuracaoIcmsDifal it = new ItemDocAjusteApuracaoIcmsDifal();
                    it.setItemNotaTerceiros((ItemNotaTerceiros) i);
                    tblItemDocAjustados.addRow(it);
                } else {
                    DialogsHelper.showError("A empresa da nota não é igual a empresa logada.");
                }
            }
        }
    }

    /**
     * Removes only the rows currently selected in the document table.
     */
    private void btnRemoverDocActionPerformed() {
        tblItemDocAjustados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Removes only the rows currently selected in the process table.
     */
    private void btnRemoverProcessosActionPerformed() {
        tblProcessosAjustados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The finder may return several fiscal processes. Each one is compared by equals against the
     * processes already in the table and added only if absent. Example: table holds P1 and the
     * finder returns P1 and P2, so only P2 is wrapped and appended. Processes repeated within one
     * finder result are not compared with each other.
     */
    private void btnPesquisarProcessosActionPerformed() {
        List l = FinderFrame.find(DAOFactory.getInstance().getProcessoFiscalDAO());
        List aux = new ArrayList();
        for (Object ob : l) {
            ProcessoFiscal p = (ProcessoFiscal) ob;
            boolean achou = false;
            for (Object o : tblProcessosAjustados.getObjects()) {
                ItemProcAjusteApuracaoIcmsDifal i = (ItemProcAjusteApuracaoIcmsDifal) o;
                // Every existing row is assumed to carry a non-null process, since
                // getProcessoFiscal() is dereferenced directly.
                if (i.getProcessoFiscal().equals(p)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ItemProcAjusteApuracaoIcmsDifal i = new ItemProcAjusteApuracaoIcmsDifal();
                i.setProcessoFiscal(p);
                aux.add(i);
            }
        }
        // The new rows are appended in one call, with true as the second argument.
        tblProcessosAjustados.addRows(aux, true);
    }

    /**
     * Same stamping as getDocAjustados, applied to the process rows: each row gets the vo
     * back-reference, and the table's list is returned.
     */
    private List<ItemProcAjusteApuracaoIcmsDifal> getProcAjustados(AjusteApuracaoIcmsDifal vo) {
        for (Object o : tblProcessosAjustados.getObjects()) {
            ItemProcAjusteApuracaoIcmsDifal a = (ItemProcAjusteApuracaoIcmsDifal) o;
            a.setAjusteApuracaoIcms(vo);
        }
        return tblProcessosAjustados.getObjects();
    }

    /**
     * Returns the owning frame, or null if setApuracaoIcms was never called.
     */
    public ApuracaoIcmsDifalOrigemDestinoUFFrame getApuracaoIcms() {
        return apuracaoIcms;
    }

    /**
     * Must be called by the owner before a delete or confirm runs on this panel.
     */
    public void setApuracaoIcms(ApuracaoIcmsDifalOrigemDestinoUFFrame apuracaoIcms) {
        this.apuracaoIcms = apuracaoIcms;
    }

    /**
     * Recalculates the owner's totals before the confirm proceeds. This also fails if apuracaoIcms
     * is unset.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        apuracaoIcms.calcularValores();
    }

    /**
     * Loads every adjustment type into the combo. A service failure is logged and rethrown as
     * FrameDependenceException, with the service message appended to the text.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List l = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoAjusteApuracaoIcmsDifal());
            // A new model replaces the old one on each call, so any earlier selection in the combo
            // is discarded.
            cmbTipoAjusteApuracao.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipo de Ajustes de Icms Difal."+ex.getMessage());
        }
    }
}
