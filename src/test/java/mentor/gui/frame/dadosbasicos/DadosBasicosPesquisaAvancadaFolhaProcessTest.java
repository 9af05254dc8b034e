/*
 * Stores a payroll event, its calculation type and an accounting parametrization that holds it,
 * each through TelaCadastro.salvar, and then drives the parametrization screen's advanced search
 * as a user would. dialogo finds the search window among the open windows. The test presses the
 * search button with no radio chosen and expects the refusal. It then selects the event radio and
 * picks the saved calculation type in the search. Finally it checks that the dialog closes and
 * that the screen shows the stored parametrization and its description.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaEventos;
import com.touchcomp.basementor.model.vo.ParametrizacaoContabilizacaoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.ParametrizacaoCtbFolhaPagamentoFrame;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.PesquisaAvancadaPainel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The advanced search (Pesquisa Avançada) of the accounting parameters of the payroll.
 */
@Order(30)
class DadosBasicosPesquisaAvancadaFolhaProcessTest {

    /**
     * Looks through every AWT window for a showing advanced search. It returns null until the
     * dialog is on screen, and the waitUntil polls for exactly that.
     */
    private static PesquisaAvancadaPainel dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof PesquisaAvancadaPainel && w.isShowing()) {
                return (PesquisaAvancadaPainel) w;
            }
        }
        return null;
    }

    /**
     * Parametrização Ctb Folha Pagamento, option Pesquisa Avançada: searching with no order chosen
     * is refused ("Primeiro, selecione uma opção. "); by Evento, the payroll event picked in the
     * search brings the parameters that hold it to the screen and the dialog closes.
     */
    @Test
    void parametrizacaoPeloEvento() throws Exception {
        // A nanoTime remainder below 100000000 gives the event code and descriptions of this run.
        // For example, 123456789012 ns gives 56789012.
        long m = System.nanoTime() % 100000000;
        Evento evento = new Evento();
        evento.setCodigo(m);
        evento.setDescricao("Adicional avancada " + m);
        evento.setTipoEvento((short) 1);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        // The event is saved first so that the calculation type refers to a stored event. The
        // saved calculation type is the row picked later in the search.
        tipo.setEvento(salvar(evento));
        TipoCalculoEvento tipoCalculo = salvar(tipo);
        ParametrizacaoContabilizacaoFolha p = new ParametrizacaoContabilizacaoFolha();
        p.setDescricao("PARAM FOLHA AVANCADA " + m);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        ParamContabilizacaoFolhaEventos e = new ParamContabilizacaoFolhaEventos();
        e.setTipoCalculo(tipoCalculo);
        // Both sides of the link are set before the parametrization is saved: the item points to
        // its parametrization, and the parametrization's list holds the item.
        e.setParametrizacaoFolha(p);
        p.getParamEventos().add(e);
        ParametrizacaoContabilizacaoFolha parametrizacao = salvar(p);

        ParametrizacaoCtbFolhaPagamentoFrame tela = abrir(ParametrizacaoCtbFolhaPagamentoFrame.class);
        // This is queued with invokeLater rather than run and waited on. The test thread can then
        // find and drive the dialog while processOption has not returned.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        waitUntil(() -> dialogo() != null, "the advanced search");
        PesquisaAvancadaPainel dialogo = dialogo();
        click(field(dialogo, "contatoButton1"));
        // The first press, with no order chosen, must bring this notice; answer closes it with OK.
        answer("Primeiro, selecione uma opção. ", JOptionPane.OK_OPTION);
        // The radio is set on the event thread. field reads the component reflectively, and since
        // the Runnable cannot throw its checked exception, the exception is wrapped.
        onEdt(() -> {
            try {
                ((javax.swing.AbstractButton) field(dialogo, "rdbEvento")).setSelected(true);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        click(field(dialogo, "contatoButton1"));
        // Picks the saved calculation type's row in the search window by its identifier.
        escolherNaPesquisa(tipoCalculo.getIdentificador());
        // The dialog must close before the screen is checked. The next wait then polls until a
        // current object is loaded.
        waitUntil(() -> !dialogo.isShowing(), "the advanced search to close");
        waitUntil(() -> tela.getCurrentObject() != null, "the parameters shown");
        assertEquals(parametrizacao.getIdentificador(), ((ParametrizacaoContabilizacaoFolha) tela.getCurrentObject()).getIdentificador());
        // The description field must show the stored description exactly as it was saved.
        assertEquals("PARAM FOLHA AVANCADA " + m, ((ContatoTextField) field(tela, "txtDescricao")).getText());
        fechar();
    }
}
