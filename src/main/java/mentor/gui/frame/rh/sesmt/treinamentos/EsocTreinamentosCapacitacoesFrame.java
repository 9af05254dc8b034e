/*
 * Swing form that edits one training/capacitation record: start and end dates, duration, value, a
 * searchable training code, modality and type lookups, free notes, and a table of responsible
 * persons. The constructor builds the widgets, wires the search panel and buttons, then swaps in
 * the real table model. afterShow fills the two combo boxes from their DAOs. currentObjectToScreen
 * copies the held record into the widgets, and screenToCurrentObject builds a fresh record from
 * them and relinks each responsible row to it. isValidBeforeSave then checks that rebuilt record
 * field by field and stops at the first gap, so it depends on screenToCurrentObject having run.
 */
package mentor.gui.frame.rh.sesmt.treinamentos;

import com.touchcomp.basementor.model.vo.EsocModalidadeTreinamento;
import com.touchcomp.basementor.model.vo.EsocRespTreinamento;
import com.touchcomp.basementor.model.vo.EsocTipoTreinamento;
import com.touchcomp.basementor.model.vo.EsocTipoTreinamentoCapacitacao;
import com.touchcomp.basementor.model.vo.EsocTreinCapacRespTrein;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTimeTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.sesmt.treinamentos.model.ProfessorResponsavelColumnModel;
import mentor.gui.frame.rh.sesmt.treinamentos.model.ProfessorResponsavelTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

public class EsocTreinamentosCapacitacoesFrame extends BasePanel implements ActionListener {

    /**
     * The logger is obtained for the entity class rather than for this panel, so its messages are
     * filed under that entity's name.
     */
    private static final TLogger logger = TLogger.get(EsocTreinamentosCapacitacoes.class);

    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject; no widget shows it, so without this field the rebuilt record would
     * lose the value.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnAdicionarResponsavel;
    private ContatoButton btnRemoverResponsavel;
    private ContatoComboBox cmbModalidadeTreinamento;
    private ContatoComboBox cmbTipoTreinamento;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblDuracao;
    private ContatoLabel lblInicio;
    private ContatoLabel lblModalidadeTreinamento;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblTermino;
    private ContatoLabel lblTipoTreinamento;
    private ContatoLabel lblValor;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlDadosCadastrais;
    private ContatoPanel pnlResponsavelTreinamento;
    private SearchEntityFrame pnlTipoTreinCapac;
    private ContatoTabbedPane tabbedPrincipal;
    private ContatoTable tblProfessorResponsavel;
    private ContatoDateTextField txtDataInicio;
    private ContatoDateTextField txtDataTermino;
    private ContatoTimeTextField txtDuracao;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtValor;

    /**
     * Order matters: initFields and initTable use widgets that exist only after initComponents,
     * and initTable replaces the placeholder table model that initComponents sets.
     */
    public EsocTreinamentosCapacitacoesFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Lays out both tabs with GridBagLayout. On the data tab the header is row 0, labels sit in
     * row 2 above their fields in row 3 (columns 0 to 3), the code search panel is row 7, the
     * combos use rows 11-12 and 14-15, and the notes use rows 17-18.
     */
    private void initComponents() {
        tabbedPrincipal = new ContatoTabbedPane();
        pnlDadosCadastrais = new ContatoPanel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        txtDataInicio = new ContatoDateTextField();
        lblInicio = new ContatoLabel();
        txtDataTermino = new ContatoDateTextField();
        lblTermino = new ContatoLabel();
        txtDuracao = new ContatoTimeTextField();
        txtValor = new ContatoDoubleTextField();
        lblValor = new ContatoLabel();
        lblDuracao = new ContatoLabel();
        pnlTipoTreinCapac = new SearchEntityFrame();
        lblModalidadeTreinamento = new ContatoLabel();
        cmbModalidadeTreinamento = new ContatoComboBox();
        lblTipoTreinamento = new ContatoLabel();
        cmbTipoTreinamento = new ContatoComboBox();
        lblObservacao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlResponsavelTreinamento = new ContatoPanel();
        btnAdicionarResponsavel = new ContatoButton();
        btnRemoverResponsavel = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblProfessorResponsavel = new ContatoTable();

        setLayout(new GridBagLayout());

        pnlDadosCadastrais.add(pnlCabecalho, new GridBagConstraints(0, 0, 5, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlDadosCadastrais.add(txtDataInicio, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblInicio.setText("In\u00edcio");
        pnlDadosCadastrais.add(lblInicio, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlDadosCadastrais.add(txtDataTermino, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblTermino.setText("T\u00e9rmino");
        pnlDadosCadastrais.add(lblTermino, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlDadosCadastrais.add(txtDuracao, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
        pnlDadosCadastrais.add(txtValor, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblValor.setText("Valor");
        pnlDadosCadastrais.add(lblValor, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        lblDuracao.setText("Dura\u00e7\u00e3o");
        pnlDadosCadastrais.add(lblDuracao, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlDadosCadastrais.add(pnlTipoTreinCapac, new GridBagConstraints(0, 7, 5, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        lblModalidadeTreinamento.setText("Modalidade do Treinamento");
        pnlDadosCadastrais.add(lblModalidadeTreinamento, new GridBagConstraints(0, 11, 3, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlDadosCadastrais.add(cmbModalidadeTreinamento, new GridBagConstraints(0, 12, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblTipoTreinamento.setText("Tipo de Treinamento");
        pnlDadosCadastrais.add(lblTipoTreinamento, new GridBagConstraints(0, 14, 3, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlDadosCadastrais.add(cmbTipoTreinamento, new GridBagConstraints(0, 15, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblObservacao.setText("Observa\u00e7\u00e3o");
        pnlDadosCadastrais.add(lblObservacao, new GridBagConstraints(0, 17, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        // This is the only cell on the data tab with weights of 1.0 and BOTH fill, so the notes
        // area absorbs all extra space when the panel grows.
        pnlDadosCadastrais.add(jScrollPane1, new GridBagConstraints(0, 18, 5, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));

        tabbedPrincipal.addTab("Dados Cadastrais", pnlDadosCadastrais);

        btnAdicionarResponsavel.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarResponsavel.setText("Adicionar Respons\u00e1vel");
        btnAdicionarResponsavel.setMaximumSize(new Dimension(170, 25));
        btnAdicionarResponsavel.setMinimumSize(new Dimension(170, 20));
        btnAdicionarResponsavel.setPreferredSize(new Dimension(170, 20));
        // RELATIVE grid positions place each button right after the previously added component.
        // The table added below is pinned to row 1 and spans two columns, so it sits under both
        // buttons.
        pnlResponsavelTreinamento.add(btnAdicionarResponsavel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 141, 0, 0), 0, 0));

        btnRemoverResponsavel.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverResponsavel.setText("Remover Respons\u00e1vel");
        btnRemoverResponsavel.setMaximumSize(new Dimension(170, 29));
        btnRemoverResponsavel.setMinimumSize(new Dimension(170, 20));
        btnRemoverResponsavel.setPreferredSize(new Dimension(170, 20));
        pnlResponsavelTreinamento.add(btnRemoverResponsavel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        // Placeholder 4x4 model with generic titles; initTable replaces it with the
        // responsible-person model, so these rows and titles are never used at run time.
        tblProfessorResponsavel.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblProfessorResponsavel);

        pnlResponsavelTreinamento.add(jScrollPane5, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));

        tabbedPrincipal.addTab("Respons\u00e1vel pelo Treinamento", pnlResponsavelTreinamento);

        // The tabbed pane is the only child of this panel, so its grid row does not move it; the
        // 1.0 weights make it fill the whole panel.
        add(tabbedPrincipal, new GridBagConstraints(0, 22, 1, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public void currentObjectToScreen() {
        // If no record is held, every widget keeps whatever it showed before.
        EsocTreinamentosCapacitacoes vo = (EsocTreinamentosCapacitacoes) currentObject;
        if (vo != null) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            // Stored here so screenToCurrentObject can put the same value back on the rebuilt
            // record.
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicio.setCurrentDate(vo.getDataInicial());
            txtDataTermino.setCurrentDate(vo.getDataFinal());
            // Duration is kept as a date/time value and shown in a time field;
            // screenToCurrentObject converts the field's value back with DateUtil.toTimestamp.
            txtDuracao.setCurrentDate(vo.getDuracao());
            txtValor.setDouble(vo.getValor());
            pnlTipoTreinCapac.setAndShowCurrentObject(vo.getTipoTreinamentoCap());
            cmbModalidadeTreinamento.setSelectedItem(vo.getModTreinamento());
            cmbTipoTreinamento.setSelectedItem(vo.getTipoTreinamento());
            txtObservacao.setText(vo.getObservacao());
            tblProfessorResponsavel.addRows(vo.getResponsaveisTreinamento(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time instead of editing the loaded one; the record's
        // identity travels only through the header's identifier, data cadastro and the saved
        // update timestamp.
        EsocTreinamentosCapacitacoes vo = new EsocTreinamentosCapacitacoes();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataInicial(txtDataInicio.getCurrentDate());
        vo.setDataFinal(txtDataTermino.getCurrentDate());
        vo.setDuracao(DateUtil.toTimestamp(txtDuracao.getCurrentDate()));
        vo.setValor(txtValor.getDouble());
        vo.setTipoTreinamentoCap((EsocTipoTreinamentoCapacitacao) pnlTipoTreinCapac.getCurrentObject());
        vo.setModTreinamento((EsocModalidadeTreinamento) cmbModalidadeTreinamento.getSelectedItem());
        vo.setTipoTreinamento((EsocTipoTreinamento) cmbTipoTreinamento.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        // Each row's back-reference is pointed at the new instance before the list is attached.
        // Without it, rows loaded from an earlier instance would still reference that old object,
        // not the one about to be saved.
        for (EsocTreinCapacRespTrein t : (List<EsocTreinCapacRespTrein>) tblProfessorResponsavel.getObjects()) {
            t.setTreinamentoCapacitacao(vo);
        }
        vo.setResponsaveisTreinamento(tblProfessorResponsavel.getObjects());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on currentObject as rebuilt by screenToCurrentObject. A null record skips every
        // check and returns true.
        EsocTreinamentosCapacitacoes vo = (EsocTreinamentosCapacitacoes) currentObject;
        Boolean retValue = true;
        if (vo != null) {
            // Checks run in a fixed order: start date, end date, date order, duration, training
            // code, modality, type, then at least one responsible person. Each failure shows a
            // message, selects the tab holding the field, focuses the widget and returns false at
            // once.
            retValue = TextValidation.validateRequired(vo.getDataInicial());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe a Data Inicial do Treinamento/Capacitação");
                tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                txtDataInicio.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe a Data de Término do Treinamento/Capacitação");
                tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                txtDataTermino.requestFocus();
                return retValue;
            }
            // A negative day difference is rejected while equal dates give zero and pass. For
            // example, start and end on the same day are accepted, but an end two days before the
            // start gives a negative value and is refused.
            if (DateUtil.diferenceDayBetweenDates(vo.getDataInicial(), vo.getDataFinal()).intValue() < 0) {
                DialogsHelper.showInfo("Informe a Data de Término não deve ser anterior a Data de Início");
                tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                txtDataTermino.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDuracao());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe a Duração do Curso");
                tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                txtDuracao.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getTipoTreinamentoCap());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe um Código de Treinamento/Capacitação");
                tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                pnlTipoTreinCapac.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getModTreinamento());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe a Modalidade do Treinamento/Capacitação");
                tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                cmbModalidadeTreinamento.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getTipoTreinamento());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe o Tipo do Treinamento/Capacitação");
                tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                cmbTipoTreinamento.requestFocus();
                return retValue;
            }
            // The list comes from the table's objects set in screenToCurrentObject. An empty table
            // blocks the save and switches to the responsible tab with focus on the add button.
            if (vo.getResponsaveisTreinamento().isEmpty()) {
                DialogsHelper.showError("Informe pelo menos um Responsável pelo Treinamento!");
                tabbedPrincipal.setSelectedComponent(pnlResponsavelTreinamento);
                btnAdicionarResponsavel.requestFocus();
                return false;
            }
        }
        return retValue;
    }

    /**
     * Each lookup is loaded in its own try block, so a failure loading modalities still lets the
     * training types load. A null or empty result leaves the combo's current model untouched.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // simpleFindAll returns every stored modality, and all of them become combo items in
            // the order returned.
            List<EsocModalidadeTreinamento> mod = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEsocModalidadeTreinamento());
            if (mod != null && !mod.isEmpty()) {
                cmbModalidadeTreinamento.setModel(new DefaultComboBoxModel<>(mod.toArray()));
            }
        } catch (ExceptionService ex) {
            // The error is logged with its cause and also reported to the user, and the panel
            // still opens.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar as Modalidades de Treinamento. Contate o Suporte Técnico");
        }

        try {
            // Same pattern as above for training types: every row found becomes an item of the
            // type combo.
            List<EsocTipoTreinamento> tp = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEsocTipoTreinamento());
            if (tp != null && !tp.isEmpty()) {
                cmbTipoTreinamento.setModel(new DefaultComboBoxModel<>(tp.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar as Modalidades de Treinamento. Contate o Suporte Técnico");
        }

    }

    /**
     * Points the search panel at the training/capacitation code DAO and routes both buttons to
     * this panel's actionPerformed.
     */
    private void initFields() {
        pnlTipoTreinCapac.setBaseDAO(DAOFactory.getInstance().getDAOEsocTipoTreinamentoCapacitacao());
        pnlTipoTreinCapac.getLblCustom().setText("Código Treinamento/Capacitação");
        btnAdicionarResponsavel.addActionListener(this);
        btnRemoverResponsavel.addActionListener(this);
        txtObservacao.setColuns(999);
    }

    /**
     * DAO the base panel uses to persist this record; it comes from CoreDAOFactory, while the
     * lookups on this screen use DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocTreinamentosCapacitacoes();
    }

    /**
     * Focus starts on the start date, which is also the first field isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicio.requestFocus();
    }

    /**
     * Replaces the placeholder model with the responsible-person model over an empty list and sets
     * its matching column model. currentObjectToScreen and the add button then supply the rows.
     */
    private void initTable() {
        tblProfessorResponsavel.setModel(new ProfessorResponsavelTableModel(new ArrayList()));
        tblProfessorResponsavel.setColumnModel(new ProfessorResponsavelColumnModel());
        tblProfessorResponsavel.setReadWrite();
    }

    /**
     * Dispatches on source identity; events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarResponsavel)) {
            adicionarProfessorResponsavel();
        } else if (e.getSource().equals(btnRemoverResponsavel)) {
            removerProfessorResponsavel();
        }
    }

    /**
     * Opens a finder over responsible persons and adds one link row per selected person not
     * already in the table. For example, with A already listed and a search returning A and B,
     * only a row for B is added.
     */
    private void adicionarProfessorResponsavel() {
        List<EsocRespTreinamento> listProfResponsavelr = FinderFrame.find(DAOFactory.getInstance().getDAOEsocRespTreinamento());
        for (EsocRespTreinamento e : listProfResponsavelr) {
            // only adds a responsible person not yet in the table
            Boolean b = true;
            // Scans every current row and compares the linked person with equals; any match
            // suppresses the add for that person.
            for (EsocTreinCapacRespTrein c : (List<EsocTreinCapacRespTrein>) tblProfessorResponsavel.getObjects()) {
                if (c.getProfessorResponsavel().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                // The new link has no parent yet; screenToCurrentObject sets its back-reference
                // when the record is rebuilt.
                EsocTreinCapacRespTrein c = new EsocTreinCapacRespTrein();
                c.setProfessorResponsavel(e);
                tblProfessorResponsavel.addRow(c);
            }
        }
    }

    /**
     * Removes the selected rows from the table only; the record's list changes when
     * screenToCurrentObject next reads the table.
     */
    private void removerProfessorResponsavel() {
        tblProfessorResponsavel.deleteSelectedRowsFromStandardTableModel();
    }
}
