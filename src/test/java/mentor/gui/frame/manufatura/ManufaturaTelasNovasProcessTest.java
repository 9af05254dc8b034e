package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AnaliseCustoProd;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.AnaliseCustoProducaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios.IndividualAnaliseCustoProdFrame;
import mentor.gui.frame.transportador.TransportadorCteListagemProcessTest;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Manufacturing record screens reached by their menu nodes: the production cost analysis, and
 * its individual report.
 */
@Order(30)
class ManufaturaTelasNovasProcessTest {

    /**
     * An analysis refused with no start date, then with the start after the end; stored with
     * its period.
     */
    @Test
    void analiseCustoProducao() throws Exception {
        loggedIn();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date inicio = f.parse("01/03/2026");
        Date fim = f.parse("31/03/2026");
        AnaliseCustoProducaoFrame tela = TelaCadastro.abrir(AnaliseCustoProducaoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.recusa("Informe a Data Inicial.");
            ContatoDateTextField inicial = field(tela, "txtDataInicial");
            ContatoDateTextField dataFinal = field(tela, "txtDataFinal");
            TelaCadastro.preencher(() -> {
                inicial.setCurrentDate(fim);
                dataFinal.setCurrentDate(inicio);
            });
            TelaCadastro.recusa("A Data Inicial deve ser menor ou igual à Data Final.");
            TelaCadastro.preencher(() -> {
                inicial.setCurrentDate(inicio);
                dataFinal.setCurrentDate(fim);
            });
            Long id = TelaCadastro.salva(tela);
            AnaliseCustoProd salva = TelaCadastro.buscarNoBanco(AnaliseCustoProd.class, id);
            assertEquals(inicio, new Date(salva.getDataInicial().getTime()));
            assertEquals(fim, new Date(salva.getDataFinal().getTime()));
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Individual Análise Custo Prod, opened from its menu node while an analysis of its own is
     * shown on the analysis screen: it prints that analysis with its period.
     */
    @Test
    void individualDaAnaliseDeCustoMostrada() throws Exception {
        loggedIn();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        AnaliseCustoProd a = new AnaliseCustoProd();
        a.setDataInicial(f.parse("01/02/2027"));
        a.setDataFinal(f.parse("28/02/2027"));
        AnaliseCustoProd analise = TelaCadastro.salvar(a);
        AnaliseCustoProducaoFrame tela = TelaCadastro.abrir(AnaliseCustoProducaoFrame.class);
        TelaCadastro.buscar(tela, analise.getIdentificador());
        try {
            IndividualAnaliseCustoProdFrame individual = (IndividualAnaliseCustoProdFrame) UiTestSupport.openScreen(IndividualAnaliseCustoProdFrame.class.getName());
            PrintReportPanel imprimir = field(individual, "printReportPanel1");
            onEdt(() -> TransportadorCteListagemProcessTest.visualizar(imprimir));
            List<String> textos = UiTestSupport.printToViewer(imprimir, "the cost analysis report");
            assertTrue(textos.contains(String.valueOf(analise.getIdentificador())), textos::toString);
            assertTrue(textos.contains("01/02/2027"), textos::toString);
            assertTrue(textos.contains("28/02/2027"), textos::toString);
        } finally {
            TelaCadastro.fechar();
        }
    }
}
