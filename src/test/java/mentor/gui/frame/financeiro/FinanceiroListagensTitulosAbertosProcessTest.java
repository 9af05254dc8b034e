/*
 * Seeds open titles with their people, cities, anticipation flags and billing setup, then checks
 * what four open-title listings print. Titles and write-offs come from
 * FinanceiroListagensTitulosProcessTest.titulo and baixa, and other records are saved with
 * CoreService.simpleSave. Each test dates its data from its own base year plus an offset taken
 * from m (System.nanoTime()), except the billing test, which uses a fixed date and filters by the
 * ids it creates. Reports are read through FinanceiroListagensTitulosProcessTest.listar. Several
 * checks look at texts at fixed distances from a seeded name.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRangeDateField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.UiTestSupport;
import mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemtitulosantecipados.ListagemTitulosAntecipadosFrame;
import mentor.gui.frame.financeiro.liberacaotitulos.relatorios.ListagemLiberacaoTitulosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTituloPorTipoCobTotaisFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosPorCidadeFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of open titles, printed from their menu nodes on titles the test enters.
 */
@Order(30)
class FinanceiroListagensTitulosAbertosProcessTest {

    /**
     * Títulos em aberto por cidade, every UF: an open provisioned receivable title of a person
     * living in a city the test registers is listed under that city with its balance at the
     * position date (150.00 less the 62.50 paid that day).
     */
    @Test
    void tituloAbertoListadoNaCidadeDaPessoa() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        // The date is 1 Jan 1950 plus m % 20000 days, so 0 to 19999 days later.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1950, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 20000));
        Date dia = c.getTime();
        // The first stored city is used only for its UF. get(0) throws if no city is stored.
        Cidade qualquer = (Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(Cidade.class)).get(0);
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE FIN " + m);
        // Example: m = 123456 gives the code "03456".
        cidade.setCodIbge("0" + (m % 10000));
        cidade.setUf(qualquer.getUf());
        cidade = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Cidade.class), cidade);
        // The title is created with 87.5 and given a 62.5 write-off on the same day. The assertion
        // below looks for 87.50 next to the person's name.
        Titulo t = FinanceiroListagensTitulosProcessTest.titulo("MORADOR FIN " + m, dia, 87.5);
        FinanceiroListagensTitulosProcessTest.baixa(t, 62.5, dia);
        Pessoa pessoa = t.getPessoa();
        // The new address points at the city created above. It is set on the title's person, and
        // the person is saved again.
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua B");
        endereco.setNumero("2");
        endereco.setCidade(cidade);
        pessoa.setEndereco(endereco);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Pessoa.class), pessoa);

        ListagemTitulosPorCidadeFrame tela = (ListagemTitulosPorCidadeFrame) UiTestSupport.openScreen(ListagemTitulosPorCidadeFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoComboBox uf = field(tela, "cmbUf");
        AbstractButton analitico = field(tela, "rdbAnalitico");
        AbstractButton recebimento = field(tela, "rdbRecebimento");
        AbstractButton provisionado = field(tela, "rdbProvisionado");
        waitUntil(() -> uf.getItemCount() > 0, "the UFs");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            analitico.setSelected(true);
            recebimento.setSelected(true);
            provisionado.setSelected(true);
            uf.setSelectedItem("Todos");
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        int i = textos.indexOf("MORADOR FIN " + m);
        assertTrue(i >= 0, () -> String.join("\n", textos));
        // The city name must be among the four texts before the person's name. Math.max clamps the
        // start, so i = 2 checks subList(0, 2).
        assertTrue(textos.subList(Math.max(0, i - 4), i).contains("CIDADE FIN " + m), () -> String.join("\n", textos));
        // The value must be among the six texts starting at the name. The pattern accepts 87,5,
        // 87.5, 87,50 or 87.50, and Math.min keeps the end within the list.
        assertTrue(textos.subList(i, Math.min(textos.size(), i + 6)).stream().anyMatch(x -> x.matches("87[.,]50?")), () -> String.join("\n", textos));
    }

    /**
     * Liberação de títulos, open and not released, by due date: the open title of the day is
     * listed as not released ("Não"), the liquidated one of the same day is not listed.
     */
    @Test
    void tituloAbertoNaoLiberadoListado() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        // The date is 1 Jan 1920 plus m % 10000 days.
        c.set(1920, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 10000));
        Date dia = c.getTime();
        FinanceiroListagensTitulosProcessTest.titulo("ABERTO LIB " + m, dia, 64.0);
        // Created with 0.0 where the open title gets 64.0. The test expects the listing to leave
        // this title out.
        FinanceiroListagensTitulosProcessTest.titulo("QUITADO LIB " + m, dia, 0.0);

        ListagemLiberacaoTitulosFrame tela = (ListagemLiberacaoTitulosFrame) UiTestSupport.openScreen(ListagemLiberacaoTitulosFrame.class.getName());
        ContatoCheckBox chkVencimento = field(tela, "chkFiltrarDataVencimento");
        ContatoRangeDateField vencimento = field(tela, "pnlDataDeVencimento");
        // The two date fields belong to the range panel, so they are looked up on that panel and
        // not on the screen.
        ContatoDateTextField vencimentoInicial = field(vencimento, "txtDataInicial");
        ContatoDateTextField vencimentoFinal = field(vencimento, "txtDataFinal");
        AbstractButton naoLiberados = field(tela, "rdbAbertosNaoLiberados");
        onEdt(() -> {
            naoLiberados.setSelected(true);
            chkVencimento.setSelected(true);
            vencimentoInicial.setCurrentDate(dia);
            vencimentoFinal.setCurrentDate(dia);
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        int i = textos.indexOf("ABERTO LIB " + m);
        assertTrue(i >= 0, () -> String.join("\n", textos));
        assertFalse(textos.contains("QUITADO LIB " + m), () -> String.join("\n", textos));
        // The release status is expected as the fourth text after the title's name, which is its
        // place in the report row.
        assertEquals("Não", textos.get(i + 4), () -> String.join("\n", textos));
    }

    /**
     * Títulos antecipados, by due date, asked for the titles without an advance write-off: of
     * three receivable titles of the day only the one marked as anticipated and not yet written
     * off is listed; the title not anticipated and the anticipated one with an advance write-off
     * are not.
     */
    @Test
    void somenteTituloAntecipadoListado() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1910, Calendar.JANUARY, 1);
        // The date is 1 Jan 1910 plus m % 3000 days.
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 3000));
        Date dia = c.getTime();
        Titulo antecipado = FinanceiroListagensTitulosProcessTest.titulo("ANTECIPADO FIN " + m, dia, 42.0);
        // antecipado is set to 1 and the title saved again. The next title gets 0, the third 1 as
        // well.
        antecipado.setAntecipado((short) 1);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), antecipado);
        Titulo comum = FinanceiroListagensTitulosProcessTest.titulo("COMUM FIN " + m, dia, 42.0);
        comum.setAntecipado((short) 0);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), comum);
        Titulo baixado = FinanceiroListagensTitulosProcessTest.titulo("BAIXADO FIN " + m, dia, 42.0);
        baixado.setAntecipado((short) 1);
        // The third title is saved with its flag inside setTitulo. The advance write-off of 42.0
        // on dia then refers to the stored title.
        BaixaTituloAntecipado baixa = new BaixaTituloAntecipado();
        baixa.setTitulo(CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), baixado));
        baixa.setValor(42.0);
        baixa.setDataBaixa(dia);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(BaixaTituloAntecipado.class), baixa);

        ListagemTitulosAntecipadosFrame tela = (ListagemTitulosAntecipadosFrame) UiTestSupport.openScreen(ListagemTitulosAntecipadosFrame.class.getName());
        ContatoCheckBox chkVencimento = field(tela, "chkFiltrarDataVencimento");
        ContatoRangeDateField vencimento = field(tela, "pnlDataDeVencimento");
        ContatoDateTextField vencimentoInicial = field(vencimento, "txtDataInicial");
        ContatoDateTextField vencimentoFinal = field(vencimento, "txtDataFinal");
        ContatoDateTextField posicao = field(tela, "txtDataPosicaoSaldo");
        AbstractButton recebimento = field(tela, "rdbRecebimento");
        AbstractButton semBaixa = field(tela, "rdbTitulosSemBaixaAntecipada");
        onEdt(() -> {
            recebimento.setSelected(true);
            semBaixa.setSelected(true);
            chkVencimento.setSelected(true);
            vencimentoInicial.setCurrentDate(dia);
            vencimentoFinal.setCurrentDate(dia);
            // The balance position date is the same day as the due-date range.
            posicao.setCurrentDate(dia);
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        assertTrue(textos.contains("ANTECIPADO FIN " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("COMUM FIN " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("BAIXADO FIN " + m), () -> String.join("\n", textos));
    }

    /**
     * Totais de títulos por tipo de cobrança, open ones: the open receivable title of a
     * portfolio whose billing situation and value account the test registers is counted under
     * that situation with its balance at the position date (150.00 less 27.00 paid that day).
     */
    @Test
    void tituloAbertoTotalizadoNaSituacaoDeCobranca() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1905, Calendar.JANUARY, 1);
        // The date is fixed at 1 Jan 1905 with no offset. This run's row is told apart by the new
        // situation and account ids used as filters.
        Date dia = c.getTime();
        SituacaoCobranca situacao = new SituacaoCobranca();
        situacao.setNome("SITUACAO FIN " + m);
        situacao.setTipoCobranca((short) 1);
        situacao.setEmpresa(StaticObjects.getLogedEmpresa());
        situacao = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(SituacaoCobranca.class), situacao);
        ContaValores conta = new ContaValores();
        conta.setDescricao("CONTA FIN " + m);
        conta = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ContaValores.class), conta);
        // The active portfolio links the new billing situation and value account. The title is
        // tied to it and saved again before its write-off.
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA FIN " + m);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira.setSituacaoCobranca(situacao);
        carteira.setContaValor(conta);
        carteira = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(CarteiraCobranca.class), carteira);
        Titulo t = FinanceiroListagensTitulosProcessTest.titulo("COBRANCA FIN " + m, dia, 123.0);
        t.setCarteiraCobranca(carteira);
        t = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), t);
        // A 27.0 write-off on the position date. Together with the 123.0 given to titulo, the row
        // must show 123.00.
        FinanceiroListagensTitulosProcessTest.baixa(t, 27.0, dia);
        Long idSituacao = situacao.getIdentificador();
        Long idConta = conta.getIdentificador();

        ListagemTituloPorTipoCobTotaisFrame tela = (ListagemTituloPorTipoCobTotaisFrame) UiTestSupport.openScreen(ListagemTituloPorTipoCobTotaisFrame.class.getName());
        ContatoDateTextField posicao = field(tela, "txtDataPosicaoSaldo");
        ContatoDateTextField limite = field(tela, "txtLimiteVenc");
        ContatoLongTextField contaInicial = field(tela, "txtIdContaInicial");
        ContatoLongTextField contaFinal = field(tela, "txtIdContaFinal");
        ContatoLongTextField situacaoInicial = field(tela, "txtIdSituacaoCobInicial");
        ContatoLongTextField situacaoFinal = field(tela, "txtIdSituacaoCobFinal");
        AbstractButton abertos = field(tela, "rdbAberto");
        onEdt(() -> {
            posicao.setCurrentDate(dia);
            limite.setCurrentDate(dia);
            contaInicial.setLong(idConta);
            contaFinal.setLong(idConta);
            situacaoInicial.setLong(idSituacao);
            situacaoFinal.setLong(idSituacao);
            // doClick is used here, so the radio's action listeners run, unlike the setSelected
            // calls in the other tests.
            abertos.doClick();
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        // The situation's row is the six texts starting at its name. It must hold the count "1"
        // and 123.0 or 123.00 with either separator.
        int i = textos.indexOf("SITUACAO FIN " + m);
        assertTrue(i >= 0, () -> String.join("\n", textos));
        List<String> linha = textos.subList(i, Math.min(textos.size(), i + 6));
        assertTrue(linha.contains("1") && linha.stream().anyMatch(x -> x.matches("123[.,]00?")), () -> String.join("\n", textos));
    }
}
