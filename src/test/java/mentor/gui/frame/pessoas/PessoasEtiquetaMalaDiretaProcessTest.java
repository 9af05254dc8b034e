/*
 * Checks the Cliente screen's mailing-label report end to end. The test first stores an own
 * invoice, a representative with its own person and a line of business for the logged company,
 * then puts the representative and line of business on the invoiced client's billing data and
 * saves the client. It opens the Cliente screen, picks the "Etiquetas Mala Direta" option and
 * waits for the label dialog to show. A first print with no billing dates must be refused. After a
 * pause, the period is set to today and each range to the one seeded record, and the printed texts
 * must hold the report title and the client's line.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.awt.Window;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.cliente.PrintEtqClienteMalaDiretaFrame;
import mentor.gui.frame.vendas.VendasListagensProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * Cliente, option "Etiquetas Mala Direta": the mailing labels of the clients of a representative
 * and a line of business invoiced in a period.
 */
class PessoasEtiquetaMalaDiretaProcessTest {

    /**
     * Scans every open window for a showing label dialog and returns null until one appears, which
     * is the condition the waitUntil below polls.
     */
    private static PrintEtqClienteMalaDiretaFrame etiquetas() {
        for (Window w : Window.getWindows()) {
            if (w instanceof PrintEtqClienteMalaDiretaFrame && w.isShowing()) {
                return (PrintEtqClienteMalaDiretaFrame) w;
            }
        }
        return null;
    }

    /**
     * Gives one object as both the start and the end of a range finder, so the range holds just
     * that record.
     */
    private static void faixa(RangeEntityFinderFrame faixa, Object vo) {
        faixa.getPnlInicial().setAndShowCurrentObject(vo);
        faixa.getPnlFinal().setAndShowCurrentObject(vo);
    }

    /**
     * Printed with no billing period it is refused ("Primeiro informe a Data de Faturamento Inicial
     * e Final!"); with today's period and the client, its representative and its line of business,
     * the client invoiced today gets its label.
     */
    @Test
    void etiquetaDoClienteFaturadoNoPeriodo() throws Exception {
        MainFrame main = TelaCadastro.main();
        String m = TelaCadastro.marca();
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "Mala direta " + m);
        // Reads the client again from the store by the id reached through the invoice's billing
        // unit, so the edits below start from its stored state.
        Cliente cliente = TelaCadastro.buscarNoBanco(Cliente.class, nota.getUnidadeFatCliente().getCliente().getIdentificador());
        Pessoa pessoaRep = new Pessoa();
        pessoaRep.setNome("REPRESENTANTE " + m);
        pessoaRep.setAtivo((short) 1);
        Representante representante = new Representante();
        // The representative's person is saved first, and the instance salvar returns is the one
        // linked.
        representante.setPessoa(TelaCadastro.salvar(pessoaRep));
        representante.setAtivo((short) 1);
        representante.setDataCadastro(new Date());
        representante = TelaCadastro.salvar(representante);
        RamoAtividade ramo = new RamoAtividade();
        ramo.setNome("RAMO " + m);
        ramo.setDataCadastro(new Date());
        ramo.setEmpresa(StaticObjects.getLogedEmpresa());
        ramo = TelaCadastro.salvar(ramo);
        // The representative and line of business go on the client's billing data, so the same
        // three seeded records can be picked in the dialog's three ranges.
        ClienteFaturamento faturamento = new ClienteFaturamento();
        faturamento.setRepresentante(representante);
        faturamento.setRamoAtividade(ramo);
        cliente.setFaturamento(faturamento);
        cliente.setAtivo((short) 1);
        cliente = TelaCadastro.salvar(cliente);

        TelaCadastro.abrir(ClienteFrame.class);
        // The finally closes the Cliente screen even when a wait or an assertion fails.
        try {
            BusinessIntelligenceProcessTest.opcao(main, "Etiquetas Mala Direta");
            waitUntil(() -> etiquetas() != null, "the mailing labels");
            PrintEtqClienteMalaDiretaFrame dialogo = etiquetas();
            PrintReportPanel imprimir = field(dialogo, "printReportPanel1");
            onEdt(() -> VendasListagensProcessTest.visualizar(imprimir));
            // This first click comes before any billing date is filled, to draw the refusal
            // answered on the next line.
            click(imprimir.getBtnOk());
            answer("Primeiro informe a Data de Faturamento Inicial e Final!", JOptionPane.OK_OPTION);
            // the print panel takes no second click within 3 seconds of the first
            Thread.sleep(3100);

            ContatoRangeDateField periodo = field(dialogo, "pnlDataFaturamento");
            RangeEntityFinderFrame clientes = field(dialogo, "pnlCliente");
            RangeEntityFinderFrame representantes = field(dialogo, "pnlRepresentante");
            RangeEntityFinderFrame ramos = field(dialogo, "pnlRamoAtividade");
            // These copies are needed because cliente, representante and ramo were reassigned
            // above, and a lambda may capture only effectively final locals.
            Cliente c = cliente;
            Representante r = representante;
            RamoAtividade a = ramo;
            // Components 1 and 3 of the range field are its start and end date fields, and both
            // get today's date.
            TelaCadastro.preencher(() -> {
                ((ContatoDateTextField) periodo.getComponent(1)).setCurrentDate(new Date());
                ((ContatoDateTextField) periodo.getComponent(3)).setCurrentDate(new Date());
                faixa(clientes, c);
                faixa(representantes, r);
                faixa(ramos, a);
            });
            // The texts returned by the viewer must contain the report title and the seeded
            // client's name line.
            List<String> textos = UiTestSupport.printToViewer(imprimir, "the mailing labels");
            assertTrue(textos.contains("Etiquetas de Clientes - Mala Direta"), textos::toString);
            assertTrue(textos.contains("CLIENTE " + m), textos::toString);
            // The dialog is disposed on the event thread before the finally closes the screen
            // beneath it.
            onEdt(dialogo::dispose);
        } finally {
            TelaCadastro.fechar();
        }
    }
}
