/*
 * A Swing settings screen for the stock options record of the logged-in company, with three tabs:
 * transfer invoice defaults with pre-billing volumes, storage-center suggestion filters, and stock
 * processing tolerances. When the screen opens, afterShow fills the operation-nature and
 * payment-condition combos, then loads the company's record and pushes it onto the widgets through
 * currentObjectToScreen. Going the other way, screenToCurrentObject builds a fresh OpcoesEstoque
 * from the widgets and stores it in currentObject. isValidBeforeSave then checks that object.
 * newAction refuses to start a record when the company already has one, so each company keeps a
 * single record. The update timestamp has no widget, so it is carried in a field between those two
 * mappings.
 */
package mentor.gui.frame.dadosbasicos.opcoesestoque;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.opcoesestoque.ServiceOpcoesEstoqueImpl;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Extends BasePanel, which supplies currentObject, the logger, getBean and the helper checks used
 * below; the methods here only add the mapping, checks and loading for OpcoesEstoque.
 */
public class OpcoesEstoqueFrame extends BasePanel {

    /**
     * No widget shows the update timestamp, so it is held here from the loaded record.
     * screenToCurrentObject copies it into the new object it builds; without this, every save
     * would send a null update date.
     */
    private Timestamp dataAtualizacao;
    // Variables declaration - do not modify
    private ContatoCheckBox chcCalcCriarVolAuto;
    private ContatoCheckBox chcParamCentroEstCliente;
    private ContatoCheckBox chcParamCentroEstEspecie;
    private ContatoCheckBox chcParamCentroEstFornecedor;
    private ContatoCheckBox chcParamCentroEstLocCentroEst;
    private ContatoCheckBox chcParamCentroEstNatOperacao;
    private ContatoCheckBox chcParamCentroEstSubespecie;
    private ContatoCheckBox chcParamCentroEstUsuario;
    private ContatoCheckBox chcPermitirAtenderItensPedAlmoxQtdMaior;
    private ContatoCheckBox chcPermitirEstoqueNegQtd;
    private ContatoCheckBox chcPermitirEstoqueNegativoVlr;
    private ContatoComboBox cmbCondicoesPagamentoTransfNF;
    private ContatoComboBox cmbNaturezaOperacaoTransf;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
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
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoDevNotasFiscais;
    private ContatoButtonGroup groupTipoTransfNotasFiscais;
    private ContatoLabel lblClassificacaoSistemas1;
    private ContatoLabel lblClassificacaoSistemas2;
    private ContatoLabel lblCustomSugCentroEst;
    private SearchEntityFrame pnlEmbalagem;
    private ContatoTextField txtCustomiSugCentroEst;
    private DataCadastroTextField txtDataCadastro;
    private ContatoIntegerTextField txtDiasToleranciaMivumentacaoFutura;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtToleranciaQuantidade;
    private ContatoDoubleTextField txtToleranciaValor;
    // End of variables declaration

    public OpcoesEstoqueFrame() {

        // initComponents must run first, because initFields configures widgets that it creates; in
        // the reverse order both calls in initFields would hit null fields.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Gives the packaging finder the DAO it searches with; without it the finder cannot look
        // up the Embalagem stored as the pre-billing packaging.
        pnlEmbalagem.setBaseDAO(DAOFactory.getInstance().getEmbalagemDAO());
        // setColuns is called with 100 so the customization text field has room for longer filter
        // sequences such as the example shown in its tooltip.
        txtCustomiSugCentroEst.setColuns(100);
    }

    /**
     * Builds the widget tree: the identifier, date and company fields at the top, and below them a
     * tabbed pane with three tabs. The tabs are pre-billing and warehouse requests, storage-center
     * suggestions, and stock processing. Every child is placed with its own GridBagConstraints, so
     * the grid numbers only matter relative to the other children of the same panel.
     */
    private void initComponents() {
        groupTipoTransfNotasFiscais = new ContatoButtonGroup();
        groupTipoDevNotasFiscais = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        lblClassificacaoSistemas1 = new ContatoLabel();
        cmbCondicoesPagamentoTransfNF = new ContatoComboBox();
        lblClassificacaoSistemas2 = new ContatoLabel();
        cmbNaturezaOperacaoTransf = new ContatoComboBox();
        contatoPanel2 = new ContatoPanel();
        pnlEmbalagem = new SearchEntityFrame();
        chcCalcCriarVolAuto = new ContatoCheckBox();
        chcPermitirAtenderItensPedAlmoxQtdMaior = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        chcParamCentroEstCliente = new ContatoCheckBox();
        chcParamCentroEstSubespecie = new ContatoCheckBox();
        chcParamCentroEstNatOperacao = new ContatoCheckBox();
        chcParamCentroEstFornecedor = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        chcParamCentroEstEspecie = new ContatoCheckBox();
        chcParamCentroEstUsuario = new ContatoCheckBox();
        chcParamCentroEstLocCentroEst = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        txtCustomiSugCentroEst = new ContatoTextField();
        lblCustomSugCentroEst = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtToleranciaQuantidade = new ContatoDoubleTextField(6);
        txtToleranciaValor = new ContatoDoubleTextField(6);
        contatoLabel9 = new ContatoLabel();
        txtDiasToleranciaMivumentacaoFutura = new ContatoIntegerTextField();
        contatoLabel11 = new ContatoLabel();
        chcPermitirEstoqueNegativoVlr = new ContatoCheckBox();
        chcPermitirEstoqueNegQtd = new ContatoCheckBox();
        contatoLabel10 = new ContatoLabel();

        // The root panel uses GridBagLayout, so each add below depends on its GridBagConstraints
        // for position; adding with no constraints would fall back to the default cell.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // Initial text only; currentObjectToScreen later calls setEmpresa on this field with the
        // record's company.
        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        lblClassificacaoSistemas1.setText("Condições Pagamento Transferência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(lblClassificacaoSistemas1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbCondicoesPagamentoTransfNF, gridBagConstraints);

        lblClassificacaoSistemas2.setText("Natureza Operação Transferência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(lblClassificacaoSistemas2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbNaturezaOperacaoTransf, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Volumes Pre Faturamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        // The packaging finder sits in row 12 and the auto-volume checkbox in row 11 of the same
        // panel. GridBagLayout gives empty rows no height, so this only means the checkbox appears
        // directly above the finder.
        contatoPanel2.add(pnlEmbalagem, gridBagConstraints);

        chcCalcCriarVolAuto.setText("Calcular peso e criar volumes automaticamente ao faturar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(chcCalcCriarVolAuto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel8.add(contatoPanel2, gridBagConstraints);

        chcPermitirAtenderItensPedAlmoxQtdMaior.setText("Permitir atender itens no pedido almoxarifado com quantidade superior a solicitada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The weights on the last component of this tab take up the spare space, so the combos and
        // sub-panel above stay packed at the top-left instead of drifting to the centre.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(chcPermitirAtenderItensPedAlmoxQtdMaior, gridBagConstraints);

        contatoTabbedPane1.addTab("Pré Faturamento e Pedido Almoxarifado", contatoPanel8);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Sugestão de Centro de Estocagem pelo recurso de Parametrização Centro Estoque"));

        // The six filter checkboxes carry numbers 0 to 5 in their labels and sit at gridx equal to
        // that number. The screen therefore shows them in numeric order even though they are added
        // out of order. The location checkbox follows in column 6 with no number.
        chcParamCentroEstCliente.setText("4-Usar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        contatoPanel3.add(chcParamCentroEstCliente, gridBagConstraints);

        chcParamCentroEstSubespecie.setText("1-Usar Subespécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel3.add(chcParamCentroEstSubespecie, gridBagConstraints);

        chcParamCentroEstNatOperacao.setText("5-Usar Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        contatoPanel3.add(chcParamCentroEstNatOperacao, gridBagConstraints);

        chcParamCentroEstFornecedor.setText("3-Usar Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel3.add(chcParamCentroEstFornecedor, gridBagConstraints);

        // Spans six columns in row 0 so the hint sits above the numbered checkboxes in row 2.
        contatoLabel2.setText("Selecione somente as opções que utiliza, para deixar a consulta mais rápida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        chcParamCentroEstEspecie.setText("0-Usar Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel3.add(chcParamCentroEstEspecie, gridBagConstraints);

        chcParamCentroEstUsuario.setText("2-Usar Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel3.add(chcParamCentroEstUsuario, gridBagConstraints);

        chcParamCentroEstLocCentroEst.setText("Usar Localização Produtos no Centro de Estoque (Recurso 1361)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        contatoPanel3.add(chcParamCentroEstLocCentroEst, gridBagConstraints);

        // Default constraints put the checkbox sub-panel in the first cell, above contatoPanel4,
        // which is placed explicitly in row 1.
        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        // The tooltip repeats the sample shown by contatoLabel5 below. Its digits are within 0 to
        // 5, the range isValidBeforeSave accepts, and it uses only the ';' and '/' separators.
        txtCustomiSugCentroEst.setToolTipText("<html><b>Exemplo: 3;5/1/4;5/</b></html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(txtCustomiSugCentroEst, gridBagConstraints);

        lblCustomSugCentroEst.setText("Customize a Sugestão de Centro de Estocagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(lblCustomSugCentroEst, gridBagConstraints);

        contatoLabel5.setText("Exemplo: 3;5/1/4;5/");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Instruções de Uso"));

        contatoLabel6.setText("\";\" é o separador de filtro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel5.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("\"/\" é o separador de busca");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel5.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Número é o tipo do filtro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Spanning three rows puts the usage panel beside the label, the text field and the
        // example label, which fill rows 0 to 2 of column 0.
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 32;
        // Horizontal fill stretches the suggestion panel across the tab, and gridwidth 32 lets it
        // span the whole row.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Sugestões", contatoPanel7);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tolerância Processamento Estoque"));

        contatoLabel4.setText("Tolerância Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Dias Tolerância Movimentação Futura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        // Minimum and preferred sizes are both fixed, so GridBagLayout keeps these decimal fields
        // 100 by 25 even when space is short instead of shrinking them to their content.
        txtToleranciaQuantidade.setMinimumSize(new Dimension(100, 25));
        txtToleranciaQuantidade.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtToleranciaQuantidade, gridBagConstraints);

        txtToleranciaValor.setMinimumSize(new Dimension(100, 25));
        txtToleranciaValor.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(txtToleranciaValor, gridBagConstraints);

        contatoLabel9.setText("Este valores definem critérios de arredondamento quanto ao estoque. Consulte a Wiki para mais detalhes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel6.add(contatoLabel9, gridBagConstraints);

        // Starts at 0 so the field is never empty before a record is loaded; getInteger then feeds
        // the 999-day limit check.
        txtDiasToleranciaMivumentacaoFutura.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(txtDiasToleranciaMivumentacaoFutura, gridBagConstraints);

        contatoLabel11.setText("Tolerância Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoPanel6, gridBagConstraints);

        chcPermitirEstoqueNegativoVlr.setText("Permitir Estoque Negativo Valor - Controle Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(chcPermitirEstoqueNegativoVlr, gridBagConstraints);

        chcPermitirEstoqueNegQtd.setText("Permitir Estoque Negativo Quantitativo - Controle Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(chcPermitirEstoqueNegQtd, gridBagConstraints);

        // Shown in blue, this label explains that these negative-stock options act on the
        // product-and-company level only, and it warns against ticking them.
        contatoLabel10.setForeground(new Color(51, 102, 255));
        contatoLabel10.setText("<html>O ERP possui dois níves de controle de estoque: Por Produto e Empresa e por Produto, Empresa, Centro Estoque, Grade, Lote de Fabricação.\n"
                + "<br> Estas opções são válidas para o primeiro nível. Para o segundo nível, defina em Centro de Estoque.\n"
                + "<br> Evite a marcação destas opções!\n"
                + "</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 6, 0);
        contatoPanel9.add(contatoLabel10, gridBagConstraints);

        contatoTabbedPane1.addTab("Processamento Estoque", contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // The tabbed pane spans the grid below the header row and fills both directions. Its 0.1
        // weights let it grow when the frame is resized while the header fields keep their size.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Copies the loaded record onto the widgets. When currentObject is null, for example because
     * the company has no record yet, nothing is changed and the widgets keep their current state.
     */
    @Override
    public void currentObjectToScreen() {
        OpcoesEstoque vo = (OpcoesEstoque) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The timestamp is kept aside, since it has no widget, so that screenToCurrentObject
            // can put it back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            // The combos are filled in afterShow before this runs, so the stored payment condition
            // and operation nature can be found and selected among their items.
            cmbCondicoesPagamentoTransfNF.setSelectedItem(vo.getCondicoesPagamentoTransfNF());
            cmbNaturezaOperacaoTransf.setSelectedItem(vo.getNaturezaOperacaoTransfNF());
            chcParamCentroEstEspecie.setSelectedFlag(vo.getUsarParamCentEstEspecie());
            chcParamCentroEstSubespecie.setSelectedFlag(vo.getUsarParamCentEstSubespecie());
            chcParamCentroEstUsuario.setSelectedFlag(vo.getUsarParamCentEstUsuario());
            chcParamCentroEstCliente.setSelectedFlag(vo.getUsarParamCentEstCliente());
            chcParamCentroEstNatOperacao.setSelectedFlag(vo.getUsarParamCentEstNatOperacao());
            chcParamCentroEstLocCentroEst.setSelectedFlag(vo.getUsarParamCentEstLocProdCenEst());
            chcParamCentroEstFornecedor.setSelectedFlag(vo.getUsarParamCentEstFornecedor());
            chcCalcCriarVolAuto.setSelectedFlag(vo.getCalcVolAutoFaturarPreFat());
            chcPermitirAtenderItensPedAlmoxQtdMaior.setSelectedFlag(vo.getPermitirAtendPedAlmoxQtdMaior());
            // setAndShowCurrentObject both stores the packaging and shows it in the finder, so
            // getCurrentObject in screenToCurrentObject returns the same Embalagem unless the user
            // picks another.
            pnlEmbalagem.setAndShowCurrentObject(vo.getEmbalagemPreFat());
            txtCustomiSugCentroEst.setText(vo.getCustomSugestCentEst());
            // Value tolerance goes to txtToleranciaValor and quantity tolerance to
            // txtToleranciaQuantidade; screenToCurrentObject reads them back in the opposite order
            // but with the same pairing.
            txtToleranciaValor.setDouble(vo.getVlrToleranciaEstVlr());
            txtToleranciaQuantidade.setDouble(vo.getVlrToleranciaEstQtd());
            chcPermitirEstoqueNegQtd.setSelectedFlag(vo.getPermitirEstoqueNegQtd());
            chcPermitirEstoqueNegativoVlr.setSelectedFlag(vo.getPermitirEstoqueNegVlr());
            txtDiasToleranciaMivumentacaoFutura.setInteger(vo.getDiasDeToleranciaMovimentacaoFutura());
        }
    }

    /**
     * Builds a new OpcoesEstoque from the widgets rather than editing the loaded one, so every
     * persisted property must be copied here. Any property left out would be saved empty.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesEstoque vo = new OpcoesEstoque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Restores the timestamp taken in currentObjectToScreen, because the new object would
        // otherwise lose it.
        vo.setDataAtualizacao(dataAtualizacao);
        // The casts depend on the combos holding only CondicoesPagamento and NaturezaOperacao
        // items, which is how afterShow fills their models.
        vo.setCondicoesPagamentoTransfNF((CondicoesPagamento) cmbCondicoesPagamentoTransfNF.getSelectedItem());
        vo.setNaturezaOperacaoTransfNF((NaturezaOperacao) cmbNaturezaOperacaoTransf.getSelectedItem());
        vo.setUsarParamCentEstEspecie(chcParamCentroEstEspecie.isSelectedFlag());
        vo.setUsarParamCentEstSubespecie(chcParamCentroEstSubespecie.isSelectedFlag());
        vo.setUsarParamCentEstUsuario(chcParamCentroEstUsuario.isSelectedFlag());
        vo.setUsarParamCentEstCliente(chcParamCentroEstCliente.isSelectedFlag());
        vo.setUsarParamCentEstFornecedor(chcParamCentroEstFornecedor.isSelectedFlag());
        vo.setUsarParamCentEstNatOperacao(chcParamCentroEstNatOperacao.isSelectedFlag());
        vo.setUsarParamCentEstLocProdCenEst(chcParamCentroEstLocCentroEst.isSelectedFlag());
        vo.setCalcVolAutoFaturarPreFat(chcCalcCriarVolAuto.isSelectedFlag());
        vo.setPermitirAtendPedAlmoxQtdMaior(chcPermitirAtenderItensPedAlmoxQtdMaior.isSelectedFlag());
        vo.setEmbalagemPreFat((Embalagem) pnlEmbalagem.getCurrentObject());
        // Removes every space before storing, so "3; 5/ 1" is saved as "3;5/1". As a result the
        // character check in isValidBeforeSave never sees a space; other whitespace, such as tabs,
        // is kept.
        vo.setCustomSugestCentEst(txtCustomiSugCentroEst.getText().replaceAll(" ", ""));
        vo.setVlrToleranciaEstQtd(txtToleranciaQuantidade.getDouble());
        vo.setVlrToleranciaEstVlr(txtToleranciaValor.getDouble());
        vo.setPermitirEstoqueNegQtd(chcPermitirEstoqueNegQtd.isSelectedFlag());
        vo.setPermitirEstoqueNegVlr(chcPermitirEstoqueNegativoVlr.isSelectedFlag());
        vo.setDiasDeToleranciaMovimentacaoFutura(txtDiasToleranciaMivumentacaoFutura.getInteger());

        // Replaces the working object, so later steps, including isValidBeforeSave, act on this
        // copy built from the screen.
        currentObject = vo;
    }

    /**
     * Gives the base panel the DAO it uses to persist OpcoesEstoque records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDaoOpcoesEstoque();
    }

    /**
     * Método criado para Limpar o Objetos atuais do Frame da Classe
     */
    @Override
    public void clearScreen() {
        // The base clear resets the widgets; the timestamp lives outside them, so it is reset here
        // too. Otherwise a new record would inherit the previous record's update date.
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Checks currentObject rather than the widgets, so it applies to the object that
     * screenToCurrentObject last built. It shows the first problem it finds as an info dialog and
     * returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        OpcoesEstoque vo = (OpcoesEstoque) currentObject;

        // The packaging is required only when automatic volume creation is on, stored as the short
        // 1. With the flag at 0 an empty packaging is accepted.
        if (isEquals(vo.getCalcVolAutoFaturarPreFat(), (short) 1)) {
            if (!validAndShowInfo(vo.getEmbalagemPreFat(), "Informe a embalagem.")) {
                return false;
            }
        }

        // The upper bound is inclusive: 999 passes and 1000 is rejected with the message.
        if (vo.getDiasDeToleranciaMovimentacaoFutura() > 999) {
            DialogsHelper.showInfo("Os dias de tolerância não podem ser superiores a 999 dias!");
            return false;
        }

        // The character check runs only for non-empty text; an empty customization skips it and
        // falls through to the final true.
        if (!vo.getCustomSugestCentEst().isEmpty()
                && vo.getCustomSugestCentEst() != null) {

            char[] customSugestValid = vo.getCustomSugestCentEst().toCharArray();
            // Each character must be ';', '/' or a digit, and each digit must be between 0 and 5,
            // matching the numbered filter checkboxes. For example, "3;5/1/4;5/" passes; "3;6/"
            // stops at '6' with the 0-to-5 message; "3,5" stops at ',' with the allowed-characters
            // message.
            for (char c : customSugestValid) {
                if (!isEquals(String.valueOf(c), ";") && !isEquals(String.valueOf(c), "/") && !Character.isDigit(c)) {
                    DialogsHelper.showInfo("A customização só pode conter números e o caracteres ';' e '/' ");
                    return false;
                }
                if (Character.isDigit(c)) {
                    int n = Character.getNumericValue(c);
                    if (n < 0 || n > 5) {
                        DialogsHelper.showInfo("A customização só pode conter números entre 0 e 5");
                        return false;
                    }
                }
            }
            return true;
        }

        return true;
    }

    /**
     * Runs when the screen is shown, and the order of its steps matters. The operation natures
     * come first, and with none registered the screen refuses to open, pointing to the operation
     * nature screen. The payment conditions come next. The company's record is loaded last so that
     * its values can be selected in the already filled combos.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List aux = null;
        try {
            // Loads the active operation natures of the logged-in company through the utility
            // class. A service error is logged and turned into a FrameDependenceException that
            // carries the original message.
            aux = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        // A null or empty list blocks the screen. The LinkClass in the exception refers to
        // NaturezaOperacaoFrame, so the user is directed there to register operation natures
        // first.
        if ((aux == null) || (aux.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operação"));
        } else {

            // The same raw list variable is reused for the payment conditions in the next block,
            // so this model must be built before it is reassigned.
            cmbNaturezaOperacaoTransf.setModel(new DefaultComboBoxModel(aux.toArray()));

            try {
                // Only the payment conditions returned by getCondicoesPagamentoSaida are offered
                // for transfer invoices.
                aux = getBean(ServiceCondicoesPagamentoImpl.class).getCondicoesPagamentoSaida();
                cmbCondicoesPagamentoTransfNF.setModel(new DefaultComboBoxModel(aux.toArray()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento."
                        + ex.getMessage());
            }

            try {
                // The service may return null when the company has no record yet;
                // currentObjectToScreen then leaves the widgets as they are, and the user can
                // create the record with newAction.
                currentObject = getBean(ServiceOpcoesEstoqueImpl.class).get(StaticObjects.getLogedEmpresa());
                callCurrentObjectToScreen();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as opções de compra: \n"
                        + ex.getMessage());
            }
        }
    }

    /**
     * Enforces one record per company by looking up the logged-in company's record before a new
     * one is started. If it exists, the ExceptionService stops the new action.
     */
    @Override
    public void newAction() throws ExceptionService {
        OpcoesEstoque o = getBean(ServiceOpcoesEstoqueImpl.class).get(StaticObjects.getLogedEmpresa());
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the payment condition combo, the first input on the first tab.
        cmbCondicoesPagamentoTransfNF.requestFocus();
    }
}
