/*
 * Prints two survey evaluation listings from their screens and searches the printed text. Each
 * test saves a survey, its editions, people and evaluations through TelaCadastro, all named with a
 * fresh marker, so only this run's rows can match. It opens the listing and checks that printing
 * without a survey is refused. Then it picks the survey, ticks one filter and sets that filter's
 * range start and end to the same record. The report lines come from
 * SuprimentosListagensProcessTest.imprimir, are joined into one text, and are checked for the kept
 * evaluation and against the filtered-out one.
 */
package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.EdicaoPesquisa;
import com.touchcomp.basementor.model.vo.Pesquisa;
import com.touchcomp.basementor.model.vo.PesquisaEfetuada;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoCheckBox;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.marketing.relatorios.listagemavaliacaopesqemppessoa.ListagemAvaliacaoPesqEmpPessoaFrame;
import mentor.gui.frame.marketing.relatorios.listagemavaliacaopesquisa.ListagemAvaliacaoPesquisaFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listings of a survey's evaluations (menu Marketing, Relatórios): refused without the survey,
 * and printed with the evaluations of the survey that the filter ticked keeps.
 */
@Order(30)
class MarketingAvaliacaoPesquisaListagensProcessTest {

    /**
     * Saves an edition of the survey, marked as not finalised.
     */
    private static EdicaoPesquisa edicao(Pesquisa pesquisa, String descricao) throws Exception {
        EdicaoPesquisa e = new EdicaoPesquisa();
        e.setPesquisa(pesquisa);
        e.setDescricao(descricao);
        e.setFinalizado((short) 0);
        return TelaCadastro.salvar(e);
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        return TelaCadastro.salvar(p);
    }

    /**
     * Saves an evaluation of an edition by a person with its average mark; empresa is the person
     * answered for and may be null, as in the first test.
     */
    private static void avaliacao(EdicaoPesquisa edicao, Pessoa pessoa, Pessoa empresa, double nota) throws Exception {
        PesquisaEfetuada p = new PesquisaEfetuada();
        p.setEdicaoPesquisa(edicao);
        p.setPessoa(pessoa);
        p.setPessoaEmpresa(empresa);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataPesquisa(new Date());
        p.setDataCadastro(new Date());
        p.setNotaMedia(nota);
        TelaCadastro.salvar(p);
    }

    private static Pesquisa pesquisa(String descricao) throws Exception {
        Pesquisa p = new Pesquisa();
        p.setDescricao(descricao);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        return TelaCadastro.salvar(p);
    }

    /**
     * Printing without the survey is refused with "Pesquisa é obrigatório".
     */
    private static void semPesquisa(PrintReportPanel imprimir) throws Exception {
        // Clicks OK while the survey field is still empty.
        click(imprimir.getBtnOk());
        answer("Pesquisa é obrigatório", JOptionPane.OK_OPTION);
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(3100);
    }

    /**
     * Listagem Avaliação Pesquisa filtered by its first edition: the evaluation of that edition is
     * printed with its person and average mark, the one of the second edition is not.
     */
    @Test
    void avaliacoesDaEdicaoFiltrada() throws Exception {
        // Marker added to every name so the text checks match only this run's rows.
        String m = TelaCadastro.marca();
        Pesquisa pesquisa = pesquisa("Satisfacao " + m);
        EdicaoPesquisa primeira = edicao(pesquisa, "Primeira " + m);
        EdicaoPesquisa segunda = edicao(pesquisa, "Segunda " + m);
        // Ana answers the first edition and Bruno the second; the edition filter should keep Ana
        // only.
        avaliacao(primeira, pessoa("Ana Avaliada " + m), null, 8.5);
        avaliacao(segunda, pessoa("Bruno Avaliado " + m), null, 6.0);

        ListagemAvaliacaoPesquisaFrame tela = TelaCadastro.abrir(ListagemAvaliacaoPesquisaFrame.class);
        String texto;
        try {
            PrintReportPanel imprimir = field(tela, "prpPrintReport");
            semPesquisa(imprimir);
            SearchEntityFrame campoPesquisa = field(tela, "pnlPesquisa");
            ContatoCheckBox filtrar = field(tela, "chcFiltrarEdicaoPesquisa");
            RangeEntityFinderFrame edicoes = field(tela, "pnlEdicaoPesquisa");
            // Filled on the event thread; doClick toggles the box, so ticking it relies on the box
            // starting unticked.
            onEdt(() -> {
                campoPesquisa.setAndShowCurrentObject(pesquisa);
                filtrar.doClick();
                // Start and end of the range are the same edition, so the range holds that edition
                // only.
                edicoes.getPnlInicial().setAndShowCurrentObject(primeira);
                edicoes.getPnlFinal().setAndShowCurrentObject(primeira);
            });
            // The report's lines are joined with newlines so one contains call searches the whole
            // report, and the text is shown if an assertion fails.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the evaluations listing"));
        } finally {
            // Closes the screen even when printing or the checks before it throw.
            TelaCadastro.fechar();
        }
        assertTrue(texto.contains("Ana Avaliada " + m), texto);
        assertTrue(texto.contains("Primeira " + m), texto);
        // Either decimal separator is accepted; 8.5 must appear with two decimals.
        assertTrue(texto.contains("8,50") || texto.contains("8.50"), texto);
        assertFalse(texto.contains("Bruno Avaliado " + m), texto);
    }

    /**
     * Listagem Avaliação Pesq. Emp. Pessoa filtered by one person: that person's evaluation is
     * printed with the company it answered for, another person's is not.
     */
    @Test
    void avaliacoesDaPessoaFiltrada() throws Exception {
        String m = TelaCadastro.marca();
        Pesquisa pesquisa = pesquisa("Atendimento " + m);
        EdicaoPesquisa edicao = edicao(pesquisa, "Unica " + m);
        Pessoa carla = pessoa("Carla Cliente " + m);
        // Each person answers for their own store, so the store name shows which company the kept
        // evaluation belongs to.
        avaliacao(edicao, carla, pessoa("Loja Carla " + m), 9.0);
        avaliacao(edicao, pessoa("Davi Cliente " + m), pessoa("Loja Davi " + m), 4.0);

        ListagemAvaliacaoPesqEmpPessoaFrame tela = TelaCadastro.abrir(ListagemAvaliacaoPesqEmpPessoaFrame.class);
        String texto;
        try {
            PrintReportPanel imprimir = field(tela, "prpPrintReport");
            semPesquisa(imprimir);
            SearchEntityFrame campoPesquisa = field(tela, "pnlPesquisa");
            ContatoCheckBox filtrar = field(tela, "chcFiltrarPessoa");
            RangeEntityFinderFrame pessoas = field(tela, "pnlPessoa");
            onEdt(() -> {
                campoPesquisa.setAndShowCurrentObject(pesquisa);
                filtrar.doClick();
                // A one-person range keeps Carla's evaluation and leaves out Davi's.
                pessoas.getPnlInicial().setAndShowCurrentObject(carla);
                pessoas.getPnlFinal().setAndShowCurrentObject(carla);
            });
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the evaluations by person listing"));
        } finally {
            TelaCadastro.fechar();
        }
        assertTrue(texto.contains("Carla Cliente " + m), texto);
        assertTrue(texto.contains("Loja Carla " + m), texto);
        // Either decimal separator is accepted; 9.0 must appear with two decimals.
        assertTrue(texto.contains("9,00") || texto.contains("9.00"), texto);
        assertFalse(texto.contains("Davi Cliente " + m), texto);
    }
}
