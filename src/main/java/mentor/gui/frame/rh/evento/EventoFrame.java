/*
 * The constructor lays out the event fields and the calculation-kind editor, then binds the kind
 * search and the rubric combo to their DAOs. The table of TipoCalculoEvento rows is edited only
 * through the editor. Add writes the ticked values into a new row, or into the existing row of the
 * same kind. Selecting a row loads its values back into the editor. screenToCurrentObject copies
 * the fields and the table rows into the Evento, and isValidBeforeSave then checks that copy.
 * afterShow must load the rubric combo, or the screen fails to open.
 */
package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.EsocTipoRubrica;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.evento.model.TipoCalculoColumnModel;
import mentor.gui.frame.rh.evento.model.TipoCalculoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the payroll events (rubrics): code, description, whether it is an earning or a
 * deduction, and the formula the payroll calculation evaluates. The formula of another event can
 * be brought in with "Buscar Fórmula"; "Impressão Rescisão" is the text of the event's own line on
 * the termination statement (RelatorioIndividualRescisao). Below, the calculation kinds the event
 * applies to (TipoCalculoEvento), each with its INSS, IRRF and FGTS incidences and its eSocial kind
 * of rubric, which the payroll reads.
 */
public class EventoFrame extends BasePanel {

    private ContatoButton btnAdicionarTipoCalculo;
    private ContatoButton btnBuscarFormula;
    private ContatoButton btnRemoverTipoCalculo;
    private ContatoCheckBox chcIncidenciaFgts;
    private ContatoCheckBox chcIncidenciaInss;
    private ContatoCheckBox chcIncidenciaIrrf;
    private MentorComboBox cmbTipoRubrica;
    private ContatoButtonGroup grupoTipoEvento;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblFormula;
    private ContatoLabel lblFormulaImpressaoRescisao;
    private ContatoLabel lblIdentificador;
    /**
     * Search field for a TipoCalculo. Its current object is the kind that adicionarTipoCalculo
     * adds or updates.
     */
    private SearchEntityFrame pnlTipoCalculo;
    private ContatoRadioButton rdbDesconto;
    private ContatoRadioButton rdbProvento;
    /**
     * Holds the event's TipoCalculoEvento objects themselves. Changes made through the editor are
     * therefore already in these row objects.
     */
    private ContatoTable tblTipoCalculo;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoTextArea txtFormula;
    private ContatoTextField txtFormulaImpressaoRescisao;
    private IdentificadorTextField txtIdentificador;

    public EventoFrame() {
        initComponents();
        pnlTipoCalculo.setBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoCalculo.class));
        // Only the DAO is set here. The combo's items are loaded in afterShow.
        cmbTipoRubrica.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAO(EsocTipoRubrica.class));
        tblTipoCalculo.setModel(new TipoCalculoTableModel(new ArrayList()));
        tblTipoCalculo.setColumnModel(new TipoCalculoColumnModel());
        // Read-only, so rows change only through the add and remove buttons, never by typing in
        // cells.
        tblTipoCalculo.setReadOnly();
        // Selecting a row refills the editor. Pressing Add afterwards, with the same kind,
        // overwrites that row instead of adding a second one.
        tblTipoCalculo.getSelectionModel().addListSelectionListener(e -> tipoCalculoSelecionado());
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        grupoTipoEvento = new ContatoButtonGroup();
        rdbProvento = new ContatoRadioButton();
        rdbDesconto = new ContatoRadioButton();
        lblFormula = new ContatoLabel();
        txtFormula = new ContatoTextArea();
        btnBuscarFormula = new ContatoButton();
        lblFormulaImpressaoRescisao = new ContatoLabel();
        txtFormulaImpressaoRescisao = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        // Minimum and preferred widths are both set to 80, because GridBagLayout falls back to the
        // minimum size when space is short.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblCodigo.setText("Código");
        add(lblCodigo, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        txtCodigo.setMinimumSize(new Dimension(80, txtCodigo.getPreferredSize().height));
        txtCodigo.setPreferredSize(new Dimension(80, txtCodigo.getPreferredSize().height));
        add(txtCodigo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        add(txtDescricao, constraints(0, 3, 3, new Insets(0, 5, 0, 0)));

        rdbProvento.setText("Provento");
        rdbDesconto.setText("Desconto");
        // The group makes Provento and Desconto exclusive. Neither starts selected, and that case
        // is caught in isValidBeforeSave through a null tipoEvento.
        grupoTipoEvento.add(rdbProvento);
        grupoTipoEvento.add(rdbDesconto);
        add(rdbProvento, constraints(0, 4, 1, new Insets(3, 5, 0, 0)));
        add(rdbDesconto, constraints(1, 4, 1, new Insets(3, 5, 0, 0)));

        lblFormula.setText("Fórmula");
        add(lblFormula, constraints(0, 5, 2, new Insets(3, 5, 0, 0)));
        btnBuscarFormula.setText("Buscar Fórmula");
        btnBuscarFormula.setToolTipText("Trazer a fórmula de outro evento");
        btnBuscarFormula.addActionListener(e -> buscarFormula());
        add(btnBuscarFormula, constraints(2, 5, 1, new Insets(3, 5, 0, 0)));
        // Long formulas wrap inside the 500-pixel area instead of scrolling sideways.
        txtFormula.setLineWrap(true);
        JScrollPane scrollFormula = new JScrollPane(txtFormula);
        scrollFormula.setMinimumSize(new Dimension(500, 120));
        scrollFormula.setPreferredSize(new Dimension(500, 120));
        add(scrollFormula, constraints(0, 6, 3, new Insets(0, 5, 0, 0)));

        lblFormulaImpressaoRescisao.setText("Impressão Rescisão");
        add(lblFormulaImpressaoRescisao, constraints(0, 7, 3, new Insets(3, 5, 0, 0)));
        txtFormulaImpressaoRescisao.setDocument(new FixedLengthDocument(100));
        txtFormulaImpressaoRescisao.setMinimumSize(new Dimension(400, 18));
        txtFormulaImpressaoRescisao.setPreferredSize(new Dimension(400, 18));
        add(txtFormulaImpressaoRescisao, constraints(0, 8, 3, new Insets(0, 5, 0, 0)));
        // Only this last cell has weights, so all extra window space goes to the kinds panel while
        // the rows above keep their sizes.
        GridBagConstraints last = constraints(0, 9, 3, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(initTiposCalculo(), last);
    }

    private ContatoPanel initTiposCalculo() {
        pnlTipoCalculo = new SearchEntityFrame();
        chcIncidenciaInss = new ContatoCheckBox();
        chcIncidenciaIrrf = new ContatoCheckBox();
        chcIncidenciaFgts = new ContatoCheckBox();
        cmbTipoRubrica = new MentorComboBox();
        btnAdicionarTipoCalculo = new ContatoButton();
        btnRemoverTipoCalculo = new ContatoButton();
        tblTipoCalculo = new ContatoTable();
        ContatoPanel painel = new ContatoPanel();
        painel.setLayout(new GridBagLayout());
        painel.setBorder(BorderFactory.createTitledBorder("Tipos de Cálculo"));
        pnlTipoCalculo.setBorder(BorderFactory.createTitledBorder("Tipo de Cálculo"));
        painel.add(pnlTipoCalculo, constraints(0, 0, 4, new Insets(0, 5, 0, 0)));
        chcIncidenciaInss.setText("Incidência INSS");
        painel.add(chcIncidenciaInss, constraints(0, 1, 1, new Insets(3, 5, 0, 0)));
        chcIncidenciaIrrf.setText("Incidência IRRF");
        painel.add(chcIncidenciaIrrf, constraints(1, 1, 1, new Insets(3, 5, 0, 0)));
        chcIncidenciaFgts.setText("Incidência FGTS");
        painel.add(chcIncidenciaFgts, constraints(2, 1, 1, new Insets(3, 5, 0, 0)));
        ContatoLabel lblTipoRubrica = new ContatoLabel();
        lblTipoRubrica.setText("Tipo de Rubrica eSocial");
        painel.add(lblTipoRubrica, constraints(0, 2, 2, new Insets(3, 5, 0, 0)));
        painel.add(cmbTipoRubrica, constraints(0, 3, 3, new Insets(0, 5, 0, 0)));
        btnAdicionarTipoCalculo.setText("Adicionar Tipo de Cálculo");
        btnAdicionarTipoCalculo.addActionListener(e -> adicionarTipoCalculo());
        painel.add(btnAdicionarTipoCalculo, constraints(0, 4, 2, new Insets(5, 5, 0, 0)));
        btnRemoverTipoCalculo.setText("Remover Tipo de Cálculo");
        // Same isAllowAction guard as the Add button. All selected rows are removed from the table
        // model in one call.
        btnRemoverTipoCalculo.addActionListener(e -> {
            if (isAllowAction()) {
                tblTipoCalculo.deleteSelectedRowsFromStandardTableModel();
            }
        });
        painel.add(btnRemoverTipoCalculo, constraints(2, 4, 2, new Insets(5, 5, 0, 0)));
        JScrollPane scroll = new JScrollPane(tblTipoCalculo);
        scroll.setMinimumSize(new Dimension(500, 100));
        scroll.setPreferredSize(new Dimension(500, 100));
        GridBagConstraints tabela = constraints(0, 5, 4, new Insets(5, 5, 5, 0));
        // Inside the kinds panel only the table grows vertically.
        tabela.weighty = 1.0;
        painel.add(scroll, tabela);
        return painel;
    }

    /**
     * The kind chosen with the incidences and kind of rubric ticked: a new row of the event, or the
     * event's row of that kind changed.
     */
    private void adicionarTipoCalculo() {
        // Nothing is added or changed unless isAllowAction allows it, so the table cannot be
        // edited outside the states BasePanel permits.
        if (!isAllowAction()) {
            return;
        }
        TipoCalculo tipo = (TipoCalculo) pnlTipoCalculo.getCurrentObject();
        if (tipo == null) {
            DialogsHelper.showError("Informe o Tipo de Cálculo!");
            pnlTipoCalculo.requestFocus();
            return;
        }
        // The eSocial kind of rubric is required as well as the calculation kind. Each check
        // focuses its own field.
        if (cmbTipoRubrica.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o Tipo de Rubrica eSocial!");
            cmbTipoRubrica.requestFocus();
            return;
        }
        TipoCalculoEvento tce = null;
        // Rows are matched to the chosen kind by equals. Because Add reuses a match, a kind
        // normally appears at most once. The loop has no break, so if several rows match, the last
        // one is used.
        for (Object o : tblTipoCalculo.getObjects()) {
            if (tipo.equals(((TipoCalculoEvento) o).getTipoCalculo())) {
                tce = (TipoCalculoEvento) o;
            }
        }
        if (tce == null) {
            tce = new TipoCalculoEvento();
            tce.setTipoCalculo(tipo);
            // The new row goes into the table before its fields are set. The table holds this same
            // object, so the values set below still reach it.
            tblTipoCalculo.addRow(tce);
        }
        tce.setIncidenciaInss(chcIncidenciaInss.isSelectedFlag());
        tce.setIncidenciaIrrf(chcIncidenciaIrrf.isSelectedFlag());
        // the eSocial code of the FGTS incidence: 11, the monthly base, or 00, none
        tce.setEsocRubricaFgts(chcIncidenciaFgts.isSelected() ? "11" : "00");
        tce.setEsocTipoRubrica((EsocTipoRubrica) cmbTipoRubrica.getSelectedItem());
        // The fields were changed on an object already in the model, with no model event fired, so
        // the table is repainted to show them.
        tblTipoCalculo.repaint();
    }

    /**
     * The kind of the row selected shown with its incidences and kind of rubric.
     */
    private void tipoCalculoSelecionado() {
        TipoCalculoEvento tce = (TipoCalculoEvento) tblTipoCalculo.getSelectedObject();
        // There is no selected object when the selection is cleared, for example after a removal.
        // The editor then keeps its previous values.
        if (tce != null) {
            pnlTipoCalculo.setAndShowCurrentObject(tce.getTipoCalculo());
            chcIncidenciaInss.setSelectedFlag(tce.getIncidenciaInss());
            chcIncidenciaIrrf.setSelectedFlag(tce.getIncidenciaIrrf());
            // Only "11" ticks FGTS. "00", null or any other stored code leaves it unticked, and
            // the next Add would then save "00".
            chcIncidenciaFgts.setSelected("11".equals(tce.getEsocRubricaFgts()));
            cmbTipoRubrica.setSelectedItem(tce.getEsocTipoRubrica());
        }
    }

    /**
     * Cells are anchored top-left with no weights or fill. Callers set weights themselves where a
     * cell must grow.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * The search opens only when getCurrentState() is not 0.
     */
    private void buscarFormula() {
        if (getCurrentState() == 0) {
            return;
        }
        BuscaEventoFrame busca = new BuscaEventoFrame(MainFrame.getInstance(), true);
        // The search is given this frame. setFormula below is this class's public way of putting a
        // formula into the field.
        busca.setEventoFrame(this);
        busca.setLocationRelativeTo(null);
        busca.setVisible(true);
    }

    /**
     * Replaces the whole formula text. The event itself gets it only when screenToCurrentObject
     * next runs.
     */
    public void setFormula(String formula) {
        txtFormula.setText(formula);
    }

    @Override
    public void currentObjectToScreen() {
        Evento vo = (Evento) currentObject;
        // A null current object leaves every field as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setLong(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            rdbProvento.setSelected(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue().equals(vo.getTipoEvento()));
            rdbDesconto.setSelected(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue().equals(vo.getTipoEvento()));
            txtFormula.setText(vo.getFormula());
            txtFormulaImpressaoRescisao.setText(vo.getFormulaImpressaoRescisao());
            // The event's own TipoCalculoEvento list becomes the table's rows.
            tblTipoCalculo.addRows(vo.getTipoCalculoEvento(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // When there is no current Evento, a new one is built and becomes the current object at
        // the end.
        Evento vo = currentObject instanceof Evento ? (Evento) currentObject : new Evento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getLong());
        // The description is stored in upper case, for example "salário base" as "SALÁRIO BASE". A
        // null text stays null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        // Provento is checked first. Neither radio selected gives null, which isValidBeforeSave
        // rejects.
        vo.setTipoEvento(rdbProvento.isSelected() ? EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue() : rdbDesconto.isSelected() ? EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue() : null);
        vo.setFormula(txtFormula.getText());
        vo.setFormulaImpressaoRescisao(txtFormulaImpressaoRescisao.getText());
        List tipos = tblTipoCalculo.getObjects();
        // Each row is pointed at this event before it is saved, including rows added since the
        // last load.
        for (Object o : tipos) {
            ((TipoCalculoEvento) o).setEvento(vo);
        }
        // The event's list is emptied and refilled with exactly the table's rows. A row removed in
        // the table therefore leaves the event too.
        vo.getTipoCalculoEvento().clear();
        vo.getTipoCalculoEvento().addAll(tipos);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // super.clearScreen is not relied on for these two: the kind search and the table are
        // cleared here explicitly.
        pnlTipoCalculo.clearScreen();
        tblTipoCalculo.clear();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Either failure to load the rubric kinds is turned into a FrameDependenceException.
            // Its message asks for the eSocial kinds of rubric to be registered.
            cmbTipoRubrica.updateComboBox();
        } catch (ExceptionService | ExceptionNotFound ex) {
            throw new FrameDependenceException("Cadastre os Tipos de Rubrica eSocial!");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, not the fields, so it checks what screenToCurrentObject last
        // copied. A null object fails silently.
        Evento vo = (Evento) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getCodigo() == null) {
            DialogsHelper.showError("Informe o Código do Evento!");
            txtCodigo.requestFocus();
            return false;
        }
        // The description must pass TextValidation.validateRequired. The code and the
        // earning/deduction choice are checked around it.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getTipoEvento() == null) {
            DialogsHelper.showError("Informe se o Evento é Provento ou Desconto!");
            rdbProvento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The event DAO comes from DAOFactory, while the kind and rubric DAOs come from
        // CoreDAOFactory.
        return DAOFactory.getInstance().getEventoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on Código, not on Identificador.
        txtCodigo.requestFocus();
    }
}
