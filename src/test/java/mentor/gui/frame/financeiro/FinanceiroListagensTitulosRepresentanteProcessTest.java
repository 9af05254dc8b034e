/*
 * Checks the listing of receivable titles by representative from start to finish. The test stores
 * a person, makes that person an active representative, and attaches two titles to it, dated ten
 * days apart. It then filters emission and due dates to the earlier day, prints through
 * FinanceiroListagensTitulosProcessTest.listar, and checks the printed text for the title, the
 * representative and the missing later title.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosPorRepresentanteFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listing of receivable titles grouped by their representative, printed from its menu node.
 */
@Order(30)
class FinanceiroListagensTitulosRepresentanteProcessTest {

    /**
     * Gives the fixed base day of the class moved forward by the given number of days, at midnight
     * because of clear(). Offsets start at 20, so every date used lies after the base day.
     */
    private static Date dia(int deslocamento) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2005, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, deslocamento);
        return c.getTime();
    }

    /**
     * Títulos por representante, open ones of one emission and due day: the title of that day is
     * listed with its customer and its representative, the one ten days later is not.
     */
    @Test
    void titulosAbertosDoRepresentanteNoDia() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        // m runs from 0 to 999999 and d from 20 to 7019. Names end in m, so they differ between
        // runs.
        int d = 20 + (int) (m % 7000);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("REPRESENTANTE FIN " + m);
        Representante representante = new Representante();
        // The person is saved first, so the representative refers to a stored person. The object
        // that salvar returns replaces the local representative before the titles use it.
        representante.setPessoa(TelaCadastro.salvar(pessoa));
        representante.setAtivo((short) 1);
        representante = TelaCadastro.salvar(representante);
        for (int i = 0; i < 2; i++) {
            // With i = 0 the title is dated dia(d) and named "NO DIA REP". With i = 1 it is dated
            // dia(d + 10) and named "DEPOIS REP". Each is saved again so that it carries the
            // representative.
            Titulo t = FinanceiroListagensTitulosProcessTest.titulo((i == 0 ? "NO DIA REP " : "DEPOIS REP ") + m, dia(d + 10 * i), 150.0);
            t.setRepresentante(representante);
            TelaCadastro.salvar(t);
        }

        ListagemTitulosPorRepresentanteFrame tela = (ListagemTitulosPorRepresentanteFrame) UiTestSupport.openScreen(ListagemTitulosPorRepresentanteFrame.class.getName());
        AbstractButton filtrar = field(tela, "chkData");
        ContatoDateTextField emissaoInicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField emissaoFinal = field(tela, "txtDataEmissaoFinal");
        ContatoDateTextField vencimentoInicial = field(tela, "txtDataVencimentoInicial");
        ContatoDateTextField vencimentoFinal = field(tela, "txtDataVencimentoFinal");
        onEdt(() -> {
            filtrar.doClick();
            emissaoInicial.setCurrentDate(dia(d));
            emissaoFinal.setCurrentDate(dia(d));
            vencimentoInicial.setCurrentDate(dia(d));
            vencimentoFinal.setCurrentDate(dia(d));
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        // The texts are joined so that the checks match substrings. A name still counts if the
        // report prints it inside a longer string.
        String tudo = String.join("\n", textos);
        assertTrue(tudo.contains("NO DIA REP " + m), tudo);
        assertTrue(tudo.contains("REPRESENTANTE FIN " + m), tudo);
        assertFalse(tudo.contains("DEPOIS REP " + m), tudo);
    }
}
