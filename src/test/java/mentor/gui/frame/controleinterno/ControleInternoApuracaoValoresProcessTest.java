package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CustoMensal;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.ApuracaoVlrContSistemasFrame;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.relatorios.IndividualApuracaoVlrContSistemasFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.TransportadorCteListagemProcessTest;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The monthly working out of the values the clients of the systems owe (Apuração Vlr Cont
 * Sistemas).
 */
@Order(30)
class ControleInternoApuracaoValoresProcessTest {

    private static Date dia(String d) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(d);
    }

    /** A financial client of the logged company with a monthly cost of that value since 2024. */
    private static ClienteFinancContSistemas cliente(String m, double mensal) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("APURACAO CLIENTE " + m);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(salvar(pessoa));
        ClienteContSistemas contrato = new ClienteContSistemas();
        contrato.setTomadorPrestadorRps(salvar(tomador));
        contrato.setEmpresa(StaticObjects.getLogedEmpresa());
        ClienteFinancContSistemas cliente = new ClienteFinancContSistemas();
        cliente.setClienteContSistemas(salvar(contrato));
        cliente = salvar(cliente);
        CustoMensal custo = new CustoMensal();
        custo.setClienteFinancContSistemas(cliente);
        custo.setDataInicial(dia("01/01/2024"));
        custo.setValor(mensal);
        salvar(custo);
        return cliente;
    }

    /**
     * What the screen needs to open: a billing wallet, and for the RPS it holds the company's
     * NFS-e options and a payment condition.
     */
    private static void telaPronta(String m) throws Exception {
        mentor.gui.frame.cadastros.TelaCadastro.main();
        if (CoreBdUtil.getInstance().getSession().createQuery("from CarteiraCobranca").list().isEmpty()) {
            CarteiraCobranca carteira = new CarteiraCobranca();
            carteira.setNome("Carteira apuracao " + m);
            carteira.setAtivo((short) 1);
            carteira.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(carteira);
        }
        // the screen holds the RPS of the working out, which open with the company's NFS-e
        // options and a payment condition
        mentor.gui.frame.fiscal.FiscalRpsProcessTest.opcoesNfse();
        if (CoreBdUtil.getInstance().getSession().createQuery("from CondicoesPagamento").list().isEmpty()) {
            CondicoesPagamento condicao = new CondicoesPagamento();
            condicao.setNome("A VISTA " + m);
            condicao.setNumeroParcelas(1);
            condicao.setAtivo((short) 1);
            condicao.setEntradaSaida("S");
            salvar(condicao);
        }
    }

    /**
     * Apuração Vlr Cont Sistemas: "Calcular Específico" is refused without the refund account
     * ("Informe o Plano de contas para reembolso!") and with the first day after the last ("A data
     * inicial não pode ser maior que a data final!"); with January 2025 the client picked in the
     * search is listed with its monthly cost of 450 as its total, and the working out saves with
     * that item, read back from the database.
     */
    @Test
    void apuracaoDoClienteEspecificoPeloCustoMensal() throws Exception {
        String m = marca();
        telaPronta(m);
        ClienteFinancContSistemas cliente = cliente(m, 450.0);
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo("8" + m.substring(0, 4));
        p.setDescricao("Apuracao Reembolso " + m);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial reembolso = salvar(p);

        ApuracaoVlrContSistemasFrame tela = abrir(ApuracaoVlrContSistemasFrame.class);
        novo();
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoTable itens = field(tela, "tblItensApuracao");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("APURACAO " + m);
            ContatoComboBox empresas = field(tela, "cmbEmpresa");
            empresas.setSelectedItem(StaticObjects.getLogedEmpresa());
            inicial.setCurrentDate(dia("01/02/2025"));
            fim.setCurrentDate(dia("31/01/2025"));
            ((ContatoDateTextField) field(tela, "txtDataLimite")).setCurrentDate(dia("31/01/2025"));
            ((ContatoDateTextField) field(tela, "txtDataVencimento")).setCurrentDate(dia("10/02/2025"));
        });
        click(button(tela, "Calcular Específico"));
        answer("Informe o Plano de contas para reembolso!", JOptionPane.OK_OPTION);
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlPCGerReembolso")).setAndShowCurrentObject(reembolso));
        click(button(tela, "Calcular Específico"));
        answer("A data inicial não pode ser maior que a data final!", JOptionPane.OK_OPTION);
        preencher(() -> inicial.setCurrentDate(dia("01/01/2025")));
        click(button(tela, "Calcular Específico"));
        escolherNaPesquisa(cliente.getIdentificador());
        waitUntil(() -> itens.getRowCount() == 1, "the client worked out");
        ItemGrupoApuracaoVlrContSistemas item = (ItemGrupoApuracaoVlrContSistemas) itens.getObjects().get(0);
        assertEquals(450.0, item.getValorMensal(), 0.001);
        assertEquals(450.0, item.getValorTotal(), 0.001);

        Long id = salva(tela);
        GrupoApuracaoVlrContSistemas salvo = buscarNoBanco(GrupoApuracaoVlrContSistemas.class, id);
        assertEquals("APURACAO " + m, salvo.getDescricao());
        assertEquals(reembolso.getIdentificador(), salvo.getPlanoContaGerReembolso().getIdentificador());
        assertEquals(1, salvo.getItemGrupoApuracaoVlrContSistemas().size());
        ItemGrupoApuracaoVlrContSistemas guardado = salvo.getItemGrupoApuracaoVlrContSistemas().get(0);
        assertEquals(cliente.getIdentificador(), guardado.getClienteFinancContSistemas().getIdentificador());
        assertEquals(450.0, guardado.getValorTotal(), 0.001);
        fechar();
    }

    /**
     * Apuração Vlr Cont Sistemas, Imprimir (Individual): the working out shown prints one page
     * per client, with the client's name and its monthly value.
     */
    @Test
    void impressaoIndividualDaApuracao() throws Exception {
        String m = marca();
        telaPronta(m);
        ClienteFinancContSistemas cliente = cliente(m, 320.0);
        GrupoApuracaoVlrContSistemas g = new GrupoApuracaoVlrContSistemas();
        g.setDescricao("APURACAO IMPRESSA " + m);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataInicial(dia("01/01/2025"));
        g.setDataFinal(dia("31/01/2025"));
        g.setDataLimite(dia("31/01/2025"));
        g.setDataVencimento(dia("10/02/2025"));
        ItemGrupoApuracaoVlrContSistemas item = new ItemGrupoApuracaoVlrContSistemas();
        item.setClienteFinancContSistemas(cliente);
        item.setGrupoApuracaoVlrContSistemas(g);
        item.setValorMensal(320.0);
        item.setValorTotal(320.0);
        g.getItemGrupoApuracaoVlrContSistemas().add(item);
        Long id = salvar(g).getIdentificador();

        ApuracaoVlrContSistemasFrame tela = abrir(ApuracaoVlrContSistemasFrame.class);
        buscar(tela, id);
        toolbar("Imprimir");
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        RelatoriosBaseFrame relatorios = NfeCancelamentoProcessTest.relatorios();
        IndividualApuracaoVlrContSistemasFrame individual = UiTestSupport.find(relatorios, IndividualApuracaoVlrContSistemasFrame.class, p -> true);
        PrintReportPanel imprimir = field(individual, "printReportPanel1");
        onEdt(() -> TransportadorCteListagemProcessTest.visualizar(imprimir));
        List<String> textos = TransportadorCteListagemProcessTest.imprime(imprimir);
        onEdt(relatorios::dispose);
        fechar();
        assertTrue(textos.contains("APURACAO CLIENTE " + m), textos::toString);
        assertTrue(textos.stream().anyMatch(t -> t != null && t.replaceAll("[^0-9]", "").equals("32000")), textos::toString);
    }
}
