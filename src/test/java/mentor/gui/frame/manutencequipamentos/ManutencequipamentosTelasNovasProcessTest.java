/*
 * Holds four tests, each preparing records through TelaCadastro.salvar and then driving one
 * equipment-maintenance screen through TelaCadastro's helpers. Each test wraps its screen work in
 * try/finally, so the screen is closed even when an assertion fails. Stored results are read back
 * with buscarNoBanco and compared with what was typed. consumoAtivo and fechamentoOrdemServico
 * open their screens directly. coleta and trocaSubComponenteAtivo reach theirs from the equipment
 * screen's option and pop-up menu, and check that the screen opens in state 2 with the asset
 * already filled. The helper ativo builds the assets that all four tests use.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;
import com.touchcomp.basementor.model.vo.RelacaoEquipamento;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.ativo.AtivoSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.coleta.ColetaFrame;
import mentor.gui.frame.manutencequipamentos.consumoativo.ConsumoAtivoFrame;
import mentor.gui.frame.manutencequipamentos.equipamento.EquipamentoFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo.TrocaSubComponenteAtivoFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Equipment maintenance record screens reached by their menu nodes: asset consumption, closing
 * of a service order, reading (coleta) and swap of a sub-component.
 */
@Order(30)
class ManutencequipamentosTelasNovasProcessTest {

    /**
     * Builds an active equipment whose code is made unique by TelaCadastro.marca(), and returns
     * the instance salvar gives back. When tipo is non-null, one active TipoPontoControleAtivo is
     * added to the equipment's collection before the save. The coleta test relies on that link to
     * have the reading screen bring in the control point type.
     */
    private static Equipamento ativo(String nome, TipoPontoControle tipo) throws Exception {
        Equipamento e = new Equipamento();
        e.setCodigo("TN" + TelaCadastro.marca());
        e.setNome(nome);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataCadastro(new Date());
        if (tipo != null) {
            TipoPontoControleAtivo doAtivo = new TipoPontoControleAtivo();
            // The link is set on both sides: the child refers to e, and e's collection holds the
            // child.
            doAtivo.setEquipamento(e);
            doAtivo.setTipoPontoControle(tipo);
            doAtivo.setAtivo((short) 1);
            doAtivo.setDataCadastro(new Date());
            e.getTipoPontoControleAtivo().add(doAtivo);
        }
        return TelaCadastro.salvar(e);
    }

    /**
     * Novo is refused (consumptions come from the authorization or the order's closing); a
     * consumption with its item, found again and edited, keeps its item and stores the odometer
     * and note typed.
     */
    @Test
    void consumoAtivo() throws Exception {
        loggedIn();
        String m = "CONS " + TelaCadastro.marca();
        // The item's values are consistent: 5 × 2.0 = 10.0.
        ItemConsumoAtivo item = new ItemConsumoAtivo();
        // The product name carries the run's marker m, so the screen's txtProduto can be matched
        // by that text once the consumption is found.
        item.setProduto(EstoqueProcessTest.grade("Oleo " + m).getProdutoGrade().getProduto());
        item.setCentroEstoque(EstoqueProcessTest.centro("Almox " + m));
        item.setQuantidadeTotal(5.0);
        item.setValorUnitario(2.0);
        item.setValorTotal(10.0);
        item = TelaCadastro.salvar(item);
        ConsumoAtivo consumo = new ConsumoAtivo();
        consumo.setEmpresa(StaticObjects.getLogedEmpresa());
        consumo.setDataCadastro(new Date());
        consumo.setDataConsumo(new Date());
        consumo.setDataMovimentacao(new Date());
        // The asset is built without a control point type; only the consumption's link to it
        // matters here.
        consumo.setEquipamento(ativo("Caminhao " + m, null));
        consumo.setItemConsumoAtivo(item);
        consumo = TelaCadastro.salvar(consumo);

        ConsumoAtivoFrame tela = TelaCadastro.abrir(ConsumoAtivoFrame.class);
        try {
            // Novo must be refused with this message. cancelar then leaves the refused insert
            // before the existing consumption is searched.
            TelaCadastro.novo();
            TelaCadastro.recusa("Os consumos são gerados pela Autorização de Consumo de Ativo ou pelo Fechamento da Ordem de Serviço.");
            TelaCadastro.cancelar();
            TelaCadastro.buscar(tela, consumo.getIdentificador());
            ContatoTextField produto = field(tela, "txtProduto");
            // Waits until the loaded record shows its item's product, which proves the search has
            // filled the screen before Editar is pressed.
            waitUntil(() -> produto.getText() != null && produto.getText().contains("Oleo " + m), "the item's product shown");
            TelaCadastro.editar();
            ContatoTextField hodometro = field(tela, "txtHodometro");
            ContatoTextArea observacao = field(tela, "txtObservacao");
            TelaCadastro.preencher(() -> {
                hodometro.setText("123456");
                observacao.setText("Troca de oleo " + m);
            });
            // salva returns the identifier of the stored record, which buscarNoBanco then reads
            // back.
            Long id = TelaCadastro.salva(tela);
            ConsumoAtivo salvo = TelaCadastro.buscarNoBanco(ConsumoAtivo.class, id);
            assertEquals("123456", salvo.getHodometro());
            assertEquals("Troca de oleo " + m, salvo.getObservacao());
            // The edit must keep the same item, compared by identifier.
            assertEquals(item.getIdentificador(), salvo.getItemConsumoAtivo().getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * The closing refused with no order ("Informe a Ordem de Serviço!"); then an open order
     * closed with two services (the first with two procedures), two executors, two readings and
     * two other values: the closing is stored with them and shows them again when found, and the
     * order is FECHADA with its closing. A new closing of that order is refused ("Não é possível
     * fechar uma Ordem de Serviço já fechada!").
     */
    @Test
    void fechamentoOrdemServico() throws Exception {
        loggedIn();
        String m = "FOS " + TelaCadastro.marca();
        // The order is saved as ABERTO; the test later checks that closing it turns it into
        // FECHADA.
        OrdemServico os = new OrdemServico();
        os.setCodigo(System.nanoTime() % 1000000);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setEquipamento(ativo("Prensa " + m, null));
        os.setDescricaoServico("Revisao " + m);
        os.setDataEmissao(new Date());
        os.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        OrdemServico ordem = TelaCadastro.salvar(os);
        // Two people are saved and only their identifiers are kept, for the executor search by id
        // below.
        Long[] pessoas = new Long[2];
        for (int i = 0; i < 2; i++) {
            Pessoa p = new Pessoa();
            p.setNome("Mecanico " + i + " " + m);
            p.setAtivo((short) 1);
            pessoas[i] = TelaCadastro.salvar(p).getIdentificador();
        }

        FechamentoOrdemServicoFrame tela = TelaCadastro.abrir(FechamentoOrdemServicoFrame.class);
        try {
            TelaCadastro.novo();
            // A closing with no order chosen is refused. The same insert stays open, and the
            // fields below then fill it.
            TelaCadastro.recusa("Informe a Ordem de Serviço!");
            SearchEntityFrame ordemServico = field(tela, "pnlOrdemServico");
            ContatoDateTextField data = field(tela, "txtDataFechamento");
            ContatoCheckBox fechada = field(tela, "chcOsFechada");
            ContatoTextField observacao = field(tela, "txtObservacao");
            TelaCadastro.preencher(() -> {
                // Field changes go through preencher, as every screen change in these tests does.
                ordemServico.setAndShowCurrentObject(ordem);
                data.setCurrentDate(new Date());
                fechada.setSelected(true);
                observacao.setText("Concluida " + m);
            });
            ContatoTable servicos = field(tela, "tblServicos");
            ContatoTable procedimentos = field(tela, "tblProcedimentos");
            // These four tables must each hold two rows once the closing is found again.
            String[] tabelas = {"tblServicos", "tblExecutantes", "tblColetas", "tblOutrosValores"};
            // Each add button is clicked twice, giving two services, two readings and two other
            // values. Executors and procedures are added separately below.
            String[] botoes = {"btnAdicionarServico", "btnAdicionarColeta", "btnAdicionarOutroValor"};
            for (String b : botoes) {
                click((ContatoButton) field(tela, b));
                click((ContatoButton) field(tela, b));
            }
            // Each executor is added through the button's search, by the person's identifier.
            for (Long p : pessoas) {
                TelaCadastro.pesquisarPorId((ContatoButton) field(tela, "btnAdicionarExecutante"), p);
            }
            // With the service rows selected, two clicks on the procedure button add the
            // procedures. The wait then checks that both tables hold two rows before any value is
            // typed.
            TelaCadastro.preencher(() -> servicos.setSelectRows(0, 1));
            click((ContatoButton) field(tela, "btnAdicionarProcedimento"));
            click((ContatoButton) field(tela, "btnAdicionarProcedimento"));
            waitUntil(() -> procedimentos.getRowCount() == 2 && servicos.getRowCount() == 2, "the services and procedures");
            TelaCadastro.preencher(() -> {
                for (int i = 0; i < 2; i++) {
                    servicos.getModel().setValueAt("Troca de rolamento " + i, i, 1);
                    // Column 0 holds Sim for the first service and Parcial for the second; it is
                    // used to find the first service again after the reload.
                    servicos.getModel().setValueAt(i == 0 ? "Sim" : "Parcial", i, 0);
                    procedimentos.getModel().setValueAt("Desmontar " + i, i, 1);
                    ((ContatoTable) field(tela, "tblColetas")).getModel().setValueAt(100 + i, i, 3);
                    ((ContatoTable) field(tela, "tblOutrosValores")).getModel().setValueAt("Frete " + i, i, 0);
                    ((ContatoTable) field(tela, "tblOutrosValores")).getModel().setValueAt(10.0 + i, i, 2);
                }
            });
            Long id = TelaCadastro.salva(tela);
            FechamentoOrdemServico salvo = TelaCadastro.buscarNoBanco(FechamentoOrdemServico.class, id);
            assertEquals(ordem.getIdentificador(), salvo.getOrdemServico().getIdentificador());
            assertEquals((short) 1, salvo.getOsFechada().shortValue());
            assertEquals("Concluida " + m, salvo.getObservacao());
            // The order is read again from the database to see the status and the closing link set
            // by the save.
            OrdemServico fechadaNoBanco = TelaCadastro.buscarNoBanco(OrdemServico.class, ordem.getIdentificador());
            assertEquals(EnumConstStatusOrdemServico.FECHADA.getValue(), fechadaNoBanco.getStatus());
            assertEquals(id, fechadaNoBanco.getFechamentoOrdemServico().getIdentificador());
            // The four counts are joined into one string, so a failure shows all of them at once.
            assertEquals("2 2 2 2", salvo.getServicoProcedimentos().size() + " " + salvo.getExecutantes().size() + " "
                    + salvo.getFechamOrdemServicoColeta().size() + " " + salvo.getOutrosValores().size());
            // The procedures are summed over all services: 2 in total.
            assertEquals(2, salvo.getServicoProcedimentos().stream().mapToInt(sp -> sp.getProcedimento().size()).sum());
            // Clearing the session keeps the search below from reusing objects already held in it.
            CoreBdUtil.getInstance().getSession().clear();

            TelaCadastro.buscar(tela, id);
            for (String t : tabelas) {
                assertEquals(2, ((ContatoTable) field(tela, t)).getRowCount(), t);
            }
            // Row order after the reload is not assumed. The row whose column 0 is Sim is taken as
            // the first service: 0 if row 0 is Sim, otherwise 1.
            int primeiro = "Sim".equals(servicos.getModel().getValueAt(0, 0)) ? 0 : 1;
            assertEquals("Troca de rolamento 0", servicos.getModel().getValueAt(primeiro, 1));
            TelaCadastro.preencher(() -> servicos.setSelectRows(primeiro, primeiro + 1));
            // Selecting from the first service's row must bring its two procedures back into the
            // procedure table.
            assertEquals(2, procedimentos.getRowCount());
            ContatoTable executantes = field(tela, "tblExecutantes");
            // Executors are compared as a set, since their row order is not fixed.
            assertEquals(java.util.Set.of("Mecanico 0 " + m, "Mecanico 1 " + m),
                    java.util.Set.of(executantes.getModel().getValueAt(0, 0), executantes.getModel().getValueAt(1, 0)));

            TelaCadastro.novo();
            // The order is reloaded so the new closing receives it with its stored FECHADA status.
            OrdemServico jaFechada = TelaCadastro.buscarNoBanco(OrdemServico.class, ordem.getIdentificador());
            TelaCadastro.preencher(() -> ordemServico.setAndShowCurrentObject(jaFechada));
            // The second closing of an already closed order is refused; cancelar then drops it.
            TelaCadastro.recusa("Não é possível fechar uma Ordem de Serviço já fechada!");
            TelaCadastro.cancelar();
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * The equipment screen's link "Realizar Coleta" (Opções) opens the reading screen in insert
     * on that asset: its control point type comes in with the last reading (100), and the
     * reading of 130 is stored as number 2 after it. A new reading with no asset is refused
     * ("Informe o Ativo!").
     */
    @Test
    void coleta() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        // Control point type that links the asset to its readings.
        TipoPontoControle t = new TipoPontoControle();
        t.setDescricao("HODOMETRO TN " + m);
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        TipoPontoControle tipo = TelaCadastro.salvar(t);
        Equipamento ativo = ativo("Trator TN " + m, tipo);
        // The first reading is number 1, with a value and an accumulated value of 100, taken two
        // hours ago (2 × 60 × 60 × 1000 = 7,200,000 ms).
        Coleta c = new Coleta();
        c.setAtivo(ativo);
        c.setTipoPontoControle(tipo);
        c.setNumeroColeta(1L);
        c.setValorColeta(100);
        c.setValorAcumulado(100);
        c.setDataHoraColeta(new Date(System.currentTimeMillis() - 2 * 60 * 60 * 1000));
        c.setDataCadastro(new Date());
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        Coleta primeira = TelaCadastro.salvar(c);
        // the equipment screen opens only with an active asset type
        TipoEquipamento te = new TipoEquipamento();
        te.setNome("Tratores TN " + m);
        te.setAtivo((short) 1);
        te.setDataCadastro(new Date());
        te.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(te);

        EquipamentoFrame equipamentos = TelaCadastro.abrir(EquipamentoFrame.class);
        try {
            TelaCadastro.buscar(equipamentos, ativo.getIdentificador());
            // Chooses the option "Realizar Coleta" in the main frame's menu while the asset is
            // loaded.
            BusinessIntelligenceProcessTest.opcao(main, "Realizar Coleta");
            waitUntil(() -> main.getBodyPanel().getContent() instanceof ColetaFrame, "the reading screen");
            ColetaFrame tela = (ColetaFrame) main.getBodyPanel().getContent();
            // State 2 is insert mode; the reading screen must open already in insert.
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            ContatoIntegerTextField anterior = field(tela, "txtValorAnterior");
            // The previous value must show 100, the first reading's value.
            waitUntil(() -> Integer.valueOf(100).equals(anterior.getInteger()), "the last reading shown");
            // the asset's finder (AtivoSearchFrame) shows the asset's code and name
            AtivoSearchFrame doAtivo = field(tela, "pnlAtivo");
            // In this finder, getTxtNCM holds the asset's name and getTxtUnidadeMedida holds its
            // identifier.
            waitUntil(() -> ativo.getNome().equals(doAtivo.getTxtNCM().getText()), "the asset's name in its finder");
            assertEquals(String.valueOf(ativo.getIdentificador()), doAtivo.getTxtUnidadeMedida().getText());
            ContatoDateTimeTextField quando = field(tela, "txtDataHoraColeta");
            ContatoIntegerTextField valor = field(tela, "txtValorColeta");
            ContatoTextField descricao = field(tela, "txtDescricao");
            TelaCadastro.preencher(() -> {
                // The time is one minute back: after the first reading, and not ahead of now.
                quando.setCurrentDate(new Date(System.currentTimeMillis() - 60 * 1000));
                valor.setInteger(130);
                descricao.setText("Leitura " + m);
            });
            Long id = TelaCadastro.salva(tela);
            Coleta salva = TelaCadastro.buscarNoBanco(Coleta.class, id);
            assertEquals(ativo.getIdentificador(), salva.getAtivo().getIdentificador());
            assertEquals(tipo.getIdentificador(), salva.getTipoPontoControle().getIdentificador());
            assertEquals(130, salva.getValorColeta().intValue());
            // The new reading is numbered 2, after the stored number 1. Its accumulated value
            // equals its own 130, and its previous-reading link points at the first reading.
            assertEquals(2, salva.getNumeroColeta().intValue());
            assertEquals(130, salva.getValorAcumulado().intValue());
            assertEquals(primeira.getIdentificador(), salva.getColetaAnterior().getIdentificador());
            assertEquals("Leitura " + m, salva.getDescricao());

            TelaCadastro.novo();
            // After the save, Novo starts a blank reading with no asset, and saving it is refused.
            TelaCadastro.recusa("Informe o Ativo!");
            TelaCadastro.cancelar();
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * The equipment screen shows an asset's sub-component; its pop-up "Trocar Sub-Componente"
     * opens the swap screen in insert with that sub-component. The swap is refused with the same
     * asset as destination; then, to another asset, it is stored and the sub-component is now a
     * child of the destination only.
     */
    @Test
    void trocaSubComponenteAtivo() throws Exception {
        MainFrame main = loggedIn();
        String m = "TROCA " + TelaCadastro.marca();
        TipoEquipamento te = new TipoEquipamento();
        te.setNome("Tratores " + m);
        te.setAtivo((short) 1);
        te.setDataCadastro(new Date());
        te.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(te);
        // The sub-component starts as a plain asset with no parent.
        Equipamento sub = ativo("Motor " + m, null);
        Equipamento p = new Equipamento();
        p.setCodigo("TP" + TelaCadastro.marca());
        p.setNome("Trator A " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        // The relation makes p the parent and sub the child. It is added to p's ativos before p is
        // saved.
        RelacaoEquipamento r = new RelacaoEquipamento();
        r.setEquipamentoPai(p);
        r.setEquipamentoFilho(sub);
        p.getAtivos().add(r);
        Equipamento pai = TelaCadastro.salvar(p);
        // The destination is a second asset, which has no sub-components.
        Equipamento destino = ativo("Trator B " + m, null);

        EquipamentoFrame equipamentos = TelaCadastro.abrir(EquipamentoFrame.class);
        try {
            TelaCadastro.buscar(equipamentos, pai.getIdentificador());
            MentorTable componentes = field(equipamentos, "tblAtivoComponente");
            // The parent's sub-component table must show exactly one object, the sub-component.
            waitUntil(() -> componentes.getObjects().size() == 1, "the sub-component shown");
            assertEquals(sub.getIdentificador(), ((Equipamento) componentes.getObjects().get(0)).getIdentificador());
            onEdt(() -> {
                // the tab of the sub-components brought to the front
                for (java.awt.Component c = componentes; c.getParent() != null; c = c.getParent()) {
                    if (c.getParent() instanceof JTabbedPane) {
                        ((JTabbedPane) c.getParent()).setSelectedComponent(c);
                    }
                }
            });
            // The table must be showing before the click, since the pop-up item is searched among
            // showing items.
            waitUntil(componentes::isShowing, "the sub-components tab");
            onEdt(() -> {
                componentes.setRowSelectionInterval(0, 0);
                // A right-button (BUTTON3) click at 5,5, with a click count of 1 and the pop-up
                // trigger flag set, handed straight to the frame's mouseClicked on the selected
                // row.
                equipamentos.mouseClicked(new MouseEvent(componentes, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            });
            // A one-element array lets the lambda hand back the item it finds. The wait ends once
            // a showing item with that text exists.
            JMenuItem[] trocar = new JMenuItem[1];
            waitUntil(() -> {
                trocar[0] = find(main, JMenuItem.class, i -> "Trocar Sub-Componente".equals(i.getText()) && i.isShowing());
                return trocar[0] != null;
            }, "the pop-up of the sub-component");
            click(trocar[0]);
            waitUntil(() -> main.getBodyPanel().getContent() instanceof TrocaSubComponenteAtivoFrame, "the swap screen");
            TrocaSubComponenteAtivoFrame tela = (TrocaSubComponenteAtivoFrame) main.getBodyPanel().getContent();
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            AtivoSearchFrame subComponente = field(tela, "pnlSubComponente");
            // The swap screen must come up with the sub-component already in its finder.
            waitUntil(() -> sub.equals(subComponente.getCurrentObject()), "the sub-component filled");
            // Choosing the sub-component itself as the destination is refused with this message.
            TelaCadastro.escolher(tela, "pnlAtivoDestino", sub);
            TelaCadastro.recusa("O Ativo de Destino deve ser diferente do Sub-Componente!");
            TelaCadastro.escolher(tela, "pnlAtivoDestino", destino);
            Long id = TelaCadastro.salva(tela);
            TrocaSubComponenteAtivo salva = TelaCadastro.buscarNoBanco(TrocaSubComponenteAtivo.class, id);
            assertEquals(sub.getIdentificador(), salva.getAtivoSubComponente().getIdentificador());
            assertEquals(destino.getIdentificador(), salva.getAtivoDestino().getIdentificador());
            Equipamento novoPai = TelaCadastro.buscarNoBanco(Equipamento.class, destino.getIdentificador());
            // The destination must now list the sub-component among its children, matched by
            // identifier.
            assertTrue(novoPai.getAtivos().stream().anyMatch(x -> sub.getIdentificador().equals(x.getEquipamentoFilho().getIdentificador())),
                    "the sub-component under the destination");
            Equipamento antigo = TelaCadastro.buscarNoBanco(Equipamento.class, pai.getIdentificador());
            // The old parent must have no children left after the swap.
            assertTrue(antigo.getAtivos().isEmpty(), "the sub-component left its old parent");
        } finally {
            TelaCadastro.fechar();
        }
    }
}
