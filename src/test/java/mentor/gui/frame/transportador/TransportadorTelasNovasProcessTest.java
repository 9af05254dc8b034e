/*
 * Drives three transport screens end to end, as a user would. Each test first stores its own
 * records with TelaCadastro.salvar, tagging their descriptions with the TelaCadastro.marca() value
 * so lookups and printed texts match only this run. It then opens the frame, reaches components by
 * their declared field names through field(), clicks, and answers each JOptionPane by its exact
 * text. A renamed component or a reworded message therefore breaks the test. Every test closes in
 * a finally block that cancels an edit left open (estado() not 0) before fechar(), so a failed
 * assertion does not leave the next test facing a screen still in edit mode.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame;
import mentor.gui.frame.transportador.cte.relatorios.IndividualFaturaCTeFrame;
import mentor.gui.frame.transportador.manifestocte.evento.LoteEventoManifestoCteFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class TransportadorTelasNovasProcessTest {

    /**
     * Geração Faturamento (CT-e invoices) from its node: Gerar Faturas refuses an inverted period
     * ("Informe um período válido!") and a period without classification and operation type
     * ("Informe a Classificação de Clientes e o Tipo de Operação!"); for a classification of its
     * own with no CT-e it finds nothing ("Nenhum CT-e a faturar no período para o Tipo de
     * Operação."), and Salvar with the portfolio refuses ("Gere as Faturas antes de salvar!").
     */
    @Test
    void geracaoFaturamento() throws Exception {
        // The mark goes into every description below, so the classification and operation type
        // typed later are the ones made here, whatever else the database holds.
        String m = TelaCadastro.marca();
        // The literal dates are parsed in day/month/year order, so "31/01/2020" is January 31 and
        // "01/01/2020" is January 1.
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // A classification of its own that no CT-e refers to, so Gerar Faturas for it must find
        // nothing to bill.
        ClassificacaoClientes c = new ClassificacaoClientes();
        c.setDescricao("Sem cte " + m);
        ClassificacaoClientes classificacao = TelaCadastro.salvar(c);
        // The operation type is active and tied to the logged company; the screen is expected to
        // accept it by identifier once saved.
        TipoOperacao t = new TipoOperacao();
        t.setDescricao("Frete fat " + m);
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        TipoOperacao tipo = TelaCadastro.salvar(t);
        // The portfolio is used only at the end, for the two Salvar refusals that follow the empty
        // generation.
        CarteiraCobranca cc = new CarteiraCobranca();
        cc.setNome("Carteira fat " + m);
        cc.setAtivo((short) 1);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CarteiraCobranca carteira = TelaCadastro.salvar(cc);

        // The try starts right after abrir, so fechar runs even when the first lookup or click
        // fails.
        GeracaoFaturamentoFrame tela = TelaCadastro.abrir(GeracaoFaturamentoFrame.class);
        try {
            ContatoButton gerar = field(tela, "btnGerarFaturas");
            ContatoDateTextField inicial = field(tela, "txtDataInicial");
            ContatoDateTextField fim = field(tela, "txtDataFinal");
            // Novo puts the screen in insert mode; Gerar Faturas and the save refusals are
            // exercised from there.
            TelaCadastro.novo();
            TelaCadastro.preencher(() -> {
                // Start January 31 and end January 1 make the period inverted, the first rule
                // checked here.
                inicial.setCurrentDate(dia.parse("31/01/2020"));
                fim.setCurrentDate(dia.parse("01/01/2020"));
            });
            click(gerar);
            answer("Informe um período válido!", JOptionPane.OK_OPTION);
            // Only the end moves, to March 31, giving a valid January to March period while
            // classification and type stay empty, so the next refusal is the missing-fields one
            // rather than the period one.
            TelaCadastro.preencher(() -> fim.setCurrentDate(dia.parse("31/03/2020")));
            click(gerar);
            answer("Informe a Classificação de Clientes e o Tipo de Operação!", JOptionPane.OK_OPTION);
            // digitarId types each saved identifier into its finder panel; both must be filled
            // before Gerar Faturas gets past its second check.
            TelaCadastro.digitarId(field(tela, "pnlClassificacaoClientes"), classificacao.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlTipoOperacao"), tipo.getIdentificador());
            click(gerar);
            answer("Nenhum CT-e a faturar no período para o Tipo de Operação.", JOptionPane.OK_OPTION);
            // After the nothing-to-bill message the invoices table must stay empty, which is what
            // makes the later "Gere as Faturas" refusal reachable.
            assertEquals(0, ((ContatoTable) field(tela, "tblFaturas")).getRowCount());
            // With no portfolio yet, saving is refused for the portfolio first; it has to be typed
            // before the save can reach the check for generated invoices.
            TelaCadastro.recusa("Informe a Carteira de Cobrança!");
            TelaCadastro.digitarId(field(tela, "pnlCarteiraCobranca"), carteira.getIdentificador());
            TelaCadastro.recusa("Gere as Faturas antes de salvar!");
        } finally {
            // A non-zero state means the refused saves left the screen editing; cancelling first
            // returns it to rest before fechar.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Geração Faturamento bills the RPS of the period too: Gerar Faturas for two operation types,
     * the first with two RPS of a taker and the second with one, lists the two types and two
     * invoices, the first with its two RPS; saved and found again, the same, and Imprimir,
     * Individual prints the billing's invoices with their taker.
     */
    @Test
    void geracaoFaturamentoDeRps() throws Exception {
        // The same run mark feeds the descriptions, the billing year and the RPS numbers below.
        String m = TelaCadastro.marca();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // The billing year is 2400 plus the mark modulo 500, so each run bills its own year
        // between 2400 and 2899; for a mark of 123456 the remainder is 456 and the year 2856. The
        // mark must be all digits for parseLong.
        String ano = String.valueOf(2400 + Long.parseLong(m) % 500);
        ClassificacaoClientes c = new ClassificacaoClientes();
        c.setDescricao("Rps fat " + m);
        ClassificacaoClientes classificacao = TelaCadastro.salvar(c);
        CarteiraCobranca cc = new CarteiraCobranca();
        cc.setNome("Carteira rps " + m);
        cc.setAtivo((short) 1);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CarteiraCobranca carteira = TelaCadastro.salvar(cc);
        // This person's name is what the printed report must show once per invoice at the end.
        Pessoa p = new Pessoa();
        p.setNome("TOMADOR FAT RPS " + m);
        TomadorPrestadorRps t = new TomadorPrestadorRps();
        t.setPessoa(TelaCadastro.salvar(p));
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setAtivo((short) 1);
        t.setNumDiasVenc(10);
        // The RPS below point at this billing unit, which leads back to the taker and its person.
        UnidadeFatTomPrestRPS u = new UnidadeFatTomPrestRPS();
        u.setDescricao("Unidade " + m);
        u.setTomadorPrestadorRPS(TelaCadastro.salvar(t));
        UnidadeFatTomPrestRPS unidade = TelaCadastro.salvar(u);
        List<TipoOperacao> tipos = new ArrayList<>();
        // Two operation types, billed one at a time in the loop further down.
        for (int i = 0; i < 2; i++) {
            TipoOperacao to = new TipoOperacao();
            to.setDescricao("Servico fat " + i + " " + m);
            to.setAtivo((short) 1);
            to.setEmpresa(StaticObjects.getLogedEmpresa());
            to.setDataCadastro(new Date());
            tipos.add(TelaCadastro.salvar(to));
        }
        // Indexes 0 and 1 go to the first type, index 2 to the second; emission dates become 10,
        // 11 and 12 March of the chosen year from "1" + i, and values 100, 200 and 300, so the
        // first type holds 100 + 200 = 300.
        for (int i = 0; i < 3; i++) {
            Rps rps = new Rps();
            rps.setEmpresa(StaticObjects.getLogedEmpresa());
            rps.setUnidadeTomPrestRPS(unidade);
            rps.setTipoOperacao(tipos.get(i < 2 ? 0 : 1));
            rps.setDataEmissao(dia.parse("1" + i + "/03/" + ano));
            // The RPS number is the mark from its fourth character on, times ten plus the index; a
            // mark of 123456 gives 4560, 4561 and 4562.
            rps.setNumero(Long.valueOf(m.substring(3)) * 10 + i);
            rps.setStatus((short) 1);
            rps.setValorServico(100.0 * (i + 1));
            TelaCadastro.salvar(rps);
        }

        GeracaoFaturamentoFrame tela = TelaCadastro.abrir(GeracaoFaturamentoFrame.class);
        try {
            ContatoTable tiposFaturados = field(tela, "tblTiposOperacao");
            ContatoTable faturas = field(tela, "tblFaturas");
            // tblRps lists the RPS of the invoice selected in tblFaturas, which is why a row is
            // selected before it is read.
            ContatoTable rps = field(tela, "tblRps");
            TelaCadastro.novo();
            // The whole of March of the run's year, so all three RPS fall inside the period.
            TelaCadastro.preencher(() -> {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia.parse("01/03/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia.parse("31/03/" + ano));
            });
            // Classification and portfolio are typed once; only the operation type changes between
            // the two generations.
            TelaCadastro.digitarId(field(tela, "pnlClassificacaoClientes"), classificacao.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlCarteiraCobranca"), carteira.getIdentificador());
            // For each type the panel gets its identifier and Gerar Faturas is clicked; waiting
            // until the types table has index + 1 rows keeps the second click from being sent
            // before the first generation is listed.
            for (TipoOperacao tipo : tipos) {
                TelaCadastro.digitarId(field(tela, "pnlTipoOperacao"), tipo.getIdentificador());
                click((ContatoButton) field(tela, "btnGerarFaturas"));
                mentor.UiTestSupport.waitUntil(() -> tiposFaturados.getRowCount() == tipos.indexOf(tipo) + 1, "the type billed");
            }
            // salva returns the stored identifier and buscar reloads it, so the counts below come
            // from the saved billing rather than from the screen's unsaved state.
            Long id = TelaCadastro.salva(tela);
            TelaCadastro.buscar(tela, id);
            // Two billed types and two invoices, one per type, since the RPS of both types belong
            // to the same taker unit.
            assertEquals(2, tiposFaturados.getRowCount());
            assertEquals(2, faturas.getRowCount());
            // Selecting the first invoice fills tblRps with its RPS, the two of the first type.
            TelaCadastro.preencher(() -> faturas.setRowSelectionInterval(0, 0));
            assertEquals(2, rps.getRowCount());
            // Column 4 carries the value: the first invoice is 300, and its two RPS, 100 and 200,
            // add up to the same 300 within 0.001.
            assertEquals(300.0, faturas.getModel().getValueAt(0, 4));
            assertEquals(300.0, (Double) rps.getModel().getValueAt(0, 4) + (Double) rps.getModel().getValueAt(1, 4), 0.001);
            // Imprimir opens the print dialog, found through
            // NfeCancelamentoProcessTest.relatorios() once it exists.
            TelaCadastro.toolbar("Imprimir");
            mentor.UiTestSupport.waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
            List<String> textos;
            try {
                // The Individual report frame is taken from the dialog; the predicate accepts any
                // instance of that class.
                IndividualFaturaCTeFrame individual = mentor.UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), IndividualFaturaCTeFrame.class, f -> true);
                PrintReportPanel imprimir = field(individual, "printReportPanel1");
                // The panel is set up on the event thread by
                // TransportadorCteListagemProcessTest.visualizar before printToViewer prints and
                // collects the report's texts.
                mentor.UiTestSupport.onEdt(() -> TransportadorCteListagemProcessTest.visualizar(imprimir));
                textos = mentor.UiTestSupport.printToViewer(imprimir, "the billing's invoices");
            } finally {
                // The dialog is disposed in a finally block so a failed lookup or print does not
                // leave it open for later tests.
                mentor.UiTestSupport.onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            }
            // The taker's name appears exactly twice, one text per invoice; a third match or a
            // missing one fails with the whole text list shown.
            assertEquals(2, textos.stream().filter(("TOMADOR FAT RPS " + m)::equals).count(), textos::toString);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Lote Evento Manifesto CT-e from its node: Novo is refused (the lots are made by the
     * cancellation and the closing of a manifest); a cancellation lot already registered (135)
     * shows its event and reason, and Enviar Lote refuses it ("O evento deste lote já foi
     * registrado.").
     */
    @Test
    void loteEventoManifestoCte() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        // The stored manifest the cancellation event refers to, prepared by the shared helper of
        // the other transport test.
        ManifestoCteEletronico manifesto = TransportadorProcessTest.prepararManifesto(null);
        // The justification carries the run mark, so the text shown after the search can be
        // matched to this event.
        EventoCancelamentoManifestoCte e = new EventoCancelamentoManifestoCte();
        e.setManifestoCteEletronico(manifesto);
        e.setJustificativa("Viagem desfeita " + m);
        e.setDataCadastro(new Date());
        e.setDataEvento(new Date());
        EventoCancelamentoManifestoCte cancelamento = TelaCadastro.salvar(e);
        // The lot is stored directly, since the screen refuses Novo; type 0 is what the screen
        // later shows as "Cancelamento".
        LoteEventoManifestoCte l = new LoteEventoManifestoCte();
        l.setEventoCancelamento(cancelamento);
        l.setDataCadastro(new Date());
        l.setDataEmissao(new Date());
        l.setTipoEvento((short) 0);
        l.setStatus(135);
        l.setMotivo("Evento registrado e vinculado a MDF-e");
        l.setNumeroProtocolo("935" + m);
        LoteEventoManifestoCte lote = TelaCadastro.salvar(l);

        LoteEventoManifestoCteFrame tela = TelaCadastro.abrir(LoteEventoManifestoCteFrame.class);
        try {
            // The Novo refusal is answered first, before the search, so the screen is free again
            // when buscar runs.
            TelaCadastro.toolbar("Novo");
            answer("Os lotes de eventos são gerados pelo cancelamento e pelo encerramento do Manifesto.", JOptionPane.OK_OPTION);
            ContatoTextField evento = field(tela, "txtTipoEvento");
            TelaCadastro.buscar(tela, lote.getIdentificador());
            // The event text is filled once the lot is loaded, so the test waits on it instead of
            // reading the field at once.
            mentor.UiTestSupport.waitUntil(() -> "Cancelamento".equals(evento.getText()), "the lot's event shown");
            assertEquals("Viagem desfeita " + m, ((ContatoTextField) field(tela, "txtJustificativa")).getText());
            // Enviar is clicked on a lot whose status marks it as already registered, which brings
            // the refusal.
            click((ContatoButton) field(tela, "btnEnviar"));
            answer("O evento deste lote já foi registrado.", JOptionPane.OK_OPTION);
        } finally {
            // Cancel only when the screen is not at rest, then close it in every case.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
