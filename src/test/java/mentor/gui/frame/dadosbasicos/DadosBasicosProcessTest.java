/*
 * Two UI tests, each of which stores its own records through TelaCadastro.salvar, opens a screen
 * from the logged-in main frame with UiTestSupport.openScreen, acts on it, and checks the rows the
 * screen loads. A nanoTime mark taken in each test keeps its codes, descriptions and protocols
 * apart from those of earlier runs. Both tests record the size of otherMessages before acting, so
 * only notices raised afterwards count. loggedIn sets main at the start of each test, and toolbar
 * uses main to press the buttons of the open screen's toolbar.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaEventos;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.ParametrizacaoCtbFolhaPagamentoFrame;
import mentor.gui.frame.dadosbasicos.versaomentor.VersaoMentorDetalhesFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Basic data: the accounting parameters of the payroll filled with the payroll's earning events,
 * and the details of a version of the system with the support tickets of errors found in it.
 */
@Order(30)
class DadosBasicosProcessTest {

    /**
     * The main window of the logged-in session. It is set at the start of each test because
     * toolbar reads its toolbar panel.
     */
    private MainFrame main;

    /**
     * Finds a button in the body's toolbar panel by its text, such as "Novo", and clicks it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves an event with the given code, description and kind, then a calculation type for it. It
     * returns the saved calculation type, because the events table holds rows by calculation type.
     * The test below uses kind 0 for the earning and kind 1 for the deduction.
     */
    private static TipoCalculoEvento eventoDaFolha(long codigo, String descricao, short tipoEvento) throws Exception {
        Evento evento = new Evento();
        evento.setCodigo(codigo);
        evento.setDescricao(descricao);
        evento.setTipoEvento(tipoEvento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(TelaCadastro.salvar(evento));
        return TelaCadastro.salvar(tipo);
    }

    /**
     * Parametrização Contábil da Folha from the menu: Buscar Proventos puts on the events tab the
     * payroll's earning events, each with its kind shown, and none of its deductions; pressed
     * again, it adds none of them twice and says that some are already there.
     */
    @Test
    void buscarProventosTrazOsEventosDeProventoDaFolha() throws Exception {
        main = loggedIn();
        // The marks marca and marca + 1 become the codes of the two events. For example, a mark of
        // 4521 gives codes 4521 and 4522.
        long marca = System.nanoTime() % 100000000;
        TipoCalculoEvento provento = eventoDaFolha(marca, "Salario " + marca, (short) 0);
        TipoCalculoEvento desconto = eventoDaFolha(marca + 1, "Faltas " + marca, (short) 1);

        ParametrizacaoCtbFolhaPagamentoFrame tela = (ParametrizacaoCtbFolhaPagamentoFrame) UiTestSupport.openScreen(
                ParametrizacaoCtbFolhaPagamentoFrame.class.getName());
        toolbar("Novo");
        // The search is pressed only once the body is in state 2, the insert mode of a new record.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable eventos = field(tela, "tblEventos");
        // avisos lets the wait below also end on a new notice, so a refusal shown that way stops
        // the wait instead of letting it run to its limit.
        int avisos = otherMessages.size();
        click(field(tela, "btnFindProventos"));
        waitUntil(() -> eventos.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the earning events");
        // An open dialog here means the search was refused. The supplier adds the collected
        // notices to the failure message.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        // Each row's calculation type identifier is taken so it can be compared with the two saved
        // ones.
        List<Long> trazidos = ((List<ParamContabilizacaoFolhaEventos>) eventos.getObjects()).stream()
                .map(p -> p.getTipoCalculo().getIdentificador()).collect(Collectors.toList());
        assertTrue(trazidos.contains(provento.getIdentificador()), () -> "brought " + trazidos);
        assertTrue(!trazidos.contains(desconto.getIdentificador()), () -> "brought " + trazidos);
        // The row of the earning event is looked up by its position in the list, because table
        // rows need not follow save order.
        int linha = trazidos.indexOf(provento.getIdentificador());
        assertEquals("Salario " + marca, eventos.getModel().getValueAt(linha, 1));
        // Column 2 shows the kind with a space on each side, and the assertion needs those spaces.
        assertEquals(" Provento ", eventos.getModel().getValueAt(linha, 2));

        // pressed again, it brings no event twice and says so
        int linhas = eventos.getRowCount();
        click(field(tela, "btnFindProventos"));
        // The notice must be answered before the table is counted again.
        UiTestSupport.answer("Alguns Eventos já estão na Tabela", javax.swing.JOptionPane.OK_OPTION);
        waitUntil(() -> messageDialog() == null, "the notice to close");
        assertEquals(linhas, eventos.getRowCount());
    }

    /**
     * Saves a procedencia with the given code, then a ticket with the given protocol tied to the
     * version and to that procedencia. The procedencia code is what decides, in the test below,
     * whether the ticket is listed.
     */
    private static RelPessoaContato atendimento(VersaoMentor versao, String codigoProcedencia, long protocolo) throws Exception {
        ProcedenciaSolicitacaoContato procedencia = new ProcedenciaSolicitacaoContato();
        procedencia.setCodigo(codigoProcedencia);
        procedencia.setDescricao("Procedencia " + protocolo);
        RelPessoaContato atendimento = new RelPessoaContato();
        atendimento.setNrProtocolo(protocolo);
        atendimento.setAssunto("Atendimento " + protocolo);
        atendimento.setDataRelacionamento(new Date());
        atendimento.setVersaoAtual(versao);
        atendimento.setProcedenciaSolicitacaoContato(TelaCadastro.salvar(procedencia));
        return TelaCadastro.salvar(atendimento);
    }

    /**
     * Saves an active version (ativo 1) whose description repeats its code.
     */
    private static VersaoMentor versao(long codigo) throws Exception {
        VersaoMentor versao = new VersaoMentor();
        versao.setCodigo(codigo);
        versao.setDescricao("Versao " + codigo);
        versao.setAtivo((short) 1);
        return TelaCadastro.salvar(versao);
    }

    /**
     * Versão Mentor Detalhes from the menu: choosing an active version loads, in the background,
     * its known problems - the support tickets of system errors and of error handling found in that
     * version, not those of training nor those of another version - and says it has not been sent.
     */
    @Test
    void detalhesDaVersaoMostramOsProblemasConhecidosDela() throws Exception {
        main = loggedIn();
        // The mark stays below 10000, so the versions 9100000000 + marca and + marca + 1 and the
        // protocols marca*10 to marca*10+3 do not overlap. For example, 1234 gives versions
        // 9100001234 and 9100001235 and protocols 12340 to 12343.
        long marca = System.nanoTime() % 10000;
        VersaoMentor versao = versao(9100000000L + marca);
        VersaoMentor outra = versao(9100000000L + marca + 1);
        // Only the tickets of codes "0" and "2" on this version must appear. Code "3" on the same
        // version and code "0" on the other version must not.
        RelPessoaContato erro = atendimento(versao, "0", marca * 10);
        RelPessoaContato tratativa = atendimento(versao, "2", marca * 10 + 1);
        atendimento(versao, "3", marca * 10 + 2);
        atendimento(outra, "0", marca * 10 + 3);

        VersaoMentorDetalhesFrame tela = (VersaoMentorDetalhesFrame) UiTestSupport.openScreen(VersaoMentorDetalhesFrame.class.getName());
        ContatoComboBox versoes = field(tela, "cmbVersao");
        int avisos = otherMessages.size();
        // Selecting the version's item on the event thread starts the load. Items are matched by
        // identificador, not by object identity, and null entries are skipped.
        onEdt(() -> {
            for (int i = 0; i < versoes.getItemCount(); i++) {
                Object v = versoes.getItemAt(i);
                if (v != null && versao.getIdentificador().equals(((VersaoMentor) v).getIdentificador())) {
                    versoes.setSelectedIndex(i);
                }
            }
        });
        // The data loads in the background. The wait ends on the notice "Dados carregados." raised
        // after avisos, or on an error dialog.
        waitUntil(() -> otherMessages.subList(avisos, otherMessages.size()).contains("Dados carregados.") || messageDialog() != null, "the data of the version");
        assertNull(messageDialog(), () -> "failed: " + otherMessages);
        // Exactly these two notices are expected, in this order, among those raised since avisos.
        assertEquals(List.of("Essa versão ainda não foi enviada.", "Dados carregados."), otherMessages.subList(avisos, otherMessages.size()));

        ContatoTable problemas = field(tela, "tblProblemasConhecidos");
        // Protocols are sorted so that table order does not matter. The error ticket (marca*10)
        // then comes before the handling one (marca*10+1).
        List<Long> protocolos = ((List<RelPessoaContato>) problemas.getObjects()).stream()
                .map(RelPessoaContato::getNrProtocolo).sorted().collect(Collectors.toList());
        assertEquals(List.of(erro.getNrProtocolo(), tratativa.getNrProtocolo()), protocolos);
    }
}
