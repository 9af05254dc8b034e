/*
 * Builds two diagnosis types of its own, each with one diagnosis that holds a single item carrying
 * a note. It then opens the listing by type of diagnosis, narrows it to the first type and prints
 * it to the viewer. Finally it checks that the printout holds that type and its note but neither
 * text of the second type. The helper saves the type before the diagnosis, so the item can point
 * at a stored type.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.DiagnosticoOS;
import com.touchcomp.basementor.model.vo.ItemDiagnosticoOS;
import com.touchcomp.basementor.model.vo.TipoDiagnosticoOS;

import contato.swing.ContatoCheckBox;

import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemassistenciaportipodiagnostico.ListagemAssistenciaporTipoDiagnosticoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The technical-assistance listing by type of diagnosis.
 */
@Order(30)
class ManufaturaAssistenciaTipoDiagnosticoProcessTest {

    /**
     * The type is saved first and that stored copy is returned and linked to the item. The item is
     * tied both ways, to the diagnosis and inside the diagnosis's item list, so saving the
     * diagnosis alone also stores the item. The test filters by type, so the type is what it gets
     * back.
     */
    private static TipoDiagnosticoOS diagnostico(String tipoDescricao, String nota) throws Exception {
        TipoDiagnosticoOS tipo = new TipoDiagnosticoOS();
        tipo.setDescricao(tipoDescricao);
        tipo.setTipoDiagnostico((short) 0);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        TipoDiagnosticoOS salvo = TelaCadastro.salvar(tipo);
        DiagnosticoOS diagnostico = new DiagnosticoOS();
        diagnostico.setEmpresa(StaticObjects.getLogedEmpresa());
        diagnostico.setDataCadastro(new Date());
        diagnostico.setDataDiagnostico(new Date());
        diagnostico.setUsuario(StaticObjects.getUsuario());
        ItemDiagnosticoOS item = new ItemDiagnosticoOS();
        item.setDiagnosticoOS(diagnostico);
        item.setTipoDiagnosticoOS(salvo);
        item.setObservacao(nota);
        diagnostico.getItemDiagnosticoOS().add(item);
        TelaCadastro.salvar(diagnostico);
        return salvo;
    }

    /**
     * Listagem Assistência por tipo de diagnóstico, from a type of its own to that type: prints
     * the type and the note of its diagnosis item, and not the item of the type registered next.
     */
    @Test
    void listaOsItensDoTipoDeDiagnostico() throws Exception {
        MainFrame main = loggedIn();
        // nanoTime modulo 1,000,000,000 keeps the names of each run apart, so the assertions only
        // match this run's rows; for example, 12345678901234 gives "678901234".
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        TipoDiagnosticoOS trinca = diagnostico("Trinca " + m, "Soldar a base " + m);
        // This second type is not kept; it is registered only so that its texts can be shown to be
        // absent.
        diagnostico("Ruido " + m, "Trocar o rolamento " + m);

        Object tela = UiTestSupport.openScreen(ListagemAssistenciaporTipoDiagnosticoFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chcFiltrarTipoDiagnostico");
        RangeEntityFinderFrame tipos = field(tela, "pnlTipoDiagnosticoOS");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The range starts and ends on the same type, so the filter holds just that one type.
        onEdt(() -> {
            filtrar.setSelected(true);
            tipos.getPnlInicial().setAndShowCurrentObject(trinca);
            tipos.getPnlFinal().setAndShowCurrentObject(trinca);
            visualizar(imprimir);
        });
        // The printed texts are joined with line breaks, so each contains check searches the whole
        // printout at once.
        String texto = String.join("\n", imprimir(imprimir, "the listing by type of diagnosis"));
        onEdt(main::closeScreen);
        assertTrue(texto.contains("Trinca " + m) && texto.contains("Soldar a base " + m), texto);
        assertTrue(!texto.contains("Ruido " + m) && !texto.contains("Trocar o rolamento " + m), texto);
    }
}
