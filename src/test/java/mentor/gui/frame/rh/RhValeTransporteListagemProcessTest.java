/*
 * Builds and saves a transport-voucher control with one item for a newly created collaborator,
 * then opens the control screen, finds that control by its identifier and prints the screen's
 * listing report. The test passes when the collaborator's name is among the printed texts. While
 * the screen is used, the voucher calculation type in the company's RH settings is replaced with a
 * newly saved one. A finally block puts the earlier setting back, so later tests see it even when
 * an assertion or a screen step fails.
 */
package mentor.gui.frame.rh;

import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleValeTransporte;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemControleValeTransporte;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import java.text.SimpleDateFormat;
import java.util.List;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.controlevaletransportes.ControleValeTransportesFrame;
import mentor.gui.frame.rh.controlevaletransportes.relatorios.RelatorioControleValeTransportesFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listing of a transport-voucher control, the report of its screen: the control found on the
 * screen prints its collaborators.
 */
@Order(30)
class RhValeTransporteListagemProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        // Runs before each test, so it comes ahead of every salvar, abrir and buscar call below.
        TelaCadastro.main();
    }

    @Test
    void listagemDoControleDeValeTransporte() throws Exception {
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH12 Vale " + marca(), "01/03/2025", 2000.0);
        ControleValeTransporte c = new ControleValeTransporte();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setPeriodo(new SimpleDateFormat("dd/MM/yyyy").parse("01/04/2026"));
        c.setVlrPassagem(5.5);
        c.setDiasTrabalhados(22.0);
        ItemControleValeTransporte item = new ItemControleValeTransporte();
        item.setColaborador(colaborador);
        // The item's figures agree with the header. 2 vouchers a day over 22 worked days gives 44
        // a month, and 44 vouchers at 5.50 each gives 242.00.
        item.setQtdadeValeDia(2.0);
        item.setQtdadeValeMes(44.0);
        item.setVlrVales(242.0);
        item.setQtdadeDescontar(0.0);
        // The item points back at its control and sits in the control's list before the single
        // save, so both sides of the relation are set when the control is stored.
        item.setValeTransportes(c);
        c.getItensValeTransportes().add(item);
        // The instance returned by salvar is the one whose identifier is searched on the screen
        // below.
        ControleValeTransporte controle = salvar(c);

        // the company's voucher calculation, which the screen asks for, as its RH settings set it
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("RH12 Vale transporte " + marca());
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        // The current setting is kept here only so the finally block can restore it.
        TipoCalculo anterior = empresaRh.getTipoCalculoValeTransportes();
        empresaRh.setTipoCalculoValeTransportes(salvar(calculo));
        try {
            BasePanel tela = abrir(ControleValeTransportesFrame.class);
            // The control has to be loaded on the screen before the report is asked for, because
            // the listing prints the control found on the screen.
            buscar(tela, controle.getIdentificador());
            List<String> textos = RhPrevisoesProcessTest.relatorioDaTela(RelatorioControleValeTransportesFrame.class, "the transport-voucher listing");
            // The supplier lambda builds the failure message only when the assertion fails, and
            // shows every printed text.
            assertTrue(textos.contains(colaborador.getPessoa().getNome()), () -> textos.toString());
            fechar();
        } finally {
            // Runs even when the screen steps throw, so the shared RH settings object never keeps
            // the test's calculation type.
            empresaRh.setTipoCalculoValeTransportes(anterior);
        }
    }
}
