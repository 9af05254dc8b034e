/*
 * Checks through the live Swing screen that the consumption upkeep screen's filter lists a
 * consumption that has not been billed. The test first stores, one by one with
 * TelaCadastro.salvar, an asset, a product, a consumption item, a service order, the consumption
 * tied to that asset and order, and a closing of the order that points to the consumption. It then
 * opens the screen, presses the filter button, answers the success message and polls the table for
 * the row whose first column holds the consumption's code. Columns 1 to 3 of that row are checked
 * against the asset's name, the date and the quantity, and the screen is closed in a finally
 * block.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ordemservico.ManutencaoConsumosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The upkeep of the assets' consumptions still to bill ("Manutencao Consumos"), run from the menu.
 */
@Order(30)
class VendasConsumosProcessTest {

    /**
     * A consumption of its own of 25 litres of a product by an asset of its own, on a service
     * order closed with that consumption and not billed yet, is listed by "Filtrar Consumos" with
     * its code, asset, date and quantity.
     */
    @Test
    void filtrarConsumosListaOConsumoNaoFaturado() throws Exception {
        UiTestSupport.loggedIn();
        // Suffix from 0 to 999999 added to the names, so the asset name asserted below belongs to
        // this run's record and not to one left by an earlier run.
        long n = System.nanoTime() % 1000000;
        // A single fixed date serves as the order's emission, the consumption and the closing
        // date; the table's date column is compared to this same Date with equals.
        Date dia = new SimpleDateFormat("dd/MM/yyyy").parse("21/07/2026");
        Equipamento equipamento = new Equipamento();
        equipamento.setNome("TRATOR " + n);
        equipamento.setAtivo((short) 1);
        equipamento.setDataCadastro(new Date());
        equipamento.setEmpresa(StaticObjects.getLogedEmpresa());
        // From here on the test uses the object salvar returns, so later references and the
        // consumption carry the stored asset.
        equipamento = salvar(equipamento);
        Produto produto = new Produto();
        produto.setNome("Diesel " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemConsumoAtivo item = new ItemConsumoAtivo();
        item.setProduto(salvar(produto));
        // Quantity 25 at 6.0 each gives the 150.0 total set below; the total is set by hand, not
        // computed here.
        item.setQuantidadeTotal(25.0);
        item.setValorUnitario(6.0);
        item.setValorTotal(150.0);
        OrdemServico os = new OrdemServico();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setEquipamento(equipamento);
        os.setDataCadastro(new Date());
        os.setDataEmissao(dia);
        os = salvar(os);
        ConsumoAtivo consumo = new ConsumoAtivo();
        consumo.setEmpresa(StaticObjects.getLogedEmpresa());
        consumo.setEquipamento(equipamento);
        consumo.setDataCadastro(new Date());
        consumo.setDataConsumo(dia);
        consumo.setOrdemServico(os);
        // The item is saved before it is attached, and the consumption is saved after it, so the
        // closing below refers to a stored consumption.
        consumo.setItemConsumoAtivo(salvar(item));
        consumo = salvar(consumo);
        FechamentoOrdemServico fechamento = new FechamentoOrdemServico();
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setDataFechamento(dia);
        fechamento.setOrdemServico(os);
        fechamento.setConsumoAtivo(consumo);
        // The closing is flagged with 1, the closed service order the scenario describes.
        fechamento.setOsFechada((short) 1);
        salvar(fechamento);
        // Read after the save; this code is what identifies the row in the table.
        Long id = consumo.getIdentificador();

        ManutencaoConsumosFrame tela = (ManutencaoConsumosFrame) UiTestSupport.openScreen(ManutencaoConsumosFrame.class.getName());
        try {
            ContatoTable consumos = field(tela, "tblConsumos");
            // The table is read only after this click; the load then raises the success message
            // answered on the next line.
            click((ContatoButton) field(tela, "btnFiltrar"));
            UiTestSupport.answer("Dados carregados com sucesso.", JOptionPane.OK_OPTION);
            // A one-element array lets the lambda record the row it finds, since a local captured
            // by a lambda must stay effectively final.
            int[] linha = {-1};
            waitUntil(() -> {
                for (int i = 0; i < consumos.getRowCount(); i++) {
                    // Long.equals needs the column to hold a Long of the same value; if several
                    // rows matched, the loop would keep the last one.
                    if (id.equals(consumos.getModel().getValueAt(i, 0))) {
                        linha[0] = i;
                    }
                }
                // The poll succeeds only once some row matched; the string is the description of
                // what is awaited.
                return linha[0] >= 0;
            }, "the consumption listed");
            assertEquals("TRATOR " + n, consumos.getModel().getValueAt(linha[0], 1));
            assertEquals(dia, consumos.getModel().getValueAt(linha[0], 2));
            assertEquals(25.0, consumos.getModel().getValueAt(linha[0], 3));
        } finally {
            // Runs even after a failed assertion, so the screen is not left open.
            onEdt(MainFrame.getInstance()::closeScreen);
        }
    }
}
