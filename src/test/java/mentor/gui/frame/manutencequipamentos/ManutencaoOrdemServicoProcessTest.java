/*
 * Covers three maintenance screens: the service order, the simplified closing of an order item and
 * the asset maintenance plan. Each test logs in and saves its own rows with a time-based suffix.
 * It drives the screen through toolbar or dialog buttons, answers expected dialogs by their exact
 * text, and checks what was stored or the state the screen stays in. The first test also sets the
 * shared maintenance options' reserve stock centre. The sair helper fires focus-lost on a field so
 * its lookups run as if the user had tabbed out.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoItemOS;
import com.touchcomp.basementor.model.vo.ItemOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.TipoServico;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;

import java.awt.event.FocusEvent;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.FechamentoItemOsSimpFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.PlanoManutencaoAtivoFrame;
import mentor.gui.frame.rh.RhBeneficiosProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The maintenance service order screen (Ordem de Serviço), from its menu node.
 */
@Order(30)
class ManutencaoOrdemServicoProcessTest {

    /**
     * With an active service type registered, the screen opens; a new order starts issued now
     * and, scheduled for the day before, Salvar is refused ("Data Programada não pode ser menor do
     * que a Data de Emissão!") and the screen stays in insert mode. Scheduled now, with its
     * forecast, description, asset, cost centre and executing sector, and the maintenance options'
     * reserve stock centre set (README), it is saved with the schedule the screen gives it.
     */
    @Test
    void ordemProgramadaAntesDaEmissaoERecusada() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        TipoServico t = new TipoServico();
        t.setNome("Preventiva " + m);
        t.setDescricao("Preventiva " + m);
        // The service type's code is the first six characters of the suffix.
        t.setCodigo(m.substring(0, 6));
        t.setAtivo((short) 1);
        t.setPrioridade((short) 2);
        t.setDataCadastro(new Date());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        // Saved straight through the DAO with CoreService.simpleSave, before the screen is opened.
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TipoServico.class), t);

        OrdemServicoFrame tela = (OrdemServicoFrame) UiTestSupport.openScreen(OrdemServicoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDateTimeTextField programada = field(tela, "txtDataProgramada");
        // The screen fills the scheduled date on Novo, so the test waits for that before
        // overriding it.
        waitUntil(() -> programada.getCurrentDate() != null, "the scheduled date filled");
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day before now and so before the emission date.
        onEdt(() -> programada.setCurrentDate(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000)));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Data Programada não pode ser menor do que a Data de Emissão!", JOptionPane.OK_OPTION);
        // The refusal leaves the screen in insert mode (state 2), and the same new order is then
        // completed.
        assertEquals(2, main.getBodyPanel().getCurrentState());

        Equipamento e = new Equipamento();
        e.setCodigo("OS" + m);
        e.setNome("TORNO " + m);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        Equipamento equipamento = TelaCadastro.salvar(e);
        SetorExecutante se = new SetorExecutante();
        se.setDescricao("OFICINA " + m);
        se.setAtivo((short) 1);
        se.setEmpresa(StaticObjects.getLogedEmpresa());
        SetorExecutante setor = TelaCadastro.salvar(se);
        CentroCusto centro = RhBeneficiosProcessTest.centroCusto("MANUTENCAO " + m);
        CentroEstoque ce = new CentroEstoque();
        ce.setDescricao("RESERVA " + m);
        ce.setAtivo((short) 1);
        ce.setEmpresa(StaticObjects.getLogedEmpresa());
        // The option holds the stock centre's identifier as a String.
        StaticObjects.getOpcoesManutencEquip().setCentroEstoqueReserva(String.valueOf(TelaCadastro.salvar(ce).getIdentificador()));
        Date agora = new Date();
        onEdt(() -> {
            try {
                ContatoComboBox tipos = field(tela, "cmbTipoServico");
                // The combo entry is picked by comparing identifiers rather than the object
                // itself.
                for (int k = 0; k < tipos.getItemCount(); k++) {
                    if (t.getIdentificador().equals(((TipoServico) tipos.getItemAt(k)).getIdentificador())) {
                        tipos.setSelectedIndex(k);
                    }
                }
                // Scheduled one hour after now and forecast one day after, so the schedule is not
                // before emission.
                programada.setCurrentDate(new Date(agora.getTime() + 60L * 60 * 1000));
                ((ContatoDateTimeTextField) field(tela, "txtDataPrevisao")).setCurrentDate(new Date(agora.getTime() + 24L * 60 * 60 * 1000));
                ((ContatoTextArea) field(tela, "txtDescricaoServico")).setText("Troca de rolamento " + m);
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlAtivo")).setAndShowCurrentObject(equipamento);
                ((SearchEntityFrame) field(tela, "pnlCentroCusto")).setAndShowCurrentObject(centro);
                ((SearchEntityFrame) field(tela, "pnlSetorExecutante")).setAndShowCurrentObject(setor);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // Saves through the screen and returns the new order's identifier, which is then used to
        // load it back.
        Long id = TelaCadastro.salva(tela);
        OrdemServico salva = TelaCadastro.buscarNoBanco(OrdemServico.class, id);
        assertEquals(equipamento.getIdentificador(), salva.getEquipamento().getIdentificador());
        // The saved order has a schedule that points back to this order.
        assertEquals(id, salva.getCronogramaOrdemServico().getOrdemServico().getIdentificador());
        onEdt(main::closeScreen);
    }

    /** The field's focus leaving, as when the user tabs out of it after typing. */
    private static void sair(java.awt.Component campo) {
        // Every focus listener is called with FOCUS_LOST, without moving the real focus.
        for (java.awt.event.FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * Fechamento Item OS (simplificado): the order's code and the item typed show the order,
     * its asset and service; with an executant and 08:00 to 10:30, Confirmar stores the item's
     * closing with 2.5 hours worked by that executant.
     */
    @Test
    void fechamentoSimplesGuardaAsHorasDoItem() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Equipamento e = new Equipamento();
        e.setCodigo("EQ" + m);
        e.setNome("COMPRESSOR " + m);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        Equipamento equipamento = TelaCadastro.salvar(e);
        ServicoManutencao s = new ServicoManutencao();
        s.setNome("Troca de filtro " + m);
        s.setEmpresa(StaticObjects.getLogedEmpresa());
        ServicoManutencao servico = TelaCadastro.salvar(s);
        OrdemServico o = new OrdemServico();
        // Order code taken from nanoTime mod 10^6, so it is below one million.
        o.setCodigo(System.nanoTime() % 1000000);
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setEquipamento(equipamento);
        o.setDescricaoServico("Revisao " + m);
        o.setDataEmissao(new Date());
        o.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        OrdemServico os = TelaCadastro.salvar(o);
        ItemOrdemServico i = new ItemOrdemServico();
        i.setOrdemServico(os);
        i.setServico(servico);
        ItemOrdemServico item = TelaCadastro.salvar(i);
        Pessoa p = new Pessoa();
        p.setNome("Mecanico " + m);
        p.setAtivo((short) 1);
        p.setComplemento(new Complemento());
        // The executant is given an empty Complemento before being saved.
        Pessoa executante = TelaCadastro.salvar(p);

        FechamentoItemOsSimpFrame tela = (FechamentoItemOsSimpFrame) UiTestSupport.openScreen(FechamentoItemOsSimpFrame.class.getName());
        ContatoLongTextField codigoOS = field(tela, "txtCodigoOS");
        ContatoLongTextField codigoItem = field(tela, "txtCodigoSubOS");
        ContatoLongTextField pessoa = field(tela, "txtIdPessoa");
        ContatoTextArea descricao = field(tela, "txtDescOrdemServico");
        ContatoDateTimeTextField abertura = field(tela, "txtAbertura");
        ContatoDateTimeTextField encerramento = field(tela, "txtEncerramento");
        // Today is formatted as dd/MM/yyyy and parsed back, which yields local midnight for the
        // hour offsets below.
        long hoje = new java.text.SimpleDateFormat("dd/MM/yyyy").parse(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new Date())).getTime();
        onEdt(() -> {
            codigoOS.setLong(os.getCodigo());
            codigoItem.setLong(item.getIdentificador());
            // The order code is set before the item code loses focus, so the item is found within
            // that order.
            sair(codigoItem);
            pessoa.setLong(executante.getIdentificador());
            sair(pessoa);
            // 08:00 is midnight + 28,800,000 ms and 10:30 is midnight + 37,800,000 ms; the
            // 9,000,000 ms between them is 2.5 hours.
            abertura.setCurrentDate(new Date(hoje + 8 * 60 * 60 * 1000L));
            encerramento.setCurrentDate(new Date(hoje + 10 * 60 * 60 * 1000L + 30 * 60 * 1000L));
        });
        // After the lookups, the description shows both the order's asset and the item's service.
        assertTrue(descricao.getText().contains("COMPRESSOR " + m) && descricao.getText().contains("Troca de filtro " + m), descricao::getText);
        int avisos = UiTestSupport.otherMessages.size();
        click(button(tela, "Confirmar"));
        // A successful Confirmar is taken to clear the description; a dialog or a new message ends
        // the wait as well.
        waitUntil(() -> descricao.getText().isEmpty() || UiTestSupport.messageDialog() != null || UiTestSupport.otherMessages.size() > avisos, "the closing saved");
        if (UiTestSupport.messageDialog() != null) {
            org.junit.jupiter.api.Assertions.fail(answer("", JOptionPane.OK_OPTION));
        }
        onEdt(main::closeScreen);
        FechamentoItemOS salvo = CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(FechamentoItemOS.class), "itemOrdemServico", item, 0);
        // The total is 2.5 hours, compared within 0.001.
        assertEquals(2.5, salvo.getTotalHoras(), 0.001);
        assertEquals(1, salvo.getItensFechamento().size());
        // One closing line holds the executant typed into txtIdPessoa.
        assertEquals(executante, salvo.getItensFechamento().get(0).getExecutante());
    }

    /**
     * Plano de Manutenção de Ativos: a new plan saved without a description is refused ("Primeiro
     * informe a Descrição!") and stays in insert mode.
     */
    @Test
    void planoSemDescricaoERecusado() throws Exception {
        MainFrame main = loggedIn();
        UiTestSupport.openScreen(PlanoManutencaoAtivoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Salvar with nothing filled must raise the description message.
        answer("Primeiro informe a Descrição!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // Cancelling asks for confirmation; the wait for state 0 confirms the insert was dropped
        // before the screen closes.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
        onEdt(main::closeScreen);
    }
}
