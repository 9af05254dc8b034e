/*
 * Exercises two equipment-maintenance screens against records made for each run. The first method
 * builds an asset with one control point type, one reading and one service order on that reading;
 * it then drives the asset screen from type to readings to linked orders, waiting on table rows
 * and failing on any message dialog. The second method builds two assets in two locations, each
 * with two dated readings. It checks that the route listing refuses an empty asset range, then
 * prints with a location filter and checks which asset and which reading value appear.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;
import java.util.Date;
import javax.swing.JOptionPane;
import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.equipamento.EquipamentoFrame;
import mentor.gui.frame.manutencequipamentos.relatorios.ListagemRotaColeta;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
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
        // The link is added to the equipment's own list before saving, so the saved asset carries
        // its control point type.
        e.getTipoPontoControleAtivo().add(doAtivo);
        Equipamento ativo = TelaCadastro.salvar(e);
        Coleta c = new Coleta();
        c.setAtivo(ativo);
        c.setTipoPontoControle(tipo);
        // A single reading, number 1, with value and accumulated value both 5000, gives the
        // readings table exactly one row.
        c.setNumeroColeta(1L);
        c.setValorColeta(5000);
        c.setValorAcumulado(5000);
        c.setDataHoraColeta(new Date());
        c.setDataCadastro(new Date());
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        Coleta coleta = TelaCadastro.salvar(c);
        OrdemServico o = new OrdemServico();
        o.setEquipamento(ativo);
        // The order points at the reading; this link is what fills the linked-orders table once
        // the reading is selected.
        o.setColeta(coleta);
        o.setDescricaoServico("Revisao dos 5000 km " + m);
        o.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setDataCadastro(new Date());
        OrdemServico ordem = TelaCadastro.salvar(o);

        EquipamentoFrame tela = TelaCadastro.abrir(EquipamentoFrame.class);
        // The asset is loaded on the screen by its id.
        TelaCadastro.buscar(tela, ativo.getIdentificador());
        ContatoTable tipos = field(tela, "tblTipoPontoControle");
        waitUntil(() -> tipos.getRowCount() == 1, "the asset's control point type");
        // Carregar Coletas loads the readings of the selected type row, so row 0 is selected first
        // on the event thread.
        onEdt(() -> tipos.getSelectionModel().setSelectionInterval(0, 0));
        click((ContatoButton) field(tela, "btnCarregarColetas"));
        ContatoTable coletas = field(tela, "tblColetas");
        // A message dialog also ends the wait, so a failure shows up at once instead of when the
        // wait runs out.
        waitUntil(() -> coletas.getRowCount() == 1 || messageDialog() != null, "the asset's reading");
        // the rows are painted once the table shows them
        onEdt(() -> coletas.paintImmediately(coletas.getBounds()));
        if (messageDialog() != null) {
            // The dialog is closed with OK, and the message that answer returns becomes the
            // failure text.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Selecting the reading is what makes the screen fill the table of its plans and orders.
        onEdt(() -> coletas.getSelectionModel().setSelectionInterval(0, 0));
        ContatoTable ordens = field(tela, "tblPlanosAndOSVinculadas");
        waitUntil(() -> ordens.getRowCount() == 1 || messageDialog() != null, "the order of the reading");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Identifiers are compared, not objects, because the row holds an instance the screen
        // loaded itself.
        assertEquals(ordem.getIdentificador(), ((OrdemServico) ordens.getObjects().get(0)).getIdentificador());
        TelaCadastro.fechar();
    }

    /**
     * Listagem Rota Coleta: with the asset filter on and no initial asset it is refused ("Informe o
     * Ativo Inicial e Final!"); for two assets of its own, in two locations of their own, with the
     * location filter on the first one: the route lists the asset of that location with its
     * control point and its last reading (5,200 after 5,000), and not the asset of the other
     * location.
     */
    @Test
    void rotaListaAUltimaColetaDosAtivosDaLocalizacao() throws Exception {
        MainFrame main = TelaCadastro.main();
        String m = TelaCadastro.marca();
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HORIMETRO ROTA " + m);
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        TipoPontoControle tipo = TelaCadastro.salvar(t);
        Equipamento[] ativos = new Equipamento[2];
        LocalizacaoAtivo[] locais = new LocalizacaoAtivo[2];
        for (int i = 0; i < 2; i++) {
            LocalizacaoAtivo local = new LocalizacaoAtivo();
            // The index and the marker keep each location's name and each asset's name distinct,
            // so the text can tell asset 0 from asset 1.
            local.setNome("PATIO ROTA " + i + " " + m);
            local.setEmpresa(StaticObjects.getLogedEmpresa());
            local.setDataCadastro(new Date());
            locais[i] = TelaCadastro.salvar(local);
            Equipamento e = new Equipamento();
            e.setNome("TRATOR ROTA " + i + " " + m);
            // Codes differ by index, so the two assets from one run do not share a code.
            e.setCodigo(m + i);
            e.setAtivo((short) 1);
            e.setLocalizacaoAtivo(locais[i]);
            e.setEmpresa(StaticObjects.getLogedEmpresa());
            e.setDataCadastro(new Date());
            TipoPontoControleAtivo doAtivo = new TipoPontoControleAtivo();
            doAtivo.setEquipamento(e);
            doAtivo.setTipoPontoControle(tipo);
            doAtivo.setAtivo((short) 1);
            doAtivo.setDataCadastro(new Date());
            e.getTipoPontoControleAtivo().add(doAtivo);
            ativos[i] = TelaCadastro.salvar(e);
            // Each asset gets two readings: n = 0 has value 5000 and is dated two days back; n = 1
            // has value 5200 and is dated one day back. 5200 is therefore the last reading.
            for (int n = 0; n < 2; n++) {
                Coleta c = new Coleta();
                c.setAtivo(ativos[i]);
                c.setTipoPontoControle(tipo);
                c.setNumeroColeta((long) n + 1);
                c.setValorColeta(5000 + 200 * n);
                c.setValorAcumulado(5000 + 200 * n);
                // One day is 86,400,000 ms, so (2 - n) days back gives 2 days for n = 0 and 1 day
                // for n = 1.
                c.setDataHoraColeta(new Date(System.currentTimeMillis() - 86_400_000L * (2 - n)));
                c.setDataCadastro(new Date());
                c.setEmpresa(StaticObjects.getLogedEmpresa());
                TelaCadastro.salvar(c);
            }
        }
        ListagemRotaColeta tela = (ListagemRotaColeta) UiTestSupport.openScreen(ListagemRotaColeta.class.getName());
        String texto;
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            ContatoCheckBox porAtivo = field(tela, "chcFiltrarEquipamento");
            RangeEntityFinderFrame faixaAtivos = field(tela, "pnlEquipamento");
            // Turning the asset filter on with the initial asset cleared sets up the refusal
            // checked next.
            onEdt(() -> {
                porAtivo.doClick();
                faixaAtivos.getPnlInicial().clear();
            });
            click(imprimir.getBtnOk());
            // The refusal is expected to arrive as this exact message; OK closes it.
            answer("Informe o Ativo Inicial e Final!", JOptionPane.OK_OPTION);
            // The wait runs just past the three seconds in which the print panel ignores a second
            // click.
            Thread.sleep(3100); // the print panel takes no second click within 3 seconds
            RangeEntityFinderFrame faixaLocais = field(tela, "pnlLocalizacaoAtivo");
            ContatoCheckBox porLocal = field(tela, "chcFiltrarLocalizacaoAtivo");
            onEdt(() -> {
                // The asset range spans both assets, but the location range holds only the first
                // location, so the location filter alone must drop asset 1.
                faixaAtivos.getPnlInicial().setAndShowCurrentObject(ativos[0]);
                faixaAtivos.getPnlFinal().setAndShowCurrentObject(ativos[1]);
                porLocal.doClick();
                faixaLocais.getPnlInicial().setAndShowCurrentObject(locais[0]);
                faixaLocais.getPnlFinal().setAndShowCurrentObject(locais[0]);
            });
            // The printed report comes back as lines, joined here into one text for the checks.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the collection route"));
        } finally {
            // The screen is closed in finally, so a failure while printing does not leave it open
            // for later methods.
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("TRATOR ROTA 0 " + m) && texto.contains("HORIMETRO ROTA"), texto);
        // Either form is accepted, since 5200 may be printed with or without a thousands
        // separator.
        assertTrue(texto.contains("5200") || texto.contains("5.200"), texto);
        // Asset 1 is in the asset range but lies in the second location, so its absence shows the
        // location filter applied.
        assertFalse(texto.contains("TRATOR ROTA 1 " + m), texto);
    }
}
