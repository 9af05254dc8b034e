package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.Cest;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemConfLibOCClassificacao;
import com.touchcomp.basementor.model.vo.ItemConfLibOrdemCompraUsuario;
import com.touchcomp.basementor.model.vo.ClassificacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoEmpresa;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementor.model.vo.TipoVeiculo;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.GrupoUnidFederativaRel;
import com.touchcomp.basementor.model.vo.DiaRevisao;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.DadosFiscaisUFNcmFCP;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProduto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProduto;
import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NcmAliquotaUF;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresEmp;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.RegraExcecaoNCM;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.helpers.impl.calculofrete.HelperCalculoFrete;
import com.touchcomp.basementorservice.service.impl.tabelacalculofrete.ServiceTabelaCalculoFreteImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.cest.CestFrame;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.dadosfiscaisuf.DadosFiscaisUFFrame;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.NCMFrame;
import mentor.gui.frame.cadastros.gruposrelatorios.gruposufrel.GrupoUFRelFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.ConfiguracaoLiberacaoOrdemCompraFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.cotacaomoeda.CotacaoMoedaFrame;
import mentor.gui.frame.cadastros.produtosservicos.embagemproduto.EmbalagemProdutoFrame;
import mentor.gui.frame.cadastros.produtosservicos.kitprodutos.KitProdutosFrame;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.ProdutosSimilaresFrame;
import mentor.gui.frame.cadastros.transportes.calculofrete.CalculoFreteFrame;
import mentor.gui.frame.cadastros.transportes.calculofrete.FormulaCalculoFreteFrame;
import mentor.gui.frame.cadastros.transportes.calculofrete.TabelaCalculoFreteFrame;
import mentor.gui.frame.cadastros.transportes.veiculo.VeiculoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Registers: the record screens of the Cadastros menu with rules of their own, each run from its
 * menu node: a record typed in, first refused with the screen's own message, then saved, found
 * again by its id, edited and deleted.
 */
@Order(30)
class CadastrosRegistrosProcessTest {

    private MainFrame main;

    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Salvar refused with the message expected; the screen stays in the state it was.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Salvar stores the record: the screen goes back to showing it, with no error.
     */
    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * The record found again by its id, as the screen's search does, and shown.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    private void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Excluir answered yes: the record is no longer stored.
     */
    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    private static UnidadeFederativa uf(String sigla) throws Exception {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla(sigla);
        uf.setDescricao("UF " + sigla + " " + marca());
        uf.setCodIbge("31");
        return TelaCadastro.salvar(uf);
    }

    /**
     * NCM: a code of 7 digits is refused ("O código NCM deve conter 8 dígitos."), an exception rule
     * coded with one digit too ("... entre 2 e 3 digitos.") and a state rate left at zero ("Informe
     * valor maior que zero ..."); mended, the NCM saves with its rule and its state's rate, is found
     * again, edited and deleted.
     */
    @Test
    void ncmComRegraDeExcecaoEAliquotaPorEstado() throws Exception {
        NCMFrame tela = (NCMFrame) abrir(NCMFrame.class);
        String m = marca();
        String codigo = ("9" + m + "0000000").substring(0, 8);
        UnidadeFederativa uf = uf("MG");
        novo();
        ContatoTable regras = field(tela, "tblExcecoes");
        ContatoTable aliquotas = field(tela, "tblAliquotasInterestaduais");
        ContatoTextField txtCodigo = field(tela, "txtCodigo");
        RegraExcecaoNCM regra = new RegraExcecaoNCM();
        regra.setCodigo("1");
        regra.setDescricao("Excecao " + m);
        NcmAliquotaUF aliquota = new NcmAliquotaUF();
        aliquota.setUf(uf);
        aliquota.setAliquotaIcms(0.0);
        preencher(() -> {
            txtCodigo.setText(codigo.substring(0, 7));
            ((ContatoTextField) field(tela, "txtDescricao")).setText("NCM " + m);
            ((ContatoDoubleTextField) field(tela, "txtAliquotaIPI")).setDouble(5.0);
            regras.addRow(regra);
            aliquotas.addRow(aliquota);
        });
        recusa("O código NCM deve conter 8 dígitos.");
        preencher(() -> txtCodigo.setText(codigo));
        recusa("O codigo para a regra de exceção do NCM deve possuir entre 2 e 3 digitos.");
        regra.setCodigo("01");
        recusa("Informe valor maior que zero para todas as alíquotas estaduais");
        aliquota.setAliquotaIcms(12.0);
        Long id = salva(tela);

        Ncm achado = (Ncm) buscar(tela, id);
        assertEquals(codigo, achado.getCodigo());
        assertEquals("01", achado.getRegraExcecaoNCM().get(0).getCodigo());
        assertEquals(12.0, achado.getAliquotasUF().get(0).getAliquotaIcms());
        assertEquals(uf.getIdentificador(), achado.getAliquotasUF().get(0).getUf().getIdentificador());
        editar();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("NCM EDITADO " + m));
        assertEquals(id, salva(tela));
        assertEquals("NCM EDITADO " + m, buscarNoBanco(Ncm.class, id).getDescricao());
        excluir(tela, Ncm.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * CEST: a code left empty is refused ("Campo Codigo é obrigatório!"); typed in its mask
     * (12.345.67) it is stored as its digits only, found again, edited and deleted.
     */
    @Test
    void cestGuardaOCodigoSemAMascara() throws Exception {
        CestFrame tela = (CestFrame) abrir(CestFrame.class);
        String m = marca();
        String digitos = ("8" + m + "000000").substring(0, 7);
        String mascarado = digitos.substring(0, 2) + "." + digitos.substring(2, 5) + "." + digitos.substring(5, 7);
        novo();
        JTextComponent txtCodigo = field(tela, "txtCodigo");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("CEST " + m));
        recusa("Campo Codigo é obrigatório!");
        preencher(() -> txtCodigo.setText(mascarado));
        Long id = salva(tela);
        assertEquals(digitos, buscarNoBanco(Cest.class, id).getCodigo());

        buscar(tela, id);
        assertEquals(mascarado, txtCodigo.getText());
        editar();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("CEST EDITADO " + m));
        assertEquals(id, salva(tela));
        assertEquals("CEST EDITADO " + m, buscarNoBanco(Cest.class, id).getDescricao());
        excluir(tela, Cest.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * CNAE: with its description but no code it is refused ("Informe o Código!"); with the code it
     * saves its presumed-profit rates and taxes and the longest description the screen takes (500
     * characters of a longer text typed), is found again with that description whole, edited and
     * deleted.
     */
    @Test
    void cnaeComPercentuaisDePresuncao() throws Exception {
        CNAEFrame tela = (CNAEFrame) abrir(CNAEFrame.class);
        String m = (marca() + "0000000").substring(0, 7);
        String descricao = ("CNAE " + m + " " + "ATIVIDADE ECONÔMICA PRINCIPAL ".repeat(20)).substring(0, 500);
        novo();
        preencher(() -> {
            ((JTextComponent) field(tela, "txtDescricao")).setText(descricao + " ALÉM DO LIMITE");
            ((ContatoDoubleTextField) field(tela, "txtPercPresuncaoIRPJ")).setDouble(8.0);
            ((ContatoDoubleTextField) field(tela, "txtPercPresuncaoCSLL")).setDouble(12.0);
            ((ContatoDoubleTextField) field(tela, "txtAliquotaIRPJ")).setDouble(15.0);
            ((ContatoDoubleTextField) field(tela, "txtAliquotaCSLL")).setDouble(9.0);
        });
        recusa("Informe o Código!");
        preencher(() -> ((ContatoTextField) field(tela, "txtCodigo")).setText(m));
        Long id = salva(tela);
        assertEquals(descricao, buscarNoBanco(CNAE.class, id).getDescricao());

        CNAE achado = (CNAE) buscar(tela, id);
        assertEquals(m, achado.getCodigo());
        assertEquals(descricao, ((JTextComponent) field(tela, "txtDescricao")).getText());
        assertEquals(8.0, achado.getPercPresuncaoIRPJ());
        assertEquals(9.0, achado.getAliquotaCSLL());
        editar();
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtAliquotaIRPJ")).setDouble(25.0));
        assertEquals(id, salva(tela));
        assertEquals(25.0, buscarNoBanco(CNAE.class, id).getAliquotaIRPJ());
        excluir(tela, CNAE.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Dados Fiscais da UF: with no state chosen it is refused ("Primeiro, informe a UF!"); with the
     * state, a fixed FCP rate and registered in the state without a registration number it says so
     * and saves (code 1, the rate); found again it shows that state and option, and edited to "FCP
     * conforme NCM" the rate is blanked and the NCM row with its own rate is stored (code 2).
     */
    @Test
    void dadosFiscaisDaUfComFundoDePobreza() throws Exception {
        String m = marca();
        UnidadeFederativa uf = uf("ES");
        Ncm ncm = new Ncm();
        ncm.setCodigo(("7" + m + "0000000").substring(0, 8));
        ncm.setDescricao("NCM FCP " + m);
        ncm = TelaCadastro.salvar(ncm);
        DadosFiscaisUFFrame tela = (DadosFiscaisUFFrame) abrir(DadosFiscaisUFFrame.class);
        novo();
        ContatoComboBox cmbUF = field(tela, "cmbUF");
        preencher(() -> cmbUF.setSelectedIndex(-1));
        recusa("Primeiro, informe a UF!");
        preencher(() -> {
            for (int i = 0; i < cmbUF.getItemCount(); i++) {
                if (uf.getIdentificador().equals(((UnidadeFederativa) cmbUF.getItemAt(i)).getIdentificador())) {
                    cmbUF.setSelectedIndex(i);
                }
            }
            ((ContatoRadioButton) field(tela, "rdbCalcularFCP")).doClick();
            ((ContatoDoubleTextField) field(tela, "txtAliquotaFCP")).setDouble(2.0);
            ((ContatoCheckBox) field(tela, "chcInscritoEstado")).setSelected(true);
        });
        int avisos = otherMessages.size();
        Long id = salva(tela);
        assertTrue(otherMessages.subList(avisos, otherMessages.size()).contains("Como é inscrito no estado para Apuração ICMSST, pode ser que possua Inscrição Estadual."), () -> "messages " + otherMessages);
        DadosFiscaisUF salvo = buscarNoBanco(DadosFiscaisUF.class, id);
        assertEquals((short) 1, salvo.getCalcularFCP());
        assertEquals(2.0, salvo.getAliquotaFCP());
        assertEquals(uf.getIdentificador(), salvo.getUf().getIdentificador());

        buscar(tela, id);
        assertEquals(uf.getIdentificador(), ((UnidadeFederativa) cmbUF.getSelectedItem()).getIdentificador());
        assertTrue(((ContatoRadioButton) field(tela, "rdbCalcularFCP")).isSelected());
        editar();
        DadosFiscaisUFNcmFCP linha = new DadosFiscaisUFNcmFCP();
        linha.setNcm(ncm);
        linha.setAliquotaFCP(1.5);
        preencher(() -> {
            ((ContatoRadioButton) field(tela, "rdbCalcularFCPConformeNCM")).doClick();
            ((ContatoTable) field(tela, "tblNCM")).addRow(linha);
        });
        assertEquals(id, salva(tela));
        salvo = buscarNoBanco(DadosFiscaisUF.class, id);
        assertEquals((short) 2, salvo.getCalcularFCP());
        assertEquals(0.0, salvo.getAliquotaFCP());
        assertEquals(1.5, salvo.getNcmsFCP().get(0).getAliquotaFCP());
        assertEquals(ncm.getIdentificador(), salvo.getNcmsFCP().get(0).getNcm().getIdentificador());
        excluir(tela, DadosFiscaisUF.class, id);
        onEdt(main::closeScreen);
    }

    static Produto produto(String nome) throws Exception {
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("Unidade " + nome);
        unidade.setDataCadastro(new Date());
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        produto.setPesoUnitario(2.0);
        produto.setPesoEmbalagem(0.5);
        return TelaCadastro.salvar(produto);
    }

    static GradeCor grade(Produto produto) throws Exception {
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /**
     * Produtos Similares: three products and no company is refused ("Informe ao menos uma
     * empresa."); with the company it saves the products numbered in the order shown, the third
     * moved up by Para Cima before saving taking the second place; found again they show in that
     * order, and moving the first down (Para Baixo) on an edit numbers them again.
     */
    @Test
    void produtosSimilaresGuardamAOrdemDaTabela() throws Exception {
        String m = marca();
        Produto a = produto("SIMILAR A " + m);
        Produto b = produto("SIMILAR B " + m);
        Produto c = produto("SIMILAR C " + m);
        ProdutosSimilaresFrame tela = (ProdutosSimilaresFrame) abrir(ProdutosSimilaresFrame.class);
        novo();
        ContatoTable produtos = field(tela, "tblProdutos");
        ContatoTable empresas = field(tela, "tblEmpresas");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("SIMILARES " + m);
            for (Produto p : List.of(a, b, c)) {
                ProdutosSimilaresItens item = new ProdutosSimilaresItens();
                item.setProduto(p);
                produtos.addRow(item);
            }
        });
        recusa("Informe ao menos uma empresa.");
        preencher(() -> {
            ProdutosSimilaresEmp emp = new ProdutosSimilaresEmp();
            emp.setEmpresa(StaticObjects.getLogedEmpresa());
            empresas.addRow(emp);
            produtos.getSelectionModel().setSelectionInterval(2, 2);
            ((AbstractButton) field(tela, "btnParaCima")).doClick();
        });
        Long id = salva(tela);
        ProdutosSimilares salvo = buscarNoBanco(ProdutosSimilares.class, id);
        Map<Long, Short> ordem = salvo.getProdutosSimilaresItens().stream()
                .collect(Collectors.toMap(i -> i.getProduto().getIdentificador(), ProdutosSimilaresItens::getIndice));
        assertEquals(Map.of(a.getIdentificador(), (short) 1, c.getIdentificador(), (short) 2, b.getIdentificador(), (short) 3), ordem);

        buscar(tela, id);
        assertEquals(List.of(a.getIdentificador(), c.getIdentificador(), b.getIdentificador()), ((List<ProdutosSimilaresItens>) produtos.getObjects()).stream()
                .map(i -> i.getProduto().getIdentificador()).collect(Collectors.toList()));
        editar();
        preencher(() -> {
            produtos.getSelectionModel().setSelectionInterval(0, 0);
            ((AbstractButton) field(tela, "btnParaBaixo")).doClick();
        });
        assertEquals(id, salva(tela));
        ordem = buscarNoBanco(ProdutosSimilares.class, id).getProdutosSimilaresItens().stream()
                .collect(Collectors.toMap(i -> i.getProduto().getIdentificador(), ProdutosSimilaresItens::getIndice));
        assertEquals(Map.of(c.getIdentificador(), (short) 1, a.getIdentificador(), (short) 2, b.getIdentificador(), (short) 3), ordem);
        excluir(tela, ProdutosSimilares.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Kit de Produtos: a kit with its description and code but no item is refused ("Informe ao
     * menos um item para o Kit."); an item's quantity typed in its row suggests its weights from
     * the product's unit and packaging weights (2.0 + 0.5 at 4 units: gross 10, net 8); the kit
     * saves with its description in capitals and its code trimmed, is found again, edited and
     * deleted.
     */
    @Test
    void kitDeProdutosSugerePesosPelaQuantidade() throws Exception {
        String m = marca();
        GradeCor grade = grade(produto("KIT ITEM " + m));
        KitProdutosFrame tela = (KitProdutosFrame) abrir(KitProdutosFrame.class);
        novo();
        ContatoTable itens = field(tela, "tblProdutos");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("kit " + m);
            ((ContatoTextField) field(tela, "txtCodigoKit")).setText("  K" + m + " ");
        });
        recusa("Informe ao menos um item para o Kit.");
        ItemKitProd item = new ItemKitProd();
        item.setGradeCor(grade);
        preencher(() -> {
            itens.addRow(item);
            itens.getModel().setValueAt(4.0, 0, 4);
        });
        assertEquals(10.0, item.getPesoBruto());
        assertEquals(8.0, item.getPesoLiquido());
        Long id = salva(tela);
        KitProdutos salvo = buscarNoBanco(KitProdutos.class, id);
        assertEquals("KIT " + m, salvo.getDescricao());
        assertEquals("K" + m, salvo.getCodigoKit());
        assertEquals(4.0, salvo.getItensKitProdutos().get(0).getQuantidade());
        assertEquals(10.0, salvo.getItensKitProdutos().get(0).getPesoBruto());

        buscar(tela, id);
        assertEquals(1, itens.getRowCount());
        editar();
        preencher(() -> itens.getModel().setValueAt(2.0, 0, 4));
        assertEquals(id, salva(tela));
        salvo = buscarNoBanco(KitProdutos.class, id);
        assertEquals(5.0, salvo.getItensKitProdutos().get(0).getPesoBruto());
        assertEquals(4.0, salvo.getItensKitProdutos().get(0).getPesoLiquido());
        excluir(tela, KitProdutos.class, id);
        onEdt(main::closeScreen);
    }

    private static Embalagem embalagem(String nome) throws Exception {
        Embalagem embalagem = new Embalagem();
        embalagem.setNome(nome);
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        embalagem.setDataCadastro(new Date());
        return TelaCadastro.salvar(embalagem);
    }

    /**
     * The product picked (as the search button does), once the focus has left its code field: the
     * screen puts the focus there, and leaving it looks the typed code up again.
     */
    private static void escolherProduto(BasePanel tela, ContatoTable outro, Produto produto) throws Exception {
        preencher(() -> outro.requestFocusInWindow());
        Thread.sleep(300);
        onEdt(() -> { });
        preencher(() -> ((ProdutoSearchFrame) field(tela, "pnlProduto")).setAndShowCurrentObject(produto));
    }

    /**
     * Embalagem do Produto: a packaging left without its quantity is refused ("Primeiro, informe a
     * quantidade para todos os produtos!"); with the quantities the product's packagings save
     * numbered in the order shown, the second moved up (Subir) taking the first place; found again
     * they show in that order, and on an edit moving the first down (Descer) swaps their numbers.
     */
    @Test
    void embalagensDoProdutoNaOrdemEscolhida() throws Exception {
        String m = marca();
        Produto produto = produto("EMBALADO " + m);
        Embalagem caixa = embalagem("CAIXA " + m);
        Embalagem pallet = embalagem("PALLET " + m);
        EmbalagemProdutoFrame tela = (EmbalagemProdutoFrame) abrir(EmbalagemProdutoFrame.class);
        novo();
        ContatoTable itens = field(tela, "tblItemEmbalagem");
        ItemEmbalagemProduto itemCaixa = new ItemEmbalagemProduto();
        itemCaixa.setEmbalagem(caixa);
        itemCaixa.setQuantidade(12.0);
        ItemEmbalagemProduto itemPallet = new ItemEmbalagemProduto();
        itemPallet.setEmbalagem(pallet);
        itemPallet.setQuantidade(0.0);
        escolherProduto(tela, itens, produto);
        preencher(() -> {
            itens.addRow(itemCaixa);
            itens.addRow(itemPallet);
            itens.getSelectionModel().setSelectionInterval(1, 1);
            ((AbstractButton) field(tela, "btnSubirIndice")).doClick();
        });
        recusa("Primeiro, informe a quantidade para todos os produtos!");
        itemPallet.setQuantidade(480.0);
        Long id = salva(tela);
        EmbalagemProduto salvo = buscarNoBanco(EmbalagemProduto.class, id);
        assertEquals(produto.getIdentificador(), salvo.getProduto().getIdentificador());
        Map<Long, Short> ordem = salvo.getItemEmbalagemProduto().stream()
                .collect(Collectors.toMap(i -> i.getEmbalagem().getIdentificador(), ItemEmbalagemProduto::getIndice));
        assertEquals(Map.of(pallet.getIdentificador(), (short) 1, caixa.getIdentificador(), (short) 2), ordem);

        buscar(tela, id);
        assertEquals(List.of(pallet.getIdentificador(), caixa.getIdentificador()), ((List<ItemEmbalagemProduto>) itens.getObjects()).stream()
                .map(i -> i.getEmbalagem().getIdentificador()).collect(Collectors.toList()));
        editar();
        escolherProduto(tela, itens, produto);
        preencher(() -> {
            itens.getSelectionModel().setSelectionInterval(0, 0);
            ((AbstractButton) field(tela, "btnDescerIndice")).doClick();
        });
        assertEquals(id, salva(tela));
        ordem = buscarNoBanco(EmbalagemProduto.class, id).getItemEmbalagemProduto().stream()
                .collect(Collectors.toMap(i -> i.getEmbalagem().getIdentificador(), ItemEmbalagemProduto::getIndice));
        assertEquals(Map.of(caixa.getIdentificador(), (short) 1, pallet.getIdentificador(), (short) 2), ordem);
        excluir(tela, EmbalagemProduto.class, id);
        onEdt(main::closeScreen);
    }

    private static Transportador transportador(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Transportador t = new Transportador();
        t.setPessoa(TelaCadastro.salvar(pessoa));
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(t);
    }

    private static Cidade cidade(String nome) throws Exception {
        Cidade cidade = new Cidade();
        cidade.setDescricao(nome);
        cidade.setCodIbge("3170206");
        cidade.setUf(uf("MG"));
        return TelaCadastro.salvar(cidade);
    }

    /**
     * Presses a button of an item tool bar and waits for it to act; a message it shows fails.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Cálculo de Frete: a calculation with no table is refused ("Informe ao menos uma tabela de
     * cálculo de frete."), a formula with no calculation too ("Campo Cálculo é obrigatório!"); the
     * carrier's calculation saves with its table for a destination city and two formulas, one
     * built with the weight token button (@pesoTotal@ * 0,5 + 20 above 100 kg) and one of 50
     * otherwise. The freight of a delivery of that carrier to that city is then worked out from
     * the stored table: 300 kg pay 170, 80 kg pay 50. With another calculation of the carrier and
     * one of another carrier, each with a table of the city's state (no screen gives a table its
     * states), the carrier keeps its city's table and a city of that state with no table takes
     * each carrier's state table; both tables keep the state. Found again, the city is a
     * destination and not an origin; the calculation is edited and deleted.
     */
    @Test
    void calculoDeFreteCalculaPelasFormulasDaTabela() throws Exception {
        String m = marca();
        Transportador transportador = transportador("TRANSP FRETE " + m);
        Cidade destino = cidade("DESTINO " + m);
        CalculoFreteFrame tela = (CalculoFreteFrame) abrir(CalculoFreteFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("FRETE " + m));
        recusa("Informe ao menos uma tabela de cálculo de frete.");

        TabelaCalculoFreteFrame tabela = field(tela, "pnlSubTabCalculoFrete");
        FormulaCalculoFreteFrame formula = field(tabela, "pnlFormulaCalculoFrete");
        ContatoToolbarItens barraTabela = field(tabela, "contatoToolbarItens1");
        ContatoToolbarItens barraFormula = field(formula, "contatoToolbarItens1");
        ContatoTextArea condicao = field(formula, "txtCondicaoAplicacao");
        ContatoTextArea calculo = field(formula, "txtCalculo");
        preencher(() -> ((ContatoTable) field(tela, "tblTransportador")).addRow(transportador));
        item(barraTabela, "Novo");
        preencher(() -> {
            ((ContatoTextField) field(tabela, "txtDescricao")).setText("TABELA " + m);
            ((ContatoTable) field(tabela, "tblCidadeDestino")).addRow(destino);
        });
        item(barraFormula, "Novo");
        preencher(() -> {
            ((ContatoTextField) field(formula, "txtDescricao")).setText("ACIMA DE 100 KG");
            condicao.setText("@pesoTotal@ > 100");
        });
        assertTrue(button(barraFormula, "Salvar").isEnabled());
        click(button(barraFormula, "Salvar"));
        answer("Campo Cálculo é obrigatório!", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((AbstractButton) field(formula, "btnPesoTotal2")).doClick();
            calculo.append(" * 0.5 + 20");
        });
        assertEquals("@pesoTotal@ * 0.5 + 20", calculo.getText());
        item(barraFormula, "Salvar");
        item(barraFormula, "Novo");
        preencher(() -> {
            ((ContatoTextField) field(formula, "txtDescricao")).setText("ATE 100 KG");
            condicao.setText("@pesoTotal@ <= 100");
            calculo.setText("50");
        });
        item(barraFormula, "Salvar");
        item(barraTabela, "Salvar");
        Long id = salva(tela);

        TabelaCalculoFrete achada = Context.get(ServiceTabelaCalculoFreteImpl.class).findCalculoFrete(transportador, destino);
        assertNotNull(achada);
        assertEquals("TABELA " + m, achada.getDescricao());
        HashMap<String, Object> entrega = new HashMap<>();
        entrega.put("distancia", 0.0);
        entrega.put("pesoTotal", 300.0);
        assertEquals(170.0, Context.get(HelperCalculoFrete.class).calcularValorFrete(achada, entrega), 0.0001);
        entrega.put("pesoTotal", 80.0);
        assertEquals(50.0, Context.get(HelperCalculoFrete.class).calcularValorFrete(achada, entrega), 0.0001);
        // another calculation of the carrier and one of another carrier, each with a table of the
        // destination's state: a city of that state with no table takes each carrier's own
        UnidadeFederativa estado = destino.getUf();
        TabelaCalculoFrete doEstado = tabelaDoEstado(transportador, estado, "ESTADO " + m);
        Transportador outro = transportador("TRANSP ESTADO " + m);
        TabelaCalculoFrete doOutro = tabelaDoEstado(outro, estado, "OUTRO ESTADO " + m);
        Cidade vizinha = new Cidade();
        vizinha.setDescricao("VIZINHA " + m);
        vizinha.setUf(estado);
        vizinha = TelaCadastro.salvar(vizinha);
        ServiceTabelaCalculoFreteImpl tabelas = Context.get(ServiceTabelaCalculoFreteImpl.class);
        assertEquals(achada, tabelas.findCalculoFrete(transportador, destino));
        assertEquals(doEstado, tabelas.findCalculoFrete(transportador, vizinha));
        assertEquals(doOutro, tabelas.findCalculoFrete(outro, vizinha));
        for (TabelaCalculoFrete t : List.of(doEstado, doOutro)) {
            assertEquals(List.of(estado), buscarNoBanco(TabelaCalculoFrete.class, t.getIdentificador()).getUnidadesFederativas());
        }

        buscar(tela, id);
        assertEquals(1, ((ContatoTable) field(tabela, "tblCidadeDestino")).getRowCount());
        assertEquals(0, ((ContatoTable) field(tabela, "tblCidadeOrigem")).getRowCount());
        editar();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("FRETE EDITADO " + m));
        assertEquals(id, salva(tela));
        CalculoFrete salvo = buscarNoBanco(CalculoFrete.class, id);
        assertEquals("FRETE EDITADO " + m, salvo.getDescricao());
        assertEquals(2, salvo.getTabelaCalculoFrete().get(0).getFormulas().size());
        excluir(tela, CalculoFrete.class, id);
        onEdt(main::closeScreen);
    }

    /** A calculation of the carrier with one table, of the state (no screen gives a table its states). */
    private static TabelaCalculoFrete tabelaDoEstado(Transportador transportador, UnidadeFederativa uf, String descricao) throws Exception {
        CalculoFrete calculo = new CalculoFrete();
        calculo.setDescricao(descricao);
        calculo.setEmpresa(StaticObjects.getLogedEmpresa());
        calculo.getTransportadores().add(transportador);
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao(descricao);
        tabela.setCalculoFrete(calculo);
        tabela.getUnidadesFederativas().add(uf);
        calculo.getTabelaCalculoFrete().add(tabela);
        return TelaCadastro.salvar(calculo).getTabelaCalculoFrete().get(0);
    }

    private static <T> T descrito(T vo, String descricao) throws Exception {
        org.apache.commons.beanutils.PropertyUtils.setProperty(vo, "descricao", descricao);
        return TelaCadastro.salvar(vo);
    }

    private void preencherVeiculo(VeiculoFrame tela, String placa, UnidadeFederativa uf) throws Exception {
        preencher(() -> {
            ContatoComboBox ufs = field(tela, "cmbUfLicenciamento");
            for (int i = 0; i < ufs.getItemCount(); i++) {
                if (uf.getIdentificador().equals(((UnidadeFederativa) ufs.getItemAt(i)).getIdentificador())) {
                    ufs.setSelectedIndex(i);
                }
            }
            ((ContatoTextField) field(tela, "txtPlaca")).setText(placa);
            ((ContatoTextField) field(tela, "txtEspecieTipo")).setText("CARGA/CAMINHAO");
            ((ContatoTextField) field(tela, "txtCombustivel")).setText("DIESEL");
            ((ContatoTextField) field(tela, "txtMarcaModelo")).setText("VOLVO/FH 540");
            ((ContatoTextField) field(tela, "txtAnoFabricacao")).setText("2020");
            ((ContatoTextField) field(tela, "txtAnoModelo")).setText("2021");
            ((ContatoTextField) field(tela, "txtCapPotCil")).setText("540CV");
            ((ContatoTextField) field(tela, "txtCorPredominante")).setText("BRANCA");
            ((ContatoDoubleTextField) field(tela, "txtCapacidadeVolumetrica")).setDouble(90.0);
            ((ContatoDoubleTextField) field(tela, "txtCapacidadePeso")).setDouble(30000.0);
        });
    }

    /**
     * Veículo (on the menu through the seed's node 9300): a vehicle with no axle is refused ("O
     * Veículo deve ter no mínimo 1(um) eixo!"); with three it saves, its placa in capitals and an
     * equipment built for it (the placa its code, the fuel its name). A second vehicle given that
     * equipment by its code is refused ("Este equipamento já esta sendo utilizado em outro
     * Veículo!"). The first is found again, edited and deleted.
     */
    @Test
    void veiculoGeraSeuEquipamentoEQueNenhumOutroOUsa() throws Exception {
        String m = marca();
        String placa = "ab" + m.substring(0, 5);
        UnidadeFederativa uf = uf("MG");
        descrito(new DiaRevisao(), "SEGUNDA " + m);
        TipoVeiculo tipo = new TipoVeiculo();
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        descrito(tipo, "CAMINHAO " + m);
        TipoEquipamento tipoEquipamento = new TipoEquipamento();
        tipoEquipamento.setNome("VEICULO " + m);
        tipoEquipamento.setAtivo((short) 1);
        tipoEquipamento.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoEquipamento.setDataCadastro(new Date());
        TelaCadastro.salvar(tipoEquipamento);
        VeiculoFrame tela = (VeiculoFrame) abrir(VeiculoFrame.class);
        novo();
        preencherVeiculo(tela, placa, uf);
        preencher(() -> ((JSpinner) field(tela, "txtNumeroEixos")).setValue(0));
        recusa("O Veículo deve ter no mínimo 1(um) eixo!");
        preencher(() -> ((JSpinner) field(tela, "txtNumeroEixos")).setValue(3));
        Long id = salva(tela);
        Veiculo salvo = buscarNoBanco(Veiculo.class, id);
        assertEquals(placa.toUpperCase(), salvo.getPlaca());
        assertEquals((short) 3, salvo.getNumeroEixos());
        assertNotNull(salvo.getEquipamento());
        assertEquals(placa, salvo.getEquipamento().getCodigo());
        assertEquals("DIESEL", salvo.getEquipamento().getNome());
        Long equipamento = salvo.getEquipamento().getIdentificador();

        novo();
        preencherVeiculo(tela, "cd" + m.substring(0, 5), uf);
        ContatoLongTextField codigo = field(tela, "txtCodigoEquipamento");
        preencher(() -> {
            ((JSpinner) field(tela, "txtNumeroEixos")).setValue(2);
            codigo.setLong(equipamento);
            tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
        });
        recusa("Este equipamento já esta sendo utilizado em outro Veículo!");
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new vehicle cancelled");

        Pessoa pessoa = new Pessoa();
        pessoa.setNome("AGREGADO " + m);
        pessoa.setAtivo((short) 1);
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(TelaCadastro.salvar(pessoa));
        agregado = TelaCadastro.salvar(agregado);
        buscar(tela, id);
        editar();
        preencher(() -> ((ContatoTextField) field(tela, "txtCorPredominante")).setText("AZUL"));
        TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarAgregado"), agregado.getIdentificador());
        // the final date typed in its cell as the program's dates are typed, day first
        ContatoTable agregados = field(tela, "tblTransportadoresAgregados");
        waitUntil(() -> agregados.getRowCount() == 1, "the aggregated carrier's row");
        preencher(() -> {
            agregados.editCellAt(0, 4);
            ((javax.swing.text.JTextComponent) agregados.getEditorComponent()).setText("12/03/2031");
            agregados.getCellEditor().stopCellEditing();
        });
        assertEquals(id, salva(tela));
        Veiculo editado = buscarNoBanco(Veiculo.class, id);
        assertEquals("AZUL", editado.getCorPredominante());
        assertEquals("12/03/2031", new java.text.SimpleDateFormat("dd/MM/yyyy").format(editado.getTranspAgregadoVeiculo().get(0).getDataFinal()));
        excluir(tela, Veiculo.class, id);
        // the manufacturer's code field left empty opens the manufacturer search (as written)
        FinderFrame fabricantes = pesquisa();
        if (fabricantes != null) {
            click(button(fabricantes.getContentPane(), "Cancelar"));
            waitUntil(() -> !fabricantes.isShowing(), "the manufacturer search to close");
        }
        onEdt(main::closeScreen);
    }

    /**
     * The groups of report rows (Grupo ... Rel screens) share one path, run here on the group of
     * states: a group with no state is refused ("Informe ao menos uma UF."); with a state picked
     * in the search dialog the group saves with its description in capitals, is found again,
     * edited and deleted.
     */
    @Test
    void grupoDeUfsDoRelatorioNaoRepeteAUf() throws Exception {
        String m = marca();
        UnidadeFederativa uf = uf("SP");
        GrupoUFRelFrame tela = (GrupoUFRelFrame) abrir(GrupoUFRelFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("sudeste " + m));
        recusa("Informe ao menos uma UF.");
        ContatoTable ufs = field(tela, "tblDados");
        pesquisarPorId(field(tela, "btnPesquisar"), uf.getIdentificador());
        waitUntil(() -> ufs.getRowCount() == 1, "the state in the group");
        Long id = salva(tela);
        GrupoUnidFederativaRel salvo = buscarNoBanco(GrupoUnidFederativaRel.class, id);
        assertEquals("SUDESTE " + m, salvo.getDescricao());
        assertEquals(uf.getIdentificador(), salvo.getUnidadesFederativas().get(0).getUnidadeFederativa().getIdentificador());

        buscar(tela, id);
        assertEquals(1, ufs.getRowCount());
        editar();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("sul " + m));
        assertEquals(id, salva(tela));
        assertEquals("SUL " + m, buscarNoBanco(GrupoUnidFederativaRel.class, id).getDescricao());
        excluir(tela, GrupoUnidFederativaRel.class, id);
        onEdt(main::closeScreen);
    }

    /** Picks the option of the screen shown under the toolbar's "Opções" button. */
    private void opcao(String texto) throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            for (javax.swing.MenuElement e : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (e instanceof JPopupMenu) {
                    item[0] = UiTestSupport.find((JPopupMenu) e, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        click(item[0]);
    }

    /**
     * Cotação de Moeda: a quote of value zero is refused ("Informe o Valor!"); yesterday's quote
     * of 5,1234 saves; the option Consultar Moeda BC, for that currency picked in the search, asks
     * the central bank (its stand-in repeats the last rate published) and shows today's quote at
     * 5,1234. Yesterday's quote is found again, edited and deleted.
     */
    @Test
    void cotacaoDaMoedaConsultadaNoBancoCentral() throws Exception {
        Moeda moeda = TelaCadastro.salvar(new Moeda());
        Date ontem = new Date(System.currentTimeMillis() - 86_400_000L);
        CotacaoMoedaFrame tela = (CotacaoMoedaFrame) abrir(CotacaoMoedaFrame.class);
        novo();
        ContatoDoubleTextField valor = field(tela, "txtValor");
        ContatoDateTextField data = field(tela, "txtDataCotacao");
        preencher(() -> {
            ((MentorComboBox) field(tela, "cmbMoeda")).updateComboBox();
            ((MentorComboBox) field(tela, "cmbMoeda")).setSelectedItem(moeda);
            data.setCurrentDate(ontem);
            valor.setDouble(0.0);
        });
        recusa("Informe o Valor!");
        preencher(() -> valor.setDouble(5.1234));
        Long id = salva(tela);
        CotacaoMoeda salva = buscarNoBanco(CotacaoMoeda.class, id);
        assertEquals(5.1234, salva.getValor(), 0.000001);
        assertEquals(moeda.getIdentificador(), salva.getMoeda().getIdentificador());

        int avisos = otherMessages.size();
        opcao("Consultar Moeda BC");
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(moeda.getIdentificador()));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the currency in the search");
        onEdt(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getSelectionModel().setSelectionInterval(0, 0));
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the quote of the central bank");
        assertNull(pesquisa(), "a search dialog left open");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("Cotacao moeda realizada com sucesso.", otherMessages.get(avisos));
        assertEquals(5.1234, valor.getDouble(), 0.000001);
        assertEquals(ToolDate.dateToStr(new Date()), ToolDate.dateToStr(data.getCurrentDate()));

        buscar(tela, id);
        editar();
        preencher(() -> valor.setDouble(5.2));
        assertEquals(id, salva(tela));
        assertEquals(5.2, buscarNoBanco(CotacaoMoeda.class, id).getValor(), 0.000001);
        excluir(tela, CotacaoMoeda.class, id);
        onEdt(main::closeScreen);
    }

    private static StatusOrdemCompra status(short tipo) throws Exception {
        StatusOrdemCompra status = new StatusOrdemCompra();
        status.setStatus(tipo);
        return TelaCadastro.salvar(status);
    }

    private static void escolher(MentorComboBox combo, StatusOrdemCompra status) throws Exception {
        combo.updateComboBox();
        combo.setSelectedItem(status);
    }

    /**
     * Configuração de Liberação da Ordem de Compra released by value: a blocked situation whose
     * status is not open is refused ("... deve ser como em aberto."), a released situation of a
     * cancelled status too ("... deve ser diferente de Cancelada."), no user ("Adicione pelo menos
     * um Usuario!") and no company ("Adicione pelo menos uma Empresa!"); mended, it saves with its
     * user, company and situations, is found again, edited and deleted.
     */
    @Test
    void liberacaoDaOrdemDeCompraExigeSituacoesValidas() throws Exception {
        String m = marca();
        StatusOrdemCompra aberta = status((short) 0);
        StatusOrdemCompra cancelada = status((short) 1);
        ConfiguracaoLiberacaoOrdemCompraFrame tela = (ConfiguracaoLiberacaoOrdemCompraFrame) abrir(ConfiguracaoLiberacaoOrdemCompraFrame.class);
        novo();
        MentorComboBox bloqueada = field(tela, "cmbStatusOrdemCompraBloqueada");
        MentorComboBox liberada = field(tela, "cmbStatusOrdemCompraLiberado");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("LIBERACAO " + m);
            ((ContatoRadioButton) field(tela, "rdbValor")).doClick();
            escolher(bloqueada, cancelada);
            escolher(liberada, aberta);
        });
        recusa("O tipo de status definido na situação bloqueada informada deve ser como em aberto.");
        preencher(() -> {
            escolher(bloqueada, aberta);
            escolher(liberada, cancelada);
        });
        recusa("O tipo de status definido na situação liberada informada deve ser diferente de Cancelada.");
        preencher(() -> escolher(liberada, aberta));
        recusa("Adicione pelo menos um Usuario!");
        ItemConfLibOrdemCompraUsuario usuario = new ItemConfLibOrdemCompraUsuario();
        usuario.setUsuario(StaticObjects.getUsuario());
        preencher(() -> ((ContatoTable) field(tela, "tblUsuario")).addRow(usuario));
        recusa("Adicione pelo menos uma Empresa!");
        ConfiguracaoLiberacaoEmpresa empresa = new ConfiguracaoLiberacaoEmpresa();
        empresa.setEmpresa(StaticObjects.getLogedEmpresa());
        preencher(() -> ((ContatoTable) field(tela, "tblEmpresas")).addRow(empresa));
        Long id = salva(tela);
        ConfiguracaoLiberacaoOrdemCompra salva = buscarNoBanco(ConfiguracaoLiberacaoOrdemCompra.class, id);
        assertEquals(aberta.getIdentificador(), salva.getStatusOCBloqueada().getIdentificador());
        assertEquals(aberta.getIdentificador(), salva.getStatusOCLiberado().getIdentificador());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salva.getItemConfUsuario().get(0).getUsuario().getIdentificador());
        assertEquals(1, salva.getEmpresas().size());

        buscar(tela, id);
        editar();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("LIBERACAO EDITADA " + m));
        assertEquals(id, salva(tela));
        assertEquals("LIBERACAO EDITADA " + m, buscarNoBanco(ConfiguracaoLiberacaoOrdemCompra.class, id).getDescricao());
        excluir(tela, ConfiguracaoLiberacaoOrdemCompra.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Configuração de Liberação released by classification: the user added and selected, Adicionar
     * of the classification tab searches the classifications; the one picked is listed for that
     * user and, saved, is stored with the user's item.
     */
    @Test
    void liberacaoPorClassificacaoDoUsuario() throws Exception {
        String m = marca();
        StatusOrdemCompra aberta = status((short) 0);
        ClassificacaoOrdemCompra classificacao = new ClassificacaoOrdemCompra();
        classificacao.setDescricao("CLASSIF " + m);
        classificacao.setAtivo((short) 1);
        classificacao.setDataCadastro(new Date());
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        Long idClassificacao = TelaCadastro.salvar(classificacao).getIdentificador();
        ConfiguracaoLiberacaoOrdemCompraFrame tela = (ConfiguracaoLiberacaoOrdemCompraFrame) abrir(ConfiguracaoLiberacaoOrdemCompraFrame.class);
        novo();
        MentorComboBox bloqueada = field(tela, "cmbStatusOrdemCompraBloqueada");
        MentorComboBox liberada = field(tela, "cmbStatusOrdemCompraLiberado");
        ContatoTable usuarios = field(tela, "tblUsuario");
        ItemConfLibOrdemCompraUsuario usuario = new ItemConfLibOrdemCompraUsuario();
        usuario.setUsuario(StaticObjects.getUsuario());
        ConfiguracaoLiberacaoEmpresa empresa = new ConfiguracaoLiberacaoEmpresa();
        empresa.setEmpresa(StaticObjects.getLogedEmpresa());
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("LIBERACAO CLASSIF " + m);
            ((ContatoRadioButton) field(tela, "rdbLiberacaoClassificacao")).doClick();
            escolher(bloqueada, aberta);
            escolher(liberada, aberta);
            ((ContatoTable) field(tela, "tblEmpresas")).addRow(empresa);
            usuarios.addRow(usuario);
            usuarios.getSelectionModel().setSelectionInterval(0, 0);
        });
        click((AbstractButton) field(tela, "btnAddLibClassificacao"));
        TelaCadastro.escolherNaPesquisa(idClassificacao);
        ContatoTable classificacoes = field(tela, "tblLiberacaoClassificacao");
        waitUntil(() -> classificacoes.getRowCount() == 1 || messageDialog() != null, "the classification listed");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = salva(tela);

        List<ItemConfLibOCClassificacao> itens = buscarNoBanco(ConfiguracaoLiberacaoOrdemCompra.class, id).getItemConfUsuario().get(0).getItemClassificacao();
        assertEquals(1, itens.size());
        assertEquals(idClassificacao, itens.get(0).getClassificacaoOC().getIdentificador());
        onEdt(main::closeScreen);
    }
}
