/*
 * Saves an asset consumption through the persistence helpers, then prints its individual report
 * from the consumption screen's menu entry and checks that the report text names what was stored.
 * Each record is saved before the record that refers to it, so references point at saved
 * instances. The names carry the marker from TelaCadastro.marca(), so a match in the report text
 * can only come from this run's records.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.loggedIn;
import static mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.Veiculo;

import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame;
import mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual.RelatorioIndividualConsumoAtivoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Imprimir of the asset consumption screen (Consumo Ativo, from its menu node) offers the
 * individual report of the consumption shown (RelatorioIndividualConsumoAtivoFrame).
 */
@Order(30)
class ManutencaoConsumoAtivoImpressaoProcessTest {

    /**
     * A consumption of its own, of a product of its own by an equipment of its own, shown on the
     * screen: its report names the equipment and the product.
     */
    @Test
    void individualDoConsumoMostrado() throws Exception {
        loggedIn();
        // The marker is appended to every name below, and the assertion searches the report for
        // those exact names.
        String m = TelaCadastro.marca();
        Veiculo veiculo = new Veiculo();
        // The plate takes the marker's last four characters, so a marker ending in 6789 gives
        // QCA6789; a marker shorter than four characters would make substring throw.
        veiculo.setPlaca("QCA" + m.substring(m.length() - 4));
        veiculo.setAtivo((short) 1);
        veiculo.setEmpresa(StaticObjects.getLogedEmpresa());
        Equipamento e = new Equipamento();
        e.setNome("TRATOR CA " + m);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataCadastro(new Date());
        // The saved vehicle, not the new one, is set on the equipment, so the equipment refers to
        // a stored row.
        e.setVeiculo(TelaCadastro.salvar(veiculo));
        ConsumoAtivo c = new ConsumoAtivo();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        c.setDataConsumo(new Date());
        c.setDataMovimentacao(new Date());
        // The equipment is saved first and its saved instance attached, so the consumption refers
        // to a stored row.
        c.setEquipamento(TelaCadastro.salvar(e));
        // The consumption is saved before its item, because the item refers to it.
        ConsumoAtivo consumo = TelaCadastro.salvar(c);
        ItemConsumoAtivo item = new ItemConsumoAtivo();
        item.setConsumoAtivo(consumo);
        // Only the product behind the grade returned for this name is used; its description is
        // what the report must show.
        item.setProduto(EstoqueProcessTest.grade("Diesel CA " + m).getProdutoGrade().getProduto());
        // The figures agree with each other: 50 × 6.0 = 300.0.
        item.setQuantidadeTotal(50.0);
        item.setValorUnitario(6.0);
        item.setValorTotal(300.0);
        // The saved item is set back on the consumption, which is saved again below, so the stored
        // consumption holds its item.
        consumo.setItemConsumoAtivo(TelaCadastro.salvar(item));
        // The id of this second save selects the record the report prints.
        Long id = TelaCadastro.salvar(consumo).getIdentificador();
        // The menu entry is named by the screen's class name, and the individual report frame is
        // the one expected to open; the report's text comes back.
        String texto = imprimirIndividual(ConsumoAtivoFrame.class.getName(), id, RelatorioIndividualConsumoAtivoFrame.class);
        // The report text is the failure message, so a failed run shows what was printed.
        assertTrue(texto.contains("TRATOR CA " + m) && texto.contains("Diesel CA " + m), texto);
    }

    /**
     * A consumption by an equipment of its own with no vehicle: its report prints, naming the
     * equipment.
     */
    @Test
    void individualDoConsumoDeEquipamentoSemVeiculo() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        // No vehicle is set on this equipment, so the report has to print without one.
        Equipamento e = new Equipamento();
        e.setNome("GERADOR CA " + m);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataCadastro(new Date());
        ConsumoAtivo c = new ConsumoAtivo();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        c.setDataConsumo(new Date());
        c.setDataMovimentacao(new Date());
        c.setEquipamento(TelaCadastro.salvar(e));
        // The consumption is saved with no item, and its id is passed straight to the report.
        Long id = TelaCadastro.salvar(c).getIdentificador();
        String texto = imprimirIndividual(ConsumoAtivoFrame.class.getName(), id, RelatorioIndividualConsumoAtivoFrame.class);
        assertTrue(texto.contains("GERADOR CA " + m), texto);
    }
}
