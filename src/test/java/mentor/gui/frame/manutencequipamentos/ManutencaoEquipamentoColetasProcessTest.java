package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import java.util.Date;
import javax.swing.JOptionPane;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.manutencequipamentos.equipamento.EquipamentoFrame;
import mentor.service.StaticObjects;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Equipamento: the readings of an asset and the service orders each one produced.
 */
@Order(30)
class ManutencaoEquipamentoColetasProcessTest {

    /**
     * "Carregar Coletas" lists the asset's readings of the control point type picked (each row
     * looks up the orders of its reading to colour it); the reading selected shows the service
     * order that came from it.
     */
    @Test
    void ordemDeServicoDaColetaSelecionada() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        // the screen opens once an asset type exists
        TipoEquipamento te = new TipoEquipamento();
        te.setNome("Caminhoes " + m);
        te.setAtivo((short) 1);
        te.setDataCadastro(new Date());
        te.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoEquipamento tipoAtivo = TelaCadastro.salvar(te);
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HODOMETRO " + m);
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        TipoPontoControle tipo = TelaCadastro.salvar(t);
        Equipamento e = new Equipamento();
        e.setNome("CAMINHAO " + m);
        e.setCodigo(m);
        e.setTipoEquipamento(tipoAtivo);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataCadastro(new Date());
        TipoPontoControleAtivo doAtivo = new TipoPontoControleAtivo();
        doAtivo.setEquipamento(e);
        doAtivo.setTipoPontoControle(tipo);
        doAtivo.setAtivo((short) 1);
        doAtivo.setDataCadastro(new Date());
        e.getTipoPontoControleAtivo().add(doAtivo);
        Equipamento ativo = TelaCadastro.salvar(e);
        Coleta c = new Coleta();
        c.setAtivo(ativo);
        c.setTipoPontoControle(tipo);
        c.setNumeroColeta(1L);
        c.setValorColeta(5000);
        c.setValorAcumulado(5000);
        c.setDataHoraColeta(new Date());
        c.setDataCadastro(new Date());
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        Coleta coleta = TelaCadastro.salvar(c);
        OrdemServico o = new OrdemServico();
        o.setEquipamento(ativo);
        o.setColeta(coleta);
        o.setDescricaoServico("Revisao dos 5000 km " + m);
        o.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setDataCadastro(new Date());
        OrdemServico ordem = TelaCadastro.salvar(o);

        EquipamentoFrame tela = TelaCadastro.abrir(EquipamentoFrame.class);
        TelaCadastro.buscar(tela, ativo.getIdentificador());
        ContatoTable tipos = field(tela, "tblTipoPontoControle");
        waitUntil(() -> tipos.getRowCount() == 1, "the asset's control point type");
        onEdt(() -> tipos.getSelectionModel().setSelectionInterval(0, 0));
        click((ContatoButton) field(tela, "btnCarregarColetas"));
        ContatoTable coletas = field(tela, "tblColetas");
        waitUntil(() -> coletas.getRowCount() == 1 || messageDialog() != null, "the asset's reading");
        // the rows are painted once the table shows them
        onEdt(() -> coletas.paintImmediately(coletas.getBounds()));
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        onEdt(() -> coletas.getSelectionModel().setSelectionInterval(0, 0));
        ContatoTable ordens = field(tela, "tblPlanosAndOSVinculadas");
        waitUntil(() -> ordens.getRowCount() == 1 || messageDialog() != null, "the order of the reading");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(ordem.getIdentificador(), ((OrdemServico) ordens.getObjects().get(0)).getIdentificador());
        TelaCadastro.fechar();
    }
}
