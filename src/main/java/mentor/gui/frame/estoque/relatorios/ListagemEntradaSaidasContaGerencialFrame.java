/*
 * Builds a Swing form that gathers filters for a listing of incoming or outgoing notes grouped by
 * managerial account, checks them, and exports one of two Jasper reports. The filters are three
 * optional date ranges (entry/exit, issue, competence), a note type chosen with two radio buttons,
 * and an optional account code range. The constructor hides most sections, and then the checkboxes
 * and radio buttons show, hide or reset them through actionPerformed. Account lookups store the
 * chosen accounts' identifiers in contaInicial and contaFinal. The print callbacks read those
 * identifiers, together with the widget values, into the report parameters.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * A single panel that holds every filter widget and acts as its own print listener, after-show
 * hook and action listener. All state the report needs lives either in these widgets or in the two
 * account identifier fields.
 */
public class ListagemEntradaSaidasContaGerencialFrame extends ContatoPanel implements PrintReportListener, AfterShow, ActionListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Identifier of the initial managerial account. It is set only by planoContaGerencialToScreen,
     * so it stays null until a lookup succeeds. Clearing the code fields never resets it, so the
     * last found id is still sent to the report as ID_PLANO_CONTA_INICIAL.
     */
    Integer contaInicial = null;
    /**
     * Identifier of the final managerial account, with the same lifecycle as contaInicial. It is
     * set only by planoContaGerencialFinalToScreen and sent as ID_PLANO_CONTA_FINAL.
     */
    Integer contaFinal = null;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnPesquisarPCGFinal;
    private ContatoCheckBox chkDataCompetencia;
    private ContatoCheckBox chkDataEmissao;
    private ContatoCheckBox chkDataEntradaSaida;
    private ContatoCheckBox chkDatas;
    private ContatoCheckBox chkFiltrarPlanoConta;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoButtonGroup groupTipoNota;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblContaGerencial1;
    private ContatoPanel pnlDataCompetencia;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataEntradaSaida;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarDataCompetencia;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataEntradaSaida;
    private ContatoPanel pnlFiltrarPlanoContaGerencial;
    private ContatoPanel pnlPlanoContaGerencial;
    private ContatoPanel pnlTipoNota;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    private ContatoMaskTextField txtContaGerencial;
    private ContatoMaskTextField txtContaGerencialFinal;
    private ContatoDateTextField txtDataCompetenciaFinal;
    private ContatoDateTextField txtDataCompetenciaInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataEntradaSaidaFinal;
    private ContatoDateTextField txtDataEntradaSaidaInicial;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtDescContaGerencialFinal;

    /**
     * The order of these calls matters. initComponents creates every widget the later steps touch.
     * The init steps then hide the date panels, the date sub-filter boxes and the account panel,
     * so the form opens showing only the top checkboxes, the note type, the closing-text block and
     * the print panel. Listeners are attached before Entrada is selected, but setSelected fires no
     * ActionEvent, so setPanelsData does not run during construction.
     */
    public ListagemEntradaSaidasContaGerencialFrame() {
        initComponents();
        initPanelsData();
        initPropriets();
        initPanelContaGerencial();
        initEvent();
        initPanelsFiltrarDatas();
        intRadios();
        initPlanoContaGerencial();
    }

    /**
     * Creates the widgets and places them with GridBagConstraints. The sections are stacked by
     * gridy on this panel: 1 date master box, 2–3 entry/exit, 4–5 issue, 6–7 competence, 8 account
     * filter box, 9 account panel, 10 closing text, 11 print panel. The "Inicial" and "Final"
     * account rows are laid out the same way at gridy 0–1 and 3–4 of pnlPlanoContaGerencial.
     */
    private void initComponents() {

        groupTipoNota = new ContatoButtonGroup();
        pnlPlanoContaGerencial = new ContatoPanel();
        lblContaGerencial = new ContatoLabel();
        txtContaGerencial = new ContatoMaskTextField();
        txtDescContaGerencial = new ContatoTextField();
        btnPesquisarPCG = new ContatoButton();
        lblContaGerencial1 = new ContatoLabel();
        txtContaGerencialFinal = new ContatoMaskTextField();
        txtDescContaGerencialFinal = new ContatoTextField();
        btnPesquisarPCGFinal = new ContatoButton();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarData = new ContatoPanel();
        chkDatas = new ContatoCheckBox();
        pnlFiltrarDataEntradaSaida = new ContatoPanel();
        chkDataEntradaSaida = new ContatoCheckBox();
        pnlDataEntradaSaida = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataEntradaSaidaInicial = new ContatoDateTextField();
        txtDataEntradaSaidaFinal = new ContatoDateTextField();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkDataEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlFiltrarDataCompetencia = new ContatoPanel();
        chkDataCompetencia = new ContatoCheckBox();
        pnlDataCompetencia = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataCompetenciaInicial = new ContatoDateTextField();
        txtDataCompetenciaFinal = new ContatoDateTextField();
        pnlTipoNota = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        pnlFiltrarPlanoContaGerencial = new ContatoPanel();
        chkFiltrarPlanoConta = new ContatoCheckBox();

        pnlPlanoContaGerencial.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Conta Contábil Gerencial", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblContaGerencial.setText("Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(lblContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new java.awt.Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        // The limit of 15 characters equals the number of digit slots in the mask below.
        txtContaGerencial.setQtdCaracteres(15);
        try {
            // The mask has 2+2+2+2+2+5 = 15 digit slots. Because literal characters are excluded
            // from the value, typing 01.00.00.00.00.00000 gives the value 010000000000000. This
            // matches the 15 characters taken from a stored code in planoContaGerencialToScreen.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter is used as the default, display and edit formatter, so the dotted
            // layout stays whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Leaving the initial code field runs the lookup by typed code. A match fills the
        // description and contaInicial.
        txtContaGerencial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtContaGerencialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(txtContaGerencial, gridBagConstraints);

        // Filled only by lookups. The user cannot type a description.
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(txtDescContaGerencial, gridBagConstraints);

        // Opens the account search for the initial account through findPlanoContaGerencial with a
        // null identifier.
        btnPesquisarPCG.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCG.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(btnPesquisarPCG, gridBagConstraints);

        lblContaGerencial1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPlanoContaGerencial.add(lblContaGerencial1, gridBagConstraints);

        txtContaGerencialFinal.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaGerencialFinal.setPreferredSize(new java.awt.Dimension(130, 18));
        txtContaGerencialFinal.putClientProperty("ACCESS", 0);
        txtContaGerencialFinal.setQtdCaracteres(15);
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencialFinal.setFormatterFactory(factory);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Leaving the final code field runs the final lookup and then the range check in
        // validarPlanos.
        txtContaGerencialFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtContaGerencialFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlPlanoContaGerencial.add(txtContaGerencialFinal, gridBagConstraints);

        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(txtDescContaGerencialFinal, gridBagConstraints);

        btnPesquisarPCGFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisarPCGFinal.setText("Pesquisar");
        btnPesquisarPCGFinal.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCGFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        // The final account search is followed by the range check, so an inverted range is
        // reported right after the choice.
        btnPesquisarPCGFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPCGFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(btnPesquisarPCGFinal, gridBagConstraints);

        contatoLabel7.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        // Account row at gridy 9. It is hidden from construction until chkFiltrarPlanoConta is
        // ticked.
        add(pnlPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        // Closing-text component. Its getResult value is sent as the FECHO parameter.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 gives the leftover vertical space to the last row, which keeps the earlier
        // sections packed at the top.
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(300, 30));

        // Master switch for all date filtering. The three sub-filter boxes below are visible only
        // while it is ticked.
        chkDatas.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarDataEntradaSaida.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEntradaSaida.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarDataEntradaSaida.setPreferredSize(new java.awt.Dimension(300, 30));

        chkDataEntradaSaida.setText("Filtrar Data de Entrada/Saida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEntradaSaida.add(chkDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEntradaSaida, gridBagConstraints);

        // Entry/exit date range, shown only while chkDataEntradaSaida is ticked. Both dates are
        // required by isValidBeforePrint when that filter is on.
        pnlDataEntradaSaida.setBorder(BorderFactory.createTitledBorder(null, "Data de Entrada/Saida", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEntradaSaida.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataEntradaSaida.setPreferredSize(new java.awt.Dimension(300, 60));

        contatoLabel1.setText("Data Inicial");
        pnlDataEntradaSaida.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEntradaSaida.add(contatoLabel2, gridBagConstraints);

        txtDataEntradaSaidaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEntradaSaidaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEntradaSaida.add(txtDataEntradaSaidaInicial, gridBagConstraints);

        // The order check runs when the final date loses focus. Leaving the initial date runs no
        // check.
        txtDataEntradaSaidaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEntradaSaidaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEntradaSaida.add(txtDataEntradaSaidaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlDataEntradaSaida, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(300, 30));

        chkDataEmissao.setText("Filtrar Data de Emissao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chkDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // Issue date range, shown only while chkDataEmissao is ticked. Only its final field has a
        // focus listener.
        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(300, 60));

        contatoLabel3.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel3, new java.awt.GridBagConstraints());

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        txtDataEmissaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlDataEmissao, gridBagConstraints);

        pnlFiltrarDataCompetencia.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCompetencia.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarDataCompetencia.setPreferredSize(new java.awt.Dimension(300, 30));

        chkDataCompetencia.setText("Filtrar Data de Competencia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataCompetencia.add(chkDataCompetencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCompetencia, gridBagConstraints);

        // Competence date range. Its box is offered only for Entrada, and only its final field
        // checks the order on focus loss.
        pnlDataCompetencia.setBorder(BorderFactory.createTitledBorder(null, "Data de Competencia", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCompetencia.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataCompetencia.setPreferredSize(new java.awt.Dimension(300, 60));

        contatoLabel5.setText("Data Inicial");
        pnlDataCompetencia.add(contatoLabel5, new java.awt.GridBagConstraints());

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompetencia.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCompetencia.add(txtDataCompetenciaInicial, gridBagConstraints);

        txtDataCompetenciaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataCompetenciaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompetencia.add(txtDataCompetenciaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlDataCompetencia, gridBagConstraints);

        // Entrada and Saida share groupTipoNota, so selecting one deselects the other. The choice
        // decides which .jasper file print exports.
        pnlTipoNota.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Nota", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoNota.setMinimumSize(new java.awt.Dimension(300, 45));
        pnlTipoNota.setPreferredSize(new java.awt.Dimension(300, 45));

        groupTipoNota.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        pnlTipoNota.add(rdbEntrada, new java.awt.GridBagConstraints());

        groupTipoNota.add(rdbSaida);
        rdbSaida.setText("Saida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 22, 0, 0);
        pnlTipoNota.add(rdbSaida, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlTipoNota, gridBagConstraints);

        pnlFiltrarPlanoContaGerencial.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPlanoContaGerencial.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarPlanoContaGerencial.setPreferredSize(new java.awt.Dimension(300, 30));

        // Ticking this shows the account panel and fills in the widest range. Unticking hides the
        // panel and clears the four text fields.
        chkFiltrarPlanoConta.setText("Filtrar Plano Conta Gerencial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarPlanoContaGerencial.add(chkFiltrarPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarPlanoContaGerencial, gridBagConstraints);
    }

    /**
     * The text is written back to the field, and the same text is then used as the lookup code. A
     * found account replaces it with the stored code through setValue.
     */
    private void txtContaGerencialFocusLost(java.awt.event.FocusEvent evt) {                                            
        if (txtContaGerencial.getText() != null){
            txtContaGerencial.setText(txtContaGerencial.getText());
        }
        verificarContaInicial(txtContaGerencial.getText());
    }                                           

    private void btnPesquisarPCGActionPerformed(java.awt.event.ActionEvent evt) {                                                
        btnPesquisarPlanoContaGerencialActionPerformed();
    }                                               

    /**
     * The final lookup runs before validarPlanos, so the range check compares against whatever
     * code the lookup left in the field.
     */
    private void txtContaGerencialFinalFocusLost(java.awt.event.FocusEvent evt) {                                                 
        if (txtContaGerencialFinal.getText() != null){
            txtContaGerencialFinal.setText(txtContaGerencialFinal.getText());
        }
        verificarContaFinal(txtContaGerencialFinal.getText());
        validarPlanos();
    }                                             

    private void btnPesquisarPCGFinalActionPerformed(java.awt.event.ActionEvent evt) {                                                     
        btnPesquisarPCGFinalActionPerformed();        
        validarPlanos();
    }                                             

    private void txtDataEntradaSaidaInicialFocusLost(java.awt.event.FocusEvent evt) {                                                     
        
    }                                             

    /**
     * Checks the entry/exit order once both dates exist. Equal dates are accepted.
     */
    private void txtDataEntradaSaidaFinalFocusLost(java.awt.event.FocusEvent evt) {                                                   
        verificaDataEntradaSaida();
    }                                                  

    private void txtDataEmissaoFinalFocusLost(java.awt.event.FocusEvent evt) {                                              
        verificaDataEmissao();
    }                                             

    private void txtDataCompetenciaFinalFocusLost(java.awt.event.FocusEvent evt) {                                                  
        verificaDataCompetencia();
    }                                                 

    /**
     * Reads all six dates whether or not their filters are on, so the report always receives them
     * next to the FILTRAR_* flags. The parameter keys must match the names declared in the .jasper
     * files.
     */
    @Override
    public void print(String name, int op) {
        
        Date dataEntradaSaidaInicial = txtDataEntradaSaidaInicial.getCurrentDate();
        Date dataEntradaSaidaFinal = txtDataEntradaSaidaFinal.getCurrentDate();
        Date dataCompetenciaInicial = txtDataCompetenciaInicial.getCurrentDate();
        Date dataCompetenciaFinal = txtDataCompetenciaFinal.getCurrentDate();
        Date dataEmissaoInicial = txtDataEmissaoInicial.getCurrentDate();
        Date dataEmissaoFinal = txtDataEmissaoFinal.getCurrentDate();

        // Starts from the default parameters of the logged-in company and adds this form's filters
        // on top.
        Map params = CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        // LEACH_DATA receives the flag object itself, while the three date flags and the account
        // flag are converted with intValue.
        params.put("LEACH_DATA",  chkDatas.isSelectedFlag());
        params.put("FILTRAR_DATA_ENTRADA_SAIDA",  chkDataEntradaSaida.isSelectedFlag().intValue());
        params.put("FILTRAR_DATA_EMISSAO",  chkDataEmissao.isSelectedFlag().intValue());
        params.put("FILTRAR_DATA_COMPETENCIA",  chkDataCompetencia.isSelectedFlag().intValue());
        params.put("DATA_ENTRADA_SAIDA_INICIAL",  dataEntradaSaidaInicial);
        params.put("DATA_ENTRADA_SAIDA_FINAL",  dataEntradaSaidaFinal);
        params.put("DATA_COMPETENCIA_INICIAL",  dataCompetenciaInicial);
        params.put("DATA_COMPETENCIA_FINAL",  dataCompetenciaFinal);
        params.put("DATA_EMISSAO_INICIAL",  dataEmissaoInicial);
        params.put("DATA_EMISSAO_FINAL",  dataEmissaoFinal);
        params.put("FILTRAR_PLANO_CONTA_GERENCIAL", chkFiltrarPlanoConta.isSelectedFlag().intValue());
        // Either id may be null if no lookup has succeeded since the panel was built, even when
        // the account filter is on.
        params.put("ID_PLANO_CONTA_INICIAL", contaInicial);
        params.put("ID_PLANO_CONTA_FINAL", contaFinal);
        params.put("OPCAO", op);
        params.put("FECHO", completaFechoRelatorioFrame1.getResult());
        
        try {
            
            // Passes the parameters and the selected menu node to the report options service
            // first. If it throws ExceptionService, the export is skipped and the catch handles
            // it.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    
                    "setarParametrosRelatorio");
            
            // True means Entrada. Both branches build the same folder path under the Jasper
            // reports base and differ only in the file name (entries or exits).
            if (getTipoRelatorio() == true) { // TRUE ENTRADA
                
                RelatorioService.exportSQL(
                           CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "controladoria" + File.separator +
                           "gestaocontabilidadegerencial" + File.separator +
                           "listagens" + File.separator +
                           "listagementradasaidascontagerencial" + File.separator +
                           "LISTAGEM_ENTRADAS_CONTA_GERENCIAL.jasper", 
                    params, op);
                
            } else {
                
                RelatorioService.exportSQL(
                           CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "controladoria" + File.separator +
                           "gestaocontabilidadegerencial" + File.separator +
                           "listagens" + File.separator +
                           "listagementradasaidascontagerencial" + File.separator +
                           "LISTAGEM_SAIDAS_CONTA_GERENCIAL.jasper", 
                    params, op);
                
            }
            
            
        } catch (ExceptionService ex) {
            // The error is logged and a generic dialog is shown. Nothing is rethrown, so print
            // returns normally to its caller.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatório");
        }
        
    }

    /**
     * Runs the checks in order and stops at the first failure. Each failure shows a dialog, moves
     * focus to the field at fault and returns false. The date checks are skipped entirely while
     * chkDatas is unticked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Rejects the case where neither note type is selected. intRadios selects Entrada at
        // construction.
        if (((rdbEntrada.isSelected() == false) && (rdbSaida.isSelected() == false))){
            DialogsHelper.showError(" Informa a Data Inicial de Entrada/Saída.");
            rdbEntrada.requestFocus();
            return false;
        }
        // Each ticked sub-filter needs both dates, and the final date may not be before the
        // initial one. Example: initial day 5, final day 3 fails; day 5 to day 5 passes, because
        // before() is false for equal instants.
        if (chkDatas.isSelected()){
           if (chkDataEntradaSaida.isSelected()){
                if (txtDataEntradaSaidaInicial.getCurrentDate() == null){
                    DialogsHelper.showError(" Informa a Data Inicial de Entrada/Saída.");
                    txtDataEntradaSaidaInicial.requestFocus();
                    return false;
                }
                if (txtDataEntradaSaidaFinal.getCurrentDate() == null){
                    DialogsHelper.showError(" Informar a Data Final de Entrada/Saída.");
                    txtDataEntradaSaidaFinal.requestFocus();
                    return false;
                }
                if (txtDataEntradaSaidaFinal.getCurrentDate().before(txtDataEntradaSaidaInicial.getCurrentDate())){
                    DialogsHelper.showError("Data Inicial de Entrada/Saída não pode ser maior que a Data Final de Entrada/Saída.");
                    txtDataEntradaSaidaInicial.requestFocus();
                    return false;
                }
            }
            if (chkDataEmissao.isSelected()){
                if (txtDataEmissaoInicial.getCurrentDate() == null){
                    DialogsHelper.showError(" Informe a Data Inicial de Emissão.");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                }
                if (txtDataEmissaoFinal.getCurrentDate() == null){
                    DialogsHelper.showError(" Informe a Data Final de Emissão. ");
                    txtDataEmissaoFinal.requestFocus();
                    return false;
                }
                if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())){
                    DialogsHelper.showError("Data Inicial de Emissão não pode ser maior que a Data Final de Emissão.");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                }
            }
            // Competence is checked only for Entrada. This matches setPanelsFiltrarDatas, which
            // hides the competence box when Saida is selected.
            if ((rdbEntrada.isSelected() == true) && (chkDataCompetencia.isSelected())){
                if (txtDataCompetenciaInicial.getCurrentDate() == null){
                    DialogsHelper.showError(" Informe a Data Inicial de Competência. ");
                    txtDataCompetenciaInicial.requestFocus();
                    return false;
                }
                if (txtDataCompetenciaFinal.getCurrentDate() == null){
                    DialogsHelper.showError(" Informe a Data Final de Competência. ");
                    txtDataCompetenciaFinal.requestFocus();
                    return false;
                }
                if (txtDataCompetenciaFinal.getCurrentDate().before(txtDataCompetenciaInicial.getCurrentDate())){
                    DialogsHelper.showError("Data Inicial de Competência não pode ser maior que a Data Final de Competência. ");
                    txtDataCompetenciaInicial.requestFocus();
                    return false;
                }
            }
        }
        // The account range is checked last, using the same rules as the focus-lost check on the
        // final code.
        if (validarPlanos() == false) {
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    
    }
    
    private void btnPesquisarPlanoContaGerencialActionPerformed() {
        findPlanoContaGerencial(null);
    }

    private void btnPesquisarPCGFinalActionPerformed() {
        findPlanoContaGerencialFinal(null);
    }
     
    /**
     * Passes the identifier unchanged to the utility; this class calls it only with null. A found
     * account is shown on screen. The not-found and sintético cases write a message into a code
     * field instead of opening a dialog. A service error shows a dialog and clears the initial
     * code and description.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            PlanoContaGerencial planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            planoContaGerencialToScreen(planoContaGerencial);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencial.setText("Plano de Conta inexistente.");
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Plano de Conta sintético.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
        }        
    }
    
    /**
     * Counterpart for the final account. Both lookup exceptions write the same message into the
     * final code field, and a service error shows a dialog but leaves the fields as they are.
     */
    private void findPlanoContaGerencialFinal(Long identificador) {
        try {
            PlanoContaGerencial planoContaGerencialFinal = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            planoContaGerencialFinalToScreen(planoContaGerencialFinal);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Plano de Conta inexistente.");
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }        
    }
                
    /**
     * The account code must have at least 15 characters, or substring throws
     * StringIndexOutOfBoundsException. Longer codes are cut to their first 15 characters, one per
     * mask slot. A null account clears the two text fields but leaves contaInicial at its previous
     * value.
     */
    private void planoContaGerencialToScreen(PlanoContaGerencial planoContaGerencial) {        
        if (planoContaGerencial != null) {                        
            txtContaGerencial.setValue(planoContaGerencial.getCodigo().substring(0,15));                        
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
            this.contaInicial = (planoContaGerencial.getIdentificador().intValue());
        } else {
            clearPlanoContaGerencial();
        }
    }
    
    /**
     * Same as planoContaGerencialToScreen, applied to the final fields and contaFinal, with the
     * same 15-character precondition on the code.
     */
    private void planoContaGerencialFinalToScreen(PlanoContaGerencial planoContaGerencialFinal) {        
        if (planoContaGerencialFinal != null) {                        
            txtContaGerencialFinal.setValue(planoContaGerencialFinal.getCodigo().substring(0,15));                        
            txtDescContaGerencialFinal.setText(planoContaGerencialFinal.getDescricao());
            this.contaFinal = (planoContaGerencialFinal.getIdentificador().intValue());
        } else {
            clearPlanoContaGerencialFinal();
        }
    }
    
    /**
     * Clears only the visible fields. contaInicial is left untouched.
     */
    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtDescContaGerencial.clear();        
    }
    
    private void clearPlanoContaGerencialFinal() {
        txtContaGerencialFinal.clear();
        txtDescContaGerencialFinal.clear();        
    }
            
     /**
     * Tratamento de valores
     */
    public boolean validarDatas() {
        Date in = txtDataEntradaSaidaInicial.getCurrentDate();
        Date fin = txtDataEntradaSaidaFinal.getCurrentDate();
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataEntradaSaidaInicial.requestFocus();
            return false;
        } else if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataEntradaSaidaFinal.requestFocus();
            return false;
        } else if (txtDataEntradaSaidaFinal.getCurrentDate().before(txtDataEntradaSaidaInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataEntradaSaidaFinal.requestFocus();
            return false;
        }
        return true;
    }
    
    /**
     * Returns true without any check while the account filter is off. Otherwise it compares the
     * two typed codes as numbers, not the stored identifiers. An equal initial and final code is
     * accepted.
     */
    public boolean validarPlanos() {
        
        if (chkFiltrarPlanoConta.isSelected()) {
            // If the refined text is not a plain number (an empty field or a message in it), the
            // user is asked for both accounts. The 15-digit maximum, 999999999999999, fits easily
            // in a long.
            Long codigoInicial;
            Long codigoFinal;
            try {
                String aux = ToolString.refina(txtContaGerencial.getText());
                codigoInicial = Long.parseLong(aux);
                aux = ToolString.refina(txtContaGerencialFinal.getText());
                codigoFinal   = Long.parseLong(aux);
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Informe a Conta Contábil Gerencial inicial e final!");
                return false;
            }
            // The boxed longs are unboxed for the comparison. Example: 10000000000000 against
            // 999999999999999 passes. An initial of 200 and a final of 100 clears the final fields
            // and returns false.
            if (codigoFinal >= codigoInicial) {
                return true;
            } else {
                DialogsHelper.showError("Conta Contábil Gerencial final deve ser maior que Conta Contábil Gerencial inicial!");
                // Only the final text fields are cleared. contaFinal keeps the id from the last
                // successful lookup.
                clearPlanoContaGerencialFinal();
                txtContaGerencialFinal.requestFocus();
                return false;
            }
        }
        return true;
    }
    
    /**
     * Removes the dots from the shown text and searches for the account whose codigo equals the
     * rest. Example: 01.00.00.00.00.00000 is searched as 010000000000000. The unique result, or
     * null, goes to preencherPlanoConta.
     */
    private void verificarContaInicial(String c){
        
        String codigo = c.replace(".", "");
        
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getPlanoContaGerencialDAO().getVOClass());
            b.and().equal("codigo", codigo);
            PlanoContaGerencial p = (PlanoContaGerencial) Service.executeSearchUniqueResult(b);
            preencherPlanoConta(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Planos de Contas");
        }
        
    }
    
    /**
     * A match is shown through planoContaGerencialToScreen. With no match, only the description
     * changes, and the typed code and contaInicial stay as they were.
     */
    private void preencherPlanoConta(PlanoContaGerencial plano){
        
        if (plano != null) {
            
            planoContaGerencialToScreen(plano);
            
        } else {
            
            txtDescContaGerencial.setText("Plano de Conta Inexistente");
            
        }
        
    }
    
    /**
     * Same lookup as verificarContaInicial, applied to the final field. The result goes to
     * preencherPlanoContaFinal.
     */
    private void verificarContaFinal(String f){
        
        String codigo = f.replace(".", "");
        
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getPlanoContaGerencialDAO().getVOClass());
            b.and().equal("codigo", codigo);
            PlanoContaGerencial p = (PlanoContaGerencial) Service.executeSearchUniqueResult(b);
            preencherPlanoContaFinal(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Planos de Contas");
        }
        
    }
    
    /**
     * With no match, only the final description is overwritten. The typed code and contaFinal are
     * kept.
     */
    private void preencherPlanoContaFinal(PlanoContaGerencial plano){
        
        if (plano != null) {
            
            planoContaGerencialFinalToScreen(plano);
            
        } else {
            
            txtDescContaGerencialFinal.setText("Plano de Conta Inexistente");
            
        }
        
    }
    
    /**
     * Hides the three date-range panels without clearing their dates. Callers that need the dates
     * cleared run clearDatas first.
     */
    private void initPanelsData(){
        pnlDataEntradaSaida.setVisible(false);
        pnlDataEmissao.setVisible(false);
        pnlDataCompetencia.setVisible(false);
    }
    
    /**
     * Registers this panel to receive the print callbacks, and gives the closing-text component
     * this panel to repaint.
     */
    private void initPropriets(){
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        this.putClientProperty("ACCESS", -10);
    }
    
    /**
     * Sets default codes and descriptions and disables the description fields. The panel is hidden
     * right afterwards, and setPlanoConta overwrites these texts before the panel can first be
     * shown.
     */
    private void initPanelContaGerencial(){
        this.txtContaGerencial.setText("010000000000000");
        this.txtContaGerencialFinal.setText("999999999999999");
        this.txtDescContaGerencial.setText("Conta Gerencial inexistente!");
        this.txtDescContaGerencialFinal.setText("Conta Gerencial inexistente!");
        this.txtDescContaGerencial.setEnabled(false);
        this.txtDescContaGerencialFinal.setEnabled(false);
    }
    
    /**
     * Every checkbox and radio button is routed to actionPerformed, which picks the handler by
     * event source.
     */
    private void initEvent(){
        chkDatas.addActionListener(this);
        chkDataEntradaSaida.addActionListener(this);
        chkDataCompetencia.addActionListener(this);
        chkDataEmissao.addActionListener(this);
        chkDataCompetencia.addActionListener(this);
        rdbEntrada.addActionListener(this);
        rdbSaida.addActionListener(this);
        chkFiltrarPlanoConta.addActionListener(this);
    }
    
    /**
     * Makes the entry/exit date panel's visibility follow chkDataEntradaSaida.
     */
    private void enabledPanelDataCadastro() {
        if (chkDataEntradaSaida.isSelected()){
            pnlDataEntradaSaida.setVisible(true);
        } else {
            pnlDataEntradaSaida.setVisible(false);
        }
    }
    
    /**
     * Makes the issue date panel's visibility follow chkDataEmissao.
     */
    private void enabledPanelDataEmissao() {
        if (chkDataEmissao.isSelected()){
            pnlDataEmissao.setVisible(true);
        } else {
            pnlDataEmissao.setVisible(false);
        }
    }
    
    /**
     * Makes the competence date panel's visibility follow chkDataCompetencia.
     */
    private void enabledPanelDataCompetencia() {
        if (chkDataCompetencia.isSelected()){
            pnlDataCompetencia.setVisible(true);
        } else {
            pnlDataCompetencia.setVisible(false);
        }
    }
    
    private void enabledPanelDataVencimento() {
        if (chkDataCompetencia.isSelected()){
            pnlDataCompetencia.setVisible(true);
        } else {
            pnlDataCompetencia.setVisible(false);
        }
    }
    
    /**
     * Shows the three sub-filter boxes and then hides competence again unless Entrada is selected.
     * Example: with Saida, only the entry/exit and issue boxes appear.
     */
    private void setPanelsFiltrarDatas(){
        pnlFiltrarDataEntradaSaida.setVisible(true);
        pnlFiltrarDataCompetencia.setVisible(true);
        pnlFiltrarDataEmissao.setVisible(true);
        if (rdbEntrada.isSelected()){
            pnlFiltrarDataCompetencia.setVisible(true);
        } else {
            pnlFiltrarDataCompetencia.setVisible(false);
        }
    }
    
    /**
     * Ticking the master box only reveals the sub-filter boxes. Unticking it hides all panels and
     * unticks the sub-filters, but keeps any typed dates, which print still sends with their flags
     * off.
     */
    private void enabledDisabledData(){
        if (chkDatas.isSelected()){
            setPanelsFiltrarDatas();
        } else {
            initPanelsData();
            initPanelsFiltrarDatas();
        }
    }

    /**
     * Compares the event source by identity through equals. Only the first matching branch runs
     * for each event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkDatas)){
            enabledDisabledData();
        }
        else if (e.getSource().equals(chkDataEntradaSaida)){
            enabledPanelDataCadastro();
        }
        else if (e.getSource().equals(chkDataEmissao)){
            enabledPanelDataEmissao();
        }
        else if (e.getSource().equals(chkDataCompetencia)){
            enabledPanelDataCompetencia();
        }
        else if (e.getSource().equals(chkDataCompetencia)){
            enabledPanelDataVencimento();
        }
        else if (e.getSource().equals(rdbEntrada)){
            // Changing the note type in either direction resets all date filtering through
            // setPanelsData.
            setPanelsData();
        }
        else if (e.getSource().equals(rdbSaida)){
            setPanelsData();
        }
        else if (e.getSource().equals(chkFiltrarPlanoConta)){
            enabledPanelPlanoContaGerencial();
        }
    }

    /**
     * Runs only when both dates are present. after() is strict, so equal dates pass. On an
     * inverted range the final date is cleared and focus returns to the initial one. Example:
     * initial day 10, final day 2 clears the final date.
     */
    private void verificaDataEntradaSaida() {
        if (txtDataEntradaSaidaInicial.getCurrentDate() != null && txtDataEntradaSaidaFinal.getCurrentDate() != null
                && txtDataEntradaSaidaInicial.getCurrentDate().after(txtDataEntradaSaidaFinal.getCurrentDate())) {
            DialogsHelper.showError(" Data inicial nao pode ser maior que a data final.");
            txtDataEntradaSaidaFinal.clear();
            txtDataEntradaSaidaInicial.requestFocus();
        }
    }
    
    /**
     * Same order rule for the issue dates: on an inverted range the final date is cleared and
     * focus returns to the initial one.
     */
    private void verificaDataEmissao() {
        if (txtDataEmissaoInicial.getCurrentDate() != null && txtDataEmissaoFinal.getCurrentDate() != null
                && txtDataEmissaoInicial.getCurrentDate().after(txtDataEmissaoFinal.getCurrentDate())) {
            DialogsHelper.showError(" Data inicial de emissao pode ser maior que a data final.");
            txtDataEmissaoFinal.clear();
            txtDataEmissaoInicial.requestFocus();
        }        
    }
    
    /**
     * Same order rule for the competence dates, with the same clearing of the final date and
     * return of focus.
     */
    private void verificaDataCompetencia() {
        if (txtDataCompetenciaInicial.getCurrentDate() != null && txtDataCompetenciaFinal.getCurrentDate() != null
                && txtDataCompetenciaInicial.getCurrentDate().after(txtDataCompetenciaFinal.getCurrentDate())) {
            DialogsHelper.showError(" Data inicial de vencimento pode ser maior que a data final.");
            txtDataCompetenciaFinal.clear();
            txtDataCompetenciaInicial.requestFocus();
        }        
    }
    
    /**
     * Unticking the sub-filters in code fires no ActionEvent, so their date panels do not hide on
     * their own. Both callers therefore run initPanelsData next to this method.
     */
    private void initPanelsFiltrarDatas(){
        pnlFiltrarDataEntradaSaida.setVisible(false);
        pnlFiltrarDataCompetencia.setVisible(false);
        pnlFiltrarDataEmissao.setVisible(false);
        chkDataEntradaSaida.setSelected(false);
        chkDataCompetencia.setSelected(false);
        chkDataEmissao.setSelected(false);
        chkDataCompetencia.setSelected(false);
    }
    
    /**
     * Makes Entrada the starting note type. No action event fires, so the date state set up by the
     * constructor is left as it is.
     */
    private void intRadios(){
        rdbEntrada.setSelected(true);
    }
    
    /**
     * Whichever branch runs, the master date box is unticked, all six dates are cleared and every
     * date panel and sub-filter box is hidden. After a note type change, the user must turn date
     * filtering back on.
     */
    private void setPanelsData(){
        if (rdbEntrada.isSelected() && chkDatas.isSelected()){
            clearDatas();
            initPanelsData();
            initPanelsFiltrarDatas();
        } else {
            clearDatas();
            initPanelsData();
            initPanelsFiltrarDatas();
        }
    }
    
    /**
     * Unticks chkDatas in code without firing its listener. This is why setPanelsData hides the
     * panels itself.
     */
    private void clearDatas(){
        chkDatas.setSelected(false);
        txtDataCompetenciaFinal.clear();
        txtDataCompetenciaInicial.clear();
        txtDataEmissaoFinal.clear();
        txtDataEmissaoInicial.clear();
        txtDataEntradaSaidaFinal.clear();
        txtDataEntradaSaidaInicial.clear();
    }
    
    /**
     * The account panel starts hidden, and validarPlanos ignores the codes until
     * chkFiltrarPlanoConta is ticked.
     */
    private void initPlanoContaGerencial(){
        pnlPlanoContaGerencial.setVisible(false);
    }
    
    /**
     * Showing the panel fills in the widest range, and hiding it clears the four text fields.
     * contaInicial and contaFinal are not reset either way.
     */
    private void enabledPanelPlanoContaGerencial() {
        if (chkFiltrarPlanoConta.isSelected()){
            pnlPlanoContaGerencial.setVisible(true);
            setPlanoConta();
        } else {
            pnlPlanoContaGerencial.setVisible(false);
            clearPlanoConta();
        }
    }
    
    /**
     * Only text is cleared. The account identifiers sent by print stay as they were.
     */
    private void clearPlanoConta(){
        txtContaGerencial.clear();
        txtContaGerencialFinal.clear();
        txtDescContaGerencial.clear();
        txtDescContaGerencialFinal.clear();
    }
    
    /**
     * setText fires no focus event, so no lookup runs here. The descriptions stay as placeholder
     * text, and the identifiers are not set, until the user leaves a code field or uses Pesquisar.
     */
    private void setPlanoConta(){
        txtContaGerencial.setText("00.00.00.00.00.00000");
        txtContaGerencialFinal.setText("99.99.99.99.99.99999");
        txtDescContaGerencial.setText("Plano de Contas Gerencial  inexistente");
        txtDescContaGerencialFinal.setText("Plano de Contas Gerencial  inexistente");
    }
    
    /**
     * True selects LISTAGEM_ENTRADAS_CONTA_GERENCIAL in print. False, meaning Saida is selected,
     * picks the exits report.
     */
    private boolean getTipoRelatorio(){
        return (rdbEntrada.isSelected());
    }
    
}
