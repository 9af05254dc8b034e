/*
 * Builds a Swing form that gathers filters for a listing of titles due on one date, then packs
 * them into a parameter map for a compiled Jasper report. The class implements PrintReportListener
 * and registers itself with the embedded PrintReportPanel. isValidBeforePrint rejects incomplete
 * or inverted ranges, and print builds the map and hands it to RelatorioService. Document type and
 * company each have an initial and a final ID field. An ID can be typed and then looked up when
 * focus leaves the field, or picked through a search button that opens a finder. Each range panel
 * is visible only while its checkbox is ticked. setFields seeds today's date, the logged company
 * and an open document type range, and helper methods turn the radio groups into numeric codes and
 * an ORDER BY column.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as both the filter panel and the print listener. Every value the report receives is read
 * straight from the Swing components at print time, so the panel holds no separate filter model.
 */
public class ListagemPagamentosDoDiaFrame extends JPanel implements PrintReportListener {

    /**
     * Records lookup and report failures. The user sees a dialog only when report generation
     * fails; failed ID lookups are logged and nothing else.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    Integer Exibir = null;
    Integer provisao = null;

    private ContatoSearchButton btnFindEmpresaFinal;
    private ContatoSearchButton btnFindEmpresaInicial;
    private ContatoSearchButton btnFindTipoDocFinal;
    private ContatoSearchButton btnFindTipoDocInicial;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkTipoDoc;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoTextField contatoTextField2;
    private ContatoButtonGroup groupOrdenacao;
    private ContatoButtonGroup groupProvisao;
    private ContatoButtonGroup groupTipoDeTitulo;
    private ContatoLabel lblDescTipoDocFinal;
    private ContatoLabel lblDescTipoDocInicial;
    private ContatoLabel lblIdEmpresaFinal;
    private ContatoLabel lblIdEmpresaInicial;
    private ContatoLabel lblTipoDocFinal;
    private ContatoLabel lblTipoDocInicial;
    private ContatoPanel pnlDataVenc;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarTipoDocumento;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlProvisao;
    private ContatoPanel pnlTipoDocumento;
    private ContatoPanel pnlTipoTitulo;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbIdPessoa;
    private ContatoRadioButton rdbNomePessoa;
    private ContatoRadioButton rdbNumTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbProvisionados;
    private ContatoRadioButton rdbRealizados;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbTodos;
    private ContatoRadioButton rdbVrTitulo;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtDescEmpresaFinal;
    private ContatoTextField txtDescEmpresaInicial;
    private ContatoTextField txtDescTipoDocFinal;
    private ContatoTextField txtDescTipoDocInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    private ContatoLongTextField txtIdTipoDocFinal;
    private ContatoLongTextField txtIdTipoDocInicial;

    /**
     * The order of these steps matters. initComponents must create printReportPanel1 before
     * setListener is called on it, and setFields must run after the components exist because it
     * writes into them.
     */
    public ListagemPagamentosDoDiaFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // Stores -10 under the "ACCESS" client property of this panel. The value is kept as given.
        this.putClientProperty("ACCESS", -10);
        setFields();
    }

    /**
     * Creates every component, wires the listeners and lays out the outer GridBagLayout. The gridy
     * values set the vertical order: due date at row 1, document type checkbox at 2 and panel at
     * 3, company checkbox at 4 and panel at 5, title type at 6, realized/provisioned at 7,
     * ordering at 8, closing text at 9 and the print panel at 10.
     */
    private void initComponents() {

        contatoLabel4 = new ContatoLabel();
        contatoTextField2 = new ContatoTextField();
        groupProvisao = new ContatoButtonGroup();
        groupTipoDeTitulo = new ContatoButtonGroup();
        groupOrdenacao = new ContatoButtonGroup();
        pnlDataVenc = new ContatoPanel();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlProvisao = new ContatoPanel();
        rdbRealizados = new ContatoRadioButton();
        rdbProvisionados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlTipoDocumento = new ContatoPanel();
        lblTipoDocInicial = new ContatoLabel();
        lblTipoDocFinal = new ContatoLabel();
        lblDescTipoDocInicial = new ContatoLabel();
        lblDescTipoDocFinal = new ContatoLabel();
        txtIdTipoDocInicial = new ContatoLongTextField();
        txtIdTipoDocFinal = new ContatoLongTextField();
        txtDescTipoDocInicial = new ContatoTextField();
        txtDescTipoDocFinal = new ContatoTextField();
        btnFindTipoDocInicial = new ContatoSearchButton();
        btnFindTipoDocFinal = new ContatoSearchButton();
        pnlEmpresa = new ContatoPanel();
        lblIdEmpresaInicial = new ContatoLabel();
        lblIdEmpresaFinal = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtDescEmpresaInicial = new ContatoTextField();
        txtDescEmpresaFinal = new ContatoTextField();
        btnFindEmpresaFinal = new ContatoSearchButton();
        btnFindEmpresaInicial = new ContatoSearchButton();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbIdPessoa = new ContatoRadioButton();
        rdbNomePessoa = new ContatoRadioButton();
        rdbNumTitulo = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbVrTitulo = new ContatoRadioButton();
        pnlFiltrarTipoDocumento = new ContatoPanel();
        chkTipoDoc = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();

        contatoLabel4.setText("contatoLabel4");

        contatoTextField2.setText("contatoTextField2");

        setLayout(new GridBagLayout());

        pnlDataVenc.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataVenc.setMinimumSize(new Dimension(110, 50));
        pnlDataVenc.setPreferredSize(new Dimension(110, 50));
        // One GridBagConstraints object is reassigned before each add. A fresh instance is built
        // every time, so no setting such as insets or fill carries over from the previous
        // component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataVenc.add(txtDataVencimento, gridBagConstraints);

        contatoLabel1.setText("Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataVenc.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataVenc, gridBagConstraints);

        // The print panel sits in the last row with weighty 1.0, so it takes the spare vertical
        // space and the panels above stay packed toward the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlProvisao.setBorder(BorderFactory.createTitledBorder(null, "Realizados/Provisionados", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlProvisao.setMinimumSize(new Dimension(300, 50));
        pnlProvisao.setPreferredSize(new Dimension(300, 50));

        // The three provisioning radios share groupProvisao, so only one of them can be selected.
        // tipoImpressaoRelatorio and tipoImpressaoRelatorioInicial rely on that when they test
        // them in turn.
        groupProvisao.add(rdbRealizados);
        rdbRealizados.setText("Realizados");
        rdbRealizados.setMaximumSize(new Dimension(100, 24));
        rdbRealizados.setMinimumSize(new Dimension(100, 24));
        rdbRealizados.setPreferredSize(new Dimension(100, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlProvisao.add(rdbRealizados, gridBagConstraints);

        groupProvisao.add(rdbProvisionados);
        rdbProvisionados.setText("Provisionados");
        rdbProvisionados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbProvisionadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlProvisao.add(rdbProvisionados, gridBagConstraints);

        groupProvisao.add(rdbTodos);
        rdbTodos.setText("Todos");
        rdbTodos.setMaximumSize(new Dimension(121, 24));
        rdbTodos.setMinimumSize(new Dimension(80, 24));
        rdbTodos.setPreferredSize(new Dimension(80, 24));
        rdbTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlProvisao.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlProvisao, gridBagConstraints);

        // This panel starts hidden (see setFields) and is shown only while chkTipoDoc is ticked.
        // Its fields keep their values while the panel is hidden.
        pnlTipoDocumento.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Documento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoDocumento.setMinimumSize(new Dimension(470, 100));
        pnlTipoDocumento.setPreferredSize(new Dimension(470, 100));

        lblTipoDocInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoDocumento.add(lblTipoDocInicial, gridBagConstraints);

        lblTipoDocFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTipoDocumento.add(lblTipoDocFinal, gridBagConstraints);

        lblDescTipoDocInicial.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoDocumento.add(lblDescTipoDocInicial, gridBagConstraints);

        lblDescTipoDocFinal.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlTipoDocumento.add(lblDescTipoDocFinal, gridBagConstraints);

        // When focus leaves the field, the typed ID is looked up. A value of 0 or less makes
        // findTipoDocInicial do nothing. A null from getLong opens the finder dialog instead.
        txtIdTipoDocInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdTipoDocInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoDocumento.add(txtIdTipoDocInicial, gridBagConstraints);

        // Same as the initial field, but the result goes to the final row. A failed lookup changes
        // only the description here, not the ID.
        txtIdTipoDocFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdTipoDocFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        pnlTipoDocumento.add(txtIdTipoDocFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoDocumento.add(txtDescTipoDocInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 4, 0);
        pnlTipoDocumento.add(txtDescTipoDocFinal, gridBagConstraints);

        // The search buttons pass null on purpose, because null is the value that makes the find
        // methods open the finder rather than look up by key.
        btnFindTipoDocInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFindTipoDocInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoDocumento.add(btnFindTipoDocInicial, gridBagConstraints);

        btnFindTipoDocFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFindTipoDocFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 4, 0);
        pnlTipoDocumento.add(btnFindTipoDocFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoDocumento, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresas", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(470, 100));
        pnlEmpresa.setPreferredSize(new Dimension(470, 100));

        lblIdEmpresaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdEmpresaInicial, gridBagConstraints);

        lblIdEmpresaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlEmpresa.add(lblIdEmpresaFinal, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlEmpresa.add(contatoLabel6, gridBagConstraints);

        // Leaving the initial company field calls findEmpresaInicial through
        // txtIdEmpresaInicialFocusLost1. Any non-null ID, including 0, is looked up by primary
        // key, and a null from getLong opens the finder.
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost1(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        // The final company field follows the same rule: a typed ID is looked up by key, and null
        // opens the finder.
        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlEmpresa.add(txtDescEmpresaFinal, gridBagConstraints);

        btnFindEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFindEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlEmpresa.add(btnFindEmpresaFinal, gridBagConstraints);

        btnFindEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFindEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlEmpresa.add(btnFindEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Título", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoTitulo.setMinimumSize(new Dimension(300, 50));
        pnlTipoTitulo.setPreferredSize(new Dimension(300, 50));

        // groupTipoDeTitulo makes Pagamento and Recebimento exclusive. print encodes Pagamento as
        // 0 and any other state as 1.
        groupTipoDeTitulo.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        pnlTipoTitulo.add(rdbPagamento, new GridBagConstraints());

        groupTipoDeTitulo.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        pnlTipoTitulo.add(rdbRecebimento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoTitulo, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(350, 80));
        pnlOrdenacao.setPreferredSize(new Dimension(350, 80));

        // The five ordering radios share groupOrdenacao. ordenarRelatorio maps the selected one to
        // a SQL column, and Valor Título is its fallback.
        groupOrdenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        groupOrdenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        groupOrdenacao.add(rdbNumTitulo);
        rdbNumTitulo.setText("Nº Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNumTitulo, gridBagConstraints);

        groupOrdenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        groupOrdenacao.add(rdbVrTitulo);
        rdbVrTitulo.setText("Valor Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbVrTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlOrdenacao, gridBagConstraints);

        pnlFiltrarTipoDocumento.setBorder(BorderFactory.createTitledBorder(""));

        chkTipoDoc.setText("Filtrar por Tipo de Documento");
        // Ticking or unticking the checkbox only changes whether the document type panel is
        // visible. The same checkbox state decides whether isValidBeforePrint checks the range.
        chkTipoDoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkTipoDocActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoDocumento.add(chkTipoDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoDocumento, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));

        chkEmpresa.setText("Filtrar por Empresa");
        // Mirrors chkTipoDoc for the company panel and the company range checks.
        chkEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

    }

    private void rdbProvisionadosActionPerformed(ActionEvent evt) {

    }

    private void rdbTodosActionPerformed(ActionEvent evt) {

    }

    /**
     * null tells findTipoDocInicial to open the finder filtered to active document types.
     */
    private void btnFindTipoDocInicialActionPerformed(ActionEvent evt) {
        findTipoDocInicial(null);
    }

    /**
     * Reuses the value already in the field, so leaving the field without typing repeats the
     * lookup for whatever ID is shown. With the default 0, nothing is looked up.
     */
    private void txtIdTipoDocInicialFocusLost(FocusEvent evt) {
        findTipoDocInicial(txtIdTipoDocInicial.getLong());
    }

    private void btnFindTipoDocFinalActionPerformed(ActionEvent evt) {
        findTipoDocFinal(null);
    }

    /**
     * With the default final ID of 9999999, leaving the field runs a primary key lookup. If no
     * such type exists, only the description changes and the ID stays.
     */
    private void txtIdTipoDocFinalFocusLost(FocusEvent evt) {
        findTipoDocFinal(txtIdTipoDocFinal.getLong());
    }

    /**
     * null opens the unfiltered company finder.
     */
    private void btnFindEmpresaInicialActionPerformed(ActionEvent evt) {
        findEmpresaInicial(null);
    }

    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        findEmpresaInicial(txtIdEmpresaInicial.getLong());
    }

    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        findEmpresaFinal(txtIdEmpresaFinal.getLong());
    }

    private void btnFindEmpresaFinalActionPerformed(ActionEvent evt) {
        findEmpresaFinal(null);
    }

    /**
     * This handler is the one wired to the initial company field's focus listener in
     * initComponents.
     */
    private void txtIdEmpresaInicialFocusLost1(FocusEvent evt) {
        findEmpresaInicial(txtIdEmpresaInicial.getLong());
    }

    /**
     * Called after the checkbox has toggled, so enableDisableTipoDoc reads its new state.
     */
    private void chkTipoDocActionPerformed(ActionEvent evt) {
        enableDisableTipoDoc();
    }

    private void chkEmpresaActionPerformed(ActionEvent evt) {
        enableDisableEmpresa();
    }

    /**
     * Builds the parameter map for LISTAGEM_PAGAMENTO_DIA.jasper and exports it with the operation
     * code op. Only ExceptionService is caught; it is logged and reported to the user in a generic
     * dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap map = new HashMap();
            // The IDs below are put in the map whether or not the checkboxes are ticked. These
            // flags are what mark whether each range applies.
            map.put("LEACH_TIPO_DOC", chkTipoDoc.isSelectedFlag());
            map.put("LEACH_EMPRESA", chkEmpresa.isSelectedFlag());
            map.put("DATA_VENCIMENTO", txtDataVencimento.getCurrentDate());
            // Each ID is narrowed to int here. An empty field is sent as null.
            map.put("ID_TIPO_DOCUMENTO_INICIAL", toInteger(txtIdTipoDocInicial.getLong()));
            map.put("ID_TIPO_DOCUMENTO_FINAL", toInteger(txtIdTipoDocFinal.getLong()));
            map.put("ID_EMPRESA_INICIAL", toInteger(txtIdEmpresaInicial.getLong()));
            map.put("ID_EMPRESA_FINAL", toInteger(txtIdEmpresaFinal.getLong()));
            // Pagamento gives 0 and everything else gives 1. If somehow neither radio were
            // selected, the report would receive 1.
            map.put("PAGAMENTO_RECEBIMENTO", rdbPagamento.isSelected() ? 0 : 1);
            map.put("TIPO_IMPRESSAO_INICIAL", tipoImpressaoRelatorioInicial());
            map.put("TIPO_IMPRESSAO_FINAL", tipoImpressaoRelatorio());
            // The value is a column expression such as "p.nome", passed to the report as a plain
            // string.
            map.put("ORDENACAO", ordenarRelatorio());

            // The closing text comes from the embedded CompletaFechoRelatorioFrame as it is at
            // print time.
            map.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report path is the listings directory returned by CoreReportUtil with the file
            // name appended, so that directory string must end with its separator.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_PAGAMENTO_DIA.jasper", map, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * Returns null for a null Long instead of unboxing, so an empty field reaches the report as
     * null. Otherwise intValue keeps the low 32 bits; for example, the default 9999999 passes
     * through unchanged.
     */
    private Integer toInteger(Long value) {
        return value != null ? value.intValue() : null;
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failure shows a dialog,
     * moves focus to the offending field and returns false. The due date is always required, and
     * the range checks apply only when their checkbox is ticked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // getCurrentDate returns null when the date field is empty or cannot be parsed into a
        // date.
        if (txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento.");
            txtDataVencimento.requestFocus();
            return false;
        }

        // The company range is checked only when its filter is on. Any values left in the hidden
        // fields are otherwise ignored here.
        if (chkEmpresa.isSelected()) {
            if (txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError("Campo Empresa Inicial é obrigatório.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }

            if (txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError("Campo Empresa Final é obrigatório.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }

            // Both IDs were checked for null above, so the Long values can be unboxed for the
            // comparison. An equal pair, such as 5 and 5, passes as a single-company range.
            if (txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong()) {
                DialogsHelper.showError("Campo Empresa Inicial não pode ser maior que o Campo Empresa Final.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }
        }

        // For document types, the final ID is checked before the initial one, so when both are
        // empty the final field gets focus.
        if (chkTipoDoc.isSelected()) {
            if (txtIdTipoDocFinal.getLong() == null) {
                DialogsHelper.showError("Campo Tipo de Documento Final é obrigatório.");
                txtIdTipoDocFinal.requestFocus();
                return false;
            }

            if (txtIdTipoDocInicial.getLong() == null) {
                DialogsHelper.showError("Campo Tipo de Documento Inicial é obrigatório.");
                txtIdTipoDocInicial.requestFocus();
                return false;
            }

            // This is the same check as for companies, written as final < initial. For example, an
            // initial of 0 and a final of 9999999 passes, while 10 and 3 fails and focuses the
            // initial field.
            if (txtIdTipoDocFinal.getLong() < txtIdTipoDocInicial.getLong()) {
                DialogsHelper.showError("Campo Tipo de Documento Inicial não pode ser maior que o Campo Tipo de Documento Final.");
                txtIdTipoDocInicial.requestFocus();
                return false;
            }
        }

        return true;

    }

    /**
     * Three cases: null opens a finder limited to document types whose "ativo" equals the SIM
     * constant, a positive ID is looked up by primary key, and 0 or a negative ID leaves the
     * screen untouched.
     */
    private void findTipoDocInicial(Long Inicial) {

        if (Inicial == null) {
            TipoDoc tipo = (TipoDoc) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoDoc(),
                    Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
            tipoDocumentoToScreen(tipo);
        } else if (Inicial != null && Inicial > 0) {
            try {
                TipoDoc tipo = (TipoDoc) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoDoc(), Inicial);
                tipoDocumentoToScreen(tipo);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }

    }

    /**
     * When nothing was found, the initial ID is reset to 0 and the description shows "Tipo de
     * Documento inexistente.". Since 0 is skipped by findTipoDocInicial, leaving the field
     * afterwards does not repeat the lookup.
     */
    private void tipoDocumentoToScreen(TipoDoc tipo) {
        if (tipo == null) {
            txtIdTipoDocInicial.setLong(0L);
            txtDescTipoDocInicial.setText("Tipo de Documento inexistente.");
        } else if (tipo != null) {
            txtIdTipoDocInicial.setLong(tipo.getIdentificador());
            txtDescTipoDocInicial.setText(tipo.getNome());
        }
    }

    /**
     * The branches match findTipoDocInicial, but results go to the final row through
     * tipoDocumentoFinalToScreen.
     */
    private void findTipoDocFinal(Long Final) {

        if (Final == null) {
            TipoDoc tipo = (TipoDoc) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoDoc(),
                    Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
            tipoDocumentoFinalToScreen(tipo);
        } else if (Final != null && Final > 0) {
            try {
                TipoDoc tipo = (TipoDoc) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoDoc(), Final);
                tipoDocumentoFinalToScreen(tipo);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Unlike the initial row, a null result leaves txtIdTipoDocFinal as it was and only replaces
     * the description.
     */
    private void tipoDocumentoFinalToScreen(TipoDoc tipo) {
        if (tipo == null) {
            txtDescTipoDocFinal.setText("Tipo de Documento inexistente.");
        } else if (tipo != null) {
            txtIdTipoDocFinal.setLong(tipo.getIdentificador());
            txtDescTipoDocFinal.setText(tipo.getNome());
        }
    }

    /**
     * Only two cases: null opens the company finder with no filter, and any other value, 0 and
     * negatives included, is looked up by primary key.
     */
    private void findEmpresaInicial(Long Inicial) {

        if (Inicial == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);
        } else if (Inicial != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
                empresaInicialToScreen(empresa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }

    }

    /**
     * A null result changes only the description and keeps the typed ID. A found company shows its
     * identifier and the name of its linked Pessoa, so that Pessoa must be present.
     */
    private void empresaInicialToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaInicial.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtDescEmpresaInicial.setText(empresa.getPessoa().getNome());
        }
    }

    private Integer tipoImpressaoRelatorio() {

        if (rdbProvisionados.isSelected()) {
            return 0;
        }

        if (rdbRealizados.isSelected()) {
            return 1;
        }

        if (rdbTodos.isSelected()) {
            return 2;
        }

        return 2;

    }

    /**
     * The checks run in a fixed order and the first selected radio wins. Because the radios share
     * one group, at most one matches. Column prefixes t and p must match the aliases in the
     * report's query.
     */
    private String ordenarRelatorio() {

        if (rdbDataEmissao.isSelected()) {
            return "t.data_emissao";
        }

        if (rdbIdPessoa.isSelected()) {
            return "p.id_pessoa";
        }

        if (rdbNomePessoa.isSelected()) {
            return "p.nome";
        }

        if (rdbNumTitulo.isSelected()) {
            return "t.id_titulo";
        }

        // This covers both rdbVrTitulo and the case where no ordering radio is selected.
        return "t.valor";
    }

    private Integer tipoImpressaoRelatorioInicial() {

        if (rdbProvisionados.isSelected()) {
            return 0;
        }

        if (rdbRealizados.isSelected()) {
            return 1;
        }

        if (rdbTodos.isSelected()) {
            return 0;
        }

        return 0;

    }

    /**
     * Same two-case lookup as findEmpresaInicial, but the result is written to the final company
     * row.
     */
    private void findEmpresaFinal(Long Final) {

        if (Final == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);
        } else if (Final != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
                empresaFinalToScreen(empresa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }

    }

    /**
     * A null result keeps the final ID and shows "Empresa inexistente.". A found company writes
     * its ID and the name of its linked Pessoa.
     */
    private void empresaFinalToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaFinal.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtDescEmpresaFinal.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Only visibility changes. The fields keep their values, and print still sends them.
     */
    private void enableDisableTipoDoc() {
        if (chkTipoDoc.isSelected()) {
            pnlTipoDocumento.setVisible(true);
        } else {
            pnlTipoDocumento.setVisible(false);
        }
    }

    /**
     * Shows or hides the company range panel to match chkEmpresa.
     */
    private void enableDisableEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Sets the starting state, so it must run after initComponents. Both range panels start hidden
     * because their checkboxes start unticked.
     */
    private void setFields() {

        pnlEmpresa.setVisible(false);
        pnlTipoDocumento.setVisible(false);

        // The due date defaults to the current date and time taken when the form is built.
        txtDataVencimento.setCurrentDate(new Date());

        // This large final ID and the start of 0 make the default document type range open-ended.
        txtIdTipoDocFinal.setLong(9999999L);
        txtIdTipoDocInicial.setLong(0L);

        // Both company rows start with the logged company, so ticking the filter immediately gives
        // a one-company range. StaticObjects.getLogedEmpresa must return a company with a linked
        // Pessoa at this point.
        txtDescEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDescEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // The document type descriptions start with the not-found text because the default IDs 0
        // and 9999999 are not looked up here.
        txtDescTipoDocFinal.setText("Tipo de Documento inexistente.");
        txtDescTipoDocInicial.setText("Tipo de Documento inexistente.");

        // The description fields are read-only displays that only the find methods fill.
        txtDescEmpresaFinal.setEnabled(false);
        txtDescEmpresaInicial.setEnabled(false);
        txtDescTipoDocFinal.setEnabled(false);
        txtDescTipoDocInicial.setEnabled(false);

        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());

        // These selections give the defaults used by print: ordering by "p.nome",
        // PAGAMENTO_RECEBIMENTO 0, and a print type range of 0..2.
        rdbNomePessoa.setSelected(true);
        rdbPagamento.setSelected(true);
        rdbTodos.setSelected(true);

    }


}
