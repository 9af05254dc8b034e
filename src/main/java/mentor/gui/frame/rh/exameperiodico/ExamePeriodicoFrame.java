/*
 * A Swing form for editing one periodic exam record (ExamePeriodo): description, classification,
 * interval in days, number of occurrences, duration, an eSocial procedure link, and three tables
 * of linked functions, people and vehicles. currentObjectToScreen copies the shared currentObject
 * into the widgets, and screenToCurrentObject builds a new ExamePeriodo from them and stores it
 * back. isValidBeforeSave then checks that object. afterShow must fill the classification combo
 * before a record can be shown or saved, and it refuses to open the form when no classifications
 * exist. Each Add button opens a FinderFrame lookup and skips entries already in the table; each
 * Remove button deletes the selected rows.
 */
package mentor.gui.frame.rh.exameperiodico;

import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.EsocProcedimentosDiagnosticos;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemControleExamesFuncao;
import com.touchcomp.basementor.model.vo.ItemControleExamesPessoas;
import com.touchcomp.basementor.model.vo.ItemControleExamesVeiculos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.exameperiodico.model.ControleExamePeriodoColumnModel;
import mentor.gui.frame.rh.exameperiodico.model.ControleExamePeriodoTableModel;
import mentor.gui.frame.rh.exameperiodico.model.ControleExamePessoaColumnModel;
import mentor.gui.frame.rh.exameperiodico.model.ControleExamePessoaTableModel;
import mentor.gui.frame.rh.exameperiodico.model.ControleExameVeiculoColumnModel;
import mentor.gui.frame.rh.exameperiodico.model.ControleExameVeiculoTableModel;
import mentor.gui.frame.rh.rotinasperiodicas.ClassificacaoRotinaPeriodicaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The panel is the listener for all six buttons, so a single actionPerformed dispatches on the
 * event source.
 */
public class ExamePeriodicoFrame extends BasePanel implements ActionListener {

    /**
     * Used only by afterShow, to log a failed classification lookup.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnAdicionarFuncoes;
    private ContatoButton btnAdicionarPessoas;
    private ContatoButton btnAdicionarVeiculos;
    private ContatoButton btnRemoverFuncoes;
    private ContatoButton btnRemoverPessoas;
    private ContatoButton btnRemoverVeiculos;
    private MentorComboBox cmbClassificacao;
    private ContatoIntegerTextField contatoIntegerTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup grupoRotina;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblNrOcorrencia;
    private ContatoPanel pnlFuncoes;
    private ContatoPanel pnlPessoas;
    /**
     * Search panel bound to the eSocial procedures DAO in initEvents. The constructor hides it,
     * but both screen-transfer methods still read and write its current object, so its value
     * survives a load/save round trip.
     */
    private SearchEntityFrame pnlProcedimentosDiagnosticos;
    private ContatoPanel pnlVeiculos;
    private ContatoTable tblFuncoes;
    private ContatoTable tblPessoas;
    private ContatoTable tblVeiculos;
    private ContatoTextField txtDescricao;
    /**
     * Read-only; both transfer methods copy the identifier only when it is non-null and greater
     * than zero.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNrOcorrencia;
    /**
     * Interval in days; isValidBeforeSave requires a positive value only when the classification
     * tipo is 1 or 2.
     */
    private ContatoIntegerTextField txtQtdadeDias;
    /**
     * Time field whose value moves to and from the entity through get/setCurrentDate.
     */
    private ContatoTimeTextField txtTempoDuracao;

    /**
     * Order matters: initTable replaces the models of tables created in initComponents, and
     * initEvents binds the DAO of the search panel that initComponents creates. Swapping these
     * calls would touch null fields.
     */
    public ExamePeriodicoFrame() {
        initComponents();
        initTable();
        // The panel stays in layout row 4 while hidden, so showing it again only needs this flag
        // flipped.
        pnlProcedimentosDiagnosticos.setVisible(false);
        initEvents();
    }

    /**
     * Builds the widget tree on a GridBagLayout. Main rows from top to bottom: identifier label
     * and field (0–1), description label and field (2–3), procedures panel (4), sub-panel with
     * days, occurrences and duration (5), classification label and combo (6–7), and the tabbed
     * tables (8).
     */
    private void initComponents() {
        contatoIntegerTextField1 = new ContatoIntegerTextField();
        grupoRotina = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlFuncoes = new ContatoPanel();
        btnAdicionarFuncoes = new ContatoButton();
        btnRemoverFuncoes = new ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblFuncoes = new ContatoTable();
        pnlPessoas = new ContatoPanel();
        btnAdicionarPessoas = new ContatoButton();
        btnRemoverPessoas = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblPessoas = new ContatoTable();
        pnlVeiculos = new ContatoPanel();
        btnAdicionarVeiculos = new ContatoButton();
        btnRemoverVeiculos = new ContatoButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblVeiculos = new ContatoTable();
        cmbClassificacao = new MentorComboBox();
        contatoLabel2 = new ContatoLabel();
        pnlProcedimentosDiagnosticos = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        txtQtdadeDias = new ContatoIntegerTextField();
        txtNrOcorrencia = new ContatoLongTextField();
        lblNrOcorrencia = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtTempoDuracao = new ContatoTimeTextField();
        contatoLabel3 = new ContatoLabel();

        contatoIntegerTextField1.setText("contatoIntegerTextField1");

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Cor");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spanning ten columns with horizontal weight lets the description field take the spare
        // width.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        btnAdicionarFuncoes.setIcon(new ImageIcon(this.getClass().getResource("/images/new.png")));
        btnAdicionarFuncoes.setText("Adicionar");
        btnAdicionarFuncoes.setMaximumSize(new Dimension(130, 20));
        btnAdicionarFuncoes.setMinimumSize(new Dimension(130, 20));
        btnAdicionarFuncoes.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 5, 0);
        pnlFuncoes.add(btnAdicionarFuncoes, gridBagConstraints);

        btnRemoverFuncoes.setIcon(new ImageIcon(this.getClass().getResource("/images/delete.png")));
        btnRemoverFuncoes.setText("Remover");
        btnRemoverFuncoes.setMaximumSize(new Dimension(130, 20));
        btnRemoverFuncoes.setMinimumSize(new Dimension(130, 20));
        btnRemoverFuncoes.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 5, 0);
        pnlFuncoes.add(btnRemoverFuncoes, gridBagConstraints);

        // Placeholder 4x4 model; initTable replaces it with the domain table model, so nothing
        // should depend on these columns.
        tblFuncoes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblFuncoes);

        // The scroll pane sits under the two buttons, spans five columns and fills both
        // directions, so the table grows with its tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlFuncoes.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Funções", pnlFuncoes);

        btnAdicionarPessoas.setIcon(new ImageIcon(this.getClass().getResource("/images/new.png")));
        btnAdicionarPessoas.setText("Adicionar");
        btnAdicionarPessoas.setMaximumSize(new Dimension(130, 20));
        btnAdicionarPessoas.setMinimumSize(new Dimension(130, 20));
        btnAdicionarPessoas.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 5, 0);
        pnlPessoas.add(btnAdicionarPessoas, gridBagConstraints);

        btnRemoverPessoas.setIcon(new ImageIcon(this.getClass().getResource("/images/delete.png")));
        btnRemoverPessoas.setText("Remover");
        btnRemoverPessoas.setMaximumSize(new Dimension(130, 20));
        btnRemoverPessoas.setMinimumSize(new Dimension(130, 20));
        btnRemoverPessoas.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 5, 0);
        pnlPessoas.add(btnRemoverPessoas, gridBagConstraints);

        tblPessoas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblPessoas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPessoas.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoas", pnlPessoas);

        btnAdicionarVeiculos.setIcon(new ImageIcon(this.getClass().getResource("/images/new.png")));
        btnAdicionarVeiculos.setText("Adicionar");
        btnAdicionarVeiculos.setMaximumSize(new Dimension(130, 20));
        btnAdicionarVeiculos.setMinimumSize(new Dimension(130, 20));
        btnAdicionarVeiculos.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 5, 0);
        pnlVeiculos.add(btnAdicionarVeiculos, gridBagConstraints);

        btnRemoverVeiculos.setIcon(new ImageIcon(this.getClass().getResource("/images/delete.png")));
        btnRemoverVeiculos.setText("Remover");
        btnRemoverVeiculos.setMaximumSize(new Dimension(130, 20));
        btnRemoverVeiculos.setMinimumSize(new Dimension(130, 20));
        btnRemoverVeiculos.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 5, 0);
        pnlVeiculos.add(btnRemoverVeiculos, gridBagConstraints);

        tblVeiculos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblVeiculos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlVeiculos.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Veículos", pnlVeiculos);

        // Row 8 is the only main-panel cell with vertical weight, so the tabbed pane takes all
        // extra height when the form is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbClassificacao, gridBagConstraints);

        contatoLabel2.setText("Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlProcedimentosDiagnosticos, gridBagConstraints);

        // contatoPanel1 is a small grid with labels in row 0 and fields in row 1: interval days in
        // column 0, occurrence number in column 1, duration in column 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        contatoPanel1.add(txtQtdadeDias, gridBagConstraints);

        txtNrOcorrencia.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 4);
        contatoPanel1.add(txtNrOcorrencia, gridBagConstraints);

        lblNrOcorrencia.setText("Número Ocorrência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNrOcorrencia, gridBagConstraints);

        contatoLabel1.setText("Tempo de Duração ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        contatoPanel1.add(txtTempoDuracao, gridBagConstraints);

        contatoLabel3.setText("Intervalo (Dias) ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        // No weights and anchored at LINE_START, so the sub-panel keeps its preferred size at the
        // left edge.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ExamePeriodo vo = (ExamePeriodo) currentObject;
            // A null or non-positive identifier leaves the field as it is, which keeps an unsaved
            // record from showing 0.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > (long) (0))) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDescricao.setText(vo.getDescricao());
            txtQtdadeDias.setInteger(vo.getQtdadeDias());
            tblFuncoes.addRows(vo.getFuncoes(), false);
            tblPessoas.addRows(vo.getPessoas(), false);
            tblVeiculos.addRows(vo.getVeiculos(), false);
            // If the combo behaves as a standard JComboBox, a non-editable combo selects only an
            // item equal to one already in its model, so the list loaded by afterShow has to be in
            // place first.
            cmbClassificacao.setSelectedItem(vo.getClassificacao());
            pnlProcedimentosDiagnosticos.setAndShowCurrentObject(vo.getEsocProcedimentosDiagnosticos());
            txtNrOcorrencia.setLong(vo.getNrOcorrencia());
            txtTempoDuracao.setCurrentDate(vo.getTempoDuracao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ExamePeriodo vo = new ExamePeriodo();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > (long) (0))) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The description is stored in upper case whatever the user typed.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setQtdadeDias(txtQtdadeDias.getInteger());
        vo.setFuncoes(tblFuncoes.getObjects());
        // Every child row gets a back-reference to the new parent. Functions and people use
        // setRotinaPeriodica, vehicles use setExamePeriodo. Rows loaded earlier would otherwise
        // still point at the previous object.
        for (ItemControleExamesFuncao item : vo.getFuncoes()) {
            item.setRotinaPeriodica(vo);
        }
        vo.setPessoas(tblPessoas.getObjects());
        for (ItemControleExamesPessoas item : vo.getPessoas()) {
            item.setRotinaPeriodica(vo);
        }

        vo.setVeiculos(tblVeiculos.getObjects());
        for (ItemControleExamesVeiculos item : vo.getVeiculos()) {
            item.setExamePeriodo(vo);
        }
        // A null here when nothing is selected is what the classification check in
        // isValidBeforeSave catches.
        vo.setClassificacao((ClassificacaoRotinaPeriodica) cmbClassificacao.getSelectedItem());
        vo.setEsocProcedimentosDiagnosticos((EsocProcedimentosDiagnosticos) pnlProcedimentosDiagnosticos.getCurrentObject());
        vo.setNrOcorrencia(txtNrOcorrencia.getLong());
        vo.setTempoDuracao(txtTempoDuracao.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOExamePeriodo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ExamePeriodo vo = (ExamePeriodo) currentObject;
        Boolean retValue = true;
        //VALIDAR DESCRIÇÃO
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a descrição");
            txtDescricao.requestFocus();
            return false;
        }
        //VALIDAR CLASSIFICAÇÃO
        retValue = TextValidation.validateRequired(vo.getClassificacao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma classificação.");
            cmbClassificacao.requestFocus();
            return retValue;
        } else if (vo.getClassificacao().getTipo().equals((short) 2) || vo.getClassificacao().getTipo().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getQtdadeDias());
            // Rejects both a missing value and zero or negative days, e.g. tipo 1 with 0 days
            // fails here.
            if (!retValue || vo.getQtdadeDias() <= 0) {
                DialogsHelper.showError("Primeiro, informe a quantidade de Dias ");
                txtQtdadeDias.requestFocus();
                return false;
            }
        }
        // Applies to every classification: the occurrence number must be present and at least 1.
        if (vo.getNrOcorrencia() == null || vo.getNrOcorrencia() <= 0) {
            DialogsHelper.showError("Número de ocorrências deve ser maior que zero.");
            txtNrOcorrencia.requestFocus();
            return false;
        }
        // Reaching here means every check passed, so retValue holds the last successful check
        // result.
        return retValue;

    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarFuncoes)) {
            buscarFuncoes();
        } else if (e.getSource().equals(btnRemoverFuncoes)) {
            deleteFuncoes();
        } else if (e.getSource().equals(btnAdicionarPessoas)) {
            adicionarPessoas();
        } else if (e.getSource().equals(btnRemoverPessoas)) {
            removerPessoas();
        } else if (e.getSource().equals(btnAdicionarVeiculos)) {
            adicionarVeiculos();
        } else if (e.getSource().equals(btnRemoverVeiculos)) {
            removerVeiculos();
        }

    }

    /**
     * Removes only the selected rows from the table; nothing reaches the database until the record
     * is saved.
     */
    private void deleteFuncoes() {
        tblFuncoes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a function lookup, drops functions already in the table, wraps the rest in item
     * objects and appends them. An empty selection adds nothing.
     */
    private void buscarFuncoes() {
        List funcoes = FinderFrame.find(DAOFactory.getInstance().getFuncaoDAO());
        funcoes = existeFuncaoIgual(funcoes);
        this.tblFuncoes.addRows(criarItemFuncao(funcoes), true);
    }

    /**
     * For each chosen function, scans the current rows and keeps it only if no row holds an equal
     * function. achou is reset for every function, while msg stays true once any match is seen, so
     * at most one info dialog appears. Example: table holds A and the lookup returns A and B, so
     * the result is [B] and the message is shown. Functions are compared only against existing
     * rows, not against each other within the selection.
     */
    private List existeFuncaoIgual(List funcoes) {
        boolean achou = false;
        boolean msg = false;
        List ret = new ArrayList<>();
        for (Object oo : funcoes) {
            Funcao funcao = (Funcao) oo;
            for (Object obj : tblFuncoes.getObjects()) {
                ItemControleExamesFuncao item = (ItemControleExamesFuncao) obj;
                if (funcao.equals(item.getFuncao())) {
                    achou = true;
                    msg = achou;
                    break;
                }
            }
            if (!achou) {
                ret.add(funcao);
            }
            achou = false;
        }
        if (msg) {
            DialogsHelper.showInfo("Algumas funções já se encontram na Tabela");
        }

        return ret;
    }

    /**
     * Wraps each Funcao in a new item. The parent link is set later in screenToCurrentObject, not
     * here.
     */
    private List criarItemFuncao(List funcoes) {
        List<ItemControleExamesFuncao> itens = new ArrayList<>();

        for (Object obj : funcoes) {
            Funcao funcao = (Funcao) obj;
            ItemControleExamesFuncao item = new ItemControleExamesFuncao(funcao);
            itens.add(item);
        }

        return itens;
    }

    /**
     * Swaps the placeholder models for the domain models backed by empty lists, turns on key
     * handling and editing, and installs the matching column models.
     */
    private void initTable() {

        tblFuncoes.setModel(new ControleExamePeriodoTableModel(new ArrayList<>()));
        tblFuncoes.setAutoKeyEventListener(true);
        tblFuncoes.setReadWrite();
        tblFuncoes.setColumnModel(new ControleExamePeriodoColumnModel());

        tblPessoas.setModel(new ControleExamePessoaTableModel(new ArrayList<>()));
        tblPessoas.setAutoKeyEventListener(true);
        tblPessoas.setReadWrite();
        tblPessoas.setColumnModel(new ControleExamePessoaColumnModel());

        tblVeiculos.setModel(new ControleExameVeiculoTableModel(new ArrayList<>()));
        tblVeiculos.setAutoKeyEventListener(true);
        tblVeiculos.setReadWrite();
        tblVeiculos.setColumnModel(new ControleExameVeiculoColumnModel());
    }

    /**
     * Registers this panel on all six buttons, binds the procedures search panel to its DAO and
     * sets its label text.
     */
    private void initEvents() {
        btnAdicionarFuncoes.addActionListener(this);
        btnRemoverFuncoes.addActionListener(this);
        btnAdicionarPessoas.addActionListener(this);
        btnRemoverPessoas.addActionListener(this);
        btnAdicionarVeiculos.addActionListener(this);
        btnRemoverVeiculos.addActionListener(this);
        pnlProcedimentosDiagnosticos.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocProcedimentosDiagnosticos());
        pnlProcedimentosDiagnosticos.getLblCustom().setText("Procedimentos Diagnósticos");
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoRotinaPeriodica());
            if (c == null || c.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(ClassificacaoRotinaPeriodicaFrame.class).setTexto("Primeiro, cadastre as Classificações"));
            } else {
                cmbClassificacao.setModel(new DefaultComboBoxModel(c.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Classificações.");
        }
    }

    private void adicionarPessoas() {
        // Adds each person from the lookup unless an existing row already holds an equal person.
        // Unlike the function path, duplicates are skipped silently, and each new row is added one
        // at a time with addRow.
        List<Pessoa> listPessoa = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPessoa());

        for (Pessoa e : listPessoa) {
            Boolean b = true;
            //Laço para verficar se já exite os Pessoas na tabela
            for (ItemControleExamesPessoas p : (List<ItemControleExamesPessoas>) tblPessoas.getObjects()) {
                // Calls equals on the row's person, so a row with no person set would throw here.
                if (p.getPessoa().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                ItemControleExamesPessoas p = new ItemControleExamesPessoas();
                p.setPessoa(e);
                tblPessoas.addRow(p);
            }
        }
    }

    private void removerPessoas() {
        tblPessoas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Same pattern as adicionarPessoas for vehicles: a lookup, a silent duplicate check against
     * existing rows, then one addRow per new vehicle.
     */
    private void adicionarVeiculos() {
        List<Veiculo> listVeiculo = FinderFrame.find(CoreDAOFactory.getInstance().getDAOVeiculo());

        for (Veiculo e : listVeiculo) {
            Boolean b = true;
            //Laço para verficar se já exite os Veiculos na tabela
            for (ItemControleExamesVeiculos p : (List<ItemControleExamesVeiculos>) tblVeiculos.getObjects()) {
                // The equality test runs on the row's vehicle, so every existing row must hold a
                // vehicle.
                if (p.getVeiculo().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                ItemControleExamesVeiculos p = new ItemControleExamesVeiculos();
                p.setVeiculo(e);
                tblVeiculos.addRow(p);
            }
        }
    }

    /**
     * Deletes the selected vehicle rows from the table model; the change is kept only when the
     * record is saved.
     */
    private void removerVeiculos() {
        tblVeiculos.deleteSelectedRowsFromStandardTableModel();

    }
}
