/*
 * Builds a client with a CNPJ and an address in a saved city and state, gives him two receivable
 * titles with one collection call each, and drives the Central de Cobrança screen to show the
 * history of his first open title. The screen is filled on the Swing event thread, and each step
 * waits for a visible result before the next starts: first the CNPJ loaded by the finder, then the
 * two open titles, then the two history rows. A message dialog during either of the last two waits
 * fails the test with its text. The history rows are reduced to "identifier observation" strings
 * and compared in order, and the screen is closed even on failure.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LogCobrancaTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.centralcobranca.CentralCobrancaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Central de Cobrança: the history shown beside a client's title.
 */
@Order(30)
class FinanceiroHistoricoCobrancaProcessTest {

    /**
     * Saves a fully open title for the person, with its balance equal to its value and every date
     * set to the due date. Each observation becomes a collection log dated one more day after the
     * due date: with a due date of 10 March 2034 and two observations, the logs fall on 11 and 12
     * March.
     */
    private static Titulo titulo(Pessoa pessoa, double valor, Date vencimento, String... cobrancas) throws Exception {
        Titulo t = new Titulo();
        t.setPessoa(pessoa);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataCadastro(vencimento);
        t.setDataEmissao(vencimento);
        t.setDataCompetencia(vencimento);
        t.setDataEntradaSaida(vencimento);
        t.setDataVencimento(vencimento);
        int dia = 1;
        for (String observacao : cobrancas) {
            Calendar c = Calendar.getInstance();
            c.setTime(vencimento);
            c.add(Calendar.DAY_OF_MONTH, dia++);
            LogCobrancaTitulos log = new LogCobrancaTitulos();
            log.setTitulo(t);
            log.setDataCobranca(c.getTime());
            log.setObservacao(observacao);
            log.setUsuario(StaticObjects.getUsuario());
            t.getLogCobrancaTitulos().add(log);
        }
        return TelaCadastro.salvar(t);
    }

    /**
     * A client with two receivable titles, each with a collection call: choosing the first of his
     * open titles shows, as its history, the calls of both titles by date, each with its title.
     */
    @Test
    void historicoDoTituloMostraAsCobrancasDosTitulosDoCliente() throws Exception {
        MainFrame main = loggedIn();
        // The suffix, between 0 and 999999, keeps this run's names and observations apart from
        // those of earlier runs, so the assertions can match on exact text.
        String m = String.valueOf(System.nanoTime() % 1000000L);
        Pessoa p = new Pessoa();
        p.setNome("COBRADO " + m);
        p.setAtivo((short) 1);
        Complemento c = new Complemento();
        c.setCnpj("11444777000161");
        p.setComplemento(c);
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("Minas Gerais");
        uf.setCodIbge("31");
        Cidade cidade = new Cidade();
        cidade.setDescricao("Uberaba " + m);
        cidade.setCodIbge("07013");
        // The state and the city are saved before they are linked, and the saved instances
        // returned are the ones the person's address refers to.
        cidade.setUf(TelaCadastro.salvar(uf));
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua das Cobrancas");
        endereco.setNumero("10");
        endereco.setCidade(TelaCadastro.salvar(cidade));
        p.setEndereco(endereco);
        Pessoa pessoa = TelaCadastro.salvar(p);
        Calendar cal = Calendar.getInstance();
        // Clearing first zeroes the time fields, so both due dates fall at midnight: 10 March 2034
        // here and 10 April 2034 after the month is added.
        cal.clear();
        cal.set(2034, Calendar.MARCH, 10);
        // The first title's call is dated 11 March and the second's 11 April, which puts the first
        // title's call first in a history sorted by date.
        Titulo primeiro = titulo(pessoa, 300.0, cal.getTime(), "Ligou, paga dia 20 " + m);
        cal.add(Calendar.MONTH, 1);
        Titulo segundo = titulo(pessoa, 500.0, cal.getTime(), "Sem resposta " + m);

        CentralCobrancaFrame tela = (CentralCobrancaFrame) UiTestSupport.openScreen(CentralCobrancaFrame.class.getName());
        try {
            onEdt(() -> {
                try {
                    ((AbstractButton) field(tela, "rdbRecAberto")).doClick();
                    ((SearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(pessoa);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // The CNPJ field may hold a masked value, so every non-digit is stripped before the
            // comparison. Once the digits match, the client is known to be loaded, and only then
            // is the search for open titles started.
            waitUntil(() -> {
                try {
                    return "11444777000161".equals(((javax.swing.text.JTextComponent) field(tela, "txtCnpjCliente")).getText().replaceAll("\\D", ""));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }, "the client's CNPJ");
            ContatoTable abertos = field(tela, "tblTitulosAberto");
            ContatoTable historico = field(tela, "tblHistoricoTitulo");
            click(field(tela, "btnFindTitulosAbertos"));
            waitUntil(() -> abertos.getObjects().size() == 2 || messageDialog() != null, "the client's open titles");
            // The dialog is answered with OK, and its text becomes the failure message.
            if (messageDialog() != null) {
                throw new AssertionError("refused: " + answer("", JOptionPane.OK_OPTION));
            }
            // The number of messages is recorded before the row is selected, so that any message
            // raised while the history loads makes the count grow and ends the wait at once.
            int avisos = otherMessages.size();
            // Selecting the first open title is what makes the screen fill its history table.
            onEdt(() -> abertos.setRowSelectionInterval(0, 0));
            waitUntil(() -> historico.getObjects().size() == 2 || messageDialog() != null || otherMessages.size() > avisos, "the title's history");
            assertNull(messageDialog(), () -> "refused: " + otherMessages);
            List<String> linhas = new ArrayList<>();
            for (Object o : historico.getObjects()) {
                LogCobrancaTitulos log = (LogCobrancaTitulos) o;
                // Each history entry is reduced to its title's identifier and its observation.
                // Comparing the whole list then checks the count, the order, and the title each
                // call belongs to.
                linhas.add(log.getTitulo().getIdentificador() + " " + log.getObservacao());
            }
            assertEquals(List.of(primeiro.getIdentificador() + " Ligou, paga dia 20 " + m, segundo.getIdentificador() + " Sem resposta " + m), linhas);
        } finally {
            // Closing the screen inside the finally block means later tests start from the main
            // frame even when this one fails.
            onEdt(main::closeScreen);
        }
    }
}
