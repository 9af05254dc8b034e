/*
 * Swing panel for entering and viewing a ReducaoZ record: its emission date, COO range, CRZ and
 * CRO counters, sales totals, ICMS adjustments, fiscal printer, revenue and cost account plans,
 * and its linked accounting batch and bank movements. currentObjectToScreen and
 * screenToCurrentObject copy between the fields and a ReducaoZ held in the inherited
 * currentObject, and isValidBeforeSave checks the copy that screenToCurrentObject leaves there.
 * Two buttons route through actionPerformed to waited tasks. One rebuilds the fiscal books from
 * the date, the receipts account plan and the printer; the other fetches that date's and printer's
 * fiscal receipts from the cupom fiscal service. confirmAction sends the record to the Redução Z
 * service and keeps what it returns, while getOptions and processOption offer three further
 * actions that open their own windows.
 */
package mentor.gui.frame.cupomfiscal.reducaoz;

import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReducaoZ;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.reducaoz.model.CupomFiscalColumnModel;
import mentor.gui.frame.cupomfiscal.reducaoz.model.CupomFiscalTableModel;
import mentor.gui.frame.cupomfiscal.reducaoz.model.LancamentoReducaoZColumnModel;
import mentor.gui.frame.cupomfiscal.reducaoz.model.LancamentoReducaoZTableModel;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Serves as its own ActionListener for both buttons and as an OptionMenuClass whose option ids 0
 * to 2 are matched in processOption.
 */
public class ReducaoZFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Static, so all instances share it; it logs only the ExceptionService errors caught in the
     * two waited tasks.
     */
    private final static TLogger logger = TLogger.get(ReducaoZFrame.class);
    /**
     * Batch copied from the loaded record in currentObjectToScreen and read only there;
     * screenToCurrentObject takes the batch from entityLoteContabil instead.
     */
    private LoteContabil loteContabil;
    // Variables declaration - do not modify
    private ContatoButton btnCarregarCuponsReducaoZ;
    /**
     * actionPerformed sends this button to executeCalcularLivrosFiscais, which rebuilds the books
     * of the record on screen. Menu option 0, which has the same text, opens a separate window for
     * the logged company instead.
     */
    private ContatoButton btnRecalcularLivrosFiscais;
    private ContatoPanel contatoPanel1;
    /**
     * Its selected ImpressoraFiscal is required by isValidBeforeSave and, with the emission date,
     * drives both the book calculation and the receipt search.
     */
    private SearchEntityFrame entityImpressoraFiscal;
    /**
     * These three lookups get their DAOs in initDAOs and setShowOnly(true, false) in initFields;
     * the two bank movement lookups share the MovimentoBancario DAO and map to
     * getMovimentoBancario and getMovBancarioCheques.
     */
    private SearchEntityFrame entityLoteContabil;
    private SearchEntityFrame entityMovimentoFinanceiroCheques;
    private SearchEntityFrame entityMovimentoFinanceiroDinheiro;
    /**
     * Copied into setPlanoContaCustos but, unlike the receipts account plan, not checked by
     * isValidBeforeSave.
     */
    private PlanoContaSearchFrame entityPlanoContaCustoProduto;
    /**
     * Required by isValidBeforeSave and passed to UtilitiesReducaoZ.criarLivrosFiscais whenever
     * the books are rebuilt.
     */
    private PlanoContaSearchFrame entityPlanoContaReceitas;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCOOFinal;
    private ContatoLabel lblCOOInicial;
    /**
     * Labels the batch number field; initComponents sets its text to Nr. Lote.
     */
    private ContatoLabel lblCOOInicial1;
    private ContatoLabel lblContadorReducaoZ;
    private ContatoLabel lblContadorReinicio;
    private ContatoLabel lblDataReducao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTotalizadorGeral;
    private ContatoLabel lblValorAcréscimoICMS;
    private ContatoLabel lblValorCancelamentoICMS;
    private ContatoLabel lblValorDescontoICMS;
    private ContatoLabel lblValorVendaBruta;
    private ContatoPanel pnlCOO;
    private ContatoPanel pnlCOO1;
    private ContatoPanel pnlContadores;
    private ContatoPanel pnlControlsCuponsReducaoZ;
    private ContatoPanel pnlCuponsFiscaisReducaoZ;
    private ContatoPanel pnlDataReducao;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlImpostos;
    /**
     * Holds the fiscal books list. It is filled from the loaded record or from criarLivrosFiscais,
     * and screenToCurrentObject reads it back.
     */
    private LivroFiscalFrame pnlLivrosFiscais;
    private ContatoPanel pnlLoteMovimentos;
    private ContatoPanel pnlTabDadosReducaoZ;
    private ContatoPanel pnlTabLivrosFicais;
    private ContatoPanel pnlValores;
    private JScrollPane scrollCuponsReducaoZ;
    private ContatoTabbedPane tabbedMain;
    /**
     * Filled by the Carregar Cupons button from the cupom fiscal service; it gets the CupomFiscal
     * DAO in initDAOs and its models in initTables.
     */
    private MentorTable tblCuponsReducaoZ;
    /**
     * Read-only table of the accounting batch entries, filled only when the loaded record has a
     * batch.
     */
    private ContatoTable tblLancamentos;
    private ContatoDoubleTextField txtAcrescimo;
    /**
     * Must be present, like txtCOOInicial, and must not be below it; validation focuses this field
     * when the order is wrong.
     */
    private ContatoLongTextField txtCOOFinal;
    private ContatoLongTextField txtCOOInicial;
    private ContatoLongTextField txtContadorReducaoZ;
    private ContatoLongTextField txtContadorReinicio;
    private DataCadastroTextField txtDataCadastro;
    /**
     * Emission date of the reduction. Validation requires it, and it serves as the date for both
     * book creation and the receipt search.
     */
    private ContatoDateTextField txtDataReducao;
    private ContatoDoubleTextField txtDesconto;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Read-only display of the batch number; screenToCurrentObject never copies it back into the
     * record.
     */
    private ContatoLongTextField txtNumeroLote;
    private ContatoDoubleTextField txtTotalizadorGeral;
    private ContatoDoubleTextField txtValorCancelamentoICMS;
    private ContatoDoubleTextField txtValorVendaBruta;

    /**
     * Construtor padrão
     */
    public ReducaoZFrame() {
        // initComponents must run first, since every later step calls methods on the components it
        // creates. initTables runs after initComponents, so its models replace the
        // DefaultTableModel that initComponents put on both tables.
        initComponents();
        initFields();
        initDAOs();
        initListeners();
        initTables();
    }

    /**
     * Builds four tabs: record data, fiscal books, receipts and accounting. Each small sub-panel
     * puts its label in row 0 over its field in row 1 and sits in an even row of the data tab.
     */
    private void initComponents() {


        // Every component is created before any layout work, because the adds below reference
        // components across panels.
        tabbedMain = new ContatoTabbedPane();
        pnlTabDadosReducaoZ = new ContatoPanel();
        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlDataReducao = new ContatoPanel();
        lblDataReducao = new ContatoLabel();
        txtDataReducao = new ContatoDateTextField();
        pnlCOO = new ContatoPanel();
        lblCOOInicial = new ContatoLabel();
        txtCOOInicial = new ContatoLongTextField();
        lblCOOFinal = new ContatoLabel();
        txtCOOFinal = new ContatoLongTextField();
        pnlContadores = new ContatoPanel();
        lblContadorReducaoZ = new ContatoLabel();
        txtContadorReducaoZ = new ContatoLongTextField();
        lblContadorReinicio = new ContatoLabel();
        txtContadorReinicio = new ContatoLongTextField();
        pnlValores = new ContatoPanel();
        lblValorVendaBruta = new ContatoLabel();
        txtValorVendaBruta = new ContatoDoubleTextField();
        lblTotalizadorGeral = new ContatoLabel();
        txtTotalizadorGeral = new ContatoDoubleTextField();
        pnlImpostos = new ContatoPanel();
        lblValorCancelamentoICMS = new ContatoLabel();
        txtValorCancelamentoICMS = new ContatoDoubleTextField();
        lblValorDescontoICMS = new ContatoLabel();
        txtDesconto = new ContatoDoubleTextField();
        lblValorAcréscimoICMS = new ContatoLabel();
        txtAcrescimo = new ContatoDoubleTextField();
        pnlLoteMovimentos = new ContatoPanel();
        entityLoteContabil = new SearchEntityFrame();
        entityMovimentoFinanceiroDinheiro = new SearchEntityFrame();
        entityMovimentoFinanceiroCheques = new SearchEntityFrame();
        pnlCOO1 = new ContatoPanel();
        lblCOOInicial1 = new ContatoLabel();
        txtNumeroLote = new ContatoLongTextField();
        entityImpressoraFiscal = new SearchEntityFrame();
        entityPlanoContaReceitas = new PlanoContaSearchFrame();
        entityPlanoContaCustoProduto = new PlanoContaSearchFrame();
        pnlTabLivrosFicais = new ContatoPanel();
        btnRecalcularLivrosFiscais = new ContatoButton();
        pnlLivrosFiscais = new LivroFiscalFrame();
        pnlCuponsFiscaisReducaoZ = new ContatoPanel();
        pnlControlsCuponsReducaoZ = new ContatoPanel();
        btnCarregarCuponsReducaoZ = new ContatoButton();
        scrollCuponsReducaoZ = new JScrollPane();
        tblCuponsReducaoZ = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblLancamentos = new ContatoTable();

        // The panel itself holds only tabbedMain, which fills it in both directions through the
        // constraints at the end of this method.
        setLayout(new GridBagLayout());

        GridBagLayout pnlTabDadosReducaoZLayout = new GridBagLayout();
        // Columns and rows alternate a zero base size with a 5-pixel gap, so children placed at
        // even indices 0, 2 and so on up to 18 are kept 5 pixels apart, plus their own insets.
        pnlTabDadosReducaoZLayout.columnWidths = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
        pnlTabDadosReducaoZLayout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
        pnlTabDadosReducaoZ.setLayout(pnlTabDadosReducaoZLayout);

        lblIdentificador.setText("Identificador");
        // A fresh GridBagConstraints is made for each add so no setting carries over to the next
        // component; here the defaults place the label at the top-left cell.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // gridx 1 puts the registration date between the identifier and company columns, and the
        // 200-pixel left inset pushes it well away from the identifier.
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(pnlHeader, gridBagConstraints);

        lblDataReducao.setText("Data da Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataReducao.add(lblDataReducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataReducao.add(txtDataReducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(pnlDataReducao, gridBagConstraints);

        lblCOOInicial.setText("COO Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCOO.add(lblCOOInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCOO.add(txtCOOInicial, gridBagConstraints);

        lblCOOFinal.setText("COO Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCOO.add(lblCOOFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCOO.add(txtCOOFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(pnlCOO, gridBagConstraints);

        lblContadorReducaoZ.setText("CRZ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContadores.add(lblContadorReducaoZ, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContadores.add(txtContadorReducaoZ, gridBagConstraints);

        lblContadorReinicio.setText("CRO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContadores.add(lblContadorReinicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContadores.add(txtContadorReinicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(pnlContadores, gridBagConstraints);

        lblValorVendaBruta.setText("Venda Bruta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValores.add(lblValorVendaBruta, gridBagConstraints);

        // The five money fields all get a fixed 140 by 18 size, so they keep equal widths in their
        // rows whatever values they show.
        txtValorVendaBruta.setMaximumSize(new Dimension(140, 18));
        txtValorVendaBruta.setMinimumSize(new Dimension(140, 18));
        txtValorVendaBruta.setPreferredSize(new Dimension(140, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValores.add(txtValorVendaBruta, gridBagConstraints);

        lblTotalizadorGeral.setText("Totalizador Geral");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(lblTotalizadorGeral, gridBagConstraints);

        txtTotalizadorGeral.setMaximumSize(new Dimension(140, 18));
        txtTotalizadorGeral.setMinimumSize(new Dimension(140, 18));
        txtTotalizadorGeral.setPreferredSize(new Dimension(140, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtTotalizadorGeral, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(pnlValores, gridBagConstraints);

        lblValorCancelamentoICMS.setText("Cancelamento ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlImpostos.add(lblValorCancelamentoICMS, gridBagConstraints);

        txtValorCancelamentoICMS.setMaximumSize(new Dimension(140, 18));
        txtValorCancelamentoICMS.setMinimumSize(new Dimension(140, 18));
        txtValorCancelamentoICMS.setPreferredSize(new Dimension(140, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlImpostos.add(txtValorCancelamentoICMS, gridBagConstraints);

        lblValorDescontoICMS.setText("Desconto ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostos.add(lblValorDescontoICMS, gridBagConstraints);

        txtDesconto.setMaximumSize(new Dimension(140, 18));
        txtDesconto.setMinimumSize(new Dimension(140, 18));
        txtDesconto.setPreferredSize(new Dimension(140, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostos.add(txtDesconto, gridBagConstraints);

        lblValorAcréscimoICMS.setText("Acréscimo ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostos.add(lblValorAcréscimoICMS, gridBagConstraints);

        txtAcrescimo.setMaximumSize(new Dimension(140, 18));
        txtAcrescimo.setMinimumSize(new Dimension(140, 18));
        txtAcrescimo.setPreferredSize(new Dimension(140, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlImpostos.add(txtAcrescimo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(pnlImpostos, gridBagConstraints);

        // The batch lookup, the batch number panel and the two movement lookups share one row of
        // columns 0 to 3, each spanning two grid rows; the batch number sits in column 1 between
        // the batch lookup and the cash movement lookup.
        entityLoteContabil.setBorder(BorderFactory.createTitledBorder("Lote Contabil"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        pnlLoteMovimentos.add(entityLoteContabil, gridBagConstraints);

        entityMovimentoFinanceiroDinheiro.setBorder(BorderFactory.createTitledBorder("Mov. Fin. Dinheiro"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        pnlLoteMovimentos.add(entityMovimentoFinanceiroDinheiro, gridBagConstraints);

        entityMovimentoFinanceiroCheques.setBorder(BorderFactory.createTitledBorder("Mov. Fin. Cheques"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        pnlLoteMovimentos.add(entityMovimentoFinanceiroCheques, gridBagConstraints);

        lblCOOInicial1.setText("Nr. Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCOO1.add(lblCOOInicial1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCOO1.add(txtNumeroLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLoteMovimentos.add(pnlCOO1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(pnlLoteMovimentos, gridBagConstraints);

        entityImpressoraFiscal.setBorder(BorderFactory.createTitledBorder("Impressora Fiscal"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(entityImpressoraFiscal, gridBagConstraints);

        entityPlanoContaReceitas.setBorder(BorderFactory.createTitledBorder("Plano Conta Receitas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(entityPlanoContaReceitas, gridBagConstraints);

        entityPlanoContaCustoProduto.setBorder(BorderFactory.createTitledBorder("Plano Conta Custo Produto"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last child of the data tab has weights, so it takes all spare space and keeps
        // the other children packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabDadosReducaoZ.add(entityPlanoContaCustoProduto, gridBagConstraints);

        // Tab order here is the order the user sees: data, books, receipts, then accounting.
        tabbedMain.addTab("Dados Redução Z", pnlTabDadosReducaoZ);

        // Both buttons reuse the same image from ImageProviderFact.
        btnRecalcularLivrosFiscais.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecalcularLivrosFiscais.setText("Recalcular Livros Fiscais");
        btnRecalcularLivrosFiscais.setMaximumSize(new Dimension(210, 20));
        btnRecalcularLivrosFiscais.setMinimumSize(new Dimension(210, 20));
        btnRecalcularLivrosFiscais.setPreferredSize(new Dimension(210, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTabLivrosFicais.add(btnRecalcularLivrosFiscais, gridBagConstraints);

        pnlLivrosFiscais.setBorder(BorderFactory.createTitledBorder("Livros Fiscais"));
        // The books panel gets a 767 by 753 minimum and preferred size together with fill BOTH and
        // full weight, so it grows with the tab but is laid out no smaller than that.
        pnlLivrosFiscais.setMinimumSize(new Dimension(767, 753));
        pnlLivrosFiscais.setPreferredSize(new Dimension(767, 753));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTabLivrosFicais.add(pnlLivrosFiscais, gridBagConstraints);

        tabbedMain.addTab("Livros Fiscais", pnlTabLivrosFicais);

        btnCarregarCuponsReducaoZ.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarCuponsReducaoZ.setText("Carregar Cupons");
        btnCarregarCuponsReducaoZ.setMaximumSize(new Dimension(200, 20));
        btnCarregarCuponsReducaoZ.setMinimumSize(new Dimension(200, 20));
        btnCarregarCuponsReducaoZ.setPreferredSize(new Dimension(200, 20));
        pnlControlsCuponsReducaoZ.add(btnCarregarCuponsReducaoZ, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCuponsFiscaisReducaoZ.add(pnlControlsCuponsReducaoZ, gridBagConstraints);

        // The table holds this four-column DefaultTableModel only until initTables, run later in
        // the constructor, sets the CupomFiscal table and column models.
        tblCuponsReducaoZ.setModel(new DefaultTableModel(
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
        scrollCuponsReducaoZ.setViewportView(tblCuponsReducaoZ);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 5, 5);
        pnlCuponsFiscaisReducaoZ.add(scrollCuponsReducaoZ, gridBagConstraints);

        tabbedMain.addTab("Cupons Fiscais Redução Z", pnlCuponsFiscaisReducaoZ);

        // Likewise replaced by the LancamentoReducaoZ models in initTables.
        tblLancamentos.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // fill is HORIZONTAL, so the entries table widens with the tab while its scroll pane keeps
        // its preferred height, anchored to the top-left.
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        tabbedMain.addTab("Contabil", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedMain, gridBagConstraints);
    }


    /**
     * Adjusts component modes once all components exist. The batch and both movement lookups get
     * setShowOnly(true, false), the books panel is enabled, and the receipts button and table are
     * marked with setDontController.
     */
    private void initFields() {
        entityLoteContabil.setShowOnly(true, false);
        entityMovimentoFinanceiroCheques.setShowOnly(true, false);
        entityMovimentoFinanceiroDinheiro.setShowOnly(true, false);
        pnlLivrosFiscais.habilitarCampos();
        btnCarregarCuponsReducaoZ.setDontController();
        tblCuponsReducaoZ.setDontController();
        // Rows of the receipts table offer the go-to-resource option; initDAOs also gives this
        // table the CupomFiscal DAO.
        tblCuponsReducaoZ.setShowGoToResourceOption(true);
        // Read-only because the value comes from the loaded batch in currentObjectToScreen and is
        // never read back.
        txtNumeroLote.setReadOnly();
    }

    /**
     * Both buttons report to this panel's actionPerformed, which tells them apart by event source.
     */
    private void initListeners() {
        btnRecalcularLivrosFiscais.addActionListener(this);
        btnCarregarCuponsReducaoZ.addActionListener(this);
    }

    /**
     * Both bank movement lookups share the MovimentoBancario DAO; the two account plan lookups get
     * no DAO here.
     */
    private void initDAOs() {
        entityLoteContabil.setBaseDAO(DAOFactory.getInstance().getLoteContabilDAO());
        entityMovimentoFinanceiroDinheiro.setBaseDAO(DAOFactory.getInstance().getMovimentoBancarioDAO());
        entityMovimentoFinanceiroCheques.setBaseDAO(DAOFactory.getInstance().getMovimentoBancarioDAO());
        entityImpressoraFiscal.setBaseDAO(DAOFactory.getInstance().getDAOImpressoraFiscal());
        tblCuponsReducaoZ.setCoreBaseDAO(DAOFactory.getInstance().getCupomFiscalDAO());
    }

    /**
     * Each table starts with an empty list, and the lancamentos table is also made read-only.
     */
    private void initTables() {
        tblCuponsReducaoZ.setModel(new CupomFiscalTableModel(new ArrayList()));
        tblCuponsReducaoZ.setColumnModel(new CupomFiscalColumnModel());
        tblLancamentos.setModel(new LancamentoReducaoZTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoReducaoZColumnModel());
        tblLancamentos.setReadOnly();
    }

    @SuppressWarnings ("LocalVariableHidesMemberVariable")
    private void executeCalcularLivrosFiscais() {
        // The anonymous class calls back into the enclosing panel, so all state the calculation
        // reads and writes belongs to this panel.
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                calcularLivrosFiscais();
            }
        };
        // ThreadExecuteWithWait receives the task together with the message to show while it runs.
        ThreadExecuteWithWait.execute(execute, "Calculando Livros Fiscais da Redução Z...");

    }

    /**
     * screenToCurrentObject must run first, because isValidBeforeSave casts and dereferences
     * currentObject; this way the check sees the fields as they are now, not the last loaded
     * record. When validation fails nothing is computed, since the warning already focuses the
     * missing field.
     */
    private void calcularLivrosFiscais() {
        screenToCurrentObject();
        if (isValidBeforeSave()) {
            try {
                // Books are built only from the emission date, the receipts account plan and the
                // printer; the COO range and counters are validated but not passed.
                List<LivroFiscal> livrosFiscais = UtilitiesReducaoZ.criarLivrosFiscais(txtDataReducao.getCurrentDate(), (PlanoConta) entityPlanoContaReceitas.getCurrentObject(), (ImpressoraFiscal) entityImpressoraFiscal.getCurrentObject());
                // The new list replaces the panel's list, the first book is selected and the
                // totals are refreshed. The record itself changes only on the next
                // screenToCurrentObject, which reads this list back.
                pnlLivrosFiscais.setList(livrosFiscais);
                pnlLivrosFiscais.first();
                pnlLivrosFiscais.calculaTotalizadores();
            } catch (ExceptionService ex) {
                // On a service failure the panel keeps its previous books list, and the user sees
                // a fixed error text without the exception message.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular os Livros Fiscais!");
            }
        }
    }

    /**
     * Same waited pattern as executeCalcularLivrosFiscais, with a message for the receipt search.
     */
    private void executeLoadCuponsFiscaisReducaoZ() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                loadCuponsFiscaisReducaoZ();
            }
        };
        ThreadExecuteWithWait.execute(execute, "Carregando Cupons Fiscais da Redução Z...");

    }

    private void loadCuponsFiscaisReducaoZ() {
        // Rebuilds currentObject from the fields, so the search uses the date and printer on
        // screen even before the record is saved.
        screenToCurrentObject();
        ReducaoZ vo = (ReducaoZ) currentObject;
        if (vo != null) {
            try {
                if (isValidBeforeSave()) {
                    // The service command is picked by its name, and its inputs travel as the
                    // named attributes dataEmissao and impressoraFiscal taken from the rebuilt
                    // record.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("dataEmissao", vo.getDataEmissao());
                    request.setAttribute("impressoraFiscal", vo.getImpressoraFiscal());
                    List<CupomFiscal> cuponsFiscais = (List<CupomFiscal>) ServiceFactory.getCupomFiscalService().execute(request, "findCuponsPorDataEmissaoAndImpressoraFiscal");
                    // The receipts go straight to the table; they are not stored on the ReducaoZ.
                    tblCuponsReducaoZ.addRows(cuponsFiscais, false);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // Unlike the books error, this message appends the exception text, and the table
                // is then handed an empty list.
                DialogsHelper.showError("Erro ao pesquisar os Cupons Fiscais da Redução Z: " + ex.getMessage());
                tblCuponsReducaoZ.addRows(new ArrayList(), false);
            }
        } else {
            DialogsHelper.showInfo("Primeiro, carregue uma Redução Z!");
        }
    }

    /**
     * Menu option 0 opens RecalcularLivrosFrame for the logged-in company, centred on the screen
     * by setLocationRelativeTo(null). It does not use the record shown in this panel.
     */
    private void recalcularLivrosFiscais() {
        RecalcularLivrosFrame frame = new RecalcularLivrosFrame(MainFrame.getInstance(), true, StaticObjects.getLogedEmpresa());
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Menu option 1 shows the confirmation only when RecalcularLancamentosFrame.showDialog returns
     * true; a false result shows nothing here.
     */
    private void recalcularLancamentosReducaoZ() {
        if (RecalcularLancamentosFrame.showDialog()) {
            DialogsHelper.showInfo("Reprocessamento realizado com sucesso!");
        }
    }

    /**
     * Copies a loaded ReducaoZ into every field; with no current object, nothing on screen
     * changes.
     */
    @Override
    public void currentObjectToScreen() {
        ReducaoZ vo = (ReducaoZ) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            entityImpressoraFiscal.setAndShowCurrentObject(vo.getImpressoraFiscal());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataReducao.setCurrentDate(vo.getDataEmissao());
            txtCOOInicial.setLong(vo.getPrimeiroCOO());
            txtCOOFinal.setLong(vo.getUltimoCOO());
            txtContadorReducaoZ.setLong(vo.getContadorCRZ());
            txtContadorReinicio.setLong(vo.getContadorReinicio());
            txtValorVendaBruta.setDouble(vo.getValorVendaBruta());
            txtTotalizadorGeral.setDouble(vo.getValorTotalGeral());
            entityPlanoContaReceitas.setAndShowCurrentObject(vo.getPlanoContaReceitas());
            entityPlanoContaCustoProduto.setAndShowCurrentObject(vo.getPlanoContaCustos());
            // After the list is set, first() moves the books panel to its first entry so one book
            // is shown straight away.
            pnlLivrosFiscais.setList(vo.getLivrosFiscais());
            pnlLivrosFiscais.first();
            // Keeps the record's update timestamp in the base class so screenToCurrentObject can
            // copy it back into the next object it builds.
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            txtValorCancelamentoICMS.setDouble(vo.getValorCancelamentoICMS());
            txtAcrescimo.setDouble(vo.getValorAcrescimoICMS());
            txtDesconto.setDouble(vo.getValorDescontoICMS());
            entityMovimentoFinanceiroDinheiro.setAndShowCurrentObject(vo.getMovimentoBancario());
            entityMovimentoFinanceiroCheques.setAndShowCurrentObject(vo.getMovBancarioCheques());
            entityLoteContabil.setAndShowCurrentObject(vo.getLoteContabil());
            // The batch is kept in a field as well as shown in its lookup, because its entries and
            // number feed the accounting tab.
            loteContabil = vo.getLoteContabil();
            // The entries table and batch number are filled only when the record has a batch.
            if (loteContabil != null) {
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
                txtNumeroLote.setLong(loteContabil.getNumeroLote());
            }
        }
    }

    /**
     * Builds a new ReducaoZ from the fields on every call and stores it as currentObject, so later
     * steps work from the screen's values rather than the loaded object.
     */
    @Override
    public void screenToCurrentObject() {
        ReducaoZ vo = new ReducaoZ();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataEmissao(txtDataReducao.getCurrentDate());
        vo.setContadorCRZ(txtContadorReducaoZ.getLong());
        vo.setContadorReinicio(txtContadorReinicio.getLong());
        vo.setDataAtualizacao(this.getDataAtualizacaoCurrentObject());
        vo.setImpressoraFiscal((ImpressoraFiscal) entityImpressoraFiscal.getCurrentObject());
        vo.setPlanoContaReceitas((PlanoConta) entityPlanoContaReceitas.getCurrentObject());
        vo.setPlanoContaCustos((PlanoConta) entityPlanoContaCustoProduto.getCurrentObject());
        vo.setPrimeiroCOO(txtCOOInicial.getLong());
        vo.setUltimoCOO(txtCOOFinal.getLong());
        vo.setValorTotalGeral(txtTotalizadorGeral.getDouble());
        vo.setValorVendaBruta(txtValorVendaBruta.getDouble());
        // The panel's books go to UtilitiesReducaoZ.getLivrosFiscais together with the new record,
        // and the list it returns becomes the record's books.
        vo.setLivrosFiscais(UtilitiesReducaoZ.getLivrosFiscais(vo, pnlLivrosFiscais.getList()));
        vo.setValorAcrescimoICMS(txtAcrescimo.getDouble());
        vo.setValorCancelamentoICMS(txtValorCancelamentoICMS.getDouble());
        vo.setValorDescontoICMS(txtDesconto.getDouble());
        vo.setMovimentoBancario((MovimentoBancario) entityMovimentoFinanceiroDinheiro.getCurrentObject());
        vo.setMovBancarioCheques((MovimentoBancario) entityMovimentoFinanceiroCheques.getCurrentObject());
        vo.setLoteContabil((LoteContabil) entityLoteContabil.getCurrentObject());
        // This replacement is what calcularLivrosFiscais, loadCuponsFiscaisReducaoZ and
        // isValidBeforeSave rely on when they run after this method.
        currentObject = vo;
    }

    /**
     * Checks in a fixed order and stops at the first failure: printer, emission date, first COO,
     * last COO, their order, CRZ, CRO and receipts account plan. Each failure warns, switches to
     * the data tab, focuses the field and returns false. currentObject is read without a null
     * check, so callers fill it through screenToCurrentObject first.
     */
    @Override
    public boolean isValidBeforeSave() {
        ReducaoZ vo = (ReducaoZ) currentObject;
        if (vo.getImpressoraFiscal() == null) {
            DialogsHelper.showWarning("Favor informar a Impressora Fiscal da Redução Z!");
            tabbedMain.setSelectedComponent(pnlTabDadosReducaoZ);
            entityImpressoraFiscal.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showWarning("Favor informar a Data de Emissão da Redução Z!");
            tabbedMain.setSelectedComponent(pnlTabDadosReducaoZ);
            txtDataReducao.requestFocus();
            return false;
        }
        if (vo.getPrimeiroCOO() == null) {
            DialogsHelper.showWarning("Favor informar o COO Inicial da Redução Z!");
            tabbedMain.setSelectedComponent(pnlTabDadosReducaoZ);
            txtCOOInicial.requestFocus();
            return false;
        }
        if (vo.getUltimoCOO() == null) {
            DialogsHelper.showWarning("Favor informar o COO Final da Redução Z!");
            tabbedMain.setSelectedComponent(pnlTabDadosReducaoZ);
            txtCOOFinal.requestFocus();
            return false;
        }
        // Both COO values are known non-null here, so unboxing them for the comparison cannot
        // throw. Equal values pass, as with 100 and 100, while a first COO of 120 with a last COO
        // of 100 warns and focuses COO Final.
        if (vo.getPrimeiroCOO() > vo.getUltimoCOO()) {
            DialogsHelper.showWarning("O campo COO Inicial deve ser menor ou igual ao campo COO Final!");
            tabbedMain.setSelectedComponent(pnlTabDadosReducaoZ);
            txtCOOFinal.requestFocus();
            return false;
        }
        if (vo.getContadorCRZ() == null) {
            DialogsHelper.showWarning("Favor informar o Contador da Redução Z(CRZ)!");
            tabbedMain.setSelectedComponent(pnlTabDadosReducaoZ);
            txtContadorReducaoZ.requestFocus();
            return false;
        }
        if (vo.getContadorReinicio() == null) {
            DialogsHelper.showWarning("Favor informar o Contador de Reinicio de Operação(CRO) da Redução Z!");
            tabbedMain.setSelectedComponent(pnlTabDadosReducaoZ);
            txtContadorReinicio.requestFocus();
            return false;
        }
        // Only the receipts account plan is required; the cost account plan is never checked.
        if (vo.getPlanoContaReceitas() == null) {
            DialogsHelper.showWarning("Favor informar o Plano de Conta Receitas da Redução Z!");
            tabbedMain.setSelectedComponent(pnlTabDadosReducaoZ);
            entityPlanoContaReceitas.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO for the Redução Z records this panel edits.
        return DAOFactory.getInstance().getDAOReducaoZ();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the emission date, not on the identifier field.
        txtDataReducao.requestFocus();
    }

    @SuppressWarnings ("unchecked")
    @Override
    public void confirmAction() throws ExceptionService {
        ReducaoZ vo = (ReducaoZ) currentObject;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("reducaoZ", vo);
        // currentObject is replaced by whatever the service returns, so the panel then holds the
        // saved version, not the object it sent.
        currentObject = ServiceFactory.getServiceReducaoZ().execute(request, "salvarReducaoZ");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any other event source is ignored.
        if (e.getSource().equals(btnRecalcularLivrosFiscais)) {
            executeCalcularLivrosFiscais();
        } else if (e.getSource().equals(btnCarregarCuponsReducaoZ)) {
            executeLoadCuponsFiscaisReducaoZ();
        }
    }

    @Override
    public List getOptions() {
        // Ids 0, 1 and 2 here must match the branches in processOption, which dispatches on the id
        // alone.
        List<OptionMenu> options = new ArrayList<>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Recalcular Livros Fiscais"));
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Recalcular Lancamentos"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Verificar Divergencias Valores"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // An id outside 0 to 2 does nothing.
        if (option.getIdOption() == 0)
            recalcularLivrosFiscais();
        else if (option.getIdOption() == 1)
            recalcularLancamentosReducaoZ();
        else if (option.getIdOption() == 2)
            recalcularDivergenciasValores();
    }

    /**
     * Menu option 2 opens VerificarDivergenciasReducaoFrame, centred on the screen and sized 800
     * by 600; like the other menu actions it does not use the record shown in this panel.
     */
    private void recalcularDivergenciasValores() {
        VerificarDivergenciasReducaoFrame frame = new VerificarDivergenciasReducaoFrame(MainFrame.getInstance(), true);
        frame.setLocationRelativeTo(null);
        frame.setSize(800, 600);
        frame.setVisible(true);
        frame.setSize(800, 600);
    }
}
