/*
 * Runs production-planning listings from their screens and checks the text they print. Each test
 * stores records marked with a unique marker or placed on a day of its own. It then sets the
 * screen's filter fields on the event thread, triggers visualizar on the print panel, and reads
 * the printed texts through imprimir; both helpers come from the sales listings test. Every test
 * stores one record that must appear and a neighbour that the filter must leave out. Each closes
 * the screen before asserting, so a failure does not leave it open.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutivaEquipamento;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.ManufaturaListagensSobEncomendaProcessTest;
import mentor.gui.frame.pcp.relatorios.ListagemEficienciaEquipamentoFrame;
import mentor.gui.frame.pcp.relatorios.ListagemEvolucaoCustoProdutoFrame;
import mentor.gui.frame.pcp.relatorios.ListagemOrdemServicoSobEncFrame;
import mentor.gui.frame.pcp.relatorios.ListagemTempoRealPrevistoSobEncFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Production-planning listings run from their menu nodes, each printing records of its own.
 */
@Order(30)
class PcpListagensProcessTest {

    /** An equipment of its own that a production event of today worked with. */
    private static Equipamento ativo(String nome, String modelo) throws Exception {
        // Stores the equipment, then links it through a chain in which each link is saved before
        // the next uses it: a cell equipment, a phase equipment and an event equipment entry. The
        // entry is not saved on its own; it is added to a production event opened now for the
        // logged company and stored with it. The saved equipment is returned for use as a range
        // bound.
        Equipamento e = new Equipamento();
        e.setNome(nome);
        e.setModelo(modelo);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataCadastro(new Date());
        Equipamento salvo = TelaCadastro.salvar(e);
        CelulaProdutivaEquipamento daCelula = new CelulaProdutivaEquipamento();
        daCelula.setEquipamento(salvo);
        daCelula.setAtivo((short) 1);
        FaseProdutivaEquip daFase = new FaseProdutivaEquip();
        daFase.setCelProdutivaEquip(TelaCadastro.salvar(daCelula));
        daFase.setAtivo((short) 1);
        EventoOsProdLinProdEquip doEvento = new EventoOsProdLinProdEquip();
        doEvento.setFaseProdutivaEquip(TelaCadastro.salvar(daFase));
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setDataAbertura(new Date());
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        evento.getEquipamentos().add(doEvento);
        TelaCadastro.salvar(evento);
        return salvo;
    }

    /**
     * Listagem Eficiência por Ativo, for the range of one equipment of its own that worked today:
     * prints its name and model, and not those of the equipment registered next.
     */
    @Test
    void eficienciaPorAtivoListaOAtivoDaFaixa() throws Exception {
        MainFrame main = loggedIn();
        // Clock-based marker, so the equipment names of earlier runs cannot match this run's.
        String m = "EFA " + System.nanoTime() % 1000000000L;
        Equipamento furadeira = ativo("FURADEIRA " + m, "F-10");
        // A second equipment that also worked today, registered after the first, which the range
        // must leave out.
        ativo("LIXADEIRA " + m, "L-20");
        Object tela = UiTestSupport.openScreen(ListagemEficienciaEquipamentoFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarPorAtivo");
        RangeEntityFinderFrame ativos = field(tela, "pnlAtivo");
        PrintReportPanel imprimir = field(tela, "printReportPanelListagem");
        // Checking the filter and setting both range ends to the same equipment limits the listing
        // to it.
        onEdt(() -> {
            filtrar.setSelected(true);
            ativos.getPnlInicial().setAndShowCurrentObject(furadeira);
            ativos.getPnlFinal().setAndShowCurrentObject(furadeira);
            visualizar(imprimir);
        });
        // Returns the texts the report printed, with the label used in its wait message.
        List<String> textos = imprimir(imprimir, "the efficiency-by-asset listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("FURADEIRA " + m) && textos.contains("F-10"), () -> textos.toString());
        assertTrue(!textos.contains("LIXADEIRA " + m), () -> textos.toString());
    }

    /**
     * Listagem Tempo Real x Previsto (sob encomenda): a final order number below the first is
     * refused ("Número de Ordem Final deve ser maior ou igual ao inicial."); from the order's code
     * to its code it prints the order's subdivision, and not the subdivision of an order outside.
     */
    @Test
    void tempoRealPrevistoListaAsSubdivisoesDaOrdem() throws Exception {
        MainFrame main = loggedIn();
        String m = "TRP " + System.nanoTime() % 1000000000L;
        // A clock-based code, so the orders codigo and codigo + 1 are unlikely to clash with
        // orders of earlier runs.
        long codigo = System.nanoTime() % 1000000000L;
        // Each order gets a single subdivision of order 1 on a new phase, planned at 3 hours:
        // Soldar for codigo and Polir for codigo + 1.
        for (long c : new long[] {codigo, codigo + 1}) {
            OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
            os.setCodigo(c);
            os.setEmpresa(StaticObjects.getLogedEmpresa());
            os.setDataPrevInicio(new Date());
            os.setGradeCor(PcpOrdemServicoProcessTest.gradeSobEncomenda("Peca " + c));
            SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
            sub.setOrdemServicoProdSobEnc(os);
            sub.setFaseProdutiva(ManufaturaListagensSobEncomendaProcessTest.fase("Fase " + c));
            sub.setNrOrdem((short) 1);
            sub.setDescricao((c == codigo ? "Soldar " : "Polir ") + m);
            sub.setHorasPrevistas(3.0);
            os.getSubDivisoesOS().add(sub);
            TelaCadastro.salvar(os);
        }
        Object tela = UiTestSupport.openScreen(ListagemTempoRealPrevistoSobEncFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarOS");
        ContatoLongTextField inicial = field(tela, "txtCodigoOSInicial");
        ContatoLongTextField fim = field(tela, "txtCodigoOSFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            filtrar.setSelected(true);
            // An initial of codigo + 1 and a final of codigo put the final number below the
            // initial, so the first print is refused.
            inicial.setLong(codigo + 1);
            fim.setLong(codigo);
            visualizar(imprimir);
        });
        UiTestSupport.click(imprimir.getBtnOk());
        answer("Número de Ordem Final deve ser maior ou igual ao inicial.", JOptionPane.OK_OPTION);
        // The range codigo to codigo now holds only the Soldar order.
        onEdt(() -> inicial.setLong(codigo));
        Thread.sleep(3100); // the print panel ignores a second click within 3 seconds
        List<String> textos = imprimir(imprimir, "the real-versus-planned time listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Soldar " + m), () -> textos.toString());
        assertTrue(!textos.contains("Polir " + m), () -> textos.toString());
    }

    /**
     * Listagem Evolução Custo Produto, for a day of its own: the cost items of a product of its
     * own on that day are summed into one line (3 + 2 pieces, 30.00 + 20.00); an item of the day
     * after is left out.
     */
    @Test
    void evolucaoCustoSomaOsItensDoDia() throws Exception {
        MainFrame main = loggedIn();
        String m = "EVC " + System.nanoTime() % 1000000000L;
        // The day is 01/01/2080 plus (nanoTime / 1000 % 30000) days, so a run rarely reuses
        // another's day: a nanoTime of 12000 gives 13/01/2080.
        Date dia = new Date(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2080").getTime()
                + (System.nanoTime() / 1000 % 30000) * 24L * 60 * 60 * 1000);
        GradeCor grade = PcpOrdemServicoProcessTest.gradeSobEncomenda("Bobina " + m);
        // Each row is a quantity and a value. The first two fall on dia and sum to 5 pieces and
        // 50.00, and the third, 7 and 70.00, falls on the day after.
        double[][] itens = {{3, 30}, {2, 20}, {7, 70}};
        for (int i = 0; i < itens.length; i++) {
            ItemComposicaoCusto item = new ItemComposicaoCusto();
            item.setGradeCor(grade);
            item.setDataReferencia(i < 2 ? dia : new Date(dia.getTime() + 24L * 60 * 60 * 1000));
            item.setQuantidadeRef(itens[i][0]);
            item.setValorInicial(itens[i][1]);
            item.setValorReal(itens[i][1]);
            TelaCadastro.salvar(item);
        }
        Object tela = UiTestSupport.openScreen(ListagemEvolucaoCustoProdutoFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the cost evolution listing");
        onEdt(main::closeScreen);
        // Finds the product's text, then searches the few texts after it for the sums; linha > 0
        // also means it was found.
        int linha = textos.indexOf("Bobina " + m);
        assertTrue(linha > 0, () -> textos.toString());
        // Among the product line and up to three texts after it, one starts with 5 (the quantity)
        // and one with 50 (the value); Math.min keeps the sublist inside the list.
        assertTrue(textos.subList(linha, Math.min(linha + 4, textos.size())).stream().anyMatch(t -> t.startsWith("5")), () -> textos.toString());
        assertTrue(textos.subList(linha, Math.min(linha + 4, textos.size())).stream().anyMatch(t -> t.startsWith("50")), () -> textos.toString());
        // A single record and no text starting with 70 show that the next day's item was left out.
        assertTrue(textos.contains("Total de registros: 1") && textos.stream().noneMatch(t -> t.startsWith("70")), () -> textos.toString());
    }

    /**
     * Listagem Ordem de Serviço sob encomenda, for the planned closing day of an order of its
     * own: prints that order's product, and not an order planned to close the day after.
     */
    @Test
    void ordensSobEncomendaDoDiaDeFechamentoPrevisto() throws Exception {
        MainFrame main = loggedIn();
        String m = "OSE " + System.nanoTime() % 1000000000L;
        // Same scheme as the cost test, based at 01/01/2085, so each run gets a planned close day
        // of its own.
        Date dia = new Date(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2085").getTime()
                + (System.nanoTime() / 1000 % 30000) * 24L * 60 * 60 * 1000);
        long codigo = System.nanoTime() % 1000000000L;
        // Both orders start on dia with 4 pieces planned: i = 0 (Tanque) closes on dia and i = 1
        // (Silo) the day after.
        for (int i = 0; i < 2; i++) {
            OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
            os.setCodigo(codigo + i);
            os.setEmpresa(StaticObjects.getLogedEmpresa());
            os.setDataPrevInicio(dia);
            os.setDataPrevFechamento(new Date(dia.getTime() + i * 24L * 60 * 60 * 1000));
            os.setQuantidadePrevProd(4.0);
            os.setGradeCor(PcpOrdemServicoProcessTest.gradeSobEncomenda((i == 0 ? "Tanque " : "Silo ") + m));
            TelaCadastro.salvar(os);
        }
        Object tela = UiTestSupport.openScreen(ListagemOrdemServicoSobEncFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarDataPrevFechamento");
        ContatoDateTextField inicial = field(tela, "txtDataPrevFechamentoInicial");
        ContatoDateTextField fim = field(tela, "txtDataPrevFechamentoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Filtering by planned close from dia to dia keeps only Tanque, giving one record.
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the made-to-order orders listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Tanque " + m) && textos.contains("Total de registros: 1"), () -> textos.toString());
        assertTrue(!textos.contains("Silo " + m), () -> textos.toString());
    }
}
