package mentor.gui.frame.controladoria;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemReinf2010;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Controllership jobs from the menu: the 13th salary provisions of a period posted to the
 * accounts, once the payroll of their month went to the books; the EFD-Reinf assessment of a
 * month's withheld taxes.
 */
@Order(30)
class ControladoriaProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static PlanoConta conta(String prefixo, String marca, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("%s%07d", prefixo, Long.parseLong(marca)));
        conta.setDescricao(descricao + " " + marca);
        conta.setReduzida(prefixo + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return salvar(conta);
    }

    private static void item(ProvisaoDec provisao, double dec, double inssEmpresa, double fgts, double rat) {
        ItemProvisaoDec i = new ItemProvisaoDec();
        i.setProvisaoDec(provisao);
        i.setVlrDec(dec);
        i.setVlrInssEmpresa(inssEmpresa);
        i.setVlrFgts(fgts);
        i.setVlrRat(rat);
        provisao.getItens().add(i);
    }

    private static ProvisaoDec provisao(Date periodo) throws Exception {
        ProvisaoDec p = new ProvisaoDec();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPeriodo(periodo);
        item(p, 1000.0, 200.0, 80.0, 30.0);
        item(p, 500.0, 100.0, 40.0, 15.0);
        return salvar(p);
    }

    /**
     * The month of the provisions, in a year of this run's own so that no earlier run's provision
     * falls in it.
     */
    private static Date mes(String mes) throws Exception {
        return DIA.parse("01/" + mes + "/" + (2200 + System.nanoTime() % 700));
    }

    private Object abrirEBuscar(Date periodo) throws Exception {
        onEdt(() -> assertTrue(main.openMenuItem("Integracao Provisao Dec")));
        Object tela = main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(periodo);
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(periodo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button((Container) tela, "Buscar Provisões"));
        return tela;
    }

    /**
     * Integração Provisão 13º: with the payroll of the month integrated, the search lists the
     * month's provision with its accounting lot worked out from its items (the 13th salary, the
     * employer's INSS and the FGTS, each from the expense account to the provision account set on
     * the company's payroll settings); saving stores the lot, numbered, on the provision.
     */
    @Test
    void contabilizaAsProvisoesDeDecimoTerceiroDoPeriodo() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        EmpresaRh rh = (EmpresaRh) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(EmpresaRh.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        rh.setPlanoContaDespProvisaoDec(conta("31", marca, "Despesa 13"));
        rh.setPlanoContaProvisaoDec(conta("21", marca, "Provisao 13"));
        rh.setPlanoContaDespInssProvisao(conta("32", marca, "Despesa INSS 13"));
        rh.setPlanoContaInssProvisao(conta("22", marca, "Provisao INSS 13"));
        rh.setPlanoContaDespFgtsProvisao(conta("33", marca, "Despesa FGTS 13"));
        rh.setPlanoContaFgtsProvisao(conta("23", marca, "Provisao FGTS 13"));
        salvar(rh);
        Date periodo = mes("06");
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setDataInicio(periodo);
        abertura.setDataFinal(DIA.parse("30/06/" + new SimpleDateFormat("yyyy").format(periodo)));
        abertura = salvar(abertura);
        IntegracaoMovimentoFolha folha = new IntegracaoMovimentoFolha();
        folha.setAbertura(abertura);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(folha);
        ProvisaoDec provisao = provisao(periodo);

        Object tela = abrirEBuscar(periodo);
        ContatoTable provisoes = field(tela, "tblProvisoes");
        int avisos = otherMessages.size();
        waitUntil(() -> provisoes.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the provisions to be found");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(1, provisoes.getRowCount());
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the integration to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        ProvisaoDec lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ProvisaoDec.class), provisao.getIdentificador());
        assertNotNull(lida.getLoteContabil());
        assertNotNull(lida.getLoteContabil().getNumeroLote());
        IntegracaoProvisaoDec integracao = (IntegracaoProvisaoDec) ((BasePanel) tela).getCurrentObject();
        assertEquals(List.of(provisao.getIdentificador()), integracao.getProvisaoDec().stream().map(ProvisaoDec::getIdentificador).collect(java.util.stream.Collectors.toList()));
        List<Lancamento> lancamentos = new ArrayList<>(lida.getLoteContabil().getLancamentos());
        lancamentos.sort(Comparator.comparing(Lancamento::getValor).reversed());
        assertEquals(3, lancamentos.size());
        // the 13th salary, the employer's INSS (the RAT stays out: the INSS account is not adjusted), the FGTS
        assertEquals(1500.0, lancamentos.get(0).getValor());
        assertEquals(rh.getPlanoContaDespProvisaoDec().getIdentificador(), lancamentos.get(0).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaProvisaoDec().getIdentificador(), lancamentos.get(0).getPlanoContaCred().getIdentificador());
        assertEquals(300.0, lancamentos.get(1).getValor());
        assertEquals(rh.getPlanoContaDespInssProvisao().getIdentificador(), lancamentos.get(1).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaInssProvisao().getIdentificador(), lancamentos.get(1).getPlanoContaCred().getIdentificador());
        assertEquals(120.0, lancamentos.get(2).getValor());
        assertEquals(rh.getPlanoContaDespFgtsProvisao().getIdentificador(), lancamentos.get(2).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaFgtsProvisao().getIdentificador(), lancamentos.get(2).getPlanoContaCred().getIdentificador());
    }

    /**
     * The same search refuses a month whose payroll was not integrated to the books yet, naming
     * the month, and lists nothing.
     */
    @Test
    void recusaProvisoesDeMesComFolhaNaoIntegrada() throws Exception {
        main = loggedIn();
        Date periodo = mes("07");
        provisao(periodo);

        Object tela = abrirEBuscar(periodo);
        String erro = answer("Folhas de Pagamento", JOptionPane.OK_OPTION);
        assertTrue(erro.contains("Existem Folhas de Pagamento não integradas no Periodo: " + DIA.format(periodo)), erro);
        answer("Não existem provisões", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblProvisoes")).getRowCount());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new integration to be dropped");
    }

    private static NotaFiscalTerceiros notaDeServico(UnidadeFatFornecedor prestador, int numero, Date entrada, double inssRetido) throws Exception {
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setVrInss(inssRetido);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(prestador);
        nota.setSerie("1");
        nota.setNumeroNota(numero);
        nota.setDataEntrada(entrada);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setItemNotaLivroFiscal(salvar(livro));
        nota.getItemNotaTerceiros().add(item);
        return salvar(nota);
    }

    private static UnidadeFatFornecedor prestador(String nome, String cnpj) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setComplemento(complemento);
        pessoa = salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedor.setAtivo((short) 1);
        fornecedor.setDataCadastro(new Date());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(pessoa);
        unidade.setFornecedor(salvar(fornecedor));
        return salvar(unidade);
    }

    /**
     * Apuração Reinf: processing a month lists, under R-2010, one item per service provider with
     * the month's third-party notes on which INSS was withheld; with the retention filter the new
     * assessment starts with, a provider's note without retention stays out.
     */
    @Test
    void apuraAsNotasComInssRetidoDoMesPorPrestador() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // the documents are looked up in the logged company's group; a new assessment needs the
        // company's R-1000
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo " + marca);
            grupo.setDataCadastro(new Date());
            dados.setGrupoEmpresa(salvar(grupo));
            salvar(dados);
        }
        R1000 r1000 = new R1000();
        r1000.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(r1000);
        Date periodo = mes("05");
        String ano = new SimpleDateFormat("yyyy").format(periodo);
        UnidadeFatFornecedor limpeza = prestador("LIMPEZA " + marca, "11444777000161");
        UnidadeFatFornecedor vigilancia = prestador("VIGILANCIA " + marca, "22555888000172");
        NotaFiscalTerceiros primeira = notaDeServico(limpeza, 101, DIA.parse("03/05/" + ano), 110.0);
        NotaFiscalTerceiros segunda = notaDeServico(limpeza, 102, DIA.parse("20/05/" + ano), 55.0);
        notaDeServico(vigilancia, 201, DIA.parse("10/05/" + ano), 0.0);
        notaDeServico(limpeza, 103, DIA.parse("02/06/" + ano), 80.0);

        onEdt(() -> assertTrue(main.openMenuItem("Apuracao Reinf")));
        Object tela = main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(periodo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable itens2010 = field(tela, "tblItem2010");
        int avisos = otherMessages.size();
        click(button((Container) tela, "Processar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the month to be processed");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals("Período processado!", otherMessages.get(otherMessages.size() - 1));

        List<ItemReinf2010> itens = itens2010.getObjects();
        List<ItemReinf2010> daLimpeza = itens.stream().filter(i -> i.getPessoa().getIdentificador().equals(limpeza.getPessoa().getIdentificador()))
                .collect(java.util.stream.Collectors.toList());
        assertEquals(1, daLimpeza.size());
        assertEquals(List.of(primeira.getIdentificador(), segunda.getIdentificador()),
                daLimpeza.get(0).getItens().stream().map(n -> n.getNotaTerceiros().getIdentificador()).collect(java.util.stream.Collectors.toList()));
        assertTrue(itens.stream().noneMatch(i -> i.getPessoa().getIdentificador().equals(vigilancia.getPessoa().getIdentificador())));
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new assessment to be dropped");
    }
}
