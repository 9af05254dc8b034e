/*
 * Edits the sales-options record of the logged-in company. initComponents builds the form.
 * currentObjectToScreen loads the controls from an OpcoesVendas object, and screenToCurrentObject
 * copies them back into a new one. afterShow has to fill the order-situation and person-category
 * combos before a record is shown, because those combos can select only among the items they hold.
 * newAction refuses to start a second record for the same company, and isValidBeforeSave limits
 * the classification level to 1–3. A chosen .jasper label layout is kept as raw bytes in
 * arquivoEtiqueta from the moment it is picked until it is saved.
 */
package mentor.gui.frame.vendas.opcoesvendas;

import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeTipoTipoDistrDescAcresCondPg;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.GrupoEmpresasRel;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSpinner;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.filechooser.FileFilter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class OpcoesVendasFrame extends BasePanel implements New, Edit {

    /**
     * The logger is keyed to the runtime class. It records the IOException from the file chooser
     * and the ExceptionService failures raised while afterShow loads the combos.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the bytes of the label layout. It is set from the loaded record or from a file picked
     * in the chooser, written back unchanged by screenToCurrentObject, and reset to null by
     * clearScreen. No control displays its contents.
     */
    private byte[] arquivoEtiqueta;

    private ContatoSearchButton btnPesquisarArquivoCertificado;
    private ContatoCheckBox chcAlterarCotacaoPedidoFaturado;
    private ContatoCheckBox chcArquivoCarCertificado;
    private ContatoCheckBox chcAtualizarDadosDoPedidoSalvarRota;
    private ContatoCheckBox chcAtualizarDadosPedSalvarMTC;
    private ContatoCheckBox chcCalcularVlrMajoracaoPagPed;
    private ContatoCheckBox chcPermitirSalvarCotacaoSemModelo;
    private ContatoCheckBox chcUsarClassForcasVenda;
    private ContatoCheckBox chcUsarClassProdutos;
    private ContatoCheckBox chkGerarControleEntregaPedOtimizado;
    private ContatoCheckBox chkPermitirApenasProdutosSaida;
    private ContatoCheckBox chkUtilizarPedidoDevolucaoVendas;
    private ContatoComboBox cmbCategoriaPessoaPadrao;
    private ContatoComboBox cmbSituacaoPedidosRota;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupTipoDistribuicaoVlrAcrescDespPagPed;
    private SearchEntityFrame pnlGrupoEmpresasPrecificacao;
    private SearchEntityFrame pnlSituacaoCotacaoVendasCriarRevisao;
    private ContatoRadioButton rdbDistribuirVlrItem;
    private ContatoRadioButton rdbDitribuirDespAcessoria;
    private ContatoSpinner spnNivel;
    private ContatoTextField txtArquivoCertificado;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * The order matters: initComponents must run first, because it creates the two search panels
     * that are configured here.
     */
    public OpcoesVendasFrame() {
        initComponents();
        // This restriction is passed only to the quotation-situation search. With it, that search
        // offers only rows whose ativo field equals 1, while the company-group search gets no
        // filter.
        BaseFilter filter = new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1);
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(filter);
        pnlGrupoEmpresasPrecificacao.setBaseDAO(DAOFactory.getInstance().getDAOGrupoEmpresasRel());
        pnlSituacaoCotacaoVendasCriarRevisao.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoCotacaoVendas(), restrictions);
        // This replaces the search panel's own label text, which is separate from the titled
        // border set in initComponents.
        pnlSituacaoCotacaoVendasCriarRevisao.getLblCustom().setText("Situação Cotação Vendas ao criar Revisão");
    }

    /**
     * Builds every control and places it on a GridBagLayout. The gridy values are not in creation
     * order, so the screen order comes from gridy alone: identifier and company in rows 0–1, level
     * in rows 2–3, the label-file panel in row 4, the two search panels in rows 5–6, the
     * checkboxes in rows 9–20, the distribution panel in row 21, and the two combos with their
     * labels in rows 23–26.
     */
    private void initComponents() {

        // The group makes the two distribution radio buttons mutually exclusive, so
        // screenToCurrentObject always finds exactly one of them selected.
        groupTipoDistribuicaoVlrAcrescDespPagPed = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        chcUsarClassProdutos = new ContatoCheckBox();
        chcUsarClassForcasVenda = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        spnNivel = new ContatoSpinner();
        contatoPanel1 = new ContatoPanel();
        txtArquivoCertificado = new ContatoTextField();
        btnPesquisarArquivoCertificado = new ContatoSearchButton();
        chcArquivoCarCertificado = new ContatoCheckBox();
        pnlSituacaoCotacaoVendasCriarRevisao = new SearchEntityFrame();
        chcAlterarCotacaoPedidoFaturado = new ContatoCheckBox();
        chcPermitirSalvarCotacaoSemModelo = new ContatoCheckBox();
        chcAtualizarDadosDoPedidoSalvarRota = new ContatoCheckBox();
        chcAtualizarDadosPedSalvarMTC = new ContatoCheckBox();
        contatoLabel24 = new ContatoLabel();
        cmbSituacaoPedidosRota = new ContatoComboBox();
        chcCalcularVlrMajoracaoPagPed = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        rdbDistribuirVlrItem = new ContatoRadioButton();
        rdbDitribuirDespAcessoria = new ContatoRadioButton();
        pnlGrupoEmpresasPrecificacao = new SearchEntityFrame();
        chkUtilizarPedidoDevolucaoVendas = new ContatoCheckBox();
        chkPermitirApenasProdutosSaida = new ContatoCheckBox();
        cmbCategoriaPessoaPadrao = new ContatoComboBox();
        contatoLabel25 = new ContatoLabel();
        chkGerarControleEntregaPedOtimizado = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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

        // txtEmpresa has weightx 1.0, the only horizontal weight here, so any extra width of the
        // panel goes to its cell.
        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // The date field sits at column 14 with a NORTHEAST anchor, to the left of the company
        // field at column 18. Both share row 1 with the identifier.
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        chcUsarClassProdutos.setText("Usar Classificação Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chcUsarClassProdutos, gridBagConstraints);

        chcUsarClassForcasVenda.setText("Usar Classificação Forças de Venda(antigo representates)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chcUsarClassForcasVenda, gridBagConstraints);

        contatoLabel2.setText("Representantes trabalharão com qual nível de Classificação?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(spnNivel, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Arquivo Etiqueta Vendas"));

        // The field is read-only. Its text changes only when btnPesquisarArqEtiqetaActionPerformed
        // picks a file, so the path shown always comes from the chooser.
        txtArquivoCertificado.setEditable(false);
        txtArquivoCertificado.setToolTipText("Arquivo de Certificado, somente caso arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel1.add(txtArquivoCertificado, gridBagConstraints);

        // Clicks are forwarded through btnPesquisarArquivoCertificadoActionPerformed to
        // btnPesquisarArqEtiqetaActionPerformed, which opens the chooser and loads the file bytes.
        btnPesquisarArquivoCertificado.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarArquivoCertificadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnPesquisarArquivoCertificado, gridBagConstraints);

        // The chooser code ticks this checkbox once a file has been read into arquivoEtiqueta. It
        // is not one of the flags copied into OpcoesVendas.
        chcArquivoCarCertificado.setText("Arquivo Carregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(chcArquivoCarCertificado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlSituacaoCotacaoVendasCriarRevisao.setBorder(javax.swing.BorderFactory.createTitledBorder("Situação Cotação Vendas Revisão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlSituacaoCotacaoVendasCriarRevisao, gridBagConstraints);

        chcAlterarCotacaoPedidoFaturado.setText("Permitir alterar cotação de vendas após gerar o Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chcAlterarCotacaoPedidoFaturado, gridBagConstraints);

        chcPermitirSalvarCotacaoSemModelo.setText("Permitir salvar cotação de vendas sem Modelo Fiscal informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chcPermitirSalvarCotacaoSemModelo, gridBagConstraints);

        chcAtualizarDadosDoPedidoSalvarRota.setText("Atualizar dados do pedido ao salvar a Rota do Pedido");
        // Each toggle re-runs habilitaDesabilitaSitacaoPedidosRota. The route-situation combo is
        // therefore enabled only while this box is ticked, and it is cleared as soon as the box is
        // unticked.
        chcAtualizarDadosDoPedidoSalvarRota.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcAtualizarDadosDoPedidoSalvarRotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chcAtualizarDadosDoPedidoSalvarRota, gridBagConstraints);

        // The MTC checkbox is created after the route checkbox but placed at row 12, so it appears
        // above the quotation checkboxes in rows 13–14.
        chcAtualizarDadosPedSalvarMTC.setText("Atualizar dados do pedido ao salvar Analise MTC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chcAtualizarDadosPedSalvarMTC, gridBagConstraints);

        // This label and cmbSituacaoPedidosRota are placed in rows 23 and 24. The combo's items
        // are loaded in afterShow, not here.
        contatoLabel24.setText("Situação do Pedido ao gerar Rota Cliente Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbSituacaoPedidosRota, gridBagConstraints);

        chcCalcularVlrMajoracaoPagPed.setText("Calcular Valores Majoração no Pagamento do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chcCalcularVlrMajoracaoPagPed, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Distribuição dos Acréscimos/Descontos Pagamento Pedido"));

        // Both radio buttons are added to the group before rdbDitribuirDespAcessoria is selected,
        // so a new form starts with the accessory-expenses option chosen.
        groupTipoDistribuicaoVlrAcrescDespPagPed.add(rdbDistribuirVlrItem);
        rdbDistribuirVlrItem.setText("Distribuir Valores no Valor do Item");
        contatoPanel2.add(rdbDistribuirVlrItem, new GridBagConstraints());

        groupTipoDistribuicaoVlrAcrescDespPagPed.add(rdbDitribuirDespAcessoria);
        rdbDitribuirDespAcessoria.setSelected(true);
        rdbDitribuirDespAcessoria.setText("Distribuir Como Despesas Acessórias");
        contatoPanel2.add(rdbDitribuirDespAcessoria, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);

        pnlGrupoEmpresasPrecificacao.setBorder(javax.swing.BorderFactory.createTitledBorder("Grupo Empresas (Relatórios) Precificação"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlGrupoEmpresasPrecificacao, gridBagConstraints);

        chkUtilizarPedidoDevolucaoVendas.setText("Permitir utilizar Pedido em Devolução de Vendas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chkUtilizarPedidoDevolucaoVendas, gridBagConstraints);

        chkPermitirApenasProdutosSaida.setText("Permitir informar no faturamento apenas Produtos marcados como Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chkPermitirApenasProdutosSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // This combo is the only control with weighty 1.0, so spare vertical space collects in the
        // last row and the rows above stay packed at the top.
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbCategoriaPessoaPadrao, gridBagConstraints);

        contatoLabel25.setText("Categoria Pessoa Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel25, gridBagConstraints);

        chkGerarControleEntregaPedOtimizado.setText("Gerar Controle de Entrega de Pedido Otimizado.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(chkGerarControleEntregaPedOtimizado, gridBagConstraints);
    }

    /**
     * The event is ignored and the work is delegated to the method that runs the file chooser.
     */
    private void btnPesquisarArquivoCertificadoActionPerformed(ActionEvent evt) {
        btnPesquisarArqEtiqetaActionPerformed();
    }

    /**
     * The checkbox state is read inside the helper, so the event object is not needed.
     */
    private void chcAtualizarDadosDoPedidoSalvarRotaActionPerformed(ActionEvent evt) {
        habilitaDesabilitaSitacaoPedidosRota();
    }

    /**
     * Copies the held OpcoesVendas into the controls and does nothing when currentObject is null.
     * The two combos are given entity objects, which they can show only if afterShow has already
     * loaded a matching item.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OpcoesVendas vo = (OpcoesVendas) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chcUsarClassForcasVenda.setSelectedFlag(vo.getUsarClassForcasVendas());
            chcUsarClassProdutos.setSelectedFlag(vo.getUsarClassificacaoProdutos());
            // The stored short is widened to int, which matches the Integer that
            // screenToCurrentObject casts the spinner value back to.
            spnNivel.setValue(vo.getNiveisClassificaoRep().intValue());
            pnlSituacaoCotacaoVendasCriarRevisao.setCurrentObject(vo.getSitCotVendasRevCot());
            // The search panel receives the object first and is then told to display it, so both
            // calls are needed for the value to appear.
            pnlSituacaoCotacaoVendasCriarRevisao.currentObjectToScreen();
            // The label bytes go straight into the field, without touching the path text field or
            // the "Arquivo Carregado" checkbox.
            arquivoEtiqueta = vo.getRelEtiquetaVendas();
            chcAlterarCotacaoPedidoFaturado.setSelectedFlag(vo.getAlterarCotacaoPedidoFaturado());
            chcPermitirSalvarCotacaoSemModelo.setSelectedFlag(vo.getPermitirSalvarCotacaoSemModeloFiscal());
            chcAtualizarDadosDoPedidoSalvarRota.setSelectedFlag(vo.getAtualizarDadosPedRotaPed());
            chcAtualizarDadosPedSalvarMTC.setSelectedFlag(vo.getAtualizarDadosPedMTC());
            cmbSituacaoPedidosRota.setSelectedItem(vo.getSituacaoPedidosRota());
            chcCalcularVlrMajoracaoPagPed.setSelectedFlag(vo.getCalcVlrAcrescDescCondPag());
            chkUtilizarPedidoDevolucaoVendas.setSelectedFlag(vo.getUtilizarPedidoDevolucaoVendas());
            // Only the stored DISTRIBUIR_DESP_ACESSORIA value selects the accessory-expenses
            // button. A null or any other value falls to the item-value button. For example, a
            // record saved with DISTRIBUIR_VALOR_ITEM, or an old record with no value, both show
            // "Distribuir Valores no Valor do Item".
            if ((vo.getTipoDistrAcrescDescCondPag() != null) && (vo.getTipoDistrAcrescDescCondPag().equals(EnumConstNFCeTipoTipoDistrDescAcresCondPg.DISTRIBUIR_DESP_ACESSORIA.getValue()))) {
                rdbDitribuirDespAcessoria.setSelected(true);
            } else {
                rdbDistribuirVlrItem.setSelected(true);
            }
            pnlGrupoEmpresasPrecificacao.setAndShowCurrentObject(vo.getGrupoEmpresasPrecificacao());
            chkPermitirApenasProdutosSaida.setSelectedFlag(vo.getPermitirApenasProdutosSaida());
            cmbCategoriaPessoaPadrao.setSelectedItem(vo.getCategoriaPessoaPadraoCliente());
            chkGerarControleEntregaPedOtimizado.setSelectedFlag(vo.getGerarControleEntragaPedidoOtimizado());
        }
    }

    /**
     * Builds a new OpcoesVendas from the controls on every call and replaces currentObject with
     * it. Any field of the previous object that has no control on this screen is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesVendas vo = new OpcoesVendas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The spinner value is cast to Integer and narrowed to short. A level of 2 is stored as
        // (short) 2, and isValidBeforeSave then checks that range.
        vo.setNiveisClassificaoRep(((Integer) spnNivel.getValue()).shortValue());
        vo.setUsarClassForcasVendas(chcUsarClassForcasVenda.isSelectedFlag());
        vo.setUsarClassificacaoProdutos(chcUsarClassProdutos.isSelectedFlag());
        vo.setRelEtiquetaVendas(arquivoEtiqueta);
        vo.setSitCotVendasRevCot((SituacaoCotacaoVendas) pnlSituacaoCotacaoVendasCriarRevisao.getCurrentObject());
        vo.setAlterarCotacaoPedidoFaturado(chcAlterarCotacaoPedidoFaturado.isSelectedFlag());
        vo.setPermitirSalvarCotacaoSemModeloFiscal(chcPermitirSalvarCotacaoSemModelo.isSelectedFlag());
        vo.setAtualizarDadosPedMTC(chcAtualizarDadosPedSalvarMTC.isSelectedFlag());
        vo.setAtualizarDadosPedRotaPed(chcAtualizarDadosDoPedidoSalvarRota.isSelectedFlag());
        // When the combo has no selection, for instance after habilitaDesabilitaSitacaoPedidosRota
        // set the index to -1, getSelectedItem yields null and no route situation is stored.
        vo.setSituacaoPedidosRota((SituacaoPedidos) cmbSituacaoPedidosRota.getSelectedItem());
        vo.setCalcVlrAcrescDescCondPag(chcCalcularVlrMajoracaoPagPed.isSelectedFlag());
        vo.setUtilizarPedidoDevolucaoVendas(chkUtilizarPedidoDevolucaoVendas.isSelectedFlag());
        // The button group keeps one button selected, so exactly one of the two enum values is
        // written. The first branch is checked first and everything else maps to
        // DISTRIBUIR_VALOR_ITEM.
        if (rdbDitribuirDespAcessoria.isSelected()) {
            vo.setTipoDistrAcrescDescCondPag(EnumConstNFCeTipoTipoDistrDescAcresCondPg.DISTRIBUIR_DESP_ACESSORIA.getValue());
        } else {
            vo.setTipoDistrAcrescDescCondPag(EnumConstNFCeTipoTipoDistrDescAcresCondPg.DISTRIBUIR_VALOR_ITEM.getValue());
        }
        vo.setGrupoEmpresasPrecificacao((GrupoEmpresasRel) pnlGrupoEmpresasPrecificacao.getCurrentObject());
        vo.setPermitirApenasProdutosSaida(chkPermitirApenasProdutosSaida.isSelectedFlag());
        vo.setCategoriaPessoaPadraoCliente((CategoriaPessoa) cmbCategoriaPessoaPadrao.getSelectedItem());
        vo.setGerarControleEntragaPedidoOtimizado(chkGerarControleEntregaPedOtimizado.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * Saving, loading and the duplicate check in newAction all go through the OpcoesVendas DAO
     * from the DAO factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOpcoesVendaDAO();
    }

    @Override
    public void getFirstFocus() {
        this.chcUsarClassProdutos.requestFocus();
    }

    /**
     * Searches the options table by the logged company. If a row already exists, it throws before
     * the form is prepared, so each company can have at most one options record and must use edit
     * to change it.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }

        // A new form starts with the route checkbox as initComponents left it, so this call syncs
        // the situation combo's enabled state with it.
        habilitaDesabilitaSitacaoPedidosRota();
    }

    /**
     * Loads the two combo lists each time the frame is shown, after the base behaviour. Each list
     * is a precondition for this screen: if either is empty, a FrameDependenceException is thrown
     * that links to the frame where those records are registered.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // All order situations are loaded, with no filter on ativo, unlike the category query
            // below.
            List aux = Service.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            if (aux == null || aux.isEmpty()) {
                // The LinkClass points the user to SituacaoPedidosFrame so the situations can be
                // registered before this screen is used.
                throw new FrameDependenceException(
                        new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as Situações dos Pedidos."));
            } else {
                cmbSituacaoPedidosRota.setModel(new DefaultComboBoxModel(aux.toArray()));
                // Setting index -1 leaves no situation preselected. The combo stays empty until a
                // record is loaded or the user chooses one.
                cmbSituacaoPedidosRota.setSelectedIndex(-1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The service error is logged with its stack trace, then wrapped into a dependence
            // exception whose message ends with the original message text.
            throw new FrameDependenceException("Erro ao pesquisar as Situações dos Pedidos." + ex.getMessage());
        }

        List aux;
        try {
            // Only categories whose ativo equals 1 are offered as the default client category.
            aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Categoria de Pessoa." + e.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
            cmbCategoriaPessoaPadrao.setModel(model);
        } else {
            throw new FrameDependenceException(
                    new LinkClass(CategoriaPessoaFrame.class).setTexto(""));
        }
    }

    /**
     * Checks the object last built by screenToCurrentObject, not the controls. The level must be
     * present and strictly between 0 and 3 exclusive-above-3: 1, 2 and 3 pass, while 0 or 4 show
     * the error, move focus to the spinner and stop the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        OpcoesVendas vo = (OpcoesVendas) currentObject;
        value = TextValidation.validateRequired(vo.getNiveisClassificaoRep()) && (vo.getNiveisClassificaoRep().shortValue() > 0) && (vo.getNiveisClassificaoRep().shortValue() < 4);

        if (!value) {
            DialogsHelper.showError("Informe o número de níveis de classificação dos Representante. Os níveis devem ser entre 1 e 3.");
            spnNivel.requestFocus();
            return false;
        }
        return value;
    }

    /**
     * The base reset runs first, and then the label bytes are dropped so a later new record does
     * not inherit the previous file.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        arquivoEtiqueta = null;
    }

    /**
     * Runs the base confirmation first. The info message is shown only when that returns without
     * throwing.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    /**
     * This screen has no report: printing only shows an error dialog.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Opens a chooser filtered to .jasper files. Directories are accepted so the user can browse
     * into folders. The upper-cased name is compared, so "etiqueta.jasper" and "ETIQUETA.JASPER"
     * both pass.
     */
    private void btnPesquisarArqEtiqetaActionPerformed() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return f.isDirectory() || f.getName().toUpperCase().endsWith("JASPER");
                }

                @Override
                public String getDescription() {
                    return "Arquivos Jasper";
                }
            });
            // When no file comes back, the path, bytes and checkbox keep their current values.
            if (f != null) {
                txtArquivoCertificado.setText(f.getAbsolutePath());
                // The whole file is read into memory and kept in arquivoEtiqueta. It is stored
                // with the record only when screenToCurrentObject runs and the save follows.
                arquivoEtiqueta = ContatoFileChooserUtilities.getBytesOfFile(f.getAbsolutePath());
                chcArquivoCarCertificado.setSelected(true);
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo.");
        }
    }

    /**
     * Cloning is refused with a message that sends the user to the new or edit actions. This fits
     * the single record per company that newAction enforces.
     */
    @Override
    public void cloneObject() throws Exception {
        DialogsHelper.showError("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");

    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    /**
     * Enables the route-situation combo only while its checkbox is ticked. When the box is
     * unticked, the selection is also cleared, so a hidden old value cannot be saved. It is called
     * from the checkbox listener and from newAction.
     */
    private void habilitaDesabilitaSitacaoPedidosRota() {
        if (chcAtualizarDadosDoPedidoSalvarRota.isSelected()) {
            cmbSituacaoPedidosRota.setEnabled(true);
        } else {
            cmbSituacaoPedidosRota.setEnabled(false);
            cmbSituacaoPedidosRota.setSelectedIndex(-1);
        }
    }
}
