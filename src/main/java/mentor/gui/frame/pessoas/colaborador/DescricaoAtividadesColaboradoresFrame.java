/*
 * Swing form panel for editing a collaborator's activity-description records: identifier,
 * registration date, activity period (start and end), description text, an EPI-use choice and an
 * intensity measurement. currentObjectToScreen copies the entity held in currentObject into the
 * widgets. screenToCurrentObject builds a fresh entity from the widgets and attaches the
 * colaborador the owner supplied through setColaborador. isValidBeforeSave checks currentObject,
 * so it relies on that object already holding the edited values. A table to the right shows the
 * panel's list; choosing a row while the toolbar state is 0 loads it into the form, and cancel,
 * delete and confirm rebuild the table from the list.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DescricaoAtividadesColaboradores;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.DescricaoAtividadesColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.DescricaoAtividadesTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class DescricaoAtividadesColaboradoresFrame extends BasePanel {

    /**
     * Not shown in any widget: copied from the loaded entity and written back unchanged by
     * screenToCurrentObject, so an edit keeps the stored value; clearScreen sets it to null so a
     * new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(DescricaoAtividadesColaboradoresFrame.class);
    /**
     * Supplied by the owner; attached to every entity built by screenToCurrentObject, and
     * newAction refuses to start while it is null.
     */
    private Colaborador colaborador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Order matters: initComponents creates the widgets that the later steps use, and initTable
     * must run after it because it replaces the placeholder model installed on
     * tblDescricaoAtividades there.
     */
    public DescricaoAtividadesColaboradoresFrame() {
        initComponents();
        initFields();
        toolbarItensBasicButtons1.setBasePanel(this);
        initTable();
    }

    /**
     * Form fields stack in grid column 0 (toolbar at row 0, identifier/date panel at row 1, period
     * panel at row 4, description at rows 6-7, EPI panel at row 8, intensity at rows 9-10), while
     * the table starts at column 2 and spans 15 rows.
     */
    private void initComponents() {

        GroupEPI = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        txtDescricaoAtividades = new ContatoTextArea();
        contatoLabel1 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtMedicaoIntencidade = new ContatoTextField();
        contatoPanel21 = new ContatoPanel();
        rdbNaoAplica = new ContatoRadioButton();
        rdbNaoUtilizado = new ContatoRadioButton();
        rdbUtilizado = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        contatoPanel3 = new ContatoPanel();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        jScrollPane2 = new JScrollPane();
        tblDescricaoAtividades = new ContatoTable();

        setLayout(new GridBagLayout());

        jScrollPane1.setPreferredSize(new Dimension(640, 96));

        txtDescricaoAtividades.setColumns(20);
        txtDescricaoAtividades.setRows(5);
        txtDescricaoAtividades.setMaximumSize(new Dimension(164, 94));
        txtDescricaoAtividades.setMinimumSize(new Dimension(164, 94));
        jScrollPane1.setViewportView(txtDescricaoAtividades);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Descrição Atividades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel4.setText("Medição Intencidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The only component with weighty, so the intensity row absorbs surplus vertical space and
        // the rows above it stay packed toward the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtMedicaoIntencidade, gridBagConstraints);

        contatoPanel21.setBorder(BorderFactory.createTitledBorder("Utiliza EPI"));
        contatoPanel21.setMinimumSize(new Dimension(260, 50));
        contatoPanel21.setPreferredSize(new Dimension(280, 50));

        // All three radio buttons share one group, so selecting one deselects the others; their
        // order matches the utilizaEPI codes 0, 1 and 2 used when loading and saving.
        GroupEPI.add(rdbNaoAplica);
        rdbNaoAplica.setText("Não se plica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel21.add(rdbNaoAplica, gridBagConstraints);

        GroupEPI.add(rdbNaoUtilizado);
        rdbNaoUtilizado.setText("Não utilizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel21.add(rdbNaoUtilizado, gridBagConstraints);

        GroupEPI.add(rdbUtilizado);
        rdbUtilizado.setText("Utilizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel21.add(rdbUtilizado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel21, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Periodo Atividade"));


        contatoLabel2.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);


        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only: the identifier only arrives from a loaded entity, and screenToCurrentObject
        // copies it back only when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 292));
        jScrollPane2.setPreferredSize(new Dimension(500, 292));

        // Placeholder four-column model; initTable replaces it with the entity table model and its
        // column model.
        tblDescricaoAtividades.setModel(new DefaultTableModel(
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
        tblDescricaoAtividades.setMaximumSize(new Dimension(300, 64));
        tblDescricaoAtividades.setMinimumSize(new Dimension(300, 64));
        tblDescricaoAtividades.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane2.setViewportView(tblDescricaoAtividades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 15, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    /**
     * Not-used EPI (code 1) is preselected at construction, so a form that is saved without
     * touching the radio buttons stores code 1.
     */
    private void initFields() {
        txtDescricaoAtividades.setColuns(400);
        txtMedicaoIntencidade.setColuns(40);
        rdbNaoUtilizado.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when currentObject is null. EPI code 0 selects the not-applicable button, 1
        // the not-used button and 2 the used button; any other code leaves the previous radio
        // selection as it was. The entity's colaborador is not read here; the panel keeps the one
        // given through setColaborador.
        DescricaoAtividadesColaboradores vo = (DescricaoAtividadesColaboradores) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodoInicial.setPeriod(vo.getPeriodoInicial());
            txtPeriodoFinal.setPeriod(vo.getPeriodoFinal());
            txtDescricaoAtividades.setText(vo.getDescricaoAtividades());
            if (vo.getUtilizaEPI().equals((short) 0)) {
                rdbNaoAplica.setSelected(true);
            } else if (vo.getUtilizaEPI().equals((short) 1)) {
                rdbNaoUtilizado.setSelected(true);
            } else if (vo.getUtilizaEPI().equals((short) 2)) {
                rdbUtilizado.setSelected(true);
            }
            txtMedicaoIntencidade.setText(vo.getMedicaoIntensidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call rather than the loaded one being modified; only
        // fields set here, plus the identifier when present, reach the saved object.
        DescricaoAtividadesColaboradores vo = new DescricaoAtividadesColaboradores();
        // An empty or zero identifier leaves the entity's identifier unset, so the record is
        // handled as new; for example, 0 is skipped and 15 is copied.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The start comes from getInitialDate and the end from getFinalDate of the two period
        // widgets, which are also the values the date-order check in isValidBeforeSave compares.
        vo.setPeriodoInicial(txtPeriodoInicial.getInitialDate());
        vo.setPeriodoFinal(txtPeriodoFinal.getFinalDate());
        vo.setColaborador(getColaborador());
        vo.setDescricaoAtividades(txtDescricaoAtividades.getText());
        // Inverse of the mapping in currentObjectToScreen; if no button were selected, utilizaEPI
        // would stay unset on the fresh entity.
        if (rdbNaoAplica.isSelected()) {
            vo.setUtilizaEPI( (short) 0);
        } else if (rdbNaoUtilizado.isSelected()) {
            vo.setUtilizaEPI((short) 1);
        } else if (rdbUtilizado.isSelected()) {
            vo.setUtilizaEPI((short) 2);
        }
        vo.setMedicaoIntensidade(txtMedicaoIntencidade.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODescricaoAtividadesColaboradoes();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure: the start period is required,
        // then the start month must be 1-12, then the end month and end-not-before-start checks
        // run if an end exists, and finally the description is required. Each failure shows an
        // error dialog and returns false.
        DescricaoAtividadesColaboradores vo = (DescricaoAtividadesColaboradores) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getPeriodoInicial());
        if (!retValue) {
            DialogsHelper.showError("A data Inicial do Periodo é obrigatória!");
            txtPeriodoInicial.requestFocus();
            return false;
        }
        retValue = verificaMesInicio();
        if (!retValue) {
            DialogsHelper.showError("Informe um Período de Mês entre 1 e 12!");
            txtPeriodoInicial.requestFocus();
            return false;
        }
        // The end period is optional; both of its checks are skipped when the widget yields no
        // date.
        if(txtPeriodoFinal.getFinalDate() != null){
          retValue = verificaMesFinal();
            if (!retValue) {
                DialogsHelper.showError("Informe um Período de Mês entre 1 e 12!");
                txtPeriodoFinal.requestFocus();
                return false;
            }
            // Compares the widget dates rather than the entity's fields; a failure here shows the
            // message without moving focus.
            if(txtPeriodoFinal.getFinalDate().before(txtPeriodoInicial.getInitialDate())){
                DialogsHelper.showError("Data Final do Periodo não pode ser menor que a data inicial!");
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getDescricaoAtividades());
        if (!retValue) {
            DialogsHelper.showError("Campo de Descricao Atividades é obrigatório!");
            txtDescricaoAtividades.requestFocus();
            return false;
        }
        return retValue;
    }

    private boolean verificaMesInicio() {
        // Reads the first two characters of the start field's text as the month number; text
        // beginning with 13 gives 13, which verificaMes rejects, while text beginning with 07
        // gives 7, which passes.
        Integer mes = new Integer(txtPeriodoInicial.getText().substring(0, 2));
        return verificaMes(mes);
    }

    private boolean verificaMesFinal(){
        // Same two-character month read as verificaMesInicio, applied to the end period's text.
        Integer mes = new Integer(txtPeriodoFinal.getText().substring(0, 2));
        return verificaMes(mes);
    }

    /**
     * Inclusive range check: 1 and 12 pass, 0 and 13 fail.
     */
    private boolean verificaMes(Integer mes){
        if ((mes < 1) || (mes > 12)) {
            return false;
        }
        return true;
    }

    /**
     * After the base clearing, the registration date is reset to today and the saved update
     * timestamp is dropped, so a new record starts with the current date and no update time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    /**
     * The only check made here: a new record cannot start until a colaborador has been set, and
     * the thrown message tells the user to pick one in the table above.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }
    }

    /**
     * An empty list first clears the form so fields from the previous record do not stay visible;
     * super.clearScreen is called directly, so this class's reset of the registration date and
     * update timestamp does not run on this path.
     */
    @Override
    public void setList(List list) {
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    /**
     * The row sorter is removed so the selected row's view index equals its position in the list
     * that updateDescricaoAtividades adds, which is the index passed to setCurrentIndex.
     */
    private void initTable() {
        tblDescricaoAtividades.setDontController();
        tblDescricaoAtividades.setRowSorter(null);
        tblDescricaoAtividades.setModel(new DescricaoAtividadesTableModel(new ArrayList<DescricaoAtividadesColaboradores>()));
        tblDescricaoAtividades.setColumnModel(new DescricaoAtividadesColumnModel());
        tblDescricaoAtividades.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                DescricaoAtividadesColaboradores descricao = (DescricaoAtividadesColaboradores) tblDescricaoAtividades.getSelectedObject();
                // only follow the table selection while no toolbar action is in progress
                if (descricao != null && toolbarItensBasicButtons1.getState() == 0) {
                    // Current object and index are set first, the navigation buttons are refreshed
                    // against the new index, and only then is the form filled from the selected
                    // entity.
                    setCurrentObject(descricao);
                    setCurrentIndex(tblDescricaoAtividades.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    /**
     * Clears before adding so that each rebuild shows the panel's list exactly once instead of
     * appending duplicate rows.
     */
    public void updateDescricaoAtividades() {
        tblDescricaoAtividades.clear();
        tblDescricaoAtividades.addRows(super.getList(), false);
    }

    @Override
    public void cancelAction() {
        // Cancel only rebuilds the table from the list and does not call the base action.
        updateDescricaoAtividades();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The table is rebuilt after the base delete so that it reads the list as it stands once
        // that action has finished.
        super.deleteAction();
        updateDescricaoAtividades();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // As with delete, the base confirm runs first and the table is rebuilt afterwards from the
        // resulting list.
        super.confirmAction();
        updateDescricaoAtividades();
    }

    private ContatoButtonGroup GroupEPI;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoRadioButton rdbNaoAplica;
    private ContatoRadioButton rdbNaoUtilizado;
    private ContatoRadioButton rdbUtilizado;
    /**
     * After initTable its rows are DescricaoAtividadesColaboradores entities, which is why the
     * selection listener casts getSelectedObject to that type.
     */
    private ContatoTable tblDescricaoAtividades;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextArea txtDescricaoAtividades;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMedicaoIntencidade;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

}
