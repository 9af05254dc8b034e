package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AnaliseCustoProd;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.AnaliseCustoProducaoFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Manufacturing record screens reached by their menu nodes: the production cost analysis.
 */
@Order(30)
class ManufaturaTelasNovasProcessTest {

    /**
     * An analysis refused with no start date, then with the start after the end; stored with
     * its period.
     */
    @Test
    void analiseCustoProducao() throws Exception {
        loggedIn();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date inicio = f.parse("01/03/2026");
        Date fim = f.parse("31/03/2026");
        AnaliseCustoProducaoFrame tela = TelaCadastro.abrir(AnaliseCustoProducaoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.recusa("Informe a Data Inicial.");
            ContatoDateTextField inicial = field(tela, "txtDataInicial");
            ContatoDateTextField dataFinal = field(tela, "txtDataFinal");
            TelaCadastro.preencher(() -> {
                inicial.setCurrentDate(fim);
                dataFinal.setCurrentDate(inicio);
            });
            TelaCadastro.recusa("A Data Inicial deve ser menor ou igual à Data Final.");
            TelaCadastro.preencher(() -> {
                inicial.setCurrentDate(inicio);
                dataFinal.setCurrentDate(fim);
            });
            Long id = TelaCadastro.salva(tela);
            AnaliseCustoProd salva = TelaCadastro.buscarNoBanco(AnaliseCustoProd.class, id);
            assertEquals(inicio, new Date(salva.getDataInicial().getTime()));
            assertEquals(fim, new Date(salva.getDataFinal().getTime()));
        } finally {
            TelaCadastro.fechar();
        }
    }
}
