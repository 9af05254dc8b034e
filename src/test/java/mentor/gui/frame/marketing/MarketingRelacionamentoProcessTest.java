package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.relatorios.ListagemRelacionamentoPorPessoaFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Relationships with a client of the systems: the listing by client.
 */
@Order(30)
class MarketingRelacionamentoProcessTest {

    private static void relacionamento(ClienteContSistemas cliente, String assunto, Date dia) throws Exception {
        RelPessoaContato r = new RelPessoaContato();
        r.setClienteContSistemas(cliente);
        r.setAssunto(assunto);
        r.setDataRelacionamento(dia);
        TelaCadastro.salvar(r);
    }

    /**
     * Listagem de relacionamento por pessoa, for the code of the client's person and one day: the
     * relationship of that day is listed with its subject, the one of the day after is not.
     */
    @Test
    void listagemPorPessoaNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1900, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date seguinte = c.getTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE REL " + m);
        pessoa.setAtivo((short) 1);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas cliente = new ClienteContSistemas();
        cliente.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente = TelaCadastro.salvar(cliente);
        relacionamento(cliente, "VISITA FIN " + m, dia);
        relacionamento(cliente, "RETORNO FIN " + m, seguinte);

        ListagemRelacionamentoPorPessoaFrame tela = (ListagemRelacionamentoPorPessoaFrame) UiTestSupport.openScreen(ListagemRelacionamentoPorPessoaFrame.class.getName());
        ContatoLongTextField codigoInicial = field(tela, "txtCodigoInicial");
        ContatoLongTextField codigoFinal = field(tela, "txtCodigoFinal");
        ContatoDateTextField dataInicial = field(tela, "txtDataInicial");
        ContatoDateTextField dataFinal = field(tela, "txtDataFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        Long id = tomador.getPessoa().getIdentificador();
        onEdt(() -> {
            codigoInicial.setLong(id);
            codigoFinal.setLong(id);
            dataInicial.setCurrentDate(dia);
            dataFinal.setCurrentDate(dia);
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("VISITA FIN " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("RETORNO FIN " + m), () -> String.join("\n", textos));
    }
}
