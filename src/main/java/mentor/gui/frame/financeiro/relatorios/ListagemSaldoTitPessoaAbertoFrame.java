/*
 * Collects filter, ordering and layout choices for a listing of title balances per person, and
 * passes them to a Jasper report exported through RelatorioService. The constructor builds the
 * Swing layout, binds each range finder to its DAO, sets radio defaults (some taken from the user
 * group's configuration), and then syncs each optional filter section to its checkbox. Checkbox
 * listeners keep that sync going while the user edits, and most of them clear a filter's inputs
 * whenever its box is toggled. Through PrintReportListener, isValidBeforePrint rejects incomplete
 * or reversed ranges. print turns the current widget state into a parameter map keyed by string
 * names and hands it, with the caller's output option, to the export.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

/**
 * The panel acts as the PrintReportListener of its own printReportPanel1, which is registered in
 * initPropriets. All filter state lives in the Swing fields below and is read fresh on each
 * validation and print rather than kept in separate variables.
 */
public class ListagemSaldoTitPessoaAbertoFrame extends ContatoPanel implements PrintReportListener {

    Pessoa pessoaInicial = null;
    Pessoa pessoaFinal = null;
    /**
     * Used only by print, to record a failed export together with its exception before the error
     * dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The call order matters. initComponents creates every widget the later steps touch, so it has
     * to run first. initPropriets and initializeFields then attach DAOs and checkbox links.
     * setEnabledFields and setFieldsEvent choose the radio defaults before the sync calls below
     * read the checkbox states.
     */
    public ListagemSaldoTitPessoaAbertoFrame() {
        initComponents();
        initPropriets();
        initializeFields();
        setEnabledFields();
        setFieldsEvent();

        // Each of these seven sync calls shows or enables a filter's inputs according to its
        // checkbox, and also clears them. As a result the panel opens with each of these filters
        // hidden or disabled and empty whenever its box is unchecked.
        enabledDisabledDataVencimento();
        enabledDisabledDataVencimentoBase();
        enabledDisabledGrupoPessoas();
        enabledDisabledTipoDocFinanceiro();
        enabledDisableEmpresa();
        enabledDisableCarteira();
        enabledDisablePessoa();
    }

    /**
     * Builds every widget and places it on this panel's GridBag grid, one section per gridy row.
     * Rows 0–1 are chkPessoa/pnlPessoa, 2–3 chkCarteira/pnlCarteira, 4 pnlCarteiraDestino, 5–6
     * chkEmpresa/pnlEmpresa, 7–8 grupo pessoa, 9–10 tipo doc financeiro, 11 meio pagamento, 12
     * plano conta, 14 pnlTodasDatas, 15 pag/rec and tipo, 16 ordenação, 17 impressões, 18 fecho
     * and 19 the print panel. Sections therefore stack in gridy order, not in the order they are
     * added.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        java.awt.GridBagConstraints gridBagConstraints;

        // The button groups make each set of radio buttons mutually exclusive. getOrdenacao,
        // getPagRec and getTipo rely on this, because they test the buttons in sequence and stop
        // at the first one selected. TipoRelatorio is a plain Swing ButtonGroup while the others
        // are ContatoButtonGroup.
        DataImpresso = new ContatoButtonGroup();
        PagamentoRecebimento = new ContatoButtonGroup();
        Ordenacao = new ContatoButtonGroup();
        TipoRelatorio = new javax.swing.ButtonGroup();
        ImpressaoRelatorio = new ContatoButtonGroup();
        // completaFechoRelatorioFrame1 supplies the FECHO parameter through getResult.
        // printReportPanel1 receives this panel as its listener in initPropriets.
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao = new ContatoPanel();
        rdbIdPessoa = new ContatoRadioButton();
        rdbPessoa = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        rdbMaiorValor = new ContatoRadioButton();
        rdbMaiorSaldo = new ContatoRadioButton();
        rdbMenorSaldo = new ContatoRadioButton();
        rdbMenorValor = new ContatoRadioButton();
        rdbNumeroTitulo = new ContatoRadioButton();
        rdbDataCompetencia = new ContatoRadioButton();
        rdbDataVencimentoBase = new ContatoRadioButton();
        pnlPessoa = new ContatoPanel();
        rangePessoa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlEmpresa = new ContatoPanel();
        rangeEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlCarteira = new ContatoPanel();
        rangeCarteiraCobranca = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarPessoa = new ContatoPanel();
        chkPessoa = new ContatoCheckBox();
        pnlFiltrarCarteira = new ContatoPanel();
        chkCarteira = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlTodasDatas = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        txtDataVencimentoInicial = new contato.swing.ContatoDateTextField();
        lblInicial = new ContatoLabel();
        txtDataVencimentoFinal = new contato.swing.ContatoDateTextField();
        lblFinal = new ContatoLabel();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        txtDataVencimentoBaseInicial = new contato.swing.ContatoDateTextField();
        lblInicialBase = new ContatoLabel();
        chkFiltrarDataVencimentoBase = new ContatoCheckBox();
        lblFinalbase = new ContatoLabel();
        txtDataVencimentoBaseFinal = new contato.swing.ContatoDateTextField();
        chkFiltrarDataEntrada = new ContatoCheckBox();
        lblInicialBase1 = new ContatoLabel();
        txtDataEntradaInicial = new contato.swing.ContatoDateTextField();
        lblFinalbase1 = new ContatoLabel();
        txtDataEntradaFinal = new contato.swing.ContatoDateTextField();
        chkFiltrarDataCompetencia = new ContatoCheckBox();
        lblInicialBase2 = new ContatoLabel();
        txtDataCompetenciaInicial = new contato.swing.ContatoDateTextField();
        lblFinalbase2 = new ContatoLabel();
        txtDataCompetenciaFinal = new contato.swing.ContatoDateTextField();
        pnlPosicaoSaldoEEmissaoAPartir = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataEmissaoInicial = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataPosicaoSaldo = new contato.swing.ContatoDateTextField();
        pnlPagRecTipoRelatorio = new ContatoPanel();
        pnlTipoRelatorio = new ContatoPanel();
        rdbAbertos = new ContatoRadioButton();
        rdbLiquidados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlPagamentoRecebimento = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlDataSeraImpresso = new ContatoPanel();
        rdbImpressoDataVencimento = new ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new ContatoRadioButton();
        pnlFiltrarGrupoPessoa = new ContatoPanel();
        chkFiltrarGrupoPessoa = new ContatoCheckBox();
        pnlGrupoPessoa = new ContatoPanel();
        rangeGrupoPessoa = new RangeEntityFinderFrame();
        pnlFiltrarTipoDocFinanceiro = new ContatoPanel();
        chkFiltrarTipoDocFinanceiro = new ContatoCheckBox();
        rangeTipoDocFinanceiro = new RangeEntityFinderFrame();
        contatoPanel1 = new ContatoPanel();
        pnlImpressoes = new ContatoPanel();
        chkFormaPagamento = new ContatoCheckBox();
        chkPrintResumoBaixas = new ContatoCheckBox();
        chcImprimirLinha = new ContatoCheckBox();
        chcQuebrarCarteira = new ContatoCheckBox();
        chkDestacarDatasVencimentoDif = new ContatoCheckBox();
        pnlImpressaoRelatorio = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        pnlFilltrarMeioPg = new ContatoPanel();
        rangelMeioPagamento = new RangeEntityFinderFrame();
        pnlFiltrarMeioPagamento = new ContatoPanel();
        chkFiltrarMeioPG = new ContatoCheckBox();
        pnlCarteiraDestino = new ContatoPanel();
        rangeCarteiraDestino = new RangeEntityFinderFrame();
        pnlFiltrarCarteiraDestino = new ContatoPanel();
        chkFiltrarCarteiraDestino = new ContatoCheckBox();
        pnlFilltrarPCConta = new ContatoPanel();
        pnlFiltrarPlanoConta = new ContatoPanel();
        chkFiltrarPlanoConta = new ContatoCheckBox();
        lblPlanoConta = new ContatoLabel();
        txtCodigoPlanoConta = new ContatoTextField();

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(9, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // A weighty of 1.0 on the last row hands it all of the panel's spare vertical height. The
        // NORTH anchor keeps the print panel at the top of that space, so the sections above stay
        // packed together.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar por", 2, 2));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(810, 70));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(810, 70));

        // The first three sort buttons leave gridx and gridy at their RELATIVE defaults, so they
        // fall into columns 0, 1 and 2 of row 0; later buttons set explicit cells. Row 0 reads Id.
        // Pessoa, Pessoa, Data Emissao, Menor Saldo, Data Vencimento, Data Vencimento Base. Row 1
        // reads Maior Valor, Menor Valor, Maior Saldo, Nº Título, Data Competencia.
        Ordenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        Ordenacao.add(rdbPessoa);
        rdbPessoa.setText("Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbPessoa, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data Emissao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        Ordenacao.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        Ordenacao.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbMaiorValor, gridBagConstraints);

        Ordenacao.add(rdbMaiorSaldo);
        rdbMaiorSaldo.setText("Maior Saldo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbMaiorSaldo, gridBagConstraints);

        // Menor Saldo goes to column 3 of row 0, so it sits between Data Emissao and Data
        // Vencimento rather than beside Maior Saldo in row 1. Moving any button means adjusting
        // its neighbours' gridx values so that two buttons do not share a cell.
        Ordenacao.add(rdbMenorSaldo);
        rdbMenorSaldo.setText("Menor Saldo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbMenorSaldo, gridBagConstraints);

        Ordenacao.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbMenorValor, gridBagConstraints);

        Ordenacao.add(rdbNumeroTitulo);
        rdbNumeroTitulo.setText("Nº Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbNumeroTitulo, gridBagConstraints);

        Ordenacao.add(rdbDataCompetencia);
        rdbDataCompetencia.setText("Data Competencia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataCompetencia, gridBagConstraints);

        Ordenacao.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbDataVencimentoBase, gridBagConstraints);

        // A weightx of 1.0 lets the ordering row take the panel's spare width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // The range finder is wrapped in pnlPessoa, and enabledDisablePessoa hides the wrapper
        // rather than the finder, so the border and the reserved 710x138 area disappear along with
        // it.
        pnlPessoa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", 2, 0));
        pnlPessoa.setMinimumSize(new java.awt.Dimension(710, 138));
        pnlPessoa.setPreferredSize(new java.awt.Dimension(710, 138));
        rangePessoa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangePessoa.setPreferredSize(new java.awt.Dimension(710, 138));
        pnlPessoa.add(rangePessoa, new java.awt.GridBagConstraints());

        // Row 1 places the finder directly under the chkPessoa row 0 that controls it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlPessoa, gridBagConstraints);

        // Same wrapper pattern as the person range: enabledDisableEmpresa toggles pnlEmpresa,
        // which sits in row 6 under its checkbox in row 5.
        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", 2, 0));
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(710, 138));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(710, 138));
        rangeEmpresa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeEmpresa.setPreferredSize(new java.awt.Dimension(710, 138));
        pnlEmpresa.add(rangeEmpresa, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlEmpresa, gridBagConstraints);

        // Wrapper toggled by enabledDisableCarteira. Its row 3 sits under the chkCarteira panel in
        // row 2.
        pnlCarteira.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", 2, 0));
        pnlCarteira.setMinimumSize(new java.awt.Dimension(710, 138));
        pnlCarteira.setPreferredSize(new java.awt.Dimension(710, 138));
        rangeCarteiraCobranca.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeCarteiraCobranca.setPreferredSize(new java.awt.Dimension(710, 138));
        pnlCarteira.add(rangeCarteiraCobranca, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlCarteira, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new java.awt.Dimension(710, 28));
        pnlFiltrarPessoa.setPreferredSize(new java.awt.Dimension(710, 28));
        chkPessoa.setText("Filtrar por Pessoa");
        // Clicks are routed to chkPessoaActionPerformed, which re-syncs the person range.
        // chkCarteira and chkEmpresa below follow the same pattern with their own handlers.
        chkPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkPessoaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarPessoa.add(chkPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        pnlFiltrarCarteira.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteira.setMinimumSize(new java.awt.Dimension(710, 28));
        pnlFiltrarCarteira.setPreferredSize(new java.awt.Dimension(710, 28));
        chkCarteira.setText("Filtrar por Carteira de Cobranca");
        chkCarteira.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCarteiraActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCarteira.add(chkCarteira, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteira, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(710, 28));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(710, 28));
        chkEmpresa.setText("Filtrar por Empresa");
        chkEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // pnlTodasDatas places the emission/position panel in column 0 and the four date filters
        // in column 1, both on the single row it uses.
        pnlTodasDatas.setMinimumSize(new java.awt.Dimension(1000, 155));
        pnlTodasDatas.setPreferredSize(new java.awt.Dimension(950, 155));
        pnlDatas.setBorder(javax.swing.BorderFactory.createTitledBorder("Datas"));
        pnlDatas.setMinimumSize(new java.awt.Dimension(620, 155));
        pnlDatas.setPreferredSize(new java.awt.Dimension(620, 155));
        // pnlDatas holds one filter per row: 0 vencimento, 1 vencimento base, 2 entrada, 3
        // competência. Each row has five columns: checkbox, "Inicial:" label, start field,
        // "Final:" label and end field.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataVencimentoInicial, gridBagConstraints);

        lblInicial.setText("Inicial:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(lblInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataVencimentoFinal, gridBagConstraints);

        lblFinal.setText("Final:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(lblFinal, gridBagConstraints);

        // Unlike entrada and competência, the vencimento fields are driven by this listener. Its
        // sync method also clears both fields on every toggle.
        chkFiltrarDataVencimento.setText("Filtrar por Data Venc.");
        chkFiltrarDataVencimento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataVencimentoActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataVencimentoBaseInicial, gridBagConstraints);

        lblInicialBase.setText("Inicial:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(lblInicialBase, gridBagConstraints);

        chkFiltrarDataVencimentoBase.setText("Filtrar por Data Venc. Base");
        chkFiltrarDataVencimentoBase.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataVencimentoBaseActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(chkFiltrarDataVencimentoBase, gridBagConstraints);

        lblFinalbase.setText("Final:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(lblFinalbase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 0.1 weights on the end fields of rows 1 to 3 send pnlDatas's spare space to the last
        // column, which keeps the earlier columns packed to the left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataVencimentoBaseFinal, gridBagConstraints);

        chkFiltrarDataEntrada.setText("Filtrar por Entrada");
        chkFiltrarDataEntrada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataEntradaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(chkFiltrarDataEntrada, gridBagConstraints);

        lblInicialBase1.setText("Inicial:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(lblInicialBase1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataEntradaInicial, gridBagConstraints);

        lblFinalbase1.setText("Final:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(lblFinalbase1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataEntradaFinal, gridBagConstraints);

        chkFiltrarDataCompetencia.setText("Filtrar por Competência");
        chkFiltrarDataCompetencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataCompetenciaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(chkFiltrarDataCompetencia, gridBagConstraints);

        lblInicialBase2.setText("Inicial:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(lblInicialBase2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataCompetenciaInicial, gridBagConstraints);

        lblFinalbase2.setText("Final:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(lblFinalbase2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDatas.add(txtDataCompetenciaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        pnlTodasDatas.add(pnlDatas, gridBagConstraints);

        // These two dates are the only ones without a checkbox. txtDataEmissaoInicial starts at a
        // fixed early date and is always sent. txtDataPosicaoSaldo starts at the current moment
        // and must be filled before printing.
        pnlPosicaoSaldoEEmissaoAPartir.setBorder(javax.swing.BorderFactory.createTitledBorder("Emitidos/Posicao Saldo"));
        pnlPosicaoSaldoEEmissaoAPartir.setMinimumSize(new java.awt.Dimension(330, 90));
        pnlPosicaoSaldoEEmissaoAPartir.setPreferredSize(new java.awt.Dimension(330, 90));
        contatoLabel2.setText("Emitidos a partir de :");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPosicaoSaldoEEmissaoAPartir.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPosicaoSaldoEEmissaoAPartir.add(txtDataEmissaoInicial, gridBagConstraints);

        contatoLabel1.setText("Posicao do Saldo de:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPosicaoSaldoEEmissaoAPartir.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPosicaoSaldoEEmissaoAPartir.add(txtDataPosicaoSaldo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        pnlTodasDatas.add(pnlPosicaoSaldoEEmissaoAPartir, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlTodasDatas, gridBagConstraints);

        // Row 15 groups three radio panels side by side: pagamento/recebimento in column 0, report
        // type in column 1 and the printed date choice in column 2.
        pnlPagRecTipoRelatorio.setMinimumSize(new java.awt.Dimension(810, 65));
        pnlPagRecTipoRelatorio.setPreferredSize(new java.awt.Dimension(810, 65));
        pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Relatório"));
        pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(255, 60));
        pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(255, 60));
        TipoRelatorio.add(rdbAbertos);
        rdbAbertos.setText("Abertos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTipoRelatorio.add(rdbAbertos, gridBagConstraints);

        TipoRelatorio.add(rdbLiquidados);
        rdbLiquidados.setText("Liquidados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoRelatorio.add(rdbLiquidados, gridBagConstraints);

        TipoRelatorio.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoRelatorio.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPagRecTipoRelatorio.add(pnlTipoRelatorio, gridBagConstraints);

        pnlPagamentoRecebimento.setBorder(javax.swing.BorderFactory.createTitledBorder("Pagamento/Recebimento"));
        pnlPagamentoRecebimento.setMinimumSize(new java.awt.Dimension(255, 60));
        pnlPagamentoRecebimento.setPreferredSize(new java.awt.Dimension(255, 60));
        // liberarTipoTituloPagRec may disable one of these two buttons depending on the user
        // group. isValidBeforePrint refuses to continue while neither is selected.
        PagamentoRecebimento.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPagamentoRecebimento.add(rdbPagamento, gridBagConstraints);

        PagamentoRecebimento.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPagamentoRecebimento.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPagRecTipoRelatorio.add(pnlPagamentoRecebimento, gridBagConstraints);

        pnlDataSeraImpresso.setBorder(javax.swing.BorderFactory.createTitledBorder("Data que será impresso"));
        pnlDataSeraImpresso.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataSeraImpresso.setPreferredSize(new java.awt.Dimension(300, 60));
        // print sends DATA_IMPRESSO as 0 for Data Vencimento and 1 otherwise. setFieldsEvent
        // selects rdbImpressoDataVencimento at start.
        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDataSeraImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataSeraImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPagRecTipoRelatorio.add(pnlDataSeraImpresso, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(pnlPagRecTipoRelatorio, gridBagConstraints);

        // The row 7 checkbox controls pnlGrupoPessoa in row 8 through enabledDisabledGrupoPessoas.
        pnlFiltrarGrupoPessoa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoPessoa.setMinimumSize(new java.awt.Dimension(710, 28));
        pnlFiltrarGrupoPessoa.setPreferredSize(new java.awt.Dimension(710, 28));
        chkFiltrarGrupoPessoa.setText("Filtrar Grupo de Pessoas");
        chkFiltrarGrupoPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarGrupoPessoaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarGrupoPessoa.add(chkFiltrarGrupoPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarGrupoPessoa, gridBagConstraints);

        pnlGrupoPessoa.setMinimumSize(new java.awt.Dimension(710, 138));
        pnlGrupoPessoa.setPreferredSize(new java.awt.Dimension(710, 138));
        rangeGrupoPessoa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeGrupoPessoa.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlGrupoPessoa.add(rangeGrupoPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlGrupoPessoa, gridBagConstraints);

        // This is the row 9 checkbox. The range added next in row 10 has no wrapper panel, so
        // enabledDisabledTipoDocFinanceiro hides the finder itself.
        pnlFiltrarTipoDocFinanceiro.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDocFinanceiro.setMinimumSize(new java.awt.Dimension(710, 28));
        pnlFiltrarTipoDocFinanceiro.setPreferredSize(new java.awt.Dimension(710, 28));
        chkFiltrarTipoDocFinanceiro.setText("Filtrar Tipo Doc. Financeiro");
        chkFiltrarTipoDocFinanceiro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarTipoDocFinanceiroActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarTipoDocFinanceiro.add(chkFiltrarTipoDocFinanceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoDocFinanceiro, gridBagConstraints);

        rangeTipoDocFinanceiro.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeTipoDocFinanceiro.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(rangeTipoDocFinanceiro, gridBagConstraints);

        // contatoPanel1 in row 17 holds pnlImpressoes at cell (0,0) and pnlImpressaoRelatorio in
        // the next relative cell to its right.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(810, 85));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(810, 85));
        pnlImpressoes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Impressões", 2, 0));
        pnlImpressoes.setMinimumSize(new java.awt.Dimension(610, 80));
        pnlImpressoes.setName("");
        pnlImpressoes.setPreferredSize(new java.awt.Dimension(610, 80));
        // This box spans both columns of row 1. It starts disabled and is enabled only while
        // chkPrintResumoBaixas is checked. Its single flag feeds two report parameters.
        chkFormaPagamento.setText("Imprimir baixas Desagrupadas/ Forma de Pagamento dos Títulos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlImpressoes.add(chkFormaPagamento, gridBagConstraints);

        // Toggling this box runs enabledFormaPagamento. That either unlocks chkFormaPagamento or
        // disables and deselects it.
        chkPrintResumoBaixas.setText("Imprirmir Resumo das baixas/Previsão de juros, multa, dias diferença");
        chkPrintResumoBaixas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkPrintResumoBaixasActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlImpressoes.add(chkPrintResumoBaixas, gridBagConstraints);

        chcImprimirLinha.setText("Imprimir Linha separadora");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlImpressoes.add(chcImprimirLinha, gridBagConstraints);

        // Sent as TIPO_REL.
        chcQuebrarCarteira.setText("Quebrar por Carteira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlImpressoes.add(chcQuebrarCarteira, gridBagConstraints);

        // Spans both columns of row 2 and is sent as P_DESTACAR_DIF_DATAS.
        chkDestacarDatasVencimentoDif.setText("Destacar Títulos quando a Data de Vencimento e Vencimento Base Forem Diferentes.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlImpressoes.add(chkDestacarDatasVencimentoDif, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(pnlImpressoes, gridBagConstraints);

        pnlImpressaoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Impressão do Relatório", 1, 0));
        pnlImpressaoRelatorio.setMinimumSize(new java.awt.Dimension(200, 80));
        pnlImpressaoRelatorio.setPreferredSize(new java.awt.Dimension(200, 80));
        // print sends IMPRESSAO_RELATORIO as 0 for Sintético and 1 otherwise. setEnabledFields
        // selects Analítico at start.
        ImpressaoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlImpressaoRelatorio.add(rdbSintetico, gridBagConstraints);

        ImpressaoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlImpressaoRelatorio.add(rdbAnalitico, gridBagConstraints);

        contatoPanel1.add(pnlImpressaoRelatorio, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // pnlFilltrarMeioPg stacks its checkbox panel in row 0 over the range in row 1, and
        // occupies row 11 of the main grid.
        rangelMeioPagamento.setMinimumSize(new java.awt.Dimension(710, 138));
        rangelMeioPagamento.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFilltrarMeioPg.add(rangelMeioPagamento, gridBagConstraints);

        pnlFiltrarMeioPagamento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarMeioPagamento.setMinimumSize(new java.awt.Dimension(710, 28));
        pnlFiltrarMeioPagamento.setPreferredSize(new java.awt.Dimension(710, 28));
        // chkFiltrarMeioPG gets no action listener. Its only link to rangelMeioPagamento is the
        // addComponentToControlVisibility call in initializeFields.
        chkFiltrarMeioPG.setText("Filtrar Meio Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarMeioPagamento.add(chkFiltrarMeioPG, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFilltrarMeioPg.add(pnlFiltrarMeioPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlFilltrarMeioPg, gridBagConstraints);

        // The carteira destino section uses the same stacked layout in main row 4. Its DAO and its
        // checkbox link are set in initPropriets.
        rangeCarteiraDestino.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeCarteiraDestino.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCarteiraDestino.add(rangeCarteiraDestino, gridBagConstraints);

        pnlFiltrarCarteiraDestino.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraDestino.setMinimumSize(new java.awt.Dimension(710, 28));
        pnlFiltrarCarteiraDestino.setPreferredSize(new java.awt.Dimension(710, 28));
        chkFiltrarCarteiraDestino.setText("Filtrar Carteira Destino");
        chkFiltrarCarteiraDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarCarteiraDestinoActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCarteiraDestino.add(chkFiltrarCarteiraDestino, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlCarteiraDestino.add(pnlFiltrarCarteiraDestino, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlCarteiraDestino, gridBagConstraints);

        // The plano conta panel has the checkbox in row 0, the label in row 1 and the code field
        // in row 2. The label and field are both tied to the checkbox in initializeFields.
        pnlFiltrarPlanoConta.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarPlanoConta.setMinimumSize(new java.awt.Dimension(710, 70));
        pnlFiltrarPlanoConta.setPreferredSize(new java.awt.Dimension(710, 70));
        chkFiltrarPlanoConta.setText("Filtrar Plano Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarPlanoConta.add(chkFiltrarPlanoConta, gridBagConstraints);

        lblPlanoConta.setText("Código Plano Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlFiltrarPlanoConta.add(lblPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlFiltrarPlanoConta.add(txtCodigoPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFilltrarPCConta.add(pnlFiltrarPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlFilltrarPCConta, gridBagConstraints);

    }

    /**
     * Each of these checkbox handlers reruns the matching sync method. Those methods clear the
     * range as well as toggling it, so unchecking and rechecking a filter starts it empty.
     */
    private void chkEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
        enabledDisableEmpresa();
    }

    private void chkCarteiraActionPerformed(java.awt.event.ActionEvent evt) {
        enabledDisableCarteira();
    }

    private void chkPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        enabledDisablePessoa();
    }

    private void chkPrintResumoBaixasActionPerformed(ActionEvent evt) {
        enabledFormaPagamento();
    }

    private void chkFiltrarDataVencimentoActionPerformed(ActionEvent evt) {
        enabledDisabledDataVencimento();
    }

    private void chkFiltrarGrupoPessoaActionPerformed(ActionEvent evt) {
        enabledDisabledGrupoPessoas();
    }

    private void chkFiltrarTipoDocFinanceiroActionPerformed(ActionEvent evt) {
        enabledDisabledTipoDocFinanceiro();
    }

    private void chkFiltrarDataVencimentoBaseActionPerformed(ActionEvent evt) {
        enabledDisabledDataVencimentoBase();
    }

    private void chkFiltrarCarteiraDestinoActionPerformed(ActionEvent evt) {
    }

    private void chkFiltrarDataEntradaActionPerformed(ActionEvent evt) {
    }

    private void chkFiltrarDataCompetenciaActionPerformed(ActionEvent evt) {
    }

    /**
     * Reads every widget at the moment of printing into one HashMap and hands it to the export.
     * Filters whose inputs are dates or the plano conta code add their value keys only when
     * checked. The person, carteira and empresa ranges always add their ID keys, set to null when
     * unchecked.
     */
    @Override
    public void print(String name, int op) {
        HashMap h = new HashMap();
        // The LEACH_ values pass isSelectedFlag's result as is, while the FILTRAR_DATA_ keys below
        // call intValue and so carry an Integer. The same kind of flag therefore reaches the
        // report in two Java types, and switching one form for the other changes that parameter's
        // runtime type.
        h.put("LEACH_CARTEIRA", chkCarteira.isSelectedFlag());
        h.put("LEACH_PESSOA", chkPessoa.isSelectedFlag());
        h.put("LEACH_EMPRESA", chkEmpresa.isSelectedFlag());
        h.put("LEACH_TIPO_DOC_FINANCEIRO", chkFiltrarTipoDocFinanceiro.isSelectedFlag());
        // isValidBeforePrint refuses an empty position date, and this key is put regardless of any
        // checkbox.
        h.put("DATA_POS_SALDO", txtDataPosicaoSaldo.getCurrentDate());
        h.put("FILTRAR_DATA_VENC", chkFiltrarDataVencimento.isSelectedFlag().intValue());
        // The start and end dates are put only when the box is checked. With it unchecked, these
        // keys are absent from the map rather than mapped to null.
        if (chkFiltrarDataVencimento.isSelected()) {
            h.put("DATA_VENC_INICIAL", txtDataVencimentoInicial.getCurrentDate());
            h.put("DATA_VENC_FINAL", txtDataVencimentoFinal.getCurrentDate());
        }
        h.put("FILTRAR_DATA_VENC_BASE", chkFiltrarDataVencimentoBase.isSelectedFlag().intValue());
        if (chkFiltrarDataVencimentoBase.isSelected()) {
            h.put("DATA_VENC_BASE_INICIAL", txtDataVencimentoBaseInicial.getCurrentDate());
            h.put("DATA_VENC_BASE_FINAL", txtDataVencimentoBaseFinal.getCurrentDate());
        }
        // Sent unconditionally. It holds the fixed early date from initializeFields unless the
        // user changes it.
        h.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
        // The ternary puts null when the box is unchecked, so the finder's value is sent only
        // while the filter is on. The (Long) cast gives the checked case a Long.
        h.put("ID_CARTEIRA_INICIAL", chkCarteira.isSelected() ? (Long) rangeCarteiraCobranca.getIdentificadorCodigoInicial() : null);
        h.put("ID_CARTEIRA_FINAL", chkCarteira.isSelected() ? (Long) rangeCarteiraCobranca.getIdentificadorCodigoFinal() : null);
        h.put("ID_PESSOA_INICIAL", chkPessoa.isSelected() ? (Long) rangePessoa.getIdentificadorCodigoInicial() : null);
        h.put("ID_PESSOA_FINAL", chkPessoa.isSelected() ? (Long) rangePessoa.getIdentificadorCodigoFinal() : null);
        h.put("ID_EMPRESA_INICIAL", chkEmpresa.isSelected() ? (Long) rangeEmpresa.getIdentificadorCodigoInicial() : null);
        h.put("ID_EMPRESA_FINAL", chkEmpresa.isSelected() ? (Long) rangeEmpresa.getIdentificadorCodigoFinal() : null);
        // 0 when Data Vencimento is chosen, 1 for Data Vencimento Base.
        h.put("DATA_IMPRESSO", (rdbImpressoDataVencimento.isSelected() ? 0 : 1));
        // The value is a column-ordering fragment from getOrdenacao that uses the aliases s and t.
        h.put("ORDENACAO", getOrdenacao());
        // IMPRIMIR_BAIXAS_POR_TITULO and IMPRIMIR_FORMAS_PAGAMENTO both come from
        // chkFormaPagamento, the first as the raw flag and the second as an Integer.
        // enabledFormaPagamento turns that box off whenever chkPrintResumoBaixas is unchecked.
        h.put("IMPRIMIR_DADOS_BAIXA", chkPrintResumoBaixas.isSelectedFlag());
        h.put("IMPRIMIR_BAIXAS_POR_TITULO", chkFormaPagamento.isSelectedFlag());
        h.put("IMPRIMIR_FORMAS_PAGAMENTO", chkFormaPagamento.isSelectedFlag().intValue());
        // A Short: 0 for pagamento, 1 for recebimento.
        h.put("PAG_REC", getPagRec());
        h.put("TIPO_REL", chcQuebrarCarteira.isSelectedFlag());
        h.put("TIPO", getTipo());

        h.put("PRINT_LINHA_SEPARADORA", chcImprimirLinha.isSelectedFlag());

        // The closing text produced by completaFechoRelatorioFrame1.
        h.put("FECHO", completaFechoRelatorioFrame1.getResult());

        // These group IDs are read without consulting chkFiltrarGrupoPessoa, and the
        // FILTRAR_GRUPO_PESSOAS flag is sent beside them. The tipo doc IDs below are handled the
        // same way, with LEACH_TIPO_DOC_FINANCEIRO as their flag.
        h.put("FILTRAR_GRUPO_PESSOAS", chkFiltrarGrupoPessoa.isSelectedFlag().intValue());
        h.put("ID_GR_PESSOAS_INICIAL", (Long) rangeGrupoPessoa.getIdentificadorCodigoInicial());
        h.put("ID_GR_PESSOAS_FINAL", (Long) rangeGrupoPessoa.getIdentificadorCodigoFinal());

        h.put("ID_TIPO_DOC_FINANCEIRO_INICIAL", (Long) rangeTipoDocFinanceiro.getIdentificadorCodigoInicial());
        h.put("ID_TIPO_DOC_FINANCEIRO_FINAL", (Long) rangeTipoDocFinanceiro.getIdentificadorCodigoFinal());

        // Meio pagamento and carteira destino each pair a raw flag with IDs read regardless of the
        // box. When the box is checked, isValidBeforePrint ensures the start ID is not above the
        // end ID.
        h.put("FILTRAR_MEIO_PAG", chkFiltrarMeioPG.isSelectedFlag());
        h.put("ID_MEIO_PG_INICIAL", (Long) rangelMeioPagamento.getIdentificadorCodigoInicial());
        h.put("ID_MEIO_PG_FINAL", (Long) rangelMeioPagamento.getIdentificadorCodigoFinal());
        h.put("FILTRAR_CART_DESTINO", chkFiltrarCarteiraDestino.isSelectedFlag());
        h.put("ID_CART_DEST_INICIAL", (Long) rangeCarteiraDestino.getIdentificadorCodigoInicial());
        h.put("ID_CART_DEST_FINAL", (Long) rangeCarteiraDestino.getIdentificadorCodigoFinal());

        // 0 for Sintético, 1 for Analítico.
        h.put("IMPRESSAO_RELATORIO", rdbSintetico.isSelected() ? 0 : 1);

        // Entrada and competência follow the vencimento pattern: an Integer flag is always sent,
        // and the date pair only when the box is checked.
        h.put("FILTRAR_DATA_ENTRADA", chkFiltrarDataEntrada.isSelectedFlag().intValue());
        if (chkFiltrarDataEntrada.isSelected()) {
            h.put("DATA_ENTRADA_INICIAL", txtDataEntradaInicial.getCurrentDate());
            h.put("DATA_ENTRADA_FINAL", txtDataEntradaFinal.getCurrentDate());
        }
        h.put("FILTRAR_DATA_COMPETENCIA", chkFiltrarDataCompetencia.isSelectedFlag().intValue());
        if (chkFiltrarDataCompetencia.isSelected()) {
            h.put("DATA_COMPETENCIA_INICIAL", txtDataCompetenciaInicial.getCurrentDate());
            h.put("DATA_COMPETENCIA_FINAL", txtDataCompetenciaFinal.getCurrentDate());
        }
        h.put("FILTRAR_PLANO_CONTA", chkFiltrarPlanoConta.isSelectedFlag());
        if (chkFiltrarPlanoConta.isSelected()) {
            // Worked example: if onlyNumbers yields the 6-character string 101001, COD_PLANO_CONTA
            // is sent as 101001%. A result of 10 or more characters is sent unchanged.
            String cod = ToolString.onlyNumbers(txtCodigoPlanoConta.getText());
            // codigos incompletos sao usados como prefixo
            if (cod != null && cod.length() < 10) {
                cod = cod + "%";
            }
            // With the box unchecked, COD_PLANO_CONTA is absent from the map.
            h.put("COD_PLANO_CONTA", cod);
        }

        h.put("P_DESTACAR_DIF_DATAS", chkDestacarDatasVencimentoDif.isSelectedFlag());

        try {
            // The report file is looked up by name under CoreReportUtil.getNewPathListagens(), and
            // op is passed through from the caller unchanged. An ExceptionService is logged and
            // shown as an error dialog, and print then returns normally without rethrowing.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_SALDO_TITULOS_ABERTOS_PESSOA.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatório.");
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure. Each failure shows a message
     * and focuses the offending field before returning false, so the order decides which problem
     * the user hears about first. A date pair passes when end equals start, because only
     * end.before(start) is rejected.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // A pagamento/recebimento choice is required here even though liberarTipoTituloPagRec
        // preselects one during construction.
        if (!rdbPagamento.isSelected() && !rdbRecebimento.isSelected()) {
            DialogsHelper.showInfo("Selecione Pagamento/Recebimento.");
            rdbPagamento.requestFocus();
            return false;
        }

        // The person, carteira, empresa, grupo and tipo doc ranges need both ends but do not
        // compare them. Only meio pagamento and carteira destino check the start against the end.
        if (chkPessoa.isSelected()) {
            if (rangePessoa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Pessoa Inicial.");
                rangePessoa.requestFocus();
                return false;
            }
            if (rangePessoa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Pessoa Final.");
                rangePessoa.requestFocus();
                return false;
            }
        }

        if (chkCarteira.isSelected()) {
            if (rangeCarteiraCobranca.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Carteira Inicial Inicial.");
                rangeCarteiraCobranca.requestFocus();
                return false;
            }
            if (rangeCarteiraCobranca.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Informe a Carteira Final.");
                rangeCarteiraCobranca.requestFocus();
                return false;
            }
        }

        // Checked regardless of any checkbox, since DATA_POS_SALDO is always sent.
        if (txtDataPosicaoSaldo.getCurrentDate() == null) {
            DialogsHelper.showInfo("Informe a Data de Posição Saldo.");
            txtDataPosicaoSaldo.requestFocus();
            return false;
        }

        if (chkFiltrarDataVencimento.isSelected()) {

            if (txtDataVencimentoInicial.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Vencimento Inicial.");
                txtDataVencimentoInicial.requestFocus();
                return false;
            }

            if (txtDataVencimentoFinal.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Vencimento Final.");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }

            // Example: a start on day 10 and an end on day 1 of the same month make
            // end.before(start) true, so printing is refused. Start and end on the same day give
            // false and pass.
            if (txtDataVencimentoFinal.getCurrentDate().before(txtDataVencimentoInicial.getCurrentDate())) {
                DialogsHelper.showInfo("Data Vencimento Inicial deve ser menor ou igual a Data Vencimento Final.");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }

        }

        if (chkFiltrarDataVencimentoBase.isSelected()) {
            if (txtDataVencimentoBaseInicial.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Vencimento Base Inicial.");
                txtDataVencimentoBaseInicial.requestFocus();
                return false;
            }

            if (txtDataVencimentoBaseFinal.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Vencimento Base Final.");
                txtDataVencimentoBaseFinal.requestFocus();
                return false;
            }

            if (txtDataVencimentoBaseFinal.getCurrentDate().before(txtDataVencimentoBaseInicial.getCurrentDate())) {
                DialogsHelper.showInfo("Data Vencimento Base Inicial deve ser menor ou igual a Data Vencimento Base Final.");
                txtDataVencimentoBaseFinal.requestFocus();
                return false;
            }
        }

        if (chkFiltrarDataEntrada.isSelected()) {
            if (txtDataEntradaInicial.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Entrada Inicial.");
                txtDataEntradaInicial.requestFocus();
                return false;
            }

            if (txtDataEntradaFinal.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Entrada Final.");
                txtDataEntradaFinal.requestFocus();
                return false;
            }

            if (txtDataEntradaFinal.getCurrentDate().before(txtDataEntradaInicial.getCurrentDate())) {
                DialogsHelper.showInfo("Data Entrada Inicial deve ser menor ou igual a Data Entrada Final.");
                txtDataEntradaFinal.requestFocus();
                return false;
            }
        }

        if (chkFiltrarDataCompetencia.isSelected()) {
            if (txtDataCompetenciaInicial.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Competencia Inicial.");
                txtDataCompetenciaInicial.requestFocus();
                return false;
            }

            if (txtDataCompetenciaFinal.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data de Competencia Final.");
                txtDataCompetenciaFinal.requestFocus();
                return false;
            }

            if (txtDataCompetenciaFinal.getCurrentDate().before(txtDataCompetenciaInicial.getCurrentDate())) {
                DialogsHelper.showInfo("Data Competencia Inicial deve ser menor ou igual a Data Competencia Final.");
                txtDataCompetenciaFinal.requestFocus();
                return false;
            }
        }

        if (chkEmpresa.isSelected()) {
            if (rangeEmpresa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Empresa Inicial.");
                rangeEmpresa.requestFocus();
                return false;
            }
            if (rangeEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Empresa Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
        }

        if (chkFiltrarGrupoPessoa.isSelected()) {
            if (rangeGrupoPessoa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe o Grupo de Pessoas inicial");
                rangeGrupoPessoa.requestFocus();
                return false;
            }
            if (rangeGrupoPessoa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Grupo de Pessoas final");
                rangeGrupoPessoa.requestFocus();
                return false;
            }
        }

        if (chkFiltrarTipoDocFinanceiro.isSelected()) {
            if (rangeTipoDocFinanceiro.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe o Tipo Doc. Financeiro inicial");
                rangeTipoDocFinanceiro.requestFocus();
                return false;
            }

            if (rangeTipoDocFinanceiro.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Tipo Doc. Financeiro final");
                rangeTipoDocFinanceiro.requestFocus();
                return false;
            }
        }

        if (chkFiltrarMeioPG.isSelected()) {
            // Both ends are tested in one condition, so one message covers a missing start or a
            // missing end. Only when both are present does the else branch unbox and compare them.
            if (rangelMeioPagamento.getIdentificadorCodigoInicial() == null || rangelMeioPagamento.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o  de Meio Pagamento Inicial e Final.");
                rangelMeioPagamento.requestFocus();
                return false;
            } else {
                // Example: IDs 5 and 3 fail because 5 > 3, while 3 and 3 pass.
                if ((Long) rangelMeioPagamento.getIdentificadorCodigoInicial() > (Long) rangelMeioPagamento.getIdentificadorCodigoFinal()) {
                    DialogsHelper.showInfo("Meio Pagamento Inicial não deve ser Maior que Meio Pagamento Final.");
                    rangelMeioPagamento.requestFocus();
                    return false;
                }
            }
        }

        if (chkFiltrarCarteiraDestino.isSelected()) {
            // Same combined null check and start-above-end comparison as meio pagamento, applied
            // to the carteira destino range.
            if (rangeCarteiraDestino.getIdentificadorCodigoInicial() == null || rangeCarteiraDestino.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Carteira de Destino Inicial e Final.");
                rangeCarteiraDestino.requestFocus();
                return false;
            } else {
                if ((Long) rangeCarteiraDestino.getIdentificadorCodigoInicial() > (Long) rangeCarteiraDestino.getIdentificadorCodigoFinal()) {
                    DialogsHelper.showInfo("Carteira de Destino Inicial não deve ser Maior que Carteira de Destino Final.");
                    rangeCarteiraDestino.requestFocus();
                    return false;
                }
            }
        }

        if (chkFiltrarPlanoConta.isSelected()) {
            // Only requires that the field holds text. print later passes that text through
            // onlyNumbers and may append a wildcard to the result.
            if (!ToolMethods.isStrWithData(txtCodigoPlanoConta.getText())) {
                DialogsHelper.showInfo("Informe o código do plano de conta.");
                txtCodigoPlanoConta.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Registers this panel as printReportPanel1's listener and hands it to
     * completaFechoRelatorioFrame1 through setPanelToRepaint. It also sets the ACCESS client
     * property to -10. Carteira destino is wired here rather than in initializeFields: its finder
     * gets the carteira cobrança DAO and its box is ticked off.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        putClientProperty("ACCESS", -10);

        chkFiltrarCarteiraDestino.addComponentToControlVisibility(rangeCarteiraDestino);
        rangeCarteiraDestino.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        // Starting unchecked keeps FILTRAR_CART_DESTINO off and skips the range check until the
        // user opts in.
        chkFiltrarCarteiraDestino.setSelected(false);

    }

    /**
     * Runs last among the default setters in the constructor. liberarTipoTituloPagRec picks
     * pagamento or recebimento from the user group, and then Abertos and the Data Vencimento print
     * option become the defaults.
     */
    private void setFieldsEvent() {
        liberarTipoTituloPagRec();
        rdbAbertos.setSelected(true);
        rdbImpressoDataVencimento.setSelected(true);
    }

    /**
     * Defaults are ordering by Nº Título and the analytic layout. chkFormaPagamento starts
     * disabled, which is the state enabledFormaPagamento gives it while chkPrintResumoBaixas is
     * unchecked.
     */
    private void setEnabledFields() {
        rdbNumeroTitulo.setSelected(true);
        chkFormaPagamento.setEnabled(false);
        rdbAnalitico.setSelected(true);
    }

    /**
     * Binds each range finder to its DAO and sets the date defaults and checkbox links.
     * rangeCarteiraCobranca gets its DAO from CoreDAOFactory and the others from DAOFactory.
     */
    private void initializeFields() {
        rangeCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        rangeEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());

        // Restricts the person finder to records whose tipoPessoa equals the PESSOA_PRIMARIA
        // value, converted to Short before it goes into the filter.
        BaseFilter filter = new BaseFilter("tipoPessoa", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstTipoPessoa.PESSOA_PRIMARIA.value));
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(filter);
        rangePessoa.setBaseDAORestrictions(DAOFactory.getInstance().getPessoaDAO(), restrictions);
        rangeGrupoPessoa.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        rangeTipoDocFinanceiro.setBaseDAO(DAOFactory.getInstance().getDAOTipoDoc());
        rangelMeioPagamento.setBaseDAO(DAOFactory.getInstance().getDAOMeioPagamento());
        // The position date defaults to the current date and time from new Date().
        txtDataPosicaoSaldo.setCurrentDate(new Date());
        // The emission lower bound defaults to a fixed early date parsed from text by
        // DateUtil.strToDate.
        txtDataEmissaoInicial.setCurrentDate(DateUtil.strToDate("01/01/2000"));
        // The meio pagamento and plano conta widgets are tied to their checkboxes through
        // visibility calls, and the entrada and competência dates through enable calls. Unlike the
        // vencimento sync methods, nothing here clears their values.
        chkFiltrarMeioPG.addComponentToControlVisibility(rangelMeioPagamento);

        chkFiltrarPlanoConta.addComponentToControlVisibility(txtCodigoPlanoConta);
        chkFiltrarPlanoConta.addComponentToControlVisibility(lblPlanoConta);

        chkFiltrarDataEntrada.addComponentToControlEnable(txtDataEntradaInicial);
        chkFiltrarDataEntrada.addComponentToControlEnable(txtDataEntradaFinal);

        chkFiltrarDataCompetencia.addComponentToControlEnable(txtDataCompetenciaInicial);
        chkFiltrarDataCompetencia.addComponentToControlEnable(txtDataCompetenciaFinal);

        // Meio pagamento starts unchecked, so FILTRAR_MEIO_PAG is off until the user selects it.
        chkFiltrarMeioPG.setSelected(false);

    }

    /**
     * Enables both vencimento fields only while the box is checked and clears them on every call,
     * including right after the box is checked. The user then has to type both dates, because
     * isValidBeforePrint rejects an empty start or end.
     */
    private void enabledDisabledDataVencimento() {
        txtDataVencimentoInicial.setEnabled(chkFiltrarDataVencimento.isSelected());
        txtDataVencimentoInicial.clear();
        txtDataVencimentoFinal.setEnabled(chkFiltrarDataVencimento.isSelected());
        txtDataVencimentoFinal.clear();
    }

    /**
     * Same enable-and-clear rule for the vencimento base pair, called from the constructor and
     * from its checkbox handler.
     */
    private void enabledDisabledDataVencimentoBase() {
        txtDataVencimentoBaseInicial.setEnabled(chkFiltrarDataVencimentoBase.isSelected());
        txtDataVencimentoBaseInicial.clear();
        txtDataVencimentoBaseFinal.setEnabled(chkFiltrarDataVencimentoBase.isSelected());
        txtDataVencimentoBaseFinal.clear();
    }

    /**
     * Hides the whole wrapper panel and clears the range, so a group range that is shown again
     * starts empty.
     */
    private void enabledDisabledGrupoPessoas() {
        pnlGrupoPessoa.setVisible(chkFiltrarGrupoPessoa.isSelected());
        rangeGrupoPessoa.clear();
    }

    /**
     * There is no wrapper here, so the finder itself is hidden and then cleared.
     */
    private void enabledDisabledTipoDocFinanceiro() {
        rangeTipoDocFinanceiro.setVisible(chkFiltrarTipoDocFinanceiro.isSelected());
        rangeTipoDocFinanceiro.clear();
    }

    /**
     * Toggles pnlEmpresa and clears the company range. The carteira and person versions below do
     * the same for their own panels.
     */
    private void enabledDisableEmpresa() {
        pnlEmpresa.setVisible(chkEmpresa.isSelected());
        rangeEmpresa.clear();
    }

    private void enabledDisableCarteira() {
        pnlCarteira.setVisible(chkCarteira.isSelected());
        rangeCarteiraCobranca.clear();
    }

    private void enabledDisablePessoa() {
        pnlPessoa.setVisible(chkPessoa.isSelected());
        rangePessoa.clear();
    }

    /**
     * Tests the buttons in a fixed order and returns the first match's fragment. rdbPessoa has no
     * branch, so it yields the default s.nome, as does having no button selected. Every column
     * comes from alias s except data_vencimento_base, which comes from alias t. Maior Saldo and
     * Maior Valor append desc for descending order.
     */
    private String getOrdenacao() {
        String ordenacao = "s.nome";
        if (rdbDataEmissao.isSelected()) {
            ordenacao = "s.data_emissao";
        } else if (rdbDataVencimento.isSelected()) {
            ordenacao = "s.data_vencimento";
        } else if (rdbDataVencimentoBase.isSelected()) {
            ordenacao = "t.data_vencimento_base";
        } else if (rdbIdPessoa.isSelected()) {
            ordenacao = "s.id_pessoa";
        } else if (rdbMaiorSaldo.isSelected()) {
            ordenacao = "s.VALOR_SALDO desc";
        } else if (rdbMaiorValor.isSelected()) {
            ordenacao = "s.VALOR_TITULO desc";
        } else if (rdbMenorSaldo.isSelected()) {
            ordenacao = "s.VALOR_SALDO";
        } else if (rdbMenorValor.isSelected()) {
            ordenacao = "s.VALOR_TITULO";
        } else if (rdbNumeroTitulo.isSelected()) {
            ordenacao = "s.ID_TITULO";
        } else if (rdbDataCompetencia.isSelected()) {
            ordenacao = "s.data_competencia";
        }
        return ordenacao;
    }

    /**
     * Codes pagamento as 0 and recebimento as 1. The final return of 1 applies when neither is
     * selected, which isValidBeforePrint turns away.
     */
    private Short getPagRec() {
        if (rdbPagamento.isSelected()) {
            return 0;
        } else if (rdbRecebimento.isSelected()) {
            return 1;
        }
        return 1;
    }

    private Integer getTipo() {
        if (rdbAbertos.isSelected()) {
            return 0;
        } else if (rdbLiquidados.isSelected()) {
            return 2;
        } else if (rdbTodos.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * Unchecking the resumo box also deselects chkFormaPagamento. This keeps
     * IMPRIMIR_BAIXAS_POR_TITULO and IMPRIMIR_FORMAS_PAGAMENTO off whenever the resumo is off.
     */
    private void enabledFormaPagamento() {
        if (chkPrintResumoBaixas.isSelected()) {
            chkFormaPagamento.setEnabled(true);
        } else {
            chkFormaPagamento.setEnabled(false);
            chkFormaPagamento.setSelected(false);
        }
    }

    /**
     * Each widget field below is assigned in initComponents. Code that reads them must run after
     * that call, which is why the constructor calls initComponents first.
     */
    private ContatoButtonGroup DataImpresso;
    private ContatoButtonGroup ImpressaoRelatorio;
    private ContatoButtonGroup Ordenacao;
    private ContatoButtonGroup PagamentoRecebimento;
    private javax.swing.ButtonGroup TipoRelatorio;
    private ContatoCheckBox chcImprimirLinha;
    private ContatoCheckBox chcQuebrarCarteira;
    private ContatoCheckBox chkCarteira;
    private ContatoCheckBox chkDestacarDatasVencimentoDif;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkFiltrarCarteiraDestino;
    private ContatoCheckBox chkFiltrarDataCompetencia;
    private ContatoCheckBox chkFiltrarDataEntrada;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoCheckBox chkFiltrarDataVencimentoBase;
    private ContatoCheckBox chkFiltrarGrupoPessoa;
    private ContatoCheckBox chkFiltrarMeioPG;
    private ContatoCheckBox chkFiltrarPlanoConta;
    private ContatoCheckBox chkFiltrarTipoDocFinanceiro;
    /**
     * Its flag feeds two report parameters, once as the raw flag and once as an Integer.
     */
    private ContatoCheckBox chkFormaPagamento;
    private ContatoCheckBox chkPessoa;
    private ContatoCheckBox chkPrintResumoBaixas;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblFinal;
    private ContatoLabel lblFinalbase;
    private ContatoLabel lblFinalbase1;
    private ContatoLabel lblFinalbase2;
    private ContatoLabel lblInicial;
    private ContatoLabel lblInicialBase;
    private ContatoLabel lblInicialBase1;
    private ContatoLabel lblInicialBase2;
    private ContatoLabel lblPlanoConta;
    private ContatoPanel pnlCarteira;
    private ContatoPanel pnlCarteiraDestino;
    private ContatoPanel pnlDataSeraImpresso;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFilltrarMeioPg;
    private ContatoPanel pnlFilltrarPCConta;
    private ContatoPanel pnlFiltrarCarteira;
    private ContatoPanel pnlFiltrarCarteiraDestino;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarGrupoPessoa;
    private ContatoPanel pnlFiltrarMeioPagamento;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlFiltrarPlanoConta;
    private ContatoPanel pnlFiltrarTipoDocFinanceiro;
    private ContatoPanel pnlGrupoPessoa;
    private ContatoPanel pnlImpressaoRelatorio;
    private ContatoPanel pnlImpressoes;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlPagRecTipoRelatorio;
    private ContatoPanel pnlPagamentoRecebimento;
    private ContatoPanel pnlPessoa;
    private ContatoPanel pnlPosicaoSaldoEEmissaoAPartir;
    private ContatoPanel pnlTipoRelatorio;
    private ContatoPanel pnlTodasDatas;
    private PrintReportPanel printReportPanel1;
    private RangeEntityFinderFrame rangeCarteiraCobranca;
    private RangeEntityFinderFrame rangeCarteiraDestino;
    private RangeEntityFinderFrame rangeEmpresa;
    private RangeEntityFinderFrame rangeGrupoPessoa;
    private RangeEntityFinderFrame rangePessoa;
    private RangeEntityFinderFrame rangeTipoDocFinanceiro;
    private RangeEntityFinderFrame rangelMeioPagamento;
    private ContatoRadioButton rdbAbertos;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbDataCompetencia;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbDataVencimentoBase;
    private ContatoRadioButton rdbIdPessoa;
    private ContatoRadioButton rdbImpressoDataVencimento;
    private ContatoRadioButton rdbImpressoDataVencimentoBase;
    private ContatoRadioButton rdbLiquidados;
    private ContatoRadioButton rdbMaiorSaldo;
    private ContatoRadioButton rdbMaiorValor;
    private ContatoRadioButton rdbMenorSaldo;
    private ContatoRadioButton rdbMenorValor;
    private ContatoRadioButton rdbNumeroTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbPessoa;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    private contato.swing.ContatoTextField txtCodigoPlanoConta;
    private contato.swing.ContatoDateTextField txtDataCompetenciaFinal;
    private contato.swing.ContatoDateTextField txtDataCompetenciaInicial;
    private contato.swing.ContatoDateTextField txtDataEmissaoInicial;
    private contato.swing.ContatoDateTextField txtDataEntradaFinal;
    private contato.swing.ContatoDateTextField txtDataEntradaInicial;
    /**
     * Required before printing. initializeFields sets it to the current moment.
     */
    private contato.swing.ContatoDateTextField txtDataPosicaoSaldo;
    private contato.swing.ContatoDateTextField txtDataVencimentoBaseFinal;
    private contato.swing.ContatoDateTextField txtDataVencimentoBaseInicial;
    private contato.swing.ContatoDateTextField txtDataVencimentoFinal;
    private contato.swing.ContatoDateTextField txtDataVencimentoInicial;

    /**
     * Reads tipoTitulo from the configuration of the group returned by
     * StaticObjects.getGrupoUsuario and maps it with EnumConstTituloPagRecRel.get. The group and
     * its configuration are dereferenced without a null check, so both have to be present when the
     * panel is constructed.
     */
    private void liberarTipoTituloPagRec() {

        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());

        // Recebimento-only groups get pagamento disabled and recebimento selected, so the user
        // cannot switch the side of the listing.
        if (tipoTitulo.isRecebimento()) {
            rdbPagamento.setEnabled(Boolean.FALSE);
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbRecebimento.setSelected(Boolean.TRUE);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecebimento.setEnabled(Boolean.FALSE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        } else {
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        }
    }
}
