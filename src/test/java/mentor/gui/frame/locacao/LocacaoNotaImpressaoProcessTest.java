package mentor.gui.frame.locacao;

import static mentor.UiTestSupport.loggedIn;
import static mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.NotaContratoLocacao;

import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame;
import mentor.gui.frame.locacao.notacontratolocacao.relatorios.ImpressaoNotaLocacaoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Imprimir of the rental note screen (Nota Contrato Locacao, from its menu node) offers the
 * printing of the note shown (ImpressaoNotaLocacaoFrame).
 */
@Order(30)
class LocacaoNotaImpressaoProcessTest {

    /**
     * A note of its own with an observation of its own, shown on the screen: the printed note
     * carries that observation.
     */
    @Test
    void imprimeANotaMostrada() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Date hoje = new Date();
        NotaContratoLocacao n = new NotaContratoLocacao();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setNumero((int) (System.nanoTime() % 100000000L));
        n.setDataEmissao(hoje);
        n.setDataCadastro(hoje);
        n.setValorTotal(300.0);
        n.setValorDesconto(20.0);
        n.setValorTotalLiquido(280.0);
        n.setObservacao("Locacao impressa " + m);
        Long id = TelaCadastro.salvar(n).getIdentificador();
        String texto = imprimirIndividual(NotaContratoLocacaoFrame.class.getName(), id, ImpressaoNotaLocacaoFrame.class);
        assertTrue(texto.contains("Locacao impressa " + m), texto);
    }
}
