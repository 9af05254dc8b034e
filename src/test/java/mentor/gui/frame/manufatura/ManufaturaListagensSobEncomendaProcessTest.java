/*
 * Builds made-to-order production orders through the persistence helpers and prints them from two
 * report screens. Every name carries a marker taken from `System.nanoTime`, so printed texts can
 * be matched to the current run alone. `fase` saves a cell and a route holding one phase. `ordem`
 * combines that phase with a product grade of its own colour into an order with one subdivision.
 * One test filters the position listing down to a single order. The other saves a diagnosis of an
 * order, finds it again on its screen, and prints it through the report window that `Imprimir`
 * opens, which `relatorios` locates.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.manufatura.ManufaturaBaixaMateriaisProcessTest.grade;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.DiagnosticoOS;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemDiagnosticoOS;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoDiagnosticoOS;

import contato.swing.ContatoCheckBox;

import java.awt.Window;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.DiagnosticoOSFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.IndividualDiagnosticoOSFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaoossobencomenda.ListagemPosicaoOSSobEncFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Made-to-order listings run from their menu nodes, each printing an order of its own.
 */
@Order(30)
public class ManufaturaListagensSobEncomendaProcessTest {

    /**
     * A phase of a production route of its own, in a cell of its own named "Torno " + m: what
     * every made-to-order subdivision stands on (the subdivision screen refuses one without it).
     */
    public static FaseProdutiva fase(String m) throws Exception {
        // The cell is saved first so the phase can point at a stored cell; the route is saved only
        // after the phase is in its list, so both go in one save.
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao("Torno " + m);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        CelulaProdutiva celula = salvar(c);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + m);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        // The phase is linked to its route and also added to the route's list; the returned phase
        // is read back from the route that `salvar` returns, at index 0, the only one added,
        // rather than from this unsaved object.
        FaseProdutiva nova = new FaseProdutiva();
        nova.setRoteiroProducao(roteiro);
        nova.setCelulaProdutiva(celula);
        nova.setAtivo((short) 1);
        nova.setNumeroOrdem((short) 1);
        nova.setQtdePorHora(4.0);
        roteiro.getFasesProdutivas().add(nova);
        return salvar(roteiro).getFasesProdutivas().get(0);
    }

    /**
     * A colour of its own of that name (grades are made per colour).
     */
    public static Cor cor(String nome) throws Exception {
        Cor cor = new Cor();
        cor.setNome(nome);
        cor.setEmpresa(StaticObjects.getLogedEmpresa());
        cor.setDataCadastro(new Date());
        return salvar(cor);
    }

    /**
     * A made-to-order order of a coloured product of its own, with one subdivision on a phase of
     * a cell of its own.
     */
    static OrdemServicoProdSobEnc ordem(String m) throws Exception {
        FaseProdutiva fase = fase(m);
        // The grade comes from the shared helper, gets its own colour, and is saved again so the
        // colour is stored with it; the listing test expects that colour, "Azul " + m, in the
        // printout.
        GradeCor grade = grade("Eixo " + m);
        grade.setCor(cor("Azul " + m));
        grade = salvar(grade);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        // The code is set here from the clock modulo one billion, so it runs from 0 to
        // 999,999,999; for example nanoTime 12,345,678,901,234 gives code 678,901,234.
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataPrevInicio(new Date());
        os.setQuantidadePrevProd(8.0);
        os.setGradeCor(grade);
        // The subdivision points back to its order and sits in the order's list before the single
        // `salvar`, so order and subdivision are stored together.
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Tornear " + m);
        sub.setFaseProdutiva(fase);
        sub.setHorasPrevistas(2.0);
        os.getSubDivisoesOS().add(sub);
        return salvar(os);
    }

    /**
     * Listagem Posição OS sob encomenda, filtered from an order of its own to that order: prints
     * its product, colour and cell, and not the order registered after it.
     */
    @Test
    void posicaoListaAOrdemDaFaixa() throws Exception {
        MainFrame main = loggedIn();
        String m = "ENC " + System.nanoTime() % 1000000000L;
        OrdemServicoProdSobEnc os = ordem(m);
        // The second order's product is "Eixo OUTRA " + m. Because `List.contains` compares whole
        // texts, it never matches "Eixo " + m, so the two assertions below can tell the orders
        // apart.
        ordem("OUTRA " + m);
        Object tela = UiTestSupport.openScreen(ListagemPosicaoOSSobEncFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarOS");
        SearchEntityFrame inicial = field(tela, "pnlOSInicial");
        SearchEntityFrame fim = field(tela, "pnlOSFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanelListagem");
        // All widget changes run on the event thread. The start and end of the range are the same
        // order, so only that order falls inside it. `visualizar` selects the viewer, and the
        // printing itself is started by `imprimir` outside this block.
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.setAndShowCurrentObject(os);
            fim.setAndShowCurrentObject(os);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the made-to-order position listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Eixo " + m) && textos.contains("Azul " + m) && textos.contains("Torno " + m), () -> textos.toString());
        assertTrue(!textos.contains("Eixo OUTRA " + m), () -> textos.toString());
    }

    /**
     * Returns the first window that is a `RelatoriosBaseFrame` and is showing, or null when none
     * is; the diagnosis test polls this until the report window appears, then calls it again to
     * dispose it.
     */
    private static RelatoriosBaseFrame relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }

    /**
     * Diagnóstico OS: a diagnosis of its own found again on its screen and printed from
     * Imprimir, through the individual report panel, shows its item's type, product, cell and
     * note.
     */
    @Test
    void diagnosticoImpressoComSeuItem() throws Exception {
        MainFrame main = loggedIn();
        String m = "DIAG " + System.nanoTime() % 1000000000L;
        OrdemServicoProdSobEnc os = ordem(m);
        TipoDiagnosticoOS tipo = new TipoDiagnosticoOS();
        tipo.setDescricao("Trinca " + m);
        tipo.setTipoDiagnostico((short) 0);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        DiagnosticoOS diagnostico = new DiagnosticoOS();
        diagnostico.setEmpresa(StaticObjects.getLogedEmpresa());
        diagnostico.setDataCadastro(new Date());
        diagnostico.setDataDiagnostico(new Date());
        diagnostico.setOrdemServProdSobEnc(os);
        diagnostico.setUsuario(StaticObjects.getUsuario());
        ItemDiagnosticoOS item = new ItemDiagnosticoOS();
        item.setDiagnosticoOS(diagnostico);
        item.setTipoDiagnosticoOS(salvar(tipo));
        item.setGradeCor(os.getGradeCor());
        // The cell is taken from the order's only subdivision, through its phase, so it is the
        // "Torno " + m cell built by `fase` and is what the report must print.
        item.setCelulaProdutiva(os.getSubDivisoesOS().get(0).getFaseProdutiva().getCelulaProdutiva());
        item.setObservacao("Refazer a solda " + m);
        diagnostico.getItemDiagnosticoOS().add(item);
        // The diagnosis is saved with its item already in its list; only the identifier is kept,
        // for finding it again on the screen.
        Long id = salvar(diagnostico).getIdentificador();

        DiagnosticoOSFrame tela = (DiagnosticoOSFrame) UiTestSupport.openScreen(DiagnosticoOSFrame.class.getName());
        AtomicReference<Object> achado = new AtomicReference<>();
        // The lookup and the reading of the current object are queued on the event thread without
        // blocking; the test thread then polls `achado` until it holds an object.
        SwingUtilities.invokeLater(() -> {
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the diagnosis found again");
        // `Imprimir` sits on the main frame's toolbar, not on the diagnosis screen, and opens a
        // separate report window; the individual panel inside it is found with a predicate that
        // accepts any match.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        waitUntil(() -> relatorios() != null, "the print window");
        IndividualDiagnosticoOSFrame individual = UiTestSupport.find(relatorios(), IndividualDiagnosticoOSFrame.class, p -> true);
        PrintReportPanel imprimir = field(individual, "printReportPanel1");
        onEdt(() -> visualizar(imprimir));
        List<String> textos = imprimir(imprimir, "the diagnosis report");
        // The report window is disposed before the screen is closed, and `relatorios` is called
        // again here, so that window must still be showing at this point.
        onEdt(() -> relatorios().dispose());
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Trinca " + m) && textos.contains("Eixo " + m) && textos.contains("Torno " + m), () -> textos.toString());
        assertTrue(textos.contains("Refazer a solda " + m), () -> textos.toString());
    }
}
