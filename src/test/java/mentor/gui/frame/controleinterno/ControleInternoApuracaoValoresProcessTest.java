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
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.CustoMensal;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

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
import mentor.gui.frame.financeiro.FinanceiroBoletoProcessTest;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.TransportadorCteListagemProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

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

    private static PlanoConta conta(String prefixo, String m, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(prefixo + (m + "0000000").substring(0, 7));
        conta.setDescricao(descricao + " " + m);
        conta.setReduzida((prefixo + m).substring(0, 5));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return salvar(conta);
    }

    /**
     * What the monthly RPS needs besides the screen's: the default service of the company's NFS-e
     * options (with its RPS model of a sale without taxes) and the service revenue account of its
     * accounting options, made when missing; the options are read again.
     */
    private static void faturamentoPronto(String m) throws Exception {
        OpcoesFaturamentoNFSe opcoes = mentor.gui.frame.fiscal.FiscalRpsProcessTest.opcoesNfse();
        if (opcoes.getServicoRPSPadrao() == null) {
            ModeloRPS mr = new ModeloRPS();
            mr.setAtivo((short) 1);
            mr.setSerie("A" + m.substring(0, 3));
            mr.setEntradaSaida((short) 1);
            mr.setGerarFinanceiro((short) 0);
            mr.setTipoIss((short) 2);
            GrupoServicoRPS grupo = new GrupoServicoRPS();
            grupo.setDescricao("Mensalidade " + m);
            grupo.setCodigoTributos("0107");
            grupo.setTaxaFederal(0.0);
            grupo.setTaxaMunicipal(0.0);
            ServicoRPS sr = new ServicoRPS();
            sr.setDiscriminacao("Mensalidade do sistema " + m);
            sr.setObrigarVincularCRMAt((short) 0);
            sr.setModeloRPS(salvar(mr));
            sr.setGrupoServicoRPS(salvar(grupo));
            opcoes.setServicoRPSPadrao(salvar(sr));
            salvar(opcoes);
        }
        OpcoesContabeis contabeis = (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(OpcoesContabeis.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (contabeis == null) {
            contabeis = new OpcoesContabeis();
            contabeis.setEmpresa(StaticObjects.getLogedEmpresa());
            contabeis.setDataCadastro(new Date());
        }
        if (contabeis.getPlanoContaReceitaServico() == null) {
            contabeis.setPlanoContaReceitaServico(conta("31", m, "Receita de servicos"));
            salvar(contabeis);
        }
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
    }

    /** A new working out of January 2025 of the client picked in "Calcular Específico". */
    private static ContatoTable apurar(ApuracaoVlrContSistemasFrame tela, String m, ClienteFinancContSistemas cliente, PlanoContaGerencial reembolso, CarteiraCobranca carteira) throws Exception {
        novo();
        ContatoTable itens = field(tela, "tblItensApuracao");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("FATURAMENTO " + m);
            ((ContatoComboBox) field(tela, "cmbEmpresa")).setSelectedItem(StaticObjects.getLogedEmpresa());
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia("01/01/2025"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia("31/01/2025"));
            ((ContatoDateTextField) field(tela, "txtDataLimite")).setCurrentDate(dia("31/01/2025"));
            ((ContatoDateTextField) field(tela, "txtDataVencimento")).setCurrentDate(dia("10/02/2025"));
            ((SearchEntityFrame) field(tela, "pnlPCGerReembolso")).setAndShowCurrentObject(reembolso);
            ((ContatoComboBox) field(tela, "cmbCarteiraCobranca")).setSelectedItem(carteira);
        });
        click(button(tela, "Calcular Específico"));
        escolherNaPesquisa(cliente.getIdentificador());
        waitUntil(() -> itens.getRowCount() == 1, "the client worked out");
        return itens;
    }

    /**
     * Apuração Vlr Cont Sistemas, "Gerar Faturamento": a client whose taker has no billing unit is
     * refused ("Tomador Prestador RPS sem unidades de faturamento: ..."); for a client with a
     * billing unit and its client account, the item of its monthly cost of 450 gets its monthly
     * RPS, stored to the client's taker for 450 with the default service, making no titles of
     * its own, linked to the item, and the screen's receivable title of 450 (on the stored
     * working out, in its edition, as the titles name its id). Saved, the title holds the CNAB
     * configuration that the parametrization of its wallet and document type names, and its slip
     * in that wallet has its bar code.
     */
    @Test
    void gerarFaturamentoFazORpsMensalDoCliente() throws Exception {
        String m = marca();
        telaPronta(m);
        faturamentoPronto(m);
        ClienteFinancContSistemas semUnidade = cliente(m, 280.0);
        ClienteFinancContSistemas cliente = cliente(m.substring(1) + "9", 450.0);
        TomadorPrestadorRps tomador = cliente.getClienteContSistemas().getTomadorPrestadorRps();
        tomador.setEmpresa(StaticObjects.getLogedEmpresa());
        tomador.setAtivo((short) 1);
        tomador.setTipoIss((short) 2);
        tomador.setPlanoContaCliente(conta("11", m, "Cliente mensal"));
        UnidadeFatTomPrestRPS u = new UnidadeFatTomPrestRPS();
        u.setDescricao("Unidade mensal " + m);
        u.setTomadorPrestadorRPS(salvar(tomador));
        UnidadeFatTomPrestRPS unidade = salvar(u);
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo("7" + m.substring(0, 4));
        p.setDescricao("Faturamento Reembolso " + m);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial reembolso = salvar(p);
        // the titles' boletos are of a wallet with its account and branch, which the CNAB
        // parametrization of the financial options' document type names with its configuration
        CarteiraCobranca carteira = salvar(FinanceiroBoletoProcessTest.novaCarteira(m));
        ConfiguracaoCnab configuracao = FinanceiroBoletoProcessTest.parametrizacaoCnab(m, carteira);

        ApuracaoVlrContSistemasFrame tela = abrir(ApuracaoVlrContSistemasFrame.class);
        apurar(tela, m, semUnidade, reembolso, carteira);
        click(button(tela, "Gerar Faturamento"));
        answer("Tomador Prestador RPS sem unidades de faturamento: APURACAO CLIENTE " + m, JOptionPane.OK_OPTION);
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);

        ContatoTable itens = apurar(tela, m, cliente, reembolso, carteira);
        // the titles name the stored working out, invoiced in its edition
        Long id = salva(tela);
        mentor.gui.frame.cadastros.TelaCadastro.editar();
        click(button(tela, "Gerar Faturamento"));
        answer("Faturamento realizado com sucesso.", JOptionPane.OK_OPTION);
        ItemGrupoApuracaoVlrContSistemas item = (ItemGrupoApuracaoVlrContSistemas) itens.getObjects().get(0);
        assertEquals(id, item.getGrupoApuracaoVlrContSistemas().getIdentificador());
        assertNotNull(item.getRpsMensal());
        Rps rps = buscarNoBanco(Rps.class, item.getRpsMensal().getIdentificador());
        assertEquals(tomador.getPessoa().getIdentificador(), rps.getDestinatario().getIdentificador());
        assertEquals(unidade.getIdentificador(), rps.getUnidadeTomPrestRPS().getIdentificador());
        assertEquals(450.0, rps.getValorServico(), 0.001);
        assertEquals(StaticObjects.getOpcoesFaturamentoNFSE().getServicoRPSPadrao(), rps.getServicoRPS());
        assertEquals(0, rps.getTitulos().size());
        assertEquals(1, item.getTitulos().size());
        assertEquals(450.0, item.getTitulos().get(0).getValor(), 0.001);
        // saved with the slip of the title, in the wallet, numbered, with its bar code
        salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        Titulo titulo = buscarNoBanco(Titulo.class, item.getTitulos().get(0).getIdentificador());
        assertEquals(configuracao, titulo.getConfiguracaoCnab());
        BoletoTitulo boleto = titulo.getBoletoTitulo().get(0);
        assertEquals(carteira, boleto.getCarteiraCobranca());
        assertEquals(44, boleto.getCodigoBarras().length());
        fechar();
    }

    /**
     * Apuração Vlr Cont Sistemas, "Gerar Faturamento" with the due date 10/02/2025: a client who
     * pays on day 31 gets the receivable title of its monthly cost due on the last day of
     * February, 28/02/2025, not rolled into March.
     */
    @Test
    void vencimentoNoDia31CaiNoUltimoDiaDoMes() throws Exception {
        String m = marca();
        telaPronta(m);
        faturamentoPronto(m);
        ClienteFinancContSistemas cliente = cliente(m, 300.0);
        cliente.setDiaVencimento(31);
        cliente = salvar(cliente);
        TomadorPrestadorRps tomador = cliente.getClienteContSistemas().getTomadorPrestadorRps();
        tomador.setEmpresa(StaticObjects.getLogedEmpresa());
        tomador.setAtivo((short) 1);
        tomador.setTipoIss((short) 2);
        tomador.setPlanoContaCliente(conta("11", m, "Cliente dia 31"));
        UnidadeFatTomPrestRPS u = new UnidadeFatTomPrestRPS();
        u.setDescricao("Unidade dia 31 " + m);
        u.setTomadorPrestadorRPS(salvar(tomador));
        salvar(u);
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo("6" + m.substring(0, 4));
        p.setDescricao("Reembolso dia 31 " + m);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial reembolso = salvar(p);
        CarteiraCobranca carteira = salvar(FinanceiroBoletoProcessTest.novaCarteira(m));
        FinanceiroBoletoProcessTest.parametrizacaoCnab(m, carteira);

        ApuracaoVlrContSistemasFrame tela = abrir(ApuracaoVlrContSistemasFrame.class);
        ContatoTable itens = apurar(tela, m, cliente, reembolso, carteira);
        salva(tela);
        mentor.gui.frame.cadastros.TelaCadastro.editar();
        click(button(tela, "Gerar Faturamento"));
        answer("Faturamento realizado com sucesso.", JOptionPane.OK_OPTION);
        ItemGrupoApuracaoVlrContSistemas item = (ItemGrupoApuracaoVlrContSistemas) itens.getObjects().get(0);
        assertEquals(1, item.getTitulos().size());
        assertEquals("28/02/2025", new SimpleDateFormat("dd/MM/yyyy").format(item.getTitulos().get(0).getDataVencimento()));
        mentor.gui.frame.cadastros.TelaCadastro.cancelar();
        fechar();
    }
}
