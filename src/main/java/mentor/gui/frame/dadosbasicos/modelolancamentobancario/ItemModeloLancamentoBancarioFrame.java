/*
 * Swing sub-panel that edits the ItemModeloLancBancario entries of a model, each with an
 * identifier, a debit or credit side, a PlanoConta, a PlanoContaGerencial, a HistoricoPadrao and
 * two flags. Form values are copied into a fresh item by screenToCurrentObject, checked by
 * isValidBeforeSave, and appended to the inherited list by addCurrentObjectToList, after which the
 * table is rebuilt from getList. While the toolbar is in state 0, selecting a table row loads that
 * item back into the form. A caller-set flagNaoContabilizar decides whether the PlanoConta is
 * required.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.modelmodelolancamento.ItemModeloLancamentoColunaModel;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.modelmodelolancamento.ItemModeloLancamentoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class ItemModeloLancamentoBancarioFrame extends BasePanel implements ContatoControllerSubResourceInterface, New, Edit, Cancel {

    /**
     * Reference to the enclosing model frame; in the code shown it is only stored and returned
     * through its getter and setter.
     */
    private ModeloLancamentoBancarioFrame modeloLancBancarioFrame;
    private static final TLogger logger = TLogger.get(ItemModeloLancamentoBancarioFrame.class);
    /**
     * Set from outside through setFlagNaoContabilizar. Only the value 1 lifts the PlanoConta
     * requirement in isValidBeforeSave; null or any other value keeps it.
     */
    private Short flagNaoContabilizar;
    private ContatoCheckBox chcBuscarTitulo;
    private ContatoCheckBox chcContraPartida;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlCheckBox;
    private SearchEntityFrame pnlHistorico;
    private SearchEntityFrame pnlPlanoConta;
    private SearchEntityFrame pnlPlanoContaGerencial;
    private ContatoRadioButton rdbCredor;
    private ContatoRadioButton rdbDevedor;
    private ContatoTable tblItemModeloLancamento;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: initComponents creates every field used afterwards, and initTable then swaps
     * the placeholder table model for the item model. The search panels get their DAOs last.
     */
    public ItemModeloLancamentoBancarioFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        initTable();
        pnlHistorico.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        // The account finder only offers PlanoConta rows whose ativo equals 1.
        pnlPlanoConta.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1))}));
        // The managerial finder is limited to rows that are both analytic (marca) and active
        // (ativo set to SIM). Both filters apply together.
        pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                Arrays.asList(new BaseFilter("marca",EnumConstantsCriteria.EQUAL, Integer.valueOf(EnumConstSinteticoAnalitico.ANALITICO.getValueInt())),
                new BaseFilter("ativo",EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
    }

    /**
     * Installs the item table and column models over the empty placeholder built in
     * initComponents, then hooks row selection to the form.
     */
    private void initTable() {
        tblItemModeloLancamento.setModel(new ItemModeloLancamentoTableModel(new ArrayList()));
        tblItemModeloLancamento.setColumnModel(new ItemModeloLancamentoColunaModel());
        tblItemModeloLancamento.setDontController();
        tblItemModeloLancamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Only follows the table selection while the toolbar is in view state
                if (contatoToolbarItens1.getState() == 0) {
                    Object obj = tblItemModeloLancamento.getSelectedObject();
                    // getSelectedObject yields null when no row is selected, and the form is then
                    // left as it is.
                    if (obj != null) {
                         currentObject = obj;
                         // currentIndex is read before currentObjectToScreen, which clears and
                         // refills the table through updateTable and so drops the selection.
                         currentIndex = tblItemModeloLancamento.getSelectedRow();
                         currentObjectToScreen();
                    }
                }
            }});
    }

    /**
     * Rebuilds every row from the inherited list, so the table always mirrors getList rather than
     * being patched row by row.
     */
    public void updateTable() {
        tblItemModeloLancamento.clearTable();
        tblItemModeloLancamento.addRows(getList(), false);
    }

    /**
     * Columns 0 and 1 hold the form: toolbar, label, identifier, the debit/credit and checkbox
     * panels side by side, then the three finders. Column 2 holds the table, spanning all seven
     * rows.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        rdbDevedor = new ContatoRadioButton();
        rdbCredor = new ContatoRadioButton();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItemModeloLancamento = new ContatoTable();
        pnlCheckBox = new ContatoPanel();
        chcBuscarTitulo = new ContatoCheckBox();
        chcContraPartida = new ContatoCheckBox();
        pnlPlanoConta = new SearchEntityFrame();
        pnlPlanoContaGerencial = new SearchEntityFrame();
        pnlHistorico = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Lançamento"));
        contatoPanel1.setToolTipText("Informe o tipo de lançamento");

        // Both radio buttons share one group, so at most one side can be selected. Credor sits at
        // gridx 0, to the left of Devedor.
        contatoButtonGroup1.add(rdbDevedor);
        rdbDevedor.setText("Devedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbDevedor, gridBagConstraints);

        contatoButtonGroup1.add(rdbCredor);
        rdbCredor.setText("Credor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbCredor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        txtIdentificador.setToolTipText("Item do Modelo de Lancamento Bancário");
        // The identifier is shown but cannot be typed. It only changes through setLong in
        // currentObjectToScreen and clearScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(350, 170));
        jScrollPane1.setPreferredSize(new Dimension(350, 170));

        // Placeholder model with four empty rows and no columns. initTable replaces it right after
        // initComponents returns.
        tblItemModeloLancamento.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(tblItemModeloLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // A gridheight of 7 lets the table span grid rows 0 to 6, the full height of the form
        // column.
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(jScrollPane1, gridBagConstraints);

        pnlCheckBox.setBorder(BorderFactory.createTitledBorder("Informacoes Adicionais"));

        chcBuscarTitulo.setText("Buscar Títulos");
        chcBuscarTitulo.setToolTipText("Informe se o Item de Modelo busca títulos");
        chcBuscarTitulo.setMinimumSize(new Dimension(95, 18));
        chcBuscarTitulo.setPreferredSize(new Dimension(95, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCheckBox.add(chcBuscarTitulo, gridBagConstraints);

        chcContraPartida.setText("Alterar PC Contabil/Gerencial no Mov. Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCheckBox.add(chcContraPartida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlHistorico, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ItemModeloLancBancario vo = (ItemModeloLancBancario) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            if (vo.getDebCred() != null && vo.getDebCred().equals((short) 0)) {
                rdbDevedor.setSelected(true);
            } else if (vo.getDebCred() != null && vo.getDebCred().equals((short) 1)) {
                rdbCredor.setSelected(true);
            }
            // Each finder is given its object and then told to redraw, because setting the object
            // alone does not refresh what the finder shows.
            pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
            pnlPlanoConta.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            pnlHistorico.setCurrentObject(vo.getHistoricoPadrao());
            pnlHistorico.currentObjectToScreen();
            chcBuscarTitulo.setSelectedFlag(vo.getBuscarTitulo());
            chcContraPartida.setSelectedFlag(vo.getContraPartida());
            // Redraws the table after the item is loaded, which also runs the selection listener's
            // path through clearTable and addRows.
            updateTable();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new instance on every call, so any property of the previous currentObject that
        // this form does not show is not carried over.
        ItemModeloLancBancario vo = new ItemModeloLancBancario();
        // A blank or whitespace-only identifier, for example "  " trimmed to "", leaves the
        // identifier unset instead of parsing it.
        if (txtIdentificador != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
        }
        vo.setBuscarTitulo(chcBuscarTitulo.isSelectedFlag());
        // With neither button selected, debCred stays unset, and the debit/credit check in
        // isValidBeforeSave then reports it.
        if (rdbDevedor.isSelected()) {
            vo.setDebCred((short) 0);
        } else if (rdbCredor.isSelected()) {
            vo.setDebCred((short) 1);
        }
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setHistoricoPadrao((HistoricoPadrao) pnlHistorico.getCurrentObject());
        vo.setContraPartida(chcContraPartida.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setLong(null);
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ItemModeloLancBancario vo = (ItemModeloLancBancario) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDebCred());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe se o Item é débito ou crédito!");
            rdbDevedor.requestFocus();
            return false;
        }
        // Example: a flag of 1 skips this block. A flag of null, 0 or 2 still demands a
        // PlanoConta.
        if (flagNaoContabilizar == null || flagNaoContabilizar.shortValue() != 1) {
            retValue = TextValidation.validateRequired(vo.getPlanoConta());
            if (!retValue) {
                ContatoDialogsHelper.showError("Plano de Conta é Obrigatório!");
                pnlPlanoConta.requestFocus();
                return false;
            }
        }
        // The managerial account and the history remain required whatever the value of
        // flagNaoContabilizar.
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            ContatoDialogsHelper.showError("Plano de Conta Gerencial é Obrigatório!");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getHistoricoPadrao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Histórico Padronizado é Obrigatório!");
            pnlHistorico.requestFocus();
            return false;
        }
        return retValue;
    }

    // Validar os PlanoContas + Item
    private boolean validarContaContabil(PlanoConta prod) {
        // Returns true when no other item uses prod. The first list entry with an equal PlanoConta
        // decides the result. That entry is accepted only if it is the item being edited and the
        // toolbar is in state 1; otherwise the result is false. Example: with items A(account 10)
        // and B(account 20) and prod 20, editing B in state 1 gives true, while any other state or
        // item gives false.
        if (getList()==null||getList().isEmpty()){
            return true;
        }
        // Entries are cast to ItemModeloLancBancario, so the inherited list is expected to hold
        // only that type.
        for (Object o : getList()) {
            ItemModeloLancBancario i = (ItemModeloLancBancario) o;
            if (i.getPlanoConta().equals(prod)) {
                if (currentObject!=null && i.equals(currentObject) && contatoToolbarItens1.getState() == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemModeloLancBancarioDAO();
    }

    @Override
    public void getFirstFocus() {
        rdbCredor.requestFocus();
    }

    public ModeloLancamentoBancarioFrame getModeloLancBancarioFrame() {
        return modeloLancBancarioFrame;
    }

    public void setModeloLancBancarioFrame(ModeloLancamentoBancarioFrame modeloLancBancarioFrame) {
        this.modeloLancBancarioFrame = modeloLancBancarioFrame;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        updateTable();
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public void cancelAction() {
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    /**
     * Returns the flag as set by the caller, which may be null.
     */
    public Short getFlagNaoContabilizar() {
        return flagNaoContabilizar;
    }

    public void setFlagNaoContabilizar(Short flagNaoContabilizar) {
        this.flagNaoContabilizar = flagNaoContabilizar;
    }
}
