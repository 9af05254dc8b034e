/*
 * Edits one Produto record through text fields, search panels and a tabbed set of child tables.
 * initFields gives each search panel its DAO and each table its table and column models, and the
 * add buttons build child rows with default values. currentObjectToScreen copies the record held
 * in currentObject into the fields and tables, and loads the manufacturing lots by a query.
 * screenToCurrentObject does the reverse: it fills the held record, or a new one, and writes each
 * table back into the record's own lists. isValidBeforeSave checks the record left in
 * currentObject, so the screen must have been copied into it first for the typed values to be
 * checked.
 */
package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.CaracteristicaProduto;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaEstadualCST;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaInterna;
import com.touchcomp.basementor.model.vo.ProdutoKitExpedicao;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementor.model.vo.TipoEmpresa;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.produto.model.AliquotasEstaduaisCSTColumnModel;
import mentor.gui.frame.estoque.produto.model.AliquotasEstaduaisCSTTableModel;
import mentor.gui.frame.estoque.produto.model.AliquotasInternasColumnModel;
import mentor.gui.frame.estoque.produto.model.AliquotasInternasTableModel;
import mentor.gui.frame.estoque.produto.model.CaracteristicaProdutoCollumnModel;
import mentor.gui.frame.estoque.produto.model.CaracteristicaProdutoTableModel;
import mentor.gui.frame.estoque.produto.model.ProdutoKitColumnModel;
import mentor.gui.frame.estoque.produto.model.ProdutoKitTableModel;
import mentor.gui.frame.estoque.produto.model.ProdutoLoteFabricacaoTableModel;
import mentor.gui.frame.estoque.produto.model.ProdutoLoteFabricaocaoColumnModel;
import mentor.gui.frame.estoque.produto.model.TributacaoItemProdutoCupomFiscalColumnModel;
import mentor.gui.frame.estoque.produto.model.TributacaoItemProdutoCupomFiscalTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.CodigoBarrasColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.CodigoBarrasTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.ItemUnidadeMedidaColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.ItemUnidadeMedidaTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Product: names and auxiliary code, unit, species and subspecies, NCM, maker, product group,
 * weight and volume, minimum and maximum stock, and the flags for a single lot, whole quantities
 * and active, and whether it is an entry or an exit product. Its grades are kept in the product grade screen. Its tables keep with it its units of
 * measure, bar codes, characteristics, kit, internal rates by state, state CSTs and coupon
 * taxations, and show its manufacturing lots.
 */
public class ProdutoFrame extends BasePanel implements OptionMenuClass {

    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcLoteUnico;
    private ContatoCheckBox chcQtdeNaoFracionada;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    /**
     * Keeps rdbEntrada and rdbSaida exclusive; clearing it leaves neither selected, which
     * screenToCurrentObject turns into a null entry/exit value.
     */
    private ContatoButtonGroup grupoEntradaSaida;
    private ContatoLabel lblCodigoAuxiliar;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNome;
    private ContatoLabel lblNomeAuxiliar;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblPesoUnitario;
    private ContatoLabel lblQtdMax;
    private ContatoLabel lblQtdMin;
    private ContatoLabel lblVolume;
    private SearchEntityFrame pnlEspecie;
    private SearchEntityFrame pnlFabricante;
    private SearchEntityFrame pnlGrupoProdutos;
    private SearchEntityFrame pnlNcm;
    private SearchEntityFrame pnlSubEspecie;
    private SearchEntityFrame pnlUnidadeMedida;
    private ContatoTextField txtCodigoAuxiliar;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoTextField txtNomeAuxiliar;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtPesoUnitario;
    private ContatoDoubleTextField txtQtdMax;
    private ContatoDoubleTextField txtQtdMin;
    private ContatoDoubleTextField txtVolume;
    private ContatoDoubleTextField txtAliquotaIcms;
    private ContatoDoubleTextField txtReducaoBaseCalcIcms;
    private ContatoDoubleTextField txtAliquotaIpi;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoTabbedPane tabTabelas;
    private ContatoTable tblUnidadesMedida;
    private ContatoButton btnAdicionarUnidadeMedida;
    private ContatoDeleteButton btnRemoverUnidadeMedida;
    private ContatoTable tblCodigosBarras;
    private ContatoButton btnAdicionarCodigoBarras;
    private ContatoDeleteButton btnRemoverCodigoBarras;
    private ContatoTable tblCaracteristicas;
    private ContatoButton btnAdicionarCaracteristica;
    private ContatoDeleteButton btnRemoverCaracteristica;
    private ContatoTable tblProdutoKit;
    private ContatoButton btnAdicionarProdutoKit;
    private ContatoDeleteButton btnRemoverProdutoKit;
    private ContatoTable tblAliquotasInternas;
    private ContatoButton btnAdicionarAliquotaInterna;
    private ContatoDeleteButton btnRemoverAliquotaInterna;
    private ContatoTable tblAliquotasEstaduaisCST;
    private ContatoButton btnAdicionarAliquotaEstadualCST;
    private ContatoDeleteButton btnRemoverAliquotaEstadualCST;
    private ContatoTable tblTributacaoCupomFiscal;
    private ContatoButton btnAdicionarTributacaoCupomFiscal;
    private ContatoDeleteButton btnRemoverTributacaoCupomFiscal;
    /**
     * Filled only by the lots query in currentObjectToScreen and never copied back into the
     * record.
     */
    private ContatoTable tblLotesFabricacao;

    public ProdutoFrame() {
        // initComponents must run first, because initFields configures the components it creates
        // and would otherwise meet null fields.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Each search panel looks its entity up through the DAO set here.
        pnlUnidadeMedida.setBaseDAO(DAOFactory.getInstance().getUnidadeMedidaDAO());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
        pnlNcm.setBaseDAO(DAOFactory.getInstance().getDAONcm());
        pnlFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        pnlGrupoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoProdutos());
        txtIdentificador.setReadOnly();
        // Caps typed text at 200 characters for each name and 40 for the auxiliary code.
        txtNome.setDocument(new FixedLengthDocument(200));
        txtNomeAuxiliar.setDocument(new FixedLengthDocument(200));
        txtCodigoAuxiliar.setDocument(new FixedLengthDocument(40));
        // Every table starts with a model over null; rows arrive later through addRows when a
        // record is shown, or through addRow from the add buttons.
        tblUnidadesMedida.setModel(new ItemUnidadeMedidaTableModel(null));
        tblUnidadesMedida.setColumnModel(new ItemUnidadeMedidaColumnModel());
        tblCodigosBarras.setModel(new CodigoBarrasTableModel(null));
        tblCodigosBarras.setColumnModel(new CodigoBarrasColumnModel());
        tblCaracteristicas.setModel(new CaracteristicaProdutoTableModel(null));
        tblCaracteristicas.setColumnModel(new CaracteristicaProdutoCollumnModel());
        tblProdutoKit.setModel(new ProdutoKitTableModel(null));
        tblProdutoKit.setColumnModel(new ProdutoKitColumnModel());
        tblAliquotasInternas.setModel(new AliquotasInternasTableModel(null));
        tblAliquotasInternas.setColumnModel(new AliquotasInternasColumnModel());
        tblAliquotasEstaduaisCST.setModel(new AliquotasEstaduaisCSTTableModel(null));
        tblAliquotasEstaduaisCST.setColumnModel(new AliquotasEstaduaisCSTColumnModel());
        tblTributacaoCupomFiscal.setModel(new TributacaoItemProdutoCupomFiscalTableModel(null));
        tblTributacaoCupomFiscal.setColumnModel(new TributacaoItemProdutoCupomFiscalColumnModel());
        tblLotesFabricacao.setModel(new ProdutoLoteFabricacaoTableModel(null));
        tblLotesFabricacao.setColumnModel(new ProdutoLoteFabricaocaoColumnModel());
        // The lots table is read-only and gets neither an add nor a remove button.
        tblLotesFabricacao.setReadOnly();
        // Ties each remove button to its own table.
        tblUnidadesMedida.addRemoveButton(btnRemoverUnidadeMedida);
        tblCodigosBarras.addRemoveButton(btnRemoverCodigoBarras);
        tblCaracteristicas.addRemoveButton(btnRemoverCaracteristica);
        tblProdutoKit.addRemoveButton(btnRemoverProdutoKit);
        tblAliquotasInternas.addRemoveButton(btnRemoverAliquotaInterna);
        tblAliquotasEstaduaisCST.addRemoveButton(btnRemoverAliquotaEstadualCST);
        tblTributacaoCupomFiscal.addRemoveButton(btnRemoverTributacaoCupomFiscal);
        // Each add button runs the method that builds default rows for its table.
        btnAdicionarUnidadeMedida.addActionListener(e -> adicionarUnidadesMedida());
        btnAdicionarCodigoBarras.addActionListener(e -> adicionarCodigoBarras());
        btnAdicionarCaracteristica.addActionListener(e -> adicionarCaracteristicas());
        btnAdicionarProdutoKit.addActionListener(e -> adicionarProdutosKit());
        btnAdicionarAliquotaInterna.addActionListener(e -> adicionarAliquotasInternas());
        btnAdicionarAliquotaEstadualCST.addActionListener(e -> adicionarAliquotasEstaduaisCST());
        btnAdicionarTributacaoCupomFiscal.addActionListener(e -> adicionarTributacoesCupomFiscal());
    }

    /**
     * Each unit of measure picked is added with conversion factor 1, active, not always converted
     * on the NFC-e.
     */
    private void adicionarUnidadesMedida() {
        // One row per object the finder returns; an empty result adds nothing.
        for (Object o : finderLista(DAOFactory.getInstance().getUnidadeMedidaDAO())) {
            ItemUnidadeMedida item = new ItemUnidadeMedida();
            item.setUnidadeMedida((UnidadeMedida) o);
            item.setFatorConversao(1.0);
            item.setUtilizarConversaoSaida((short) 0);
            item.setAtivo((short) 1);
            tblUnidadesMedida.addRow(item);
        }
    }

    /**
     * A new active bar code, typed in its row.
     */
    private void adicionarCodigoBarras() {
        CodigoBarras codigo = new CodigoBarras();
        codigo.setAtivo((short) 1);
        // The new code starts as neither the main code nor the main taxable code; both flags start
        // at 0.
        codigo.setUsarComoCodigoPrinc((short) 0);
        codigo.setUsarComoCodPrincTrib((short) 0);
        tblCodigosBarras.addRow(codigo);
    }

    /**
     * One characteristic of each type picked; its code and description are typed in its row.
     */
    private void adicionarCaracteristicas() {
        // Only the characteristic type is set here.
        for (Object o : finderLista(CoreDAOFactory.getInstance().getDAOTipoCaracteristicaProduto())) {
            CaracteristicaProduto c = new CaracteristicaProduto();
            c.setTipoCaracteristicaProduto((TipoCaracteristicaProduto) o);
            tblCaracteristicas.addRow(c);
        }
    }

    /**
     * Each product picked joins the kit with quantity 1.
     */
    private void adicionarProdutosKit() {
        // Products picked more than once each give their own row.
        for (Object o : finderLista(DAOFactory.getInstance().getProdutoDAO())) {
            ProdutoKitExpedicao kit = new ProdutoKitExpedicao();
            kit.setProdutoKit((Produto) o);
            kit.setQuantidade(1.0);
            tblProdutoKit.addRow(kit);
        }
    }

    private void adicionarAliquotasInternas() {
        // One row per state picked, each with rate 0.0 until it is changed.
        for (Object o : finderLista(DAOFactory.getInstance().getDAOUnidadeFederativa())) {
            ProdutoAliquotaInterna aliquota = new ProdutoAliquotaInterna();
            aliquota.setUnidadeFederativa((UnidadeFederativa) o);
            aliquota.setAliquota(0.0);
            tblAliquotasInternas.addRow(aliquota);
        }
    }

    private void adicionarAliquotasEstaduaisCST() {
        // Only the ICMS incidence is set on each new row; its other fields are left unset here.
        for (Object o : finderLista(CoreDAOFactory.getInstance().getDAOIncidenciaIcms())) {
            ProdutoAliquotaEstadualCST cst = new ProdutoAliquotaEstadualCST();
            cst.setIncidenciaIcms((IncidenciaIcms) o);
            tblAliquotasEstaduaisCST.addRow(cst);
        }
    }

    /**
     * Each coupon taxation picked, for the company logged in.
     */
    private void adicionarTributacoesCupomFiscal() {
        for (Object o : finderLista(DAOFactory.getInstance().getDAOTributacaoItem())) {
            TributacaoItemProduto t = new TributacaoItemProduto();
            t.setTributacaoItem((TributacaoItem) o);
            t.setEmpresa(StaticObjects.getLogedEmpresa());
            tblTributacaoCupomFiscal.addRow(t);
        }
    }

    /**
     * The rows of a table become the product's list, changed in place so that the list the record
     * holds stays the one its store keeps; each row points back at the product.
     */
    private static void linhas(List lista, ContatoTable tabela, java.util.function.Consumer pai) {
        // Clearing before adding drops any row removed from the table; for example, a list of
        // three bar codes with one row deleted ends with two. The list must be non-null and
        // modifiable, since it is cleared and refilled in place.
        lista.clear();
        lista.addAll(tabela.getObjects());
        // Runs after addAll, so the consumer reaches every row, old and new alike.
        lista.forEach(pai);
    }

    @Override
    public void currentObjectToScreen() {
        Produto vo = (Produto) currentObject;
        // With no record held, the screen is left untouched.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtNome.setText(vo.getNome());
            txtNomeAuxiliar.setText(vo.getNomeAuxiliar());
            txtCodigoAuxiliar.setText(vo.getCodigoAuxiliar());
            pnlUnidadeMedida.setAndShowCurrentObject(vo.getUnidadeMedida());
            pnlEspecie.setAndShowCurrentObject(vo.getEspecie());
            pnlSubEspecie.setAndShowCurrentObject(vo.getSubEspecie());
            pnlNcm.setAndShowCurrentObject(vo.getNcm());
            pnlFabricante.setAndShowCurrentObject(vo.getFabricante());
            pnlGrupoProdutos.setAndShowCurrentObject(vo.getGrupoProdutos());
            txtPesoUnitario.setDouble(vo.getPesoUnitario());
            txtVolume.setDouble(vo.getVolume());
            txtQtdMin.setDouble(vo.getQtdMin());
            txtQtdMax.setDouble(vo.getQtdMax());
            txtAliquotaIcms.setDouble(vo.getAliquotaIcms());
            txtReducaoBaseCalcIcms.setDouble(vo.getReducaoBaseCalcIcms());
            txtAliquotaIpi.setDouble(vo.getAliquotaIpi());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
            chcLoteUnico.setSelectedFlag(vo.getLoteUnico());
            // Clearing the group first lets a null or unknown value leave both buttons off; for
            // example, 1 selects only Saída, while null or 2 selects neither.
            grupoEntradaSaida.clearSelection();
            rdbEntrada.setSelected(vo.getEntradaSaida() != null && vo.getEntradaSaida() == 0);
            rdbSaida.setSelected(vo.getEntradaSaida() != null && vo.getEntradaSaida() == 1);
            chcQtdeNaoFracionada.setSelectedFlag(vo.getQtdeNaoFracionada());
            txtObservacao.setText(vo.getObservacao());
            // These are the same lists that screenToCurrentObject later refills through linhas.
            tblUnidadesMedida.addRows(vo.getItemUnidadeMedida(), false);
            tblCodigosBarras.addRows(vo.getCodigoBarras(), false);
            tblCaracteristicas.addRows(vo.getCaracteristicasProdutos(), false);
            tblProdutoKit.addRows(vo.getProdutosKitExpedicao(), false);
            tblAliquotasInternas.addRows(vo.getAliquotasInternas(), false);
            tblAliquotasEstaduaisCST.addRows(vo.getAliquotasEstaduaisCST(), false);
            tblTributacaoCupomFiscal.addRows(vo.getTributacaoItemProd(), false);
            // Lots come from a query, not from a list held by the record.
            tblLotesFabricacao.addRows(lotesFabricacao(vo), false);
            setEmpresaCurrentObject(vo.getEmpresa());
            setDataCadastroCurrentObject(vo.getDataCadastro());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the held Produto, so its child lists and any field this screen does not touch
        // keep their values; a new Produto is built only when none is held.
        Produto vo = currentObject instanceof Produto ? (Produto) currentObject : new Produto();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // Stored in upper case; for example, "parafuso 3mm" becomes "PARAFUSO 3MM", and null stays
        // null.
        vo.setNome(txtNome.getText() != null ? txtNome.getText().toUpperCase() : null);
        vo.setNomeAuxiliar(txtNomeAuxiliar.getText());
        vo.setCodigoAuxiliar(txtCodigoAuxiliar.getText());
        vo.setUnidadeMedida((UnidadeMedida) pnlUnidadeMedida.getCurrentObject());
        vo.setEspecie((Especie) pnlEspecie.getCurrentObject());
        vo.setSubEspecie((SubEspecie) pnlSubEspecie.getCurrentObject());
        vo.setNcm((Ncm) pnlNcm.getCurrentObject());
        vo.setFabricante((Fabricante) pnlFabricante.getCurrentObject());
        vo.setGrupoProdutos((GrupoProdutos) pnlGrupoProdutos.getCurrentObject());
        vo.setPesoUnitario(txtPesoUnitario.getDouble());
        vo.setVolume(txtVolume.getDouble());
        vo.setQtdMin(txtQtdMin.getDouble());
        vo.setQtdMax(txtQtdMax.getDouble());
        vo.setAliquotaIcms(txtAliquotaIcms.getDouble());
        vo.setReducaoBaseCalcIcms(txtReducaoBaseCalcIcms.getDouble());
        vo.setAliquotaIpi(txtAliquotaIpi.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setLoteUnico(chcLoteUnico.isSelectedFlag());
        // Entrada maps to 0, Saída to 1 and no selection to null, the same codes that
        // currentObjectToScreen reads.
        vo.setEntradaSaida(rdbEntrada.isSelected() ? Integer.valueOf(0) : rdbSaida.isSelected() ? Integer.valueOf(1) : null);
        vo.setQtdeNaoFracionada(chcQtdeNaoFracionada.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        // Each child row gets the product as its parent. Characteristic rows are copied with an
        // empty consumer, so no parent is set on them here.
        linhas(vo.getItemUnidadeMedida(), tblUnidadesMedida, i -> ((ItemUnidadeMedida) i).setProduto(vo));
        linhas(vo.getCodigoBarras(), tblCodigosBarras, i -> ((CodigoBarras) i).setProduto(vo));
        linhas(vo.getCaracteristicasProdutos(), tblCaracteristicas, i -> { });
        linhas(vo.getProdutosKitExpedicao(), tblProdutoKit, i -> ((ProdutoKitExpedicao) i).setProduto(vo));
        linhas(vo.getAliquotasInternas(), tblAliquotasInternas, i -> ((ProdutoAliquotaInterna) i).setProduto(vo));
        linhas(vo.getAliquotasEstaduaisCST(), tblAliquotasEstaduaisCST, i -> ((ProdutoAliquotaEstadualCST) i).setProduto(vo));
        linhas(vo.getTributacaoItemProd(), tblTributacaoCupomFiscal, i -> ((TributacaoItemProduto) i).setProduto(vo));
        // Company and registration date are set only when they are absent, so a stored record
        // keeps its own; a record saved for the first time takes the logged company and the
        // current time.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // Stores the record back, so a newly built Produto becomes the current one.
        currentObject = vo;
    }

    /**
     * The manufacturing lots of a stored product (none for a new one).
     */
    private List lotesFabricacao(Produto vo) {
        // A record with no identifier has no stored lots to query.
        if (vo.getIdentificador() == null) {
            return new ArrayList();
        }
        try {
            // Filters lots by their produto field and orders them by identificador, then copies
            // the result into a new list for the table.
            return new ArrayList(Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOLoteFabricacao(), "produto", vo, 0, "identificador", true));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return new ArrayList();
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOProduto();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New products start out active.
        chcAtivo.setSelected(true);
        // the defaults the first commit gives the products it creates (CadastrarProdutoImpNotaFrame,
        // ProdutoImportBI): a single lot, entry (0) for a company of type 2, exit (1) otherwise
        chcLoteUnico.setSelected(true);
        // Guards against missing company data or type; when either is absent, or the code is not
        // 2, Saída is chosen.
        TipoEmpresa tipo = StaticObjects.getLogedEmpresa().getEmpresaDados() != null ? StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoEmpresa() : null;
        if (tipo != null && tipo.getCodigo() != null && tipo.getCodigo() == 2) {
            rdbEntrada.setSelected(true);
        } else {
            rdbSaida.setSelected(true);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        Produto vo = (Produto) currentObject;
        // With no record held, there is nothing to save.
        if (vo == null) {
            return false;
        }
        // The checks run in order and stop at the first failure, which shows its message and moves
        // focus to that field. A name made only of spaces also fails here.
        if (vo.getNome() == null || vo.getNome().trim().isEmpty()) {
            ContatoDialogsHelper.showError("Campo Nome é obrigatório.");
            txtNome.requestFocus();
            return false;
        }
        if (vo.getUnidadeMedida() == null) {
            ContatoDialogsHelper.showError("Informe a unidade de medida.");
            pnlUnidadeMedida.requestFocus();
            return false;
        }
        if (vo.getEspecie() == null) {
            ContatoDialogsHelper.showError("Informe a espécie.");
            pnlEspecie.requestFocus();
            return false;
        }
        if (vo.getSubEspecie() == null) {
            ContatoDialogsHelper.showError("Informe a subespécie.");
            pnlSubEspecie.requestFocus();
            return false;
        }
        // Compared only when both limits are set; for example, min 10 with max 5 fails, while min
        // 10 with no max, or min 5 with max 5, passes.
        if (vo.getQtdMin() != null && vo.getQtdMax() != null && vo.getQtdMin() > vo.getQtdMax()) {
            ContatoDialogsHelper.showError("A quantidade mínima não pode ser maior que a máxima.");
            txtQtdMin.requestFocus();
            return false;
        }
        return true;
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chcAtivo = new ContatoCheckBox();
        lblNome = new ContatoLabel();
        txtNome = new ContatoTextField();
        lblNomeAuxiliar = new ContatoLabel();
        txtNomeAuxiliar = new ContatoTextField();
        lblCodigoAuxiliar = new ContatoLabel();
        txtCodigoAuxiliar = new ContatoTextField();
        pnlUnidadeMedida = new SearchEntityFrame();
        pnlEspecie = new SearchEntityFrame();
        pnlSubEspecie = new SearchEntityFrame();
        pnlNcm = new SearchEntityFrame();
        pnlFabricante = new SearchEntityFrame();
        pnlGrupoProdutos = new SearchEntityFrame();
        lblPesoUnitario = new ContatoLabel();
        txtPesoUnitario = new ContatoDoubleTextField(6);
        lblVolume = new ContatoLabel();
        txtVolume = new ContatoDoubleTextField(6);
        lblQtdMin = new ContatoLabel();
        txtQtdMin = new ContatoDoubleTextField(4);
        lblQtdMax = new ContatoLabel();
        txtQtdMax = new ContatoDoubleTextField(4);
        txtAliquotaIcms = new ContatoDoubleTextField(2);
        txtReducaoBaseCalcIcms = new ContatoDoubleTextField(2);
        txtAliquotaIpi = new ContatoDoubleTextField(2);
        txtAliquotaPis = new ContatoDoubleTextField(2);
        txtAliquotaCofins = new ContatoDoubleTextField(2);
        chcLoteUnico = new ContatoCheckBox();
        chcQtdeNaoFracionada = new ContatoCheckBox();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        tabTabelas = new ContatoTabbedPane();
        tblUnidadesMedida = new ContatoTable();
        btnAdicionarUnidadeMedida = new ContatoButton("Adicionar");
        btnRemoverUnidadeMedida = new ContatoDeleteButton();
        tblCodigosBarras = new ContatoTable();
        btnAdicionarCodigoBarras = new ContatoButton("Adicionar");
        btnRemoverCodigoBarras = new ContatoDeleteButton();
        tblCaracteristicas = new ContatoTable();
        btnAdicionarCaracteristica = new ContatoButton("Adicionar");
        btnRemoverCaracteristica = new ContatoDeleteButton();
        tblProdutoKit = new ContatoTable();
        btnAdicionarProdutoKit = new ContatoButton("Adicionar");
        btnRemoverProdutoKit = new ContatoDeleteButton();
        tblAliquotasInternas = new ContatoTable();
        btnAdicionarAliquotaInterna = new ContatoButton("Adicionar");
        btnRemoverAliquotaInterna = new ContatoDeleteButton();
        tblAliquotasEstaduaisCST = new ContatoTable();
        btnAdicionarAliquotaEstadualCST = new ContatoButton("Adicionar");
        btnRemoverAliquotaEstadualCST = new ContatoDeleteButton();
        tblTributacaoCupomFiscal = new ContatoTable();
        btnAdicionarTributacaoCupomFiscal = new ContatoButton("Adicionar");
        btnRemoverTributacaoCupomFiscal = new ContatoDeleteButton();
        tblLotesFabricacao = new ContatoTable();

        // The whole screen is one GridBagLayout with four columns, 0 to 3, and rows numbered
        // downward from 0.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        // Minimum and preferred width are both set to 80, so the layout does not shrink the field
        // below that width.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        chcAtivo.setText("Ativo");
        add(chcAtivo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        lblNome.setText("Nome");
        add(lblNome, constraints(0, 2, 1, new Insets(3, 5, 0, 0)));
        txtNome.setMinimumSize(new Dimension(450, 18));
        txtNome.setPreferredSize(new Dimension(450, 18));
        // A width of 4 spans all four columns, giving the long text fields and the search panels
        // the full width.
        add(txtNome, constraints(0, 3, 4, new Insets(0, 5, 0, 0)));
        lblNomeAuxiliar.setText("Nome Auxiliar");
        add(lblNomeAuxiliar, constraints(0, 4, 1, new Insets(3, 5, 0, 0)));
        txtNomeAuxiliar.setMinimumSize(new Dimension(450, 18));
        txtNomeAuxiliar.setPreferredSize(new Dimension(450, 18));
        add(txtNomeAuxiliar, constraints(0, 5, 4, new Insets(0, 5, 0, 0)));
        lblCodigoAuxiliar.setText("Código Auxiliar");
        add(lblCodigoAuxiliar, constraints(0, 6, 1, new Insets(3, 5, 0, 0)));
        txtCodigoAuxiliar.setMinimumSize(new Dimension(150, 18));
        txtCodigoAuxiliar.setPreferredSize(new Dimension(150, 18));
        add(txtCodigoAuxiliar, constraints(0, 7, 2, new Insets(0, 5, 0, 0)));

        pnlUnidadeMedida.setBorder(BorderFactory.createTitledBorder("Unidade de Medida"));
        add(pnlUnidadeMedida, constraints(0, 8, 4, new Insets(3, 5, 0, 0)));
        pnlEspecie.setBorder(BorderFactory.createTitledBorder("Espécie"));
        add(pnlEspecie, constraints(0, 9, 4, new Insets(3, 5, 0, 0)));
        pnlSubEspecie.setBorder(BorderFactory.createTitledBorder("Subespécie"));
        add(pnlSubEspecie, constraints(0, 10, 4, new Insets(3, 5, 0, 0)));
        pnlNcm.setBorder(BorderFactory.createTitledBorder("NCM"));
        add(pnlNcm, constraints(0, 11, 4, new Insets(3, 5, 0, 0)));
        pnlFabricante.setBorder(BorderFactory.createTitledBorder("Fabricante"));
        add(pnlFabricante, constraints(0, 12, 4, new Insets(3, 5, 0, 0)));
        pnlGrupoProdutos.setBorder(BorderFactory.createTitledBorder("Grupo de Produtos"));
        add(pnlGrupoProdutos, constraints(0, 13, 4, new Insets(3, 5, 0, 0)));

        lblPesoUnitario.setText("Peso Unitário");
        add(lblPesoUnitario, constraints(0, 14, 1, new Insets(3, 5, 0, 0)));
        add(txtPesoUnitario, constraints(0, 15, 1, new Insets(0, 5, 0, 0)));
        lblVolume.setText("Volume");
        add(lblVolume, constraints(1, 14, 1, new Insets(3, 5, 0, 0)));
        add(txtVolume, constraints(1, 15, 1, new Insets(0, 5, 0, 0)));
        lblQtdMin.setText("Estoque Mínimo");
        add(lblQtdMin, constraints(2, 14, 1, new Insets(3, 5, 0, 0)));
        add(txtQtdMin, constraints(2, 15, 1, new Insets(0, 5, 0, 0)));
        lblQtdMax.setText("Estoque Máximo");
        add(lblQtdMax, constraints(3, 14, 1, new Insets(3, 5, 0, 0)));
        add(txtQtdMax, constraints(3, 15, 1, new Insets(0, 5, 0, 0)));

        chcLoteUnico.setText("Lote Único");
        add(chcLoteUnico, constraints(0, 16, 1, new Insets(3, 5, 0, 0)));
        chcQtdeNaoFracionada.setText("Quantidade não fracionada");
        add(chcQtdeNaoFracionada, constraints(1, 16, 2, new Insets(3, 5, 0, 0)));
        // The group is created here, before the radio buttons join it, and is the same group that
        // currentObjectToScreen clears.
        grupoEntradaSaida = new ContatoButtonGroup();
        grupoEntradaSaida.add(rdbEntrada);
        grupoEntradaSaida.add(rdbSaida);
        rdbEntrada.setText("Entrada");
        rdbSaida.setText("Saída");
        // The two radio buttons share one small panel, so together they fill a single grid cell.
        ContatoPanel pnlEntradaSaida = new ContatoPanel();
        pnlEntradaSaida.add(rdbEntrada);
        pnlEntradaSaida.add(rdbSaida);
        add(pnlEntradaSaida, constraints(3, 16, 1, new Insets(0, 5, 0, 0)));

        lblObservacao.setText("Observação");
        add(lblObservacao, constraints(0, 17, 1, new Insets(3, 5, 0, 0)));
        txtObservacao.setMinimumSize(new Dimension(450, 18));
        txtObservacao.setPreferredSize(new Dimension(450, 18));
        add(txtObservacao, constraints(0, 18, 4, new Insets(0, 5, 0, 0)));

        // Each table tab holds the table with its add and remove buttons.
        tabTabelas.addTab("Unidades de Medida", PainelTabela.comBotoes(tblUnidadesMedida, false, btnAdicionarUnidadeMedida, btnRemoverUnidadeMedida));
        tabTabelas.addTab("Códigos de Barras", PainelTabela.comBotoes(tblCodigosBarras, false, btnAdicionarCodigoBarras, btnRemoverCodigoBarras));
        tabTabelas.addTab("Características", PainelTabela.comBotoes(tblCaracteristicas, false, btnAdicionarCaracteristica, btnRemoverCaracteristica));
        tabTabelas.addTab("Kit", PainelTabela.comBotoes(tblProdutoKit, false, btnAdicionarProdutoKit, btnRemoverProdutoKit));
        // The Tributação tab holds rate fields instead of a table.
        tabTabelas.addTab("Tributação", criarAbaTributacao());
        tabTabelas.addTab("Alíquotas Internas", PainelTabela.comBotoes(tblAliquotasInternas, false, btnAdicionarAliquotaInterna, btnRemoverAliquotaInterna));
        tabTabelas.addTab("Alíquotas Estaduais CST", PainelTabela.comBotoes(tblAliquotasEstaduaisCST, false, btnAdicionarAliquotaEstadualCST, btnRemoverAliquotaEstadualCST));
        tabTabelas.addTab("Tributação Cupom Fiscal", PainelTabela.comBotoes(tblTributacaoCupomFiscal, false, btnAdicionarTributacaoCupomFiscal, btnRemoverTributacaoCupomFiscal));
        // The lots tab holds only its table, with no buttons.
        tabTabelas.addTab("Lotes de Fabricação", PainelTabela.comBotoes(tblLotesFabricacao, false));
        // Only the tabs stretch, taking all the extra width and height of the screen.
        GridBagConstraints c = constraints(0, 19, 4, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabTabelas, c);
    }

    /**
     * The product's own rates that the invoices take when their fiscal model does not inform them:
     * ICMS and its base reduction, IPI, PIS and COFINS.
     */
    private ContatoPanel criarAbaTributacao() {
        ContatoPanel aba = new ContatoPanel(new GridBagLayout());
        // Labels and fields are paired by index, so both arrays must keep the same length and
        // order; label i sits in column i, directly above field i.
        String[] rotulos = {"Alíquota ICMS", "% Redução BC ICMS", "Alíquota IPI", "Alíquota PIS", "Alíquota COFINS"};
        ContatoDoubleTextField[] campos = {txtAliquotaIcms, txtReducaoBaseCalcIcms, txtAliquotaIpi, txtAliquotaPis, txtAliquotaCofins};
        for (int i = 0; i < campos.length; i++) {
            ContatoLabel rotulo = new ContatoLabel();
            rotulo.setText(rotulos[i]);
            aba.add(rotulo, constraints(i, 0, 1, new Insets(5, 5, 0, 0)));
            aba.add(campos[i], constraints(i, 1, 1, new Insets(0, 5, 0, 0)));
        }
        // An empty panel past the last column and row takes all the spare space, which pushes the
        // fields to the top left.
        GridBagConstraints resto = constraints(campos.length, 2, 1, new Insets(0, 0, 0, 0));
        resto.weightx = 1.0;
        resto.weighty = 1.0;
        aba.add(new ContatoPanel(), resto);
        return aba;
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        // Id 1 is the id that processOption tests for.
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Código Auxiliar"));
        return options;
    }

    /**
     * Gerar Código Auxiliar builds the shown product's auxiliary code in its dialog, which saves
     * the product; the screen then shows the product as the dialog returned it.
     */
    @Override
    public void processOption(OptionMenu option) {
        // Runs only for option 1 and only while a record is held.
        if (option.getIdOption() == 1 && currentObject != null) {
            try {
                // The returned product replaces the held one before the screen is refreshed. If a
                // FrameDependenceException is thrown, it is logged, and both the held record and
                // the screen stay as they were.
                currentObject = GerarCodAuxProdFrame.openDialog((Produto) currentObject);
                currentObjectToScreen();
            } catch (FrameDependenceException ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Places a component at cell (x, y), spanning width columns and anchored at the top left, with
     * no fill or weight; callers set fill and weight themselves when a component must stretch, as
     * the tabs do.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
