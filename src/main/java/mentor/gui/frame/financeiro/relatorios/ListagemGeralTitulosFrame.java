/*
 * Builds a Swing form that collects filters for a general listing of payment or receipt titles and
 * passes them to a Jasper report export. The constructor creates and lays out the widgets and sets
 * defaults, including locking the payment/receipt choice from the logged-in user's group settings.
 * It then wires the checkbox listeners, hides the date panels and attaches DAOs to the four range
 * finders. Checkbox events show or hide the nested date panels, and focus-lost handlers on each
 * final-date field reject a range whose start is after its end. isValidBeforePrint checks required
 * dates, ranges and radio choices; print reads the widgets afresh into a parameter map with a sort
 * fragment, repeats none of those checks, and calls RelatorioService.exportSQL.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own PrintReportListener, registered on printReportPanel1 in initPropriets, and as
 * the ActionListener for seven checkboxes added in initEvent. Besides the constructor, its public
 * methods are print and isValidBeforePrint from that listener interface and actionPerformed for
 * the checkbox events. Every filter value lives in the widgets themselves; no method keeps a copy
 * between calls.
 */
public class ListagemGeralTitulosFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    CarteiraCobranca carteira = new CarteiraCobranca();
    /**
     * Used only in print's catch block, where an ExceptionService from the export is logged with
     * its stack trace before the error dialog appears.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    Empresa empresa = new Empresa();

    /**
     * The init calls must keep this order. initComponents creates every widget that the later
     * steps dereference, so moving any of them before it would throw NullPointerException.
     * initPanelsData and initPanelsFiltrarDatas run after initFields and initEvent, so the form
     * opens with all four date-range panels and all four per-date checkbox panels hidden and those
     * four checkboxes cleared.
     */
    public ListagemGeralTitulosFrame() {
        initComponents();
        initPropriets();
        initFields();
        initEvent();
        initPanelsData();
        initPanelsFiltrarDatas();
        initDAOs();
    }

    /**
     * Builds every widget and places it in a single GridBagLayout column on this panel. Each
     * filter checkbox panel sits on the row directly above the panel it reveals: row 1 holds
     * chkDataCadastro and row 2 its date range, row 11 chkCarteira and row 12 its finder, row 13
     * chkTipoDoc and row 14 its finder, and so on. Row 17 has no component, and GridBagLayout
     * gives an empty row no height, so that gap in the numbering leaves no visible space.
     */
    private void initComponents() {

        Ordenacao = new contato.swing.ContatoButtonGroup();
        ProvisaoTitulo = new contato.swing.ContatoButtonGroup();
        TipoTitulo = new contato.swing.ContatoButtonGroup();
        DataImpresso = new contato.swing.ContatoButtonGroup();
        pnlDataCadastro = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataEmissaoInicial = new contato.swing.ContatoDateTextField();
        txtDataEmissaoFinal = new contato.swing.ContatoDateTextField();
        pnlDataVencimento = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataVenciInicial = new contato.swing.ContatoDateTextField();
        txtDataVenciFinal = new contato.swing.ContatoDateTextField();
        pnlDataCompetencia = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtDataCompInicial = new contato.swing.ContatoDateTextField();
        txtDataCompFinal = new contato.swing.ContatoDateTextField();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbProvisionados = new contato.swing.ContatoRadioButton();
        rdbRealizados = new contato.swing.ContatoRadioButton();
        rdbTodos = new contato.swing.ContatoRadioButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        rdbPagamento = new contato.swing.ContatoRadioButton();
        rdbRecebimento = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel9 = new contato.swing.ContatoPanel();
        rdbNumeroTitulo = new contato.swing.ContatoRadioButton();
        rdbIdPessoa = new contato.swing.ContatoRadioButton();
        rdbMaiorValor = new contato.swing.ContatoRadioButton();
        rdbNomePessoa = new contato.swing.ContatoRadioButton();
        rdbDataVencimento = new contato.swing.ContatoRadioButton();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbMenorValor = new contato.swing.ContatoRadioButton();
        rdbDataVencimentoBase = new contato.swing.ContatoRadioButton();
        pnlFiltrarDataCadastro = new contato.swing.ContatoPanel();
        chkDataCadastro = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataEmissao = new contato.swing.ContatoPanel();
        chkDataEmissao = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataVencimento = new contato.swing.ContatoPanel();
        chkDataVencimento = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataCompetencia = new contato.swing.ContatoPanel();
        chkDataCompetencia = new contato.swing.ContatoCheckBox();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkDatas = new contato.swing.ContatoCheckBox();
        pnlFiltrarCarteiraCobranca = new contato.swing.ContatoPanel();
        chkCarteira = new contato.swing.ContatoCheckBox();
        pnlFiltrarTipoDocumento = new contato.swing.ContatoPanel();
        chkTipoDoc = new contato.swing.ContatoCheckBox();
        pnlFiltrarEmpresa = new contato.swing.ContatoPanel();
        chkEmpresa = new contato.swing.ContatoCheckBox();
        pnlFiltrarGrupoTipoDocumento = new contato.swing.ContatoPanel();
        chkGrupoTipoDoc = new contato.swing.ContatoCheckBox();
        pnlGrupoTipoDocumento = new RangeEntityFinderFrame();
        pnlTipoDocumento = new RangeEntityFinderFrame();
        pnlCarteiraCobranca = new RangeEntityFinderFrame();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarDataVencimentoBase = new contato.swing.ContatoPanel();
        chkFiltrarDataVencimentoBase = new contato.swing.ContatoCheckBox();
        pnlDataVencimentoBase = new contato.swing.ContatoPanel();
        pnlDataDeVencimentoBase = new contato.swing.ContatoRangeDateField();
        pnlDataImpresso = new contato.swing.ContatoPanel();
        rdbImpressoDataVencimento = new contato.swing.ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        // The four date panels share a fixed 230 by 60 size. Inside each one, the two labels sit
        // on row 0 and the two date fields on row 1, and a 20-pixel left inset separates the final
        // column from the initial one.
        pnlDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data do Cadastro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCadastro.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlDataCadastro.setPreferredSize(new java.awt.Dimension(230, 60));

        contatoLabel1.setText("Data Inicial");
        pnlDataCadastro.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCadastro.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCadastro.add(txtDataInicial, gridBagConstraints);

        // Only the final-date field of each range gets a focus listener. The order check in
        // verificaDatas therefore runs when the user leaves txtDataFinal. Changing txtDataInicial
        // afterwards triggers nothing until isValidBeforePrint runs.
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCadastro.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // fill HORIZONTAL stretches the panel to the column width. The 652-pixel panels further
        // down can make that column wider than the panel's own 230 pixels.
        add(pnlDataCadastro, gridBagConstraints);

        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(230, 60));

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

        // Same focus-lost wiring as the register-date pair, routed to verificaDataEmissao for the
        // emission range.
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
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlDataEmissao, gridBagConstraints);

        pnlDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Vencimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(230, 60));

        contatoLabel5.setText("Data Inicial");
        pnlDataVencimento.add(contatoLabel5, new java.awt.GridBagConstraints());

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataVencimento.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataVencimento.add(txtDataVenciInicial, gridBagConstraints);

        // Focus loss on the final due-date field runs verificaDataVencimento, which can clear this
        // field.
        txtDataVenciFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataVenciFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataVencimento.add(txtDataVenciFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlDataVencimento, gridBagConstraints);

        pnlDataCompetencia.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Competencia", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCompetencia.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlDataCompetencia.setPreferredSize(new java.awt.Dimension(230, 60));

        contatoLabel7.setText("Data Inicial");
        pnlDataCompetencia.add(contatoLabel7, new java.awt.GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompetencia.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCompetencia.add(txtDataCompInicial, gridBagConstraints);

        // Focus loss on the final competence-date field runs verificaDataCompetencia, which can
        // clear this field.
        txtDataCompFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataCompFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompetencia.add(txtDataCompFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlDataCompetencia, gridBagConstraints);

        // The provision panel is 230 by 45. Its three radios sit side by side, with rdbTodos
        // placed explicitly at gridx 2.
        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Provisao do Titulo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(230, 45));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(230, 45));

        // In print, rdbProvisionados, rdbRealizados and rdbTodos become the
        // PROVISAO_INICIAL/PROVISAO_FINAL pairs 0..0, 1..1 and 0..1 respectively.
        ProvisaoTitulo.add(rdbProvisionados);
        rdbProvisionados.setText("Provisionados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbProvisionados, gridBagConstraints);

        ProvisaoTitulo.add(rdbRealizados);
        rdbRealizados.setText("Realizados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbRealizados, gridBagConstraints);

        ProvisaoTitulo.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo do Titulo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(230, 45));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(230, 45));

        // Which of these two radios is enabled and preselected is decided later by
        // liberarTipoTituloPagRec from the user's group settings. print turns rdbRecebimento into
        // PAG_REC 1 and anything else into 0.
        TipoTitulo.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbPagamento, gridBagConstraints);

        TipoTitulo.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        // The closing-text component sits on row 24, and its getResult value is sent as FECHO.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The print panel is the only component on this form's grid with a non-zero weighty. It
        // therefore absorbs all extra vertical space, and anchored NORTH, it keeps the form packed
        // at the top when the container is taller than needed.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // The eight sort radios form a four-column, two-row grid inside a 230 by 80 panel.
        // getOrdenacao maps each one to the column fragment sent as ORDENACAO.
        contatoPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar Relatorio", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel9.setMinimumSize(new java.awt.Dimension(230, 80));
        contatoPanel9.setPreferredSize(new java.awt.Dimension(230, 80));

        Ordenacao.add(rdbNumeroTitulo);
        rdbNumeroTitulo.setText("Numero do Titulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbNumeroTitulo, gridBagConstraints);

        Ordenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Identificador Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        contatoPanel9.add(rdbIdPessoa, gridBagConstraints);

        Ordenacao.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbMaiorValor, gridBagConstraints);

        Ordenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome da Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        contatoPanel9.add(rdbNomePessoa, gridBagConstraints);

        Ordenacao.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbDataVencimento, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbDataEmissao, gridBagConstraints);

        Ordenacao.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbMenorValor, gridBagConstraints);

        Ordenacao.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data de Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel9, gridBagConstraints);

        // Each filter checkbox panel uses an empty titled border only for its frame line. The
        // checkbox inside gets weightx 1.0 and a NORTHWEST anchor, so it hugs the left edge
        // instead of centring.
        pnlFiltrarDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCadastro.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarDataCadastro.setPreferredSize(new java.awt.Dimension(230, 30));

        chkDataCadastro.setText("Filtrar Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataCadastro.add(chkDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCadastro, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(230, 30));

        chkDataEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chkDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new java.awt.Dimension(230, 30));

        chkDataVencimento.setText("Filtrar Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataVencimento.add(chkDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlFiltrarDataCompetencia.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCompetencia.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarDataCompetencia.setPreferredSize(new java.awt.Dimension(230, 30));

        chkDataCompetencia.setText("Data de Competência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataCompetencia.add(chkDataCompetencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCompetencia, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(230, 30));

        // chkDatas is the master date switch. The four per-date checkboxes (cadastro, emissão,
        // vencimento, competência) become visible only while it is checked, through
        // enabledDisabledData. Print also uses it to gate the due-base filter.
        chkDatas.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraCobranca.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarCarteiraCobranca.setPreferredSize(new java.awt.Dimension(230, 30));

        chkCarteira.setText("Filtrar por Carteira de Cobrança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCarteiraCobranca.add(chkCarteira, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteiraCobranca, gridBagConstraints);

        pnlFiltrarTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDocumento.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarTipoDocumento.setPreferredSize(new java.awt.Dimension(230, 30));

        chkTipoDoc.setText("Filtrar por Tipo de Documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTipoDocumento.add(chkTipoDoc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoDocumento, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(230, 30));

        chkEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlFiltrarGrupoTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoTipoDocumento.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarGrupoTipoDocumento.setPreferredSize(new java.awt.Dimension(230, 30));

        chkGrupoTipoDoc.setText("Filtrar por Grupo de Tipo de Documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoTipoDocumento.add(chkGrupoTipoDoc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarGrupoTipoDocumento, gridBagConstraints);

        // Each RangeEntityFinderFrame spans gridwidth 4 and is tied to its checkbox in initFields.
        // print reads its initial and final identifiers only when that checkbox is selected, and
        // isValidBeforePrint asks it for isValidInfo under the same condition.
        pnlGrupoTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grupo de Tipo de Documento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlGrupoTipoDocumento, gridBagConstraints);

        pnlTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Documento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlTipoDocumento, gridBagConstraints);

        pnlCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Carteira de Cobrança", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlEmpresa, gridBagConstraints);

        // The due-base checkbox panel and its range panel are 652 pixels wide and anchored
        // PAGE_START without fill. In initFields, chkDatas is linked to this checkbox panel and
        // chkFiltrarDataVencimentoBase to the range panel.
        pnlFiltrarDataVencimentoBase.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataVencimentoBase.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataVencimentoBase.setText("Filtrar Data de Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimentoBase.add(chkFiltrarDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimentoBase, gridBagConstraints);

        pnlDataVencimentoBase.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataVencimentoBase.setPreferredSize(new java.awt.Dimension(652, 43));

        // This range field supplies both ends through getDataInicial and getDataFinal.
        // isValidBeforePrint requires both when the due-base filter is ticked, and print sends
        // both.
        pnlDataDeVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataVencimentoBase.add(pnlDataDeVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataVencimentoBase, gridBagConstraints);

        // In print, DATA_IMPRESSO is 0 when rdbImpressoDataVencimento is selected and 1 otherwise,
        // so rdbImpressoDataVencimentoBase itself is never read.
        pnlDataImpresso.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data que será impresso", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlDataImpresso.setPreferredSize(new java.awt.Dimension(652, 45));

        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);
    }

    /**
     * Each focus-lost handler only delegates to the matching verifica method. The four date pairs
     * are independent and share no state.
     */
    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
        verificaDatas();
    }//GEN-LAST:event_txtDataFinalFocusLost

    private void txtDataEmissaoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataEmissaoFinalFocusLost
        verificaDataEmissao();
    }//GEN-LAST:event_txtDataEmissaoFinalFocusLost

    private void txtDataVenciFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataVenciFinalFocusLost
        verificaDataVencimento();
    }//GEN-LAST:event_txtDataVenciFinalFocusLost

    private void txtDataCompFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataCompFinalFocusLost
        verificaDataCompetencia();
    }//GEN-LAST:event_txtDataCompFinalFocusLost

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup DataImpresso;
    /**
     * Ordenacao holds the eight sort radios, ProvisaoTitulo the three provision radios, TipoTitulo
     * the two payment/receipt radios and DataImpresso, declared just above, the two printed-date
     * radios.
     */
    private contato.swing.ContatoButtonGroup Ordenacao;
    private contato.swing.ContatoButtonGroup ProvisaoTitulo;
    private contato.swing.ContatoButtonGroup TipoTitulo;
    private contato.swing.ContatoCheckBox chkCarteira;
    private contato.swing.ContatoCheckBox chkDataCadastro;
    private contato.swing.ContatoCheckBox chkDataCompetencia;
    private contato.swing.ContatoCheckBox chkDataEmissao;
    private contato.swing.ContatoCheckBox chkDataVencimento;
    private contato.swing.ContatoCheckBox chkDatas;
    private contato.swing.ContatoCheckBox chkEmpresa;
    private contato.swing.ContatoCheckBox chkFiltrarDataVencimentoBase;
    private contato.swing.ContatoCheckBox chkGrupoTipoDoc;
    private contato.swing.ContatoCheckBox chkTipoDoc;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel9;
    private RangeEntityFinderFrame pnlCarteiraCobranca;
    private contato.swing.ContatoPanel pnlDataCadastro;
    private contato.swing.ContatoPanel pnlDataCompetencia;
    private contato.swing.ContatoRangeDateField pnlDataDeVencimentoBase;
    private contato.swing.ContatoPanel pnlDataEmissao;
    private contato.swing.ContatoPanel pnlDataImpresso;
    private contato.swing.ContatoPanel pnlDataVencimento;
    private contato.swing.ContatoPanel pnlDataVencimentoBase;
    private RangeEntityFinderFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarCarteiraCobranca;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarDataCadastro;
    private contato.swing.ContatoPanel pnlFiltrarDataCompetencia;
    private contato.swing.ContatoPanel pnlFiltrarDataEmissao;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimento;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimentoBase;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarGrupoTipoDocumento;
    private contato.swing.ContatoPanel pnlFiltrarTipoDocumento;
    private RangeEntityFinderFrame pnlGrupoTipoDocumento;
    private RangeEntityFinderFrame pnlTipoDocumento;
    private PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbDataEmissao;
    private contato.swing.ContatoRadioButton rdbDataVencimento;
    private contato.swing.ContatoRadioButton rdbDataVencimentoBase;
    private contato.swing.ContatoRadioButton rdbIdPessoa;
    private contato.swing.ContatoRadioButton rdbImpressoDataVencimento;
    private contato.swing.ContatoRadioButton rdbImpressoDataVencimentoBase;
    private contato.swing.ContatoRadioButton rdbMaiorValor;
    private contato.swing.ContatoRadioButton rdbMenorValor;
    private contato.swing.ContatoRadioButton rdbNomePessoa;
    private contato.swing.ContatoRadioButton rdbNumeroTitulo;
    private contato.swing.ContatoRadioButton rdbPagamento;
    private contato.swing.ContatoRadioButton rdbProvisionados;
    private contato.swing.ContatoRadioButton rdbRealizados;
    private contato.swing.ContatoRadioButton rdbRecebimento;
    private contato.swing.ContatoRadioButton rdbTodos;
    private contato.swing.ContatoDateTextField txtDataCompFinal;
    private contato.swing.ContatoDateTextField txtDataCompInicial;
    private contato.swing.ContatoDateTextField txtDataEmissaoFinal;
    private contato.swing.ContatoDateTextField txtDataEmissaoInicial;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoDateTextField txtDataVenciFinal;
    private contato.swing.ContatoDateTextField txtDataVenciInicial;
    // End of variables declaration//GEN-END:variables

    @Override
    public void print(String name, int op) {

        // Every date field is read and put in the map whether or not its filter checkbox is
        // ticked. A date typed before its filter was switched off is therefore still sent,
        // alongside that filter's unchecked flag value.
        Date dataCadastroInicial = txtDataInicial.getCurrentDate();
        Date dataCadastroFinal = txtDataFinal.getCurrentDate();

        Date dataVencimentoInicial = txtDataVenciInicial.getCurrentDate();
        Date dataVencimentoFinal = txtDataVenciFinal.getCurrentDate();

        Date dataCompetenciaInicial = txtDataCompInicial.getCurrentDate();
        Date dataCompetenciaFinal = txtDataCompFinal.getCurrentDate();

        Date dataEmissaoInicial = txtDataEmissaoInicial.getCurrentDate();
        Date dataEmissaoFinal = txtDataEmissaoFinal.getCurrentDate();

        Integer provisaoInicial = null;
        Integer provisaoFinal = null;

        if (rdbRealizados.isSelected()) {
            provisaoInicial = 1;
            provisaoFinal = 1;
        } else if (rdbProvisionados.isSelected()) {
            provisaoInicial = 0;
            provisaoFinal = 0;
        } else if (rdbTodos.isSelected()) {
            provisaoInicial = 0;
            provisaoFinal = 1;
        }

        // Raw map from report parameter name to value. The keys are the names the exported report
        // receives, so renaming or retyping an entry here changes what the report sees.
        HashMap h = new HashMap();

        // The LEACH_* entries carry the isSelectedFlag object as returned. The FILTRAR_DATA_*
        // entries just below narrow the same kind of flag to an int with intValue. Keep each key's
        // value type as it is, because the receiver gets the objects unchanged.
        h.put("LEACH_CARTEIRA", chkCarteira.isSelectedFlag());
        h.put("LEACH_EMPRESA", chkEmpresa.isSelectedFlag());
        h.put("LEACH_DATA", chkDatas.isSelectedFlag());
        h.put("LEACH_TIPO_DOC", chkTipoDoc.isSelectedFlag());
        h.put("LEACH_GRUPO_TIPO_DOC", chkGrupoTipoDoc.isSelectedFlag());

        h.put("FILTRAR_DATA_CADASTRO", chkDataCadastro.isSelectedFlag().intValue());
        h.put("FILTRAR_DATA_EMISSAO", chkDataEmissao.isSelectedFlag().intValue());
        h.put("FILTRAR_DATA_COMPETENCIA", chkDataCompetencia.isSelectedFlag().intValue());
        h.put("FILTRAR_DATA_VENCIMENTO", chkDataVencimento.isSelectedFlag().intValue());

        h.put("DATA_CADASTRO_INICIAL", dataCadastroInicial);
        h.put("DATA_CADASTRO_FINAL", dataCadastroFinal);
        h.put("DATA_COMPETENCIA_INICIAL", dataCompetenciaInicial);
        h.put("DATA_COMPETENCIA_FINAL", dataCompetenciaFinal);
        h.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
        h.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
        h.put("DATA_VENCIMENTO_INICIAL", dataVencimentoInicial);
        h.put("DATA_VENCIMENTO_FINAL", dataVencimentoFinal);

        // FILTRAR_DATA_VENCIMENTO_BASE follows chkFiltrarDataVencimentoBase only while chkDatas is
        // checked; otherwise it copies chkDatas's own unchecked flag. This gate matters because
        // unchecking chkDatas runs initPanelsFiltrarDatas, which clears only the four other date
        // checkboxes. A ticked due-base checkbox can therefore remain ticked while hidden.
        h.put("FILTRAR_DATA_VENCIMENTO_BASE", chkDatas.isSelected() ? chkFiltrarDataVencimentoBase.isSelectedFlag() : chkDatas.isSelectedFlag());
        h.put("DATA_VENCIMENTO_BASE_INICIAL", pnlDataDeVencimentoBase.getDataInicial());
        h.put("DATA_VENCIMENTO_BASE_FINAL", pnlDataDeVencimentoBase.getDataFinal());

        h.put("PROVISAO_INICIAL", provisaoInicial);
        h.put("PROVISAO_FINAL", provisaoFinal);
        // Entity ranges are added only when their checkbox is ticked; otherwise these keys are
        // absent from the map rather than mapped to null. The finder identifiers are cast to Long
        // and narrowed with intValue, which keeps only the low 32 bits of any identifier above
        // Integer.MAX_VALUE.
        if (chkCarteira.isSelected()){
            h.put("ID_CARTEIRA_INICIAL", ((Long) pnlCarteiraCobranca.getIdentificadorCodigoInicial()).intValue());
            h.put("ID_CARTEIRA_FINAL", ((Long) pnlCarteiraCobranca.getIdentificadorCodigoFinal()).intValue());
        }
        if (chkEmpresa.isSelected()){
            h.put("ID_EMPRESA_INICIAL", ((Long) pnlEmpresa.getIdentificadorCodigoInicial()).intValue());
            h.put("ID_EMPRESA_FINAL", ((Long) pnlEmpresa.getIdentificadorCodigoFinal()).intValue());
        }
        if (chkTipoDoc.isSelected()){
            h.put("ID_TIPO_DOCUMENTO_INICIAL", ((Long) pnlTipoDocumento.getIdentificadorCodigoInicial()).intValue());
            h.put("ID_TIPO_DOCUMENTO_FINAL", ((Long) pnlTipoDocumento.getIdentificadorCodigoFinal()).intValue());

            // Besides its identifiers, the document-type filter sends the names of the start and
            // end TipoDoc objects taken from the finder. The isValidInfo call in
            // isValidBeforePrint is the only check made before these getNome calls.
            h.put("TIPO_DOC_INICIAL", ((TipoDoc) pnlTipoDocumento.getCurrentObjectInicial()).getNome());
            h.put("TIPO_DOC_FINAL", ((TipoDoc) pnlTipoDocumento.getCurrentObjectFinal()).getNome());
        }
        if (chkGrupoTipoDoc.isSelected()){
            h.put("ID_GRUPO_TIPO_DOC_INICIAL", ((Long) pnlGrupoTipoDocumento.getIdentificadorCodigoInicial()).intValue());
            h.put("ID_GRUPO_TIPO_DOC_FINAL", ((Long) pnlGrupoTipoDocumento.getIdentificadorCodigoFinal()).intValue());
        }

        // DATA_IMPRESSO and PAG_REC are always sent. PAG_REC is a Short, 1 for rdbRecebimento and
        // 0 otherwise, so it would also be 0 with neither radio selected, which isValidBeforePrint
        // blocks.
        h.put("DATA_IMPRESSO", rdbImpressoDataVencimento.isSelected() ? 0 : 1);

        h.put("PAG_REC", rdbRecebimento.isSelected() ? new Short("1") : new Short("0"));
        h.put("FECHO", completaFechoRelatorioFrame1.getResult());
        // ORDENACAO is the column fragment chosen by getOrdenacao, for example "T.data_vencimento"
        // when sorting by due date.
        h.put("ORDENACAO", getOrdenacao());
        // The report file is resolved under CoreReportUtil.getNewPathListagens() and exported with
        // the op value passed into print. Only ExceptionService is caught; any other runtime
        // exception, such as a failed cast above, propagates to the caller.
        try {
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_GERAL_TITULOS.jasper", h, op);

        } catch (ExceptionService ex) {
            // On export failure the error is both logged and printed to standard error, and the
            // user sees an error dialog; the map is discarded.
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao gerar relatï¿½rio.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failure shows one dialog,
     * and for the date and radio checks it moves focus to the offending field. Range order uses
     * Date.before, so equal start and end dates pass. For example, an emission range starting and
     * ending on the 10th is valid, while an initial date of the 10th with a final date of the 9th
     * is rejected.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Every date-range check, the due-base one included, applies only while chkDatas is
        // checked. Within it, only the sub-filters that are ticked are checked.
        if (chkDatas.isSelected()) {
            if (chkDataCadastro.isSelected()) {
                if (txtDataInicial.getCurrentDate() == null) {
                    DialogsHelper.showError(" Informa a Data Inicial de Cadastro.");
                    txtDataInicial.requestFocus();
                    return false;
                }

                if (txtDataFinal.getCurrentDate() == null) {
                    DialogsHelper.showError(" Informar a Data Final de Cadastro.");
                    txtDataFinal.requestFocus();
                    return false;
                }

                // The two null checks above must come first. Without them getCurrentDate could
                // return null here, and before would throw NullPointerException instead of showing
                // a dialog.
                if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                    DialogsHelper.showError("Data Inicial de Cadastro nï¿½o pode ser maior que a Data Final de Cadastro.");
                    txtDataInicial.requestFocus();
                    return false;
                }
            }

            // Competence-date range, checked with the same three steps: start present, end
            // present, end not before start.
            if (chkDataCompetencia.isSelected()) {
                if (txtDataCompInicial.getCurrentDate() == null) {
                    DialogsHelper.showError(" Informe a Data Inicial de compensaï¿½ï¿½o");
                    txtDataCompInicial.requestFocus();
                    return false;
                }

                if (txtDataCompFinal.getCurrentDate() == null) {
                    DialogsHelper.showError(" Informe a Data Final de compensaï¿½ï¿½o.");
                    txtDataCompFinal.requestFocus();
                    return false;
                }

                if (txtDataCompFinal.getCurrentDate().before(txtDataCompInicial.getCurrentDate())) {
                    DialogsHelper.showError("Data Inicial de Compensaï¿½ï¿½o nï¿½o pode ser maior que a Data Final de Compensaï¿½ï¿½o");
                    txtDataCompInicial.requestFocus();
                    return false;
                }
            }

            // Emission-date range, checked with the same three steps as above.
            if (chkDataEmissao.isSelected()) {
                if (txtDataEmissaoInicial.getCurrentDate() == null) {
                    DialogsHelper.showError(" Informe a Data Inicial de Emissï¿½o.");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                }

                if (txtDataEmissaoFinal.getCurrentDate() == null) {
                    DialogsHelper.showError(" Informe a Data Final de Emissï¿½o. ");
                    txtDataEmissaoFinal.requestFocus();
                    return false;
                }

                if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                    DialogsHelper.showError("Data Inicial de Emissï¿½o nï¿½o pode ser maior que a Data Final de Emissï¿½o.");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                }
            }

            // Due-date range, checked with the same three steps as above.
            if (chkDataVencimento.isSelected()) {
                if (txtDataVenciInicial.getCurrentDate() == null) {
                    DialogsHelper.showError(" Informe a Data Inicial de Vencimento. ");
                    txtDataVenciInicial.requestFocus();
                    return false;
                }

                if (txtDataVenciFinal.getCurrentDate() == null) {
                    DialogsHelper.showError(" Informe a Data Final de vencimento. ");
                    txtDataVenciFinal.requestFocus();
                    return false;
                }

                if (txtDataVenciFinal.getCurrentDate().before(txtDataVenciInicial.getCurrentDate())) {
                    DialogsHelper.showError("Data Inicial de Vencimento nï¿½o pode ser maior que a Data Final de Vencimento. ");
                    txtDataVenciInicial.requestFocus();
                    return false;
                }
            }

            // The due-base range is checked only for both ends being present. No start-after-end
            // test is made here, and no field receives focus.
            if (chkFiltrarDataVencimentoBase.isSelected() && (pnlDataDeVencimentoBase.getDataInicial() == null || pnlDataDeVencimentoBase.getDataFinal() == null)) {
                DialogsHelper.showError("Primeiro informe a Data de Vencimento Base Inicial e Final!");
                return false;
            }

        }

        // The provision and payment/receipt radios are checked whether or not chkDatas is ticked,
        // because print always sends PROVISAO_* and PAG_REC.
        if (!rdbProvisionados.isSelected() && !rdbRealizados.isSelected() && !rdbTodos.isSelected()) {
            DialogsHelper.showError(" Selecione uma provisï¿½o de Titulo.");
            rdbProvisionados.requestFocus();
            return false;
        }

        if ((!rdbPagamento.isSelected()) && (!rdbRecebimento.isSelected())) {
            DialogsHelper.showError(" Selecione o Tipo de relatorio.");
            rdbPagamento.requestFocus();
            return false;
        }

        // For each ticked entity filter, the finder's own isValidInfo decides. A false result ends
        // validation, and this method shows no dialog for these four cases.
        if ((chkCarteira.isSelected()) && !(pnlCarteiraCobranca.isValidInfo())) {
            return false;
        }

        if ((chkEmpresa.isSelected()) && !(pnlEmpresa.isValidInfo())) {
            return false;
        }

        if ((chkTipoDoc.isSelected()) && !(pnlTipoDocumento.isValidInfo())) {
            return false;
        }

        if ((chkGrupoTipoDoc.isSelected()) && !(pnlGrupoTipoDocumento.isValidInfo())) {
            return false;
        }

        // Reached only when every applicable check passed. A true result says nothing about
        // unticked filters, whose widgets print still reads.
        return true;
    }

    /**
     * Acts only when both dates are present, so a half-filled range is left for
     * isValidBeforePrint. If the start is strictly after the end, for example initial 15 and final
     * 14, it clears the final field and returns focus to the initial one. Equal dates are kept.
     */
    private void verificaDatas() {
        if (txtDataInicial.getCurrentDate() != null && txtDataFinal.getCurrentDate() != null
                && txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError(" Data inicial nao pode ser maior que a data final.");
            txtDataFinal.clear();
            txtDataInicial.requestFocus();
        }

    }

    /**
     * Same rule as verificaDatas applied to the emission pair: both present and the start strictly
     * after the end clears txtDataEmissaoFinal.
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
     * Same rule applied to the due-date pair, clearing txtDataVenciFinal when the start is later
     * than the end.
     */
    private void verificaDataVencimento() {
        if (txtDataVenciInicial.getCurrentDate() != null && txtDataVenciFinal.getCurrentDate() != null
                && txtDataVenciInicial.getCurrentDate().after(txtDataVenciFinal.getCurrentDate())) {
            DialogsHelper.showError(" Data inicial de vencimento pode ser maior que a data final.");
            txtDataVenciFinal.clear();
            txtDataVenciInicial.requestFocus();
        }
    }

    /**
     * Same rule applied to the competence pair, clearing txtDataCompFinal when the start is later
     * than the end.
     */
    private void verificaDataCompetencia() {
        if (txtDataCompInicial.getCurrentDate() != null && txtDataCompFinal.getCurrentDate() != null
                && txtDataCompInicial.getCurrentDate().after(txtDataCompFinal.getCurrentDate())) {
            DialogsHelper.showError(" Data inicial de compensaï¿½ï¿½ao pode ser maior que a data final.");
            txtDataCompFinal.clear();
            txtDataCompInicial.requestFocus();
        }
    }

    private void initFields() {
        rdbNumeroTitulo.setSelected(true);
        rdbTodos.setSelected(true);
        liberarTipoTituloPagRec();
        rdbImpressoDataVencimento.setSelected(true);
        // pnlTipoDocumento is hidden directly here; this method makes no such call for the other
        // three finders.
        pnlTipoDocumento.setVisible(false);

        // Each checkbox is linked to the panel whose visibility it controls. chkDatas is linked to
        // the due-base checkbox panel and chkFiltrarDataVencimentoBase to the due-base range, and
        // both of these calls pass an extra true argument.
        chkGrupoTipoDoc.addComponentToControlVisibility(pnlGrupoTipoDocumento);
        chkTipoDoc.addComponentToControlVisibility(pnlTipoDocumento);
        chkCarteira.addComponentToControlVisibility(pnlCarteiraCobranca);
        chkEmpresa.addComponentToControlVisibility(pnlEmpresa);
        chkDatas.addComponentToControlVisibility(pnlFiltrarDataVencimentoBase, true);
        chkFiltrarDataVencimentoBase.addComponentToControlVisibility(pnlDataVencimentoBase, true);
    }

    /**
     * Dispatches on the event source for the five date checkboxes. chkCarteira and chkEmpresa are
     * also registered in initEvent but match no branch, so their events end here with no effect.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkDatas)) {
            enabledDisabledData();
        } else if (e.getSource().equals(chkDataCadastro)) {
            enabledPanelDataCadastro();
        } else if (e.getSource().equals(chkDataEmissao)) {
            enabledPanelDataEmissao();
        } else if (e.getSource().equals(chkDataCompetencia)) {
            enabledPanelDataCompetencia();
        } else if (e.getSource().equals(chkDataVencimento)) {
            enabledPanelDataVencimento();
        }
    }

    /**
     * Checking chkDatas only reveals the four per-date checkboxes; each date panel appears once
     * its own checkbox is ticked. Unchecking chkDatas hides the date panels first, then hides and
     * clears the four checkboxes.
     */
    private void enabledDisabledData() {
        if (chkDatas.isSelected()) {
            setPanelsFiltrarDatas();
        } else {
            // initPanelsData is called explicitly rather than relying on the cleared checkboxes to
            // hide their panels through actionPerformed.
            initPanelsData();
            initPanelsFiltrarDatas();
        }
    }

    /**
     * Hides all four date-range panels without clearing their fields. Dates typed earlier survive
     * and are still read by print.
     */
    private void initPanelsData() {
        pnlDataCadastro.setVisible(false);
        pnlDataCompetencia.setVisible(false);
        pnlDataEmissao.setVisible(false);
        pnlDataVencimento.setVisible(false);
    }

    /**
     * Registers this panel as the print panel's listener, which is how print and
     * isValidBeforePrint are reached.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        // Stores an ACCESS client property of -10 on this panel, available to other code through
        // getClientProperty.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Seven checkboxes report to actionPerformed. chkTipoDoc, chkGrupoTipoDoc and
     * chkFiltrarDataVencimentoBase are not registered and rely only on the visibility links set in
     * initFields.
     */
    private void initEvent() {
        chkCarteira.addActionListener(this);
        chkDatas.addActionListener(this);
        chkEmpresa.addActionListener(this);
        chkDataCadastro.addActionListener(this);
        chkDataCompetencia.addActionListener(this);
        chkDataEmissao.addActionListener(this);
        chkDataVencimento.addActionListener(this);
    }

    /**
     * Each enabledPanel method copies its checkbox's selection into the visibility of one date
     * panel. The four methods are independent of one another.
     */
    private void enabledPanelDataCadastro() {
        if (chkDataCadastro.isSelected()) {
            pnlDataCadastro.setVisible(true);
        } else {
            pnlDataCadastro.setVisible(false);
        }
    }

    private void enabledPanelDataEmissao() {
        if (chkDataEmissao.isSelected()) {
            pnlDataEmissao.setVisible(true);
        } else {
            pnlDataEmissao.setVisible(false);
        }
    }

    private void enabledPanelDataCompetencia() {
        if (chkDataCompetencia.isSelected()) {
            pnlDataCompetencia.setVisible(true);
        } else {
            pnlDataCompetencia.setVisible(false);
        }
    }

    private void enabledPanelDataVencimento() {
        if (chkDataVencimento.isSelected()) {
            pnlDataVencimento.setVisible(true);
        } else {
            pnlDataVencimento.setVisible(false);
        }
    }

    /**
     * Makes the four per-date checkbox panels visible but leaves the boxes' own selection as it
     * is, which initPanelsFiltrarDatas has already cleared.
     */
    private void setPanelsFiltrarDatas() {
        pnlFiltrarDataCadastro.setVisible(true);
        pnlFiltrarDataCompetencia.setVisible(true);
        pnlFiltrarDataEmissao.setVisible(true);
        pnlFiltrarDataVencimento.setVisible(true);
    }

    /**
     * Resets the sub-filters by hiding their four panels and unchecking their boxes. After
     * chkDatas is switched off, FILTRAR_DATA_CADASTRO, _EMISSAO, _COMPETENCIA and _VENCIMENTO
     * therefore go out unticked. Also runs once at construction.
     */
    private void initPanelsFiltrarDatas() {
        pnlFiltrarDataCadastro.setVisible(false);
        pnlFiltrarDataCompetencia.setVisible(false);
        pnlFiltrarDataEmissao.setVisible(false);
        pnlFiltrarDataVencimento.setVisible(false);
        chkDataCadastro.setSelected(false);
        chkDataCompetencia.setSelected(false);
        chkDataEmissao.setSelected(false);
        chkDataVencimento.setSelected(false);
    }

    /**
     * Returns the sort expression sent as ORDENACAO, built on the table aliases T and P. The two
     * value options carry their own asc or desc, while the others carry no direction. Radios are
     * tested in this fixed order and the first selected one wins; for example, with rdbMaiorValor
     * selected the result is "t.valor desc".
     */
    private String getOrdenacao() {
        if (rdbNumeroTitulo.isSelected()) {
            return "T.id_titulo";
        } else if (rdbIdPessoa.isSelected()) {
            return "P.id_pessoa";
        } else if (rdbNomePessoa.isSelected()) {
            return "P.nome";
        } else if (rdbDataEmissao.isSelected()) {
            return "T.data_emissao";
        } else if (rdbDataVencimento.isSelected()) {
            return "T.data_vencimento";
        } else if (rdbDataVencimentoBase.isSelected()) {
            return "T.data_vencimento_base";
        } else if (rdbMenorValor.isSelected()) {
            return "t.valor asc";
        } else if (rdbMaiorValor.isSelected()) {
            return "t.valor desc";
        } else {
            // Empty string when no sort radio is selected. initFields selects rdbNumeroTitulo at
            // construction, so this branch is reached only if that selection is later cleared.
            return "";
        }
    }

    /**
     * Gives each range finder the DAO it searches with: the document-type finder uses
     * CoreDAOFactory, the other three use DAOFactory. Must run after initComponents, which creates
     * the finders.
     */
    private void initDAOs() {
        pnlGrupoTipoDocumento.setBaseDAO(DAOFactory.getInstance().getDAOGrupoTipoDoc());
        pnlTipoDocumento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());
        pnlCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
    }

    /**
     * Reads the logged-in user's group and converts its configured tipoTitulo through
     * EnumConstTituloPagRecRel.get. A receipt-only setting disables rdbPagamento and selects
     * rdbRecebimento, a payment-only setting does the reverse, and anything else enables both with
     * rdbPagamento preselected. The group and its configurations are dereferenced without checks,
     * so construction needs StaticObjects to hold a group with configurations.
     */
    private void liberarTipoTituloPagRec() {
        Grupo vo = StaticObjects.getGrupoUsuario();
        // Any result that is neither receipt nor payment falls to the final else, which leaves
        // both radios usable.
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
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
