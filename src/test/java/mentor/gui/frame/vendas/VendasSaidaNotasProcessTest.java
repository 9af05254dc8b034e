package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.loggedIn;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;

import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.gui.frame.vendas.saidanotas.RelatorioIndividualSaidaNotasFrame;
import mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The single report of an invoice shipment ("Relatorio Individual Saida Notas"), offered by the
 * shipment screen's Imprimir: it prints the shipment shown.
 */
@Order(30)
class VendasSaidaNotasProcessTest {

    /**
     * Saída Notas, Imprimir with a shipment of its own shown: the Individual report prints the
     * shipment's note, by its number and series.
     */
    @Test
    void individualImprimeASaidaMostrada() throws Exception {
        loggedIn();
        int numero = (int) (System.nanoTime() % 900) + 100;
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("S" + numero);
        nota.setDataEmissaoNota(new Date());
        SaidaNotasSaida doNota = new SaidaNotasSaida();
        doNota.setNotaFiscalPropria(TelaCadastro.salvar(nota));
        SaidaNotas saida = new SaidaNotas();
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataCadastro(new Date());
        saida.getSaidaNotasSaida().add(doNota);
        Long id = TelaCadastro.salvar(saida).getIdentificador();
        String texto = SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual(SaidaNotasFrame.class.getName(), id, RelatorioIndividualSaidaNotasFrame.class);
        assertTrue(texto.contains(String.valueOf(numero)), texto);
        assertTrue(texto.contains("S" + numero), texto);
    }
}
