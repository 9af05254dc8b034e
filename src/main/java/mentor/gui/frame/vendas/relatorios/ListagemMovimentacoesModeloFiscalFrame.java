/*
 * Builds a Swing panel where the user picks filters for a listing of movements grouped by fiscal
 * model, then turns those choices into a parameter map for one of two Jasper report files. The
 * constructor lays out the widgets, wires this object as action and focus listener, and registers
 * it with the embedded PrintReportPanel. Check boxes show or hide the date and fiscal-model
 * panels, and clear their fields on each toggle. Fiscal-model code fields look up the model by id
 * when they lose focus, or through a finder when a search button is pressed. isValidBeforePrint
 * checks the chosen ranges, and print reads the same widgets to fill the map and export the
 * report.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemMovimentacoesModeloFiscalFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Logger for failures of the report export and of the fiscal-model lookup; both handlers also
     * show an error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoSearchButton btnPesquisarModeloFiscalFinal;
    private ContatoSearchButton btnPesquisarModeloFiscalInicial;
    private ContatoButtonGroup cbgOpcaoListagem;
    private ContatoButtonGroup cbgTipoRelatorio;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarModeloFiscal;
    private ContatoCheckBox chkFiltrarProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicial;
    private ContatoLabel lblModeloFiscalFinal;
    private ContatoLabel lblModeloFiscalInicial;
    private ContatoPanel pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlModeloFiscal;
    private ContatoPanel pnlOpcaoListagem;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlTipoRelatorio;
    private PrintReportPanel printReportPanel1;
    private RangeEntityFinderFrame rangeProduto;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbDocFiscaisProprios;
    private ContatoRadioButton rdbDocFiscaisTerceiros;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    /**
     * Numeric fiscal-model ids that bound the filter range; print sends them as
     * MODELO_FISCAL_FINAL and MODELO_FISCAL_INICIAL when the model filter is checked.
     */
    private ContatoLongTextField txtFinal;
    private ContatoLongTextField txtInicial;
    /**
     * Read-only description fields beside the id fields; they only display the found model's
     * description or the not-found text and never feed the report.
     */
    private ContatoTextField txtModeloFiscalFinal;
    private ContatoTextField txtModeloFiscalInicial;
    
    public ListagemMovimentacoesModeloFiscalFrame() {
        initComponents();
        // Registering as listener is what lets the print panel reach this class's print and
        // isValidBeforePrint.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        
        // Focus loss on the two id fields triggers the by-id lookup in focusLost, so typing a code
        // and tabbing away fills the description.
        txtInicial.addFocusListener(this);
        txtFinal.addFocusListener(this);
        btnPesquisarModeloFiscalInicial.addActionListener(this);
        btnPesquisarModeloFiscalFinal.addActionListener(this);
        
        // The date and fiscal-model panels start hidden because their check boxes start cleared;
        // actionPerformed shows them when the boxes are ticked.
        pnlData.setVisible(false);
        pnlModeloFiscal.setVisible(false);
        
        // Pre-selecting one radio in each group makes sure print always has a listing option and a
        // report type to send.
        rdbDocFiscaisProprios.setSelected(true);
        rdbAnalitico.setSelected(true);
        
        chkFiltrarDataEmissao.addActionListener(this);
        chkFiltrarModeloFiscal.addActionListener(this);
        
        // The description fields are disabled and given placeholder text until a lookup replaces
        // it; the first toggle of the model check box clears this text.
        txtModeloFiscalInicial.setEnabled(false);
        txtModeloFiscalFinal.setEnabled(false);
        txtModeloFiscalInicial.setText("Modelo Fiscal inexistente.");
        txtModeloFiscalFinal.setText("Modelo Fiscal inexistente.");
        // Must run after initComponents, since it configures rangeProduto, pnlEmpresa and their
        // check boxes, which are created there.
        initPropriets();
    }
    
    /**
     * Builds every widget and places it in a single-column GridBagLayout. The main rows are the
     * date panel (1), model check box (2), model panel (3), company filter (4 and 5), products
     * (6), listing option (7), report type (8), report closing (9) and print panel (10).
     */
    private void initComponents() {
        
        cbgOpcaoListagem = new ContatoButtonGroup();
        cbgTipoRelatorio = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlModeloFiscal = new ContatoPanel();
        lblInicial = new ContatoLabel();
        lblFinal = new ContatoLabel();
        lblModeloFiscalInicial = new ContatoLabel();
        lblModeloFiscalFinal = new ContatoLabel();
        txtInicial = new ContatoLongTextField();
        txtFinal = new ContatoLongTextField();
        txtModeloFiscalInicial = new ContatoTextField();
        btnPesquisarModeloFiscalInicial = new ContatoSearchButton();
        txtModeloFiscalFinal = new ContatoTextField();
        btnPesquisarModeloFiscalFinal = new ContatoSearchButton();
        pnlOpcaoListagem = new ContatoPanel();
        rdbDocFiscaisProprios = new ContatoRadioButton();
        rdbDocFiscaisTerceiros = new ContatoRadioButton();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        chkFiltrarModeloFiscal = new ContatoCheckBox();
        pnlTipoRelatorio = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlProduto = new ContatoPanel();
        rangeProduto = new RangeEntityFinderFrame();
        pnlFiltrarProduto = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();
        // Each later add call relies on gridx and gridy to set its row, so moving a component
        // means changing its gridy here, not its position in the code.
        setLayout(new GridBagLayout());
        
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new Dimension(240, 70));
        pnlData.setPreferredSize(new Dimension(240, 70));
        lblDataEmissaoInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(lblDataEmissaoInicial, gridBagConstraints);
        lblDataEmissaoFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(lblDataEmissaoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlData.add(txtDataEmissaoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataEmissaoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);
        
        pnlModeloFiscal.setBorder(BorderFactory.createTitledBorder(null, "Modelo Fiscal", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlModeloFiscal.setMinimumSize(new Dimension(470, 105));
        pnlModeloFiscal.setPreferredSize(new Dimension(470, 105));
        lblInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlModeloFiscal.add(lblInicial, gridBagConstraints);
        lblFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlModeloFiscal.add(lblFinal, gridBagConstraints);
        lblModeloFiscalInicial.setText("Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlModeloFiscal.add(lblModeloFiscalInicial, gridBagConstraints);
        lblModeloFiscalFinal.setText("Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlModeloFiscal.add(lblModeloFiscalFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlModeloFiscal.add(txtInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlModeloFiscal.add(txtFinal, gridBagConstraints);
        txtModeloFiscalInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlModeloFiscal.add(txtModeloFiscalInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlModeloFiscal.add(btnPesquisarModeloFiscalInicial, gridBagConstraints);
        txtModeloFiscalFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlModeloFiscal.add(txtModeloFiscalFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlModeloFiscal.add(btnPesquisarModeloFiscalFinal, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlModeloFiscal, gridBagConstraints);
        
        pnlOpcaoListagem.setBorder(BorderFactory.createTitledBorder(null, "Opção de Listagem", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOpcaoListagem.setMinimumSize(new Dimension(300, 50));
        pnlOpcaoListagem.setPreferredSize(new Dimension(300, 50));
        
        // Adding both radios to cbgOpcaoListagem makes them mutually exclusive; print depends on
        // exactly one being selected to choose the report file.
        cbgOpcaoListagem.add(rdbDocFiscaisProprios);
        rdbDocFiscaisProprios.setText("Doc. Fiscais Próprios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlOpcaoListagem.add(rdbDocFiscaisProprios, gridBagConstraints);
        
        cbgOpcaoListagem.add(rdbDocFiscaisTerceiros);
        rdbDocFiscaisTerceiros.setText("Doc. Fiscais Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlOpcaoListagem.add(rdbDocFiscaisTerceiros, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOpcaoListagem, gridBagConstraints);
        
        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // This check box keeps the default relative grid position instead of an explicit gridx and
        // gridy, unlike the other top-level components.
        add(chkFiltrarDataEmissao, gridBagConstraints);
        
        chkFiltrarModeloFiscal.setText("Filtrar Modelo Fiscal      ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarModeloFiscal, gridBagConstraints);
        
        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio.setMinimumSize(new Dimension(300, 50));
        pnlTipoRelatorio.setPreferredSize(new Dimension(300, 50));
        
        
        // Same mutual exclusion for the analytic/synthetic choice, which print turns into
        // TIPO_RELATORIO.
        cbgTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlTipoRelatorio.add(rdbAnalitico, gridBagConstraints);
        
        cbgTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row sends the spare vertical space to it, so with NORTH anchors
        // the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
        
        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(290, 28));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(290, 28));
        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);
        
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlEmpresa, gridBagConstraints);
        
        
        // The product range finder goes in row 1 of pnlProduto, under its own check-box panel in
        // row 0.
        rangeProduto.setMinimumSize(new Dimension(710, 138));
        rangeProduto.setPreferredSize(new Dimension(710, 138));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlProduto.add(rangeProduto, gridBagConstraints);
        
        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(290, 28));
        pnlFiltrarProduto.setPreferredSize(new Dimension(290, 28));
        chkFiltrarProduto.setText("FiltrarProduto");
        // Forwards the product check box's click to chkFiltrarProdutoActionPerformed; the box's
        // link to rangeProduto is set up in initPropriets.
        chkFiltrarProduto.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlProduto.add(pnlFiltrarProduto, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlProduto, gridBagConstraints);
    }
    
    private void chkFiltrarProdutoActionPerformed(ActionEvent evt) {
    }

    @Override
    public void print(String name, int op) {
        
        HashMap parametros = new HashMap();
        
        parametros.put("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
        parametros.put("DATA_EMISSAO_INICIAL", ((chkFiltrarDataEmissao.isSelected()) ? txtDataEmissaoInicial.getCurrentDate() : null));
        parametros.put("DATA_EMISSAO_FINAL", ((chkFiltrarDataEmissao.isSelected()) ? txtDataEmissaoFinal.getCurrentDate() : null));
        
        parametros.put("FILTRAR_MODELO_FISCAL", chkFiltrarModeloFiscal.isSelectedFlag());
        parametros.put("MODELO_FISCAL_INICIAL", ((chkFiltrarModeloFiscal.isSelected()) ? txtInicial.getLong() : null));
        parametros.put("MODELO_FISCAL_FINAL", ((chkFiltrarModeloFiscal.isSelected()) ? txtFinal.getLong() : null));
        // The company and product ids are read from their range finders whatever the state of
        // their check boxes; the FILTRAR_EMPRESA and P_FILTRAR_PRODUTO flags are sent alongside
        // them.
        parametros.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        parametros.put("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        parametros.put("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
        parametros.put("P_FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
        // The casts assume the range finder returns its identifiers as Long or null.
        parametros.put("P_ID_PRODUTO_INICIAL", (Long) rangeProduto.getIdentificadorCodigoInicial());
        parametros.put("P_ID_PRODUTO_FINAL", (Long) rangeProduto.getIdentificadorCodigoFinal());
        
        // TIPO_RELATORIO is 0 for analytic and 1 for synthetic; the value is a long literal, so
        // the map holds a Long.
        if (rdbAnalitico.isSelected()) {
            parametros.put("TIPO_RELATORIO", 0l);
        } else {
            parametros.put("TIPO_RELATORIO", 1l);
        }
        
        
        try {
            // Own fiscal documents pick the SAIDA report with OPCAO_LISTAGEM 0; third-party
            // documents pick the ENTRADA report with OPCAO_LISTAGEM 1. Both file names are
            // appended to the listings path from CoreReportUtil.
            if (rdbDocFiscaisProprios.isSelected()) {
                parametros.put("OPCAO_LISTAGEM", 0l);
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_MOVIMENTACAO_POR_MODELO_FISCAL_SAIDA.jasper", parametros, op);
            } else {
                parametros.put("OPCAO_LISTAGEM", 1l);
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_MOVIMENTACAO_POR_MODELO_FISCAL_ENTRADA.jasper", parametros, op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.");
        }
        
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        
        if (chkFiltrarDataEmissao.isSelectedFlag() == 1) {
            
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Data de Emissão Inicial é Obrigatório!");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
            if (txtDataEmissaoFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Data de Emissão Final é Obrigatório!");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
            // Runs only after both dates are known to be non-null. For example, an initial date of
            // the 10th and a final date of the 5th fails here, and focus goes to the initial date.
            if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                ContatoDialogsHelper.showError("Data de Emissão Final não pode ser menor que a Data de Emissão Inicial!");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
        }
        
        if (chkFiltrarModeloFiscal.isSelectedFlag() == 1) {
            if (txtInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Modelo Fiscal Inicial é Obrigatório!");
                // When an id is missing, focus is requested on the description field next to it,
                // not on the id field.
                txtModeloFiscalInicial.requestFocus();
                return false;
            }
            
            if (txtFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Modelo Fiscal Final é Obrigatório!");
                txtModeloFiscalFinal.requestFocus();
                return false;
            }
            
            // Both getLong calls are non-null here because of the two checks above, so unboxing
            // cannot throw; e.g. initial 7 and final 3 is rejected.
            if (txtInicial.getLong() > txtFinal.getLong()) {
                ContatoDialogsHelper.showError("Modelo Fiscal Final não pode ser menor que o Modelo Fiscal Inicial!");
                txtInicial.requestFocus();
                return false;
            }
        }
         // Uses isSelected instead of isSelectedFlag, but both tests mean the box is ticked.
         if (chkFiltrarProduto.isSelected()) {
            if ((rangeProduto.getIdentificadorCodigoInicial() == null) || (rangeProduto.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showInfo("Informe o  de Meio Pagamento Inicial e Final.");
                rangeProduto.requestFocus();
                return false;
            }
            
            // Both identifiers are known to be non-null here; they are cast to Long and compared
            // numerically, so a range where the initial id is higher is rejected.
            if (((Long) rangeProduto.getIdentificadorCodigoInicial()) > (Long) rangeProduto.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Meio Pagamento Inicial não deve ser Maior que Meio Pagamento Final.");
                rangeProduto.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        
        if (e.getSource().equals(btnPesquisarModeloFiscalInicial)) {
            ModeloFiscal m = pesquisarModeloFiscal(null);
            preencherModeloFiscalInicial(m);
        } else if (e.getSource().equals(btnPesquisarModeloFiscalFinal)) {
            ModeloFiscal m = pesquisarModeloFiscal(null);
            preencherModeloFiscalFinal(m);
        } else if (e.getSource().equals(chkFiltrarDataEmissao)) {
            habilitarDesabilitarData();
        } else if (e.getSource().equals(chkFiltrarModeloFiscal)) {
            habilitarDesabilitarModeloFiscal();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        
        if (e.getSource().equals(txtInicial)) {
            if ((txtInicial.getLong() != null) && (txtInicial.getLong() > 0)) {
                ModeloFiscal m = pesquisarModeloFiscal(txtInicial.getLong());
                preencherModeloFiscalInicial(m);
            }
        } else if (e.getSource().equals(txtFinal)) {
            if ((txtFinal.getLong() != null) && (txtFinal.getLong() > 0)) {
                ModeloFiscal m = pesquisarModeloFiscal(txtFinal.getLong());
                preencherModeloFiscalFinal(m);
            }
        }
    }
    
    /**
     * Busca o modelo fiscal pelo identificador ou, sem identificador, abre a tela de pesquisa.
     */
    private ModeloFiscal pesquisarModeloFiscal(Long id) {
        ModeloFiscal m = null;
        
        try {
            if (id != null) {
                m = (ModeloFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOModeloFiscal(), id);
            } else {
                m = (ModeloFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOModeloFiscal());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o Modelo Fiscal!");
        }
        
        return m;
    }
    
    /**
     * Copies the found model's identifier and description into the initial fields. With null, only
     * the description changes, so any id already in txtInicial stays and is still what print and
     * the validation read.
     */
    private void preencherModeloFiscalInicial(ModeloFiscal m) {
        if (m != null) {
            txtInicial.setLong(m.getIdentificador());
            txtModeloFiscalInicial.setText(m.getDescricao());
        } else {
            clearModeloFiscalInicial();
        }
    }
    
    /**
     * Same as the initial side, but writes to txtFinal and txtModeloFiscalFinal.
     */
    private void preencherModeloFiscalFinal(ModeloFiscal m) {
        if (m != null) {
            txtFinal.setLong(m.getIdentificador());
            txtModeloFiscalFinal.setText(m.getDescricao());
        } else {
            clearModeloFiscalFinal();
        }
    }
    
    /**
     * Only the description text is replaced; the numeric id field is not touched.
     */
    private void clearModeloFiscalInicial() {
        txtModeloFiscalInicial.setText("Modelo Fiscal inexistente!");
    }
    
    private void clearModeloFiscalFinal() {
        txtModeloFiscalFinal.setText("Modelo Fiscal inexistente!");
    }
    
    /**
     * Shows or hides the date panel to match the check box. Both branches clear the two dates, so
     * ticking the box always starts from empty fields and no old dates remain when it is cleared.
     */
    private void habilitarDesabilitarData() {
        if (chkFiltrarDataEmissao.isSelectedFlag() == 1) {
            pnlData.setVisible(true);
            txtDataEmissaoInicial.clear();
            txtDataEmissaoFinal.clear();
        } else {
            pnlData.setVisible(false);
            txtDataEmissaoInicial.clear();
            txtDataEmissaoFinal.clear();
        }
    }
    
    /**
     * Shows or hides the fiscal-model panel to match its check box, and clears all four id and
     * description fields in both branches. Re-enabling the filter therefore always requires
     * picking the models again.
     */
    private void habilitarDesabilitarModeloFiscal() {
        if (chkFiltrarModeloFiscal.isSelectedFlag() == 1) {
            pnlModeloFiscal.setVisible(true);
            txtInicial.clear();
            txtModeloFiscalInicial.clear();
            txtFinal.clear();
            txtModeloFiscalFinal.clear();
        } else {
            pnlModeloFiscal.setVisible(false);
            txtInicial.clear();
            txtModeloFiscalInicial.clear();
            txtFinal.clear();
            txtModeloFiscalFinal.clear();
        }
    }
    
    /**
     * Gives each company and product range finder its DAO and passes it to its check box through
     * addComponentToControlVisibility. The date and model panels are instead shown and hidden by
     * this class in actionPerformed.
     */
    private void initPropriets(){
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        
       
        chkFiltrarProduto.addComponentToControlVisibility(rangeProduto);
        rangeProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        // Starts the product filter unchecked; validation then skips the product range until the
        // user ticks the box.
        chkFiltrarProduto.setSelected(false);
    }
}
