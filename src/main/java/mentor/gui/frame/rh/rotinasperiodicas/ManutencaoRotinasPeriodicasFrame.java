/*
 * Swing maintenance panel that builds and edits ItemManutencaoRotinasPessoas rows, each linking an
 * ExamePeriodo routine to a person (with function) or a vehicle, and stores them under one
 * ManutencaoRotinasPeriodicasPessoas record. Pressing the process button gathers either the single
 * routine chosen in the combo or every routine. It asks
 * ServiceManutencaoRotinasPeriodicasPessoasImpl for collaborators, people and vehicles without
 * maintenance and for maintenances expired at the apuração date, and turns the results into table
 * rows with no duplicate per entity and routine. The three add buttons run the same build
 * restricted to entities picked in a finder, appending to the rows already in the table. Editing a
 * row recomputes its due date. On save only rows with a getDataRelizacao value are kept.
 */
package mentor.gui.frame.rh.rotinasperiodicas;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.ManutencaoRotinasPeriodicasPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.manutencaorotinasperiodicaspessoas.ServiceManutencaoRotinasPeriodicasPessoasImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.rotinasperiodicas.model.ItemTreinamentoColumnModel;
import mentor.gui.frame.rh.rotinasperiodicas.model.ItemTreinamentoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Implements ActionListener for its five buttons, ItemListener for the four column-visibility
 * checkboxes and OptionMenuClass for the extra search menu; the constructor registers this
 * instance as each of these listeners.
 */
public class ManutencaoRotinasPeriodicasFrame extends BasePanel implements ActionListener, OptionMenuClass, ItemListener {

    private final static TLogger logger = TLogger.get(ManutencaoRotinasPeriodicasFrame.class);

    /**
     * Fetched from the Spring context when the panel is constructed; every search for routines
     * without maintenance or with expired maintenance goes through this service.
     */
    private final ServiceManutencaoRotinasPeriodicasPessoasImpl serviceManutencaoRotinasPeriodicasPessoasImpl = Context.get(ServiceManutencaoRotinasPeriodicasPessoasImpl.class);

    private ContatoButton btnAdicionarColaborador;
    private ContatoButton btnAdicionarPessoa;
    private ContatoButton btnAdicionarVeiculo;
    private ContatoButton btnProcessarManutencao;
    private ContatoButton btnRemoverManutencao;
    private ContatoCheckBox chkExibirFuncao;
    private ContatoCheckBox chkExibirObservacao;
    private ContatoCheckBox chkExibirQtdOcRe;
    private ContatoCheckBox chkExibirQtdOco;
    /**
     * When checked, shows pnlEmpresaColaborador, and its flag plus the chosen Empresa are passed
     * to the collaborator queries.
     */
    private ContatoCheckBox chkFiltrarEmpresaColaborador;
    /**
     * When checked, the combo's single routine is used; when unchecked, every ExamePeriodo is
     * processed.
     */
    private ContatoCheckBox chkRotinasPeriodicas;
    private MentorComboBox cmbRotinasPeriodicas;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataApuracao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblRotinasPeriodicas;
    private SearchEntityFrame pnlEmpresaColaborador;
    private ContatoPanel pnlExibirCampos;
    private ContatoPanel pnlReprocessarRemoverManutencao;
    /**
     * Holds the working list of items; its model is replaced in initTable and its column model is
     * rebuilt whenever a display checkbox changes.
     */
    private ContatoTable tblItemManutencao;
    /**
     * Reference date passed to every expired-maintenance query; newAction defaults it to the
     * current date.
     */
    private ContatoDateTextField txtDataApuracao;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: initComponents creates the widgets that initFields wires and that initTable
     * swaps the table model into.
     */
    public ManutencaoRotinasPeriodicasFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Binds DAOs to the lookup widgets and registers this panel as the listener for every button
     * and display checkbox.
     */
    private void initFields() {
        cmbRotinasPeriodicas.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOExamePeriodo());
        // The label follows the checkbox's visibility directly, while the combo gets the extra
        // true argument of addComponentToControlVisibility.
        chkRotinasPeriodicas.addComponentToControlVisibility(lblRotinasPeriodicas);
        chkRotinasPeriodicas.addComponentToControlVisibility(cmbRotinasPeriodicas, true);
        btnProcessarManutencao.addActionListener(this);
        btnRemoverManutencao.addActionListener(this);
        btnAdicionarColaborador.addActionListener(this);
        btnAdicionarPessoa.addActionListener(this);
        btnAdicionarVeiculo.addActionListener(this);
        chkExibirFuncao.addItemListener(this);
        chkExibirQtdOco.addItemListener(this);
        chkExibirQtdOcRe.addItemListener(this);
        chkExibirObservacao.addItemListener(this);
        // The company selector looks up Empresa records and is only visible while the company
        // filter checkbox is checked.
        pnlEmpresaColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        chkFiltrarEmpresaColaborador.addComponentToControlVisibility(pnlEmpresaColaborador);
    }

    /**
     * Installs the editable item model, whose setValueAt override keeps due dates in step with
     * edits, and adds the additional-information button column.
     */
    private void initTable() {
        tblItemManutencao.setModel(new ItemTreinamentoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // Only an edit in column 6 triggers the recalculation; edits in other columns are
                // stored by the superclass alone.
                if (isEquals(column, 6)) {
                    ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(row);
                    calcularDataVencimento(vo);
                    // The due date is changed on the item object rather than through the model, so
                    // a repaint is needed to show the new value.
                    tblItemManutencao.repaint();
                }
            }
        });
        // Replaces the column model with the default one in which all optional columns are shown.
        tblItemManutencao.setColumnModel(new ItemTreinamentoColumnModel());
        tblItemManutencao.setAutoKeyEventListener(true);
        tblItemManutencao.setReadWrite();
        // Puts a button labeled "Inf. Adicionais" on column 10. Its clicks go to the table model,
        // so the model must implement ContatoButtonColumnListener or the cast throws
        // ClassCastException.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItemManutencao, 10, "Inf. Adicionais");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItemManutencao.getModel());
    }

    /**
     * Due date = getDataRelizacao plus the routine's getQtdadeDias days, set only while the item's
     * occurrence count is below the routine's getNrOcorrencia. For example, with 180 days and 3
     * occurrences, an item at occurrence 1 or 2 is due 180 days after its date. At occurrence 3,
     * or with no date, the due date is cleared.
     */
    private void calcularDataVencimento(ItemManutencaoRotinasPessoas itemManutencaoRotinasPessoas) {
        if (itemManutencaoRotinasPessoas != null
                && itemManutencaoRotinasPessoas.getDataRelizacao() != null
                && itemManutencaoRotinasPessoas.getQtdOcorrenciaRealizada() < itemManutencaoRotinasPessoas.getRotina().getNrOcorrencia()) {
            itemManutencaoRotinasPessoas.setDataVencimento(ToolDate.nextDays(itemManutencaoRotinasPessoas.getDataRelizacao(), itemManutencaoRotinasPessoas.getRotina().getQtdadeDias().intValue()));
        } else {
            itemManutencaoRotinasPessoas.setDataVencimento(null);
        }
    }

    /**
     * Builds the GridBag layout in rows top to bottom: identifier (0-1), apuração date (2-3),
     * company filter (4-5), routine filter (6-8), button bar (9), display checkboxes (10) and the
     * table (11).
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        lblDataApuracao = new ContatoLabel();
        txtDataApuracao = new ContatoDateTextField();
        chkRotinasPeriodicas = new ContatoCheckBox();
        lblRotinasPeriodicas = new ContatoLabel();
        cmbRotinasPeriodicas = new MentorComboBox();
        pnlReprocessarRemoverManutencao = new ContatoPanel();
        btnProcessarManutencao = new ContatoButton();
        btnRemoverManutencao = new ContatoButton();
        btnAdicionarColaborador = new ContatoButton();
        btnAdicionarPessoa = new ContatoButton();
        btnAdicionarVeiculo = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItemManutencao = new ContatoTable();
        pnlExibirCampos = new ContatoPanel();
        chkExibirFuncao = new ContatoCheckBox();
        chkExibirQtdOco = new ContatoCheckBox();
        chkExibirQtdOcRe = new ContatoCheckBox();
        chkExibirObservacao = new ContatoCheckBox();
        chkFiltrarEmpresaColaborador = new ContatoCheckBox();
        pnlEmpresaColaborador = new SearchEntityFrame();

        // Each component gets a fresh GridBagConstraints so settings from one add never leak into
        // the next.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDataApuracao.setText("Data da Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataApuracao, gridBagConstraints);

        chkRotinasPeriodicas.setText("Filtrar Rotinas Periódicas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkRotinasPeriodicas, gridBagConstraints);

        lblRotinasPeriodicas.setText("Rotinas Periódicas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblRotinasPeriodicas, gridBagConstraints);

        // Minimum and preferred sizes are both fixed so the combo keeps a 300-pixel width when the
        // panel shrinks.
        cmbRotinasPeriodicas.setMinimumSize(new Dimension(300, 25));
        cmbRotinasPeriodicas.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbRotinasPeriodicas, gridBagConstraints);

        // The five action buttons share a fixed 163x20 size in their own sub-panel; the add-person
        // and add-vehicle buttons are placed at grid columns 3 and 4 of that sub-panel.
        btnProcessarManutencao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnProcessarManutencao.setText("Processar Manutenção");
        btnProcessarManutencao.setMaximumSize(new Dimension(163, 20));
        btnProcessarManutencao.setMinimumSize(new Dimension(163, 20));
        btnProcessarManutencao.setPreferredSize(new Dimension(163, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlReprocessarRemoverManutencao.add(btnProcessarManutencao, gridBagConstraints);

        btnRemoverManutencao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverManutencao.setText("Remover Manutenção");
        btnRemoverManutencao.setMaximumSize(new Dimension(163, 20));
        btnRemoverManutencao.setMinimumSize(new Dimension(163, 20));
        btnRemoverManutencao.setPreferredSize(new Dimension(163, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlReprocessarRemoverManutencao.add(btnRemoverManutencao, gridBagConstraints);

        btnAdicionarColaborador.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarColaborador.setText("Adicionar Colaborador");
        btnAdicionarColaborador.setMaximumSize(new Dimension(163, 20));
        btnAdicionarColaborador.setMinimumSize(new Dimension(163, 20));
        btnAdicionarColaborador.setPreferredSize(new Dimension(163, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlReprocessarRemoverManutencao.add(btnAdicionarColaborador, gridBagConstraints);

        btnAdicionarPessoa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarPessoa.setText("Adicionar Pessoa");
        btnAdicionarPessoa.setMaximumSize(new Dimension(163, 20));
        btnAdicionarPessoa.setMinimumSize(new Dimension(163, 20));
        btnAdicionarPessoa.setPreferredSize(new Dimension(163, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlReprocessarRemoverManutencao.add(btnAdicionarPessoa, gridBagConstraints);

        btnAdicionarVeiculo.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarVeiculo.setText("Adicionar Veículo");
        btnAdicionarVeiculo.setMaximumSize(new Dimension(163, 20));
        btnAdicionarVeiculo.setMinimumSize(new Dimension(163, 20));
        btnAdicionarVeiculo.setPreferredSize(new Dimension(163, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlReprocessarRemoverManutencao.add(btnAdicionarVeiculo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlReprocessarRemoverManutencao, gridBagConstraints);

        // Placeholder model; initTable replaces it right after this method returns.
        tblItemManutencao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblItemManutencao);

        // Only the table row has weights in both directions, so the table takes all extra space
        // when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        chkExibirFuncao.setText("Exibir Função");
        pnlExibirCampos.add(chkExibirFuncao, new GridBagConstraints());

        chkExibirQtdOco.setText("Exibir Qtd. Oco.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExibirCampos.add(chkExibirQtdOco, gridBagConstraints);

        chkExibirQtdOcRe.setText("Exibir Qtd. Oc. Re.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExibirCampos.add(chkExibirQtdOcRe, gridBagConstraints);

        chkExibirObservacao.setText("Exibir Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExibirCampos.add(chkExibirObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlExibirCampos, gridBagConstraints);

        chkFiltrarEmpresaColaborador.setText("Filtrar Empresa Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkFiltrarEmpresaColaborador, gridBagConstraints);

        // weightx lets the company selector widen with the panel, unlike the other top fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlEmpresaColaborador, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies a loaded record into the widgets. A null currentObject leaves the screen untouched.
     */
    @Override
    public void currentObjectToScreen() {
        ManutencaoRotinasPeriodicasPessoas vo = (ManutencaoRotinasPeriodicasPessoas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataApuracao.setCurrentDate(vo.getDataParametro());
            chkRotinasPeriodicas.setSelectedFlag(vo.getFiltrarPorRotina());
            cmbRotinasPeriodicas.setSelectedItem(vo.getExamePeriodo());
            // Loads the saved items into the table so they can be edited or extended by the add
            // buttons.
            tblItemManutencao.addRows(vo.getRotinasPessoas(), false);
        }
    }

    /**
     * Builds a new record from the screen each time, so whatever object was loaded before is
     * replaced by this fresh instance.
     */
    @Override
    public void screenToCurrentObject() {
        ManutencaoRotinasPeriodicasPessoas vo = new ManutencaoRotinasPeriodicasPessoas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataParametro(txtDataApuracao.getCurrentDate());
        vo.setFiltrarPorRotina(chkRotinasPeriodicas.isSelectedFlag());
        vo.setExamePeriodo((ExamePeriodo) cmbRotinasPeriodicas.getSelectedItem());
        List<ItemManutencaoRotinasPessoas> listManutencao = new ArrayList<>();
        // Filters table rows: only rows with a getDataRelizacao value are kept. Proposed rows the
        // user left without a date are dropped rather than saved.
        for (ItemManutencaoRotinasPessoas i : (List<ItemManutencaoRotinasPessoas>) tblItemManutencao.getObjects()) {
            if (i.getDataRelizacao() != null) {
                // Each kept item gets a back-reference to the new parent record before being
                // attached.
                i.setManutencao(vo);
                listManutencao.add(i);
            }
        }
        vo.setRotinasPessoas(listManutencao);
        currentObject = vo;
    }

    /**
     * Persistence for the parent maintenance record uses the DAO returned here.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManutencaoRotinasPeriodicasPessoas();
    }

    /**
     * Focus starts on the apuração date, the first field the user must fill.
     */
    @Override
    public void getFirstFocus() {
        txtDataApuracao.requestFocus();
    }

    /**
     * Validates the record in currentObject, i.e. the one screenToCurrentObject built, and focuses
     * the offending field on the first failure.
     */
    @Override
    public boolean isValidBeforeSave() {
        ManutencaoRotinasPeriodicasPessoas vo = (ManutencaoRotinasPeriodicasPessoas) currentObject;
        if (!TextValidation.validateRequired(vo.getDataParametro())) {
            DialogsHelper.showError("Data da Apuração é obrigatório!");
            txtDataApuracao.requestFocus();
            return false;
        }
        // The routine is required only when the filter flag equals the SIM value; with the filter
        // off the combo may be empty.
        if (isEquals(vo.getFiltrarPorRotina(), EnumConstantsMentorSimNao.SIM.value) && !TextValidation.validateRequired(vo.getExamePeriodo())) {
            DialogsHelper.showError("Rotina Periódica é obrigatório!");
            cmbRotinasPeriodicas.requestFocus();
            return false;
        }
        // Because screenToCurrentObject drops rows without a date, a table full of undated
        // proposals also ends up here as an empty list.
        if (vo.getRotinasPessoas().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Rotina Periódica!");
            txtDataApuracao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * After the base clear, all four display checkboxes are re-checked so every optional column is
     * shown again.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        chkExibirFuncao.setSelected(true);
        chkExibirQtdOco.setSelected(true);
        chkExibirQtdOcRe.setSelected(true);
        chkExibirObservacao.setSelected(true);
    }

    /**
     * Loads the routine combo once the panel is shown. A failed query and an empty routine table
     * are both rethrown as FrameDependenceException with different messages.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbRotinasPeriodicas.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Rotinas Periódicas!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Rotinas Periódicas não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

    /**
     * A new record starts with the apuração date set to the current moment.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataApuracao.setCurrentDate(new Date());
    }

    /**
     * Dispatches on the event source; the five branches match the five buttons registered in
     * initFields.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProcessarManutencao)) {
            processarManutencao();
        } else if (e.getSource().equals(btnRemoverManutencao)) {
            removerManutencao();
        } else if (e.getSource().equals(btnAdicionarColaborador)) {
            adicionarColaborador();
        } else if (e.getSource().equals(btnAdicionarPessoa)) {
            adicionarPessoa();
        } else if (e.getSource().equals(btnAdicionarVeiculo)) {
            adicionarVeiculo();
        }
    }

    /**
     * Runs the full search in ExecuteWithWait via ThreadExecuteWithWait, showing a wait message.
     * The date and routine checks run inside execute, so a failed check simply returns without
     * touching the table.
     */
    private void processarManutencao() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (txtDataApuracao.getCurrentDate() == null) {
                        DialogsHelper.showError("Data da Apuração é obrigatório!");
                        txtDataApuracao.requestFocus();
                        return;
                    }
                    if (chkRotinasPeriodicas.isSelected() && cmbRotinasPeriodicas.getSelectedItem() == null) {
                        DialogsHelper.showError("Rotina Periódica é obrigatório!");
                        cmbRotinasPeriodicas.requestFocus();
                        return;
                    }
                    // The routine list is filled first and then drives the search; an empty list
                    // leaves the table unchanged.
                    List<ExamePeriodo> listRotinasPeriodicas = new ArrayList<>();
                    preencherRotinaPeriodicas(listRotinasPeriodicas);
                    pesquisarRotinasPeriodicasSemManutencao(listRotinasPeriodicas);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Rotinas Periódicas. " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Processando Manutenções!");
    }

    /**
     * Appends to the caller's list, either the combo's single routine when filtering or every
     * ExamePeriodo from its DAO.
     */
    @SuppressWarnings("unchecked")
    private void preencherRotinaPeriodicas(List<ExamePeriodo> listRotinasPeriodicas) throws ExceptionService {
        if (chkRotinasPeriodicas.isSelected()) {
            listRotinasPeriodicas.add((ExamePeriodo) cmbRotinasPeriodicas.getSelectedItem());
        } else {
            listRotinasPeriodicas.addAll((List<ExamePeriodo>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOExamePeriodo(), "identificador"));
        }
    }

    /**
     * For each routine, runs six service queries and merges the results into listManutencao. That
     * list is shared across routines, so duplicate checks in preencherTabelaManutencao span the
     * whole run.
     */
    private void pesquisarRotinasPeriodicasSemManutencao(List<ExamePeriodo> listRotinasPeriodicas) throws ExceptionService {
        List<ItemManutencaoRotinasPessoas> listManutencao = new ArrayList<>();
        for (ExamePeriodo rotinaPeriodicas : listRotinasPeriodicas) {
            // Collaborators lacking this routine; null means no single collaborator is targeted,
            // and the company filter flag and selected Empresa narrow the search.
            List<Colaborador> listFuncao = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasSemManutencaoFuncao(rotinaPeriodicas, null, chkFiltrarEmpresaColaborador.isSelectedFlag(), (Empresa) pnlEmpresaColaborador.getCurrentObject());
            // People and vehicles lacking this routine, again with null so no single entity is
            // targeted.
            List<Pessoa> listPessoa = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasSemManutencaoPessoa(rotinaPeriodicas, null);
            List<Veiculo> listVeiculo = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasSemManutencaoVeiculo(rotinaPeriodicas, null);
            // Expired maintenances as of the apuração date for functions, people and vehicles are
            // concatenated into one list. preencherTabelaManutencao handles them after the new
            // entries.
            List<ItemManutencaoRotinasPessoas> listFuncaoPessoaVeiculoVencida = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasManutencaoFuncaoVencida(rotinaPeriodicas, txtDataApuracao.getCurrentDate(), null);
            listFuncaoPessoaVeiculoVencida.addAll(serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasManutencaoPessoaVencida(rotinaPeriodicas, txtDataApuracao.getCurrentDate(), null));
            listFuncaoPessoaVeiculoVencida.addAll(serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasManutencaoVeiculoVencida(rotinaPeriodicas, txtDataApuracao.getCurrentDate(), null));
            preencherTabelaManutencao(listFuncao, listPessoa, listVeiculo, listFuncaoPessoaVeiculoVencida, listManutencao, rotinaPeriodicas);
        }
        // All rows built for all routines are added to the table in one call at the end.
        tblItemManutencao.addRows(listManutencao, false);
    }

    /**
     * Converts the four result lists into new items appended to listManutencao for one routine.
     * Order decides precedence: collaborators, then people, then vehicles, then expired items.
     * Each is skipped if listManutencao already has the same person or vehicle for this routine.
     */
    private void preencherTabelaManutencao(List<Colaborador> listFuncao, List<Pessoa> listPessoa, List<Veiculo> listVeiculo, List<ItemManutencaoRotinasPessoas> listFuncaoPessoaVeiculoVencida, List<ItemManutencaoRotinasPessoas> listManutencao, ExamePeriodo rotinaPeriodicas) throws ExceptionService {
        if (!listFuncao.isEmpty()) {
            for (Colaborador c : listFuncao) {
                // Example: a person returned both as collaborator and as person gets only the
                // collaborator row, created here with that collaborator's function.
                if (verificarExistePessoa(listManutencao, c.getPessoa(), rotinaPeriodicas)) {
                    ItemManutencaoRotinasPessoas i = new ItemManutencaoRotinasPessoas();
                    i.setPessoa(c.getPessoa());
                    i.setFuncao(c.getFuncao());
                    i.setRotina(rotinaPeriodicas);
                    // A first maintenance starts at occurrence 1; calcularDataVencimento later
                    // compares this count with the routine's getNrOcorrencia.
                    i.setQtdOcorrenciaRealizada(1l);
                    // Whether the row offers additional information is copied from the routine's
                    // classification.
                    i.setPossuiInformacaoAdicional(rotinaPeriodicas.getClassificacao().getPossuiInformacaoAdicional());
                    listManutencao.add(i);
                }
            }
        }
        if (!listPessoa.isEmpty()) {
            for (Pessoa p : listPessoa) {
                if (verificarExistePessoa(listManutencao, p, rotinaPeriodicas)) {
                    ItemManutencaoRotinasPessoas i = new ItemManutencaoRotinasPessoas();
                    i.setPessoa(p);
                    // The function for a plain person is looked up from the Colaborador whose
                    // pessoa matches; with no match the row has no function.
                    Colaborador c = (Colaborador) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "pessoa", p, 0);
                    if (c != null) {
                        i.setFuncao(c.getFuncao());
                    }
                    i.setRotina(rotinaPeriodicas);
                    i.setQtdOcorrenciaRealizada(1l);
                    i.setPossuiInformacaoAdicional(rotinaPeriodicas.getClassificacao().getPossuiInformacaoAdicional());
                    listManutencao.add(i);
                }
            }
        }
        if (!listVeiculo.isEmpty()) {
            for (Veiculo v : listVeiculo) {
                if (verificarExisteVeiculo(listManutencao, v, rotinaPeriodicas)) {
                    ItemManutencaoRotinasPessoas i = new ItemManutencaoRotinasPessoas();
                    i.setVeiculo(v);
                    i.setRotina(rotinaPeriodicas);
                    i.setQtdOcorrenciaRealizada(1l);
                    i.setPossuiInformacaoAdicional(rotinaPeriodicas.getClassificacao().getPossuiInformacaoAdicional());
                    listManutencao.add(i);
                }
            }
        }
        // Expired items become renewal rows. They must pass both the person and the vehicle
        // checks, and a null person or vehicle passes its check automatically.
        if (!listFuncaoPessoaVeiculoVencida.isEmpty()) {
            for (ItemManutencaoRotinasPessoas m : listFuncaoPessoaVeiculoVencida) {
                if (verificarExistePessoa(listManutencao, m.getPessoa(), rotinaPeriodicas)
                        && verificarExisteVeiculo(listManutencao, m.getVeiculo(), rotinaPeriodicas)) {
                    ItemManutencaoRotinasPessoas i = new ItemManutencaoRotinasPessoas();
                    i.setPessoa(m.getPessoa());
                    if (i.getPessoa() != null) {
                        // Same collaborator lookup as for plain people, done only when the expired
                        // item has a person.
                        Colaborador c = (Colaborador) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "pessoa", i.getPessoa(), 0);
                        if (c != null) {
                            i.setFuncao(c.getFuncao());
                        }
                    }
                    i.setVeiculo(m.getVeiculo());
                    i.setRotina(rotinaPeriodicas);
                    // The occurrence count continues from the expired item. For example, a
                    // previous item at 2 yields a new row at 3, which with a routine of 3
                    // occurrences gets no due date.
                    i.setQtdOcorrenciaRealizada(m.getQtdOcorrenciaRealizada() + 1);
                    // Links the renewal to the item it follows.
                    i.setItemAnterior(m);
                    i.setPossuiInformacaoAdicional(rotinaPeriodicas.getClassificacao().getPossuiInformacaoAdicional());
                    listManutencao.add(i);
                }
            }
        }
    }

    /**
     * Returns true when the person may be added, i.e. no row in listManutencao has both this
     * person and this routine. A null person always returns true, so vehicle-only items are never
     * blocked here.
     */
    private boolean verificarExistePessoa(List<ItemManutencaoRotinasPessoas> listManutencao, Pessoa pessoa, ExamePeriodo rotinaPeriodicas) {
        if (pessoa != null) {
            for (ItemManutencaoRotinasPessoas i : listManutencao) {
                if (isEquals(i.getPessoa(), pessoa) && isEquals(i.getRotina(), rotinaPeriodicas)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same rule as verificarExistePessoa but on the vehicle: true means no row already pairs this
     * vehicle with this routine, and null always yields true.
     */
    private boolean verificarExisteVeiculo(List<ItemManutencaoRotinasPessoas> listManutencao, Veiculo veiculo, ExamePeriodo rotinaPeriodicas) {
        if (veiculo != null) {
            for (ItemManutencaoRotinasPessoas i : listManutencao) {
                if (isEquals(i.getVeiculo(), veiculo) && isEquals(i.getRotina(), rotinaPeriodicas)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes the selected rows from the table only; the stored record changes when the screen is
     * next saved.
     */
    private void removerManutencao() {
        tblItemManutencao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The finder opens on the calling thread before the wait task starts, listing only
     * collaborators whose ativo equals SIM; its result is captured by the task below.
     */
    private void adicionarColaborador() {
        List<Colaborador> colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        // Unlike processarManutencao, this task checks only the routine selection and not the
        // apuração date, which is still passed to the expired query.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (chkRotinasPeriodicas.isSelected() && cmbRotinasPeriodicas.getSelectedItem() == null) {
                        DialogsHelper.showError("Rotina Periódica é obrigatório!");
                        cmbRotinasPeriodicas.requestFocus();
                        return;
                    }
                    List<ExamePeriodo> listRotinasPeriodicas = new ArrayList<>();
                    preencherRotinaPeriodicas(listRotinasPeriodicas);
                    pesquisarRotinasPeriodicasSemManutencaoColaborador(listRotinasPeriodicas, colaboradores);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Rotinas Periódicas. " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Processando Manutenções!");
    }

    /**
     * For every picked collaborator and every routine, queries that collaborator's missing and
     * expired function maintenances, with the company filter applied to the first.
     */
    private void pesquisarRotinasPeriodicasSemManutencaoColaborador(List<ExamePeriodo> listRotinasPeriodicas, List<Colaborador> colaboradores) throws ExceptionService {
        for (Colaborador colaborador : colaboradores) {
            for (ExamePeriodo rotinaPeriodicas : listRotinasPeriodicas) {
                List<Colaborador> listFuncao = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasSemManutencaoFuncao(rotinaPeriodicas, colaborador, chkFiltrarEmpresaColaborador.isSelectedFlag(), (Empresa) pnlEmpresaColaborador.getCurrentObject());
                List<ItemManutencaoRotinasPessoas> listFuncaoPessoaVeiculoVencida = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasManutencaoFuncaoVencida(rotinaPeriodicas, txtDataApuracao.getCurrentDate(), colaborador);
                // The table's getObjects() list is the accumulator, so duplicate checks also see
                // rows already in the table. Person and vehicle inputs are empty lists because
                // only collaborators are being added.
                preencherTabelaManutencao(listFuncao, new ArrayList(), new ArrayList(), listFuncaoPessoaVeiculoVencida, tblItemManutencao.getObjects(), rotinaPeriodicas);
            }
        }
        // The list from getObjects() is handed back to addRows so the table shows the appended
        // items.
        tblItemManutencao.addRows(tblItemManutencao.getObjects(), false);
    }

    /**
     * Same flow as adicionarColaborador, but the finder lists active Pessoa records and the search
     * covers person routines.
     */
    private void adicionarPessoa() {
        List<Pessoa> pessoas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPessoa(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (chkRotinasPeriodicas.isSelected() && cmbRotinasPeriodicas.getSelectedItem() == null) {
                        DialogsHelper.showError("Rotina Periódica é obrigatório!");
                        cmbRotinasPeriodicas.requestFocus();
                        return;
                    }
                    List<ExamePeriodo> listRotinasPeriodicas = new ArrayList<>();
                    preencherRotinaPeriodicas(listRotinasPeriodicas);
                    pesquisarRotinasPeriodicasSemManutencaoPessoa(listRotinasPeriodicas, pessoas);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Rotinas Periódicas. " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Processando Manutenções!");
    }

    /**
     * For each picked person and routine, queries missing and expired person maintenances and
     * appends them to the table's own list, deduplicated against existing rows.
     */
    private void pesquisarRotinasPeriodicasSemManutencaoPessoa(List<ExamePeriodo> listRotinasPeriodicas, List<Pessoa> pessoas) throws ExceptionService {
        for (Pessoa pessoa : pessoas) {
            for (ExamePeriodo rotinaPeriodicas : listRotinasPeriodicas) {
                List<Pessoa> listPessoa = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasSemManutencaoPessoa(rotinaPeriodicas, pessoa);
                List<ItemManutencaoRotinasPessoas> listFuncaoPessoaVeiculoVencida = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasManutencaoPessoaVencida(rotinaPeriodicas, txtDataApuracao.getCurrentDate(), pessoa);
                preencherTabelaManutencao(new ArrayList(), listPessoa, new ArrayList(), listFuncaoPessoaVeiculoVencida, tblItemManutencao.getObjects(), rotinaPeriodicas);
            }
        }
        tblItemManutencao.addRows(tblItemManutencao.getObjects(), false);
    }

    /**
     * Same flow as adicionarColaborador, but the finder lists active Veiculo records and the
     * search covers vehicle routines.
     */
    private void adicionarVeiculo() {
        List<Veiculo> veiculos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOVeiculo(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (chkRotinasPeriodicas.isSelected() && cmbRotinasPeriodicas.getSelectedItem() == null) {
                        DialogsHelper.showError("Rotina Periódica é obrigatório!");
                        cmbRotinasPeriodicas.requestFocus();
                        return;
                    }
                    List<ExamePeriodo> listRotinasPeriodicas = new ArrayList<>();
                    preencherRotinaPeriodicas(listRotinasPeriodicas);
                    pesquisarRotinasPeriodicasSemManutencaoVeiculo(listRotinasPeriodicas, veiculos);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Rotinas Periódicas. " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Processando Manutenções!");
    }

    /**
     * For each picked vehicle and routine, queries missing and expired vehicle maintenances. Only
     * the vehicle input list is non-empty, and duplicates are checked against the table's rows.
     */
    private void pesquisarRotinasPeriodicasSemManutencaoVeiculo(List<ExamePeriodo> listRotinasPeriodicas, List<Veiculo> veiculos) throws ExceptionService {
        for (Veiculo veiculo : veiculos) {
            for (ExamePeriodo rotinaPeriodicas : listRotinasPeriodicas) {
                List<Veiculo> listVeiculo = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasSemManutencaoVeiculo(rotinaPeriodicas, veiculo);
                List<ItemManutencaoRotinasPessoas> listFuncaoPessoaVeiculoVencida = serviceManutencaoRotinasPeriodicasPessoasImpl.pesquisarRotinasPeriodicasManutencaoVeiculoVencida(rotinaPeriodicas, txtDataApuracao.getCurrentDate(), veiculo);
                preencherTabelaManutencao(new ArrayList(), new ArrayList(), listVeiculo, listFuncaoPessoaVeiculoVencida, tblItemManutencao.getObjects(), rotinaPeriodicas);
            }
        }
        tblItemManutencao.addRows(tblItemManutencao.getObjects(), false);
    }

    /**
     * Printing does not report this record; it opens the shared report frame showing an
     * AlteracaoRotinasPorPessoaFrame panel.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Alteração de Rotinas Individuais", new AlteracaoRotinasPorPessoaFrame());
        // Fixed 1300x400 size; a null argument centers the frame on the screen.
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * Contributes one extra menu entry with id 1, which processOption maps to findRotinaPorPessoa.
     */
    @Override
    public List getOptions() {
        List menus = new ArrayList();
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar por Pessoa").setIdOption(1));
        return menus;
    }

    /**
     * Only id 1 is handled; any other option id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            findRotinaPorPessoa();
        }
    }

    /**
     * Lets the user pick items, then browses the parent records of those items, starting with the
     * first.
     */
    private void findRotinaPorPessoa() {
        List<ItemManutencaoRotinasPessoas> lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAOItemManutencaoRotinasPeriodicas());
        // A null or empty finder result clears the browse list and the screen and shows an info
        // message.
        if ((lista != null) && (!lista.isEmpty())) {
            List<ManutencaoRotinasPeriodicasPessoas> rotinas = new ArrayList<>();
            for (ItemManutencaoRotinasPessoas item : lista) {
                // Each item contributes its parent, so two picked items of the same record put
                // that record into the list twice.
                rotinas.add(item.getManutencao());
            }
            setList(rotinas);
            // The first parent becomes the current record and is shown immediately.
            currentObject = rotinas.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList());
            clearScreen();
            DialogsHelper.showInfo("Nenhuma rotina foi selecionada!");
        }
    }

    /**
     * Only the four display checkboxes trigger a rebuild; any other source is ignored.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chkExibirFuncao)
                || e.getSource().equals(chkExibirQtdOco)
                || e.getSource().equals(chkExibirQtdOcRe)
                || e.getSource().equals(chkExibirObservacao)) {
            ocultarExibirColunas();
        }
    }

    /**
     * Builds a fresh column model from the four checkbox states (function, occurrence count,
     * realized occurrence count, observation) and replaces the current one.
     */
    private void ocultarExibirColunas() {
        tblItemManutencao.setColumnModel(new ItemTreinamentoColumnModel(chkExibirFuncao.isSelected(), chkExibirQtdOco.isSelected(), chkExibirQtdOcRe.isSelected(), chkExibirObservacao.isSelected()));
    }
}
