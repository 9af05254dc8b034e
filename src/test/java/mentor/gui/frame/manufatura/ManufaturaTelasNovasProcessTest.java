/*
 * Exercises the production cost analysis screen. One test walks a new record through its two date
 * refusals, saves it and reads the stored period back from the database. The other saves an
 * analysis directly and checks that its individual report, printed from the screen's Imprimir,
 * contains its identifier and both dates. Each test logs in first, and the record screen is closed
 * in finally.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AnaliseCustoProd;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.AnaliseCustoProducaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios.IndividualAnaliseCustoProdFrame;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Manufacturing record screens reached by their menu nodes: the production cost analysis, and
 * its individual report from its Imprimir.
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
        // The format is day first, so "01/03/2026" parses to 1 March 2026 and "31/03/2026" to 31
        // March 2026.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date inicio = f.parse("01/03/2026");
        Date fim = f.parse("31/03/2026");
        AnaliseCustoProducaoFrame tela = TelaCadastro.abrir(AnaliseCustoProducaoFrame.class);
        try {
            TelaCadastro.novo();
            // No date has been filled yet, so the new record is expected to be refused with the
            // start date message.
            TelaCadastro.recusa("Informe a Data Inicial.");
            ContatoDateTextField inicial = field(tela, "txtDataInicial");
            ContatoDateTextField dataFinal = field(tela, "txtDataFinal");
            TelaCadastro.preencher(() -> {
                // The dates are swapped: start is 31 March and end is 1 March, so start falls
                // after end.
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
            // The loaded dates are rebuilt as plain Date objects from their milliseconds, so
            // equals compares the instants even if the persistence layer hands back a Date
            // subclass.
            assertEquals(inicio, new Date(salva.getDataInicial().getTime()));
            assertEquals(fim, new Date(salva.getDataFinal().getTime()));
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Análise Custo Produção, Imprimir with an analysis of its own shown: the Individual report
     * prints that analysis with its period.
     */
    @Test
    void individualDaAnaliseDeCustoMostrada() throws Exception {
        loggedIn();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        AnaliseCustoProd a = new AnaliseCustoProd();
        a.setDataInicial(f.parse("01/02/2027"));
        a.setDataFinal(f.parse("28/02/2027"));
        AnaliseCustoProd analise = TelaCadastro.salvar(a);
        // The helper opens the screen by class name with this analysis shown and prints the
        // individual report. The returned text is searched for the identifier and the February
        // dates, and it doubles as the message when an assertion fails.
        String textos = SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual(AnaliseCustoProducaoFrame.class.getName(), analise.getIdentificador(), IndividualAnaliseCustoProdFrame.class);
        assertTrue(textos.contains(String.valueOf(analise.getIdentificador())), textos);
        assertTrue(textos.contains("01/02/2027"), textos);
        assertTrue(textos.contains("28/02/2027"), textos);
    }
}
