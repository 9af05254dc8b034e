package mentor.gui.frame.rh;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoPontoFolhaPagamento;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.integracoes.planilhaponto.IntegracaoPlanilhaPontoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The integration of a time-sheet spreadsheet into the payroll, from the menu: the dates of the
 * reckoning are asked, and it is saved with them and the kind of import.
 */
@Order(30)
class RhIntegracaoPlanilhaPontoProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    @Test
    void apuracaoDaPlanilhaDePontoComDatas() throws Exception {
        BasePanel tela = abrir(IntegracaoPlanilhaPontoFrame.class);
        novo();
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(null));
        recusa("Informe a Data de Inicio");
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2001")));
        recusa("Informe a Data Final");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/01/2001"));
            ((AbstractButton) field(tela, "rdbExcel")).setSelected(true);
        });
        ApuracaoPontoFolhaPagamento salva = buscarNoBanco(ApuracaoPontoFolhaPagamento.class, salva(tela));
        assertEquals("01/01/2001", DIA.format(salva.getDataInicio()));
        assertEquals("31/01/2001", DIA.format(salva.getDataFinal()));
        assertEquals((short) 0, salva.getTipoImportacao().shortValue());
        assertEquals(StaticObjects.getLogedEmpresa(), salva.getEmpresa());
        fechar();
    }
}
