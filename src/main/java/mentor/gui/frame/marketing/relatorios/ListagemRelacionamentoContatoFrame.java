/*
 * Collects filter, ordering and report-type choices for a contact-relationship listing and turns
 * them into the parameter map given to RelatorioService.exportSQL with the
 * LISTAGEM_RELACIONAMENTO_CONTATO.jasper path. The constructor lays out the widgets, then
 * initFields hides the range panels, registers this panel as action and focus listener and sets
 * defaults. afterShow fills both version combos from active VersaoMentor records. Lookups from
 * search buttons or id fields park their result in one of three shared fields, which updateFields
 * copies into the screen at once. Relationship-type choices rerun processaFiltros, and
 * isValidBeforePrint checks the same widgets that print reads.
 */
package mentor.gui.frame.marketing.relatorios;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * One instance listens to every button, checkbox, radio button and id field it registers.
 * actionPerformed and focusLost tell events apart by comparing the event source with each field.
 * initFields makes this panel the listener of the PrintReportPanel.
 */
public class ListagemRelacionamentoContatoFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener, AfterShow {

    /**
     * Each group makes its radio buttons mutually exclusive. The groups start with nothing
     * selected except the report-type group, where initFields selects Analitico, so the
     * relationship, date and ordering getters return null until the user chooses.
     */
    private ContatoButtonGroup btnGroupOrdenar;
    private ContatoButtonGroup btnGroupTipoData;
    private ContatoButtonGroup btnGroupTipoRel;
    private ContatoButtonGroup btnGroupTipoRelatorio;
    /**
     * Each search button looks up one end (initial or final) of a range and is wired to
     * actionPerformed in initFields.
     */
    private ContatoButton btnPesquisaClienteFinal;
    private ContatoButton btnPesquisaClienteInicial;
    private ContatoButton btnPesquisaProcedenciaFinal;
    private ContatoButton btnPesquisaProcedenciaInicial;
    private ContatoButton btnPesquisaUsuarioAgFinal;
    private ContatoButton btnPesquisaUsuarioAgInicial;
    private ContatoButton btnPesquisaUsuarioCadFinal;
    private ContatoButton btnPesquisaUsuarioCadInicial;
    private ContatoButton btnPesquisaUsuarioSolFinal;
    private ContatoButton btnPesquisaUsuarioSolInicial;
    /**
     * The five range checkboxes are handled in actionPerformed, which resets the matching panel
     * and toggles it. chcFiltrarNodo and chcFiltrarUsuarioCliente drive their panels through
     * addComponentToControlVisibility instead.
     */
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarNodo;
    private ContatoCheckBox chcFiltrarProcedencia;
    private ContatoCheckBox chcFiltrarUsuarioAg;
    private ContatoCheckBox chcFiltrarUsuarioCad;
    private ContatoCheckBox chcFiltrarUsuarioCliente;
    private ContatoCheckBox chcFiltrarUsuarioSol;
    private ContatoCheckBox chcNaoListarProcedenciaSugestao;
    private ContatoCheckBox chkExibirTarefas;
    private ContatoCheckBox chkFiltrarDiasAbertura;
    private ContatoComboBox cmbVersaoMentorAtual;
    private ContatoComboBox cmbVersaoMentorDisp;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricaoClienteFinal;
    private ContatoLabel lblDescricaoClienteInicial;
    private ContatoLabel lblDescricaoProcedenciaFinal;
    private ContatoLabel lblDescricaoProcedenciaInicial;
    private ContatoLabel lblDescricaoUsuarioAgFinal;
    private ContatoLabel lblDescricaoUsuarioAgInicial;
    private ContatoLabel lblDescricaoUsuarioCadFinal;
    private ContatoLabel lblDescricaoUsuarioCadInicial;
    private ContatoLabel lblDescricaoUsuarioSolFinal;
    private ContatoLabel lblDescricaoUsuarioSolInicial;
    private ContatoLabel lblIdClienteFinal;
    private ContatoLabel lblIdClienteInicial;
    private ContatoLabel lblIdProcedenciaFinal;
    private ContatoLabel lblIdProcedenciaInicial;
    private ContatoLabel lblIdUsuarioAgFinal;
    private ContatoLabel lblIdUsuarioAgInicial;
    private ContatoLabel lblIdUsuarioCadFinal;
    private ContatoLabel lblIdUsuarioCadInicial;
    private ContatoLabel lblIdUsuarioSolFinal;
    private ContatoLabel lblIdUsuarioSolInicial;
    private ContatoLabel lblNumDias;
    private ContatoPanel pnlCliente;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarNodo;
    private ContatoPanel pnlFiltrarProcedencia;
    private ContatoPanel pnlFiltrarProcedencia1;
    private ContatoPanel pnlFiltrarUsuarioAg;
    private ContatoPanel pnlFiltrarUsuarioCad;
    private ContatoPanel pnlFiltrarUsuarioSol;
    /**
     * Single-entity finder for a Nodo. print sends its identifier only when an object is loaded,
     * and isValidBeforePrint requires one when chcFiltrarNodo is ticked.
     */
    private SearchEntityFrame pnlNodo;
    private ContatoPanel pnlOrdenar;
    private ContatoPanel pnlProcedencia;
    private ContatoPanel pnlProcedencia1;
    private ContatoPanel pnlTipoData;
    private ContatoPanel pnlTipoRelacionamento;
    private ContatoPanel pnlTipoRelatorio;
    private ContatoPanel pnlUsuarioAg;
    private ContatoPanel pnlUsuarioCad;
    /**
     * Range finder for client users. print reads its initial and final identifiers straight from
     * it instead of from Long text fields.
     */
    private RangeEntityFinderFrame pnlUsuarioCliente;
    private ContatoPanel pnlUsuarioSol;
    private ContatoPanel pnlVersaoMentorAtual;
    private ContatoPanel pnlVersaoMentorDisp;
    /**
     * Holds the print controls and calls back into this panel as its PrintReportListener once
     * initFields registers it.
     */
    private PrintReportPanel prpPrintReport;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbOrdenarDataCadastro;
    private ContatoRadioButton rdbOrdenarDataPrevFinalizacao;
    private ContatoRadioButton rdbOrdenarProtocolo;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTipoDataAgendamento;
    private ContatoRadioButton rdbTipoDataCadastro;
    private ContatoRadioButton rdbTipoDataSolucao;
    private ContatoRadioButton rdbTipoRelNaoAgendado;
    private ContatoRadioButton rdbTipoRelNaoSolAge;
    private ContatoRadioButton rdbTipoRelSolucionado;
    private ContatoRadioButton rdbTipoRelTodos;
    /**
     * Both dates are required, and the initial date must not be after the final one, as checked in
     * isValidBeforePrint.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * initFields disables these description fields. They only show the name found by a lookup, the
     * placeholder written by clearFields or the message of a failed search.
     */
    private ContatoTextField txtDescricaoClienteFinal;
    private ContatoTextField txtDescricaoClienteInicial;
    private ContatoTextField txtDescricaoProcedenciaFinal;
    private ContatoTextField txtDescricaoProcedenciaInicial;
    private ContatoTextField txtDescricaoUsuarioAgFinal;
    private ContatoTextField txtDescricaoUsuarioAgInicial;
    private ContatoTextField txtDescricaoUsuarioCadFinal;
    private ContatoTextField txtDescricaoUsuarioCadInicial;
    private ContatoTextField txtDescricaoUsuarioSolFinal;
    private ContatoTextField txtDescricaoUsuarioSolInicial;
    /**
     * Minimum number of days a relationship has been open. The field is enabled only while
     * chkFiltrarDiasAbertura is ticked, and then it must hold a value above zero.
     */
    private ContatoIntegerTextField txtDiasAbertura;
    /**
     * These id fields are read with getLong. isValidBeforePrint tests them for null, but only for
     * filters whose checkbox is ticked.
     */
    private ContatoLongTextField txtIdClienteFinal;
    private ContatoLongTextField txtIdClienteInicial;
    private ContatoLongTextField txtIdProcedenciaFinal;
    private ContatoLongTextField txtIdProcedenciaInicial;
    private ContatoLongTextField txtIdUsuarioAgFinal;
    private ContatoLongTextField txtIdUsuarioAgInicial;
    private ContatoLongTextField txtIdUsuarioCadFinal;
    private ContatoLongTextField txtIdUsuarioCadInicial;
    private ContatoLongTextField txtIdUsuarioSolFinal;
    private ContatoLongTextField txtIdUsuarioSolInicial;

    /**
     * The order matters: initFields registers listeners on widgets and changes their state, and
     * those widgets exist only after initComponents has created them.
     */
    public ListagemRelacionamentoContatoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the widget tree only; listeners and defaults are set elsewhere. The outer
     * GridBagLayout stacks sections by gridy. The checkbox/panel pairs are cliente 0/1, cadastro
     * user 2/3, agendamento user 4/5, solucionado user 6/7, client user 8/9 and procedência 10/11.
     * Then come the versions at 12 and 13, nodo at 14/15, relationship type 16, date type 17,
     * ordering 18, dates 19, report type 21, the tasks checkbox 22 and the print panel 24.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // Radio buttons join their groups further down, next to the code that configures each
        // button.
        btnGroupTipoRel = new ContatoButtonGroup();
        btnGroupTipoData = new ContatoButtonGroup();
        btnGroupTipoRelatorio = new ContatoButtonGroup();
        btnGroupOrdenar = new ContatoButtonGroup();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlCliente = new ContatoPanel();
        lblIdClienteInicial = new ContatoLabel();
        lblIdClienteFinal = new ContatoLabel();
        txtIdClienteInicial = new ContatoLongTextField();
        txtIdClienteFinal = new ContatoLongTextField();
        txtDescricaoClienteInicial = new ContatoTextField();
        txtDescricaoClienteFinal = new ContatoTextField();
        btnPesquisaClienteInicial = new ContatoButton();
        btnPesquisaClienteFinal = new ContatoButton();
        lblDescricaoClienteInicial = new ContatoLabel();
        lblDescricaoClienteFinal = new ContatoLabel();
        pnlFiltrarUsuarioCad = new ContatoPanel();
        chcFiltrarUsuarioCad = new ContatoCheckBox();
        pnlUsuarioCad = new ContatoPanel();
        lblIdUsuarioCadInicial = new ContatoLabel();
        lblIdUsuarioCadFinal = new ContatoLabel();
        txtIdUsuarioCadInicial = new ContatoLongTextField();
        txtIdUsuarioCadFinal = new ContatoLongTextField();
        txtDescricaoUsuarioCadInicial = new ContatoTextField();
        txtDescricaoUsuarioCadFinal = new ContatoTextField();
        btnPesquisaUsuarioCadInicial = new ContatoButton();
        btnPesquisaUsuarioCadFinal = new ContatoButton();
        lblDescricaoUsuarioCadInicial = new ContatoLabel();
        lblDescricaoUsuarioCadFinal = new ContatoLabel();
        pnlFiltrarUsuarioAg = new ContatoPanel();
        chcFiltrarUsuarioAg = new ContatoCheckBox();
        pnlUsuarioAg = new ContatoPanel();
        lblIdUsuarioAgInicial = new ContatoLabel();
        lblIdUsuarioAgFinal = new ContatoLabel();
        txtIdUsuarioAgInicial = new ContatoLongTextField();
        txtIdUsuarioAgFinal = new ContatoLongTextField();
        txtDescricaoUsuarioAgInicial = new ContatoTextField();
        txtDescricaoUsuarioAgFinal = new ContatoTextField();
        btnPesquisaUsuarioAgInicial = new ContatoButton();
        btnPesquisaUsuarioAgFinal = new ContatoButton();
        lblDescricaoUsuarioAgInicial = new ContatoLabel();
        lblDescricaoUsuarioAgFinal = new ContatoLabel();
        pnlFiltrarUsuarioSol = new ContatoPanel();
        chcFiltrarUsuarioSol = new ContatoCheckBox();
        pnlUsuarioSol = new ContatoPanel();
        lblIdUsuarioSolInicial = new ContatoLabel();
        lblIdUsuarioSolFinal = new ContatoLabel();
        txtIdUsuarioSolInicial = new ContatoLongTextField();
        txtIdUsuarioSolFinal = new ContatoLongTextField();
        txtDescricaoUsuarioSolInicial = new ContatoTextField();
        txtDescricaoUsuarioSolFinal = new ContatoTextField();
        btnPesquisaUsuarioSolInicial = new ContatoButton();
        btnPesquisaUsuarioSolFinal = new ContatoButton();
        lblDescricaoUsuarioSolInicial = new ContatoLabel();
        lblDescricaoUsuarioSolFinal = new ContatoLabel();
        pnlVersaoMentorAtual = new ContatoPanel();
        cmbVersaoMentorAtual = new ContatoComboBox();
        pnlTipoRelacionamento = new ContatoPanel();
        rdbTipoRelNaoAgendado = new ContatoRadioButton();
        rdbTipoRelNaoSolAge = new ContatoRadioButton();
        rdbTipoRelSolucionado = new ContatoRadioButton();
        rdbTipoRelTodos = new ContatoRadioButton();
        pnlTipoData = new ContatoPanel();
        rdbTipoDataCadastro = new ContatoRadioButton();
        rdbTipoDataAgendamento = new ContatoRadioButton();
        rdbTipoDataSolucao = new ContatoRadioButton();
        prpPrintReport = new PrintReportPanel();
        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        txtDiasAbertura = new ContatoIntegerTextField();
        lblNumDias = new ContatoLabel();
        chkFiltrarDiasAbertura = new ContatoCheckBox();
        pnlTipoRelatorio = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        pnlFiltrarProcedencia = new ContatoPanel();
        chcFiltrarProcedencia = new ContatoCheckBox();
        chcNaoListarProcedenciaSugestao = new ContatoCheckBox();
        pnlProcedencia = new ContatoPanel();
        lblIdProcedenciaInicial = new ContatoLabel();
        lblDescricaoProcedenciaInicial = new ContatoLabel();
        lblIdProcedenciaFinal = new ContatoLabel();
        lblDescricaoProcedenciaFinal = new ContatoLabel();
        txtIdProcedenciaInicial = new ContatoLongTextField();
        txtIdProcedenciaFinal = new ContatoLongTextField();
        txtDescricaoProcedenciaInicial = new ContatoTextField();
        txtDescricaoProcedenciaFinal = new ContatoTextField();
        btnPesquisaProcedenciaInicial = new ContatoButton();
        btnPesquisaProcedenciaFinal = new ContatoButton();
        pnlVersaoMentorDisp = new ContatoPanel();
        cmbVersaoMentorDisp = new ContatoComboBox();
        pnlNodo = new SearchEntityFrame();
        pnlFiltrarNodo = new ContatoPanel();
        chcFiltrarNodo = new ContatoCheckBox();
        pnlFiltrarProcedencia1 = new ContatoPanel();
        chcFiltrarUsuarioCliente = new ContatoCheckBox();
        pnlProcedencia1 = new ContatoPanel();
        pnlUsuarioCliente = new RangeEntityFinderFrame();
        pnlOrdenar = new ContatoPanel();
        rdbOrdenarProtocolo = new ContatoRadioButton();
        rdbOrdenarDataCadastro = new ContatoRadioButton();
        rdbOrdenarDataPrevFinalizacao = new ContatoRadioButton();
        chkExibirTarefas = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // An empty-titled border just frames the checkbox strip.
        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // FIRST_LINE_START with both weights at 1 pins the checkbox to the top-left of its strip
        // instead of centring it.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        // Each range panel uses the same grid: column 0 ids, column 1 descriptions, column 2
        // search buttons. Labels sit on rows 0 and 2 and inputs on rows 1 and 3, with the initial
        // end above the final one.
        pnlCliente.setBorder(BorderFactory.createTitledBorder(null, "Cliente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdClienteInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(lblIdClienteInicial, gridBagConstraints);

        lblIdClienteFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(lblIdClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(txtIdClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(txtIdClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtDescricaoClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtDescricaoClienteFinal, gridBagConstraints);

        btnPesquisaClienteInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaClienteInicial.setText("Pesquisar");
        btnPesquisaClienteInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only the initial button has weightx, so column 2 takes all spare width and keeps the id
        // and description columns packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(btnPesquisaClienteInicial, gridBagConstraints);

        btnPesquisaClienteFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaClienteFinal.setText("Pesquisar");
        btnPesquisaClienteFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(btnPesquisaClienteFinal, gridBagConstraints);

        // No gridx or gridy is set, so this label uses GridBagConstraints' default RELATIVE
        // placement instead of a fixed cell.
        lblDescricaoClienteInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(lblDescricaoClienteInicial, gridBagConstraints);

        lblDescricaoClienteFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(lblDescricaoClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Sits directly below its checkbox strip in the outer grid. initFields hides it until the
        // checkbox is toggled.
        add(pnlCliente, gridBagConstraints);

        pnlFiltrarUsuarioCad.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarUsuarioCad.setText("Filtrar Usuario Cadastro/Atendimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarUsuarioCad.add(chcFiltrarUsuarioCad, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarUsuarioCad, gridBagConstraints);

        pnlUsuarioCad.setBorder(BorderFactory.createTitledBorder(null, "Usuario Cadastro/Atendimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdUsuarioCadInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioCad.add(lblIdUsuarioCadInicial, gridBagConstraints);

        lblIdUsuarioCadFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioCad.add(lblIdUsuarioCadFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioCad.add(txtIdUsuarioCadInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioCad.add(txtIdUsuarioCadFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(txtDescricaoUsuarioCadInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(txtDescricaoUsuarioCadFinal, gridBagConstraints);

        btnPesquisaUsuarioCadInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaUsuarioCadInicial.setText("Pesquisar");
        btnPesquisaUsuarioCadInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioCadInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioCadInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(btnPesquisaUsuarioCadInicial, gridBagConstraints);

        btnPesquisaUsuarioCadFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaUsuarioCadFinal.setText("Pesquisar");
        btnPesquisaUsuarioCadFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioCadFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioCadFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(btnPesquisaUsuarioCadFinal, gridBagConstraints);

        lblDescricaoUsuarioCadInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(lblDescricaoUsuarioCadInicial, gridBagConstraints);

        lblDescricaoUsuarioCadFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioCad.add(lblDescricaoUsuarioCadFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlUsuarioCad, gridBagConstraints);

        pnlFiltrarUsuarioAg.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarUsuarioAg.setText("Filtrar Usuario Agendamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarUsuarioAg.add(chcFiltrarUsuarioAg, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarUsuarioAg, gridBagConstraints);

        pnlUsuarioAg.setBorder(BorderFactory.createTitledBorder(null, "Usuario Agendamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdUsuarioAgInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioAg.add(lblIdUsuarioAgInicial, gridBagConstraints);

        lblIdUsuarioAgFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioAg.add(lblIdUsuarioAgFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioAg.add(txtIdUsuarioAgInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioAg.add(txtIdUsuarioAgFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(txtDescricaoUsuarioAgInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(txtDescricaoUsuarioAgFinal, gridBagConstraints);

        btnPesquisaUsuarioAgInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaUsuarioAgInicial.setText("Pesquisar");
        btnPesquisaUsuarioAgInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioAgInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioAgInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(btnPesquisaUsuarioAgInicial, gridBagConstraints);

        btnPesquisaUsuarioAgFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaUsuarioAgFinal.setText("Pesquisar");
        btnPesquisaUsuarioAgFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioAgFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioAgFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(btnPesquisaUsuarioAgFinal, gridBagConstraints);

        lblDescricaoUsuarioAgInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(lblDescricaoUsuarioAgInicial, gridBagConstraints);

        lblDescricaoUsuarioAgFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioAg.add(lblDescricaoUsuarioAgFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlUsuarioAg, gridBagConstraints);

        pnlFiltrarUsuarioSol.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarUsuarioSol.setText("Filtrar Usuario Solucionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarUsuarioSol.add(chcFiltrarUsuarioSol, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarUsuarioSol, gridBagConstraints);

        pnlUsuarioSol.setBorder(BorderFactory.createTitledBorder(null, "Usuario Solucionado", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdUsuarioSolInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioSol.add(lblIdUsuarioSolInicial, gridBagConstraints);

        lblIdUsuarioSolFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioSol.add(lblIdUsuarioSolFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioSol.add(txtIdUsuarioSolInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUsuarioSol.add(txtIdUsuarioSolFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(txtDescricaoUsuarioSolInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(txtDescricaoUsuarioSolFinal, gridBagConstraints);

        btnPesquisaUsuarioSolInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaUsuarioSolInicial.setText("Pesquisar");
        btnPesquisaUsuarioSolInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioSolInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioSolInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(btnPesquisaUsuarioSolInicial, gridBagConstraints);

        btnPesquisaUsuarioSolFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaUsuarioSolFinal.setText("Pesquisar");
        btnPesquisaUsuarioSolFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioSolFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaUsuarioSolFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(btnPesquisaUsuarioSolFinal, gridBagConstraints);

        lblDescricaoUsuarioSolInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(lblDescricaoUsuarioSolInicial, gridBagConstraints);

        lblDescricaoUsuarioSolFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlUsuarioSol.add(lblDescricaoUsuarioSolFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlUsuarioSol, gridBagConstraints);

        pnlVersaoMentorAtual.setBorder(BorderFactory.createTitledBorder(null, "Versão Mentor Atual", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        // Default constraints are enough because the combo is the panel's only child; afterShow
        // installs its model later.
        pnlVersaoMentorAtual.add(cmbVersaoMentorAtual, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlVersaoMentorAtual, gridBagConstraints);

        pnlTipoRelacionamento.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relacionamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // The four relationship types map to codes 0 to 3 in getTipoRelacionamento, and each one
        // reruns processaFiltros through actionPerformed.
        btnGroupTipoRel.add(rdbTipoRelNaoAgendado);
        rdbTipoRelNaoAgendado.setText("Nao Agendados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoRelacionamento.add(rdbTipoRelNaoAgendado, gridBagConstraints);

        btnGroupTipoRel.add(rdbTipoRelNaoSolAge);
        rdbTipoRelNaoSolAge.setText("Nao Solucionados/Agendados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoRelacionamento.add(rdbTipoRelNaoSolAge, gridBagConstraints);

        btnGroupTipoRel.add(rdbTipoRelSolucionado);
        rdbTipoRelSolucionado.setText("Solucionados");
        pnlTipoRelacionamento.add(rdbTipoRelSolucionado, new java.awt.GridBagConstraints());

        btnGroupTipoRel.add(rdbTipoRelTodos);
        rdbTipoRelTodos.setText("Todos");
        pnlTipoRelacionamento.add(rdbTipoRelTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoRelacionamento, gridBagConstraints);

        pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        btnGroupTipoData.add(rdbTipoDataCadastro);
        rdbTipoDataCadastro.setText("Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoData.add(rdbTipoDataCadastro, gridBagConstraints);

        btnGroupTipoData.add(rdbTipoDataAgendamento);
        rdbTipoDataAgendamento.setText("Agendamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoData.add(rdbTipoDataAgendamento, gridBagConstraints);

        btnGroupTipoData.add(rdbTipoDataSolucao);
        rdbTipoDataSolucao.setText("Solucao");
        pnlTipoData.add(rdbTipoDataSolucao, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1 gives the print panel all leftover vertical space, and the NORTH anchor keeps
        // it just below the filters instead of centred in that space.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 5, 0);
        add(prpPrintReport, gridBagConstraints);

        // actionPerformed rewrites this border title to match the chosen date type, so this text
        // is shown only until a date type is picked.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data / Dias Abertura", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlData.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        pnlData.add(lblDataFinal, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDiasAbertura, gridBagConstraints);

        lblNumDias.setText("Nº Dias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        pnlData.add(lblNumDias, gridBagConstraints);

        chkFiltrarDiasAbertura.setText("Filtrar Dias Abertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // The 70-pixel left inset separates the dias-abertura checkbox from the date fields on the
        // same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 70, 0, 0);
        pnlData.add(chkFiltrarDiasAbertura, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // initFields selects Analitico, so getTipoRelatorio returns 1 unless Sintetico is picked.
        btnGroupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        pnlTipoRelatorio.add(rdbAnalitico, new java.awt.GridBagConstraints());

        btnGroupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        pnlFiltrarProcedencia.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarProcedencia.setText("Filtrar Procedência da Solicitação Contato");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProcedencia.add(chcFiltrarProcedencia, gridBagConstraints);

        // print sends this as NAO_LISTAR_PROC_SUGESTAO whether or not the procedência range filter
        // is on. It lives in the checkbox strip, not inside pnlProcedencia, so it stays visible
        // either way.
        chcNaoListarProcedenciaSugestao.setText("Não listar procedência sugestão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlFiltrarProcedencia.add(chcNaoListarProcedenciaSugestao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProcedencia, gridBagConstraints);

        // In this panel the initial search button has no weight. The final button takes both
        // weights, so it absorbs the free space to the right and below.
        pnlProcedencia.setBorder(BorderFactory.createTitledBorder(null, "Procedência da Solicitação Contato", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdProcedenciaInicial.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(lblIdProcedenciaInicial, gridBagConstraints);

        lblDescricaoProcedenciaInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(lblDescricaoProcedenciaInicial, gridBagConstraints);

        lblIdProcedenciaFinal.setText("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(lblIdProcedenciaFinal, gridBagConstraints);

        lblDescricaoProcedenciaFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(lblDescricaoProcedenciaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlProcedencia.add(txtIdProcedenciaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlProcedencia.add(txtIdProcedenciaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlProcedencia.add(txtDescricaoProcedenciaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlProcedencia.add(txtDescricaoProcedenciaFinal, gridBagConstraints);

        btnPesquisaProcedenciaInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaProcedenciaInicial.setText("Pesquisar");
        btnPesquisaProcedenciaInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaProcedenciaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaProcedenciaInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProcedencia.add(btnPesquisaProcedenciaInicial, gridBagConstraints);

        btnPesquisaProcedenciaFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaProcedenciaFinal.setText("Pesquisar");
        btnPesquisaProcedenciaFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaProcedenciaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaProcedenciaFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProcedencia.add(btnPesquisaProcedenciaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlProcedencia, gridBagConstraints);

        pnlVersaoMentorDisp.setBorder(BorderFactory.createTitledBorder(null, "Versão Mentor a Ser Disponibilizada", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlVersaoMentorDisp.add(cmbVersaoMentorDisp, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlVersaoMentorDisp, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The nodo finder sits under its checkbox strip. chcFiltrarNodo controls its visibility
        // through the call in initFields.
        add(pnlNodo, gridBagConstraints);

        pnlFiltrarNodo.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarNodo.setText("Filtrar Nodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarNodo.add(chcFiltrarNodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlFiltrarNodo, gridBagConstraints);

        pnlFiltrarProcedencia1.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarUsuarioCliente.setText("Filtrar Usuário Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProcedencia1.add(chcFiltrarUsuarioCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProcedencia1, gridBagConstraints);

        // Wraps the client-user range finder. initFields ties its visibility to
        // chcFiltrarUsuarioCliente.
        pnlProcedencia1.setBorder(BorderFactory.createTitledBorder(null, "Usuario Cliente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlProcedencia1.add(pnlUsuarioCliente, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlProcedencia1, gridBagConstraints);

        pnlOrdenar.setBorder(BorderFactory.createTitledBorder(null, "Ordenar por", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // No ordering option is preselected, so TIPO_ORDENACAO is null until the user picks one.
        // The choice is read only at print time.
        btnGroupOrdenar.add(rdbOrdenarProtocolo);
        rdbOrdenarProtocolo.setText("Protocolo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOrdenar.add(rdbOrdenarProtocolo, gridBagConstraints);

        btnGroupOrdenar.add(rdbOrdenarDataCadastro);
        rdbOrdenarDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOrdenar.add(rdbOrdenarDataCadastro, gridBagConstraints);

        btnGroupOrdenar.add(rdbOrdenarDataPrevFinalizacao);
        rdbOrdenarDataPrevFinalizacao.setText("Data Previsão de Finalização");
        pnlOrdenar.add(rdbOrdenarDataPrevFinalizacao, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenar, gridBagConstraints);

        // Only print reads this checkbox, as EXIBIR_TAREFAS.
        chkExibirTarefas.setText("Exibir Tarefas Realizadas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 22;
        add(chkExibirTarefas, gridBagConstraints);
    }
    /**
     * Shared logger for failed lookups, failed report exports and failed version loading.
     */
    private static final TLogger logger = TLogger.get(ListagemRelacionamentoContatoFrame.class);

    /**
     * Holds the last entity returned by a cliente lookup. It only passes the result from the
     * lookup to updateFields, which copies its id and name into the side (initial or final) that
     * started the search.
     */
    private ClienteContSistemas clienteContSistemas;
    /**
     * One field serves all six user lookups (agendamento, cadastro and solucionado, each initial
     * and final). Its value is meaningful only right after the lookup that set it.
     */
    private Usuario usuario;
    /**
     * Holds the last procedência lookup result, used the same way as the other two hand-off
     * fields.
     */
    private ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato;

    /**
     * Reads every widget into a fresh raw HashMap keyed by the parameter names given to exportSQL,
     * then exports in one call, so nothing carries over between prints. Range ids are sent even
     * when their filter is off; the FILTRAR_* flags tell the report whether to apply them.
     */
    @Override
    public void print(String name, int op) {
        HashMap params = new HashMap();
        try {
            // Most flags go in exactly as isSelectedFlag returns them. FILTRAR_DIAS_ABERTOS and
            // FILTRAR_NODO are converted with intValue, so those two arrive as Integer.
            params.put("FILTRAR_PESSOA", chcFiltrarCliente.isSelectedFlag());
            params.put("PESSOA_INICIAL", txtIdClienteInicial.getLong());
            params.put("PESSOA_FINAL", txtIdClienteFinal.getLong());
            params.put("FILTRAR_USUARIO_AG", chcFiltrarUsuarioAg.isSelectedFlag());
            params.put("USUARIO_AG_INICIAL", txtIdUsuarioAgInicial.getLong());
            params.put("USUARIO_AG_FINAL", txtIdUsuarioAgFinal.getLong());
            params.put("FILTRAR_USUARIO_CAD", chcFiltrarUsuarioCad.isSelectedFlag());
            params.put("USUARIO_CAD_INICIAL", txtIdUsuarioCadInicial.getLong());
            params.put("USUARIO_CAD_FINAL", txtIdUsuarioCadFinal.getLong());
            params.put("FILTRAR_USUARIO_SOL", chcFiltrarUsuarioSol.isSelectedFlag());
            params.put("USUARIO_SOL_INICIAL", txtIdUsuarioSolInicial.getLong());
            params.put("USUARIO_SOL_FINAL", txtIdUsuarioSolFinal.getLong());
            params.put("FILTRAR_PROCEDENCIA_SOL", chcFiltrarProcedencia.isSelectedFlag());
            params.put("PROCEDENCIA_SOL_INICIAL", txtIdProcedenciaInicial.getLong());
            params.put("PROCEDENCIA_SOL_FINAL", txtIdProcedenciaFinal.getLong());
            params.put("NAO_LISTAR_PROC_SUGESTAO", chcNaoListarProcedenciaSugestao.isSelectedFlag());
            params.put("FILTRAR_USUARIO_CLIENTE", chcFiltrarUsuarioCliente.isSelectedFlag());
            // The client-user range comes from the range finder's own identifiers instead of from
            // Long fields.
            params.put("ID_USUARIO_CLIENTE_INICIAL", pnlUsuarioCliente.getIdentificadorCodigoInicial());
            params.put("ID_USUARIO_CLIENTE_FINAL", pnlUsuarioCliente.getIdentificadorCodigoFinal());
            params.put("VERSAO_MENTOR_ATUAL", getVersaoMentor(cmbVersaoMentorAtual));
            params.put("VERSAO_MENTOR_DISP", getVersaoMentor(cmbVersaoMentorDisp));
            params.put("NOME_VERSAO_MENTOR_ATUAL", getNomeVersaoMentor(cmbVersaoMentorAtual));
            params.put("NOME_VERSAO_MENTOR_DISP", getNomeVersaoMentor(cmbVersaoMentorDisp));
            params.put("TIPO_RELACIONAMENTO", getTipoRelacionamento());
            params.put("TIPO_RELATORIO", getTipoRelatorio());
            params.put("TIPO_ORDENACAO", getTipoOrdenacao());
            params.put("TIPO_DATA", getTipoData());
            // Dates go in as getCurrentDate returns them; isValidBeforePrint requires both.
            params.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            params.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            params.put("FILTRAR_DIAS_ABERTOS", chkFiltrarDiasAbertura.isSelectedFlag().intValue());
            // NUM_DIAS_ATRASO is sent even when the dias filter is off, and then it may be null or
            // a stale value left in the disabled field.
            params.put("NUM_DIAS_ATRASO", txtDiasAbertura.getInteger());
            params.put("FILTRAR_NODO", chcFiltrarNodo.isSelectedFlag().intValue());
            // NODO is the identifier narrowed to int, or null when no Nodo is loaded. For example,
            // a loaded Nodo with identifier 42 yields Integer 42.
            params.put("NODO", (pnlNodo.getCurrentObject() != null ? ((Nodo) pnlNodo.getCurrentObject()).getIdentificador().intValue() : null));
            params.put("EXIBIR_TAREFAS", chkExibirTarefas.isSelectedFlag());
            // op is passed through unchanged, together with the listings directory joined to the
            // report file name.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_RELACIONAMENTO_CONTATO.jasper", params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs top to bottom and stops at the first failure, showing that check's dialog and returning
     * false. Range filters are checked only when their checkbox is ticked. Relationship type, date
     * type and both dates are always required, and the dias and nodo conditions apply only when
     * their checkboxes are ticked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarCliente.isSelected()) {
            // The null checks come first because the comparison below unboxes both Longs and would
            // throw on a missing value.
            if (txtIdClienteInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar cliente inicial");
                return false;
            }
            if (txtIdClienteFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar cliente final");
                return false;
            }
            // Equal ends are allowed: 10 to 10 passes, 10 to 5 is rejected.
            if (txtIdClienteInicial.getLong() > txtIdClienteFinal.getLong()) {
                ContatoDialogsHelper.showError("Cliente não pode ser maior que cliente final");
                return false;
            }
        }

        // The user ranges follow the cliente pattern: initial present, final present, initial not
        // greater than final. Each user type has its own checkbox, so several can be checked in
        // one call.
        if (chcFiltrarUsuarioAg.isSelected()) {
            if (txtIdUsuarioAgInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario inicial");
                return false;
            }
            if (txtIdUsuarioAgFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario final");
                return false;
            }
            if (txtIdUsuarioAgInicial.getLong() > txtIdUsuarioAgFinal.getLong()) {
                ContatoDialogsHelper.showError("Usuario inicial não pode ser maior que usuario final");
                return false;
            }
        }

        if (chcFiltrarUsuarioCad.isSelected()) {
            if (txtIdUsuarioCadInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario inicial");
                return false;
            }
            if (txtIdUsuarioCadFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario final");
                return false;
            }
            if (txtIdUsuarioCadInicial.getLong() > txtIdUsuarioCadFinal.getLong()) {
                ContatoDialogsHelper.showError("Usuario inicial não pode ser maior que usuario final");
                return false;
            }
        }

        if (chcFiltrarUsuarioSol.isSelected()) {
            if (txtIdUsuarioSolInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario inicial");
                return false;
            }
            if (txtIdUsuarioSolFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar usuario final");
                return false;
            }
            if (txtIdUsuarioSolInicial.getLong() > txtIdUsuarioSolFinal.getLong()) {
                ContatoDialogsHelper.showError("Usuario inicial não pode ser maior que usuario final");
                return false;
            }
        }

        // The procedência range gets the same three checks; the separate "não listar sugestão"
        // option needs no validation.
        if (chcFiltrarProcedencia.isSelected()) {
            if (txtIdProcedenciaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar procedência inicial");
                return false;
            }
            if (txtIdProcedenciaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar procedência final");
                return false;
            }
            if (txtIdProcedenciaInicial.getLong() > txtIdProcedenciaFinal.getLong()) {
                ContatoDialogsHelper.showError("procedência inicial não pode ser maior que procedência final");
                return false;
            }
        }
        // Needed because btnGroupTipoRel starts with no selection, and getTipoRelacionamento would
        // otherwise send null.
        if ((!rdbTipoRelNaoAgendado.isSelected()) && (!rdbTipoRelNaoSolAge.isSelected()) && (!rdbTipoRelSolucionado.isSelected()) && (!rdbTipoRelTodos.isSelected())) {
            ContatoDialogsHelper.showError("Favor selecionar tipo de relacionamento");
            return false;
        }

        // The date type has no default either. The relationship-type handler moves a Solucao
        // choice to Cadastro when Solucao is disabled, so a selected type here is always an
        // enabled one.
        if ((!rdbTipoDataAgendamento.isSelected()) && (!rdbTipoDataCadastro.isSelected()) && (!rdbTipoDataSolucao.isSelected())) {
            ContatoDialogsHelper.showError("Favor selecionar tipo de data");
            return false;
        }
        // The dates are required whatever other filters are chosen.
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Favor informar data inicial");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Favor informar data final");
            return false;
        }
        // after is strict, so equal initial and final dates pass, while an initial date one day
        // later than the final one is refused.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("Data final não pode ser maior que data inicial");
            return false;
        }
        // Null is tested first so an empty field never reaches the unboxing in the comparison.
        // Focus moves to the field so the user can correct it at once.
        if (chkFiltrarDiasAbertura.isSelected() && (txtDiasAbertura.getInteger() == null || txtDiasAbertura.getInteger() <= 0)) {
            ContatoDialogsHelper.showError("Informe o número mínimo de dias que o relacionamento deve estar aberto do relacionamento");
            txtDiasAbertura.requestFocus();
            return false;
        }
        // Only a loaded Nodo is required. The client-user range has no check here.
        if (chcFiltrarNodo.isSelected() && pnlNodo.getCurrentObject() == null) {
            ContatoDialogsHelper.showError("Favor informar o nodo");
            return false;
        }
        return true;
    }

    /**
     * Dispatches on the event source in one if/else chain, so each event runs at most one branch.
     * Filter checkboxes reset and toggle their panel, search buttons run a lookup and copy the
     * result, and relationship-type buttons re-evaluate the dependent filters. Date-type buttons
     * retitle the date panel, and the dias checkbox enables its field. Sources without a branch
     * fall through with no effect.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(chcFiltrarCliente)) {
            // The fields are reset before the panel flips, so turning the filter either on or off
            // leaves the range 0 to 9999999 with placeholder names. This branch uses the key
            // pnlPessoa that clearFields expects.
            clearFields("pnlPessoa");
            showPanel(pnlCliente);
        } else if (ae.getSource().equals(chcFiltrarUsuarioAg)) {
            clearFields("pnlUsuarioAg");
            showPanel(pnlUsuarioAg);
        } else if (ae.getSource().equals(chcFiltrarUsuarioCad)) {
            clearFields("pnlUsuarioCad");
            showPanel(pnlUsuarioCad);
        } else if (ae.getSource().equals(chcFiltrarUsuarioSol)) {
            clearFields("pnlUsuarioSol");
            showPanel(pnlUsuarioSol);
        } else if (ae.getSource().equals(chcFiltrarProcedencia)) {
            clearFields("pnlProcedencia");
            showPanel(pnlProcedencia);
        } else if (ae.getSource().equals(btnPesquisaClienteInicial)) {
            try {
                // entityFinder gets the button itself as source. Its result is cast to
                // ClienteContSistemas and stored for updateFields under the pessoaInicial key.
                clienteContSistemas = (ClienteContSistemas) Service.entityFinder(DAOFactory.getInstance().getClienteContatoSistemasDAO(), ae.getSource());
                updateFields("pessoaInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoClienteInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(btnPesquisaClienteFinal)) {
            try {
                // The final button reuses clienteContSistemas; only the updateFields key sends the
                // result to the final pair instead of the initial one.
                clienteContSistemas = (ClienteContSistemas) Service.entityFinder(DAOFactory.getInstance().getClienteContatoSistemasDAO(), ae.getSource());
                updateFields("pessoaFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoClienteFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(btnPesquisaUsuarioAgInicial)) {
            try {
                // All user buttons use the same DAO and the shared usuario field. Only the
                // updateFields key decides which pair of fields gets the result.
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource());
                updateFields("usuarioAgInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioAgInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(btnPesquisaUsuarioAgFinal)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource());
                updateFields("usuarioAgFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioAgFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(btnPesquisaUsuarioCadInicial)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource());
                updateFields("usuarioCadInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioCadInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(btnPesquisaUsuarioCadFinal)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource());
                updateFields("usuarioCadFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioCadFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(btnPesquisaUsuarioSolInicial)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource());
                updateFields("usuarioSolInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioSolInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(btnPesquisaUsuarioSolFinal)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), ae.getSource());
                updateFields("usuarioSolFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioSolFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (ae.getSource().equals(btnPesquisaProcedenciaInicial)) {
            try {
                // Procedência lookups store into procedenciaSolicitacaoContato and fill the
                // procedência pair through their own key.
                procedenciaSolicitacaoContato = (ProcedenciaSolicitacaoContato) Service.entityFinder(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO(), ae.getSource());
                updateFields("procedenciaSolicitacaoInicial");
            } catch (GenericNotFoundException ex) {
                // Procedência lookups show fixed texts instead of exception messages, both when
                // the entity is missing and on other failures.
                txtDescricaoProcedenciaInicial.setText("Procedencia Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Procedências");
            }
        } else if (ae.getSource().equals(btnPesquisaProcedenciaFinal)) {
            try {
                procedenciaSolicitacaoContato = (ProcedenciaSolicitacaoContato) Service.entityFinder(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO(), ae.getSource());
                updateFields("procedenciaSolicitacaoFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoProcedenciaFinal.setText("Procedencia Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Procedências");
            }
        } else if (ae.getSource().equals(rdbTipoRelNaoAgendado)) {
            // Não agendados cannot use the solution date, so Solucao is disabled first. If it was
            // the chosen date type, the choice moves to Cadastro. setSelected does not fire an
            // ActionEvent, so the panel title is set here instead of through the Cadastro branch.
            rdbTipoDataSolucao.setEnabled(false);
            processaFiltros();
            if (rdbTipoDataSolucao.isSelected()) {
                // Selecting Cadastro through the group deselects Solucao, leaving an enabled date
                // type chosen.
                pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Cadastro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
                rdbTipoDataCadastro.setSelected(true);
            }
        } else if (ae.getSource().equals(rdbTipoRelNaoSolAge)) {
            // Handled like Não agendados: Solucao is not available for this relationship type
            // either.
            rdbTipoDataSolucao.setEnabled(false);
            processaFiltros();
            if (rdbTipoDataSolucao.isSelected()) {
                pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Cadastro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
                rdbTipoDataCadastro.setSelected(true);
            }
        } else if (ae.getSource().equals(rdbTipoRelSolucionado)) {
            processaFiltros();
            rdbTipoDataSolucao.setEnabled(true);

        } else if (ae.getSource().equals(rdbTipoRelTodos)) {
            processaFiltros();
            rdbTipoDataSolucao.setEnabled(true);

        } else if (ae.getSource().equals(rdbTipoDataAgendamento)) {
            // Only the border title changes; getTipoData reads the chosen type later.
            pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Agendamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        } else if (ae.getSource().equals(rdbTipoDataCadastro)) {
            pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Cadastro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        } else if (ae.getSource().equals(rdbTipoDataSolucao)) {
            pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Solucao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        } else if (ae.getSource().equals(chkFiltrarDiasAbertura)) {
            // The field stays enabled exactly while the checkbox is ticked. Its value is kept when
            // it is disabled.
            txtDiasAbertura.setEnabled(chkFiltrarDiasAbertura.isSelected());
        }
    }

    /**
     * Required by FocusListener; gaining focus triggers nothing.
     */
    @Override
    public void focusGained(FocusEvent fe) {
    }

    /**
     * Runs the same lookups as the search buttons when an id field loses focus, so leaving an id
     * field fills in its description. The updateFields keys match the button branches, so both
     * paths write the same fields. Sources without a branch are ignored.
     */
    @Override
    public void focusLost(FocusEvent fe) {

        if (fe.getSource().equals(txtIdClienteInicial)) {
            try {
                // Here the id field is the source given to entityFinder, where the button handler
                // passes the button.
                clienteContSistemas = (ClienteContSistemas) Service.entityFinder(DAOFactory.getInstance().getClienteContatoSistemasDAO(), fe.getSource());
                updateFields("pessoaInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoClienteInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(txtIdClienteFinal)) {
            try {
                clienteContSistemas = (ClienteContSistemas) Service.entityFinder(DAOFactory.getInstance().getClienteContatoSistemasDAO(), fe.getSource());
                updateFields("pessoaFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoClienteFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(txtIdUsuarioAgInicial)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource());
                updateFields("usuarioAgInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioAgInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(txtIdUsuarioAgFinal)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource());
                updateFields("usuarioAgFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioAgFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(txtIdUsuarioCadInicial)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource());
                updateFields("usuarioCadInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioCadInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(txtIdUsuarioCadFinal)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource());
                updateFields("usuarioCadFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioCadFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(txtIdUsuarioSolInicial)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource());
                updateFields("usuarioSolInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioSolInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(txtIdUsuarioSolFinal)) {
            try {
                usuario = (Usuario) Service.entityFinder(DAOFactory.getInstance().getDAOUsuario(), fe.getSource());
                updateFields("usuarioSolFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoUsuarioSolFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (fe.getSource().equals(txtIdProcedenciaInicial)) {
            try {
                // Procedência focus handling mirrors the button path, including the fixed failure
                // texts.
                procedenciaSolicitacaoContato = (ProcedenciaSolicitacaoContato) Service.entityFinder(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO(), fe.getSource());
                updateFields("procedenciaSolicitacaoInicial");
            } catch (GenericNotFoundException ex) {
                txtDescricaoProcedenciaInicial.setText("Procedencia Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Procedências");
            }
        } else if (fe.getSource().equals(txtIdProcedenciaFinal)) {
            try {
                procedenciaSolicitacaoContato = (ProcedenciaSolicitacaoContato) Service.entityFinder(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO(), fe.getSource());
                updateFields("procedenciaSolicitacaoFinal");
            } catch (GenericNotFoundException ex) {
                txtDescricaoProcedenciaFinal.setText("Procedencia Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Procedências");
            }
        }
    }

    /**
     * Loads active versions when the frame is shown and fills both version combos. A query failure
     * or an empty result is reported by throwing FrameDependenceException with a message, instead
     * of leaving the combos empty.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List lista = null;
        String msgVersaoMentor = "Primeiro cadastre a Versao Mentor";
        try {
            // Fetches VersaoMentor records whose ativo attribute equals (short) 1 and casts the
            // result to a raw List.
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getVersaoMentorDAO(), "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService e) {
            // The underlying cause is logged here because the exception thrown next carries only a
            // message.
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Versões Mentor");
        }
        // The null test covers a finder that returns null as well as an empty list. Either case
        // asks the user to register a version first.
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(msgVersaoMentor);

        } else {
            // Each combo gets its own model built from the same list, because a combo model also
            // holds the selected item. A shared model would make both combos show the same choice.
            DefaultComboBoxModel modelAtual = new DefaultComboBoxModel(lista.toArray());
            modelAtual.insertElementAt("Todos", 0);
            modelAtual.setSelectedItem("Todos");
            cmbVersaoMentorAtual.setModel(modelAtual);
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(msgVersaoMentor);

            } else {
                DefaultComboBoxModel modelDisp = new DefaultComboBoxModel(lista.toArray());
                modelDisp.insertElementAt("Todos", 0);
                modelDisp.setSelectedItem("Todos");
                cmbVersaoMentorDisp.setModel(modelDisp);
            }
        }
    }

    /**
     * Sets the starting state once the widgets exist. Range panels are hidden with their
     * checkboxes unticked, description fields are made display-only and listeners are registered.
     * Analitico is selected, and processaFiltros settles which user filters are available.
     */
    private void initFields() {
        prpPrintReport.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Panels start hidden to match their unticked checkboxes. showPanel only flips visibility,
        // so the two must agree from the start.
        pnlCliente.setVisible(false);
        pnlUsuarioAg.setVisible(false);
        pnlUsuarioCad.setVisible(false);
        pnlUsuarioSol.setVisible(false);
        pnlProcedencia.setVisible(false);
        txtDescricaoClienteInicial.setEnabled(false);
        txtDescricaoClienteFinal.setEnabled(false);
        txtDescricaoUsuarioAgInicial.setEnabled(false);
        txtDescricaoUsuarioAgFinal.setEnabled(false);
        txtDescricaoUsuarioCadInicial.setEnabled(false);
        txtDescricaoUsuarioCadFinal.setEnabled(false);
        txtDescricaoUsuarioSolInicial.setEnabled(false);
        txtDescricaoUsuarioSolFinal.setEnabled(false);
        txtDescricaoProcedenciaInicial.setEnabled(false);
        txtDescricaoProcedenciaFinal.setEnabled(false);
        // Solucao starts disabled because no relationship type is selected yet.
        rdbTipoDataSolucao.setEnabled(false);
        btnPesquisaClienteInicial.addActionListener(this);
        btnPesquisaClienteFinal.addActionListener(this);
        btnPesquisaUsuarioAgInicial.addActionListener(this);
        btnPesquisaUsuarioAgFinal.addActionListener(this);
        btnPesquisaUsuarioCadInicial.addActionListener(this);
        btnPesquisaUsuarioCadFinal.addActionListener(this);
        btnPesquisaUsuarioSolInicial.addActionListener(this);
        btnPesquisaUsuarioSolFinal.addActionListener(this);
        btnPesquisaProcedenciaInicial.addActionListener(this);
        btnPesquisaProcedenciaFinal.addActionListener(this);
        rdbTipoRelNaoAgendado.addActionListener(this);
        rdbTipoRelNaoSolAge.addActionListener(this);
        rdbTipoRelSolucionado.addActionListener(this);
        rdbTipoRelTodos.addActionListener(this);
        rdbTipoDataAgendamento.addActionListener(this);
        rdbTipoDataCadastro.addActionListener(this);
        rdbTipoDataSolucao.addActionListener(this);
        chcFiltrarCliente.addActionListener(this);
        chcFiltrarUsuarioAg.addActionListener(this);
        chcFiltrarUsuarioCad.addActionListener(this);
        chcFiltrarUsuarioSol.addActionListener(this);
        chcFiltrarProcedencia.addActionListener(this);
        // These focus listeners on the ten id fields drive the focusLost lookups.
        txtIdClienteInicial.addFocusListener(this);
        txtIdClienteFinal.addFocusListener(this);
        txtIdUsuarioAgInicial.addFocusListener(this);
        txtIdUsuarioAgFinal.addFocusListener(this);
        txtIdUsuarioCadInicial.addFocusListener(this);
        txtIdUsuarioCadFinal.addFocusListener(this);
        txtIdUsuarioSolInicial.addFocusListener(this);
        txtIdUsuarioSolFinal.addFocusListener(this);
        txtIdProcedenciaInicial.addFocusListener(this);
        txtIdProcedenciaFinal.addFocusListener(this);
        chkFiltrarDiasAbertura.addActionListener(this);
        // Disabled to match the unticked chkFiltrarDiasAbertura.
        txtDiasAbertura.setEnabled(false);
        rdbAnalitico.setSelected(true);
        // The nodo and client-user checkboxes are not registered as action listeners. Their panels
        // are driven by addComponentToControlVisibility, and each finder is given the DAO it
        // searches with.
        chcFiltrarNodo.addComponentToControlVisibility(pnlNodo, true);
        pnlNodo.setBaseDAO(DAOFactory.getInstance().getDAONodo());
        chcFiltrarUsuarioCliente.addComponentToControlVisibility(pnlProcedencia1, true);
        pnlUsuarioCliente.setBaseDAO(DAOFactory.getInstance().getDAOUsuarioClienteContSistemas());
        rdbOrdenarProtocolo.addActionListener(this);
        rdbOrdenarDataCadastro.addActionListener(this);
        rdbOrdenarDataPrevFinalizacao.addActionListener(this);
        // With no relationship type selected, processaFiltros takes its first branch and disables
        // both the agendamento and solucionado user filters.
        processaFiltros();
    }

    /**
     * Flips visibility without reading the checkbox. The panel matches its checkbox only while
     * both start in sync and nothing changes one without the other; processaFiltros keeps this by
     * hiding the panel whenever it unticks the checkbox.
     */
    private void showPanel(ContatoPanel genericPnl) {
        if (genericPnl.isVisible()) {
            genericPnl.setVisible(false);
        } else {
            genericPnl.setVisible(true);
        }
    }

    /**
     * Copies the entity most recently stored by a lookup into the id and description fields named
     * by the key. The key picks both the target pair and the shared field read, so it must match
     * the lookup that just ran. An unknown key changes nothing.
     */
    private void updateFields(String source) {
        if (source.equals("pessoaInicial")) {
            txtIdClienteInicial.setLong(clienteContSistemas.getIdentificador());
            txtDescricaoClienteInicial.setText(clienteContSistemas.getTomadorPrestadorRps().getPessoa().getNome());
        } else if (source.equals("pessoaFinal")) {
            txtIdClienteFinal.setLong(clienteContSistemas.getIdentificador());
            txtDescricaoClienteFinal.setText(clienteContSistemas.getTomadorPrestadorRps().getPessoa().getNome());
        } else if (source.equals("usuarioAgInicial")) {
            // All six user keys read the same usuario field, which the lookup right before the
            // call has just set.
            txtIdUsuarioAgInicial.setLong(usuario.getIdentificador());
            txtDescricaoUsuarioAgInicial.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioAgFinal")) {
            txtIdUsuarioAgFinal.setLong(usuario.getIdentificador());
            txtDescricaoUsuarioAgFinal.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioCadInicial")) {
            txtIdUsuarioCadInicial.setLong(usuario.getIdentificador());
            txtDescricaoUsuarioCadInicial.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioCadFinal")) {
            txtIdUsuarioCadFinal.setLong(usuario.getIdentificador());
            txtDescricaoUsuarioCadFinal.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioSolInicial")) {
            txtIdUsuarioSolInicial.setLong(usuario.getIdentificador());
            txtDescricaoUsuarioSolInicial.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("usuarioSolFinal")) {
            txtIdUsuarioSolFinal.setLong(usuario.getIdentificador());
            txtDescricaoUsuarioSolFinal.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } else if (source.equals("procedenciaSolicitacaoInicial")) {
            // Procedências show their description instead of a person's name.
            txtIdProcedenciaInicial.setLong(procedenciaSolicitacaoContato.getIdentificador());
            txtDescricaoProcedenciaInicial.setText(procedenciaSolicitacaoContato.getDescricao());
        } else if (source.equals("procedenciaSolicitacaoFinal")) {
            txtIdProcedenciaFinal.setLong(procedenciaSolicitacaoContato.getIdentificador());
            txtDescricaoProcedenciaFinal.setText(procedenciaSolicitacaoContato.getDescricao());
        }
    }

    /**
     * Resets a range to its widest default, 0 to 9999999, and puts placeholder texts in both
     * descriptions. The ids are written as text with setText. For example, right after Filtrar
     * Cliente is ticked, the cliente fields hold 0 and 9999999 until the user changes them.
     */
    private void clearFields(String source) {
        // The cliente panel uses the key pnlPessoa, which matches the chcFiltrarCliente branch in
        // actionPerformed.
        if (source.equals("pnlPessoa")) {
            txtIdClienteInicial.setText("0");
            txtIdClienteFinal.setText("9999999");
            txtDescricaoClienteInicial.setText("Cliente Inexistente");
            txtDescricaoClienteFinal.setText("Cliente Inexistente");
        } else if (source.equals("pnlUsuarioAg")) {
            txtIdUsuarioAgInicial.setText("0");
            txtIdUsuarioAgFinal.setText("9999999");
            txtDescricaoUsuarioAgInicial.setText("Usuario Inexistente");
            txtDescricaoUsuarioAgFinal.setText("Usuario Inexistente");
        } else if (source.equals("pnlUsuarioCad")) {
            txtIdUsuarioCadInicial.setText("0");
            txtIdUsuarioCadFinal.setText("9999999");
            txtDescricaoUsuarioCadInicial.setText("Usuario Inexistente");
            txtDescricaoUsuarioCadFinal.setText("Usuario Inexistente");
        } else if (source.equals("pnlUsuarioSol")) {
            txtIdUsuarioSolInicial.setText("0");
            txtIdUsuarioSolFinal.setText("9999999");
            txtDescricaoUsuarioSolInicial.setText("Usuario Inexistente");
            txtDescricaoUsuarioSolFinal.setText("Usuario Inexistente");
        } else if (source.equals("pnlProcedencia")) {
            txtIdProcedenciaInicial.setText("0");
            txtIdProcedenciaFinal.setText("9999999");
            txtDescricaoProcedenciaInicial.setText("Procedencia Inexistente");
            txtDescricaoProcedenciaFinal.setText("Procedencia Inexistente");
        }
    }

    private Short getTipoRelacionamento() {
        if (rdbTipoRelNaoAgendado.isSelected()) {
            return Short.parseShort("0");
        }
        if (rdbTipoRelNaoSolAge.isSelected()) {
            return Short.parseShort("1");
        }
        if (rdbTipoRelSolucionado.isSelected()) {
            return Short.parseShort("2");
        }
        if (rdbTipoRelTodos.isSelected()) {
            return Short.parseShort("3");
        }
        return null;
    }

    /**
     * Codes are 0 cadastro, 1 agendamento and 2 solução, sent as TIPO_DATA. It returns null when
     * nothing is chosen, which isValidBeforePrint blocks.
     */
    private Short getTipoData() {
        if (rdbTipoDataCadastro.isSelected()) {
            return Short.parseShort("0");
        }
        if (rdbTipoDataAgendamento.isSelected()) {
            return Short.parseShort("1");
        }
        if (rdbTipoDataSolucao.isSelected()) {
            return Short.parseShort("2");
        }
        return null;
    }

    /**
     * Returns a column reference sent unchanged as TIPO_ORDENACAO. It returns null when no
     * ordering button is selected, and isValidBeforePrint has no check for that.
     */
    private String getTipoOrdenacao() {
        if (rdbOrdenarProtocolo.isSelected()) {
            return "RPC.NUMERO_PROTOCOLO";
        }
        if (rdbOrdenarDataCadastro.isSelected()) {
            return "RPC.DATA_CADASTRO";
        }
        if (rdbOrdenarDataPrevFinalizacao.isSelected()) {
            return "RPC.DATA_PREV_FINALIZACAO";
        }
        return null;
    }

    private Long getVersaoMentor(ContatoComboBox combo) {
        if (combo.getSelectedIndex() > 0) {
            VersaoMentor versaoMentor = (VersaoMentor) combo.getSelectedItem();
            return versaoMentor.getIdentificador();
        } else {
            return new Long(0);
        }

    }

    private String getNomeVersaoMentor(ContatoComboBox combo) {
        if (combo.getSelectedIndex() > 0) {
            VersaoMentor versaoMentor = (VersaoMentor) combo.getSelectedItem();
            return versaoMentor.getDescricao();
        } else {
            return "Todos";
        }

    }

    /**
     * Returns 0 for Sintetico and 1 otherwise, so Analitico, or no selection at all, gives 1.
     */
    private Short getTipoRelatorio() {
        if (rdbSintetico.isSelected()) {
            return Short.parseShort("0");
        } else {
            return Short.parseShort("1");
        }
    }

    /**
     * Enables the user filters that fit the chosen relationship type. For each filter it turns
     * off, it also unticks the checkbox and hides the panel, because setSelected does not fire the
     * ActionEvent that would toggle the panel. Example: choosing Solucionados fails the first
     * condition and reaches the Solucionados branch, which turns off the agendamento filter and
     * enables the solucionado one.
     */
    private void processaFiltros() {
        if (rdbTipoRelNaoAgendado.isSelected() || (!rdbTipoRelSolucionado.isSelected() && !rdbTipoRelNaoSolAge.isSelected())) {
            pnlUsuarioAg.setVisible(false);
            chcFiltrarUsuarioAg.setSelected(false);
            pnlUsuarioSol.setVisible(false);
            chcFiltrarUsuarioSol.setSelected(false);
            chcFiltrarUsuarioAg.setEnabled(false);
            chcFiltrarUsuarioSol.setEnabled(false);

        } else if (rdbTipoRelNaoSolAge.isSelected()) {
            pnlUsuarioSol.setVisible(false);
            chcFiltrarUsuarioSol.setSelected(false);
            chcFiltrarUsuarioAg.setEnabled(true);
            chcFiltrarUsuarioSol.setEnabled(false);
        } else if (rdbTipoRelSolucionado.isSelected()) {
            pnlUsuarioAg.setVisible(false);
            chcFiltrarUsuarioAg.setSelected(false);
            chcFiltrarUsuarioAg.setEnabled(false);
            chcFiltrarUsuarioSol.setEnabled(true);
        } else if (rdbTipoRelTodos.isSelected()) {
            pnlUsuarioAg.setVisible(false);
            chcFiltrarUsuarioAg.setSelected(false);
            pnlUsuarioSol.setVisible(false);
            chcFiltrarUsuarioSol.setSelected(false);
            chcFiltrarUsuarioAg.setEnabled(false);
            chcFiltrarUsuarioSol.setEnabled(false);
        }
    }

}
