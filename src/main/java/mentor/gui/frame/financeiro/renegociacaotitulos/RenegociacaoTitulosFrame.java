/*
 * Lets a user renegotiate open titles: a search with provisao equal to 1, a positive valorSaldo
 * and the chosen pag/rec type fills the table of titles to be replaced, and the user then sets
 * dates, installment count, interest, fine, discount and embedded amounts. Pressing the replace
 * button copies every field into a fresh RenegociacaoTitulos through screenToCurrentObject and
 * asks a titles utility to build the new titles, which fill the second table as maps keyed
 * "titulo". Saving scales the representatives' commission bases, optionally creates an accounting
 * batch, and sends everything to a substitution service that saves the renegotiation and settles
 * the old titles in one settlement group. The generated titles then get their management entries'
 * history rewritten, and for receivables boletos may be produced. Focus-lost handlers keep
 * embedded values and percentages in step and rebuild the installments once generated titles
 * exist, while edit, clone and delete are refused.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosGeradosColumnModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosGeradosTableModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosSubstituidosColumnModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosSubstituidosTableModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.popup.RenegociacaoTituloPopup;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Registers itself as the FocusListener of the numeric fields in initFields, so every focus-lost
 * on them lands in focusLost below; OptionMenuClass supplies the single extra menu option handled
 * by getOptions and processOption.
 */
public class RenegociacaoTitulosFrame extends BasePanel implements OptionMenuClass, FocusListener {

    /**
     * Holds the update timestamp between loading and saving because no field shows it:
     * currentObjectToScreen stores it and screenToCurrentObject copies it onto the new object it
     * builds, so the saved object keeps the timestamp it was loaded with.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(RenegociacaoTitulosFrame.class);
    private ContatoButton btnAddTitulos;
    private ContatoButton btnRemoveTitulos;
    private ContatoButton btnSubstituirTitulos;
    private ContatoCheckBox chkGerarLancamentoAdicional;
    private ContatoCheckBox chkVariarDatas;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbTipoDocFinaceiro;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup grupoGerarSobre;
    private ContatoButtonGroup grupoPagRecPesquisa;
    private ContatoButtonGroup grupoTipoTitulo;
    private ContatoButtonGroup grupoTitulo;
    private ContatoLabel jLabel22;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jscroll2;
    private ContatoLabel lblNrLote;
    private ContatoLabel lblVrDescEmb;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlGerarSobreDias;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private ContatoPanel pnlPagRecPesquisa;
    private ContatoPanel pnlPesquisas;
    private PlanoContaSearchFrame pnlPlanoContaCred;
    private PlanoContaSearchFrame pnlPlanoContaDeb;
    private ContatoPanel pnlTitulos;
    private ContatoPanel pnlValor;
    private ContatoPanel pnlbuttonsResponsaveis2;
    private ContatoRadioButton rdbGerarDatasFixas;
    private ContatoRadioButton rdbGerarSobNrParc;
    private ContatoRadioButton rdbPagPesquisa;
    private ContatoRadioButton rdbRecPesquisa;
    /**
     * Rows are the Titulo objects to be replaced; confirmAction, the value checks and the embedded
     * calculations all read them straight from this table.
     */
    private ContatoTable tblTitulos;
    /**
     * Rows are HashMaps, not titles: the new Titulo sits under the "titulo" key and, when built by
     * carregaParcelasTitulos, the list of replaced titles sits under "oldTitulos".
     */
    private ContatoTable tblTitulosGerados;
    private ContatoDateTextField txtDataBaixa;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencInicial;
    private ContatoDoubleTextField txtDesconto;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdGrupoBaixa;
    private ContatoDoubleTextField txtJuros;
    private ContatoDoubleTextField txtJurosEmbutidos;
    private ContatoDoubleTextField txtMulta;
    private ContatoDoubleTextField txtMultaEmbutida;
    private ContatoIntegerTextField txtNrDiasParcelas;
    private ContatoLongTextField txtNrLote;
    private ContatoIntegerTextField txtNrParcelas;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtPercJurosEmbutidos;
    private ContatoDoubleTextField txtPercMultaEmbutida;
    private ContatoDoubleTextField txtValorAdicional;
    private ContatoDoubleTextField txtVrDescEmb;

    /**
     * The order matters: initTable and initFields both work on widgets that only exist after
     * initComponents, and initTable swaps the placeholder table models created there for the real
     * ones.
     */
    public RenegociacaoTitulosFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Lays out the panel on a GridBagLayout: header on row 1, the description, settlement date and
     * settlement group id on row 2, and the tabbed pane on row 3 with the general data tab and the
     * additional entry tab.
     */
    private void initComponents() {

        grupoTipoTitulo = new ContatoButtonGroup();
        grupoGerarSobre = new ContatoButtonGroup();
        grupoTitulo = new ContatoButtonGroup();
        grupoPagRecPesquisa = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        btnSubstituirTitulos = new ContatoButton();
        pnlValor = new ContatoPanel();
        jLabel5 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        jLabel6 = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTextField();
        pnlGerarSobreDias = new ContatoPanel();
        rdbGerarSobNrParc = new ContatoRadioButton();
        rdbGerarDatasFixas = new ContatoRadioButton();
        txtNrDiasParcelas = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        chkVariarDatas = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        txtJurosEmbutidos = new ContatoDoubleTextField();
        txtJuros = new ContatoDoubleTextField();
        txtDesconto = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtNrParcelas = new ContatoIntegerTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtMulta = new ContatoDoubleTextField();
        txtValorAdicional = new ContatoDoubleTextField();
        txtMultaEmbutida = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtPercJurosEmbutidos = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtPercMultaEmbutida = new ContatoDoubleTextField();
        txtVrDescEmb = new ContatoDoubleTextField();
        lblVrDescEmb = new ContatoLabel();
        jLabel22 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        txtDataVencInicial = new ContatoDateTextField();
        jLabel7 = new ContatoLabel();
        pnlTitulos = new ContatoPanel();
        pnlbuttonsResponsaveis2 = new ContatoPanel();
        btnRemoveTitulos = new ContatoButton();
        btnAddTitulos = new ContatoButton();
        jscroll2 = new JScrollPane();
        tblTitulos = new ContatoTable();
        pnlPagRecPesquisa = new ContatoPanel();
        rdbPagPesquisa = new ContatoRadioButton();
        rdbRecPesquisa = new ContatoRadioButton();
        pnlPesquisas = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        cmbTipoDocFinaceiro = new ContatoComboBox();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        contatoLabel14 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        chkGerarLancamentoAdicional = new ContatoCheckBox();
        pnlPlanoContaDeb = new PlanoContaSearchFrame();
        pnlPlanoContaCred = new PlanoContaSearchFrame();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        lblNrLote = new ContatoLabel();
        txtNrLote = new ContatoLongTextField();
        contatoPanel4 = new ContatoPanel();
        jLabel8 = new ContatoLabel();
        txtDataBaixa = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdGrupoBaixa = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 200));
        jScrollPane1.setPreferredSize(new Dimension(500, 200));

        // Placeholder model with four empty columns; initTable replaces it with
        // TitulosGeradosTableModel before the panel is used.
        tblTitulosGerados.setModel(new DefaultTableModel(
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
        // Mouse clicks go to goToTitulo, which only reacts to the right button on a selected row.
        tblTitulosGerados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblTitulosGeradosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosGerados);

        // Inside the general data tab the rows run top to bottom: pag/rec choice on 3, titles to
        // replace on 4, search combos on 5, values on 7, the replace button on 8 and the generated
        // titles on 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnSubstituirTitulos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnSubstituirTitulos.setText("Substituir Títulos");
        btnSubstituirTitulos.setMaximumSize(new Dimension(150, 20));
        btnSubstituirTitulos.setMinimumSize(new Dimension(150, 20));
        btnSubstituirTitulos.setPreferredSize(new Dimension(150, 20));
        // The replace button is the only direct way to run carregaParcelasTitulos; focusLost also
        // calls it, but only after generated titles already exist.
        btnSubstituirTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSubstituirTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        contatoPanel2.add(btnSubstituirTitulos, gridBagConstraints);

        pnlValor.setMaximumSize(new Dimension(200, 200));
        pnlValor.setMinimumSize(new Dimension(600, 130));
        pnlValor.setName(""); // NOI18N
        pnlValor.setPreferredSize(new Dimension(600, 125));

        jLabel5.setText("Data Venc. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(jLabel5, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(txtDataEmissao, gridBagConstraints);

        jLabel6.setText("Data Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(jLabel6, gridBagConstraints);

        txtDataCompetencia.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(txtDataCompetencia, gridBagConstraints);

        pnlGerarSobreDias.setMinimumSize(new Dimension(372, 90));
        pnlGerarSobreDias.setPreferredSize(new Dimension(372, 90));

        // Both generation radios share grupoGerarSobre, so selecting one clears the other and
        // screenToCurrentObject can derive tipoGeracao from rdbGerarDatasFixas alone.
        grupoGerarSobre.add(rdbGerarSobNrParc);
        rdbGerarSobNrParc.setText("Gerar sob Nr dias entre parcelas");
        rdbGerarSobNrParc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGerarSobNrParcActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGerarSobreDias.add(rdbGerarSobNrParc, gridBagConstraints);

        grupoGerarSobre.add(rdbGerarDatasFixas);
        rdbGerarDatasFixas.setText("Gerar Sobre datas Fixas");
        rdbGerarDatasFixas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGerarDatasFixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlGerarSobreDias.add(rdbGerarDatasFixas, gridBagConstraints);

        // Sits beside the fixed-dates radio but is enabled only while the
        // days-between-installments radio is chosen; the fixed-dates handler disables and clears
        // it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGerarSobreDias.add(txtNrDiasParcelas, gridBagConstraints);

        contatoLabel2.setText("Nr.Dias entre Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(9, 5, 0, 0);
        pnlGerarSobreDias.add(contatoLabel2, gridBagConstraints);

        chkVariarDatas.setText("Variar Data de Competencia/Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarSobreDias.add(chkVariarDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(pnlGerarSobreDias, gridBagConstraints);

        contatoPanel1.setMaximumSize(new Dimension(421, 92));

        txtJurosEmbutidos.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtJurosEmbutidos, gridBagConstraints);

        txtJuros.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtJuros, gridBagConstraints);

        txtDesconto.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDesconto, gridBagConstraints);

        contatoLabel5.setText("Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Perc. Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel8.setText("Juros Embutido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        contatoLabel1.setText("Nr. Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel1.add(txtNrParcelas, gridBagConstraints);

        contatoLabel9.setText("Valor Adicional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Perc. Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Multa Embutida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorAdicional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMultaEmbutida, gridBagConstraints);

        contatoLabel12.setText("Perc. Juros Embutido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        txtPercJurosEmbutidos.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPercJurosEmbutidos, gridBagConstraints);

        contatoLabel13.setText("Perc. Multa Embutida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPercMultaEmbutida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVrDescEmb, gridBagConstraints);

        lblVrDescEmb.setText("Vr. Desc. Emb.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblVrDescEmb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(contatoPanel1, gridBagConstraints);

        jLabel22.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 1, 0, 0);
        pnlValor.add(jLabel22, gridBagConstraints);

        txtObservacao.setToolTipText("Observações do Título");
        txtObservacao.setMinimumSize(new Dimension(500, 18));
        txtObservacao.setPreferredSize(new Dimension(500, 18));
        txtObservacao.putClientProperty("ACCESS", 1);
        // The FixedLengthDocument built with 100 governs how much text the observation field
        // accepts.
        txtObservacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(txtObservacao, gridBagConstraints);

        txtDataVencInicial.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(txtDataVencInicial, gridBagConstraints);

        jLabel7.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlValor, gridBagConstraints);

        pnlTitulos.setMinimumSize(new Dimension(600, 175));
        pnlTitulos.setPreferredSize(new Dimension(600, 175));

        pnlbuttonsResponsaveis2.setMinimumSize(new Dimension(300, 25));
        pnlbuttonsResponsaveis2.setPreferredSize(new Dimension(300, 25));

        btnRemoveTitulos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveTitulos.setText("Remover");
        btnRemoveTitulos.setMaximumSize(new Dimension(99, 20));
        btnRemoveTitulos.setMinimumSize(new Dimension(120, 20));
        btnRemoveTitulos.setPreferredSize(new Dimension(120, 20));
        btnRemoveTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoveTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis2.add(btnRemoveTitulos, gridBagConstraints);

        btnAddTitulos.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddTitulos.setText("Adicionar");
        btnAddTitulos.setMaximumSize(new Dimension(99, 20));
        btnAddTitulos.setMinimumSize(new Dimension(120, 20));
        btnAddTitulos.setPreferredSize(new Dimension(120, 20));
        btnAddTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis2.add(btnAddTitulos, gridBagConstraints);

        // Default constraints put the add/remove buttons on the first free cell, above the table
        // of titles to replace.
        pnlTitulos.add(pnlbuttonsResponsaveis2, new GridBagConstraints());

        jscroll2.setMinimumSize(new Dimension(452, 150));
        jscroll2.setPreferredSize(new Dimension(452, 150));

        // Placeholder model for the titles to replace; initTable swaps in
        // TitulosSubstituidosTableModel.
        tblTitulos.setModel(new DefaultTableModel(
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
        jscroll2.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTitulos.add(jscroll2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        contatoPanel2.add(pnlTitulos, gridBagConstraints);

        pnlPagRecPesquisa.setBorder(BorderFactory.createTitledBorder("Tipo de Título Para Pesquisa"));
        pnlPagRecPesquisa.setMinimumSize(new Dimension(181, 50));
        pnlPagRecPesquisa.setPreferredSize(new Dimension(250, 50));

        rdbPagPesquisa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The pag/rec radios share grupoPagRecPesquisa; the choice drives the search filter in
        // adicinaTitulosASeremSubstituidos, the default fine and interest values and the pagRec
        // written by screenToCurrentObject.
        grupoPagRecPesquisa.add(rdbPagPesquisa);
        rdbPagPesquisa.setText("Pagamento");
        rdbPagPesquisa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPagPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPagRecPesquisa.add(rdbPagPesquisa, gridBagConstraints);

        rdbRecPesquisa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        grupoPagRecPesquisa.add(rdbRecPesquisa);
        rdbRecPesquisa.setText("Recebimento");
        rdbRecPesquisa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbRecPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPagRecPesquisa.add(rdbRecPesquisa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlPagRecPesquisa, gridBagConstraints);

        contatoLabel7.setText("Tipo de Documento ");
        contatoLabel7.setMinimumSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPesquisas.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPesquisas.add(cmbTipoDocFinaceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlPesquisas.add(pnlCarteiraCobranca, gridBagConstraints);

        contatoLabel14.setText("Meio de Pagamento");
        contatoLabel14.setMinimumSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPesquisas.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPesquisas.add(cmbMeioPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlPesquisas, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Gerais", contatoPanel2);

        chkGerarLancamentoAdicional.setText("Gerar Lançamento Adicional");
        // Toggling the check box enables or disables the account and history panels through
        // habilitaDesabilitaCamposLancamentoAdicional; they start disabled from initFields.
        chkGerarLancamentoAdicional.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkGerarLancamentoAdicionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel3.add(chkGerarLancamentoAdicional, gridBagConstraints);

        pnlPlanoContaDeb.setBorder(BorderFactory.createTitledBorder("Plano Conta Debito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlPlanoContaDeb, gridBagConstraints);

        pnlPlanoContaCred.setBorder(BorderFactory.createTitledBorder("Plano Conta Credito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlPlanoContaCred, gridBagConstraints);

        pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(520, 300));
        pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(520, 300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel3.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        lblNrLote.setText("Nr Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 17, 0, 0);
        contatoPanel3.add(lblNrLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel3.add(txtNrLote, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamento Adicional", contatoPanel3);

        // The tabbed pane takes all spare width and height through its weights of 1, so resizing
        // the panel grows the tabs rather than the header.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 2, 0, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        jLabel8.setText("Data Baixa a ser gerada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(jLabel8, gridBagConstraints);

        txtDataBaixa.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(txtDataBaixa, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Id. Baixa Titulo Renegociação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel4.add(txtIdGrupoBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Removing titles also clears the generated table, because those titles were built from the
     * old set.
     */
    private void btnRemoveTitulosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoveTitulosActionPerformed
        deleteTitulos();

    }//GEN-LAST:event_btnRemoveTitulosActionPerformed

    private void btnAddTitulosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddTitulosActionPerformed
        adicinaTitulosASeremSubstituidos();
    }//GEN-LAST:event_btnAddTitulosActionPerformed

    private void rdbGerarSobNrParcActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbGerarSobNrParcActionPerformed
        rdbGerarSobNrParcActionPerformed();
    }//GEN-LAST:event_rdbGerarSobNrParcActionPerformed

    private void rdbGerarDatasFixasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbGerarDatasFixasActionPerformed
        rdbGerarDatasFixasActionPerformed();
    }//GEN-LAST:event_rdbGerarDatasFixasActionPerformed

    /**
     * Builds the new installments from the titles currently listed and the values on screen.
     */
    private void btnSubstituirTitulosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubstituirTitulosActionPerformed
        carregaParcelasTitulos();
    }//GEN-LAST:event_btnSubstituirTitulosActionPerformed

    private void tblTitulosGeradosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblTitulosGeradosMouseClicked
        goToTitulo(evt);
    }//GEN-LAST:event_tblTitulosGeradosMouseClicked

    /**
     * Both pag/rec radios reset the fine and interest fields through
     * desabilitarHabilitarPercentuais, so switching type overwrites any value typed there.
     */
    private void rdbPagPesquisaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbPagPesquisaActionPerformed
        desabilitarHabilitarPercentuais();
    }//GEN-LAST:event_rdbPagPesquisaActionPerformed

    private void rdbRecPesquisaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbRecPesquisaActionPerformed
        desabilitarHabilitarPercentuais();
    }//GEN-LAST:event_rdbRecPesquisaActionPerformed

    private void chkGerarLancamentoAdicionalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkGerarLancamentoAdicionalActionPerformed
        habilitaDesabilitaCamposLancamentoAdicional();
    }//GEN-LAST:event_chkGerarLancamentoAdicionalActionPerformed

    /**
     * Fills the widgets from currentObject; nothing happens when it is null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;
            // The header identifier is only set for a positive identifier, so a null or zero id
            // leaves whatever the header showed.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
            txtDataCompetencia.setCurrentDate(vo.getDataCompetencia());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtNrDiasParcelas.setInteger(vo.getDiasEntreParcelas());
            txtNrParcelas.setInteger(vo.getNrParcelas());
            chkVariarDatas.setSelectedFlag(vo.getVariarDtCompVenc());
            // A tipoGeracao of 1 selects the fixed-dates radio; any other value selects the
            // days-between-installments radio, mirroring the 1/0 written by screenToCurrentObject.
            if (vo.getTipoGeracao().equals((short) 1)) {
                rdbGerarDatasFixas.setSelected(true);
            } else {
                rdbGerarSobNrParc.setSelected(true);
            }
            cmbTipoDocFinaceiro.setSelectedItem(vo.getTipoDoc());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            // Loaded titles are wrapped by castTitulosGerados, so these rows carry only the
            // "titulo" key and no "oldTitulos" list.
            tblTitulosGerados.addRows(castTitulosGerados(vo.getTitulosGerados()), false);
            txtObservacao.setText(vo.getObservacao());
            txtDesconto.setDouble(vo.getDesconto());
            txtJuros.setDouble(vo.getJuros());
            txtJurosEmbutidos.setDouble(vo.getJurosEmbutidos());
            txtDescricao.setText(vo.getDescricao());
            // Dereferences the settlement group without a check, so a loaded renegotiation is
            // expected to have one, which confirmAction's save produces.
            txtIdGrupoBaixa.setLong(vo.getGrupoDeBaixa().getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The replaced titles are rebuilt from the settlement group's baixas through
            // getTitulosSubstituidos rather than from a stored list.
            tblTitulos.addRows(getTitulosSubstituidos(vo), false);
            txtDataVencInicial.setCurrentDate(vo.getDataVencInicial());
            txtMulta.setDouble(vo.getMulta());
            txtMultaEmbutida.setDouble(vo.getMultaEmbutida());
            txtValorAdicional.setDouble(vo.getValorAdicional());
            txtPercMultaEmbutida.setDouble(vo.getPercentualMultaEmb());
            txtPercJurosEmbutidos.setDouble(vo.getPercentualJurosEmb());
            txtVrDescEmb.setDouble(vo.getValorDescontosEmbutido());
            chkGerarLancamentoAdicional.setSelectedFlag(vo.getGerarLancamentoAdicional());
            pnlPlanoContaDeb.setAndShowCurrentObject(vo.getPlanoContaDebito());
            pnlPlanoContaCred.setAndShowCurrentObject(vo.getPlanoContaCredito());
            // A standard history is shown through setHistorico when present; otherwise only the
            // final free-text history is placed in the panel.
            if (vo.getHistoricoPadrao() != null) {
                pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
            } else {
                pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            }
            pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());

            // The batch number is shown only when the renegotiation carries a batch, which happens
            // when an additional entry was requested on save.
            if (!isEquals(vo.getLote(), null)) {
                txtNrLote.setLong(vo.getLote().getNumeroLote());
            }
            txtDataBaixa.setCurrentDate(vo.getDataBaixaTitulo());
        }
    }

    /**
     * Always builds a brand-new RenegociacaoTitulos and replaces currentObject with it, so
     * anything set on the previous object and not held in a widget, such as the batch or the
     * settlement group, is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        RenegociacaoTitulos vo = new RenegociacaoTitulos();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setDataCompetencia(txtDataCompetencia.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataVencInicial(txtDataVencInicial.getCurrentDate());
        vo.setDiasEntreParcelas(txtNrDiasParcelas.getInteger());
        vo.setObservacao(txtObservacao.getText());
        vo.setTipoDoc((TipoDoc) cmbTipoDocFinaceiro.getSelectedItem());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        // The generated titles are unwrapped from the table's maps, and each gets a back-reference
        // to the new object so they are linked to this renegotiation when saved.
        vo.setTitulosGerados(getTitulosGerados(tblTitulosGerados.getObjects()));
        for (Titulo t : vo.getTitulosGerados()) {
            t.setRenegociacaoTitulos(vo);
        }
        vo.setNrParcelas(txtNrParcelas.getInteger());
        // tipoGeracao and gerarDataFixa are both taken from the same fixed-dates radio, so they
        // always hold the same 1 or 0.
        if (rdbGerarDatasFixas.isSelected()) {
            vo.setTipoGeracao((short) 1);
        } else {
            vo.setTipoGeracao((short) 0);
        }
        // pagRec is 0 only when the payment radio is selected; with the receivable radio, or with
        // neither selected, it becomes 1.
        if (rdbPagPesquisa.isSelected()) {
            vo.setPagRec((short) 0);
        } else {
            vo.setPagRec((short) 1);
        }
        if (rdbGerarDatasFixas.isSelected()) {
            vo.setGerarDataFixa((short) 1);
        } else {
            vo.setGerarDataFixa((short) 0);
        }
        vo.setVariarDtCompVenc(chkVariarDatas.isSelectedFlag());
        vo.setDesconto(txtDesconto.getDouble());
        vo.setJuros(txtJuros.getDouble());
        vo.setJurosEmbutidos(txtJurosEmbutidos.getDouble());
        vo.setMulta(txtMulta.getDouble());
        vo.setMultaEmbutida(txtMultaEmbutida.getDouble());
        vo.setValorAdicional(txtValorAdicional.getDouble());
        vo.setDescricao(txtDescricao.getText());
        vo.setPercentualJurosEmb(txtPercJurosEmbutidos.getDouble());
        vo.setPercentualMultaEmb(txtPercMultaEmbutida.getDouble());
        vo.setValorDescontosEmbutido(txtVrDescEmb.getDouble());
        vo.setPlanoContaDebito((PlanoConta) pnlPlanoContaDeb.getCurrentObject());
        vo.setPlanoContaCredito((PlanoConta) pnlPlanoContaCred.getCurrentObject());
        vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
        vo.setGerarLancamentoAdicional(chkGerarLancamentoAdicional.isSelectedFlag());
        vo.setDataBaixaTitulo(txtDataBaixa.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORenegociacaoTitulos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * The titles to replace use TitulosSubstituidosTableModel over Titulo rows; the generated
     * table uses TitulosGeradosTableModel over the HashMap rows built in this class.
     */
    private void initTable() {
        tblTitulos.setModel(new TitulosSubstituidosTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TitulosSubstituidosColumnModel());
        tblTitulos.setReadWrite();

        tblTitulosGerados.setModel(new TitulosGeradosTableModel(new ArrayList()));
        tblTitulosGerados.setColumnModel(new TitulosGeradosColumnModel());
        tblTitulosGerados.setReadWrite();
        tblTitulosGerados.setDontController();
    }

    /**
     * Sets defaults: receivable search type, read-only settlement group id and batch number, which
     * are only filled from saved data, and the account and history panels locked until the
     * additional entry box is ticked.
     */
    private void initFields() {
        rdbRecPesquisa.setSelected(true);
        txtDescricao.setColuns(100);
        txtObservacao.setColuns(300);
        txtIdGrupoBaixa.setReadOnly();
        // Each field registered here reports to focusLost, which decides by the event source
        // whether to rebuild the installments or recompute embedded values or percentages.
        txtNrDiasParcelas.addFocusListener(this);
        txtNrParcelas.addFocusListener(this);
        txtMulta.addFocusListener(this);
        txtMultaEmbutida.addFocusListener(this);
        txtJuros.addFocusListener(this);
        txtJurosEmbutidos.addFocusListener(this);
        txtDesconto.addFocusListener(this);
        txtValorAdicional.addFocusListener(this);
        txtPercJurosEmbutidos.addFocusListener(this);
        txtPercMultaEmbutida.addFocusListener(this);
        txtVrDescEmb.addFocusListener(this);
        pnlPlanoContaCred.setEnabled(false);
        pnlPlanoContaDeb.setEnabled(false);
        pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
        pnlHistoricoPadraoFrame.blockUnblockBotao(false);
        txtNrLote.setReadOnly();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: basic data, then that the replace
     * step produced titles, then that the totals match. isValidDadosBasicos can ask the same
     * questions again that it asked when the titles were generated.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;

        if (!isValidDadosBasicos(vo)) {
            return false;
        }

        retValue = validaTitulosGerados();
        if (!retValue) {
            DialogsHelper.showError("Primeiro Substitua os Títulos!");
            tblTitulosGerados.requestFocus();
            return false;
        }

        retValue = validaValorTitulo();
        if (!retValue) {

            // When the financial options allow a different value, a total mismatch becomes a
            // yes/no question: yes accepts the save at once, no focuses the generated table and
            // rejects it. Without that option a mismatch is always an error.
            if (StaticObjects.getOpcaoFinanceira().getPermitirRenegociacaoValorTituloDiferente() != null
                    && StaticObjects.getOpcaoFinanceira().getPermitirRenegociacaoValorTituloDiferente().equals((short) 1)) {
                int question = DialogsHelper.showQuestion("O valor total do(s) título(s) a ser(em) renegociado(s) está divergente do valor total do(s) título(s) gerado(s)! Deseja continuar mesmo assim?");
                if (question == JOptionPane.YES_OPTION) {
                    return true;
                } else {
                    tblTitulosGerados.requestFocus();
                    return false;
                }
            }

            DialogsHelper.showError("O valor total do(s) título(s) a ser(em) renegociado(s) está divergente do valor total do(s) título(s) gerado(s)!");
            retValue = false;
            tblTitulosGerados.requestFocus();
        }
        return retValue;
    }

    /**
     * Rebuilds the generated table from the titles to replace and the current field values,
     * replacing currentObject with a fresh copy of the screen on the way.
     */
    private void carregaParcelasTitulos() {
        tblTitulosGerados.requestFocus();
        // The old titles are read before screenToCurrentObject, and the same list is passed to
        // generation and stored in every generated row as "oldTitulos".
        List<Titulo> titulos = tblTitulos.getObjects();
        screenToCurrentObject();
        List<Titulo> titulosGerados = new ArrayList<Titulo>();
        RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;
        // Nothing is generated when a basic check fails or the user declines one of its questions,
        // so the generated table keeps its previous rows.
        if (isValidDadosBasicos(vo)) {
            titulosGerados = gerarTitulosAndLancamentos(vo, titulos);
            tblTitulosGerados.addRows(castListTituloEmListHash(titulosGerados, titulos), false);
        }

    }

    /**
     * Calls screenToCurrentObject again, so criarTitulos receives a fresh object while the person
     * and account come from the vo passed in; both are built from the same screen. The result is
     * an empty list when the representative question is declined or generation throws.
     */
    private List<Titulo> gerarTitulosAndLancamentos(RenegociacaoTitulos vo, List<Titulo> listTitulos) {
        screenToCurrentObject();
        List<Titulo> titulos = new ArrayList<>();

        // The person and account are chosen before any title is created, using the payment method
        // rule and the selected row as shown in getPessoaNovoTitulo and getPlanoContaNovoTitulo.
        Pessoa pessoa = getPessoaNovoTitulo(listTitulos, vo);
        PlanoConta planoConta = getPlanoContaNovoTitulo(listTitulos, vo);

        try {
            if (isValidApuracaoRepresentante()) {
                titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos((RenegociacaoTitulos) currentObject, StaticObjects.getOpcaoFinanceira(), listTitulos, StaticObjects.getEmpresaContabil(), pessoa, planoConta);
            }
        } catch (ExceptionGeracaoTitulos ex) {
            // A generation failure shows its message and logs the cause, and the method still
            // returns the empty list, so the caller adds no rows.
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getCause(), ex);
        }

        return titulos;
    }

    /**
     * Collects one line per representative of each listed title whose commission was already
     * assessed, for example "Titulo: 12  Representante: name". With any line it shows the list and
     * asks whether to go on; no focuses the titles table and returns false, and no lines means
     * true.
     */
    private Boolean isValidApuracaoRepresentante() {
        StringBuilder sb = new StringBuilder();
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            if (ToolMethods.isWithData(t.getRepresentantes())) {
                for (TituloRepresentante tr : t.getRepresentantes()) {
                    if (existsApuracaoComissaoRepresentante(tr)) {
                        sb.append("Titulo: ").append(t.getIdentificador()).append("  Representante: ").append(tr.getRepresentante().getPessoa().getNome()).append("\n");
                    }
                }
            }
        }
        if (ToolMethods.isStrWithData(sb.toString())) {
            DialogsHelper.showBigInfo(sb.toString(), "Os seguintes titulos ja foram apurados e não irão compor os novos titulos");
            int op = DialogsHelper.showQuestion("Deseja prosseguir com a renegociação?");
            if (op == JOptionPane.YES_OPTION) {
                return true;
            } else {
                tblTitulos.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the commission service by name whether an assessment exists for the title
     * representative. A service failure is logged and treated as false, so an error never blocks
     * the renegotiation.
     */
    private Boolean existsApuracaoComissaoRepresentante(TituloRepresentante titRep) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tituloRepresentante", titRep);
            return (Boolean) CoreServiceFactory.getServiceApuracaoComissaoRep().execute(r, "existsApuracaoComissaoByTituloRepresentante");
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex, ex.getCause());
            return false;
        }
    }

    /**
     * Builds the search filters: provisao equal to 1, valorSaldo above zero and pagRec 1 when the
     * receivable radio is selected, otherwise 0. A null or empty result from FinderFrame.find adds
     * nothing.
     */
    private void adicinaTitulosASeremSubstituidos() {
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(new BaseFilter("provisao", EnumConstantsCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("valorSaldo", EnumConstantsCriteria.GREATER, new Double(0.0)));
        if (rdbRecPesquisa.isSelected()) {
            restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, (short) 1));
        } else {
            restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, (short) 0));

        }
        List<Titulo> titulos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo(), restrictions);

        if (titulos != null && !titulos.isEmpty()) {
            isValidAndInsertTitulos(titulos);
        }
    }

    /**
     * Takes the first title's person and flags any title whose person differs. With mixed people a
     * selected row is required and its person is offered in a yes/no question; without a selection
     * an error is shown. getPessoaNovoTitulo repeats this rule, so the selected row must not
     * change between validation and generation.
     */
    private Boolean validaPessoaTitulo() {
        Pessoa pessoa = null;
        Boolean show = false;
        for (Object ob : tblTitulos.getObjects()) {
            Titulo t1 = (Titulo) ob;
            if (pessoa == null) {
                pessoa = t1.getPessoa();
            }
            if (!t1.getPessoa().equals(pessoa)) {
                show = true;
            }
        }
        if (show) {
            Titulo t = (Titulo) tblTitulos.getSelectedObject();
            if (t != null) {
                int option = DialogsHelper.showQuestion("Os títulos selecionados são de pessoas diferentes. Os novos títulos serão gerados para a pessoa: " + t.getPessoa().getIdentificador() + "-" + t.getPessoa().getNome() + ". Deseja continuar?");
                if (option == JOptionPane.YES_OPTION) {
                    return true;
                } else {
                    return false;
                }
            } else {
                DialogsHelper.showError("Os títulos selecionados são de pessoas diferentes. Selecione o título (pessoa) que será gerado os novos títulos!");
                return false;
            }
        }
        return true;
    }

    /**
     * Compares every pair and returns false at the first pagRec that differs; an empty list or a
     * list of one returns true.
     */
    private boolean validaPagRec(List<Titulo> titulos) {
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getPagRec().equals(t2.getPagRec())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An empty list of active document types only shows an error and the panel still opens with an
     * empty combo, while an empty list of active payment methods aborts with a
     * FrameDependenceException linking to the payment method screen.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List list = getBean(ServiceTipoDocImpl.class).findAllAtivos();
        if (!ToolMethods.isWithData(list)) {
            DialogsHelper.showError("Primeiro, cadastre os Tipos de Documento Financeiro!");
        }
        cmbTipoDocFinaceiro.setModel(new DefaultComboBoxModel(list.toArray()));
        // No item starts selected, so the user must pick one; isValidDadosBasicos rejects a
        // missing document type or payment method.
        cmbTipoDocFinaceiro.setSelectedIndex(-1);

        list = getBean(ServiceMeioPagamentoImpl.class).getAllAtivos();
        if (!ToolMethods.isWithData(list)) {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }
        cmbMeioPagamento.setModel(new DefaultComboBoxModel(list.toArray()));
        cmbMeioPagamento.setSelectedIndex(-1);
    }

    /**
     * Resets to fixed dates with the day count cleared and disabled, today's dates, and fine and
     * interest defaults. desabilitarHabilitarPercentuais runs before liberarTipoTituloPagRec, so
     * those defaults follow the radio state before the user group's restriction is applied.
     */
    @Override
    public void newAction() throws ExceptionService {
        rdbGerarDatasFixas.setSelected(true);
        txtNrDiasParcelas.setEnabled(false);
        txtNrDiasParcelas.clear();
        txtDataCompetencia.setCurrentDate(new Date());
        txtDataEmissao.setCurrentDate(new Date());
        txtDataBaixa.setCurrentDate(new Date());
        desabilitarHabilitarPercentuais();
        liberarTipoTituloPagRec();
    }

    /**
     * The day count is only used by the other mode, so it is disabled and cleared; the
     * date-variation box is enabled here and the other mode's handler leaves it as it is.
     */
    private void rdbGerarDatasFixasActionPerformed() {
        txtNrDiasParcelas.setEnabled(false);
        txtNrDiasParcelas.clear();

        if (rdbGerarDatasFixas.isSelected()) {
            chkVariarDatas.setEnabled(true);
        }
    }

    /**
     * Re-enables the day count, which isValidDadosBasicos requires.
     */
    private void rdbGerarSobNrParcActionPerformed() {
        txtNrDiasParcelas.setEnabled(true);
        if (rdbGerarSobNrParc.isSelected()) {
        }
    }

    /**
     * Order matters: the representatives' commission bases of the titles in the table are scaled
     * first, and those same objects are sent to the service as "titulos"; the batch is created and
     * set on vo before the save, so the service receives it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;

        atualizarTitulosRepresentantesOld(tblTitulos.getObjects());
        if (isEquals(vo.getGerarLancamentoAdicional(), (short) 1)) {
            vo.setLote(gerarLancamentoAdicional(vo));
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("renegociacaoTitulos", vo);
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
        r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
        r.setAttribute("titulos", tblTitulos.getObjects());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The service saves the renegotiation and settles the old titles, returning the saved
        // object whose generated titles and settlement group are read below.
        vo = (RenegociacaoTitulos) CoreServiceFactory.getServiceSubstituicaoTitulos().execute(r, "saveRenegociacaoTituloAndBaixaRenegociacao");
        for (Titulo t : vo.getTitulosGerados()) {
            updateTituloSetLancGerencial(t);
        }
        // With more than one baixa the message lists every title number; with one it reads the
        // first baixa of the first form, so at least one baixa is expected in the returned group.
        if (getQuantidadeBaixas(vo.getGrupoDeBaixa()) > 1) {
            DialogsHelper.showInfo("Os Títulos de números: " + getNumerosTitulos(vo.getGrupoDeBaixa()) + " foram baixados como Renegociação!\n Id. Grupo de Baixa: " + vo.getGrupoDeBaixa().getIdentificador());
        } else {
            DialogsHelper.showInfo("O Título de número: " + vo.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0).getTitulo().getIdentificador().toString() + " foi baixado como Renegociação!\n Id. Grupo de Baixa: " + vo.getGrupoDeBaixa().getIdentificador());
        }
        // Boletos are offered only for receivables (pagRec 1). OK_OPTION and YES_OPTION are both 0
        // in JOptionPane, so a yes answer passes this test.
        if (vo.getPagRec().equals((short) 1)) {
            int op = DialogsHelper.showQuestion("Deseja criar os boletos para os novos títulos?");
            if (op == JOptionPane.OK_OPTION) {
                criarBoletos(vo.getTitulosGerados());
            }
        }
        currentObject = vo;


    }

    /**
     * For each management entry of the title, builds a history such as "Titulo/Parcela: 55/2.
     * Pessoa: name." and appends " OBS: " plus the observation when it is not blank, cutting the
     * text to its first 500 characters. The entry id is narrowed to int with intValue before it is
     * sent.
     */
    private void updateTituloSetLancGerencial(Titulo titulo) {
        for (Object o : titulo.getLancCtbGerencial()) {
            try {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                String historico = "Titulo/Parcela: " + titulo.getIdentificador() + "/" + titulo.getNumParcTituloEstnota() + ". Pessoa: " + titulo.getPessoa().getNome() + ".";
                if (titulo.getObservacao() != null && titulo.getObservacao().trim().length() > 0) {
                    historico += " OBS: " + titulo.getObservacao();
                }
                if (historico.length() > 500) {
                    historico = historico.substring(0, 500);
                }
                CoreRequestContext c = new CoreRequestContext();
                c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                c.setAttribute("historico", historico);
                ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os Lançamentos do Título");
            }
        }

    }

    /**
     * Each check shows its own message, focuses the matching widget and returns false at the first
     * failure; the order is wallet, document type, generation type, dates, day count, installment
     * count, listed titles, people, document type, payment method and the payment method's person
     * question.
     */
    private boolean isValidDadosBasicos(RenegociacaoTitulos vo) {
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Campo carteira de cobrança é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Documento é obrigatório.");
            cmbTipoDocFinaceiro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoGeracao());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo geração é obrigatório.");
            rdbGerarDatasFixas.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataBaixaTitulo());
        if (!retValue) {
            DialogsHelper.showError("Campo data da baixa a ser gerada é obrigatório.");
            txtDataBaixa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataCompetencia());
        if (!retValue) {
            DialogsHelper.showError("Campo data competência é obrigatório.");
            txtDataCompetencia.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataVencInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo data de vencimento inicial é obrigatório.");
            txtDataVencInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDiasEntreParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo dias entre parcelas é obrigatório.");
            txtNrDiasParcelas.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNrParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo Número de Parcelas é obrigatório.");
            txtNrParcelas.requestFocus();
            return false;
        }
        // A count of zero or below is rejected with the same message as a missing one, so at least
        // one installment is always requested.
        if (vo.getNrParcelas() <= 0) {
            DialogsHelper.showError("Campo Número de Parcelas é obrigatório.");
            txtNrParcelas.requestFocus();
            return false;
        }
        retValue = validaTitulosInformados();
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe os Títulos a serem Substituidos!");
            tblTitulos.requestFocus();
            return false;
        }
        // validaPessoaTitulo shows its own question or error, so no message is added here.
        retValue = validaPessoaTitulo();
        if (!retValue) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Documento é obrigatório.");
            cmbTipoDocFinaceiro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getMeioPagamento());
        if (!retValue) {
            DialogsHelper.showError("Campo Meio de Pagamento é obrigatório.");
            cmbMeioPagamento.requestFocus();
            return false;
        }

        // A payment method with alterarPessoaTitulo equal to 1 makes the new titles use its own
        // person and account; any answer other than yes stops the process.
        if (ToolMethods.isEquals(vo.getMeioPagamento().getAlterarPessoaTitulo(), (short) 1)) {
            int op = DialogsHelper.showQuestion("O Meio de Pagamento selecionado irá substituir a pessoa do título pela pessoa cadastrada no Meio de Pagamento. Deseja continuar?");
            if (op != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return retValue;
    }

    /**
     * Compares the old titles' saldo minus the embedded discount with the sum of the generated
     * titles' valor, reading the generated ones out of their "titulo" map entries.
     */
    private Boolean validaValorTitulo() {
        Double saldoTituloSubstuidos = 0d;
        Double valorTituloGerados = 0d;

        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            // Each replaced title contributes its saldo; the embedded-discount field is subtracted
            // once from the total: two titles with saldo 100 and 50 and a discount of 10 give 140.
            saldoTituloSubstuidos += t.getValorSaldo();
        }
        saldoTituloSubstuidos -= txtVrDescEmb.getDouble();
        for (Object o : tblTitulosGerados.getObjects()) {
            HashMap h = (HashMap) o;
            Titulo t = (Titulo) h.get("titulo");
            valorTituloGerados += t.getValor();
        }

        // Both totals are rounded to two places before Double.equals, so sums such as 140.0000001
        // and 140.0 both become 140.0 and count as equal.
        saldoTituloSubstuidos = ContatoFormatUtil.arrredondarNumero(saldoTituloSubstuidos, 2);
        valorTituloGerados = ContatoFormatUtil.arrredondarNumero(valorTituloGerados, 2);

        if (!saldoTituloSubstuidos.equals(valorTituloGerados)) {
            return false;
        }
        return true;
    }

    /**
     * True only when the titles table holds at least one row; a null list counts as empty.
     */
    private Boolean validaTitulosInformados() {
        if (tblTitulos.getObjects() != null
                && !tblTitulos.getObjects().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the replace step left at least one generated row; a null list counts as
     * empty.
     */
    private Boolean validaTitulosGerados() {
        if (tblTitulosGerados.getObjects() != null
                && !tblTitulosGerados.getObjects().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Editing a saved renegotiation is refused by throwing, so the only way to change one is a new
     * renegotiation.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não Permitida!");
    }

    /**
     * Cloning is refused the same way as editing.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação não Permitida!");
    }

    /**
     * Keeps only titles with a non-null saldo above zero; one message covers any number of dropped
     * titles. The search already filters on saldo, but the public isValidAndInsertTitulos can
     * receive other lists.
     */
    private List<Titulo> validaSaldoTitulo(List<Titulo> titulos) {
        boolean saldoZerado = false;
        List<Titulo> auxTitulos = new ArrayList<>();
        for (Titulo t : titulos) {
            if (t.getValorSaldo() != null && t.getValorSaldo() > 0.0) {
                auxTitulos.add(t);
            } else {
                saldoZerado = true;
            }
        }
        if (saldoZerado) {
            DialogsHelper.showError("Alguns titulos não foram inseridos na tabela pois não contem saldo!");
        }
        return auxTitulos;
    }

    private List<Titulo> validaExistApuracao(List<Titulo> titulos) {
        return titulos;
    }

    /**
     * Compares every pair of titles and fills the wallet panel from the first title only when all
     * wallets are equal; otherwise the panel keeps what it showed. Callers pass a non-empty list.
     */
    private void preencheCarteiraCobranca(List<Titulo> titulos) {
        boolean flagMesmaCartCobranca = true;
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getCarteiraCobranca().equals(t2.getCarteiraCobranca())) {
                    flagMesmaCartCobranca = false;
                }
            }
        }
        if (flagMesmaCartCobranca) {
            pnlCarteiraCobranca.setCurrentObject(titulos.get(0).getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
        }
    }

    /**
     * Same rule as the wallet: the combo takes the first title's document type only when every
     * title has the same one.
     */
    private void preencheTipoDocumento(List<Titulo> titulos) {
        boolean flagMesmoTipoDoc = true;
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getTipoDoc().equals(t2.getTipoDoc())) {
                    flagMesmoTipoDoc = false;
                }
            }
        }
        if (flagMesmoTipoDoc) {
            cmbTipoDocFinaceiro.setSelectedItem(titulos.get(0).getTipoDoc());
        }

    }

    private void eneablePagRecPesquisa(Boolean flag) {
        pnlPagRecPesquisa.setEnabled(flag);
    }

    /**
     * When the last title is removed the pag/rec panel is enabled again so the search type can
     * change; the generated rows are always cleared since they were built from the old set.
     */
    private void deleteTitulos() {
        tblTitulos.deleteSelectedRowsFromStandardTableModel();
        if (tblTitulos.getObjects() == null
                || tblTitulos.getObjects().isEmpty()) {
            eneablePagRecPesquisa(true);
        }
        tblTitulosGerados.clearTable();
    }

    /**
     * Every map shares the same oldTitulos list object, so each generated row points to the full
     * set of replaced titles.
     */
    private List<HashMap> castListTituloEmListHash(List<Titulo> titulos, List oldTitulos) {
        List<HashMap> listRet = new ArrayList<HashMap>();
        for (Titulo t : titulos) {
            HashMap hashTitulo = new HashMap();
            hashTitulo.put("titulo", t);
            hashTitulo.put("oldTitulos", oldTitulos);
            listRet.add(hashTitulo);
        }
        return listRet;
    }

    /**
     * Reverses the wrapping: pulls the Titulo out of each row's "titulo" entry, keeping table
     * order.
     */
    private List<Titulo> getTitulosGerados(List objects) {
        List<Titulo> titulosGerados = new ArrayList<Titulo>();
        for (Object o : objects) {
            HashMap h = (HashMap) o;
            Titulo t = (Titulo) h.get("titulo");
            titulosGerados.add(t);
        }
        return titulosGerados;
    }

    /**
     * Only a right click on a table with a selected row opens the popup, placed at the click
     * point.
     */
    private void goToTitulo(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            if (tblTitulosGerados.getSelectedRow() >= 0) {
                new RenegociacaoTituloPopup(tblTitulosGerados).show(tblTitulosGerados, evt.getX(), evt.getY());
            }
        }
    }

    /**
     * Wraps loaded titles with only the "titulo" key, unlike castListTituloEmListHash, which also
     * stores the old titles.
     */
    private List<HashMap> castTitulosGerados(List<Titulo> titulosGerados) {
        List<HashMap> listTitulos = new ArrayList<HashMap>();
        for (Titulo t : titulosGerados) {
            HashMap h = new HashMap();
            h.put("titulo", t);
            listTitulos.add(h);
        }
        return listTitulos;
    }

    /**
     * Drops titles already in the table, by Titulo.equals, and shows one message if any were
     * dropped. Incoming titles are compared only with the table rows, not with each other.
     */
    private List<Titulo> validaTituloDuplicados(List<Titulo> titulos) {
        List<Titulo> auxTitulos = new ArrayList<>();
        boolean b = false;
        for (Titulo t : titulos) {
            if (verificarExisteTabela(t)) {
                auxTitulos.add(t);
            } else {
                b = true;
            }
        }
        if (b) {
            DialogsHelper.showError("Alguns Títulos não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        return auxTitulos;
    }

    /**
     * Returns false as soon as an equal title is found in the table and true when none is, so true
     * means the title may be added.
     */
    private boolean verificarExisteTabela(Titulo titulo) {
        for (Object o : tblTitulos.getObjects()) {
            Titulo t1 = (Titulo) o;
            if (titulo.equals(t1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the settled title ids with "; " and no trailing separator: three baixas for titles 10,
     * 11 and 12 give "10; 11; 12". The counter spans all forms, so the last baixa of the last form
     * ends the text.
     */
    private String getNumerosTitulos(GrupoDeBaixa vo) {
        String nr = "";
        int quantTitulos = getQuantidadeBaixas(vo);
        int count = 0;
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                if (count < quantTitulos - 1) {
                    nr += b.getTitulo().getIdentificador().toString() + "; ";
                } else {
                    nr += b.getTitulo().getIdentificador().toString();
                }
                count++;
            }
        }
        return nr;
    }

    /**
     * Only payment titles (pagRec 0) are checked, and the check is skipped when the financial
     * options exist and bloquearTitulos is not 1. Each title is sent to the title service, and
     * those it reports as not released are removed from the list passed in.
     */
    private void filtrarTitulosbloqueados(List titulos, Short pagRec) throws ExceptionService {
        Boolean bloqueado = false;
        if (!pagRec.equals((short) 0)) {
            return;
        }
        if (StaticObjects.getOpcaoFinanceira() != null) {
            if (StaticObjects.getOpcaoFinanceira().getBloquearTitulos() != (short) 1) {
                return;
            }
        }
        CoreRequestContext r = new CoreRequestContext();
        // Walks backwards so remove(i) only shifts entries already visited: in a list of four,
        // removing index 2 leaves index 1 and 0 still to be checked. One request context is reused
        // and its "titulo" attribute overwritten each time.
        for (int i = titulos.size() - 1; i >= 0; i--) {
            Titulo t = (Titulo) titulos.get(i);
            r.setAttribute("titulo", t);
            Boolean ret = (Boolean) ServiceFactory.getTituloService().execute(r, TituloService.TITULO_ESTA_LIBERADO);
            if (!ret) {
                titulos.remove(i);
                bloqueado = true;
            }
        }
        if (bloqueado) {
            DialogsHelper.showInfo("Alguns títulos não foram adicionados pois não estão liberados!");
        }

    }

    /**
     * Collects the title of every baixa across all forms of the settlement group; without a group
     * the list is empty.
     */
    private List getTitulosSubstituidos(RenegociacaoTitulos vo) {
        List<Titulo> listTitulos = new ArrayList<Titulo>();
        if (vo.getGrupoDeBaixa() != null) {
            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixa().getGrupoDeBaixaFormas()) {
                for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                    listTitulos.add(b.getTitulo());
                }
            }
        }
        return listTitulos;
    }

    /**
     * Public entry for adding titles: pag/rec uniformity is checked on the raw list, then titles
     * with no saldo, titles not released and titles already listed are filtered out in that order
     * before the rest are appended.
     */
    public void isValidAndInsertTitulos(List<Titulo> titulos) {
        if (validaPagRec(titulos)) {
            try {
                titulos = validaExistApuracao(titulos);
                titulos = validaSaldoTitulo(titulos);
                // The first remaining title's pagRec stands for all, since validaPagRec has
                // already made them equal.
                filtrarTitulosbloqueados(titulos, titulos.get(0).getPagRec());
                titulos = validaTituloDuplicados(titulos);
                tblTitulos.addRows(titulos, true);
                // When something was added, wallet, document type and payment method are filled
                // where all titles agree, and the pag/rec panel is disabled so later searches keep
                // the same type.
                if (!titulos.isEmpty()) {
                    preencheCarteiraCobranca(titulos);
                    preencheTipoDocumento(titulos);
                    preencheMeioPagamento(titulos);
                    eneablePagRecPesquisa(false);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao validar Titulos Bloqueados!");
            }
        } else {
            DialogsHelper.showError("Só é possivel inserir Titulo(s) com o mesmo Tipo de Título(Pagamento/Recebimento)!");
        }
    }

    /**
     * Public entry that resets the screen through newAction and then adds the given titles
     * directly, without the filters of isValidAndInsertTitulos.
     */
    public void buildTitulos(List titulos) {
        try {
            newAction();
            tblTitulos.addRows(titulos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Converts, saves and generates boletos for the new titles in one utility call. Generation
     * errors are shown as one text, and every output that carries a file is still opened with the
     * system tool.
     */
    private void criarBoletos(List<Titulo> titulos) {
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(
                    titulos,
                    StaticObjects.getOpcaoFinanceira(),
                    StaticObjects.getUsuario(),
                    StaticObjects.getGrupoUsuario(),
                    StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionGeracaoBoletos ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }


    }

    /**
     * Scales each representative's commission base to the share of the title already paid: a title
     * worth 1000 with saldo 400 gives a saldo share of 40, a remaining 60, so a base of 500
     * becomes 300. The title's valor is the divisor.
     */
    private void atualizarTitulosRepresentantesOld(List<Titulo> listTitulos) {
        for (Titulo t : listTitulos) {
            Double valorTitulo = t.getValor();
            Double percSaldo = (t.getValorSaldo() * 100) / valorTitulo;
            Double percSaldoRestante = 100 - percSaldo;
            for (TituloRepresentante tr : t.getRepresentantes()) {
                tr.setVrBCComissao((tr.getVrBCComissao() * percSaldoRestante) / 100);
            }
        }

    }

    /**
     * Deleting is refused; the message tells the user to redo the renegotiation instead.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não é possível exlcuir uma renegociação! Caso precise, refaça a Renegociação!");
    }

    /**
     * Offers a single option with id 0, which processOption maps to linking the titles to a note.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Vincular Titulos a NF").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            vincularTitulosNotaPropria();
        }
    }

    /**
     * Works on the loaded renegotiation: the replaced titles come from its settlement group and
     * the new ones from its generated list.
     */
    private void vincularTitulosNotaPropria() {
        if (currentObject != null) {
            RenegociacaoTitulos r = (RenegociacaoTitulos) currentObject;
            List<Titulo> titulosOld = getTitulosSubstituidos(r);
            List notas = new ArrayList();
            Boolean tipoNota = true;

            for (Titulo t : titulosOld) {
                // Each title adds its own note when present and not yet collected; only otherwise
                // is the third-party note tried. tipoNota ends up describing the last note added,
                // so a list whose last note is third-party passes false.
                if (t.getInfPagamentoNfPropria() != null && !notas.contains(t.getInfPagamentoNfPropria())) {
                    notas.add(t.getInfPagamentoNfPropria());
                    tipoNota = true;
                } else if (t.getInfPagamentoNfTerceiros() != null && !notas.contains(t.getInfPagamentoNfTerceiros())) {
                    notas.add(t.getInfPagamentoNfTerceiros());
                    tipoNota = false;
                }
            }

            if (!notas.isEmpty()) {
                try {
                    VincularTituloNFPropriaFrame.openDialog(titulosOld, notas, r.getTitulosGerados(), tipoNota);
                } catch (FrameDependenceException ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            } else {
                DialogsHelper.showError("Os títulos que foram renegociados não são de origem de uma nota própria ou já foram desvinculados anteriormente!");
            }
        } else {
            DialogsHelper.showError("Primeiro, informe uma Renegociação de Títulos!");
        }
    }

    /**
     * Receivables get the financial options' fine percentage and monthly interest percentage;
     * payments get zero in both fields.
     */
    private void desabilitarHabilitarPercentuais() {
        if (rdbRecPesquisa.isSelected()) {
            txtMulta.setDouble(StaticObjects.getOpcaoFinanceira().getPercMulta());
            txtJuros.setDouble(StaticObjects.getOpcaoFinanceira().getPercJurosMes());
        } else {
            txtMulta.setDouble(0.0);
            txtJuros.setDouble(0.0);

        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Three groups of fields: installment and rate fields rebuild the installments only when
     * generated titles exist; embedded values recompute the percentages, and percentages recompute
     * the values, only when titles to replace exist.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if ((e.getSource().equals(txtNrDiasParcelas)
                || e.getSource().equals(txtNrParcelas)
                || e.getSource().equals(txtMulta)
                || e.getSource().equals(txtJuros)
                || e.getSource().equals(txtDesconto)
                || e.getSource().equals(txtValorAdicional))
                && ToolMethods.isWithData(tblTitulosGerados.getObjects())) {
            carregaParcelasTitulos();
        } else if ((e.getSource().equals(txtMultaEmbutida) || e.getSource().equals(txtJurosEmbutidos)) && ToolMethods.isWithData(tblTitulos.getObjects())) {
            calculaPercentualMultaAndJurosEmbutido(txtJurosEmbutidos.getDouble(), txtMultaEmbutida.getDouble());
        } else if ((e.getSource().equals(txtPercJurosEmbutidos) || e.getSource().equals(txtPercMultaEmbutida)) && ToolMethods.isWithData(tblTitulos.getObjects())) {
            calculaValorMultaAndJurosEmbutido(txtPercJurosEmbutidos.getDouble(), txtPercMultaEmbutida.getDouble());
        }
    }

    /**
     * Counts every baixa across all forms of the settlement group; confirmAction uses it to pick
     * the single or multiple title message.
     */
    private int getQuantidadeBaixas(GrupoDeBaixa vo) {
        int count = 0;
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo bt : gbf.getBaixaTitulo()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads the user group's title type: receivable only disables and clears the payment radio,
     * payment only does the same to the receivable radio, and any other type enables both.
     */
    private void liberarTipoTituloPagRec() {
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (tipoTitulo.isRecebimento()) {
            rdbPagPesquisa.setEnabled(Boolean.FALSE);
            rdbPagPesquisa.setSelected(Boolean.FALSE);
            rdbRecPesquisa.setEnabled(Boolean.TRUE);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecPesquisa.setEnabled(Boolean.FALSE);
            rdbRecPesquisa.setSelected(Boolean.FALSE);
            rdbPagPesquisa.setEnabled(Boolean.TRUE);
        } else {
            rdbRecPesquisa.setEnabled(Boolean.TRUE);
            rdbPagPesquisa.setEnabled(Boolean.TRUE);
        }
    }

    /**
     * Turns the embedded percentages into values over the saldo of each listed title, rounding
     * each title's share to two places before summing: 2 percent over saldos 100 and 250.55 gives
     * 2.00 plus 5.01, so 7.01.
     */
    private void calculaValorMultaAndJurosEmbutido(Double percJurosEmb, Double percMultaEmb) {
        Double valorMultaEmbutida = 0d;
        Double valorJurosEmbutida = 0d;
        boolean recarregarParcelas = false;

        // Returns at once when neither percentage is positive, so clearing both leaves the value
        // fields untouched.
        if ((percJurosEmb == null || percJurosEmb <= 0) && (percMultaEmb == null || percMultaEmb <= 0)) {
            return;
        }
        if (ToolMethods.isWithData(tblTitulos.getObjects())) {
            for (Object o : tblTitulos.getObjects()) {
                Titulo t = (Titulo) o;
                valorMultaEmbutida += (percMultaEmb != null && !(percMultaEmb <= 0)) ? ToolFormatter.arrredondarNumero(percMultaEmb / 100 * t.getValorSaldo(), 2) : 0;
                valorJurosEmbutida += (percJurosEmb != null && !(percJurosEmb <= 0)) ? ToolFormatter.arrredondarNumero(percJurosEmb / 100 * t.getValorSaldo(), 2) : 0;
            }
        }

        // Only positive results are written, so a zero percentage keeps the previous value in its
        // field.
        if (valorJurosEmbutida > 0) {
            txtJurosEmbutidos.setDouble(valorJurosEmbutida);
            recarregarParcelas = true;
        }
        if (valorMultaEmbutida > 0) {
            txtMultaEmbutida.setDouble(valorMultaEmbutida);
            recarregarParcelas = true;
        }
        //Recarrega caso ja haja titulos gerados 
        if (ToolMethods.isWithData(tblTitulosGerados.getObjects()) && recarregarParcelas) {
            carregaParcelasTitulos();
        }
    }

    /**
     * Reverse of the value calculation: turns embedded values into percentages of the listed
     * titles' total saldo, rounded to two places.
     */
    private void calculaPercentualMultaAndJurosEmbutido(Double valorJurosEmb, Double valorMultaEmb) {
        Double percMultaEmbutida = 0d;
        Double valorTotalTitulos = 0d;
        Double percJurosEmbutida = 0d;
        boolean recarregarParcelas = false;

        if ((valorJurosEmb == null || valorJurosEmb <= 0) && (valorMultaEmb == null || valorMultaEmb <= 0)) {
            return;
        }
        if (ToolMethods.isWithData(tblTitulos.getObjects())) {
            for (Object o : tblTitulos.getObjects()) {
                Titulo t = (Titulo) o;
                // The saldo of the titles is added up and the percentage is computed once against
                // the total, as the values are computed from the saldo: with two titles of saldo 100
                // and 200 and a value of 15 the result is 5.
                valorTotalTitulos += t.getValorSaldo();
            }
            // A missing or non-positive value gives 0 for that percentage; with a total saldo of
            // 300 an interest value of 6 gives 2.0.
            percMultaEmbutida = (valorMultaEmb != null && !(valorMultaEmb <= 0)) ? ToolFormatter.arrredondarNumero(((valorMultaEmb * 100) / valorTotalTitulos), 2) : 0;
            percJurosEmbutida = (valorJurosEmb != null && !(valorJurosEmb <= 0)) ? ToolFormatter.arrredondarNumero(((valorJurosEmb * 100) / valorTotalTitulos), 2) : 0;
        }
        // Only positive percentages are written, and writing either one marks the installments for
        // rebuilding below.
        if (percJurosEmbutida > 0) {
            txtPercJurosEmbutidos.setDouble(percJurosEmbutida);
            recarregarParcelas = true;
        }
        if (percMultaEmbutida > 0) {
            txtPercMultaEmbutida.setDouble(percMultaEmbutida);
            recarregarParcelas = true;
        }
        //Recarrega caso ja haja titulos gerados 
        if (ToolMethods.isWithData(tblTitulosGerados.getObjects()) && recarregarParcelas) {
            carregaParcelasTitulos();
        }
    }

    /**
     * Uses isEquals so two null payment methods count as the same; break only leaves the inner
     * loop, and one differing pair keeps the flag false, leaving the combo unchanged.
     */
    private void preencheMeioPagamento(List<Titulo> titulos) {
        boolean flagMesmoMeioPag = true;
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!isEquals(t1.getMeioPagamento(), t2.getMeioPagamento())) {
                    flagMesmoMeioPag = false;
                    break;
                }
            }
        }
        if (flagMesmoMeioPag) {
            cmbMeioPagamento.setSelectedItem(titulos.get(0).getMeioPagamento());
        }
    }

    /**
     * A payment method with alterarPessoaTitulo 1 supplies the person; otherwise it is the first
     * title's person, or the selected row's person when the people differ, which
     * validaPessoaTitulo has already required.
     */
    private Pessoa getPessoaNovoTitulo(List<Titulo> titulos, RenegociacaoTitulos vo) {
        if (ToolMethods.isEquals(vo.getMeioPagamento().getAlterarPessoaTitulo(), (short) 1)) {
            return vo.getMeioPagamento().getPessoa();
        }
        Pessoa pessoa = null;
        Boolean show = false;
        for (Object ob : titulos) {
            Titulo t1 = (Titulo) ob;
            if (pessoa == null) {
                pessoa = t1.getPessoa();
            }
            if (!t1.getPessoa().equals(pessoa)) {
                show = true;
            }
        }
        if (show) {
            Titulo t = (Titulo) tblTitulos.getSelectedObject();
            return t.getPessoa();
        }
        return pessoa;
    }

    /**
     * Follows the same rule as the person: the payment method's account when it replaces the
     * person, the first title's account when all people match, and the selected row's account when
     * they differ.
     */
    private PlanoConta getPlanoContaNovoTitulo(List<Titulo> titulos, RenegociacaoTitulos vo) {
        if (ToolMethods.isEquals(vo.getMeioPagamento().getAlterarPessoaTitulo(), (short) 1)) {
            return vo.getMeioPagamento().getPlanoConta();
        }
        Pessoa pessoa = null;
        Boolean show = false;
        PlanoConta planoConta = null;
        for (Object ob : titulos) {
            Titulo t1 = (Titulo) ob;
            if (pessoa == null) {
                pessoa = t1.getPessoa();
                planoConta = t1.getPlanoConta();
            }
            if (!t1.getPessoa().equals(pessoa)) {
                show = true;
            }
        }
        if (show) {
            Titulo t = (Titulo) tblTitulos.getSelectedObject();
            return t.getPlanoConta();
        }
        return planoConta;
    }

    /**
     * Creates or recreates a batch dated now for the logged company with origin
     * RENEGOCIACAO_TITULOS; confirmAction stores the result on the renegotiation before saving.
     */
    private LoteContabil gerarLancamentoAdicional(RenegociacaoTitulos vo) {
        return new HelperLoteContabil().criaRecriaLoteContabil(new Date(), StaticObjects.getLogedEmpresa(), ConstEnumOrigemLoteContabil.RENEGOCIACAO_TITULOS);
    }

    /**
     * Builds one entry with the renegotiation's credit and debit accounts, valued at the sum of
     * the generated titles' valor (three titles of 100 give 300), with the panel's final history,
     * appends it to the batch's list and returns that same list.
     */
    private List<Lancamento> getLancamentoRenegociacao(RenegociacaoTitulos vo, LoteContabil lote) {
        List lancamentos = lote.getLancamentos();
        Lancamento lancamento = CompLancamentoBase.newLancamento(lote, vo.getEmpresa());
        lancamento.setPlanoContaCred(vo.getPlanoContaCredito());
        lancamento.setPlanoContaDeb(vo.getPlanoContaDebito());
        double valor = 0d;
        for (Object i : tblTitulosGerados.getObjects()) {
            HashMap h = (HashMap) i;
            Titulo titulo = (Titulo) h.get("titulo");
            valor += titulo.getValor();
        }
        lancamento.setValor(valor);
        lancamento.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        lancamentos.add(lancamento);
        return lancamentos;
    }

    /**
     * The account panels and the history panel's text and button follow the check box, matching
     * the locked state set in initFields.
     */
    private void habilitaDesabilitaCamposLancamentoAdicional() {
        if (chkGerarLancamentoAdicional.isSelected()) {
            pnlPlanoContaCred.setEnabled(true);
            pnlPlanoContaDeb.setEnabled(true);
            pnlHistoricoPadraoFrame.blockUnblockHistorico(true);
            pnlHistoricoPadraoFrame.blockUnblockBotao(true);
        } else {
            pnlPlanoContaCred.setEnabled(false);
            pnlPlanoContaDeb.setEnabled(false);
            pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
            pnlHistoricoPadraoFrame.blockUnblockBotao(false);

        }
    }
}
