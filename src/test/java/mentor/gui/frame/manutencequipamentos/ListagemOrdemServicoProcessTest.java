/*
 * Checks two service-order report screens end to end. Each test stores an asset and its orders
 * through TelaCadastro, then opens the report screen and picks an order-status radio. It then
 * calls listar to set the asset range and print to the viewer, and looks for texts in what the
 * viewer shows. The asset listing must show the open order's description and not the closed one's.
 * The cost listing must show the summed consumption items near the order's description. Every name
 * carries a clock-based suffix, so texts from other runs don't equal the ones asserted.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.relatorios.ListagemCustoDeOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.relatorios.ListagemOrdemServicoPorAtivoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The service-order listings by asset and of costs, run from their menu nodes.
 */
@Order(30)
class ListagemOrdemServicoProcessTest {

    /**
     * Stores an order of the logged company for the asset, issued now, with the given status. Its
     * code is the clock's nanoseconds modulo 1000000, so it varies between calls. Callers keep the
     * object that TelaCadastro.salvar returns, not the one built here.
     */
    private static OrdemServico ordem(Equipamento ativo, String descricao, short status) throws Exception {
        OrdemServico os = new OrdemServico();
        os.setCodigo(System.nanoTime() % 1000000);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setEquipamento(ativo);
        os.setDescricaoServico(descricao);
        os.setDataEmissao(new Date());
        os.setStatus(status);
        return TelaCadastro.salvar(os);
    }

    /**
     * Stores an active asset of the logged company, coded "LOS" followed by the clock's
     * nanoseconds modulo 1000000, and returns the stored object.
     */
    private static Equipamento ativo(String nome) throws Exception {
        Equipamento e = new Equipamento();
        e.setCodigo("LOS" + System.nanoTime() % 1000000);
        e.setNome(nome);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(e);
    }

    /**
     * Chooses to view, ticks the asset filter with the asset as both ends of the range, presses
     * the print button and returns the texts the viewer shows.
     */
    private static List<String> listar(Object tela, Equipamento ativo) throws Exception {
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarAtivo = field(tela, "chcFiltrarEquipamento");
        RangeEntityFinderFrame ativos = field(tela, "pnlEquipamento");
        // All control changes happen in one task on the event thread, as Swing components require.
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                // Each option whose value equals RelatorioService.VISUALIZAR is selected in turn,
                // so the last match wins; with no match the combo keeps its current choice.
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
            filtrarAtivo.setSelected(true);
            // The same asset as both start and end of the range narrows the report to that one
            // asset.
            ativos.getPnlInicial().setAndShowCurrentObject(ativo);
            ativos.getPnlFinal().setAndShowCurrentObject(ativo);
        });
        // Runs after the task above, so printing sees the view option, the ticked filter and the
        // range.
        return UiTestSupport.printToViewer(imprimir, "the listing");
    }

    /**
     * Filtered to one asset and the open orders, the listing prints the asset and its open order,
     * not its closed one.
     */
    @Test
    void listaAsOrdensAbertasDoAtivo() throws Exception {
        MainFrame main = loggedIn();
        // Suffix for this run's texts, the clock's nanoseconds modulo 1000000000, so the
        // assertions match only rows made here.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Equipamento ativo = ativo("GUINDASTE OTH " + m);
        ordem(ativo, "Troca de cabo " + m, EnumConstStatusOrdemServico.ABERTO.getValue());
        // One open and one closed order on the same asset, so only the status filter can tell them
        // apart.
        ordem(ativo, "Pintura " + m, EnumConstStatusOrdemServico.FECHADA.getValue());

        ListagemOrdemServicoPorAtivoFrame tela = (ListagemOrdemServicoPorAtivoFrame) UiTestSupport.openScreen(ListagemOrdemServicoPorAtivoFrame.class.getName());
        ContatoRadioButton abertas = field(tela, "rdbAbertas");
        onEdt(() -> abertas.setSelected(true));
        List<String> textos = listar(tela, ativo);
        // The asset name may sit inside a longer text, so a contains match is used; the
        // descriptions below must be whole texts.
        assertTrue(textos.stream().anyMatch(t -> t.contains("GUINDASTE OTH " + m)), textos::toString);
        assertTrue(textos.contains("Troca de cabo " + m), textos::toString);
        assertFalse(textos.contains("Pintura " + m), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * The cost listing of the asset's orders prints each order with the sum of the items consumed
     * in it (150.25 + 49.75).
     */
    @Test
    void custoDaOrdemSomaOsItensConsumidos() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Equipamento ativo = ativo("PONTE ROLANTE OTH " + m);
        OrdemServico os = ordem(ativo, "Revisao do freio " + m, EnumConstStatusOrdemServico.ABERTO.getValue());
        // A consumption record links the asset to the order; its items carry the values the cost
        // report adds up.
        ConsumoAtivo consumo = new ConsumoAtivo();
        consumo.setEmpresa(StaticObjects.getLogedEmpresa());
        consumo.setEquipamento(ativo);
        consumo.setOrdemServico(os);
        consumo.setDataConsumo(new Date());
        consumo.setDataCadastro(new Date());
        consumo = TelaCadastro.salvar(consumo);
        // Two items, 150.25 and 49.75, which sum to exactly 200.00.
        for (double valor : new double[]{150.25, 49.75}) {
            ItemConsumoAtivo item = new ItemConsumoAtivo();
            item.setConsumoAtivo(consumo);
            item.setValorTotal(valor);
            TelaCadastro.salvar(item);
        }

        ListagemCustoDeOrdemServicoFrame tela = (ListagemCustoDeOrdemServicoFrame) UiTestSupport.openScreen(ListagemCustoDeOrdemServicoFrame.class.getName());
        ContatoRadioButton todas = field(tela, "rdbTodas");
        // All statuses are listed, so the open order is not filtered out.
        onEdt(() -> todas.setSelected(true));
        List<String> textos = listar(tela, ativo);
        // Position of the order's description among the viewer's texts; a missing description
        // gives -1 and fails the next assertion.
        int linha = textos.indexOf("Revisao do freio " + m);
        assertTrue(linha >= 0, textos::toString);
        // The total, 200.0 formatted with "#,##0.00" in the default locale, must be in the
        // description's text or one of the two after it. Math.min keeps that window inside the
        // list when the description is near the end.
        assertTrue(textos.subList(linha, Math.min(linha + 3, textos.size())).contains(new DecimalFormat("#,##0.00").format(200.0)), textos::toString);
        onEdt(main::closeScreen);
    }
}
